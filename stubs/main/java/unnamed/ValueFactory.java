// Stands in for Compose runtime's SnapshotStateKt: mutableStateOf and structuralEqualityPolicy (ContextHelpers).
package unnamed;

public final class ValueFactory {
    private static final ValueContext STRUCTURAL = new ValueContext() {};

    public static ValueContext defaultContext() {
        return STRUCTURAL;
    }

    public static ValueHolder newValue(Object value, ValueContext context) {
        return ContextHelpers.create(value, context);
    }
}
