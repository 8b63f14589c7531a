/*
 * Holds composable lambdas as fields of a single object, so each is created once and can be passed
 * as item content by the location search screen. One draws an 8 dp horizontal gap. The rest run in
 * a LazyItemScope to fit lazy list item blocks, and draw vertical gaps of 24, 16, 8 or 4 dp or a
 * placeholder row.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared spacer and skeleton content reused by the location search screen.
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$LocationSearchScreenKt` {
    /**
     * Only field not bound to LazyItemScope and the only one setting width, so it gives a
     * horizontal gap.
     */
    internal val `lambda$-788230744`: @Composable () -> Unit =
        {
            Spacer(modifier = Modifier.width(8.dp))
        }

    internal val `lambda$-256582396`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(24.dp))
        }

    /**
     * The Int item index is ignored, so every placeholder row is the same SkeletonItem plus a 32
     * dp gap; a count of 5 gives five identical rows.
     */
    internal val `lambda$-865643443`: @Composable LazyItemScope.(Int) -> Unit =
        {
            SkeletonItem()
            Spacer(modifier = Modifier.height(32.dp))
        }

    internal val `lambda$1706831332`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    /**
     * Same 16 dp gap as the field above, but a separate value, so changing one leaves the other as
     * is.
     */
    internal val `lambda$-989274950`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    internal val `lambda$1419889068`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(4.dp))
        }

    internal val `lambda$935104047`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(8.dp))
        }

    internal val `lambda$-28745737`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(4.dp))
        }
}
