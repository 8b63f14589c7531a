/*
 * Maps CardOrderStorage to CardOrderStorageRepository within the activity-retained component, so
 * the order storage stays available across configuration changes.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class CardOrderStorageModule {

    /**
     * Unscoped, like the order repository binding, so Hilt may build a new storage object for each
     * injection unless the implementation declares a scope.
     */
    @Binds
    abstract fun bindCardOrderStorage(cardOrderStorageRepository: CardOrderStorageRepository): CardOrderStorage

}
