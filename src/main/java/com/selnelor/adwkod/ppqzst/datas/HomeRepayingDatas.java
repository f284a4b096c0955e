/*
 * Models a response made of a string code, a string message and one nested DataBean payload that
 * describes a loan under repayment: amounts, fees, extension limits, overdue days and a coupon
 * list. Every member is a plain field with a getter and setter and no validation, so fields stay
 * null (or 0 for the int coupon amount) until they are set. Amounts, day counts and flags are all
 * held as strings, so callers must parse them before doing arithmetic or comparisons.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

/**
 * The envelope holds no logic of its own. A null data field means no payload was set, so callers
 * should check getData before calling any DataBean getter.
 */
public class HomeRepayingDatas {

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing HomeRepayingDatas
     * instance.
     */
    public static class DataBean {

        private String before_repay_days;
        private String expect_repay_total_amount;
        /**
         * Unlike the other amounts this is an int, so it reads 0 when never set instead of null,
         * and a zero coupon cannot be told apart from a missing one.
         */
        private int coupon_amount;
        private String interest_amount;
        private String tip_content;
        private String close_txt;
        private String close_show;
        /**
         * The extension settings are strings. A range check such as min <= days <= max needs min
         * and max parsed to numbers first: "3" and "15" become 3 and 15, so 7 passes and 20 fails.
         */
        private String extend_possible;
        private String extend_min_days;
        private String extend_max_days;
        private String product_borrow_type;
        private String overdue_days;
        /**
         * Defaults to "1" when the object is constructed, so getExtend_type returns "1", not null,
         * until setExtend_type replaces it (even with null).
         */
        private String extend_type = "1";
        private String borrow_amount;
        private String service_fee;
        private String sn;


        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getService_fee() {
            return service_fee;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public String getBorrow_amount() {
            return borrow_amount;
        }

        public void setBorrow_amount(String borrow_amount) {
            this.borrow_amount = borrow_amount;
        }

        public String getBefore_repay_days() {
            return before_repay_days;
        }

        public void setBefore_repay_days(String before_repay_days) {
            this.before_repay_days = before_repay_days;
        }

        public String getExpect_repay_total_amount() {
            return expect_repay_total_amount;
        }

        public void setExpect_repay_total_amount(String expect_repay_total_amount) {
            this.expect_repay_total_amount = expect_repay_total_amount;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getInterest_amount() {
            return interest_amount;
        }

        public void setInterest_amount(String interest_amount) {
            this.interest_amount = interest_amount;
        }

        public String getTip_content() {
            return tip_content;
        }

        public void setTip_content(String tip_content) {
            this.tip_content = tip_content;
        }

        public String getClose_txt() {
            return close_txt;
        }

        public void setClose_txt(String close_txt) {
            this.close_txt = close_txt;
        }

        public String getClose_show() {
            return close_show;
        }

        public void setClose_show(String close_show) {
            this.close_show = close_show;
        }

        public String getExtend_possible() {
            return extend_possible;
        }

        public void setExtend_possible(String extend_possible) {
            this.extend_possible = extend_possible;
        }

        public String getExtend_min_days() {
            return extend_min_days;
        }

        public void setExtend_min_days(String extend_min_days) {
            this.extend_min_days = extend_min_days;
        }

        public String getExtend_max_days() {
            return extend_max_days;
        }

        public void setExtend_max_days(String extend_max_days) {
            this.extend_max_days = extend_max_days;
        }

        public String getProduct_borrow_type() {
            return product_borrow_type;
        }

        public void setProduct_borrow_type(String product_borrow_type) {
            this.product_borrow_type = product_borrow_type;
        }

        public String getOverdue_days() {
            return overdue_days;
        }

        public void setOverdue_days(String overdue_days) {
            this.overdue_days = overdue_days;
        }

        public String getExtend_type() {
            return extend_type;
        }

        public void setExtend_type(String extend_type) {
            this.extend_type = extend_type;
        }

        /**
         * Declared below the accessors but an ordinary instance field like the others; its
         * position in the class has no effect.
         */
        private String expect_repay_time;
        public String getExpect_repay_time() {
            return expect_repay_time;
        }

        public void setExpect_repay_time(String expect_repay_time) {
            this.expect_repay_time = expect_repay_time;
        }

        /**
         * The element type is the nested coupon type from SigningData. The getter returns the
         * stored list itself, not a copy, so any change a caller makes to it shows up here.
         */
        private List<SigningData.coupon> coupon;

        public List<SigningData.coupon> getCoupon() {
            return coupon;
        }
        public void setCoupon(List<SigningData.coupon> coupon) {
            this.coupon = coupon;
        }
    }
}
