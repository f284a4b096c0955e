/*
 * Callback receiving a result together with the source that produced it.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ResultSource source, Object result);
}
