/*
 * Formats the transferable-balance copy for transfer screens and opens the details web page. The
 * balance text comes from one of two places: a translated template filled by
 * TNGLangPlaceHolderBuilder, or the fragment's own copy-writing method, which is given the amount
 * in cents.
 */
package my.com.dorrevia.funding.transfers

import android.app.Activity
import my.com.dorrevia.common.R
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.funding.tntDetailsUrl

object
TransferBalanceHelper {
    @JvmStatic
    fun buildBalanceCopy(fragment: ITransferSubFragment, amount: TngAmount, showAmount: Boolean): String {
        // When the amount is hidden, a fixed dash mask goes into the template in place of the
        // figure.
        val balanceText = if (showAmount) amount.toString() else "----"
        val transferableBalance = translate(
            key = "tnt.common.t.balance",
            default = R.string.common_transferable_wallet_balance
        )
        // The shown or masked balance string is inserted into the translated template, which
        // becomes the returned copy.
        return TNGLangPlaceHolderBuilder(balanceText).build(transferableBalance)
    }

    @JvmStatic
    fun openTntDetails(fragment: ITransferSubFragment, activity: Activity) {
        WebViewMicroApp.start(activity, tntDetailsUrl)
    }

    @JvmStatic
    fun getTransferBalanceCopyWriting(fragment: ITransferSubFragment, userBalance: TngAmount, balanceIsVisible: Boolean = true): String {
        // Passes centValue, so the fragment receives the amount in cents rather than the TngAmount
        // object. balanceIsVisible defaults to true for callers that omit it.
        return fragment.getTransferBalanceCopyWriting(userBalance.centValue, balanceIsVisible)
    }
}
