/*
 * Builds the near-me fragment for callers that hold only the provider interface, passing the route
 * string unchanged to MerchantNearMeFragment.newInstance, where it becomes the fragment's route
 * argument.
 */
package my.com.dorrevia.merchant.near_me.fragment

import androidx.fragment.app.Fragment
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.merchant.api.near_me.fragment.IMerchantNearMeFragmentProvider
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment

@ActivityRetainedScoped
class MerchantNearMeFragmentProvider @Inject constructor() : IMerchantNearMeFragmentProvider {
    override fun createFragment(route: String): Fragment {
        return MerchantNearMeFragment.newInstance(
            route,
        )
    }
}
