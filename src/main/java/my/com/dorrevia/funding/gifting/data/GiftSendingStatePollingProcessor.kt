/*
 * Sets the polling rules for a gift detail query, so polling continues only while the gift card is
 * still in the INIT status.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.PollingProcessor

internal class GiftSendingStatePollingProcessor : PollingProcessor<GiftDetailQueryResult> {

    override fun continuePolling(result: GiftDetailQueryResult): Boolean {
        // A missing card, or any other status such as SUCCESS or CLOSE, stops the polling.
        return result.giftCardVO?.status == GIFT_DETAIL_STATUS_INIT
    }

    /**
     * Returns 5 whatever the result holds.
     */
    override fun count(result: GiftDetailQueryResult): Int {
        return 5
    }

    override fun interval(result: GiftDetailQueryResult): Long {
        return 1000L
    }
}
