/*
 * Describes one coupon record as flat fields: identifiers, a title, an amount, a rate, a minimum
 * deal amount, status and type codes, and several timestamps. Every member is a field with a plain
 * getter and setter, so the class only carries values between whatever fills it and whatever reads
 * it. The field types are mixed, which matters to callers: end_time is a long and status, type and
 * coupon_type are ints, while the other times and all amounts stay strings.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class KuponDatas {

    /**
     * The only timestamp held as a number. It reads 0 when never set, and 0 compares as earlier
     * than any positive time value.
     */
    private long end_time;
    /**
     * The other times are strings, so comparing them with end_time means parsing them first, and
     * this class fixes no format for them.
     */
    private String update_time;
    /**
     * The int codes here default to 0 when unset, so a 0 cannot be told apart from a missing
     * value.
     */
    private int status;
    private String user_coupon_id;
    private String delete_time;
    private int type;
    /**
     * Stored as a string, so a check like amount >= min_deal_amount needs both parsed: "500" and
     * "1000" become 500 and 1000, and the check fails.
     */
    private String min_deal_amount;
    private String take_time;
    /**
     * rate and amount are kept as separate strings, and nothing here ties either one to type or
     * coupon_type.
     */
    private String rate;
    private String admin_id;
    private String use_time;
    private String coupon_id;
    private String sn;
    private String title;
    private int coupon_type;
    private String borrow_id;
    private String create_time;
    private String amount;
    private String user_id;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMin_deal_amount() {
        return min_deal_amount;
    }

    public void setMin_deal_amount(String min_deal_amount) {
        this.min_deal_amount = min_deal_amount;
    }

    public String getTake_time() {
        return take_time;
    }

    public void setTake_time(String take_time) {
        this.take_time = take_time;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
