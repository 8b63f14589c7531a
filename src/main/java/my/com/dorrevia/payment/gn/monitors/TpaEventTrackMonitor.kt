/*
 * Reports page lifecycle and click events to EventTrack under fixed spm ids, for the QR code page
 * and the payment failure result page. A page's start and end calls use the same id, so each pause
 * should follow a matching start. Destroy calls take no id. Payment failure events are sent under
 * two ids at once.
 */
package my.com.dorrevia.payment.gn.monitors

import android.app.Activity

import kotlin.jvm.JvmStatic

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class TpaEventTrackMonitor {

    private object SpmId {
        const val SHOW_QR_CODE_PAGE = "a1390.b12084"
        const val SHOW_QR_CODE_PAGE_SETTING_PAGE_REFRESH_CODES = "a1390.b12084.c28993.d55670"
        const val SHOW_QR_CODE_PAGE_SETTING_PAGE_SUSPEND_PAY_SERVICE = "a1390.b12084.c28993.d56889"
        const val PAYMENT_FAILURE = "a1390.b12085"
    }

    private object NewSpmId {
        const val PAYMENT_FAILURE = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL"
    }

    object ShowQrCodePage {
        @JvmStatic
        fun clickRefreshCodes(page: Activity?) {
            EventTrack.spmClick(page, SpmId.SHOW_QR_CODE_PAGE_SETTING_PAGE_REFRESH_CODES);
        }

        @JvmStatic
        fun pageOnStartMonitor(page: Activity?) {
            EventTrack.pageOnStart(page, SpmId.SHOW_QR_CODE_PAGE);
        }

        @JvmStatic
        fun pageOnPauseMonitor(page: Activity?) {
            // Sent on pause, not stop, so the page visit ends each time the Activity leaves the
            // foreground and a new one opens at the next start.
            EventTrack.pageOnEnd(page, SpmId.SHOW_QR_CODE_PAGE);
        }

        @JvmStatic
        fun clickSuspendPayService(page: Activity?) {
            EventTrack.spmClick(page, SpmId.SHOW_QR_CODE_PAGE_SETTING_PAGE_SUSPEND_PAY_SERVICE);
        }

        @JvmStatic
        fun pageOnDestroyMonitor(page: Activity?) {
            EventTrack.pageOnDestroy(page);
        }

    }

    object PaymentResultPage {
        fun paymentFailureOnStartMonitor(page: Activity?) {
            // The same page start is recorded once under the old id and once under the new one, so
            // both id schemes see every visit.
            EventTrack.pageOnStart(page, SpmId.PAYMENT_FAILURE)
            EventTrack.pageOnStart(page, NewSpmId.PAYMENT_FAILURE)
        }

        fun paymentFailureOnPauseMonitor(page: Activity?) {
            // The end events must use the same two ids as the start events, or the visits under
            // either id would not be closed.
            EventTrack.pageOnEnd(page, SpmId.PAYMENT_FAILURE)
            EventTrack.pageOnEnd(page, NewSpmId.PAYMENT_FAILURE)
        }

        fun paymentFailureOnDestroyMonitor(page: Activity?) {
            EventTrack.pageOnDestroy(page);
        }
    }

}
