/*
 * Base translator for device scan consent text whose keys carry a state suffix. For example, state
 * "ACTIVE" becomes "active", so "a.b".twf(res) tries "a.b.active" before falling back.
 */
package my.com.dorrevia.home.consent.ui

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import java.util.Locale

abstract class AbsDeviceScanConsentI18n(engine: TranslateEngine = TranslateEngineImpl, state: String) : Translator(engine) {
    /**
     * Only the constructor value is lowercased. A value assigned later is used as given.
     */
    @get:VisibleForTesting
    var state: String = state.lowercase(Locale.ROOT)

    // Looks up "<key>.<state>", falling back to "<key>.none"
    protected fun String.twf(defaultRes: Int): String =
            translateWithFallbackKey("$this.$state", "$this.none", defaultRes)
}
