// Stand-in for OkHttp's Route: named as a type only.
package unnamed;

public class HttpRoute {
}
