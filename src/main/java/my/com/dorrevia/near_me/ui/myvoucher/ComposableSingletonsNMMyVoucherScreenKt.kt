/*
 * Holds one cached Compose lambda that takes only the composer and its changed flags and draws
 * nothing. When it runs, it only starts and ends a trace section, and only if tracing is active.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NMMyVoucherScreenKt` {
  // Empty content slot.
  internal var `lambda$-195885809`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-195885809, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
      // With changed=2 the mask gives 2, so shouldExecute gets false; with changed=3 it gives 3,
      // so shouldExecute gets true.
      if (isTraceInProgress()) {
        traceEventStart(-195885809, changed, -1,
            "my.com.dorrevia.near_me.ui.myvoucher.ComposableSingletons\$NMMyVoucherScreenKt.lambda\$-195885809.<anonymous> (NMMyVoucherScreen.kt:309)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
