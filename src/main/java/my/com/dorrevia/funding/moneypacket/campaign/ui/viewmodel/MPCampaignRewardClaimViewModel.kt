/*
 * Turns a stored campaign claim result into strings and flags for the reward claim screen. The
 * result lives in SavedStateHandle under ARG_CLAIM_RESULT, and every getter reads it from there,
 * so initRewardsResult must run before the getters or they fall back to empty strings, false or
 * TYPE_AWARD. Texts come from the i18n interface. Expiry math uses the held clock, and absolute
 * times are read as GMT+8.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.CampaignRewardClaimI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.ICampaignRewardClaimI18n

@HiltViewModel
class MPCampaignRewardClaimViewModel
internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val i18n: ICampaignRewardClaimI18n,
    private val clock: Clock,

) :
    ViewModel() {

    @Inject
    constructor(savedStateHandle: SavedStateHandle) : this(
        savedStateHandle,
        CampaignRewardClaimI18n(),
        Clock.system(ZoneId.of("GMT+8")),
    )

    // claim result kept in the saved state
    private var _rewardsResult: CampaignClaimResultDto?
        get() = savedStateHandle.get<CampaignClaimResultDto>("ARG_CLAIM_RESULT")
        // Each read goes back to the handle, so there is no cached copy to fall out of step with
        // it.
        private set(value) {
            savedStateHandle["ARG_CLAIM_RESULT"] = value
        }

    private fun isExpiryDaysValid(expiryDays: String?): Boolean {
        // Null or non-numeric gives false; "30" is valid, "31" is not, and zero or negative
        // numbers also pass.
        val expiryDaysInt: Int = expiryDays?.toIntOrNull() ?: return false
        if (expiryDaysInt <= 30) {
            return true
        }
        return false
    }

    private fun isExpiryHrsValid(expiryHours: String?): Boolean {
        // Only parseability is checked, with no range: "48" and "-1" both pass.
        val expiryHoursInt = expiryHours?.toIntOrNull()
        return expiryHoursInt != null
    }

    /**
     * 功能描述: 判断是否有奖励 <br/>
     *
     * 1.查看CASHBACK 和 AWARD 并且AWARD不为空
     */
    fun checkHasRewards(): Boolean {
        // CASHBACK counts even without a certificateId; any other prize needs a non-empty
        // certificateId, and a missing result gives false.
        return if (_rewardsResult?.promotionInfoQueryVo?.prizeType == "CASHBACK") {
            true
        } else {
            if (_rewardsResult?.promotionInfoQueryVo?.certificateId?.isNotEmpty() == true) {
                true
            } else {
                false
            }
        }
    }

    /**
     * 功能描述: 获取D端logo名称<br/>
     *
     */
    fun displayLogo() = _rewardsResult?.displayLogo ?: ""

    /**
     * 功能描述: 获取CertificateID <br/>
     */
    fun getCertificateId() = _rewardsResult?.promotionInfoQueryVo?.certificateId ?: ""

    /**
     * 功能描述:获取面额过期时间 <br/>
     */
    fun getExpiryTime(): String {
        val validType = _rewardsResult?.promotionInfoQueryVo?.validType
        val expiryDays = _rewardsResult?.promotionInfoQueryVo?.expiryDays
        val expiryHours = _rewardsResult?.promotionInfoQueryVo?.expiryHours
        val expiredTime = _rewardsResult?.promotionInfoQueryVo?.expiredTime
        // A null or unknown validType gives "", as does RELATIVE_DAY with "45", which fails the
        // 30-day check and falls through to the end.
        when (validType) {
            "RELATIVE_TIME" -> {
                // The extra null check lets expiryHours be smart-cast to String.
                if (isExpiryHrsValid(expiryHours) && expiryHours != null) {
                    return i18n.expiringHours(expiryHours)
                }
                return ""
            }
            "RELATIVE_DAY" -> {
                if (isExpiryDaysValid(expiryDays) && expiryDays != null) {
                    return i18n.expiringDays(expiryDays)
                }
            }
            "ABSOLUTE" -> {
                expiredTime?.let {
                    return getTimeLeft(it)
                }
            }
        }
        return ""
    }

    /**
     * 功能描述: 计算离失效时间间隔 <br/>
     */
    @VisibleForTesting
    fun getTimeLeft(expiredTime: String): String {
        // A parse failure or any other exception ends at the empty return below.
        try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val awardTime = LocalDateTime.parse(expiredTime, formatter)
            // The string has no zone, so it is read as GMT+8 wall time before comparing with the
            // clock.
            val expiryTime = awardTime.atZone(ZoneId.of("GMT+8"))
            val instant = Instant.now(clock)
            val duration = Duration.between(instant, expiryTime.toInstant())
            if (duration.isNegative) {
                return ""
            }
            // toDays truncates: 2 days 5 hours gives "2" days; 0 days 5 hours gives "5" hours; 40
            // days, or under one hour left, gives "".
            val days = duration.toDays()
            val hours = duration.toHours() % 24
            if (days in 1..30) {
                return i18n.expiringDays(days.toString())
            } else if (days == 0L && hours > 0) {
                return i18n.expiringHours(hours.toString())
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 功能描述: 获取rewardHeaderTitle rewardHeaderTitle <br/>
     *
     * 非空
     */
    fun getHeaderTitle() = i18n.rewardHeaderTitle

    /**
     * 功能描述: 获取landingPageTitle - Reward Name <br/>
     */
    fun getRewardsTitle() = _rewardsResult?.landingPageTitle ?: ""

    /**
     * 功能描述: 1=cashback 2=award,除了cashback一律为award <br/>
     */
    fun getRewardsType(): Int {
        val type = _rewardsResult?.promotionInfoQueryVo?.prizeType
        // Null or any non-CASHBACK prize maps to TYPE_AWARD (2).
        return if (type == "CASHBACK") TYPE_CASHBACK else TYPE_AWARD
    }

    /**
     * 功能描述:  如果奖励是 Cashback 那么显示后面则为 Cashback <br/>
     *
     * 1.首先对比CASHBACK or AWARD
     */
    fun getRewardsTypeName(): String {
        val promotionInfoQueryVo = _rewardsResult?.promotionInfoQueryVo
        return if (promotionInfoQueryVo?.prizeType == "CASHBACK") {
            i18n.rewardsName("moneypacket.rewardtype.cashback")
        } else {
            if (promotionInfoQueryVo?.awardType == "RELOAD_PIN") {
                i18n.rewardsName("moneypacket.rewardtype.reloadpin")
            } else {
                // The unit goes straight into the key, so a null unit yields
                // "moneypacket.rewardtype.null".
                i18n.rewardsName("moneypacket.rewardtype.${promotionInfoQueryVo?.unit}")
            }
        }
    }

    /**
     * 功能描述:  获取按钮文本 <br/>
     */
    fun getSecondaryCTALabel() = i18n.secondaryCta

    /**
     * 功能描述:  获取按钮文本 <br/>
     */
    fun getRedirectCTALabel() = i18n.primaryCta

    fun initRewardsResult(rewardsResult: CampaignClaimResultDto?) {
        // Only the first non-null result is kept; later calls cannot replace a result already
        // restored from saved state.
        if (_rewardsResult == null) {
            _rewardsResult = rewardsResult
        }
        checkHasRewards()
    }
}
