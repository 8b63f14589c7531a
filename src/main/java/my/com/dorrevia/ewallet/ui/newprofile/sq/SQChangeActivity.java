/*
 * Lets the user pick a security question and type an answer, then sends both to a reset endpoint
 * through ResetSqPresenter. Callers launch it with one of the two startSQChangeActivity overloads.
 * These put the phone data, either a verification token or a security id with an event link id,
 * and a purpose string into the intent, and initData copies them back into fields. The question
 * comes back from SelectQuestionActivity in onActivityResult. The submit button stays enabled only
 * while a real question is chosen and the trimmed answer is non-empty. executeChangeSq picks the
 * endpoint and payload by purpose, the presenter reports back through onResetSQSuccess or
 * onResetSQError, and closeActivity also uses the purpose to decide where the user goes next.
 */
package my.com.dorrevia.ewallet.ui.newprofile.sq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.copywriting.SQChangeTextProvider;
import com.iap.ac.android.gradient.presenter.ResetSqPresenter;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.ResetSQMvp;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.utils.NavigationUtils;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.user.ILoginNavigator;

import org.json.JSONException;

import com.iap.ac.android.gradient.spm.RegistrationTracker;

/**
 * SQ模块
 */
public class SQChangeActivity extends BaseActivity implements ResetSQMvp {


    /**
     * Purpose values a caller passes as the INTENT_PURPOSE extra; closeActivity and
     * executeChangeSq compare intentPurpose against them with TextUtils.equals, so a null or
     * unknown purpose matches none of them.
     */
    public static final String INTENT_PROFILE = "INTENT_PROFILE";//个人中心
    public static final String INTENT_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN";
    public static final String INTENT_PROFILE_FORGOT_SQA = "INTENT_PROFILE_FORGOT_SQA";//个人中心
    public static final String INTENT_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";
    public static final String INTENT_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";
    public static final String INTENT_REGISTRATION = "INTENT_REGISTRATION";//注册时
    public static final String INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN";

    /**
     * Intent extra keys shared by both startSQChangeActivity overloads and initData; the writer
     * and the reader must use the same key for each value.
     */
    private static final String purposeKey = "INTENT_PURPOSE";
    private static String phoneCodeKey = "PHONE_CODE";
    private static String phoneNumberKey = "PHONE_NUMBER";
    private static String verificationTokenKey = "VERIFICATION_TOKEN";
    private static String securityIdKey = "SECURITY_ID";
    private static String eventLinkIdKey = "EVENT_LINK_ID";


    private LinearLayout titleBackButton;
    private LinearLayout titleCloseButton;
    private CustomTextSelectLayout questionSelectLayout;
    private CustomEditText answerInput;

    private CommentBottomButton submitButton;
    private SQChangeTextProvider textProvider = new SQChangeTextProvider();
    private ResetSqPresenter resetPresenter;
    /**
     * Sentinel meaning that no question has been chosen yet; it is compared with selectedQuestion,
     * while the label the user sees comes from the text provider instead.
     */
    private final String defaultQuestionText = "Please Select";

    /**
     * Holds the SERVICE_KEY returned by the question picker, not the shown label, and this value
     * goes into the reset request.
     */
    private String selectedQuestion;
    private String answer;
    private String intentPurpose;

    /**
     * Inner EditText of answerInput, assigned in setupAnswerInput; onActivityResult and
     * executeChangeSq read it, so it must be set before either runs.
     */
    private EditText answerEditText;
    /**
     * Copied from intent extras by initData; each field stays null when its extra is missing or
     * empty. The token overload fills verificationToken, and the other overload fills securityId
     * and eventLinkId.
     */
    private String phoneCode;
    private String phoneNumber;
    private String verificationToken;
    private String securityId;
    private String eventLinkId;

    @Override
    protected int getLayout() {
        return R.layout.activity_sq_change;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // Intent data is read before any listener is wired, so the purpose and phone fields are in
        // place before the first click.
        initData();
        // The reset presenter is kept in its own field and used directly by executeChangeSq and
        // the result callbacks, separate from createPresenter.
        resetPresenter = new ResetSqPresenter<>(this);

        // Set Touch Listener for the main Layout
        LinearLayout mainLayout = (LinearLayout) $(R.id.main_layout);
        // Returning false hides the keyboard without consuming the touch, so other touch handling
        // still receives the event.
        mainLayout.setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
        View cutoutView = findViewById(R.id.title_menu_view);

        titleBackButton = (LinearLayout) $(R.id.title_back_btn);
        titleCloseButton = (LinearLayout) $(R.id.title_close_btn);
        questionSelectLayout = (CustomTextSelectLayout) $(R.id.sq_change_sl);
        answerInput = (CustomEditText) $(R.id.sq_change_il);
        submitButton = (CommentBottomButton) $(R.id.sq_change_submit_btn);
        // Click listeners for the title buttons, the question selector and the submit button
        titleBackButton.setOnClickListener(this);
        titleCloseButton.setOnClickListener(this);
        questionSelectLayout.setOnClickListener(this);
        ck(submitButton);

        // Set Text for the Layout
        textProvider.setSQChangeTitle(findViewById(R.id.security_quextion_tv));
        textProvider.setSQChangeDesc(findViewById(R.id.security_quextion_desc_tv));
        textProvider.setSQSubmitBtn(submitButton);

        // Starting from the sentinel keeps submit disabled until the picker returns a question,
        // even if the user types an answer first.
        selectedQuestion = defaultQuestionText;
        questionSelectLayout.setLableInfo(textProvider.getPleaseSelectTxt());
        questionSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");
        // Set the left button invisible
        titleBackButton.setVisibility(View.GONE);
        // Set the submit button disable by default
        setSubmitEnabled(false);

        // This assigns answerEditText and installs the watcher that keeps the submit state in step
        // with the typed answer.
        setupAnswerInput();

        updateTopMarginDisplayCutout(cutoutView);
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code with data is handled; a cancelled picker
        // leaves the earlier choice and button state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectQuestionActivity.SELECTQUESTIONCODENUM && data != null) {
                String name = data.getStringExtra("SelectQuestionCode");
                // The label shows the picker's SelectQuestionCode text, while selectedQuestion
                // takes the SERVICE_KEY extra, so what is displayed and what is sent can differ.
                questionSelectLayout.setLableInfo(name);
                questionSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");

                String selectedServiceKey = data.getStringExtra(SelectQuestionActivity.SERVICE_KEY);
                selectedQuestion = selectedServiceKey;
                // Same rule as the answer watcher. For example, a chosen question with an answer
                // of "  " trims to empty, so submit stays disabled; a chosen question with "abc"
                // enables it.
                if (TextUtils.equals(defaultQuestionText, selectedQuestion)) {
                    setSubmitEnabled(false);
                } else {
                    boolean flag1 = TextUtils.isEmpty(answerEditText.getText().toString().trim());
                    setSubmitEnabled(!flag1);
                }
            }
        }

    }

    private void initData() {
        // Each field is assigned only when its extra is non-empty, so an empty-string extra leaves
        // the field null rather than "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra(purposeKey))) {
            intentPurpose = getIntent().getStringExtra(purposeKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneCodeKey))) {
            phoneCode = getIntent().getStringExtra(phoneCodeKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneNumberKey))) {
            phoneNumber = getIntent().getStringExtra(phoneNumberKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(verificationTokenKey))) {
            verificationToken = getIntent().getStringExtra(verificationTokenKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(securityIdKey))) {
            securityId = getIntent().getStringExtra(securityIdKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(eventLinkIdKey))) {
            eventLinkId = getIntent().getStringExtra(eventLinkIdKey);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sq_change_submit_btn:
                // The click is tracked before the request is built, so every submit tap is
                // recorded even if the request then fails.
                RegistrationTracker.spmMonitorOnClick(this, "a1117.b9598.c23052.d42787", "clicked", RegistrationTracker.getProfileChannel());

                executeChangeSq();
                break;

            case R.id.sq_change_sl:
                openQuestionList();
                break;

            case R.id.title_back_btn:
                closeActivity();
                break;

            case R.id.title_close_btn:
                closeActivity();
                break;

            default:
                break;
        }
    }


    /**
     * Routes by purpose in this order: forgot-PIN goes to login, registration exits through
     * AppUtils.exitHomeActivity, the five profile-related purposes open the profile screen, and
     * anything else, including a null purpose, just finishes.
     */
    private void closeActivity() {
        LogUtil.LOGGER.i("SQChangeActivity.closeActivity.intentPurpose: " + intentPurpose);
        closeKeyboard();
        if (TextUtils.equals(INTENT_FORGOT_PIN, intentPurpose)) {
            ILoginNavigator navigator = Hummingbird.INSTANCE.provide(ILoginNavigator.class);
            navigator.navigateToLogin(this);
        } else if (TextUtils.equals(INTENT_REGISTRATION, intentPurpose)) {
            AppUtils.exitHomeActivity(this);
        } else if (TextUtils.equals(INTENT_PROFILE, intentPurpose)
                || TextUtils.equals(INTENT_PROFILE_FORGOT_PIN, intentPurpose)
                || TextUtils.equals(INTENT_PROFILE_EDITINFO, intentPurpose)
                || TextUtils.equals(INTENT_CHANGE_PHONE_NO, intentPurpose)
                || TextUtils.equals(INTENT_PROFILE_FORGOT_SQA, intentPurpose)) {
            NewProfileActivity.startProfileActivity(this);
        } else {
            finish();
        }
    }

    private void executeChangeSq() {

        // The answer is stored trimmed, so leading and trailing spaces are never sent.
        answer = answerEditText.getText().toString().trim();

        showLoading();

        // Device environment info is serialised here and included in both payload variants.
        String environmentInfoJSON = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        LogUtil.LOGGER.i("SQChangeActivity.executeChangeSQ.intentPurpose: " + intentPurpose);
        // These three purposes use the security-id endpoint with securityId and eventLinkId. Every
        // other purpose, such as INTENT_PROFILE, registration or forgot PIN, uses the token
        // endpoint with verificationToken. The fields a request needs are only set when the caller
        // used the matching start overload.
        if (TextUtils.equals(intentPurpose, INTENT_PROFILE_FORGOT_SQA)
                || TextUtils.equals(intentPurpose, INTENT_PROFILE_EDITINFO)
                || TextUtils.equals(intentPurpose, SQChangeActivity.INTENT_CHANGE_PHONE_NO)) {

            String requestJson = ApiJsonBuilder.toResetSecurityQuestionJson(environmentInfoJSON, phoneCode,
                    phoneNumber, selectedQuestion, answer, securityId, eventLinkId);
            resetPresenter.resetSQ(this, ApiUrls.RESET_SQ_WITH_SECURITY_ID, requestJson);
        } else {
            String requestJson = ApiJsonBuilder.toResetSecurityQuestionJson(environmentInfoJSON, phoneCode,
                    phoneNumber, selectedQuestion, answer, verificationToken);
            resetPresenter.resetSQ(this, ApiUrls.RESET_SQ, requestJson);

        }


    }

    @Override
    public void onResetSQSuccess(String message) throws JSONException {
        // The exposure event is sent only for the plain profile purpose; other purposes skip the
        // tracker.
        if (TextUtils.equals(INTENT_PROFILE, intentPurpose)) {
            RegistrationTracker.spmMonitorExpose(this, "a1117.b9598.c23127", "exposure", RegistrationTracker.getProfileChannel());
        }
        // After the toast, closeActivity sends the user to the screen that matches the purpose,
        // the same as a manual close.
        Toast.makeText(this, textProvider.getToastSucessTxt(), Toast.LENGTH_SHORT).show();
        closeActivity();
    }

    @Override
    public void onResetSQError(String resultMsg, String resultCode) throws JSONException {
        if (TextUtils.equals(INTENT_PROFILE, intentPurpose)) {
            RegistrationTracker.spmMonitorExpose(this, "a1117.b9598.c23128", "exposure", RegistrationTracker.getProfileChannel());
        }
        // Error codes that isLimitError accepts show the limit dialog instead of the server
        // message; every other error shows resultMsg as a toast and keeps the screen open for
        // another try.
        if (ErrorCodeUtilsKt.isLimitError(resultCode)) {
            showLimitDialog();
        } else {
            showToast(resultMsg);
        }
    }

    private void setupAnswerInput() {


        // The value 56 is passed unchanged to CustomEditText, which decides how it is applied.
        answerInput.setEditHeight((int) (56));

        answerInput.setLineColor(R.color.color_FF787878);
        // The same "your answer" text is passed as the first two arguments; the remaining two are
        // empty strings.
        answerInput.initData(textProvider.getYoutAnswerTxt(), textProvider.getYoutAnswerTxt(), "", "");
        answerInput.showRightHint(false);

        answerEditText = answerInput.getEditText();

        // The answer text size is fixed at 18 density-independent pixels, so it does not follow
        // the user's font scale setting.
        answerEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // The key listener accepts only ASCII letters, digits and space; setRawInputType afterwards
        // keeps the text keyboard while the listener still filters characters.
        answerEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        answerEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The watcher reads the field again after each edit and recomputes the submit state; the
        // two other callbacks are left empty.
        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when a real question is chosen and the trimmed answer is
                // non-empty, so an answer of only spaces keeps it disabled.
                if (TextUtils.equals(defaultQuestionText, selectedQuestion)) {
                    setSubmitEnabled(false);
                } else if (TextUtils.isEmpty(answerEditText.getText().toString().trim())) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
            }
        });
    }

    /**
     * The request code SELECTQUESTIONCODENUM is what onActivityResult checks, and type ONE makes
     * the picker load its four-question set; the current selectedQuestion is passed along as well.
     */
    private void openQuestionList() {
        NavigationUtils.INSTANCE.startQuestionListActivity(this, SelectQuestionActivity.SELECTQUESTIONTYPE_ONE,
        selectedQuestion, SelectQuestionActivity.SELECTQUESTIONCODENUM);


    }

    /**
     * Clickable, focusable and enabled flags change together with the background and text colour,
     * so the button's look always matches whether it can be pressed.
     */
    private void setSubmitEnabled(boolean isEnabled) {

        if (isEnabled) {
            submitButton.setClickable(true);
            submitButton.setFocusable(true);
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.bg_next_enabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.whites));
        } else {
            submitButton.setClickable(false);
            submitButton.setFocusable(false);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_next_disabled);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    /**
     * Token variant: no security id or event link id is put in the intent, so those fields stay
     * null and this variant suits purposes that use the token endpoint.
     */
    public static void startSQChangeActivity(Context context, String phoneCode, String phoneNumber,
                                             String verificationToken, String intentPurpose) {
        Intent intent = new Intent(context, SQChangeActivity.class);

        // Starting an activity from a non-Activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            // Set the flag if the calling context is not an Activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeKey, phoneCode);
        intent.putExtra(phoneNumberKey, phoneNumber);
        intent.putExtra(verificationTokenKey, verificationToken);
        intent.putExtra(purposeKey, intentPurpose);
        context.startActivity(intent);
    }

    /**
     * Security-id variant: no verification token is put in the intent, so this variant suits the
     * three purposes that executeChangeSq sends to the security-id endpoint.
     */
    public static void startSQChangeActivity(Context context, String phoneCode, String phoneNumber,
                                             String securityId, String eventLinkId, String intentPurpose) {
        Intent intent = new Intent(context, SQChangeActivity.class);

        if (!(context instanceof Activity)) {
            // Set the flag if the calling context is not an Activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeKey, phoneCode);
        intent.putExtra(phoneNumberKey, phoneNumber);
        intent.putExtra(securityIdKey, securityId);
        intent.putExtra(eventLinkIdKey, eventLinkId);
        intent.putExtra(purposeKey, intentPurpose);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end tracking here pairs with the page-start call in onResume, so each visible
        // period is reported once.
        RegistrationTracker.spmMonitoronPause(this, "a1117.b9598", "pageEnd", RegistrationTracker.getProfileChannel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the tracker's page state for this activity after the base teardown.
        RegistrationTracker.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RegistrationTracker.spmMonitorOnStart(this, "a1117.b9598");
    }
}
