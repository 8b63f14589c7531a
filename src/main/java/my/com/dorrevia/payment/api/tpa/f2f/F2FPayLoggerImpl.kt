/*
 * Passes logging events from the face-to-face pay SDK into the app's event tracking.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import com.alipay.iap.android.f2fpay.extension.IF2FPayLogger

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@StabilityInferred(parameters = 1)
public class F2FPayLoggerImpl : IF2FPayLogger {
    override fun event(eventId: String?, parameters: MutableMap<String, String>?) {
        // Events with a null or empty id are dropped; the parameter map is passed on unchanged,
        // even when it is null.
        if (!eventId.isNullOrEmpty()) {
            EventTrack.behaviour(eventId, null, parameters)
        }
    }
}
