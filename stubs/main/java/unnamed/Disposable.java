// Stands in for RxJava 2's io.reactivex.disposables.Disposable (PublishSubject).
package unnamed;

public interface Disposable {
    void dispose();
    boolean isDisposed();
}
