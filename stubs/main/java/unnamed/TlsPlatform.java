// Stand-in for OkHttp's Platform: hands out a fresh TLS SSLContext for HttpClient to initialise.
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class TlsPlatform {
    private static final TlsPlatform PLATFORM = new TlsPlatform();

    public static TlsPlatform get() {
        return PLATFORM;
    }

    /**
     * Returns an uninitialised context; the caller runs init().
     */
    public SSLContext getSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    public void configureSslSocketFactory(SSLSocketFactory socketFactory) {
    }
}
