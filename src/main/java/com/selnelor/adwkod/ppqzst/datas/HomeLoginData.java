/*
 * Holds repayment details, borrowing limits and a list of Product entries. Its numeric top-level
 * fields use Integer, so each is null when never set and unboxing it into an int throws
 * NullPointerException, while Product uses primitive ints that read 0 when unset. overdue and
 * current_sn have getters but no setters.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

public class HomeLoginData {
    private String expect_repay_time;
    /**
     * Integer wrapper: int total = getRepay_amount() + 1 throws NullPointerException when the
     * field is unset, so check for null first.
     */
    private Integer repay_amount;
    private Integer borrow_amount;
    /**
     * Day choices held as a list of strings; each Product keeps its own borrow_days as a single
     * string.
     */
    private List<String> borrow_days;
    private Integer coupon_amount;
    private List<Product> product;
    /**
     * current_sn has only a getter, so this class offers no way to assign it.
     */
    private String current_sn;
    private Integer repay_count;
    /**
     * overdue likewise has no setter; only getOverdue reads it.
     */
    private Integer overdue;

    public String getExpect_repay_time() {
        return expect_repay_time;
    }

    public void setExpect_repay_time(String expect_repay_time) {
        this.expect_repay_time = expect_repay_time;
    }

    public Integer getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(Integer repay_amount) {
        this.repay_amount = repay_amount;
    }

    public Integer getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(Integer borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public List<String> getBorrow_days() {
        return borrow_days;
    }

    public void setBorrow_days(List<String> borrow_days) {
        this.borrow_days = borrow_days;
    }

    public Integer getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(Integer coupon_amount) {
        this.coupon_amount = coupon_amount;
    }
    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public Integer getRepay_count() {
        return repay_count;
    }

    public void setRepay_count(Integer repay_count) {
        this.repay_count = repay_count;
    }

    public Integer getOverdue() {
        return overdue;
    }

    public String getCurrent_sn() {
        return current_sn;
    }

    /**
     * Per-product entry mixing int and string fields; an unset int field reads 0, so a missing
     * value cannot be told apart from zero.
     */
    public static class Product {
        private String next_step;
        private String code;
        private int borrow_count;
        private String description;
        private String title;
        private String create_time;
        private String update_time;
        private String material;
        private String delete_time;
        private int status;
        private String borrow_days;
        /**
         * Stored as int even though its setter takes an Integer.
         */
        private int product_package_id;
        private String sn;
        private String user_verify_id;
        /**
         * credit_amount is an int here, whereas FudaiProductDatas keeps credit_amount as a String.
         */
        private int credit_amount;
        private String send_tip;
        private String close_txt;
        /**
         * percent is an int here, whereas FudaiProductDatas holds percent as a String.
         */
        private int percent;
        private int re_first;
        private int borrow_type;

        /**
         * The Integer argument is unboxed on assignment, so passing null throws
         * NullPointerException; a value such as 42 is stored as int 42.
         */
        public void setProduct_package_id(Integer product_package_id) {
            this.product_package_id = product_package_id;
        }

        /**
         * The one-line getters and setters read and assign the fields directly, with no checks.
         */
        public int getBorrow_count() { return borrow_count; }

        public String getBorrow_days() { return borrow_days; }

        public int getBorrow_type() { return borrow_type; }

        public String getClose_txt() { return close_txt; }

        public String getCode() { return code; }

        public String getCreate_time() { return create_time; }

        public int getCredit_amount() { return credit_amount; }

        public String getDelete_time() { return delete_time; }

        public String getDescription() { return description; }

        public String getMaterial() { return material; }

        public String getNext_step() { return next_step; }

        public int getPercent() { return percent; }

        public int getProduct_package_id() { return product_package_id; }

        public int getRe_first() { return re_first; }

        public String getSend_tip() { return send_tip; }

        public String getSn() { return sn; }

        public int getStatus() { return status; }

        public String getTitle() { return title; }

        public String getUpdate_time() { return update_time; }

        public String getUser_verify_id() { return user_verify_id; }

        public void setBorrow_days(String borrow_days) { this.borrow_days = borrow_days; }

        public void setBorrow_type(int borrow_type) { this.borrow_type = borrow_type; }

        public void setClose_txt(String close_txt) { this.close_txt = close_txt; }

        public void setCode(String code) { this.code = code; }

        public void setCreate_time(String create_time) { this.create_time = create_time; }

        public void setCredit_amount(int credit_amount) { this.credit_amount = credit_amount; }

        public void setDelete_time(String delete_time) { this.delete_time = delete_time; }

        public void setDescription(String description) { this.description = description; }

        public void setMaterial(String material) { this.material = material; }

        public void setNext_step(String next_step) { this.next_step = next_step; }

        public void setPercent(int percent) { this.percent = percent; }

        public void setRe_first(int re_first) { this.re_first = re_first; }

        public void setSend_tip(String send_tip) { this.send_tip = send_tip; }

        public void setSn(String sn) { this.sn = sn; }

        public void setStatus(int status) { this.status = status; }

        public void setTitle(String title) { this.title = title; }

        public void setUpdate_time(String update_time) { this.update_time = update_time; }

        public void setUser_verify_id(String user_verify_id) { this.user_verify_id = user_verify_id; }
    }
}
