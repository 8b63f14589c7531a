/*
 * Confirmation dialog for deleting a favourite. Its primary button posts a Bundle holding
 * EXTRA_DELETE_KEY set to true under REQUEST_KEY to the parent fragment manager, then dismisses.
 * The secondary button dismisses without posting anything.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import android.os.Bundle
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class DeleteConfirmationDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.fund_favourite_delete
    override val i18n: ICommonImageTipsDialogI18n = DeleteI18n()
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle().apply {
                putBoolean(EXTRA_DELETE_KEY, true)
            }
        )
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        this.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Same string as FavouriteFullDialog.EXTRA_KEY; the two results are told apart by their
         * request keys.
         */
        internal const val EXTRA_DELETE_KEY = "EXTRA_KEY"
        /**
         * Same string as InvalidDuitNowDialog.REQUEST_KEY; of the two, only this dialog posts a
         * result under it.
         */
        internal const val REQUEST_KEY = "REQUEST_KEY"
    }
}
