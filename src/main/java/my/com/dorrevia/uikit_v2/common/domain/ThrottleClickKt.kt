/*
 * Supplies the default one-second interval and a composable that keeps one throttle across
 * recompositions.
 */
package my.com.dorrevia.uikit_v2.common.domain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

const val DEFAULT_CLICK_INTERVAL_SECOND = 1.0f

@Composable
fun rememberThrottleClick(click: ThrottleClick = ThrottleClickImpl()) = remember { click }
