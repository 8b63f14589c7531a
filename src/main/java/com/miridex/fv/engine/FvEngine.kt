package com.miridex.fv.engine

import android.app.Activity
import android.content.Context
import android.graphics.Rect

import androidx.appcompat.app.AppCompatActivity

import com.miridex.fv.di.FvEntryPoint
import com.miridex.fv.domain.config.FaceCaptureConfig
import com.miridex.fv.domain.model.ConsolidatedErrors
import com.miridex.fv.domain.model.FvSession
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.engine.facedetection.logging.AssetsImageProcessor
import com.miridex.fv.engine.facedetection.tracking.FailureTracker
import com.miridex.fv.engine.listener.IFvCaptureListener
import com.miridex.fv.engine.model.VerificationData
import com.miridex.fv.ui.FaceAuthActivity
import com.miridex.fv.ui.uitools.UiProvider
import com.miridex.utility.api.BiApiClient
import com.miridex.utility.utils.InHouseLogUtil
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.MetaInfoUtil
import com.miridex.utility.utils.TranslationUtil
import com.miridex.utility.utils.VibrationUtil

import dagger.hilt.android.EntryPointAccessors

/**
 * Process-wide singleton. Session, config and API client state are shared by every caller and
 * survive between captures.
 */
object FvEngine {
    private var isInitialized = false
    internal lateinit var sdkConfig: SdkConfig
        private set
    private var appContext: Context? = null
    internal var fvSession: FvSession? = null

    // Config is mutable so the host app can update it through configure()
    internal var config: FaceCaptureConfig = FaceCaptureConfig()
      private set

    private var biApiClient: BiApiClient? = null

    /**
     * Guards entry points that need credentials and the API client, which only initialize() sets
     * up.
     */
    private fun checkInitialization() {
        if (!isInitialized) {
            throw IllegalStateException("FvEngine is not initialized. Call initialize() first.")
        }
    }

    /**
     * Allows the host application to update the default configuration for the engine.
     * @param block A lambda with a receiver of FaceCaptureConfig to modify properties.
     */
    fun configure(block: FaceCaptureConfig.() -> FaceCaptureConfig) {
        checkInitialization()
        // The block's return value replaces the whole config. A block that builds a new instance,
        // such as a copy, must return that instance, or the change is lost.
        config = config.block()
        // IMPORTANT: Push the updated config to the API client
        biApiClient?.updateBaseUrl(config.apiBaseUrl, config.apiVersionMap)
        InHouseLogUtil.i("FvEngine configuration updated")
    }

    fun getMetaInfo(context: Context): String? {
        return MetaInfoUtil.getMetaInfo(context)
    }

    fun initialize(context: Context, sdkConfig: SdkConfig) {
        // A second call is ignored, even with a different SdkConfig. Credentials and trackers from
        // the first call stay in force.
        if (isInitialized) {
            InHouseLogUtil.w("FvEngine is already initialized.")
            return
        }
        FvEngine.sdkConfig = sdkConfig
        // Holds the application context rather than the passed one, so an Activity is not
        // retained.
        this.appContext = context.applicationContext
        VibrationUtil.initialize(context)

        InHouseLogUtil.setDebugMode(sdkConfig.isDebug)

        // Retrieve API Client from Hilt graph
        val provider = EntryPointAccessors.fromApplication(
            context.applicationContext,
            FvEntryPoint::class.java
        )
        // The application must be set up with Hilt and expose FvEntryPoint, or this lookup fails.
        biApiClient = provider.getBiApiClient()
        biApiClient?.setCredentials(sdkConfig.apiKey, sdkConfig.apiSecret)
        // IMPORTANT: Push the initial config to the API client
        biApiClient?.updateBaseUrl(config.apiBaseUrl, config.apiVersionMap)

        if (sdkConfig.translationProvider != null) {
            TranslationUtil.initInHouseTranslationEngine(context, sdkConfig.translationProvider)
        }
        if (sdkConfig.uiInterface != null) {
            UiProvider.setCustomUiInterface(sdkConfig.uiInterface)
        }
        InHouseTrackerUtil.initTrackers(
            sdkConfig.ctTracker,
            sdkConfig.spmTracker
        )

        // Set last, so if any earlier step throws, the engine stays uninitialized and initialize()
        // can be called again.
        isInitialized = true
        InHouseLogUtil.i("FvEngine initialized")
    }

    internal fun notifyResult(activity: AppCompatActivity?, result: FaceVerificationStatus, consolidatedErrors: ConsolidatedErrors? = null) {
        // Does nothing without an active session. Clearing the session afterwards means each
        // session's listener gets at most one result.
        fvSession?.let {
            it.listener.onResultReturn(
                activity,
                result,
                consolidatedErrors
            )
            fvSession = null
            appContext = null
        }
    }

    /**
     * Processes all images from assets folder and extracts face information including
     * head position, eye states, and bounding boxes.
     *
     * @param context Android context
     * @return List of image processing results with detected faces
     */
    suspend fun processAssetsImages(context: Context): List<AssetImageProcessingResult> {
        // Does not call checkInitialization(), so this works before initialize().
        val processor = AssetsImageProcessor(context)
        return processor.processAllAssetsImages().map { result ->
            AssetImageProcessingResult(
                imagePath = result.imagePath,
                imageSize = result.imageSize,
                faces = result.faces.map { face ->
                    DetectedFace(
                        boundingBox = face.boundingBox,
                        confidence = face.confidence,
                        headRoll = face.headRoll,
                        headYaw = face.headYaw,
                        eyeClosedProbability = face.eyeClosedProbability
                    )
                },
                success = result.success,
                error = result.error
            )
        }
    }

    /**
     * Start face capture with verification data
     */
    fun startAuthCapture(activity: Activity, listener: IFvCaptureListener, data: VerificationData) {
        checkInitialization()
        if (activity.isFinishing) {
            // No session is created on this path. The result goes straight to the listener passed
            // here, and any existing session is left as it is.
            listener.onResultReturn(null, FaceVerificationStatus.INVALID_CONTEXT, null)
        } else {
            // Replaces any earlier session without notifying its listener. The failure tracker is
            // sized from the SdkConfig.
            fvSession = FvSession(listener, data,
                failureTracker = FailureTracker(sdkConfig.maxFailureFramesToTrack)
            )
            activity.startActivity(FaceAuthActivity.newIntent(activity))
        }
    }

    /**
     * Data class for face information extracted from assets images
     */
    data class DetectedFace(
        val boundingBox: Rect,
        val confidence: Float,
        val headRoll: Double,
        val headYaw: Double,
        val eyeClosedProbability: Float
    )

    /**
     * Result of processing an image from assets
     */
    data class AssetImageProcessingResult(
        val imagePath: String,
        val imageSize: String,
        val faces: List<DetectedFace>,
        val success: Boolean,
        val error: String? = null
    )
}
