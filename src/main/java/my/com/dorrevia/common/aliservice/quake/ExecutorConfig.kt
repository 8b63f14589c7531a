package my.com.dorrevia.common.aliservice.quake

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

/**
 * Kept from shrinking because instances are filled from remote JSON by reflection.
 */
@Keep
@VisibleForTesting
class ExecutorConfig(

   /**
    * The minimum number of threads in the thread pool
    */
   val corePoolSize: Int = 2,

   /**
    * The maximum number of threads in the thread pool
    */
   val maxPoolSize: Int = 8,

   /**
    * The duration of thread idle recycling, in seconds
    */
   val keepAliveTime: Long = 45,

   /**
    * The size of the cache queue
    * If it is not positive, [SynchronousQueue] is used for queuing.
    * Otherwise [LinkedBlockingQueue] is used
    */
   val queueSize: Int = 0,
)
