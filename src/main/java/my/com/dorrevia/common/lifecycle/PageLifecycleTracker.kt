package my.com.dorrevia.common.lifecycle

import my.com.dorrevia.common.util.LogUtils

/**
 * Records the lifecycle of the pages' presenters in the log, by presenter class.
 */
object PageLifecycleTracker {

    fun onPresenterCreate(presenter: Any) {
        LogUtils.d("presenter create: ${presenter.javaClass.name}")
    }

    fun onPresenterResume(presenter: Any) {
        LogUtils.d("presenter resume: ${presenter.javaClass.name}")
    }

    fun trackCreate(presenter: Any) = onPresenterCreate(presenter)

    fun trackResume(presenter: Any) = onPresenterResume(presenter)
}
