/*
 * Wraps a response in a string code, a string message and one DataBean payload. The payload lists
 * a loan's amount, its term in days, the expected repayment amount and time, interest, a service
 * fee, truely_amount, a verification id, the bank card number and bank, and two close-related
 * strings. Every member is a field with a plain getter and setter and no checks. All values are
 * strings except coupon_amount, an int that reads 0 when unset.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * A null data field means no payload was set, so callers must check it before reading the
 * DataBean.
 */
public class LoadingRepayDatas {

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
     * Static nested, so it is built on its own without an enclosing LoadingRepayDatas. Nothing
     * here derives one amount from another: expect_repay_amount and truely_amount are stored as
     * given, not computed from borrow_amount, interest_amount and service_fee.
     */
    public static class DataBean {

        private String borrow_amount;
        private String borrow_days;
        private String expect_repay_amount;
        private String expect_repay_time;
        private String interest_amount;
        private String service_fee;
        private String truely_amount;
        private String user_verify_id;
        /**
         * Holds the card number exactly as set; getBankcard_number returns it with no masking or
         * formatting.
         */
        private String bankcard_number;
        private String bankcard_bank;
        /**
         * close_txt and close_show match the pair in HomeRepayingDatas.DataBean. Both are strings,
         * and nothing here links one to the other.
         */
        private String close_txt;
        private String close_show;
        /**
         * An int while every other amount is a string, so 0 stands for both "no coupon" and "never
         * set".
         */
        private int coupon_amount;

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getBorrow_amount() {
            return borrow_amount;
        }

        public void setBorrow_amount(String borrow_amount) {
            this.borrow_amount = borrow_amount;
        }

        public String getBorrow_days() {
            return borrow_days;
        }

        public void setBorrow_days(String borrow_days) {
            this.borrow_days = borrow_days;
        }

        public String getExpect_repay_amount() {
            return expect_repay_amount;
        }

        public void setExpect_repay_amount(String expect_repay_amount) {
            this.expect_repay_amount = expect_repay_amount;
        }

        public String getExpect_repay_time() {
            return expect_repay_time;
        }

        public void setExpect_repay_time(String expect_repay_time) {
            this.expect_repay_time = expect_repay_time;
        }

        public String getInterest_amount() {
            return interest_amount;
        }

        public void setInterest_amount(String interest_amount) {
            this.interest_amount = interest_amount;
        }

        public String getService_fee() {
            return service_fee;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public String getTruely_amount() {
            return truely_amount;
        }

        public void setTruely_amount(String truely_amount) {
            this.truely_amount = truely_amount;
        }

        public String getUser_verify_id() {
            return user_verify_id;
        }

        public void setUser_verify_id(String user_verify_id) {
            this.user_verify_id = user_verify_id;
        }

        public String getBankcard_number() {
            return bankcard_number;
        }

        public void setBankcard_number(String bankcard_number) {
            this.bankcard_number = bankcard_number;
        }

        public String getBankcard_bank() {
            return bankcard_bank;
        }

        public void setBankcard_bank(String bankcard_bank) {
            this.bankcard_bank = bankcard_bank;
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
    }
}
