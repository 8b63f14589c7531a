/*
 * Extension functions that return a new bitmap scaled to a target width or rotated by an angle,
 * and encode a bitmap as a Base64 string of full-quality JPEG bytes. Each works on its receiver
 * alone, with no shared state.
 */
package com.miridex.utility.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import com.miridex.utility.utils.InHouseLogUtil
import java.io.ByteArrayOutputStream
import java.io.IOException

@Suppress("unused")
fun Bitmap.resizeBitmapByWidth(newWidth: Int): Bitmap {
    val ratio = width.toFloat() / height.toFloat()
    // Height keeps the aspect ratio. For example, a 400x300 bitmap has a ratio of 1.333, so a
    // width of 200 gives a height of 150. The result is truncated toward zero.
    val newHeight = (newWidth / ratio).toInt()
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}

fun Bitmap.rotateBitmap(rotation: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

@Suppress("unused")
fun Bitmap.toBase64(): String? {
    var stream: ByteArrayOutputStream? = null
    var base64: String? = null
    try {
        stream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
        val bytes = stream.toByteArray()
        // NO_WRAP keeps the encoded text on a single line.
        base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
    } catch (e: IOException) {
        InHouseLogUtil.e("exception: $e")
    } finally {
        try {
            stream?.close()
        } catch (e: IOException) {
            InHouseLogUtil.e("exception: $e")
        }
    }
    // Stays null if an IOException was caught before encoding finished.
    return base64
}
