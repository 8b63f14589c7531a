/*
 * Private constants repeating the six copy keys that UserPasskeySaveSuccessI18n passes inline,
 * three for success and three for failure.
 */
@file:JvmName("UserPasskeySaveSuccessI18nKt")

package my.com.dorrevia.user.multilang

private const val SUCCESS_TITLE = "user.passkey.success.title"
private const val SUCCESS_CONTENT = "user.passkey.success.content"
private const val SUCCESS_CTA = "user.passkey.success.cta"

private const val FAILURE_TITLE = "user.passkey.failure.title"
private const val FAILURE_CONTENT = "user.passkey.failure.content"
private const val FAILURE_CTA = "user.passkey.failure.cta"
