/*
 * Declares a suspend callback that receives face-detection events one at a time.
 */
package com.miridex.fv.ui.viewmodel

import com.miridex.fv.events.FaceDetectionEvent

interface FaceStepEventListener {
    suspend fun onFaceStepEvent(event: FaceDetectionEvent)
}
