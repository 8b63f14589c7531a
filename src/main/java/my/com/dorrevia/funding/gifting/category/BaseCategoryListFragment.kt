/*
 * Shows one gift category as a three-column grid that is driven by a view model's LiveData state.
 * The category string comes from the fragment arguments, and the hosting activity is cast to
 * MainCategoryHost in onAttach. In onViewCreated the fragment wires the adapter, the span lookup,
 * click forwarding and the empty view, then observes state. Each state switches between the
 * shimmer skeleton and the list, pushes any data into the adapter, and shows any business error
 * with a retry that calls loadByType again. Subclasses supply the viewModel.
 */
package my.com.dorrevia.funding.gifting.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.torlador.uikitsdk.view.ImageTipsView
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutGiftCategorySkeletonBinding
import my.com.dorrevia.funding.gifting.data.MainCatalogueVO

abstract class BaseCategoryListFragment : BaseFragment(R.layout.fund_layout_gift_category_skeleton),
    IBizErrorView<Nothing> {

    /**
     * The hosting activity must implement this contract, because onAttach casts to it and any
     * other activity fails there with a ClassCastException.
     */
    interface MainCategoryHost {
        val emptyTitle: String
        val emptyMessage: String
        fun onItemClick(item: MainCatalogueVO, category: String)
        fun onTitlesEmpty()
    }

    companion object {
        private const val EXTRA_CATEGORY = "category"

        /**
         * Position 0 gets FirstCategoryListFragment and any other position gets
         * SubsequentCategoryListFragment, so newInstance(2, "x") builds a
         * SubsequentCategoryListFragment; both carry the category under EXTRA_CATEGORY.
         */
        fun newInstance(
            position: Int, category: String
        ): BaseCategoryListFragment = (if (position == 0) FirstCategoryListFragment() else SubsequentCategoryListFragment())
            .apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CATEGORY, category)
                }
            }
    }

    private val binding: FundLayoutGiftCategorySkeletonBinding by FragmentViewBinding(
        FundLayoutGiftCategorySkeletonBinding::class.java,
        this
    )
    /**
     * The layout manager and the span lookup share this count, so a title row takes exactly one
     * full row.
     */
    private val spanCount = 3
    abstract val viewModel: CategoryListViewModel
    protected val listAdapter = CategoryListAdapter()
    /**
     * Read lazily from the arguments without locking, so it must be read from one thread;
     * subclasses may override it.
     */
    open val category: String? by lazy(LazyThreadSafetyMode.NONE) { getCategoryFromArg() }

    /**
     * Set only in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mainCategoryHost: MainCategoryHost

    /**
     * The shimmer and the list are never visible together: this shows the skeleton, and
     * hideShimmer reverses every step.
     */
    private fun showShimmer() {
        binding.recyclerView.isGone = true
        binding.shimmerLayout.isVisible = true
        binding.shimmerLayout.startShimmer()
    }

    private fun hideShimmer() {
        binding.recyclerView.isGone = false
        binding.shimmerLayout.isGone = true
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Requests the same category again; used as the retry callback of the error view.
     */
    private fun refresh() {
        viewModel.loadByType(category)
    }

    /**
     * Loading, data and error are handled independently, so a state with both data and error
     * updates the list and also shows the error, while null data leaves the previous list in
     * place.
     */
    protected open fun handleState(state: CategoryListState) {
        if (state.isLoading) {
            showShimmer()
        } else {
            hideShimmer()
        }
        state.data?.let {
            listAdapter.setList(it.categoryModels)
        }
        state.error?.let {
            showBizError(it, onRetry = { refresh() })
        }
    }

    protected fun getCategoryFromArg(): String? {
        return arguments?.getString(EXTRA_CATEGORY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainCategoryHost = requireActivity() as MainCategoryHost
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the binding root instead of inflating here; the layout id is given to
        // BaseFragment.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.adapter = listAdapter
        // Title rows (view type 2002) span the full row
        listAdapter.setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == 2002) {
                // Title rows span 3 columns and content rows span 1, so three content cells fit on
                // each row.
                spanCount
            } else {
                1
            }
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position)
            // Only content rows reach the host; clicks on title rows are ignored.
            if (item is ICategoryModel.Content) {
                mainCategoryHost.onItemClick(item.vo, category.toValidString())
            }
        }
        // Shown by the adapter when its list is empty, using texts from the host.
        listAdapter.setEmptyView(
            ImageTipsView(requireActivity(), null, 0, 4).apply {
                setUp(
                    mainCategoryHost.emptyTitle,
                    mainCategoryHost.emptyMessage,
                    R.drawable.fund_empty_view_gift
                )
            }
        )
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.categoryListState.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }
}
