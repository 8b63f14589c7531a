/*
 * Keeps the container's default handling of a failed start page and adds an exposure event that
 * carries the failure.
 */
package my.com.dorrevia.common.h5.extension

import android.content.Context
import com.alibaba.griver.core.proxy.GriverStartPageFailedExtensionImpl
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class CustomStartPageFailedExtensionImpl : GriverStartPageFailedExtensionImpl() {
    override fun startFailed(throwable: Throwable?, context: Context?) {
        super.startFailed(throwable, context)
        // With a null throwable, both cause and msg are sent as the text "null", since the string
        // templates render null that way.
        EventTrack.spmExpose(
            dataItem = EventReportItem(
                page = context,
                spmId = "TNGAPP.Griver.startPage.fail",
                appData = hashMapOf("cause" to "${throwable?.toString()}",
                    "msg" to "${throwable?.message}")))
    }
}
