/*
 * Asks a logged-in user for the current PIN before changing it. Intent extras carry the session
 * id, login id and phone details. The PIN view enables Next only once the entry is complete, and
 * Next sends the PIN with environment info through PinVerificationPresenter, whose callbacks into
 * this activity choose the next screen. Forgot PIN either calls the forgot-PIN API, when the
 * grey-scale check on the phone number hits, or opens PinVerificationActivity. A status code kept
 * in secure storage decides whether a verify error shows as inline text, an account-suspended
 * dialog or a generic message.
 */
package my.com.dorrevia.ewallet.ui.pin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.pincode.TNGPinCodeView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.GreyScaleHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.PinVerificationMvp;
import my.com.dorrevia.ewallet.presenter.PinVerificationPresenter;
import my.com.dorrevia.ewallet.ui.newprofile.monitor.ProfileMonitor;
import my.com.dorrevia.ewallet.ui.registration.RegistrationMobileActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;

import org.json.JSONException;

public class PinChangeActivity extends BaseActivity implements PinVerificationMvp {

    /**
     * Built in initViews rather than through createPresenter. Every API call and result callback
     * on this page goes through it.
     */
    private PinVerificationPresenter pinVerificationPresenter;

    /**
     * Extra keys shared by start() and readIntentExtras. Both sides must use the same key, or the
     * value never arrives.
     */
    private static String sessionIdExtraKey = "SESSION_ID";
    private static String loginIdExtraKey = "LOGIN_ID";
    private static String phoneCodeExtraKey = "PHONE_CODE";
    private static String phoneNumberExtraKey = "PHONE_NUMBER";

    private String sessionId;
    private String loginId;
    private String phoneCode;
    private String phoneNumber;

    private LinearLayout titleBackButton, titleCloseButton;
    private TNGPinCodeView pinCodeView;
    private FontTextView errorText, forgotPinButton;
    private CommentBottomButten nextButton;
    /**
     * Set only by the PIN view callback: to the full entry when it completes, and to empty when it
     * resets. submitPin sends this value.
     */
    private String pin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_change;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        pinVerificationPresenter = new PinVerificationPresenter(this);

        // Extras are read before any listener is attached, so the session and phone fields are
        // already set when the first click arrives.
        readIntentExtras();

        ((LinearLayout)findView(R.id.main_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false hides the keyboard on any touch of the page without consuming
                // the event, so the touched view still gets it.
                hideKeyboard();
                return false;
            }
        });

        titleBackButton = (LinearLayout) findView(R.id.title_back_btn);
        titleCloseButton = (LinearLayout) findView(R.id.title_close_btn);

        pinCodeView = (TNGPinCodeView) findView(R.id.pin_change_pcv);
        errorText = (FontTextView) findView(R.id.pin_change_error_tv);
        forgotPinButton = (FontTextView) findView(R.id.pin_change_forgot_pin_btn);
        nextButton = (CommentBottomButten) findView(R.id.pin_change_next_btn);



        // The title bar offers only the close button, which finishes the page.
        titleBackButton.setVisibility(View.GONE);

        pinCodeView.requestFocus();
        pinCodeView.showSoftKeyboard();
        pinCodeView.setSecurePinCode(true);
        // A delete key press clears the whole entry. onPinChanged then sees an empty string and
        // resets pin, the error text and the Next button.
        pinCodeView.setAutoResetPin(true);

        titleCloseButton.setOnClickListener(this);
        forgotPinButton.setOnClickListener(this);
        bindClick(nextButton);

        pinCodeView.setCallback(new TNGPinCodeView.Callback() {
            @Override
            public void onPinComplete(String pinCode) {
                // Keeps the full PIN for submitPin. This is the only place that enables Next.
                pin = pinCode;
                setNextButtonEnabled(true);
                hideKeyboard();
            }

            @Override
            public void onPinChanged(String pinCode) {
                // Only the empty case is handled. Partial entries leave pin and the Next button as
                // they are.
                if(TextUtils.isEmpty(pinCode)){
                    pin = pinCode;
                    setNextButtonEnabled(false);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });

        setTraceIds();
    }

    private void setTraceIds() {
        ViewTools.setTraceId(titleCloseButton, "PinChangePage.closeBtn");
        ViewTools.setTraceId(forgotPinButton, "PinChangePage.pinChangeForgotPinBtn");
        ViewTools.setTraceId(nextButton, "PinChangePage.pinChangeNextBtn");
    }

    private void readIntentExtras(){
        // Each extra is copied only when non-empty, so a missing or empty extra leaves its field
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(sessionIdExtraKey))) {
            sessionId = getIntent().getStringExtra(sessionIdExtraKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(loginIdExtraKey))) {
            loginId = getIntent().getStringExtra(loginIdExtraKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneCodeExtraKey))) {
            phoneCode = getIntent().getStringExtra(phoneCodeExtraKey);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(phoneNumberExtraKey))) {
            phoneNumber = getIntent().getStringExtra(phoneNumberExtraKey);
        }
    }

    private void setNextButtonEnabled(boolean enabled) {
        // The clickable, focusable and enabled flags change together with the background and text
        // colour, so the button's look always matches whether it can be pressed.
        if(enabled) {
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

    @Override
    public void onClick(View view) {
        // The base activity handles the click first, then the id switch runs.
        super.onClick(view);

        switch(view.getId()) {
            case R.id.title_close_btn:
                hideKeyboard();
                finish();
                break;
            case R.id.pin_change_forgot_pin_btn:
                EventTracking.trackClick(this, "a1117.b9579.c23028.d42772", "clicked", EventTracking.buildDefaultEntryParams());
                ProfileMonitor.currentAction = "PIN_CHECK_PAGE_FORGOT_PIN";

                // The grey-scale check on the phone number picks the flow. On a hit, the
                // forgot-PIN API is called with the FORGOT_PIN risk scene and the result arrives
                // in onForgotPinVerified. Otherwise PinVerificationActivity opens with the session
                // data.
                if(GreyScaleHelper.isGreyScaleHit(phoneNumber, GreyScaleConstant.resetPinP1Key)) {
                    String envJson = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                    pinVerificationPresenter.requestForgotPin(this, ApiUrl.forgotPinUrl, ApiService.buildUserSessionProgramJson(envJson, phoneCode, phoneNumber, RiskScene.FORGOT_PIN.name()));
                } else {
                    PinVerificationActivity.startWithSession(this, sessionId, loginId, phoneCode, phoneNumber, "INTENT_PROFILE_FORGOT_PIN");
                }
                break;
            case R.id.pin_change_next_btn:
                // The action label is set before submitting, so profile monitoring records this
                // step.
                ProfileMonitor.currentAction = "PIN_CHECK_PAGE_SUBMIT";
                EventTracking.trackClick(this, "a1117.b9579.c23028.d42759", "clicked", EventTracking.buildDefaultEntryParams());
                submitPin();
            default:
                break;
        }
    }

    private void submitPin() {
        // Sends the stored pin with the session id, login id and environment info. The result
        // comes back through onChangePinVerified or onPinVerifyError.
        showLoading();
        String jope = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        String requestJson = ApiService.buildResetPinAfterLoginJson(jope, sessionId, loginId, pin);
        pinVerificationPresenter.verifyPin(this, ApiUrl.verifyPinUrl, requestJson);
    }

    public static void start(Context context, String sessionId, String loginId, String phoneCode, String phoneNumber) {
        Intent intent = new Intent(context, PinChangeActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(sessionIdExtraKey, sessionId);
        intent.putExtra(loginIdExtraKey, loginId);
        intent.putExtra(phoneCodeExtraKey, phoneCode);
        intent.putExtra(phoneNumberExtraKey, phoneNumber);

        context.startActivity(intent);
    }

    @Override
    public void onRequestError(String errorMessage) {
        // Request failures go to showErrorMessage and leave the Next button and the error text
        // unchanged.
        showErrorMessage(errorMessage);
    }

    @Override
    public void onForgotPinVerified(String maskedPhoneNumber, String securityId) {
        // Passes on the masked phone number and security id from the forgot-PIN response, then
        // closes this page so Back does not return to it.
        PinResetActivity.startWithSecurityId(this, phoneCode, phoneNumber,
                "INTENT_PROFILE_FORGOT_PIN", maskedPhoneNumber, securityId);
        finish();
    }

    @Override
    public void onChangePinVerified(String securityId) throws JSONException {
        // Hands the verified current PIN to PinResetActivity. finish is not called here, so this
        // page stays beneath the reset page.
        PinResetActivity.startWithSession(this, sessionId, loginId, pin, "INTENT_PROFILE_CHANGE_PIN");
    }

    @Override
    public void onPinVerifyError(String errorMessage) throws JSONException {
        // Next is disabled on any verify error. It comes back only when a new full PIN is entered
        // and onPinComplete runs.
        setNextButtonEnabled(false);
        // The branch rests on the status code saved in secure storage, not on errorMessage. "22"
        // shows the message inline, "AE" opens the suspension dialog, and any other code goes to
        // showErrorMessage.
        String code = TngSecurityStorage.getString(this, Constantsutils.apiStatusCodeKey);
        if (TextUtils.equals("22", code)) {
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals("AE", code)) {
            errorText.setVisibility(View.INVISIBLE);
            (PinChangeActivity.this).showDialog(getString(R.string.dialog_account_suspended_title),
                    errorMessage,
                    R.string.dialog_account_suspended_positive_btn,
                    R.string.dialog_account_suspended_negative_btn,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(TNGDialog dialog, DialogAction which) {
                        }
                    },
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(TNGDialog dialog, DialogAction which) {
                            // The second button starts RegistrationMobileActivity with the
                            // forgot-PIN purpose. The first button's callback does nothing of its
                            // own.
                            RegistrationMobileActivity.startWithPurpose(PinChangeActivity.this, "INTENT_FORGOT_PIN");
                        }
                    }, true);
            errorText.setVisibility(View.GONE);

        } else {
            showErrorMessage(errorMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page id is passed to endPage in onPause, so each visible period is tracked as
        // one page view.
        EventTracking.startPage((Object) this, "a1117.b9579");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a1117.b9579", "pageEnd", EventTracking.buildDefaultEntryParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this page's tracking state after super.onDestroy.
        EventTracking.destroyPage(this);
    }
}
