package my.com.dorrevia.funding.visa.activation;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.databinding.FundActivityCardActiveFailedBinding;
import my.com.dorrevia.funding.visa.VisaCardKt;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * Shown when the activation code was typed wrong too many times: the card can't be activated now;
 * closing goes back where the activation began (home or the dashboard).
 */
@AndroidEntryPoint
public class VisaCardActiveFailedActivity extends Hilt_VisaCardActiveFailedActivity {

    @Inject
    VisaCardNavigator navigateor;

    @Inject
    VisaCardFailedProvider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FundActivityCardActiveFailedBinding binding = FundActivityCardActiveFailedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VisaCardKt.createVisaActiveTracker(this).cardActivationFailExpose();
        binding.ivBg.setImageResource(R.drawable.fund_ic_visa_active_fail);
        provider.cardActiveFailed(binding.ftvCardTitle, binding.ftvCardTips, binding.ftvCardClose);
        binding.ftvCardClose.setOnClickListener(v -> {
            navigateor.navigateOnActiveFailClose(this);
            finish();
        });
    }
}
