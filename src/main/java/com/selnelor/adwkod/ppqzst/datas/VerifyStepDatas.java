/*
 * Holds a submit answer's numeric code and message. BankDataView receives it alongside a separate
 * string status.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * The answer to a verification step's submit: the envelope's code and message.
 */
public class VerifyStepDatas {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
