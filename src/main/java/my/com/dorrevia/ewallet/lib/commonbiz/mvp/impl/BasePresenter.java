package my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.model.IDataSource;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

/**
 * 用途：默认实现presenter接口
 */

public class BasePresenter<V extends MvpView> implements IPresenter {
    /**
     * Field initializer calls the overridable createDataStore(), so an override runs before the
     * subclass constructor body and cannot rely on subclass fields.
     */
    private IDataSource dataSource = createDataStore();

    @Override
    public void onCreate() {

    }

    @Override
    public IDataSource getDataStore() {
        return dataSource;
    }

    /**
     * Releases every disposable registered with the data source, typically when the view detaches.
     */
    @Override
    public void onDestroy() {
        if (dataSource != null) {
            dataSource.finish();
        }
    }

    /**
     * Override to provide a different data source; see the note on the field.
     */
    @Override
    public IDataSource createDataStore() {
        return new DefaultTNGDataSourceImpl();
    }

}
