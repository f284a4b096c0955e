// Stands in for Compose runtime's createSnapshotMutableState (ContextHelpers.create).
package unnamed;

public final class PlatformValueFactory {
    /**
     * The context is ignored in this stub, unlike Compose, which keeps the mutation policy with
     * the state it creates.
     */
    public static ValueHolder newValue(Object value, ValueContext context) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }
}
