/*
 * Supplies localized text for the RFID MyTukar screens. Each value is looked up through getString
 * with an I18n that pairs a string key with a bundled string resource. The estimated-value range
 * becomes a single RM amount when both bounds are equal; otherwise both formatted bounds are
 * filled into a placeholder template. The disclaimer message is wrapped in a SpannableString
 * carrying one bullet span over the whole text. Every property is a computed getter, so each read
 * does a fresh lookup and nothing is cached.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.widget.BulletSpanImp
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

private const val RFID_MYTUKAR_ESTIMATED_VALUE_TITLE =
    "rfid.mytukar.estimated_value.title"
private const val RFID_MYTUKAR_ESTIMATED_VALUE_RANGE =
    "rfid.mytukar.estimated_value.amount"

private const val RFID_MYTUKAR_DISCLAIMER_TITLE =
    "rfid.mytukar.disclaimer.title"
private const val RFID_MYTUKAR_DISCLAIMER_MESSAGE =
    "rfid.mytukar.disclaimer.message"

private const val RFID_MYTUKAR_BANNER_CTA_TITLE =
    "rfid.mytukar.banner.cta.title"
private const val RFID_MYTUKAR_BANNER_CTA_LINK =
    "rfid.mytukar.banner.cta.link"

class RfidMyTukarI18n : TransportationI18n(), IRfidMyTukarI18n {
    /**
     * Equality is tested on the raw strings, before formatting. For example, "50" and "50" give
     * "RM" plus the formatted 50, while "50" and "200" take the template branch.
     */
    override fun getEstimatedValueRange(minValue: String?, maxValue: String?): String {
        return if (minValue == maxValue) {
            "RM" + TngMoneyUtils.formatDisplayInteger(minValue)
        } else {
            // The builder takes min first and max second, so the template's placeholders are
            // filled in that order.
            val mLangPlaceHolderBuilder =
                TNGLangPlaceHolderBuilder(TngMoneyUtils.formatDisplayInteger(minValue))
                    .addPlaceHolderText(TngMoneyUtils.formatDisplayInteger(maxValue))
            val range = getString(
                I18n(
                    RFID_MYTUKAR_ESTIMATED_VALUE_RANGE,
                    R.string.transportation_rfid_mytukar_estimated_value_range
                )
            )
            mLangPlaceHolderBuilder.build(range)
        }
    }

    /**
     * Exposes the plain message so it can be read without building spans.
     */
    @get:VisibleForTesting
    val string_disclaimerMessage: String
        get() = getString(
            I18n(
                RFID_MYTUKAR_DISCLAIMER_MESSAGE,
                R.string.transportation_rfid_mytukar_disclaimer_message
            )
        )

    override val disclaimerMessage: SpannableString
        get() {
            // The text is read once into a local, so the span's end index matches the length of
            // the SpannableString built from the same text.
            val disclaimerMessage = string_disclaimerMessage

            print("string is $disclaimerMessage")

            val spannableString = SpannableString(disclaimerMessage)
            // The span runs from 0 to the full length with exclusive bounds, so the whole message
            // is styled as a single bulleted paragraph. The dp values are converted to pixels for
            // the current density before being passed in.
            spannableString.setSpan(
                BulletSpanImp(
                    TngDensityUtil.dp2px(10),
                    Color.BLACK,
                    TngDensityUtil.dp2px(2)
                ),
                0,
                disclaimerMessage.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

    override val bannerCtaTitle: String
        get() = getString(
            I18n(
                RFID_MYTUKAR_BANNER_CTA_TITLE,
                R.string.transportation_rfid_mytukar_cta_title
            )
        )

    override val bannerCtaLink: String
        get() = getString(
            I18n(
                RFID_MYTUKAR_BANNER_CTA_LINK,
                R.string.transportation_rfid_mytukar_cta_link
            )
        )

    override val estimatedValueTitle: String
        get() = getString(
            I18n(
                RFID_MYTUKAR_ESTIMATED_VALUE_TITLE,
                R.string.transportation_rfid_mytukar_estimated_value_title
            )
        )

    override val disclaimerTitle: String
        get() = getString(
            I18n(
                RFID_MYTUKAR_DISCLAIMER_TITLE,
                R.string.transportation_rfid_mytukar_disclaimer_title
            )
        )
}
