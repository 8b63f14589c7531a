/*
 * onCreate builds one list whose two header views are the podium and the counter. The counter
 * holds a nested list of the user's own rank rows. The view model's first refresh is then
 * requested. From there, three view-model streams drive the screen. uiState replaces the list or
 * appends a page to it. loadingState stops both spinners once loading ends. myRankState fills the
 * own-rank rows. Pull-to-refresh and load-more only call back into the view model, and results
 * arrive through those streams.
 */
package my.com.dorrevia.funding.moneypacket.common.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityMoneyPacketLeaderBoardBinding;
import my.com.dorrevia.funding.databinding.FundHeaderMoneyPacketLeaderBoardCounterBinding;
import my.com.dorrevia.funding.databinding.FundHeaderMoneyPacketLeaderBoardRankingBinding;
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult;
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketLeaderBoardI18n;
import my.com.dorrevia.funding.moneypacket.common.ui.tracker.MoneyPacketLeaderBoardTracker;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.BaseMoneyPacketListViewModel;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.RankedMoneyPacketHistoryAdapter;
import my.com.dorrevia.funding.moneypacket.receive.ui.adapter.MyRankingMoneyPacketAdapter;

/**
 * Leader board of one money packet ("activity_summary_info"), opened from the sender's detail
 * ("see all" in its nav graph) and the receiver's detail: who claimed, a page at a time, with the
 * top three of a random packet, the claimed count and the user's own rank.
 */
@AndroidEntryPoint
public class MoneyPacketLeaderBoardActivity extends Hilt_MoneyPacketLeaderBoardActivity<MoneyPacketDetailResult.ActivityPoolInfo> {

    FundActivityMoneyPacketLeaderBoardBinding binding;

    private MoneyPacketLeaderBoardViewModel viewModel;

    private FundHeaderMoneyPacketLeaderBoardRankingBinding rankingBinding;

    private FundHeaderMoneyPacketLeaderBoardCounterBinding counterBinding;

    private RankedMoneyPacketHistoryAdapter adapter;

    /**
     * A separate adapter for the user's own rank rows, shown in the counter header's nested list
     * rather than among the claims.
     */
    private final MyRankingMoneyPacketAdapter myRankAdapter = new MyRankingMoneyPacketAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMoneyPacketLeaderBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(MoneyPacketLeaderBoardViewModel.class);
        // Read once here. The title and rank texts, the tracker, the item adapter, the podium's
        // visibility and the own-rank title all follow this value and are never updated later.
        boolean isRandom = viewModel.isRandom();
        MoneyPacketLeaderBoardI18n i18n = new MoneyPacketLeaderBoardI18n(isRandom);
        getPageTrackerObserver().add(new MoneyPacketLeaderBoardTracker(viewModel.isCreator(), isRandom, String.valueOf(viewModel.getActivityId())));
        binding.titleView.setTitleVisible(i18n.getTitle());

        adapter = new RankedMoneyPacketHistoryAdapter(isRandom);
        rankingBinding = FundHeaderMoneyPacketLeaderBoardRankingBinding.inflate(getLayoutInflater());
        counterBinding = FundHeaderMoneyPacketLeaderBoardCounterBinding.inflate(getLayoutInflater());
        rankingBinding.tv1st.setText(i18n.getFirstRank());
        rankingBinding.tv2nd.setText(i18n.getSecondRank());
        rankingBinding.tv3rd.setText(i18n.getThirdRank());
        // For an equal packet the podium stays hidden, although showTopThree still fills its names
        // on each refresh.
        rankingBinding.getRoot().setVisibility(isRandom ? View.VISIBLE : View.GONE);
        counterBinding.tvOpened.setText(i18n.getTotalOpened());
        counterBinding.tvMyRankTitle.setText(i18n.getMyRankTitle(isRandom));
        counterBinding.viewMyRank.setLayoutManager(new LinearLayoutManager(this));
        counterBinding.viewMyRank.setAdapter(myRankAdapter);
        // Headers show in the order they are added: podium first, then the counter with its
        // own-rank rows, both above the claims.
        adapter.addHeaderView(rankingBinding.getRoot());
        adapter.addHeaderView(counterBinding.getRoot());
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.loadMore());
        binding.smartRefreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
        binding.ivScrollToTop.setOnClickListener(v -> binding.recyclerView.scrollToPosition(0));

        viewModel.getUiState().observe(this, this::render);
        // A true value is ignored. On false, or on null (Boolean.TRUE.equals(null) is false), both
        // the refresh and load-more indicators are stopped, so neither keeps spinning once loading
        // ends.
        viewModel.getLoadingState().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                return;
            }
            binding.smartRefreshLayout.finishRefresh();
            adapter.getLoadMoreModule().loadMoreComplete();
        });
        viewModel.getMyRankState().observe(this, ranks -> {
            myRankAdapter.setList(ranks);
            // The own-rank title is shown only while there is at least one rank row.
            counterBinding.tvMyRankTitle.setVisibility(ranks.isEmpty() ? View.GONE : View.VISIBLE);
        });
        // First page, delivered through uiState with isRefresh set.
        viewModel.refresh();
    }

    /**
     * A refresh replaces the list and recomputes the counter and podium from that first page. A
     * later page only appends, so the counter and podium keep their refresh values. Example: a
     * refresh with 10 items and hasMore true shows 10 rows with load-more armed. A next page of 4
     * with hasMore false makes 14 rows, and loadMoreEnd ends paging.
     */
    private void render(BaseMoneyPacketListViewModel.UiState<MoneyPacketDetailResult.ActivityPoolInfo> state) {
        List<MoneyPacketDetailResult.ActivityPoolInfo> items = state.getItems();
        if (state.isRefresh()) {
            adapter.setList(items);
            // Claimed over total as plain text, e.g. 3 claimed of 10 packets shows "3/10".
            counterBinding.tvCounter.setText(viewModel.getClaimedPacketCount() + "/" + viewModel.getTotalPacketCount());
            showTopThree(items);
        } else if (items != null) {
            adapter.addData(items);
        }
        if (state.getHasMore()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /** A random packet's first three claims (the list comes ranked) on the podium, by first name. */
    private void showTopThree(List<MoneyPacketDetailResult.ActivityPoolInfo> items) {
        // A null list counts as size 0. With two claims, for example, the third podium name is
        // cleared to null instead of indexing past the end.
        int size = items == null ? 0 : items.size();
        rankingBinding.tv1stUser.setText(size > 0 ? viewModel.subToFirstName(items.get(0).getReceiverName()) : null);
        rankingBinding.tv2ndUser.setText(size > 1 ? viewModel.subToFirstName(items.get(1).getReceiverName()) : null);
        rankingBinding.tv3rdUser.setText(size > 2 ? viewModel.subToFirstName(items.get(2).getReceiverName()) : null);
    }
}
