/*
 * Provides the risk-rejection screen's texts. The message is built from a copy key with a local
 * string resource passed alongside it, then turned into a span that opens a web page when tapped.
 * The other texts come from translate, and the secondary button keeps the interface default. It
 * holds the dialog so it can reach the context and activity when the texts are read.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.view.View
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

/**
 * The dialog must be attached before content is read, because requireContext throws
 * IllegalStateException otherwise.
 */
class SendVoucherRiskI8N(val sendVoucherImageRiskDialog: SendVoucherImageRiskDialog) :
    ICommonImageTipsDialogI18n {

    override val content: CharSequence get() {
        val context = sendVoucherImageRiskDialog.requireContext()
        // Resolves the resource string locally and passes it to getCopyWritingString along with
        // the copy key.
        val riskError = sendVoucherImageRiskDialog.requireContext().getString(R.string.transfer_voucher_gifting_result_message_risk_error)
        val risk = TNGLanguageStoreManager.getCopyWritingString(
            "transfer.voucher_gifting.result.message_riskerror",
            riskError)
        //设置点击跳转
        return TNGLanguageStoreManager.setLanguageSpanString(
            context,
            risk,
            object : SpanStringUtils.Listener() {
                // Passes the dialog's activity as is, which is null if the fragment has detached
                // by the time the span is tapped.
                override fun onSpanClick(view: View) {
                    WebViewMicroApp.start(
                        sendVoucherImageRiskDialog.activity,
                        url,
                        null
                    )
                }
            })
    }

    /**
     * Re-evaluated on each read, like the other getters here.
     */
    override val primaryBtnText: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.btn_riskerror",
            R.string.transfer_voucher_gifting_result_btn_risk_error
        )
    }

    /**
     * Defers to the interface's default secondary text unchanged.
     */
    override val secondaryBtnText: CharSequence? get() {
        return super.secondaryBtnText
    }

    /**
     * Keys here use the lowercase riskerror suffix, unlike the camel-case suffixes in the other
     * text classes.
     */
    override val title: CharSequence get() {
        return translate(
            "transfer.voucher_gifting.result.title_riskerror",
            R.string.transfer_voucher_gifting_result_title_risk_error
        )
    }
}
