package my.com.dorrevia.common.mlkit.camera

import java.nio.ByteBuffer

/**
 * Receives camera frames along with their metadata and draws results onto the overlay; bindActive
 * switches processing on or off.
 */
interface FrameProcessor {

    /**
     * Governs the active state of the processor.
     */
    fun bindActive(active:Boolean)

    /** Processes the input frame with the underlying machine learning model.  */
    fun process(
        data:ByteBuffer,
        frameMetadata:FrameMetadata,
        graphicOverlay:AbsGraphicOverlay
    )

    /** Stops the underlying machine learning model and release resources.  */
    fun stop()

}
