/*
 * Keeps the campaign's collection progress as one JSON string in its own shared preferences store.
 * Reads parse that string through getCollectionDataFromCache. Writes rebuild the whole record with
 * copy and pass it to saveCollectionData, so each update reads, changes and rewrites the full
 * record. Parse and serialize errors are logged and treated as no data.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.repo

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesigns
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo

class MPCampaignThemeRepository(
    private val sp: ISharedPreferencesInterface
) : IMPCampaignThemeRepository {

    /**
     * Uses the same store name as SP_NAME; the primary constructor lets a different store be
     * passed in.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context, "money_packet_campaign_theme_sp"
        )
    )

    override fun collectNewDesignSaveCache(designId: String) {
        if (designId.isBlank()) return
        val currentList = getCollectionDataFromCache() ?: CollectionDesignsInfo()
        // Adding an id that is already there leaves the record unchanged.
        if (currentList.designs.any { it.designId == designId }) return

        val newList = currentList.designs.toMutableList().apply { add(CollectionDesigns(designId)) }
        // The count is reset to the list size, so two stored ids plus this one gives 3, which
        // overwrites any value set by updateDesignCountCache.
        saveCollectionData(currentList.copy(designs = newList, totalDesignsCollected = newList.size))
    }

    override fun getCollectionDataFromCache(): CollectionDesignsInfo? {
        val json = sp.getOriginString("key_campaign_collected_list", null) ?: return null
        return try {
            GsonHelper.fromJson(json, CollectionDesignsInfo::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    override fun hasDesignInCache(designId: String?): Boolean {
        // The == true check turns a missing record into false.
        return getCollectionDataFromCache()?.designs?.any { it.designId == designId } == true
    }

    override fun getCollectedDesignCount(): Int {
        return getCollectionDataFromCache()?.totalDesignsCollected ?: 0
    }

    override fun saveCollectionData(data: CollectionDesignsInfo) {
        try {
            val json = GsonHelper.toJson(data)
            sp.edit().putOriginString("key_campaign_collected_list", json).apply()
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    override fun updateDesignCountCache(designCount: Int?) {
        // Null and negative counts are dropped; any other count is stored even if it differs from
        // the list size.
        if (designCount != null && designCount >= 0) {
            val list = getCollectionDataFromCache() ?: CollectionDesignsInfo()
            saveCollectionData(list.copy(totalDesignsCollected = designCount))
        }
    }

    override fun updateRewardClaimedFlag(isClaimCompleted: Boolean) {
        val currentList = getCollectionDataFromCache()
        // With no cached record, the flag is not saved.
        if (currentList != null) {
            saveCollectionData(currentList.copy(isClaimRewardCompleted = isClaimCompleted))
        }
    }

    override fun clear() {
        // This wipes every key in the store.
        sp.edit().clear().apply()
    }

}
