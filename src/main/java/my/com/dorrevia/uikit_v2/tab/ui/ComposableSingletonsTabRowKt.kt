/*
 * Holds a single shared composable lambda that draws a 2.dp Divider in the tngdIconDisabled color
 * from cColor. It wraps the draw in guarded trace markers and falls back to skipToGroupEnd when
 * the composer reports nothing needs to run.
 */
package my.com.dorrevia.uikit_v2.tab.ui

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor

// Singleton composable lambda for TabRow.kt's divider.
internal object `ComposableSingletons$TabRowKt` {
  internal val `lambda$-1893246163`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1893246163, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1893246163, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabRowKt.lambda\$-1893246163.<anonymous> (TabRow.kt:59)"
        )
      }
      // The plain Modifier adds no size or padding here, so width and placement come from the
      // surrounding layout; the color is read through the current composer on each run.
      Divider(
          Modifier,
          2.dp,
          cColor(composer, 0).tngdIconDisabled,
          composer,
          48,
          1
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
