/*
 * Draws a full-screen tinted layer that steps through a list of color filters on a timer while a
 * capture runs, and reports progress and completion to the view model and the caller. One effect
 * pauses the sequence and resets to the first color when certain notifications appear. A flow
 * collector resumes it when the notification clears by bumping a restart key. The main effect is
 * keyed on that key and the filter list, so it restarts the cycle from index 0. The local index
 * drives the animation and is mirrored out through callbacks.
 */
package com.miridex.fv.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.miridex.fv.data.ColorFilter
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.ui.UiProviderType
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel

import kotlin.ranges.coerceIn

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun ColorFilterOverlay(
    isOverlayVisible: Boolean,
    colorFilters: List<ColorFilter>,
    colorTransitionSpeed: Int,
    flashEvent: FaceDetectionEvent.StartColorFilterCapture?,
    currentColorIndex: Int,
    colorFilterRestartKey: Int,
    isColorFilterRunning: Boolean,
    notificationType: UiProviderType?,
    notificationTypeFlow: MutableStateFlow<UiProviderType?>,
    viewModel: FaceDetectionViewModel,
    onColorIndexChange: (Int) -> Unit,
    onRestartKeyChange: (Int) -> Unit,
    onShowColorFilterChange: (Boolean) -> Unit
) {
    if (isOverlayVisible) {
        // These are seeded from the parameters only on first composition, so later changes to
        // those parameters are not read back into local state.
        var localCurrentColorIndex by remember { mutableIntStateOf(currentColorIndex) }
        var localColorFilterRestartKey by remember { mutableIntStateOf(colorFilterRestartKey) }

        // This re-runs on each change of notificationType, and only the three listed types pause
        // and reset. Any other value does nothing here.
        LaunchedEffect(notificationType) {
            if (notificationType == UiProviderType.HIT_INDIVIDUAL_SESSION_TIMEOUT || notificationType == UiProviderType.LEAVE_CONFIRMATION || notificationType == UiProviderType.BACKGROUND_RETURN) {
                viewModel.pauseColorFilterCapture()
                 localCurrentColorIndex = 0
                 onColorIndexChange(0)
            }
        }

        // Keyed on Unit, so this collector lives as long as the overlay; it reads the latest
        // isColorFilterRunning through updated state.
        val latestIsColorFilterRunning by rememberUpdatedState(isColorFilterRunning)
        LaunchedEffect(Unit) {
            notificationTypeFlow
                .collect { notification ->
                    if (notification == null && !latestIsColorFilterRunning) {
                        viewModel.resumeColorFilterCapture()
                        // Changing this key cancels and relaunches the cycle effect below, which
                        // restarts from index 0.
                        localColorFilterRestartKey++
                        onRestartKeyChange(localColorFilterRestartKey)
                    } 
                }
        }

        LaunchedEffect(colorFilters, localColorFilterRestartKey) {
            localCurrentColorIndex = 0
            onColorIndexChange(0)
            // This reads isColorFilterRunning as captured when the effect launched, not the
            // updated state.
            if (!isColorFilterRunning) return@LaunchedEffect
            val lastIndex = colorFilters.size - 1
            val startDelay = colorTransitionSpeed.toLong()
            val colorFilterIntervalDuration = flashEvent?.colorFilterIntervalDuration ?: 0L
            val singleDuration = startDelay + colorFilterIntervalDuration
            // For example, 4 filters with speed 300 and interval 200 give singleDuration 500 and
            // totalDuration 3 * 500 = 1500.
            val totalDuration = lastIndex * singleDuration
             
             // Reports overall progress (0..1) while the colors cycle
             val progressJob = launch {
                 delay(startDelay)
                 val startTime = System.currentTimeMillis()
                 while (isActive) {
                     val elapsed = System.currentTimeMillis() - startTime
                     // The initial start delay has already passed, so it is taken out of the span.
                     // With the numbers above, progress reaches 1 after 1500 - 300 = 1200 ms.
                     val progress = (elapsed.toFloat() / (totalDuration - startDelay)).coerceIn(0f, 1f)
                     viewModel.onFaceStepEvent(
                         FaceDetectionEvent.UpdateAnimationProgress(progress)
                     )
                     // Without this break, the loop would keep posting every 16 ms until it is
                     // cancelled.
                     if (progress >= 1.0f) break
                     delay(16)
                 }
             }
            // Index 0 is shown at the start, so with 4 filters there are 3 steps. Each step waits
            // the speed, switches color, then waits the interval before reporting the new filter.
            for (i in 1 until colorFilters.size) {
                delay(colorTransitionSpeed.toLong())
                localCurrentColorIndex = i
                onColorIndexChange(i)
                flashEvent?.let { delay(it.colorFilterIntervalDuration) }
                flashEvent?.onColorFilterInterval?.invoke(colorFilters[i])
            }
            // The job may not have reached 1 yet, so it is cancelled and 1.0 is sent explicitly.
            progressJob.cancel()
            viewModel.onFaceStepEvent(
                FaceDetectionEvent.UpdateAnimationProgress(1.0f)
            )
            localCurrentColorIndex = 0
            onColorIndexChange(0)
            // The overlay is hidden before onFinish runs.
            onShowColorFilterChange(false)
            flashEvent?.onFinish?.invoke()
        }
        // The new color slides in from below while the old one slides out the top.
        AnimatedContent(
            targetState = localCurrentColorIndex,
            transitionSpec = {
                slideInVertically { height -> height } togetherWith
                        slideOutVertically { height -> -height }
            },
        ) { index ->
            val colorFilter = colorFilters.getOrNull(index)
            // An out-of-range index, a missing color, or a zero value renders transparent. Any
            // other color is drawn at 90% alpha.
            val c = colorFilter?.color?.toInt()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background( if (c == null || c == 0) Color.Transparent else Color(c).copy(alpha = 0.9f )),
            )
        }
    }
}
