package my.com.dorrevia.common.mlkit.camera

/**
 * Size of a camera frame and how far (in degrees) it must turn to stand upright.
 */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
