package unnamed;

import kotlin.ResultKt;

public abstract class PlatformDetector {
    public static final boolean IS_ANDROID;

    static {
        // Set once, when the class loads: true when the Android platform class can be loaded.
        Object result;
        try {
            result = Outcome.of(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            result = Outcome.of(ResultKt.createFailure(th));
        }
        IS_ANDROID = Outcome.isSuccess(result);
    }

    public static final boolean isAndroid() {
        return IS_ANDROID;
    }
}
