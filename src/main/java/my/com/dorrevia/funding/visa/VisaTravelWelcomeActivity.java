/*
 * Shows the Visa upgrade promotion and reports which button the user chose. The page inflates its
 * view binding, registers a promotion tracker with the page tracker observer, and lets the
 * injected i18n provider set up both buttons. Each button records its click before the page
 * finishes.
 */
package my.com.dorrevia.funding.visa;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.VisaTravelWelcomeActivityBinding;
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaUpgradePromotionTracker;

/**
 * The Visa card upgrade promotion: the upgrade button answers RESULT_OK to the screen that opened
 * it, close leaves it.
 */
@AndroidEntryPoint
public class VisaTravelWelcomeActivity extends Hilt_VisaTravelWelcomeActivity {

    @Inject
    VisaCardDashBoardI18nProvider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisaTravelWelcomeActivityBinding binding = VisaTravelWelcomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VisaUpgradePromotionTracker tracker = new VisaUpgradePromotionTracker(this);
        getPageTrackerObserver().add(tracker);
        provider.setCloseBtn(binding.visaTravelClose);
        provider.setUpgradeBtn(binding.visaTravelUpgrade);
        binding.visaTravelClose.setOnClickListener(v -> {
            tracker.clickCloseVisaPromotionBtn();
            finish();
        });
        binding.visaTravelUpgrade.setOnClickListener(v -> {
            tracker.clickUpgradeCardBtn();
            // Only the upgrade button sets RESULT_OK. A close, or a system back press, leaves
            // Android's default RESULT_CANCELED, so the caller can tell an upgrade from a
            // dismissal.
            setResult(RESULT_OK);
            finish();
        });
    }
}
