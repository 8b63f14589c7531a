/*
 * Opens HomepageBottomSheetVerticalListingDialog with a list of services and a title, and forwards
 * the tapped row index to a caller callback. showDialog puts the beans and title into the dialog
 * arguments, registers a one-shot result listener on the activity's FragmentManager, and then
 * shows the dialog on that same manager.
 */
package my.com.dorrevia.home.dialogs.consolidate

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.home.bean.ServiceBean

class HomeBottomSheetVerticalDialogExecutor(
    private val context: FragmentActivity,
    private val beans: ArrayList<ServiceBean>,
    private val dialogTag: String,
    private val title: String,
) {

    /**
     * The listener is tied to the activity's lifecycle, and setting it replaces any earlier
     * listener for the same key. It removes itself after the first result, so each showDialog call
     * delivers at most one click.
     */
    private fun initFm(
        context: FragmentActivity,
        itemClickedAction: ((Int) -> Unit)? = null,
    ): FragmentManager {
        val fm = context.supportFragmentManager
        fm.setFragmentResultListener(
            HOME_PAGE_BOTTOM_SHEET_REQUEST_KEY, context
        ) { _, bundle ->
            val result = bundle.getInt(HOME_PAGE_BOTTOM_SHEET_ITEM_CLICK)
            itemClickedAction?.invoke(result)
            fm.clearFragmentResultListener(HOME_PAGE_BOTTOM_SHEET_REQUEST_KEY)
        }
        return fm
    }

    /**
     * show view vertical bottom sheet based on put beans to pop up
     * */
    fun showDialog(itemClickedAction: ((Int) -> Unit)? = null) {
        HomepageBottomSheetVerticalListingDialog().apply {
            val bundle = Bundle().apply {
                putSerializable(HOME_PAGE_BOTTOM_SHEET_SERVICE_BEAN_KEY, beans)
                // The title is stored as a Serializable String; the dialog's getString still reads
                // it because the stored value is a String.
                putSerializable(HOME_PAGE_BOTTOM_SHEET_TITLE_KEY, title)
            }
            arguments = bundle
        }.show(initFm(context, itemClickedAction), dialogTag)
    }
}
