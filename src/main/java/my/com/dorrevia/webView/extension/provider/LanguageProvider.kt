/*
 * Reads the current language from TNGLanguageStoreManager on each call and caches nothing.
 */
package my.com.dorrevia.webView.extension.provider

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.webView.extension.ILanguageProvider

class LanguageProvider : ILanguageProvider {
    override fun currentLanguage(): String {
        return TNGLanguageStoreManager.getCurrentLanguage()
    }
}
