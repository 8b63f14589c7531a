/*
 * Builds the transaction limit row, visible only while userLimitSwitch() is on. On a tap it tracks
 * the click, clears its "Transaction Limit" CDP mark and syncs that click to home, then opens
 * transactionLimitUrl in a web container.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.transactionLimitUrl
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

internal class TransactionLimitManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData) {

    /**
     * Wraps the switch so that the visibility rule initItem uses sits in one place.
     */
    private fun canVisible(): Boolean {
        return userLimitSwitch()
    }

    override fun onClick(activity: BaseActivity) {
        tracker.onTransactionLimitClick()
        updateCdpClick(true)
        // Uses splicingContainerParameters, not the title-colour variant that the TNT and FAQ rows
        // call.
        WebViewMicroApp.splicingContainerParameters(activity, transactionLimitUrl)
    }

    override val cdpTag: String
        get() = "Transaction Limit"

    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.TRANSACTION_LIMIT,
            iconRes = R.drawable.ic_profile_transaction_limit,
            titleI18n = I18n(
                "profile.item.transactionlimit",
                R.string.user_profile_transaction_limit,
            ),
            visible = canVisible()
        )
    }
}
