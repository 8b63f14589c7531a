/*
 * Default captcha path list and the cancel error code for CaptchaHandler.
 */
@file:JvmName("CaptchaHandlerKt")

package my.com.dorrevia.common.internal.networksdk.captcha

val DefaultRequestUrl: List<String> = listOf("/merchant/review/submit")

const val CAPTCHA_CANCEL_STATUS_CODE = 1100
