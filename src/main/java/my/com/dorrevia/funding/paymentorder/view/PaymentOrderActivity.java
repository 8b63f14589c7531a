package my.com.dorrevia.funding.paymentorder.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityPaymentOrderBinding;

/**
 * Payment-order page PaymentOrderNavigator opens while GoKredit is on.
 */
@AndroidEntryPoint
public class PaymentOrderActivity extends Hilt_PaymentOrderActivity {

    FundActivityPaymentOrderBinding binding;

    public static Intent getIntent(Context context) {
        return new Intent(context, PaymentOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityPaymentOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
    }
}
