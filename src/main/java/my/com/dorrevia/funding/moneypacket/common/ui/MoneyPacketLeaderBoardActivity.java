package my.com.dorrevia.funding.moneypacket.common.ui;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityMoneyPacketLeaderBoardBinding;
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult;

/**
 * Leader board of one money packet. Nothing in the tree opens it or calls a member of it beyond
 * what its Hilt base and entry point give.
 */
@AndroidEntryPoint
public class MoneyPacketLeaderBoardActivity extends Hilt_MoneyPacketLeaderBoardActivity<MoneyPacketDetailResult.ActivityPoolInfo> {

    FundActivityMoneyPacketLeaderBoardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMoneyPacketLeaderBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
    }
}
