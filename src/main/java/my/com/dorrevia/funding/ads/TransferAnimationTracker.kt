package my.com.dorrevia.funding.ads

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

/**
 * Reports each time a transfer screen plays its animation: which transfer it is and the campaign
 * ad id of the animation (null for the bundled one).
 */
object TransferAnimationTracker {

    /** The transfer flows that show the animation while the transfer is made. */
    enum class AnimationTransferType {
        DUITNOW
    }

    fun track(transferType: AnimationTransferType, adId: Int?) {
        CleverTapTracker.push(
            "transferAnimation",
            mapOf("transferType" to transferType.name, "adId" to adId)
        )
    }
}
