package my.com.dorrevia.payment.tpa

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.IReviewNavigator

import dagger.hilt.components.SingletonComponent

/**
 * Binds the payment review navigator interface to ReviewNavigator app-wide, so injecting the
 * interface gets the one shared instance.
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class ReviewNavigatorModule {

    @Binds
    @Singleton
    abstract fun bindsReviewNavigator(navigator: ReviewNavigator): IReviewNavigator

}
