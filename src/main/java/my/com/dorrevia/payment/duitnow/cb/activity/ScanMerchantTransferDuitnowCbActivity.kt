package my.com.dorrevia.payment.duitnow.cb.activity

import android.app.Activity
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Payment page of a static DuitNow cross-border merchant QR, opened by DuitnowCbVerifyChecker with
 * the decoded code's "biz_type" and "extend_info" (JSON) extras.
 */
@AndroidEntryPoint
class ScanMerchantTransferDuitnowCbActivity : Hilt_ScanMerchantTransferDuitnowCbActivity() {

    companion object {
        fun getStartIntent(activity: Activity): Intent =
            Intent(activity, ScanMerchantTransferDuitnowCbActivity::class.java)
    }
}
