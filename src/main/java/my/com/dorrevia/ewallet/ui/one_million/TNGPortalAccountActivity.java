/*
 * Collects a portal username and two consent ticks, then queries the portal account for that
 * username. The Next button is enabled only while usernameValid, agreed and securityChecked are
 * all true, and each change to one of them calls updateNextButton. A successful query with status
 * "00" moves on to OTP verification with the returned mobile number. Failures are routed by a
 * status code read from secure storage to an input error, a go-to-login dialog or a generic
 * message.
 */
package my.com.dorrevia.ewallet.ui.one_million;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.TNGPortalAccountBean;
import my.com.dorrevia.ewallet.mvp.TNGPortalAccountMvp;
import my.com.dorrevia.ewallet.presenter.TNGPortalAccountPersenter;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.ui.registration.RegistrationOtpVerificationActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

public class TNGPortalAccountActivity extends BaseActivity implements TNGPortalAccountMvp {
    public static final String PORTAL_ACCOUNT_TAG = "TNG_PORTAL_ACCOUNT";
    private TNGPortalAccountPersenter presenter;

    /**
     * Maximum trimmed username length; longer input is cut back to this many characters.
     */
    private final int maxLength = 20;
    private boolean usernameValid = false;
    private boolean agreed = false;
    private boolean securityChecked = false;
    /**
     * Trimmed text from the last edit, sent as the username in the query and passed on to the OTP
     * screen.
     */
    private String username = null;

    private View titleBackView;

    private CustomEditText accountInput;
    private EditText usernameEdit;

    private RelativeLayout agreeConsentLayout;
    private RelativeLayout agreeConsentLayout2;
    private ImageView agreeConsentCheck;
    private ImageView securityCheck;
    private CommentBottomButten nextButton;
    private FontTextView consentText;

    @Override
    protected void setupViews() {
        presenter = new TNGPortalAccountPersenter(this);
        titleBackView = findViewById(R.id.titleBack);
        accountInput = (CustomEditText)findViewById(R.id.cet_tng_portal_account);
        agreeConsentLayout = (RelativeLayout)findViewById(R.id.rl_agree_consent);
        agreeConsentLayout2 = (RelativeLayout)findViewById(R.id.rl_agree_consent_2);
        agreeConsentCheck = (ImageView)findViewById(R.id.iv_agree_consent);
        securityCheck = (ImageView)findViewById(R.id.iv_security);
        nextButton = (CommentBottomButten)findViewById(R.id.btn_tng_portal_next);
        consentText = (FontTextView)findViewById(R.id.tv_tng_portal_consent);

        titleBackView.setOnClickListener(this);
        agreeConsentCheck.setOnClickListener(this);
        securityCheck.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // All three flags start false, so the button starts disabled.
        updateNextButton(usernameValid, agreed, securityChecked);

        setupUsernameInput();
        setupConsentText();
    }

    private void setupUsernameInput() {
        accountInput.setEditHeight(56);
        accountInput.setFocusColor(R.color.color_FF0064FF);
        accountInput.setErrorColor(R.color.color_FFFF3B30);
        accountInput.setNormalColor(R.color.color_FF787878);
        accountInput.setInputTextColor(R.color.color_FF282828);
        accountInput.setHintColor(R.color.color_FF787878);
        usernameEdit = accountInput.getEditText();
        accountInput.setLabels("Username", "Username", "Invalid username", "");
        accountInput.setClearEnabled(false);
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length 1 to 20 is valid. Over 20 is cut back to 20 chars and still
                // counted valid.
                username = s.toString().trim();
                if (!TextUtils.isEmpty(username)) {
                    if (username.length() <= maxLength && username.length() > 0) {
                        usernameValid = true;
                        accountInput.resetState();
                        accountInput.setErrorVisible(View.INVISIBLE);
                        accountInput.setTitleColor(R.color.color_FF0064FF);
                        accountInput.setErrorImg(false);
                    } else if (username.length() > maxLength) {
                        accountInput.setErrorState(true);
                        accountInput.setErrorImg(true);
                        // Deleting from the Editable fires afterTextChanged again with the
                        // shortened text, which is then validated again. Everything past the
                        // first 20 characters of the untrimmed Editable is removed.
                        s.delete(maxLength, s.length());
                        // Set after the nested pass returns, so the outer pass also ends as valid.
                        usernameValid = true;
                    } else {
                        usernameValid = false;
                    }
                } else {
                    usernameValid = false;
                }
                updateNextButton(usernameValid, agreed, securityChecked);
            }
        });

        // Gaining focus clears any error styling left from an earlier failed query or over-long
        // input.
        accountInput.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                if (hasFocus) {
                    accountInput.resetState();
                    accountInput.setErrorVisible(View.INVISIBLE);
                    accountInput.setTitleColor(R.color.color_FF0064FF);
                    accountInput.setErrorImg(false);
                }
            }
        });
    }

    private void setupConsentText() {
        String consent = getString(R.string.tng_portal_account_consent);
        SpannableString spanStr = new SpannableString(consent);
        // The span covers characters 15 up to, not including, 35 of the consent string, so that
        // resource must be at least 35 characters long or setSpan throws. Tapping the span opens
        // TcTermsActivity.
        spanStr.setSpan(new ClickableSpan(){
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(TNGPortalAccountActivity.this,R.color.color_FF0064FF));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(View widget) {
                                TcTermsActivity.start(TNGPortalAccountActivity.this);
                            }
                        }, 15, 35,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        consentText.setText(spanStr);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.iv_agree_consent:
                // Each checkbox tap first drops focus from the username field and restores its
                // normal look before flipping its flag.
                clearInputFocus();
                agreed = !agreed;
                if (agreed) {
                    agreeConsentCheck.setBackgroundResource(R.drawable.choose_press);
                } else {
                    agreeConsentCheck.setBackgroundResource(R.drawable.choose_default);
                }
                updateNextButton(usernameValid, agreed, securityChecked);
                break;
            case R.id.iv_security:
                clearInputFocus();
                securityChecked = !securityChecked;
                if (securityChecked) {
                    securityCheck.setBackgroundResource(R.drawable.choose_press);
                } else {
                    securityCheck.setBackgroundResource(R.drawable.choose_default);
                }
                updateNextButton(usernameValid, agreed, securityChecked);
                break;
            case R.id.btn_tng_portal_next:
                clearInputFocus();
                // The flags are checked again here, so the query is sent only when all three are
                // true, whatever the button's state.
                if (usernameValid && agreed && securityChecked) {
                    // call api
                    showLoading();

                    // The request combines base parameters built from the SDK environment info
                    // with the trimmed username. The result comes back through
                    // onPortalAccountLoaded or onPortalAccountError.
                    String cmds = ApiService.buildPortalAccountRequest(ApiService.buildBaseParams(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext())), username);
                    presenter.queryPortalAccount(this, ApiUrl.PORTAL_ACCOUNT_QUERY, cmds);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes focus and forces the field's non-error look: no error text or icon, with the title
     * and line in the focus colour.
     */
    private void clearInputFocus() {
        usernameEdit.clearFocus();
        accountInput.setErrorVisible(View.INVISIBLE);
        accountInput.setTitleColor(R.color.color_FF0064FF);
        accountInput.setErrorImg(false);

        accountInput.setLineColor(R.color.color_FF0064FF);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TNGPortalAccountActivity.class);
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * When the button is disabled, clicks and focus are turned off too, along with the greyed
     * background and text.
     */
    private void updateNextButton(boolean usernameValid, boolean agreed, boolean securityChecked) {
        if(usernameValid && agreed && securityChecked){//输入正确
            nextButton.setClickable(true);
            nextButton.setFocusable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.bg_next_enabled);
            nextButton.setTextColor(ContextCompat.getColor(this,R.color.whites));
        }else{//输入有误
            nextButton.setClickable(false);
            nextButton.setFocusable(false);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.bg_next_disabled);
            nextButton.setTextColor(ContextCompat.getColor(this,R.color.color_E6969696));
        }
    }

    @Override
    public void onPortalAccountLoaded(TNGPortalAccountBean bean) {
        if (bean != null) {
            String code = bean.getStatusCode();
            String mobileCountryCode = bean.getMobileCountryCode();
            String mobileNumber = bean.getMobileNumber();

            // Only "00" leads on; a null bean or any other code leaves the screen as it is. The
            // country code and mobile number are reshaped by the two helpers below before being
            // passed on.
            if (TextUtils.equals("00", code)) {
                RegistrationOtpVerificationActivity.start(this,
                        lastTwoChars(mobileCountryCode), stripLeadingZero(mobileNumber),"INTENT_REGISTRATION", username);
            }
        }
    }

    @Override
    public void onPortalAccountError(String errMsg) {
        // The code comes from secure storage under Constantsutils.STATUS_CODE, not from errMsg.
        // "14" and "A0" mark the username field as invalid.
        String code = TngSecurityStorage.getString(this, Constantsutils.STATUS_CODE);
        if (TextUtils.equals("14", code) || TextUtils.equals("A0", code)) {
            accountInput.setErrorState(true);
            accountInput.setErrorImg(true);
        } else if (TextUtils.equals("18", code)) { //用户已退出
            showUserExitDialog();
        } else {
            showErrorMessage(errMsg);
        }
    }

    private void showUserExitDialog() {

        String title = getResources().getString(R.string.tng_portal_user_exit_title);
        String content = getResources().getString(R.string.tng_portal_user_exist_content);

        // The positive button leaves for the login flow through UserExitUtils; the negative button
        // only dismisses the dialog.
        showTwoButtonDialog(title, content, R.string.tng_portal_dialog_login, R.string.tng_portal_dialog_cancel,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                        UserExitUtils.goToLogin(TNGPortalAccountActivity.this);
                    } }, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            } }, false);
    }



    /**
     * Returns null for null or empty input, and otherwise the last two characters, so "+12" gives
     * "12". A one-character string throws StringIndexOutOfBoundsException.
     */
    private String lastTwoChars(String s) {
        String code = null;
        if (!TextUtils.isEmpty(s)) {
            code = s.substring(s.length() - 2, s.length());
        }
        return code;
    }

    /**
     * Drops at most one leading zero: "0123" becomes "123", but "00123" becomes "0123". Null and
     * empty input come back unchanged.
     */
    private String stripLeadingZero(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.startsWith("0")) {
                s = s.substring(1, s.length());
            }
        }
        return s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tngportal_account;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // No presenter is handed to the base class; requests go through the presenter field
        // created in setupViews.
        return null;
    }
}
