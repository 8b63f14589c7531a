/*
 * Default data source that collects RxJava subscriptions in one CompositeDisposable, so a
 * presenter can dispose of them together when it finishes; exceptions from adding or clearing are
 * swallowed.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import my.com.dorrevia.ewallet.lib.commonbiz.mvp.model.IDataSource;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DefaultTNGDataSourceImpl implements IDataSource {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            try {
                compositeDisposable.add(disposable);
            } catch (Exception e) {
            }
        }
    }

    /**
     * clear disposes of every collected subscription but leaves the container usable, so later
     * addDisposable calls still work.
     */
    @Override
    public void finish() {
        if (compositeDisposable != null) {
            try {
                compositeDisposable.clear();
            } catch (Exception e) {
            }
        }
    }

    private static RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
