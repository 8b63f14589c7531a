/*
 * Tells Hilt that injecting IMerchantNavigator supplies MerchantNavigator, scoped to the
 * application-wide singleton component so every injection point shares one instance. The module
 * itself is kept out of the Jacoco coverage report.
 */
package my.com.dorrevia.merchant.navigation.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.navigation.MerchantNavigator

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class MerchantNavigatorModule {

    @Singleton
    @Binds
    abstract fun bindsMerchantNavigator(
        navigator: MerchantNavigator,
    ): IMerchantNavigator
}
