/*
 * Feeds a view pager from two parallel lists, fragments and titles, both indexed by position. The
 * page count comes from the fragment list alone, so the title list needs at least as many entries.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the fragment of the current page.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RfidListAdapter(fm: FragmentManager, private val fragmentList:List<Fragment>,private val pageTitleList:List<String>): FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageTitleList[position]
    }

}
