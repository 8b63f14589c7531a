/*
 * Shows one merchant money packet and its actions. onCreate wires every observer and click handler
 * first, and only then starts the first detail query, so no answer arrives before its observer
 * exists. The view model holds the packet info and all loaded state. The page reacts to its
 * results (detail, share info, loading, API error, cancel status) and sends user actions back to
 * it as calls. Cancelling goes out through a dialog and comes back as a fragment result, which
 * triggers cancelMmp and, on success, a fresh detail query.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import static my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpDetailCancelDialogKt.POSITIVE_CANCEL_DIALOG_CTA;
import static my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpDetailCancelDialogKt.REQUEST_CANCEL_DIALOG_CTA;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import my.com.dorrevia.common.model.MmpDetailInfo;
import my.com.dorrevia.common.model.MoneyView;
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;
import my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error.MmpFundingErrorDialogFactory;
import my.com.dorrevia.funding.merchant.moneypacket.detail.tracker.MmpDetailSpmTracker;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailBinding;
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n;
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter.MmpDetailRankAdapter;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpDetailCancelDialog;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.share.MerchantMoneyPacketShareDialog;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;

/**
 * Detail of a merchant money packet, opened by MmpNavigator.navigateToMmpDetail; MmpDetailViewModel
 * reads the info under MMP_DETAIL. The header shows the claimed and total amounts, the list the first
 * MAX_RESULT claimants ("see all" opens the leader board). The cancel button asks with
 * MmpDetailCancelDialog; its yes cancels the packet, and the page then reloads it. "Get receipt"
 * opens the packet's receipt. The share icon asks for the packet's share details and shows them as a
 * poster in MerchantMoneyPacketShareDialog, to share or download. A failed query or cancel shows the
 * MMP error dialog, whose retry runs it again.
 */
@AndroidEntryPoint
public class MmpDetailActivity extends Hilt_MmpDetailActivity {

    @Inject
    MmpSp mmpSp;

    FundActivityMmpDetailBinding binding;

    MmpDetailViewModel viewModel;

    private static final String SHARE_DIALOG_TAG = "MerchantMoneyPacketShareDialog";

    /**
     * The packet info travels in the intent under MMP_DETAIL, which is where the view model reads
     * it.
     */
    public static Intent getStartIntent(Context context, MmpDetailInfo mmpDetailInfo) {
        return new Intent(context, MmpDetailActivity.class).putExtra(MmpDetailActivityKt.MMP_DETAIL, mmpDetailInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        // Kept in a field because onNewIntent also forwards new intents to it.
        viewModel = new ViewModelProvider(this).get(MmpDetailViewModel.class);

        MmpDetailI18n i18n = new MmpDetailI18n();
        MmpDetailSpmTracker tracker = new MmpDetailSpmTracker(this);
        binding.ctvTitleLayout.setTitleVisible(i18n.getMmpDetailTitle());
        binding.mmpDetailHeader.tvClaimedTips.setText(i18n.getMmpDetailClaimedAmount());
        binding.mmpDetailHeader.tvTotalTips.setText(i18n.getMmpDetailTotalAmount());
        binding.btGetReceipt.setText(i18n.getMmpDetailReceipt());
        binding.btCancelMmp.setText(i18n.getMmpDetailCancel());
        MmpDetailRankAdapter adapter = new MmpDetailRankAdapter(i18n);
        binding.rvMmpDetailLeaderboard.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMmpDetailLeaderboard.setAdapter(adapter);
        // Every result rewrites the header and the list. With N receivers, the list shows the
        // first min(N, MAX_RESULT) of them, and "see all" appears only when N is greater than
        // MAX_RESULT. A null receiver list is treated as empty, which leaves the list blank and
        // "see all" hidden.
        viewModel.getMmpDetailResultLiveData().observe(this, result -> {
            binding.mmpDetailHeader.tvClaimed.setText(i18n.getMmpDetailAmount(cents(result.getClaimedAmount())));
            binding.mmpDetailHeader.tvTotal.setText(i18n.getMmpDetailAmount(cents(result.getTotalAmount())));
            binding.mmpDetailHeader.tvListTitle.setText(i18n.getMmpDetailLeaderboardTitle(result.getClaimedQuantity() + "/" + result.getTotalQuantity()));
            List<MmpDetailResult.MmpReceiver> receivers = result.getReceiverList() == null
                    ? new ArrayList<>() : result.getReceiverList();
            // subList is a view on the result's list, so the page is copied into a new ArrayList
            // that the adapter owns.
            adapter.setList(new ArrayList<>(receivers.subList(0, Math.min(receivers.size(), MmpDetailActivityKt.MAX_RESULT))));
            binding.mmpDetailHeader.tvSeeAll.setVisibility(receivers.size() > MmpDetailActivityKt.MAX_RESULT ? android.view.View.VISIBLE : android.view.View.GONE);
        });
        binding.mmpDetailHeader.tvSeeAll.setText(i18n.getMmpDetailLeaderboardCta());
        binding.mmpDetailHeader.tvSeeAll.setOnClickListener(v -> {
            tracker.trackSeeAll();
            startActivity(MmpDetailLeaderboardActivity.getStartIntent(this, viewModel.getDetailInfo()));
        });
        binding.btGetReceipt.setOnClickListener(v -> {
            tracker.trackReceipt();
            startActivity(MmpDetailReceiptActivity.getStartIntent(this, viewModel.getDetailInfo()));
        });
        binding.mmpDetailHeader.imageShare.setOnClickListener(v -> {
            tracker.trackSharePoster();
            viewModel.queryMmpShareDetail();
        });
        viewModel.getShareInfo().observe(this, info -> {
            // A page made again gets the view model's last answer too, beside the poster its fragment
            // manager brought back: that one stays the only one.
            if (getSupportFragmentManager().findFragmentByTag(SHARE_DIALOG_TAG) != null) {
                return;
            }
            // Null merchant or user types are sent to the tracker as empty strings.
            tracker.trackSharePosterExpose(java.util.Objects.toString(viewModel.getDetailInfo().getMerchantType(), ""),
                    java.util.Objects.toString(viewModel.getDetailInfo().getUserType(), ""));
            new MerchantMoneyPacketShareDialog().show(getSupportFragmentManager(), SHARE_DIALOG_TAG);
        });
        viewModel.getShowLoadingLiveData().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Retry runs the failed call again through its retry function. Dismissing the dialog
        // closes this page only when the error is marked dismissScreen.
        viewModel.getApiError().observe(this, error -> new MmpFundingErrorDialogFactory().showErrorDialog(
                java.util.Objects.toString(error.getErrorCode(), ""), this, error.getFullScreen(),
                () -> {
                    error.getRetryFunc().invoke();
                    return Unit.INSTANCE;
                },
                () -> {
                    if (error.getDismissScreen()) {
                        finish();
                    }
                    return Unit.INSTANCE;
                }, true));
        // The dialog is shown under REQUEST_CANCEL_DIALOG_CTA, the same key the result listener
        // below waits on.
        binding.btCancelMmp.setOnClickListener(v -> MmpDetailCancelDialog.Companion.newInstance(
                java.util.Objects.toString(viewModel.getDetailInfo().getMerchantType(), ""),
                java.util.Objects.toString(viewModel.getDetailInfo().getUserType(), ""))
                .show(getSupportFragmentManager(), REQUEST_CANCEL_DIALOG_CTA));
        // Bound to this activity's lifecycle, so the dialog's answer is delivered here. Only a
        // true POSITIVE_CANCEL_DIALOG_CTA flag cancels the packet.
        getSupportFragmentManager().setFragmentResultListener(REQUEST_CANCEL_DIALOG_CTA, this, (key, result) -> {
            if (result.getBoolean(POSITIVE_CANCEL_DIALOG_CTA)) {
                viewModel.cancelMmp();
            }
        });
        // A successful cancel reloads the detail so the page shows the new state. A false status
        // changes nothing here.
        viewModel.getCancelStatusLiveData().observe(this, cancelled -> {
            if (cancelled) {
                viewModel.queryMoneyPacketDetails();
            }
        });
        // Runs last so that all of the observers above are already in place.
        viewModel.queryMoneyPacketDetails();
    }

    /**
     * A missing amount is passed on as null cents rather than zero.
     */
    private static Long cents(MoneyView money) {
        return money == null ? null : money.getCent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, and the view model is given
        // the same intent.
        setIntent(intent);
        viewModel.onNewIntent(intent);
    }
}
