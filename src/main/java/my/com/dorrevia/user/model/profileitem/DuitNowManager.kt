/*
 * Builds the DuitNow profile row, offered only for the "60" country code, and opens a DuitNow web
 * page on a tap. When the contingency flag is set, onClick goes straight to the service page.
 * Otherwise it queries IDuitnowApi.enquiryProxy and picks the page from the first enquiry record
 * returned. refreshStatus sets or clears the row's right-hand text from a status string supplied
 * by a caller.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.model.UserInfoStorage

class DuitNowManager(
    notifyLiveData: MutableLiveData<Int>,
    private val provider: UserInfoStorage = UserInfoStorage(),
    private val multiLangProvider: CommonMultiLangProvider = CommonMultiLangProvider(),
) : AbsProfileItemManager(notifyLiveData) {

    /**
     * Read once when the manager is constructed, so a later change in DuitnowAmcsCenter is not
     * seen until a new manager is made.
     */
    val contingency: Boolean = DuitnowAmcsCenter.isDuitNowReceiveContingency

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.DUIT_NOW,
            R.drawable.ic_profile_duitnow,
            I18n("profile.item.DuitNow", R.string.user_profile_duitnow),
            canVisible(),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }

    fun canVisible(): Boolean {
        // An exact string comparison, so a null code, or one written with a plus sign such as
        // "+60", gives false.
        return "60" == (provider.mobileCountryCode)
    }

    override fun onClick(activity: BaseActivity) {
        tracker.onDuitnowClick()
        if (contingency) {
            showDuitNowContingency(activity)
            return
        }
        getProxyEnquiry(activity)
    }

    /**
     * Only null falls back to requestNotSuccess; any non-null msg is returned unchanged.
     */
    private fun getMsg(msg: String? = null) = msg ?: multiLangProvider.requestNotSuccess

    private fun getProxyEnquiry(activity: BaseActivity) {
        activity.showLoading()
        Hummingbird.provide(IDuitnowApi::class.java)
            .enquiryProxy(
                success = { data ->
                    data.getFirstUserNadEnqDTO().let {
                        activity.hideLoading()
                        if (null != it) {
                            openDuitNowH5(
                                activity,
                                it.isNotDuitnowUser
                            )
                        } else activity.showToast(getMsg())
                    }
                },
                fail = { code, msg ->
                    activity.hideLoading()
                    when (code) {
                        "ME001100" -> showDuitNowContingency(
                            activity
                        )
                        "1002" -> activity.showLimitDialog(true)
                        else -> activity.showToast(getMsg(msg))
                    }
                })
    }

    private fun openDuitNowH5(activity: BaseActivity, isNotDuitnowUser: Boolean) {
        // isNotDuitnowUser true opens RPP_URL; false opens the dashboard URL.
        val duitNowUrl =
            if (isNotDuitnowUser) AppUrls.RPP_URL
            else AppUrls.RPP_DASHBOARD_URL
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, duitNowUrl)
    }

    private fun showDuitNowContingency(activity: BaseActivity) {
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, AppUrls.RPP_SERVICE_URL)
    }

    fun refreshStatus(status: String?) {
        // The cast relies on item being the ProfileRightTextItem built by initItem.
        val item = item as ProfileRightTextItem
        // Only "NON_ACTIVE" sets the activate-now text and requests a refresh. Any other value,
        // including null, clears the text without calling requestItemRefresh, so the cleared text
        // appears only at the next refresh.
        if (status == "NON_ACTIVE") {
            item.rightTextI18n = I18n("profile.duitnow.status", R.string.user_profile_activate_now)
            requestItemRefresh()
        } else {
            item.rightTextI18n = null
        }
    }

}
