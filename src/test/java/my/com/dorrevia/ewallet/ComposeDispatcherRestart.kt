package my.com.dorrevia.ewallet

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * After each test Robolectric empties the main looper and the choreographer's callbacks. What
 * Compose's main-thread dispatcher had posted then is dropped, while the dispatcher still counts it
 * as posted and never posts again: no later class's Compose page would recompose or run its
 * effects. Before each test (Robolectric loads its plugins from META-INF/services), the dispatcher
 * is told that nothing is posted, so its next work posts again and runs what it still holds.
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        val lock = AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)
        synchronized(lock) {
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { name ->
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
