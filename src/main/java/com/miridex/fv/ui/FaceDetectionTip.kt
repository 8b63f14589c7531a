package com.miridex.fv.ui

/**
 * The tip shown under the oval: its text and colour class. A tip built from text alone is a
 * blocking problem found by the base checks, so it is shown as an error.
 */
data class FaceDetectionTip(
    val text: String,
    val color: TipColor = TipColor.ERROR
) {
    companion object {
        fun empty(color: TipColor = TipColor.DEFAULT) = FaceDetectionTip("", color)
    }
}
