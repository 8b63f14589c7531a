/*
 * Reports analytics for the soft PIN reload success page by observing that page's lifecycle.
 * Construction hands the page id and biz code to PageTracker and registers the tracker as a
 * lifecycle observer. onCreate sends a CleverTap view. Each onResume starts the page monitor and
 * sends two exposures, and each onPause ends the monitor. onOkBtnClick is not lifecycle-driven, so
 * the page must call it. It sends two clicks: one with the base bizCode and one tagged CLICKED
 * with PARAM_MAP.
 */
package my.com.dorrevia.funding.reload.softpin.tracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

class ReloadPinSuccessTracker(page: LifecycleOwner) :
    PageTracker(page, "TNGAPP_SOFTPIN_SUCCESS", null, "SOFTPIN"),
    DefaultLifecycleObserver {

    private companion object {
        private const val TNGAPP_SOFTPIN_SUCCESS_OKBTN =
            "TNGAPP.SOFTPIN.SUCCESS.OkBtn"
        /**
         * The same map instance is passed to every call that takes parameters.
         */
        val PARAM_MAP = hashMapOf("reloadMethod" to "SOFT_PIN")
        const val EXPOSURE = "exposure"
        const val CLICKED = "clicked"
        // 页面exposure
        const val RELOAD_SUCCESS_RESULT_PAGE_PAGEMONITOR = "a896.b7981"
        // 页面点击
        const val RELOAD_SUCCESS_RESULT_PAGE_OK_CLICKED = "a896.b7981.c19183.d34797"
        /**
         * Holds the same string as the clicked id. The button's exposure and click are told apart
         * only by the EXPOSURE or CLICKED tag.
         */
        const val RELOAD_SUCCESS_RESULT_PAGE_OK_EXPOSURE = "a896.b7981.c19183.d34797"
        // 位置exposure
        const val RELOAD_SUCCESS_RESULT_PAGE_EXPOSURE = "a896.b7981.c19183"

    }

    init {
        // If the lifecycle is already past CREATED when this registers, androidx replays the
        // missed events. onCreate therefore still fires, and onResume also fires if the page is
        // already resumed.
        page.lifecycle.addObserver(this)
    }

    /**
     * Runs once per lifecycle, so the CleverTap view is not repeated on resume.
     */
    override fun onCreate(owner: LifecycleOwner) {

        // CleverTap Tracking
        CleverTapTracker.tngReloadPinSucessView()
    }

    fun onOkBtnClick() {
        EventTrack.spmClick(page, TNGAPP_SOFTPIN_SUCCESS_OKBTN, bizCode)

        EventTrack.spmClick(
            page,
            RELOAD_SUCCESS_RESULT_PAGE_OK_CLICKED,
            CLICKED,
            PARAM_MAP
        )
    }

    /**
     * Closes the monitor opened in onResume. A later resume opens a new one.
     */
    override fun onPause(owner: LifecycleOwner) {
        EventTrack.pageOnEnd(
            page,
            RELOAD_SUCCESS_RESULT_PAGE_PAGEMONITOR,
            EXPOSURE,
            PARAM_MAP
        )
    }

    /**
     * Runs on every resume, so returning to the page sends both exposures again.
     */
    override fun onResume(owner: LifecycleOwner) {
        EventTrack.pageOnStart(page, RELOAD_SUCCESS_RESULT_PAGE_PAGEMONITOR)

        EventTrack.spmExpose(page, RELOAD_SUCCESS_RESULT_PAGE_EXPOSURE, EXPOSURE, PARAM_MAP)

        EventTrack.spmExpose(
            page,
            RELOAD_SUCCESS_RESULT_PAGE_OK_EXPOSURE,
            EXPOSURE,
            PARAM_MAP
        )
    }
}
