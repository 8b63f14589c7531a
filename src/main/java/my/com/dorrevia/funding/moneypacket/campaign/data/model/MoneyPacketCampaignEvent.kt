/*
 * Carries one-off signals from the campaign logic to the screen, each holding only the data needed
 * to navigate, show a dialog or report a failure.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
internal sealed interface MoneyPacketCampaignEvent {
    object NavigateToCollectionScreen : MoneyPacketCampaignEvent
    data class ShowClaimCampaignRewardDialog(val data: CampaignClaimResultDto): MoneyPacketCampaignEvent
    data class ShowCampaignStatusDialog(val type: CampaignStatusDialogType): MoneyPacketCampaignEvent
    data class NavigateToCreateRandomMoneyPacketScreen(val args: SendMoneyPacketActivityArgs): MoneyPacketCampaignEvent
    data class HandleCreateRandomMoneyPacketError(val throwable: Throwable): MoneyPacketCampaignEvent
}
