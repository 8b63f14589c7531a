/*
 * Keeps one composable lambda for a lazy list item scope, created once in this object, that places
 * a spacer padded by the navigation bar insets.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$PagingLazyColumnKt` {
    internal val `lambda$_1456878644`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
