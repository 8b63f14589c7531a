/*
 * Resolves a device id and caches it in memory per instance. The lookup order is the cache, then
 * shared preferences, then the external XML file, then a new id from UUIDProvider. An id found
 * only in the external file is copied back into preferences, and a newly generated id is written
 * to both stores. If generation throws, DEFAULT_DEVICE_ID is used but not persisted, because
 * saveDeviceIdInfo clears both stores for it.
 */
package my.com.dorrevia.common.device

import android.content.Context
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.util.LogUtils

class DeviceManager(
    private var uuidProvider: UUIDProvider = UUIDProvider(),
    private var dataStorageImpl: DataStorageImpl = DataStorageImpl(),
    private val DEFAULT_DEVICE_ID: String = "FFFFFFFFFF",
) {
    /**
     * Once this holds a non-empty id, later getDeviceID calls return it without reading storage,
     * even after clearDeviceInfo.
     */
    private var deviceId: String? = null

    fun getDeviceID(context: Context): String {
        // An empty string counts as missing at every level, so an empty stored value falls through
        // to the next source.
        if (deviceId == null || deviceId?.isEmpty() == true) {
            deviceId = dataStorageImpl.getDeviceIdForSp()
            if (deviceId == null || deviceId?.isEmpty() == true) {
                deviceId = dataStorageImpl.getDeviceIdForExternalStore()
                if (deviceId == null || deviceId?.isEmpty() == true) {
                    try {
                        deviceId = uuidProvider.providerUtdid(context)
                    } catch (e: Exception) {
                        deviceId = DEFAULT_DEVICE_ID
                    }
                    // For example, a generated id such as "abc123" is written to both stores,
                    // while the fallback "FFFFFFFFFF" makes saveDeviceIdInfo clear both stores
                    // instead; the fallback still stays cached here.
                    saveDeviceIdInfo(deviceId)
                    LogUtils.i("chaoyang  runtime deviceId ==== $deviceId")
                } else {
                    // copy the id found in external storage back into sp
                    deviceId?.let { dataStorageImpl.storeDeviceIdForSp(deviceId = it) }
                }
            }
        }
        return deviceId!!
    }

    @VisibleForTesting
    fun clearDeviceInfo() {
        dataStorageImpl.clear()
    }

    /**
     * Stores a valid id to sp and external storage; clears both for an empty or default id.
     */
    @VisibleForTesting
    fun saveDeviceIdInfo(device: String?) {
        when {
            device != null && device.isNotEmpty() && DEFAULT_DEVICE_ID != device -> {
                dataStorageImpl.storeDeviceIdForSp(device)
                dataStorageImpl.storeDeviceIdForExternalStore(device)
            }
            else -> clearDeviceInfo()
        }

    }
}
