/*
 * Bottom sheet that explains the reload PIN amount limit; it supplies only a translated title and
 * message to BaseInfoBottomSheetDialog.
 */
package my.com.dorrevia.funding.reload.softpin.view

import my.com.dorrevia.common.dialogs.BaseInfoBottomSheetDialog
import my.com.dorrevia.common.dialogs.InfoBottomSheetI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class ReloadPinLimitDrawer : BaseInfoBottomSheetDialog() {
    /**
     * Both functions translate on each call, so the text follows the current language.
     */
    override val i18n: InfoBottomSheetI18n = object : InfoBottomSheetI18n {
        override fun message(): CharSequence {
            return translate(
                "reload_pin.label.amount_limit",
                R.string.fund_reload_pin_limit_drawer_msg
            )
        }

        override fun title(): CharSequence {
            return translate(
                "reload.pin.limit.drawer.title",
                R.string.fund_reload_pin_limit_drawer_title
            )
        }

    }

}
