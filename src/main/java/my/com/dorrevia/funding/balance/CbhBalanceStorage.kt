/*
 * Caches balances per region as cent strings in the HOME_CB_BALANCE_SP preferences, with keys
 * shaped "<region>_<suffix>". saveBalances writes the wallet, goplus and go_kredit amounts and the
 * wallet currency from a BalanceSummary. getBalance and getCurrency read these values back by
 * region. The preferences are opened lazily on first access.
 */
package my.com.dorrevia.funding.balance

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.fund.LongTngAmount
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

import org.jetbrains.annotations.VisibleForTesting


object CbhBalanceStorage {
    private const val HOME_CB_BALANCE_SP = "HOME_CB_BALANCE_SP"
    private const val KEY_CURRENCY = "currency"


    @get:VisibleForTesting
    val sp: ISharedPreferencesInterface by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            HOME_CB_BALANCE_SP
        )
    }

    fun clear() {
        // commit writes synchronously, while saveBalances uses apply.
        sp.edit().clear().commit()
    }

    fun saveBalances(combineBean: BalanceSummary, region: String) {
        sp.edit().apply {
            // A null cent or currency skips its put, so the value saved earlier under that key
            // stays.
            combineBean.cbWalletAmount.cent?.let {
                putString("${region}_balance", it.toString())
            }
            combineBean.cbGoplusAmount.cent?.let {
                putString("${region}_goplus_balance", it.toString())
            }
            combineBean.cbGoCreditAmount.cent?.let {
                putString("${region}_go_kredit_balance", it.toString())
            }
            combineBean.cbWalletAmount.currencyCode?.let {
                putString("${region}_$KEY_CURRENCY", it)
            }
        }.apply()
    }

    /**
     * type is the key suffix: region "X" with type "goplus_balance" reads "X_goplus_balance"; an
     * empty or non-numeric value gives null.
     */
    fun getBalance(region: String, type: String): LongTngAmount? {
        sp.getString("${region}_$type", "").let { cent ->
            if (cent.isNullOrEmpty().not()) {
                cent?.toLongOrNull()?.let {
                    return LongTngAmount.cent(it)
                }
            }
        }
        return null
    }

    fun getCurrency(region: String?): String {
        // A null or empty region returns "" without reading the preferences.
        if (region.isNullOrEmpty()) return ""
        return sp.getString("${region}_$KEY_CURRENCY", "") ?: ""
    }
}
