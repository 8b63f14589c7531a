/*
 * Customizes the verification SDK's dialogs. Loading dialogs get an application window type, and
 * both common-dialog variants are drawn by one private builder that shows a styled tip dialog.
 * That builder picks an error type from the content, fills the view from StandardizeDialogHelper,
 * makes the window the screen width minus a margin, and reports button taps back through the SDK's
 * ModalInterface.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION
import app.dialog.DialogHandle
import com.alipay.CustomUiImpl
import com.alipay.mobile.verifyidentity.uitools.dialog.ModalInterface
import com.alipay.mobile.verifyidentity.uitools.language.TextManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.databinding.CommonDialogImageTipsBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.InterFont
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

class UapCustomUI : CustomUiImpl() {
    override fun createLoadingDialog(activity: Activity?): Dialog {
        val dialog = super.createLoadingDialog(activity)
        // If the dialog has no window, this call is skipped and the dialog is returned as the
        // superclass built it.
        dialog.window?.setType(TYPE_APPLICATION)
        return dialog
    }

    /**
     * 此处为sdk认证框架内部调用
     * 通用业务逻辑异常自定义提示框
     */
    override fun showCommonDialog(
        activity: Activity?,
        title: String?,
        pageContent: String?,
        type: Int,
        cancelable: Boolean,
        modalInterface: ModalInterface?
    ): Boolean {
        // Only type 1003 labels the button with the SDK's proceed text, and any other type uses
        // its ok text. The cancelable argument is not passed on.
        showErrorDialog(
            activity = activity,
            title = title,
            pageContent = pageContent,
            modalInterface = modalInterface,
            okBtnContent = if (type == 1003) TextManager.getText().proceed() else TextManager.getText().ok()
        )
        return true
    }

    /**
     * This variant always shows the secondary button, and a null negativeButton label becomes an
     * empty string.
     */
    override fun showCommonDialog(
        activity: Activity?,
        title: String?,
        pageContent: String?,
        positiveButton: String?,
        negativeButton: String?,
        type: Int,
        cancelable: Boolean,
        modalInterface: ModalInterface?
    ): Boolean {
        //带有取消按钮的弹窗
        showErrorDialog(
            activity = activity,
            title = title,
            pageContent = pageContent,
            modalInterface = modalInterface,
            okBtnContent = positiveButton,
            cancelBtnContent = negativeButton ?: "",
            showCancelBtn = true
        )
        return true
    }


    private fun showErrorDialog(
        activity: Activity?,
        title: String? = null,
        pageContent: String? = null,
        modalInterface: ModalInterface? = null,
        okBtnContent: String? = null,
        cancelBtnContent: String = "",
        showCancelBtn: Boolean = false
    ) {
        val binding = CommonDialogImageTipsBinding.inflate(LayoutInflater.from(activity))
        binding.root.setBackgroundResource(R.drawable.shape_white_solid_r8)
        // The error type is chosen by exact match: content equal to the SDK's system-busy text
        // gives CONNECTION_WEAK, and anything else, including null, gives GENERIC.
        val errorType = if (pageContent == TextManager.getText().systemBusyError()) {
            ErrorScreenTypes.CONNECTION_WEAK
        } else {
            ErrorScreenTypes.GENERIC
        }
        if (errorType == ErrorScreenTypes.CONNECTION_WEAK) {
            // For CONNECTION_WEAK the caller's title, content and button label are ignored, and
            // the standard texts for that type are used instead.
            binding.imageTipsView.setUp(
                title = StandardizeDialogHelper.getTitle(null, type = errorType),
                content = StandardizeDialogHelper.getMessage(null, type = errorType),
                drawableId = StandardizeDialogHelper.getImage(type = errorType)
            )
            binding.btnPrimary.text = StandardizeDialogHelper.getPositive(null, type = errorType)
        } else {
            binding.imageTipsView.setUp(
                title = StandardizeDialogHelper.getTitle(title, type = errorType),
                content = StandardizeDialogHelper.getMessage(pageContent, type = errorType),
                drawableId = StandardizeDialogHelper.getImage(type = errorType)
            )
            // Here the positive label is resolved from okBtnContent alone, without an error type.
            binding.btnPrimary.text = StandardizeDialogHelper.getPositive(okBtnContent)
        }
        binding.btnSecondary.visibility = if (showCancelBtn) View.VISIBLE else View.GONE
        binding.imageTipsView.ftvTitle.typeface = TNGLanguageStoreManager.getTypeFace(InterFont.Medium())
        binding.imageTipsView.ftvContent.typeface = TNGLanguageStoreManager.getTypeFace(InterFont.Regular())
        // The dialog is built non-cancelable whatever cancelable value the SDK passed.
        val dialog = DialogHandle.Builder(activity)
            .setCancelable(false)
            .setContentView(binding.root, false)
            .create().apply {
                // The transparent window background lets the root's rounded white shape show as
                // the dialog's visible edge.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        val lp = dialog.window?.attributes
        if (lp != null) {
            // The width is the screen width from the application context minus dp2px(32). If that
            // conversion gives 96 pixels, a 1080-pixel screen gives a 984-pixel dialog. The
            // attributes are assigned back so the new size takes effect.
            lp.width =
                ClientHelper.client.context.resources.displayMetrics.widthPixels - TngDensityUtil.dp2px(32)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
        }
        // Dismisses the dialog first, then reports onOk to the SDK if a ModalInterface was given.
        ViewUtils.onThrottleClick(binding.btnPrimary) {
            dialog.dismiss()
            modalInterface?.onOk()
        }
        if (showCancelBtn) {
            binding.btnSecondary.text = cancelBtnContent
            // The cancel listener is attached only when the button is shown. It dismisses the
            // dialog and then reports onCancel.
            ViewUtils.onThrottleClick(binding.btnSecondary) {
                dialog.dismiss()
                modalInterface?.onCancel()
            }
        }
        dialog.show()
    }
}
