/*
 * Holds the key for request signing as one shared static constant.
 */
package unnamed;

/**
 * Request signing key. The real key is the backend's secret; this one is agreed with the local
 * stand-in backend.
 */
public class Constants {

    public static final String SIGN_KEY = "local-backend-sign-key";
}
