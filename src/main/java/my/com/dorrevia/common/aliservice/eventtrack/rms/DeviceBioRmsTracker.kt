/*
 * Records device-level biometric outcomes as RMS events for three functions: app launch, payment
 * and opt-in. Each method builds a fresh string map, usually adding the device model from
 * DeviceBioManager, and passes it with a fixed module and function name to RmsTrackerUploadHelper.
 * Failure events put "-" in fields the caller does not supply and name a fixed endpoint string for
 * each failing call. trackFailTrackerForPayment chooses between the two payment failure kinds
 * based on the authentication result.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioInfo
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.util.toValidString

/**
 * 设备级(生物识别)
 */
class DeviceBioRmsTracker : BaseRmsTracker {

    override fun shouldLog(msg: String?): Boolean = super.shouldLog(msg)

    private val MODULE_DEVICE_BIOMETRIC = "DEVICE_BIOMETRIC"

    private val FUNCTION_DEVICE_BIO_FOR_APP_LAUNCH = "DEVICE_BIO_FOR_APP_LAUNCH"

    private val FUNCTION_DEVICE_BIO_FOR_PAYMENT = "DEVICE_BIO_FOR_PAYMENT"

    private val FUNCTION_DEVICE_BIO_OPT_IN = "DEVICE_BIO_OPT_IN"

    /**
     * This single custom code is used for every prompt failure, whether at launch, payment or
     * opt-in.
     */
    companion object {

        // 常量命名为 ERROR_CODE_CUSTOM_xxxx

        const val ERROR_CODE_CUSTOM_BIOMETRIC_PROMPT_FAILED = "CUSTOM_BIOMETRIC_PROMPT_FAILED"
    }

    //应用启动的设备级验证

    fun trackSuccessForAppLaunch() {
        val otherData = hashMapOf<String, String>()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_FOR_APP_LAUNCH,
            extraParams = otherData
        )
    }

    /**
     * Reports a failure of the biometric prompt itself at launch. Endpoint, reason and trace id
     * are all "-", and the library's own code travels in the extra map rather than as errorCode.
     */
    fun trackBiometricPromptFailedForAppLaunch(biometricLibraryErrorCode: String?) {
        val otherData = hashMapOf<String, String>()
        otherData["biometricLibraryErrorCode"] = biometricLibraryErrorCode.toValidString()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_FOR_APP_LAUNCH,
            failedEndpoint = "-",
            errorCode = ERROR_CODE_CUSTOM_BIOMETRIC_PROMPT_FAILED,
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }

    //支付的设备级验证

    fun trackSuccessForPayment() {
        val otherData = hashMapOf<String, String>()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_FOR_PAYMENT,
            extraParams = otherData
        )
    }

    fun trackBiometricPromptFailedForPayment(biometricLibraryErrorCode: String?) {
        val otherData = hashMapOf<String, String>()
        otherData["biometricLibraryErrorCode"] = biometricLibraryErrorCode.toValidString()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_FOR_PAYMENT,
            failedEndpoint = "-",
            errorCode = ERROR_CODE_CUSTOM_BIOMETRIC_PROMPT_FAILED,
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }

    /**
     * Reports a failure of the verify API call during payment. biometricLibraryErrorCode is set to
     * "-" so the event has the same extra keys as the prompt-failure event.
     */
    fun trackDoVerifyApiFailedForPayment(errorCode: String?, reason: String?, traceId: String? = "-") {
        val otherData = hashMapOf<String, String>()
        otherData["biometricLibraryErrorCode"] = "-"
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_FOR_PAYMENT,
            failedEndpoint = "com.alipay.fc.riskcloud.dispatch",
            errorCode = errorCode,
            reason = reason,
            traceId = traceId,
            extraParams = otherData
        )
    }

    /**
     * Chooses the failure kind from deviceBioInfo.authenticationResult. "FAILED" or "CANCELLED"
     * count as prompt failures and use the info's own error code. Any other result is reported as
     * a verify API failure using the errorCode and errorMessage passed in.
     */
    fun trackFailTrackerForPayment(deviceBioInfo: DeviceBioInfo, errorCode: String?, errorMessage: String?) {
        when (deviceBioInfo.authenticationResult) {
            "FAILED", "CANCELLED" -> {
                trackBiometricPromptFailedForPayment(deviceBioInfo.authenticationErrorCode)
            }

            else -> {
                // A null errorCode becomes "", and a null or empty errorMessage becomes "-". For
                // example, (null, "") is sent as errorCode "" with reason "-".
                trackDoVerifyApiFailedForPayment(errorCode ?: "", errorMessage?.takeIf { it.isNotEmpty() } ?: "-")
            }
        }
    }

    //首次或后续验证激活 tracker

    fun trackSuccessOptIn(firstTimeOptIn: Boolean) {
        // The flag is a non-null Boolean, so it is stored as the text "true" or "false" through
        // toString, while nullable flags elsewhere go through toValidString.
        val otherData = hashMapOf<String, String>()
        otherData["isFirstTimeOptIn"] = firstTimeOptIn.toString()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_OPT_IN,
            extraParams = otherData
        )
    }

    /**
     * The first-time flag is written as "true" without any parameter. The library code goes
     * through toString, so a null code is stored as the text "null" rather than passing through
     * toValidString.
     */
    fun trackBiometricPromptFailureForOptIn(biometricLibraryErrorCode: String?) {
        val otherData = hashMapOf<String, String>()
        otherData["isFirstTimeOptIn"] = "true"
        otherData["biometricLibraryErrorCode"] = biometricLibraryErrorCode.toString()
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_OPT_IN,
            failedEndpoint = "-",
            errorCode = ERROR_CODE_CUSTOM_BIOMETRIC_PROMPT_FAILED,
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }

    /**
     * Reports a failure of the opt-in init verify call with a fixed endpoint string. The caller
     * passes no reason or trace id, so both are sent as "-".
     */
    fun trackInitVerifyApiFailureForOptIn(errorCode: String?, isFirstTimeOptIn: Boolean) {
        val otherData = hashMapOf<String, String>()
        otherData["isFirstTimeOptIn"] = isFirstTimeOptIn.toString()
        otherData["biometricLibraryErrorCode"] = "-"
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_OPT_IN,
            failedEndpoint = "ap.tngdwallet.biz.basics.risk.init.verify",
            errorCode = errorCode,
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }

    /**
     * Has the same shape as trackInitVerifyApiFailureForOptIn and differs only in its fixed
     * endpoint string.
     */
    fun trackSecauthEditApiFailureForOptIn(errorCode: String?, isFirstTimeOptIn: Boolean) {
        val otherData = hashMapOf<String, String>()
        otherData["isFirstTimeOptIn"] = isFirstTimeOptIn.toString()
        otherData["biometricLibraryErrorCode"] = "-"
        otherData["deviceModel"] = DeviceBioManager.getDeviceWithOs()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_OPT_IN,
            failedEndpoint = "ap.tngdwallet.secauth.edit",
            errorCode = errorCode,
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }

    /**
     * Unlike the other opt-in failures, the map holds only the first-time flag, with no device
     * model or library code. The error code is the literal RUNTIME_EXCEPTION.
     */
    fun trackExceptionWhenEncryptingAuthTokenForOptIn(isFirstTimeOptIn: Boolean) {
        val otherData = hashMapOf<String, String>()
        otherData["isFirstTimeOptIn"] = isFirstTimeOptIn.toString()
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DEVICE_BIOMETRIC,
            function = FUNCTION_DEVICE_BIO_OPT_IN,
            failedEndpoint = "-",
            errorCode = "RUNTIME_EXCEPTION",
            reason = "-",
            traceId = "-",
            extraParams = otherData
        )
    }
}
