/*
 * Variant of the invalid DuitNow dialog for favourites, whose primary button reports to the parent
 * fragment before the dialog closes.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import android.os.Bundle
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class InvalidDuitNowFavouriteDialog : InvalidDuitNowDialog() {

    override val i18n: ICommonImageTipsDialogI18n = InvalidFavouritei18n()

    override fun onPrimaryBtnClick() {
        //把处理结果传递给父页面
        val result = Bundle().apply {
            putBoolean("EXTRA_KEY", true)
        }
        // Listeners registered on the parent fragment manager under REQUEST_KEY receive the
        // boolean; the secondary button closes without sending any result.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        dismissAllowingStateLoss()
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY"
    }
}
