// Stand-in for OkHttp's Request as HttpClient.newCall sees it: the supertype of Request.
package unnamed;

public abstract class HttpRequest {
}
