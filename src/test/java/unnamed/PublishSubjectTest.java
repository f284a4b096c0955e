/*
 * Checks that PublishSubject delivers each item only to observers subscribed at that moment and
 * stops delivering to one that disposed its Disposable. After completion it ignores further items
 * and sends a late subscriber only the completion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PublishSubjectTest {
    /**
     * Logs items, errors and the string complete in arrival order, and keeps the Disposable from
     * onSubscribe so a test can unsubscribe.
     */
    static final class Recorder implements Observer {
        final List<Object> events = new ArrayList<>();
        Disposable disposable;

        @Override public void onSubscribe(Disposable d) { disposable = d; }
        @Override public void onNext(Object t) { events.add(t); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("complete"); }
    }

    @Test
    public void deliversToCurrentSubscribersAndTerminates() {
        PublishSubject subject = PublishSubject.create();
        Recorder stays = new Recorder();
        Recorder leaves = new Recorder();
        Recorder late = new Recorder();
        subject.subscribeActual(stays);
        subject.subscribeActual(leaves);
        subject.onNext("a");
        leaves.disposable.dispose();
        subject.onNext("b");
        subject.onComplete();
        subject.onNext("c");
        subject.subscribeActual(late);

        assertEquals(List.of("a", "b", "complete"), stays.events);
        assertEquals(List.of("a"), leaves.events);
        assertEquals(List.of("complete"), late.events);
    }
}
