/*
 * Shows the e-wallet transaction history of one card and lets the user filter it by a start and
 * end date. The host creates it through newInstance, and the host activity must implement
 * Ev2CardDetailListener. When the view is created, the fragment reads its arguments and a default
 * date range. It then either shows history passed in by the host or asks the presenter to query
 * it. The presenter answers through the contract view methods, which fill the adapter and switch
 * between the list layout and the empty layout. Scrolling to the last row asks the presenter for
 * more, and submitting picked dates resets paging and queries the new range.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CurrentDate
import my.com.dorrevia.transportation.card.data.model.DateLimit
import my.com.dorrevia.transportation.card.ui.detail.ev2.Ev2CardDetailListener
import my.com.dorrevia.transportation.card.ui.detail.history.CardHistoryInfoActivity
import my.com.dorrevia.transportation.card.util.DatePickerUtil
import my.com.dorrevia.transportation.databinding.TransportationFragmentCardEv2EwalletHistoryBinding

class Ev2EWalletHistoryFragment : BaseFragment(R.layout.transportation_fragment_card_ev2_ewallet_history),
    Ev2EWalletHistoryContract.View, OnItemClickListener, View.OnClickListener {

    companion object {
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_CARD_NAME = "cardName"
        private const val EXTRA_CARD_TXN_HISTORY = "cardTxnHistory"
        private const val EXTRA_HAS_NEXT_PAGE = "hasNextPage"

        /**
         * Packs the card id, name, optional history and next-page flag under the keys that
         * initWalletHistory reads back; a null or empty txnHistory makes the fragment run its own
         * first query.
         */
        fun newInstance(
            cardMfgNo: String?,
            cardName: String?,
            txnHistory: ArrayList<CardHistory>? = null,
            hasNextPage: Boolean
        ): Fragment {
            val fragment = Ev2EWalletHistoryFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_CARD_ID, cardMfgNo)
                putString(EXTRA_CARD_NAME, cardName)
                putSerializable(EXTRA_CARD_TXN_HISTORY, txnHistory)
                putBoolean(EXTRA_HAS_NEXT_PAGE, hasNextPage)
            }
            return fragment
        }
    }

    private val i18n by lazy { EWalletHistoryI18n() }
    private val presenter by lazy {
        providePresenter(Ev2EWalletHistoryPresenter())
    }
    private var cardMfgNo: String? = null
    private var cardName: String? = null
    private var cardTxnHistory: ArrayList<CardHistory>? = null
    /**
     * Nullable because arguments may be absent; the scroll listener treats null as false, and only
     * arguments set this value in this class.
     */
    private var listHasNextPage: Boolean? = false
    /**
     * Passed to the adapter only with history supplied by the host; nothing in this class changes
     * it.
     */
    private var page: Int = 1

    /**
     * startDate and endDate hold the default range with slashes stripped; the new* fields hold
     * picker values, and the show* fields hold their display strings.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var newStartDate: String? = null
    private var newEndDate: String? = null
    private var showStartDate: String? = null
    private var showEndDate: String? = null

    /**
     * Set by the date picker callbacks and never cleared here, so once both dates are picked the
     * submit button stays enabled.
     */
    private var startDateSelected = false
    private var endDateSelected = false
    private var dateLimit = DateLimit()

    private val binding by viewBinding {
        TransportationFragmentCardEv2EwalletHistoryBinding.bind(it)
    }

    /**
     * Assigned in onAttach, which runs before onViewCreated, so click and query callbacks can use
     * it.
     */
    private lateinit var listener: Ev2CardDetailListener
    private lateinit var walletHistoryAdapter: Ev2EWalletHistoryAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(i18n)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throwing here means the fragment can only live in a host that implements the listener.
        listener = if (context is Ev2CardDetailListener) {
            context
        } else {
            throw Exception("context not instance of Ev2CardDetailListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
    }

    /**
     * Puts the picked display dates on the label, then resets presenter paging before querying, so
     * the new range starts from the first page; startDate and endDate keep the defaults.
     */
    private fun changeDate() {
        binding.tvCardHistoryDate.text = getString(
            R.string.transportation_common_text_concatenate_dash,
            showStartDate,
            showEndDate
        )
        presenter.resetPagination()
        presenter.rpcEwalletHistoryQuery(cardMfgNo, newStartDate, newEndDate)
    }

    private fun checkIsEnabled() {
        binding.btnHistorySearchSubmit.isEnabled = startDateSelected && endDateSelected
    }

    private fun initData() {
        initDate()
        initWalletHistory()
    }

    /**
     * Sets the label while the default dates still contain slashes, then strips them, so the user
     * sees slashes but queries and the picker get digits only.
     */
    private fun initDate() {
        val currentDate = DatePickerUtil.getCurrentDate()
        endDate = currentDate.endDate
        startDate = currentDate.startDate
        binding.tvCardHistoryDate.text = getString(
            R.string.transportation_common_text_concatenate_dash,
            startDate,
            endDate
        )
        // The !! assumes DatePickerUtil.getCurrentDate never returns null dates.
        endDate = endDate!!.replace("/", "")
        startDate = startDate!!.replace("/", "")
    }

    private fun initI18n() {
        binding.apply {
            tvTransactionHistoryDesc.text = i18n.historySearchTitle
            dropdownHistoryEndDate.setHintText(i18n.historySearchEndDate)
            dropdownHistoryStartDate.setHintText(i18n.historySearchStartDate)
            btnHistorySearchSubmit.text = i18n.historySearchSubmitButton
            tvNoRecentTransaction.text = i18n.noRecentTransactionsText
        }
    }

    /**
     * Toggles the filter panel from its current visibility: a visible panel is hidden and shows
     * the expand arrow, and a hidden panel is shown with the close icon.
     */
    private fun initSearch() {
        val isVisible = binding.groupCardFilter.visibility == View.VISIBLE
        val visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.apply {
            groupCardFilter.visibility = visibility
            ivCloseButton.visibility = visibility
            ivDownArrowExpand.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // only track when the filter is being expanded, not when it collapses
        if (isVisible.not()) {
            listener.provideTracker().onDateRangeBtnClick()
        }
    }

    private fun initView() {
        // Skips all view setup if the fragment is no longer attached.
        context ?: return

        initI18n()
        setClickListener()

        binding.btnHistorySearchSubmit.isEnabled = false

        // Inside run, layoutManager names the RecyclerView property; the inner apply also stores
        // the same instance in the fragment field the scroll listener reads.
        binding.rvCardDetailEwallet.run {
            adapter = Ev2EWalletHistoryAdapter(requireContext(), i18n).apply {
                setOnItemClickListener(this@Ev2EWalletHistoryFragment)
                walletHistoryAdapter = this
            }
            layoutManager = LinearLayoutManager(requireContext()).apply {
                this@Ev2EWalletHistoryFragment.layoutManager = this
            }
            isNestedScrollingEnabled = false
        }

        // History supplied by the host is shown directly without a query; a null or empty list
        // falls through to querying the default range.
        if (!cardTxnHistory.isNullOrEmpty()) {
            walletHistoryAdapter.updateItemsData(page, cardTxnHistory!!)
            binding.apply {
                llCardDetailCard.visibility = View.VISIBLE
                llCardDetailEmpty.visibility = View.GONE
            }
        } else {
            queryWalletHistory(startDate, endDate)
        }

        binding.rvCardDetailEwallet.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event while the last row is fully visible, so loadMore
                // can be called several times; it gets the next-page flag and both date pairs to
                // decide what to fetch.
                val lastFullyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastFullyVisibleItemPosition == walletHistoryAdapter.itemCount - 1) {
                    presenter.loadMore(
                        listHasNextPage ?: false,
                        CurrentDate(endDate, startDate, newEndDate, newStartDate)
                    )
                }
            }
        })
    }

    private fun initWalletHistory() {
        cardMfgNo = arguments?.getString(EXTRA_CARD_ID)
        cardName = arguments?.getString(EXTRA_CARD_NAME)
        // The safe cast yields null if the key is missing or holds another type, and that null
        // leads to a fresh query in initView.
        cardTxnHistory =
            arguments?.getSerializable(EXTRA_CARD_TXN_HISTORY) as? ArrayList<CardHistory>
        listHasNextPage = arguments?.getBoolean(EXTRA_HAS_NEXT_PAGE, false)
    }

    private fun setClickListener() {
        binding.apply {
            rlExpandButton.setOnClickListener(this@Ev2EWalletHistoryFragment)
            dropdownHistoryEndDate.setOnClickListener(this@Ev2EWalletHistoryFragment)
            dropdownHistoryStartDate.setOnClickListener(this@Ev2EWalletHistoryFragment)
            btnHistorySearchSubmit.setOnClickListener(this@Ev2EWalletHistoryFragment)
            viewCardHistorySearch.setOnClickListener(this@Ev2EWalletHistoryFragment)
        }
    }

    /**
     * Flag 0 edits the start date and any other value edits the end date. For example,
     * showDatePickerDialog(0) stores the picked value in newStartDate and its display text on the
     * start dropdown. The limits are recomputed from all four dates each time a picker opens.
     */
    private fun showDatePickerDialog(dateFlag: Int) {
        val date = CurrentDate(endDate, startDate, newEndDate, newStartDate)
        dateLimit = DatePickerUtil.getDateLimit(date)
        val title = i18n.datePickerTitle
        DatePickerUtil.showDatePickerDialog(
            requireContext(),
            DatePickerUtil.dateRangeController(dateLimit, dateFlag),
            title
        ) { selectDisplayDate, nowDate ->
            if (dateFlag == 0) {
                newStartDate = nowDate
                showStartDate = selectDisplayDate
                binding.dropdownHistoryStartDate.setText(selectDisplayDate)
                startDateSelected = true
            } else {
                newEndDate = nowDate
                showEndDate = selectDisplayDate
                binding.dropdownHistoryEndDate.setText(selectDisplayDate)
                endDateSelected = true
            }
            checkIsEnabled()
        }
    }

    override fun addLoadMore() {
        walletHistoryAdapter.addLoadMore()
    }

    /**
     * Called by the presenter with the page number so the adapter can fill or extend its rows.
     */
    override fun updateList(page: Int, result: ArrayList<CardHistory>) {
        walletHistoryAdapter.updateItemsData(page, result)
    }

    override fun onWalletHistoryQuerySuccess() {
        binding.apply {
            llCardDetailCard.visibility = View.VISIBLE
            llCardDetailEmpty.visibility = View.GONE
        }
    }

    /**
     * The toast shows on every failure, but the empty layout replaces the list only on page 1, so
     * a failed later page keeps the rows already loaded.
     */
    override fun onWalletHistoryQueryFailure(page: Int, cause: String?) {
        listener.showErrorToast(cause)
        if (page == 1) {
            showEmptyList()
        }
    }

    override fun removeLoadMore() {
        walletHistoryAdapter.removeLoadMore()
    }

    /**
     * Uses the card id from arguments; a null id is passed through to the presenter unchanged.
     */
    override fun queryWalletHistory(startDate: String?, endDate: String?) {
        presenter.rpcEwalletHistoryQuery(cardMfgNo, startDate, endDate)
    }

    override fun showEmptyList() {
        binding.apply {
            llCardDetailCard.visibility = View.GONE
            llCardDetailEmpty.visibility = View.VISIBLE
        }
    }

    override fun onLimit() {
        listener.showRateLimitFullScreen()
    }

    /**
     * Submit queries again only when both display dates are set, and it always toggles the panel,
     * which collapses it after a search.
     */
    override fun onClick(v: View?) {
        binding.apply {
            when (v) {
                this.rlExpandButton -> {
                    initSearch()
                }
                this.btnHistorySearchSubmit -> {
                    if (!showStartDate.isNullOrEmpty() && !showEndDate.isNullOrEmpty()) {
                        changeDate()
                    }
                    initSearch()
                }
                this.dropdownHistoryEndDate -> {
                    showDatePickerDialog(1)
                }
                this.dropdownHistoryStartDate -> {
                    showDatePickerDialog(0)
                }
            }
        }
    }

    /**
     * Opens the detail screen for the tapped adapter item with this card's name and id; it returns
     * early if the fragment is detached.
     */
    override fun onItemClick(view: View, position: Int) {
        context ?: return

        val cardHistory = walletHistoryAdapter.getItem(position)
        startActivity(
            CardHistoryInfoActivity.getStartIntent(
                requireContext(),
                cardHistory,
                cardName,
                cardMfgNo,
                1
            )
        )
    }
}
