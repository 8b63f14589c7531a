package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailLeaderboardBinding;

/**
 * Leader board of a merchant money packet; MmpDetailLeaderboardViewModel reads the packet's info
 * under MMP_DETAIL_LEADERBOARD. Nothing in the tree opens it.
 */
@AndroidEntryPoint
public class MmpDetailLeaderboardActivity extends Hilt_MmpDetailLeaderboardActivity {

    FundActivityMmpDetailLeaderboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
    }
}
