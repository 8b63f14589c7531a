/*
 * Reports a tap on a transfer drawer entry to two analytics sinks: a CleverTap click event and an
 * SPM click event tagged with the page object given to the constructor. Each enum value maps to
 * one event name and one SPM code, and both reports are sent for every tap.
 */
package my.com.dorrevia.home.control.transfer

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.pushClickEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class HomeTransferDrawerTracker(
    private val page: Any,
    private val cleverTapAPI: CleverTapAPI? = CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
) {
    fun onTransferDrawerItemClick(item: TransferDrawerItemType) {
        // The when is exhaustive over the enum, so a new item type will not compile until it gets
        // an event name and code; for MONEY_PACKET the event is transferMoneyPacket and the SPM id
        // becomes TNGD.HOMEMPAGE.CLICK.TRANSFERMONEYPACKET.
        val (eventName, spmbCode) = when (item) {
            TransferDrawerItemType.TRANSFER -> "transferSendMoney" to "TRANSFERSENDMONEY"
            TransferDrawerItemType.RECEIVE -> "transferReceiveMoney" to "TRANSFERRECEIVE"
            TransferDrawerItemType.MONEY_PACKET -> "transferMoneyPacket" to "TRANSFERMONEYPACKET"
            TransferDrawerItemType.GIFTING -> "transferGift" to "TRANSFERGIFT"
        }
        cleverTapAPI.pushClickEvent(
            eventName,
            hashMapOf(
                "appModule" to "homepage",
                "pageView" to "homepage"
            )
        )
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGD.HOMEMPAGE.CLICK.$spmbCode",
            )
        )
    }
}
