/*
 * Maps ICardOrderRepository to CardOrderRepository for anything injected within an
 * activity-retained lifetime, such as view models and their dependencies.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.data.CardOrderRepository
import my.com.dorrevia.transportation.card.data.ICardOrderRepository

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class CardOrderRepositoryModule {

    /**
     * The binding has no scope annotation here, so whether instances are shared depends on how
     * CardOrderRepository itself is annotated.
     */
    @Binds
    abstract fun bindCardOrderRepository(cardOrderRepository: CardOrderRepository): ICardOrderRepository

}
