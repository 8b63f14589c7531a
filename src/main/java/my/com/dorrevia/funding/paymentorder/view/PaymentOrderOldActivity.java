package my.com.dorrevia.funding.paymentorder.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityPaymentOrderOldBinding;

/**
 * Payment-order page PaymentOrderNavigator opens while GoKredit is off.
 */
@AndroidEntryPoint
public class PaymentOrderOldActivity extends Hilt_PaymentOrderOldActivity {

    FundActivityPaymentOrderOldBinding binding;

    public static Intent getIntent(Context context) {
        return new Intent(context, PaymentOrderOldActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityPaymentOrderOldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
    }
}
