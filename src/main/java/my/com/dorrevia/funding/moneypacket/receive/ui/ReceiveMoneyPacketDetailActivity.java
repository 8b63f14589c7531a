package my.com.dorrevia.funding.moneypacket.receive.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityReceiveMoneyPacketDetailBinding;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel;

/**
 * Detail of a money packet the user opened, started by startReceiveMoneyPacketDetailActivity
 * either with the participant info or with the sender user id and activity id. A new start of the
 * page hands its intent to the view model, which reloads for it.
 */
@AndroidEntryPoint
public class ReceiveMoneyPacketDetailActivity extends Hilt_ReceiveMoneyPacketDetailActivity {

    FundActivityReceiveMoneyPacketDetailBinding binding;

    ReceiveMoneyPacketDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityReceiveMoneyPacketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(ReceiveMoneyPacketDetailViewModel.class);
        viewModel.onCreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        viewModel.onNewIntent(intent);
    }
}
