/*
 * Shows a one-button message popup on a FragmentActivity. showToast drops blank messages and
 * finishing activities, and sends the fixed limit text to LimitDialogProvider. It swaps a generic
 * error string for connection-time-out copy, then shows either a standardized DialogFragment (when
 * isErrorPopupStandardize() is true) or an older DialogHelper dialog. Each instance remembers the
 * popup it last opened on each path, so repeated calls on the same instance do not stack a second
 * popup.
 */
package my.com.dorrevia.common.view.dialog

import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.dialog.DialogHandle
import app.dialog.DialogHelper
import app.dialog.ToastActionListener

import kotlin.ReplaceWith

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.view.BaseActivity

/**
 * 公用的Toast弹框
 * 目前不能直接使用showToast方法
 * 使用需要手动创建对象，再调用对象的showToast
 *
 */
class CommonToastDialog(private val activity: FragmentActivity, private var standardizeDialogFragment: DialogFragment? = null) {
    /**
     * Last handle returned by DialogHelper.show; it is kept so showDialog can tell whether a
     * dialog from this instance is still on screen.
     */
    private var tngDialog: DialogHandle? = null

    /**
     * [standardizeDialogFragment]不为空时不会重复弹出，点击按钮后清空
     */
    private fun showStandardizeDialog(
        title: String?,
        message: String,
        positiveBtnString: String?,
        positiveCallback: StandardizeDialogHelper.DialogFragmentOnClickListener?,
        negativeBtnString: String? = null,
        negativeCallback: StandardizeDialogHelper.DialogFragmentOnClickListener? = null
    ): DialogFragment? {
        // A fragment passed to the constructor, or one left from an earlier call, blocks a new
        // popup until a button wrapper below resets the field; in that case null is returned and
        // nothing is shown.
        if (standardizeDialogFragment == null) {
            standardizeDialogFragment =
                StandardizeDialogHelper.showStandardizeDialog(
                    activity, title, message, positiveBtnString, negativeBtnString, object : StandardizeDialogHelper.DialogFragmentOnClickListener {
                    // Wrapper runs the caller's callback first and then clears the field so the
                    // next call can show again; it does not dismiss the fragment itself, which is
                    // left to the callback.
                    override fun onClick(standardizeDialogFragment: DialogFragment) {
                        positiveCallback?.onClick(standardizeDialogFragment)
                        this@CommonToastDialog.standardizeDialogFragment = null
                    }
                }, object : StandardizeDialogHelper.DialogFragmentOnClickListener {
                    // showToast passes no negative callback, so on that path this wrapper only
                    // clears the field.
                    override fun onClick(standardizeDialogFragment: DialogFragment) {
                        negativeCallback?.onClick(standardizeDialogFragment)
                        this@CommonToastDialog.standardizeDialogFragment = null
                    }
                },
                )
            return standardizeDialogFragment;
        }
        return null
    }

    @Deprecated(
        message = "Will be deleted after UIUX standardize grayscale offline",
        replaceWith = ReplaceWith("showStandardizeDialog(title,msg,ok,positiveCallback,cancel,negativeCallback)")
    )
    protected fun showDialog(
        title: String?,
        msg: String,
        ok: String,
        positiveCallback: DialogHandle.ButtonCallback,
        cancelable: Boolean
    ): DialogHandle? {
        // A new dialog is built only when none exists or the previous one is no longer showing;
        // otherwise the current handle is returned and the new title, message and callback are not
        // applied.
        if (tngDialog != null) {
            if (!tngDialog!!.isShowing) {
                tngDialog = DialogHelper.show(activity, title, msg, ok, null, positiveCallback, null, cancelable)
            }
        } else {
            tngDialog = DialogHelper.show(activity, title, msg, ok, null, positiveCallback, null, cancelable)
        }
        return tngDialog
    }

    /**
     * 限额相关弹框，文案固定
     *
     * @param cancelable true 点空白 可以关闭；false 无法关闭弹框
     * @param onActionListener 点键点击回调
     */
    fun showLimitDialog(cancelable: Boolean = true, onActionListener: ToastActionListener? = null) {

        // Loading is hidden before the finishing check, so it is cleared even when no dialog is
        // shown.
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        val dialogImpl = LimitDialogProvider
        dialogImpl.showLimit(activity, null, cancelable, onActionListener)
    }


    /**
     * 展示Toast
     *
     * @param msg           内容
     * @param btnTxt        按钮文案，null 默认“确定”
     * @param onActionListener 点键点击回调
     */
    @JvmOverloads
    fun showToast(msg: String?, btnTxt: String?, onActionListener: ToastActionListener?) {
        // A null message becomes empty so the check below drops it.
        val tmpMsg = msg ?: ""
        if (activity.isFinishing) {
            return
        }

        if (tmpMsg.isEmpty()) {
            return
        }

        // An exact match with the limit tip text goes to showLimitDialog with its defaults, so
        // this onActionListener is never called on that path.
        if (tmpMsg == activity.resources.getString(R.string.common_limit_tip_content)) {
            //----start 限额相关弹框，文案固定
            showLimitDialog()
            //----end 限额相关弹框，文案固定
            return;
        }

        var finalTitleString: String? = null
        val finalMessageString: String
        if (TextUtils.equals(activity.resources.getString(R.string.common_stranger_things), msg)) {
            // In standardized mode only the message is replaced and the title stays null;
            // otherwise both come from the copy-writing store, with local string resources as
            // fallback.
            if (isErrorPopupStandardize()) {
                finalMessageString = CommonMultiLangProvider().requestNotSuccess
            } else {
                finalTitleString = TNGLanguageStoreManager.getCopyWritingString(
                    "connection_time_out.textview.title", activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.connection_time_out)
                )
                finalMessageString = TNGLanguageStoreManager.getCopyWritingString(
                    "connection_time_out.textview.body_text",
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)
                )
            }
        } else {
            finalMessageString = tmpMsg
        }

        //推进 standardize-error-popup
        if (isErrorPopupStandardize()) {
            // btnTxt is passed through as given, possibly null or empty; the click handler
            // dismisses the fragment before calling onAction.
            showStandardizeDialog(finalTitleString, finalMessageString, btnTxt, object : StandardizeDialogHelper.DialogFragmentOnClickListener {
                override fun onClick(standardizeDialogFragment: DialogFragment) {
                    standardizeDialogFragment.dismiss()
                    onActionListener?.onAction()
                }
            })
            return
        }

        // On the legacy path a null or empty button text is replaced with the translated OK text,
        // falling back to common_btn_ok.
        var finalBtnTxt = btnTxt
        if (btnTxt == null || btnTxt.isEmpty()) {
            finalBtnTxt =
                TNGLanguageStoreManager.getCopyWritingString(
                    "connection_time_out.textview.ok",
                    activity.getString(R.string.common_btn_ok)
                )
        }

        // cancelable is false, so the button is the only way to close the dialog; it dismisses
        // first and then notifies the listener.
        showDialog(finalTitleString, finalMessageString, finalBtnTxt!!,
            DialogHandle.ButtonCallback { dialog, _ ->
                dialog?.dismiss()
                onActionListener?.onAction()
            }, false)
    }
}
