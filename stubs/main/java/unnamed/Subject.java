// Stands in for RxJava 2's io.reactivex.subjects.Subject (PublishSubject).
package unnamed;

public abstract class Subject implements Observer {
    public abstract void subscribeActual(Observer observer);
}
