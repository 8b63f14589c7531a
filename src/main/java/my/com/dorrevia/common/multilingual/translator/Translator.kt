/*
 * Base class that gives subclasses key-to-text helpers backed by an injected engine, translated
 * either on every call or once when first read.
 */
package my.com.dorrevia.common.multilingual.translator

import androidx.annotation.StringRes

open class Translator(private val engine: TranslateEngine) {

    /**
     * Mode NONE skips locking, so concurrent first reads may each run the translation.
     */
    private fun lazyTranslate(
        mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE,
        key: String,
        @StringRes resource: Int
    ) =
        lazy(
            mode
        ) {
            engine.translate(key, resource)
        }

    protected fun String.t(@StringRes resource: Int) = engine.translate(this, resource)

    /**
     * Translates once, on the first read of the delegate, and then caches the result.
     */
    protected fun String.tLazy(@StringRes resource: Int) =
        lazyTranslate(
            key = this,
            resource = resource
        )

    protected fun translateWithFallbackKey(
        key: String,
        fallbackKey: String,
        @StringRes resource: Int
    ) =
        engine.translateWithFallbackKey(
            key,
            fallbackKey,
            resource
        )
}
