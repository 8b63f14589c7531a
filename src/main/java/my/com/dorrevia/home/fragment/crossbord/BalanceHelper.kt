/*
 * Builds the balance text for the home screen: the mys total (wallet plus GoPlus) and the
 * cross-border total for a region. Amounts are read from the StorageHelper cache and from
 * CbhBalanceStorage, then formatted by TngMoneyUtils. When the eye state is not ON, or a needed
 * cached value is missing, a masked or "----" placeholder is returned instead.
 * HideBalanceAmcsCenter.totalBalanceFixEnable() chooses between a simple check on whether a cache
 * key is present and the older rules for each product.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.fund.LongTngAmount
import my.com.dorrevia.common.fund.LongTngAmount.Companion.dollar
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.balance.CbhBalanceStorage
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.payment.api.bean.GnRegionResult

const val HIDE_BALANCE = "RM ****"
const val UNKNOWN_BALANCE = "----"

/**
 * 眼睛隐藏显示状态下的mys余额展示
 *
 * mys balance = wallet + goplus
 */
fun getMysTotalBalance(): String {
    val mysBalance = StorageHelper.getString("mys_balance")
    // "mys_balance" only decides whether a value is known. The sum itself is taken from the
    // "balance" and "goplus_balance" keys.
    val walletDollars =
        if (mysBalance.isNullOrEmpty()) UNKNOWN_BALANCE else getTotalWalletAndGoPlusBalance()
    return TngMoneyUtils.getFormattedCurrencyText(walletDollars)
}

/**
 * get wallet + goplus balance
 */
fun getTotalWalletAndGoPlusBalance() = (dollar(StorageHelper.getString("balance"))
        + dollar(StorageHelper.getString("goplus_balance"))).toString()

fun getHideBalanceTotal(isGoPlus: Boolean): String {
    // Any eye status other than ON returns the masked text, whatever amounts are cached.
    if (HideBalanceHelper.eyeStatus != EyeStatus.ON) return HIDE_BALANCE
    return if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
        getMysTotalBalance()
    } else {
        // With GoPlus, an empty "goplus_balance" masks the whole figure instead of showing the
        // wallet amount alone.
        if (isGoPlus) {
            val gopluBalance = StorageHelper.getString("goplus_balance")
            if (gopluBalance.isNullOrEmpty()) {
                HIDE_BALANCE
            } else {
                TngMoneyUtils.getFormattedCurrencyText(getTotalWalletAndGoPlusBalance())
            }
        } else {
            TngMoneyUtils.getFormattedCurrencyText(dollar(StorageHelper.getString("balance")).toString())
        }
    }
}

/**
 * Total cross-border balance text in the given currency
 */
fun getCbTotalBalance(
    mmfActivated: Boolean,
    goCreditActivated: Boolean,
    cbWalletBalance: LongTngAmount?,
    cbGoPlusBalance: LongTngAmount?,
    cbGoCreditBalance: LongTngAmount?,
    cbCurrency: String
): String {
    val activateUnknownBalance = UNKNOWN_BALANCE
    // An empty currency returns a bare "----" with no currency prefix, unlike the later unknown
    // results.
    if (cbCurrency.isEmpty()) return activateUnknownBalance

    if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
        val balance = StorageHelper.getString("cb_balance")
        // This path needs both a non-empty "cb_balance" key and a wallet amount. A null GoPlus
        // amount counts as zero, and GoCredit is never added here.
        val totalBalance = if (!balance.isNullOrEmpty() && cbWalletBalance != null) {
            (cbWalletBalance + (cbGoPlusBalance ?: LongTngAmount.ZERO)).toString()
        } else {
            activateUnknownBalance
        }
        return TngMoneyUtils.getFormattedCurrencyText(
            totalBalance,
            cbCurrency
        )
    }

    val isGoCreditProductShow = isGoCreditEnable

    // goPlus 开通了，但是goPlus没显示
    if (mmfActivated && cbGoPlusBalance == null) {
        return "$cbCurrency $activateUnknownBalance"
    }

    //kredit
    if (isGoCreditProductShow && goCreditActivated && cbGoCreditBalance == null) {
        return "$cbCurrency $activateUnknownBalance"
    }

    var showValue = LongTngAmount.ZERO
    // Only the wallet or GoPlus amount clears showUnknown. With a null wallet, mmfActivated false
    // and a GoCredit amount of 50, the result is still "<currency> ----".
    var showUnknown = true

    if (cbWalletBalance != null) {
        showValue += cbWalletBalance
        showUnknown = false
    }

    if (mmfActivated && cbGoPlusBalance != null) {
        showValue += cbGoPlusBalance
        showUnknown = false
    }

    if (isGoCreditProductShow && goCreditActivated && cbGoCreditBalance != null) {
        showValue += cbGoCreditBalance
    }

    return if (showUnknown) {
        "$cbCurrency $activateUnknownBalance"
    } else {
        TngMoneyUtils.getFormattedCurrencyText(showValue.toString(), cbCurrency)
    }
}

/**
 * Only get from Cache
 */
fun getCbGoCreditBalanceWithStatus(
    goCreditStatus: String?,
    region: String?,
    source: Source
): LongTngAmount? {
    // A CLOSED or UNKNOWN status gives zero, so adding it leaves the total unchanged.
    if (goCreditStatus == "CLOSED" || goCreditStatus == "UNKNOWN") return LongTngAmount.ZERO
    else {
        // Any other status, null included, returns the cached "go_kredit_balance" for the region,
        // or null when none is cached.
        return getCbBalance("go_kredit_balance", region, source).apply {
            if (goCreditStatus != "UNKNOWN" && this == null) return null
        }
    }
}

/**
 * Cached CBH balance of the given type for the region
 */
fun getCbBalance(
    type: String,
    region: String?,
    source: Source = Source.CBH
): LongTngAmount? {
    // Only the CBH source reads the cache. Any other source, or a null or empty region, gives
    // null.
    return if (source == Source.CBH) {
        if (region.isNullOrEmpty()) null else CbhBalanceStorage.getBalance(region, type)
    } else null
}

fun getCbCurrency(regionBean: GnRegionResult.GnRegionListBean?): String {
    // The stored currency for the region is preferred. The bean's currencyCode is used only when
    // storage returns an empty string.
    return CbhBalanceStorage.getCurrency(regionBean?.region).ifEmpty {
        regionBean?.currencyCode.toValidString()
    }
}

/**
 * 隐藏显示状态下 MYS 下面开通 Goplus 的余额和 原来的老钱包显示规则保持一直
 */
fun getOldMysTotalBalanceByEye(): String {
    // Both flags on gives the full total and both off gives the masked text. Exactly one flag on
    // shows only that part below.
    if (HomeListActivity.showWalletBalance && HomeListActivity.showGoPlusBalance) {
        return getMysTotalBalance()
    } else if (!HomeListActivity.showWalletBalance && !HomeListActivity.showGoPlusBalance) {
        return HIDE_BALANCE
    }

    // This stays "----" when the cache key checked below is empty.
    var formatBalance = UNKNOWN_BALANCE
    if (HomeListActivity.showGoPlusBalance) {
        var goPlusBalance = StorageHelper.getString("goplus_balance")
        val mysBalance = StorageHelper.getString("mys_balance")
        if (mysBalance.isNullOrEmpty().not()) {
            // The GoPlus part is shown only once "mys_balance" is cached. An empty
            // "goplus_balance" then shows "****".
            formatBalance = if (goPlusBalance.isNullOrEmpty()) "****" else dollar(goPlusBalance).toString()
        }
    } else {
        val balance = StorageHelper.getString("balance")
        if (balance.isNullOrEmpty().not()) {
            formatBalance = dollar(balance).toString()
        }
    }
    return TngMoneyUtils.getFormattedCurrencyText(formatBalance)
}
