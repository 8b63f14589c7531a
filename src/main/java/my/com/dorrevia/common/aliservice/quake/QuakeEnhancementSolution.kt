/*
 * Loads the QUAKE_ENHANCEMENT_CONFIG JSON once into config. Applying it pushes an optional custom
 * transport executor and the async add-request flag into Quake. When async is on, it first swaps
 * the RPC proxy host implementation. resetConfig reloads the cached config for later calls.
 */
package my.com.dorrevia.common.aliservice.quake

import androidx.annotation.VisibleForTesting

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.imobile.network.quake.Quake

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils

private const val AMCS_QUAKE_ENHANCEMENT_CONFIG = "QUAKE_ENHANCEMENT_CONFIG"

private const val ADD_REQUEST_ASYNC_SWITCH = "addRequestAsyncSwitch"

private const val CUSTOM_EXECUTOR_SWITCH = "customExecutorSwitch"

private const val EXECUTOR_CONFIG = "executorConfig"

/**
 * Quake Enhancement Solution
 *
 */
object QuakeEnhancementSolution {

   private var config = getQuakeEnhancementConfig()

   fun applyQuakeEnhancementConfig() {
      val executor = createExecutor()
      val addRequestAsync = isAddRequestAsync()
      // With both features off, Quake and the RPC host are left untouched.
      if (!addRequestAsync && executor == null) return
      overrideRpcHostImplementIfNeeded()
      Quake.instance().apply {
         // Here config resolves to the Quake instance's own config, not this object's field. The
         // apply receiver is searched first, and only Quake's config has these setters.
         val quakeConfig = config
         quakeConfig.setTransportExecutor(executor)
         quakeConfig.setIsAddRequestAsync(addRequestAsync)
         config(quakeConfig)
      }
   }

   @VisibleForTesting
   internal fun createExecutor(): ExecutorService? {
      if (!config.customExecutorSwitch) return null
      val executorConfig = config.executorConfig
      // A queue size of zero or less gives a SynchronousQueue, which hands tasks straight to a
      // thread; queueSize 50 gives a queue bounded at 50.
      val workQueue: BlockingQueue<Runnable> = if (executorConfig.queueSize <= 0) {
         SynchronousQueue<Runnable>()
      } else {
         LinkedBlockingQueue<Runnable>(executorConfig.queueSize)
      }
      // Max is raised to at least core, so core 4 with max 2 gives 4 and 4. Rejected tasks run on
      // the submitting thread, and pool threads are daemons.
      return ThreadPoolExecutor(
         executorConfig.corePoolSize,
         executorConfig.maxPoolSize.coerceAtLeast(executorConfig.corePoolSize),
         executorConfig.keepAliveTime,
         TimeUnit.SECONDS,
         workQueue,
         ThreadFactory { r -> Thread(r, "QuakeExecutorFactory-Thread").apply { isDaemon = true } },
         ThreadPoolExecutor.CallerRunsPolicy()
      )
   }

   @VisibleForTesting
   internal fun getQuakeEnhancementConfig(): QuakeEnhancementConfig {
      // A missing config yields all defaults.
      val config =
         getJSONObjectConfig(AMCS_QUAKE_ENHANCEMENT_CONFIG) ?: return QuakeEnhancementConfig()
      return try {
         // Both switches are stored as strings and turned into booleans by patternMatching.
         val addRequestAsyncSwitch = patternMatching(
            config.getString(ADD_REQUEST_ASYNC_SWITCH),
            null
         )
         val customExecutorSwitch = patternMatching(
            config.getString(CUSTOM_EXECUTOR_SWITCH),
            null
         )
         QuakeEnhancementConfig(
            addRequestAsyncSwitch,
            customExecutorSwitch,
            config.getJSONObject(EXECUTOR_CONFIG)?.toJavaObject(ExecutorConfig::class.java)
               ?: ExecutorConfig()
         )
      } catch (exception: Throwable) {
         // Any parse or conversion error is logged, and all defaults are used.
         LogUtils.e(exception, true)
         QuakeEnhancementConfig()
      }
   }

   @VisibleForTesting
   internal fun isAddRequestAsync(): Boolean {
      return config.addRequestAsyncSwitch
   }

   @VisibleForTesting
   internal fun overrideRpcHostImplementIfNeeded(){
      if (isAddRequestAsync()
      ) {
         RPCProxyHost.setRPCImplement(TngdRpcInvocationHandlerHostFactory())
      }
   }

   @VisibleForTesting
   fun resetConfig() {
      config = getQuakeEnhancementConfig()
   }
}
