package com.miridex.utility.extension

fun resizeBboxByWidthAndHeight(
    bbox: List<Float>,
    originalImageWidth: Float,
    originalImageHeight: Float,
    resizedImageWidth: Float,
    resizedImageHeight: Float,
): List<Float> {

    // An empty box maps to all zeros; lists shorter than four elements otherwise throw on
    // indexing.
    if (bbox.isEmpty()) return listOf(0f, 0f, 0f, 0f)

    val heightScale = resizedImageHeight / originalImageHeight
    val widthScale = resizedImageWidth / originalImageWidth

    // x is scaled by the width factor and y by the height factor, matching width and height
    // below.
    val x = bbox[0] * widthScale
    val y = bbox[1] * heightScale
    val width = bbox[2] * widthScale
    // E.g. 100 to 50 high gives factor 0.5, so a height of 40 becomes 20.
    val height = bbox[3] * heightScale

    return listOf(x, y, width, height)
}
