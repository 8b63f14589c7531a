/*
 * Supplies Hilt with funding, member storage, user tier and whitelist dependencies, each obtained
 * by passing its interface class to Hummingbird.provide. Implementing IHummingBirdModule keeps
 * this set of providers in step with that interface. Every provider except provideWhiteListInfoApi
 * carries @Singleton, so Hilt keeps the first instance it gets.
 */
package my.com.dorrevia.ewallet

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.rpc.IWhitelistInfoApi

/**
 * Each binding is resolved through Hummingbird.provide and installed in SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
object HummingBirdHiltModule: IHummingBirdModule {
    @Singleton
    @Provides
    override fun provideFundApi(): IFundApi {
        return Hummingbird.provide(IFundApi::class.java)
    }

    @Singleton
    @Provides
    override fun provideFundingStorage(): IFundingStorage {
        return Hummingbird.provide(IFundingStorage::class.java)
    }

    @Singleton
    @Provides
    override fun provideLoginStorage(): ILoginStorage {
        return Hummingbird.provide(ILoginStorage::class.java)
    }

    @Singleton
    @Provides
    override fun provideMemberInfoStorage(): IMemberInfoStorage {
        return Hummingbird.provide(IMemberInfoStorage::class.java)
    }

    @Singleton
    @Provides
    override fun provideMobileInfoStorage(): IMobileInfoStorage {
        return Hummingbird.provide(IMobileInfoStorage::class.java)
    }

    @Singleton
    @Provides
    override fun providePersonalInfoStorage(): IPersonalInfoStorage {
        return Hummingbird.provide(IPersonalInfoStorage::class.java)
    }

    @Provides
    override fun provideWhiteListInfoApi(): IWhitelistInfoApi {
        return Hummingbird.provide(IWhitelistInfoApi::class.java)
    }

   /**
    * Scoped like the other singletons, so the repository is fetched from Hummingbird once and
    * shared.
    */
   @Singleton
    @Provides
    override fun provideUserTierRepository(): IUserTierRepository {
        return  Hummingbird.provide(IUserTierRepository::class.java)
    }

}
