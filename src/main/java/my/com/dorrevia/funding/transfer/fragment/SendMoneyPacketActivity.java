package my.com.dorrevia.funding.transfer.fragment;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivitySendMoneyPacketBinding;

/**
 * Random/equal money-packet creation, opened from MoneyPacketMainFragment with the create-consult
 * result under KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS (read by SendMoneyPacketActivityViewModel
 * through its SavedStateHandle). Its pages live in the nav host of its layout.
 */
@AndroidEntryPoint
public class SendMoneyPacketActivity extends Hilt_SendMoneyPacketActivity {

    FundActivitySendMoneyPacketBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivitySendMoneyPacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
