package com.miridex.utility.utils

import android.content.Context

class TranslationUtil {
    companion object {
        private var appContext: Context? = null
        private var translationEngine: TranslationProvider? = null

        fun initInHouseTranslationEngine(
            context: Context,
            loader: TranslationProvider
        ) {
            // Keeps the application context, so a short-lived Activity passed here is not held by
            // this static field.
            appContext = context.applicationContext
            translationEngine = loader
        }

        /**
         * Translates a key with a string default value.
         * @param key The key to translate.
         * @param defaultString The fallback string.
         * @return The translated string, or the fallback if no translation is available.
         */
        fun translate(key: String, defaultString: String): String {
            // Returns the default unchanged when no provider is set or the provider returns null.
            return translationEngine?.getTranslatedString(key, defaultString) ?: defaultString
        }

        /**
         * Translates a key with a string resource as the default value.
         * @param key The key to translate.
         * @param defaultStringResId The resource ID of the fallback string.
         * @return The translated string, or the resolved fallback resource string.
         */
        fun translate(key: String, defaultStringResId: Int): String {
            // Unlike the string overload, this throws IllegalStateException if
            // initInHouseTranslationEngine has not run.
            val context = checkNotNull(appContext) { "TranslationUtil must be initialized with a context" }
            val fallback = context.getString(defaultStringResId)

            return translate(key, fallback)
        }
    }

}
