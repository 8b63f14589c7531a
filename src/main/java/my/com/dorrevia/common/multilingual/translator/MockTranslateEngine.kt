package my.com.dorrevia.common.multilingual.translator

import android.content.Context

// Ignores the keys and always resolves the bundled string resource.
class MockTranslateEngine(private val context: Context) : TranslateEngine {

    override fun translate(key: String, resource: Int): String {
        return context.getString(resource)
    }

    /**
     * Both keys are ignored here too, so tests get the same text whatever keys they pass. An
     * unknown resource id throws Resources.NotFoundException.
     */
    override fun translateWithFallbackKey(key: String, fallbackKey: String, resource: Int): String {
        return context.getString(resource)
    }
}
