/*
 * Maps card brand codes to drawable icons and formats card numbers so that only the last four
 * characters follow a masked prefix. Icon lookups for CardBinInfo, PaymentToken and FundChannels
 * all go through getCardIconResByCardBrand, which expects "MASTERCARD". PaymentCardInfoBean has
 * its own mapping, which expects "MASTER". In both mappings an unknown or null brand gets the Visa
 * icon. Every masking helper feeds getMaskedCardNum with a different prefix.
 */
package my.com.dorrevia.funding.model

import androidx.annotation.DrawableRes

import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean
import my.com.dorrevia.funding.reload.CardRecognizeResult
import my.com.dorrevia.funding.reload.autoreload.model.PaymentToken

@DrawableRes
fun PaymentCardInfoBean.getCardIcon(): Int {
    return when (this.instCode) {
        "VISA" -> R.drawable.visa
        "MASTER" -> my.com.dorrevia.ewallet.library.ui.R.drawable.kit_master_logo_square
        "AMEX" -> R.drawable.fund_ic_amex
        else -> {
            // A null or unrecognised instCode also lands here and shows the Visa icon.
            R.drawable.visa
        }
    }
}

fun CardRecognizeResult.Attributes.CardBinInfo.getCardIconRes(): Int {
    return getCardIconResByCardBrand(payBrand)
}

@DrawableRes
fun getCardIconResByCardBrand(cardBrand: String?): Int {
    return when (cardBrand) {
        "VISA" -> R.drawable.visa
        "MASTERCARD" -> my.com.dorrevia.ewallet.library.ui.R.drawable.kit_master_logo_square
        "AMEX" -> R.drawable.fund_ic_amex
        else -> {
            R.drawable.visa
        }
    }
}

fun PaymentCardInfoBean.getCardNumberNotMasked(): String {
    // For "411122******4444" this yields "4444". A null maskedCardNo passes null on to
    // toValidString.
    return toValidString(this.maskedCardNo?.takeLast(4))
}

fun FundChannels.getMaskCardNum(cardNumber: String?): String {
    return getMaskCardNumByCardBrand(this.payBrand, cardNumber)
}

fun getMaskCardNumAsterisk(cardNumber: String?): String {
    return getMaskedCardNum("**** **** **** ", cardNumber)
}

fun getMaskCardNumByCardBrand(cardBrand: String?, cardNumber: String?): String {
    return getMaskedCardNum("•••• •••• •••• ", cardNumber)
}

/**
 * "4111222233334444" with the bullet prefix gives "•••• •••• •••• 4444". A number shorter than
 * four characters is kept whole.
 */
private fun getMaskedCardNum(subTitle: String, cardNumber: String?): String {
    return subTitle + toValidString(cardNumber?.takeLast(4))
}

fun getRecentByCardBrand(prefixTitle: String, cardNumber: String?): String {
    // prefixTitle "Visa" and "4111222233334444" give "Visa **** **** **** 4444".
    return getMaskedCardNum("${prefixTitle} **** **** **** ", cardNumber)
}

fun CardRecognizeResult.Attributes.CardBinInfo.isCreditCard(): Boolean {
    // An exact, case-sensitive match, so any other spelling counts as not credit.
    return cardType == "CREDIT_CARD"
}

/**
 * 根据卡类型获取银行logo
 */
@DrawableRes
fun PaymentToken.getCardIconRes(): Int {
    // cardType is passed as the brand here, so only "VISA", "MASTERCARD" and "AMEX" get their own
    // icons.
    return getCardIconResByCardBrand(cardType)
}

fun PaymentToken.getMaskCardNum(): String {
    return getMaskCardNumByCardBrand(cardType, ccNo)
}

@DrawableRes
fun FundChannels.getCardIconRes(): Int {
    return getCardIconResByCardBrand(payBrand)
}
