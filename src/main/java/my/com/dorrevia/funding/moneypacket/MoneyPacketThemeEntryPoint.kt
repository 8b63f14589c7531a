package my.com.dorrevia.funding.moneypacket

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent as AppComponent

/**
 * [EntryPoint] to get [IMoneyPacketThemeManager].
 */
@EntryPoint
@InstallIn(AppComponent::class)
interface MoneyPacketThemeEntryPoint {

    /**
     * Returns the manager bound in AppComponent, for callers that cannot use constructor
     * injection.
     */
    fun themeManager(): IMoneyPacketThemeManager
}
