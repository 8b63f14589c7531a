/*
 * Supplies a Fragment built for a route string, which defaults to empty.
 */
package my.com.dorrevia.merchant.api.near_me.fragment

import androidx.fragment.app.Fragment

interface IMerchantNearMeFragmentProvider {
  fun createFragment(route: String = ""): Fragment
}
