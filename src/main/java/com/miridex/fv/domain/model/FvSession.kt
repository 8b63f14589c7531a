/*
 * Mutable session state that pairs a capture listener and a step config with the captured face
 * images and a failure tracker. The image list and the tracker default to new instances on each
 * construction.
 */
package com.miridex.fv.domain.model

import com.miridex.fv.engine.facedetection.tracking.FailureTracker
import com.miridex.fv.engine.listener.IFvCaptureListener
import com.miridex.fv.engine.model.VerificationData

class FvSession(
    var listener: IFvCaptureListener,
    var stepConfig: VerificationData,
    var capturedFaceImages: MutableList<CapturedFaceWrapper> = mutableListOf(),
    var failureTracker: FailureTracker = FailureTracker()
) {
}
