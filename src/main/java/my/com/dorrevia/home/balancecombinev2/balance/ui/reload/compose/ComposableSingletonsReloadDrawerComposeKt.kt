/*
 * Keeps a composable lambda in a singleton object, so every caller shares one instance rather than
 * creating a new one on each recomposition.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.reload.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.CSkeleton

internal object ComposableSingletonsReloadDrawerComposeKt {
  // Two rectangular skeleton placeholders laid out in a flow row.
  internal val skeletonFlowRowContent: @Composable FlowRowScope.() -> Unit = {
    CSkeleton.Rectangle.Skeleton(Modifier.width(66.dp).height(16.dp))
    CSkeleton.Rectangle.Skeleton(Modifier.width(66.dp).height(16.dp))
  }
}
