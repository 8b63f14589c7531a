/*
 * Reads remote configuration to decide which phase of the pay direct referral campaign is active
 * and which links to show. Two gray-scale keys are checked. The entry key alone decides whether
 * the campaign is running. The reward key counts only toward deciding whether the campaign has
 * ended. Both URL getters read one JSON config under the URL key and turn an empty value into
 * null.
 */
package my.com.dorrevia.transportation.paydirect

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

/**
 * amcs dynamic configuration management center
 */
object PayDirectMgmAmcsCenter {

    /**
     * 【交通需求】推荐好友注册交通乘车功能 amcs key
     */
    private const val TRANSPORTATION_PAYDIRECT_MGM_ENTRY = "transportation_Paydirect_MGM_entry"


    /**
     * 【交通需求】查看我赚取的奖励 amcs key
     */
    private const val TRANSPORTATION_PAYDIRECT_MGM_REWARD_ENTRY =
        "transportation_Paydirect_MGM_reward_entry"

    /**
     * 【交通需求】推荐好友注册交通乘车功能 url
     */
    const val TRANSPORTATION_PAYDIRECT_MGM_URL = "transportation_Paydirect_MGM_url"


    internal fun isPayDirectMgmCampaign(): Boolean {
        return TRANSPORTATION_PAYDIRECT_MGM_ENTRY.isGrayScaleOpen()
    }

    internal fun isPayDirectMgmAfterCampaign(): Boolean {
        return TRANSPORTATION_PAYDIRECT_MGM_REWARD_ENTRY.isGrayScaleOpen()
    }

    /**
     * Only the entry key decides the answer, and the reward key call does not change the result.
     */
    fun isDuringPayDirectMgmCampaign(): Boolean {
        if (isPayDirectMgmCampaign()) {
            return true
        }
        // the after-campaign flag is queried but does not count as "during"
        isPayDirectMgmAfterCampaign()
        return false
    }

    /**
     * Ended means neither key is open. For example, entry off and reward on gives false, so reward
     * links can still apply.
     */
    fun isPayDirectMgmCampaignEnded(): Boolean {
        return !isDuringPayDirectMgmCampaign() && !isPayDirectMgmAfterCampaign()
    }

    /**
     * Gives null when the config is null or its share value is null or empty, so callers need only
     * a null check.
     */
    fun getLinkAndEarnUrl(): String? {
        return getJSONObjectConfig(TRANSPORTATION_PAYDIRECT_MGM_URL)
            ?.getString("share")?.let {
                if (it.isEmpty()) {
                    null
                } else it
            }
    }

    /**
     * Follows the same rule as the share link, but reads the myEarnedRewards field of the same
     * config.
     */
    fun getMyEarnedRewardsUrl(): String? {
        return getJSONObjectConfig(TRANSPORTATION_PAYDIRECT_MGM_URL)
            ?.getString("myEarnedRewards")?.let {
                if (it.isEmpty()) {
                    null
                } else it
            }
    }

}
