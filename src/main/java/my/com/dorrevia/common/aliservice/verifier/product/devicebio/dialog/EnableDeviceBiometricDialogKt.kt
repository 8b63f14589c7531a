/*
 * Holds the request key and bundle extra that EnableDeviceBiometricDialog posts when the user
 * picks enable now.
 */
@file:JvmName("EnableDeviceBiometricDialogKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

const val REQUEST_KEY_ENABLE_NOW = "REQUEST_KEY_ENABLE_NOW"

const val EXTRA_USER_CLICK_ENABLE_NOW = "EXTRA_USER_CLICK_ENABLE_NOW"
