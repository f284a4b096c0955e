package unnamed;

/**
 * Extends Error, so catch blocks for Exception do not intercept it.
 */
public final class FatalError extends Error {
    public FatalError(String str, Throwable th) {
        super(str, th);
    }
}
