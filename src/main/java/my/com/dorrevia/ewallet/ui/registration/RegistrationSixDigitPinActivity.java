/*
 * Runs the PIN step of registration: the user enters a PIN twice, and the phone code, phone
 * number, PIN and token id are then passed to the security question step. Each PinCodeView
 * callback stores its code in pin or confirmPin. checkPinsMatch compares the two and switches the
 * error text and the Next button. Clearing either view empties its field and disables Next. Next
 * navigates only when phone code, phone number, PIN and token id are all non-empty.
 */
package my.com.dorrevia.ewallet.ui.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.language.PinLanguageHelper;
import com.iap.ac.android.gradient.tracker.PageViewTracker;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.iap.ac.android.gradient.page.PinPageTracker;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.common.view.PageTrackerObserver;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class RegistrationSixDigitPinActivity extends BaseActivity {

    private ImageView backImage;

    private LinearLayout pageDotsLayout;

    private PinCodeView pinInputView;

    private PinCodeView confirmPinView;

    private FontTextView pinErrorText;

    private CommentBottomButton nextButton;

    /**
     * pin and confirmPin are written only by the two PinCodeView callbacks and read by
     * checkPinsMatch and onClick.
     */
    private String pin;
    private String confirmPin;

    private String tokenId;

    private String phoneCode;
    private String phoneNumber;

    /**
     * These keys are shared by initData and startRegistrationSixDigitPinActivity.
     */
    private static String phoneCodeExtra = "PHONE_CODE";

    private static String phoneNumberExtra = "PHONE_NUMBER";

    private static String tokenIdExtra = "TOKEN_ID";

    private PinLanguageHelper languageHelper;

    private FontTextView pinTitleText, pinContentText, setPinText, confirmPinText;

    private PinPageTracker pageTracker;

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_six_digit_pin;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // Next starts disabled, before either PIN is entered. initLanguage runs after bindViews
        // because the helper writes text into the bound views.
        initData();
        bindViews();
        updateNextButton(false);
        setupPinInput();
        setupConfirmPin();
        setupClicks();
        // Marks the third page dot, the child at index 2.
        highlightDot(3);
        initPageTracker();
        initLanguage();
        updateTopMarginDisplayCutout($(R.id.title_menu_view));
    }

    private void initData() {
        // Extras that are missing or empty leave their field null, which later makes the Next
        // guard in onClick fail.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneCodeExtra))) {
            phoneCode = getIntent().getStringExtra(phoneCodeExtra);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneNumberExtra))) {
            phoneNumber = getIntent().getStringExtra(phoneNumberExtra);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(tokenIdExtra))) {
            tokenId = getIntent().getStringExtra(tokenIdExtra);
        }
    }

    private void initLanguage() {
        // Each setter fills one bound view and returns the helper, so the calls chain, and the
        // final helper is kept in languageHelper.
        languageHelper = new PinLanguageHelper()
                .setPinTitle(pinTitleText)
                .setPinContent(pinContentText)
                .setPinInputTitle(setPinText)
                .setPinConfirmTitle(confirmPinText)
                .setNext(nextButton)
                .setPinMustSameError(pinErrorText);
    }

    private void checkPinsMatch() {
        // When both values are empty, nothing changes, so the error and button keep their current
        // state.
        if (TextUtils.isEmpty(pin) && TextUtils.isEmpty(confirmPin)) {
            return;
        }

        // Example: pin "123456" and confirmPin "123456" hide the error and enable Next. pin "" and
        // confirmPin "123456" show the error and disable Next.
        if (TextUtils.equals(pin, confirmPin)) {
            confirmPinView.setShowError(false);
            pinErrorText.setVisibility(View.INVISIBLE);
            updateNextButton(true);
        } else {
            confirmPinView.setShowError(true);
            pinErrorText.setVisibility(View.VISIBLE);
            updateNextButton(false);
        }
        // The keyboard closes after either outcome.
        closeKeyboard();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                closeKeyboard();
                finish();
                break;
            case R.id.registration_six_digit_pin_next_btn:
                pageTracker.onNextClicked();
                RegistrationTracker.spmMonitorOnClick(this, "a895.b7994.c19194.d34812", "clicked", null );

                // confirmPin is not checked here, but Next is only enabled after checkPinsMatch
                // found the two PINs equal. A missing extra shows the mismatch error and disables
                // Next.
                if (TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(tokenId)) {

                    confirmPinView.setShowError(true);
                    pinErrorText.setVisibility(View.VISIBLE);
                    updateNextButton(false);

                } else {

                    // Start Intent
                    RegistrationSecurityQuestionActivity.startRegistrationSecurityQuestionActivity(this, phoneCode, phoneNumber, pin, tokenId);
                }
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        backImage = (ImageView) $(R.id.iv_back);
        pageDotsLayout = (LinearLayout) $(R.id.registration_pdl);
        pinInputView = (PinCodeView) $(R.id.registration_six_digit_pcv);
        confirmPinView = (PinCodeView) $(R.id.registration_six_digit_confirm_pcv);
        pinErrorText = (FontTextView) $(R.id.registration_six_digit_pin_error_tv);
        nextButton = (CommentBottomButton) $(R.id.registration_six_digit_pin_next_btn);

        pinTitleText = (FontTextView) $(R.id.pin_tv_title);
        pinContentText = (FontTextView) $(R.id.pin_tv_content);
        setPinText = (FontTextView) $(R.id.pin_tv_set_pin);
        confirmPinText = (FontTextView) $(R.id.pin_tv_confirm_pin);
    }

    private void setupConfirmPin() {
        // Each time the confirm code is finished, confirmPin is stored, and the two are compared
        // only once pin has also been entered.
        confirmPinView.setSecurePinCode(true);
        confirmPinView.setAutoResetPin(true);
        confirmPinView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
                confirmPin = pinCode;
                if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            @Override
            public void onPinCodeResponse(@NonNull String pinCode) {
                // When this callback reports an empty code, confirmPin is cleared, Next is
                // disabled, the error is hidden and the keyboard is shown again for re-entry.
                if (TextUtils.isEmpty(pinCode)) {
                    confirmPin = pinCode;
                    updateNextButton(false);
                    pinErrorText.setVisibility(View.INVISIBLE);
                    showKeyboard();
                }
            }
        });
    }

    private void setupClicks() {
        // Returning false leaves the touch unconsumed, so the layout's children still receive it
        // after the keyboard is closed.
        $(R.id.main_layout).setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
        ck(backImage);
        ck(nextButton);
    }

    private void highlightDot(int position) {
        for (int i = 0; i < pageDotsLayout.getChildCount(); i++) {
            if (i == position - 1) {
                pageDotsLayout.getChildAt(i).setBackgroundResource(R.drawable.rounded_selected_dots);
                pageDotsLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void initPageTracker() {
        // The observer is added to the lifecycle so that pageTracker follows the activity's
        // lifecycle events. onClick calls pageTracker, so this must run during initViews.
        PageViewTracker.INSTANCE.sixDigitPinView();
        PageTrackerObserver pageTrackerObserver = new PageTrackerObserver();
        pageTracker = new PinPageTracker(this);
        pageTrackerObserver.add(pageTracker);
        getLifecycle().addObserver(pageTrackerObserver);
    }

    private void setupPinInput() {
        // The first PIN view takes focus and opens the keyboard as soon as the screen is set up.
        pinInputView.requestFocus();
        pinInputView.showSoftKeyboard();

        pinInputView.setSecurePinCode(true);
        pinInputView.setAutoResetPin(true);
        pinInputView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
                pin = pinCode;
                // Focus moves to the confirm view once the first PIN is complete, and a match
                // check runs only if a confirm PIN already exists.
                confirmPinView.requestFocus();
                if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            @Override
            public void onPinCodeResponse(@NonNull String pinCode) {
                // When an empty code is reported, pin is cleared and checkPinsMatch runs. If
                // confirmPin is still set, that call shows the error again and keeps Next
                // disabled.
                if (TextUtils.isEmpty(pinCode)) {
                    pin = pinCode;
                    updateNextButton(false);
                    pinErrorText.setVisibility(View.INVISIBLE);
                    checkPinsMatch();
                }
            }
        });
    }

    private void updateNextButton(boolean b) {
        // Clickability, focusability, enabled state, background and text colour are always set
        // together, so the button's look matches whether clicks reach onClick.
        int bg = b ? R.drawable.bg_next_enabled : R.drawable.bg_next_disabled;
        int color = b ? R.color.whites : R.color.color_E6969696;
        nextButton.setClickable(b);
        nextButton.setFocusable(b);
        nextButton.setEnabled(b);
        nextButton.setBackgroundResource(bg);
        nextButton.setTextColor(ContextCompat.getColor(this, color));
    }

    public static void startRegistrationSixDigitPinActivity(Context context, String phoneCode, String phoneNumber, String tokenId) {
        Intent intent = new Intent(context, RegistrationSixDigitPinActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeExtra, phoneCode);
        intent.putExtra(phoneNumberExtra, phoneNumber);
        intent.putExtra(tokenIdExtra, tokenId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegistrationTracker.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RegistrationTracker.spmMonitoronPause(this, "a895.b7994", "pageEnd", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both exposure events and the page start are reported on each resume, and onPause reports
        // the matching page end.
        RegistrationTracker.spmMonitorExpose(this, "a895.b7994.c19194.d34812", "exposure", null);
        RegistrationTracker.spmMonitorExpose(this, "a895.b7994.c19194", "exposure", null);
        RegistrationTracker.spmMonitorOnStart(this, "a895.b7994");
    }
}
