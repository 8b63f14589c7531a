/*
 * Gathers every tracker object under one entry point. Each property refers to the singleton
 * itself, so calls made through it run the same functions.
 */
package com.miridex.fv.tracker

object TrackingHelper {
    val faceVerificationScan = StepFaceVerificationTracker
    val turnFaceScan = StepTurnFaceTracker
    /**
     * trafficScan is the flashing-light guidance popup, while trafficLightScan is the scan screen.
     */
    val trafficScan = AlertFlashingLightTracker
    val blinkEyeScan = StepBlinkEyeTracker
    val trafficLightScan = StepTrafficLightScanTracker
    val faceVerificationSuccess = AlertFaceVerificationSuccessTracker
    val leaveConfirmation = AlertLeaveConfirmationTracker
    val faceBlocking = AlertFaceBlockingTracker
    val sessionExpired = AlertSessionExpiredTracker
    val verificationFailed = AlertVerificationFailedTracker

    val closeUp = StepCloseUpTracker

}
