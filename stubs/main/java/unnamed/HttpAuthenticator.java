// Stand-in for OkHttp's Authenticator: only NONE, the builder default.
package unnamed;

public interface HttpAuthenticator {
    HttpAuthenticator NONE = new HttpAuthenticator() {
    };
}
