// Stand-in for OkHttp's Callback: any HTTP status goes to onResponse, transport failures to onFailure.
package unnamed;

import java.io.IOException;

public interface ResponseCallback {

    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException e);
}
