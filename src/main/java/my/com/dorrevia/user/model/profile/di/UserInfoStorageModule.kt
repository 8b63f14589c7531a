/*
 * Hilt module installed in the ActivityRetainedComponent that binds IUserInfoStorage to
 * UserInfoStorage, so any injection point asking for the interface receives the concrete storage
 * class.
 */
package my.com.dorrevia.user.model.profile.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class UserInfoStorageModule {

    @Binds
    abstract fun bindUserInfoStorage(storageImpl: UserInfoStorage): IUserInfoStorage
}
