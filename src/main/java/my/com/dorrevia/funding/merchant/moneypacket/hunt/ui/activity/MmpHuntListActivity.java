package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlador.uikitsdk.view.list.TngRefreshHeader;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import my.com.dorrevia.common.util.GpsHelperKtKt;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.databinding.FundActivityMerchantMoneyPacketHuntBinding;
import my.com.dorrevia.funding.databinding.FundMmpHeaderNearYouBinding;
import my.com.dorrevia.funding.databinding.FundMmpHuntEndBinding;
import my.com.dorrevia.funding.databinding.FundMmpHuntHeaderStatisticBinding;
import my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error.MmpFundingErrorDialogFactory;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntAdapterI18n;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntI18n;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.i18n.MmpHuntRecyclerI18n;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.tracker.MmpHuntSpmTracker;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.adapter.MmpHuntMerchantNewAdapter;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.fragment.MmpHuntFaqTncDialog;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntUiState;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;

/**
 * Merchant money-packet hunt list, opened by MmpNavigator.navigateToMmpHunt (the mmp/hunt route, once
 * location is on and allowed). It takes the user's place, then lists MmpHuntViewModel's packets near it a
 * page at a time under two headers: what the user has claimed in all (with the "what is it" answer that
 * opens below its question) and "near you" (its skeleton while the first page loads, its empty view when
 * nothing is near). The footer ends a list whose last page came. Pull to refresh asks again from page one,
 * pulling up asks for the next page; the title's right button opens the FAQ and terms sheet.
 */
@AndroidEntryPoint
public class MmpHuntListActivity extends Hilt_MmpHuntListActivity {

    FundActivityMerchantMoneyPacketHuntBinding binding;

    MmpHuntViewModel viewModel;

    private FundMmpHuntHeaderStatisticBinding statsHeader;

    private FundMmpHeaderNearYouBinding nearYouHeader;

    private FundMmpHuntEndBinding listEnd;

    private MmpHuntMerchantNewAdapter adapter;

    private final MmpHuntSpmTracker tracker = new MmpHuntSpmTracker(this);

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MmpHuntListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMerchantMoneyPacketHuntBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getPageTrackerObserver().add(tracker);
        viewModel = new ViewModelProvider(this).get(MmpHuntViewModel.class);

        binding.ctvTitleLayout.setTitleVisible(MmpHuntI18n.INSTANCE.getHuntTitle(), R.drawable.kit_ic_help_grey_24dp);
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        binding.ctvTitleLayout.setOnRightClick(v ->
                new MmpHuntFaqTncDialog().show(getSupportFragmentManager(), MmpHuntFaqTncDialog.class.getSimpleName()));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        statsHeader = FundMmpHuntHeaderStatisticBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        statsHeader.ftvMmpHuntHeaderTitle.setText(MmpHuntI18n.INSTANCE.getStatsTitle());
        statsHeader.ftvMmpHuntHeaderQuestion.setText(MmpHuntI18n.INSTANCE.getStatsDescQuestion());
        statsHeader.ftvMmpHuntHeaderAnswer.setText(MmpHuntI18n.INSTANCE.getStatsDescAnswer());
        statsHeader.clMmpHuntHeaderAnswer.setVisibility(View.GONE);
        statsHeader.llHuntHeaderQuestion.setOnClickListener(v -> {
            boolean open = statsHeader.clMmpHuntHeaderAnswer.getVisibility() != View.VISIBLE;
            statsHeader.clMmpHuntHeaderAnswer.setVisibility(open ? View.VISIBLE : View.GONE);
            statsHeader.ivHuntHeaderQuestionArrow.setRotation(open ? 180f : 0f);
            if (open) {
                tracker.trackHuntNow();
            }
        });
        nearYouHeader = FundMmpHeaderNearYouBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        nearYouHeader.ftvMmpNearYou.setText(MmpHuntI18n.INSTANCE.getMmpNearYou());
        nearYouHeader.emptyListView.ftvMmpEmptyTitle.setText(MmpHuntI18n.INSTANCE.getMmpHuntEmptyTitle());
        nearYouHeader.emptyListView.ftvMmpEmptyBody.setText(MmpHuntI18n.INSTANCE.getMmpHuntEmptyBody());
        nearYouHeader.mmpSkeleton.getRoot().setVisibility(View.GONE);
        listEnd = FundMmpHuntEndBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        listEnd.ftvHuntMmpListEnd.setText(MmpHuntI18n.INSTANCE.getMmpHuntListEnd());

        // The hunted packet's own page is in no file: a row shows the packet and leads nowhere.
        adapter = new MmpHuntMerchantNewAdapter(item -> Unit.INSTANCE, new MmpHuntAdapterI18n());
        adapter.addHeaderView(statsHeader.getRoot());
        adapter.addHeaderView(nearYouHeader.getRoot());
        binding.recyclerView.setAdapter(adapter);

        TngRefreshHeader refreshHeader = new TngRefreshHeader(this);
        refreshHeader.setI18n(new MmpHuntRecyclerI18n());
        binding.smartRefreshLayout.setRefreshHeader(refreshHeader);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(layout -> refresh());
        binding.smartRefreshLayout.setOnLoadMoreListener(layout -> viewModel.queryMmpHuntMerchant(true));

        // Each emission is one page: the first replaces the rows (the view model cleared its list), later ones append.
        viewModel.getMmpHuntMerchantList().observe(this, page -> {
            if (page == null) {
                return;
            }
            if (adapter.getData().isEmpty()) {
                adapter.setList(new ArrayList<>(viewModel.getMerchantHuntList()));
            } else if (viewModel.getMerchantHuntList().size() == page.size()) {
                adapter.setList(page);
            } else {
                adapter.addData(page);
            }
        });
        viewModel.getMmpHuntUiState().observe(this, this::render);
        // A failed first page shows the MMP error dialog; its retry loads the list again.
        viewModel.getErrorCodeLiveData().observe(this, errorCode -> {
            if (errorCode != null) {
                new MmpFundingErrorDialogFactory().showErrorDialog(errorCode, this, false, () -> {
                    refresh();
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, false);
            }
        });

        if (viewModel.isLocationAvailable()) {
            viewModel.updateUiState(null);
        } else {
            viewModel.updateUiState(new MmpHuntUiState());
            locate();
        }
    }

    /** The user's place first (the list is of packets near it); without one the page says so and shows nothing. */
    private void locate() {
        GpsHelperKtKt.queryLocation((latitude, longitude) -> {
            if (GpsHelperKtKt.isLocationAvailable(longitude, latitude)) {
                viewModel.setLocation(longitude, latitude);
                refresh();
            } else {
                showToast(MmpHuntI18n.INSTANCE.getMmpHuntFailToRetrieveLocation());
                viewModel.updateUiState(new MmpHuntUiState(null, false, false, false, true, true));
            }
            return Unit.INSTANCE;
        });
    }

    private void refresh() {
        if (viewModel.isLocationAvailable()) {
            viewModel.onRefresh();
        } else {
            binding.smartRefreshLayout.finishRefresh();
            locate();
        }
    }

    private void render(MmpHuntUiState state) {
        String amount = state.getStatsAmount();
        statsHeader.shimmerStatsLoading.setVisibility(amount == null ? View.VISIBLE : View.GONE);
        statsHeader.ftvStatisticMoneyView.setVisibility(amount == null ? View.INVISIBLE : View.VISIBLE);
        if (amount != null) {
            statsHeader.ftvStatisticMoneyView.setText(getString(my.com.dorrevia.common.R.string.rm_no_space_param, amount));
        }
        boolean loading = !state.isMmpHuntMerchantListLoaded() && state.getShowMerchantListLazyLoading();
        nearYouHeader.mmpSkeletonNew.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
        nearYouHeader.emptyListView.getRoot().setVisibility(state.isMmpHuntListEmpty() ? View.VISIBLE : View.GONE);
        if (state.isMmpHuntMerchantListLoaded()) {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
        }
        binding.smartRefreshLayout.setEnableLoadMore(state.getEnableLoadMore());
        // The end row changes only when it is to show or go: the adapter's footer is one view, and
        // removing and adding it again in one pass makes the next layout recycle it while attached.
        boolean showEnd = state.getShowRecyclerEndIndicator() && !state.isMmpHuntListEmpty();
        if (showEnd && !adapter.hasFooterLayout()) {
            adapter.addFooterView(listEnd.getRoot());
        } else if (!showEnd && adapter.hasFooterLayout()) {
            adapter.removeAllFooterView();
        }
    }
}
