/*
 * Holds a three-level place hierarchy: a top entry with a name and a cityList of CityListBeanX,
 * each with its own name and a cityList of CityListBean leaves. Every level is a plain bean with
 * get/set pairs.
 */
package com.selnelor.adwkod.ppqzst.datas;

import java.util.List;

public class AddressData {

    private String name;
    private List<CityListBeanX> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so changes made through it affect this object; null until
     * setCityList is called.
     */
    public List<CityListBeanX> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBeanX> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBeanX {

        private String name;
        private List<CityListBean> cityList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        /**
         * Leaf level, the only one carrying code and id besides a name; both are kept as strings
         * without any check.
         */
        public static class CityListBean {

            private String code;
            private String id;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
