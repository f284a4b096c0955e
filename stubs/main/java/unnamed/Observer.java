// Stands in for RxJava 2's io.reactivex.Observer (PublishSubject).
package unnamed;

public interface Observer {
    void onSubscribe(Disposable d);
    void onNext(Object t);
    void onError(Throwable e);
    void onComplete();
}
