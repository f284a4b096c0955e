// Stand-in for OkHttp's Internal: the hook HttpClient fills in its static block.
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class InternalAccess {
    public static InternalAccess instance;

    public abstract void put(HttpConnectionPool pool, PooledConnection connection);

    public abstract RouteBlacklist routeDatabase(HttpConnectionPool pool);

    public abstract boolean equalsNonHost(HttpAddress first, HttpAddress second);

    public abstract int code(HttpResponse.Builder responseBuilder);

    public abstract void addLenient(HttpHeaders.Builder headersBuilder, String line);

    public abstract Socket deduplicate(HttpConnectionPool pool, HttpAddress address, StreamAllocator streamAllocation);

    public abstract void apply(ConnectionSpecConfig spec, SSLSocket socket, boolean isFallback);

    public abstract PooledConnection get(HttpConnectionPool pool, HttpAddress address, StreamAllocator streamAllocation, HttpRoute route);

    public abstract void addLenient(HttpHeaders.Builder headersBuilder, String name, String value);

    public abstract boolean connectionBecameIdle(HttpConnectionPool pool, PooledConnection connection);
}
