/*
 * Shows a small upload dialog with a tinted indeterminate circular spinner and a line reading the
 * localized uploading text followed by a percentage. createUploadProgressDialog builds the dialog
 * and sets the first value. The caller keeps the returned DialogHandle and passes it to
 * updateUploadProgressDialogProgress. That method reopens the dialog if it is hidden and rewrites
 * the same text view. Both methods build the text the same way, so progress should be a bare
 * number: "45" gives "<uploading text> 45%".
 */
package my.com.dorrevia.funding.microlending.upload.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import com.torlador.uikitsdk.view.FontTextView

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R

/**
 * 上传文件的进度弹窗
 */
class UploadProgressDialogHelper {
    companion object {
        /**
         * progress is appended as is, before a "%" sign, so a value that already ends in "%" would
         * show two.
         */
        fun createUploadProgressDialog(context: Activity, progress: String): DialogHandle {
            val inflater = LayoutInflater.from(context)
            val loadingView = inflater.inflate(R.layout.fund_dialog_loading, null)
            val dialog =
                DialogHelper.show(
                    context,
                    loadingView,
                    android.R.color.transparent,
                    false,
                    null,
                    my.com.dorrevia.common.R.dimen.dialog_margin
                )
            // One drawable serves as both the progress and indeterminate drawable, so the spinner
            // looks the same whichever mode the bar is in.
            val titleDrawable = IndeterminateCircularProgressDrawable(context)
            titleDrawable.setTint(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_35B7F2))
            val progressBar = loadingView.findViewById<ProgressBar>(R.id.progressbar)
            progressBar.progressDrawable = titleDrawable
            progressBar.indeterminateDrawable = titleDrawable

            // The window's attributes are read, changed and then assigned back. The width is fixed
            // at 164 dp converted to pixels, and the height wraps the content.
            val params = dialog.window!!.getAttributes()
            params.width = TngDensityUtil.dp2px(164)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = params

            // A transparent window background leaves only the layout's own background visible
            // around the spinner.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            // Safe calls mean that a missing dialogView or text view leaves the text unset instead
            // of failing.
            val fontProgress = dialog.dialogView?.findViewById<FontTextView>(R.id.font_progress)
            val string = TNGLanguageStoreManager.getCopyWritingString(
                "Microlending.uploadPage.uploading", R.string.fund_uploadPage_uploading
            )
            val s = "$string $progress%"
            fontProgress?.text = s
            // A clickable root view consumes touches on its own area.
            dialog.dialogView?.isClickable = true
            return dialog
        }

        fun updateUploadProgressDialogProgress(dialog: DialogHandle, progress: String) {
            // An update on a hidden dialog shows it again, so progress that arrives after the
            // dialog is closed reopens it.
            if (!dialog.isShowing()) {
                dialog.show()
            }
            val fontProgress = dialog.dialogView?.findViewById<FontTextView>(R.id.font_progress)
            val string = TNGLanguageStoreManager.getCopyWritingString(
                "Microlending.uploadPage.uploading", R.string.fund_uploadPage_uploading
            )
            val s = "$string $progress%"
            fontProgress?.text = s
        }
    }
}
