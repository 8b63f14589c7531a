/*
 * Lets the user enter the code sent for a security-question reset and exchanges it for a
 * verification token. The pin view's callback stores a complete code and enables Next, and any
 * later edit clears it, so submitOtp runs with the last full code. The OtpVerificationPresenter
 * reports back through onOtpVerified, which reads the token and opens SQChangeActivity with the
 * same phone fields and purpose, or through onOtpError and onRequestError. Tapping the description
 * opens a dialog that can start the phone dialer.
 */
package my.com.dorrevia.ewallet.ui.sq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.f2fpay.util.DeviceUtils;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.pincode.TNGPinCodeView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.OtpVerificationMvp;
import my.com.dorrevia.ewallet.presenter.OtpVerificationPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity (Page) for user to input the verification code a.k.a MAC
 */
public class SQResetCodeActivity extends BaseActivity implements OtpVerificationMvp {

    /**
     * These keys hold the same literal values as in SQChangeActivity. The purpose read with
     * PURPOSE_KEY is passed on unchanged to that page.
     */
    private static String PHONE_CODE_KEY = "PHONE_CODE";        //Expected Key for Country Code
    private static String PHONE_NUMBER_KEY = "PHONE_NUMBER";    //Expected Key for Phone Number
    private static final String PURPOSE_KEY = "INTENT_PURPOSE";          //Expected Key for Purpose

    public static final String PURPOSE_REGISTRATION = "INTENT_REGISTRATION";    //Purpose Value for Registration Flow
    public static final String PURPOSE_FORGOT_PIN = "INTENT_FORGOT_PIN";        //Purpose Value for Forgot PIN Flow
    public static final String PURPOSE_PROFILE = "INTENT_PROFILE";              //Purpose Value for Profile Flow

    /**
     * Null when the page is opened through start. SQChangeActivity then gets a null purpose, so
     * its closeActivity falls through to finish and its submitChange uses RESET_SQ.
     */
    private String purpose;         //Purpose for the SMAC verification
    private String phoneCode;       //Phone Country Code
    private String phoneNumber;     //Phone Number get from intent extras

    /**
     * The last complete code from the pin view, or null after it was edited; submitOtp sends this
     * value.
     */
    private String verificationCode;

    private ImageView backButton;
    private FontTextView descriptionText;
    private TNGPinCodeView pinCodeView;
    private FontTextView errorText;
    private CommentBottomButten nextButton;
    /**
     * Kept so that showCarelineDialog builds a new dialog only when none exists or the previous
     * one is not showing.
     */
    private TNGDialog carelineDialog;

    private OtpVerificationPresenter presenter;

    /**
     * Opens the page without a purpose. FLAG_ACTIVITY_NEW_TASK is needed when the context is not
     * an Activity.
     */
    public static void start(Context context, String phoneCode, String phoneNumber){
        Intent intent = new Intent(context, SQResetCodeActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        context.startActivity(intent);
    }

    public static void startWithPurpose(Context context, String phoneCode, String phoneNumber, String purpose){
        Intent intent = new Intent(context, SQResetCodeActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_CODE_KEY, phoneCode);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(PURPOSE_KEY, purpose);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_reset_code;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        loadIntentExtras();
        presenter = new OtpVerificationPresenter(this, this);

        //set screen touch listener
        LinearLayout mainLayout = (LinearLayout) findView(R.id.main_layout);
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        backButton = (ImageView) findView(R.id.iv_back);
        descriptionText = (FontTextView) findView(R.id.sq_reset_code_description);
        pinCodeView = (TNGPinCodeView) findView(R.id.sq_reset_code_pcv);
        errorText = (FontTextView) findView(R.id.sq_reset_code_error_tv);
        nextButton = (CommentBottomButten) findView(R.id.sq_reset_code_next_btn);

        //set text
        descriptionText.setText(createClickableSubtitle());
        // event listener
        backButton.setOnClickListener(this);
        // The whole description view handles the tap and opens the careline dialog; the span's own
        // onClick does nothing.
        descriptionText.setOnClickListener(this);

        bindClick(nextButton);
        // Next stays disabled until onComplete delivers a full code. The pin view is focused and
        // shows the keyboard so the user can type at once.
        updateNextButton(false);
        pinCodeView.requestFocus();
        pinCodeView.showKeyboard();
        pinCodeView.setAutoResetPin(true);
        pinCodeView.setCallback(new TNGPinCodeView.Callback(){
            @Override
            public void onComplete(String message) {
                // A complete code is stored, the pin view's error look is cleared and Next is
                // enabled. The error text below keeps its current visibility until the pin is
                // emptied.
                verificationCode = message;
                pinCodeView.setShowError(false);
                updateNextButton(true);
                hideKeyboard();
            }

            @Override
            public void onChanged(String message) {
                // Any edit away from the last full code resets the stored code and disables the
                // next button; clearing the pin also hides the error.
                if(!TextUtils.equals(message, verificationCode)){
                    verificationCode = null;
                    updateNextButton(false);
                }
                // Emptying the pin hides the error message, so a fresh attempt starts without the
                // old error.
                if(TextUtils.isEmpty(message)){
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracking.onPageStart((Object)this, "a1117.b9597");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.onPageEnd(this, "a1117.b9597", "pageEnd", EventTracking.commonParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.onPageDestroy(this);
    }

    /**
     * loadIntentExtras
     * load intent extras including purpose and phone number
     */
    private void loadIntentExtras(){
        // Empty strings count as missing and leave the field null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PURPOSE_KEY))){
            purpose = getIntent().getStringExtra(PURPOSE_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_CODE_KEY))){
            phoneCode = getIntent().getStringExtra(PHONE_CODE_KEY);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PHONE_NUMBER_KEY))){
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_KEY);
        }
    }

    /**
     * createClickableSubtitle
     * Function to set partial text as clickable
     * @return SpannableString with partial clickable text
     */
    private SpannableString createClickableSubtitle(){
        // The span covers fixed character offsets 61 to 77 of the string resource. The string must
        // therefore be at least 77 characters long or setSpan throws, and the highlighted words
        // shift if the text changes.
        SpannableString spanString = new SpannableString(getString(R.string.profile_sq_reset_code_sub));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The clickable part is drawn in a fixed colour, in bold and without the default
                // link underline.
                ds.setColor(getResources().getColor(R.color.color_FF0064FF));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
            }
        };
        spanString.setSpan(clickableSpan1, 61, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                // Back only closes this page; it does not use the purpose.
                hideKeyboard();
                finish();
                break;
            case R.id.sq_reset_code_description:
                showCarelineDialog();
                break;
            case R.id.sq_reset_code_next_btn:
                // The click is tracked before the request, so it is recorded whatever the
                // response.
                EventTracking.click(this, "a1117.b9597.c23049.d42784", "clicked", EventTracking.commonParams());
                submitOtp();
                break;
        }
    }

    private void showCarelineDialog(){
        // A second tap while the dialog is showing builds nothing, which stops dialogs from
        // stacking.
        if(null == carelineDialog || !carelineDialog.isShowing()){
            carelineDialog = DialogHelper
                    .createDialogWithCallbacks(this,
                            getString(R.string.call_careline),
                            getString(R.string.new_service_dialog_phone),
                            getString(R.string.service_dialog_call),
                            getString(R.string.service_dialog_cancel_small),
                            new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                                    // ACTION_DIAL fills in the careline number in the dialer
                                    // without placing the call, so no call permission is needed.
                                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.new_service_dialog_phone)));
                                    startActivity(phoneIntent);
                                }
                            },
                            new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }
                            , true);
        }
    }

    /**
     * Returns false after asking for the permission with request code 3; returns false without
     * asking when a rationale should be shown.
     */
    public boolean ensurePermission(String permission) {
        // The system delivers the answer to a permission request later, so this method cannot
        // return true on the same call that asks.
        boolean ok = DeviceUtils.hasPermission(this, permission);
        if (!ok) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 3);
                ok = false;
            } else {
                ok = false;
            }
        }
        return ok;
    }



    /**
     * submitOtp
     * Function to start request to backend to verify the OTP code
     */
    private void submitOtp(){
        // The environment info is built the same way as in SQChangeActivity and sent with the
        // phone fields and the code.
        String environmentInfo = ApiService.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        String requestBody = ApiService.buildVerifyResetCodeRequest(environmentInfo, phoneCode, phoneNumber, verificationCode);
        // verificationCode is non-null here because Next is enabled only after onComplete, and any
        // edit that clears the code disables Next again.
        presenter.verifyOtp(SQResetCodeActivity.this, ApiUrl.VERIFY_SQ_RESET_CODE, requestBody);
    }

    /**
     * updateErrorVisibility
     * Function to update the visibility of the error text view and the pinCodeView error state
     * @param showError : (boolean) True for show the error, else for not showing the error
     */
    private void updateErrorVisibility(boolean showError){
        // Showing the error puts the pin view into its error state. Hiding only hides the text;
        // the pin view's error is cleared in onComplete instead.
        if(showError){
            errorText.setVisibility(View.VISIBLE);
            pinCodeView.setShowError(true);
        }else{
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * updateNextButton
     * Function to update button state to enabled / disabled
     * @param enable (boolean) True for enable the button, false for disable
     */
    private void updateNextButton(boolean enable){
        // Clickable, focusable and enabled change together with the background and text colour, as
        // in SQChangeActivity.
        if(enable){
            nextButton.setClickable(true);
            nextButton.setFocusable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.bg_next_enabled);
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.whites));

        }else{
            nextButton.setClickable(false);
            nextButton.setFocusable(false);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.bg_next_disabled);
            nextButton.setTextColor(ContextCompat.getColor(this, R.color.color_E6969696));
        }
    }

    @Override
    public void onOtpVerified(String otpVerifyResponse) throws JSONException {
        // A body that is not JSON throws JSONException to the caller. For a missing token
        // optString returns "", so nothing happens and the user stays here.
        JSONObject jsonObject = new JSONObject(otpVerifyResponse);
        String newVerificationToken = jsonObject.optString("verificationToken");
        if(!TextUtils.isEmpty(newVerificationToken)){
            // This page is not finished, so it remains below SQChangeActivity in the back stack.
            SQChangeActivity.start(this, phoneCode, phoneNumber, newVerificationToken, purpose);
        }
    }

    @Override
    public void onOtpError(String error) throws JSONException {
        // The server's message replaces the text under the pin, and the pin view shows its error
        // state until a new full code is entered.
        errorText.setText(error);
        updateErrorVisibility(true);
    }

    @Override
    public void onCodeSent(String phoneCode, String phoneNumber) {
    }

    @Override
    public void onRequestError(String error) {
        // Request failures use the shared error display rather than the text under the pin.
        showErrorMessage(error);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // Returns null; the presenter field built in initView is used instead.
        return null;
    }

}
