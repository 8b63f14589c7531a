/*
 * Supplies the business wallet row, a right-text item that is created already out of loading and
 * has no refresh override. A click writes an info log, reports the business account click to the
 * tracker, and hands a fixed deep link to the URI dispatcher, which picks the screen.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

class BusinessWalletManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            key = ProfileItem.Key.BUSINESS_WALLET,
            iconRes = R.drawable.ic_profile_business_wallet,
            titleI18n = I18n(
                "profile.item.business_wallet",
                localId = R.string.user_profile_business_wallet
            ),
            isLoading = false,
        )
    }

    /**
     * Unlike the account and bank card rows, no updateCdpClick call is made here.
     */
    override fun onClick(activity: BaseActivity) {
        LogUtils.i("BusinessWalletManager  onClick ")
        tracker.onBizAccountClick()
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/businessWallet/login")
    }
}
