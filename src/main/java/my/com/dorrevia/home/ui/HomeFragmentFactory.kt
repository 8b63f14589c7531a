package my.com.dorrevia.home.ui

import androidx.fragment.app.Fragment
import javax.inject.Inject
import my.com.dorrevia.home.fragment.CbHomeFragment
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.merchant.api.near_me.fragment.IMerchantNearMeFragmentProvider

/**
 * Builds the fragments the home screen switches between. A fragment tag is
 * "<bottom bar item id>:<fragment tag>", e.g. "HBN_HOME:cbHomeFragment".
 */
class HomeFragmentFactory @Inject constructor(
    private val nearMeFragmentProvider: IMerchantNearMeFragmentProvider
) {

    /**
     * The fragment part of a tag; a tag without an item id is a fragment tag already.
     */
    fun fragmentTagOf(tag: String): String = tag.substringAfter(':')

    fun itemIdOf(tag: String): String = if (tag.contains(':')) tag.substringBefore(':') else ""

    /**
     * An unknown fragment tag gives the Malaysia home.
     */
    fun createFragment(tag: String, route: String = ""): Fragment {
        return when (fragmentTagOf(tag)) {
            CBHOMETAG -> CbHomeFragment()
            NEARMETAG -> nearMeFragmentProvider.createFragment(route)
            else -> MysHomeFragment()
        }
    }
}
