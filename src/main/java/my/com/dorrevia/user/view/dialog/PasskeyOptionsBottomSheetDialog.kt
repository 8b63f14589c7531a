package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.BaseInfoBottomSheetDialog
import my.com.dorrevia.common.dialogs.InfoBottomSheetI18n

/**
 * Info bottom sheet whose text comes from PasskeyInfoBottomSheetI18n.
 */
class PasskeyOptionsBottomSheetDialog : BaseInfoBottomSheetDialog() {
    /**
     * A new texts object is built on each read.
     */
    override val i18n: InfoBottomSheetI18n get() {
        return PasskeyInfoBottomSheetI18n()
    }
}
