// Stands in for Compose ui's NodeKind(mask), an int value class (TaskControls).
package unnamed;

public final class TaskFlags {
    public static int of(int mask) {
        return mask;
    }
}
