/*
 * Runs a one-time-code screen that serves several flows, chosen by the purpose string passed in
 * the launch intent. On start it reads the intent extras and requests a code for the phone number.
 * A successful request stores the returned tokenId and starts a per-second resend countdown. A
 * completed PinCodeView entry sends the code and tokenId for verification. On success the flow
 * branches by purpose: registration opens the six-digit PIN screen, risk challenge opens RFID tag
 * linking, change phone number submits the new number and logs out, OTP challenge posts a result
 * event, and forgot PIN runs a risk sync and then opens PIN reset. The purpose, tokenId and
 * verificationToken fields carry state between these asynchronous presenter callbacks.
 */
package my.com.dorrevia.ewallet.ui.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.config.FeatureConfig;
import com.iap.ac.android.gradient.config.OtpConfig;
import com.iap.ac.android.gradient.language.OtpLanguage;
import com.iap.ac.android.gradient.language.PhoneNumberLanguage;
import com.iap.ac.android.gradient.presenter.OtpRequestPresenter;
import com.iap.ac.android.gradient.presenter.OtpVerificationPresenter;
import com.iap.ac.android.gradient.presenter.SubmitUserInfoPresenter;
import com.iap.ac.android.gradient.registration.PhoneInvalidReporter;
import com.iap.ac.android.gradient.registration.RegistrationOtpTracker;
import com.iap.ac.android.gradient.tracker.OtpViewTracker;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.model.OtpChallengeResultEvent;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.view.PageTrackerObserver;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.event.LoginStateEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.OtpRequestMvp;
import my.com.dorrevia.ewallet.mvp.OtpVerificationMvp;
import my.com.dorrevia.ewallet.mvp.SubmitUserInfoMvp;
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinResetActivity;
import my.com.dorrevia.ewallet.utils.RfidLinkNavigator;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.transportation.rfid.tracker.IRfidEventTrack;
import my.com.dorrevia.user.ILoginNavigator;
import my.com.dorrevia.user.model.UserRepository;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters: code request, code verification (which also reports the
 * forgot-PIN risk sync), and user-info submission. The callbacks here receive their results.
 */
public class RegistrationOtpVerificationActivity extends BaseActivity implements OtpRequestMvp, OtpVerificationMvp, SubmitUserInfoMvp {
    private static final String INTENT_PURPOSE = "INTENT_PURPOSE";
    public static final String INTENT_REGISTRATION = "INTENT_REGISTRATION";
    private static final String REGISTRATION_PURPOSE = "REGISTRATION";
    public static final String INTENT_OTP_CHALLENGE = "INTENT_OTP_CHALLENGE";
    private static final String SESSION_ID = "SESSION_ID";
    private static final String LOGIN_ID = "LOGIN_ID";
    private static final String PHONE_CODE = "PHONE_CODE";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String OTP_TYPE = "OTP_TYPE";
    public static final String INTENT_RISK_CHALLENGE = "INTENT_RISK_CHALLENGE";
    public static final String INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN";
    private static final String RISK_CHALLENGE_PURPOSE = "RISK_CHALLENGE";
    public static final String INTENT_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";
    private static final String SECURITY_ID = "SECURITY_ID";
    private static final String VERIFICATION_TOKEN = "VERIFICATION_TOKEN";
    /**
     * Empty until a code request succeeds. It is then overwritten on every resend, and the latest
     * value goes into the verification request and on to the PIN screens.
     */
    private String tokenId = "";
    private Timer resendTimer;
    private String otpCode;
    private String accountId;
    private LinearLayout dotsLayout;
    private String pendingTag;
    private String phoneCode;
    private String phoneNumber;
    /**
     * Seconds left before resend is re-enabled. It is changed only inside runOnUiThread, so the
     * timer thread never touches it directly.
     */
    private int countdownSeconds;
    private RegistrationOtpTracker otpTracker;
    private FontTextView errorText;
    /**
     * securityId is taken from the intent unconditionally, so it may be null. verificationToken is
     * later replaced by the one returned from a change-phone verification.
     */
    private String otpType, securityId, verificationToken;
    private String sessionId, loginId;
    /**
     * Null when the intent has no purpose extra. In that case every purpose check is false, and
     * both requestOtp and verifyOtp fall through to the error toast.
     */
    private String purpose;
    private OtpRequestPresenter otpRequestPresenter;
    private SubmitUserInfoPresenter submitInfoPresenter;
    private PinCodeView pinCodeView;
    private FontTextView subtitleText;
    private FontTextView resendButton;
    private FontTextView otpTitleText;
    private FontTextView otpHintText;
    private ImageView backIcon;
    private OtpLanguage uiTextProvider = new OtpLanguage();
    private OtpVerificationPresenter otpVerificationPresenter;
    private IRfidEventTrack rfidEventTrack;

    private boolean isRegistrationPurpose() {
        return TextUtils.equals(INTENT_REGISTRATION, purpose);
    }

    /**
     * Compares the argument with the field. The explicit outer-class qualifier is needed because
     * the parameter shadows the field name.
     */
    private boolean matchesPurpose(String purpose) {
        return TextUtils.equals(purpose, RegistrationOtpVerificationActivity.this.purpose);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RegistrationTracker.spmMonitoronPause(this, "a895.b7993", "pageEnd", null);
        // The change-phone flow also ends a second page track anchored on the back icon, tagged
        // with the profile channel.
        if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            RegistrationTracker.spmMonitoronPause(backIcon, "a1117.b9605", "pageEnd", RegistrationTracker.getProfileChannel());
        } else if (isRegistrationPurpose()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RegistrationTracker.spmMonitorExpose(this, "a895.b7993.c19193", "exposure", null);
        RegistrationTracker.spmMonitorExpose(this, "a895.b7993.c19193.d34811", "exposure", null);
        RegistrationTracker.spmMonitorExpose(this, "a895.b7993.c19193.d34810", "exposure", null);
        RegistrationTracker.spmMonitorOnStart(this, "a895.b7993");
        // Only the risk-challenge flow reports page exposure to rfidEventTrack. That tracker is
        // assigned in initTrackers, which must therefore have run before the first onResume.
        if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            RegistrationTracker.spmMonitorOnStart(backIcon, "a1117.b9605");
        } else if (isRegistrationPurpose()) {
        } else if (matchesPurpose(INTENT_RISK_CHALLENGE)) {
            rfidEventTrack.onOtpPageExpose(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread so no further ticks post UI updates to a destroyed
        // activity. The timer is null if no code request has succeeded yet.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        RegistrationTracker.spmMonitorOnDestroy(this);
        if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            RegistrationTracker.spmMonitorOnDestroy(backIcon);
        } else if (isRegistrationPurpose()) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_otp_verification;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // The three presenters are built in initPresenter rather than through this hook.
        return null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // Order matters: initData must set purpose and phone fields before the trackers and views
        // use them. bindViews must run before initLanguage and initView touch the views.
        // initTrackers must run before requestOtp, because the risk-challenge branch of requestOtp
        // calls rfidEventTrack and a success callback may call otpTracker.
        initData();
        initPresenter();
        bindViews();
        initLanguage();
        initView();
        initTrackers();
        requestOtp();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedConfirm();
                break;
            case R.id.registration_otp_verification_resend_btn:
                // A resend is sent only when the stored number passes isMobileNumber. Otherwise
                // the invalid-number dialog is shown and no request is made.
                if (CodeUtils.INSTANCE.isMobileNumber(phoneNumber)) {
                    requestOtp();
                    trackResendClick();
                } else {
                    PhoneNumberLanguage numberInvalidInfo = new PhoneNumberLanguage();
                    showDialog(numberInvalidInfo.getNumberInvalidError(), "", numberInvalidInfo.getPopupOk(), null,true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOtpRequestSuccess(String response) throws JSONException {
        if (isRegistrationPurpose()) {
            otpTracker.onOtpRequestSuccess();
        }
        JSONObject json = new JSONObject(response);
        // optString returns an empty string when tokenId is absent, and that empty token later
        // blocks the registration hand-off in onOtpVerificationSuccess.
        tokenId = json.optString("tokenId");
        startResendCountdown();
        Toast.makeText(this, uiTextProvider.getSentOtp(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onOtpRequestError(String errMsg, String errCode) {
        if (isRegistrationPurpose()) {
            otpTracker.onOtpRequestError(errMsg);
        }
        String statusCode = ErrorCodeUtilsKt.getStatusCode(errCode);
        // A status code of 1002 takes the limit-dialog path, and the resend button stays
        // unclickable because requestOtp disabled it. Any other error re-enables resend, stops the
        // countdown and marks the entry as failed.
        if (TextUtils.equals(statusCode, "1002")) {
            showLimitDialog();
        } else {
            resendButton.setText(R.string.registration_otp_verification_resent_otp_btn);
            resendButton.setClickable(true);
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            showToast(errMsg);
            pinCodeView.setShowError(true);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLimit() {
        showLimitDialog();
    }

    @Override
    public void onOtpVerificationSuccess(String s) throws JSONException {
        LogUtil.INSTANCE.i("RegistrationOtpVerificationActivity.onOtpVerificationSuccess.intentPurpose: " + purpose);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (isRegistrationPurpose()) {
            otpTracker.onOtpVerifySuccess();
            // All three values must be non-empty to hand off to the PIN screen. If any is missing,
            // the activity stays open after a successful verification.
            if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(tokenId)) {
                openSixDigitPin();
                finish();
            }
        } else if (matchesPurpose(INTENT_RISK_CHALLENGE)) {
            RfidLinkNavigator navigator = RfidLinkNavigator.INSTANCE;
            navigator.enterRfidTagLink(this, null, tokenId);
            finish();
        } else if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            // The returned verificationToken replaces the field even when it is empty. The
            // phone-change submission is sent only when it is non-empty.
            JSONObject json = new JSONObject(s);
            String verificationTokenTemp = json.optString("verificationToken");
            verificationToken = verificationTokenTemp;
            if (!TextUtils.isEmpty(verificationTokenTemp)) {
                submitPhoneChange();
            }
        } else if (TextUtils.equals(INTENT_OTP_CHALLENGE, purpose)) {
            // Posts success true to EventBus subscribers. finishWithCancel posts false for the
            // same flow, so leaving through the dialog also yields a result event.
            OtpChallengeResultEvent event = new OtpChallengeResultEvent();
            event.success = true;
            EventBus.getDefault().post(event);
            finish();
        } else if (matchesPurpose(INTENT_FORGOT_PIN)) {
            // The verification response is passed along, but the risk-sync request body is built
            // only from the phone fields and the FORGOT_PIN scene.
            requestRiskSync(s);
        }
    }

    @Override
    public void onOtpVerificationError(String msg, String code) {
        // The entry is marked as failed for every error, including the 1002 limit case.
        pinCodeView.setShowError(true);
        String statusCode = ErrorCodeUtilsKt.getStatusCode(code);
        if (TextUtils.equals(statusCode, "1002")) {
            showLimitDialog();
        } else {
            if (isRegistrationPurpose() || matchesPurpose(INTENT_RISK_CHALLENGE)) {
                if (isRegistrationPurpose()) {
                    otpTracker.onOtpVerifyError(msg);
                }
                // For registration and risk challenge, status 21 shows the message inline under
                // the code entry. Every other status, and every other purpose, shows it as a
                // toast.
                if (TextUtils.equals("21", statusCode)) {
                    errorText.setText(msg);
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    showToast(msg);
                }
            } else if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
                showToast(msg);
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onSubmitInfoSuccess(String response) {
        if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            RegistrationTracker.spmMonitorExpose(RegistrationOtpVerificationActivity.this, "a1117.b9605.c23125",
                    "exposure", RegistrationTracker.getProfileChannel());
        }
        // A successful number change ends the session: stored user data is cleared, a logged-out
        // LoginStateEvent is posted, and the login screen is opened.
        AppUtils.clearUserInformation();
        EventBus.getDefault().post(new LoginStateEvent(Boolean.FALSE, this));
        Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(this);
    }

    @Override
    public void onSubmitInfoError(String errMsg) {
        if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            RegistrationTracker.spmMonitorExpose(RegistrationOtpVerificationActivity.this, "a1117.b9605.c23126",
                    "exposure", RegistrationTracker.getProfileChannel());
        }
        showToast(errMsg);
    }

    private void initPresenter() {
        otpRequestPresenter = new OtpRequestPresenter<>(this);
        otpVerificationPresenter = new OtpVerificationPresenter<>(this, this);
        submitInfoPresenter = new SubmitUserInfoPresenter<>(this);
    }

    /**
     * Empty or missing extras leave the corresponding field unchanged. For example, a launch
     * through start() with no SESSION_ID keeps sessionId null. accountId comes from local storage
     * rather than the intent.
     */
    private void initData() {
        Intent intent = getIntent();
        String intentPurpose = intent.getStringExtra(INTENT_PURPOSE);
        if (!TextUtils.isEmpty(intentPurpose)) {
            this.purpose = intentPurpose;
        }
        String session = intent.getStringExtra(SESSION_ID);
        if (!TextUtils.isEmpty(session)) {
            this.sessionId = session;
        }
        String LOGIN = intent.getStringExtra(LOGIN_ID);
        if (!TextUtils.isEmpty(LOGIN)) {
            this.loginId = LOGIN;
        }
        accountId = StorageHelper.getString(this, "accountId");
        String phoneCodeIntent = intent.getStringExtra(PHONE_CODE);
        if (!TextUtils.isEmpty(phoneCodeIntent)) {
            this.phoneCode = phoneCodeIntent;
        }
        String phoneNumberIntent = intent.getStringExtra(PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumberIntent)) {
            this.phoneNumber = phoneNumberIntent;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(OTP_TYPE))) {
            this.otpType = getIntent().getStringExtra(OTP_TYPE);
        }
        securityId = intent.getStringExtra(SECURITY_ID);
        String verificationTokenIntent = intent.getStringExtra(VERIFICATION_TOKEN);
        if (!TextUtils.isEmpty(verificationTokenIntent)) {
            this.verificationToken = verificationTokenIntent;
        }
    }

    private void initTrackers() {
        rfidEventTrack = Hummingbird.INSTANCE.provide(IRfidEventTrack.class);
        OtpViewTracker.INSTANCE.otpView();
        // otpTracker exists only for registration, which is why every otpTracker call elsewhere is
        // guarded by a registration check.
        if (isRegistrationPurpose()) {
            otpTracker = new RegistrationOtpTracker(this);
            PageTrackerObserver observer = new PageTrackerObserver();
            observer.add(otpTracker);
            getLifecycle().addObserver(observer);
        }
    }

    private void initLanguage() {
        // Both the title view and the hint view are passed to setOtpTitle.
        uiTextProvider.setOtpTitle(otpTitleText);
        uiTextProvider.setOtpTitle(otpHintText);
    }

    private void initView() {
        subtitleText.setText(buildSubtitle());
        setupPinCode();
        // Step 2 highlights the dot at child index 1. updateStepIndicator does nothing outside
        // registration.
        updateStepIndicator(2);
        setupListeners();
        updateTopMarginDisplayCutout($(R.id.title_menu_view));
    }

    private void bindViews() {
        backIcon = $(R.id.iv_back);
        dotsLayout = $(R.id.registration_pdl);
        subtitleText = $(R.id.registration_otp_verification_sub_tv);
        pinCodeView = $(R.id.registration_otp_verification_pcv);
        errorText = $(R.id.registration_otp_verification_error_tv);
        resendButton = $(R.id.registration_otp_verification_resend_btn);
        otpTitleText = $(R.id.otp_title_enter_otp);
        otpHintText = $(R.id.otp_tv_hittext);
    }

    private SpannableStringBuilder buildSubtitle() {
        SpannableStringBuilder subtitle = new SpannableStringBuilder();
        String s = "";
        if (phoneNumber != null) {
            s = phoneNumber;
        }
        // A number that fails isMobileNumber is reported to PhoneInvalidReporter and shown as
        // given, with no formatting or bold span. A null number is shown as an empty string.
        if (CodeUtils.INSTANCE.isMobileNumber(phoneNumber)) {
            String formattedPhoneNumber = formatMaskedPhone(phoneCode, phoneNumber);
            String language = localizeSubtitle(formattedPhoneNumber);
            subtitle.append(language);
            // Bolds the last 15 characters of the localized text. For example, code "+60" and
            // number "123456789" format to "+60 12-345 6789", which is exactly 15 characters.
            subtitle.setSpan(new StyleSpan(Typeface.BOLD), language.length() - 15,
                    language.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            new PhoneInvalidReporter(this).onPhoneInvalid(phoneCode, phoneNumber, purpose);
            String language = localizeSubtitle(s);
            subtitle.append(language);
        }
        return subtitle;
    }

    /**
     * Groups the number as first two digits, then the middle, then the last four, with the country
     * code in front. No digit is hidden. The number needs at least six characters, or substring
     * throws.
     */
    private String formatMaskedPhone(String phoneCode, String phoneNumber) {
        String maskedMiddle = phoneNumber.substring(2, phoneNumber.length() - 4);
        return phoneCode + " " + phoneNumber.substring(0, 2)
                + "-" + maskedMiddle + " " + phoneNumber.substring(phoneNumber.length() - 4);
    }

    private String localizeSubtitle(String underlined) {
        String otpSubtitleTemplate = uiTextProvider.getOtpSubtitle();
        // The template comes from OtpLanguage, and the formatted number is supplied to
        // MultilingualTextBuilder as its argument.
        String localizeVerifyOtp = new MultilingualTextBuilder(underlined).build(otpSubtitleTemplate);
        return localizeVerifyOtp;
    }


    /**
     * The only launcher that passes OTP_TYPE, which the OTP-challenge branches of requestOtp and
     * verifyOtp send to the server.
     */
    public static void start(Context context, String phoneCode, String phoneNumber, String purpose, String otpType) {
        Intent intent = new Intent(context, RegistrationOtpVerificationActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android. The same check appears in each launcher.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PHONE_CODE, phoneCode);
        intent.putExtra(PHONE_NUMBER, phoneNumber);
        intent.putExtra(INTENT_PURPOSE, purpose);
        intent.putExtra(OTP_TYPE, otpType);
        context.startActivity(intent);
    }


    public static void startRegistrationOtpVerificationActivity(Context context, String phoneCode, String phoneNumber, String intentPurpose) {
        Intent intent = new Intent(context, RegistrationOtpVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PHONE_CODE, phoneCode);
        intent.putExtra(PHONE_NUMBER, phoneNumber);
        intent.putExtra(INTENT_PURPOSE, intentPurpose);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes the session, login id and verification token, which the
     * change-phone submission and verification use.
     */
    public static void startRegistrationOtpVerificationActivity(Context context, String sessionId, String loginId, String code, String number, String intentPurpose, String verificationToken) {
        Intent intent = new Intent(context, RegistrationOtpVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SESSION_ID, sessionId);
        intent.putExtra(LOGIN_ID, loginId);
        intent.putExtra(PHONE_CODE, code);
        intent.putExtra(PHONE_NUMBER, number);
        intent.putExtra(INTENT_PURPOSE, intentPurpose);
        intent.putExtra(VERIFICATION_TOKEN, verificationToken);
        context.startActivity(intent);
    }

    /**
     * Builds a purpose-specific request body. An unknown purpose leaves the body empty, so only
     * the toast is shown and the resend button keeps its state.
     */
    private void requestOtp() {
        String envInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        String otpRequestJson = "";
        if (isRegistrationPurpose()) {
            otpRequestJson = ApiJsonBuilder.toOtpRegistrationRequestJson(envInfo, phoneCode, phoneNumber);
        } else if (matchesPurpose(INTENT_RISK_CHALLENGE)) {
            otpRequestJson = ApiJsonBuilder.toOtpRequestJson(envInfo, phoneCode, phoneNumber, accountId, RISK_CHALLENGE_PURPOSE);
            rfidEventTrack.onOtpPageSubmitOtpBtnClick(this);
        } else if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            otpRequestJson = ApiJsonBuilder.toOtpChangePhoneNoRequestJson(envInfo, phoneCode, phoneNumber);
        } else if (matchesPurpose(INTENT_FORGOT_PIN)) {
            otpRequestJson = ApiJsonBuilder.toOtpForgotPinRequestJson(envInfo, phoneCode, phoneNumber);
        } else if (TextUtils.equals(INTENT_OTP_CHALLENGE, purpose)) {
            otpRequestJson = ApiJsonBuilder.toOtpRequestJson(envInfo, phoneCode, phoneNumber, otpType);
        } else {
            showToast(R.string.registration_otp_verification_error_otp_type);
        }
        if (!TextUtils.isEmpty(otpRequestJson)) {
            // Resend is blocked while the request is in flight. It is re-enabled by the countdown
            // end or by a non-limit error.
            resendButton.setClickable(false);
            otpRequestPresenter.otpRequest(this, ApiUrls.OTP_REQUEST, otpRequestJson);
        }
    }

    private void verifyOtp() {
        String envInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        String otpVerificationJson = "";
        if (matchesPurpose(INTENT_FORGOT_PIN)) {
            otpVerificationJson = ApiJsonBuilder.toOtpVerificationTypeResetPinBeforeLoginJson(envInfo, phoneCode, phoneNumber, otpCode, tokenId);
        } else if (matchesPurpose(INTENT_CHANGE_PHONE_NO)) {
            // When the change-phone feature flag is on, the stored user's country code and number
            // replace the intent values in the verification request. Otherwise the intent values
            // are used.
            boolean isOpenCountryCode = FeatureConfig.INSTANCE.isChangePhoneNoOpen();
            UserRepository loginModel = new UserRepository();
            String phoneCodeTemp = isOpenCountryCode ? loginModel.getMobileCountryCode() : phoneCode;
            String phoneNumberTemp = isOpenCountryCode ? loginModel.getMobileNumber() : phoneNumber;
            otpVerificationJson = ApiJsonBuilder.toOtpVerificationTypeChangePhoneNoJson(envInfo, phoneCodeTemp, phoneNumberTemp, otpCode, tokenId, verificationToken, securityId);
        } else if (isRegistrationPurpose()) {
            otpVerificationJson = ApiJsonBuilder.toOtpVerificationJson(envInfo, phoneCode, phoneNumber,
                    null, otpCode, REGISTRATION_PURPOSE, tokenId);
        } else if (matchesPurpose(INTENT_RISK_CHALLENGE)) {
            otpVerificationJson = ApiJsonBuilder.toOtpVerificationJson(envInfo, phoneCode, phoneNumber,
                    accountId, otpCode, RISK_CHALLENGE_PURPOSE, tokenId);
        } else if (TextUtils.equals(INTENT_OTP_CHALLENGE, purpose)) {
            otpVerificationJson = ApiJsonBuilder.toOtpVerificationJson(envInfo, phoneCode, phoneNumber,
                    accountId, otpCode, otpType, tokenId);
        } else {
            showToast(R.string.registration_otp_verification_error_otp_type);
        }
        // showLoading runs only when a request is actually sent, so an unknown purpose shows no
        // loading state.
        if (!TextUtils.isEmpty(otpVerificationJson)) {
            showLoading();
            otpVerificationPresenter.otpVerification(this, ApiUrls.OTP_VERIFICATION, otpVerificationJson);
        }
    }

    private void trackResendClick() {
        RegistrationTracker.spmMonitorOnClick(this, "a895.b7993.c19193.d34811", "clicked", null);
        if (isRegistrationPurpose()) {
            otpTracker.onResendClicked();
        } else if (matchesPurpose(INTENT_RISK_CHALLENGE)) {
            rfidEventTrack.onOtpPageResendOtpBtnClick(this);
        }
    }

    private void openSixDigitPin() {
        RegistrationSixDigitPinActivity.startRegistrationSixDigitPinActivity(this, phoneCode, phoneNumber, tokenId);
    }

    private void requestRiskSync(String response) throws JSONException {
        String envInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        // The presenter reports the result to onRiskSyncSuccess or onRiskSyncFailed.
        String riskSyncJson = ApiJsonBuilder.toRiskSyncJson(envInfo, phoneCode, phoneNumber, RiskScene.FORGOT_PIN.name());
        otpVerificationPresenter.riskSyncRequest(this, ApiUrls.RISK_SYNC, riskSyncJson);
    }

    @Override
    public void onRiskSyncSuccess(String txnToken, String serviceId) {
        // The transaction token and service id from the risk sync are passed to PIN reset together
        // with the phone fields and purpose.
        PinResetActivity.startPinResetActivity(this, phoneCode, phoneNumber, purpose, txnToken, serviceId);
        finish();
    }

    @Override
    public void onRiskSyncFailed(String errMsg) {
        showToast(errMsg);
    }

    private void submitPhoneChange() {
        showLoading();
        // Uses the verificationToken that onOtpVerificationSuccess just stored, along with
        // sessionId, loginId and securityId from the intent.
        String environmentInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        String changePhoneRequestJson = ApiJsonBuilder.toChangePhoneNumberRequestJson(environmentInfo, sessionId,
                loginId, phoneCode, phoneNumber, securityId, verificationToken);
        submitInfoPresenter.submitUserInfo(this, ApiUrls.CHANGE_PHONE_NUMBER, changePhoneRequestJson);
    }

    private void onBackPressedConfirm() {
        showLeaveDialog();
        if (TextUtils.equals(INTENT_RISK_CHALLENGE, purpose)) {
            rfidEventTrack.onOtpPageBackBtnClick(this);
        }
    }

    private void showLeaveDialog() {
        closeKeyboard();
        // The first listener is empty. The second calls finishWithCancel, which posts a failed
        // result for an OTP challenge before finishing.
        showDialog(uiTextProvider.getLeaveNowTitle(),
                uiTextProvider.getLeaveNowMsg(),
                uiTextProvider.getPopupWait(),
                uiTextProvider.getLeaveAnyway(),
                (dialog, pressedBtn) -> {
                },
                (dialog, pressedBtn) -> finishWithCancel(),
                true);
    }

    private void startResendCountdown() {
        // A fresh countdown clears any inline error left by a previous failed attempt.
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.INVISIBLE);
        }
        resendButton.setClickable(false);
        // Example: an interval of 3 shows 3, 2, 1, 0 on the ticks at 0, 1, 2 and 3 seconds. At 4
        // seconds the count is -1, so the resend text appears, the button becomes clickable and
        // the timer is cancelled.
        countdownSeconds = OtpConfig.getOtpInterval();
        // A new Timer is created for each successful request, and the field then points to the
        // newest one.
        resendTimer = new Timer();
        resendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so text and clickability changes are
                // posted to the UI thread.
                runOnUiThread(() -> {
                    String resentOtpIn = formatResendIn(countdownSeconds);
                    if (countdownSeconds >= 0) {
                        resendButton.setText(resentOtpIn);
                        countdownSeconds--;
                    } else {
                        String resentOtp = uiTextProvider.getResentOtp();
                        resendButton.setText(resentOtp);
                        resendButton.setClickable(true);
                        resendTimer.cancel();
                    }
                });
            }
        }, 0, 1000);
    }

    private String formatResendIn(int seconds) {
        String resendTemplate = uiTextProvider.getResentOtpIn();
        return new MultilingualTextBuilder(String.valueOf(seconds)).build(resendTemplate);
    }

    private void finishWithCancel() {
        if (TextUtils.equals(INTENT_OTP_CHALLENGE, purpose)) {
            OtpChallengeResultEvent event = new OtpChallengeResultEvent();
            event.success = false;
            EventBus.getDefault().post(event);
        }
        finish();
    }

    /**
     * Keeps the first leftReserved and last rightReserved characters and replaces each other
     * character with an asterisk. For example, ("0123456789", 2, 4) gives "01****6789". If the two
     * counts together reach the length, nothing is masked.
     */
    private String maskMiddle(String value, int leftReserved, int rightReserved) {
        int length = value.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i < leftReserved || i >= length - rightReserved) {
                sb.append(value.charAt(i));
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }


    private void setupListeners() {
        // Returning false leaves the touch unconsumed, so children still receive it after the
        // keyboard closes.
        $(R.id.main_layout).setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
        ck(backIcon);
        ck(resendButton);
    }

    private void setupPinCode() {
        pinCodeView.setDrawItemBj(false);
        // Auto-reset is switched on and the digits are shown in plain text rather than secure
        // mode.
        pinCodeView.setAutoResetPin(true);
        pinCodeView.setSecurePinCode(false);
        pinCodeView.requestFocus();
        pinCodeView.showSoftKeyboard();
        pinCodeView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
                RegistrationTracker.spmMonitorOnClick(RegistrationOtpVerificationActivity.this, "a895.b7993.c19193.d34810",
                        "clicked", null);
                if (matchesPurpose(INTENT_REGISTRATION)) {
                    otpTracker.onVerifyOtp();
                }
                otpCode = pinCode;
                pinCodeView.setShowError(false);
                closeKeyboard();
                verifyOtp();
            }

            @Override
            public void onPinCodeResponse(@NonNull String pinCode) {

            }
        });
    }

    private void updateStepIndicator(int currentStep) {
        if (!isRegistrationPurpose()) {
            return;
        }
        // Highlights only the child at index currentStep - 1 and shows the layout at that moment.
        // If there are fewer children than that, the layout is left unchanged.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            if (i == (currentStep - 1)) {
                dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.rounded_selected_dots);
                dotsLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
