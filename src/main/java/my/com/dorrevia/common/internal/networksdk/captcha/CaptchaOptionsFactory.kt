/*
 * Builds the CaptchaOptions that CaptchaHandler shows, setting the captcha language from the app's
 * stored language type and whether the user may cancel the dialog.
 */
package my.com.dorrevia.common.internal.networksdk.captcha

import my.com.dorrevia.captcha.CaptchaOptions
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

object CaptchaOptionsFactory {

    private fun getCurrentLanguage(): String {
        return try {
            val languageType = TNGLanguageStoreManager.getCurrentLanguageType()
            parseLanguage(languageType)
        } catch (e: Exception) {
            "en"
        }
    }

    private fun parseLanguage(languageEnum: TNGLanguageEnumType): String {
        return try {
            // Keeps the first two letters and allows only en and zh, sending zh as cn; so "zh_CN"
            // yields cn, "ms_MY" yields en, and a string shorter than two characters throws and
            // falls back to en.
            val language = languageEnum.language.substring(0, 2)
            val language2 = if (language == "en" || language == "zh") {
                language
            } else {
                "en"
            }
            language2.replace("zh", "cn")
        } catch (e: Exception) {
            "en"
        }
    }

    fun createCaptchaOptions(
        i18n: ICaptchaI18n = CaptchaI18n(),
        isCancelable: Boolean = true
    ): CaptchaOptions {
        return CaptchaOptions().apply {
            language = getCurrentLanguage()
            this.cancelable = isCancelable
        }
    }

}
