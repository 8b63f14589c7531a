package my.com.dorrevia.uikit_v2.errorscreen

import androidx.compose.runtime.Composable

/**
 * Shared empty composable lambdas used by the error screen navigator.
 */
object `ComposableSingletons$ErrorScreenNavigatorKt` {
    /**
     * Each value is an empty composable body, shared as a no-op content slot instead of creating a
     * new lambda at each use.
     */
    internal val `lambda$601921011`: @Composable () -> Unit = {}

    internal val `lambda$-45901626`: @Composable () -> Unit = {}

    internal val `lambda$-529782486`: @Composable () -> Unit = {}

    internal val `lambda$1317758000`: @Composable () -> Unit = {}
}
