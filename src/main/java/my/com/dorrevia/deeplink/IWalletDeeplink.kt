package my.com.dorrevia.deeplink

/**
 * Receives the links the NearMe dispatcher does not handle itself, for the wallet's own dispatcher.
 */
interface IWalletDeeplink {
    fun dispatch(uriString: String)
}
