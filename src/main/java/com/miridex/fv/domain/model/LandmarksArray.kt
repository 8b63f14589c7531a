/*
 * Serializable holder for five named float lists, covering the two eyes, the nose base and the two
 * mouth corners. The sizes of the lists are not checked.
 */
package com.miridex.fv.domain.model

import java.io.Serializable

data class LandmarksArray(
    val eyeLeft: List<Float>,
    val noseBase: List<Float>,
    val eyeRight: List<Float>,
    val mouthLeft: List<Float>,
    val mouthRight: List<Float>
) : Serializable
