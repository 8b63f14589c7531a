/*
 * Implements ITranslation on top of the multilingual translate functions; the placeholder overload
 * fills the translated text through TNGLangPlaceHolderBuilder.
 */
package my.com.dorrevia.common.utility

import my.com.dorrevia.common.init.ITranslation
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate

/**
 * Near Me auto translation
 */
class TranslationImpl : ITranslation {
    override fun getTranslatedString(key: String, default: String): String {
        return translate(key, default)
    }

    override fun getTranslatedString(
        key: String,
        default: String,
        placeholders: List<String>
    ): String? {
        // Placeholders are added in list order, then build is applied to the string translate
        // returns for key; an empty list adds none.
        val builder = TNGLangPlaceHolderBuilder()
            .apply {
                placeholders.forEach {
                    addPlaceHolderText(it)
                }
            }
        return builder.build(translate(key, default))
    }

    override fun getTranslatedString(key: String, defaultValue: Int): String? {
        return translate(key, defaultValue)
    }
}
