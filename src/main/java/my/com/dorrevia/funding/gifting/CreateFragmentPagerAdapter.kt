/*
 * A ViewPager2 adapter with a page count fixed at construction, which builds each page by calling
 * the lambda it was given.
 */
package my.com.dorrevia.funding.gifting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CreateFragmentPagerAdapter(
    activity: FragmentActivity,
    private val itemCount: Int,
    private val createFragment: (position: Int) -> Fragment
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment {
        // Here createFragment names the constructor lambda, not this method, so the call does not
        // recurse.
        return createFragment.invoke(position)
    }
}
