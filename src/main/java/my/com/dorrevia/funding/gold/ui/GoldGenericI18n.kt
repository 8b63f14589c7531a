/*
 * Generic error dialog texts used by GoldGenericErrorDialog for error states it does not hand back
 * to the base dialog.
 */
package my.com.dorrevia.funding.gold.ui

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.R

@StabilityInferred(1)
class GoldGenericI18n : ICommonImageTipsDialogI18n {

    /**
     * The resources come from the uikit_v2 module and are shared generic error strings.
     */
    override val title: CharSequence get() = translate("error_screen.generic.title", R.string.error_screen_generic_title)

    override val content: CharSequence get() = translate("error_screen.generic.body", R.string.error_screen_generic_body)

    override val primaryBtnText: CharSequence get() = translate("error_screen.generic.cta", R.string.error_screen_generic_cta)

}
