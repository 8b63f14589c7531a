/*
 * Production engine that forwards lookups to the multilingual module's translate function and to
 * the language store's fallback-key lookup.
 */
package my.com.dorrevia.common.multilingual.translator

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate

object TranslateEngineImpl : TranslateEngine {
    override fun translate(key: String, resource: Int): String {
        // The qualified name stops this call from resolving to this member, which would recurse
        // forever.
        return my.com.dorrevia.common.multilingual.translate(key, resource)
    }

    override fun translateWithFallbackKey(key: String, fallbackKey: String, resource: Int): String {
        return TNGLanguageStoreManager.getCopyWritingWithFallbackKey(
            key,
            fallbackKey,
            resource
        )
    }
}
