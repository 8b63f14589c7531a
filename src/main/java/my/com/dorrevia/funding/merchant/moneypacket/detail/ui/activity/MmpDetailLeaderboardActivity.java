/*
 * Builds the leaderboard screen in onCreate and leaves all loading and paging state to
 * MmpDetailLeaderboardViewModel. Pulling down calls onRefresh and pulling up calls
 * queryMmpDetailLeaderboard(true). Three LiveData streams come back: receiver pages, a UI state
 * with the count and whether more pages exist, and error codes. Each page rebuilds the list from
 * the view model's whole receiver list, so the activity keeps no rows of its own.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import my.com.dorrevia.common.model.MmpDetailInfo;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailLeaderboardBinding;
import my.com.dorrevia.funding.databinding.FundLayoutMmpLeaderboardTitleBinding;
import my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error.MmpFundingErrorDialogFactory;
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter.MmpDetailRankAdapter;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel;

/**
 * Leader board of a merchant money packet, opened by the detail page's "see all";
 * MmpDetailLeaderboardViewModel reads the packet's info under MMP_DETAIL_LEADERBOARD. Every claim,
 * ranked, a page at a time (pull to refresh, scroll for more), under the claimed count; a failed
 * first page shows the MMP error dialog, whose retry loads it again.
 */
@AndroidEntryPoint
public class MmpDetailLeaderboardActivity extends Hilt_MmpDetailLeaderboardActivity {

    FundActivityMmpDetailLeaderboardBinding binding;

    private MmpDetailLeaderboardViewModel viewModel;

    /**
     * The activity never reads this extra itself; the view model takes it under the same key, so
     * callers should open the page through this intent.
     */
    public static Intent getStartIntent(Context context, MmpDetailInfo mmpDetailInfo) {
        return new Intent(context, MmpDetailLeaderboardActivity.class)
                .putExtra(MmpDetailLeaderboardActivityKt.MMP_DETAIL_LEADERBOARD, mmpDetailInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        // Activity-scoped, so the view model outlives a rotation, yet onCreate still ends in
        // onRefresh, so a recreated page asks for the first page again.
        viewModel = new ViewModelProvider(this).get(MmpDetailLeaderboardViewModel.class);

        MmpDetailI18n i18n = new MmpDetailI18n();
        binding.ctvTitleLayout.setTitleVisible(i18n.getMmpDetailLeaderboardTitleText());
        FundLayoutMmpLeaderboardTitleBinding title = FundLayoutMmpLeaderboardTitleBinding.inflate(getLayoutInflater());
        MmpDetailRankAdapter adapter = new MmpDetailRankAdapter(i18n);
        // Added before any rows, the header holds position 0, which is where the scroll-to-top
        // button lands.
        adapter.addHeaderView(title.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefreshLayout.setOnRefreshListener(layout -> viewModel.onRefresh());
        binding.smartRefreshLayout.setOnLoadMoreListener(layout -> viewModel.queryMmpDetailLeaderboard(true));
        binding.ivScrollToTop.setOnClickListener(v -> binding.recyclerView.scrollToPosition(0));

        // The page itself is ignored: the adapter gets a copy of every receiver loaded so far, so
        // after page two it shows pages one and two, and later appends in the view model leave the
        // adapter's list alone.
        viewModel.getReceiverListLiveData().observe(this, page -> adapter.setList(new ArrayList<>(viewModel.getPacketReceiverList())));
        // The header count updates on every state, loading included. While loading, the refresh
        // and load-more indicators keep running; otherwise both stop and pulling up stays allowed
        // only while the state says more pages remain.
        viewModel.getLeaderboardUiState().observe(this, state -> {
            title.ftvLeaderboard.setText(i18n.getMmpDetailLeaderboardTitle(state.getLeaderboardQuantity()));
            if (state.getShowLoading()) {
                return;
            }
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            binding.smartRefreshLayout.setEnableLoadMore(state.getEnableLoadMore());
        });
        // Stops the pull-to-refresh indicator before the dialog; the dialog's retry reloads from
        // the first page and its other callback does nothing.
        viewModel.getErrorCodeLiveData().observe(this, errorCode -> {
            binding.smartRefreshLayout.finishRefresh();
            new MmpFundingErrorDialogFactory().showErrorDialog(errorCode, this, false,
                    () -> {
                        viewModel.onRefresh();
                        return Unit.INSTANCE;
                    },
                    () -> Unit.INSTANCE, true);
        });
        viewModel.onRefresh();
    }
}
