/*
 * Turns the top-left 96×128 pixels of a bitmap into a direct, native-order float buffer of
 * interleaved R, G, B values for a model input.
 */
package com.miridex.fv.engine.facedetection.processor

import android.graphics.Bitmap
import android.graphics.Color

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf

class ImagePreprocessor {

    companion object {
        private const val INPUT_IMAGE_WIDTH = 96
        private const val INPUT_IMAGE_HEIGHT = 128
    }

    fun convertBitmapToInputData(bitmap: Bitmap): ByteBuffer {
        // 96 × 128 pixels × 3 channels × 4 bytes = 147456 bytes.
        val inputByteBuffer = ByteBuffer.allocateDirect(
            INPUT_IMAGE_WIDTH * INPUT_IMAGE_HEIGHT * 3 * Float.SIZE_BYTES
        ).apply {
            order(ByteOrder.nativeOrder())
        }

        val pixels = IntArray(INPUT_IMAGE_WIDTH * INPUT_IMAGE_HEIGHT)
        // Reads only that region, so a smaller bitmap makes getPixels throw.
        bitmap.getPixels(
            pixels, 0, INPUT_IMAGE_WIDTH, 0, 0,
            INPUT_IMAGE_WIDTH, INPUT_IMAGE_HEIGHT
        )

        inputByteBuffer.rewind()
        var minVal = Float.MAX_VALUE
        var maxVal = Float.MIN_VALUE
        var hasNonZero = false

        pixels.forEachIndexed { index, pixel ->
            val r = Color.red(pixel).toFloat()
            val g = Color.green(pixel).toFloat()
            val b = Color.blue(pixel).toFloat()

            // Channels stay as raw 0–255 values and are not scaled.
            inputByteBuffer.putFloat(r)
            inputByteBuffer.putFloat(g)
            inputByteBuffer.putFloat(b)

            minVal = minOf(minVal, r, g, b)
            maxVal = maxOf(maxVal, r, g, b)
            if (r > 0 || g > 0 || b > 0) hasNonZero = true
        }

        // The buffer comes back with its position at the end, after all the puts.
        return inputByteBuffer
    }
}
