/*
 * Feeds a ViewPager2 hosted in a fragment with the given fragment instances, handing back the
 * list's own instance at each position.
 */
package my.com.dorrevia.common.widget

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GeneralChildFragmentStateListAdapter(
    private val fragmentList: List<Fragment>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

}
