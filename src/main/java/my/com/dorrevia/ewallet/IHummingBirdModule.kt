/*
 * Declares one provider method for each of eight dependency interfaces, and HummingBirdHiltModule
 * implements them with Hilt annotations. A method added here has to be implemented there before
 * the module compiles.
 */
package my.com.dorrevia.ewallet

import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.rpc.IWhitelistInfoApi

interface IHummingBirdModule {
    fun provideFundApi(): IFundApi

    fun provideFundingStorage(): IFundingStorage

    fun provideLoginStorage(): ILoginStorage

    fun provideMemberInfoStorage(): IMemberInfoStorage

    fun provideMobileInfoStorage(): IMobileInfoStorage

    fun providePersonalInfoStorage(): IPersonalInfoStorage

    fun provideWhiteListInfoApi(): IWhitelistInfoApi

    fun provideUserTierRepository(): IUserTierRepository
}
