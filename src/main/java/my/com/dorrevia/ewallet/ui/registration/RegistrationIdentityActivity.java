/*
 * Collects the identity step of wallet sign-up: full name, nationality, id type, id number, email
 * and terms acceptance, on top of the phone, PIN, security question and token that the launching
 * Intent carries. initViews sets things up in a fixed order: intent data and lookup maps first,
 * then views, localized labels, input rules, and the Malaysia and default id type presets. Each
 * text field validates when it loses focus, and updateNextButtonState rechecks the whole form to
 * decide whether Next is enabled. Next runs validateAndSubmit, which turns the chosen country and
 * id type into codes through countryCodeMap and idTypeIndexMap and sends the request through
 * registrationPresenter. The result arrives in onRegisterCompleteSuccess or
 * onRegisterCompleteError. Success saves the user, logs analytics, binds push tokens and moves on
 * to face verification or the success screen.
 */
package my.com.dorrevia.ewallet.ui.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.utils.MiscUtils;
import com.alipay.plus.android.attribution.events.sdk.AttributionEventWrapper;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.c1.a_2;
import com.iap.ac.android.gradient.c1.b;
import com.iap.ac.android.gradient.n2.u0;
import com.iap.ac.android.gradient.n2.y0;
import com.iap.ac.android.gradient.z3.d;
import com.iap.ac.android.gradient.z3.t;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.push.PushManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.CountryUtil;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.RdsHelper;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.view.PageTrackerObserver;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.PlushTokenMvp;
import my.com.dorrevia.ewallet.mvp.RegistrationCompleteMvp;
import my.com.dorrevia.ewallet.notification.PlushTokenHelp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.SelectCountryActivity;
import my.com.dorrevia.user.model.UserRepository;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;

import org.json.JSONException;

public class RegistrationIdentityActivity extends BaseActivity implements RegistrationCompleteMvp, PlushTokenMvp {

    /**
     * Intent extra keys, each paired with the field that initData fills from it;
     * startRegistrationIdentityActivity writes the same keys.
     */
    private static final String EXTRA_PHONE_CODE = "PHONE_CODE";
    private String phoneCode;
    private static final String EXTRA_PHONE_NUMBER = "PHONE_NUMBER";
    private String phoneNumber;
    private static final String EXTRA_PIN = "PIN";
    private String pin;
    private static final String EXTRA_SECURITY_QUESTION = "SECURITY_QUESTION";
    private String securityQuestion;
    private static final String EXTRA_SECURITY_ANSWER = "SECURITY_ANSWER";
    private String securityAnswer;
    private static final String EXTRA_TOKEN_ID = "TOKEN_ID";
    private String tokenId;

    /**
     * Matched in onActivityResult to recognise the country picker's result.
     */
    private static final int REQUEST_CODE_SELECT_COUNTRY = 100;

    /**
     * fullName, idNumber and email are re-read trimmed from their edit texts before every check;
     * country and idType hold display strings, and nationalityCode and idTypeCode are derived from
     * them on demand.
     */
    private String fullName;
    private String country;
    private String nationalityCode;
    private String idType;
    private String idTypeCode;
    private String idNumber;
    private String email;
    /**
     * tncAccepted must be true for any path to enable Next; formInvalid is scratch state that each
     * validateX method resets to false before judging its own field.
     */
    private boolean tncAccepted = false;
    private boolean formInvalid;

    private ImageView backButton;
    private CustomEditText nameInput;
    private CustomTextSelectLayout nationalitySelect;
    private CustomTextSelectLayout idTypeSelect;
    private CustomEditText idNumberInput;
    private CustomEditText emailInput;
    private EditText nameEdit;
    private EditText idNumberEdit;
    private EditText emailEdit;
    private ImageView tncTickBox;
    private FontTextView tncText;
    private FontTextView privacyText;
    private CommentBottomButton nextButton;
    private LinearLayout pageDots;

    /**
     * Built in initViews; submitRegistration calls registrationComplete on the first, and the push
     * token listener calls plushToken on the second.
     */
    private y0 registrationPresenter;
    private u0<RegistrationIdentityActivity> plushTokenPresenter;
    /**
     * Source of every localized label, hint and error string; created in initLanguage, so any
     * method reading it must run after that call.
     */
    private com.iap.ac.android.gradient.a4.k localizer;

    private FontTextView titleView;
    private FontTextView subtitleView;
    /**
     * Localized id type strings at the same indices as R.array.idtype, so idTypeValues[3] is the
     * localized form of the fourth resource label.
     */
    private String[] idTypeValues;

    /**
     * countryCodeMap maps a country display name to its CountryUtil code; idTypeIndexMap maps each
     * R.array.idtype label to its 1-based position as a string, so the first label maps to "1".
     */
    private HashMap<String, String> countryCodeMap = new HashMap<>();
    private HashMap<String, String> idTypeIndexMap = new HashMap<>();

    // Spellings in the country list that are stored under the display names below
    private String laoNameAlternate = "Lao Peoples Democratic Republic (the)";
    private String ivoryCoastNameAlternate = "Cote dIvoire";

    /**
     * Used as the map keys in place of the alternates, so a lookup by the apostrophe or accented
     * spelling in updateNationalityCode finds the code.
     */
    private String laoNameStandard = "Lao People's Democratic Republic (the)";
    private String ivoryCoastNameStandard = "C\u00f4te d'Ivoire";

    /**
     * Localized string at DEFAULT_ID_TYPE_INDEX; it is the Malaysian preset, the first picker
     * choice, and the type that gets the 12-digit numeric input rules.
     */
    private String defaultIdType;

    // Since idTypes are localizable, and we need to know which index of
    // the array the label corresponds to, we need to lock the indices.
    private int DEFAULT_ID_TYPE_INDEX = 0;
    private int NON_ASEAN_ID_TYPE_INDEX = 1;
    private int PASSPORT_ID_TYPE_INDEX = 3;
    private int ASEAN_ID_TYPE_INDEX = 4;
    /**
     * Shown as the label above the selected value once a nationality or id type is set.
     */
    private String idTypeHint;
    private String nationalityHint;

    // Maps a localized id type to its label in R.array.idtype
    private Map<String, String> idTypeLabelToValue = new HashMap<>();
    /**
     * Receives form-check failures, Next clicks and registration results; it is created only in
     * setupTracking, which runs last in initViews.
     */
    private d registrationTracker;
    /**
     * Set from saveUser on success; an empty value means registration has not completed, and both
     * openRegistrationSuccessIfDone and the push token listener check it.
     */
    private String userId;

    private void openRegistrationSuccessIfDone() {
        // Opens the success screen only after onRegisterCompleteSuccess stored a non-empty userId.
        if (!TextUtils.isEmpty(userId)) {
            R2RegistrationSuccessActivity.startRegistrationSuccessActivity(this);
        }
    }

    // region UI validation

    private void setEmailError(boolean error) {
        // Marking an error also hides the input's error image and disables Next; clearing only
        // returns the input to focus styling and never re-enables Next, which is left to the
        // validators and updateNextButtonState.
        if (error) {
            emailInput.onError();
            emailInput.setErrorImg(false);
            setNextButtonEnabled(false);
        } else {
            emailInput.onFocus();
        }
    }

    private void setIdNumberError(boolean error) {
        // Same pattern as setEmailError, applied to the id number input.
        if (error) {
            idNumberInput.onError();
            idNumberInput.setErrorImg(false);
            setNextButtonEnabled(false);
        } else {
            idNumberInput.onFocus();
        }
    }

    private void setNameError(boolean error) {
        // Same pattern as setEmailError, applied to the full name input.
        if (error) {
            nameInput.onError();
            nameInput.setErrorImg(false);
            setNextButtonEnabled(false);
        } else {
            nameInput.onFocus();
        }
    }

    // endregion

    private void openCountryPicker() {
        // The current country goes out under the same "country_name" key that onActivityResult
        // reads back.
        Intent intent = new Intent(RegistrationIdentityActivity.this, SelectCountryActivity.class);
        intent.putExtra("country_name", country);
        startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY);
    }

    // show passport and another value as id type
    private void showIdTypePicker() {
        String title = localizer.getSelectIdType();
        String positiveText = localizer.getPopupOk();
        String negativeText = localizer.getPopupCancel();

        // The picker offers exactly two choices, the default type and the passport type at index
        // 3; the ASEAN and non-ASEAN types are only set by updateIdTypeForCountry.
        List<String> idTypeList = new ArrayList<>();
        idTypeList.add(defaultIdType);
        idTypeList.add(idTypeValues[PASSPORT_ID_TYPE_INDEX]);

        // Gives -1 when the current idType is not one of the two choices, for example after a
        // non-Malaysian country set index 1 or 4.
        int checkedItem = idTypeList.indexOf(idType);
        showDialog(title, positiveText, negativeText, idTypeList, checkedItem, (dialog, itemView, which, text) -> {
            // A selection stores the new idType and reapplies the input rules, so switching to
            // passport allows letters and up to 20 characters.
            if (text != null) {
                idTypeSelect.setLableInfo(idTypeHint);
                idTypeSelect.updateState(CustomTextSelectLayout.State.SELECTED, text.toString());
                idType = text.toString();
                updateIdNumberInputFilter();
            }
            return false;
        }, true);
    }

    private void registerPlushToken() {
        // The listener is registered after registration succeeds, so by the time a token arrives
        // userId has normally been set.
        PlushTokenHelp.getPlushTokenHelp().onNewToken(new PlushTokenHelp.PlushTokenListener() {
            @Override
            public void onPlushTokenListener(String plushToken) {
                // Binds only when registration produced a userId, the activity is not finishing,
                // the token is non-empty and c.getPushMigratesSwitch() is false.
                if (!TextUtils.isEmpty(userId) && !isFinishing() && !TextUtils.isEmpty(plushToken) && !c.getPushMigratesSwitch()) {
                    // Payload is comma-joined, for example user "u1" and token "tk" give
                    // "u1,tk,1".
                    String pushTokenData = userId + "," + plushToken + ",1";
                    plushTokenPresenter.plushToken(RegistrationIdentityActivity.this, ApiUrls.BIND_PUSH_TOKEN, pushTokenData);
                }
            }

            @Override
            public void onPlushTokenFailListener() {

            }
        });
    }

    //update idNumber input
    private void updateIdNumberInputFilter() {
        // The default type takes only digits on a numeric keyboard, capped at 12 characters; every
        // other type takes letters and digits, capped at 20.
        if (TextUtils.equals(defaultIdType, idType)) {
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            idNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else {
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            idNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }

    //check countries if asean countries or other to update idType value
    private void updateIdTypeForCountry() {
        // Malaysia gets the default type and stays user-changeable; a country in
        // R.array.asean_countries gets index 4 and the selector is locked; any other country,
        // including a null one, gets index 1 and is locked. Matching is by exact display name, so
        // the resource list must use the same spellings as country.
        List<String> aseanCountriesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.asean_countries)));
        if (TextUtils.equals(MALAYSIA, country)) {
            idType = defaultIdType;
            idTypeSelect.setLableInfo(idTypeHint);
            idTypeSelect.updateState(CustomTextSelectLayout.State.SELECTED, idType);
            idTypeSelect.setClickable(true);

        } else if (aseanCountriesList.contains(country)) {
            idType = idTypeValues[ASEAN_ID_TYPE_INDEX];
            idTypeSelect.setLableInfo(idTypeHint);
            idTypeSelect.updateState(CustomTextSelectLayout.State.SELECTED, idType);
            idTypeSelect.setClickable(false);

        } else {
            idType = idTypeValues[NON_ASEAN_ID_TYPE_INDEX];
            idTypeSelect.setLableInfo(idTypeHint);
            idTypeSelect.updateState(CustomTextSelectLayout.State.SELECTED, idType);
            idTypeSelect.setClickable(false);
        }
    }

    private void setNextButtonEnabled(boolean enabled) {
        // All of clickable, focusable, enabled, background and text colour change together, so the
        // button looks and behaves the same way in each state.
        int background = enabled ? R.drawable.bg_next_enabled : R.drawable.bg_next_disabled;
        int selector = enabled ? R.color.whites : R.color.color_E6969696;

        nextButton.setClickable(enabled);
        nextButton.setFocusable(enabled);
        nextButton.setEnabled(enabled);
        nextButton.setBackgroundResource(background);
        nextButton.setTextColor(ContextCompat.getColor(RegistrationIdentityActivity.this, selector));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        // Returning false leaves the touch unconsumed, so the keyboard closes without blocking
        // taps on the views underneath.
        $(R.id.main_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard();
                return false;
            }
        });
        // These are the views whose ids onClick's switch handles.
        ck(backButton);
        ck(nationalitySelect);
        ck(idTypeSelect);
        ck(tncTickBox);
        ck(tncText);
        ck(nextButton);
    }

    //check its condition to update ui for registration
    private void toggleTncTick(boolean isTicked) {
        // onClick passes the current tncAccepted and this stores its negation, so each tap flips
        // it: from true the icon becomes choose_default and tncAccepted false, from false it
        // becomes choose_press and true; Next is then rechecked across the whole form.
        int icon = isTicked ? R.drawable.choose_default : R.drawable.choose_press;
        tncTickBox.setImageResource(icon);
        tncAccepted = !isTicked;
        updateNextButtonState();
    }

    private void validateEmail() {
        formInvalid = false;
        email = emailEdit.getText().toString().trim();
        // The next check decides the final state anyway: a non-empty but invalid email is cleared
        // here and then marked again.
        if (!TextUtils.isEmpty(email)) {
            setEmailError(false);
        }
        if (!CodeUtils.INSTANCE.isEmail(email)) {
            formInvalid = true;
            setEmailError(true);
        } else {
            setEmailError(false);
        }
        // Judges only the email field plus the terms box, which is why the focus listener follows
        // with updateNextButtonState when terms are accepted.
        if (!tncAccepted) formInvalid = true;
        setNextButtonEnabled(!formInvalid);
    }

    private void validateIdNumber() {
        formInvalid = false;
        idNumber = idNumberEdit.getText().toString().trim();
        // Refreshes both codes first, so a missing nationality or id type also keeps Next disabled
        // here.
        updateNationalityCode();
        updateIdTypeCode();
        if (TextUtils.isEmpty(nationalityCode) || TextUtils.isEmpty(idTypeCode))
            formInvalid = true;

        // Despite its name, isEmpty is also true for a value over 20 characters, e.g. a
        // 21-character entry.
        boolean isEmpty = TextUtils.isEmpty(idNumber) || idNumber.length() > 20;
        if (isEmpty) formInvalid = true;

        setIdNumberError(isEmpty);

        // Code "1" is the first R.array.idtype label, i.e. the default type, which is checked with
        // isMyKad; every other type uses isOtherIdNumber. A passing MyKad keeps whatever error
        // state the length check left.
        if (TextUtils.equals("1", idTypeCode)) {
            if (!CodeUtils.INSTANCE.isMyKad(idNumber)) {
                formInvalid = true;
                setIdNumberError(true);
            }
        } else {
            if (!CodeUtils.INSTANCE.isOtherIdNumber(idNumber)) {
                formInvalid = true;
                setIdNumberError(true);
            } else {
                setIdNumberError(false);
            }
        }
        if (!tncAccepted) formInvalid = true;
        setNextButtonEnabled(!formInvalid);
    }

    private void validateName() {
        formInvalid = false;
        fullName = nameEdit.getText().toString().trim();
        // Empty names and names rejected by isValidRegistrationName both count as invalid.
        if (TextUtils.isEmpty(fullName) || !CodeUtils.INSTANCE.isValidRegistrationName(fullName))
            formInvalid = true;

        setNameError(formInvalid);

        if (!tncAccepted) formInvalid = true;
        setNextButtonEnabled(!formInvalid);
    }

    //get values from intent
    private void initData() {
        Intent intent = getIntent();
        // Each extra replaces the field only when non-empty, so a missing extra leaves that field
        // null and it goes into the request as null.
        String phoneCode = intent.getStringExtra(EXTRA_PHONE_CODE);
        if (!TextUtils.isEmpty(phoneCode)) this.phoneCode = phoneCode;

        String phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumber)) this.phoneNumber = phoneNumber;

        String pin = intent.getStringExtra(EXTRA_PIN);
        if (!TextUtils.isEmpty(pin)) this.pin = pin;

        String securityQuestion = intent.getStringExtra(EXTRA_SECURITY_QUESTION);
        if (!TextUtils.isEmpty(securityQuestion)) this.securityQuestion = securityQuestion;

        String securityAnswer = intent.getStringExtra(EXTRA_SECURITY_ANSWER);
        if (!TextUtils.isEmpty(securityAnswer)) this.securityAnswer = securityAnswer;

        String tokenId = intent.getStringExtra(EXTRA_TOKEN_ID);
        if (!TextUtils.isEmpty(tokenId)) this.tokenId = tokenId;

        // The maps are built here, before initLanguage; idTypeIndexMap is keyed by the
        // untranslated resource labels.
        loadCountryCodeMap();
        loadIdTypeIndexMap();

    }

    private void initLanguage() {
        String[] idTypeLabels = getResources().getStringArray(R.array.idtype);
        localizer = new com.iap.ac.android.gradient.a4.k();
        idTypeValues = new String[idTypeLabels.length];
        // For each index i, localizer.getIdType(i, label) gives the displayed string, and
        // idTypeLabelToValue maps that string back to the resource label; two labels with the same
        // localized string would leave only the later label.
        for (int i = 0; i < idTypeLabels.length; i++) {
            String idTypeLabel = idTypeLabels[i];
            String idTypeValue = localizer.getIdType(i, idTypeLabel);
            idTypeValues[i] = idTypeValue;
            idTypeLabelToValue.put(idTypeValue, idTypeLabel);
        }

        defaultIdType = idTypeValues[DEFAULT_ID_TYPE_INDEX];

        nationalityHint = localizer.getNationalInputHolder();
        idTypeHint = localizer.getIdTypeInputHolder();

        // These write into views, so bindViews must already have run, as it does in initViews.
        localizer.setIdentityTitle(titleView);
        localizer.setIdentitySubTitle(subtitleView);
        localizer.setIdentityPrivacyPolicy(privacyText);
        localizer.setIdentitySubmit(nextButton);
    }

    private void updateNextButtonState() {
        // Rechecks every field in form order and stops at the first failure with Next disabled;
        // only when all pass does Next follow tncAccepted.
        fullName = nameEdit.getText().toString().trim();
        updateNationalityCode();
        updateIdTypeCode();
        idNumber = idNumberEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fullName) || !CodeUtils.INSTANCE.isValidRegistrationName(fullName)) {
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(nationalityCode)) {
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idTypeCode)) {
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            setNextButtonEnabled(false);
            return;
        }
        // isMyKad applies only to code "1", but isOtherIdNumber runs for every type, so a
        // default-type number must pass both checks.
        if (TextUtils.equals(idTypeCode, "1") && !CodeUtils.INSTANCE.isMyKad(idNumber)) {
            setNextButtonEnabled(false);
            return;
        }
        if (!CodeUtils.INSTANCE.isOtherIdNumber(idNumber)) {
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            setNextButtonEnabled(false);
            return;
        } else if (!CodeUtils.INSTANCE.isEmail(email)) {
            setNextButtonEnabled(false);
            return;
        }

        setNextButtonEnabled(tncAccepted);
    }

    private void submitRegistration() {
        // Loading shows before the request; the environment info built from MobileEnvInfoProvider
        // and RdsHelper is embedded in the registration JSON together with the earlier steps' data
        // and this form's values. The codes must already be current, which validateAndSubmit
        // ensures.
        showLoading();
        String environmentInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo(), RdsHelper.INSTANCE.getRdsData());
        String newRegistrationJson = ApiJsonBuilder.toNewRegistrationJson(environmentInfoJson, phoneCode, phoneNumber, pin, securityQuestion, securityAnswer, fullName, nationalityCode, idTypeCode, idNumber, email, tokenId);
        registrationPresenter.registrationComplete(this, ApiUrls.REGISTRATION_COMPLETE, newRegistrationJson);
    }

    private void validateAndSubmit() {
        // Same check order as updateNextButtonState, but it also marks the failing input and
        // reports a reason name to registrationTracker; nationality and id type failures have no
        // input to mark.
        fullName = nameEdit.getText().toString().trim();
        updateNationalityCode();
        updateIdTypeCode();
        idNumber = idNumberEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fullName) || !CodeUtils.INSTANCE.isValidRegistrationName(fullName)) {
            setNameError(true);
            setNextButtonEnabled(false);
            registrationTracker.onFormCheckError("name");
            return;
        }
        if (TextUtils.isEmpty(nationalityCode)) {
            registrationTracker.onFormCheckError("nationality");
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idTypeCode)) {
            registrationTracker.onFormCheckError("id_type");
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            setIdNumberError(true);
            registrationTracker.onFormCheckError("id_number");
            setNextButtonEnabled(false);
            return;
        }
        if (TextUtils.equals(idTypeCode, "1") && !CodeUtils.INSTANCE.isMyKad(idNumber)) {
            setIdNumberError(true);
            registrationTracker.onFormCheckError("id_number");
            setNextButtonEnabled(false);
            return;
        }
        if (!CodeUtils.INSTANCE.isOtherIdNumber(idNumber)) {
            setIdNumberError(true);
            registrationTracker.onFormCheckError("id_number");
            setNextButtonEnabled(false);
            return;
        }
        // An empty email marks the input but reports nothing to the tracker, while a malformed one
        // reports "email".
        if (TextUtils.isEmpty(email)) {
            setEmailError(true);
            setNextButtonEnabled(false);
            return;
        } else if (!CodeUtils.INSTANCE.isEmail(email)) {
            setEmailError(true);
            registrationTracker.onFormCheckError("email");
            setNextButtonEnabled(false);
            return;
        }
        // Reached only when every check passed; terms acceptance is not rechecked here, since Next
        // is disabled without it.
        submitRegistration();
    }

    private void bindViews() {
        // Every later setup step reads these fields, so this must run before initLanguage and the
        // setupX methods.
        backButton = (ImageView) $(R.id.iv_back);
        pageDots = (LinearLayout) $(R.id.registration_pdl);
        nameInput = (CustomEditText) $(R.id.registration_identity_name_il);
        nationalitySelect = (CustomTextSelectLayout) $(R.id.registration_identity_nationality_sl);
        idTypeSelect = (CustomTextSelectLayout) $(R.id.registration_identity_id_type_sl);
        idNumberInput = (CustomEditText) $(R.id.registration_identity_ic_no_il);
        emailInput = (CustomEditText) $(R.id.registration_identity_email_il);
        tncTickBox = (ImageView) $(R.id.registration_identity_tnc_tick_box_iv);
        tncText = (FontTextView) $(R.id.registration_identity_tnc_tv);
        privacyText = (FontTextView) $(R.id.registration_identity_privacy_tv);
        nextButton = (CommentBottomButton) $(R.id.registration_identity_next_btn);
        titleView = (FontTextView) $(R.id.identity_tv_title);
        subtitleView = (FontTextView) $(R.id.identity_tv_content);
    }

    private void loadCountryCodeMap() {
        String[] names = CountryUtil.COUNTRY_NAMES;
        String[] codes = CountryUtil.COUNTRY_CODES;
        // With arrays of unequal length the map stays empty, every nationalityCode becomes "", and
        // Next can never enable.
        if (names.length == codes.length) {
            for (int i = 0; i < names.length; i++) {
                String fixedCountryName = laoNameAlternate.equals(names[i])
                        ? laoNameStandard : names[i];
                // Tests names[i] rather than the already-fixed name, so the two substitutions are
                // independent; e.g. "Cote dIvoire" is stored under "Côte d'Ivoire".
                fixedCountryName = ivoryCoastNameAlternate.equals(names[i])
                        ? ivoryCoastNameStandard : fixedCountryName;
                countryCodeMap.put(fixedCountryName, codes[i]);
            }
        }
    }

    private void loadIdTypeIndexMap() {
        String[] idTypeLabels = getResources().getStringArray(R.array.idtype);
        for (int i = 0; i < idTypeLabels.length; i++) {

            // Positions are 1-based, so the third label maps to "3"; a duplicate label keeps the
            // later position.
            idTypeIndexMap.put(idTypeLabels[i], String.valueOf(i + 1));
        }
    }

    private SpannableString createPrivacyLabel() {
        // The localized label gets a clickable span that opens the terms URL stored under "tcUrl",
        // falling back to ApiUrls.TERMS_AND_CONDITIONS, the same target as tapping the terms text.
        String labelKey = localizer.getLabel();

        return MultilingualHelper.MultilingualText.setLanguageSpanString(this, labelKey, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tncUrl = StorageHelper.getString(RegistrationIdentityActivity.this, KEY_TC_URL, ApiUrls.TERMS_AND_CONDITIONS);
                WebViewMicroApp.Companion.splicingContainerParameters(RegistrationIdentityActivity.this, tncUrl);
            }
        });
    }

    private static final String KEY_TC_URL = "tcUrl";
    private static final String MALAYSIA = "Malaysia";

    private void updateIdTypeCode() {
        // Two lookups: displayed idType to resource label, then label to 1-based code, so
        // defaultIdType gives "1". An unknown or null idType yields null, which TextUtils.isEmpty
        // treats as empty and keeps Next disabled.
        idTypeCode = idTypeIndexMap.get(idTypeLabelToValue.get(idType));
    }

    private void updateNationalityCode() {
        // An unknown or null country gives "" rather than null.
        nationalityCode = countryCodeMap.containsKey(country) ? countryCodeMap.get(country) : "";
    }

    public static void startRegistrationIdentityActivity(Context context, String phoneCode, String phoneNumber, String pin, String securityQuestion, String securityAnswer, String tokenId) {
        Intent intent = new Intent(context, RegistrationIdentityActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, as
        // Android requires.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PHONE_CODE, phoneCode);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(EXTRA_PIN, pin);
        intent.putExtra(EXTRA_SECURITY_QUESTION, securityQuestion);
        intent.putExtra(EXTRA_SECURITY_ANSWER, securityAnswer);
        intent.putExtra(EXTRA_TOKEN_ID, tokenId);
        context.startActivity(intent);
    }

    private void setupEmailInput() {
        String hint = localizer.getEmailInputHolder();
        String error = localizer.getInvalidEmailError();
        // Email input gets the shared 56 height and 18dip text, with a 150-character cap.
        emailInput.setEditHeight(56);
        emailInput.setLineColor(R.color.color_FF787878);
        emailInput.initData(hint, hint, error, "");
        emailInput.showRightHint(false);
        emailEdit = emailInput.getEditText();
        emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        emailEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        emailEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only clears the error; re-validation waits until focus leaves the field.
                setEmailError(false);
            }
        });
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur the email check runs, then, when terms are accepted, the whole form is
                // rechecked, because validateEmail alone judges only this field.
                if (!hasFocus) {
                    validateEmail();
                    if (tncAccepted) {
                        updateNextButtonState();
                    }
                }
            }
        });
    }

    private void setupIdNumberInput() {
        String hint = localizer.getIdNumberInputHolder();
        String error = localizer.getInvalidIcError();
        idNumberInput.setEditHeight(56);
        idNumberInput.setLineColor(R.color.color_FF787878);
        idNumberInput.initData(hint, hint, error, "");
        idNumberInput.showRightHint(false);
        idNumberEdit = idNumberInput.getEditText();
        idNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Initial rules match the default id type preset applied in initViews;
        // updateIdNumberInputFilter replaces them when the type changes.
        idNumberEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        idNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        idNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with email, typing clears the error and the check waits for blur.
                setIdNumberError(false);
            }
        });
        idNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateIdNumber();
                    if (tncAccepted) {
                        updateNextButtonState();
                    }
                }
            }
        });
    }

    private void applyDefaultIdType() {
        idType = defaultIdType;
        idTypeSelect.setLableInfo(idTypeHint);
        idTypeSelect.updateState(CustomTextSelectLayout.State.SELECTED, idType);
    }

    private void setupNameInput() {
        String hint = localizer.getFullNameInputHolder();
        String error = localizer.getNameError();
        // longHint and longHintAmount read the same resource string; the shorter localized hint is
        // set separately through setHintText.
        String longHint = getString(R.string.registration_identity_hint_full_name);

        String longHintAmount = getString(R.string.registration_identity_hint_full_name);
        nameInput.setEditHeight(56);
        nameInput.setLineColor(R.color.color_FF787878);

        nameInput.initData(longHint, longHintAmount, error, "");
        nameInput.showRightHint(false);
        nameInput.setHintText(hint);
        nameEdit = nameInput.getEditText();
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        nameEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Names accept letters, digits and spaces, capped at 100 characters.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNameError(false);
            }
        });
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same blur pattern as the other inputs: check this field, then the whole form
                // when terms are accepted.
                if (!hasFocus) {
                    validateName();
                    if (tncAccepted) {
                        updateNextButtonState();
                    }
                }
            }
        });
    }

    private void applyDefaultCountry() {
        // Preset matching updateIdTypeForCountry's Malaysia case, paired with applyDefaultIdType
        // in initViews.
        country = MALAYSIA;
        nationalitySelect.setLableInfo(nationalityHint);
        nationalitySelect.updateState(CustomTextSelectLayout.State.SELECTED, country);
    }

    private void updateDots(int step) {
        // Highlights only the dot at index step - 1 (step 5 is child 4) and shows the row; with
        // fewer children than step nothing changes, and other dots keep their layout backgrounds.
        for (int i = 0; i < pageDots.getChildCount(); i++) {
            if (i == step - 1) {
                pageDots.getChildAt(i).setBackgroundResource(R.drawable.rounded_selected_dots);
                pageDots.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void setupTracking() {
        b.a.firstThingsFirstView();
        PageTrackerObserver observer = new PageTrackerObserver();
        // The tracker is added to a PageTrackerObserver registered on this activity's lifecycle;
        // until this runs registrationTracker is null.
        registrationTracker = new d(this);
        observer.add(registrationTracker);
        this.getLifecycle().addObserver(observer);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // On API 23 and up the status bar uses dark icons and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {

        // Order matters: views are bound before initLanguage writes labels into them, initLanguage
        // runs before the privacy label and input setups that read localizer and defaultIdType,
        // and tracking is set up last.
        initData();
        registrationPresenter = new y0<>(this);
        plushTokenPresenter = new u0<>(this);
        bindViews();

        bindClickListeners();

        initLanguage();

        privacyText.setText(createPrivacyLabel());

        // Next starts disabled until every field and the terms box pass.
        setNextButtonEnabled(false);

        updateDots(5);

        setupNameInput();
        setupIdNumberInput();
        setupEmailInput();

        applyDefaultCountry();
        applyDefaultIdType();

        updateTopMarginDisplayCutout($(R.id.title_menu_view));

        setupTracking();
    }

    public void logFailedRegistrationEvent(String error) {
        // The server or client message goes out as the "error" entry of the
        // "on_registration_error" behaviour.
        HashMap<String, String> behaviourExts = new HashMap<String, String>();
        behaviourExts.put("error", error);
        MonitorWrapper.behaviour("on_registration_error", null, behaviourExts);
    }

    public void logSuccessfulInbox() {
        // Sets the stored "isbootfrist" and "Inboxtng" flags to true.
        StorageHelper.putBoolean(this, "isbootfrist", true);
        StorageHelper.putBoolean(this, "Inboxtng", true);
        t.d.addAppEventLogOnRegisterComplete(RegistrationIdentityActivity.this);
    }

    public void logSuccessfulRegistrationEvent() {

        MonitorWrapper.behaviour("user_register_complete", "user_register", null);
        // Reads the id from UserInfoManager rather than this.userId, and reports the attribution
        // event only when it is non-null, passing MiscUtils.md5 of it.
        String userId = UserInfoManager.instance().getUserId();
        if (userId != null) {
            AttributionEventWrapper.reportRegister(true, "mobile", MiscUtils.md5(userId));
        }

        a_2.b.getProvider(this).onEvent("Successful Registration");

        // Bundle.EMPTY sends the event with no parameters.
        Bundle bundle = Bundle.EMPTY;
        com.iap.ac.android.gradient.c1.f.b.event("successful_registration", bundle);

        //AppsFlyer tag
        AnalyticsUtil.addAppsFlyerTrackEvent(RegistrationIdentityActivity.this, AnalyticsUtil.AppsFlyerEvent.REGISTRATION_COMPLETE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as a cancelled picker, leaves the current country and id type
        // untouched.
        if (RESULT_OK != resultCode) return;

        switch (requestCode) {
            case REQUEST_CODE_SELECT_COUNTRY:
                if (data != null) {
                    country = data.getStringExtra("country_name");
                    nationalitySelect.updateState(CustomTextSelectLayout.State.SELECTED, country);
                    // The id type is re-derived before the input rules are reapplied, because the
                    // rules depend on the new idType; a null "country_name" falls into the
                    // non-ASEAN branch.
                    updateIdTypeForCountry();
                    updateIdNumberInputFilter();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then dispatch goes by view id.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.registration_identity_nationality_sl:
                openCountryPicker();
                break;
            case R.id.registration_identity_id_type_sl:
                showIdTypePicker();
                break;
            case R.id.registration_identity_tnc_tick_box_iv:
                // Passes the current state; toggleTncTick stores the opposite.
                toggleTncTick(tncAccepted);
                break;
            case R.id.registration_identity_tnc_tv:
                String tcUrl = StorageHelper.getString(this, KEY_TC_URL, ApiUrls.TERMS_AND_CONDITIONS);
                WebViewMicroApp.Companion.splicingContainerParameters(this, tcUrl);
                break;
            case R.id.registration_identity_next_btn:
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "a895.b7996.c19196.d34814", "clicked", null);
                registrationTracker.onNextClicked();
                // Tap monitoring and tracking happen before validation, so they are recorded even
                // when a check fails.
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_identity;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.iap.ac.android.gradient.c1.e.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a895.b7996", "pageEnd", null);

    }

    @Override
    public void onRegisterCompleteError(String msg, String code) throws JSONException {
        // Every failure is logged and tracked before the status code picks the feedback.
        logFailedRegistrationEvent(msg);
        registrationTracker.onRegisterError(msg);

        // "79" marks the id number input and "B1" the email input, both disabling Next without a
        // toast; "1002" and every other code show the message as a toast.
        String origin = ErrorCodeUtilsKt.getStatusCode(code);
        if(TextUtils.equals("1002", origin)) {
            showToast(msg);
        } else if (TextUtils.equals("79", origin)) {
            setIdNumberError(true);
        } else if (TextUtils.equals("B1", origin)) {
            setEmailError(true);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onRegisterCompleteSuccess(String result, String extMap) throws JSONException {

        UserRepository userRepository = new UserRepository();
        // saveUser's return value becomes userId, which must be set before registerPlushToken
        // because its listener checks it.
        userId = userRepository.saveUser(result);

        logSuccessfulRegistrationEvent();
        registrationTracker.onRegisterSuccess();
        logSuccessfulInbox();
        registerPlushToken();
        PushManager.getInstance().bindToken(userRepository.getAccountId());

        b.a.userRegistration();
        // When isRegistrationOpen is true, face verification runs; its callback stores
        // "face2dStatus" only for an OK result with data, and opens the home screen with
        // "INTENT_LOGIN" in every case.
        if (com.iap.ac.android.gradient.b1.f.r.isRegistrationOpen()) {
            com.iap.ac.android.gradient.c4.g.v0.navigateToFaceVerificationForResult(
                    this,
                    (integer, intent) -> {
                        if (integer == Activity.RESULT_OK && intent != null) {
                            String  face2dStatus = intent.getStringExtra("face2dStatus");
                            StorageHelper.putString("face2dStatus",face2dStatus);
                        }
                        HomeListActivity.startHomeActivity(this, "INTENT_LOGIN", true);

                        return Unit.INSTANCE;
                    }
            );
        } else {
            // Otherwise the success screen opens, but only if saveUser returned a non-empty id.
            openRegistrationSuccessIfDone();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Exposure and page-start monitoring run on each resume; onPause records the matching page
        // end.
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a895.b7996.c19196", "exposure", null);
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a895.b7996.c19196.d34814", "exposure", null);
        com.iap.ac.android.gradient.c1.e.spmMonitorOnStart(this, "a895.b7996");
    }

}
