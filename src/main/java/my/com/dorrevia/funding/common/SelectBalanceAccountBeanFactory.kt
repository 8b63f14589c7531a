/*
 * Builds a SelectBalanceAccountBean from balances and statuses read from the injected
 * SecurityStoreProvider and KeyValueStore, filling the other arguments with fixed values. Hilt
 * keeps one instance per activity-retained scope, but each create call reads the stores again.
 */
package my.com.dorrevia.funding.common

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean
import my.com.dorrevia.common.aliservice.storage.KeyValueStore

/**
 * 提供用于选择余额账户的默认数据对象的工厂类
 */
@ActivityRetainedScoped
class SelectBalanceAccountBeanFactory @Inject constructor(private val provider: SecurityStoreProvider) {

    fun create() = SelectBalanceAccountBean(
        provider.getString("balance"),
        goPlusActivatedStatus(),
        provider.getString("goplus_balance"),
        provider.getString("goplus_yield"),
        false,
        provider.getString("currentCampaignInterestRate"),
        provider.getString("go_kredit_balance"),
        KeyValueStore.getOrDefault("goKreditStatus", "UNKNOWN"),
        true,
        Source.OTHER,
        null
    )
    fun isGoPlusActivated(): Boolean = goPlusActivatedStatus() == 6

    /**
     * The stored text falls back to "0", and any value that does not parse as an integer also
     * gives 0, so isGoPlusActivated is true only when the text parses to 6.
     */
    private fun goPlusActivatedStatus(): Int = provider.getString("goplus_activated", "0").toIntOrNull() ?: 0
}
