/*
 * A dialog that gives callers its layout's container view to fill, optionally removing earlier
 * children first, then makes the container visible.
 */
package my.com.dorrevia.home.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import my.com.dorrevia.home.R

class ConsolidatedDialogImpl(context: Context, themeResId: Int) : Dialog(context, themeResId), IConsolidatedDialog {

    /**
     * Found on first use and never looked up again, so the dialog's content view must be set
     * before either method is first called.
     */
    private val container: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.container)
    }

    override fun addCustomizedViewInContainer(block: (ViewGroup) -> Unit, emptyContainer: Boolean) {
        if (emptyContainer) {
            if (container.childCount != 0) {
                container.removeAllViews()
            }
        }
        block.invoke(container)
        container.visibility = View.VISIBLE
    }

    override fun clearCustomView() {
        container.removeAllViews()
    }

}
