package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.BaseInfoBottomSheetDialog
import my.com.dorrevia.common.dialogs.InfoBottomSheetI18n

/**
 * Only supplies passkey texts; layout and behaviour come from BaseInfoBottomSheetDialog.
 */
class PasskeyOptionsBottomSheetDialog : BaseInfoBottomSheetDialog() {
    override fun getI18n(): InfoBottomSheetI18n {
        return PasskeyInfoBottomSheetI18n()
    }
}
