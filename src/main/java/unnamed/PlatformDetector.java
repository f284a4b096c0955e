package unnamed;

import kotlin.ResultKt;

public abstract class PlatformDetector {
    public static final boolean IS_ANDROID;

    static {
        // This flag is never reassigned, so isAndroid() always returns false.
        IS_ANDROID = false;
        Object result;
        try {
            result = Outcome.of(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            result = Outcome.of(ResultKt.createFailure(th));
        }
        // The lookup result is only inspected; the flag keeps its false value.
        Outcome.isSuccess(result);
    }

    public static final boolean isAndroid() {
        return IS_ANDROID;
    }
}
