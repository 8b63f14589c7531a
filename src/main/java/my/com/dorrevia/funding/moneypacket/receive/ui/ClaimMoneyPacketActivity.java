/*
 * Shows the sealed packet first, then follows ClaimMoneyPacketViewModel's claim state. A success
 * swaps in the unsealed fragment, built from the result's participant info and the view model's
 * assigned design. A ClaimFailedException that carries a state shows the failure dialog. Closing
 * that dialog finishes the activity. Any other failure leaves the sealed page showing.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import android.os.Bundle;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.model.CommonState;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.databinding.FundActivityReceiveMoneyPacketBinding;
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryResult;
import my.com.dorrevia.funding.moneypacket.receive.ui.popup.ClaimPacketFailedDialogFactory;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailedException;

/**
 * Claim page of a money packet, opened by startClaimMoneyPacketActivity once the pre-claim
 * succeeded; ClaimMoneyPacketViewModel reads its "claim_args" and "sender_name" extras.
 */
@AndroidEntryPoint
public class ClaimMoneyPacketActivity extends Hilt_ClaimMoneyPacketActivity {

    /**
     * Written by startClaimMoneyPacketActivity and read by ClaimMoneyPacketViewModel, so both
     * sides must use these constants.
     */
    static final String EXTRA_CLAIM_ARGS = "claim_args";
    static final String EXTRA_SENDER_NAME = "sender_name";

    /**
     * Filled by field injection through ClaimMoneyPacketInjector, which writes it directly, so it
     * must stay non-private.
     */
    @Inject
    MoneyPacketCampaignManager campaignManager;

    FundActivityReceiveMoneyPacketBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityReceiveMoneyPacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on a fresh start. After recreation the fragment manager restores whichever fragment
        // was showing, and adding here would replace it with the sealed one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flContainer.getId(), new ClaimMoneyPacketSealedFragment()).commit();
        }
        ClaimMoneyPacketViewModel viewModel = new ViewModelProvider(this).get(ClaimMoneyPacketViewModel.class);
        viewModel.getClaimState().observe(this, state -> {
            if (state instanceof CommonState.Success) {
                MoneyPacketClaimQueryResult result = ((CommonState.Success<MoneyPacketClaimQueryResult>) state).getData();
                // replace, not add, so the sealed fragment is removed when the unsealed one comes
                // in.
                getSupportFragmentManager().beginTransaction().replace(binding.flContainer.getId(),
                        ClaimMoneyPacketUnsealedFragment.Companion.newInstance(result.getParticipantInfo(),
                                viewModel.getAssignDesignResult())).commit();
            } else if (state instanceof CommonState.Failure
                    && ((CommonState.Failure) state).getThrowable() instanceof ClaimFailedException) {
                ClaimFailedException failure = (ClaimFailedException) ((CommonState.Failure) state).getThrowable();
                // A failure without a state shows no dialog.
                if (failure.getState() != null) {
                    // The dismiss callback finishes the activity, ending the claim page once the
                    // failure is closed.
                    new ClaimPacketFailedDialogFactory().create(failure.getState(), 2, failed -> finish())
                            .show(getSupportFragmentManager(), null);
                }
            }
        });
    }
}
