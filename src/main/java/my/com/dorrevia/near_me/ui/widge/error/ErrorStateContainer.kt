/*
 * Wraps screen content with an error overlay driven by an ErrorStateHolder. The collected
 * errorState sets the status-bar style and decides whether CommonErrorPageView slides in. Retry
 * runs in a coroutine scope tied to this composition: it resets the error, waits 300 ms, then
 * calls onRetry.
 */
package my.com.dorrevia.near_me.ui.widge.error

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.slideInFromRightUtil
import my.com.dorrevia.common.navigation.slideOutToLeftUtil

/**
 * ErrorStateContainer 错误状态容器
 */
@Composable
fun ErrorStateContainer(
    holder: ErrorStateHolder,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    // Collected with lifecycle awareness. Each new value recomposes this function and restarts the
    // DisposableEffect, because errorState is one of its keys.
    val errorState by holder.errorState.collectAsStateWithLifecycle()
    val view = LocalView.current
    val context = view.context
    val activity = context as? Activity
    val window = activity?.window
    val scope = rememberCoroutineScope()

    // 控制状态栏颜色
    DisposableEffect(window,errorState) {
        if (window == null) return@DisposableEffect onDispose {}

        // The previous run's onDispose restores the original values first, so a rerun captures the
        // pre-effect values, not this effect's own.
        val originalStatusBarColor = window.statusBarColor
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        val originalIsLight = insetsController.isAppearanceLightStatusBars

        // Both branches request dark status-bar icons. Only the assigned color differs between an
        // error and the Initial state.
        if (errorState !is CommonErrorState.Initial) {
            window.statusBarColor = Color.White.hashCode()
            insetsController.isAppearanceLightStatusBars = true

        } else {
            window.statusBarColor = Color.Transparent.hashCode()
            insetsController.isAppearanceLightStatusBars = true

        }

        onDispose {
            window.statusBarColor = originalStatusBarColor
            insetsController.isAppearanceLightStatusBars = originalIsLight
        }
    }

    // 原始内容
    content()

    // 错误覆盖层（从右向左滑入）
    AnimatedVisibility(
        enter = slideInFromRightUtil(),
        visible = (errorState != CommonErrorState.Initial),

        exit = slideOutToLeftUtil()

    ) {
        CommonErrorPageView(
            errorState,
            onBackClick = onBack,
            onRetryClick = {
                scope.launch {
                    holder.resetError()
                    // Gives a 300 ms gap between resetError returning and onRetry starting,
                    // letting the overlay react to the reset first.
                    delay(300)
                    onRetry()
                }
            }
        )
    }
}
