/*
 * Gathers state and device details for linking a device to SecureTap. The secret key lives in
 * KeyValueStore under SECTAP followed by the current account id. The linked-device and home-page
 * flags live in TngdMemoryCache, and the time the home-page link prompt was last shown goes to
 * default shared preferences. Saving a secret key also marks the device as linked and current, so
 * those flags read true afterwards. Device id, brand, model and name are read from the platform
 * and UTDevice.
 */
package my.com.dorrevia.common.util

import android.os.Build
import android.provider.Settings

import com.ut.device.UTDevice

import java.util.Locale

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.amcs.isSecureTapRegistrationLinkDeviceEnable
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.member.ILoginStorage

object SecureTapUtil {

    fun isRegisterLinkDeviceEnable(): Boolean {
        // The token is requested only when the remote switch is on, and is fetched again on every
        // call.
        return isSecureTapRegistrationLinkDeviceEnable && getSecureTapApdIdToken().isNotEmpty()
    }

    fun getSecureTapApdIdToken(): String {
        return ApSecuritySdkWrapper.getResultToken(ClientHelper.getClient().context)
    }

    fun getSecureTapSecretKey(): String {
        val keyValueStore =
            KeyValueStore.getString(
                SECURE_TAP_SECRET_KEY + provider(ILoginStorage::class.java).getAccountId()
            )
        return keyValueStore
    }


    fun saveSecureTapSecretKey(secretKey: String?) {
        KeyValueStore.putString(
            SECURE_TAP_SECRET_KEY + provider(ILoginStorage::class.java).getAccountId(),
            secretKey
        )
        // Storing any key, even null, sets both linked flags to true.
        saveLinkedDeviceStatus(true)
        saveCurrentLinkedDevice(true)
    }

    fun saveLinkedDeviceStatus(hasLinkedDevice: Boolean?) {
        // Null is stored as false, so a saved status never reads back as null.
        TngdMemoryCache.setValue(HAS_LINKED_DEVICE, hasLinkedDevice == true)
    }

    fun getLinkedDeviceStatus(): Boolean? {
        return TngdMemoryCache.getValue(HAS_LINKED_DEVICE) as Boolean?
    }

    fun saveCurrentLinkedDevice(currentLinkedDevice: Boolean?) {
        TngdMemoryCache.setValue(CURRENT_LINKED_DEVICE, currentLinkedDevice == true)
    }

    fun getCurrentLinkedDevice(): Boolean? {
        return TngdMemoryCache.getValue(CURRENT_LINKED_DEVICE) as Boolean?
    }

    fun disableShowHomePageLinkDevice() {
        // Setting this to true hides the link prompt, since isShowHomePageLinkDevice is true only
        // while this flag is not true.
        TngdMemoryCache.setValue(SHOW_HOMEPAGE_LINK_DEVICE, true)
    }

    fun getSecureTapDeviceId(): String {
        return UTDevice.getUtdid(ClientHelper.getClient().context)
    }

    fun getSecureTapDeviceBrand(): String {
        // Lower-cases the manufacturer, then title-cases its first letter, so "ACME" becomes
        // "Acme". Empty input is returned unchanged.
        var manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        if (manufacturer.isNotEmpty()) {
            manufacturer = StringBuilder().run {
                append(
                    if (manufacturer[0].isLowerCase())
                        manufacturer[0].titlecase(Locale.getDefault())
                    else manufacturer[0].toString()
                )
                append(manufacturer.substring(1))
                toString()
            }
        }
        return manufacturer;
    }

    fun getSecureTapDeviceModel(): String {
        return Build.MODEL
    }

    fun getSecureTapDeviceName(): String {
        var deviceName: String? = null
        try {
            // The Bluetooth name is read only up to API 31. When that gives nothing, the global
            // device name is tried from API 25 (N_MR1), so API 32 and above use only the global
            // name.
            if (TngPackageUtils.getSDKVersionNumber() <= 31) {
                deviceName = Settings.Secure.getString(
                    ClientHelper.getClient().context.getContentResolver(),
                    "bluetooth_name"
                )
            }
            if ((deviceName.isNullOrEmpty()) && TngPackageUtils.getSDKVersionNumber() >= Build.VERSION_CODES.N_MR1) {
                deviceName = Settings.Global.getString(
                    ClientHelper.getClient().context.getContentResolver(),
                    Settings.Global.DEVICE_NAME
                )
            }
        } catch (e: Exception) {
            // Any lookup failure is logged and falls through to the brand and model fallback.
            LogUtils.e(e, true)
        }

        if (deviceName.isNullOrEmpty()) {
            // Joins brand and model with one space. Both come from Build, so this never leaves the
            // name empty unless both are empty.
            deviceName = "${getSecureTapDeviceBrand()} ${getSecureTapDeviceModel()}"
        }
        return deviceName
    }

    fun isCancelSecureTap(verificationMethod: String, code: String): Boolean {
        // Only the exact pair "secureTap" with "1003" counts as a cancel.
        return (verificationMethod == "secureTap" && "1003" == code)
    }

    fun saveLastHomePageShowLinkDevice() {
        // Records the time from NtpTimeProvider under SP_KEY_HOME_SHOW_LINK_DEVICE.
        SharedPreferencesFactory.getDefault(ClientHelper.getClient().context)
            .edit()
            .putOriginLong(
                SP_KEY_HOME_SHOW_LINK_DEVICE,
                NtpTimeProvider.getNtpTimeInMillis()
            ).apply()
    }

    //移除最后弹出的时间
    fun removeLastHomePageShowLinkDevice() {
        // Writes 0 instead of deleting the entry.
        SharedPreferencesFactory.getDefault(ClientHelper.getClient().context)
            .edit()
            .putOriginLong(
                SP_KEY_HOME_SHOW_LINK_DEVICE,
                0L
            ).apply()
    }

    fun enableShowHomePageTapSecureBannerView() {
        // Unlike the link prompt, the banner shows only once this flag is set to true.
        TngdMemoryCache.setValue(SHOW_HOMEPAGE_TAP_SECURE_BANNER_VIEW, true)
    }

    fun isShowHomePageLinkDevice(): Boolean {

        // Null or false both mean the prompt is shown.
        return (TngdMemoryCache.getValue<Boolean>(SHOW_HOMEPAGE_LINK_DEVICE) != true)
    }

    fun isShowHomePageTapSecureBannerView(): Boolean {
        return (TngdMemoryCache.getValue<Boolean>(SHOW_HOMEPAGE_TAP_SECURE_BANNER_VIEW) == true)
    }


}
