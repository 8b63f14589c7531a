/*
 * Confirmation dialog shown before a passkey is removed. It uses the fixed texts and tracker
 * objects created with the dialog, and the error image. Cancel dismisses the dialog. Confirm runs
 * the base secondary handling and then notifies the listener, which performs the removal.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Build
import androidx.annotation.RequiresApi
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R

/**
 * Lint requires callers to guard this for API 28 (Android P) or higher.
 */
@RequiresApi(Build.VERSION_CODES.P)
class PasskeyRemoveConfirmDialog : BaseImageTipsDialog(){

    private val confirmI18n: ICommonImageTipsDialogI18n = PassKeyRemoveConfirmI18n()

    /**
     * The tracker gets this dialog as its page for event reports.
     */
    private val confirmTracker: AbsImageTipsDialogTracker = PassKeyRemoveConfirmTracker(this)

    override val imageRes: Int get() {
        return R.drawable.user_passkey_visual_error
    }

    override val layoutMode: Int get() {
        return 1
    }

    override val i18n: ICommonImageTipsDialogI18n get() {
        return confirmI18n
    }

    override val tracker: AbsImageTipsDialogTracker get() {
        return confirmTracker
    }

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    /**
     * Set this before showing the dialog. If it is null, confirming skips the removal callback.
     */
    var listener : PassKeyConfirmListener? = null

    override fun onSecondaryBtnClick() {
        // The base handling runs first, and then the listener is notified.
        super.onSecondaryBtnClick()
        listener?.removePasskeyCallBack()
    }
}
