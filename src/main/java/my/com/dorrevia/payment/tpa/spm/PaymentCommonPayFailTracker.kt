/*
 * Reports clicks shared by payment failure pages through EventTrack.spmClick, passing null for the
 * three trailing arguments. GNTPATracker and ScanMerchantTracker extend it with their own page
 * events.
 */
package my.com.dorrevia.payment.tpa.spm

import android.app.Activity
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.payment.common.BasePageTracker

open class PaymentCommonPayFailTracker constructor(page: Any?, exposureSpmId: String? = null) : BasePageTracker(page, exposureSpmId = exposureSpmId) {

    fun closeBtnClicked(page: Activity?) {

        EventTrack.spmClick(
            page,
            SPMKey.PAYMENT_CLOSE,
            null,
            null,
            null
        )
    }

    /**
     * 点击支付失败页面GO+引导
     * 根据 reloadOrUpgrade 上报不同的spmId
     */
    fun clickedFailedResultGoplusGuide(page: Activity?, reloadOrUpgrade: Boolean) {
        // true reports the Reload GO+ id and false the Upgrade GO+ id, and each call sends exactly
        // one click.
        val spmId: String = if (reloadOrUpgrade) {
            SPMKey.PAYMENT_UNSUCCESSFUL_RELOAD_GOPLUS
        } else {
            SPMKey.PAYMENT_UNSUCCESSFUL_UPGRADE_GOPLUS
        }
        EventTrack.spmClick(
            page,
            spmId,
            null, null, null
        )
    }
}
