// Stands in for RxJava 2's RxJavaPlugins.onError with no handler set: the error goes to the thread's uncaught handler.
package unnamed;

public final class RxJavaPlugins {
    /**
     * The error is passed on as it is, unlike RxJava 2, which prints it and wraps most errors in
     * UndeliverableException first.
     */
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
