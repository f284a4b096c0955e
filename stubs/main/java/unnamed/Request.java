// Stand-in for OkHttp's Request: a URL plus an optional form body (a body means POST, none means GET).
package unnamed;

import okhttp3.FormBody;

public final class Request extends HttpRequest {
    final String url;
    final FormBody body;

    Request(Builder builder) {
        this.url = builder.url;
        this.body = builder.body;
    }

    public static class Builder {
        String url;
        FormBody body;

        /**
         * The URL is stored unparsed here, unlike OkHttp, whose Builder.url throws at once for an
         * invalid one.
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            this.body = null;
            return this;
        }

        public Builder post(FormBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
