/*
 * Routes the user to tier, benefit, wallet-limit and eKYC screens, mostly by opening web pages in
 * WebViewMicroApp. Page URLs are built from the build config's web base URL. The wallet-limit and
 * user-tier pages can be overridden by profileUserTierUrlConfig. Each openUrl call, and each eKYC
 * navigation with a non-null activity, sets a one-shot flag. isNavigatedToUpgrade reads that flag
 * and clears it, so a screen can tell on return whether the user was sent away.
 */
package my.com.dorrevia.user.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.profileUserTierUrlConfig
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.IUserTierNavigator

class UserTierNavigator : IUserTierNavigator {
    private val baseUrl="${ClientHelper.getTngBuildConfig().webBaseUrl}s/user-tiering/index.html#"
    private val MY_WALLET_LIMIT_URL: String = "${ClientHelper.getTngBuildConfig().webBaseUrl}s/user-limit/index.html#/my-wallet-limit"
    private val USER_TIER_URL: String = baseUrl
    private val ACCOUNT_TIER_URL: String = USER_TIER_URL + "/account-tier"
    private val PRO_TIER_URL: String = USER_TIER_URL + "/tier-benefit/PRO"
    private val PREMIUM_TIER_URL: String = USER_TIER_URL + "/tier-benefit/PREMIUM"
    private val PREMIUM_PLUS_UPGRADE_URL: String = USER_TIER_URL + "/premium-plus"

    private var _isNavigatedToUpgrade = false
    /**
     * The flag is read and then reset: after one navigation the first call returns true, and later
     * calls return false until another navigation sets it again.
     */
    override fun isNavigatedToUpgrade(): Boolean {
        val res = _isNavigatedToUpgrade
        _isNavigatedToUpgrade = false
        return res
    }

    override fun navigateToAccountTier(activity: Activity?) {
        // A COMPLETED eKYC status sends the user to the wallet-limit page; any other status,
        // including null, opens the user-tier page.
        val ekycStatus = Hummingbird.provide(IMemberInfoStorage::class.java).getEkycStatus()
        if (ekycStatus == "COMPLETED") {
            navigateToMyWalletLimit(activity)
        } else {
            openUrl(activity, userTierUrl)
        }
    }

    override fun navigateToEkyc(activity: Activity?) {
        activity?.let {
            _isNavigatedToUpgrade =true
            UserRouter.navigateToEkyc(activity)
        }
    }

    override fun navigateToMyWalletLimit(activity: Activity?) {
        openUrl(activity, userLimitUrl)
    }

    override fun navigateToPremiumPlusUpgrade(activity: Activity?) {
        openUrl(activity, PREMIUM_PLUS_UPGRADE_URL)
    }

    override fun navigateToUserTierPremiumPage(activity: Activity?) {
        openUrl(activity, PREMIUM_TIER_URL)
    }

    override fun navigateToUserTierProPage(activity: Activity?) {
        openUrl(activity, PRO_TIER_URL)
    }

    @get:VisibleForTesting
    val userLimitUrl: String
        get() {
            val config = profileUserTierUrlConfig
            val url = config?.getString("user_limit_url")
            // A missing config or a null or empty value falls back to the built-in URL; the same
            // rule applies to userTierUrl.
            return if (url.isNullOrEmpty()) MY_WALLET_LIMIT_URL else url
        }

    @get:VisibleForTesting
    val userTierUrl: String
        get() {
            val config = profileUserTierUrlConfig
            val url = config?.getString("user_tier_url")
            return if (url.isNullOrEmpty()) USER_TIER_URL else url
        }

    @VisibleForTesting
    fun openUrl(
        activity: Activity?,
        url: String,
        changeTitleColor: Boolean = true
    ) {
        // When activity is null, the client's context resolves the title bar colour; when
        // changeTitleColor is false, no options are passed.
        val globalOptions: Map<String, Int>? = if (changeTitleColor) mapOf(
            "titleBarColor" to ContextCompat.getColor(
                activity ?: ClientHelper.getClient().context,
                R.color.tngd_005ABE
            )
        ) else null
        WebViewMicroApp.start(activity, url, globalOptions)
        _isNavigatedToUpgrade =true
    }
}
