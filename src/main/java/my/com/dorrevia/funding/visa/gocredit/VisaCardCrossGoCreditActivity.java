/*
 * Shows the GOKredit intro page: onCreate inflates the layout, registers the tracker, fills the
 * texts and wires two buttons. Each button logs its click before acting and both finish the
 * activity; the CTA first asks the GOKredit navigator, looked up through Hummingbird, to open
 * GOKredit.
 */
package my.com.dorrevia.funding.visa.gocredit;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.funding.credits.IGoCreditNavigator;
import my.com.dorrevia.funding.databinding.FundActivityVisaCrossGokBinding;

/**
 * Opened from the Visa card dashboard: introduces GOKredit and opens it from the Visa entry point.
 */
@AndroidEntryPoint
public class VisaCardCrossGoCreditActivity extends Hilt_VisaCardCrossGoCreditActivity {

    @Inject
    VisaCardCrossGoCreditI18nProvider provider;

    @Inject
    VisaCardCrossGokTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FundActivityVisaCrossGokBinding binding = FundActivityVisaCrossGokBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tracker's page lifecycle callbacks, including the exposure sent from onPageCreate,
        // depend on this registration.
        getPageTrackerObserver().add(tracker);
        provider.setI18n(binding.ftvTitle, binding.ftvFinancing, binding.tbToGok);
        binding.ivClose.setOnClickListener(v -> {
            tracker.clickClose();
            finish();
        });
        binding.tbToGok.setOnClickListener(v -> {
            tracker.clickToGok();
            // The navigator is looked up at tap time; finishing afterwards removes this intro page
            // from the back stack.
            Hummingbird.INSTANCE.provide(IGoCreditNavigator.class).navigateToGoCreditFromVisa(this);
            finish();
        });
    }
}
