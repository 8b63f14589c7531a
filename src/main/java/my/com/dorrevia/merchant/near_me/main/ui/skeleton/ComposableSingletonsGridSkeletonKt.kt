/*
 * Holds reusable composable lambdas for a lazy grid skeleton. One is a header cell that draws
 * GridThematicSpaceSkeleton after widening its measuring constraints by 8.dp on each side. The
 * other is a per-item cell that draws GridSkeletonItem. Each lambda is stored in an object field,
 * so it is built once and the same instance is reused on every recomposition.
 */
package my.com.dorrevia.merchant.near_me.main.ui.skeleton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

object `ComposableSingletons$GridSkeletonKt` {
  /**
   * Header cell that takes only the grid item scope; the cast adds the Composer and Int parameters
   * that a composable lambda carries.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$-1918537390` =
    composableLambdaInstance(
      -1918537390,
      false,
      @Composable { _: LazyGridItemScope ->
        val modifier =
          Modifier.layout { measurable, constraints ->

            // Measure the composable with the constraints grown by 8.dp on each side
            val placeable =
              measurable.measure(
                constraints.offset(
                  horizontal = 8.dp.roundToPx() * 2,
                  vertical = 8.dp.roundToPx() * 2,
                )
              )

            // The measured size is reported unchanged and the content is placed at the start edge.
            // With a 360.dp maximum, the inner fillMaxWidth sees 376.dp, so the cell ends up wider
            // than the constraints it received.
            layout(placeable.width, placeable.height) {
              // Where the composable gets placed
              placeable.placeRelative(0, 0)
            }
          }.fillMaxWidth()
        Box(modifier, contentAlignment = Alignment.TopStart) { GridThematicSpaceSkeleton() }
      },
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

  /**
   * Per-item cell; the Int index is ignored, so every position shows the same placeholder.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$809478558` =
    composableLambdaInstance(
      809478558,
      false,
      @Composable { _: LazyGridItemScope, _: Int -> GridSkeletonItem() },
    ) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>
}
