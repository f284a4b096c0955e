// Stands in for Compose ui-text's AnnotatedString, here only its Range (SpanCache).
package unnamed;

public final class StyledText {
    public record Range(Object item, int start, int end) {
        public Object getItem() {
            return item;
        }
    }
}
