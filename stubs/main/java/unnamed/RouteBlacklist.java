// Stand-in for OkHttp's RouteDatabase: named as a type only.
package unnamed;

public class RouteBlacklist {
}
