/*
 * Sends analytics events through EventTrack for the payment unsuccessful and payment pending
 * pages. Each guide has a method for when it is shown, which sends one exposure, and a method for
 * when it is tapped, which sends an exposure and then a click. The page methods follow the
 * activity lifecycle, and each OnPause method ends the same two page identifiers that its OnStart
 * method started. The methods keep no state, and the constructor arguments only go to
 * PaymentCommonPayFailTracker.
 */
package my.com.dorrevia.payment.tpa.spm

import android.app.Activity

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class TPAPPuTracker(page: Any?, exposureSpmId: String? = null) : PaymentCommonPayFailTracker(page, exposureSpmId) {

    /** quick payment guide **/
    fun exposureFailedResultPPUGuide(page: Activity?) {
        EventTrack.spmExpose(page, "a1390.b12085.c29120")
    }

    /**
     * The exposure for the tapped guide is sent whatever the flag is, and then setupOrReset picks
     * the click id: true gives the setup button and false gives the reset button.
     */
    fun clickedFailedResultPPUGuide(page: Activity?, setupOrReset: Boolean) {
        EventTrack.spmExpose(page, "a1390.b12085.c29120.d55922", null, null, null)

        EventTrack.spmClick(page, if (setupOrReset) {
            "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.SetupQuickPaymentBtn"
        } else {
            "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ResetQuickPaymentBtn"
        }, null, null, null)
    }

    /** reload guide **/
    fun exposureFailedResultReloadGuide(page: Activity?) {
        EventTrack.spmExpose(page, "a1390.b12085.c29121")
    }

    fun clickedFailedResultReloadGuide(page: Activity?) {
        EventTrack.spmExpose(page, "a1390.b12085.c29121.d55924", null, null, null)

        EventTrack.spmClick(page, "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL.ReloadEwalletBalanceBtn", null, null, null)
    }

    fun paymentFailureExposure(page: Activity?) {
        EventTrack.spmExpose(page, "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL")
    }

    fun paymentFailureOnStartMonitor(page: Activity?) {
        EventTrack.pageOnStart(page, "a1390.b12085")
        EventTrack.pageOnStart(page, "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL")
    }

    fun paymentFailureOnPauseMonitor(page: Activity?) {
        EventTrack.pageOnEnd(page, "a1390.b12085")
        EventTrack.pageOnEnd(page, "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL")
    }

    /**
     * Destroy takes only the activity, not the two identifiers used on start and pause.
     */
    fun paymentFailureOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }

    fun paymentProcessingOnStartMonitor(page: Activity?) {
        EventTrack.pageOnStart(page, "a1390.b12289")
        EventTrack.pageOnStart(page, "TNGAPP.PAYMENT.PAYMENT_PENDING")
    }

    fun paymentProcessingOnPauseMonitor(page: Activity?) {
        EventTrack.pageOnEnd(page, "a1390.b12289")
        EventTrack.pageOnEnd(page, "TNGAPP.PAYMENT.PAYMENT_PENDING")
    }

    fun paymentProcessingOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }
}
