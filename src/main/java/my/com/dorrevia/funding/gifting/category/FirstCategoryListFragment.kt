/*
 * Shares the activity-scoped CategoryListViewModel and chooses its category before handing each
 * state to the base class.
 */
package my.com.dorrevia.funding.gifting.category

import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.util.toValidString

class FirstCategoryListFragment : BaseCategoryListFragment() {

    override val viewModel: CategoryListViewModel by activityViewModels()

    override lateinit var category: String

    override fun handleState(state: CategoryListState) {
        // The argument category wins; otherwise the first loaded title is used, set before
        // super.handleState runs.
        category = super.getCategoryFromArg()
            ?: toValidString(state.data?.titles?.firstOrNull())
        super.handleState(state)
    }
}
