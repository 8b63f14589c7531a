/*
 * Defines the presenter and view contracts: a presenter reports its create and resume to
 * PageLifecycleTracker by default and binds to one view through attachView and detachView, and a
 * view offers loading control plus a liveness check.
 */
package my.com.dorrevia.common.contract

import my.com.dorrevia.common.lifecycle.PageLifecycleTracker
import my.com.dorrevia.common.component.IPresenter
import my.com.dorrevia.common.view.ILoadingController

/**
 * Android基础类
 *
 */
interface IBase {
    /**
     * 表示Presenter
     */
    interface Presenter<V : View> : IPresenter {

        fun onCreate() {
            // Overrides must call super, or the tracker is never told of this presenter's
            // creation.
            PageLifecycleTracker.onPresenterCreate(this)
        }

        fun onResume() {
            PageLifecycleTracker.onPresenterResume(this)
        }

        /**
         * 关联View
         */
        fun attachView(view: V)

        /**
         * 取消关联View
         */
        fun detachView()
    }

    /**
     * 基础View
     */
    interface View : ILoadingController {
        /**
         * 判断当前的View是否存活
         */
        fun isActive(): Boolean
    }
}
