package my.com.dorrevia.common.security.wifi

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.IClient

/**
 * Callers pair initialize with stop; SecureWifiManager clears its listener in stop, so no events
 * reach it afterwards.
 */
interface ISecureWifiManager {
    /**
     * Initializes the Wi-Fi security feature.
     * This method performs all necessary initialization, such as starting internal monitoring services.
     *
     * @param client The client object.
     * @param lifecycleScope The coroutine scope that lives with the calling component.
     * @param listener A function to receive security-related event updates.
     */
    fun initialize(client: IClient, lifecycleScope: CoroutineScope, listener: (WifiData) -> Unit)

    /**
     * Stops and cleans up all resources used by the manager.
     */
    fun stop()
}
