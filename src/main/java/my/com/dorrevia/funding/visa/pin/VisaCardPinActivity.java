/*
 * Runs a two-step PIN entry, where firstPin tells the steps apart. While firstPin is null the
 * typed PIN goes to presenter.checkStrongerPin. The onPinValidate callback stores it and switches
 * to the confirm step, and onWeakPinFail clears the field and opens the weak-PIN page. A matching
 * second entry goes to presenter.submitPin inside purpose. The success and failure callbacks each
 * open a navigator page and close the screen. The purpose decides which education UI shows and
 * whether the activation tracker records exposures and clicks.
 */
package my.com.dorrevia.funding.visa.pin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;

import javax.inject.Inject;

import com.torlador.uikitsdk.view.PinCodeView;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.strongerpin.StrengthenPinHintBottomSheetDialog;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.funding.databinding.FundActivityCardPinBinding;
import my.com.dorrevia.funding.visa.IVisaCardNavigatorKt;
import my.com.dorrevia.funding.visa.VisaCardKt;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveTracker;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.fragments.VisaCardPinEducationUpdateFragment;
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult;

/**
 * Sets the card PIN after activation, or changes it; the VisaCardPinPurpose in the
 * "visaCardPurpose" extra says which (its from field) and for which card. The PIN is typed, checked
 * to be strong enough, typed again to confirm, then submitted.
 */
@AndroidEntryPoint
public class VisaCardPinActivity extends Hilt_VisaCardPinActivity implements VisaCardPinView {

    @Inject
    VisaCardNavigator navigator;

    @Inject
    VisaCardPinPresenter presenter;

    @Inject
    VisaCardPinI18nProvider provider;

    @Inject
    VisaCardPinEducationI18nProvider educationProvider;

    private FundActivityCardPinBinding binding;

    /**
     * Never null after onCreate, because a missing extra is replaced by an empty purpose.
     */
    private VisaCardPinPurpose purpose;

    private VisaCardActiveTracker tracker;

    /**
     * Null on the entry step and holding the first PIN on the confirm step; onNextClick and
     * onBackPressed branch on it.
     */
    private String firstPin;

    private boolean isActivation() {
        // The constant is the receiver, so a null from field gives false instead of throwing.
        return VisaCardPinPurposeKt.VISA_CARD_PIN_PURPOSE_ACTIVE.equals(purpose.getFrom());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityCardPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        providePresenter(presenter);
        Serializable extra = getIntent().getSerializableExtra(IVisaCardNavigatorKt.VISA_CARD_PURPOSE);
        purpose = extra instanceof VisaCardPinPurpose ? (VisaCardPinPurpose) extra : new VisaCardPinPurpose();
        tracker = VisaCardKt.createVisaActiveTracker(this);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Activation shows an inline education panel that its OK button hides; an update shows an
        // icon that opens the education sheet instead.
        if (isActivation()) {
            binding.pinEducationActivate.getRoot().setVisibility(View.VISIBLE);
            educationProvider.setOk(binding.pinEducationActivate.btnOk);
            binding.pinEducationActivate.btnOk.setOnClickListener(
                    v -> binding.pinEducationActivate.getRoot().setVisibility(View.GONE));
            binding.ivPinEducationUpdate.setVisibility(View.GONE);
        } else {
            binding.pinEducationActivate.getRoot().setVisibility(View.GONE);
            binding.ivPinEducationUpdate.setVisibility(View.VISIBLE);
            binding.ivPinEducationUpdate.setOnClickListener(
                    v -> new VisaCardPinEducationUpdateFragment().show(getSupportFragmentManager()));
        }
        binding.pcvVisaCardPin.setInputCallback(new PinCodeView.InputCallback() {
            @Override
            public void isInputFinish(boolean isFinish) {
                // The button is usable only once every digit is typed, and the mismatch error
                // disappears as soon as the field is no longer full.
                binding.btnVisaCardPin.setEnabled(isFinish);
                if (!isFinish) {
                    binding.ftvErrorMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
            }

            @Override
            public void onPinCodeResponse(@NonNull String responsePin) {
            }
        });
        binding.btnVisaCardPin.setOnClickListener(v -> onNextClick());
        // The weak-PIN hint under the PIN, whose help link opens the strong-PIN tips as the app's other PIN pages do.
        provider.setWeakPinTips(binding.viewWeakPinTips.strongPinHintText, new SpanStringUtils.Listener() {
            @Override
            public void onSpanClick(@NonNull View view) {
                new StrengthenPinHintBottomSheetDialog().show(getSupportFragmentManager(), null);
            }
        });
        // Every launch starts on the entry step.
        showEnterPin();
    }

    /**
     * Puts the screen back on step one: it forgets the first PIN, empties the field and disables
     * the button, and the titles come from the purpose's from field.
     */
    private void showEnterPin() {
        firstPin = null;
        binding.pcvVisaCardPin.resetPin();
        binding.btnVisaCardPin.setEnabled(false);
        provider.setCardPin(binding.ftvVisaCardPinTitle, binding.ftvVisaCardPinTips,
                binding.btnVisaCardPin, purpose.getFrom());
        if (isActivation()) {
            tracker.setUpPinExpose();
        }
    }

    private void onNextClick() {
        String pin = String.valueOf(binding.pcvVisaCardPin.getText());
        // There are three cases. On step one the PIN is sent for the strength check. On step two a
        // matching PIN is submitted. A mismatch, such as 123456 then 123465, clears the field and
        // shows the error but keeps firstPin, so the user retries only the confirmation.
        if (firstPin == null) {
            if (isActivation()) {
                tracker.setUpPinBtn();
            }
            presenter.checkStrongerPin(pin);
        } else if (firstPin.equals(pin)) {
            if (isActivation()) {
                tracker.confirmPinBtn();
            }
            purpose.setPin(pin);
            presenter.submitPin(purpose);
        } else {
            binding.pcvVisaCardPin.resetPin();
            binding.ftvErrorMsg.setVisibility(View.VISIBLE);
            provider.setPinNotMatchError(binding.ftvErrorMsg);
        }
    }

    @Override
    public void onPinValidate() {
        // Reads the PIN back from the field, so the field must not be reset before this call.
        firstPin = String.valueOf(binding.pcvVisaCardPin.getText());
        binding.pcvVisaCardPin.resetPin();
        binding.btnVisaCardPin.setEnabled(false);
        provider.setConfirmPin(binding.ftvVisaCardPinTitle, binding.ftvVisaCardPinTips, binding.btnVisaCardPin);
        if (isActivation()) {
            tracker.confirmPinExpose();
        }
    }

    @Override
    public void onSetPinSuccess(@NonNull VisaCardSetPinResult result) {
        // The result object is not read; a successful set always leads to the activation success
        // page.
        navigator.navigateToActiveSuccess(this);
        finish();
    }

    @Override
    public void onUpdatePinSuccess() {
        navigator.navigateToCardSuccessUpdatePin(this);
        finish();
    }

    @Override
    public void onWeakPinFail() {
        // Only the field is cleared and firstPin stays null, so the user is still on step one when
        // they come back from the weak-PIN page.
        binding.pcvVisaCardPin.resetPin();
        navigator.navigateToPinWeak(this);
    }

    @Override
    public void onRpcFail(@NonNull String code, String msg) {
        // The code and message are not shown; activation failures carry the tracking id to their
        // page, while update failures open the update-PIN failure page.
        if (isActivation()) {
            navigator.navigateToCardFailedByActive(this, purpose.getTrackingId());
        } else {
            navigator.navigateToCardFailedByUpdatePin(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back, from the hardware key or from ivBack, leaves the confirm step for the entry step
        // before it can leave the screen.
        if (firstPin != null) {
            showEnterPin();
        } else {
            super.onBackPressed();
        }
    }
}
