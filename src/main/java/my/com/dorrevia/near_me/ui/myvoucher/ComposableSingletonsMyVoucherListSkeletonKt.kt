/*
 * Keeps three Compose lambdas that each draw one MyVoucherSkeletonItem in a lazy list item, so a
 * loading list shows three placeholder rows. Each lambda is created once through
 * composableLambdaInstance with its own numeric key and held in this object. Every lambda runs the
 * same steps: decide from the changed flags whether to run, start a trace section if tracing is
 * active, draw the item and end the trace, or else skip to the end of its group.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Three skeleton items shown while the voucher list is loading.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MyVoucherListSkeletonKt` {
  /**
   * This is the first row, and its LazyItemScope receiver is ignored. The key given to
   * composableLambdaInstance matches the one given to traceEventStart. With changed=16 the mask
   * gives 16, so shouldExecute gets false as its first argument; with changed=17 the mask gives
   * 17, so it gets true.
   */
  internal var `lambda$-438137474`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-438137474, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-438137474, changed, -1,
            "my.com.dorrevia.near_me.ui.myvoucher.ComposableSingletons\$MyVoucherListSkeletonKt.lambda\$-438137474.<anonymous> (MyVoucherListSkeleton.kt:43)")
      }
      MyVoucherSkeletonItem(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This branch runs when shouldExecute returns false, so the content from the previous
      // composition stays in place.
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the second row, with the same body as the first and only its key different.
   */
  internal var `lambda$-1002856729`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1002856729, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1002856729, changed, -1,
            "my.com.dorrevia.near_me.ui.myvoucher.ComposableSingletons\$MyVoucherListSkeletonKt.lambda\$-1002856729.<anonymous> (MyVoucherListSkeleton.kt:44)")
      }
      MyVoucherSkeletonItem(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the third row, with the same body again under its own key.
   */
  internal var `lambda$-1865160890`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1865160890, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1865160890, changed, -1,
            "my.com.dorrevia.near_me.ui.myvoucher.ComposableSingletons\$MyVoucherListSkeletonKt.lambda\$-1865160890.<anonymous> (MyVoucherListSkeleton.kt:45)")
      }
      MyVoucherSkeletonItem(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>
}
