/*
 * Builds the entries for the transfer drawer from TransferDrawerItemType values. getDrawerItems
 * walks the enum in declaration order and drops MONEY_PACKET or GIFTING when their switch check
 * returns false. It turns each kept type into a ListBottomSheetItem keyed by the type, with text
 * from TransferDrawerI18n and an icon picked here. Switches and campaign state are read on each
 * call, so a built list reflects them only as they were at that moment.
 */
package my.com.dorrevia.home.control.transfer

import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.P2pGiftingAmcsCenter
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.home.R
import my.com.dorrevia.library_compose_ui.ui.ListBottomSheetItem

class TransferDrawerRepository(
    private val i18n: TransferDrawerI18n,
    private val moneyPacketCampaignManager: MoneyPacketCampaignManager,
    private val p2pGiftingAmcsCenter: P2pGiftingAmcsCenter = P2pGiftingAmcsCenter,
    private val moneyPacketAmcsCenter: MoneyPacketAmcsCenter = MoneyPacketAmcsCenter,
) {
    fun getDrawerItems(): List<ListBottomSheetItem<TransferDrawerItemType>> {
        // mapNotNull keeps enum order and skips null results; TRANSFER and RECEIVE are never
        // filtered, so with both switches off the list has two items.
        return TransferDrawerItemType.values().mapNotNull { type ->
            when (type) {
                TransferDrawerItemType.MONEY_PACKET -> {
                    if (moneyPacketAmcsCenter.isMasterSwitchOn()) {
                        mapDrawerItem(type)
                    } else {
                        null
                    }
                }
                TransferDrawerItemType.GIFTING -> {
                    if (p2pGiftingAmcsCenter.showEntryPointInHomeTransferDrawer()) {
                        mapDrawerItem(type)
                    } else {
                        null
                    }
                }
                else -> mapDrawerItem(type)
            }
        }
    }

    private fun mapDrawerItem(
        type: TransferDrawerItemType,
    ): ListBottomSheetItem<TransferDrawerItemType> {
        return ListBottomSheetItem(
            uniqueKey = type,
            title = i18n.getItemTitle(type),
            message = i18n.getItemDesc(type),
            iconRes = getItemIconRes(type),
        )
    }

    /**
     * MONEY_PACKET gets the campaign icon only when the campaign switch is on and the state is
     * ACTIVE; every other combination, including switch on with a non-ACTIVE state, falls back to
     * the plain icon.
     */
    private fun getItemIconRes(type: TransferDrawerItemType): Int {
        return when (type) {
            TransferDrawerItemType.TRANSFER -> R.drawable.home_ic_transfer_drawer_transfer
            TransferDrawerItemType.RECEIVE -> R.drawable.home_ic_transfer_drawer_receive
            TransferDrawerItemType.MONEY_PACKET -> {
                if (!moneyPacketCampaignManager.isCampaignSwitchOn) {
                    R.drawable.home_ic_transfer_drawer_money_packet
                } else if (moneyPacketCampaignManager.campaignState == CampaignState.ACTIVE) {
                    R.drawable.home_ic_transfer_drawer_money_packet_raya
                } else {
                    R.drawable.home_ic_transfer_drawer_money_packet
                }
            }
            // This drawable comes from the common module's resources, not this module's R.
            TransferDrawerItemType.GIFTING -> my.com.dorrevia.common.R.drawable.common_ic_drawer_gifting
        }
    }
}
