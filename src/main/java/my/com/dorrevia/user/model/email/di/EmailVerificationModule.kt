/*
 * Binds IEmailVerificationRepository to EmailVerificationRepositoryImpl in Hilt's
 * activity-retained component, so code injected there that asks for the interface gets this
 * implementation; the module is marked to be left out of Jacoco coverage reports.
 */
package my.com.dorrevia.user.model.email.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl

import dagger.hilt.android.components.ActivityRetainedComponent

@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
@Module
abstract class EmailVerificationModule {

    @Binds
    abstract fun bindEmailVerificationRepo(
        repoImpl: EmailVerificationRepositoryImpl
    ): IEmailVerificationRepository
}
