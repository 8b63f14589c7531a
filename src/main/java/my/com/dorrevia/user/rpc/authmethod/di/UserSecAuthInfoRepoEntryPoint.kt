/*
 * Lets code outside Hilt injection fetch the singleton-component IUserSecAuthInfoRepository
 * binding, which UserSecAuthModules maps to UserSecAuthInfoRepositoryImpl.
 */
package my.com.dorrevia.user.rpc.authmethod.di

import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.member.IUserSecAuthInfoRepository

/**
 * Hilt EntryPoint exposing the [IUserSecAuthInfoRepository] binding.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserSecAuthInfoRepoEntryPoint {
    fun provideRepo(): IUserSecAuthInfoRepository
}
