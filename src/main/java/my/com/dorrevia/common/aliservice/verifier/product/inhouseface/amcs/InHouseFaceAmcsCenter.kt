/*
 * Builds the face-capture settings from the remote JSON config stored under the key
 * "INHOUSE_FACE_CONFIG", falling back to a default configuration. getInHouseConfig reads each
 * field from that JSON with a validity check and fills any gap from defaultConfig. defaultConfig
 * comes from the replaceable configProvider, so tests can inject their own defaults. If the key is
 * missing or building the config throws, the whole result is the default.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs

import androidx.annotation.VisibleForTesting
import com.miridex.fv.domain.config.FaceCaptureConfig
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.safeGetFloatValue
import my.com.dorrevia.common.util.safeGetIntValue
import my.com.dorrevia.common.util.safeGetStringValue

/**
 * 人脸验证 Amcs 中心
 */
object InHouseFaceAmcsCenter {

    /**
     * A getter, not a stored value: every read calls configProvider again. While getInHouseConfig
     * runs, each field that falls back can therefore build a new default object.
     */
    val defaultConfig: FaceCaptureConfig
        get() = configProvider()

    // 动态配置
    fun getInHouseConfig(): FaceCaptureConfig {

        // With no JSON under this key, no field is read and the defaults are returned as a whole.
        val jsonObject = getJSONObjectConfig("INHOUSE_FACE_CONFIG")?: return defaultConfig

        // Any exception thrown while reading fields or constructing the config drops every value
        // read so far. The caller then gets the full defaults, never a half-built mix.
        try {
            // The lambda with each key states which values are valid, and a null result takes the
            // default's field. For example, "workflowTimeoutSec": 0 fails it > 0, so
            // defaultConfig.workflowTimeoutSec is used. yawAngle and frontAngle only reject 0f, so
            // negative angles pass; every other number must be positive. requiresDelayedCapture
            // and livenessCheckInactiveTimeout are read as floats.
            return FaceCaptureConfig(
                workflowTimeoutSec = jsonObject.safeGetIntValue("workflowTimeoutSec") { it > 0 }
                    ?: defaultConfig.workflowTimeoutSec,
                faceMatchTimeoutSec = jsonObject.safeGetIntValue("faceMatchTimeoutSec") { it > 0 }
                    ?: defaultConfig.faceMatchTimeoutSec,
                livenessTimeoutSec = jsonObject.safeGetIntValue("livenessTimeoutSec") { it > 0 }
                    ?: defaultConfig.livenessTimeoutSec,
                flashIntervalSec = jsonObject.safeGetIntValue("flashIntervalSec") { it > 0 }
                    ?: defaultConfig.flashIntervalSec,
                yawAngle = jsonObject.safeGetFloatValue("yawAngle") { it != 0f }
                    ?: defaultConfig.yawAngle,
                frontAngle = jsonObject.safeGetFloatValue("frontAngle") { it != 0f }
                    ?: defaultConfig.frontAngle,
                higherBlurThreshold = jsonObject.safeGetFloatValue("higherBlurThreshold") { it > 0 }
                    ?: defaultConfig.higherBlurThreshold,
                defaultBlurThreshold = jsonObject.safeGetFloatValue("defaultBlurThreshold") { it > 0 }
                    ?: defaultConfig.defaultBlurThreshold,
                minBrightness = jsonObject.safeGetFloatValue("minBrightness") { it > 0 }
                    ?: defaultConfig.minBrightness,
                blinkThreshold = jsonObject.safeGetFloatValue("blinkThreshold") { it > 0 }
                    ?: defaultConfig.blinkThreshold,
                faceConfidenceThreshold = jsonObject.safeGetFloatValue("faceConfidenceThreshold") { it > 0 }
                    ?: defaultConfig.faceConfidenceThreshold,
                defaultCoverageThreshold = jsonObject.safeGetFloatValue("defaultCoverageThreshold") { it > 0 }
                    ?: defaultConfig.defaultCoverageThreshold,
                flashCoverageThreshold = jsonObject.safeGetFloatValue("flashCoverageThreshold") { it > 0 }
                    ?: defaultConfig.flashCoverageThreshold,
                closeUpCoverageThreshold = jsonObject.safeGetFloatValue("closeUpCoverageThreshold") { it > 0 }
                    ?: defaultConfig.closeUpCoverageThreshold,
                headYawCoverageThreshold = jsonObject.safeGetFloatValue("headYawCoverageThreshold") { it > 0 }
                    ?: defaultConfig.headYawCoverageThreshold,
                maxFaceCoverageThreshold = jsonObject.safeGetFloatValue("maxFaceCoverageThreshold") { it > 0 }
                    ?: defaultConfig.maxFaceCoverageThreshold,
                centeringThreshold = jsonObject.safeGetFloatValue("centeringThreshold") { it > 0 }
                    ?: defaultConfig.centeringThreshold,
                apiBaseUrl = jsonObject.safeGetStringValue("apiBaseUrl") { !it.isNullOrBlank() }
                    ?: defaultConfig.apiBaseUrl,
                apiVersionMap = jsonObject.safeGetStringValue("apiVersionMap") { !it.isNullOrBlank() }
                    ?: defaultConfig.apiVersionMap,
                customEyeBlinkModel = jsonObject.safeGetStringValue("customEyeBlinkModel") { !it.isNullOrBlank() }
                    ?: defaultConfig.customEyeBlinkModel,
                customFaceDetectionModel = (jsonObject.safeGetStringValue("customFaceDetectionModel") { !it.isNullOrBlank() }
                    ?: defaultConfig.customFaceDetectionModel),
                requiresDelayedCapture = jsonObject.safeGetFloatValue("requiresDelayedCapture") { it > 0 }
                    ?: defaultConfig.requiresDelayedCapture,
                livenessCheckInactiveTimeout = (jsonObject.safeGetFloatValue("livenessCheckInactiveTimeout") { it > 0 }
                    ?: defaultConfig.livenessCheckInactiveTimeout)
            )
        } catch (e : Exception){
            LogUtils.e(e, true)
            return defaultConfig
        }

    }

    /**
     * 静态配置
     */
    @VisibleForTesting()
    var configProvider: () -> FaceCaptureConfig = ::createDefaultConfig

    /**
     * Only apiBaseUrl is passed, taken from the build config's biGwUrl. Every other field keeps
     * its default parameter value from the FaceCaptureConfig constructor.
     */
    private fun createDefaultConfig(): FaceCaptureConfig {
        val config = FaceCaptureConfig(
            apiBaseUrl = ClientHelper.getTngBuildConfig().biGwUrl
        )

        return config
    }
}
