/*
 * Hilt module in the app-wide singleton component that binds CashierApiSixRepositoryImpl as the
 * ICashierRepository qualified by the name "apisix".
 */
package my.com.dorrevia.payment.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Named
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.common.repository.ICashierRepository
import my.com.dorrevia.payment.common.repository.rest.CashierApiSixRepositoryImpl
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class CashierRepoModule {

    @Named("apisix")
    @Binds
    abstract fun bindCashierRepo(repo: CashierApiSixRepositoryImpl): ICashierRepository

}
