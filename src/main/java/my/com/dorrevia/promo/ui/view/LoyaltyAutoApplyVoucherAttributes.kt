package my.com.dorrevia.promo.ui.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import java.io.Serializable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.buildAnnotatedStringWithColoredText
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.promo.ui.i18n.ILoyaltyAutoApplyVoucherI18n
import my.com.dorrevia.promo.ui.i18n.LoyaltyAutoApplyVoucherI18n

/*
this class is used to store and manage the attributes of a LoyaltyAutoApplyVoucher.
 Properties:
    voucherIcon - The icon for the voucher.
    pointCost - The cost of the voucher in points.
    merchantName - The name of the merchant associated with the voucher.
    certificateId - The ID of the voucher certificate.
    redeemAwardedValue - The awarded value of the voucher.
    unit - The unit of the awarded value.
    amount - The amount information for the voucher.
    i18n - The internationalization settings for the loyalty auto-apply voucher.
    onBannerClick - A lambda function to be executed when the banner is clicked.
*/
class LoyaltyAutoApplyVoucherAttributes(
    val voucherIcon: String?,
    val pointCost: String?,
    val merchantName: String?,
    val certificateId: String?,
    val redeemAwardedValue: String?,
    val unit: String?,
    val amount: MoneyView?,
    val i18n: ILoyaltyAutoApplyVoucherI18n = LoyaltyAutoApplyVoucherI18n(),
    var onBannerClick: (() -> Unit)? = null,
) : Serializable {

    companion object {
        // The currency value for the voucher.
        const val CURRENCY = "currency"

        // The percentage value for the voucher.
        const val PERCENTAGE = "percentage"

        // The default icon to be shown when the voucher icon is not available.
        val DEFAULT_VOUCHER_ICON = R.drawable.ic_auto_apply_voucher_default
    }

    // The text for the voucher award. It is determined by the unit and the awarded value.
    val awardText by lazy {
        // Unit must equal CURRENCY or PERCENTAGE exactly. Any other value, including null, gives
        // null, which forces isShowDefault to true. For example, unit "currency" with value "5"
        // gives "RM5 off", and "percentage" with "10" gives "10% off".
        when (unit) {
            CURRENCY -> "RM$redeemAwardedValue off"
            PERCENTAGE -> "$redeemAwardedValue% off"
            else -> null
        }
    }

    /*
    Half Card should show only if all these values are not null:
    MerchantName, Amount, PointCost and RedeemedAwardedValue and value
    return true for default halfCard; return false to switch to normal ones
     */
    val isShowDefault by lazy {
        // True when any of the merchant name, amount cent, amount currency, point cost, awarded
        // value or award text is missing or empty. It is false only when all are present. Being
        // lazy, it is computed once, on first access.
        !(!merchantName.isNullOrEmpty() &&
            amount?.cent != null && amount?.currency != null &&
            !pointCost.isNullOrEmpty() &&
            !redeemAwardedValue.isNullOrEmpty() && awardText != null)
    }

    /**
     * return AnnotatedString of the left tips
     */
    private fun getAnnotatedStringTips(
        copyWritingText: String,
        color: Color,
    ): AnnotatedString {
        // Only reached when isShowDefault is false, which guarantees amount, its cent and
        // currency, and pointCost are non-null here. The currency is prefixed to the dollar value
        // converted from cents.
        val showAmount = amount?.currency +
            TngMoneyUtils.formatDisplay(
                TngMoneyUtils.convertCentToDollar(
                    amount?.cent.toString(),
                ),
            )
        val showPoint = TngMoneyUtils.formatDisplayInteger(pointCost)
        val builder = TNGLangPlaceHolderBuilder()
        // Placeholders are filled in insertion order, so the amount must come before the points to
        // match the copywriting text.
        builder.addPlaceHolderText(showAmount)
        builder.addPlaceHolderText(showPoint)
        // Only the amount substring is coloured; the point text keeps the default colour.
        return builder.build(copyWritingText).buildAnnotatedStringWithColoredText(showAmount, color)
    }

    /**
     * Generate the copywriting string for the tips based on the i18n model
     * and the specified text color [getTipsCopyWriting]
     * @param i18n Auto Apply Voucher Internationalization model.
     * @param color Color for color the featured text.
     * @return AnnotatedString of the text.
     */
    fun getTipsCopyWriting(
        i18n: ILoyaltyAutoApplyVoucherI18n,
        color: Color,
    ): AnnotatedString {
        // The default tip is plain text with no placeholders or colouring, because the values it
        // would need may be absent.
        if (isShowDefault) {
            return buildAnnotatedString {
                append(i18n.autoApplyVoucherDefaultTips)
            }
        }
        return getAnnotatedStringTips(i18n.autoApplyVoucherTips, color)
    }
}
