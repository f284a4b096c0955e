// Stand-in for OkHttp's ConnectionSpec: MODERN_TLS and CLEARTEXT, telling HttpClient whether to build a TLS factory.
package unnamed;

import javax.net.ssl.SSLSocket;

public class ConnectionSpecConfig {
    public static final ConnectionSpecConfig MODERN_TLS = new ConnectionSpecConfig(true);
    public static final ConnectionSpecConfig CLEARTEXT = new ConnectionSpecConfig(false);

    final boolean tls;

    ConnectionSpecConfig(boolean tls) {
        this.tls = tls;
    }

    public boolean isTls() {
        return tls;
    }

    /**
     * Leaves the socket as it is; the shared okhttp3 client applies its own specs.
     */
    void apply(SSLSocket sslSocket, boolean isFallback) {
    }
}
