/*
 * Runs a security-question check: the user picks a question from a separate list screen, types the
 * answer, and submits it to the verify-security-question endpoint. The purpose extra drives the
 * whole flow. It decides which back button shows, which request JSON is built, where the close
 * button leads, and which screen follows a successful check. The submit button is enabled only
 * when a real question key has been chosen and the trimmed answer is non-empty. The text watcher
 * and onActivityResult both re-check that rule, so the answer and the question can be set in
 * either order. A "forgot question" link sends a risk sync request and opens SQChangeActivity on
 * success.
 */
package my.com.dorrevia.ewallet.ui.newprofile.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.a4.q;
import com.iap.ac.android.gradient.n2.c1;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialogLifecycleObserver;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.RiskSyncMvp;
import my.com.dorrevia.ewallet.mvp.SecurityVerifyMvp;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileNavigator;
import my.com.dorrevia.ewallet.ui.newprofile.sq.SQChangeActivity;
import my.com.dorrevia.ewallet.utils.NavigationUtils;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.ewallet.view.CallDialog;
import my.com.dorrevia.user.IRegistrationMobileNavigator;
import my.com.dorrevia.user.IUserCommonValueTrack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全问题
 */
public class PinVerificationActivity extends BaseActivity implements SecurityVerifyMvp, RiskSyncMvp {

    /**
     * Key for the purpose extra. Its value is compared against the INTENT_* constants below with
     * TextUtils.equals, so an unknown or missing purpose takes the default branch everywhere.
     */
    private static final String purposeExtra = "INTENT_PURPOSE";

    /**
     * With INTENT_REGISTRATION and INTENT_PROFILE, the only change is the close-button target. On
     * submit they use the generic request, and on success they continue to PinResetActivity like
     * the reset purposes.
     */
    public static final String INTENT_REGISTRATION = "INTENT_REGISTRATION";
    public static final String INTENT_PROFILE = "INTENT_PROFILE";
    public static final String INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN";
    public static final String INTENT_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";
    public static final String INTENT_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";
    public static final String INTENT_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";

    /**
     * Intent extra keys. They are written by the static starters and read back in initData and
     * initViews.
     */
    private static String phoneCodeExtra = "PHONE_CODE";
    private static String phoneNumberExtra = "PHONE_NUMBER";
    private static String loginIdExtra = "LOGIN_ID";
    private static String verificationTokenExtra = "VERIFICATION_TOKEN";
    private static String sessionIdExtra = "SESSION_ID";
    private static String buttonTextExtra = "BUTTON_TEXT";

    private LinearLayout titleBackButton;
    private LinearLayout titleCloseButton;
    private CustomTextSelectLayout sqSelectLayout;
    private CustomEditText sqInputLayout;
    private EditText sqEditText;
    private FontTextView errorText;
    private FontTextView forgotSqButton;
    private CommentBottomButton submitButton;

    /**
     * Created in initViews. It is used for both the verify request and the risk sync request, so
     * neither may be sent before initViews has run.
     */
    private c1 presenter6;

    private String phoneCode;
    private String phoneNumber;
    private String loginId;
    /**
     * Holds the trimmed security-question answer captured at submit time, not a PIN typed on this
     * screen.
     */
    private String pin;
    private String sessionId;
    /**
     * Service key of the chosen question. It starts as defaultSelectText and is replaced by the
     * ServiceKey extra from the question list. While it still equals the sentinel, submit stays
     * disabled. It is also passed to the list screen as the current selection.
     */
    private String sqServiceKey;
    /**
     * Filled from the intent by the first starter and sent with the reset and change-phone
     * requests. onSecurityVerifySuccess overwrites it with the token from the response.
     */
    private String verificationToken;
    private String purpose;

    /**
     * Sentinel meaning "no question chosen yet". It is compared by value, so a returned ServiceKey
     * equal to this text also counts as unselected.
     */
    private final String defaultSelectText = "Please Select";
    private q viewHelper = new q();
    private CallDialog waitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_verification;
    }

    /**
     * Returns null; this screen builds its own presenter6 in initViews instead.
     */
    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Copies each extra only when it is non-empty, so a missing or empty extra leaves the field
     * null. For example, the second starter never sets the token, so verificationToken stays null
     * until a successful response fills it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(phoneCodeExtra))) {
            this.phoneCode = this.getIntent().getStringExtra(phoneCodeExtra);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(sessionIdExtra))) {
            this.sessionId = this.getIntent().getStringExtra(sessionIdExtra);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(loginIdExtra))) {
            this.loginId = this.getIntent().getStringExtra(loginIdExtra);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(phoneNumberExtra))) {
            this.phoneNumber = this.getIntent().getStringExtra(phoneNumberExtra);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(purposeExtra))) {
            this.purpose = this.getIntent().getStringExtra(purposeExtra);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(verificationTokenExtra))) {
            this.verificationToken = this.getIntent().getStringExtra(verificationTokenExtra);
        }
    }

    /**
     * Starter that carries a verification token but no session or login id. FLAG_ACTIVITY_NEW_TASK
     * is added when the context is not an Activity, because Android requires a new task when
     * starting an activity from such a context.
     */
    public static void startPinVerificationActivity(Context context, String phoneCode, String phoneNumber, String verificationToken, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeExtra, phoneCode);
        intent.putExtra(phoneNumberExtra, phoneNumber);
        intent.putExtra(verificationTokenExtra, verificationToken);
        intent.putExtra(purposeExtra, purpose);
        context.startActivity(intent);
    }

    /**
     * Starter that carries the session and login id, which the change-phone success path passes
     * on. It sends no verification token.
     */
    public static void startPinVerificationActivity(Context context, String sessionId, String loginId, String phoneCode, String phoneNumber, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeExtra, phoneCode);
        intent.putExtra(phoneNumberExtra, phoneNumber);
        intent.putExtra(sessionIdExtra, sessionId);
        intent.putExtra(loginIdExtra, loginId);
        intent.putExtra(purposeExtra, purpose);
        context.startActivity(intent);
    }

    /**
     * Same extras as the second starter, plus a button-text extra of "Next". initViews only checks
     * that this extra is non-empty; the text itself is never read.
     */
    public static void startProfileEditInfoActivity(Context context, String sessionId, String loginId, String phoneCode, String phoneNumber, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeExtra, phoneCode);
        intent.putExtra(phoneNumberExtra, phoneNumber);
        intent.putExtra(sessionIdExtra, sessionId);
        intent.putExtra(loginIdExtra, loginId);
        intent.putExtra(purposeExtra, purpose);
        intent.putExtra(buttonTextExtra, "Next");
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // initData must run first, because the purpose it loads decides below whether the back
        // button is hidden.
        this.initData();
        LinearLayout layoutView = (LinearLayout) $(R.id.main_layout);
        // Any touch on the background closes the keyboard. Returning false lets the event continue
        // to the normal handlers.
        layoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                return false;
            }
        });
        View titleview = findViewById(R.id.title_menu_view);//标题背景层高度设置
        presenter6 = new c1<>(this);
        titleBackButton = (LinearLayout) $(R.id.title_back_btn);
        titleCloseButton = (LinearLayout) $(R.id.title_close_btn);
        sqSelectLayout = (CustomTextSelectLayout) $(R.id.pin_verification_sq_sl);
        sqInputLayout = (CustomEditText) $(R.id.pin_verification_sq_il);
        errorText = (FontTextView) $(R.id.pin_verification_sq_error_tv);
        FontTextView verificationTv = (FontTextView) $(R.id.title);
        FontTextView selectSQTv = (FontTextView) $(R.id.verification_desc);
        submitButton = (CommentBottomButton) $(R.id.pin_verification_submit_btn);
        forgotSqButton = (FontTextView) $(R.id.pin_verification_forgot_sq_btn);
        viewHelper.setIncorrectAnswer(errorText);
        viewHelper.setForgotSequrityQuestion(forgotSqButton);
        viewHelper.setNextButton(submitButton);
        viewHelper.setVerificationText(verificationTv);
        viewHelper.setSelectSQText(selectSQTv);
        // For these four purposes, only the close button remains as a way out, and
        // handleCloseAction routes it by purpose.
        if (TextUtils.equals(INTENT_PROFILE_FORGOT_PIN, purpose)) {
            titleBackButton.setVisibility(View.GONE);
        }
        if (TextUtils.equals(INTENT_CHANGE_PHONE_NO, purpose)) {
            titleBackButton.setVisibility(View.GONE);
        }
        if (TextUtils.equals(INTENT_FORGOT_PIN, purpose)) {
            titleBackButton.setVisibility(View.GONE);
        }
        if (TextUtils.equals(INTENT_PROFILE_EDITINFO, purpose)) {
            titleBackButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(buttonTextExtra))) {
            viewHelper.setNextButton(submitButton);
        }
        titleBackButton.setOnClickListener(this);
        titleCloseButton.setOnClickListener(this);
        sqSelectLayout.setOnClickListener(this);
        forgotSqButton.setOnClickListener(this);
        ck(submitButton);

        // Initial state: no question chosen, label shown, selector in INIT, submit disabled.
        // updateNextButton touches submitButton and errorText, so it must follow their lookup
        // above.
        sqServiceKey = defaultSelectText;
        sqSelectLayout.setLableInfo(viewHelper.getLabelMsg());
        sqSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");
        updateTopMarginDisplayCutout(titleview);
        updateNextButton(false);
        initInputView();
        initWaitDialog();
    }

    /**
     * Does nothing while finishing or before initWaitDialog has run. Otherwise it dismisses any
     * showing instance first, so show is never called on a dialog already on screen.
     */
    private void showWaitDialog() {
        if (isFinishing() || waitDialog == null) {
            return;
        }
        dismissWaitDialog();
        waitDialog.show();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void initWaitDialog() {
        waitDialog = new CallDialog(this);
    }

    private IUserCommonValueTrack getValueTrack() {
        return Hummingbird.INSTANCE.provide(IUserCommonValueTrack.class);
    }

    private void initInputView() {
        // The key listener limits input to ASCII letters, digits and space. setKeyListener also
        // sets the input type from the listener, so the raw text type is set afterwards to keep a
        // text keyboard. The length filter caps answers at 255 characters.
        sqInputLayout.setEditHeight(56);
        sqInputLayout.setLineColor(R.color.color_FF787878);
        sqInputLayout.initData(this.viewHelper.getTitleLabel(), viewHelper.getTitleLabel(), "", "");
        sqInputLayout.showRightHint(false);
        sqEditText = sqInputLayout.getEditText();
        sqEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        sqEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        sqEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        sqEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        sqEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as onActivityResult: a chosen question and a non-blank answer. For
                // example, an answer of three spaces trims to empty and keeps submit disabled.
                if (TextUtils.equals(defaultSelectText, sqServiceKey)) {
                    updateNextButton(false);
                } else {

                    if (!TextUtils.isEmpty(sqEditText.getText().toString().trim())) {
                        updateNextButton(true);
                    } else {
                        updateNextButton(false);
                    }
                }
            }

        });
    }

    private void openQuestionList() {
        // Request code 10001 is the value onActivityResult matches to read the chosen question.
        NavigationUtils.Companion.startQuestionListActivity(this, 2, sqServiceKey, 10001);
    }

    /**
     * Enabling also hides errorText, with INVISIBLE keeping its layout space. Disabling leaves
     * errorText as it was, so an error shown earlier stays visible.
     */
    private void updateNextButton(boolean enabled) {
        if (enabled) {
            submitButton.setClickable(true);
            submitButton.setFocusable(true);
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.bg_next_enabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.whites));
            errorText.setVisibility(View.INVISIBLE);
        } else {
            submitButton.setClickable(false);
            submitButton.setFocusable(false);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_next_disabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    /**
     * Registration and forgot-PIN flows leave for the home activity, and profile flows reopen the
     * profile page. All other purposes just finish, which matches the back button.
     */
    private void handleCloseAction() {
        closeKeyboard();
        if (TextUtils.equals(INTENT_REGISTRATION, purpose) ||
                TextUtils.equals(INTENT_FORGOT_PIN, purpose)) {
            AppUtils.exitHomeActivity(this);
        } else if (TextUtils.equals(INTENT_PROFILE, purpose) ||
                TextUtils.equals(INTENT_PROFILE_FORGOT_PIN, purpose)) {
            NewProfileActivity.startProfileActivity(this);
        } else {
            this.finish();
        }
    }

    private void submitVerification() {

        // The answer is trimmed before sending, so leading or trailing spaces never reach the
        // server.
        pin = this.sqEditText.getText().toString().trim();
        showLoading();
        String environmentInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        String requestJson;
        if (TextUtils.equals(INTENT_FORGOT_PIN, purpose)) {
            requestJson = ApiJsonBuilder.toVerifySQTypeResetPinBeforeLoginJson(environmentInfo, phoneCode, phoneNumber, sqServiceKey, pin, verificationToken);
        } else if (TextUtils.equals(INTENT_PROFILE_FORGOT_PIN, purpose)) {
            requestJson = ApiJsonBuilder.toVerifySQTypeResetPinAfterLoginJson(environmentInfo, phoneCode, phoneNumber, sqServiceKey, pin, verificationToken);
        } else if (TextUtils.equals(INTENT_CHANGE_PHONE_NO, purpose)) {//更改手机号
            com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "a1117.b9592.c23040.d42774", "clicked", com.iap.ac.android.gradient.c1.e.getProfileChannel());
            requestJson = ApiJsonBuilder.toVerifySQTypeChangeMobileNumberJson(environmentInfo, phoneCode, phoneNumber, sqServiceKey, pin, verificationToken);
        } else {
            requestJson = ApiJsonBuilder.toVerifySecurityQuestionJson(environmentInfo, phoneCode, phoneNumber, sqServiceKey, pin);
        }
        // Every branch posts to the same URL and differs only in the JSON body. Only the generic
        // branch omits verificationToken.
        presenter6.verifySecurityQuestion(this, ApiUrls.VERIFY_SECURITY_QUESTION, requestJson);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The light status bar flag exists only from API 23. setSystemUiVisibility replaces the
        // decor view's flag value as a whole rather than adding to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 is handled. The label comes from the
        // SelectQuestionCode extra and the key from ServiceKey, so submit is re-evaluated with the
        // answer already typed.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            String sqContent = data.getStringExtra("SelectQuestionCode");
            sqSelectLayout.setLableInfo(sqContent);
            sqSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");
            sqServiceKey = data.getStringExtra("ServiceKey");
            if (TextUtils.equals(defaultSelectText, sqServiceKey)) {
                updateNextButton(false);
            } else {
                updateNextButton(!TextUtils.isEmpty(sqEditText.getText().toString().trim()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Back only finishes, whatever the purpose, while close goes through
            // handleCloseAction.
            case R.id.title_back_btn:
                closeKeyboard();
                this.finish();
                break;

            case R.id.title_close_btn:
                handleCloseAction();
                break;

            case R.id.pin_verification_forgot_sq_btn:
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "a1117.b9592.c23041.d42778", "clicked", com.iap.ac.android.gradient.c1.e.getProfileChannel());
                // Forgot-question starts a risk sync with the FORGOT_SQA scene. onRiskSyncSuccess
                // and onRiskSyncFailed handle its outcome.
                String environmentInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
                presenter6.riskSyncRequest(this, ApiUrls.RISK_SYNC, ApiJsonBuilder.toRiskSyncJson(environmentInfo, phoneCode, phoneNumber, RiskScene.FORGOT_SQA.name()));
                break;

            case R.id.pin_verification_sq_sl:
                openQuestionList();
                break;

            case R.id.pin_verification_submit_btn:
                submitVerification();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.iap.ac.android.gradient.c1.e.spmMonitorOnDestroy(this);
    }

    /**
     * Shows the same limit dialog as the limit-error branch of onSecurityVerifyError.
     */
    @Override
    public void onLimit() {
        showLimitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a1117.b9592", "pageEnd", getValueTrack().getLastClickParametric());
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.iap.ac.android.gradient.c1.e.spmMonitorOnStart(this, "a1117.b9592");
    }

    @Override
    public void onSecurityVerifySuccess(String result) throws JSONException {
        // The response is ignored once the screen is finishing. optString yields an empty token
        // when the field is missing, and then the change-phone and reset branches do nothing,
        // leaving the user on this screen. The edit-info branch proceeds without checking the
        // token.
        if (isFinishing()) {
            return;
        }
        verificationToken = new JSONObject(result).optString("verificationToken");
        if (TextUtils.equals(INTENT_CHANGE_PHONE_NO, purpose)) {//更改手机号

            if (!TextUtils.isEmpty(verificationToken)) {
                getValueTrack().setNumberEntryChangeMobile();
                Hummingbird.INSTANCE.provide(IRegistrationMobileNavigator.class).navigateToChangePhone(this, sessionId, loginId, "", verificationToken);
                this.finish();
            }
        } else if (TextUtils.equals(INTENT_PROFILE_EDITINFO, purpose)) {
            ProfileNavigator.startProfileEditInfoPage(this, null);
            this.finish();
        } else {
            if (!TextUtils.isEmpty(verificationToken)) {
                PinResetActivity.startPinResetActivity(this, phoneCode, phoneNumber, purpose, verificationToken);
                this.finish();
            }
        }
    }

    @Override
    public void onSecurityVerifyError(String value, String result) throws JSONException {
        // Submit is disabled first, so a retry needs the answer edited or the question reselected.
        // Status "58" shows a single OK dialog, and "AE" clears user data, stores an empty
        // sessionId, and offers call or cancel, where cancel exits to home. Limit errors show the
        // limit dialog, and anything else is shown as a toast.
        updateNextButton(false);
        String status_code = ErrorCodeUtilsKt.getStatusCode(result);
        if (TextUtils.equals("58", status_code)) {
            showDialog(null, value, viewHelper.getOKText()
                    , new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }, true);
            errorText.setVisibility(View.GONE);
        } else if (TextUtils.equals("AE", status_code)) {
            errorText.setVisibility(View.INVISIBLE);
            AppUtils.clearUserInformation();
            StorageHelper.putString(this, "sessionId", "");
            TNGDialog mDialog = showDialog(viewHelper.getAccountSuspendedText(), value, viewHelper.getCallNowText(), viewHelper.getCancelText()
                    , new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // The first button opens the call dialog, which offers to dial the
                            // service number.
                            retryShowWaitDialog();
                        }
                    }, new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            AppUtils.exitHomeActivity(PinVerificationActivity.this);
                        }
                    }, true);
            getLifecycle().addObserver(new TNGDialogLifecycleObserver(mDialog));
            errorText.setVisibility(View.GONE);
        } else if (ErrorCodeUtilsKt.isLimitError(result)) {
            showLimitDialog();
        } else {
            showToast(value);
        }
    }

    @Override
    public void onRiskSyncSuccess(String securityId, String verificationToken) {
        // Passes the risk sync's securityId and token on to SQChangeActivity with the current
        // purpose. This screen is not finished here.
        SQChangeActivity.startSQChangeActivity(this, phoneCode, phoneNumber, securityId, verificationToken, purpose);
    }

    @Override
    public void onRiskSyncFailed(String message) {
        showToast(message);
    }

    /**
     * Delegates to showWaitDialog, so its finishing and null guards still apply.
     */
    private void retryShowWaitDialog() {

        showWaitDialog();
    }
}
