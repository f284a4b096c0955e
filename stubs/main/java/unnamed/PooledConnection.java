// Stand-in for OkHttp's RealConnection: named as a type only.
package unnamed;

public class PooledConnection {
}
