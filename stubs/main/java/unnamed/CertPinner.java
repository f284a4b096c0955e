// Stand-in for OkHttp's CertificatePinner: the empty DEFAULT pinner, which pins nothing.
package unnamed;

public class CertPinner {
    public static final CertPinner DEFAULT = new CertPinner();

    /**
     * Nothing is pinned, so the cleaner changes nothing and the same pinner is returned.
     */
    public CertPinner withChainCleaner(ChainCleaner chainCleaner) {
        return this;
    }
}
