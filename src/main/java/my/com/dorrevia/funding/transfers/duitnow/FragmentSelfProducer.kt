/*
 * Returns the very fragment it was built with, as a zero-argument owner producer.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.fragment.app.Fragment

internal class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
