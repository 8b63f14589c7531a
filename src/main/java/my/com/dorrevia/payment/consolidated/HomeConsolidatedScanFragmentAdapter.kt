/*
 * ViewPager2 adapter that hands both fragment creation and page count to the injected factory.
 */
package my.com.dorrevia.payment.consolidated

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeConsolidatedScanFragmentAdapter(
    act: FragmentActivity,
    val factory: HomeConsolidatedScanFragmentFactory
) : FragmentStateAdapter(act) {
    override fun createFragment(position: Int): Fragment = factory.createFragment(position)
    /**
     * The count comes from the factory's list, so it stays zero until initFragment has run.
     */
    override fun getItemCount() = factory.getItemCount()

}
