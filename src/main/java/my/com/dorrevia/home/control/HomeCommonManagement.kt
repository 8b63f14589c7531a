/*
 * Routes home-screen taps for cash out, Go Plus, the e-store and rewards to their destinations.
 * Cash out and Go Plus first ask the emergency handler about their module and open the
 * disabled-module screen when it is off. Otherwise both read an activation value from whichever
 * fragment type is passed, or from MysHomeUtils for any other fragment, and map it to a URL. They
 * then hand off to clickGoPlusLink, which chooses between the limit page, a web view and a toast.
 * The e-store and reward entries add default query parameters to a URL before opening it.
 */
package my.com.dorrevia.home.control

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.constants.MMFConfigUtils
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.funding.balance.isLimitMMF
import my.com.dorrevia.home.R
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.home.fragment.CbHomeFragment
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.CashOutBean
import my.com.dorrevia.home.utils.GOBean

object HomeCommonManagement {

    /**
     * Order of precedence: the MMF limit page wins over everything, then a non-null url opens a
     * web view, and only a null url leads to a toast. The toast text comes from the fragment's own
     * field for the two known fragment types, and from MysHomeUtils otherwise. It falls back to
     * the common error message when that text is null or empty. With a null fragment no toast
     * appears.
     */
    private fun clickGoPlusLink(
        fragment: BaseHomeFragment?,
        context: Activity,
        url: String?
    ) {
        var message: String? = MysHomeUtils.goPlusActivatedMessage
        if (fragment is MysHomeFragment) {
            message = fragment.goPlusActivatedMessageValue
        } else if (fragment is CbHomeFragment) {
            message = fragment.mGoPlusActivatedMessage
        }

        // Limited MMF accounts are redirected to the limit page
        if (isLimitMMF) {
            LimitActivity.openLimitActivity(
                context,
                ClientHelper.getClient().context.getString(R.string.limit_titlte_go_plus),
            )
            return
        }

        if (url != null) {
            WebViewMicroApp.start(context, url, mapOf("titleBarColor" to "00000000"))
            return
        }
        if (message.isNullOrEmpty()) {
            message = CommonMultiLangProvider().uapCommonErrorMsg
        }
        fragment?.showToast(message)
    }

    /**
     * An activation value of 6 opens the MMF dashboard and 7 opens onboarding. Any other value
     * gives a null URL, which ends on the toast path.
     */
    private fun goPlus(fragment: BaseHomeFragment?, context: Activity) {
        val activated = when (fragment) {
            is MysHomeFragment -> fragment.goPlusActivatedValue
            is CbHomeFragment -> fragment.mGoPlusActivated
            else -> MysHomeUtils.goPlusActivated
        }
        clickGoPlusLink(fragment, context, when (activated) {
            6 -> MMFConfigUtils.getMMFDashboardUrl()
            7 -> MMFConfigUtils.getMMFOnBoardingUrl()
            else -> null
        })
    }

    @Deprecated("Use HomeGoPlusNavigator.navigateToCashOut instead")
    fun clickCashOut(context: Activity, fragment: BaseHomeFragment?) {
        // Both trackers record the click before the emergency check, so it is counted even when
        // the module is disabled.
        EventTrack.spmClick(
            EventReportItem(
                context,
                "TNGAPP.HOMESCREEN.CASHOUT.Click"
            )
        )

        HomePageCTTracker.clickCashOutView()

        // Check emergency mode for cash out feature
        val cashOutEmergency =
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(CashOutBean)
        if (cashOutEmergency.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(
                context,
                cashOutEmergency.text,
                cashOutEmergency.moduleName
            )
            return
        }

        // This is the same lookup as goPlus, except that 6 leads to the cash-out URL instead of
        // the dashboard.
        val activated = when (fragment) {
            is MysHomeFragment -> fragment.goPlusActivatedValue
            is CbHomeFragment -> fragment.mGoPlusActivated
            else -> MysHomeUtils.goPlusActivated
        }
        clickGoPlusLink(fragment, context, when (activated) {
            6 -> MMFConfigUtils.getMMFCashoutUrl()
            7 -> MMFConfigUtils.getMMFOnBoardingUrl()
            else -> null
        })
    }

    @Deprecated("Use HomeGoPlusNavigator.navigate instead")
    fun clickGoPlus(context: Activity, fragment: BaseHomeFragment? = null) {
        // Check emergency mode for go plus feature
        val goPlusEmergency =
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(GOBean)
        if (goPlusEmergency.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(
                context,
                goPlusEmergency.text,
                goPlusEmergency.moduleName
            )
            return
        }
        goPlus(fragment, context)
    }

    fun openEshop(context: Activity) {
        // A missing or empty config value opens a fixed store URL with explicit extra arguments.
        // Otherwise the configured URL is used.
        val eStoreUrl: String? = getStringConfig("eStore_deeplink_url")
        if (eStoreUrl.isNullOrEmpty()) {
            WebViewMicroApp.splicingContainerParameters(
                context,
                "https://store.example/shop/?path=index.htm",
                "",
                null,
                null,
                true
            )
        } else {
            val uri = Uri.parse(eStoreUrl)
            val uriBuilder = uri.buildUpon()
            try {
                // A null path throws here. The catch logs it, and the configured URL is then
                // opened without added parameters.
                val path = uri.path!!
                // Defaults are added only for paths containing /dl/mp, and only when the parameter
                // is absent or empty. For example, chInfo=abc is kept, while a URL without
                // cmpAnchor gains cmpAnchor=home-area-feeds.
                if (path.contains("/dl/mp")) {
                    val chInfo = uri.getQueryParameter("chInfo")
                    if (chInfo == null || chInfo.isEmpty()) {
                        uriBuilder.appendQueryParameter("chInfo", "tngdstore")
                    }
                    val cmpAnchor = uri.getQueryParameter("cmpAnchor")
                    if (cmpAnchor == null || cmpAnchor.isEmpty()) {
                        uriBuilder.appendQueryParameter("cmpAnchor", "home-area-feeds")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            WebViewMicroApp.splicingContainerParameters(
                context,
                uriBuilder.build().toString()
            )
        }
    }

    fun openRewardUrl(context: Activity, homeTracker: HomeTracker, openUrl: String) {
        val uri = Uri.parse(openUrl)
        var chInfo = uri.getQueryParameter("chInfo")
        var finalUrl = openUrl
        // The URL is rebuilt only when it has no chInfo. The value is taken from the host page's
        // ctPageView: homepage gives TNGD_Home_GridBanner and allservice gives TNGD_ServiceCenter.
        if (chInfo.isNullOrEmpty()) {
            val builder = uri.buildUpon()
            val albeDor = homeTracker.getIconHostPage();
            if (albeDor != null) {
                if ("homepage" == albeDor.ctPageView) {
                    chInfo = "TNGD_Home_GridBanner"
                } else if ("allservice" == albeDor.ctPageView) {
                    chInfo = "TNGD_ServiceCenter"
                }
                // A page view other than "homepage" or "allservice" leaves the URL without an
                // appended chInfo.
                if (!chInfo.isNullOrEmpty()) {
                    builder.appendQueryParameter("chInfo", chInfo)
                }
            }
            finalUrl = builder.build().toString()
        }
        // Unlike the other entries, the result goes to URIDispatcherImp rather than
        // WebViewMicroApp.
        URIDispatcherImp.dispatchURI(context, finalUrl)
    }
}
