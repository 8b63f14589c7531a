package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailReceiptBinding;
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n;

/**
 * Receipt of a merchant money packet. Nothing in the tree opens it.
 */
@AndroidEntryPoint
public class MmpDetailReceiptActivity extends Hilt_MmpDetailReceiptActivity {

    FundActivityMmpDetailReceiptBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailReceiptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitle.setOnLeftClick(v -> finish());
        binding.btSendEmail.setText(new MmpDetailI18n().getMmpDetailReceiptSendEmailCta());
    }
}
