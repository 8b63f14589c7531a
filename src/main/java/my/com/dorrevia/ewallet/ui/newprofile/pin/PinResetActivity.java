/*
 * Screen where the user types a new PIN twice and submits it, either as a reset of a forgotten PIN
 * or as a change of a known one. Callers start it through the static start methods, which store
 * the purpose and credentials as intent extras; initViews reads them back, wires the views and
 * decides which buttons and tracking apply. The two PinCodeView callbacks keep newPin and
 * confirmPin current and call checkPinsMatch, which is the only place that enables the submit
 * button, and only when both entries agree. Submit uses the purpose string to choose a reset or a
 * change request. The matching success callback shows a toast and calls exitPage a second later,
 * which navigates according to the same purpose.
 */
package my.com.dorrevia.ewallet.ui.newprofile.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.iap.ac.android.gradient.a4.w;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.h0;
import com.iap.ac.android.gradient.n2.s0;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import java.util.HashMap;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.ChangePinMvp;
import my.com.dorrevia.ewallet.mvp.PinResetMvp;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.user.ILoginNavigator;
import my.com.dorrevia.user.IUserCommonValueTrack;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Implements both the reset and the change callback interfaces so one screen serves both flows;
 * the purpose extra selects which request is built and where exitPage navigates.
 */
public class PinResetActivity extends BaseActivity implements PinResetMvp, ChangePinMvp {
    public static final String INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN";
    public static final String INTENT_PROFILE_CHANGE_PIN = "INTENT_PROFILE_CHANGE_PIN";
    public static final String INTENT_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";
    public static final String INTENT_REGISTRATION = "INTENT_REGISTRATION";

    /**
     * Key names for intent extras, written by the start methods and read back in initData; a key
     * changed on one side only leaves the matching field null.
     */
    private static final String purposeKey = "INTENT_PURPOSE";
    private static String sessionId = "SESSION_ID";
    private static String loginId = "LOGIN_ID";
    private static String oldPin = "OLD_PIN";
    private static String phoneCode = "PHONE_CODE";
    private static String phoneNumber = "PHONE_NUMBER";
    private static String verificationToken = "VERIFICATION_TOKEN";
    private static String securityId = "SECURITY_ID";
    private static String eventLinkId = "EVENT_LINK_ID";
    /**
     * Static, so it is shared across instances; used only to delay exitPage after a success toast.
     */
    private static Handler handler = new Handler();
    private LinearLayout backButton;
    private LinearLayout closeButton;
    private PinCodeView newPinCodeView;
    private PinCodeView confirmPinCodeView;
    private FontTextView errorText;
    private CommentBottomButton submitButton;
    /**
     * Both built in initViews with this activity; resetPin calls pinReset on this one, and
     * changePin calls changepin on changePinPresenter.
     */
    private s0 pinResetPresenter;
    private String sessionIdValue;
    private String loginIdValue;
    private String oldPinValue;
    private String purpose;
    private String phoneCodeValue;
    private String phoneNumberValue;
    private String verificationTokenValue;
    private String securityIdValue;
    private String eventLinkIdValue;
    private h0 changePinPresenter;
    private FontTextView titleView;
    private FontTextView contentView;
    private FontTextView setPinPlaceholder;
    private FontTextView confirmPinPlaceholder;
    /**
     * Built in initLanguage from the bound views; it also supplies the mismatch error text and the
     * success toast message.
     */
    private w languageTexts;

    /**
     * Latest PIN entries from the two PinCodeView callbacks; null before any input and empty after
     * a field is cleared. resetPin and changePin send newPin, and submit is only enabled by
     * checkPinsMatch when it equals confirmPin.
     */
    private String confirmPin;
    private String newPin;

    /**
     * Copies each non-empty extra into its field; absent or empty extras leave the field null, so
     * a change-PIN launch has no phone fields and a reset launch has no session id, login id or
     * old PIN.
     */
    private void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(sessionId))) {
            sessionIdValue = getIntent().getStringExtra(sessionId);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(loginId))) {
            loginIdValue = getIntent().getStringExtra(loginId);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(oldPin))) {
            oldPinValue = getIntent().getStringExtra(oldPin);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(purposeKey))) {
            purpose = getIntent().getStringExtra(purposeKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneCode))) {
            phoneCodeValue = getIntent().getStringExtra(phoneCode);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneNumber))) {
            phoneNumberValue = getIntent().getStringExtra(phoneNumber);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(verificationToken))) {
            verificationTokenValue = getIntent().getStringExtra(verificationToken);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(securityId))) {
            securityIdValue = getIntent().getStringExtra(securityId);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(eventLinkId))) {
            eventLinkIdValue = getIntent().getStringExtra(eventLinkId);
        }
    }

    private void initLanguage() {
        languageTexts = new w().setTitle(titleView).setContent(contentView).setHolderSetPin(setPinPlaceholder).
                setHolderConfirm(confirmPinPlaceholder).setSubmit(submitButton);
    }

    private void bindTraceIds() {
         ViewTools.setTraceId(closeButton, "PinResetPage.closeBtn");
        ViewTools.setTraceId(backButton, "PinResetPage.backBtn");
        ViewTools.setTraceId(submitButton, "PinResetPage.pinResetSubmitBtn");
    }

    /**
     * Compares the two entries whenever at least one is non-empty, and does nothing when both are
     * empty or null. Example: newPin 123456 and confirmPin 123456 clear the error, enable submit
     * and hide the keyboard; 123456 against 123450 marks the confirm field, shows the mismatch
     * text and disables submit. Because only one side needs content, clearing one field while the
     * other holds a PIN compares a PIN with an empty string and shows the mismatch.
     */
    private void checkPinsMatch() {
        if (!TextUtils.isEmpty(newPin) || !TextUtils.isEmpty(confirmPin)) {
            if (TextUtils.equals(newPin, confirmPin)) {
                confirmPinCodeView.setShowError(false);
                errorText.setVisibility(View.INVISIBLE);
                setSubmitEnabled(true);
                closeKeyboard();
            } else {
                confirmPinCodeView.setShowError(true);
                languageTexts.setPinMustSameError(errorText);
                errorText.setVisibility(View.VISIBLE);
                setSubmitEnabled(false);
            }
        }
    }

    /**
     * Destination depends on purpose: the login navigator for INTENT_FORGOT_PIN,
     * AppUtils.exitHomeActivity for INTENT_REGISTRATION, and the profile page for both profile
     * purposes; any other purpose only hides the keyboard.
     */
    private void exitPage() {
        closeKeyboard();
        if (TextUtils.equals(INTENT_FORGOT_PIN, purpose)) {
            //back to login page.
            Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(this);
        } else if (TextUtils.equals(INTENT_REGISTRATION, purpose)) {
            AppUtils.exitHomeActivity(this);
        } else if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, purpose) ||
                TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, purpose)) {
            // Exposure event sent just before returning to the profile page, and only in the two
            // profile flows.
            e.spmMonitorExpose(this,"a1117.b9594.c23119","exposure",this.getTrackParams());
            NewProfileActivity.startProfileActivity(this);
        }

    }

    /**
     * Disables submit first, so further taps do nothing while the request is loading. Both
     * forgot-PIN purposes share resetPin; INTENT_REGISTRATION or any other purpose sends nothing
     * and leaves submit disabled.
     */
    private void executeAction() {
        setSubmitEnabled(false);
        LogUtil.INSTANCE.i("PinResetActivity.executeAction.intentPurpose: " + purpose);
        if (TextUtils.equals(INTENT_FORGOT_PIN, purpose)) {
            resetPin();
        } else if (TextUtils.equals(INTENT_PROFILE_CHANGE_PIN, purpose)) {
            changePin();
        } else if (TextUtils.equals(INTENT_PROFILE_FORGOT_PIN, purpose)) {
            resetPin();
        }
    }

    /**
     * Builds the change body from device environment info, the session id, login id and old PIN
     * passed to startPinChangeActivity, and the new PIN; the ChangePinMvp callbacks below handle
     * the result.
     */
    private void changePin() {
        showLoading();
        String data = ApiJsonBuilder.toChangePinJson(
                ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo()), sessionIdValue, loginIdValue, oldPinValue, newPin);
        changePinPresenter.changepin(PinResetActivity.this, ApiUrls.CHANGE_PIN, data);
    }

    private void resetPin() {
        showLoading();
        String mobileEnvInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        String data = "";
        // Picks the body form by which launch overload was used: a verification token selects the
        // token form, otherwise the security id and event link id from the six-argument
        // startPinResetActivity are sent.
        if (TextUtils.isEmpty(verificationTokenValue)) {
            data = ApiJsonBuilder.toResetPinConfirmJson(mobileEnvInfo, phoneCodeValue, phoneNumberValue, newPin, securityIdValue, eventLinkIdValue);
        } else {
            data = ApiJsonBuilder.toResetPinConfirmJson(mobileEnvInfo, phoneCodeValue, phoneNumberValue, newPin, verificationTokenValue);
        }
        pinResetPresenter.pinReset(PinResetActivity.this, ApiUrls.RESET_PIN_CONFIRM, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_reset;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar; LAYOUT_FULLSCREEN lets the layout draw behind the status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Must run before any method that touches the view fields; initViews calls it right after the
     * presenters are built.
     */
    private void bindViews() {
        backButton = (LinearLayout) $(R.id.title_back_btn);
        closeButton = (LinearLayout) $(R.id.title_close_btn);

        //setup pins.
        newPinCodeView = (PinCodeView) $(R.id.pin_reset_pin_pcv);
        confirmPinCodeView = (PinCodeView) $(R.id.pin_reset_pin_confirm_pcv);

        errorText = (FontTextView) $(R.id.pin_reset_error_tv);

        submitButton = (CommentBottomButton) $(R.id.pin_reset_submit_btn);

        titleView = (FontTextView) $(R.id.enter_newpin_tv_title);
        contentView = (FontTextView) $(R.id.enter_newpin_tv_content);
        setPinPlaceholder = (FontTextView) $(R.id.enter_newpin_placeholder_setpin);
        confirmPinPlaceholder = (FontTextView) $(R.id.enter_newpin_placeholder_confirmpin);
    }

    /**
     * Parameters of the last tracked click, sent with the exposure events in initViews and
     * exitPage.
     */
    @NotNull
    private HashMap<String,String> getTrackParams() {
        return Hummingbird.INSTANCE.provide(IUserCommonValueTrack.class).getLastClickParametric();
    }

    /**
     * Secure mode and auto reset are set before the callback. onPinCodeInputFinished stores the
     * entry and compares only when the new PIN is also present, so finishing the confirm field
     * first waits for the new one.
     */
    private void setupConfirmPinCallback() {
        confirmPinCodeView.setSecurePinCode(true);
        confirmPinCodeView.setAutoResetPin(true);
        confirmPinCodeView.setCallback(new PinCodeView.Callback() {

            @Override
            public void onPinCodeInputFinished(@NonNull String s) {
                confirmPin = s;
                if (!TextUtils.isEmpty(newPin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            // Reacts only to an empty response, which is taken as the field being cleared: the
            // stored entry becomes empty and the error text is hidden before checkPinsMatch runs.
            // That check shows the error again if the other field still holds a PIN.
            @Override
            public void onPinCodeResponse(@NonNull String s) {
                if (TextUtils.isEmpty(s)) {
                    confirmPin = s;
                    //clear confirm pin
                    errorText.setVisibility(View.INVISIBLE);
                    checkPinsMatch();
                }
            }
        });
    }

    /**
     * Launches the change-PIN flow; the old PIN, session id and login id stored here are later
     * sent by changePin.
     */
    public static void startPinChangeActivity(Context context, String sessionId, String loginId, String oldPin, String purpose) {
        Intent intent = new Intent(context, PinResetActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task to add it to.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.sessionId, sessionId);
        intent.putExtra(PinResetActivity.loginId, loginId);
        intent.putExtra(PinResetActivity.oldPin, oldPin);
        intent.putExtra(PinResetActivity.purposeKey, purpose);
        context.startActivity(intent);
    }

    /**
     * Reset launch with a verification token; resetPin finds the token and sends the token form of
     * the request.
     */
    public static void startPinResetActivity(Context context, String phoneCode, String phoneNumber, String purpose, String verificationToken) {
        Intent intent = new Intent(context, PinResetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.phoneCode, phoneCode);
        intent.putExtra(PinResetActivity.phoneNumber, phoneNumber);
        intent.putExtra(PinResetActivity.purposeKey, purpose);
        intent.putExtra(PinResetActivity.verificationToken, verificationToken);
        context.startActivity(intent);
    }

    /**
     * Reset launch without a token; resetPin falls back to the security id and event link id
     * stored here.
     */
    public static void startPinResetActivity(Context context, String phoneCode, String phoneNumber, String purpose, String securityId, String eventLinkId) {
        Intent intent = new Intent(context, PinResetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.phoneCode, phoneCode);
        intent.putExtra(PinResetActivity.phoneNumber, phoneNumber);
        intent.putExtra(PinResetActivity.purposeKey, purpose);
        intent.putExtra(PinResetActivity.securityId, securityId);
        intent.putExtra(PinResetActivity.eventLinkId, eventLinkId);
        context.startActivity(intent);
    }

    /**
     * Gives the new-PIN field focus and opens the keyboard so typing starts there.
     */
    private void setupNewPinCallback() {
        //request focus.
        newPinCodeView.requestFocus();
        newPinCodeView.showSoftKeyboard();
        newPinCodeView.setSecurePinCode(true);
        newPinCodeView.setAutoResetPin(true);
        newPinCodeView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String s) {
                newPin = s;
                // Moves input to the confirm field once the new PIN is complete; the comparison
                // below runs only if a confirm PIN was already entered.
                confirmPinCodeView.requestFocus();
                if (!TextUtils.isEmpty(newPin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            // Same clearing rule as the confirm field: only an empty response resets newPin and
            // re-runs the comparison.
            @Override
            public void onPinCodeResponse(@NonNull String s) {
                if (TextUtils.isEmpty(s)) {
                    newPin = s;
                    //clear new pin
                    errorText.setVisibility(View.INVISIBLE);
                    checkPinsMatch();
                }
            }
        });
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Tapping the background hides the keyboard; returning false leaves the touch unconsumed,
        // so the layout's normal touch handling still runs.
        $(R.id.main_layout).setOnTouchListener((view, motionEvent) -> {
            closeKeyboard();
            return false;
        });
    }

    /**
     * Keeps clickability, focus, enabled state, background and text colour in step, so the button
     * both looks and behaves disabled; only checkPinsMatch passes true.
     */
    private void setSubmitEnabled(boolean enableState) {
        final int bg = enableState ? R.drawable.bg_next_enabled
                : R.drawable.bg_next_disabled;
        final int text = enableState ? R.color.whites : R.color.color_E6969696;
        submitButton.setClickable(enableState);
        submitButton.setFocusable(enableState);
        submitButton.setEnabled(enableState);
        submitButton.setBackgroundResource(bg);
        submitButton.setTextColor(ContextCompat.getColor(this, text));
    }

    /**
     * Order matters: initData must fill purpose before the purpose checks below, and bindViews
     * must run before the listeners, language texts and PIN callbacks, which all use the bound
     * views.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        this.initData();
        pinResetPresenter = new s0(this);
        changePinPresenter = new h0(this);
        this.bindViews();
        this.setClickListeners();
        this.initLanguage();
        // Forgot-PIN flows hide the back button, leaving close as the only way out.
        if (INTENT_FORGOT_PIN.equals(purpose) || INTENT_PROFILE_FORGOT_PIN.equals(purpose)) {
            backButton.setVisibility(View.GONE);
        }
        this.setupNewPinCallback();
        this.setupConfirmPinCallback();

        // Submit starts disabled and stays so until checkPinsMatch sees two equal entries.
        this.setSubmitEnabled(false);

        updateTopMarginDisplayCutout($(R.id.title_menu_view));


        // Page exposure is reported only for the two profile purposes, the same condition the
        // lifecycle tracking below uses.
        if (INTENT_PROFILE_CHANGE_PIN.equals(purpose) || INTENT_PROFILE_FORGOT_PIN.equals(purpose)) {
            e.spmMonitorExpose(this,"a1117.b9594.c23045","exposure",this.getTrackParams());
        }

        bindTraceIds();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Shows the new-PIN message and runs exitPage 1000 ms later on the static handler, so the
     * toast appears while the page is still in front.
     */
    @Override
    public void onPinResetSuccess(String jsonObjectResult) throws JSONException {
        Toast.makeText(this, languageTexts.getNewPinSetMsg(), Toast.LENGTH_SHORT).show();
        handler.postDelayed(this::exitPage, 1000);
    }

    /**
     * Profile flows report an error exposure first. A code that isLimitError accepts opens the
     * limit dialog; any other code shows errorMsg as a toast.
     */
    @Override
    public void onPinResetError(String errorMsg, String code) throws JSONException {
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, purpose)
                ||TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, purpose)) {
            e.spmMonitorExpose(this,"a1117.b9594.c23120","exposure"
                    ,e.getProfileChannel());
        }
        if (ErrorCodeUtilsKt.isLimitError(code)) {
            showLimitDialog();
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The click event is recorded before executeAction; submit is clickable only after the
        // PINs match, so this branch runs with a confirmed newPin.
        if (id == R.id.pin_reset_submit_btn) {
            e.spmMonitorOnClick(this,"a1117.b9594.c23045.d42780","clicked",
                    e.getProfileChannel());
            executeAction();
        } else if (id == R.id.title_back_btn || id == R.id.title_close_btn) {
            // Back and close both go through exitPage, so they lead to the same purpose-based
            // destination as a successful submit.
            exitPage();
        }
    }

    /**
     * Teardown tracking is limited to the profile purposes, which are read from the purpose field
     * set in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, purpose)
                || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, purpose)) {
            e.spmMonitorOnDestroy(this);
        }
    }

    /**
     * Page-end and page-start events pair up across onPause and onResume, under the same
     * profile-purpose condition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, purpose)
                || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, purpose)) {
            e.spmMonitoronPause(this,"a1117.b9594","pageEnd",
                    e.getProfileChannel());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, purpose)
                || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, purpose)) {
            e.spmMonitorOnStart(this,"a1117.b9594" );
        }
    }

    /**
     * Same toast and delayed exit as a reset, plus an insertInbox call with a fixed title and
     * message about the change.
     */
    @Override
    public void onChangePinSuccess(String jsonObject) throws JSONException {
        Toast.makeText(this, languageTexts.getNewPinSetMsg(), Toast.LENGTH_SHORT).show();
        com.iap.ac.android.gradient.w1.a_2.insertInbox(this, "6-Digit Pin Changed",
                "Your PIN has been changed.");
        handler.postDelayed(this::exitPage, 1000);
    }

    @Override
    public void onChangePinError(String errorMsg, String code) throws JSONException {
        // An error message equal to the verify_fialed_code string is dropped with no dialog or
        // toast; other errors follow the same limit check used for resets.
        if (TextUtils.equals(getString(R.string.verify_fialed_code), errorMsg)) {
            return;
        }
        if (ErrorCodeUtilsKt.isLimitError(code)) {
            showLimitDialog();
        } else {
            showToast(errorMsg);
        }
    }

}
