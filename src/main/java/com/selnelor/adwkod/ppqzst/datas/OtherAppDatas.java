/*
 * Holds a profile-like record of plain fields: name, phone, image url, status, two validity
 * strings, id number, an is_opertional flag, introduction, code and channel code, plus an int
 * type. Each has a getter and setter with no checks, and every string stays null until set. It
 * repeats the fields of RenZhengDatas and adds phone, id_number and channel_code.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class OtherAppDatas {

    private String name;

    private String phone;

    /**
     * Set to 123 when the object is built, so getType returns 123, not 0, until setType replaces
     * it.
     */
    private int type = 123;

    private String avator_img_url;

    private String status;

    private String valid_date;

    private String valid_period;

    /**
     * Returned exactly as stored, with no masking.
     */
    private String id_number;

    /**
     * A string, not a boolean, so callers must compare string values and be ready for null.
     */
    private String is_opertional;

    private String introduction;

    private String code;

    private String channel_code;

    public String getAvator_img_url() {
        return avator_img_url;
    }

    public void setAvator_img_url(String avator_img_url) {
        this.avator_img_url = avator_img_url;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIs_opertional() {
        return is_opertional;
    }

    public void setIs_opertional(String is_opertional) {
        this.is_opertional = is_opertional;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }
}
