package my.com.dorrevia.ewallet.lib.commonbiz.mvp.model;

import io.reactivex.disposables.Disposable;

/**
 * 数据层
 */
public interface IDataSource {

    /**
     * 数据层的跟踪装载
     *
     * @param disposable Disposable 对象
     */
    void addDisposable(Disposable disposable);

    /**
     * 数据进行销毁资源
     */
    void finish();
}
