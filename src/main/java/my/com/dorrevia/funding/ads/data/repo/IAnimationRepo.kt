package my.com.dorrevia.funding.ads.data.repo

import my.com.dorrevia.funding.ads.TransferAnimationTracker
import my.com.dorrevia.funding.ads.data.rpc.AnimationEnquiryRequest

/**
 * Where the transfer screens get their Lottie animation: the one bundled in the assets, and the
 * campaign one the ads enquiry may return.
 */
interface IAnimationRepo {
    /** Images folder and json file of the bundled animation, both under assets. */
    fun getLocalAnimationInfo(): Pair<String, String>

    /** The campaign animation for this transfer, or null when the enquiry gives none. */
    suspend fun getAnimationUrl(
        transferType: TransferAnimationTracker.AnimationTransferType,
        request: AnimationEnquiryRequest
    ): RemoteAnimation?
}

/** A campaign animation: its ad id (reported when it plays) and the url of its json. */
data class RemoteAnimation(val id: Int?, val url: String)
