package my.com.dorrevia.funding.visa.view;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityCardProcessingBinding;
import my.com.dorrevia.funding.visa.IVisaCardNavigatorKt;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * Shown while the requested card is still being issued (status INIT). The boolean "from" extra
 * tells whether the page may be left with the back button; otherwise OK goes to the homepage.
 */
@AndroidEntryPoint
public class VisaCardProcessingActivity extends Hilt_VisaCardProcessingActivity {

    @Inject
    VisaCardDashBordFlowI18nProvider i18nProvider;

    @Inject
    VisaCardNavigator navigator;

    private boolean closeable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FundActivityCardProcessingBinding binding = FundActivityCardProcessingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        closeable = getIntent().getBooleanExtra(IVisaCardNavigatorKt.VISA_CARD_FROM, false);
        if (closeable) {
            binding.ctvTitleLayout.setTitleVisibleDefault(i18nProvider.getTitle());
            binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        } else {
            binding.ctvTitleLayout.setTitleNoLeftAndRightButton(i18nProvider.getTitle());
        }
        i18nProvider.onBoardingProcess(binding.ftvCardTitle, binding.ftvCardTips, binding.ftvCardOk);
        binding.ftvCardOk.setOnClickListener(v -> {
            if (closeable) {
                finish();
            } else {
                navigator.navigateToHome(this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (closeable) {
            super.onBackPressed();
        }
    }
}
