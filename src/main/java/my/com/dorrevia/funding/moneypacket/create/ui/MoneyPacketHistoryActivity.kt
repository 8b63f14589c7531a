/*
 * onCreate wires the title, the date picker, the list and the item clicks to
 * MoneyPacketHistoryViewModel, then asks for the first page. After that, the view model's uiState
 * alone fills the list. Submitting a date range only hands it to the view model. Load-more calls
 * go straight to the view model too, and their pages come back through the same uiState.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import my.com.dorrevia.common.view.DatePickerView
import my.com.dorrevia.funding.databinding.FundActivityMoneyPacketHistoryBinding
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.MoneyPacketHistoryAdapter
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.MoneyPacketMainPageI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel
import my.com.dorrevia.funding.moneypacket.receive.ui.startReceiveMoneyPacketDetailActivity

/**
 * Money-packet transaction history, opened from MoneyPacketMainFragment's "see all" and the
 * money-packet deep link's history path: MoneyPacketHistoryViewModel's packets sent and received in
 * the date range picked, a page at a time; a packet opens its detail as on the main page.
 */
@AndroidEntryPoint
class MoneyPacketHistoryActivity : Hilt_MoneyPacketHistoryActivity<MoneyPacketParticipantInfo>() {

    lateinit var binding: FundActivityMoneyPacketHistoryBinding

    private val viewModel: MoneyPacketHistoryViewModel by viewModels()

    /**
     * Built with the activity, so it exists before onCreate attaches it and registers load-more on
     * it.
     */
    private val adapter = MoneyPacketHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityMoneyPacketHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(MoneyPacketMainPageI18n().historyLabel)
        binding.titleView.setOnLeftClick { finish() }
        // The picker opens on the view model's current range and is bounded by its limit range.
        binding.datePicker.setup(viewModel.currentDateRange, viewModel.limitDateRange, this)
        binding.datePicker.onSubmitClickListener = object : DatePickerView.OnSubmitClickListener {
            override fun onSubmitClick(selectRange: ClosedRange<Calendar>) {
                // Only the view model's range is set here. The activity requests no reload itself,
                // so refetching for a new range rests on the view model.
                viewModel.currentDateRange = selectRange
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        // The clicked entry's isCreate flag picks the screen: the sender's detail, with the info
        // wrapped in its args, or the receiver's detail, with the info as is.
        adapter.setOnItemClickListener { _, _, position ->
            val info = adapter.getItem(position)
            if (info.isCreate) {
                SendMoneyPacketDetailActivity.startSendMoneyPacketDetailActivity(
                    this, SendMoneyPacketDetailActivityArgs(moneyPacketParticipantInfo = info))
            } else {
                startReceiveMoneyPacketDetailActivity(this, info)
            }
        }
        // A null page counts as empty. On a refresh that clears the list, and on a load-more it
        // appends nothing. hasMore then either re-arms load-more or ends paging.
        viewModel.uiState.observe(this) { state ->
            val items = state.items.orEmpty()
            if (state.isRefresh) adapter.setList(items) else adapter.addData(items)
            if (state.hasMore) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
        }
        // Requests the first page for the current range.
        viewModel.refresh()
    }
}
