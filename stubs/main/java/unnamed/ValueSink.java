// Stands in for the Compose helper that discards a looked-up value (NodeTraversalKt.reportMissing).
package unnamed;

public final class ValueSink {
    public static void consume(Object value) {}
}
