/*
 * Builds all of the decommission screen's copy once, at construction. Each text comes from
 * translate with a key and a fallback string resource, and isPostDecom picks the pre or post title
 * and body. The body is handed, with the formatted date, to getAnnotatedMultilingualBoldDate,
 * which produces the annotated text.
 */
package my.com.dorrevia.update.os_decom

import androidx.compose.ui.text.AnnotatedString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The decommission screen's copy, before or after the decommission date; the body names the
 * date (in DECOM_FORMAT_TIMEZONE) in bold.
 */
class DecomI18n(isPostDecom: Boolean, postDecomDate: Long) : IDecomI18n {
    override val title: String = if (isPostDecom) {
        translate("decom.post.title", R.string.android_os_post_decom_title)
    } else {
        translate("decom.pre.title", R.string.android_os_pre_decom_title)
    }

    override val desc: AnnotatedString = AndroidOsDecomUtil.getAnnotatedMultilingualBoldDate(
        SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).apply {
            // English month names and a fixed zone make the date read the same on every device:
            // day without a leading zero, short month name, four-digit year.
            timeZone = TimeZone.getTimeZone(AndroidOsDecomUtil.DECOM_FORMAT_TIMEZONE)
        }.format(Date(postDecomDate)),
        if (isPostDecom) {
            translate("decom.post.body", R.string.android_os_post_decom_desc)
        } else {
            translate("decom.pre.body", R.string.android_os_pre_decom_desc)
        }
    )

    /**
     * The two buttons use the same copy before and after the decommission date.
     */
    override val ctaOk: String = translate("decom.cta.ok", R.string.android_os_decom_cta_ok)

    override val ctaLearnMore: String = translate("decom.cta.learnmore", R.string.android_os_decom_cta_learn_more)
}

/** The pre-decommission copy for the screen's preview. */
class PreDecomI18nPreview : IDecomI18n by DecomI18n(false, AndroidOsDecomUtil.POST_DECOM_DATE)
