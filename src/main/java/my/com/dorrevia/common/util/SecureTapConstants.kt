/*
 * Holds the storage keys and error code used by SecureTapUtil. JvmName makes Java callers see them
 * on the SecureTapUtilKt class.
 */
@file:JvmName("SecureTapUtilKt")

package my.com.dorrevia.common.util

const val SECURE_TAP_SECRET_KEY = "SECTAP"
const val HAS_LINKED_DEVICE = "hasLinkedDevice"
const val CURRENT_LINKED_DEVICE = "currentLinkedDevice"
const val SHOW_HOMEPAGE_LINK_DEVICE = "showHomePageLinkDevice"
const val SP_KEY_HOME_SHOW_LINK_DEVICE = "sp_key_home_show_link_device"
const val SHOW_HOMEPAGE_TAP_SECURE_BANNER_VIEW = "showTapSecureBannerView"



const val ERROR_CODE_REGISTER_LINK_DEVICE_FAILED = "MFA01"
