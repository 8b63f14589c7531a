/*
 * Dialog shown for a full favourite list. The primary (manage) button posts EXTRA_KEY set to true
 * under this class's REQUEST_KEY to the parent fragment manager and dismisses. The secondary
 * (cancel) button only dismisses.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import android.os.Bundle
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class FavouriteFullDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.fund_favourite_full_alert
    override val i18n: ICommonImageTipsDialogI18n = FullI18n()
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle().apply { putBoolean(EXTRA_KEY, true) }
        )
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        this.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Prefixed with the class name, so a listener for this key never receives
         * DeleteConfirmationDialog's results.
         */
        internal const val REQUEST_KEY = "FavouriteFullDialog_REQUEST_KEY"
        internal const val EXTRA_KEY = "EXTRA_KEY"
    }
}
