/*
 * Holds the settings for HTTP calls. The settings are built once from a mutable Builder and then
 * read through getters by the calls that newCall creates. The constructor takes each builder
 * field, picks TLS support from the connection specs, and rejects null interceptors. A static
 * block installs one InternalAccess object, through which other classes reach the internals of the
 * connection pool, header builder, response builder and connection spec.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;

public class HttpClient implements Cloneable {
    /**
     * Protocols a Builder starts with, listing HTTP/2 before HTTP/1.1.
     */
    public static final List DEFAULT_PROTOCOLS = HttpUtil.immutableListOf(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});
    public static final List DEFAULT_CONNECTION_SPECS = HttpUtil.immutableListOf(new ConnectionSpecConfig[]{ConnectionSpecConfig.MODERN_TLS, ConnectionSpecConfig.CLEARTEXT});
    public final Dispatcher dispatcher;
    public final Proxy proxy;
    public final List protocols;
    public final List connectionSpecs;
    public final List interceptors;
    public final List networkInterceptors;
    public final CallEventListener.Factory eventListenerFactory;
    public final ProxySelector proxySelector;
    public final CookieJar cookieJar;
    public final SocketFactory socketFactory;
    /**
     * Null when the builder gave no factory and no connection spec reports TLS.
     */
    public final SSLSocketFactory sslSocketFactory;
    /**
     * Derived from the platform trust manager when the factory is built here, otherwise taken from
     * the builder.
     */
    public final ChainCleaner certificateChainCleaner;
    public final HostnameVerifier hostnameVerifier;
    /**
     * Always carries the chain cleaner chosen in the constructor, not the one inside the builder's
     * pinner.
     */
    public final CertPinner certificatePinner;
    public final Authenticator proxyAuthenticator;
    public final Authenticator authenticator;
    public final HttpConnectionPool connectionPool;
    public final Dns dns;
    public final boolean followSslRedirects;
    public final boolean followRedirects;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int pingInterval;

    static {
        // Gives the rest of the HTTP stack access to package internals.
        InternalAccess.instance = new InternalAccess() {
            @Override
            public void put(HttpConnectionPool pool, PooledConnection connection) {
                pool.put(connection);
            }

            @Override
            public RouteBlacklist routeDatabase(HttpConnectionPool pool) {
                // Returns the pool's own routeDatabase instance, not a copy.
                return pool.routeDatabase;
            }

            @Override
            public boolean equalsNonHost(HttpAddress first, HttpAddress second) {
                return first.equalsNonHost(second);
            }

            @Override
            public int code(HttpResponse.Builder responseBuilder) {
                return responseBuilder.code;
            }

            @Override
            public void addLenient(HttpHeaders.Builder headersBuilder, String line) {
                headersBuilder.addLenient(line);
            }

            @Override
            public Socket deduplicate(HttpConnectionPool pool, HttpAddress address, StreamAllocator streamAllocation) {
                return pool.deduplicate(address, streamAllocation);
            }

            @Override
            public void apply(ConnectionSpecConfig spec, SSLSocket socket, boolean isFallback) {
                spec.apply(socket, isFallback);
            }

            @Override
            public PooledConnection get(HttpConnectionPool pool, HttpAddress address, StreamAllocator streamAllocation, HttpRoute route) {
                return pool.get(address, streamAllocation, route);
            }

            @Override
            public void addLenient(HttpHeaders.Builder headersBuilder, String name, String value) {
                headersBuilder.addLenient(name, value);
            }

            @Override
            public boolean connectionBecameIdle(HttpConnectionPool pool, PooledConnection connection) {
                return pool.connectionBecameIdle(connection);
            }
        };
    }

    public HttpClient(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.proxy = builder.proxy;
        this.protocols = builder.protocols;
        this.connectionSpecs = builder.connectionSpecs;
        // Both interceptor lists pass through HttpUtil.immutableList, and the null checks at the
        // end run on these results.
        this.interceptors = HttpUtil.immutableList(builder.interceptors);
        this.networkInterceptors = HttpUtil.immutableList(builder.networkInterceptors);
        this.eventListenerFactory = builder.eventListenerFactory;
        this.proxySelector = builder.proxySelector;
        this.cookieJar = builder.cookieJar;
        this.socketFactory = builder.socketFactory;

        // Scans every spec so that anyTls is true if at least one reports isTls; the result
        // matters only when the builder gave no SSL socket factory.
        Iterator it = this.connectionSpecs.iterator();
        boolean anyTls = false;
        while (it.hasNext()) {
            ConnectionSpecConfig spec = (ConnectionSpecConfig) it.next();
            anyTls = anyTls || spec.isTls();
        }

        SSLSocketFactory customFactory = builder.sslSocketFactory;
        // A factory from the builder is used as is, together with the builder's chain cleaner.
        // Only without one, and with a TLS spec present, is a factory made from the platform trust
        // manager, with a cleaner derived from that same manager. Without either, the factory
        // stays null and the cleaner is the builder's, which starts null.
        if (customFactory == null && anyTls) {
            X509TrustManager trustManager = HttpUtil.platformTrustManager();
            this.sslSocketFactory = createSslSocketFactory(trustManager);
            this.certificateChainCleaner = ChainCleaner.forTrustManager(trustManager);
        } else {
            this.sslSocketFactory = customFactory;
            this.certificateChainCleaner = builder.certificateChainCleaner;
        }

        // The platform hook runs on whichever factory was chosen and is skipped when there is
        // none.
        if (this.sslSocketFactory != null) {
            TlsPlatform.get().configureSslSocketFactory(this.sslSocketFactory);
        }

        this.hostnameVerifier = builder.hostnameVerifier;
        // Must follow the TLS block, because the pinner is rebuilt around the chain cleaner chosen
        // there.
        this.certificatePinner = builder.certificatePinner.withChainCleaner(this.certificateChainCleaner);
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.authenticator = builder.authenticator;
        // The pool, dispatcher and other objects are shared by reference, so every client built
        // from one builder uses that builder's single pool unless it is replaced.
        this.connectionPool = builder.connectionPool;
        this.dns = builder.dns;
        this.followSslRedirects = builder.followSslRedirects;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.pingInterval = builder.pingInterval;

        // Checked after every field is set, so a null entry in either builder list makes build
        // throw IllegalStateException naming the whole list.
        if (this.interceptors.contains(null)) {
            throw new IllegalStateException("Null interceptor: " + this.interceptors);
        }
        if (this.networkInterceptors.contains(null)) {
            throw new IllegalStateException("Null network interceptor: " + this.networkInterceptors);
        }
    }

    /**
     * Initializes the platform SSLContext with the given trust manager, passing null for key
     * managers and the random source so the provider's defaults apply. A GeneralSecurityException
     * is rethrown as the error that HttpUtil.assertionError builds.
     */
    public static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = TlsPlatform.get().getSslContext();
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw HttpUtil.assertionError("No System TLS", e);
        }
    }

    public HttpCall newCall(HttpRequest request) {
        return RealHttpCall.newRealCall(this, request, false);
    }

    public List getProtocols() {
        return this.protocols;
    }

    public ProxySelector getProxySelector() {
        return this.proxySelector;
    }

    public Dispatcher getDispatcher() {
        return this.dispatcher;
    }

    public List getInterceptors() {
        return this.interceptors;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    public SocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public List getConnectionSpecs() {
        return this.connectionSpecs;
    }

    public boolean isFollowSslRedirects() {
        return this.followSslRedirects;
    }

    public int getPingInterval() {
        return this.pingInterval;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public boolean isFollowRedirects() {
        return this.followRedirects;
    }

    public Authenticator getAuthenticator() {
        return this.authenticator;
    }

    public Cache getCache() {
        return null;
    }

    public HttpConnectionPool getConnectionPool() {
        return this.connectionPool;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public List getNetworkInterceptors() {
        return this.networkInterceptors;
    }

    public CookieJar getCookieJar() {
        return this.cookieJar;
    }

    public CallEventListener.Factory getEventListenerFactory() {
        return this.eventListenerFactory;
    }

    public boolean isRetryOnConnectionFailure() {
        return this.retryOnConnectionFailure;
    }

    public CertPinner getCertificatePinner() {
        return this.certificatePinner;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }

    public Authenticator getProxyAuthenticator() {
        return this.proxyAuthenticator;
    }

    public Dns getDns() {
        return this.dns;
    }

    /**
     * Fields start at their defaults and can be set directly or through the timeout methods. build
     * hands the builder itself to the HttpClient constructor, which reads each field once, so
     * later changes to primitive fields do not reach a client that has already been built.
     */
    public static final class Builder {
        public ChainCleaner certificateChainCleaner;
        public SSLSocketFactory sslSocketFactory;
        public Proxy proxy;
        public final List interceptors = new ArrayList<>();
        public final List networkInterceptors = new ArrayList<>();
        public Dispatcher dispatcher = new Dispatcher();
        /**
         * protocols and connectionSpecs start as the shared default lists, and the client stores
         * them as given, without the immutableList step used for interceptors.
         */
        public List protocols = HttpClient.DEFAULT_PROTOCOLS;
        public List connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
        public CallEventListener.Factory eventListenerFactory = CallEventListener.factory(CallEventListener.NONE);
        public ProxySelector proxySelector = ProxySelector.getDefault();
        public CookieJar cookieJar = CookieJar.NO_COOKIES;
        public SocketFactory socketFactory = SocketFactory.getDefault();
        public HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;
        public CertPinner certificatePinner = CertPinner.DEFAULT;
        public Authenticator proxyAuthenticator;
        /**
         * The chained assignment sets both the proxy authenticator and the authenticator to
         * Authenticator.NONE.
         */
        public Authenticator authenticator = proxyAuthenticator = Authenticator.NONE;
        public HttpConnectionPool connectionPool = new HttpConnectionPool();
        public Dns dns = Dns.SYSTEM;
        public boolean followSslRedirects = true;
        public boolean followRedirects = true;
        public boolean retryOnConnectionFailure = true;
        /**
         * Timeouts start at 10000 and the ping interval at 0; the setters replace a timeout with
         * whatever HttpUtil.checkDuration returns for the given amount and unit.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;
        public int pingInterval = 0;

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            // Each setter returns the builder for chaining and labels its value "timeout" in the
            // check, whichever timeout it sets.
            writeTimeout = HttpUtil.checkDuration("timeout", timeout, unit);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = HttpUtil.checkDuration("timeout", timeout, unit);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = HttpUtil.checkDuration("timeout", timeout, unit);
            return this;
        }
    }
}
