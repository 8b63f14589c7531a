/*
 * Decides whether to show the device-biometric authentication screen when the app starts or comes
 * back from the background, and keeps a biometric-protected auth token. The token is encrypted
 * with a caller-supplied Cipher through CryptographyManager, stored as JSON in its own
 * shared-preferences file, and cleared together with its keystore key. Capability checks combine
 * BiometricManager status codes with a probe of a test keystore key. getDeviceBioInfo gathers all
 * of these with device and security identifiers into one DeviceBioInfo. The object's mutable flags
 * are process-wide state that displayDeviceBioForAppLaunchIfNeeded reads and resets.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.biometric.BiometricManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.core.ui.activity.GriverBaseActivity
import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils
import com.alipay.uap.service.BioServiceManager
import com.alipay.uap.service.local.apsecurity.ApSecurityService

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.amcs.isCloseBiometricContingency
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioAppLaunchAuthenticationActivity
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.startDeviceBioAppLaunchAuthenticationActivity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.isMarshmallowOrAbove
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager

const val AUTHENTICATION_RESULT_CANCELLED = "CANCELLED"
const val AUTHENTICATION_RESULT_FAILED = "FAILED"
const val AUTHENTICATION_RESULT_SUCCESS = "SUCCESS"
/**
 * Alias probed only by hasKeystoreIssue to see whether the keystore can still produce an
 * initialized cipher; it is deleted when the probe fails.
 */
const val KEYSTORE_KEY_FOR_TEST_VALIDITY = "KEYSTORE_KEY_FOR_TEST_VALIDITY"
/**
 * Alias of the key that guards the auth token; isBiometricChanged checks it and
 * clearDeviceBioAuthToken deletes it.
 */
const val KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO = "KEYSTORE_SECRETKEY_FOR_DEVICE_BIO"
/**
 * Preference key under which the JSON form of the CiphertextWrapper is stored.
 */
const val KEY_DEVICE_BIO_AUTH_TOKEN = "DEVICE_BIO_AUTH_TOKEN"
private const val SP_NAME = "DEVICE_BIOMETRIC_STORAGE"

object DeviceBioManager {

    /**
     * Whether the biometric authentication activity should be shown on app launch.
     * It is set to false once the prompt has been handled.
     */
    var shouldPromptBiometricForAppLaunch: Boolean = true

    /**
     * Whether the app launch biometric prompt should be skipped once for the Pelnevan main activity.
     */
    var skipBiometricForUploaderExternal: Boolean = false

    var isForegroundHomeActivity: Boolean = false

    /**
     * Looks up the preferences delegate on each call, always with the client's application
     * context.
     */
    private fun getSp(): ISharedPreferencesInterface =
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.client.context,
            SP_NAME
        )

    /**
     * Returns true only when the authentication activity is actually started.
     * shouldPromptBiometricForAppLaunch is cleared on every call, even when nothing is displayed
     * or the one-time skip applies, so a later prompt needs something else to set it back to true.
     */
    fun displayDeviceBioForAppLaunchIfNeeded(
        entry: DeviceBioAppLaunchEntry,
        activity: Activity
    ): Boolean {
        // All three must hold: APP_LAUNCH with deviceBio is enabled, the prompt flag is still set,
        // and the session id is non-empty. For example, an empty session id gives false whatever
        // the other two are.
        val isDeviceBioEnabledForAppLaunch: Boolean =
            isDeviceBioEnabledForAppLaunch() && shouldPromptBiometricForAppLaunch
                    && Hummingbird.provide(ILoginStorage::class.java).getSessionId() != ""

        // Only the return-from-background entry applies the exemption and same-page checks; other
        // entries depend on the enablement result alone.
        val isDeviceBioReadyToDisplay: Boolean =
            if (entry == DeviceBioAppLaunchEntry.APP_RETURN_FROM_BACKGROUND) {
                // app launch is triggered when app returned from background,
                // skip it when the activity is exempted or is already the authentication page
                isDeviceBioEnabledForAppLaunch && !AppEntryPoint.getInstance()
                    .isAuthenticationExempt(activity) && !isDeviceBioAppLaunchAuthenticationActivity(
                    activity
                )
            } else {
                isDeviceBioEnabledForAppLaunch
            }

        // ensure that once app launch is displayed, it won't be displayed for the second time
        // until other conditions are met.
        shouldPromptBiometricForAppLaunch = false

        // logs
        LogUtils.i("biometric activity.javaClass.name ${activity.javaClass.name}")
        LogUtils.i("biometric activity.javaClass.name ${GriverBaseActivity.Main::class.java.name}")

        // The one-time skip for the Pelnevan main activity applies only while the biometric
        // contingency is not closed; when it is closed the flag is left set and the normal display
        // decision runs.
        if (!isCloseBiometricContingency) {
            // skip the prompt once when the flag is set and the Pelnevan main activity is shown
            val biometricForAdaptServiceWithUserSession = skipBiometricForUploaderExternal &&
                    activity.javaClass.name == GriverBaseActivity.Main::class.java.name
            // Returns before the display decision, so a prompt that was otherwise ready is
            // dropped. Because the prompt flag was already cleared above, the next call does not
            // show it either.
            if (biometricForAdaptServiceWithUserSession) {
                // Reset here so the skip is consumed by exactly one Pelnevan main activity.
                skipBiometricForUploaderExternal = false
                return false
            }
        }
        // The second argument is true only for FIRST_TIME_APP_LAUNCH.
        return if (isDeviceBioReadyToDisplay) {
            startDeviceBioAppLaunchAuthenticationActivity(
                activity,
                entry == DeviceBioAppLaunchEntry.FIRST_TIME_APP_LAUNCH
            )
        } else false
    }

    /**
     * If encryption throws, nothing is saved, because saving happens only after encryptData
     * returns.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun encryptAndSaveDeviceBioAuthToken(rawDeviceBioAuthToken: String, cipher: Cipher) {
        val rawDeviceBioTokenWrapper: CiphertextWrapper =
            CryptographyManager.encryptData(rawDeviceBioAuthToken, cipher)
        saveEncryptedDeviceBioAuthToken(rawDeviceBioTokenWrapper)
    }

    /**
     * Returns null when nothing is stored, when the stored string is empty, or when the JSON
     * cannot be parsed; parse errors are logged and not rethrown.
     */
    fun getEncryptedDeviceBioAuthToken(): CiphertextWrapper? {
        val json = getSp().getOriginString(KEY_DEVICE_BIO_AUTH_TOKEN, "")
        return if (json.isNullOrEmpty()) null else {
            try {
                fromJson(json, CiphertextWrapper::class.java)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                null
            }
        }
    }

    /**
     * Checks only that a parsable wrapper is stored, not that it can still be decrypted.
     */
    private fun hasEncryptedDeviceBioAuthToken(): Boolean {
        return getEncryptedDeviceBioAuthToken() != null
    }

    /**
     * Serialized with toJson so that getEncryptedDeviceBioAuthToken can rebuild it with fromJson.
     */
    private fun saveEncryptedDeviceBioAuthToken(encryptedDeviceBioToken: CiphertextWrapper) {
        val json = encryptedDeviceBioToken.toJson()
        getSp().edit().putOriginString(KEY_DEVICE_BIO_AUTH_TOKEN, json).apply()
    }

    /**
     * The cipher must already be initialized for decryption with the matching key; a wrong key or
     * a bad padding surfaces as the declared exceptions.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptEncryptedDeviceBioAuthToken(
        encryptedDeviceBioAuthToken: ByteArray,
        cipher: Cipher
    ): String =
        CryptographyManager.decryptData(
            encryptedDeviceBioAuthToken, cipher
        )

    /**
     * Removes both the stored ciphertext and the key, so isBiometricChanged returns false
     * afterwards.
     */
    fun clearDeviceBioAuthToken() {
        getSp().edit().removeOrigin(KEY_DEVICE_BIO_AUTH_TOKEN).apply()

        CryptographyManager.deleteKey(KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO)
    }

    /**
     * Pipe-separated brand and model; getDeviceWithOs adds the OS release as a third field.
     */
    fun getDevice(): String {
        return "${Build.BRAND}|${Build.MODEL}"
    }

    fun getDeviceWithOs(): String {
        return getDevice() + "|" + Build.VERSION.RELEASE
    }

    /**
     * Returns the raw BiometricManager status code. On API 30 and above it asks specifically about
     * BIOMETRIC_STRONG; below that it uses the no-argument overload.
     */
    fun getCanAuthenticate(context: Context): Int {
        val canAuthenticate: Int
        if (TngPackageUtils.getSDKVersionNumber() >= 30) {
           canAuthenticate =
                BiometricManager.from(context).canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                )
        } else {
            canAuthenticate =
                BiometricManager.from(context).canAuthenticate()
        }

        return canAuthenticate
    }

    /**
     * Needs Marshmallow or above, biometric hardware (enrolled or not) and a passing keystore
     * probe.
     */
    fun isBiometricSupportedOnDevice(context: Context): Boolean {
        return isMarshmallowOrAbove() && isBiometricHardwareAvailable(context) && !hasKeystoreIssue(
            context
        )
    }

    /**
     * BIOMETRIC_ERROR_NONE_ENROLLED counts as available because the hardware exists even though
     * nothing is registered; any other non-success code gives false.
     */
    private fun isBiometricHardwareAvailable(context: Context): Boolean {
        val canAuthenticate = getCanAuthenticate(context)
        return canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                || canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * True only for BIOMETRIC_SUCCESS, so hardware without enrolled biometrics gives false.
     */
    fun isBiometricEnrolled(context: Context) =
        getCanAuthenticate(context) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * A null cipher for the device-bio key is read as a change in enrolled biometrics. The method
     * returns false below Marshmallow, when neither the token nor the key exists, or when creating
     * the cipher throws.
     */
    @SuppressLint("NewApi")
    public fun isBiometricChanged(): Boolean {
        if (!isMarshmallowOrAbove()) {
            return false
        }

        // Returns early only when both are absent; if either the token or the key exists, the
        // cipher check runs.
        if (!hasEncryptedDeviceBioAuthToken() &&
            !CryptographyManager.hasKey(KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO)
        ) {
            return false
        }

        return try {
            CryptographyManager.getInitializedCipherForEncryption(KEYSTORE_SECRETKEY_NAME_FOR_DEVICEBIO) == null
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            false
        }
    }

    /**
     * Probes only when biometrics are enrolled, and otherwise reports no issue. An exception while
     * initializing the test key's cipher counts as an issue, and the test key is deleted so that
     * the next probe starts fresh.
     */
    public fun hasKeystoreIssue(context: Context): Boolean {
        return if (isBiometricEnrolled(context) && isMarshmallowOrAbove()) {
            try {
                CryptographyManager.getInitializedCipherForEncryption(
                    KEYSTORE_KEY_FOR_TEST_VALIDITY
                )
                false
            } catch (ex: Exception) {
                CryptographyManager.deleteKey(KEYSTORE_KEY_FOR_TEST_VALIDITY)
                true
            }
        } else {
            false
        }
    }

    /**
     * Matches by exact class name, so subclasses do not count; a null activity gives false.
     */
    public fun isDeviceBioAppLaunchAuthenticationActivity(activity: Activity?) =
        activity?.javaClass?.name == DeviceBioAppLaunchAuthenticationActivity::class.java.name

    /**
     * returns [ true ] when app launch authentication is in background stack. returns [ false ] otherwise.
     */
    public fun isDeviceBioAppLaunchAuthenticationActivityInBackStack(): Boolean =
        ActivityStackManager.getInstance()
            .isActivityInStack(DeviceBioAppLaunchAuthenticationActivity::class.java)

    /**
     * True only when auth-method info exists and it enables the "deviceBio" method for
     * "APP_LAUNCH"; missing info gives false.
     */
    fun isDeviceBioEnabledForAppLaunch(): Boolean {
        val userAuthMethodManager: UserAuthMethodManager = UserAuthMethodManager
        if (userAuthMethodManager.getUserAuthMethodInfo() != null) {
            val userAuthMethodInfo: UserAuthInfo? = userAuthMethodManager.getUserAuthMethodInfo()
            return userAuthMethodInfo!!.isAuthMethodEnabled("APP_LAUNCH", "deviceBio")
        }
        return false
    }

    /**
     * deviceType and osVersion come from the JSON returned by VIEngineUtils.getDrabelioFaceData,
     * while deviceModel comes from Build. The three biometric flags reuse the checks above, so
     * getCanAuthenticate runs several times per call.
     */
    public fun getDeviceBioInfo(context: Context): DeviceBioInfo {
        val json: JSONObject =
            JSON.parseObject(
                VIEngineUtils.getDrabelioFaceData(context)
            )
        val device = DeviceBioManager.getDevice()
        val deviceType =
            json.getString("deviceType")
        val osVersion =
            json.getString("osVersion")
        val apSecurityService =
            BioServiceManager.getLocalService(
                context,
                ApSecurityService::class.java
            ) as ApSecurityService
        val apdid =
            apSecurityService.getApdid()
        val apdidToken =
            ApSecuritySdkWrapper.getResultToken(ClientHelper.client.context)
        val biometricAvailable =
            DeviceBioManager.isBiometricSupportedOnDevice(context)
        val biometricEnrolled =
            DeviceBioManager.isBiometricEnrolled(context)
        val biometricChanged =
            DeviceBioManager.isBiometricChanged()
        val deviceBioInfo = DeviceBioInfo()
        deviceBioInfo.deviceModel = device
        deviceBioInfo.deviceType = deviceType!!
        deviceBioInfo.osVersion = osVersion!!
        deviceBioInfo.apDid = apdid!!
        deviceBioInfo.apDidToken = apdidToken
        deviceBioInfo.biometricAvailable = biometricAvailable
        deviceBioInfo.biometricEnrolled = biometricEnrolled
        deviceBioInfo.biometricChanged = biometricChanged
        // Empty when biometrics are available; otherwise it holds the raw canAuthenticate code as
        // text. For example, with enrolled biometrics but a failing keystore probe,
        // biometricAvailable is false and the code stored is the string of BIOMETRIC_SUCCESS.
        deviceBioInfo.availabilityErrorCode = (
            if (biometricAvailable)
                "" else
                getCanAuthenticate(
                    context
                ).toValidString()
        )
        return deviceBioInfo
    }
}
