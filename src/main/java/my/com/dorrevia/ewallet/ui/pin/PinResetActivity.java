/*
 * Screen where the user types a new six-digit PIN twice and submits it as either a forgot-PIN
 * reset or a profile PIN change. Three static start methods pack different extras: phone plus
 * verification token, phone plus security id, or session plus old PIN. initView reads those extras
 * back into fields and wires two pin views whose callbacks share the pin and confirmPin fields;
 * the submit button is enabled only while both entries are equal and non-empty. submit picks a
 * request by intentPurpose, builds JSON through ApiService and hands it to one of two presenters.
 * Their callbacks either navigate through goBack or show a toast.
 */
package my.com.dorrevia.ewallet.ui.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.pincode.TNGPinCodeView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.dbhelper.DbUtility;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.ChangePinMvp;
import my.com.dorrevia.ewallet.mvp.PinResetMvp;
import my.com.dorrevia.ewallet.presenter.ChangePinPersenter;
import my.com.dorrevia.ewallet.presenter.PinResetPresenter;
import my.com.dorrevia.ewallet.ui.login.NewLoginActivity;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newprofile.monitor.ProfileMonitor;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;
import my.com.dorrevia.ewallet.view.CustomSixPinLayout;

import org.json.JSONException;

/**
 * Implements both MVP view interfaces so a single screen can receive results from the reset
 * presenter and from the change presenter.
 */
public class PinResetActivity extends BaseActivity implements ChangePinMvp, PinResetMvp {
    /**
     * These four values are the accepted contents of EXTRA_INTENT_PURPOSE; the purpose decides
     * where goBack leads, which request submit sends, and whether profile tracking runs.
     */
    public static final String INTENT_REGISTRATION = "INTENT_REGISTRATION";
    public static final String INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN";
    public static final String INTENT_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";
    public static final String INTENT_PROFILE_CHANGE_PIN = "INTENT_PROFILE_CHANGE_PIN";
    private static final String EXTRA_INTENT_PURPOSE = "INTENT_PURPOSE";
    /**
     * Extra keys shared by the start methods, which write them, and readIntentExtras, which reads
     * them, so both sides must use the same key strings.
     */
    private static String EXTRA_SESSION_ID = "SESSION_ID";
    private static String EXTRA_LOGIN_ID = "LOGIN_ID";
    private static String EXTRA_OLD_PIN = "OLD_PIN";
    private static String EXTRA_PHONE_CODE = "PHONE_CODE";
    private static String EXTRA_PHONE_NUMBER = "PHONE_NUMBER";
    private static String EXTRA_VERIFICATION_TOKEN = "VERIFICATION_TOKEN";
    private static String EXTRA_SECURITY_ID = "SECURITY_ID";
    private static String EXTRA_EVENT_LINK_ID = "EVENT_LINK_ID";


    private LinearLayout backBtn;
    private LinearLayout closeBtn;
    private CustomSixPinLayout pinLayout;
    private CustomSixPinLayout confirmPinLayout;
    private TNGPinCodeView pinCodeView;
    private TNGPinCodeView confirmPinCodeView;
    private FontTextView errorTv;
    private CommentBottomButten submitBtn;
    private String phoneCode;
    private String phoneNumber;
    /**
     * pin and confirmPin hold the last completed entry of each view, or an empty or null value
     * after that view has been cleared.
     */
    private String pin;
    private String sessionId;
    private String loginId;
    private String oldPin;
    private String intentPurpose;
    private String confirmPin;
    private String verificationToken;
    private String securityId;
    private String eventLinkId;
    private PinResetPresenter pinResetPresenter;
    private ChangePinPersenter changePinPresenter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Must run first, because the back-button visibility check and the exposure tracking
        // further down both read intentPurpose.
        readIntentExtras();
        pinResetPresenter = new PinResetPresenter<>(this);
        changePinPresenter = new ChangePinPersenter<>(this);
        ((LinearLayout) findView(R.id.main_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        backBtn = (LinearLayout) findView(R.id.title_back_btn);
        closeBtn = (LinearLayout) findView(R.id.title_close_btn);
        pinCodeView = (TNGPinCodeView) findView(R.id.pin_reset_pin_pcv);
        confirmPinCodeView = (TNGPinCodeView) findView(R.id.pin_reset_pin_confirm_pcv);
        errorTv = (FontTextView) findView(R.id.pin_reset_error_tv);
        submitBtn = (CommentBottomButten) findView(R.id.pin_reset_submit_btn);
        // The forgot-PIN flows hide the back arrow and leave only the close button, which also
        // ends in goBack.
        if (TextUtils.equals(PinResetActivity.INTENT_FORGOT_PIN, intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, PinResetActivity.this.intentPurpose)) {
            backBtn.setVisibility(View.GONE);
        }
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        pinCodeView.requestFocus();
        pinCodeView.showKeyboard();
        pinCodeView.setSecurePinCode(true);
        confirmPinCodeView.setSecurePinCode(true);
        pinCodeView.setAutoResetPin(true);
        confirmPinCodeView.setAutoResetPin(true);
        // Submit starts disabled and is switched on only by checkPinsMatch when it sees equal
        // entries.
        setSubmitEnabled(false);
        pinCodeView.setCallback(new TNGPinCodeView.Callback() {
            @Override
            public void onInputComplete(String str) {
                // A completed first entry moves focus to the confirm view. The match check runs
                // only when both entries are non-empty, so finishing the first entry before the
                // confirmation is typed does not raise a mismatch.
                pin = str;
                confirmPinCodeView.requestFocus();

                if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            @Override
            public void onInputChanged(String str) {
                // Only clearing the view is handled here; partial edits leave pin holding its last
                // completed value. For example, clearing this view while confirmPin is "123456"
                // sets pin to empty, hides the error, then checkPinsMatch sees unequal values,
                // shows the error again and disables submit.
                if (TextUtils.isEmpty(str)) {
                    pin = str;
                    errorTv.setVisibility(View.INVISIBLE);
                    checkPinsMatch();
                }
            }
        });
        confirmPinCodeView.setCallback(new TNGPinCodeView.Callback() {
            @Override
            public void onInputComplete(String str) {
                // Same rule as the first view: the comparison waits until both fields hold a
                // completed entry.
                confirmPin = str;

                if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(confirmPin)) {
                    checkPinsMatch();
                }
            }

            @Override
            public void onInputChanged(String str) {
                // Clearing the confirm view re-runs the check, so submit cannot stay enabled
                // against an empty confirmation.
                if (TextUtils.isEmpty(str)) {
                    confirmPin = str;
                    errorTv.setVisibility(View.INVISIBLE);
                    checkPinsMatch();
                }
            }
        });
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, this.intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, PinResetActivity.this.intentPurpose)) {
            EventTracking.trackExposure(this, "a1117.b9594.c23045", "exposure", ProfileMonitor.getTrackingParams());
        }

        setTraceIds();
    }

    private void setTraceIds() {

        ViewTools.setTraceId(closeBtn, "PinResetPage.closeBtn");
        ViewTools.setTraceId(backBtn, "PinResetPage.backBtn");
        ViewTools.setTraceId(submitBtn, "PinResetPage.pinResetSubmitBtn");

    }

    /**
     * Does nothing while both entries are empty. Equal non-empty entries clear the error, enable
     * submit and hide the keyboard. Any other combination, including one empty side, marks the
     * confirm view as an error, shows errorTv and disables submit.
     */
    private void checkPinsMatch() {
        if(!TextUtils.isEmpty(pin) || !TextUtils.isEmpty(confirmPin)) {
            if (TextUtils.equals(pin, confirmPin)) {
                confirmPinCodeView.setShowError(false);
                errorTv.setVisibility(View.INVISIBLE);
                setSubmitEnabled(true);
                hideKeyboard();
            } else {
                confirmPinCodeView.setShowError(true);
                errorTv.setVisibility(View.VISIBLE);
                setSubmitEnabled(false);
            }
        }
    }

    /**
     * Each extra is copied only when non-empty, so a missing or empty extra leaves its field null.
     * The flows depend on which start method was used; for example, startWithSession never sets
     * the phone fields.
     */
    private void readIntentExtras() {
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_SESSION_ID))) {
            sessionId = getIntent().getStringExtra(PinResetActivity.EXTRA_SESSION_ID);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_LOGIN_ID))) {
            loginId = getIntent().getStringExtra(PinResetActivity.EXTRA_LOGIN_ID);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_OLD_PIN))) {
            oldPin = getIntent().getStringExtra(PinResetActivity.EXTRA_OLD_PIN);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_INTENT_PURPOSE))) {
            intentPurpose = getIntent().getStringExtra(PinResetActivity.EXTRA_INTENT_PURPOSE);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_PHONE_CODE))) {
            phoneCode = getIntent().getStringExtra(PinResetActivity.EXTRA_PHONE_CODE);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_PHONE_NUMBER))) {
            phoneNumber = getIntent().getStringExtra(PinResetActivity.EXTRA_PHONE_NUMBER);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_VERIFICATION_TOKEN))) {
            verificationToken = getIntent().getStringExtra(PinResetActivity.EXTRA_VERIFICATION_TOKEN);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_SECURITY_ID))) {
            securityId = getIntent().getStringExtra(PinResetActivity.EXTRA_SECURITY_ID);
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra(PinResetActivity.EXTRA_EVENT_LINK_ID))) {
            eventLinkId = getIntent().getStringExtra(PinResetActivity.EXTRA_EVENT_LINK_ID);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back and close behave the same; both defer to goBack.
        switch (v.getId()) {
            case R.id.title_back_btn:
                goBack();
            break;
            case R.id.title_close_btn:
                goBack();
            break;
            case R.id.pin_reset_submit_btn:
                // The click is tracked before submit, so it is recorded even if request building
                // fails.
                EventTracking.trackClick(this, "a1117.b9594.c23045.d42780", "clicked", EventTracking.getCommonParams());
                submit();
            break;
            default:
            break;
        }
    }

    /**
     * The destination depends on intentPurpose: login for INTENT_FORGOT_PIN, home for
     * INTENT_REGISTRATION, and profile for both profile purposes, with an exposure event. Any
     * other purpose only hides the keyboard.
     */
    private void goBack() {
        hideKeyboard();
        if (TextUtils.equals(PinResetActivity.INTENT_FORGOT_PIN, PinResetActivity.this.intentPurpose)) {
            NewLoginActivity.start(this);
        } else if (TextUtils.equals(PinResetActivity.INTENT_REGISTRATION, PinResetActivity.this.intentPurpose)) {
            UserExitUtils.openHomeActivity(this);
        } else if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, PinResetActivity.this.intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, PinResetActivity.this.intentPurpose)) {
            EventTracking.trackExposure(this, "a1117.b9594.c23119", "exposure", ProfileMonitor.getTrackingParams());
            NewProfileActivity.start(this);
        }

    }

    /**
     * Clickable, focusable and enabled state are switched together with the background and text
     * colour, so the button's look always matches whether it accepts taps.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitBtn.setClickable(true);
            submitBtn.setFocusable(true);
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.bg_next_enabled);
            submitBtn.setTextColor(ContextCompat.getColor(this, R.color.whites));
        } else {
            submitBtn.setClickable(false);
            submitBtn.setFocusable(false);
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.drawable.bg_next_disabled);
            submitBtn.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    private void submit() {
        // Disabling the button first blocks repeated taps while a request is pending. Only
        // checkPinsMatch turns it back on, after the user edits the entries to an equal pair
        // again.
        setSubmitEnabled(false);
        LogUtils.info("PinResetActivity.executeAction.intentPurpose: "+intentPurpose);
        // Only three purposes send a request. INTENT_FORGOT_PIN and INTENT_PROFILE_FORGOT_PIN
        // share the reset path, and INTENT_PROFILE_CHANGE_PIN uses the change path. Any other
        // purpose, including INTENT_REGISTRATION or a null purpose, sends nothing and leaves the
        // button disabled.
        if (TextUtils.equals(PinResetActivity.INTENT_FORGOT_PIN, intentPurpose)) {
            submitForgotPin();
        } else if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, intentPurpose)) {
            submitChangePin();
        } else if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, intentPurpose)) {
            submitForgotPin();
        }
    }

    private void submitForgotPin() {
        showLoading();
        String envInfo = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        String reqStr = "";
        // A null or empty token means the screen was opened through startWithSecurityId, so the
        // request carries securityId and eventLinkId instead. startWithVerificationToken sets the
        // token and takes the other branch.
        if (TextUtils.isEmpty(verificationToken)) {
            reqStr = ApiService.buildResetPinConfirmWithIdJson(envInfo, phoneCode, phoneNumber, pin, securityId, eventLinkId);
        } else {
            reqStr = ApiService.buildResetPinConfirmJson(envInfo, phoneCode, phoneNumber, pin, verificationToken);
        }
        // The result arrives through onResetSuccess or onResetFailed.
        pinResetPresenter.resetPin(this, ApiUrl.RESET_PIN, reqStr);
    }

    private void submitChangePin() {
        showLoading();
        String envInfo = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        // Uses the session id, login id and old PIN passed through startWithSession, together with
        // the newly confirmed pin; the result arrives through onPinChanged or onRequestFailed.
        String reqStr = ApiService.buildChangePinJson(envInfo, sessionId, loginId, oldPin, pin);
        changePinPresenter.changePin(this, ApiUrl.CHANGE_PIN, reqStr);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as the application context, so the flag is added only in that case.
     */
    public static void startWithVerificationToken(Context context, String phoneCode, String phoneNumber, String intentPurpose, String verificationToken) {
        Intent intent = new Intent(context, PinResetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.EXTRA_PHONE_CODE, phoneCode);
        intent.putExtra(PinResetActivity.EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(PinResetActivity.EXTRA_INTENT_PURPOSE, intentPurpose);
        intent.putExtra(PinResetActivity.EXTRA_VERIFICATION_TOKEN, verificationToken);
        context.startActivity(intent);
    }

    /**
     * Variant for the security-id flow; the token extra stays unset, which steers submitForgotPin
     * to the id-based request.
     */
    public static void startWithSecurityId(Context context, String phoneCode, String phoneNumber, String intentPurpose, String securityId, String eventLinkId) {
        Intent intent = new Intent(context, PinResetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.EXTRA_PHONE_CODE, phoneCode);
        intent.putExtra(PinResetActivity.EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(PinResetActivity.EXTRA_INTENT_PURPOSE, intentPurpose);
        intent.putExtra(PinResetActivity.EXTRA_SECURITY_ID, securityId);
        intent.putExtra(PinResetActivity.EXTRA_EVENT_LINK_ID, eventLinkId);
        context.startActivity(intent);
    }

    /**
     * Variant for the change-PIN flow; no phone extras are set, because that request does not use
     * them.
     */
    public static void startWithSession(Context context, String sessionId, String loginId, String oldPin, String intentPurpose) {
        Intent intent = new Intent(context, PinResetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PinResetActivity.EXTRA_SESSION_ID, sessionId);
        intent.putExtra(PinResetActivity.EXTRA_LOGIN_ID, loginId);
        intent.putExtra(PinResetActivity.EXTRA_OLD_PIN, oldPin);
        intent.putExtra(PinResetActivity.EXTRA_INTENT_PURPOSE, intentPurpose);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        // The two presenters are created directly in initView rather than through this hook.
        return null;
    }

    @Override
    public void onResetSuccess(String msg) throws JSONException {
        // A successful reset reuses goBack, so the user lands on the destination for the current
        // purpose: login for INTENT_FORGOT_PIN and profile for INTENT_PROFILE_FORGOT_PIN.
        goBack();
    }

    @Override
    public void onResetFailed(String msg) throws JSONException {
        // Failure exposure is tracked only for the profile flows; every purpose shows the server
        // message as a toast.
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, intentPurpose)) {
            EventTracking.trackExposure(this, "a1117.b9594.c23120", "exposure", EventTracking.getCommonParams());
        }
        showToast(msg);
    }

    @Override
    public void onPinChanged(String msg) throws JSONException {
        // A successful change records an inbox entry before navigating away.
        DbUtility.insertInboxMessage(this, "6-Digit Pin Changed", "Your PIN has been changed.");
        goBack();
    }

    @Override
    public void onRequestFailed(String msg) throws JSONException {
        // Change-PIN failures show only a toast; submit stays disabled until the entries are
        // edited again.
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_reset;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking runs only for the profile purposes. startPage here pairs with endPage in
        // onPause, and destroyPage in onDestroy closes it out under the same condition.
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, intentPurpose)) {
            EventTracking.startPage(this, "a1117.b9594");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, intentPurpose)) {
            EventTracking.endPage(this, "a1117.b9594", "pageEnd", EventTracking.getCommonParams());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TextUtils.equals(PinResetActivity.INTENT_PROFILE_CHANGE_PIN, intentPurpose) || TextUtils.equals(PinResetActivity.INTENT_PROFILE_FORGOT_PIN, intentPurpose)) {
            EventTracking.destroyPage(this);
        }
    }
}
