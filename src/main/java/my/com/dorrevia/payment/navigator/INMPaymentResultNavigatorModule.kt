package my.com.dorrevia.payment.navigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent as AppComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.INMPaymentResultNavigator

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(AppComponent::class)
abstract class INMPaymentResultNavigatorModule {

    @Binds
    abstract fun bindINMPaymentResultNavigator(impl: NMPaymentResultNavigator): INMPaymentResultNavigator
}
