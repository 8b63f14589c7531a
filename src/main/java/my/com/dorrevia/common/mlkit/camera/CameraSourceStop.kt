package my.com.dorrevia.common.mlkit.camera

import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.camerax.ICameraSource

/**
 * Stops [cameraSource] (its frame thread, preview and camera) and records which caller asked, so
 * the behaviour log shows why the camera went away.
 */
fun stopCameraSource(cameraSource: ICameraSource, from: String) {
    behaviourMonitor("stopCameraSource from: $from")
    cameraSource.stop(from)
}
