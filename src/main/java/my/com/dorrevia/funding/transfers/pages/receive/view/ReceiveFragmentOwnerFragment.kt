/*
 * Producer that always returns the fragment it was built with, unchanged.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.fragment.app.Fragment

internal class ReceiveFragmentOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
