/*
 * Shows an image tip saying a sent gift is still pending, with its texts from I18n and a
 * GiftSendPendingPageTracker. The primary button opens TransferReceiveActivity. This dialog does
 * not override the back key, so back keeps the base behaviour instead of navigating like the
 * out-of-stock dialogs.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.TransferReceiveActivity

class GiftSendPendingDialog : BaseImageTipsDialog() {

    override val imageRes: Int = R.drawable.fund_empty_view_gift

    override val i18n: ICommonImageTipsDialogI18n = I18n()
    /**
     * Passes this dialog as the tracked page.
     */
    override val tracker: AbsImageTipsDialogTracker = GiftSendPendingPageTracker(this)

    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        TransferReceiveActivity.start(requireActivity(),"gift",true,false)
    }

    class I18n : ICommonImageTipsDialogI18n {
        override val content: String
            get() = translate(GIFT_SEND_PENDING_MSG, R.string.fund_gift_send_pending_msg)
        override val primaryBtnText: String
            get() = translate(GIFT_SEND_PENDING_CTA, R.string.fund_gift_send_pending_cta)
        override val title: String
            get() = translate(GIFT_SEND_PENDING_TITLE, R.string.fund_gift_send_pending_title)

    }
}
