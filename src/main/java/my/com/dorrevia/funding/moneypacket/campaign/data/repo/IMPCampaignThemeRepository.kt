/*
 * Declares a local cache of campaign design collection progress: which design ids are collected,
 * how many are counted, and whether the reward was claimed, plus a way to wipe it.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.repo

import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo

private const val KEY_CAMPAIGN_COLLECTED_LIST = "key_campaign_collected_list"

private const val SP_NAME = "money_packet_campaign_theme_sp"

interface IMPCampaignThemeRepository {

    fun collectNewDesignSaveCache(designId: String)

    fun getCollectionDataFromCache(): CollectionDesignsInfo?

    fun hasDesignInCache(designId: String?): Boolean

    fun getCollectedDesignCount(): Int

    fun saveCollectionData(data: CollectionDesignsInfo)

    fun updateDesignCountCache(designCount: Int?)

    fun clear()

    fun updateRewardClaimedFlag(isClaimCompleted: Boolean)

}
