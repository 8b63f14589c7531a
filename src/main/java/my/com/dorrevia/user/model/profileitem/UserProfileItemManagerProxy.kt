/*
 * Groups the profile screen's five section holders (payment, security, general, security score,
 * business), one per RecyclerView and all sharing one tracker. Lifecycle calls (init, onRefresh,
 * notifyI18nChanged, dispatchCdp) are passed to every holder in list order. Typed lookups first
 * pick a holder by section, then a manager by item key, and cast the result.
 * updateSecurityTabStates saves a security score response, writes its results onto the score
 * section's items, hides security-section items that the score section already shows, and finally
 * notifies both holders.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.Certificate
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.model.SecurityScoreItem
import my.com.dorrevia.user.model.SecurityScoreResponse
import my.com.dorrevia.user.secure.ISecurityScoreSp
import my.com.dorrevia.user.view.UserProfileActivity

class UserProfileItemManagerProxy(
    payment: RecyclerView,
    security: RecyclerView,
    general: RecyclerView,
    securityScore: RecyclerView,
    business: RecyclerView,
    tracker: ProfileItemTracker
) {

    /**
     * Built once when the object is constructed, in a fixed order: payment, security, general,
     * security score, business. Every broadcast method reaches the holders in this order.
     */
    private val list = createList(payment, security, general, securityScore, business, tracker)

    private fun createBusinessHolder(
        business: RecyclerView,
        tracker: ProfileItemTracker
    ) = createProfileManagerHolder(business, tracker, ProfileSection.BUSINESS)

    private fun createList(
        payment: RecyclerView,
        security: RecyclerView,
        general: RecyclerView,
        securityScore: RecyclerView,
        business: RecyclerView,
        tracker: ProfileItemTracker
    ) = arrayListOf(
        createProfileManagerHolder(payment, tracker, ProfileSection.PAYMENT),
        createProfileManagerHolder(security, tracker, ProfileSection.SECURITY),
        createProfileManagerHolder(general, tracker, ProfileSection.GENERAL),
        createProfileManagerHolder(securityScore, tracker, ProfileSection.SECURITY_SCORE)
    ).also {
        // The business holder is appended after the four others, so it is always the fifth and
        // last entry.
        it.add(createBusinessHolder(business, tracker))
    }

    /**
     * Takes the first holder whose type matches, then looks up the manager by the enum constant's
     * name, for example Key.DUIT_NOW becomes "DUIT_NOW". The result is null when no holder has
     * that section or the holder has no manager under that name.
     */
    private fun findManager(type: ProfileSection, key: ProfileItem.Key) =
        list.find { it.type == type }?.getManager(key.name)

    fun dispatchCdp() {
        list.forEach { it.dispatchCdp() }
    }

    /**
     * When userLimitSwitch() is false this returns null without searching, so callers must handle
     * null even where the item exists.
     */
    fun findAccountVerifyManager() = if (userLimitSwitch()) {
        findManager(ProfileSection.SECURITY, ProfileItem.Key.ACCOUNT_UPGRADE) as AccountUpgradeManager?
    } else {
        null
    }

    /**
     * The "as T?" casts let a null lookup pass through as null. A manager that is found but
     * belongs to another class throws ClassCastException.
     */
    fun findAutoDebitManager() = findManager(
        ProfileSection.PAYMENT,
        ProfileItem.Key.AUTO_DEBIT
    ) as MyAutoDebitManager?

    @VisibleForTesting
    fun findBannerItemHolder(type: ProfileSection) = list.find { it.type == type }

    fun findDuitNowManager() =
        findManager(ProfileSection.PAYMENT, ProfileItem.Key.DUIT_NOW) as DuitNowManager?

    fun findEmailVerification() =
        findManager(
            ProfileSection.SECURITY_SCORE,
            ProfileItem.Key.EMAIL_VERIFICATION
        ) as EmailVerificationManager?

    internal fun findFaceManager() =
        findManager(
            ProfileSection.SECURITY,
            ProfileItem.Key.FACE_RECOGNITION
        ) as FaceRecognitionManager?

    internal fun findFamilyWalletManager() =
        findManager(
            ProfileSection.GENERAL,
            ProfileItem.Key.FAMILY_WALLET
        ) as FamilyWalletManager?

    fun findGoCreditManager() =
        findManager(ProfileSection.PAYMENT, ProfileItem.Key.GO_KREDIT) as GoCreditItemManager?

    internal fun findSecurityAuthenticationManager() =
        findManager(
            ProfileSection.SECURITY_SCORE,
            ProfileItem.Key.SECURITY_AUTHENTICATION
        ) as SecurityAuthenticationManager?

    internal fun findTierManager() =
        findManager(ProfileSection.GENERAL, ProfileItem.Key.TIER) as TierManager?

    fun init(activity: UserProfileActivity) {
        // Every holder receives the same activity.
        list.forEach { it.init(activity) }
    }

    fun notifyI18nChanged() {
        list.forEach { it.notifyI18nChanged() }
    }

    fun onRefresh() {
        list.forEach { it.onRefresh() }
    }

    /**
     * Writes response fields onto each manager's item in the score holder. A null holder, or a
     * holder with no managers, changes nothing. Keys without a branch are left untouched.
     */
    @VisibleForTesting
    fun settingItem(
        scoreSecurityHolder: ScoreSecurityBannerItemHolder?,
        response: SecurityScoreResponse
    ) {
        scoreSecurityHolder?.managers?.forEach {
            // Each manager's item is cast to ProfileItem before its key is read, so an item of
            // another type throws here.
            when ((it.item as ProfileItem).key) {
                ProfileItem.Key.SECURITY_BANNER -> {
                    (it.item as SecurityScoreItem?)?.apply {
                        securityLevel = response.currentSecurityLevel.toValidString()
                    }
                    (it.item as SecurityScoreItem?)?.apply {
                        // The score is capped at 100, for example 130 becomes 100 and 85 stays 85.
                        score = if (response.currentScore > 100) 100 else response.currentScore
                    }
                }
                // An item is Certified only when the nested flag is true. A missing result object
                // or a false flag both give UnCertify.
                ProfileItem.Key.EMAIL_VERIFICATION -> (it.item as ProfileItem).apply {
                    certificateState =
                        if (response.securityScoreVerifyResult?.emailVerifyStatus == true) Certificate.Certified else Certificate.UnCertify
                }
                ProfileItem.Key.LINK_DEVICE -> (it.item as ProfileItem).apply {
                    certificateState =
                        if (response.securityScoreDeviceLinkResult?.deviceLinked == true) Certificate.Certified else Certificate.UnCertify

                    (it.item as? ProfileRightTextItem)?.apply {
                        // The right text is cleared only when the item really is a
                        // ProfileRightTextItem; the safe cast skips other item types.
                        rightTextI18n = null
                    }
                }
                ProfileItem.Key.ACCOUNT_UPGRADE -> {
                    (it.item as? ProfileRightTextItem)?.apply {
                        rightTextI18n = null
                    }
                    (it.item as ProfileItem).apply {
                        certificateState =
                            if (response.securityScoreEkycResult?.kycCompleteStatus == true) Certificate.Certified else Certificate.UnCertify
                    }
                }
                ProfileItem.Key.MONEY_BACK_GUARANTEE -> (it.item as ProfileItem).apply {
                    certificateState =
                        if (response.securityScoreDeviceMBGResult?.mbgStatus == true) Certificate.Certified else Certificate.UnCertify
                }
                // Visibility follows the support flag and certification follows the enable flag.
                // For example, support true with enable false shows the row as UnCertify.
                ProfileItem.Key.SECURITY_AUTHENTICATION -> {
                    (it.item as ProfileItem).apply {
                        visible = response.securityScoreDeviceBioResult?.deviceBioSupportStatus == true
                    }
                    (it.item as ProfileItem).apply {
                        certificateState =
                            if (response.securityScoreDeviceBioResult?.deviceBIoEnableStatus == true) Certificate.Certified else Certificate.UnCertify
                    }
                }
                else -> ""
            }
        }
    }

    fun updateSecurityTabStates(impl: ISecurityScoreSp, response: SecurityScoreResponse) {
        // The response is persisted before any item is changed.
        impl.saveScore(response)
        val securityHolder =
            findBannerItemHolder(ProfileSection.SECURITY) as? SecurityProfileItemHolder
        val deviceBioResult = response.securityScoreDeviceBioResult
        findSecurityAuthenticationManager()?.also {
            // A missing bio result refreshes the status with false.
            it.refreshStatus(deviceBioResult?.deviceBioSupportStatus == true)
        }
        val securityScoreHolder =
            findBannerItemHolder(ProfileSection.SECURITY_SCORE) as? ScoreSecurityBannerItemHolder
        // Keys are null when the score holder is absent. In that case the later `when` falls to
        // else, and nothing is hidden.
        val keys = securityScoreHolder?.managers?.map { i -> (i.item as ProfileItem).key }

        // This must run before the hiding loop, because that loop reads the visibility it sets,
        // such as SECURITY_AUTHENTICATION's.
        settingItem(securityScoreHolder, response)

        // Hide security items that are already shown in the security score section
        securityHolder?.managers?.forEach { securityManager ->
            when (keys?.contains((securityManager.item as ProfileItem).key)) {
                true -> {
                    // For example, if ACCOUNT_UPGRADE is in both sections and the score section's
                    // item is visible, the security section's item is hidden. If the score item is
                    // invisible, the security item keeps whatever visibility it already had; it is
                    // never set back to true here.
                    findManager(
                        ProfileSection.SECURITY_SCORE,
                        (securityManager.item as ProfileItem).key
                    ).also {
                        if ((it?.item as ProfileItem?)?.visible == true)
                            (securityManager.item as ProfileItem).visible = false
                    }
                }
                else -> {}
            }
        }

        // Both holders are notified last, after every field on their items has been changed.
        securityScoreHolder?.apply {
            this.notifyI18nChanged()
        }
        securityHolder?.apply {
            this.notifyI18nChanged()
        }
    }
}
