/*
 * Shows a dialog with an image, where an ImgDialogController supplies the image and sets up the
 * title, content and OK views. showImgDialog inflates the binding, wraps its root in a
 * DialogHelper custom dialog, shows it and returns the handle so the caller can dismiss it later.
 * The two shortcut methods differ only in which controller they pass.
 */
package my.com.dorrevia.common.dialogs

import android.app.Activity
import android.view.View

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import my.com.dorrevia.common.databinding.LayoutImgDialogBinding
import my.com.dorrevia.ewallet.library.ui.R

object CommonImgDialogProvider {
    private fun createBinding(
        act: Activity,
        controller: ImgDialogController,
        onClick: () -> Unit
    ): LayoutImgDialogBinding = LayoutImgDialogBinding.inflate(act.layoutInflater).apply {
        ivImg.setImageResource(controller.imgRes)
        controller.initViews(ftvTitle, ftvContent, ftvOk)
        // The controller's onClick runs before the caller's onClick. This listener does not
        // dismiss the dialog.
        ftvOk.setOnClickListener {
            controller.onClick()
            onClick.invoke()
        }
    }

    private fun createDialog(
        act: Activity,
        root: View
    ): DialogHandle = DialogHelper.createCustomDialog(
        act,
        root,
        R.drawable.dialog_bg_selector,
        true,
        null,
        R.dimen.md_dialog_frame_margin
    )

    fun showLimitImgDialog(
        act: Activity,
        onClick: () -> Unit,
        onDismiss: (() -> Unit)? = null
    ): DialogHandle {
        return showImgDialog(act, NetLimitImgDialogController(), onClick, onDismiss)
    }

    fun showNetWeakImgDialog(
        act: Activity,
        onClick: () -> Unit,
        onDismiss: (() -> Unit)? = null
    ): DialogHandle {
        return showImgDialog(act, NetIssueImgDialogController(), onClick, onDismiss)
    }

    fun showImgDialog(
        act: Activity,
        controller: ImgDialogController,
        onClick: () -> Unit,
        onDismiss: (() -> Unit)? = null
    ): DialogHandle {
        val binding = createBinding(act, controller, onClick)
        val dialog = createDialog(act, binding.root)
        // A dismiss listener is attached only when onDismiss is non-null. Without one,
        // controller.onDismiss is never called.
        onDismiss?.let { callback ->
            dialog.setOnDismissListener {
                controller.onDismiss()
                callback.invoke()
            }
        }

        dialog.show()
        return dialog
    }
}
