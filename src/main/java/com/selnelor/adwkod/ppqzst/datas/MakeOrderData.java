/*
 * Holds three values, an int borrow type plus string next-step and verification-id fields, each
 * with a plain getter and setter.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class MakeOrderData {
    /**
     * An int, so it reads 0 when never set.
     */
    private int borrow_type;
    private String next_step;
    private String user_verify_id;

    public int getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(int borrow_type) {
        this.borrow_type = borrow_type;
    }

    public String getNext_step() {
        return next_step;
    }

    public void setNext_step(String next_step) {
        this.next_step = next_step;
    }

    public String getUser_verify_id() {
        return user_verify_id;
    }

    public void setUser_verify_id(String user_verify_id) {
        this.user_verify_id = user_verify_id;
    }

}
