package my.com.dorrevia.funding.moneypacket.receive.ui;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.databinding.FundActivityReceiveMoneyPacketBinding;

/**
 * Claim page of a money packet, opened by startClaimMoneyPacketActivity once the pre-claim
 * succeeded; ClaimMoneyPacketViewModel reads its "claim_args" and "sender_name" extras.
 */
@AndroidEntryPoint
public class ClaimMoneyPacketActivity extends Hilt_ClaimMoneyPacketActivity {

    static final String EXTRA_CLAIM_ARGS = "claim_args";
    static final String EXTRA_SENDER_NAME = "sender_name";

    @Inject
    MoneyPacketCampaignManager campaignManager;

    FundActivityReceiveMoneyPacketBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityReceiveMoneyPacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
