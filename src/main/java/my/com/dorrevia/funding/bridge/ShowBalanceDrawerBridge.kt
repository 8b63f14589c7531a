/*
 * Answers a web page's request for a balance drawer by choosing between a balance-picker popup and
 * a direct jump to reload home. Both entry points, the annotated action and exec, lead to
 * callShowBalanceDrawer. It reads the stored GoPlus status and shows
 * SelectBalanceAccountPopupFragment only for status 6 with GoCredit disabled. The popup's listener
 * sends a wallet choice to reload home and a GoPlus choice to clickGoPlus. clickGoPlus then picks
 * the contingency dialog, the MMF cash-in page or the regular GoPlus cash-in flow from two
 * switches. Every screen is opened on the activity from getActivity, which falls back to the top
 * activity.
 */
package my.com.dorrevia.funding.bridge

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import app.urls.CdpActionType
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean
import my.com.dorrevia.funding.reload.SelectBalanceListener
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import java.util.HashMap

@StabilityInferred(parameters = 0)
class ShowBalanceDrawerBridge : BaseBridge() {

    /**
     * Stops when the context check or the param check fails, or when the container's activity is
     * not a FragmentActivity, because the drawer is shown through that activity's
     * supportFragmentManager.
     */
    @ActionFilter
    fun tngdShowBalanceDrawer(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isActivityValid(apiContext, callback)
            || apiContext?.activity !is FragmentActivity
            || !isParamValid(param, callback)
        ) {
            return
        }
        callShowBalanceDrawer(param, apiContext)
    }

    private fun callShowBalanceDrawer(param: JSONObject?, apiContext: ApiContext?) {
        // The status is stored as a string with "0" when unset, then converted to an Int for the
        // checks below.
        val goPlusStatus = KeyValueStore.getStringOrDefault(ClientHelper.client.context, "goplus_activated", "0")
        val goPlusStatusInt = TypeConversionUtils.stringToInt(goPlusStatus)
        val autoPopulateAmount = param?.getString("autoPopulateAmount")
        // For example, status 6 with GoCredit on, or any other status, skips the drawer and opens
        // reload home directly, forwarding autoPopulateAmount unchanged.
        if (goPlusStatusInt == 6 && !isGoCreditEnable) {
            // This type travels to clickGoPlus and decides whether a type parameter is added to
            // the cash-in URL.
            val type = toValidString(param?.getString("type"))
            showBalanceAccountView(param?.getString("walletBalance"),
                param?.getString("goPlusBalance"),
                goPlusStatusInt, apiContext, autoPopulateAmount, type)
            return
        }
        startReloadBalanceActivity(apiContext, autoPopulateAmount)
    }

    /**
     * An empty type leaves the URL as is; otherwise type "abc" gives "<mmfCashInUrl>&type=abc".
     */
    private fun navigateToMmfCashIn(apiContext: ApiContext?, type: String) {
        val goPlusActivateUrl = CdpActionType.mmfCashInUrl
        val params = HashMap<String, String>()
        params["titleBarColor"] = "00000000"
        // The type is appended with "&", so mmfCashInUrl must already carry a query string.
        val url = if (type.isNotEmpty()) "$goPlusActivateUrl&type=$type" else goPlusActivateUrl
        WebViewMicroApp.start(getActivity(apiContext), url, params)
    }

    /**
     * Builds the picker from the page's amounts plus values kept in the key-value store, and
     * attaches a listener that decides where each choice leads.
     */
    private fun showBalanceAccountView(walletBalanceStr: String?, goPlusBalanceStr: String?, goPlusActivated: Int, apiContext: ApiContext?, autoPopulateAmount: String?, type: String) {
        // Page balances arrive as cent strings and are turned into dollar values by TngMoneyUtils
        // before going into the bean.
        val walletBalance = TngMoneyUtils.convertCentToDollar(walletBalanceStr)
        val goPlusBalance = TngMoneyUtils.convertCentToDollar(goPlusBalanceStr)
        val goPlusYield = KeyValueStore.getString(ClientHelper.client.context,
            "goplus_yield")
        val currentCampaignInterestRate = KeyValueStore.getString(ClientHelper.client.context,
            "currentCampaignInterestRate")
        val goKreditBalance = KeyValueStore.getStringOrDefault(ClientHelper.client.context,
            "go_kredit_balance", "")
        // Unlike the values above, this comes from the global store and falls back to "UNKNOWN"
        // when absent.
        val goCreditStatus = KeyValueStore.getGlobalString("goKreditStatus",
            "UNKNOWN")
        val bean = SelectBalanceAccountBean(walletBalance,
            goPlusActivated, goPlusBalance, goPlusYield,
            false, currentCampaignInterestRate,
            goKreditBalance, goCreditStatus,
            false, Source.OTHER, null)
        val fragment = SelectBalanceAccountPopupFragment.newInstance(bean)
        fragment.setListener(object : SelectBalanceListener {
            override fun onDismiss() {
            }

            // Closes the drawer first, then opens reload home with the same amount the page sent.
            override fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer) {
                drawer.dismissDrawer()
                startReloadBalanceActivity(apiContext, autoPopulateAmount)
            }

            override fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer) {
                drawer.dismissDrawer()
            }

            override fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer) {
            }

            // goPlusActivated is the status that opened the drawer, which is 6 on this path, so
            // clickGoPlus takes its cash-in branch.
            override fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer) {
                drawer.dismissDrawer()
                clickGoPlus(goPlusActivated, apiContext, type)
            }

        })
        // If getActivity returns an activity that is not a FragmentActivity, the cast throws and
        // the catch only logs it, so no drawer appears.
        try {
            val activity = getActivity(apiContext)
            fragment.show(
                (activity as FragmentActivity).supportFragmentManager,
                null,
                true
            )
        } catch (exception: Exception) {
            LogUtils.e(exception, true)
        }
    }

    /**
     * The page amount must parse as an Int; a missing or non-integer value such as "12.50" becomes
     * null.
     */
    private fun startReloadBalanceActivity(apiContext: ApiContext?, autoPopulateAmount: String?) {
        provider(IReloadNavigator::class.java)
            .navigateToReloadHome(
                getActivity(apiContext),
                4,
                autoPopulateAmount?.toIntOrNull()
            )
    }

    /**
     * With status 6, an active redirect contingency chooses between the contingency dialog and the
     * MMF cash-in page by the time switch. Otherwise the regular GoPlus cash-in flow opens. Any
     * other status is only logged.
     */
    @VisibleForTesting
    fun clickGoPlus(goPlusActivated: Int, apiContext: ApiContext?, type: String) {
        if (goPlusActivated == 6) {
            if (goPlusRedirectContingency) {
                if (mmfContingencyTimeSwitch) {
                    getActivity(apiContext)?.let { GoplusContingencyDialog.show(it) }
                } else {
                    navigateToMmfCashIn(apiContext, type)
                }
            } else {
                GoPlusNavigator.navigateToCashIn(getActivity(apiContext), type)
            }
        } else {
            LogUtils.e("Should not enter. Goplus activated: $goPlusActivated")
        }
    }

    /**
     * Returns when no callback is given; otherwise passes null as ApiContext, so every activity
     * lookup in this flow goes to the top activity.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback ?: return
        callShowBalanceDrawer(params, null)
    }

    // Falls back to the top activity when the container's activity is missing or closing
    override fun getActivity(apiContext: ApiContext?): Activity {
        val activity = apiContext?.activity
        return if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity
        } else {
            // Throws a NullPointerException if no top activity is known.
            TopActivityProvider.getInstance().currentActivity!!
        }
    }
}
