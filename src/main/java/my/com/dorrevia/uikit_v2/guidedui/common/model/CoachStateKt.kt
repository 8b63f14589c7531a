/*
 * Creates a CoachState once, and remember returns that same instance on recomposition.
 */
@file:JvmName("CoachStateKt")

package my.com.dorrevia.uikit_v2.guidedui.common.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCoachState(): CoachState {
    return remember { CoachState() }
}
