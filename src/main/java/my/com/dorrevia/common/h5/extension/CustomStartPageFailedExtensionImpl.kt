package my.com.dorrevia.common.h5.extension

import android.content.Context
import com.alibaba.griver.core.proxy.GriverStartPageFailedExtensionImpl
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class CustomStartPageFailedExtensionImpl : GriverStartPageFailedExtensionImpl() {
    override fun startFailed(throwable: Throwable?, context: Context?) {
        super.startFailed(throwable, context)
        EventTrack.spmExpose(
            eventItem = EventReportItem(
                page = context,
                eventId = "TNGAPP.Griver.startPage.fail",
                params = hashMapOf("cause" to "${throwable?.toString()}",
                    "msg" to "${throwable?.message}")))
    }
}
