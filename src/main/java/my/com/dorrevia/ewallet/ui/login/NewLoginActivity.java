/*
 * Runs the wallet's login screen: the user picks a country code, types a mobile number and a PIN,
 * and the screen sends a login request through LoginPersenter. Entry and the pin view feed the
 * pinCode and countryCode fields and the edit text, and these gate the login button. doLogin
 * checks them and builds the encoded request for one of three endpoints. LoginMvp callbacks then
 * open the home screen or show an error. Touches, focus changes, keystrokes and clicks are also
 * sent to RDSUtils under the login page name. initView must run first, because every listener uses
 * the views and the rdsUtils it assigns.
 */
package my.com.dorrevia.ewallet.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.biz.push.PushTokenManager;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import my.com.dorrevia.ewallet.commonui.pincode.TNGPinCodeView;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.event.HandlerEvent;
import my.com.dorrevia.ewallet.growthmap.event.RegistrationTracker;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.LoginMvp;
import my.com.dorrevia.ewallet.presenter.LoginPersenter;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.tracker.CleverTapTracker;
import my.com.dorrevia.ewallet.tracker.MultilingualTracker;
import my.com.dorrevia.ewallet.ui.SplashActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newprofile.monitor.ProfileMonitor;
import my.com.dorrevia.ewallet.ui.registration.RegistrationMobileActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.LocaleUtil;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.rds.RDSUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that implements the LoginMvp callbacks itself; the presenter built in initView reports
 * login results back to this instance.
 */
public class NewLoginActivity extends BaseActivity implements LoginMvp {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the caller is not an Activity, since Android needs
     * that flag to start an activity from a non-activity context such as the application or a
     * service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Intent extra keys written by startWithSuspendMessage and read back by initSuspendPopUp.
     */
    public static final String SUSPEND_MSG_EXTRA = "INTENT_LOGIN_SHOW_SUSPEND_MSG";
    public static final String SUSPEND_BOOL_EXTRA = "INTENT_LOGIN_SHOW_SUSPEND_BOOL";

    /**
     * Like start, but also passes a message and a flag; initSuspendPopUp shows the message in a
     * dialog only when the flag is true.
     */
    public static void startWithSuspendMessage(Context context, String message, boolean showSuspendPopUp) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(SUSPEND_MSG_EXTRA, message);
        intent.putExtra(SUSPEND_BOOL_EXTRA, showSuspendPopUp);
        context.startActivity(intent);
    }

    private View languageContainer;
    /**
     * Created in initView with this screen as its view; doLogin is its only caller here.
     */
    private LoginPersenter loginPresenter;
    private CustomTextSelectLayout phoneCodeSelectLayout;
    private CustomEditText phoneNumberInput;
    private EditText phoneEditText;
    private FontTextView errorText;
    private FontTextView forgotPinButton;
    private FontTextView titleText;
    private CommentBottomButten loginButton;
    private CommentBottomButten createAccountButton;
    private ImageView forgotNumberIcon;

    private TNGPinCodeView pinCodeView;

    /**
     * Holds the full country code label, such as the default from user_login_my_country_code or an
     * entry picked from R.array.mobile_code. doLogin keeps only its last two characters, and
     * updateHintForCountry compares the whole string.
     */
    private String countryCode;
    /**
     * Set from the trimmed edit text on each doLogin, with any leading zero kept; the grayscale
     * check uses this raw value.
     */
    private String phoneNumber;
    /**
     * Null until the pin view reports a complete PIN, and set back to null on any later PIN edit.
     * Both the button-enabling code and doLogin read it.
     */
    private String pinCode;
    /**
     * Kept so showCareLineDialog can tell whether a care line dialog is already on screen.
     */
    private TNGDialog careLineDialog;

    private RDSUtils rdsUtils;

    /**
     * Together with previousPhoneNumber, lets afterTextChanged forward a keystroke to RDSUtils
     * only when the text really changed since the last callback.
     */
    private String currentPhoneNumber;
    public String previousPhoneNumber;

    /**
     * Builds the screen: it creates the presenter and rdsUtils first, because the touch, focus and
     * text listeners set up below all call rdsUtils. It then configures the language buttons, the
     * pin view and the country selector, and wires the clicks. It ends with the phone input setup,
     * the location permission request and the optional suspend pop-up.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        CleverTapTracker.trackLoginView(getApplicationContext());
        loginPresenter = new LoginPersenter(this);

        rdsUtils = RDSUtils.getInstance();
        rdsUtils.onPage(rdsUtils.loginPageName, "-");

        ((LinearLayout) findView(R.id.main_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                rdsUtils.onTouchScreen(rdsUtils.loginPageName, "",
                        motionEvent.getX(), motionEvent.getY());
                hideKeyboard();
                return false;
            }
        });

        CommentBottomButten btnLanguageBM = (CommentBottomButten) findView(R.id.btn_language_bm);
        CommentBottomButten btnLanguageEN = (CommentBottomButten) findView(R.id.btn_language_en);
        btnLanguageBM.setOnClickListener(this);
        btnLanguageEN.setOnClickListener(this);

        // Makes the button for the language already saved unclickable, so only the other language
        // can be chosen. A saved locale matching neither branch leaves both buttons as the layout
        // defines them.
        String locale = LocaleUtil.getSavedLocale(this);
        if ("ms-MY".startsWith(locale)) {
            btnLanguageBM.setCanClick(false);
            btnLanguageEN.setCanClick(true);
        } else if ("en-US".startsWith(locale)) {
            btnLanguageBM.setCanClick(true);
            btnLanguageEN.setCanClick(false);
        }

        // languageContainer must be assigned before refreshLanguageVisibility, which reads it.
        languageContainer = findView(R.id.btn_language_container);
        refreshLanguageVisibility();

        LogUtils.debug("setConfigUpdateListener()");
        // Shows or hides the language buttons again whenever the config center finishes an update,
        // whether it succeeded or failed. The view change is posted to the UI thread through
        // runOnUiThread. onDestroy sets the listener back to null.
        ConfigCenter.getInstance().setConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onConfigUpdateSuccess(final long l) {
                LogUtils.debug("onConfigUpdateSuccess(l=" + l + ")");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLanguageVisibility();
                    }
                });
            }

            @Override
            public void onConfigUpdateFailed(final String s, final String s1) {
                LogUtils.debug("onConfigUpdateFailed(s=" + s + ",s1=" + s1 + ")");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLanguageVisibility();
                    }
                });
            }
        });

        phoneCodeSelectLayout = (CustomTextSelectLayout)findView(R.id.login_phone_code_sl);
        phoneNumberInput = (CustomEditText) findView(R.id.login_phone_number_il);
        forgotNumberIcon = (ImageView) findView(R.id.login_forgot_mobile_number_iv);
        pinCodeView = (TNGPinCodeView)findView(R.id.login_pcv);
        forgotPinButton = (FontTextView)findView(R.id.login_forgot_pin_btn);
        errorText = (FontTextView)findView(R.id.login_error_tv);
        loginButton = (CommentBottomButten) findView(R.id.login_login_btn);
        createAccountButton = (CommentBottomButten) findView(R.id.login_create_account_btn);

        // 设置Pin显示方式
        pinCodeView.setSecurePinCode(true);
        pinCodeView.setAutoResetPin(true);
        pinCodeView.setItemErrorColor(0XFFFFC11A);
        pinCodeView.setItemSelectColor(0XFFF9FF00);
        pinCodeView.setItemUnselectColor(0XFFFFFFFF);
        pinCodeView.setNormalCircleColor(0XFFFFFFFF);
        pinCodeView.setErrorCircleColor(0XFFFFC11A);
        pinCodeView.setBcColor(0x1FFAFAFA);
        // Only reports the PIN field's focus changes to RDSUtils under the password field name.
        pinCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                rdsUtils.onFocusChange(rdsUtils.loginPageName, rdsUtils.pwdFieldName, hasFocus);
            }
        });

        // 设置Phone区域代码显示方式
        countryCode = getString(R.string.user_login_my_country_code);
        phoneCodeSelectLayout.setLineColor(R.color.color_FFFFFFFF);
        phoneCodeSelectLayout.setTextBackgroundColor(R.drawable.bg_custom_input_transparent);
        phoneCodeSelectLayout.setLabelColor(R.color.color_FFFFFFFF);
        phoneCodeSelectLayout.setContentColor(R.color.color_FFFFFFFF);
        phoneCodeSelectLayout.setImageIcon(R.drawable.triangle);
        phoneCodeSelectLayout.setLableInfo(countryCode);
        phoneCodeSelectLayout.setState(CustomTextSelectLayout.State.INIT, "");

        // 默认不能点击
        setLoginButtonEnabled(false);
        pinCodeView.setCallback(new TNGPinCodeView.Callback() {
            @Override
            public void onPinEntered(String inputPin) {
                pinCode = inputPin;
                if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    setLoginButtonEnabled(true);
                    hideKeyboard();
                } else {
                    setLoginButtonEnabled(false);
                }
            }

            @Override
            public void onPinChanged(String delPin) {
                // Any edit clears the stored PIN and disables the button until onPinEntered fires
                // again; only an emptied PIN hides the error.
                pinCode = null;
                setLoginButtonEnabled(false);
                if (TextUtils.isEmpty(delPin)) {
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // These three route to this activity's onClick; the login and create account buttons go
        // through registerClick, and onClick handles them too.
        forgotNumberIcon.setOnClickListener(this);
        phoneCodeSelectLayout.setOnClickListener(this);
        forgotPinButton.setOnClickListener(this);

        registerClick(loginButton);
        registerClick(createAccountButton);


        // Runs after the pin callback is set. That callback reads phoneEditText, which only
        // initPhoneNumberInput assigns, but it does so only when a PIN is entered later.
        initPhoneNumberInput();
        requestLocationPermission();
        initSuspendPopUp();
    }

    /**
     * Shows a dialog with the passed message only when the boolean extra is true; it defaults to
     * false when the screen was opened by start. A missing or empty message becomes "". The
     * positive button does nothing beyond the dialog's own handling, and the negative button opens
     * the care line dialog.
     */
    private void initSuspendPopUp() {
        boolean showSuspendPopUp = getIntent().getBooleanExtra(SUSPEND_BOOL_EXTRA, false);
        String suspendPopUpMsg = !TextUtils.isEmpty(getIntent().getStringExtra(SUSPEND_MSG_EXTRA)) ? getIntent().getStringExtra(SUSPEND_MSG_EXTRA) : "";
        LogUtils.info("NewLoginActivity.initSuspendPopUp.showSuspendPopUp: " + showSuspendPopUp);
        LogUtils.info("NewLoginActivity.initSuspendPopUp.suspendPopUpMsg: " + suspendPopUpMsg);
        if(showSuspendPopUp) {
            showConfirmDialog(null, suspendPopUpMsg, R.string.service_dialog_ok,
                    R.string.service_dialog_call,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            return;
                        }
                    },
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            showCareLineDialog();
                        }
                    },true);
        }
    };

    /**
     * Styles the number field and limits it to the digits 0 to 9 and at most 15 characters. It
     * then sets the generic hint and attaches the focus listener and the text watcher.
     * showCountryCodePicker calls it again after each pick.
     */
    private void initPhoneNumberInput() {
        phoneNumberInput.setEditHeight(56);
        phoneNumberInput.setClearButtonBackgroundColor(R.color.color_F9FF00);//编辑框清除按钮底色
        phoneNumberInput.setClearIconColor(R.color.color_FFC11A);//编辑框清除按钮图标颜色
        phoneNumberInput.setHintColor(R.color.color_FFFFFF);//编辑框hint颜色
        phoneNumberInput.setOuterBackground(R.drawable.bg_custom_input_transparent);//编辑框外层颜色
        phoneNumberInput.setLabelTextColor(R.color.color_FFFFFF);//编辑框lable颜色
        phoneNumberInput.setInactiveColor(R.color.color_B8FFFFFF);
        phoneNumberInput.setTexts("Mobile Number", "Mobile Number", "", "");
        phoneNumberInput.setShowClearIcon(false);

        phoneEditText = phoneNumberInput.getEditText();
        phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        phoneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        resetPhoneHint();

        // On focus, the hint changes to the placeholder for the selected country. On losing focus,
        // the generic hint comes back only if the field is empty, so a typed number keeps the
        // country hint.
        phoneNumberInput.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                rdsUtils.onFocusChange(rdsUtils.loginPageName, rdsUtils.usernameFieldName, hasFocus);
                if (hasFocus) {
                    updateHintForCountry();
                } else {
                    if (phoneEditText.getText().length() == 0) {
                        resetPhoneHint();
                    }
                }
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. The text is always recorded, but sent to RDSUtils only when
            // it differs from the previous callback's value. The login button is enabled only when
            // TngStringUtils.l returns true for the text and a PIN is stored; otherwise it is
            // disabled, so clearing the number turns it off even with a complete PIN.
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                currentPhoneNumber = value;

                if (!TextUtils.equals(previousPhoneNumber, currentPhoneNumber)) {
                    rdsUtils.onKeyDown(rdsUtils.loginPageName, rdsUtils.usernameFieldName, currentPhoneNumber);
                }
                previousPhoneNumber = value;

                if (TngStringUtils.l(value) && !TextUtils.isEmpty(pinCode)) {
                    setLoginButtonEnabled(true);
                } else {
                    setLoginButtonEnabled(false);
                }
            }
        });
    }

    /**
     * Asks for fine and coarse location under request code 201. The result callback does nothing,
     * and any exception from the request is swallowed, so the login screen opens either way.
     */
    private void requestLocationPermission() {
        try {
            Permission.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    201, new Permission.MRequestPermissionsResult() {
                        @Override
                        public void onPermissionsResult(int requestCode) {

                        }
                    });
        } catch (Exception e) {
            //nothing
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    /**
     * Calls the base handler first, then dispatches by view id. Ids not listed fall through with
     * no action here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_forgot_mobile_number_iv: {
                showForgotNumberDialog();
                break;
            }
            case R.id.btn_language_bm: {
                changeLanguage("ms-MY");
                break;
            }
            case R.id.btn_language_en: {
                changeLanguage("en-US");
                break;
            }
            case R.id.login_phone_code_sl: {
                showCountryCodePicker();
                break;
            }
            // Sets the static tracking fields before the click is tracked and the next screen
            // starts. It then opens RegistrationMobileActivity with the forgot-PIN purpose rather
            // than logging in.
            case R.id.login_forgot_pin_btn: {
            	// A895.B7990.C19190.D34807
                EventTracking.trackingSeedB = "forgotPin";
                EventTracking.defaultEntry = "PROFILE_LOGIN_";
                ProfileMonitor.lastClickParam = "LOGIN_PAGE_FORGOT_PIN";
                EventTracking.trackClick(this, "a895.b7990.c19190.d34807", "clicked", null);
                RegistrationMobileActivity.startWithPurpose(this, "INTENT_FORGOT_PIN");
                break;
            }
            // The RDSUtils click is recorded before doLogin, and doLogin closes the RDSUtils page
            // and zips its data.
            case R.id.login_login_btn: {
                rdsUtils.onControlClick(rdsUtils.loginPageName, rdsUtils.loginButtonName);
                doLogin();
                break;
            }
            // Sends the AppsFlyer and EventTracking events, records the RDSUtils click, then opens
            // RegistrationMobileActivity with the registration purpose and records a
            // RegistrationTracker event.
            case R.id.login_create_account_btn: {
                //Event track
                AppsFlyerTrackEventUtlis.trackEvent2(this, AppsFlyerTrackEventUtlis.Account.startEvent);
                // A895.B7990.C19190.D34808
                EventTracking.trackingSeedB = "registration";
                EventTracking.trackClick(this, "a895.b7990.c19190.d34808", "clicked", null);
                rdsUtils.onControlClick(rdsUtils.loginPageName, rdsUtils.registerButtonName);
                RegistrationMobileActivity.startWithPurpose(this, "INTENT_REGISTRATION");
                RegistrationTracker.LoginPage.CreateAccountButton.track(this);
                break;
            }
        }
    }

    /**
     * Clickable, focusable and enabled always change together with the background and text color.
     * The button therefore never looks active while ignoring taps, nor the reverse.
     */
    private void setLoginButtonEnabled(boolean enable) {
        if (enable) {
            loginButton.setClickable(true);
            loginButton.setFocusable(true);
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.bg_oval_white);
            loginButton.setTextColor(ContextCompat.c(this, R.color.color_0064FF));
        } else {
            loginButton.setClickable(false);
            loginButton.setFocusable(false);
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.bg_oval_gray);
            loginButton.setTextColor(ContextCompat.c(this, R.color.color_E6FFFFFF));
        }
    }

    /**
     * Shows the language buttons only while ConfigCenterUtils reports multilingual as on. initView
     * calls it, and so does every config update callback.
     */
    private void refreshLanguageVisibility() {
        boolean multilingualOn = ConfigCenterUtils.isMultilingualOn();
        LogUtils.debug("isMultilingualEnabled=" + multilingualOn);
        if (multilingualOn) {
            languageContainer.setVisibility(View.VISIBLE);
        } else {
            languageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The true branch marks both inputs as wrong, shows errorText and disables login. The false
     * branch clears the marks and hides errorText but does not enable the button again; that stays
     * up to the pin callback and text watcher.
     */
    private void showErrorState(boolean showError) {
        if (showError) {
            phoneNumberInput.showError();
            phoneNumberInput.setErrorImg(false);
            errorText.setVisibility(View.VISIBLE);
            setLoginButtonEnabled(false);
            pinCodeView.setShowError(true);
        } else {
            phoneNumberInput.clearError();
            phoneNumberInput.setLineColor(R.color.color_FF0064FF);
            pinCodeView.setShowError(false);
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from every onResume, so coming back to this screen, for example from registration or
     * after a failed attempt, always starts with an empty number, an empty PIN and a disabled
     * button.
     */
    private void resetInputs() {
        phoneEditText.setText("");
        phoneNumberInput.reset();
        pinCodeView.clearPin();
        pinCodeView.setShowError(false);
        errorText.setVisibility(View.INVISIBLE);
        setLoginButtonEnabled(false);
    }

    /**
     * 提取国家代码后两位，例如 +60 提取后为 60
     */
    private String extractCountryCodeSuffix(String text) {
        if (!TextUtils.isEmpty(text)) {
            return text.substring(text.length() - 2);
        } else {
            return null;
        }
    }

    /**
     * 去除第一个0
     */
    private String stripLeadingZero(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith("0") ? text.substring(1) : text;
    }

    /**
     * Checks are made in order: country code, number, PIN, then TngStringUtils.l on the stripped
     * number, and the first failure sets its message and shows the error state. Example: label
     * "+60" and typed "0123456789" give code "60" and number "123456789". On success it shows
     * loading, then closes and zips the RDSUtils page before reading the zip result into the risk
     * params. It then picks the captcha endpoint if the raw number is in the antCaptcha_switch
     * grayscale, else the 3DS endpoint if login3ds is on, else the plain login endpoint.
     */
    private void doLogin() {
        String countryCode;
        phoneNumber = phoneEditText.getText().toString().trim();
        countryCode = extractCountryCodeSuffix(this.countryCode);
        String mobileNumber = stripLeadingZero(phoneNumber);

        if (TextUtils.isEmpty(countryCode)) {
            errorText.setText(R.string.user_login_error_country_code_isempty);
            showErrorState(true);
        } else if (TextUtils.isEmpty(mobileNumber)) {
            errorText.setText(R.string.user_login_error_phone_number_isempty);
            showErrorState(true);
        } else if (TextUtils.isEmpty(pinCode)) {
            errorText.setText(R.string.user_login_error_pin_isempty);
            showErrorState(true);
        } else if (TngStringUtils.l(mobileNumber)) {
            showLoading();
            rdsUtils.onPageEndAndZip(mobileNumber);
            String envInfo = EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext());
            String riskStr = ApiService.buildRiskParams(envInfo, rdsUtils.getZipResult());
            // Built first for the 3DS and plain paths. The captcha branch replaces it with the
            // captcha variant of the same inputs.
            String base64Str = ApiService.buildLoginParams(riskStr, countryCode, mobileNumber, pinCode);
            if (ConfigCenterUtils.isUserInConfigGrayscale(phoneNumber, "antCaptcha_switch")) {
                base64Str = ApiService.buildCaptchaLoginParams(riskStr, countryCode, mobileNumber, pinCode);
                loginPresenter.loginWith3ds(this, ApiUrl.LOGIN_CAPTCHA, base64Str);
            } else {
                if (ConfigCenterUtils.isConfigSwitchOn("login3ds")) {
                    loginPresenter.loginWith3ds(this, ApiUrl.LOGIN_3DS, base64Str);
                } else {
                    loginPresenter.login(this, ApiUrl.LOGIN, base64Str);
                }
            }

        } else {
            errorText.setText(R.string.user_login_error_phone_number_invalid);
            showErrorState(true);
        }
    }

    /**
     * Records the pop-up exposure, then asks for confirmation. Yes saves the new locale and
     * restarts the app from SplashActivity, so the whole UI reloads in that language; cancel only
     * records the cancel click.
     */
    private void changeLanguage(final String language) {
        MultilingualTracker.trackExposure(this, "TNGAPP.MULTILINGUAL.POPUP", "MULTILINGUAL_POPUP", language);
        showConfirmDialog(null,
                getString(R.string.user_login_change_language_desc),
                R.string.yes,
                R.string.service_dialog_cancel,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        LocaleUtil.setLocale(NewLoginActivity.this, language);
                        AppManager.getInstance().restartApplication(NewLoginActivity.this, SplashActivity.class);
                    }
                },
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        MultilingualTracker.trackClick(dialog.getContext(), "TNGAPP.MULTILINGUAL.POPUP.CancelBtn", "MULTILINGUAL_POPUP", language);
                    }
                },
                true);
    }

    /**
     * Lists R.array.mobile_code and preselects the entry equal to the current countryCode. indexOf
     * gives -1 when it is not in the list. A non-null selection updates the label, stores the full
     * text as countryCode and runs initPhoneNumberInput again, which resets the hint to the
     * generic one.
     */
    private void showCountryCodePicker() {
        final List<String> countryCodeList = new ArrayList<String>(Arrays.asList(this.getResources().getStringArray(R.array.mobile_code)));
        showSingleChoiceDialog(
                R.string.country_code,
                R.string.service_dialog_ok,
                R.string.service_dialog_cancel,
                countryCodeList,
                countryCodeList.indexOf(countryCode),
                new TNGDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(TNGDialog dialog, View itemView, int which, @Nullable CharSequence text) {
                        if (text != null) {
                            phoneCodeSelectLayout.setLableInfo(text.toString());
                            phoneCodeSelectLayout.setState(CustomTextSelectLayout.State.INIT, "");
                            countryCode = text.toString();
                            initPhoneNumberInput();
                        }
                        return false;
                    }
                },
                true
        );
    }

    /**
     * Its positive button opens the care line dialog; the negative button only returns, so the
     * dialog's own handling closes it.
     */
    private void showForgotNumberDialog() {
        showConfirmDialog(
                null,
                getString(R.string.registration_forgot_mobile_desc),
                R.string.service_dialog_call,
                R.string.service_dialog_cancel_small,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        showCareLineDialog();
                    }
                },
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        return;
                    }
                },
                true
        );
    }

    //打开客服电话
    private void showCareLineDialog() {
        if (careLineDialog == null || !careLineDialog.isShowing()) {
            careLineDialog = DialogHelper.createDialogWithCallbacks(this,
                    getString(R.string.call_careline),
                    getString(R.string.new_service_dialog_phone),
                    getString(R.string.service_dialog_call),
                    getString(R.string.service_dialog_cancel_small),
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.new_service_dialog_phone)));
                            startActivity(intent);
                        }
                    },
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }, true);
        }
    }

    /**
     * Runs once the presenter reports the login has gone through. It stores the auto-login flag
     * and opens the home screen. It posts a HandlerEvent and binds the push token to the accountId
     * read from secure storage, then finishes so back does not return here.
     */
    @Override
    public void onLoginStarted() {
        TngSecurityStorage.putBoolean(this, "isAutoLogin", true);
        HomeListActivity.startFrom(this, "INTENT_LOGIN");
        EventBus.getDefault().d(new HandlerEvent(true, this));
        String uid = TngSecurityStorage.getString(this, "accountId");
        PushTokenManager.getInstance().bindToken2(uid);
        finish();
    }

    /**
     * Animation is turned off while the hint text changes and turned on again afterwards. A
     * country code matching neither the Malaysian nor the Singapore resource leaves the current
     * hint as it is.
     */
    private void updateHintForCountry() {
        phoneNumberInput.setHintAnimationEnabled(false);
        if (countryCode.equals(getString(R.string.user_login_my_country_code))) {
            phoneNumberInput.setHintText(getString(R.string.user_login_my_phone_number_placeholder));
        } else if (countryCode.equals(getString(R.string.user_login_sg_country_code))) {
            phoneNumberInput.setHintText(getString(R.string.user_login_sg_phone_number_placeholder));
        }
        phoneNumberInput.setHintAnimationEnabled(true);
    }

    private void resetPhoneHint() {
        phoneNumberInput.setHintText(getString(R.string.user_login_phone_number_placeholder));
    }

    @Override
    public void onLoginSuccess() {
        // no-op
    }

    /**
     * Always starts by marking the inputs wrong and disabling the button. It then branches on the
     * error code that secure storage holds under Constantsutils.ERROR_CODE. "AE" hides errorText
     * and shows a dialog whose second button opens forgot-PIN. "14", "16" and "22" show the
     * message inline in errorText. Any other code hides errorText and passes the message to
     * showErrorMessage.
     */
    @Override
    public void onLoginFailed(String errorMsg) {
        showErrorState(true);
        String status = TngSecurityStorage.getString(this, Constantsutils.ERROR_CODE);
        if (TextUtils.equals("AE", status)) {
            errorText.setVisibility(View.INVISIBLE);
            showConfirmDialog(getString(R.string.dialog_account_suspended_title),
                    errorMsg,
                    R.string.dialog_account_suspended_positive_btn,
                    R.string.dialog_account_suspended_negative_btn,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        }
                    },
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            RegistrationMobileActivity.startWithPurpose(NewLoginActivity.this,
                                    "INTENT_FORGOT_PIN");
                        }
                    },
                    true);
            errorText.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals("14", status) || TextUtils.equals("16", status)) {
            errorText.setText(errorMsg);
            errorText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("22", status)) {
            errorText.setText(errorMsg);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.INVISIBLE);
            showErrorMessage(errorMsg);
        }
    }

    /**
     * Clears all inputs, then records exposure for the page and its two tracked clicks and starts
     * the page timer that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetInputs();
        EventTracking.trackExposure(this, "a895.b7990.c19190", "exposure", null);
        EventTracking.trackExposure(this, "a895.b7990.c19190.d34807", "exposure", null);
        EventTracking.trackExposure(this, "a895.b7990.c19190.d34808", "exposure", null);
        EventTracking.startPage(this, "a895.b7990");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a895.b7990", "pageEnd", null);
    }

    /**
     * The ConfigCenter singleton outlives this screen, so its listener is set back to null here to
     * stop update callbacks from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigCenter.getInstance().setConfigUpdateListener(null);
        EventTracking.destroyPage(this);
    }

    @Override
    public void onLoginCancelled() {
        // no-op
    }

    /**
     * Back finishes every activity tracked by AppManager and cancels all pending API requests
     * instead of returning to an earlier screen, so it leaves the app from the login screen.
     */
    @Override
    public void onBackPressed() {
        AppManager.getInstance().finishAllActivities();
        ApiManager.cancelAllRequest();
        finish();
    }

    /**
     * Logs touches that reach the activity itself, such as those not consumed by any view. Touches
     * on the main layout are already logged by its listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rdsUtils.onTouchScreen(rdsUtils.loginPageName, "", event.getX(), event.getY());
        return super.onTouchEvent(event);
    }
}
