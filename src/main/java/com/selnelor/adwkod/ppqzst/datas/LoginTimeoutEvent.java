/*
 * Immutable event that carries the backend's expiry message to whatever subscriber reacts to it.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * Posted on the EventBus when the backend says the login has expired.
 */
public class LoginTimeoutEvent {

    private final String message;

    public LoginTimeoutEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
