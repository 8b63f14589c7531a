/*
 * Holds module-internal key strings for a share-link invite dialog: two button labels plus an
 * error title and description.
 */
package my.com.dorrevia.funding.transfers.i18n

internal object InviteUserDialogKey {

    /**
     * Send invite
     */
    const val SHARE_LINK_DIALOG_BTN_SEND_INVITE = "share_link.dialog.button.send_invite"

    /**
     * Maybe later
     */
    const val SHARE_LINK_DIALOG_BTN_MAYBE_LATER = "share_link.dialog.text_link.maybe_later"

    const val SHARE_LINK_DIALOG_ERROR_DESC = "share_link.dialog.error_desc"

    const val SHARE_LINK_DIALOG_ERROR_TITLE = "share_link.dialog.error_title"
}
