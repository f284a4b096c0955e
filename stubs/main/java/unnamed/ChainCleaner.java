// Stand-in for OkHttp's CertificateChainCleaner: created from the trust manager, never used to clean.
package unnamed;

import javax.net.ssl.X509TrustManager;

public class ChainCleaner {

    public static ChainCleaner forTrustManager(X509TrustManager trustManager) {
        return new ChainCleaner();
    }
}
