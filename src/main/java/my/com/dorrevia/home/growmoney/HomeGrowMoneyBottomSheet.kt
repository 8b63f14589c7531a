/*
 * Bottom sheet for the grow-money entries. It reads its title and items from the activity-scoped
 * HomeServicesViewModel it shares with the host activity, and it hands each tapped entry back to
 * that view model through postItem.
 */
package my.com.dorrevia.home.growmoney

import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.view.adaptivebottomsheet.AbsCornerMarkItemAdaptiveBottomSheet
import my.com.dorrevia.home.services.mpc.HomeServicesViewModel

class HomeGrowMoneyBottomSheet : AbsCornerMarkItemAdaptiveBottomSheet<GrowMoneyItem>() {
    private val viewModel: HomeServicesViewModel by activityViewModels()

    override val title get() = viewModel.growMoneyTitle
    override val data get() = viewModel.getGrowMoneyData()
    override fun onItemClick(item: GrowMoneyItem) = viewModel.postItem(item)
}
