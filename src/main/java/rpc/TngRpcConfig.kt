package rpc

/**
 * What the RPC stack is set up with: the mPaaS gateway and the app's keys there (QuakeWrapper),
 * the tracking product and log host (EventTrack), the user-trail observer and the AMCS client.
 * The app's IConfigCenter builds it from the settings file.
 */
class TngRpcConfig(
    val appId: String,
    val appKey: String,
    val gatewayUrl: String,
    val version: String,
    val workspaceId: String,
    val tenantId: String,
    val productId: String?,
    val logHost: String?,
    val userObserverId: String?,
    val authCodeProvider: AuthCodeProvider
) {
    /**
     * Gives the security-guard auth code of the environment when the RPC stack asks for it.
     */
    fun interface AuthCodeProvider {
        fun getQuakeAuthCode(): String
    }
}
