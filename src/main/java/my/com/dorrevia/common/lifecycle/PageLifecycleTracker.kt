/*
 * Writes one debug log line per presenter or page lifecycle event and per tap, tagged with the
 * fully qualified class name of the object passed in. Nothing is stored between calls, so the
 * methods can run in any order and any number of times.
 */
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

    /**
     * trackCreate and trackResume only delegate to onPresenterCreate and onPresenterResume, so
     * both names log identical lines.
     */
    fun trackCreate(presenter: Any) = onPresenterCreate(presenter)

    fun trackResume(presenter: Any) = onPresenterResume(presenter)

    @JvmStatic
    fun trackPageView(page: Any) {
        LogUtils.d("page view: ${page.javaClass.name}")
    }

    @JvmStatic
    fun trackPageResume(page: Any) {
        LogUtils.d("page resume: ${page.javaClass.name}")
    }

    @JvmStatic
    fun trackPageDestroy(page: Any) {
        LogUtils.d("page destroy: ${page.javaClass.name}")
    }

    @JvmStatic
    fun trackConfirmClick(page: Any) {
        LogUtils.d("confirm click: ${page.javaClass.name}")
    }

    @JvmStatic
    fun trackReloadClick(page: Any) {
        LogUtils.d("reload click: ${page.javaClass.name}")
    }

    @JvmStatic
    fun trackOpenWebPage(page: Any) {
        LogUtils.d("open web page: ${page.javaClass.name}")
    }

    /**
     * Records the dialogs a page shows, by page class.
     */
    object DialogTracker {
        @JvmStatic
        fun trackDialogShow(page: Any) {
            LogUtils.d("dialog show: ${page.javaClass.name}")
        }
    }
}
