/*
 * Declares three constants with no fields, constructors or methods.
 */
package com.selnelor.adwkod.ppqzst.datas;

public enum  ApplyType {
    FirstApply,
    OneKeyApply,
    SelectAmountApply;
}
