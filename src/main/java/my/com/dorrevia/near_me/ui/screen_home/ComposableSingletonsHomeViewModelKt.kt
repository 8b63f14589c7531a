/*
 * Holds one shared composable lambda that draws nothing. When it runs, it only opens and closes
 * trace events if tracing is on. When the composer reports nothing changed, it skips its group
 * instead.
 */
package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$HomeViewModelKt` {
	// Empty content: it only opens and closes its trace section, or skips the group when nothing changed.
	internal val `lambda$_635916253`: (Composer, Int) -> Unit = composableLambdaInstance(-635916253, false) { composer: Composer, `$changed`: Int ->
		if (composer.shouldExecute((`$changed` and 3) != 2, `$changed` and 1)) {
			if (isTraceInProgress()) {
				traceEventStart(-635916253, `$changed`, -1, "my.com.dorrevia.near_me.ui.screen_home.ComposableSingletons\$HomeViewModelKt.lambda\$-635916253.<anonymous> (HomeViewModel.kt:110)")
			}
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			composer.skipToGroupEnd()
		}
	} as (Composer, Int) -> Unit
}
