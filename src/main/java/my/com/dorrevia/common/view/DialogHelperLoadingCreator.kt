/*
 * Builds the loading dialog through DialogHelper.showProgress with a translated loading message,
 * passing on the cancel flag and cancel listener given to the constructor; LoadingController calls
 * create whenever it needs a new loading dialog.
 */
package my.com.dorrevia.common.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.dialog.DialogHelper
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R

/**
 * 基于 DialogHelper 创建 Loading 弹窗
 */
class DialogHelperLoadingCreator(
    private val cancelable: Boolean = true,
    private val cancelListener: DialogInterface.OnCancelListener? = null
) : LoadingCreator {

    override fun create(context: Context): Dialog {
        return DialogHelper.showProgress(context, translate("base.network.loading", R.string.loading_text),
            cancelable, cancelListener)
    }
}
