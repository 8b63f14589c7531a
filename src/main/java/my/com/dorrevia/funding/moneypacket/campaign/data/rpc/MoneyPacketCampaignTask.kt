/*
 * Declares the four campaign remote calls: each method takes one request DTO and returns its
 * result DTO. Each OperationType annotation binds its method to the operation name that is called
 * remotely.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MoneyPacketCampaignTask : RpcTask {
    /**
     * This call uses the base collectDesign name; the other three add a suffix to it.
     */
    @OperationType("ap.tngdwallet.moneyPacket.collectDesign")
    fun assignDesign(request: CampaignAssignDesignRequestDto): CampaignAssignDesignResultDto


    @OperationType("ap.tngdwallet.moneyPacket.collectDesign.query.rewardLink")
    fun queryCampaignRewardLink(request: CampaignQueryClaimRequestDto): CampaignQueryClaimResultDto


    @OperationType("ap.tngdwallet.moneyPacket.collectDesign.claim.rewardLink")
    fun claimCampaignReward(request: CampaignClaimRequestDto): CampaignClaimResultDto

    /**
     * The result's toModel fills in default info when the response has none.
     */
    @OperationType("ap.tngdwallet.moneyPacket.collectDesign.list.retrieve")
    fun retrieveCollectionList(request: CampaignRetrieveCollectionRequestDto): CampaignRetrieveCollectionResultDto
}
