/*
 * Holds reusable composable lambdas for a voucher grid skeleton. The first is a header cell that
 * draws VoucherGridThematicSpaceSkeleton with constraints widened by 16.dp on each side. The
 * second is a white row holding a long bar and a small square. The third is a per-item cell
 * drawing VoucherGridSkeletonItem. Each lambda is stored once in an object field and reused on
 * every recomposition.
 */
package my.com.dorrevia.merchant.near_me.main.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton

object `ComposableSingletons$VoucherGridSkeletonKt` {
  /**
   * Header cell whose constraints grow by 32.dp in total: with a 360.dp maximum, fillMaxWidth
   * below the layout step fills 392.dp, wider than the grid offered.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$1280125748` =
    composableLambdaInstance(
      1280125748,
      false,
      @Composable { _: LazyGridItemScope ->
        val modifier =
          Modifier.layout { measurable, constraints ->

            // Measure the composable with the constraints grown by 16.dp on each side
            val placeable =
              measurable.measure(
                constraints.offset(
                  horizontal = 16.dp.roundToPx() * 2,
                  vertical = 16.dp.roundToPx() * 2,
                )
              )

            // The enlarged measured size is reported as this cell's size, and the content is
            // placed at the start edge with no shift.
            layout(placeable.width, placeable.height) {
              // Where the composable gets placed
              placeable.placeRelative(0, 0)
            }
          }.fillMaxWidth()
        Box(modifier, contentAlignment = Alignment.TopStart) {
          VoucherGridThematicSpaceSkeleton()
        }
      },
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

  /**
   * Row cell with 8.dp of top padding outside a white background, so the white area begins below
   * that gap.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$-1720605863` =
    composableLambdaInstance(
      -1720605863,
      false,
      @Composable { _: LazyGridItemScope ->
        Row(
          modifier = Modifier.padding(top = 8.dp).background(Color.White),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          // Because of weight(1f), the Row measures the spacer and the square first, and this bar
          // gets the width that remains. For example, a 360.dp row leaves 360 - 16 - 24 = 320.dp.
          // The values 383.dp and 24.dp are passed as further size arguments.
          RectangleSkeleton(modifier = Modifier.weight(1f), 383.dp, 24.dp)
          Spacer(modifier = Modifier.width(16.dp))
          RectangleSkeleton(modifier = Modifier, 24.dp, 24.dp)
        }
      },
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

  /**
   * Per-item cell; the index is ignored, so every voucher slot shows the same placeholder.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$97054336` =
    composableLambdaInstance(
      97054336,
      false,
      @Composable { _: LazyGridItemScope, _: Int -> VoucherGridSkeletonItem() },
    ) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>
}
