/*
 * Wraps a response as code, message and a DataBean payload. DataBean gathers amount limits,
 * rejection details, offered day counts and per-product entries in nested static beans. Each bean
 * is plain fields with getter/setter pairs and no validation, and lists are returned as held, so
 * callers see and can change the same list.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

public class HomeLoginChoiceProductDatas {

    /**
     * code is kept as text, so checks against it must compare strings, not numbers.
     */
    private String code;
    /**
     * Null when the payload is absent; getData().getProduct() then throws NullPointerException, so
     * check each level in turn.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The step is a string, like min and max in BorrowAmountBean, so all three need parsing
         * before any arithmetic.
         */
        private String borrow_amount_step;
        private BorrowAmountBean borrow_amount;
        private int coupon_amount;
        private String close_txt;
        /**
         * close_show is a string rather than a boolean, so its meaning rests on the exact text it
         * holds.
         */
        private String close_show;
        private RejectBean reject;
        /**
         * Offered day counts as a list of strings, while each ProductBean carries a single
         * borrow_days string of its own.
         */
        private List<String> borrow_days;
        private List<ProductBean> product;
        private String contact_phone;

        public String getBorrow_amount_step() {
            return borrow_amount_step;
        }

        public void setBorrow_amount_step(String borrow_amount_step) {
            this.borrow_amount_step = borrow_amount_step;
        }

        public BorrowAmountBean getBorrow_amount() {
            return borrow_amount;
        }

        public void setBorrow_amount(BorrowAmountBean borrow_amount) {
            this.borrow_amount = borrow_amount;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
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

        public RejectBean getReject() {
            return reject;
        }

        public void setReject(RejectBean reject) {
            this.reject = reject;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public List<String> getBorrow_days() {
            return borrow_days;
        }

        public void setBorrow_days(List<String> borrow_days) {
            this.borrow_days = borrow_days;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * max and min are strings; compare them only after parsing, since as text "500" sorts
         * after "2000".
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

        /**
         * status is text rather than a flag, and loan_market_url is stored without any format
         * check.
         */
        public static class RejectBean {

            private String text;
            private String loan_market_url;
            private String status;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLoan_market_url() {
                return loan_market_url;
            }

            public void setLoan_market_url(String loan_market_url) {
                this.loan_market_url = loan_market_url;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * One entry per element of DataBean.product; all three fields are strings.
         */
        public static class ProductBean {

            private String borrow_product_id;
            private String borrow_days;
            private String borrow_rate;

            public String getBorrow_product_id() {
                return borrow_product_id;
            }

            public void setBorrow_product_id(String borrow_product_id) {
                this.borrow_product_id = borrow_product_id;
            }

            public String getBorrow_days() {
                return borrow_days;
            }

            public void setBorrow_days(String borrow_days) {
                this.borrow_days = borrow_days;
            }

            public String getBorrow_rate() {
                return borrow_rate;
            }

            public void setBorrow_rate(String borrow_rate) {
                this.borrow_rate = borrow_rate;
            }
        }
    }
}
