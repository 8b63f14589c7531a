package my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter;

import my.com.dorrevia.ewallet.lib.commonbiz.mvp.model.IDataSource;

/**
 * 表现层
 */
public interface IPresenter {

    /**
     * 初始化数据源
     *
     * @return 数据源
     */
    IDataSource createDataStore();

    /**
     * 获取初始化数据源
     *
     * @return 数据源
     */
    IDataSource getDataStore();

    /**
     * 装载
     */
    void onCreate();

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * Generic result callback. Per call, exactly one of onSuccess or onFail is expected.
     */
    interface Callback<Res> {
        /**
         * 接口调用成功回调处理
         *
         * @param response response
         */
        void onSuccess(Res response);

        /**
         * 服务接口通用失败回调
         *
         * @param throwable 异常
         */
        void onFail(Exception throwable);
    }
}
