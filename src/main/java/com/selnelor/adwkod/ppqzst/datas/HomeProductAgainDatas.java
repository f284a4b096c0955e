/*
 * Holds notices, a contact phone, offered day counts and amount limits in its own
 * BorrowAmountBean, all as plain fields with getter/setter pairs and no validation.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

public class HomeProductAgainDatas {

    private String auth_notice;
    private BorrowAmountBean borrow_amount;
    /**
     * The step is a string like max and min, so all three need parsing before use in arithmetic.
     */
    private String borrow_amount_step;
    private String contact_phone;
    private String notice;
    private List<String> borrow_days;

    public String getAuth_notice() {
        return auth_notice;
    }

    public void setAuth_notice(String auth_notice) {
        this.auth_notice = auth_notice;
    }

    public BorrowAmountBean getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(BorrowAmountBean borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public String getBorrow_amount_step() {
        return borrow_amount_step;
    }

    public void setBorrow_amount_step(String borrow_amount_step) {
        this.borrow_amount_step = borrow_amount_step;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<String> getBorrow_days() {
        return borrow_days;
    }

    public void setBorrow_days(List<String> borrow_days) {
        this.borrow_days = borrow_days;
    }

    /**
     * Separate type from HomeLoginChoiceProductDatas.DataBean.BorrowAmountBean despite identical
     * fields, so an instance of one cannot be assigned to the other without copying max and min
     * across.
     */
    public static class BorrowAmountBean {

        private String max;
        private String min;

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }
}
