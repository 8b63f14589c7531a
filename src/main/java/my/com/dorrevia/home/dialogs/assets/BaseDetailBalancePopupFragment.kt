/*
 * Base bottom-sheet fragment for balance details. setData normalises the account bean and then has
 * the subclass redraw through refreshUiData, while onStart limits the sheet's height. Subclasses
 * implement refreshUiData and read the protected bean, and callers may set listener.
 */
package my.com.dorrevia.home.dialogs.assets

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.dialogs.assets.bean.DetailBalanceAccountBeanOld

abstract class BaseDetailBalancePopupFragment() : BaseMvpBottomSheetDialogFragment() {
    var listener: DetailBalanceListener? = null
    protected var bean: DetailBalanceAccountBeanOld? = null

    // Caps the bottom sheet at 76% of the screen height
    private fun setMaxHeight() {
        val dialog = dialog
        // Does nothing unless the dialog is a BottomSheetDialog that contains the Material
        // design_bottom_sheet view.
        val bottomSheetDialog = if (dialog is BottomSheetDialog) dialog else return
        val view = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            val behavior = BottomSheetBehavior.from(view)
            val maxHeight =
                (TngDensityUtil.getScreenHeight() * 0.76).toInt()
            // Waits for the first layout so that view.height is measured, then removes itself so
            // it runs once per onStart. Example: a 2000 px screen gives maxHeight 1520. A 1800 px
            // sheet is shrunk to 1520 and peeks at 1520, while a 1000 px sheet keeps its height
            // and peeks at 1000, so either one opens fully shown.
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.height > maxHeight) {
                        val layoutParams = view.layoutParams
                        layoutParams.height = maxHeight
                        view.layoutParams = layoutParams
                        view.requestLayout()
                    }
                    behavior.peekHeight = view.height.coerceAtMost(maxHeight)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        setMaxHeight();
    }

    protected abstract fun refreshUiData();

    fun setData(bean: DetailBalanceAccountBeanOld) {
        this.bean = bean
        if (bean != null) {
            // Normalises the bean in place, so the caller's object changes too, before
            // refreshUiData reads it; a null goplusYield becomes "0.00".
            bean.apply {
                totalBalance = toValidString(totalBalance)
                walletBalance = toValidString(walletBalance)
                goplusBalance = toValidString(goplusBalance)
                goCreditBalance = toValidString(goCreditBalance)
                dailyReturn = toValidString(dailyReturn)
                goplusBonusReturn = toValidString(goplusBonusReturn)
                goplusYield = goplusYield ?: "0.00"
                transferableBalance = toValidString(transferableBalance)
                currentCampaignInterestRate = toValidString(currentCampaignInterestRate)
            }
        }
        refreshUiData()
    }
}
