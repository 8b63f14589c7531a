/*
 * Defines the banners the profile page can show, each as a singleton object implementing one
 * contract. matchCondition inspects a shared ProfileBannerData snapshot and feature switches to
 * decide whether the banner applies. The icon, title, content and call-to-action properties supply
 * its display resources as I18n key plus fallback string resource pairs. Some objects record state
 * during matchCondition that their display properties read later, so matchCondition must run
 * before those properties are used on the same object. Because the objects are singletons, that
 * recorded state is shared by every caller and reflects only the latest match.
 */
package my.com.dorrevia.user.model.profile.banner

import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isProfilePageAutoDebitBanner
import my.com.dorrevia.common.aliservice.amcs.isWalletSafeBannerLogicEnhancement
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.AutoDebitStatus
import my.com.dorrevia.user.rpc.UserWalletSafePolicyResult
import my.com.dorrevia.user.rpc.WalletSafeQueryResult

/**
 * Contract for one profile banner. titleI18n defaults to null, so banners that do not override it
 * have no title.
 */
interface ProfileBannerModel {
    /**
     * Returns true when this banner should be shown for the given data. Implementations return
     * false when the data they need is absent.
     */
    fun matchCondition(profileBannerData: ProfileBannerData): Boolean
    val iconRes: Int
    val titleI18n: I18n?
        get() = null
    val contentI18n: I18n
    val ctaI18n: I18n


    object FaceVerificationBanner : ProfileBannerModel {

        /**
         * Set on every matchCondition call that gets past the profile switch and the member null
         * check, even when the result is false. Reading iconRes, contentI18n or ctaI18n before any
         * such call throws, because the property is lateinit.
         */
        lateinit var type: Type

        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean {
            if (!DrabelioAmcsCenter.isProfileOpen()) return false
            val memberCheckAble: MemberCheckAble = profileBannerData.memberCheckAble ?: return false
            // A rejected face picks between two rejection types by eKYC completion, and every
            // other case falls to RESET. For example, a rejected member with completed eKYC gets
            // RJ_EKYC, and a rejected member without it gets RJ_NO_EKYC.
            type = when {
                memberCheckAble.isFaceRejected() -> if (memberCheckAble.isEkycCompleted()) Type.RJ_EKYC else Type.RJ_NO_EKYC
                memberCheckAble.isFaceReset() -> Type.RESET
                else -> Type.RESET
            }
            // Shown only for rejected or reset faces. The type chosen above is still kept when
            // neither holds.
            return memberCheckAble.isFaceRejected() || memberCheckAble.isFaceReset()
        }

        /**
         * Resolved from type on each read, so it follows the most recent matchCondition. Both
         * rejection types share the alert icon.
         */
        override val iconRes: Int
            get() = when (type) {
                Type.RJ_EKYC, Type.RJ_NO_EKYC -> R.drawable.ic_faceverify_small_alert
                Type.RESET -> R.drawable.ic_faceverify_small
            }

        override val contentI18n: I18n
            get() = when (type) {
                Type.RJ_EKYC -> I18n(
                        "profile.face_verify_tip.text.setup",
                        R.string.profile_faceverifytip_text_setup
                )
                Type.RJ_NO_EKYC -> I18n(
                        "profile.face_verify_tip.text.verify",
                        R.string.profile_faceverifytip_text_verify
                )
                Type.RESET -> I18n(
                        "profile.face_verify_tip.text.enable",
                        R.string.profile_faceverifytip_text_enable
                )
            }

        override val ctaI18n: I18n
            get() = when (type) {
                Type.RJ_EKYC -> I18n(
                        "profile.face_verify_tip.button.set_up_now",
                        R.string.profile_faceverifytip_button_setupnow
                )
                Type.RJ_NO_EKYC -> I18n(
                        "profile.face_verify_tip.button.verify_now",
                        R.string.profile_faceverifytip_button_verifynow
                )
                Type.RESET -> I18n(
                        "profile.face_verify_tip.button.enable_now",
                        R.string.profile_faceverifytip_button_enablenow
                )
            }

        enum class Type {
            RJ_EKYC, RJ_NO_EKYC, RESET
        }
    }

    object EmailVerificationBanner : ProfileBannerModel {

        /**
         * Shared across calls and overwritten only when an unverified, non-fallback email state is
         * matched, so the text choice follows the last such match.
         */
        private var verificationAvailable = false

        val isVerificationAvailable get() = verificationAvailable

        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean {
            // A missing, fallback or already verified email state hides the banner and leaves
            // verificationAvailable unchanged.
            val emailStateResult = profileBannerData.emailStateResult ?: return false
            if (emailStateResult.isFallback()) return false
            if (emailStateResult.isEmailVerified()) return false
            verificationAvailable = emailStateResult.emailAvailable
            return true
        }

        override val iconRes: Int = CommonR.drawable.common_ic_email_verification

        /**
         * Picks the available or unavailable text from the flag recorded by matchCondition.
         * ctaI18n below makes the same choice.
         */
        override val contentI18n
            get() = if (verificationAvailable) {
                I18n("email.ve.profile_banner.msg.available",
                        R.string.user_email_ve_profile_banner_msg_available)
            } else {
                I18n("email.ve.profile_banner.msg.unavailable",
                        R.string.user_email_ve_profile_banner_msg_unavailable)
            }

        override val ctaI18n
            get() = if (verificationAvailable) {
                I18n("email.ve.profile_banner.btn.available",
                        R.string.user_email_ve_profile_banner_btn_available)
            } else {
                I18n("email.ve.profile_banner.btn.unavailable",
                        R.string.user_email_ve_profile_banner_btn_unavailable)
            }
    }

    object VisaCardBanner : ProfileBannerModel {
        /**
         * Reads the stored card status through the component provider on each call. The four
         * listed statuses hide the banner, and any other value defers to the
         * visaCardEnhanceUiInitiativeSwitch flag.
         */
        override fun matchCondition(profileBannerData: ProfileBannerData) =
                when (provider(IVisaCardStatusStorage::class.java).getVisaCardStatus()) {
                    VisaCardStatus.ISSUED -> false
                    VisaCardStatus.INIT -> false
                    VisaCardStatus.ACTIVE -> false
                    VisaCardStatus.LOCKED -> false
                    else -> visaCardEnhanceUiInitiativeSwitch
                }

        override val iconRes: Int get() = R.drawable.visa_card_banner_icon

        override val titleI18n: I18n get() = I18n("profile.dynamic.banner.visacard.title",
                R.string.visa_card_banner_title)

        override val contentI18n: I18n get() = I18n("profile.dynamic.banner.visacard.content",
                R.string.visa_card_banner_content)

        override val ctaI18n: I18n get() = I18n("profile.dynamic.banner.visacard.cta",
                R.string.visa_card_banner_cta)

    }

    object AutoDebitBanner : ProfileBannerModel {

        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean {
            // Both the feature switch and a HASFAILED auto-debit status are required.
            return isProfilePageAutoDebitBanner && profileBannerData.autoDebitStatus == AutoDebitStatus.HASFAILED
        }

        override val iconRes: Int get() = R.drawable.banner_auto_debit_icon

        /**
         * Reuses the homepage dismissible auto-debit texts and resources from the common module.
         */
        override val titleI18n: I18n get() = I18n("homepage.dismissible.auto_debit.title",
                CommonR.string.dismissible_banner_auto_debit_title)

        override val contentI18n: I18n get() = I18n("homepage.dismissible.auto_debit.message",
                CommonR.string.dismissible_banner_auto_debit_message)

        override val ctaI18n: I18n get() = I18n("homepage.dismissible.auto_debit.action",
                CommonR.string.dismissible_banner_auto_debit_action
        )
    }

    object NotificationBanner : ProfileBannerModel {

        /**
         * Delegates entirely to the show flag of the notification result in the data.
         */
        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean = profileBannerData.notificationResult.show

        override val iconRes: Int get() = R.drawable.user_notification_banner_icon

        override val titleI18n: I18n get() = I18n("profile.notification.banner.title", R.string.user_notification_banner_title)

        override val contentI18n: I18n get() = I18n("profile.notification.banner.content", R.string.user_notification_banner_content)

        override val ctaI18n: I18n get() = I18n("profile.notification.banner.cta", R.string.user_notification_banner_cta)
    }

    object DynamicBanner : ProfileBannerModel {
        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean {
            // Finds the first entry whose id equals GoRewards, ignoring case. A null entry gives a
            // null id through the safe call, which never matches.
            val goRewards = profileBannerData.dynamicNotification.firstOrNull { it?.id.equals("GoRewards", ignoreCase = true) }
            // Shown only when that entry exists and its enable is false. With no entry, the elvis
            // default true makes the result false, and an entry with enable true also gives false.
            return !(goRewards?.enable ?: true)
        }

        override val iconRes: Int get() = R.drawable.user_notification_on

        override val titleI18n: I18n get() = I18n("profile.notification.dynamic.banner.title", R.string.user_notification_dynamic_banner_title)

        override val contentI18n: I18n get() = I18n("profile.notification.dynamic.banner.content", R.string.user_notification_dynamic_banner_content)

        override val ctaI18n: I18n get() = I18n("profile.notification.dynamic.banner.cta", R.string.user_notification_dynamic_banner_cta)
    }

    object WalletSafeBanner : ProfileBannerModel {

        const val WALLET_SAFE_SERVICE_PROVIDER_CODE = "BSPR00000100"
        const val WALLET_SAFE_PRODUCT_CODE = "BPRD0000063"
        const val INS_GENERAL = "INS_GENERAL"
        const val ONLINE = "ONLINE"

        /**
         * Requires a successful result with eKYC COMPLETED and an age from 18 to 70 inclusive.
         * After that, a present policy detail shows the banner only when policyExpired is true,
         * with null counting as not expired. Example: age 70 with no detail returns true, while
         * age 71 returns false.
         */
        private fun isShowWalletSafeBanner(walletSafeResult: UserWalletSafePolicyResult): Boolean {
            //eKYC未完成不展示
            if (!walletSafeResult.success || walletSafeResult.ekycStatus != "COMPLETED") {
                return false
            }
            //年龄必须18<= age <= 70
            val age = TimeUtils.getAge(walletSafeResult.dob)
            if (age < 18 || age > 70) {
                return false
            }
            //有购买detail数据
            val walletSafeDetail = walletSafeResult.walletSafePolicyDetail
            if (walletSafeDetail != null) {
                //仅保单已过期时展示
                return walletSafeDetail.policyExpired == true
            }
            // No purchase detail means the user is treated as eligible, so the banner shows.
            return true
        }

        /**
         * 老接口：eKYC已完成且年龄符合时，若最晚到期的保单仍在有效期内则不展示banner
         */
        private fun isShowWalletSafeBannerOld(walletSafeResult: WalletSafeQueryResult): Boolean {
            if (walletSafeResult.success && "COMPLETED" == walletSafeResult.ekycStatus) {

                //age判断
                val age: Int = TimeUtils.getAge(walletSafeResult.dob)
                if (age in 18..70) {
                    // A null purchase list is treated as empty. An empty list skips the expiry
                    // check, so an eligible user sees the banner.
                    val insurances = walletSafeResult.purchasedInsuranceList ?: ArrayList()
                    if (insurances.isNotEmpty()) {
                        //取最大的时间
                        val max = insurances.maxByOrNull { walletSafeProductDTO -> TimeUtils.convertTimeToMillis(walletSafeProductDTO.expiryDate) }
                        // The latest expiry is chosen by comparing converted milliseconds, and
                        // that latest date alone decides. Earlier policies cannot hide the banner
                        // on their own.
                        val distanceTimeStatus: Boolean = TimeUtils.distanceTimeStatus(TimeUtils.convertTimeToMillis(max?.expiryDate))
                        if (distanceTimeStatus) {
                            return false
                        }
                    }
                    return true
                }
            }
            // Failed calls, incomplete eKYC and ages outside 18 to 70 all end here.
            return false
        }

        override fun matchCondition(profileBannerData: ProfileBannerData): Boolean {
            // The isWalletSafeBannerLogicEnhancement switch selects which query result and rule
            // set apply. Only that branch's result is read, so data for the other path is ignored.
            return if (isWalletSafeBannerLogicEnhancement) {
                profileBannerData.userWalletSafePolicyResult?.let {
                    // The return inside let leaves matchCondition directly with the rule result.
                    // The run block only supplies false when the result object is null.
                    return isShowWalletSafeBanner(it)
                } ?: kotlin.run {
                    false
                }
            } else {
                profileBannerData.walletSafeResult?.let {
                    return isShowWalletSafeBannerOld(it)
                } ?: kotlin.run {
                    false
                }
            }
        }

        /**
         * Stored once at initialization, unlike the text properties, which are getters that build
         * a new I18n on each read.
         */
        override val iconRes: Int = R.drawable.user_ic_wallet_safe_banner_icon

        override val titleI18n: I18n get() = I18n("wallet_safe_promotion_banner_title_text", R.string.user_wallet_safe_banner_title)

        override val contentI18n: I18n get() = I18n("wallet_safe_promotion_banner_body_text", R.string.user_wallet_safe_banner_content)

        override val ctaI18n: I18n get() = I18n("wallet_safe_promotion_banner_cta", R.string.user_wallet_safe_banner_cta)
    }
}
