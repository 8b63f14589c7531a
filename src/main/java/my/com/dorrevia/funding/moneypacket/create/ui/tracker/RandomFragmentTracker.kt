/*
 * Sends CleverTap events for the create page labelled "Random". One event marks the page view when
 * the page starts, and another marks a preview click.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.view.AdvPageTracker

internal class RandomFragmentTracker : AdvPageTracker() {
    override fun onPageStart() {
        CleverTapTracker.MoneyPacket.moneyPacketCreateView("Random")
    }

    /**
     * Receiver count and total amount are passed to the event unchanged.
     */
    fun onPreviewClick(receiverCount: Int, totalAmount: String) {
        CleverTapTracker.MoneyPacket.createPreviewClick("Random", receiverCount, totalAmount)
    }
}
