/*
 * Supplies the biometric prompt's title and cancel-button text; each getter passes a copy key, the
 * bundled string resource for that text and a language resource to the language store, and returns
 * what the store gives back.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.multilang

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.ewallet.library.ui.R

class BiometricPromptI18n {

    fun getTitle(): String {
        return TNGLanguageStoreManager.getCopyWritingStringWithLanguage(
            "sec_auth.device_bio.biometricprompt.title.android",
            ResourceHelper.getString2(R.string.biometric_prompt_title),
            ResourceHelper.getString2(R.string.system_language_to_tngd_language)
        )
    }

    fun getCancelBtn(): String {
        // Same lookup as getTitle but with the cancel key and cancel resource; both getters pass
        // the same language resource.
        return TNGLanguageStoreManager.getCopyWritingStringWithLanguage(
            "sec_auth.device_bio.biometricprompt.btn.cancel.android",
            ResourceHelper.getString2(R.string.biometric_prompt_cancel),
            ResourceHelper.getString2(R.string.system_language_to_tngd_language)
        )
    }
}
