/*
 * Supplies the link-device confirmation dialog text through the ICommonImageTipsDialogI18n
 * properties. Each getter calls translate with a literal key and a string resource id on every
 * read.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

class UpdateLinkDeviceConfirmationI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "linkdevice.confirm.title",
            my.com.dorrevia.user.R.string.user_link_device_confirm_title
        )
    override val content: CharSequence
        get() = translate(
            "linkdevice.confirm.desc",
            my.com.dorrevia.user.R.string.user_link_device_confirm_desc
        )
    /**
     * The key is under linkdevice.confirm, but the resource is named
     * user_link_device_now_link_now.
     */
    override val primaryBtnText: String
        get() = translate(
            "linkdevice.confirm.button.link_now",
            my.com.dorrevia.user.R.string.user_link_device_now_link_now
        )
    /**
     * The type is nullable, but this getter always returns the translate result, so this dialog
     * supplies a secondary button text; its resource is named for a device-not-linked screen.
     */
    override val secondaryBtnText: CharSequence?
        get() = translate(
            "linkdevice.confirm.button.maybe_later",
            my.com.dorrevia.user.R.string.user_device_not_linked_maybe_later
        )
}

private const val LINK_DEVICE_CONFIRM_DESC = "linkdevice.confirm.desc"
private const val LINK_DEVICE_CONFIRM_MAYBE_LATER = "linkdevice.confirm.button.maybe_later"
private const val LINK_DEVICE_CONFIRM_LINK_NOW = "linkdevice.confirm.button.link_now"
private const val LINK_DEVICE_CONFIRM_TITLE = "linkdevice.confirm.title"
