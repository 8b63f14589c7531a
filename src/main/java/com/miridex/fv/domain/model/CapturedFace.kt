/*
 * Bundles a captured face image and check string with the face's measurements and optional extra
 * data.
 */
package com.miridex.fv.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Values stored in extendInfo must also be serializable, or Java serialization of this object
 * fails.
 */
@StabilityInferred(parameters = 0)
data class CapturedFace(
    val image: String,
    val check: String,
    val isVerbose: Boolean = false,
    val faceInfo: FaceInfo,
    var extendInfo: Map<String, Any?>? = null
): Serializable
