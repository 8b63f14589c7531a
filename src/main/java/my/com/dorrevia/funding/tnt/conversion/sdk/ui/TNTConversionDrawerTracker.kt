/*
 * Reports drawer analytics to two channels: CleverTap events, and SPM events through EventTrack
 * tagged with the page object passed in. Each click method sends one SPM click and then one
 * CleverTap "click" event. That event carries the module, the page view, the button type and the
 * click name.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

internal class TNTConversionDrawerTracker(private val page: Any) : ITNTConversionDrawerTracker {
    /**
     * This is null when CleverTap has no default instance. The ?. calls then skip the CleverTap
     * events while SPM tracking still runs.
     */
    private val cleverTapAPI = CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
    private val appModule = "NTConversionSDK"
    private val pageView = "NTConversionPopup"

    private fun pushCtClick(clickName: String, extra: MutableMap<String, Any>? = null) {
        // A map given by the caller is filled in place. The four keys below overwrite any entries
        // with the same names.
        val newExtra = extra ?: HashMap<String, Any>()
        newExtra["appModule"] = appModule
        newExtra["clickType"] = "button"
        newExtra["pageView"] = pageView
        newExtra["clickName"] = clickName
        cleverTapAPI?.pushEvent("click", newExtra)
    }

    private fun pushSpmClick(spmId: String) {
        EventTrack.spmClick(EventReportItem(page = page, spmId = spmId))
    }

    override fun onPageStart() {
        // The page view goes out as an event named after the page view itself, not as a click.
        cleverTapAPI?.pushEvent(
            pageView,
            mapOf(
                "appModule" to appModule,
                "pageView" to pageView
            )
        )
        EventTrack.spmExpose(page, "TNGAPP.NT_Conversion.NT_conversion_popup")
    }

    override fun clickConfirm(isConvertAll: Boolean) {
        pushSpmClick("TNGAPP.NT_Conversion.NT_conversion_popup.ConvertBtn")
        // The confirm event adds which mode was chosen, NTConvertAll or NTConvertExactAmount.
        // These match the click names sent by the two mode buttons.
        pushCtClick(
            "Convert",
            mutableMapOf("proceedWithNTConversion" to if (isConvertAll) "NTConvertAll" else "NTConvertExactAmount")
        )
    }

    override fun clickConvertAll() {
        pushSpmClick("TNGAPP.NT_Conversion.NT_conversion_popup.ConvertAll")
        pushCtClick("NTConvertAll")
    }

    override fun clickExactAmount() {
        pushSpmClick("TNGAPP.NT_Conversion.NT_conversion_popup.ConvertExactAmount")
        pushCtClick("NTConvertExactAmount")
    }
}
