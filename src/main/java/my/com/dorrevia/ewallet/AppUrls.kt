package my.com.dorrevia.ewallet

import my.com.dorrevia.common.ClientHelper

/**
 * The app's fixed web pages, under the build's web base URL (read when asked, so after start).
 * Java callers read the @JvmField ones as static fields; those are fixed when AppUrls is first
 * used, which is after TngdConfigCenter.init has handed over the settings.
 */
object AppUrls {

    /** The web base URL itself (ends with "/"); callers append "s/<app>/index.html...". */
    val BASE_URL: String
        get() = ClientHelper.getTngBuildConfig().webBaseUrl

    val baseUrl: String
        get() = BASE_URL

    /** The web base URL, as the wallet's own ("my") pages are reached under it. */
    val MY_MY: String
        get() = BASE_URL

    /** The general terms and conditions page (fallback when the config names none). */
    val TC_URL: String
        get() = ClientHelper.getTngBuildConfig().webBaseUrl + "s/tc_pages/tc.html"

    /** Authority of the app's FileProvider (applicationId + ".fileprovider"). */
    val ROOT_FILE_PROVIDER_AUTHORITY: String
        get() = ClientHelper.getTngBuildConfig().applicationId + ".fileprovider"

    @JvmField
    val FAQ_URL: String = BASE_URL + "s/faq/faq.html#/"

    /** Format with the FAQ entry's id. */
    @JvmField
    val FAQ_DETAIL_URL: String = BASE_URL + "s/faq/faq.html#/landing?id=%s"

    /** Callers append the promotion's uid and ".html". */
    @JvmField
    val PROMOTION_URL: String = BASE_URL + "s/promotion/"

    @JvmField
    val GIFT_BOX_DEFAULT_URL: String = BASE_URL + "s/rewards/index.html#/"

    @JvmField
    val RPP_TC_URL: String = BASE_URL + "s/tc_pages/rpp_tc.html"

    // DuitNow (RPP): registration, dashboard and the service page shown while it is down.
    val RPP_URL: String
        get() = BASE_URL + "s/rpp/index.html#/"

    val RPP_DASHBOARD_URL: String
        get() = BASE_URL + "s/rpp/index.html#/dashboard"

    val RPP_SERVICE_URL: String
        get() = BASE_URL + "s/rpp/index.html#/service"

    val ACCOUNT_TERMINATION_URL: String
        get() = BASE_URL + "s/profile/index.html#/account-termination"

    val FAMILY_WALLET_URL: String
        get() = BASE_URL + "s/family-wallet/index.html#/"

    val FAMILY_WALLET_LINK_URL: String
        get() = BASE_URL + "s/family-wallet/index.html#/link"

    /** The transaction history page; callers may append "?k=v...#". */
    val HISTORY_URL: String
        get() = BASE_URL + "s/history/index.html"

    val TRANSACTIONS_URL: String
        get() = BASE_URL + "s/transactions/index.html#/"

    val ASNB_URL: String
        get() = BASE_URL + "s/asnb/index.html#/"

    /** Callers append a route such as "#/buy-gold?amount=...". */
    val GOLD_INVESTMENT_URL: String
        get() = BASE_URL + "s/go-gold/index.html"

    val GO_CREDIT_URL: String
        get() = BASE_URL + "s/go-credit/index.html#/"

    val GOLOAN_URL: String
        get() = BASE_URL + "s/go-loan/index.html#/"

    val GO_YANG_URL: String
        get() = BASE_URL + "s/go-yang/index.html#/"

    val SUBSIDY_URL: String
        get() = BASE_URL + "s/subsidy/index.html#/"

    val FUEL_SUBSIDY_URL: String
        get() = BASE_URL + "s/fuel-subsidy/index.html#/"

    val SAFE_TRIP_URL: String
        get() = BASE_URL + "s/safe-trip/index.html#/"

    val MY_POLICIES_URL: String
        get() = BASE_URL + "s/go-finance/index.html#/my-policies"

    val TENANG_URL: String
        get() = BASE_URL + "s/tenang/index.html#/"

    val PREPAID_LEARN_URL: String
        get() = BASE_URL + "s/prepaid/index.html#/learn-more"

    /** GO+ auto sweep landing page (fallback when the GO_PLUS_DYNAMIC_LINKS config names none). */
    val autoSweepLandingUrl: String
        get() = BASE_URL + "s/mmf/mmf.html#/autosweep"
}
