/*
 * Shows the transaction history of one card, identified by the manufacturing number stored in the
 * fragment arguments. On view creation it sets up a non-scrolling list and localised labels, then
 * asks the presenter to run the history query. The presenter's callbacks decide which container is
 * shown: the list on success, or the empty container on failure or no data. The host activity must
 * implement Ev2CardDetailListener, which handles error toasts and the rate-limit screen, and
 * tapping a row opens the detail activity for that entry.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.card

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryResult
import my.com.dorrevia.transportation.card.ui.detail.ev2.Ev2CardDetailListener
import my.com.dorrevia.transportation.card.ui.detail.history.CardHistoryInfoActivity
import my.com.dorrevia.transportation.databinding.TransportationFragmentCardEv2HistoryBinding

class Ev2CardHistoryFragment : BaseFragment(R.layout.transportation_fragment_card_ev2_history), Ev2CardHistoryContract.View, OnItemClickListener {
	/**
	 * Backing list kept across queries; onCardHistoryQuerySuccess clears it before refilling, so a
	 * repeated result replaces the rows instead of appending to them.
	 */
	private val cardHistory = ArrayList<CardHistory>()

	private val binding by viewBinding(TransportationFragmentCardEv2HistoryBinding::bind)
	private val i18n by lazy { Ev2CardHistoryI18n() }
	private lateinit var listener: Ev2CardDetailListener
	private lateinit var cardHistoryAdapter: Ev2CardHistoryAdapter
	private val presenter: Ev2CardHistoryContract.Presenter by lazy { providePresenter(Ev2CardHistoryPresenter()) }

	/**
	 * Read from the arguments in initData and passed unchanged to both the query and the detail
	 * screen; it is null when newInstance received null.
	 */
	private var cardMfgNo: String? = null

	private fun initData() {
		cardMfgNo = arguments?.getString(EXTRA_CARD_MFG_NO)
		presenter.rpcCardHistoryQuery(cardMfgNo)
	}

	private fun initView() {
		binding.rvCardDetailCard.apply {
			// The adapter is captured here because onCardHistoryQuerySuccess and onItemClick use
			// it, so neither may run before initView.
			adapter = Ev2CardHistoryAdapter().also { cardHistoryAdapter = it }
			cardHistoryAdapter.setOnItemClickListener(this@Ev2CardHistoryFragment)
			setNestedScrollingEnabled(false)
			// The list sits inside a scrolling parent, so it never scrolls on its own
			layoutManager = object : LinearLayoutManager(requireContext()) {
				override fun canScrollVertically(): Boolean {
					return false
				}
			}
		}
		with(i18n) {
			setNoRecentTransactionsText(binding.tvNoRecentTransaction)
			setLatestTransactionsText(binding.tvLatestTransactions)
			setUpTo5TransactionsText(binding.tvCardDetailsUpTo)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The listener is set here, before any presenter callback can use it; a host that does not
		// implement the interface makes attach fail with an exception.
		if (context is Ev2CardDetailListener) {
			listener = context
		} else {
			throw Exception("context not instance of Ev2CardDetailListener")
		}
	}

	override fun onCardHistoryQueryFailure(cause: String?) {
		listener.showErrorToast(cause)
		// The cause may be null and is passed to the toast as it is; the list is then hidden in
		// favour of the empty state.
		showEmptyList()
	}

	override fun onCardHistoryQuerySuccess(result: CardHistoryQueryResult) {
		cardHistory.clear()
		// The presenter only calls this when transactions is non-null and non-empty, so the
		// non-null assertion holds on that path.
		cardHistory.addAll(result.transactions!!)
		cardHistoryAdapter.updateData(cardHistory)
		binding.llCardDetailCard.visibility = View.VISIBLE
		binding.llCardDetailEmpty.visibility = View.GONE
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered in onCreate so the observer is attached before initView uses it to set the
		// labels.
		lifecycle.addObserver(i18n)
	}

	override fun onItemClick(view: View, position: Int) {
		// The context is null once the fragment is detached, and requireContext below would throw.
		if (context == null) return
		val item = cardHistoryAdapter.getItem(position)
		startActivity(CardHistoryInfoActivity.getStartIntent(requireContext(), item, cardMfgNo = cardMfgNo, type = 0))
	}

	override fun onLimit() {
		listener.showRateLimitFullScreen()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// initView runs before initData so the adapter and bindings exist before the query's
		// callbacks can reach them.
		initView()
		initData()
	}

	override fun showEmptyList() {
		binding.llCardDetailCard.visibility = View.GONE
		binding.llCardDetailEmpty.visibility = View.VISIBLE
	}

	companion object {
		private const val EXTRA_CARD_MFG_NO = "cardMfgNo"

		/**
		 * The number goes into the arguments so it is restored with the fragment when the system
		 * recreates it.
		 */
		fun newInstance(cardMfgNo: String?): Fragment = Ev2CardHistoryFragment().apply {
			arguments = bundleOf(EXTRA_CARD_MFG_NO to cardMfgNo)
		}
	}
}
