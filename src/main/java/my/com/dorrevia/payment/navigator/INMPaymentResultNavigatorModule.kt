/*
 * Hilt module in the singleton component that binds INMPaymentResultNavigator to
 * NMPaymentResultNavigator, so injecting the interface yields that class, built through its
 * @Inject constructor.
 */
package my.com.dorrevia.payment.navigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.INMPaymentResultNavigator

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class INMPaymentResultNavigatorModule {

    @Binds
    abstract fun bindINMPaymentResultNavigator(impl: NMPaymentResultNavigator): INMPaymentResultNavigator
}
