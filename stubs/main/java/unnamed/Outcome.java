// Stands in for kotlin.Result's constructor-impl and isSuccess-impl, unreachable from Java by name (PlatformDetector).
package unnamed;

import kotlin.Result;

public final class Outcome {
    public static Object of(Object value) {
        return value;
    }

    public static boolean isSuccess(Object result) {
        return !(result instanceof Result.Failure);
    }
}
