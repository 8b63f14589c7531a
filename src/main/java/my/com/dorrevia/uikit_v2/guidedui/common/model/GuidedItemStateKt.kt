/*
 * Creates one GuidedItemState per call site, which remember keeps across recompositions.
 */
@file:JvmName("GuidedItemStateKt")

package my.com.dorrevia.uikit_v2.guidedui.common.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberGuidedItemState(): GuidedItemState {
    return remember { GuidedItemState() }
}
