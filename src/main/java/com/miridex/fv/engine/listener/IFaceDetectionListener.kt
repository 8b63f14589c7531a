/*
 * Callback for face detection outcomes: a found face, an exception, or no face.
 */
package com.miridex.fv.engine.listener

import android.graphics.Bitmap
import android.graphics.Rect

import com.miridex.fv.engine.model.CustomFace

interface IFaceDetectionListener {
    fun onFaceDetected(face: CustomFace, inputImageRect: Rect, bitmap: Bitmap)
    fun onFailure(e: Exception)
    fun onNoFaceDetected()
}
