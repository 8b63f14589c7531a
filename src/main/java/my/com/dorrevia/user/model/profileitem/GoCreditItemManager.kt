/*
 * Drives the GoKredit profile row: a right-text item with a local new-tag corner mark, shown only
 * while the GoKredit switch is on. Row taps and right-text taps share one path that logs a
 * tracking event and then navigates. refreshStatus takes the account status, sets or clears the
 * apply-now label, and asks the base class to redraw.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

class GoCreditItemManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileRightTextItemManager(notifyLiveData) {

    /**
     * Visibility is read once here, when the item is built.
     */
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.GO_KREDIT,
            R.drawable.ic_profile_gokredit,
            I18n("homepage.service.gokredit", my.com.dorrevia.common.R.string.common_payment_go_kredit),
            visible = canVisible(),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        ).apply {
            localCornerMark = true
            localCornerMarkI18n = I18n("homepage.mmf.label.goplus_new_tag", R.string.user_new)
        }
    }

    override fun onClick(activity: BaseActivity) {
        navigateGoCredit(activity)
    }

    /**
     * Returns true after navigating, so right-text taps lead to the same place as row taps.
     */
    override fun onRightTextClick(activity: BaseActivity): Boolean {
        navigateGoCredit(activity)
        return true
    }

    override fun dispatchCdp(cornerMark: CdpCornerMark?): Boolean {
        return false
    }

    fun refreshStatus(status: String?) {
        // The cast holds because initItem always builds a ProfileRightTextItem.
        val rightTextItem = item as ProfileRightTextItem
        // The five listed statuses clear the label, and anything else, null included, shows apply
        // now. For example, "ACTIVE" leaves no right text, while an unlisted value shows the
        // apply-now text.
        when (status) {
            "LINE_CLOSE_IN_PROGRESS",
            "WRITTEN_OFF",
            "BLOCKED",
            "SUSPENDED",
            "ACTIVE" -> {
                rightTextItem.rightTextI18n = null
                requestItemRefresh()
            }
            else -> {
                rightTextItem.rightTextI18n = I18n("profile.gokredit.status", R.string.user_profile_apply_now)
                requestItemRefresh()
            }
        }
    }

    @VisibleForTesting
    fun canVisible(): Boolean = isGoCreditEnable

    private fun navigateGoCredit(activity: BaseActivity) {
        tracker.onGoCreditClick()
        provider(IGoCreditNavigator::class.java).navigateToGoCreditFromProfile(activity)
    }
}
