// Stands in for Compose ui-text's LinkAnnotation and LinkAnnotation.Url (SpanCache).
package unnamed;

public abstract class TextLink {
    public static final class Url extends TextLink {
        private final String url;

        public Url(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
