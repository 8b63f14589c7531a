/*
 * Declares the suspending remote calls the money packet campaign needs: building send screen
 * arguments from an entry point, fetching the collection list, querying a reward link and claiming
 * a reward. Most take a request object and return its matching result, so callers must run them
 * inside a coroutine.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.repo

import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionResultDto
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs

interface IMoneyPacketCampaignRepository {

    /**
     * Unlike the other calls, this one takes only the entry point and yields ready-made screen
     * arguments.
     */
    suspend fun createConsult(from: From): SendMoneyPacketActivityArgs

    suspend fun retrieveCollectionList(request: CampaignRetrieveCollectionRequestDto): CampaignRetrieveCollectionResultDto

    suspend fun queryCampaignRewardLink(request: CampaignQueryClaimRequestDto): CampaignQueryClaimResultDto

    suspend fun claimCampaignReward(request: CampaignClaimRequestDto): CampaignClaimResultDto
}
