package my.com.dorrevia.user.multilang

/**
 * These keys are private to this file, so no other file can reference them.
 */
private const val LINK_DEVICE_CONFIRM_DESC = "linkdevice.confirm.desc"
private const val LINK_DEVICE_CONFIRM_MAYBE_LATER = "linkdevice.confirm.button.maybe_later"
private const val LINK_DEVICE_CONFIRM_LINK_NOW = "linkdevice.confirm.button.link_now"
private const val LINK_DEVICE_CONFIRM_TITLE = "linkdevice.confirm.title"
