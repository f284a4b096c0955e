package unnamed;

/**
 * The code screen as PhoneCodePresenter sees it.
 */
public interface PhoneCodeView {

    /**
     * Answer to a code request: status "1"-"3" SMS sent (3 the last), "4"-"6" voice call made
     * (6 the last), anything else refused with statusMessage; perStatus "1" warns of the last try.
     */
    void setGetPhoneCodeStatus(String status, String statusMessage, String perStatus);

    /**
     * "1" when logged in, anything else when not.
     */
    void setLoginStatus(String status);
}
