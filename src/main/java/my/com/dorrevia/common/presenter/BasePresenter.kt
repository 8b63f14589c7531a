/*
 * Keeps the attached view in mView from attachView until detachView and reports onCreate and
 * onResume to PageLifecycleTracker with the presenter itself. Subclasses that override attachView
 * or detachView must call super to keep mView in step.
 */
package my.com.dorrevia.common.presenter

import androidx.annotation.CallSuper

import my.com.dorrevia.common.lifecycle.PageLifecycleTracker

import my.com.dorrevia.common.contract.IBase

/**
 * presenter基类
 */
abstract class BasePresenter<V : IBase.View> : IBase.Presenter<V> {
    /**
     * 当前view
     */
    var mView: V? = null
        private set

    @CallSuper
    override fun attachView(view: V) {
        mView = view
    }

    @CallSuper
    override fun detachView() {
        mView = null
    }

    override fun onCreate() {
        PageLifecycleTracker.trackCreate(this)
    }

    override fun onResume() {
        PageLifecycleTracker.trackResume(this)
    }

}
