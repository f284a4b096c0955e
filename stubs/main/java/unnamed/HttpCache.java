// Stand-in for OkHttp's Cache: named as a type only (HttpClient.getCache() returns null).
package unnamed;

public class HttpCache {
}
