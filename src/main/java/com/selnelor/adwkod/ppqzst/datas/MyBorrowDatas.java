/*
 * Carries one borrowing record as flat fields: status code and text, expected repay time,
 * verification id, amount, days, card number, tip, next step, a code, an app name and logo, and
 * sn, each with a plain getter and setter and no logic. status is a string, while can_apply and
 * re_first are ints, so those two read 0 when unset. Amounts and days stay strings that callers
 * parse as needed.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class MyBorrowDatas {

    /**
     * status and status_txt are set separately, and nothing here keeps the text in step with the
     * code.
     */
    private String status;
    private String status_txt;
    private String expect_repay_time;
    private String user_verify_id;
    private String borrow_amount;
    private String borrow_days;
    /**
     * Reads 0 when never set, so a check like can_apply == 1 is false both for an explicit 0 and
     * for a missing value.
     */
    private int can_apply;
    private String bankcard_number;
    private String tip;
    private String next_step;
    /**
     * This class has no code/data/message envelope; code is just one more field of the record.
     */
    private String code;
    private String appName;
    private String appLogo;
    /**
     * The same default-0 rule applies as for can_apply.
     */
    private int re_first;
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getExpect_repay_time() {
        return expect_repay_time;
    }

    public void setExpect_repay_time(String expect_repay_time) {
        this.expect_repay_time = expect_repay_time;
    }

    public String getUser_verify_id() {
        return user_verify_id;
    }

    public void setUser_verify_id(String user_verify_id) {
        this.user_verify_id = user_verify_id;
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

    public int getCan_apply() {
        return can_apply;
    }

    public void setCan_apply(int can_apply) {
        this.can_apply = can_apply;
    }

    public String getBankcard_number() {
        return bankcard_number;
    }

    public void setBankcard_number(String bankcard_number) {
        this.bankcard_number = bankcard_number;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getNext_step() {
        return next_step;
    }

    public void setNext_step(String next_step) {
        this.next_step = next_step;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public int getRe_first() {
        return re_first;
    }

    public void setRe_first(int re_first) {
        this.re_first = re_first;
    }
}
