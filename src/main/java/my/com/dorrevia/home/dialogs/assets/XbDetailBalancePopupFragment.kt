package my.com.dorrevia.home.dialogs.assets

import dagger.hilt.android.AndroidEntryPoint

/**
 * The cross-border home's balance details sheet, opened by CbhHeaderHelper when hide-balance is
 * enabled for the CBH source. The sheet it extends already renders the CBH source with
 * hide-balance (eye toggles, cross-border totals and refresh time), so this adds no members of its
 * own; its hide-balance and DuitNow view models are the activity's, as in the base.
 */
@AndroidEntryPoint
class XbDetailBalancePopupFragment : DetailBalancePopupFragment()
