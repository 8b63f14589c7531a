/*
 * Has Hilt answer requests for IMerchantNearMeFragmentProvider in the ViewModelComponent with
 * MerchantNearMeFragmentProvider, so view models can depend on the interface; the binding relies
 * on that class's empty injected constructor.
 */
package my.com.dorrevia.merchant.near_me.fragment.di

import dagger.hilt.android.components.ViewModelComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.fragment.IMerchantNearMeFragmentProvider
import my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ViewModelComponent::class)
abstract class MerchantNearMeFragmentModule {
    @Binds
    abstract fun bindMerchantNearMeFragmentProvider(impl: MerchantNearMeFragmentProvider): IMerchantNearMeFragmentProvider
}
