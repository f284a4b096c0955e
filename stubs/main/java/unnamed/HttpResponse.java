// Stand-in for OkHttp's Response: holds the body text, already read, so body().string() cannot fail.
package unnamed;

public class HttpResponse {
    final Body body;

    HttpResponse(String bodyText) {
        this.body = new Body(bodyText);
    }

    public Body body() {
        return body;
    }

    /**
     * Stand-in for OkHttp's ResponseBody.
     */
    public static final class Body {
        final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }

    /**
     * Only the code field, read by InternalAccess.
     */
    public static class Builder {
        int code;
    }
}
