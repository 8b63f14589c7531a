package my.com.dorrevia.payment.extendqr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.R
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Tells the user a scanned extended-QR link is blocked for security (the config's BLOCK_ACCESS
 * action, or the decode's block error); opened by HandleBarcodeHelper with the scanned QR under
 * "originQR". The link is not opened.
 */
class ExtendBlockActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ORIGIN_QR = "originQR"

        fun startExtendBlockActivity(context: Context, originQR: String?) {
            context.startActivity(
                Intent(context, ExtendBlockActivity::class.java).putExtra(EXTRA_ORIGIN_QR, originQR)
            )
        }
    }

    private val i18n = ScanCopyContentI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CErrorScreen.General.Custom(
                icon = R.drawable.extend_qr_invalid_icon,
                title = i18n.scanPayBlockTitle,
                desc = i18n.scanPayBlockContent,
                footer = ErrorViewFooter.DefaultFooter(),
            )
        }
    }
}
