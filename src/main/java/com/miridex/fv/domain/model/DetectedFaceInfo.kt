/*
 * Pairs a detected face's bitmap with its raw engine face; either may be null.
 */
package com.miridex.fv.domain.model

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import com.miridex.fv.engine.model.CustomFace

@StabilityInferred(parameters = 0)
data class DetectedFaceInfo(
    val bitmap: Bitmap?,
    val rawFace: CustomFace?
)
