package my.com.dorrevia.payment.consolidated

import dagger.hilt.android.AndroidEntryPoint

/**
 * The middle page when the blue tap switch is on (HomeConsolidatedScanFragmentFactory puts it where
 * the pay page would stand).
 */
@AndroidEntryPoint
class HomeConsolidatedTypeSwitcherFragment : AbsHomeConsolidatedFragment() {

    override fun getType(): String = "PAY"
}
