package com.miridex.fv.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The face capture screen FvEngine.startAuthCapture opens for its session. It shows FaceAuthScreen
 * on the session's verification data, runs the camera once permission is given, and hands every
 * ending to FvEngine.notifyResult; the host finishes this activity when it has the result.
 */
@AndroidEntryPoint
class FaceAuthActivity : Hilt_FaceAuthActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, FaceAuthActivity::class.java)
    }

    private val viewModel: FaceDetectionViewModel by viewModels()

    // The one notification shown over the capture (see setNotification)
    private val notificationTypeFlow = MutableStateFlow<UiProviderType?>(null)

    private var cameraStarted = false
    private var wentToBackground = false

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            } else {
                setNotification(notificationTypeFlow, UiProviderType.CAMERA_PERMISSION_FAILED)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = FvEngine.fvSession?.stepConfig
        if (data == null) {
            // No session (the process was recreated or the result was already given): nothing to
            // capture for.
            finish()
            return
        }
        setContent {
            FaceAuthScreen(
                model = viewModel,
                notificationTypeFlow = notificationTypeFlow,
                // Each flash colour lasts flashIntervalSec in all: this transition plus the
                // capture interval (900 ms a second) the flash step asks for.
                captureIndex = 100 * FvEngine.config.flashIntervalSec,
                externalAuthToken = data.externalAuthToken,
                verificationId = data.verificationId,
                externalId = data.externalId,
                onCameraViewCreated = { previewView, graphicOverlay, ovalOverlayView ->
                    viewModel.initFaceVerification(this, this, previewView, graphicOverlay, ovalOverlayView)
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startCamera()
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                },
                pauseAnalyzer = { viewModel.pauseAnalyzer() },
                resumeAnalyzer = { viewModel.startCameraPreviewAndAnalyzer() },
                closeActivity = { status -> FvEngine.notifyResult(this, status) }
            )
        }
    }

    private fun startCamera() {
        viewModel.startCamera()
        cameraStarted = true
    }

    override fun onStop() {
        super.onStop()
        // Leaving the app mid-capture voids the capture; on return the user must choose to verify
        // again or close.
        if (cameraStarted && !isFinishing) {
            wentToBackground = true
        }
    }

    override fun onStart() {
        super.onStart()
        if (wentToBackground) {
            wentToBackground = false
            viewModel.pauseAnalyzer()
            setNotification(notificationTypeFlow, UiProviderType.BACKGROUND_RETURN)
        }
    }
}
