/*
 * Provides an ISecureWifiManager that does nothing: initialize() ignores its client, scope and
 * listener, so no WifiData is delivered, and stop() has nothing to release.
 */
package my.com.dorrevia.common.security.wifi

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.IClient

@StabilityInferred(parameters = 1)
class EmptySecureWifiManager : ISecureWifiManager {
    override fun initialize(
        client: IClient,
        lifecycleScope: CoroutineScope,
        listener: (WifiData) -> Unit
    ) {
        // No-op
    }

    override fun stop() {
        // No-op
    }
}
