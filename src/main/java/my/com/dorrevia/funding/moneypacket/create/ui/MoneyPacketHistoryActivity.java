package my.com.dorrevia.funding.moneypacket.create.ui;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityMoneyPacketHistoryBinding;
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo;

/**
 * Money-packet transaction history, opened from MoneyPacketMainFragment's "see all" and the
 * money-packet deep link's history path.
 */
@AndroidEntryPoint
public class MoneyPacketHistoryActivity extends Hilt_MoneyPacketHistoryActivity<MoneyPacketParticipantInfo> {

    FundActivityMoneyPacketHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMoneyPacketHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
    }
}
