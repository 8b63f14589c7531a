/*
 * Serves Money Packet campaign settings read from MoneyPacketAmcsCenter, loading the campaign,
 * banner and collection configs once each and holding them in private fields until clearCache
 * resets them. The derived values chain through these getters: collectionThemeConfig is fetched
 * with campaignCode, which comes from campaignConfig, so the collection config follows whichever
 * campaign config was loaded first. Campaign state combines the AMCS switch, the whitelist and the
 * configured GMT window, checked against the injected Clock. Collection progress (design counts,
 * cached design info, reward flag) is handed to the repository.
 */
package my.com.dorrevia.funding.moneypacket.campaign

import java.time.Clock
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesign
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignAssets
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignBannerConfig
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignConfig
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignSetup
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignThemeCollection
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMPCampaignThemeRepository
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState

/**
 * The primary constructor takes any Clock, so a caller can supply a fixed instant for the
 * time-window getters.
 */
@Singleton
class MoneyPacketCampaignManager(
    private val repo: IMPCampaignThemeRepository,
    private val clock: Clock,
) {

    /**
     * Injection goes through this constructor, which fixes the clock to Clock.systemUTC().
     */
    @Inject
    constructor(repo: IMPCampaignThemeRepository) : this(repo, Clock.systemUTC())

    /**
     * A null field means not loaded yet; the matching getter fills it on first read.
     */
    private var _bannerThemeConfig: MoneyPacketCampaignBannerConfig? = null
    private var _campaignConfig: MoneyPacketCampaignConfig? = null
    private var _collectionThemeConfig: MoneyPacketCampaignThemeCollection? = null

    /**
     * Clear the cached campaign, banner and collection configs.
     */
    fun clearCache() {
        // All three are cleared together, so the next collectionThemeConfig read also uses the
        // campaignCode from a freshly loaded campaignConfig.
        _campaignConfig = null
        _bannerThemeConfig = null
        _collectionThemeConfig = null
    }

    /**
     * Clear the collection design data cached in the repository.
     */
    fun clearCollectionDesignCache() {
        // Only repository data is dropped; the configs held in this class stay loaded.
        repo.clear()
    }

    fun collectNewDesignSaveCache(designId: String?) {
        // A null designId falls back to defaultDesignId, which is "" when the setup has no default
        // id and the design list is empty.
        repo.collectNewDesignSaveCache(designId ?: defaultDesignId)
    }

    val bannerThemeConfig: MoneyPacketCampaignBannerConfig
        get() {
            if (_bannerThemeConfig == null) {
                // A missing DTO yields a default-constructed config, and that default is kept, so
                // AMCS is not asked again until clearCache.
                _bannerThemeConfig = MoneyPacketAmcsCenter.getCampaignBannerConfigDTO()?.toModel()
                    ?: MoneyPacketCampaignBannerConfig()
            }
            return _bannerThemeConfig!!
        }

    /**
     * Empty when campaignSetup is null or has no code; that empty code is then used for the
     * collection config lookup.
     */
    val campaignCode: String
        get() = campaignSetup?.campaignCode.orEmpty()

    val campaignConfig: MoneyPacketCampaignConfig
        get() {
            if (_campaignConfig == null) {
                _campaignConfig = MoneyPacketAmcsCenter.getCampaignThemeConfigDTO()?.toModel()
                    ?: MoneyPacketCampaignConfig()
            }
            return _campaignConfig!!
        }

    /**
     * Reading this loads the collection config, and through it the campaign config, if they are
     * not loaded yet.
     */
    val campaignDesignCount: Int
        get() = campaignDesignList.size

    val campaignDesignList: List<CollectionDesign>
        get() = collectionThemeConfig.collectionDesignList

    val campaignSetup: MoneyPacketCampaignSetup?
        get() = campaignConfig.campaignSetup

    val campaignState: CampaignState
        get() {
            // Order matters: a switched-off campaign falls back even for whitelisted users, and
            // whitelisted users are ACTIVE whatever the dates. Example: switch on, not
            // whitelisted, now after end gives READ_ONLY; now before start, or no dates set, gives
            // FALLBACK_TO_LEGACY.
            if (!isCampaignSwitchOn) return CampaignState.FALLBACK_TO_LEGACY
            if (isWhitelistedUser) return CampaignState.ACTIVE
            if (isWithinCampaignPeriod) return CampaignState.ACTIVE
            if (isAfterCampaign) return CampaignState.READ_ONLY
            return CampaignState.FALLBACK_TO_LEGACY
        }

    val collectedDesignCount: Int
        get() = repo.getCollectedDesignCount()

    val collectionDataFromCache: CollectionDesignsInfo?
        get() = repo.getCollectionDataFromCache()

    val collectionThemeConfig: MoneyPacketCampaignThemeCollection
        get() {
            if (_collectionThemeConfig == null) {
                // Keyed by campaignCode, which may be "" when no setup is configured.
                _collectionThemeConfig =
                    MoneyPacketAmcsCenter.getCampaignCollectionConfigDTO(campaignCode)?.toModel()
                        ?: MoneyPacketCampaignThemeCollection()
            }
            return _collectionThemeConfig!!
        }

    val defaultDesignId: String
        get() {
            // Fallback chain: the configured default id, then the id of the first design in list
            // order, then "".
            return campaignConfig.campaignSetup?.campaignDefaultDesignId
                ?: campaignDesignList.firstOrNull()?.id
                ?: ""
        }

    val isAfterCampaign: Boolean
        get() {
            val now = clock.instant()
            val endTime = campaignSetup?.campaignGmtEndDatetime
            // Strictly after, so at exactly the end instant this and isWithinCampaignPeriod are
            // both false and the state falls back to legacy.
            return endTime != null && now.isAfter(endTime)
        }

    val isCampaignSwitchOn: Boolean
        get() = MoneyPacketAmcsCenter.isCampaignSwitchOn()

    val isWhitelistedUser: Boolean
        get() = MoneyPacketAmcsCenter.isUserWhitelistedForCampaign()

    val isWithinCampaignPeriod: Boolean
        get() {
            val now = clock.instant()
            val startTime = campaignSetup?.campaignGmtStartDatetime
            val endTime = campaignSetup?.campaignGmtEndDatetime
            return if (startTime != null && endTime != null) {
                // Both bounds are exclusive; a missing start or end time always counts as outside
                // the period.
                now.isAfter(startTime) && now.isBefore(endTime)
            } else {
                false
            }
        }

    val moneyPacketAssets: MoneyPacketCampaignAssets
        get() = campaignConfig.moneyPacketAssets

    fun saveCollectionDataToCache(data: CollectionDesignsInfo) {
        repo.saveCollectionData(data)
    }

    /**
     * A null count is passed to the repository as is.
     */
    fun saveNewDesignCountToCache(designCount: Int?) {
        repo.updateDesignCountCache(designCount)
    }

    fun updateRewardClaimedFlagToCache(isRewardClaimed: Boolean) {
        repo.updateRewardClaimedFlag(isRewardClaimed)
    }
}
