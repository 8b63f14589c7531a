package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import java.io.Serializable

/**
 * Serializable so the whole record can be passed between components as a single value.
 */
class DeviceBioInfo : Serializable {

    var deviceType: String = ""
    var deviceModel: String = ""
    var osVersion: String = ""
    var biometricAvailable: Boolean = false
    var biometricEnrolled: Boolean = false
    var biometricType: String = ""
    var biometricChanged: Boolean = false
    var apDid: String = ""
    var apDidToken: String = ""
    var bioAuthToken: String = ""
    /**
     * Indicate if biometric access has been granted by user or not.
     */
    var appPermissionGranted: Boolean = true
    /**
     * Error code can be some value other than empty string when error occurs during biometric availability/enrollment
     * status checking. Otherwise empty string.
     */
    var availabilityErrorCode: String = ""
    /**
     * Authentication result, FAILED by default.
     */
    var authenticationResult: String = "FAILED"
    /**
     * Error code of the authentication, empty string by default.
     */
    var authenticationErrorCode: String = ""
}
