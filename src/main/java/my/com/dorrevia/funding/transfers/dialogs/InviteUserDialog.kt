/*
 * Shows an image tip dialog saying a contact is not registered. It uses layout mode 1, the texts
 * from the nested I18n and a tracker bound to this dialog. The primary button opens the share-link
 * redirect URL in a web view container and then dismisses. The secondary button only dismisses.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.aliservice.amcs.ShareLinkAmcsCenter
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.dialogs.trackers.InviteUserDialogTracker

class InviteUserDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.fund_icon_contact_not_registered
    override val i18n = I18n()
    override val tracker: AbsImageTipsDialogTracker = InviteUserDialogTracker(this)
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        // The redirect URL is read on each click rather than when the dialog is built.
        // requireActivity throws if the dialog is no longer attached to an activity.
        WebViewMicroApp.splicingContainerTitleColorParameters(requireActivity(),ShareLinkAmcsCenter.getRedirectUrl())
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        dismiss()
    }

    class I18n : ICommonImageTipsDialogI18n {
        /**
         * Each text is translated again on every read, from a lookup key paired with a string
         * resource.
         */
        override val title: String
            get() = translate("share_link.dialog.error_title", R.string.fund_invite_user_dialog_title)
        override val content: String
            get() = translate("share_link.dialog.error_desc", R.string.fund_invite_user_dialog_msg)
        override val primaryBtnText: String
            get() = translate("share_link.dialog.button.send_invite", R.string.fund_invite_user_dialog_send_invite_btn)

        override val secondaryBtnText: String
            get() = translate("share_link.dialog.text_link.maybe_later", R.string.fund_invite_user_dialog_maybe_later_btn)


    }
}
