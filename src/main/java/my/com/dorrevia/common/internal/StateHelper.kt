/*
 * Carries a nested Bundle across Android state saving: restoreState reads it from the incoming
 * bundle under BUNDLE_KEY, and saveState writes it back under that key only when both bundles
 * exist.
 */
package my.com.dorrevia.common.internal

import android.os.Bundle

internal class StateHelper {
    companion object {
        const val BUNDLE_KEY: String = "my.com.dorrevia.ewallet"
    }

    private var state: Bundle? = null

    fun saveState(bundle: Bundle?) {
        val current: Bundle? = state
        if (current != null && bundle != null) {
            bundle.putBundle(BUNDLE_KEY, current)
        }
    }

    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            state = bundle.getBundle(BUNDLE_KEY)
        }
    }
}
