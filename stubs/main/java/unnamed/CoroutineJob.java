// Stands in for kotlinx.coroutines.Job (JobKt).
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob {
    Object KEY = new Object();
    boolean isActive();
    CancellationException getCancellationException();
    void cancel(CancellationException cause);
}
