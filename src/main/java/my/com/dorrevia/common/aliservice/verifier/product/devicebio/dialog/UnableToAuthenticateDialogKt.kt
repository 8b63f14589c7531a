/*
 * Holds the keys UnableToAuthenticateDialog uses for its retry result and for the argument that
 * enables back dismissal.
 */
@file:JvmName("UnableToAuthenticateDialogKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

const val REQUEST_KEY_RETRY_CLICKED = "REQUEST_KEY_RETRY_CLICKED"

const val EXTRA_USER_CLICK_RETRY_ACTION = "EXTRA_USER_CLICK_RETRY_ACTION"

const val EXTRA_ALLOW_BACK_BTN = "EXTRA_ALLOW_BACK_BTN"
