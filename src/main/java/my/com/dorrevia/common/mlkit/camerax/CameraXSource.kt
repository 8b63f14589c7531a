/*
 * Drives the back camera through CameraX for a BaseCameraSourcePreview. start obtains the process
 * camera provider, then initCamera binds a preview use case and an image analysis use case to the
 * view's lifecycle and asks for center autofocus. Each analysis frame arrives on a single
 * background executor, updates the overlay's known frame size, and hands the first plane's buffer
 * to the current FrameProcessor. The volatile active flag is set by initCamera and cleared by
 * stop, so the analyzer drops frames after stopping; release also shuts the executor down and
 * discards the processor.
 */
package my.com.dorrevia.common.mlkit.camerax

import android.content.res.Resources
import android.util.Size
import android.view.SurfaceHolder
import androidx.annotation.MainThread
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import my.com.dorrevia.common.mlkit.behaviourCameraStatus
import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.camera.FrameMetadata
import my.com.dorrevia.common.mlkit.camera.FrameProcessor
import my.com.dorrevia.common.util.LogUtils

class CameraXSource(var cameraXView: BaseCameraSourcePreview) : ICameraSource {
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUsecase: Preview? = null
    private var imageAnalyzerUsecase: ImageAnalysis? = null
    private var camera: Camera? = null
    private var frameProcessor: FrameProcessor? = null
    private var analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Written on the main thread by initCamera and stop and read on the analysis thread, so frames
     * that arrive after stop are closed without being processed.
     */
    @Volatile
    private var active = true

    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Makes updateSize log the frame size only on its first size change.
     */
    private var first = true
    private val bestSize = bestSize()
    /**
     * If the view is not a CameraXSourcePreview the cast throws, a failed camera status is
     * reported, and previewView stays null, so initCamera then does nothing.
     */
    private val previewView = try {
        (cameraXView as CameraXSourcePreview).previewView
    } catch (e: Exception) {
        behaviourCameraStatus(false, e)
        null
    }

    /**
     * Picks a 3:4 or 9:16 target from the display aspect, with the short side at least 1080
     * pixels. For example, a 1080x2400 portrait display has a ratio of 0.45, which is not above
     * 0.7, so it gets 1080x1920; a 2400x1080 landscape display gets 1920x1080.
     */
    private fun bestSize(): Size {
        var targetSize: Size
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        if (width < height) {
            val min = max(width, 1080)
            targetSize = if ((width.toFloat() / height.toFloat()).toDouble() > 0.7) {
                Size(min, (((min.toFloat() / 3) * 4).toInt()))
            } else {
                Size(min, (((min.toFloat() / 9) * 16).toInt()))
            }
        } else {
            val min = max(height, 1080)
            targetSize = if ((height.toFloat() / width.toFloat()).toDouble() > 0.7) {
                Size((((min.toFloat() / 3) * 4).toInt()), min)
            } else {
                Size(((min.toFloat() / 9) * 16.0).toInt(), min)
            }
        }
        behaviourMonitor("camerax targetSize : ${targetSize.width}x${targetSize.height}")
        return targetSize
    }

    /**
     * The use cases are built only once, so the rotation read here takes effect on the first call
     * only; later calls unbind everything and rebind the same use cases. A null provider, or a
     * view without a lifecycle owner, throws inside the try and is reported as a failed camera
     * status.
     */
    private fun initCamera(cameraProvider: ProcessCameraProvider?) {
        previewView?.run {
            active = true
            frameProcessor?.bindActive(true)
            val rotation = display?.rotation ?: 0
            initPreviewUsecase(this, rotation)
            initImageAnalysisUsecase(rotation)
            try {
                cameraProvider!!.unbindAll()
                val lifecycleOwner = this@run.findViewTreeLifecycleOwner()!!
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA,
                    previewUsecase, imageAnalyzerUsecase
                )
                setAutoFocus()
                behaviourCameraStatus(true)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                behaviourCameraStatus(false, e)
            }
        }
    }

    private fun initImageAnalysisUsecase(rotation: Int) {
        if (imageAnalyzerUsecase == null) {
            val builder = ImageAnalysis.Builder()
            builder.setTargetResolution(bestSize)
            builder.setTargetRotation(rotation)
            imageAnalyzerUsecase = builder.build()
            // The analyzer runs on the single-thread executor, so analyzerCallback never runs
            // concurrently with itself.
            imageAnalyzerUsecase?.setAnalyzer(analysisExecutor) { image ->
                analyzerCallback(image)
            }
        }
    }

    private fun initPreviewUsecase(previewView: PreviewView, rotation: Int) {
        if (previewUsecase == null) {
            val previewBuilder = Preview.Builder()
                .setTargetResolution(bestSize)
                .setTargetRotation(rotation)
            previewUsecase = previewBuilder.build()
            previewUsecase?.setSurfaceProvider(previewView.surfaceProvider)
        }
    }

    /**
     * Posted to the view so it runs after binding. With a 1x1 factory, the point (0.5, 0.5) is the
     * frame center, and the autofocus-only action is cancelled after 2 seconds.
     */
    private fun setAutoFocus() {
        cameraXView.post {
            val factory: SurfaceOrientedMeteringPointFactory =
                SurfaceOrientedMeteringPointFactory(1.0f, 1.0f)
            val autoFocusPoint = factory.createPoint(.5f, .5f)
            try {
                camera?.cameraControl?.startFocusAndMetering(
                    FocusMeteringAction.Builder(
                        autoFocusPoint,
                        FocusMeteringAction.FLAG_AF
                    ).apply {
                        setAutoCancelDuration(2, TimeUnit.SECONDS)
                    }.build()
                )
            } catch (e: Exception) {
                behaviourMonitor("setAutoFocus error=$e")
            }
        }
    }

    /**
     * Every path closes the image, which CameraX needs before it delivers the next frame. A frame
     * counts as handled only when process returns a non-null result; a missing plane, a missing
     * processor or a null result logs no frame data.
     */
    private fun analyzerCallback(image: ImageProxy) {
        if (!active) {
            image.close()
            return
        }
        updateSize(image)
        val frameMetadata =
            FrameMetadata(image.width, image.height, image.imageInfo.rotationDegrees)
        image.planes.firstOrNull()?.run {
            frameProcessor?.process(buffer, frameMetadata, cameraXView.getGraphicOverlayView())?.run {
                image.close()
                return
            }
        }
        behaviourMonitor("no frame data")
        image.close()
    }

    /**
     * Tells the overlay the frame dimensions only when they change, such as the move from the
     * initial 0x0 to the first frame's size.
     */
    private fun updateSize(image: ImageProxy) {
        if (lastWidth != image.width || lastHeight != image.height) {
            lastWidth = image.width
            lastHeight = image.height
            cameraXView.getGraphicOverlayView().setCameraInfo(
                com.google.android.gms.common.images.Size(lastWidth, lastHeight)
            )
            if (first) {
                first = false
                behaviourMonitor("camerax frame size=${lastWidth}x${lastHeight}")
            }
        }
    }

    /**
     * Returns 0x0 until the first analysis frame has arrived.
     */
    override fun getPreviewSize(): com.google.android.gms.common.images.Size =
        com.google.android.gms.common.images.Size(lastWidth, lastHeight)

    /**
     * Passing true to stop shuts the analysis executor down instead of unbinding the use cases;
     * then the processor is stopped and dropped.
     */
    override fun release(from: String) {
        cameraXView.getGraphicOverlayView().clear()
        stop(from, true)
        frameProcessor?.stop()
        frameProcessor = null
    }

    /**
     * The old processor is stopped before it is replaced, and the overlay loses its current
     * drawings.
     */
    override fun setFrameProcessor(barcodeProcessor: FrameProcessor) {
        cameraXView.getGraphicOverlayView().clear()
        frameProcessor?.stop()
        frameProcessor = barcodeProcessor
    }

    @MainThread
    override fun start(surfaceHolder: SurfaceHolder?) {
        // The provider is fetched once, asynchronously. Its listener runs on the main executor, so
        // initCamera runs on the main thread; later calls reuse the stored provider.
        if (cameraProvider == null) {
            val cameraProviderFuture = try {
                ProcessCameraProvider.getInstance(cameraXView.context)
            } catch (e: Exception) {
                behaviourCameraStatus(false, e)
                return
            }
            cameraProviderFuture.addListener(
                {
                    cameraProvider = try {
                        cameraProviderFuture.get()
                    } catch (e: Exception) {
                        behaviourCameraStatus(false, e)
                        null
                    }
                    initCamera(cameraProvider)
                },
                ContextCompat.getMainExecutor(cameraXView.context)
            )
        } else {
            initCamera(cameraProvider)
        }
    }

    /**
     * Clearing active and marking the processor inactive come before any teardown, so frames still
     * in flight stop being processed. On destroy the executor is shut down; otherwise all use
     * cases are unbound and start can rebind them later.
     */
    @MainThread
    override fun stop(from: String, isOnDestroy: Boolean) {
        active = false
        frameProcessor?.bindActive(false)
        try {
            if (isOnDestroy) {
                analysisExecutor.shutdown()
            } else {
                cameraProvider?.unbindAll()
            }
            behaviourMonitor("clear camera preview from: $from")
        } catch (e: Exception) {
            LogUtils.i("Failed to clear camerax preview: $e")
            behaviourMonitor("Failed to clear camerax preview from ${from}: $e")
        }
    }

    /**
     * Does nothing before a camera is bound or when the camera has no flash unit; exceptions are
     * only logged.
     */
    override fun updateFlashMode(isOpen: Boolean) {
        try {
            if (camera?.cameraInfo?.hasFlashUnit() != true) return
            camera?.cameraControl?.enableTorch(isOpen)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            behaviourMonitor("camerax updateFlashMode exception : $e")
        }
    }
}
