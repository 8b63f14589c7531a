/*
 * Hilt module that binds IPromotionStorage in the singleton component. Every injection gets the
 * PromotionStorageImpl object, since it is a Kotlin object.
 */
package my.com.dorrevia.member

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
class PromotionStorageModule {
    @Provides
    @Singleton
    fun providePromotionsStorage(): IPromotionStorage {
        return PromotionStorageImpl
    }
}
