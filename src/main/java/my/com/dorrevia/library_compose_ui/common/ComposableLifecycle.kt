/*
 * Lets a composable react to lifecycle events. DisposableEffect adds an observer that forwards
 * each event to onEvent. It removes the observer when the composable leaves composition or when
 * owner changes, then re-adds it for the new owner.
 */
package my.com.dorrevia.library_compose_ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * 给Composable添加生命周期事件
 * eg:
 * ComposableLifecycle { source, event ->
 *         Log.d(TAG, "Composable被观察到：$event")
 * }
 */
@Composable
fun ComposableLifecycle(
    owner :LifecycleOwner?= LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source,event)
        }
        // owner must be non-null at this point, even though the parameter type allows null.
        owner!!.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
