/*
 * Sets class loaders on a restored fragment state Bundle so its parcelables can be read. It acts
 * only on SDK 28 or 29, and only while fixBadParcelableErrorContingency() returns false. fixState
 * sets the context's class loader on the outer bundle and on every Bundle value inside the
 * saved-state registry bundle. Non-Bundle values are skipped, and any exception is logged instead
 * of thrown.
 */
package my.com.dorrevia.common.util

import android.content.Context
import android.os.Bundle
import my.com.dorrevia.common.aliservice.amcs.fixBadParcelableErrorContingency
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

private const val BUNDLABLE_SAVED_STATE_REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"

object FragmentStateFixer {

    /**
     * Example: SDK 30 returns false at once, while SDK 29 depends on the contingency, which turns
     * the fix off when it returns true.
     */
    private fun checkCondition(): Boolean {
        val sdkVersion = TngPackageUtils.getSDKVersionNumber()
        if (sdkVersion != 29 && sdkVersion != 28) {
            return false
        }
        return !fixBadParcelableErrorContingency()
    }

    /**
     * Sets the context's class loader on the restored bundle and on each nested saved state bundle.
     */
    fun fixState(context: Context, bundle: Bundle?) {

        if (bundle == null || !checkCondition()) {
            return
        }

        try {
            bundle.classLoader = context.javaClass.classLoader
            // Without this nested registry bundle only the outer bundle is updated; each entry
            // needs its own class loader.
            bundle.getBundle(BUNDLABLE_SAVED_STATE_REGISTRY_KEY)?.let {
                it.keySet()?.forEach { saveStateBundleKey ->
                    val savedStateBundle: Bundle? = it.get(saveStateBundleKey) as? Bundle
                    savedStateBundle?.classLoader = context.javaClass.classLoader
                }
            }
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
        }
    }
}
