/*
 * Shows a category list from its own view model, loading the fragment's category once the view
 * exists and telling the host when loaded titles come back empty.
 */
package my.com.dorrevia.funding.gifting.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubsequentCategoryListFragment : Hilt_SubsequentCategoryListFragment() {
    override val viewModel: CategoryListViewModel by viewModels()

    override fun handleState(state: CategoryListState) {
        super.handleState(state)
        // Null data skips this check, and the base state handling has already run by this point.
        if (state.data != null && state.data.titles.isEmpty()) {
            mainCategoryHost.onTitlesEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadByType(category)
    }
}
