/*
 * Hilt module in the singleton component that binds CashierMPassRepositoryImpl as the
 * ICashierRepository qualified by the name "mapss".
 */
package my.com.dorrevia.payment.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Named
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.common.repository.CashierMPassRepositoryImpl
import my.com.dorrevia.payment.common.repository.ICashierRepository
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class MPassRepoModule {

    /**
     * The "apisix" binding has the same type, so only this exact qualifier spelling picks this
     * implementation at an injection point.
     */
    @Named("mapss")
    @Binds
    abstract fun bindCashierRepo(repo: CashierMPassRepositoryImpl): ICashierRepository

}
