/*
 * Tells the user that a gift cannot be sent to their own account, using BaseImageTipsDialog with
 * an image and translated texts. The base class reads imageRes, layoutMode and i18n. The nested
 * I18n resolves each text through translate, with a funding string resource as the default. The
 * primary button just closes the dialog.
 */
package my.com.dorrevia.funding.gifting

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * @Description: 礼品不能发给自己对话框
 */
class GiftCanNotSendToSelfDialog : BaseImageTipsDialog() {

    /**
     * Stays null, because the private setter leaves no way to set a tracker from outside.
     */
    override var tracker: AbsImageTipsDialogTracker? = null
        private set

    override val layoutMode: Int
        get() = 1

    override val imageRes: Int = R.drawable.fund_icon_contact_not_registered

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    class I18n : ICommonImageTipsDialogI18n {
        /**
         * Declared as a getter, so each read translates the text again.
         */
        override val title: String
            get() = translate(
                key = "gift.contact.dialog.send_self.title",
                default = R.string.fund_contact_dialog_send_to_self_title
            )
        override val content: String
            get() = translate(
                key = "gift.contact.dialog.send_self.msg",
                default = R.string.fund_contact_dialog_send_to_self_msg
            )
        override val primaryBtnText: String
            get() = translate(
                key = "gift.contact.dialog.send_self.cta",
                default = R.string.fund_contact_dialog_send_to_self_cta
            )
    }
}
