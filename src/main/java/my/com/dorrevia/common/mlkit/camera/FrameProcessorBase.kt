package my.com.dorrevia.common.mlkit.camera

import androidx.annotation.MainThread
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import my.com.dorrevia.common.mlkit.CameraInputInfo
import my.com.dorrevia.common.mlkit.InputInfo

/**
 * Runs a detector over camera frames: while active, each NV21 frame goes to detectInImage and its
 * results to onSuccess (or the failure to onFailure) on the main thread. Frames that arrive while
 * one is being processed are dropped.
 */
abstract class FrameProcessorBase<T> : FrameProcessor {

    @Volatile
    private var active = true

    @Volatile
    private var processing = false

    override fun bindActive(active: Boolean) {
        this.active = active
    }

    override fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: AbsGraphicOverlay) {
        if (!active || processing) return
        processing = true
        val image = InputImage.fromByteBuffer(
            data,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation,
            InputImage.IMAGE_FORMAT_NV21
        )
        detectInImage(image)
            .addOnSuccessListener { results ->
                processing = false
                if (active) onSuccess(CameraInputInfo(data, frameMetadata), results, graphicOverlay)
            }
            .addOnFailureListener { e ->
                processing = false
                onFailure(e)
            }
    }

    override fun stop() {
        active = false
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    @MainThread
    protected abstract fun onSuccess(inputInfo: InputInfo, results: T, graphicOverlay: AbsGraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
