package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isDeeplinkExtraAriverParamDisabled
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.mWSessionExceptionHandleEmergency
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.webView.TngdWebViewContainer
import my.com.dorrevia.webView.WebViewContainerUtils

class MiniProgramEnterBridge {

    companion object {
        /**
         * Bundle key under which enterMerchantMiniProgram passes the encoded parameter string to
         * the mini app.
         */
        private const val QUERY = "query"

        /**
         * Puts the account, login and session ids from the login storage into the leading "?..."
         * query, along with the current language and the given height. Values are interpolated
         * directly, unlike getQueryValue, which encodes them. For example, top 24.0 ends the
         * string with "&stateBarHeight=24.0".
         */
        private fun createMerchantDashboardQuery(top: Float): String {
            val storage = provider(ILoginStorage::class.java)
            val userId = storage.getAccountId()
            val loginId = storage.getLoginId()
            val sessionId = storage.getSessionId()
            val language = TNGLanguageStoreManager.currentLanguage
            return "?userId=$userId&loginId=$loginId&sessionId=$sessionId&language=$language&stateBarHeight=$top"
        }

        /**
         * Dashboard page: path becomes the hash route, and extraQuery is added after the identity
         * query.
         */
        private fun buildNewDashboardUrl(context: Context?, path: String?, extraQuery: String?): String {
            return createUrl(context,"s/merchant/dashboard/index.html",path,extraQuery)
        }

        /**
         * Onboard page: identity query only, with no extra parameters and no hash route.
         */
        private fun buildNewOnboardUrl(context: Context?): String {
            return createUrl(context,"s/merchant/onboard/index.html",null,null)
        }

        /**
         * Joins h5BaseUrl, the target page and the query, then appends "#path" when path is not
         * null. For example, extraQuery "a=1" and path "/home" give base +
         * "s/merchant/dashboard/index.html?userId=...&stateBarHeight=24.0&a=1#/home". An empty,
         * non-null path still leaves a trailing "#".
         */
        private fun createUrl(
            context: Context?,
            tartgetUrl:String,
            path: String?,
            extraQuery: String?
        ):String{
            val top = getStatusBarHeight(context)
            // The base query already starts with "?", so extraQuery is joined with "&". A null or
            // empty extraQuery adds nothing.
            val query = createMerchantDashboardQuery(top).plus(
                if(extraQuery.isNullOrEmpty()) "" else "&$extraQuery"
            )
            val buildConfig = ClientHelper.getTngBuildConfig()
            var url = buildConfig.h5BaseUrl+tartgetUrl+query
            if(path!=null){
                url+="#$path"
            }
            return url
        }

        /**
         * 底部安全区高度(dp),取不到时用导航栏高度
         */
        private fun getBottomSafeHeight(context: Context?): Float {
            // Root insets are only read for an Activity, and they can be null before the decor
            // view is attached. In either fallback case, the navigation bar height in px is used
            // before the dp conversion.
            val bottom = if (context is Activity) {
                ViewCompat.getRootWindowInsets(context.window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom
                    ?: TngDensityUtil.getNavigationBarHeight()
            } else {
                TngDensityUtil.getNavigationBarHeight()
            }
            return TngDensityUtil.pxToDp(bottom)
        }

        /**
         * Hides the title bar ("showTitleBar" is passed as the string "false", not a boolean),
         * with a white title bar color, a light status bar and a progress indicator. The
         * mWSessionExceptionHandleEmergency flag only chooses which container entry point receives
         * this same bundle.
         */
        private fun openWebWithoutStatusBarAndTitleBar(context: Context, url: String) {
            val bundle = Bundle().apply {
                putString("showTitleBar", "false")
                putInt("titleBarColor", Color.WHITE)
                putBoolean("statusBarLight", true)
                putBoolean("showProgress", true)
            }
            if(mWSessionExceptionHandleEmergency){
                TngdWebViewContainer.startContainer(context,url,bundle)
            }else{
                WebViewContainerUtils.openUrl(context,url,bundle)
            }

        }

        /**
         * Builds the shared business-wallet query: userId, mobileNumber, aPlusMerchantId,
         * entryToken, businessId, language and stateBarHeight, in that order. The nullable ids
         * pass through toValidString, while entryToken goes in raw. It returns the StringBuilder
         * itself so that enterBusinessMerchant can append authCode and companyId before calling
         * toString.
         */
        @VisibleForTesting
        fun createBusinessUpgradeOrLoginQuery(
            number: String? = null,
            aPlusMerchantId: String?,
            businessId: String?,
            entryToken: String,
            top:Float): StringBuilder {
            val userId = provider(ILoginStorage::class.java).getAccountId()
            // A null or empty number falls back to the mobile number held in mobile info storage.
            val mobileNumber = if (number.isNullOrEmpty()) {
                val mobile = provideIMobileInfoStorage()
                mobile.queryMobileNumber()
            } else {
                number
            }
            val language = TNGLanguageStoreManager.currentLanguage
            return StringBuilder().also {
                it.append("?userId=$userId")
                it.append("&mobileNumber=${mobileNumber.toValidString()}")
                it.append("&aPlusMerchantId=${aPlusMerchantId.toValidString()}")
                it.append("&entryToken=$entryToken")
                it.append("&businessId=${businessId.toValidString()}")
                it.append("&language=$language")
                it.append("&stateBarHeight=$top")
            }
        }

        /**
         * Business merchant
         * upgrade
         * login
         * first time login
         */
        const val UPGRADE_PATH = "/upgrade"
        /**
         * Hash routes placed after "#" in enterBusinessMerchant. LOGIN_PATH is the route for any
         * type other than upgrade or first-time login.
         */
        const val LOGIN_PATH = "/login-landing"
        const val FTL_LANDING_PATH = "/ftl-landing"
        const val DEEPLINK_BUSINESS_LOGIN = "tngdwallet://client/dl/businessWallet/login"
        const val BUSINESS_URL = "s/merchant/businesswallet/index.html" //h5路由
        /**
         * Values of list[2] that enterBusinessMerchant matches to pick the route and its required
         * parameters.
         */
        const val BUSINESS_UPGRADE = "upgrade"
        const val BUSINESS_LOGIN = "login"
        const val BUSINESS_FIRSTTIMELOGIN = "firstTimeLogin"

        /**
         * 进入商户, list[2] 为路径类型
         */
        fun enterBusinessMerchant(
            context: Context?,
            token: String,
            list: List<String>,
            map: MutableMap<String, String>
        ):Boolean {
            // A null context falls back to the top activity for opening the page. The status bar
            // height, however, is computed from the original context, so a null context always
            // gives the default height.
            val activity = context
                ?: TopActivityProvider.getInstance().getTopActivity()
            val top = getStatusBarHeight(context)

            LogUtils.i("enterBusinessMerchant ${list[2]}")

            // This writes "type" into the caller's map, so the caller sees it afterwards. The same
            // map is then sent as the event's appData.
            map.put("type", list[2])
            EventTrack.spmClick(EventReportItem(this,
                "TNGD.PROFILE.BUSINESSMERCHANT",
                appData = map))

            val mobileNumber = map.get("mobileNumber")
            val aPlusMerchantId = map.get("aPlusMerchantId")
            val businessId = map.get("businessId")
            // Only the first-time-login and upgrade branches replace this default.
            var path = LOGIN_PATH
            val query: String
            // For example, type "upgrade" with aPlusMerchantId "123" produces
            // "...index.html?userId=...&aPlusMerchantId=123...#/upgrade".
            when (list[2]) {
                BUSINESS_FIRSTTIMELOGIN -> {
                    val companyId = map.get("companyId")
                    val authCode = map.get("authCode")
                    // First-time login needs both companyId and authCode. Without them, a separate
                    // event is tracked and false is returned, so no page opens.
                    if (companyId.isNullOrEmpty() || authCode.isNullOrEmpty()) {
                        EventTrack.spmClick("TngdStartWatchShake", "BUSINESS_FIRSTTIMELOGIN", null)
                        return false
                    }
                    query = createBusinessUpgradeOrLoginQuery(mobileNumber, aPlusMerchantId, businessId, token, top)
                        .append("&authCode=$authCode")
                        .append("&companyId=$companyId")
                        .toString()
                    path = FTL_LANDING_PATH
                }
                BUSINESS_UPGRADE -> {
                    // An upgrade without a merchant id returns false, with no event tracked.
                    if (aPlusMerchantId.isNullOrEmpty()) {
                        return false
                    }
                    query = createBusinessUpgradeOrLoginQuery(mobileNumber, aPlusMerchantId, businessId, token, top).toString()
                    path = UPGRADE_PATH
                }
                else -> {
                    query = createBusinessUpgradeOrLoginQuery(mobileNumber, aPlusMerchantId, businessId, token, top).toString()
                }
            }

            val buildConfig = ClientHelper.getTngBuildConfig()
            // The query comes before the hash route, for example
            // ".../s/merchant/businesswallet/index.html?userId=...&stateBarHeight=24.0#/login-landing".
            val url = buildConfig.h5BaseUrl + BUSINESS_URL + query + "#" + path
            LogUtils.i("enterBusinessMerchant url = $url")
            openWebWithoutStatusBarAndTitleBar(activity!!, url)
            return true
        }


        @JvmStatic
        fun enterMiniProgram(
            context: Context,
            mpId: String,
            path: String? = null,
            query: String? = null,
            map: Map<String, String>?) {

            val url = StringBuilder("mini://platformapi/startapp").also {
                it.append("?_ariver_appid=$mpId")
                if (!path.isNullOrEmpty()) {
                    it.append("&_ariver_path=${EncodeUtils.urlEncode(path)}")
                }
                // When not disabled by the remote flag, every map entry whose key contains
                // "_ariver_" is copied with its value encoded. Other entries are dropped.
                if (!isDeeplinkExtraAriverParamDisabled) {
                    //pass through extra _ariver_ params
                    map?.let { params ->
                        for ((key, value) in params) {
                            if (key.contains("_ariver_")) {
                                it.append("&$key=${EncodeUtils.urlEncode(value)}")
                            }
                        }
                    }
                }
                if (!query.isNullOrEmpty()) {
                    it.append("&query=${EncodeUtils.urlEncode(query)}")
                }
            }
            LogUtils.d("Mini Program Url=$url")
            PelnevanUtils.closeMiniProgram(mpId)
            PelnevanUtils.openUrl(context, url.toString())
        }

        @JvmOverloads
        fun enterMerchantMiniProgram(context: Context?, param: Map<String, String>?, merchantId: String = ClientHelper.getTngBuildConfig().merchantId) {
            val path = param?.get("path")
            // Matches only the exact paths "/mmp" and "/purchase".
            val isMmpPurchase = path == "/mmp" || path == "/purchase"
            val isNewMerchant = "merchant_wallet_enter_switch".isGrayScaleOpen()

            // With the switch on, these two paths still open the mini app, but the path gets a
            // "-newmerchant" suffix (for example "/mmp" becomes "/mmp-newmerchant"). The change is
            // made on a copy, so param is left untouched.
            val finalParams = if(isMmpPurchase && isNewMerchant && param!=null ){
                //mmp/purchase 路径标记下
                param.toMutableMap().also {
                    it["path"] = "$path-newmerchant"
                }
            }else{
                param
            }
            // The client context is not an Activity, so in that case getStatusBarHeight uses the
            // default height.
            val activity = context
                ?: ClientHelper.getClient().context
            // Ids other than the dashboard and onboard ids fall through to the mini app even when
            // the switch is on. The dashboard URL encodes the whole original param map as its
            // extra query, including the "path" entry that is also used as the hash route.
            if(isNewMerchant&&!isMmpPurchase){
                val dashboardId = ClientHelper.getTngBuildConfig().merchantId

                if(merchantId == dashboardId){
                    val url = buildNewDashboardUrl(
                        activity,
                        path,
                        param?.let { getQueryValue(it) }
                    )
                    openWebWithoutStatusBarAndTitleBar(activity, url)
                    return
                }
                val onboardId = ClientHelper.getTngBuildConfig().merchantOnboardId
                if(merchantId == onboardId){
                    val url = buildNewOnboardUrl(
                        activity
                    )
                    openWebWithoutStatusBarAndTitleBar(activity, url)
                    return
                }
            }
            val mBundle = Bundle().apply {
                putInt("statusBarColor", 16777216)
                putInt("titleColor", 16777215)
                // The QUERY entry is added only when there are parameters, and it holds
                // getQueryValue's "key=value&..." string.
                if (!finalParams.isNullOrEmpty()) {
                    putString(QUERY, getQueryValue(finalParams))
                }
            }
            // As in enterMiniProgram, any running instance is closed before the mini app is opened
            // with the new bundle.
            PelnevanUtils.closeMiniProgram(merchantId)
            PelnevanUtils.openMiniApp(activity, merchantId, mBundle)
        }

        /**
         * Joins the entries as "key=encodedValue" separated by "&", with keys left unencoded, in
         * map iteration order. An empty map gives "". For example, {"x":"1","y":"2"} gives
         * "x=<encoded 1>&y=<encoded 2>".
         */
        @VisibleForTesting
        fun getQueryValue(map: Map<String, String>): String {
            return StringBuilder().apply {
                if (!map.isNullOrEmpty()) {
                    for ((key, value) in map.entries) {
                        val nextTemp = "$key=${EncodeUtils.urlEncode(value)}"
                        // The separator is added only once the builder already holds an entry,
                        // which avoids a leading "&".
                        if (this.isNotEmpty()) {
                            this.append("&")
                        }
                        this.append(nextTemp)
                    }
                }
            }.toString()
        }

        /**
         * Uses the status-bar top inset of an attached Activity's decor view. Otherwise it falls
         * back to TngDensityUtil's status bar height, then converts from px to dp. The result is
         * sent as stateBarHeight in every H5 query.
         */
        @VisibleForTesting
        fun getStatusBarHeight(context: Context?): Float {
            val top = if (context is Activity) {
                ViewCompat.getRootWindowInsets(context.window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
                    ?: TngDensityUtil.getStatusBarHeight()
            } else {
                TngDensityUtil.getStatusBarHeight()
            }
            return TngDensityUtil.pxToDp(top)
        }

    }
}
