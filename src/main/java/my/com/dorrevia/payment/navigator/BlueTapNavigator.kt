/*
 * Opens the consolidated scan screen for two entry points. A BlueTap NFC payment passes its link
 * to NfcModel.saveNfcCache before the launch. A general scan forwards the caller, the type and the
 * widget flag as extras.
 */
package my.com.dorrevia.payment.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.nfc.NfcModel
import my.com.dorrevia.payment.api.IBlueTapNavigator
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity
import my.com.dorrevia.payment.consolidated.LocalPayType

class BlueTapNavigator : IBlueTapNavigator {

    /**
     * Type is fixed to "PAY" and payType to LocalPayType.BLUETAP; the link is not put in the
     * intent but only handed to NfcModel.
     */
    override fun navigateToConsolidateBlueTap(context: Context, nfcLink: String) {
        val intent = Intent(context, HomeConsolidatedScanActivity::class.java)
        intent.putExtra("type", "PAY")
        intent.putExtra("payType", LocalPayType.BLUETAP)
        NfcModel.saveNfcCache(nfcLink)
        context.startActivity(intent)
    }

    override fun navigateToConsolidateScan(activity: Activity, from: String, type: String, isFromWidget: Boolean) {
        activity.navigateTo(HomeConsolidatedScanActivity::class.java) {
            it.putExtra("from", from)
            it.putExtra("type", type)
            it.putExtra("widget", isFromWidget)
        }
    }

}
