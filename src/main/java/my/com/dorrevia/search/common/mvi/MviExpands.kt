/*
 * Collects a flow of one-off events from a composable, passing each to the collector only while
 * the lifecycle owner is at least the given state, which is STARTED by default.
 */
package my.com.dorrevia.search.common.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> SingleEventObserver(
    // 订阅对象
    sideEffectFlow: Flow<T>,
    // 监听的生命周期
    lifeCycleState: Lifecycle.State =
        androidx.lifecycle.Lifecycle.State.STARTED,
    // 监听的生命周期owner
    lifecycleOwner: LifecycleOwner =
        LocalLifecycleOwner.current,
    // 回调事件
    collector: (T) -> Unit
) {
    //去重:每次flow变化后者
    LaunchedEffect(sideEffectFlow) {
        // Collection is cancelled when the owner drops below the state and started again when it
        // returns, and the effect restarts only when a different flow is passed.
        lifecycleOwner.repeatOnLifecycle(lifeCycleState) {
            //订阅数据流
            sideEffectFlow.collect { event -> collector(event) }
        }
    }
}
