package my.com.dorrevia.common.view.chatbot.upload

import android.app.Dialog
import android.content.Context
import my.com.dorrevia.common.view.DialogHelperLoadingCreator

/**
 * One loading dialog for the upload flows: showLoading puts it up over the given context (closing
 * one still open), hideLoading takes it down.
 */
object LoadingHelper {
    private var dialog: Dialog? = null

    @JvmStatic
    fun showLoading(context: Context) {
        hideLoading()
        dialog = DialogHelperLoadingCreator(cancelable = false).create(context).also {
            if (!it.isShowing) it.show()
        }
    }

    @JvmStatic
    fun hideLoading() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
