/*
 * Tells the user, through a BaseImageTipsDialog, that the gift recipient's account is not
 * available. The base class draws the dialog from imageRes, layoutMode and i18n. The nested I18n
 * resolves the title, message and button text through translate, with a string resource as the
 * default. The primary button only dismisses the dialog.
 */
package my.com.dorrevia.funding.gifting

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

/**
 * @Description: 接收礼品的对方账号不可用 弹窗
 */
class GIftRecipientNotAvailableDialog : BaseImageTipsDialog() {

    /**
     * Stays null, because the private setter gives no outside way to attach a tracker.
     */
    override var tracker: AbsImageTipsDialogTracker? = null
        private set

    override val layoutMode: Int
        get() = 1

    /**
     * The image comes from the common module's R, so the texts below fully qualify the funding
     * module's R.
     */
    override val imageRes: Int = R.drawable.common_img_pending

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    class I18n : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                key = "gift.service_unavailable.dialog.title",
                default = my.com.dorrevia.funding.R.string.fund_gift_recipient_unavailable_dialog_title
            )
        override val content: String
            get() = translate(
                key = "gift.service_unavailable.dialog.message",
                default = my.com.dorrevia.funding.R.string.fund_gift_recipient_unavailable_dialog_msg
            )
        override val primaryBtnText: String
            get() = translate(
                key = "gift.service_unavailable.dialog.cta",
                default = my.com.dorrevia.funding.R.string.fund_OK
            )
    }
}
