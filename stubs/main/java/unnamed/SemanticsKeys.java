// Stands in for Compose ui's SemanticsProperties keys that NodeTraversalKt reads.
package unnamed;

public final class SemanticsKeys {
    public static final SemanticsKeys INSTANCE = new SemanticsKeys();
    private final Object exclude = new Object();
    private final Object report = new Object();
    private final Object stop = new Object();

    public Object getExcludeKey() {
        return exclude;
    }

    public Object getReportKey() {
        return report;
    }

    public Object getStopKey() {
        return stop;
    }
}
