/*
 * Routes translation lookups through a replaceable ITranslation engine, TranslationImpl by
 * default, set via setTranslationEngine; its translate overloads are internal to this module.
 */
package my.com.dorrevia.common.utility

import my.com.dorrevia.common.init.ITranslation

/**
 * Translation utility
 */
object TranslationUtility {
    private var translation : ITranslation = TranslationImpl()

    fun setTranslationEngine(translation: ITranslation) {
        this.translation = translation
    }

    internal fun translate(key: String, default: String): String {
        return translation.getTranslatedString(key, default) ?: default
    }

    internal fun translate(key: String, defaultVal: Int): String {
        // A null from the engine yields "" here, whereas the String overloads fall back to their
        // given default.
        return translation.getTranslatedString(key, defaultVal) ?: ""
    }

    internal fun translate(key: String, default: String, placeholder: List<String>): String {
        return translation.getTranslatedString(key, default, placeholder) ?: default
    }
}
