/*
 * Gathers every backend URL as constants built once, when the class loads, from HOST. Each
 * constant is a full URL that the caller extends with the query. Because they are static final,
 * setting api.host after the class has loaded has no effect.
 */
package unnamed;

/**
 * Backend endpoints. Each ends in "?" because HttpRequester appends the signed query directly.
 * The host is the system property "api.host", this machine by default.
 */
public class ApiUrls {

    /**
     * The default host applies whenever the property is unset, as it is in any process that never
     * sets it.
     */
    public static final String HOST = System.getProperty("api.host", "http://127.0.0.1:8080");

    public static final String VERSION_NOTICE_URL = HOST + "/api/version_notice?";
    public static final String DECLARE_URL = HOST + "/api/declare?";
    public static final String INSTALL_DEVICE_URL = HOST + "/api/install_device?";
    public static final String GET_USER_INDEX_NO_URL = HOST + "/api/user_index_no?";
    public static final String CHECK_PHONE_URL = HOST + "/api/check_phone?";
    public static final String SEND_CODE_URL = HOST + "/api/send_code?";
    public static final String LOGIN_URL = HOST + "/api/login?";
    public static final String COUPON_LIST_URL = HOST + "/api/coupon_list?";
    public static final String MESSAGE_SINGLE_READ_URL = HOST + "/api/message_single_read?";
    public static final String BANK_LIST_URL = HOST + "/api/bank_list?";
    public static final String BANK_SUBMIT_URL = HOST + "/api/bank_submit?";
    public static final String BORROW_LIST_URL = HOST + "/api/borrow_list?";
    public static final String GET_REPAY_H5_URL = HOST + "/api/repay_h5_url?";
    public static final String CREATE_ORDER_URL = HOST + "/api/create_order?";
    public static final String OCR_UPLOAD_URL = HOST + "/api/ocr_upload?";
    public static final String SIGN_CONFIRM_V2_URL = HOST + "/api/sign_confirm_v2?";
    public static final String SUBMIT_APPLY_URL = HOST + "/api/submit_apply?";
    public static final String HOME_INDEX_URL = HOST + "/api/home_index?";
    public static final String LOGOUT_INDEX_URL = HOST + "/api/logout_index?";
    public static final String WRITE_CLOSE_REASON_URL = HOST + "/api/write_close_reason?";
}
