/*
 * Holds plain string fields for an amount, two notices and a contact phone, plus a list of day
 * options as strings and a list of HomeLoginData.Product entries, each with a getter and setter
 * and no logic.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

public class HomeUnLoginData {

    private String borrow_amount;
    private String auth_notice;
    private String contact_phone;
    private String notice;
    /**
     * Day options are strings, not numbers. Sorting them as they are puts "14" before "7", so
     * parse them before comparing.
     */
    private List<String> borrow_days;
    /**
     * Reuses the Product type from HomeLoginData. Both list getters return the stored list, not a
     * copy.
     */
    private List<HomeLoginData.Product> product;

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public String getAuth_notice() {
        return auth_notice;
    }

    public void setAuth_notice(String auth_notice) {
        this.auth_notice = auth_notice;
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

    public List<HomeLoginData.Product> getProduct() {
        return product;
    }

    public void setProduct(List<HomeLoginData.Product> product) {
        this.product = product;
    }
}
