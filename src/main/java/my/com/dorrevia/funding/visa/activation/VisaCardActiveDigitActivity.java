/*
 * Collects the card's activation code on a PIN-style input and sends it, with the card's tracking
 * id, to the injected verify presenter. The page then routes on the presenter's three view
 * callbacks. onCreate hands the presenter to providePresenter before any click can start a
 * verification. It reads the tracking id once, so the verify call and the activation failure page
 * get the same value.
 */
package my.com.dorrevia.funding.visa.activation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import com.torlador.uikitsdk.view.PinCodeView;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.util.StringUtilsKt;
import my.com.dorrevia.funding.databinding.FundActivityCardActiveDigitBinding;
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult;
import my.com.dorrevia.funding.visa.VisaCardKt;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;

/**
 * Activation by typing the card's activation code (the "trackingId" extra names the card): a
 * matching code goes on to set the card PIN; a wrong one shows the tries left, and no tries left
 * ends in the over-count failure page.
 */
@AndroidEntryPoint
public class VisaCardActiveDigitActivity extends Hilt_VisaCardActiveDigitActivity implements IVisaCardActiveCodeView {

    @Inject
    VisaCardNavigator navigator;

    @Inject
    VisaCardActiveVerifyCodePresenter presenter;

    @Inject
    VisaCardPinI18nProvider provider;

    private FundActivityCardActiveDigitBinding binding;

    private String trackingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityCardActiveDigitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        providePresenter(presenter);
        trackingId = StringUtilsKt.toValidString(getIntent().getStringExtra("trackingId"));
        VisaCardActiveTracker tracker = VisaCardKt.createVisaActiveTracker(this);
        tracker.pageEnterDigitExpose();
        provider.setI18N(binding.ftvVisaCardPinTitle, binding.ftvVisaCardPinTips, binding.btnVisaCardPin);
        // The confirm button starts disabled and follows isInputFinish below, so it can only be
        // pressed while the pin view reports a complete code.
        binding.btnVisaCardPin.setEnabled(false);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.pcvVisaCardPin.setInputCallback(new PinCodeView.InputCallback() {
            @Override
            public void isInputFinish(boolean isFinish) {
                binding.btnVisaCardPin.setEnabled(isFinish);
                // When the user edits the code after a mismatch, the input is no longer complete
                // and the tries-left error is hidden. This keeps a stale count from staying on
                // screen.
                if (!isFinish) {
                    binding.ftvVisaCardError.setVisibility(View.GONE);
                }
            }

            // Left empty on purpose: the code is read from the pin view's text when confirm is
            // clicked.
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
            }

            @Override
            public void onPinCodeResponse(@NonNull String responsePin) {
            }
        });
        binding.btnVisaCardPin.setOnClickListener(v -> {
            // The code is read when the button is clicked, so whatever the pin view holds at that
            // moment is both tracked and verified.
            String code = String.valueOf(binding.pcvVisaCardPin.getText());
            tracker.enterDigit(code);
            presenter.startVerifyActiveCode(code, trackingId);
        });
    }

    @Override
    public void onVerifySuccess(@NonNull CardActiveCodeVerifyResult result) {
        navigator.navigateToSetPin(this, result.getCardId(), result.getActivationCode(), result.getTrackingId());
    }

    @Override
    public void onCodeNotMatch(@NonNull String status, int remainingCount) {
        // A count of zero or below means no tries are left. For example, 0 opens the over-count
        // failure page and closes this one, while 2 keeps the user here with the provider's error
        // text for 2 tries.
        if (remainingCount <= 0) {
            navigator.navigateToFailedByOverActivationCount(this);
            finish();
            return;
        }
        binding.ftvVisaCardError.setVisibility(View.VISIBLE);
        binding.ftvVisaCardError.setText(provider.getRemainCountError(remainingCount));
    }

    @Override
    public void onVerifyError(String status, String message) {
        // These two statuses show the card error dialog and close this page when it ends. Any
        // other status, including null, goes to the activation failure page with this card's
        // tracking id.
        if ("ME001111".equals(status) || "ME001174".equals(status)) {
            showCardErrorDialog(status, this::finish);
        } else {
            navigator.navigateToCardFailedByActive(this, trackingId);
        }
    }
}
