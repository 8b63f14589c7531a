package my.com.dorrevia.tngddevicefingerprint.data.device

import android.content.Context

/**
 * Define application behaviour to handle device information
 */
internal interface IDeviceInfoDataSource {
    /**
     * Implementations return field-name keyed values; the device source catches its own failures
     * rather than throwing.
     */
    suspend fun getInfo(context: Context): Map<String, Any?>
}
