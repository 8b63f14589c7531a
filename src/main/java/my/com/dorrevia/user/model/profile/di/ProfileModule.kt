package my.com.dorrevia.user.model.profile.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.IEditProfileFlow
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.model.ProfileRepository
import my.com.dorrevia.user.model.editprofile.UserEditProfileFlow
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Hilt module installed in the ActivityRetainedComponent; each binding lets callers inject the interface while
 * Dagger builds the concrete class.
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class ProfileModule {

    @Binds
    abstract fun bindEditProfileFlow(flow: UserEditProfileFlow): IEditProfileFlow

    @Binds
    abstract fun bindEmailVerificationRepo(repoImpl: ProfileRepository): ProfileModel
}
