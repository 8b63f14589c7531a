package my.com.dorrevia.ewallet.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer that does nothing on any event; callers override only the events they need
 * (the cashback popup's query timer takes onSubscribe and onComplete). Written from its callers.
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
