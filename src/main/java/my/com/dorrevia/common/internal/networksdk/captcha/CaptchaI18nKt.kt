/*
 * Private keys matching the ones CaptchaI18n passes to translate.
 */
@file:JvmName("CaptchaI18nKt")

package my.com.dorrevia.common.internal.networksdk.captcha

private const val TITLE = "captcha.title"

private const val DESCRIPTION = "captcha.description"
