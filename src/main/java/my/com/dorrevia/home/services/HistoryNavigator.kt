/*
 * Picks the web page URL for the transaction history entry and opens it through WebViewMicroApp.
 * openHomeHistory chooses between a JSON config read by key and the older switch-based path.
 * parseConfigAndGetUrl falls back to getHistoryUrlBeforeGoFinance32 whenever the configured target
 * is missing, switched off or fails to parse. That method falls back to getOldHistoryUrl when the
 * entry switch is off. Each configured link that is null or empty is replaced by a constant from
 * AppUrls.
 */
package my.com.dorrevia.home.services

import android.app.Activity

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.aliservice.amcs.spendTrackerSwitch
import my.com.dorrevia.common.aliservice.amcs.isTransactionHistoryEntrySwitch
import my.com.dorrevia.common.aliservice.amcs.transactionSpendTrackLink
import my.com.dorrevia.common.aliservice.amcs.transactionHistoryLink
import my.com.dorrevia.common.aliservice.amcs.goFinance32Switch
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.home.bean.GoFinanceTransactionConfig
import my.com.dorrevia.home.bean.RedirectType
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter

object HistoryNavigator {

    /**
     * Returns the URL mapped to the config's redirectDefault id, or the pre-GoFinance32 URL when
     * that lookup gives null or the target's switch is off. If ids repeat in redirectUrls, the
     * last url wins, because associateBy overwrites earlier keys.
     */
    private fun parseConfigAndGetUrl(
        transactionConfigStr: String,
        map: Map<String, String>?
    ): String {
        return try {
            val config = GsonHelper.fromJson(
                transactionConfigStr,
                GoFinanceTransactionConfig::class.java
            )
            val isSpendTrackerSwitchOn = spendTrackerSwitch
            val goFinanceEntrySwitch = HomeBottomBarAmcsCenter.goFinanceEnable()
            config.redirectUrls.associateBy({ it.id }, { it.url }).let {
                when (val redirectDefault = config.redirectDefault) {
                    RedirectType.TXN_HISTORY -> {
                        it[redirectDefault]
                    }
                    RedirectType.SPEND_TRACKER -> {
                        if (isSpendTrackerSwitchOn) {
                            it[redirectDefault]
                        } else {
                            null
                        }
                    }
                    RedirectType.GOFINANCE -> {
                        if (goFinanceEntrySwitch) {
                            it[redirectDefault]
                        } else {
                            null
                        }
                    }
                }
            } ?: getHistoryUrlBeforeGoFinance32(map)
        } catch (e: Exception) {
            // Any exception thrown while parsing or reading the config lands here and yields the
            // same fallback as an unmatched target.
            LogUtils.e("parseConfigAndGetUrl error : ${e.message}")
            getHistoryUrlBeforeGoFinance32(map)
        }
    }

    /**
     * When the entry switch is on, returns the spend-track link or AppUrls.TRANSACTIONS_URL, and
     * the map is ignored; only the old history branch uses it.
     */
    fun getHistoryUrlBeforeGoFinance32(map: Map<String, String>? = null): String {
        return if (isTransactionHistoryEntrySwitch) {
            var finalLink = transactionSpendTrackLink
            if (finalLink.isNullOrEmpty()) {
                finalLink = AppUrls.TRANSACTIONS_URL
            }
            finalLink!!
        } else {
            getOldHistoryUrl(map)
        }
    }

    /**
     * Appends each map entry as key=value with & between entries, as given, then swaps the
     * trailing & for #. Example: base H with {a=1, b=2} gives H?a=1&b=2#. A null or empty map
     * returns the base URL unchanged.
     */
    @VisibleForTesting
    fun getOldHistoryUrl(map: Map<String, String>?): String {
        var finalUrl = transactionHistoryLink
        if (finalUrl.isNullOrEmpty()) {
            finalUrl = AppUrls.HISTORY_URL
        }

        val urlBuilder = StringBuilder(finalUrl)

        if (null != map && map.isNotEmpty()) {
            urlBuilder.append("?")
            for (entry in map) {
                urlBuilder.append("${entry.key}=${entry.value}&")
            }
            // The map is non-empty here, so the last character is always the final &, and deleting
            // it removes exactly that separator.
            urlBuilder.deleteCharAt(urlBuilder.length - 1).append("#")
        }
        return urlBuilder.toString()
    }

    /**
     * 跳转H5的transaction history
     */
    fun openHistory(activity: Activity?, map: Map<String, String>? = null) {
        // Ignores every switch and always opens the old history URL.
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            getOldHistoryUrl(map)
        )
    }

    /**
     * homepage跳转H5的transaction history/spend tracker/go finance 页面
     */
    fun openHomeHistory(activity: Activity?, map: Map<String, String>? = null) {
        // With the GoFinance32 switch off, or no value under homepage_transaction_config, the
        // result is the same as getHistoryUrlBeforeGoFinance32.
        val finalUrl = if (goFinance32Switch) {
            val transactionConfigStr = getStringConfig("homepage_transaction_config")
            if (transactionConfigStr.isNullOrEmpty()) {
                getHistoryUrlBeforeGoFinance32(map)
            } else {
                parseConfigAndGetUrl(transactionConfigStr, map)
            }
        } else {
            getHistoryUrlBeforeGoFinance32(map)
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, finalUrl)
    }
}
