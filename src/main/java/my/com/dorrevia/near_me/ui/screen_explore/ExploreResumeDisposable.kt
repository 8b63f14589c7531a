/*
 * Ends a Compose DisposableEffect: on dispose it first sends OnAppPaused to the view model, then
 * removes the observer so it gets no more lifecycle events.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 用于处理DisposableEffect，在dispose时发送暂停事件并移除LifecycleObserver
 */
internal class ExploreResumeDisposable(
    private val viewModel: ExploreViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult{
    override fun dispose() {
        viewModel.sendEvent(ExploreUiEvent.OnAppPaused)
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
