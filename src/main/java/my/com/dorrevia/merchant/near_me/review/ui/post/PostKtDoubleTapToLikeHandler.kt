/*
 * Pointer input handler that tells single taps from double taps. A double tap sets isVisibleState
 * to true, plays a long-press haptic that ignores both the view's and the system's haptic
 * settings, calls onDoubleTapLike and then sets isLikedState to true. A single tap only forwards
 * to onSingleTap.
 */
package my.com.dorrevia.merchant.near_me.review.ui.post

import android.view.HapticFeedbackConstants
import android.view.View

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PostKtDoubleTapToLikeHandler(
    private val view: View,
    private val onDoubleTapLike: () -> Unit,
    private val isVisibleState: MutableState<Boolean>,
    private val isLikedState: MutableState<Boolean>,
    private val onSingleTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With onDoubleTap set, detectTapGestures waits out the double-tap window before calling
        // onTap, so a single tap is reported after a short delay.
        detectTapGestures(
            onDoubleTap = {
                isVisibleState.value = true
                view.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                onDoubleTapLike()
                isLikedState.value = true
            },
            onTap = {
                onSingleTap()
            }
        )
    }
}
