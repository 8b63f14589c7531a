/*
 * Builds and shows alert-style dialogs with a title, a message and one or two buttons. showWithOk
 * and the show overloads create the dialog through DialogHandle.Builder, find views by id, fill in
 * text and attach click listeners that run the optional callback and then dismiss. Every show
 * overload ends in the one that takes a layout resource and DialogProperties; the others default
 * to dialog_common_btn_horizontal. showOnlyOk instead inflates a view binding, passes its root to
 * DialogHelper.show, and then sets the container's side margins itself.
 */
package my.com.dorrevia.common.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.databinding.CommonDialogBtnOkHorizontalBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * TNG Common HorizontalDialog.
 * 类似alert框
 *
 * @param title 标题
 * @param message 提示信息
 * @param positiveBtn OK/CANCEL 按钮
 * @param negativeBtn OK/CANCEL 按钮
 * @param positiveBtnCallback 回调,可为空,点击后均关闭弹框
 * @param negativeBtnCallback 回调,可为空,点击后均关闭弹框
 */
object CommonHorizontalDialog {
    /**
     * Zero in DialogProperties.iconResId means no icon. It is also the default, so a caller that
     * passes no icon gets the icon view set to GONE.
     */
    private const val NO_ICON_RES_ID = 0
    /**
     * Zero in DialogProperties.iconGravity leaves the icon with the gravity its layout already
     * gives it.
     */
    private const val NO_ICON_GRAVITY = 0

    @JvmStatic
    fun showWithOk(
        context: Context,
        title: String,
        message: String,
        okBtn: String? = null,
        okBtnCallback: (() -> Unit)? = null
    ) {
        val dialog = DialogHandle.Builder(context)
            .setLayout(R.layout.dialog_common_btn_horizontal, false)
            .create()

        dialog.findViewById<FontTextView>(R.id.dialog_title).apply { text = title }
        dialog.findViewById<FontTextView>(R.id.dialog_content).apply { text = message }
        // This reuses the two-button layout. Hiding the contact button and the cancel text leaves
        // dialog_card_ok as the only action.
        dialog.findViewById<CommentBottomButton>(R.id.dialog_card_contact).apply {
            visibility = View.GONE
        }
        dialog.findViewById<FontTextView>(R.id.dialog_card_cancel).apply {
            visibility = View.GONE
        }
        dialog.findViewById<CommentBottomButton>(R.id.dialog_card_ok).apply {
            // A null okBtn keeps the text that the layout already gives the button.
            okBtn?.let { text = it }
            // The callback runs before dismiss. Every click closes the dialog, whether or not a
            // callback was given.
            setOnClickListener {
                okBtnCallback?.invoke()
                dialog.dismiss()
            }
            visibility = View.VISIBLE
        }

        dialog.show()
    }

    /**
     * Sets only the left and right margins and sets top and bottom to zero. The cast requires the
     * layout's params to be FrameLayout.LayoutParams, otherwise it throws ClassCastException.
     * Assigning the params back makes the change take effect.
     */
    private fun setupDialogMargin(margin: Int, layout: LinearLayout) {
        val layoutParam = layout.layoutParams as FrameLayout.LayoutParams
        layoutParam.setMargins(margin, 0, margin, 0)
        layout.layoutParams = layoutParam
    }

    fun showOnlyOk(
        context: Context,
        title: String,
        message: String,
        okBtn: String? = null,
        okBtnCallback: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {
        // DialogHelper.show is passed the zero-margin dimen, so the 16dp side margin is applied to
        // dialogView here.
        val margin = TngDensityUtil.dp2px(16)
        CommonDialogBtnOkHorizontalBinding.inflate(LayoutInflater.from(context)).apply {
            val dialog: DialogHandle = DialogHelper.show(
                context,
                root,
                R.drawable.bg_transparent,
                isCancelable,
                null,
                my.com.dorrevia.common.R.dimen.dialog_margin_0dp
            )

            setupDialogMargin(margin, dialogView)

            dialogTitle.text = title
            dialogContent.text = message

            okBtn?.let {
                dialogCardOk.text = it
            }
            // Unlike showWithOk, the OK click goes through ViewUtils.onThrottleClick. The callback
            // runs first and then the dialog is dismissed.
            ViewUtils.onThrottleClick(dialogCardOk) {
                okBtnCallback?.invoke()
                dialog.dismiss()
            }
        }
    }

    /**
     * Wraps the four strings in DialogProperties with no icon. The dialog stays cancelable by
     * default.
     */
    @JvmStatic
    fun show(
        context: Context,
        title: String,
        message: String,
        positiveBtn: String,
        negativeBtn: String,
        positiveBtnCallback: (() -> Unit)? = null,
        negativeBtnCallback: (() -> Unit)? = null
    ) {
        show(
            context,
            DialogProperties(title, message, positiveBtn, negativeBtn),
            positiveBtnCallback,
            negativeBtnCallback
        )
    }

    @JvmStatic
    fun show(
        context: Context,
        dialogProp: DialogProperties,
        positiveBtnCallback: (() -> Unit)? = null,
        negativeBtnCallback: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {
        show(
            context,
            R.layout.dialog_common_btn_horizontal,
            dialogProp,
            positiveBtnCallback,
            negativeBtnCallback,
            isCancelable
        )
    }

    /**
     * layoutRes must contain the ids dialog_icon, dialog_title, dialog_content,
     * dialog_card_contact and dialog_card_cancel, because each one is looked up and configured
     * here. The positive action goes on dialog_card_contact, which showWithOk hides.
     */
    fun show(
        context: Context,
        @LayoutRes layoutRes: Int,
        dialogProp: DialogProperties,
        positiveBtnCallback: (() -> Unit)? = null,
        negativeBtnCallback: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {

        val dialog = DialogHandle.Builder(context)
            .setLayout(layoutRes, false)
            .setCancelable(isCancelable)
            .create()

        // The icon is shown only for a nonzero resource id, and gravity is changed only for a
        // nonzero value. The cast requires the icon's parent to be a LinearLayout.
        dialog.findViewById<ImageView>(R.id.dialog_icon).apply {
            if (dialogProp.iconResId != NO_ICON_RES_ID) {
                setImageResource(dialogProp.iconResId)
                if (dialogProp.iconGravity != NO_ICON_GRAVITY) {
                    val lp = layoutParams as LinearLayout.LayoutParams
                    lp.gravity = dialogProp.iconGravity
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // An empty title leaves the title view with whatever text and visibility the layout gives
        // it.
        if (dialogProp.title.isNotEmpty()) {
            dialog.findViewById<FontTextView>(R.id.dialog_title).apply {
                text = dialogProp.title
                visibility = View.VISIBLE
            }
        }
        dialog.findViewById<FontTextView>(R.id.dialog_content).apply { text = dialogProp.message }
        dialog.findViewById<CommentBottomButton>(R.id.dialog_card_contact).apply {
            text = dialogProp.positiveBtn
            setOnClickListener {
                positiveBtnCallback?.invoke()
                dialog.dismiss()
            }
        }
        dialog.findViewById<FontTextView>(R.id.dialog_card_cancel).apply {
            text = dialogProp.negativeBtn
            setOnClickListener {
                negativeBtnCallback?.invoke()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Plain value holder for show. Both icon fields default to the zero sentinels, so omitting
     * them hides the icon.
     */
    class DialogProperties(
        val title: String,
        val message: String,
        val positiveBtn: String,
        val negativeBtn: String,
        val iconGravity: Int = NO_ICON_GRAVITY,
        @DrawableRes val iconResId: Int = NO_ICON_RES_ID
    )
}
