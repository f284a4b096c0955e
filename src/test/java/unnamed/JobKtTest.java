/*
 * Checks that ensureActiveIn does nothing while the job in the context is active. After
 * cancelWithMessage, it must throw the very CancellationException the job reports, carrying the
 * given message and cause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import org.junit.Test;

public class JobKtTest {
    @Test
    public void ensureActiveThrowsTheJobsOwnCancellation() {
        Job job = JobKt.newChildHandle(null);
        // A Job is itself a CoroutineContext element, so it serves as the whole context.
        CoroutineContext context = job;
        JobKt.ensureActiveIn(context);

        IllegalStateException cause = new IllegalStateException("boom");
        JobKt.cancelWithMessage(job, "stopped", cause);
        CancellationException thrown = assertThrows(CancellationException.class, () -> JobKt.ensureActiveIn(context));

        assertSame(job.getCancellationException(), thrown);
        assertEquals("stopped", thrown.getMessage());
        assertSame(cause, thrown.getCause());
    }
}
