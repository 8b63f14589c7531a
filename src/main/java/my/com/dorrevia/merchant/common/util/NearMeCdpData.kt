/*
 * Fetches reward settings from CDP space content and turns them into a RewardConfig, falling back
 * to a fixed default when anything fails. The two public functions each pass a space code with its
 * own default. getRewards turns the callback API into a suspending call, and processRewardConfigs
 * parses the first content item, whose "text" field is itself JSON read into RewardConfigDTO.
 */
package my.com.dorrevia.merchant.common.util

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardType
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultCampaignConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultMmpConfig

const val NEAR_ME_TPA_PROMO_LABEL = "NEAR_ME_TPA_PROMO_LABEL"
const val NEAR_ME_CASHBACK_PROMO_LABEL = "NEAR_ME_CASHBACK_PROMO_LABEL"

/**
 * Suspends until the CDP callback fires. A failure resumes with the default instead of throwing,
 * so callers receive a config rather than an error.
 */
private suspend fun getRewards(
    spaceCode: String,
    defaultConfig: RewardConfig,
): RewardConfig = suspendCancellableCoroutine { continuation ->
    CdpDataManager.getInstance().getSpaceInfo(
        spaceCode,
        object : CdpGetSpaceInfoCallback {
            override fun onFailure(error: IAPError?) {
                continuation.resume(defaultConfig)
            }

            override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                continuation.resume(
                    processRewardConfigs(spaceInfo, defaultConfig)
                )
            }
        }
    )
}

suspend fun getRewardsCampaignConfig() = getRewards(NEAR_ME_TPA_PROMO_LABEL, defaultCampaignConfig)

suspend fun getRewardsMmpConfig() = getRewards(NEAR_ME_CASHBACK_PROMO_LABEL, defaultMmpConfig)

private fun processRewardConfigs(cdpSpaceInfo: CdpSpaceInfo?, defaultConfig: RewardConfig): RewardConfig {
    // Only the first content item is read. A null space info, a null list or an empty list all
    // give the default.
    val cdpInfoItem = cdpSpaceInfo?.cdpContentInfos?.firstOrNull()

    return if (cdpInfoItem != null) {
        try {
            // Any failure decoding the data or its inner "text" JSON falls back to the defaults.
            val jsonObject = JSON.parseObject(cdpInfoItem.data)
            val text = jsonObject.optString("text")
            fromJson(text, RewardConfigDTO::class.java).toRewardConfig(defaultConfig)
        } catch (e: Exception) {
            defaultConfig
        }
    } else {
        defaultConfig
    }
}

// region mappers

fun RewardConfigDTO.toRewardConfig(defaultConfig: RewardConfig) = if (type == null) {
    // With no type, the default is copied and only its text is replaced, and only when text is
    // present.
    defaultConfig.copy(text = text ?: defaultConfig.text)
} else {
    // With a type, a new config is built from the type string through getTypeByString, which is
    // given the default's type. A null text falls back to the default's text.
    RewardConfig(
        type = RewardType.getTypeByString(type, defaultConfig.type),
        text = text ?: defaultConfig.text
    )
}

// endregion
