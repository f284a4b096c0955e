// Stands in for Compose ui's throwIllegalStateExceptionForNullCheck (NodeTraversalKt).
package unnamed;

public final class ErrorReporter {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
