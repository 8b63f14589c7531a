package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSON
import java.io.Serializable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

/**
 * 政策限制用户拦截中心
 */
object RefugeeAmcsCenter {
    private const val REFUGEE_REGISTRATION_SWITCH = "refugee_registration_switch"
    private const val EKYC_REFUGEE_SWITCH = "EKYC_REFUGEE_SWITCH"
    const val UNHCR_ID = "UNHCR_ID"

    /**
     * 判断用户是否属于拦截名单
     */
    fun isRestrictedUser(): Boolean {
        // Short-circuits in order: when the switch is off, neither storage provider is read; the
        // cert-type check runs only for eKYC-completed members.
        return refugeeEnable() &&
            IMemberInfoStorage::class.java.provider().getMemberCheckAbleFromCache().isEkycCompleted &&
            IPersonalInfoStorage::class.java.provider().getPersonalInfo().certType == UNHCR_ID
    }

    /**
     * 注册开关
     */
    fun registrationEnable() : Boolean = getGrayScaleValueStatus(REFUGEE_REGISTRATION_SWITCH)

    /**
     * 是否开启拦截
     */
    fun refugeeEnable(): Boolean = getGrayScaleValueStatus(EKYC_REFUGEE_SWITCH)

    /**
     * 获取政策限制用户配置信息
     */
    private fun getRefugeeConfig(): RefugeeConfig {
        try {
            val configStr = getStringConfig("EKYC_REFUGEE_CONFIG")
            // A missing config, or JSON that fails to parse, falls back to a default config, so
            // tierInfoVisible stays true.
            return configStr?.let { JSON.parseObject(it, RefugeeConfig::class.java) } ?: RefugeeConfig()
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return RefugeeConfig()
    }

    /**
     * tier信息是否隐藏
     */
    fun hideProfileUserTier(): Boolean {
        // Config is read first and the user check runs only when tier info is configured as
        // hidden.
        return getRefugeeConfig().tierInfoVisible.not() && isRestrictedUser()
    }

    /**
     * 获取个人信息隐藏条目
     */
    fun getProfileHideItems(): List<String> {
        // Blank entries are dropped, so ["", "email"] yields ["email"]; a null list yields an
        // empty list.
        return if (isRestrictedUser().not()) listOf()
        else (getRefugeeConfig().profileHideItems?.filter {
            it.isNotEmpty()
        } ?: listOf())
    }

    /**
     * Fields are mutable with defaults so fastjson can fill them; absent keys keep the defaults.
     */
    class RefugeeConfig : Serializable {
        /**
         * 首页入口隐藏条目
         */
        var homepageTiles: List<String>? = null

        /**
         * profile页隐藏of条目
         */
        var profileHideItems: List<String>? = null

        /**
         * tier信息可见
         */
        var tierInfoVisible = true
    }
}
