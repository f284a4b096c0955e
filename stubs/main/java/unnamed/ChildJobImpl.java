// Stands in for kotlinx.coroutines.JobImpl (JobKt.newChildHandle).
package unnamed;

import java.util.concurrent.CancellationException;

public class ChildJobImpl implements ChildJobHandle, CoroutineJob {
    public final CoroutineJob parent;
    private CancellationException cancellation;

    public ChildJobImpl(CoroutineJob parent) {
        this.parent = parent;
    }

    @Override
    public boolean isActive() {
        return cancellation == null;
    }

    @Override
    public CancellationException getCancellationException() {
        return cancellation;
    }

    @Override
    public void cancel(CancellationException cause) {
        if (cancellation == null) {
            cancellation = cause;
        }
    }
}
