/*
 * Supplies the texts for a merchant error dialog by picking one of three text sets from the
 * inherited error state: weak connection, rate limit, or generic server error for every other
 * state. Each set then picks its translation keys and fallback string resources by whether the
 * dialog is full screen.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 0)
class MmpMerchantCommonErrorDialog : CommonErrorDialog() {

    /**
     * Built once, on first read and without thread safety, so errorState and isFullScreen are
     * captured at that moment. Changing them later keeps the old text set.
     */
    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        when (errorState) {
            GeneralErrorState.ConnectionWeak -> NetworkWeakI18n(isFullScreen)
            GeneralErrorState.RateLimit -> RateLimitI18n(isFullScreen)
            else -> CommonServerErrorI18n(isFullScreen)
        }
    }

    /**
     * Full screen uses the merchant generic keys with a Close button. Otherwise it uses the
     * share-error keys with an OK button.
     */
    private class CommonServerErrorI18n(private val isFullScreen: Boolean = true) :
        ICommonImageTipsDialogI18n {
        override val title: String
            get() = if (isFullScreen) translate(
                "mmp.merchant.error.generic.title",
                R.string.mmp_merchant_full_screen_unknown_error_title
            ) else translate(
                "mmp.details.share.error.title",
                R.string.mmp_merchant_unknown_error_title
            )
        override val content: String
            get() = if (isFullScreen) translate(
                "mmp.merchant.error.generic.body",
                R.string.mmp_merchant_full_screen_unknown_error_body
            ) else translate(
                "mmp.details.share.error.body",
                R.string.mmp_merchant_unknown_error_body
            )
        override val primaryBtnText: String
            get() = if (isFullScreen) translate(
                "mmp.merchant.error.close",
                R.string.common_btn_close
            ) else translate("mmp.details.share.error.cta", R.string.common_btn_ok)
    }

    private class NetworkWeakI18n(isFullScreen: Boolean = true) :
        my.com.dorrevia.common.dialogs.generalerrordialog.multilang.NetworkWeakI18n(isFullScreen) {
        /**
         * isFullScreen here is the inherited property, since the constructor parameter is only
         * passed up. When not full screen, the key is the close key but the fallback is the
         * connection negative text.
         */
        override val primaryBtnText: CharSequence
            get() = if (isFullScreen) translate(
                "mmp.merchant.error.try_again",
                R.string.common_btn_try_again
            ) else translate(
                "mmp.merchant.error.close",
                my.com.dorrevia.uikit_v2.R.string.error_screen_connection_negative_cta
            )
        /**
         * Full screen adds a Close second button. Otherwise this is null.
         */
        override val secondaryBtnText: CharSequence?
            get() = if (isFullScreen) translate(
                "base.network.weak.alert.close",
                R.string.common_btn_close
            )
            else null
    }

    /**
     * Both layouts share one translation key. Only the fallback resource differs: Close for full
     * screen and OK otherwise.
     */
    private class RateLimitI18n(private val isFullScreen: Boolean = true) :
        my.com.dorrevia.common.dialogs.generalerrordialog.multilang.RateLimitI18n() {
        override val primaryBtnText: CharSequence
            get() = translate(
                "mmp.merchant.error.close", if (isFullScreen) {
                    R.string.common_btn_close
                } else {
                    R.string.common_btn_ok
                }
            )
    }
}
