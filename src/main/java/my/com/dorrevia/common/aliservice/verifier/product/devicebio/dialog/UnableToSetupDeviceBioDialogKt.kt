/*
 * Holds the request key and bundle extra for the try again result posted by
 * UnableToSetupDeviceBioDialog.
 */
@file:JvmName("UnableToSetupDeviceBioDialogKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

const val REQUEST_KEY_RETRY = "REQUEST_KEY_RETRY"

const val EXTRA_USER_CLICK_RETRY = "EXTRA_USER_CLICK_RETRY"
