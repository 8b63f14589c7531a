/*
 * Pairs the remaining campaign time with a flag saying whether the campaign should end.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel

import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining

data class CampaignTimerResult(val timeData: CampaignCollectionDataTimeRemaining, val shouldEndCampaign: Boolean)
