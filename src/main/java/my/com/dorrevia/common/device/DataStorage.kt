/*
 * Saves, loads and clears one device id in two places: shared preferences and an external store.
 */
package my.com.dorrevia.common.device

interface DataStorage {
    fun storeDeviceIdForSp(deviceId: String): Boolean
    fun storeDeviceIdForExternalStore(deviceId: String): Boolean
    fun getDeviceIdForSp(): String?
    fun getDeviceIdForExternalStore(): String?
    fun clear()
}
