// Stand-in for OkHttp's Dispatcher: a cheap placeholder; the real calls run on the shared okhttp3 client (see RealHttpCall).
package unnamed;

/**
 * Holds no threads; HttpRequester builds one per request.
 */
public class RequestDispatcher {
}
