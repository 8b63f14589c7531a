/*
 * Builds and shows the reload flow's dialogs from a stateless object. The expired-card and
 * unsupported-auto-reload dialogs look up each text by a copywriting key plus a string resource,
 * pack it with an icon into ErrorDialogProperties and hand it to showErrorDialog. showErrorDialog
 * inflates one shared layout, fills it and wires its buttons, returning the dialog handle. The
 * camera-permission dialog uses OCR-provided texts through DialogHelper directly, and the RTP
 * contingency dialog delegates to CommonHorizontalDialog with a single OK button.
 */
package my.com.dorrevia.funding.reload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import app.dialog.ToastActionListener
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.internal.isInvalid
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.kit.ocr.OcrI18n

object ReloadDialogProvider {
    fun showDeleteCardDialog(
        context: Context,
        channels: FundChannels,
        listener: OnDeleteAndAddCardClickListener
    ) {

        val title = TNGLanguageStoreManager.getCopyWritingString(
            "reload.bind.alert.title.expired_title",
            R.string.fund_dialog_reload_card_expired_title
        )       
        val description = TNGLanguageStoreManager.getCopyWritingString(
            "reload.bind.alert.title.expired_msg",
            R.string.fund_dialog_reload_card_expired_des
        )
        val addNewStr = TNGLanguageStoreManager.getCopyWritingString(
            "reload.bind.alert.btn.add_new",
            R.string.fund_dialog_reload_card_expired_add_new
        )
        val cancelStr = TNGLanguageStoreManager.getCopyWritingString(
            "reload.bind.alert.btn.cancel",
            R.string.fund_dialog_reload_card_expired_cancel
        )
        val iconImg = ContextCompat.getDrawable(context, R.drawable.icon_reload_card_expired)
        val errorProperty =
            ErrorDialogProperties(iconImg, title, description, addNewStr, cancelStr)
        // The confirm action forwards the same channels to the listener. The cancel lambda is
        // empty but non-null, and that is what makes showErrorDialog show and wire the close
        // button.
        showErrorDialog(context, errorProperty, {
            listener.onDeleteAndAddCardClick(channels)
        }, {
            // Cancel only dismisses the dialog
        })
    }

    fun showNotSupportAutoReloadCardDialog(
        context: Context
    ) {
        val title = TNGLanguageStoreManager.getCopyWritingString(
            "itr.autoreload.bind.alert.notsupport.title",
            R.string.fund_dialog_reload_not_support_card_title
        )
        val description = TNGLanguageStoreManager.getCopyWritingString(
            "itr.autoreload.bind.alert.notsupport.content",
            R.string.fund_dialog_reload_not_support_card_des
        )

        val okStr = TNGLanguageStoreManager.getCopyWritingString(
            "reload.bind.alert.button.close",
            R.string.fund_OK
        )
        val iconImg = ContextCompat.getDrawable(context, R.drawable.icon_reload_card_expired)
        val errorProperty =
            ErrorDialogProperties(iconImg, title, description, okStr)
        // No listeners are passed, so confirming only dismisses the dialog. The close button is
        // neither made visible nor given a click handler here.
        showErrorDialog(context, errorProperty)
    }

    fun showEnableCameraViaSettingsDialog(activity: Activity) {
        val ocrProvider = OcrI18n()
        // The positive action opens the app's detail page so the user can grant the camera
        // permission. Any exception from that navigation is logged instead of propagating out of
        // the click handler.
        DialogHelper.show(activity, ocrProvider.getPermissionDialogTitle(), ocrProvider.getPermissionDialogMsg(),
                ocrProvider.getPermissionDialogPositiveBtn(), ocrProvider.getPermissionDialogNegativeBtn(),
                { _, _ ->
                    try {
                        navigateTngAppDetailPage(activity)
                    } catch (e: Exception) {
                        LogUtils.e(e, true)
                    }
                },
                null, false)
    }
    
    @JvmOverloads
    fun showErrorDialog(
        context: Context,
        dialogProp: ErrorDialogProperties,
        confirmlistener: ToastActionListener? = null,
        cancellistener: ToastActionListener? = null

    ): DialogHandle? {
        // An invalid context yields null, so callers get no handle and nothing is inflated.
        if (context.isInvalid()) {
            return null
        }
        val dialogview = LayoutInflater.from(context)
            .inflate(my.com.dorrevia.common.R.layout.dialog_reload_card_expired, null)
        // The cancelable flag from the properties goes straight into DialogHelper.show. This
        // decides whether the dialog can be dismissed outside its buttons.
        val dialog =
            DialogHelper.show(
                context,
                dialogview,
                my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
                dialogProp.cancelable,
                null,
                my.com.dorrevia.common.R.dimen.dialog_margin
            )
        val imageView = dialogview.findViewById<ImageView>(my.com.dorrevia.common.R.id.ivDialog)
        val dialogTitleView = dialogview.findViewById<FontTextView>(R.id.tv_dialog_title)
        val dialogContentView = dialogview.findViewById<FontTextView>(R.id.tv_dialog_content)
        val btnAddNowView = dialogview.findViewById<FontTextView>(my.com.dorrevia.common.R.id.btn_right)
        val btnClose = dialogview.findViewById<FontTextView>(R.id.btn_close)
        imageView.setImageDrawable(dialogProp.imageDrawable)
        dialogTitleView.text = dialogProp.title
        dialogContentView.text = dialogProp.content
        // A null confirm label falls back to the common OK text. The delete-card dialog passes
        // "add new" here, while the unsupported-card dialog passes a close label.
        btnAddNowView.text = if (dialogProp.btnConfirm != null) {
            dialogProp.btnConfirm
        } else CommonMultiLangProvider().commonOk
        // The confirm listener runs first and the dialog is dismissed after it. Both steps happen
        // only while the dialog is still showing, so a tap after dismissal does nothing.
        btnAddNowView.setOnClickListener {
            if (dialog?.isShowing != null && dialog.isShowing) {
                confirmlistener?.onAction()
                dialog.dismiss()
            }
        }
        // The close button is configured only when a cancel listener exists. Its label falls back
        // to the library's Cancel string when btnCancel is null.
        if (cancellistener != null) {
            btnClose.visibility = View.VISIBLE
            btnClose.text =
                if (dialogProp.btnCancel != null) {
                    dialogProp.btnCancel
                } else context.getString(my.com.dorrevia.ewallet.library.ui.R.string.Cancel)

            // Unlike the confirm button, this handler skips the isShowing check. It calls the
            // listener and then dismisses.
            btnClose.setOnClickListener {
                cancellistener.onAction()
                dialog.dismiss()
            }
        }
        return dialog
    }

    fun showRtpContingencyDialog(context: Context) {
        CommonHorizontalDialog.showWithOk(
                context,
                translate("reload.rtp.contingency.title", R.string.fund_reload_rtp_contingency_title),
                translate("reload.rtp.contingency.message", R.string.fund_reload_rtp_contingency_message),
                translate("reload.rtp.contingency.button", R.string.fund_reload_rtp_contingency_button)
        )
    }
    
    /**
     * Holds the texts and icon rendered by showErrorDialog. The optional trailing fields default
     * so that callers can supply just an icon, title and content. In that case the confirm label
     * becomes OK and the dialog stays cancelable.
     */
    class ErrorDialogProperties @JvmOverloads constructor(
        val imageDrawable: Drawable?,
        val title: String,
        val content: String,
        val btnConfirm: String? = null,
        val btnCancel: String? = null,
        val cancelable : Boolean = true
        
    )
}
