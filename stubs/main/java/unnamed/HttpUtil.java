// Stand-in for OkHttp's Util: the list, trust-manager, error and duration helpers HttpClient calls.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpUtil {
    /**
     * Loaded once: every HttpRequester request builds a new client, and loading the system key
     * store each time would be slow.
     */
    private static X509TrustManager trustManager;

    private HttpUtil() {
    }

    public static List<Object> immutableListOf(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /**
     * A copy that, unlike List.copyOf, allows contains(null).
     */
    public static List<Object> immutableList(List<?> list) {
        return Collections.unmodifiableList(new ArrayList<Object>(list));
    }

    public static synchronized X509TrustManager platformTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                TrustManager[] trustManagers = factory.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                trustManager = (X509TrustManager) trustManagers[0];
            } catch (GeneralSecurityException e) {
                throw assertionError("No System TLS", e);
            }
        }
        return trustManager;
    }

    public static AssertionError assertionError(String message, Exception e) {
        return new AssertionError(message, e);
    }

    /**
     * Converts to milliseconds; negative, too large, or non-zero but under 1 ms is rejected.
     */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        // A null unit fails here with a bare NullPointerException, while OkHttp checks it first
        // and names it.
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
