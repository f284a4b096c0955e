/*
 * Wraps a response in a string code, a string message and a DataBean holding share content, url
 * and title strings. All members are plain fields with getters and setters, so each value stays
 * null until set, and nothing checks the form of the url.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class ShareDatas {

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
     * Static nested, so it can be built without an enclosing ShareDatas. A null data field means
     * no share payload was set.
     */
    public static class DataBean {

        private String app_share_content;
        private String app_share_url;
        private String app_share_title;

        public String getApp_share_content() {
            return app_share_content;
        }

        public void setApp_share_content(String app_share_content) {
            this.app_share_content = app_share_content;
        }

        public String getApp_share_url() {
            return app_share_url;
        }

        public void setApp_share_url(String app_share_url) {
            this.app_share_url = app_share_url;
        }

        public String getApp_share_title() {
            return app_share_title;
        }

        public void setApp_share_title(String app_share_title) {
            this.app_share_title = app_share_title;
        }
    }
}
