/*
 * Dialog telling the user that passkey removal failed. It shows the same error image and layout
 * mode as the confirm dialog, with texts and tracking from PasskeyRemoveFailedI18n and
 * PasskeyRemoveFailedTracker. Only the primary button is overridden here, to dismiss, and the
 * secondary button keeps the base behaviour.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R

class PasskeyRemoveFailedDialog : BaseImageTipsDialog(){

    private val failedI18n: ICommonImageTipsDialogI18n = PasskeyRemoveFailedI18n()

    private val failedTracker: AbsImageTipsDialogTracker = PasskeyRemoveFailedTracker(this)

    override val imageRes: Int get() {
        return R.drawable.user_passkey_visual_error
    }

    override val layoutMode: Int get() {
        return 1
    }

    override val i18n: ICommonImageTipsDialogI18n get() {
        return failedI18n
    }

    override val tracker: AbsImageTipsDialogTracker get() {
        return failedTracker
    }

    override fun onPrimaryBtnClick() {
        dismiss()
    }
}
