/*
 * Wraps CameraX to show a preview, take still captures and optionally run a frame analyzer, all
 * bound to one lifecycle owner. startCamera fetches the camera provider asynchronously. On the
 * main thread it builds the preview and capture use cases, plus an analysis use case if an
 * analyzer was set first, then binds them through startCameraPreviewAndAnalyzer. pauseCamera
 * unbinds everything, and calling startCameraPreviewAndAnalyzer again rebinds the use cases
 * already built. Analysis runs on a single-thread executor, which is shut down when the owner is
 * destroyed.
 */
package com.miridex.utility.manager.camerax

import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.LensFacing
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysis.Analyzer
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.miridex.utility.utils.InHouseLogUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraManager(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Shut down when lifecycleOwner is destroyed.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Assigned only in startCamera's listener. If startCameraPreviewAndAnalyzer runs before that,
     * reading it throws UninitializedPropertyAccessException, which that method's catch logs.
     */
    private lateinit var imageCapture: ImageCapture
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var analyzer: Analyzer? = null

    @LensFacing
    private var cameraSelectorOption: Int = CameraSelector.LENS_FACING_FRONT
    private var isPaused: Boolean = false

    init {
        createNewExecutor()
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cameraExecutor.shutdown()
            }
        })
    }

    private fun createNewExecutor() {
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Must be called before startCamera, because the analysis use case is built only if an
     * analyzer is already stored. A later call has no effect until startCamera runs again.
     */
    fun bindImageAnalyzer(analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    fun pauseCamera() {
        isPaused = true

        cameraProvider?.unbindAll()
    }

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            // get() does not block here, because the listener runs only after the future has
            // completed.
            cameraProvider = cameraProviderFuture.get()

            preview = Preview.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder().setAspectRatioStrategy(
                        AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                    ).build()
                )
                .build()

            // Targets 720x960. If that size is unavailable, the closest larger size is chosen,
            // otherwise the closest smaller one.
            imageCapture =
                ImageCapture.Builder().setResolutionSelector(
                    ResolutionSelector.Builder().setResolutionStrategy(
                        ResolutionStrategy(
                            Size(
                                720,
                                960
                            ),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                        )
                    ).build()
                )
                    .setCaptureMode(
                        ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
                    )
                    .build()

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so it always
            // sees the newest frame.
            analyzer?.let { imageAnalysisAnalyzer ->
                imageAnalyzer = ImageAnalysis.Builder().setResolutionSelector(
                    ResolutionSelector.Builder().setAspectRatioStrategy(
                        AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                    ).build()
                )
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .apply {
                        setAnalyzer(
                            cameraExecutor,
                            imageAnalysisAnalyzer
                        )
                    }
            }


            startCameraPreviewAndAnalyzer()

        }, ContextCompat.getMainExecutor(context))
    }

    fun startCameraPreviewAndAnalyzer() {
        try {
            isPaused = false

            // Clears any earlier binding so the same use cases can be bound again, for example
            // after pauseCamera.
            cameraProvider?.unbindAll()

            // cameraSelectorOption is never reassigned here, so the front lens is always required.
            val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraSelectorOption).build()

            val useCaseList = mutableListOf<UseCase>().apply {
                preview?.let { add(it) }
                imageAnalyzer?.let { add(it) }
                add(imageCapture)
            }

            camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                *useCaseList.toTypedArray()
            )

            // The preview delivers frames to previewView only once its surface provider is
            // attached.
            preview?.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: Exception) {
            // If binding fails, for example when no front camera exists, the error is logged and
            // camera keeps its previous value.
            InHouseLogUtil.e("Use case binding failed: $e")
        }
    }
}
