/*
 * Collects a chosen security question and a typed answer, sends them for verification, and uses
 * the purpose extra to decide which request is built and where the user goes next. The static
 * start methods write extras under shared keys, and initViews reads them back into fields before
 * any views are set up. The question comes back from a selector activity through onActivityResult,
 * the answer comes from a filtered text field, and submit is enabled only while both are present.
 * Requests go through SecurityVerifyPresenter, which reports back through onTokenReceived,
 * onVerifyError, onChangeQuestion and showError.
 */
package my.com.dorrevia.ewallet.ui.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.GreyScaleHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.RiskSyncMvp;
import my.com.dorrevia.ewallet.mvp.SecurityVerifyMvp;
import my.com.dorrevia.ewallet.presenter.SecurityVerifyPresenter;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileEditInfoActivity;
import my.com.dorrevia.ewallet.ui.newprofile.monitor.ProfileMonitor;
import my.com.dorrevia.ewallet.ui.registration.RegistrationMobileActivity;
import my.com.dorrevia.ewallet.ui.sq.SQChangeActivity;
import my.com.dorrevia.ewallet.ui.sq.SQResetCodeActivity;
import my.com.dorrevia.ewallet.ui.sq.SelectQuestionActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;
import my.com.dorrevia.ewallet.view.CallDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both view interfaces so the one SecurityVerifyPresenter built in initViews can report
 * risk sync and verify results to this screen.
 */
public class PinVerificationActivity extends BaseActivity implements RiskSyncMvp,
        SecurityVerifyMvp {

    /**
     * These keys are shared by the start methods, which write the extras, and readIntentExtras,
     * which reads them, so a key changed in one place must change in the other.
     */
    private static String SESSION_ID_KEY = "SESSION_ID";
    private static String LOGIN_ID_KEY = "LOGIN_ID";
    private static String PHONE_CODE_KEY = "PHONE_CODE";
    private static String PHONE_NUMBER_KEY = "PHONE_NUMBER";

    private static String VERIFICATION_TOKEN_KEY = "VERIFICATION_TOKEN";
    /**
     * Each of these fields stays null when its extra is missing or empty, because readIntentExtras
     * only assigns non-empty values.
     */
    private String sessionId;
    private String loginId;
    private String phoneCode;
    private String phoneNumber;
    private String verificationToken;
    /**
     * purpose decides whether the back button shows, which request submitAnswer builds, where
     * onTokenReceived navigates and where callSupport exits to; a null purpose falls into the
     * final else branch of each.
     */
    private String purpose;
    private String selectedQuestion;
    private String answer;
    public static final String PURPOSE_REGISTRATION = "INTENT_REGISTRATION";
    public static final String PURPOSE_FORGOT_PIN = "INTENT_FORGOT_PIN";
    public static final String PURPOSE_PROFILE = "INTENT_PROFILE";

    public static final String PURPOSE_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";
    public static final String PURPOSE_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";
    public static final String PURPOSE_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";
    private static final String PURPOSE_KEY = "INTENT_PURPOSE";
    /**
     * Sentinel label; selectedQuestion equal to this value means no question has been picked yet.
     */
    private final String defaultSelection = "Please Select";
    private SecurityVerifyPresenter presenter;
    private LinearLayout titleBackButton;
    private LinearLayout titleCloseButton;
    private CustomTextSelectLayout questionLayout;
    private CustomEditText answerInput;
    private FontTextView errorText;
    private FontTextView forgotQuestionButton;
    private CommentBottomButten submitButton;
    private CallDialog callDialog;
    private EditText answerEditText;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // Must run before the purpose check below, since purpose is still null until the extras
        // are read.
        readIntentExtras();
        ((LinearLayout) findView(R.id.main_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleClose();
                return false;
            }
        });

        presenter = new SecurityVerifyPresenter(this);

        titleBackButton = findView(R.id.title_back_btn);
        titleCloseButton = findView(R.id.title_close_btn);
        questionLayout = findView(R.id.pin_verification_sq_sl);
        answerInput = findView(R.id.pin_verification_sq_il);
        errorText = findView(R.id.pin_verification_sq_error_tv);
        forgotQuestionButton = findView(R.id.pin_verification_forgot_sq_btn);
        submitButton = findView(R.id.pin_verification_submit_btn);

        // Four purposes hide the back button; PURPOSE_REGISTRATION, PURPOSE_PROFILE and a null
        // purpose keep it visible.
        if (TextUtils.equals(PURPOSE_PROFILE_FORGOT_PIN, purpose) ||
                TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose) ||
                TextUtils.equals(PURPOSE_FORGOT_PIN, purpose) ||
                TextUtils.equals(PURPOSE_PROFILE_EDITINFO, purpose)) {
            titleBackButton.setVisibility(View.GONE);
        }
        // Listeners are set even on a hidden back button; onClick dispatches on the view id.
        titleBackButton.setOnClickListener(this);
        titleCloseButton.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        forgotQuestionButton.setOnClickListener(this);


        addSpaceDetectToBottomButton(submitButton);

        // Starting state: no question chosen, so submit stays disabled until a question is
        // returned and a non-blank answer is typed.
        selectedQuestion = defaultSelection;
        questionLayout.setLableInfo(defaultSelection);
        questionLayout.setState(CustomTextSelectLayout.State.INIT, "");
        setSubmitEnabled(false);
        setupAnswerInput();
        // The call dialog is built once here and reused each time showCallDialog runs.
        createCallDialog();
    }

    /**
     * Each field is overwritten only when its extra is non-empty, so an empty string from the
     * caller leaves the field null, the same as an absent extra.
     */
    private void readIntentExtras() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_CODE_KEY))) {
            phoneCode = getIntent().getStringExtra(PHONE_CODE_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SESSION_ID_KEY))) {
            sessionId = getIntent().getStringExtra(SESSION_ID_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(LOGIN_ID_KEY))) {
            loginId = getIntent().getStringExtra(LOGIN_ID_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_NUMBER_KEY))) {
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PURPOSE_KEY))) {
            purpose = getIntent().getStringExtra(PURPOSE_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(VERIFICATION_TOKEN_KEY))) {
            verificationToken = getIntent().getStringExtra(VERIFICATION_TOKEN_KEY);
        }
    }

    /**
     * Configures the wrapped EditText and keeps the submit state in step with the text on every
     * edit.
     */
    private void setupAnswerInput() {
        answerInput.setEditHeight(56);
        answerInput.setLineColor(R.color.color_FF787878);
        answerInput.setHintTexts("Answer", "Answer", "", "");
        answerInput.setPasswordMode(false);
        answerEditText = answerInput.getEditText();
        answerEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        // Only digits, ASCII letters and the space character can be typed into the answer.
        answerEditText.setKeyListener(DigitsKeyListener
                .getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        // Only the raw input type is set after the key listener, so the text keyboard is used
        // while the digit and letter filter still applies.
        answerEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // setFilters replaces the filter list, so the cap is 255 characters and no other filter
        // stays on the field.
        answerEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(255) });
        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // submit needs a chosen question and a non-empty answer
                if (TextUtils.equals(defaultSelection, selectedQuestion)) {
                    setSubmitEnabled(false);
                } else {
                    // Reads the field again and trims it, so an answer of only spaces, for example
                    // "   ", keeps submit disabled.
                    if (TextUtils.isEmpty(answerEditText.getText().toString().trim())) {
                        setSubmitEnabled(false);
                    } else {
                        setSubmitEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Both branches set clickable, focusable and enabled together so the button cannot be tapped
     * while it looks disabled. Only the enabled branch hides errorText, so an error shown after
     * onVerifyError stays visible until a valid question and answer enable submit again.
     */
    private void setSubmitEnabled(boolean enabledFlag) {
        if (enabledFlag) {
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
     * Passes the current selection as "result" with type 2, and request code 10001 is the one
     * onActivityResult checks for.
     */
    private void openQuestionSelector() {
        Intent forgotSQSelectNewQuestionIntent
                = new Intent(PinVerificationActivity.this, SelectQuestionActivity.class);
        forgotSQSelectNewQuestionIntent.putExtra("Questiontype", 2);
        forgotSQSelectNewQuestionIntent.putExtra("result", selectedQuestion);
        forgotSQSelectNewQuestionIntent.putExtra("CLOSE_BTN", true);
        startActivityForResult(forgotSQSelectNewQuestionIntent, 10001);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The back button runs handleClose and then finishes, while the close button below
            // goes through callSupport, which chooses a destination.
            case R.id.title_back_btn:
                handleClose();
                finish();
                break;
            case R.id.title_close_btn:
                callSupport();
                break;
            case R.id.pin_verification_forgot_sq_btn:
                EventTracking.trackClick(this, "a1117.b9592.c23041.d42778", "clicked", EventTracking.buildDefaultEntryParams());
                // When the grey scale check on the phone number hits, a risk sync for the
                // FORGOT_SQA scene is sent and the presenter's callback decides the next step;
                // otherwise the reset code screen opens at once.
                if (GreyScaleHelper.isGreyScaleHit(phoneNumber, GreyScaleConstant.resetPinP1Key)) {
                    String envInfoStr = ApiService.buildEnvInfoJson(EnvironmentInfoHost
                            .getEnvironmentInfo(App.getInstance().getApplicationContext()));
                    String params = ApiService.buildSceneJson(envInfoStr, phoneCode, phoneNumber,
                            RiskScene.FORGOT_SQA.name());
                    presenter.riskSync(this, ApiUrl.RISK_SYNC, params);

                } else {
                    // The edit-info purpose is passed on as PURPOSE_PROFILE, and every other
                    // purpose is forwarded unchanged.
                    if (TextUtils.equals(PURPOSE_PROFILE_EDITINFO, purpose)) {
                        SQResetCodeActivity.startWithPurpose(this, phoneCode, phoneNumber,
                                PURPOSE_PROFILE);
                    } else {
                        SQResetCodeActivity.startWithPurpose(this, phoneCode, phoneNumber, purpose);
                    }
                }
                break;
            case R.id.pin_verification_sq_sl:
                openQuestionSelector();
                break;
            case R.id.pin_verification_submit_btn:
                submitAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the presenter; forwards its session and event link ids, with this screen's phone
     * and purpose, to the change question screen.
     */
    @Override
    public void onChangeQuestion(String sessionId, String eventLinkId) {
        SQChangeActivity.startWithSecurity(this, phoneCode, phoneNumber, sessionId, eventLinkId,
                purpose);
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    /**
     * Registration and forgot-PIN flows exit to login; profile, change-phone and profile
     * forgot-PIN flows open NewProfileActivity without finishing here; edit info and a null
     * purpose only finish this screen.
     */
    private void callSupport() {
        handleClose();
        if (TextUtils.equals(purpose, PURPOSE_REGISTRATION)
                || TextUtils.equals(purpose, PURPOSE_FORGOT_PIN)) {
            UserExitUtils.exitToLogin(this);
        } else if (TextUtils.equals(purpose, PURPOSE_PROFILE)
                || TextUtils.equals(purpose, PURPOSE_CHANGE_PHONE_NO)
                || TextUtils.equals(purpose, PURPOSE_PROFILE_FORGOT_PIN)) {
            NewProfileActivity.start(this);
        } else {
            finish();
        }
    }

    /**
     * Picks one of four request builders by purpose. The forgot-PIN, profile forgot-PIN and
     * change-phone branches send verificationToken, while the final branch, taken for
     * registration, profile, edit info or null, builds its request without it. All four post to
     * SQA_VERIFY.
     */
    private void submitAnswer() {
        // The answer is sent trimmed, and an answer of spaces alone does not enable submit.
        answer = answerEditText.getText().toString().trim();
        // The loading state is shown before the request is built and sent.
        showLoading();
        String envInfoStr = ApiService.buildEnvInfoJson(EnvironmentInfoHost
                .getEnvironmentInfo(App.getInstance().getApplicationContext()));
        if (TextUtils.equals(PURPOSE_FORGOT_PIN, purpose)) {
            String params = ApiService.buildSqVerifyResetPinBeforeLoginJson(envInfoStr, phoneCode,
                    phoneNumber, selectedQuestion, answer, verificationToken);
            presenter.verify(this, ApiUrl.SQA_VERIFY, params);
        } else if (TextUtils.equals(PURPOSE_PROFILE_FORGOT_PIN, purpose)) {
            String params = ApiService.buildSqVerifyResetPinAfterLoginJson(envInfoStr, phoneCode,
                    phoneNumber, selectedQuestion, answer, verificationToken);
            presenter.verify(this, ApiUrl.SQA_VERIFY, params);
        } else if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
            // The click is tracked only in the change-phone branch.
            EventTracking.trackClick(this, "a1117.b9592.c23040.d42774", "clicked", EventTracking.buildDefaultEntryParams());
            String params = ApiService.buildSqVerifyChangeMobileJson(envInfoStr, phoneCode,
                    phoneNumber, selectedQuestion, answer, verificationToken);
            presenter.verify(this, ApiUrl.SQA_VERIFY, params);
        } else {
            String params = ApiService.buildSqaVerifyJson(envInfoStr, phoneCode, phoneNumber,
                    selectedQuestion, answer);
            presenter.verify(this, ApiUrl.SQA_VERIFY, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the 10001 request from openQuestionSelector is handled;
        // cancelled selections leave the previous question in place.
        if (resultCode == RESULT_OK && requestCode == 10001) { // forgot sq select
            String securityQuestion = data.getStringExtra("SelectQuestionCode");
            // The returned question code is used both as the visible label and as the value sent
            // by submitAnswer.
            questionLayout.setLableInfo(securityQuestion);
            questionLayout.setState(CustomTextSelectLayout.State.INIT, "");
            selectedQuestion = securityQuestion;
            // submit needs a chosen question and a non-empty answer
            if (TextUtils.equals(defaultSelection, selectedQuestion)) {
                setSubmitEnabled(false);
            } else {
                if (TextUtils.isEmpty(answerEditText.getText().toString().trim())) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_verification;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Starts the screen with a verification token and no session or login id. The NEW_TASK flag is
     * added when the context is not an Activity, which Android needs to start an activity from
     * such a context.
     */
    public static void startWithToken(Context context, String phoneCode, String phoneNumber,
                                      String verificationToken, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(VERIFICATION_TOKEN_KEY, verificationToken);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with session and login ids and no token; onTokenReceived later forwards
     * these ids to RegistrationMobileActivity in the change-phone flow.
     */
    public static void startWithSession(Context context, String sessionId, String loginId,
                                        String phoneCode, String phoneNumber, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(SESSION_ID_KEY, sessionId);
        intent.putExtra(LOGIN_ID_KEY, loginId);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }

    /**
     * Writes the same extras as startWithSession, so either entry point leads to the same state in
     * readIntentExtras.
     */
    public static void startWithSessionId(Context context, String sessionId, String loginId,
                                          String phoneCode, String phoneNumber, String purpose) {
        Intent intent = new Intent(context, PinVerificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(SESSION_ID_KEY, sessionId);
        intent.putExtra(LOGIN_ID_KEY, loginId);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }

    /**
     * Returns early if the screen is finishing. optString yields an empty string when the key is
     * absent, and that value replaces verificationToken even when empty. The change-phone and
     * default branches move on only with a non-empty token and otherwise stay on this screen,
     * while edit info opens ProfileEditInfoActivity whatever the token is.
     */
    @Override
    public void onTokenReceived(String result) throws JSONException {
        if (isFinishing()) {
            return;
        }
        JSONObject resObj = new JSONObject(result);
        verificationToken = resObj.optString("verificationToken");
        if (TextUtils.equals(purpose, PURPOSE_CHANGE_PHONE_NO)) {
            if (!TextUtils.isEmpty(verificationToken)) {
                // The static tracking seed is set before the next screen starts, so that screen's
                // tracking sees it.
                EventTracking.trackingSeedB="changeMobile";
                RegistrationMobileActivity.start(this, sessionId, loginId,
                        purpose, verificationToken);
                finish();
            }
        } else if (TextUtils.equals(purpose, PURPOSE_PROFILE_EDITINFO)) {
            ProfileEditInfoActivity.start(this);
            finish();
        } else {
            if (!TextUtils.isEmpty(verificationToken)) {
                PinResetActivity.startWithVerificationToken(this, phoneCode, phoneNumber, purpose,
                        verificationToken);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts on resume, ends on pause with profile tracking parameters and is
        // released in onDestroy.
        EventTracking.startPage(this, "a1117.b9592");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a1117.b9592","pageEnd", ProfileMonitor.getTrackingParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.destroyPage(this);
    }

    /**
     * Submit is disabled first, so the user must edit the answer or pick a question again to
     * retry. The branch is chosen by the result code read from TngSecurityStorage, not from the
     * result argument: "58" shows the message inline, "AE" clears user data and the stored session
     * id and shows a two-button dialog, and any other code goes to showErrorMessage.
     */
    @Override
    public void onVerifyError(String result) throws JSONException {
        setSubmitEnabled(false);
        String statusCode = TngSecurityStorage.getString(this, Constantsutils.RESULT_CODE);
        if (TextUtils.equals("58", statusCode)) {
            errorText.setText(result);
            errorText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("AE", statusCode)) {
            errorText.setVisibility(View.INVISIBLE);
            UserExitUtils.clearUserData();
            TngSecurityStorage.putString(this, "sessionId", "");
            showConfirmDialog(getString(R.string.dialog_account_suspended_title),
                    result, R.string.ok, R.string.call, new TNGDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull TNGDialog dialog,
                                                      @NonNull DialogAction which) {
                            // The OK button sends the user back to login after the stored data was
                            // cleared above.
                            dialog.dismiss();
                            UserExitUtils.exitToLogin(PinVerificationActivity.this);
                        }
                    }, new TNGDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull TNGDialog dialog,
                                                      @NonNull DialogAction which) {
                            // The second button opens the call dialog through dismissCallDialog.
                            dialog.dismiss();
                            dismissCallDialog();
                        }
                    }, true);
            errorText.setVisibility(View.GONE);
        } else {
            showErrorMessage(result);
        }
    }

    /**
     * Despite the name, this shows the call dialog by delegating to showCallDialog.
     */
    private void dismissCallDialog() {
        showCallDialog();
    }

    /**
     * Does nothing while finishing or before createCallDialog has run; an already showing dialog
     * is dismissed first and then shown again, so one dialog stays on screen.
     */
    private void showCallDialog() {
        if (!isFinishing()) {
            if (null != callDialog) {
                dismissCallDialog2();
                callDialog.show();
            }
        }
    }

    private void dismissCallDialog2() {
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
    }

    /**
     * One dialog instance is kept for the life of the activity, bound to this activity's context.
     */
    private void createCallDialog() {
        callDialog = new CallDialog(this);
    }

}
