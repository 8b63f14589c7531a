/*
 * Keeps item content lambdas that a lazy list can add directly: a vouchers placeholder and a fixed
 * gap.
 */
package my.com.dorrevia.search.ui.result

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ScreenResultSkeletonItems {
    /**
     * The LazyItemScope receiver lets this be passed straight to LazyListScope.item.
     */
    val vouchersSkeletonItem: @Composable LazyItemScope.() -> Unit =
        {
            VouchersSkeleton()
        }

    /**
     * Only a height is set, so this adds 8 dp of vertical gap and no width.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(8.dp))
        }
}
