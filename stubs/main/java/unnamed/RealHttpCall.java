// Stand-in for OkHttp's RealCall: runs the request on the served okhttp3 client with this HttpClient's timeouts.
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class RealHttpCall implements HttpCall {
    /**
     * One client for the whole app; each call derives a client with its own timeouts that still
     * shares this one's threads and connection pool.
     */
    private static final OkHttpClient SHARED = new OkHttpClient();

    final HttpClient client;
    final Request request;

    RealHttpCall(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * forWebSocket is ignored. The request must be a Request, the only HttpRequest there is.
     */
    public static RealHttpCall newRealCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        return new RealHttpCall(client, (Request) request);
    }

    @Override
    public Request request() {
        return request;
    }

    /**
     * Callbacks arrive on an okhttp3 thread. An invalid URL is reported through onFailure as well,
     * on the same kind of thread.
     */
    @Override
    public void enqueue(final ResponseCallback callback) {
        final OkHttpClient okClient = SHARED.newBuilder()
                .connectTimeout(client.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(client.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(client.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final okhttp3.Request okRequest;
        try {
            okRequest = toOkRequest();
        } catch (IllegalArgumentException e) {
            final IOException failure = new IOException("Invalid URL: " + request.url, e);
            okClient.dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(RealHttpCall.this, failure);
                }
            });
            return;
        }
        okClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    // Unlike OkHttp, which hands the still-open response to onResponse, this stub
                    // reads the whole body as a string and closes the response before calling
                    // back, so a body read failure reaches onFailure instead.
                    text = response.body().string();
                } catch (IOException e) {
                    callback.onFailure(RealHttpCall.this, e);
                    return;
                } finally {
                    response.close();
                }
                callback.onResponse(RealHttpCall.this, new HttpResponse(text));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(RealHttpCall.this, e);
            }
        });
    }

    /**
     * HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, and percent-encodes
     * the unencoded query text HttpRequester appends.
     */
    okhttp3.Request toOkRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(HttpUrl.get(request.url));
        if (request.body == null) {
            return builder.get().build();
        }
        return builder.post(request.body).build();
    }
}
