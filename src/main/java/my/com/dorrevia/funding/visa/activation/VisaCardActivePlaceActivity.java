package my.com.dorrevia.funding.visa.activation;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.util.StringUtilsKt;
import my.com.dorrevia.funding.databinding.FundActivityCardActivePlaceBinding;
import my.com.dorrevia.funding.visa.IVisaCardNavigatorKt;
import my.com.dorrevia.funding.visa.VisaCardKt;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;

/**
 * First step of the card activation: asks the user to scan the QR code that came with the card.
 * The card's tracking id comes in the "visaCardPurpose" extra and goes on to the scan.
 */
@AndroidEntryPoint
public class VisaCardActivePlaceActivity extends Hilt_VisaCardActivePlaceActivity {

    @Inject
    VisaCardNavigator navigator;

    @Inject
    VisaCardPinI18nProvider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FundActivityCardActivePlaceBinding binding = FundActivityCardActivePlaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String trackingId = StringUtilsKt.toValidString(getIntent().getStringExtra(IVisaCardNavigatorKt.VISA_CARD_PURPOSE));
        VisaCardActiveTracker tracker = VisaCardKt.createVisaActiveTracker(this);
        tracker.pageScanExpose();
        provider.scanQrCode(binding.ftvCardActiveTitle, binding.ftvCardActiveTips, binding.ftvCardActiveNow);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ftvCardActiveNow.setOnClickListener(v -> {
            tracker.scanNow();
            navigator.navigateToScan(this, trackingId);
        });
    }
}
