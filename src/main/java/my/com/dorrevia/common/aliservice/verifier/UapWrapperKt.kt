/*
 * Declares product identifier strings as top-level constants, which Java sees through the
 * UapWrapperKt class.
 */
@file:JvmName("UapWrapperKt")

package my.com.dorrevia.common.aliservice.verifier

const val UAP_PRODUCT_TNGD_BIOMETRIC = "deviceBio"

const val UAP_PRODUCT_TNGD_IN_HOUSE_FACE = "inHouseFace"

const val UAP_PRODUCT_SECURE_TAP = "secureTap"

const val UAP_PRODUCT_EMAIL_TOP = "emailOtp"
