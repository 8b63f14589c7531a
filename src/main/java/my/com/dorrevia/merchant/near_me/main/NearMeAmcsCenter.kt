/*
 * Reads Near Me remote configuration and turns it into typed values with local fallbacks.
 * Background-upload settings come from one JSON config that is split into per-category sections.
 * Each section is parsed into a MerchantBackgroundConfig, and any missing number is replaced by
 * its default. Reward display flags come from a second JSON config with cashback and campaign
 * sections. Feature gates pass their key to isGrayScaleOpen, and the share URL uses a string
 * config before a link built for the build environment. Nothing is stored here: every getter reads
 * the config again on each call.
 */
package my.com.dorrevia.merchant.near_me.main

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.isSwitchOn
import my.com.dorrevia.merchant.near_me.shops.domain.model.DisplayConfig
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.MerchantBackgroundConfig

object NearMeAmcsCenter {
    /** 新旧Near Me切换的灰度 ***/
    private const val NEAR_ME_NEW_LANDING_PAGE_SWITCH = "near_me_new_landing_page_switch"

    /** 是否允许展示广告内容  ***/
    private const val NEAR_ME_ALLOW_PAID_CONTENT = "near_me_list_with_paid_content"

    /** Near Me 分享链接 ***/
    private const val NEAR_ME_SHARE_URL = "near_me_share_url"

    /** 给对应商户评论的评论按钮上聚焦查看审核小红点 ***/
    private const val NEAR_ME_CORNER_MARK_CONFIG = "near_me_corner_mark_config"
    /** 背景上传（曝光、用户交互事件上传）逻辑 配置 ***/
    private const val NEAR_ME_BACKGROUND_UPLOAD_CONFIG = "near_me_background_upload_config"
    /** 配置config中各类别的 key 值，这些配置决定了对应是否允许上传与上传的规则 ***/
    private const val BACKGROUND_IMPRESSION_CONFIG = "impression"
    private const val BACKGROUND_LIKE_SHARE_CONFIG = "like_share"
    /**
     * This value is read as a string and passed to isSwitchOn. The three numeric keys below are
     * read as integers, and each one falls back to its own default when absent.
     */
    private const val BACKGROUND_CONTINGENCY = "contingency"
    private const val BACKGROUND_MAX_LIST_SIZE = "maxVariableListSize"
    private const val BACKGROUND_MAX_UPLOAD_COUNT_PER_BATCH = "maxCountPerBatch"
    private const val BACKGROUND_MIN_DURATION_IN_MILLIS = "minDurationInMillis"
    /** 默认的 maxListSize **/
    private const val BACKGROUND_DEFAULT_MAX_LIST_SIZE = 10
    /** 默认的 maxUploadCountPerBatch ***/
    private const val BACKGROUND_DEFAULT_MAX_UPLOAD_COUNT_PER_BATCH = 25
    /** 默认的 minDurationInMillis **/
    private const val BACKGROUND_DEFAULT_MIN_DURATION_IN_MILLIS = 2000
    /** 奖励展示配置 */
    private const val NEAR_ME_REWARD_DISPLAY_CONFIG = "near_me_reward_display_config"
    /** 关闭图片预览时的缩放动画 */
    private const val NEAR_ME_ZOOM_IMAGE_CONTINGENCY = "near_me_zoom_image_contingency"
    /** 关闭商户评论列表的评论类型过滤 */
    private const val NEAR_ME_SHOP_REVIEW_FILTER_CONTINGENCY = "near_me_shop_review_filter_contingency"
    /** cashback */
    const val REWARDS_CASHBACK = "mmp"
    /** campaign */
    const val REWARDS_CAMPAIGN = "tpa"
    /** banner */
    const val REWARDS_BANNER = "banner"
    /** label */
    const val REWARDS_LABEL = "label"


    /**
     * Any missing level, whether there is no config or no section under key, gives
     * defaultInteractionConfig(). Inside a section, each absent field falls back on its own. For
     * example, a section holding only maxVariableListSize 5 gives contingency off, list size 5,
     * batch size 25 and minimum duration 2000 ms.
     */
    private fun getMerchantBackgroundConfig(key: String): MerchantBackgroundConfig {
        return getMerchantBackgroundConfigJSON()?.run {
            getJSONObject(key)?.run {
                val contingencyValue = getString(BACKGROUND_CONTINGENCY)
                val maxListSize = getInteger(BACKGROUND_MAX_LIST_SIZE)
                val maxUploadCountPerBatch = getInteger(BACKGROUND_MAX_UPLOAD_COUNT_PER_BATCH)
                val minDurationInMillis = getInteger(BACKGROUND_MIN_DURATION_IN_MILLIS)
                // A missing contingency string counts as off; otherwise its value goes through
                // isSwitchOn.
                val contingency = if(contingencyValue != null) contingencyValue.isSwitchOn() else false
                MerchantBackgroundConfig(
                    isContingencyOn = contingency,
                    maxVariableListSize = maxListSize ?: BACKGROUND_DEFAULT_MAX_LIST_SIZE,
                    maxUploadCountPerBatch = maxUploadCountPerBatch ?: BACKGROUND_DEFAULT_MAX_UPLOAD_COUNT_PER_BATCH,
                    minDurationInMillis = minDurationInMillis ?: BACKGROUND_DEFAULT_MIN_DURATION_IN_MILLIS
                )
            }
        } ?: defaultInteractionConfig()
    }
    /** 获取背景上传配置的 amcs config json **/
    private fun getMerchantBackgroundConfigJSON() = getJSONObjectConfig(NEAR_ME_BACKGROUND_UPLOAD_CONFIG)

    /**
     * The reward display JSON is fetched again on every call, with no caching.
     */
    private fun getRewardDisplayConfigJson() = getJSONObjectConfig(NEAR_ME_REWARD_DISPLAY_CONFIG)

//region Merchant Background Config
    @VisibleForTesting
    fun defaultInteractionConfig(): MerchantBackgroundConfig {
        // This is used whenever the background config or the requested section is missing:
        // contingency is off and every limit is at its default.
        return MerchantBackgroundConfig(
            isContingencyOn = false,
            maxVariableListSize = BACKGROUND_DEFAULT_MAX_LIST_SIZE,
            maxUploadCountPerBatch = BACKGROUND_DEFAULT_MAX_UPLOAD_COUNT_PER_BATCH,
            minDurationInMillis = BACKGROUND_DEFAULT_MIN_DURATION_IN_MILLIS
        )
    }

    /**
     * Impression settings come from the impression section and interaction settings from
     * like_share. Both fall back to the same defaults.
     */
    fun getImpressionConfig() = getMerchantBackgroundConfig(BACKGROUND_IMPRESSION_CONFIG)

    fun getInteractionConfig() = getMerchantBackgroundConfig(BACKGROUND_LIKE_SHARE_CONFIG)
//endregion

    /** 按构建环境选择 onelink 路径 */
    private fun getShareLinkFromOnelink(): String {
        return when {
            // Each build environment maps to its own onelink path. SIT, dev and any unmatched
            // environment share one path.
            ClientHelper.tngBuildConfig.isProd() -> "Rzuc/NearMe"
            ClientHelper.tngBuildConfig.isPreProd() -> "P3Do/NearMe"
            ClientHelper.tngBuildConfig.isUat() -> "Wyxf/NearMe"
            ClientHelper.tngBuildConfig.isSit() -> "8mmV/NearMe"
            ClientHelper.tngBuildConfig.isDev() -> "8mmV/NearMe"
            else -> "8mmV/NearMe"
        }
    }

    fun getNearMeShareUrl(): String {
        // The remote share-URL string wins when present. Only when it is null is the URL built
        // from the fixed onelink host and the environment path. That path is computed on every
        // call either way.
        return getShareLinkFromOnelink().let { shareLink ->
            getStringConfig(NEAR_ME_SHARE_URL) ?: "https://sample-app.onelink.example/$shareLink"
        }
    }

    fun getRewardDisplayConfig(): RewardDisplayConfig {
        // The config must hold both the cashback (mmp) and campaign (tpa) sections. If either is
        // missing, the whole result is the default and no partial flags are kept. The config is
        // fetched once per section.
        val cashbackJson = getRewardDisplayConfigJson()?.getJSONObject(REWARDS_CASHBACK) ?: return defaultRewardDisplayConfig()
        val campaignJson = getRewardDisplayConfigJson()?.getJSONObject(REWARDS_CAMPAIGN) ?: return defaultRewardDisplayConfig()

        // A missing label or banner value counts as off. So a section that has a label but no
        // banner gives a banner flag of false.
        val cashbackLabelSwitch = cashbackJson.getString(REWARDS_LABEL)?.isSwitchOn() ?: false
        val cashbackBannerSwitch = cashbackJson.getString(REWARDS_BANNER)?.isSwitchOn() ?: false
        val campaignLabelSwitch = campaignJson.getString(REWARDS_LABEL)?.isSwitchOn() ?: false
        val campaignBannerSwitch = campaignJson.getString(REWARDS_BANNER)?.isSwitchOn() ?: false
        return RewardDisplayConfig(
            mmp = DisplayConfig(cashbackLabelSwitch, cashbackBannerSwitch),
            tpa = DisplayConfig(campaignLabelSwitch, campaignBannerSwitch)
        )
    }

    private fun defaultRewardDisplayConfig() = RewardDisplayConfig(
        DisplayConfig(),
        DisplayConfig()
    )

    fun isNewLandingPageSwitchOn(): Boolean {
        return NEAR_ME_NEW_LANDING_PAGE_SWITCH.isGrayScaleOpen()
    }

    /** 标记是否允许显示广告内容  ***/
    fun isPaidContentOn(): Boolean {
        return NEAR_ME_ALLOW_PAID_CONTENT.isGrayScaleOpen()
    }

    /** 标记是否允许显示 pending review 角标  ***/
    fun isPendingReviewCornerMarkEnable(): Boolean {
        return NEAR_ME_CORNER_MARK_CONFIG.isGrayScaleOpen()
    }

    /**
     * Each gate runs isGrayScaleOpen on its key at every call, so no result is stored in this
     * object.
     */
    fun isZoomImageContingency(): Boolean {
        return NEAR_ME_ZOOM_IMAGE_CONTINGENCY.isGrayScaleOpen()
    }

    fun isShopReviewFilterContingency(): Boolean {
        return NEAR_ME_SHOP_REVIEW_FILTER_CONTINGENCY.isGrayScaleOpen()
    }
}
