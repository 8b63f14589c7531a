/*
 * Asks the user for their current PIN, sends it for verification, and on success opens
 * PinResetActivity with the session, login id and entered PIN. It also offers a forgot-PIN route
 * that starts with a risk sync request. Launch data (session id, login id, phone code and number)
 * arrive as intent extras and are read once in initData. PinCodeView callbacks write the pin field
 * and toggle the Next button; Next builds a JSON payload from environment info and that state,
 * then hands it to presenter5 together with this activity as the PinVerificationMvp view.
 * Verification errors lead to a limit dialog, an inline message, an account-suspended dialog or a
 * toast, depending on the response.
 */
package my.com.dorrevia.ewallet.ui.newprofile.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.iap.ac.android.gradient.a4.p;
import com.iap.ac.android.gradient.c1.d;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.t0;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;
import com.torlador.uikitsdk.view.TNGDTextLinks;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.PinVerificationMvp;
import my.com.dorrevia.user.IRegistrationMobileNavigator;
import my.com.dorrevia.user.IUserCommonValueTrack;

import org.json.JSONException;

public class PinChangeActivity extends BaseActivity implements PinVerificationMvp {

    private FontTextView titleText;
    private FontTextView contentText;
    private FontTextView currentPinText;
    private LinearLayout backButtonLayout;
    private LinearLayout closeButtonLayout;
    /**
     * Receives the title, content, placeholder and submit views in initLanguage and supplies the
     * forgot-PIN link text.
     */
    private p pinTexts = new p();

    /**
     * Intent extra keys shared by startPinChangeActivity and initData; both must use the same key
     * or the value arrives as null.
     */
    private static String EXTRA_SESSION_ID = "SESSION_ID";

    private static String EXTRA_LOGIN_ID = "LOGIN_ID";

    private static String EXTRA_PHONE_CODE = "PHONE_CODE";

    private static String EXTRA_PHONE_NUMBER = "PHONE_NUMBER";

    private PinCodeView pinCodeView;
    private TNGDTextLinks forgotPinLink;
    private CommentBottomButton nextButton;
    private FontTextView errorText;

    /**
     * Stays null when its extra is missing or empty; sessionId and loginId go into both the verify
     * payload and PinResetActivity.
     */
    private String sessionId;

    private String loginId;

    private String phoneCode;

    private String phoneNumber;

    /**
     * Last complete entry from PinCodeView, or an empty string after the view reports a cleared
     * code; verifyPin sends whatever it holds.
     */
    private String pin;

    private t0 presenter5;

    /**
     * Starting an activity from a non-Activity context, such as the application context, requires
     * FLAG_ACTIVITY_NEW_TASK or Android throws at startActivity.
     */
    public static void startPinChangeActivity(Context context, String sessionId, String loginId,
            String phoneCode, String phoneNumber) {
        Intent intent = new Intent(context, PinChangeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_LOGIN_ID, loginId);
        intent.putExtra(EXTRA_PHONE_CODE, phoneCode);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep whatever
        // super.initStatusBar() set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_change;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        View topView = findViewById(R.id.title_menu_view);
        // The presenter and the intent data are set before any listener is attached below, so no
        // click can reach verifyPin or requestForgotPin with them unset.
        presenter5 = new t0(this);
        initData();
        ((LinearLayout) $(R.id.main_layout)).setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
        backButtonLayout = (LinearLayout) $(R.id.title_back_btn);
        closeButtonLayout = (LinearLayout) $(R.id.title_close_btn);
        pinCodeView = (PinCodeView) $(R.id.pin_change_pcv);
        nextButton = (CommentBottomButton) $(R.id.pin_change_next_btn);
        errorText = (FontTextView) $(R.id.pin_change_error_tv);
        forgotPinLink = (TNGDTextLinks) $(R.id.pin_change_forgot_pin_btn);
        titleText = findViewById(R.id.changepin_tv_title);
        contentText = findViewById(R.id.changepin_tv_content);
        currentPinText = findViewById(R.id.changepin_tv_placeholder);

        pinCodeView.requestFocus();
        pinCodeView.showSoftKeyboard();
        // Digits are masked, and auto-reset lets the view clear itself, which then reaches
        // onPinCodeResponse with an empty code.
        pinCodeView.setSecurePinCode(true);
        pinCodeView.setAutoResetPin(true);
        forgotPinLink.setIcon(0);

        forgotPinLink.setContentText(pinTexts.getForgotPinLink());
        forgotPinLink.setOnClickListener(v -> {
            requestForgotPin();
        });

        // Only the close button is offered; it is wired through onClick, as is Next via
        // bindClickListener.
        backButtonLayout.setVisibility(View.GONE);
        closeButtonLayout.setOnClickListener(this);
        bindClickListener(nextButton);
        updateTopMarginDisplayCutout(topView);
        pinCodeView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
                // A finished entry is the only place that enables Next, so Next stays disabled
                // until a complete PIN exists.
                pin = pinCode;
                setNextButtonEnabled(true);
                closeKeyboard();
            }

            @Override
            public void onPinCodeResponse(@NonNull String pinCode) {
                // Non-empty values are ignored; only a cleared code empties pin, disables Next and
                // hides any earlier error.
                if (TextUtils.isEmpty(pinCode)) {
                    pin = pinCode;
                    setNextButtonEnabled(false);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });

        initLanguage();
        setTraceIds();
    }

    private void initLanguage() {
        pinTexts.setTitleChangePin(titleText);
        pinTexts.setChangePinContent(contentText);
        pinTexts.setCurrentPinText(currentPinText);
        pinTexts.setSubmitBtn(nextButton);
    }



    private void setTraceIds() {
        ViewTools.setTraceId(closeButtonLayout, "PinChangePage.closeBtn");
        ViewTools.setTraceId(forgotPinLink, "PinChangePage.pinChangeForgotPinBtn");
        ViewTools.setTraceId(nextButton, "PinChangePage.pinChangeNextBtn");
    }

    private void initData() {
        // Each field is assigned only for a non-empty extra, so an empty extra leaves it null
        // rather than "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SESSION_ID))) {
            sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LOGIN_ID))) {
            loginId = getIntent().getStringExtra(EXTRA_LOGIN_ID);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PHONE_CODE))) {
            phoneCode = getIntent().getStringExtra(EXTRA_PHONE_CODE);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PHONE_NUMBER))) {
            phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        }

    }

    private void verifyPin() {
        // Loading is shown before the request; the payload combines environment JSON with
        // sessionId, loginId and the current pin.
        showLoading();
        String envJson = ApiJsonBuilder.toEnvironmentInfoJson(
                MobileEnvInfoProvider.getMobileEnvInfo());
        String payLoad = ApiJsonBuilder.toVerifyPinJson(envJson, sessionId, loginId,
                pin);
        presenter5.pinVerification(this, ApiUrls.VERIFY_PIN,
                payLoad);
    }

    private IUserCommonValueTrack getValueTrack() {
        return Hummingbird.INSTANCE.provide(IUserCommonValueTrack.class);
    }

    private void requestForgotPin() {
        // Records the forgot-PIN click and logs it before sending the request.
        getValueTrack().setLastClickParamForgetPin();
        e.spmMonitorOnClick(this, "a1117.b9579.c23028.d42772", "clicked",
                d.o.getProfileChannel());
        // The forgot-PIN flow starts with a risk sync request
        String envJson = ApiJsonBuilder.toEnvironmentInfoJson(
                MobileEnvInfoProvider.getMobileEnvInfo());
        // Keyed by phone code and number rather than the session, with the scene given as the enum
        // constant name FORGOT_PIN.
        String riskInfoJson = ApiJsonBuilder.toRiskSyncJson(envJson, phoneCode, phoneNumber,
                RiskScene.FORGOT_PIN.name());
        presenter5.riskSyncRequest(this, ApiUrls.RISK_SYNC,
                riskInfoJson);
    }

    /**
     * Clickability, focus, enabled flag, background and text colour switch together so the button
     * never looks active while ignoring taps.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            nextButton.setClickable(true);
            nextButton.setFocusable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.bg_next_enabled);
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.whites));
        } else {
            nextButton.setClickable(false);
            nextButton.setFocusable(false);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.bg_next_disabled);
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Next records the submit click and logs it before calling verifyPin.
            case R.id.pin_change_next_btn:
                getValueTrack().setLastClickParamSubmit();
                e.spmMonitorOnClick(this, "a1117.b9579.c23028.d42759", "clicked",
                        d.o.getProfileChannel());
                verifyPin();
                break;
            case R.id.title_close_btn:
                // Keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                closeKeyboard();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        e.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end logging on pause pairs with the page-start call in onResume, so each visible
        // period is reported once.
        e.spmMonitoronPause(this, "a1117.b9579",
         "pageEnd", e.getProfileChannel());
    }

    @Override
    public void onLimit() {
        showLimitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        e.spmMonitorOnStart(this, "a1117.b9579");
    }

    @Override
    public void onPinVerificationError(String msg, String response) throws JSONException {
        // The limit check runs before the status code is read, so a limit response never reaches
        // the branches below.
        if (ErrorCodeUtilsKt.isLimitError(response)) {
            showLimitDialog();
        } else {
            // After any non-limit error Next stays disabled until PinCodeView reports a new
            // complete PIN.
            setNextButtonEnabled(false);
            String code = ErrorCodeUtilsKt.getStatusCode(response);
            // Status "22" shows the server message inline, "AE" opens the suspended dialog, and
            // any other code falls through to a toast.
            if (TextUtils.equals("22", code)) {
                errorText.setText(msg);
                errorText.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("AE",
                    code)) {
                errorText.setVisibility(View.INVISIBLE);
                // Of the two listeners, the first does nothing and the second navigates to the
                // forget-PIN flow.
                showDialog(getString(R.string.dialog_account_suspended_title), msg,
                        R.string.dialog_account_suspended_positive_btn,
                        R.string.dialog_account_suspended_negative_btn,
                        (dialog, action) -> {

                        },
                        (dialog, action) -> {
                            Hummingbird.INSTANCE.provide(IRegistrationMobileNavigator.class).
                                    navigateToForgetPin(this);
                        }, true);
                errorText.setVisibility(View.GONE);

            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onPinVerificationSuccess(String response) throws JSONException {
        // Forwards sessionId, loginId, the verified pin and a change-PIN marker; unlike the
        // risk-sync path, this screen is not finished.
        PinResetActivity.startPinChangeActivity(this, sessionId, loginId, pin, "INTENT_PROFILE_CHANGE_PIN");
    }

    @Override
    public void onRiskSyncFailed(String msg) {
        // Failure only shows a toast, leaving the screen open so the link can be tapped again.
        showToast(msg);
    }

    @Override
    public void onRiskSyncSuccess(String verificationToken, String securityId) {
        // The token and security id from risk sync are passed on with a forgot-PIN marker, then
        // this screen is closed.
        PinResetActivity.startPinResetActivity(this, phoneCode, phoneNumber, "INTENT_PROFILE_FORGOT_PIN", verificationToken, securityId);
        finish();
    }
}
