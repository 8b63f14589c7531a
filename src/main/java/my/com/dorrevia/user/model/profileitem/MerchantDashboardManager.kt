/*
 * Drives the profile page's merchant dashboard entry. A click first fetches the user's session for
 * the stored account id through the merchant API, then opens the merchant page with that session
 * or reports the failure. getSession shows the loading indicator before the query. Each callback
 * hides it and acts only while the activity is still active.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.rpc.IMerchantApi
import my.com.dorrevia.user.rpc.UserSessionResponse

class MerchantDashboardManager(
    notifyLiveData: MutableLiveData<Int>,
    val executor: IMerchantApi = Hummingbird.provide(IMerchantApi::class.java),
    val storage: ILoginStorage = provider(ILoginStorage::class.java)
) : AbsProfileItemManager(notifyLiveData) {
    /**
     * Wraps the session query in the loading indicator. Success goes through onHandleResult and
     * failure is handed to fail. Neither callback runs once the activity is no longer active, and
     * in that case the indicator is left showing.
     */
    private fun getSession(
        activity: BaseActivity, session: (UserSessionResponse) -> Unit,
        fail: (RpcApiException) -> Unit
    ) {
        activity.showLoading()
        executor.sessionQuery(
            storage.getAccountId(),
            { response: UserSessionResponse ->
                onHandleResult(
                    activity,
                    response,
                    session
                )
            },
            { e: RpcApiException ->
                if (activity.isActive()) {
                    activity.hideLoading()
                    fail(e)
                }
            })
    }

    private fun onHandleResult(
        activity: BaseActivity,
        userSessionResponse: UserSessionResponse,
        session: (UserSessionResponse) -> Unit
    ) {
        // Keeps a result from reaching a finished screen: when the activity is inactive, the
        // session callback is dropped.
        if (activity.isActive()) {
            activity.hideLoading()
            session.invoke(userSessionResponse)
        }
    }

    /**
     * Logs the tracker click before handing navigation to the merchant API; the response may be
     * null here.
     */
    fun goToMerchant(activity: BaseActivity, response: UserSessionResponse?) {
        tracker.onMerchantClick()
        executor.gotoMerchant(activity, response)
    }

    override fun onClick(activity: BaseActivity) {
        // On failure, connectivity is checked before the error code. Offline always gives the
        // weak-connection toast. Online, error code 1002 opens the limit dialog and any other code
        // shows the request-not-successful toast.
        getSession(
            activity,
            { response: UserSessionResponse ->
                goToMerchant(
                    activity,
                    response
                )
            },
            { apiException: RpcApiException ->
                if (isNetConnected(ClientHelper.getClient().context)) {
                    if (apiException.errorCode == "1002") {
                        activity.showLimitDialog()
                    } else {
                        activity.showToast(CommonMultiLangProvider().requestNotSuccess)
                    }
                } else {
                    activity.showToast(CommonMultiLangProvider().connectionWeakMsg)
                }
            })
    }

    override fun initItem(): ProfileItem {
        return ProfileItem(
            ProfileItem.Key.MERCHANT,
            R.drawable.icon_profile_dashboard,
            I18n("profile.item.merchant_dashbord", R.string.user_profile_dashboard),
            true
        )
    }
}
