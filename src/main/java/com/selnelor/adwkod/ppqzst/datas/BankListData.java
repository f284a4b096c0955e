/*
 * id has no getter, but it is still written out when the chosen bank is serialised for submit.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * One bank of the backend's bank list, as it is sent back when the user submits a choice.
 */
public class BankListData {

    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
