// Stand-in for OkHttp's ConnectionPool: an always-empty pool; the shared okhttp3 client pools the real connections.
package unnamed;

import java.net.Socket;

public class HttpConnectionPool {
    final RouteBlacklist routeDatabase = new RouteBlacklist();

    void put(PooledConnection connection) {
    }

    /**
     * Nothing is pooled, so there is never a duplicate to close.
     */
    Socket deduplicate(HttpAddress address, StreamAllocator streamAllocation) {
        return null;
    }

    /**
     * Nothing is pooled, so there is never a connection to reuse.
     */
    PooledConnection get(HttpAddress address, StreamAllocator streamAllocation, HttpRoute route) {
        return null;
    }

    boolean connectionBecameIdle(PooledConnection connection) {
        // Always false; OkHttp's pool returns true when it drops the connection and the caller
        // must close it.
        return false;
    }
}
