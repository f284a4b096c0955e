/*
 * Parsed shape of that answer. getData returns null when nothing filled data, so check it before
 * reading index_no.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * Answer of the user's home-style request: data.index_no.
 */
public class StartDatas {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String index_no;

        public String getIndex_no() {
            return index_no;
        }
    }
}
