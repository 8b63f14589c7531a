/*
 * Holds two composable lambdas as fields of a singleton object, so each is created once. Each
 * draws a box that fills the available width and is 5 dp tall.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ComposeRefreshLayoutKt` {

    /**
     * Same content as the lambda below, but a separate instance, so the two are not equal by
     * reference.
     */
    internal val `lambda$_2130864596`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(5.dp)
        )
    }

    internal val `lambda$_169427410`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(5.dp)
        )
    }
}
