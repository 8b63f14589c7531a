/*
 * Sends page-level tracking events for the home page to EventTrack, either as clicks or as
 * exposures, with the page value coming from the PageTracker base. Both trackExposure overloads
 * attach the shared extra map. The reload popup methods instead replace the item's appData with
 * fixed flags.
 */
package my.com.dorrevia.funding.balances

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

object SheetTracker : PageTracker("TNGAPP.HOME.MAIN") {
    /**
     * This one map instance goes into every item built by the trackExposure overloads; nothing in
     * this object adds entries to it.
     */
    private val extra = hashMapOf<String, String>()

    const val TNGAPP_HOME_RELOAD_EASEL_VIEW = "TNGAPP.HOME.Reload_Easel_View"

    const val TNGAPP_HOME_RELOAD_EASEL_VIEW_EWALLET_CLICK =
        "TNGAPP.HOME.Reload_Easel_View.eWallet Balance"
    const val TNGAPP_HOME_RELOAD_EASEL_VIEW_GOPLUS_CLICK =
        "TNGAPP.HOME.Reload_Easel_View.GO+ Balance"

    const val TNGAPP_HOME_RELOAD = "TNGAPP.RELOAD.RELOAD_POPUP"

    @JvmStatic
    fun trackReloadPopupClick(spmId: String) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = spmId
            ).apply {
                // The reload popup click always reports TapOnReload as Yes and ReloadEaselStyle as
                // 2, whatever spmId is passed.
                appData = hashMapOf(
                    "TapOnReload" to "Yes",
                    "ReloadEaselStyle" to "2"
                )
            }
        )
    }

    @JvmStatic
    fun trackExposure(trackerItem: String?, vararg args: Any) {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = String.format(trackerItem!!, *args),
                null,
                extra
            )
        )
    }

    @JvmStatic
    fun trackExposure(trackerItem: String) {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = trackerItem,
                null,
                extra
            )
        )
    }

    @JvmStatic
    fun trackReloadPopupExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = TNGAPP_HOME_RELOAD_EASEL_VIEW
            ).apply {
                // The exposure carries only the style flag, and no tap flag, which tells it apart
                // from the click event above.
                appData = hashMapOf(
                    "ReloadEaselStyle" to "2"
                )
            }
        )
    }
}
