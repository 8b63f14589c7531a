/*
 * Feeds a view pager from a fixed fragment list and a matching title list, both read by page
 * position; only the visible page reaches the resumed state.
 */
package my.com.dorrevia.funding.transfers.duitnow.duitnowreceive

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DuitNowListAdapter(
    fm: FragmentManager,
    fragmentList: List<Fragment>,
    private val pageTitleList: List<String>,
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList: List<Fragment>

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles share indexes with fragments, so both lists need the same length.
        return pageTitleList[position]
    }

    init {
        this.fragmentList = fragmentList
    }
}
