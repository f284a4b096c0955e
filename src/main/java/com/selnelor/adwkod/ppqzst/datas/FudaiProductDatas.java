/*
 * Describes one product record as plain fields with getter/setter pairs, plus an optional nested
 * current_borrow record. Most values, including credit_amount, borrow_rate, percent,
 * max_borrow_days and the time fields, are held as strings, so callers must parse them before
 * arithmetic; only coupon_amount here and expect_repay_total_amount in the nested record are ints.
 * Nothing is validated or converted on set.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class FudaiProductDatas {

    private String title;
    private String description;
    private String product_package_id;
    private String code;
    /**
     * Primitive int, so it reads 0 when never set and a missing value cannot be told apart from
     * zero.
     */
    private int coupon_amount;
    /**
     * Kept as text; Integer.parseInt on "30" gives 30 but throws NumberFormatException on null, so
     * check before parsing.
     */
    private String percent;
    private String create_time;
    private String tip_content;
    private String max_borrow_days;
    private String update_time;
    private String material;
    /**
     * String, not a number; compared as text "900" sorts after "1000", so parse amounts before
     * comparing them.
     */
    private String credit_amount;
    private String borrow_product_id;
    private String delete_time;
    private String borrow_rate;
    private String tip_red;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProduct_package_id() {
        return product_package_id;
    }

    public void setProduct_package_id(String product_package_id) {
        this.product_package_id = product_package_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTip_content() {
        return tip_content;
    }

    public void setTip_content(String tip_content) {
        this.tip_content = tip_content;
    }

    public String getMax_borrow_days() {
        return max_borrow_days;
    }

    public void setMax_borrow_days(String max_borrow_days) {
        this.max_borrow_days = max_borrow_days;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getBorrow_product_id() {
        return borrow_product_id;
    }

    public void setBorrow_product_id(String borrow_product_id) {
        this.borrow_product_id = borrow_product_id;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getBorrow_rate() {
        return borrow_rate;
    }

    public void setBorrow_rate(String borrow_rate) {
        this.borrow_rate = borrow_rate;
    }

    public String getTip_red() {
        return tip_red;
    }

    public void setTip_red(String tip_red) {
        this.tip_red = tip_red;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null when no nested record was set; check it before reading its fields.
     */
    private FudaiProductDatas.current_borrow current_borrow;

    public FudaiProductDatas.current_borrow getCurrent_borrow() {
        return current_borrow;
    }

    public void setCurrent_borrow(FudaiProductDatas.current_borrow current_borrow) {
        this.current_borrow = current_borrow;
    }

    /**
     * Lowercase nested type sharing its name with the field that holds it; Java keeps type and
     * field names apart, so FudaiProductDatas.current_borrow names the type here.
     */
    public static class current_borrow {

        /**
         * Fields here have package access, so classes in the datas package can read them without
         * the getters; this one reads 0 when unset.
         */
        int expect_repay_total_amount;
        String before_repay_days;
        /**
         * before_repay_days and overdue_days are strings, so callers must parse them to use them
         * as numbers.
         */
        String overdue_days;
        /**
         * Independent of the outer record's status field; setting one leaves the other unchanged.
         */
        String status;
        String user_verify_id;
        String status_txt;

        public int getExpect_repay_total_amount() {
            return expect_repay_total_amount;
        }

        public void setExpect_repay_total_amount(int expect_repay_total_amount) {
            this.expect_repay_total_amount = expect_repay_total_amount;
        }

        public String getBefore_repay_days() {
            return before_repay_days;
        }

        public void setBefore_repay_days(String before_repay_days) {
            this.before_repay_days = before_repay_days;
        }

        public String getOverdue_days() {
            return overdue_days;
        }

        public void setOverdue_days(String overdue_days) {
            this.overdue_days = overdue_days;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_verify_id() {
            return user_verify_id;
        }

        public void setUser_verify_id(String user_verify_id) {
            this.user_verify_id = user_verify_id;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }
    }
}
