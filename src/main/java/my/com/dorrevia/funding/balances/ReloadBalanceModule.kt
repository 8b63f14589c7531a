package my.com.dorrevia.funding.balances

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import dagger.hilt.android.components.ActivityComponent as a_2

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(a_2::class)
abstract class ReloadBalanceModule {
    /**
     * Requests for IReloadBalanceDrawer in the a_2 component are given
     * SelectBalanceAccountPopupFragment.
     */
    @Binds
    abstract fun balanceDrawer(drawer: SelectBalanceAccountPopupFragment): IReloadBalanceDrawer
}
