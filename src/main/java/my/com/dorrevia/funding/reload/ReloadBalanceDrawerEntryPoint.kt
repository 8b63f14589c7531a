package my.com.dorrevia.funding.reload

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Hilt entry point that exposes the reload balance drawer.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ReloadBalanceDrawerEntryPoint {
    /**
     * Lets code outside Hilt injection get the drawer from the activity component.
     */
    fun balanceDrawer(): IReloadBalanceDrawer
}
