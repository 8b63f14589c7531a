/*
 * Maps IUserSecAuthInfoRepository to UserSecAuthInfoRepositoryImpl in the singleton component, so
 * injected consumers and UserSecAuthInfoRepoEntryPoint.provideRepo both receive that
 * implementation.
 */
package my.com.dorrevia.user.rpc.authmethod.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl

/**
 * Hilt module binding [IUserSecAuthInfoRepository] to [UserSecAuthInfoRepositoryImpl].
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class UserSecAuthModules {

    @Binds
    abstract fun bindUserSecAuthInfoRepo(
        repo: UserSecAuthInfoRepositoryImpl
    ): IUserSecAuthInfoRepository
}
