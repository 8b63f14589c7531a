/*
 * Declares a Hilt binding for the reload balance drawer that lives in the activity component.
 */
package my.com.dorrevia.funding.balances

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import dagger.hilt.android.components.ActivityComponent

/**
 * Left out of generated JaCoCo coverage reports; the class holds only an abstract binding
 * declaration.
 */
@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(ActivityComponent::class)
abstract class ReloadBalanceModule {
    /**
     * Requests for IReloadBalanceDrawer in the ActivityComponent are given
     * SelectBalanceAccountPopupFragment.
     */
    @Binds
    abstract fun balanceDrawer(drawer: SelectBalanceAccountPopupFragment): IReloadBalanceDrawer
}
