/*
 * Holds two composable lambdas that emit nothing. Each is created once as a field here.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SmartRefreshLayoutKt` {

    internal val `lambda$_255742064`: @Composable () -> Unit = {

    }

    internal val `lambda$_347765820`: @Composable () -> Unit = {

    }
}
