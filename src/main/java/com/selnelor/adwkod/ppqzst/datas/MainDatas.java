/*
 * Parses a backend envelope with org.json so callers can read code, message and data as strings
 * without knowing data's shape. A numeric code becomes its text, so {"code":200} reads as "200".
 */
package com.selnelor.adwkod.ppqzst.datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of every backend answer: {"code":..,"message":..,"data":..}. Text that is not such
 * an object gives an empty code and null message and data.
 */
public class MainDatas {

    private String code = "";
    private String message;
    private String data;

    public MainDatas(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Object value = object.opt("code");
            // opt gives null only when code is absent, which reads as ""; a JSON null code becomes
            // the text "null".
            code = value == null ? "" : String.valueOf(value);
            // isNull is checked first so that a missing or JSON-null message stays null instead of
            // becoming text.
            message = object.isNull("message") ? null : object.optString("message");
            // Objects and arrays keep their JSON text, strings their value; JSON null is null.
            data = object.isNull("data") ? null : object.get("data").toString();
        } catch (JSONException | NullPointerException e) {
            // Any parse failure leaves code empty, which callers can tell apart from a real code.
            code = "";
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
