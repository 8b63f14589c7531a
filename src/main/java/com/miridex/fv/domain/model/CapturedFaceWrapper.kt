/*
 * Pairs a captured face with its check items and a sending flag, both reassignable.
 */
package com.miridex.fv.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CapturedFaceWrapper(
    val face: CapturedFace,
    var checkItem: List<String>,
    var isSending: Boolean = false
)
