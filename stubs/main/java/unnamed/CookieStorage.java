// Stand-in for OkHttp's CookieJar: only NO_COOKIES, the builder default.
package unnamed;

public interface CookieStorage {
    CookieStorage NO_COOKIES = new CookieStorage() {
    };
}
