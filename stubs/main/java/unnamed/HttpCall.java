// Stand-in for OkHttp's Call: one request, run asynchronously.
package unnamed;

public interface HttpCall {

    Request request();

    void enqueue(ResponseCallback callback);
}
