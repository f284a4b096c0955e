/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.selnelor.adwkod.ppqzst.datas;

public class RepayTypeUrlDatas {
}
