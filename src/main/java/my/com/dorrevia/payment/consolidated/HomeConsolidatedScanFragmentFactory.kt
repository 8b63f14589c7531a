/*
 * Holds the ordered fragments the pager adapter shows. First is a scan fragment chosen by a
 * scan-kit availability check, then a type-switcher or pay fragment, then the receive fragment.
 * initFragment fills the list, and createFragment and getItemCount read it.
 */
package my.com.dorrevia.payment.consolidated

import androidx.fragment.app.Fragment
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.blueTapSwitch

class HomeConsolidatedScanFragmentFactory @Inject constructor() {
    private val list = mutableListOf<AbsHomeConsolidatedFragment>()

    /**
     * Returns the stored instance; a position outside the list throws.
     */
    fun createFragment(position: Int): Fragment {
        return list[position]
    }

    fun getItemCount() = list.size

    /**
     * Appends without clearing, so calling twice yields six pages.
     */
    fun initFragment() {
        if (HomeConsolidatedHuaweiScanFragment.isHuaweiScanKitAvailable()) {
            list.add(HomeConsolidatedHuaweiScanFragment())
        } else {
            list.add(HomeConsolidatedScanFragment())
        }
        if (blueTapSwitch) {
            list.add(HomeConsolidatedTypeSwitcherFragment())
        } else {
            list.add(HomeConsolidatedPayFragment())
        }
        list.add(HomeConsolidatedReceiveFragment())
    }
}
