/*
 * Opens home-page service entries, most of them as web pages inside WebViewMicroApp and two of
 * them through navigators looked up with provider. Each entry point picks a target URL from remote
 * config, the build config or a fixed default, then hands it to a WebViewMicroApp method; the
 * private openH5 covers the common case of a config key plus a default URL. Every entry that takes
 * a list returns without doing anything when the list holds fewer than two items, and a few
 * entries fire a tracking event after the page is started. Road tax appends its own query string
 * of user details and uses dealFullName to tidy the user's name first.
 */
package my.com.dorrevia.home.utils

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.urls.CdpActionType
import java.util.regex.Pattern
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.getTngdServiceConfigUrl
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.visa.IVisaCardNavigator

class ServiceEnterUtils {
    companion object {
        /**
         * Config keys passed to openH5 for the prepaid-learn and subsidy pages.
         */
        private const val prepaidLearnKey = "PREPAID_LEARN"
        private const val subsidyKey = "SUBSIDY"

        @JvmStatic
        fun enterESubsidyPage(activity: Activity?, list: List<String>) {
            // Only the list's size is checked and its contents are never read; with fewer than two
            // entries no page opens.
            if (list.size < 2) return

            openH5(activity, subsidyKey, AppUrls.SUBSIDY_URL)
        }

        /**
         * go loan
         */
        @JvmStatic
        fun enterGoLoan(activity: Activity?) {
            openH5(activity, "GOLOAN", AppUrls.GOLOAN_URL)

        }

        /*
        * go credit page
        * */
        @JvmStatic
        fun enterGoCreditPage(activity: Activity?, list: List<String>) {
            if (list.size < 2) return
            // The navigator is fetched through provider on each call, and the activity is passed
            // on as given, possibly null.
            provider(IGoCreditNavigator::class.java).navigateToGoCreditFromHome(activity)
        }

        /**
         * micro lending, opened with a custom title bar color
         */
        @JvmStatic
        fun enterMicroLending(activity: Activity?) {
            val params = HashMap<String, Any>()
            // The activity is dereferenced with !! to read the color, so callers must pass a
            // non-null activity here; the color reaches the container as titleBarColor.
            params["titleBarColor"] = ContextCompat.getColor(activity!!, R.color.tngd_005ABE)
            // Unlike the other entries, this one opens the page with WebViewMicroApp.start and an
            // explicit params map instead of a splicing method.
            val targetUrl = getTngdServiceConfigUrl("MICROLENDING", CdpActionType.microLendingOnboardUrl)
            WebViewMicroApp.start(activity, targetUrl, params)
        }

        @JvmStatic
        fun enterSafeTripPage(activity: Activity?, list: List<String>) {
            // Same two-item guard as the other list-taking entries; the SAFE_TRIP key is resolved
            // with AppUrls.SAFE_TRIP_URL as its default.
            if (list.size < 2) return
            openH5(activity, "SAFE_TRIP", AppUrls.SAFE_TRIP_URL)
        }

        @JvmStatic
        fun enterMyPoliciesPage(activity: Activity?, list: List<String>) {
            if (list.size < 2) return
            openH5(activity, "MY_POLICIES", AppUrls.MY_POLICIES_URL)
        }

        /**
         * Lazada
         */
        @JvmStatic
        fun enterLazada(activity: Activity?) {
            // A config value that is null or empty falls back to the fixed default URL.
            var targetUrl = getStringConfig("MiniLazada_URL")
            if (!TextUtils.isEmpty(targetUrl)) {
                targetUrl = targetUrl!!
            } else {
                targetUrl = "https://pages.lazada.com.my/wow/camp/lazada/dailycampaign/my/DorreVia/everythingunder30"
            }
            var url: Uri
            try {
                url = Uri.parse(targetUrl).buildUpon().appendQueryParameter("language", TNGLanguageStoreManager.getCurrentLanguage()).build()
            } catch (e: Exception) {
                url = Uri.parse("https://pages.lazada.com.my/wow/camp/lazada/dailycampaign/my/DorreVia/everythingunder30").buildUpon().appendQueryParameter("language", TNGLanguageStoreManager.getCurrentLanguage()).build()
            }
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, url.toValidString())
        }

        /**
         * flight
         */
        @JvmStatic
        fun enterFlightPage(activity: Activity?, list: List<String>) {
            if (list.size < 2) return
            // The build config's flight URL is the default for the FLIGHT key; the final argument
            // is true here, while enterMoviePage passes false with the same empty string and null
            // arguments.
            val flightDefaultUrl = ClientHelper.getTngBuildConfig().flightUrl
            val url = getTngdServiceConfigUrl("FLIGHT", flightDefaultUrl)
            WebViewMicroApp.splicingContainerParameters(activity, url, "", null, null, true)
        }

        /**
         * movie
         */
        @JvmStatic
        fun enterMoviePage(activity: Activity?, list: List<String>) {
            if (list.size < 2) return
            val defaultUrl = ClientHelper.getTngBuildConfig().movieNewUrl
            val targetUrl = getTngdServiceConfigUrl("MOVIES", defaultUrl)
            WebViewMicroApp.splicingContainerParameters(activity, targetUrl, "", null, null, false)
        }

        /**
         * Road tax
         */
        @JvmStatic
        fun enterRoadTax(activity: Activity?, userName: String, idType: String, idNumber: String) {
            val roadTaxUrl = ClientHelper.getTngBuildConfig().roadTaxUrl
            var url: String? = getTngdServiceConfigUrl("ROADTAX", roadTaxUrl)
            // Example: a userName of "  A   B " becomes "A B" after dealFullName and "A%20B" after
            // Uri.encode, giving ?name=A%20B&idType=<idType>&nric=<idNumber>; idType and idNumber
            // are inserted as given.
            val finalUserName = dealFullName(userName)
            val userNameUti = Uri.encode(finalUserName)
            url = "$url?name=$userNameUti&idType=$idType&nric=$idNumber"
            // Only the part before the first ? is logged, so the name and id values in the query
            // stay out of the log.
            LogUtils.i("jordan roadTaxUrl = ${url.substringBefore("?")}")
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
        }

        @JvmStatic
        fun enterPrepaidLeanrnPage(activity: Activity?) {
            openH5(activity, prepaidLearnKey, AppUrls.PREPAID_LEARN_URL)
        }

        @JvmStatic
        fun enterBillsPage(activity: Activity?) {
            var targetUrl = getStringConfig("homepage_bills_link")
            // Null or empty config for homepage_bills_link falls back to CdpActionType.billsUrl;
            // the tracking call runs after the page is started.
            if (null == targetUrl || targetUrl.isEmpty()) {
                targetUrl = CdpActionType.billsUrl
            }
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)
            CleverTapTracker.paybillsMainView()
        }

        /**
         * TNB
         */
        @JvmStatic
        fun enterTNBPage(activity: Activity?) {
            // Same fallback as enterBillsPage, but with the TNB key and
            // CdpActionType.billsHomeUrl, followed by a tile-click event.
            var targetUrl = getStringConfig("homepage_tnb_link")
            if (null == targetUrl || targetUrl.isEmpty()) {
                targetUrl = CdpActionType.billsHomeUrl
            }
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)

            HomePageCTTracker.tnbTileClick()
        }

        @JvmStatic
        fun enterDonation(activity: Activity?) {
            // Fixed URL passed as the default for the DONATION key.
            val defaultDonationUrl = "https://h5-web.ewallet.example/consumer/donation/"
            openH5(activity, "DONATION", defaultDonationUrl)
        }

        /**
         * POST Paid
         */
        @JvmStatic
        fun enterPostPaidPage(activity: Activity?) {
            // The POSTPAID key is resolved with CdpActionType.postpaidUrl as its default, and a
            // postpaid view event follows the launch.
            val targetUrl = getTngdServiceConfigUrl("POSTPAID", CdpActionType.postpaidUrl)
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)
            CleverTapTracker.postpaidView()
        }

        /**
         * Prepaid
         */
        @JvmStatic
        fun enterPrepaidPage(activity: Activity?) {
            val targetUrl = getTngdServiceConfigUrl("PREPAID", CdpActionType.prepaidUrl)
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)
        }

        /**
         * Tenang
         */
        @JvmStatic
        fun enterTenangPage(activity: Activity?, list: List<String>) {
            // The page opens only when the list has at least two items and the emergency handler
            // reports TenangBean as shown to the user; if either check fails, hasTenang stays
            // false and the method returns.
            var hasTenang = false
            if (list.size >= 2) {
                if (TNGHomePageModuleEmergencyHandler.isShowToUser(TenangBean)) {
                    hasTenang = true
                }
            }
            if (!hasTenang) return

                val targetUrl = AppUrls.TENANG_URL
                openH5(activity, "TENANG", targetUrl)

        }

        @JvmStatic
        fun enterCardMatchPage(activity: Activity?) {
            val targetUrl = getStringConfig("CARDMATCH_DYNAMIC_URL")
            var defaultUrl = CdpActionType.cardMatchUrl
            // The configured URL is used only when it is non-empty and starts with http (https
            // also matches); anything else, such as a bare path, falls back to
            // CdpActionType.cardMatchUrl.
            if (targetUrl == null || targetUrl.isEmpty() || !(targetUrl.startsWith("https") || targetUrl.startsWith("http"))) {
                defaultUrl = CdpActionType.cardMatchUrl
            } else {
                defaultUrl = targetUrl
            }
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, defaultUrl)
        }

        @JvmStatic
        fun enterFuelSubsidy(activity: Activity?) {
            val targetUrl = AppUrls.FUEL_SUBSIDY_URL
            openH5(activity, "FUELSUBSIDY", targetUrl)
        }

        @JvmStatic
        fun enterMyTukar(activity: Activity?) {
            openH5(activity, "MYTUKAR", "https://h5-web.ewallet.example/promotion/mytukar-rm250/")
        }
		
		/**
         * credit game
         */
        @JvmStatic
        fun enterGameCredit(activity: Activity?) {
            val gameCreditUrl = ClientHelper.getTngBuildConfig().gameCreditUrl
            val host: String? = getStringConfig("HOME_GAMECREDIT_URL")
            // A non-empty HOME_GAMECREDIT_URL config wins; a null or empty value falls back to the
            // build config's gameCreditUrl.
            val targetUrl = if (TextUtils.isEmpty(host)) gameCreditUrl else host

            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)
        }
		
        /**
         * Shared helper: resolves the URL for tngdKey through getTngdServiceConfigUrl with
         * defaultUrl, then opens it in the title-color container.
         */
        private fun openH5(activity: Activity?, tngdKey: String, defaultUrl: String) {
            val targetUrl = getTngdServiceConfigUrl(tngdKey, defaultUrl)
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, targetUrl)
        }


        fun enterVisaCard(activity: Activity?, list: List<String>, map: Map<String, String>) {

            // Unlike the other entries, this one returns on a null activity before the two-item
            // list check; the map is forwarded unchanged to the visa card navigator's deep link
            // handling.
            if (activity == null) {
                return
            }

            if (list.size < 2) {
                return
            }

            provider(IVisaCardNavigator::class.java).navigateByDeeplink(activity, map)

        }


        /**
         * Collapses every run of whitespace (spaces, tabs, newlines) to one space and trims both
         * ends, so "  A \t B " becomes "A B"; an empty name stays empty, and if the regex step
         * throws, the name comes back unchanged.
         */
        @VisibleForTesting
        fun dealFullName(name: String): String {
            var finalUserName = name
            try {
                val matcherName = Pattern.compile("\\s+").matcher(name)
                finalUserName = matcherName.replaceAll(" ").trim()
            } catch (e: Exception) {
            }
            return finalUserName
        }
    }
}
