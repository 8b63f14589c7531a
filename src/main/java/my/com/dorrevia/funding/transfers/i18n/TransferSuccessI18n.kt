/*
 * Gives translated labels for a transfer result screen.
 */
package my.com.dorrevia.funding.transfers.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class TransferSuccessI18n {

    fun getConvertAmountLabel(): String {
        return translate(
            "transfer.result.convertAmount",
            R.string.fund_transfer_result_convert_amount
        )
    }

    /**
     * Translates the label first, then TNGLangPlaceHolderBuilder, built with feeRate, fills the
     * placeholder in the translated text.
     */
    fun getAdminFeeLabel(feeRate: String): String {
        return translate(
            "transfer.result.adminFee",
            R.string.fund_reload_admin_fee_label
        ).let { traslation ->
            TNGLangPlaceHolderBuilder(feeRate)
                .build(traslation)
        }
    }

}
