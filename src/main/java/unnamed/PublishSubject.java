/*
 * Broadcasts each value, error or completion to the observers subscribed at that moment, and keeps
 * no history. The observer list is an AtomicReference to an array that is replaced whole through
 * compare-and-set loops, so emitters iterate a stable snapshot without locks. Each subscription is
 * a SubjectDisposable that, once disposed, unregisters itself and drops further events.
 * Termination swaps in the TERMINATED sentinel, after which add refuses newcomers and
 * subscribeActual replays only the stored error or a completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Subject {
    /**
     * TERMINATED and EMPTY are both zero-length but are told apart by identity, so they must stay
     * distinct instances. Iterating TERMINATED delivers nothing, which makes onNext a no-op after
     * termination.
     */
    public final static SubjectDisposable[] TERMINATED = new SubjectDisposable[0];
    public final static SubjectDisposable[] EMPTY = new SubjectDisposable[0];
    public final AtomicReference subscribers;
    /**
     * Set by onError before the array turns TERMINATED, so a subscriber that add rejects finds it
     * non-null and gets onError instead of onComplete.
     */
    public Throwable error;


    public PublishSubject() {
        subscribers = new AtomicReference<SubjectDisposable[]>(EMPTY);
    }

    /**
     * Create a new {@link PublishSubject}.
     * @return a {@link PublishSubject}.
     */
    public static PublishSubject create() {
        return new PublishSubject();
    }


    /**
     * Copy-on-write append: it builds a copy of the current array one slot longer and retries if
     * another thread swapped the array meanwhile. For example, two subscribers become a new
     * three-slot array with ps at index 2. It returns false once the subject has terminated.
     */
    public boolean add(SubjectDisposable ps) {
        SubjectDisposable[] a;
        SubjectDisposable[] b;
        do {
            a = (SubjectDisposable[]) subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;

            b = new SubjectDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
        } while (!subscribers.compareAndSet(a, b));
        return true;
    }

    @SuppressWarnings("unchecked")
    public void remove(SubjectDisposable ps) {
        for (;;) {
            SubjectDisposable[] a = (SubjectDisposable[]) subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            SubjectDisposable[] b;
            // Removing the last entry reuses EMPTY rather than allocating. Otherwise the two
            // copies close the gap; for example, n=3 and j=1 keeps a[0] in b[0] and moves a[2]
            // into b[1].
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new SubjectDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onNext(Object t) {
        Preconditions.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        for (SubjectDisposable ps : (SubjectDisposable[]) subscribers.get()) {
            ps.emitNext(t);
        }
    }

    @Override
    public void subscribeActual(Observer t) {
        SubjectDisposable ps = new SubjectDisposable(t, this);
        // onSubscribe runs before add, so the observer may dispose at once. Its dispose then finds
        // nothing to remove, which is why the isDisposed check afterwards removes the entry that
        // add just inserted.
        t.onSubscribe(ps);
        if (add(ps)) {
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        // getAndSet hands the live array to exactly one caller. A racing second onComplete that
        // passed the check above receives the empty TERMINATED array and emits nothing.
        for (SubjectDisposable ps : (SubjectDisposable[]) subscribers.getAndSet(TERMINATED)) {
            ps.emitComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        Preconditions.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
            return;
        }

        error = t;
        for (SubjectDisposable ps : (SubjectDisposable[]) subscribers.getAndSet(TERMINATED)) {
            ps.emitError(t);
        }
    }

    public static final class SubjectDisposable extends AtomicBoolean implements Disposable {
        public final Observer downstream;
        public final PublishSubject parent;

        public SubjectDisposable(Observer downstream, PublishSubject parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        public void emitNext(Object t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        public void emitError(Throwable t) {
            // An error arriving after disposal is passed to RxJavaPlugins.onError rather than
            // dropped, unlike next and complete events.
            if (get()) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        public void emitComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        public boolean isDisposed() {
            return get();
        }
    }
}
