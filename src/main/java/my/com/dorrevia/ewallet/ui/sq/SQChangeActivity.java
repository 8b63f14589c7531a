/*
 * Lets the user set a new security question and answer, then sends them to a reset endpoint.
 * Callers open it through start, which passes a verification token, or through startWithSecurity,
 * which passes a security ID and an event link ID; initView reads these extras before building the
 * views. The question comes back from SelectQuestionActivity in onActivityResult, and the submit
 * button is enabled only while a non-default question and a non-blank answer are both present.
 * submitChange chooses the endpoint from a grey-scale check and the purpose. The presenter then
 * reports to onChangeSuccess or onChangeError, and on success the page leaves through
 * closeActivity, just as the title buttons do.
 */
package my.com.dorrevia.ewallet.ui.sq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.GreyScaleHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.ResetSQMvp;
import my.com.dorrevia.ewallet.presenter.ResetQSPresenter;
import my.com.dorrevia.ewallet.ui.login.NewLoginActivity;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;

/**
 * 修改Security Question的页面
 */

public class SQChangeActivity extends BaseActivity implements ResetSQMvp {

    /**
     * Doubles as the "nothing chosen yet" value of selectedQuestion. The enable checks compare
     * against it, so a returned question code equal to this text would keep submit disabled.
     */
    private final String defaultLabel = "Please Select"; //default label
    /**
     * These keys hold the same literal values as the ones in SQResetCodeActivity. Only the static
     * start methods below write them.
     */
    private static String PHONE_CODE_KEY = "PHONE_CODE";        //Expected Key for Country Code
    private static String PHONE_NUMBER_KEY = "PHONE_NUMBER";    //Expected Key for Phone Number
    private static String VERIFICATION_TOKEN_KEY = "VERIFICATION_TOKEN"; //Expected Key for Verification Token
    private static String SECURITY_ID_KEY = "SECURITY_ID";      //Expected Key for Security ID
    private static String EVENT_LINK_ID_KEY = "EVENT_LINK_ID";  //Expected Key for Event Link ID
    private static final String PURPOSE_KEY = "INTENT_PURPOSE";          //Expected Key for Purpose

    /**
     * Compared in closeActivity and submitChange. A missing or unknown purpose sends the request
     * to RESET_SQ and makes closeActivity just finish.
     */
    public static final String PURPOSE_REGISTRATION = "INTENT_REGISTRATION";               //Purpose Value for Registration Flow
    public static final String PURPOSE_FORGOT_PIN = "INTENT_FORGOT_PIN";                   //Purpose Value for Forgot PIN Flow
    public static final String PURPOSE_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";   //Purpose Value for Forgot PIN in Profile
    public static final String PURPOSE_PROFILE_FORGOT_SQA = "INTENT_PROFILE_FORGOT_SQA";   //Purpose Value for Forgot SQA in Profile
    public static final String PURPOSE_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";         //Purpose Value for Change Phone Number Flow
    public static final String PURPOSE_PROFILE = "INTENT_PROFILE";                         //Purpose Value for Profile Flow
    public static final String PURPOSE_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";       //Purpose Value for EDITINFO Flow

    /**
     * Each of these stays null when its extra is absent or empty, because loadIntentExtras assigns
     * only non-empty values.
     */
    private String purpose;                 //Defines purpose of Reset SQ
    private String phoneCode;               //Phone Country Code
    private String phoneNumber;             //Phone Number get from intent extras
    private String verificationToken;       //Verification Token
    private String securityId;              //Security ID
    private String eventLinkId;             //Event Link ID

    private String selectedQuestion;        //Selected Question Code from Select Question Page
    private String answer;                  //User's answer for newly defined Security Question

    private LinearLayout backButton;
    private LinearLayout closeButton;
    private CustomTextSelectLayout questionSelectLayout;
    private CustomEditText answerEditText;
    private EditText answerInput;
    private CommentBottomButten submitButton;

    /**
     * Built in initView; createPresenter returns null, so submitChange uses this field.
     */
    private ResetQSPresenter presenter; //Presenter for Reset SQ Request


    /**
     * Token flow: securityId and eventLinkId are not passed, so they stay null.
     * FLAG_ACTIVITY_NEW_TASK is added because Android requires it when an activity is started from
     * a non-Activity context.
     */
    public static void start(Context context, String phoneCode, String phoneNumber, String verificationToken, String purpose){
        Intent intent = new Intent(context, SQChangeActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(VERIFICATION_TOKEN_KEY, verificationToken);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }


    /**
     * Security flow: no verification token is passed, which matches the RESET_SQ_WITH_SECURITY
     * request in submitChange. phoneCode and phoneNumber are still needed for both request
     * builders and for the grey-scale check.
     */
    public static void startWithSecurity(Context context, String phoneCode, String phoneNumber, String securityId, String eventLinkId, String purpose){
        Intent intent = new Intent(context, SQChangeActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(SECURITY_ID_KEY, securityId);
        intent.putExtra(EVENT_LINK_ID_KEY, eventLinkId);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_change;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Extras are read first so that purpose and the phone fields are set before any listener
        // or request can use them.
        loadIntentExtras();
        presenter = new ResetQSPresenter(this);

        //set screen touch listener
        LinearLayout mainLayout = (LinearLayout) findView(R.id.main_layout);
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false hides the keyboard without consuming the event, so the layout's
                // normal touch handling still runs.
                return false;
            }
        });

        backButton = (LinearLayout) findView(R.id.title_back_btn);
        closeButton = (LinearLayout) findView(R.id.title_close_btn);
        questionSelectLayout = (CustomTextSelectLayout) findView(R.id.sq_change_sl);
        answerEditText = (CustomEditText) findView(R.id.sq_change_il);
        submitButton = (CommentBottomButten) findView(R.id.sq_change_submit_btn);

        // event listener
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        questionSelectLayout.setOnClickListener(this);
        bindClick(submitButton);
        // The page starts in the "no question" state, with the default label shown and submit
        // disabled. The button changes only after a question is returned or the answer text
        // changes.
        selectedQuestion = defaultLabel;
        questionSelectLayout.setLableInfo(defaultLabel);
        questionSelectLayout.setState(CustomTextSelectLayout.State.INIT, "");
        // The back button is hidden, which leaves the close button as the visible way out. Both
        // buttons route through closeActivity.
        backButton.setVisibility(View.GONE);
        updateSubmitButton(false);
        setupAnswerInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume, onPause and onDestroy report this page's lifecycle, using the same SPM for
        // start and end.
        EventTracking.onPageStart((Object)this, "a1117.b9598");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.onPageEnd(this, "a1117.b9598", "pageEnd", EventTracking.commonParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.onPageDestroy(this);
    }

    /**
     * loadIntentExtras
     * load intent extras including phone number and verification token
     */
    private void loadIntentExtras(){
        // Each extra is fetched twice. An empty string is treated like a missing extra and leaves
        // the field null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PURPOSE_KEY))){
            purpose = getIntent().getStringExtra(PURPOSE_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_CODE_KEY))){
            phoneCode = getIntent().getStringExtra(PHONE_CODE_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_NUMBER_KEY))){
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(VERIFICATION_TOKEN_KEY))){
            verificationToken = getIntent().getStringExtra(VERIFICATION_TOKEN_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(SECURITY_ID_KEY))){
            securityId = getIntent().getStringExtra(SECURITY_ID_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(EVENT_LINK_ID_KEY))){
            eventLinkId = getIntent().getStringExtra(EVENT_LINK_ID_KEY);
        }
    }

    /**
     * setupAnswerInput
     * Function to setup answer input
     */
    private void setupAnswerInput(){
        answerEditText.setEditHeight(56);
        answerEditText.setLineColor(R.color.color_FF787878);
        answerEditText.setTexts(
                "Answer",
                "Answer",
                "",
                "");
        // Error tips on the field are turned off; request errors reach the user through
        // showErrorMessage in onChangeError.
        answerEditText.setErrorTipEnabled(false);
        // answerInput is the inner EditText; the text watcher, submitChange and onActivityResult
        // all read the answer from it.
        answerInput = answerEditText.getEditText();
        answerInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        // Only letters, digits and space can be typed; setRawInputType afterwards keeps the text
        // keyboard while this listener filters the characters.
        answerInput.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        answerInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        answerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as in onActivityResult: submit is enabled only when a question other
                // than defaultLabel is selected and the trimmed answer is not empty. Example: with
                // a question chosen, an answer of "  " trims to "" and keeps submit disabled,
                // while typing "a" enables it.
                if(TextUtils.equals(defaultLabel, selectedQuestion))
                    updateSubmitButton(false);
                else{
                    if(TextUtils.isEmpty(answerInput.getText().toString().trim())){
                        updateSubmitButton(false);
                    } else updateSubmitButton(true);
                }
            }
        });
    }

    /**
     * updateSubmitButton
     * Function to update button state to enabled / disabled
     * @param enable (boolean) True for enable the button, false for disable
     */
    private void updateSubmitButton(boolean enable){
        // Clickable, focusable and enabled are switched together with the background and text
        // colour, so the button's look matches whether it accepts taps.
        if(enable){
            submitButton.setClickable(true);
            submitButton.setFocusable(true);
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.bg_next_enabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.whites));

        }else{
            submitButton.setClickable(false);
            submitButton.setFocusable(false);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_next_disabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    @Override
    public void onClick(View v) {
        // Back and close both go to closeActivity, so they navigate the same way for a given
        // purpose.
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_back_btn:
                closeActivity();
                break;
            case R.id.title_close_btn:
                closeActivity();
                break;
            case R.id.sq_change_sl:
                openSelectQuestion();
                break;
            case R.id.sq_change_submit_btn:
                // The click is tracked before the request is sent, so it is recorded even when the
                // reset fails.
                EventTracking.click(this, "a1117.b9598.c23052.d42787", "clicked", EventTracking.commonParams());
                submitChange();
                break;
        }
    }

    /**
     * openSelectQuestion
     * Function to open Select Question Page
     */
    private void openSelectQuestion(){
        Intent intent = new Intent(SQChangeActivity.this, SelectQuestionActivity.class);
        // Request code 10001 must match the check in onActivityResult. The current selection is
        // sent along as "result".
        intent.putExtra("Questiontype",1);
        intent.putExtra("result", selectedQuestion);
        intent.putExtra("CLOSE_BTN", true);
        startActivityForResult(intent, 10001);
    }

    /**
     * submitChange
     * Function to submit the new question to the backend
     */
    private void submitChange(){
        // The answer is trimmed before sending; an answer made only of spaces keeps the button
        // disabled.
        answer = answerInput.getText().toString().trim();
        showLoading();
        // Device environment information from the application context is serialised and sent in
        // either request body.
        String tmp = ApiService.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        LogUtils.info("SQChangeActivity.executeChangeSQ.intentPurpose: " + purpose);
        //check AB testing
        if (GreyScaleHelper.isGreyScaleHit(phoneNumber,
                GreyScaleConstant.resetPinP1Key)) {
            // With a grey-scale hit on the phone number, these three purposes use
            // RESET_SQ_WITH_SECURITY with securityId and eventLinkId, and every other purpose uses
            // RESET_SQ with verificationToken. Example: INTENT_CHANGE_PHONE_NO with a hit takes
            // the security request, but the same purpose without a hit goes to RESET_SQ with
            // whatever token loadIntentExtras stored.
            if(TextUtils.equals(purpose, PURPOSE_PROFILE_FORGOT_SQA) || TextUtils.equals(purpose, PURPOSE_PROFILE_EDITINFO) || TextUtils.equals(purpose, PURPOSE_CHANGE_PHONE_NO)){
                String requestBody = ApiService.buildResetSqWithSecurityRequest(tmp, phoneCode, phoneNumber, selectedQuestion, answer, securityId, eventLinkId);
                presenter.resetSecurityQuestion(SQChangeActivity.this, ApiUrl.RESET_SQ_WITH_SECURITY, requestBody);
            }else{
                String requestBody = ApiService.buildResetSqRequest(tmp, phoneCode, phoneNumber, selectedQuestion, answer, verificationToken);
                presenter.resetSecurityQuestion(SQChangeActivity.this, ApiUrl.RESET_SQ, requestBody);
            }
        }else{
            // Without a grey-scale hit the purpose is ignored and the token request is used.
            String requestBody = ApiService.buildResetSqRequest(tmp, phoneCode, phoneNumber, selectedQuestion, answer, verificationToken);
            presenter.resetSecurityQuestion(SQChangeActivity.this, ApiUrl.RESET_SQ, requestBody);
        }
    }

    /**
     * closeActivity
     * Leaves this page, navigating according to the purpose
     */
    private void closeActivity(){
        LogUtils.info("SQChangeActivity.closeActivity.intentPurpose: " + purpose);
        hideKeyboard();
        // FORGOT_PIN returns to login, REGISTRATION opens home, and the five profile-related
        // purposes open the profile page. Only the remaining case, including a null purpose, calls
        // finish here.
        if(TextUtils.equals(PURPOSE_FORGOT_PIN, purpose)){
            NewLoginActivity.start(this);
        }else if(TextUtils.equals(PURPOSE_REGISTRATION, purpose)){
            UserExitUtils.openHomeActivity(this);
        }else if(TextUtils.equals(PURPOSE_PROFILE, purpose) || TextUtils.equals(PURPOSE_PROFILE_FORGOT_PIN, purpose) || TextUtils.equals(PURPOSE_PROFILE_EDITINFO, purpose) || TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose) || TextUtils.equals(PURPOSE_PROFILE_FORGOT_SQA, purpose)){
            NewProfileActivity.start(this);
        }else{
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled results, other request codes and null data leave the
        // current selection unchanged.
        if (-1 == resultCode && requestCode ==10001 ) {
            if(data != null){
                // The returned code is used both as the visible label and as the question value
                // sent in submitChange.
                String selectedQuestionTitle = data.getStringExtra("SelectQuestionCode");
                questionSelectLayout.setLableInfo(selectedQuestionTitle);
                questionSelectLayout.setState(CustomTextSelectLayout.State.INIT, "");
                selectedQuestion = selectedQuestionTitle;
                // The enable rule runs again here because a question can arrive after the answer
                // was typed, when the text watcher does not fire.
                if(TextUtils.equals(defaultLabel, selectedQuestion))
                    updateSubmitButton(false);
                else{
                    if(TextUtils.isEmpty(answerInput.getText().toString().trim())){
                        updateSubmitButton(false);
                    } else updateSubmitButton(true);
                }
            }
        }
    }

    @Override
    public void onChangeSuccess(String sendVerificationCodeResponse) throws JSONException {
        // Result exposures are tracked only for the PURPOSE_PROFILE flow.
        if(TextUtils.equals(PURPOSE_PROFILE, purpose)){
            //tracking
            EventTracking.exposure(this, "a1117.b9598.c23127", "exposure", EventTracking.commonParams());
        }
        // On success the page leaves through closeActivity, which gives the same navigation as the
        // close button.
        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
        closeActivity();
    }

    @Override
    public void onChangeError(String errorMessage) throws JSONException {
        if(TextUtils.equals(PURPOSE_PROFILE, purpose)){
            //tracking
            EventTracking.exposure(this, "a1117.b9598.c23128", "exposure", EventTracking.commonParams());
        }
        // On error the user stays on the page with the question and answer kept, so the user can
        // submit again.
        showErrorMessage(errorMessage);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // Returns null; this page uses the presenter field built in initView instead.
        return null;
    }

}
