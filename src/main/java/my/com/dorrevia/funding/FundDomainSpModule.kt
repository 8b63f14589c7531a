package my.com.dorrevia.funding

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Binds FundDomainSp as IFundDomainSp. The activity-retained scope means one instance per retained
 * scope, each holding the account id read when it was built.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class FundDomainSpModule {

    /**
     * Binds the given implementation for a [IFundDomainSp].
     *
     * This is a Dagger abstract module and must be abstract class.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindFundDomainSp(
        impl: FundDomainSp
    ): IFundDomainSp

}
