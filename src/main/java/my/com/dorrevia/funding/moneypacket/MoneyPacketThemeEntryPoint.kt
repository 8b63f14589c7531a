package my.com.dorrevia.funding.moneypacket

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * [EntryPoint] to get [IMoneyPacketThemeManager].
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MoneyPacketThemeEntryPoint {

    /**
     * Returns the manager bound in SingletonComponent, for callers that cannot use constructor
     * injection.
     */
    fun themeManager(): IMoneyPacketThemeManager
}
