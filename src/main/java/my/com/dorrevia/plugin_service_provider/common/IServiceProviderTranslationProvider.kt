package my.com.dorrevia.plugin_service_provider.common

/**
 * Provides translation strings from the app
 */
interface IServiceProviderTranslationProvider {

    /**
     * Gets the string from the app [key]
     *
     * @param key as the String Key value
     * @return String its single value
     */
    fun getTranslatedString(key: String, index: Int): String?

    /**
     * Gets the string from the app [key] and replaces it with the [placeHolder]
     *
     * @param key as the String Key value
     * @param placeHolder which will replace the string when available
     * @return String its single value
     */
    fun getTranslatedString(key: String, placeHolder: String): String?

    /**
     * Gets the string from the app [key] and replaces it with the [placeholders].
     *
     * @param key as the String Key value
     * @param placeHolder which will replace the string when available
     * @param placeholders whose value will match together with the String placeholders
     * @return String its single value
     */
    fun getTranslatedString(
        key: String,
        placeHolder: String,
        placeholders: List<String>
    ): String?
}
