/*
 * Keeps the funding feature's balances and GO+ status in two stores. Cent values go to a private
 * shared-preferences file. The other balances are strings in the security store, parsed as dollar
 * amounts on every read. Setting the transferable balance writes the store and then pushes fresh
 * reads into two state flows: one carries the plain amount, the other a cache wrapper that records
 * whether a value was stored. The other setters write without notifying anyone.
 */
package my.com.dorrevia.funding.model.storage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.funding.storage.IBalanceStorage
import my.com.dorrevia.funding.storage.TngCache

@Singleton
class BalanceStorage @Inject constructor(
    @ApplicationContext context: Context,
    private val securityStoreProvider: SecurityStoreProvider
) : IBalanceStorage {
    /**
     * PUBLICATION mode lets racing threads each build a delegate, but only the first result is
     * kept; the file is opened on first use of sp.
     */
    private val sp: ISharedPreferencesInterface by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SharedPreferencesFactory.getSharedPreferencesDelegate(context, SP_NAME)
    }

    override fun clear() {
        // commit writes synchronously, unlike the apply used elsewhere. Only this preference file
        // is cleared, so the security-store balances remain and the notify re-publishes their
        // current values.
        sp.edit().clear().commit()
        notifyTBalanceChanged()
    }

    override var cntBalance: TngAmount
        get() = TngAmount.cent(sp.getInt(C_NT_BALANCE, 0))
        set(value) {
            // Stored as whole cents in an Int; a missing key reads back as 0 cents.
            sp.edit().putInt(C_NT_BALANCE, value.centValue)
                .apply()
        }

    override fun clearCntBalance() {
        sp.edit().remove(C_NT_BALANCE).apply()
    }

    override var goPlusActivatedStatus: Int
        get() =
            getValueFromOldStorage("goplus_activated", "0").toIntOrNull() ?: 0
        set(value) = setValueToOldStorage(
            "goplus_activated",
            value.toString()
        )

    // status code 6 marks an activated GO+ account
    override val isGoPlusActivated: Boolean
        get() = goPlusActivatedStatus == 6

    override var goPlusBalance: TngAmount
        get() = getAmountValueFromOldStorage("goplus_balance")
        set(value) = setAmountValueToOldStorage("goplus_balance", value)

    override var ntBalance: TngAmount
        get() = getAmountValueFromOldStorage("non_transferable_balance")
        set(value) = setAmountValueToOldStorage("non_transferable_balance", value)

    /**
     * Absence is encoded as -1 cents, so a missing key reads as null; the getter reads the
     * preferences each time, not the backing field.
     */
    override var remainSoftPinQuota: TngAmount? = null
        get() {
            val value = sp.getInt(REMAIN_SOFT_PIN_QUOTA, -1)
            if (value == -1) {
                return null
            }
            return TngAmount.cent(value)
        }
        set(value) {
            field = value
            // Both branches return an editor, and the trailing apply() saves the chosen edit: null
            // removes the key, otherwise the cent value is written.
            if (value == null) {
                sp.edit().remove(REMAIN_SOFT_PIN_QUOTA)
            } else {
                sp.edit().putInt(REMAIN_SOFT_PIN_QUOTA, value.centValue)
            }.apply()
        }

    override var tBalance: TngAmount
        get() = getAmountValueFromOldStorage("transferable_balance")
        set(value) {
            updateTBalance(value)
        }

    override var tBalanceMayNull: TngCache<TngAmount>
        get() = getAmountValueFromOldStorageMayNull("transferable_balance")
        set(value) = updateTBalance(value.value)

    override var walletBalance: TngAmount
        get() = getAmountValueFromOldStorage("balance")
        set(value) = setAmountValueToOldStorage("balance", value)

    private fun getAmountValueFromOldStorage(key: String) =
        TngAmount.dollar(getValueFromOldStorage(key, "0"))

    private fun getAmountValueFromOldStorageMayNull(key: String): TngCache<TngAmount> {
        // The empty-string default marks a missing key and gives TngCache(TngAmount.ZERO, false);
        // any stored string s gives TngCache(TngAmount.dollar(s), true).
        val value = getValueFromOldStorage(key, "")
        val amount = when {
            value.isEmpty() -> TngAmount.ZERO
            else -> TngAmount.dollar(value)
        }
        return TngCache(amount, value.isNotEmpty())
    }

    private fun getValueFromOldStorage(key: String, default: String) =
        securityStoreProvider.getString(key, default)

    private fun setAmountValueToOldStorage(key: String, value: TngAmount) =
        setValueToOldStorage(key, value.toString())

    private fun setValueToOldStorage(key: String, value: String) {
        securityStoreProvider.putString(key, value)
    }

    /**
     * Seeded from the store at construction; later changes reach it only through
     * notifyTBalanceChanged.
     */
    private val _tBalanceFlow = MutableStateFlow(tBalance)
    override val tBalanceFlow get() = _tBalanceFlow

    private val _tBalanceMayNullFlow = MutableStateFlow(tBalanceMayNull)
    override val tBalanceMayNullFlow: MutableStateFlow<TngCache<TngAmount>>
        get() = _tBalanceMayNullFlow

    private fun updateTBalance(amount: TngAmount) {
        setAmountValueToOldStorage("transferable_balance", amount)
        notifyTBalanceChanged()
    }

    override fun notifyTBalanceChanged() {
        // Both flows receive fresh reads from the store; a StateFlow drops a value equal to its
        // current one, so collectors wake only on a real change.
        tBalanceFlow.value = tBalance
        tBalanceMayNullFlow.value = tBalanceMayNull
    }

}

private const val SP_NAME = "fund_balance"
private const val C_NT_BALANCE = "c_nt_balance"
private const val REMAIN_SOFT_PIN_QUOTA = "remain_soft_pin_quota"
