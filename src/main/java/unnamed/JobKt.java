/*
 * Static helpers over coroutine jobs: checking that a job, or the job in a context, is still
 * active; cancelling with a message and cause; fetching a required job from a context; and
 * creating a child job. The $default variants follow Kotlin's default-argument convention, where a
 * set bit in the mask replaces the matching argument with its default before delegating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public abstract class JobKt {
    public static final void ensureActive(Job job) {
        if (job.isActive()) {
            return;
        }
        // An inactive job throws its own cancellation exception, so the caller unwinds as
        // cancelled.
        throw job.getCancellationException();
    }

    public static final void cancelWithMessage(Job job, String message, Throwable cause) {
        job.cancel(ExceptionsKt.CancellationException(message, cause));
    }

    public static void cancelWithMessage$default(Job job, String message, Throwable cause, int mask, Object marker) {
        // Bit 2 set means the cause was omitted, so it becomes null.
        if ((mask & 2) != 0) {
            cause = null;
        }
        JobKt.cancelWithMessage(job, message, cause);
    }

    public static final CompletableJob newChildHandle(Job parent) {
        return new JobImpl(parent);
    }

    public static final void ensureActiveIn(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        // A context without a Job has nothing to check, so this returns quietly, unlike
        // requireJob.
        if (job != null) {
            JobKt.ensureActive(job);
        }
    }

    public static final void cancelJob(CoroutineContext context, CancellationException cancellationException) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static final Job requireJob(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            return job;
        }
        // The message includes the context so the failure shows what it did contain.
        throw new IllegalStateException("Current context doesn't contain Job in it: " + context);
    }

    public static CompletableJob newChildHandle$default(Job parent, int mask, Object marker) {
        // Bit 1 set means no parent was given, so the new job gets a null parent.
        if ((mask & 1) != 0) {
            parent = null;
        }
        return JobKt.newChildHandle(parent);
    }
}
