/*
 * Shows a paged, pull-to-refresh list of gift history entries, with subclasses supplying the
 * request type and the view shown when the list is empty. onViewCreated sets up the refresh
 * header, recycler and load-more footer, passes requestType to GiftListViewModel, then starts a
 * refresh. Results come back only through the view model's listState, errorState and loadingState,
 * which update the adapter and stop the refresh or load-more animations. A failed request offers a
 * retry that repeats the request that failed, either a refresh or the next page.
 */
package my.com.dorrevia.funding.gifting.listing

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torlador.uikitsdk.view.list.TngRefreshHeader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.view.TngRefreshHeaderI18n
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundBaseRefreshRecyclerInViewPagerBinding
import my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketListLoadMoreView

@AndroidEntryPoint
internal abstract class BaseGiftListFragment :
    Hilt_BaseGiftListFragment(R.layout.fund_base_refresh_recycler_in_view_pager), IBizErrorView<Nothing> {

    private val binding by FragmentViewBinding(FundBaseRefreshRecyclerInViewPagerBinding::class.java, this)

    private val viewModel by viewModels<GiftListViewModel>()
    private val listAdapter = GiftHistoryListAdapter()

    @Inject
    lateinit var giftHistoryItemClickListener: GiftHistoryItemClickListener

    abstract val emptyView: View

    abstract val requestType: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.smartRefreshLayout) {
            setRefreshHeader(
                TngRefreshHeader(requireContext()).apply {
                    i18n = TngRefreshHeaderI18n()
                    val topPadding = TngDensityUtil.dp2px(16)
                    val bottomPadding = TngDensityUtil.dp2px(16)
                    setPadding(
                        paddingLeft,
                        topPadding,
                        paddingRight,
                        bottomPadding
                    )
                }
            )
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }

        listAdapter.setOnItemClickListener(::onItemClick)

        // Must be set before refresh() below, since the first load reads it from the view model.
        viewModel.requestType = requestType

        viewModel.listState.observe(viewLifecycleOwner) {
            updateList(it)
        }
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            handleError(error)
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            handleLoadingState(isLoading)
        }

        listAdapter.loadMoreModule.apply {
            loadMoreView = MoneyPacketListLoadMoreView()
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            // With auto load off, the next page is requested when the footer is tapped rather than
            // when scrolling reaches it.
            isAutoLoadMore = false
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

        // autoRefresh shows the header and fires the refresh listener above, so the first page
        // loads through viewModel.refresh().
        refresh()
    }

    private fun endRefreshAnimation() {
        binding.smartRefreshLayout.finishRefresh(0)
    }

    private fun refresh() {
        binding.smartRefreshLayout.autoRefresh(0)
    }

    private fun updateList(data: GiftListViewModel.ListState) {
        if (data.isRefresh) {
            listAdapter.setList(data.items)
            // The empty view is attached only once the first refresh result arrives, so it does
            // not show before any data.
            if (!listAdapter.hasEmptyView()) {
                listAdapter.setEmptyView(emptyView)
            }
        } else {
            val items = data.items
            // A page with null items appends nothing but still updates the footer below.
            if (items != null) {
                listAdapter.addData(items)
            }
        }

        // With more pages the footer is re-armed for the next one; otherwise it shows its end
        // state.
        if (data.hasMore) {
            listAdapter.loadMoreModule.loadMoreComplete()
        } else {
            listAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun handleError(error: BizError<Nothing>) {
        // Read before endRefreshAnimation clears it: a failed pull-to-refresh retries refresh(),
        // while a failed page retries viewModel.loadMore().
        val shouldRefresh = binding.smartRefreshLayout.isRefreshing
        if (shouldRefresh) {
            endRefreshAnimation()
        }
        if (listAdapter.loadMoreModule.isLoading) {
            listAdapter.loadMoreModule.loadMoreComplete()
        }
        showBizError(error) {
            if (shouldRefresh) {
                refresh()
            } else {
                viewModel.loadMore()
            }
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // While the pull header is showing, it already shows progress, so the separate loading
            // indicator is skipped.
            if (!binding.smartRefreshLayout.isRefreshing) {
                showLoading()
            }
        } else {
            if (binding.smartRefreshLayout.isRefreshing) {
                endRefreshAnimation()
            } else {
                hideLoading()
            }
            if (listAdapter.loadMoreModule.isLoading) {
                listAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * Overrides must call super so the injected listener still receives the activity, adapter,
     * position and the view model's item at that position.
     */
    @CallSuper
    protected open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        giftHistoryItemClickListener.onClick(
            requireActivity(),
            listAdapter,
            position,
            viewModel.getItem(position)
        )
    }
}
