/*
 * Provides the Ev2CardSdk reader to activity-retained code by delegating to
 * Ev2CardReader.provideReader(), so callers depend only on the interface.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardReader
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
class Ev2ReaderModule {
    @Provides
    @ActivityRetainedScoped
    fun provideEv2ReaderModule(): Ev2CardSdk = Ev2CardReader.provideReader()
}
