/*
 * Maps an ABL pay query response to the reload result screen model by its reloadStatus. Success
 * builds a SuccessModel with the amount converted from cents and the PPU banner off. Pending and
 * risk statuses map to fixed models, and failure carries the error text. Both success and failure
 * reuse convertBankCardModel for an optional masked card row.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.model

import javax.inject.Inject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.model.getCardIconResByCardBrand
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryResponse
import my.com.dorrevia.funding.reload.homeentry.result.converter.IResultConverter
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.model.BankCardModel

class AblPayQueryResultConverter @Inject constructor() :
    IResultConverter<AblPayQueryResponse> {

    private fun convertBankCardModel(source: AblPayQueryResponse): BankCardModel? {
        val cardNo = source.cardInfo?.cardNo.toValidString()
        val cardBrand = source.cardInfo?.cardBrand.toValidString()
        val reloadType = source.reloadInfo?.reloadType
        // Both card fields must be non-empty, and only card reload types SC and CC get a card
        // row.
        if (cardNo.isNotEmpty() && cardBrand.isNotEmpty() &&
            (reloadType == "SC" || reloadType == "CC")
        ) {
            // Keeps the last four digits, e.g. 1234567812345678 gives 5678; a number of four or
            // fewer characters is shown whole.
            val lastFourCardNo = if (cardNo.length > 4) cardNo.substring(cardNo.length - 4) else cardNo
            val imgRes = getCardIconResByCardBrand(cardBrand)
            // The fixed masked groups precede the digits; the last argument is false for every
            // card built here.
            return BankCardModel(imgRes, "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 $lastFourCardNo", false)
        }
        return null
    }

    private fun convertSuccess(source: AblPayQueryResponse): AbsResultModel.SuccessModel {
        // The response amount is in cents; TngMoneyUtils turns it into the dollar-unit string
        // shown with RM.
        val amount = TngMoneyUtils.convertCentToDollar(source.reloadInfo?.amount.toString())
        return AbsResultModel.SuccessModel(
            bankCardModel = convertBankCardModel(source),
            isShowPpuBanner = false,
            currency = "RM",
            amount = amount,
            isFromQuickPayment = false
        )
    }

    override fun convert(source: AblPayQueryResponse): AbsResultModel {
        when (source.reloadInfo?.reloadStatus) {
            "PAYMENT_SUCCESS" -> {
                return convertSuccess(source)
            }
            // Still-processing reloads get the shared pending model.
            ABL_RELOAD_PENDING -> {
                return AbsResultModel.PendingModel
            }
            "RISKED_FAILED" -> {
                return AbsResultModel.RiskRejectModel("reload")
            }
            "PAYMENT_FAILED" -> {
                return AbsResultModel.FailureModel(
                        source.reloadInfo?.errorDesc?:null,
                        null,
                        convertBankCardModel(source)
                )
            }
            else -> {
                // Unknown statuses are logged as errors but shown as pending rather than failing
                // the screen.
                LogUtils.e(IllegalArgumentException("unknown reloadStatus ${source.reloadInfo?.reloadStatus}"))
                return AbsResultModel.PendingModel
            }
        }
    }
}
