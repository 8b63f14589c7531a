package com.miridex.utility.utils

/**
 * An interface for providing translated strings.
 * An application can implement this interface to provide dynamic translations
 * for keys.
 */
interface TranslationProvider {
    /**
     * @param key the key for the translation
     * @param defaultString the default string to use if a translation is not found
     * @return a translated string, or null to use the provided default.
     */
    fun getTranslatedString(key: String, defaultString: String): String?
}
