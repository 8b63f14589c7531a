/*
 * Builds and maintains the account verification row of the profile list. The row starts in a
 * loading state. Each refresh reads the cached member check state, stores its eKYC status, and
 * rewrites the right-hand text and colour only when that status differs from the last one seen. A
 * limit flag, set through onEkycLimitChange, replaces the status text with a not-available message
 * and makes clicks show the limit dialog instead of navigating.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

@Deprecated(
    message = "when  security_setting_redesign_switch grayscale is offline can remove it",
    ReplaceWith(""),
    level = DeprecationLevel.WARNING
)
open class AccountUpgradeManager(
    notifyLiveData: MutableLiveData<Int>,
    open val userInfoStorage: IMemberInfoStorage
) : AbsProfileItemManager(notifyLiveData) {

    /**
     * Last eKYC status recorded by onRefresh; compared against the cache to decide whether the row
     * needs rewriting.
     */
    var ekycStatus : String? = null
    /**
     * When true, onRefresh leaves the row text alone and onClick stops at the limit dialog before
     * any tracking.
     */
    var isLimit = false

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            key = ProfileItem.Key.ACCOUNT_UPGRADE,
            iconRes = R.drawable.ic_profile_ekyc,
            titleI18n = I18n(
                "profile.item.account.verification",
                localId = R.string.user_profile_account_verification
            ),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_B4B4B4,
            isLoading = true,
        )
    }

    override val cdpTag: String get() {
        return "Ekyc"
    }

    override fun onClick(activity: BaseActivity) {
        if (isLimit){
            activity.showLimitDialog()
            return
        }
        updateCdpClick(true)
        tracker.onUpgradeAccountClick()
        // The click is counted before this check, so taps while the row still shows loading are
        // tracked but open nothing.
        if (!(item as ProfileRightTextItem).isLoading)
            Hummingbird.provide(IUserTierNavigator::class.java).navigateToEkyc(activity)
    }

    fun onEkycLimitChange(isLimit: Boolean) {
        this.isLimit = isLimit
        (item as ProfileRightTextItem).apply {
            if (isLimit){
                isLoading = false
                rightTextI18n = I18n("", R.string.user_ekyc_limit_not_available)
                rightTextColorId = my.com.dorrevia.common.R.color.tngd_B4B4B4
            }else{
                // Leaving the limit state redraws from the cache at once rather than waiting for
                // the next refresh; ekycStatus is left as it was.
                setItem(this, userInfoStorage.getMemberCheckAbleFromCache())
            }
        }
    }

    override fun onRefresh(): Boolean {
        val memberCheckAble = userInfoStorage.getMemberCheckAbleFromCache()
        // ekycStatus holds the last status seen on refresh; until one is stored it stays null and
        // any non-null cached status counts as a change.
        val refreshSuccess = memberCheckAble.getEkycStatus() == this.ekycStatus
        // Returns true only on a change: with null stored and status S cached, the row is redrawn
        // and true returned; the next refresh with S still cached returns false.
        if (!refreshSuccess) {
            this.ekycStatus = memberCheckAble.getEkycStatus()
            // Under the limit the new status is still recorded, so a later onRefresh sees no
            // change and the redraw falls to onEkycLimitChange.
            if (!isLimit) setItem(item as ProfileRightTextItem, memberCheckAble)
        }
        return !refreshSuccess
    }

    private fun setItem(
        item: ProfileRightTextItem,
        memberCheckAble: MemberCheckAble
    ) {
        item.isLoading = false
        // Checks run in this order, so a status reporting both completed and pending shows as
        // completed; anything unmatched falls to the verify-now prompt, which fires an exposure
        // event each time it is applied.
        when {
            memberCheckAble.isEkycCompleted() -> {
                item.rightTextI18n = I18n("profile.ekyc_status.completed",R.string.user_account_upgrade_completed)
                item.rightTextColorId = my.com.dorrevia.common.R.color.tngd_B4B4B4
            }
            memberCheckAble.isEkycPending() -> {
                item.rightTextI18n = I18n("profile.ekyc_status.processing",R.string.user_account_upgrade_processing)
                item.rightTextColorId = my.com.dorrevia.common.R.color.tngd_FFA530
            }
            memberCheckAble.isEkycReject() -> {
                item.rightTextI18n = I18n("profile.button.try_again",R.string.user_account_upgrade_try_again)
                item.rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
            }
            else -> {
                item.rightTextI18n = I18n("profile.button.verify_now",R.string.user_account_upgrade_verify_now)
                item.rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
                tracker.onAccountStatusNoEkycExpousure()
            }
        }
    }
}
