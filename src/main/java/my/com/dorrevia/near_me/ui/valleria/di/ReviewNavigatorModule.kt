/*
 * Hilt module in the app-wide singleton component that binds INearMeReviewNavigator to
 * NearMeReviewNavigator. Requests for the interface then receive that class, and the module is
 * left out of the Jacoco coverage report.
 */
package my.com.dorrevia.near_me.ui.valleria.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator

import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class ReviewNavigatorModule {

    @Binds
    @Singleton
    abstract fun bindsNearMeReviewNavigator(navigator: NearMeReviewNavigator): INearMeReviewNavigator

}
