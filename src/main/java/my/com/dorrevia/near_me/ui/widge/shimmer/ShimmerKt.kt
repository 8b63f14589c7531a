/*
 * Adds an endlessly repeating shimmer to a modifier chain when visible is true. A single infinite
 * transition drives either a 0-to-1 sweep progress or a colour that pulses to the highlight,
 * chosen by config.animationType. The animated value is then passed to ShimmerModifier together
 * with the config.
 */
@file:JvmName("ShimmerKt")

package my.com.dorrevia.near_me.ui.widge.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * shimmer效果
 */
fun Modifier.shimmer(
    visible: Boolean,
    config: ShimmerConfig = ShimmerConfig(),
): Modifier = composed {
    // Returns before the transition is created, so a hidden shimmer runs no animation.
    if (!visible) return@composed this

    val transition = rememberInfiniteTransition(label = "shimmer_transition")

    val progress = when (config.animationType) {
        ShimmerAnimationType.SWEEP -> {
            // Runs linearly from 0 to 1 over config.duration ms after a config.delay ms wait each
            // cycle, then restarts from 0.
            val progress by transition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = config.duration.toInt(),
                        delayMillis = config.delay.toInt(),
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "shimmer_sweep_progress"
            )
            progress
        }

        ShimmerAnimationType.BLINK -> {
            val color by transition.animateColor(
                initialValue = config.contentColor,
                targetValue = config.contentColor,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = config.duration.toInt()

                        // 在动画中间点保持高亮颜色
                        val middlePoint = durationMillis / 2
                        // Keyframes go content colour, then highlight at the midpoint, then
                        // content colour again; for example, duration 1000 reaches the highlight
                        // at 500. config.delay is not used in this branch.
                        config.higLightColor at middlePoint // 中间保持高亮色
                    },
                    repeatMode = RepeatMode.Restart
                ),
                label = "shimmer_blink_color"
            )
            color
        }
    }

    // visible is always true here because the false case returned earlier.
    ShimmerModifier(visible, progress, config)
}
