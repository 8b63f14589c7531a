/*
 * Shows the failure page of a card request and sends the user onward from it. onCreate reads the
 * purpose and trackingId extras, fills the texts through failedProvider and logs an exposure event
 * for the purpose. onTryAgain and onClose each log a click for the same purpose, may navigate, and
 * then always finish the page. A purpose outside the three constants still shows the page, but it
 * logs nothing and both buttons only close it.
 */
package my.com.dorrevia.funding.visa.view;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.util.StringUtilsKt;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.databinding.FundActivityCardStatusBinding;
import my.com.dorrevia.funding.visa.IVisaCardNavigatorKt;
import my.com.dorrevia.funding.visa.VisaCardKt;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveTracker;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * The failure page of a card request; the "visaCardPurpose" extra names which one:
 * CARD_ACTIVE_FAILED (with the card's "trackingId"), CARD_UPDATE_PIN_FAILED or
 * CARD_SECURITY_UPDATE_LIMIT_FAILED. Try again starts that request over; close leaves it.
 */
@AndroidEntryPoint
public class VisaCardFailedActivity extends Hilt_VisaCardFailedActivity {

    /**
     * These three values are the only purposes the switch statements act on.
     */
    private static final String CARD_ACTIVE_FAILED = "CARD_ACTIVE_FAILED";

    private static final String CARD_UPDATE_PIN_FAILED = "CARD_UPDATE_PIN_FAILED";

    private static final String CARD_SECURITY_UPDATE_LIMIT_FAILED = "CARD_SECURITY_UPDATE_LIMIT_FAILED";

    @Inject
    VisaCardFailedProvider failedProvider;

    @Inject
    VisaCardNavigator navigator;

    /**
     * Read once in onCreate and used by all three switches.
     */
    private String purpose;

    /**
     * May be null; only the activation retry reads it, passing it through toValidString.
     */
    private String trackingId;

    private VisaCardActiveTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FundActivityCardStatusBinding binding = FundActivityCardStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        purpose = StringUtilsKt.toValidString(getIntent().getStringExtra(IVisaCardNavigatorKt.VISA_CARD_PURPOSE));
        trackingId = getIntent().getStringExtra("trackingId");
        // Created per page from this activity and used for both exposure and click events.
        tracker = VisaCardKt.createVisaActiveTracker(this);
        binding.ivBg.setImageResource(R.drawable.fund_ic_visa_active_fail);
        // The purpose is passed along so the provider can choose the title, tips and button texts.
        failedProvider.setFailedPageIN18(purpose, binding.ftvCardTitle, binding.ftvCardTips,
                binding.ftvCardAgain, binding.ftvCardClose);
        // Only a known purpose logs an exposure event; the default case adds nothing.
        switch (purpose) {
            case CARD_ACTIVE_FAILED:
                tracker.cardActivationErrorExpose();
                break;
            case CARD_UPDATE_PIN_FAILED:
                tracker.cardPinSetupFailExpose();
                break;
            case CARD_SECURITY_UPDATE_LIMIT_FAILED:
                tracker.contactlessLimitFailExpose();
                break;
            default:
                break;
        }
        binding.ftvCardAgain.setOnClickListener(v -> onTryAgain());
        binding.ftvCardClose.setOnClickListener(v -> onClose());
    }

    private void onTryAgain() {
        // Example: CARD_UPDATE_PIN_FAILED logs cardPinSetupFailTry, opens the PIN update again and
        // then closes this page.
        switch (purpose) {
            case CARD_ACTIVE_FAILED:
                tracker.cardActivationErrorBtnTry();
                navigator.navigateToCardActive(this, StringUtilsKt.toValidString(trackingId));
                break;
            case CARD_UPDATE_PIN_FAILED:
                tracker.cardPinSetupFailTry();
                navigator.navigateToUpdatePinAgain(this);
                break;
            case CARD_SECURITY_UPDATE_LIMIT_FAILED:
                tracker.setContactlessLimitFailTry();
                // Retrying a limit update goes back to the security settings screen.
                navigator.navigateToCardSecuritySettings(this, null);
                break;
            default:
                break;
        }
        // Runs for every purpose, so this page never stays behind the screen it opened.
        finish();
    }

    private void onClose() {
        // Only an activation failure opens the dashboard on close; PIN and limit failures just
        // log, and finish returns to the previous screen on the back stack.
        switch (purpose) {
            case CARD_ACTIVE_FAILED:
                tracker.cardActivationErrorBtnClose();
                navigator.navigateToDashBoardOnActiveFailed(this);
                break;
            case CARD_UPDATE_PIN_FAILED:
                tracker.cardPinSetupFailClose();
                break;
            case CARD_SECURITY_UPDATE_LIMIT_FAILED:
                tracker.setContactlessLimitFailClose();
                break;
            default:
                break;
        }
        finish();
    }
}
