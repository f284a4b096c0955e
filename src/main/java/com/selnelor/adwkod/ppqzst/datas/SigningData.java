/*
 * Only the empty nested coupon type exists here, and it serves purely as a type name.
 */
package com.selnelor.adwkod.ppqzst.datas;

/**
 * Signing screen data; only its coupon entry type is used (HomeRepayingDatas' coupon list).
 */
public class SigningData {

    public static class coupon {
    }
}
