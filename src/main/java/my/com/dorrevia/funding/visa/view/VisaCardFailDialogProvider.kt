/*
 * Builds the two card-activation failure dialogs. Both call CommonImgDialogProvider.showImgDialog
 * with the same fail image and an ImgDialogController whose initViews sets each text from a
 * translation key with a bundled fallback string. Each returns the DialogHandle that
 * showCardErrorDialog in AbsVisaCardDialogErrorActivity keeps so its click handler can dismiss the
 * dialog. onClick and onDismiss are passed on to showImgDialog unchanged.
 */
package my.com.dorrevia.funding.visa.view

import android.app.Activity
import app.dialog.DialogHandle
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.dialogs.CommonImgDialogProvider
import my.com.dorrevia.common.dialogs.ImgDialogController
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.funding.R

/**
 * The dialogs a scanned or typed activation code can end in: the card is already activated (for a
 * locked card, the button opens the dashboard) or the code is not a valid card code.
 */
class VisaCardFailDialogProvider {

    /**
     * isLock2 changes only the button label; title, message, image and callbacks stay the same.
     */
    fun showCardActivatedDialog(
        act: Activity,
        isLock2: Boolean,
        onClick: () -> Unit,
        onDismiss: () -> Unit
    ): DialogHandle = CommonImgDialogProvider.showImgDialog(act, object : ImgDialogController {
        override val imgRes: Int
            get() = R.drawable.fund_ic_visa_active_fail

        override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
            ftvTitle.setStrInMultilingual("cardactivation.activated.title", R.string.fund_visa_card_activated_title)
            ftvContent.setStrInMultilingual("cardactivation.activated.message", R.string.fund_visa_card_activated_message)
            // AbsVisaCardDialogErrorActivity passes true for status "ME001174", giving the
            // view-card label, and false for "ME001111", giving OK.
            if (isLock2) {
                ftvOk.setStrInMultilingual("cardactivation.activated.view_card", R.string.fund_visa_card_activated_view_card)
            } else {
                ftvOk.setStrInMultilingual("visacard.action.ok", R.string.fund_OK)
            }
        }
    }, onClick, onDismiss)

    /**
     * Has no variants: title, message and OK button are fixed.
     */
    fun showCardInvalidDialog(
        act: Activity,
        onClick: () -> Unit,
        onDismiss: () -> Unit
    ): DialogHandle = CommonImgDialogProvider.showImgDialog(act, object : ImgDialogController {
        override val imgRes: Int
            get() = R.drawable.fund_ic_visa_active_fail

        override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
            ftvTitle.setStrInMultilingual("cardactivation.invalid.title", R.string.fund_visa_card_invalid_title)
            ftvContent.setStrInMultilingual("cardactivation.invalid.message", R.string.fund_visa_card_invalid_message)
            ftvOk.setStrInMultilingual("visacard.action.ok", R.string.fund_OK)
        }
    }, onClick, onDismiss)
}
