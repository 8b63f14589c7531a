/*
 * Feeds a ViewPager2 owned by an activity from a prebuilt fragment list. createFragment returns
 * the existing instance at that position instead of building a new one.
 */
package my.com.dorrevia.common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class GeneralFragmentStateListAdapter(
    private val fragmentList: List<Fragment>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

}
