package my.com.dorrevia.common.contract

import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.presenter.bindPresenter
import my.com.dorrevia.common.presenter.createPresenter
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.PageTrackerObserver

/**
 * Android预定规范w
 *
 */
interface IAndroidView : IBase.View, LifecycleOwner {

    /**
     *  获取Android平台提供的对话框框架
     */
    val dialogController: DialogController

    /**
     * 页面监听
     */
    val pageTrackerObserver: PageTrackerObserver

    /**
     * 根据Presenter类型提供Presenter
     */
    fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(_interface: Class<P>): P =
        createPresenter(this, _interface)

    /**
     * 根据Presenter实例提供Presenter
     */
    fun <V : IBase.View, P : IBase.Presenter<in V>> providePresenter(p: P): P =
        bindPresenter(this, p)

}
