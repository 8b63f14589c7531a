/*
 * Runs the security question step of registration and forwards the phone code, phone number, PIN
 * and token id it was started with, plus the chosen question key and the trimmed answer, to the
 * identity step. Picking a question opens a list screen for result, and onActivityResult stores
 * the returned key and answer text. The Next button is re-evaluated by the text watcher, by
 * onActivityResult and by submitAnswer. It counts as ready only when the selected answer text
 * differs from the placeholder and the answer is non-empty. The presenter callbacks at the end
 * save the user source and open the success screen when the status code is "00".
 */
package my.com.dorrevia.ewallet.ui.registration;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.language.LanguageHelper;
import com.iap.ac.android.gradient.tracker.PageViewTracker;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.iap.ac.android.gradient.helper.PageHelper;
import com.iap.ac.android.gradient.page.PageTracker;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.PageTrackerObserver;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.TNGPortalRegistrationBean;
import my.com.dorrevia.ewallet.mvp.RegistrationSecurityQuestionMvp;
import my.com.dorrevia.ewallet.utils.NavigationUtils;
import my.com.dorrevia.user.model.UserRepository;

/**
 * Implements the MVP view callbacks, but createPresenter returns null, so only the callback bodies
 * are shown here.
 */
public class RegistrationSecurityQuestionActivity extends BaseActivity implements RegistrationSecurityQuestionMvp {

    private ImageView backImage;

    private LinearLayout pageDotsLayout;

    private CustomTextSelectLayout questionSelectLayout;

    private CustomEditText answerInputLayout;

    private EditText answerEditText;

    private CommentBottomButton nextButton;

    /**
     * Filled from the launching intent in initData and passed on unchanged when submitting.
     */
    private String pin;
    private String phoneCode;
    private String phoneNumber;

    private String tokenId;

    /**
     * Holds the trimmed answer text, set each time submitAnswer runs.
     */
    private String answer;
    /**
     * serviceKey is what gets submitted, while serviceAnswer is what gets compared with the
     * placeholder to tell whether a question was chosen.
     */
    private String serviceKey;
    private String serviceAnswer;

    private PageHelper pageHelper;

    /**
     * Placeholder text for the question selector, read from languageHelper in initLanguage.
     */
    private String spHolder;

    /**
     * These keys are shared by initData and startRegistrationSecurityQuestionActivity, so both
     * must keep using the same fields.
     */
    private static String pinExtra = "PIN";

    private static String phoneCodeExtra = "PHONE_CODE";

    private static String phoneNumberExtra = "PHONE_NUMBER";

    private static String tokenIdExtra = "TOKEN_ID";

    private LanguageHelper languageHelper = new LanguageHelper();

    private FontTextView titleText;

    private FontTextView contentText;

    private PageTracker pageTracker;

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_security_question;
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
        // The steps run in a fixed order: bindViews must precede initLanguage, because
        // initLanguage writes titles into the bound views. initLanguage must precede the
        // placeholder lines below, because it sets spHolder.
        pageHelper = new PageHelper(this);
        initData();
        bindViews();
        setClickListeners();
        initLanguage();
        // Until a question is picked, the placeholder stands in as the selected question
        serviceKey = spHolder;
        // serviceAnswer equals spHolder here, so every check against the placeholder keeps Next
        // disabled until a question comes back from the list screen.
        serviceAnswer = serviceKey;
        questionSelectLayout.setLableInfo(spHolder);
        questionSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");
        updateNextButton(false);
        setupAnswerInput();
        // Marks the fourth page dot, the child at index 3.
        highlightDot(4);
        updateTopMarginDisplayCutout($(R.id.title_menu_view));
        initPageTracker();
    }

    private void initData() {
        // Each field is only assigned when its extra is non-empty, so a missing or empty extra
        // leaves the field null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneCodeExtra))) {
            phoneCode = getIntent().getStringExtra(phoneCodeExtra);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneNumberExtra))) {
            phoneNumber = getIntent().getStringExtra(phoneNumberExtra);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(pinExtra))) {
            pin = getIntent().getStringExtra(pinExtra);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(tokenIdExtra))) {
            tokenId = getIntent().getStringExtra(tokenIdExtra);
        }
    }

    private void initLanguage() {
        spHolder = languageHelper.getSpHolder();
        languageHelper.setSQATitle(titleText);
        languageHelper.setSQASubTitle(contentText);
        languageHelper.setNext(nextButton);
    }

    private void bindViews() {
        backImage = (ImageView) $(R.id.iv_back);
        pageDotsLayout = (LinearLayout) $(R.id.registration_pdl);
        questionSelectLayout = (CustomTextSelectLayout) $(R.id.registration_sq_sl);
        answerInputLayout = (CustomEditText) $(R.id.registration_sq_il);
        nextButton = (CommentBottomButton) $(R.id.registration_sq_next_btn);
        titleText = (FontTextView) $(R.id.sq_tv_title);
        contentText = (FontTextView) $(R.id.sq_tv_content);
    }

    private void setupAnswerInput() {
        String answerInputHolder = languageHelper.getAnswerInputHolder();
        // Limits typing to ASCII letters, digits and spaces, and caps the answer at 255
        // characters. setRawInputType changes only the keyboard class to text and leaves the key
        // listener in place.
        answerInputLayout.setEditHeight(56);
        answerInputLayout.setLineColor(R.color.color_FF787878);
        answerInputLayout.initData(answerInputHolder, answerInputHolder, "", "");
        answerInputLayout.showRightHint(false);
        answerEditText = answerInputLayout.getEditText();
        answerEditText.setHint(answerInputHolder);
        answerEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        answerEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        answerEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        answerEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so an answer of only spaces enables Next here.
                // submitAnswer then trims it to empty and disables Next again.
                if (TextUtils.equals(spHolder, serviceAnswer)) {
                    updateNextButton(false);
                } else if (TextUtils.isEmpty(answerEditText.getText().toString())) {
                    updateNextButton(false);
                } else {
                    updateNextButton(true);
                }
            }
        });
    }

    private void highlightDot(int position) {
        // Only the child at index position - 1 gets the selected drawable, and the other dots are
        // left as they are. If position is below 1 or beyond the child count, nothing changes and
        // the layout's visibility is not touched.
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
        // lifecycle events. onClick calls pageTracker, so this must have run before any click.
        PageViewTracker.INSTANCE.securityQuestionView();
        PageTrackerObserver pageTrackerObserver = new PageTrackerObserver();
        pageTracker = new PageTracker(this);
        pageTrackerObserver.add(pageTracker);
        getLifecycle().addObserver(pageTrackerObserver);
    }

    private void openQuestionList() {
        // The request code 10001 must match the one checked in onActivityResult, or the selection
        // is ignored.
        NavigationUtils.INSTANCE.startQuestionListActivity(this, 1, serviceAnswer, 10001);
    }

    private void submitAnswer() {
        // Example: with a question chosen and the text "  abc ", answer becomes "abc" and
        // navigation goes ahead. With "   ", isEmpty is true and Next is disabled instead.
        boolean isEmpty = TextUtils.isEmpty(answerEditText.getText().toString().trim());
        answer = answerEditText.getText().toString().trim();

        if (TextUtils.equals(spHolder, serviceAnswer) || isEmpty) {
            updateNextButton(false);
            return;
        }

        if (TextUtils.isEmpty(answer)) {
            updateNextButton(false);
            return;
        }

        // This check also stops submission when serviceAnswer is empty, for example when the list
        // screen returned no "ServiceAnswer" extra.
        if (TextUtils.isEmpty(serviceAnswer) || TextUtils.isEmpty(answer) & TextUtils.equals(spHolder, serviceAnswer)) {
            updateNextButton(false);
            return;
        }

        // Passes serviceKey, not the displayed serviceAnswer, as the question identifier.
        RegistrationIdentityActivity.startRegistrationIdentityActivity(this, phoneCode, phoneNumber, pin, serviceKey, answer, tokenId);
    }

    private void saveUser2(String xUserSource){
        // An empty or null source skips saving entirely.
        if(TextUtils.isEmpty(xUserSource)){
            return;
        }

        new UserRepository().saveUser(xUserSource);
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

    public static void startRegistrationSecurityQuestionActivity(Context context, String phoneCode, String phoneNumber, String pin, String tokenId) {
        Intent intent = new Intent(context, RegistrationSecurityQuestionActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(phoneCodeExtra, phoneCode);
        intent.putExtra(phoneNumberExtra, phoneNumber);
        intent.putExtra(pinExtra, pin);
        intent.putExtra(tokenIdExtra, tokenId);
        context.startActivity(intent);
    }

    private void setClickListeners() {
        ck(backImage);
        ck(questionSelectLayout);
        ck(nextButton);
        // Returning false leaves the touch unconsumed, so the layout's children still receive it
        // after the keyboard is closed.
        $(R.id.main_layout).setOnTouchListener((v, event) -> {
            closeKeyboard();
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 updates the selection. Cancelling the list
        // keeps the previous question and Next state.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            if (data != null) {
                data.getStringExtra("SelectQuestionKey");
                String label = data.getStringExtra("SelectQuestionCode");
                questionSelectLayout.setLableInfo(label);
                questionSelectLayout.updateState(CustomTextSelectLayout.State.INIT, "");
                serviceKey = data.getStringExtra("ServiceKey");
                serviceAnswer = data.getStringExtra("ServiceAnswer");
                if (TextUtils.equals(spHolder, serviceAnswer)) {
                    updateNextButton(false);
                } else {
                    // With a real question now selected, Next follows whether the answer field has
                    // any text, untrimmed.
                    updateNextButton(!TextUtils.isEmpty(answerEditText.getText().toString()));
                }
            }
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.registration_sq_sl:
                openQuestionList();
                break;
            case R.id.registration_sq_next_btn:
                // Both tracking calls run before submitAnswer, so a click is recorded even when
                // submission is refused.
                pageTracker.onNextClicked();
                RegistrationTracker.spmMonitorOnClick(this, "a895.b7995.c19195.d34813", "clicked", null);
                submitAnswer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegistrationTracker.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RegistrationTracker.spmMonitoronPause(this, "a895.b7995", "pageEnd", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RegistrationTracker.spmMonitorExpose(this, "a895.b7995.c19195", "exposure", null);
        RegistrationTracker.spmMonitorExpose(this, "a895.b7995.c19195.d34813", "exposure", null);
        RegistrationTracker.spmMonitorOnStart(this, "a895.b7995");
    }

    @Override
    public void onRegistrationSecuritySuccess(TNGPortalRegistrationBean tngPortalRegistrationBean, String source) {
        if (null != tngPortalRegistrationBean) {
            // Only status "00" saves the user and moves on, while a null bean or any other code
            // does nothing here.
            if (TextUtils.equals("00", tngPortalRegistrationBean.getStatusCode())) {
                saveUser2(source);
                R2RegistrationSuccessActivity.startRegistrationSuccessActivity(this);
            }
        }
    }

    @Override
    public void onRegistrationSecurityError(String msg) {
        // Shows the error message as a toast and leaves the form as it is.
        showToast(msg);
    }
}
