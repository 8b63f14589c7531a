/*
 * Private constants holding the same copy keys that UserCommonI18nImpl passes inline to translate.
 */
@file:JvmName("UserCommonI18nImplKt")

package my.com.dorrevia.user.multilang

private const val EMAIL_VERIFICATION_SENT = "email.ve.verification_sent"
private const val PROFILE_DUITNOW_ACCOUNT_TITLE = "profile.setting.duitnow.account.descr"
private const val PROFILE_EDIT = "profile.setting.cta.edit"
