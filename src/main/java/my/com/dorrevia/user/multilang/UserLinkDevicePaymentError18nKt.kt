/*
 * Private constants naming the copy keys that UserLinkDevicePaymentError18n writes inline.
 * Descriptions and buttons pair up by case: link device, update device and secret missing, whose
 * keys use relink.
 */
@file:JvmName("UserLinkDevicePaymentError18nKt")

package my.com.dorrevia.user.multilang

private const val TITLE = "securetap.payfailed.title"

private const val LINK_DEVICE_DESC = "securetap.payfailed.link_device_desc"
private const val UPDATE_DEVICE_DESC = "securetap.payfailed.update_device_desc"
private const val SECRET_MISSING_DESC = "securetap.payfailed.relink_desc"


private const val LINK_DEVICE_NOW = "securetap.payfailed.link_device_btn"
private const val UPDATE_DEVICE = "securetap.payfailed.update_device_btn"
private const val SECRET_MISSING_BTN = "securetap.payfailed.relink_btn"

private const val CLOSE = "securetap.payfailed.close_btn"


private const val LINK_DEVICE_NOW_INFO = "securetap.payfailed.info"
