/*
 * Holds the two feature switches and the thread pool settings, which default to off and to
 * ExecutorConfig defaults.
 */
package my.com.dorrevia.common.aliservice.quake

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

@Keep
@VisibleForTesting
class QuakeEnhancementConfig(

   val addRequestAsyncSwitch: Boolean = false,

   val customExecutorSwitch: Boolean = false,

   val executorConfig: ExecutorConfig = ExecutorConfig(),
)
