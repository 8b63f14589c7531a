/*
 * Dagger module in the app-wide component. PayCodePage does not use this binding and builds its
 * own TpaNavigator with new.
 */
package my.com.dorrevia.payment.tpa.old

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.tpa.ITpaNavigator

/**
 * Binds TpaNavigator as the single app-wide ITpaNavigator.
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class ITpaNavigatorModule {
    @Binds
    @Singleton
    abstract fun bindsTpaNavigator(navigator: TpaNavigator): ITpaNavigator
}
