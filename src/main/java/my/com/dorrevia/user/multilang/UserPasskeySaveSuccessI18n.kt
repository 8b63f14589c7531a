/*
 * Holds the passkey-save result texts in two parallel sets. Success and failure each have a title,
 * content and call-to-action from translate, so the class covers failure as well as success.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class UserPasskeySaveSuccessI18n {

    fun getSuccessTitle() = translate("user.passkey.success.title", R.string.user_psk_save_success_title)
    fun getSuccessContent() = translate("user.passkey.success.content", R.string.user_psk_save_success_content)
    fun getSuccessCta() = translate("user.passkey.success.cta", R.string.user_psk_save_success_cta)

    fun getFailureTitle() = translate("user.passkey.failure.title", R.string.user_psk_save_failure_title)
    fun getFailureContent() = translate("user.passkey.failure.content", R.string.user_psk_save_failure_content)
    fun getFailureCta() = translate("user.passkey.failure.cta", R.string.user_psk_save_failure_cta)
}
