/*
 * Collects and checks a mobile number on one screen shared by the registration, forgot-PIN and
 * change-phone flows; the flow is chosen by the purpose extra read first in initViews. While the
 * user types, a text watcher reports keystrokes to RDS during registration, cuts the text to a
 * per-country maximum and toggles the Next button. Closing the keyboard or pressing the editor
 * action rewrites the text to the country pattern. Next checks the exact length, builds an
 * environment-plus-mobile JSON and hands it to PhoneCheckPresenter, and the PhoneCheckMvp methods
 * either open the OTP screen or show an error. The selected country code label drives every length
 * and pattern rule.
 */
package my.com.dorrevia.ewallet.ui.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.growthmap.event.RegistrationTracker;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.PhoneCheckMvp;
import my.com.dorrevia.ewallet.presenter.PhoneCheckPresenter;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.keyboardutils.SoftKeyBoardListener;
import my.com.dorrevia.ewallet.utils.rds.RDSUtils;

import org.json.JSONException;

/**
 * Activity class for the first registration screen where the user enter the
 * mobile number.
 */
public class RegistrationMobileActivity extends BaseActivity implements PhoneCheckMvp {

    /**
     * The purpose field is compared with these three values. When it holds none of them, as after
     * start(), every flow-specific tracking, RDS and navigation branch is skipped.
     */
    public static final String PURPOSE_REGISTRATION = "INTENT_REGISTRATION";
    public static final String PURPOSE_FORGOT_PIN = "INTENT_FORGOT_PIN";
    public static final String PURPOSE_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO";

    private static final String INTENT_PURPOSE_KEY = "INTENT_PURPOSE";
    private static String SESSION_ID_KEY = "SESSION_ID";
    private static String LOGIN_ID_KEY = "LOGIN_ID";

    /**
     * The Malaysian pattern allows a 1 followed by up to nine digits, so at most 10 characters.
     * The other pattern allows up to seven more digits, so at most 8. These maxima match the cut
     * lengths in truncateMobileInput.
     */
    private static final String MY_MOBILE_PATTERN = "1\\d{0,9}";
    private static final String OTHER_MOBILE_PATTERN = "1\\d{0,7}";

    private static String VERIFICATION_TOKEN_KEY = "VERIFICATION_TOKEN";

    private static String FONT_STYLE_ITALIC = "ITALIC";
    private static String FONT_STYLE_NORMAL = "NORMAL";
    private ImageView backImage;
    private LinearLayout stepDotsLayout;
    private CustomTextSelectLayout countryCodeLayout;
    private CustomEditText mobileInput;
    private EditText mobileEditText;
    private FontTextView errorText;
    private CommentBottomButten nextButton;
    /**
     * These are filled from intent extras in readIntentExtras and stay null when the extra is
     * missing or empty.
     */
    private String purpose;
    private String sessionId;
    private String loginId;
    private String verificationToken;
    private PhoneCheckPresenter phoneCheckPresenter;
    private RDSUtils rdsUtils;
    /**
     * currentInput and lastInput together let the watcher report a keystroke to RDS only when the
     * text actually differs from the previous pass.
     */
    private String currentInput;
    /**
     * Holds the displayed label, for example "MY +60". Its last two characters serve as the dial
     * digits.
     */
    private String countryCode;
    /**
     * Captured at submit time and reused by the phone-check callbacks to pass the trimmed number
     * to the OTP screen.
     */
    private String mobileNumber;

    public String lastInput;

    /**
     * Starts this screen.
     */
    public static void start(Context context) {
        // No purpose extra is added here, so purpose stays null and the screen behaves as in no
        // particular flow.
        Intent intent = new Intent(context, RegistrationMobileActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // This must come first because the step dots and every listener set up below branch on
        // purpose.
        readIntentExtras();

        // initial RDS
        rdsUtils = RDSUtils.getInstance();
        rdsUtils.onPage(rdsUtils.registerPageName, rdsUtils.loginPageName);

        //this is for keyboard hide
        LinearLayout mainLayout = (LinearLayout) findView(R.id.main_layout);
        // Touching the background hides the keyboard. Returning false lets the touch continue to
        // its normal handling.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        backImage = (ImageView) findView(R.id.iv_back);
        stepDotsLayout = (LinearLayout) findView(R.id.registration_pdl);
        countryCodeLayout = (CustomTextSelectLayout) findView(R.id.registration_mobile_phone_code_sl);

        mobileInput = (CustomEditText) findView(R.id.registration_mobile_phone_il);
        errorText = (FontTextView) findView(R.id.registration_mobile_error_tv);

        nextButton = (CommentBottomButten) findView(R.id.registration_mobile_next_btn);

        phoneCheckPresenter = new PhoneCheckPresenter(this);

        countryCodeLayout.setOnClickListener(this);
        setupButton(nextButton);
        backImage.setOnClickListener(this);

        // The default country must be set before setupMobileInput, because the trimming and
        // Malaysian checks read countryCode.
        countryCode = "MY +60";
        countryCodeLayout.setLableInfo(countryCode);
        countryCodeLayout.setState(CustomTextSelectLayout.State.INIT, "");
        // Next starts disabled; the text watcher enables it once enough digits are typed.
        setNextButtonEnabled(false);

        setupMobileInput();

        updateStepDots(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start logged here is paired with endPage in onPause and destroyPage in
        // onDestroy, using the same purpose branches. Keep the three in step when adding a flow.
        EventTracking.logEntry(this,
                "a895.b7992.c19191", "exposure",
                EventTracking.buildEntryChannelParams(EventTracking.trackingSeedB));
        EventTracking.logEntry(this,
                "a895.b7992.c19191.d34809", "exposure",
                EventTracking.buildEntryChannelParams(EventTracking.trackingSeedB));
        EventTracking.startPage((Object) this, "a895.b7992");

        if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
            // In the change-phone flow a second page is tracked, with backImage as its page object
            // and separate from the activity's own page.
            EventTracking.startPage(backImage, "a1117.b9602");
        } else if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            RegistrationTracker.MobileNumberPage.pageStart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a895.b7992",
                "pageEnd", EventTracking.buildEntryChannelParams(EventTracking.trackingSeedB));
        if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
            EventTracking.endPage(backImage, "a1117.b9602",
                    "pageEnd", EventTracking.buildDefaultEntryParams());
        } else if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            RegistrationTracker.MobileNumberPage.pageEnd(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.destroyPage(this);
        if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
            EventTracking.destroyPage(backImage);
        } else if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            RegistrationTracker.MobileNumberPage.pageDestroy(this);
        }
    }

    private void readIntentExtras() {
        // Each extra is copied only when it is non-empty, so a missing or empty extra leaves the
        // field null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_PURPOSE_KEY))) {
            purpose = getIntent().getStringExtra(INTENT_PURPOSE_KEY);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra(SESSION_ID_KEY))) {
            sessionId = getIntent().getStringExtra(SESSION_ID_KEY);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra(LOGIN_ID_KEY))) {
            loginId = getIntent().getStringExtra(LOGIN_ID_KEY);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra(VERIFICATION_TOKEN_KEY))) {
            verificationToken = getIntent().getStringExtra(VERIFICATION_TOKEN_KEY);
        }
    }

    /**
     * Runs at init and again after each country selection. It sets digits-only numeric input,
     * hints and listeners, and re-trims any text already entered.
     */
    private void setupMobileInput() {
        String hint = getString(R.string.register_mobile_number_placeholder);
        String autoHint = getString(R.string.register_mobile_number_placeholder);
        mobileInput.setEditHeight(56);
        mobileInput.setLineColor(R.color.color_FF787878);
        mobileInput.setupTexts(hint, autoHint, "", "");
        mobileInput.setClearIconEnabled(false);

        mobileEditText = mobileInput.getEditText();
        mobileEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        mobileEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mobileEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 15-character filter is only a raw cap. The per-country cut to 10 or 8 characters
        // happens in the text watcher.
        mobileEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        resetHint();

        // This matters on re-entry after a country switch: text typed under +60 is cut to what the
        // shorter other-country pattern keeps.
        String trimmedInput = trimToPattern(mobileEditText.getText().toString());
        mobileEditText.setText(trimToPattern(trimmedInput));

        //text listeners
        // when focus changes
        mobileInput.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Focus changes are reported to RDS only in the registration flow.
                if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
                    rdsUtils.onFocusChange(rdsUtils.registerPageName, rdsUtils.usernameFieldName, focus);
                }

                // Gaining focus shows the country-specific hint. Losing focus with an empty field
                // restores the generic hint, and a non-empty field keeps its current hint.
                if (focus) {
                    updateHintForCountry();
                } else if (mobileEditText.getText().length() == 0) {
                    resetHint();
                }
            }
        });

        // for other text change events
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();

                currentInput = input;
                // When setText in truncateMobileInput or formatMobileInput re-enters this watcher,
                // a pass whose text equals lastInput is not reported to RDS again.
                if (!TextUtils.equals(lastInput, currentInput) && TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
                    rdsUtils.onKeyDown(rdsUtils.registerPageName, rdsUtils.usernameFieldName, currentInput);
                }
                lastInput = input;

                // cut the input down to the maximum length for the selected country
                truncateMobileInput(input);

                // enable the next button once enough digits are entered
                setNextButtonEnabled(isMobileTooLong(input));
            }
        });

        // when the user clicks the done button
        mobileEditText.setOnEditorActionListener(
                (TextView v, int actionId, KeyEvent event) -> onEditorAction(v, actionId, event));
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Hiding the keyboard by any means reformats the text to the country pattern and
                // re-evaluates Next.
                formatMobileInput();
            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL formats the text, hides the keyboard and consumes the event. Any other action
        // returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_NULL) {
            formatMobileInput();
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * position is 1-based and only the registration flow shows dots. Only the child at index
     * position - 1 is restyled, so a position beyond the child count changes nothing and leaves
     * the layout's visibility as it is.
     */
    private void updateStepDots(int position) {
        if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            for (int i = 0; i < stepDotsLayout.getChildCount(); i++) {
                if (i == position - 1) {
                    View view = stepDotsLayout.getChildAt(i);
                    view.setBackgroundResource(R.drawable.rounded_selected_dots);
                    stepDotsLayout.setVisibility(View.VISIBLE);
                    break;
                }

            }
        }
    }

    /**
     * For example, "MY +60" gives "60", which is true. An empty countryCode gives null, so the
     * result is false and the other-country rules apply.
     */
    private boolean isMalaysiaCode() {
        if (TextUtils.equals("60", getCountryCodeDigits(countryCode)))
            return true;
        else
            return false;
    }

    /**
     * Replaces the text with the pattern match and sets Next by exact length: 9 or 10 characters
     * under +60, 8 otherwise. The setText at the end fires the text watcher as well.
     */
    private void formatMobileInput() {
        String input = mobileEditText.getText().toString();
        String regexInput;
        if (isMalaysiaCode()) {
            regexInput = TngStringUtils.findRegex(input, MY_MOBILE_PATTERN);

            if (regexInput.length() == 9 || regexInput.length() == 10) {
                setNextButtonEnabled(true);
            } else {
                setNextButtonEnabled(false);
            }
        } else {
            regexInput = TngStringUtils.findRegex(input, OTHER_MOBILE_PATTERN);

            if (regexInput.length() == 8) {
                setNextButtonEnabled(true);
            } else {
                setNextButtonEnabled(false);
            }
        }

        mobileEditText.setText(regexInput);
        // setText moves the cursor back to the start, so it is placed after the last digit here.
        mobileEditText.setSelection(regexInput.length());
    }

    /**
     * True from 9 characters under +60 and from 8 otherwise. For example, "12345678" gives false
     * under +60 but true under any other code.
     */
    private boolean isMobileTooLong(String input) {
        if (isMalaysiaCode()) {
            if (input.length() > 8)
                return true;
        } else {
            if (input.length() > 7) return true;
        }

        return false;
    }

    /**
     * The exact rule applied at submit. For example, "123456789" (9 characters) passes under +60
     * but fails under another code, which needs exactly 8.
     */
    private boolean isMobileValid(String mobile) {
        if (isMalaysiaCode()) {
            if (mobile.length() == 9 || mobile.length() == 10)
                return true;
        } else {
            if (mobile.length() == 8)
                return true;
        }

        return false;
    }

    /**
     * The cut keeps the first 10 characters under +60 and the first 8 otherwise. The cutting pass
     * itself does not clear the error; the watcher pass that follows the setText does.
     */
    private void truncateMobileInput(String input) {
        if (isMalaysiaCode()) {
            if (input.length() > 10) {
                String newInput = input.substring(0, 10);
                mobileEditText.setText(newInput);
                mobileEditText.setSelection(newInput.length());
            } else {
                mobileInput.setErrorState(false);
            }
        } else {
            if (input.length() > 8) {
                String newInput = input.substring(0, 8);
                mobileEditText.setText(newInput);
                mobileEditText.setSelection(newInput.length());
            } else {
                mobileInput.setErrorState(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_mobile;
    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard before finishing. Next logs tracking, hides the soft keyboard
        // and then validates and submits. The country row opens the picker.
        switch (v.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            case R.id.registration_mobile_next_btn:
                if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
                    RegistrationTracker.MobileNumberPage.NextButton.click(this);
                }
                EventTracking.trackClick(this,
                        "a895.b7992.c19191.d34809", "clicked",
                        EventTracking.buildEntryChannelParams(EventTracking.trackingEntry));

                if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
                    EventTracking.trackClick(this,
                            "a1117.b9602.c23054.d42789", "clicked",
                            EventTracking.buildDefaultEntryParams());
                }
                SoftKeyBoardListener.hideSoftKeyboard(this);
                submitMobileNumber();
                break;
            case R.id.registration_mobile_phone_code_sl:
                showCountryCodeDialog();
                break;
        }
    }

    /**
     * Method to enable & disable the NEXT Button
     *
     * @param enable boolean to enable or disable the button
     */
    private void setNextButtonEnabled(boolean enable) {
        // Clickable, focusable, enabled, background and text colour are always switched together,
        // so the button's look matches whether it reacts.
        if (enable) {
            nextButton.setClickable(true);
            nextButton.setFocusable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.bg_next_enabled);
            nextButton.setTextColor(ContextCompat.c(this, R.color.whites));
        } else {
            nextButton.setClickable(false);
            nextButton.setFocusable(false);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.bg_next_disabled);
            nextButton.setTextColor(ContextCompat.c(this, R.color.color_E6969696));
        }
    }

    /**
     * Method to show the Error text and change the textinput background image to error state
     *
     * @param show boolean to show the error or not
     */
    private void showError(boolean show) {
        // Showing an error also disables Next, so the user must edit the text, which re-runs the
        // watcher, before they can submit again.
        if (show) {
            mobileInput.showErrorState();
            mobileInput.setErrorImg(false);
            errorText.setVisibility(View.VISIBLE);
            setNextButtonEnabled(false);
        } else {
            mobileInput.clearErrorState();
            mobileInput.setLineColor(R.color.color_FF0064FF);
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift when it appears.
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    private void showCountryCodeDialog() {

        List<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mobile_code)));
        // indexOf returns -1 when the current label is not in the mobile_code array, so no item is
        // preselected.
        int pos = items.indexOf(countryCode);

        showSingleChoiceDialog(
                R.string.country_code,
                R.string.service_dialog_next,
                R.string.service_dialog_cancel,
                items,
                pos,
                new TNGDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(TNGDialog dialog, View itemView, int position, @Nullable CharSequence text) {
                        // A null text leaves the country unchanged. Otherwise the label and
                        // countryCode are updated and setupMobileInput re-runs, so hints and the
                        // existing text follow the new country's rules.
                        if (text != null) {
                            countryCodeLayout.setLableInfo(text.toString());
                            countryCodeLayout.setState(CustomTextSelectLayout.State.INIT, "");
                            countryCode = text.toString();
                            setupMobileInput();
                        }
                        return false;
                    }
                },
                true);
    }

    /**
     * Method that validates the input data while the user taps the next button and either shows or
     * hides the error.
     */
    private void submitMobileNumber() {
        //get mobile number and country code
        mobileNumber = mobileEditText.getText().toString().trim();
        // Registration logs the RDS click and zips the page using the raw trimmed number before
        // any validation, so this happens even for invalid input.
        if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            // RDS
            rdsUtils.onControlClick(rdsUtils.registerPageName, rdsUtils.registerButtonName);
            rdsUtils.onPageEndAndZip(mobileNumber);
        }

        final String COUNTRY_CODE_DIGITS = getCountryCodeDigits(countryCode);
        // The number is re-trimmed to the country pattern before the length check, and these
        // trimmed digits are what get sent.
        final String MOBILE_DIGITS = trimToPattern(mobileNumber);

        // Only a valid length shows progress and calls the presenter. The reply is handled by
        // onPhoneChecked or onPhoneCheckError below.
        if (isMobileValid(MOBILE_DIGITS)) {
            showProgress();

            // Environment info from EnvironmentInfoHost is serialised first and then combined with
            // the country and mobile digits into the request body.
            final String ENV_INFO_STRING = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance()
                    .getApplicationContext()));
            final String ENV_MOBILE_STRING = ApiService.buildEnvMobileJson(ENV_INFO_STRING,
                    COUNTRY_CODE_DIGITS, MOBILE_DIGITS);

            phoneCheckPresenter.checkPhone(this, ApiUrl.phoneCheckUrl, ENV_MOBILE_STRING);
        } else {
            // An invalid number sets the message before showError makes it visible and disables
            // Next.
            errorText.setText(R.string.register_mobile_invalid_mobile_number);
            if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
                RegistrationTracker.MobileNumberPage.Events.invalidMobileNumber();
            }
            showError(true);
        }
    }

    //TODO check if this can be changed to any prefixes
    private String getCountryCodeDigits(String countryCode) {
        // Takes the last two characters, for example "MY +60" gives "60". A null or empty label
        // returns null.
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode.substring(countryCode.length() - 2);
        } else return null;
    }

    private String trimToPattern(String input) {
        // The result depends on countryCode at the time of the call, so the same input can trim
        // differently after a country switch.
        return isMalaysiaCode() ? TngStringUtils.findRegex(input, MY_MOBILE_PATTERN)
                : TngStringUtils.findRegex(input, OTHER_MOBILE_PATTERN);
    }

    @Override
    public void onPhoneChecked(String result) throws JSONException {
        if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            RegistrationOtpVerificationActivity.start(this, getCountryCodeDigits(countryCode),
                    trimToPattern(mobileNumber), purpose);
        } else if (TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
            RegistrationTracker.MobileNumberPage.Events.phoneCheckSuccess();
            RegistrationOtpVerificationActivity.startForPhoneChange(this, sessionId, loginId,
                    getCountryCodeDigits(countryCode),
                    trimToPattern(mobileNumber), purpose, verificationToken);
        } else if (TextUtils.equals(PURPOSE_FORGOT_PIN, purpose)) {
            errorText.setText(R.string.register_mobile_number_error_not_exist);
            showError(true);
        }
    }

    @Override
    public void onPhoneCheckError(String exceptionMsg) throws JSONException {
        // The status code is read from TngSecurityStorage under apiStatusCodeKey, not from the
        // callback arguments, so it is whatever value was last stored there.
        String errorcode = TngSecurityStorage.getString(this,
                Constantsutils.apiStatusCodeKey);
        if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            RegistrationTracker.MobileNumberPage.Events.phoneCheckFailed(exceptionMsg);
        }
        // Only status "45" leads to purpose-dependent handling, and forgot-PIN continues to OTP in
        // that case. Any other code shows exceptionMsg as the error.
        if (TextUtils.equals("45", errorcode)) {
            // phone number is already used
            if (TextUtils.equals(PURPOSE_REGISTRATION, purpose) || TextUtils.equals(PURPOSE_CHANGE_PHONE_NO, purpose)) {
                errorText.setText(R.string.register_mobile_number_error_exist);
                showError(true);
            } else if (TextUtils.equals(PURPOSE_FORGOT_PIN, purpose)) {
                RegistrationOtpVerificationActivity.start(this, getCountryCodeDigits(countryCode),
                        trimToPattern(mobileNumber), purpose);
            }
        } else {
            errorText.setText(exceptionMsg);
            showError(true);
        }
    }

    private void updateHintForCountry() {
        // The hint animation is turned off while the hint is swapped, then turned back on. Only
        // the MY and SG labels have their own placeholders; any other code keeps the current hint.
        mobileInput.setHintAnimationEnabled(false);

        if (countryCode.equals(getString(R.string.user_login_my_country_code))) {
            mobileInput.setHintText(getString(R.string.user_login_my_phone_number_placeholder));
        } else if (countryCode.equals(getString(R.string.user_login_sg_country_code))) {
            mobileInput.setHintText(getString(R.string.user_login_sg_phone_number_placeholder));
        }

        mobileInput.setHintAnimationEnabled(true);
    }

    private void resetHint() {
        mobileInput.setHintText(getString(R.string.user_login_phone_number_placeholder));
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TASK and the purpose extra, which selects the flow once
     * readIntentExtras runs.
     */
    public static void startWithPurpose(Context context, String purpose) {
        Intent intent = new Intent(context, RegistrationMobileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(INTENT_PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates go to RDS only in registration. The event is always passed on to
        // super.
        if (TextUtils.equals(PURPOSE_REGISTRATION, purpose)) {
            rdsUtils.onTouchScreen(rdsUtils.registerPageName, "", event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Carries the session, login ID and verification token that onPhoneChecked passes on to the
     * OTP screen in the change-phone flow.
     */
    public static void startForPhoneChange(Context context, String sessionId, String loginId, String purpose, String verificationToken) {
        Intent intent = new Intent(context, RegistrationMobileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(SESSION_ID_KEY, sessionId);
        intent.putExtra(LOGIN_ID_KEY, loginId);
        intent.putExtra(INTENT_PURPOSE_KEY, purpose);
        intent.putExtra(VERIFICATION_TOKEN_KEY, verificationToken);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // The presenter this screen uses, PhoneCheckPresenter, is built in initViews rather than
        // here.
        return null;
    }
}
