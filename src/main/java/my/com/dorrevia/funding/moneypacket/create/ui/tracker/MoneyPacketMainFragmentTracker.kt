/*
 * Sends CleverTap events for the money packet main page. It sends a main view event when the page
 * starts and a create random click event when createRandomClick is called.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.view.AdvPageTracker

internal class MoneyPacketMainFragmentTracker: AdvPageTracker() {
    override fun onPageStart() {
        CleverTapTracker.MoneyPacket.moneyPacketMainView()
    }

    fun createRandomClick() {
        CleverTapTracker.MoneyPacket.createRandomClick()
    }

}
