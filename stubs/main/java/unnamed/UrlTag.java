// Stands in for Compose ui-text's UrlAnnotation (SpanCache).
package unnamed;

public record UrlTag(String url) {
    public String getUrl() {
        return url;
    }
}
