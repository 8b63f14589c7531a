/*
 * Maps a top-up pay query response to a pending, success or failure result model, keyed on the
 * processing status. A success result carries card, banner, amount and fee breakdown data. Any
 * status that is not recognised, including a missing one, becomes a generic failure. The
 * international admin fee flag must be set before each convert call, because it is cleared after
 * every conversion.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.data

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.model.isCreditCard
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryResult
import my.com.dorrevia.funding.reload.homeentry.result.converter.IResultConverter
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.model.BankCardModel
import my.com.dorrevia.funding.reload.homeentry.result.model.BreakdownModel
import my.com.dorrevia.funding.reload.homeentry.result.model.IntlCardReloadInfo

class TopUpPayQueryResultConverter : IResultConverter<TopUpPayQueryResult> {

    /**
     * When true, the next success breakdown includes international card info. The flag is reset to
     * false after every convert call.
     */
    var isRequireIntlAdminFee: Boolean = false

    override fun convert(source: TopUpPayQueryResult): AbsResultModel {
        return doConvert(source.attributes, source).also { isRequireIntlAdminFee = false }
    }

    private fun doConvert(attributes: TopUpPayQueryResult.Attributes?, source: TopUpPayQueryResult): AbsResultModel {
        // Null attributes or an unrecognised status skip every branch and fall through to the
        // generic failure below.
        when(attributes?.processingStatus) {
            "processing" -> return AbsResultModel.PendingModel
            "success" -> {
                val channel = attributes.channels?.firstOrNull()
                // Net banking results carry no "my card" flag
                val useTopUpPay = if (channel?.payToolType == "NET_BANKING") null else !attributes.useTopupPay
                val charged = attributes.chargeAmount?.cent?.toLong()?.let { TngAmount.cent(it.toInt()) }
                val payAmount = channel?.payAmount?.cent?.let { TngAmount.cent(it.toInt()) }

                // A breakdown is built only when both the charged amount and the channel pay
                // amount exist; otherwise it is null.
                val bkDPay = if (charged != null && payAmount != null) {
                    val rate = attributes.adminFeeRate
                    val intlCard = if (isRequireIntlAdminFee) {
                        IntlCardReloadInfo(
                            isCreditCard = channel?.isCreditCard == true
                        )
                    } else {
                        null
                    }
                    BreakdownModel(
                        topUpAmount = payAmount,
                        adminFeeAmount = charged,
                        adminFeeRate = rate,
                        intlCard = intlCard,
                        amexAdminFee = null
                    )
                } else {
                    null
                }

                return AbsResultModel.SuccessModel(
                    bankCardModel = convertBankCardModel(attributes),
                    isShowPpuBanner = useTopUpPay,
                    currency = channel?.payAmount?.currency.toValidString(),
                    amount = channel?.payAmount?.amount.toValidString(),
                    isFromQuickPayment = channel?.topupPay ?: false,
                    breakdownModel = bkDPay
                )
            }
            "fail" -> {
                val errorTitle = attributes.errorTitle
                val errorMsg = attributes.errorMessage
                val cardModel = convertBankCardModel(attributes)
                return AbsResultModel.FailureModel(
                    errorMsg = errorMsg,
                    title = errorTitle,
                    bankCardModel = cardModel
                )
            }
        }
        // Only successful responses with an unknown status are logged. For example, success is
        // true and the status is "expired": this is logged and returns a failure with a null
        // message.
        if (source.success) {
            LogUtils.e(IllegalStateException("unknown state $attributes"), true)
        }
        return AbsResultModel.FailureModel(errorMsg = null)
    }

    /**
     * Returns null when attributes are null, when there are no channels, or when bindCardResult is
     * false. Only the first channel is used.
     */
    private fun convertBankCardModel(source: TopUpPayQueryResult.Attributes?): BankCardModel? {
        return if (source == null) {
            null
        } else {
            source.channels?.firstOrNull()?.let { channel ->
                if (!source.bindCardResult) {
                    // This return exits convertBankCardModel itself, not just the let block.
                    return null
                } else {
                    BankCardModel(
                        icon = channel.getCardIconRes(),
                        cardNo = channel.getMaskCardNum(channel.name),
                        showQuickPayment = channel.topupPay
                    )
                }
            }
        }
    }
}
