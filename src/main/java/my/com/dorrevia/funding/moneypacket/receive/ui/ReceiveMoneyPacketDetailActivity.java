/*
 * Wires the page's single RecyclerView so the view model drives it. onCreate builds the header,
 * footer and adapter, then subscribes render to the UI state and onCreateConsult to the
 * create-consult event before calling viewModel.onCreate(). render rewrites every header field and
 * the receiver list from each state. onCreateConsult turns the consult result into a start of the
 * send form or a log entry. Both observers share the page's loading indicator, so whichever runs
 * last decides whether it shows.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.model.CommonState;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.funding.databinding.FundActivityReceiveMoneyPacketDetailBinding;
import my.com.dorrevia.funding.databinding.FundFooterReceiveMoneyPacketDetailBinding;
import my.com.dorrevia.funding.databinding.FundHeaderReceiveMoneyPacketDetailBinding;
import my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketLeaderBoardActivity;
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.RankedMoneyPacketHistoryAdapter;
import my.com.dorrevia.funding.moneypacket.receive.ui.i18n.ReceiveMoneyPacketDetailI18n;
import my.com.dorrevia.funding.moneypacket.receive.ui.tracker.ReceiveMoneyPacketDetailTracker;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel;
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity;

/**
 * Detail of a money packet the user opened, started by startReceiveMoneyPacketDetailActivity
 * either with the participant info or with the sender user id and activity id. A new start of the
 * page hands its intent to the view model, which reloads for it. The header shows the sender, the
 * amount received, the wish and the claimed count; the list the first receivers ("see all" opens
 * the leader board); the footer's button creates the user's own packet.
 */
@AndroidEntryPoint
public class ReceiveMoneyPacketDetailActivity extends Hilt_ReceiveMoneyPacketDetailActivity {

    /**
     * Set in onCreate; render and onCreateConsult only run after that, through observers
     * registered there.
     */
    FundActivityReceiveMoneyPacketDetailBinding binding;

    /**
     * Assigned near the end of onCreate; the footer click lambda reads it only when clicked, so it
     * sees the assigned value even though it is registered earlier.
     */
    ReceiveMoneyPacketDetailViewModel viewModel;

    private FundHeaderReceiveMoneyPacketDetailBinding headerBinding;

    private FundFooterReceiveMoneyPacketDetailBinding footerBinding;

    private final ReceiveMoneyPacketDetailI18n i18n = new ReceiveMoneyPacketDetailI18n();

    private final ReceiveMoneyPacketDetailTracker tracker = new ReceiveMoneyPacketDetailTracker();

    /**
     * One adapter carries the header view, the receiver rows and the footer view, so the whole
     * page scrolls as a single list.
     */
    private final RankedMoneyPacketHistoryAdapter adapter = new RankedMoneyPacketHistoryAdapter(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityReceiveMoneyPacketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
        getPageTrackerObserver().add(tracker);
        headerBinding = FundHeaderReceiveMoneyPacketDetailBinding.inflate(getLayoutInflater());
        footerBinding = FundFooterReceiveMoneyPacketDetailBinding.inflate(getLayoutInflater());
        // Header and footer are inflated without a parent and handed to the adapter before it is
        // set on the RecyclerView.
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.addFooterView(footerBinding.getRoot());
        binding.recyclerView.setAdapter(adapter);
        headerBinding.tvHint.setText(i18n.getHint());
        headerBinding.tvSeeAll.setText(i18n.getSeeAll());
        footerBinding.tvCreateDesc.setText(i18n.getCreateDesc());
        footerBinding.btnContinue.setText(i18n.getContinueButtonText());
        // Both clicks go through onThrottleClick; the footer tracks the click before asking the
        // view model for the create consult, whose result arrives in onCreateConsult.
        ViewUtils.onThrottleClick(headerBinding.tvSeeAll, v -> openLeaderBoard());
        ViewUtils.onThrottleClick(footerBinding.btnContinue, v -> {
            tracker.onFooterCtaClick();
            viewModel.startCreateConsult();
        });
        viewModel = new ViewModelProvider(this).get(ReceiveMoneyPacketDetailViewModel.class);
        viewModel.getUiState().observe(this, this::render);
        viewModel.getCreateConsultEvent().observe(this, this::onCreateConsult);
        // Called last, once both observers are registered.
        viewModel.onCreate();
    }

    private void render(ReceiveMoneyPacketDetailViewModel.UiState state) {
        binding.titleView.setTitleVisible(i18n.getPageTitle(state.getPacketType()));
        // With a null sender name the packet title keeps its previous text instead of being
        // cleared, unlike the fields below, which are set to null text.
        if (state.getSenderName() != null) {
            headerBinding.tvPacketTitle.setText(i18n.getPacketTitle(state.getSenderName(), state.getPacketType()));
        }
        headerBinding.tvAmount.setText(state.getAmount() == null ? null : state.getAmount().queryAmountWithCurrency());
        headerBinding.tvBestWish.setText(state.getBestWish());
        // The counter reads claimed/total, so 3 claimed out of 10 shows "3/10"; a null claimed
        // count blanks it.
        headerBinding.tvCounter.setText(state.getClaimedCount() == null ? null : state.getClaimedCount() + "/" + state.getTotalCount());
        headerBinding.tvListTitle.setText(i18n.getListTitle(state.isRandom()));
        headerBinding.tvSeeAll.setVisibility(state.getHasMore() ? View.VISIBLE : View.GONE);
        // A null isRandom counts as false here, so ranking is on only for an explicit true.
        adapter.setRankEnable(Boolean.TRUE.equals(state.isRandom()));
        adapter.setList(state.getReceiverList());
        if (state.isLoading()) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** "See all" (shown once the detail has loaded more receivers than it lists): the packet's leader board. */
    private void openLeaderBoard() {
        startActivity(new Intent(this, MoneyPacketLeaderBoardActivity.class)
                .putExtra("activity_summary_info", viewModel.getSummaryInfo()));
    }

    /** The footer's create: the send form with the consult's arguments, as the main page's create does. */
    private void onCreateConsult(CommonState<?> state) {
        // Loading shows the indicator and stops; every other state hides it first.
        if (state instanceof CommonState.Loading) {
            showLoading();
            return;
        }
        hideLoading();
        if (state instanceof CommonState.Success) {
            Intent intent = new Intent(this, SendMoneyPacketActivity.class);
            // The success data is cast to Parcelable to fit the extra, so the consult must deliver
            // a Parcelable or the cast throws.
            intent.putExtra("KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS", (Parcelable) ((CommonState.Success<?>) state).getData());
            startActivity(intent);
        } else if (state instanceof CommonState.Failure) {
            // A failure is only logged; any other state just hides the indicator.
            LogUtils.e(((CommonState.Failure) state).getThrowable(), true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so a later getIntent() returns the same new intent the view model
        // receives.
        setIntent(intent);
        viewModel.onNewIntent(intent);
    }
}
