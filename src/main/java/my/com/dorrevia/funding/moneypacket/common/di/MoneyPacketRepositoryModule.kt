package my.com.dorrevia.funding.moneypacket.common.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl

/**
 * Binds the app-wide MoneyPacketRepositoryImpl (a singleton) as IMoneyPacketRepository, the type
 * MoneyPacketEntryPoint and the money-packet view models read.
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class MoneyPacketRepositoryModule {
    @Binds
    abstract fun bindMoneyPacketRepository(repository: MoneyPacketRepositoryImpl): IMoneyPacketRepository
}
