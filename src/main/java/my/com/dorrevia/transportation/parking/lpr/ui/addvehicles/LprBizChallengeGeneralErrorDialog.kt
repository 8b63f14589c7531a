/*
 * Shows a non-cancelable error dialog for a general business-challenge failure, with a fixed
 * image, a generic title and the common error text, where the single OK button dismisses it with
 * state loss allowed.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate

internal class LprBizChallengeGeneralErrorDialog : BaseLprErrorDialog() {
    override val tracker: AbsImageTipsDialogTracker? = null

    override fun isCancelable(): Boolean = false

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val imageRes: Int = R.drawable.common_img_contingency

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override val layoutMode: Int
        get() = currentLayoutMode

    /**
     * Strings are resolved in getters each time they are read; the title uses a translation key
     * with a string resource fallback.
     */
    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate("error_screen.generic.title", R.string.common_something_went_wrong)

        override val content: String
            get() = CommonMultiLangProvider().uapCommonErrorMsg

        override val primaryBtnText: String
            get() = CommonMultiLangProvider().commonOk
    }
}
