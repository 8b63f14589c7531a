/*
 * Sets a swipe velocity threshold at ten times Compose Material's default.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.material.SwipeableDefaults

internal object Track {
    val VelocityThreshold = SwipeableDefaults.VelocityThreshold * 10
}
