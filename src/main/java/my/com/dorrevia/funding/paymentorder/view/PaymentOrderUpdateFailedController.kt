/*
 * Configures an image dialog for a failed update: a fixed contingency image, with title, content
 * and button texts from PaymentOrderLanguageProvider.
 */
package my.com.dorrevia.funding.paymentorder.view

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ImgDialogController
import my.com.dorrevia.common.dialogs.onAttach
import my.com.dorrevia.common.dialogs.onDetach
import my.com.dorrevia.funding.paymentorder.i18n.PaymentOrderLanguageProvider

class PaymentOrderUpdateFailedController: ImgDialogController {

    override val imgRes: Int
        get() = R.drawable.common_img_contingency

    override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
        ftvTitle.text = PaymentOrderLanguageProvider.getUpdateFailTitle()
        ftvContent.text = PaymentOrderLanguageProvider.getUpdateFailDesc()
        ftvOk.text = PaymentOrderLanguageProvider.getUpdateFailCTA()
    }

    /**
     * The button click calls the imported onAttach extension, and dismissal calls onDetach.
     */
    override fun onClick() {
        onAttach()
    }

    override fun onDismiss() {
        onDetach()
    }
}
