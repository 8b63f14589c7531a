/*
 * Compose host for the voucher detail screen. The Hilt base class injects fields and supplies the
 * Hilt view model factory before setContent renders NMVoucherDetailScreen inside TngdTheme. The
 * companion's startActivity passes voucherId and a nullable brandId as extras.
 */
package my.com.dorrevia.near_me.ui.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Shows NMVoucherDetailScreen on its own (NearMeNavigator.navigateToVoucherDetails). Its view model
 * reads the voucherId and brandId extras it is started with.
 */
@AndroidEntryPoint
class NMVoucherDetailActivity : Hilt_NMVoucherDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                // The screen gets a fresh nav controller, remembered across recompositions.
                NMVoucherDetailScreen(rememberNavController())
            }
        }
    }

    companion object {
        /**
         * A null brandId is still put as an extra under its key.
         */
        fun startActivity(context: Context, voucherId: String, brandId: String?) {
            context.startActivity(Intent(context, NMVoucherDetailActivity::class.java)
                .putExtra("voucherId", voucherId)
                .putExtra("brandId", brandId))
        }
    }
}
