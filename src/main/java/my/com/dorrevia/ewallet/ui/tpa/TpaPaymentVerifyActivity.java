/*
 * Runs a PIN entry screen that checks the user's PIN for a payment. Once the PIN view reports a
 * full PIN, a token is built from the stored account ID, the PIN and either a business number or
 * the verify type, and is sent to ApiUrls.VERIFY_PIN_PATH through verifyService. The intent's
 * verify type splits the flow. "verifyPin" mode reads the pending open environment from F2fApi
 * and, on success, hands a password switch-on request to that environment's callback. Any other
 * mode posts a PinVerifyEvent on EventBus and finishes. Status "22" shows a wrong-PIN dialog and
 * "AE" a suspended-account dialog, while onVerifyPinError opens the failure screen and closes this
 * one.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent;
import com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode.F2FSendComponent;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;
import com.iap.ac.android.gradient.n2.i1;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.api.F2fApi;
import my.com.dorrevia.ewallet.event.PinVerifyEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.VerifyPinMvp;
import my.com.dorrevia.ewallet.ui.paymentresults.PaymentResultUtil;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.ewallet.view.CallClickDialog;
import my.com.dorrevia.ewallet.view.WrongDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VerifyPinMvp, so onVerifyPinSuccess and onVerifyPinError are where the verification
 * outcome is handled. createPresenter supplies no presenter.
 */
public class TpaPaymentVerifyActivity extends BaseActivity implements VerifyPinMvp {
    private LinearLayout titleBackLayout;
    private FontTextView titleTextView;
    private PinCodeView pinCodeView;
    private Context context;
    private i1 verifyService;
    private CallClickDialog callDialog;
    private WrongDialog wrongDialog;
    /**
     * Set on each finished PIN in "verifyPin" mode only. onPinVerified reads it without a null
     * check, so it must have been set before a success result arrives in that mode.
     */
    private F2fApi.WaitOpenEnv waitOpenEnv;
    /**
     * The dialog strings are kept as fields. wrongDialogContact is set by a suspended-account
     * failure and cleared by a wrong-PIN failure, so it selects the dialog variant.
     */
    String wrongDialogTitle = "";
    String wrongDialogBody = "";
    String wrongDialogOk = "";
    String wrongDialogContact = "";
    /**
     * verifyType starts as "", but readIntentData replaces it with whatever the intent holds,
     * which is null when the extra is absent. TextUtils.equals accepts null, so a null type just
     * falls into the non-PIN branches.
     */
    private String pin, verifyType = "";
    /**
     * Read once from StorageHelper under the key "accountId" during initViews, then reused for
     * every PIN attempt.
     */
    private String accountId;
    /**
     * Evaluates to 10010. checkPermission sends it with the request, and
     * onRequestPermissionsResult only acts when it comes back.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 10000 + 10;

    @Override
    protected int getLayout() {
        return R.layout.activity_tpa_payment_verify;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected void initViews() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. Together with LAYOUT_FULLSCREEN, the
        // layout draws behind the status bar and gets dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Must be assigned before the dialog and readIntentData below, since both use context.
        context = this;
        View titleView = findViewById(R.id.title_menu_view);
        titleBackLayout = findViewById(R.id.titleBack);
        titleTextView = findViewById(R.id.titleContent);
        titleTextView.setText("");
        titleBackLayout.setOnClickListener(this);
        callDialog = new CallClickDialog(context);
        pinCodeView = $(R.id.passWordLayout);
        pinCodeView.setSecurePinCode(true);
        // The activity is passed in as the constructor argument. Submission through verifyService
        // only happens later, from the PIN callback.
        verifyService = new i1(this);
        setMultilingualTexts();
        readIntentData();
        initData();
        updateTopMarginDisplayCutout(titleView);
    }

    private void initData() {
        pinCodeView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pinCode) {
                pin = pinCode;
                String tpaverifyToken;
                // Example: started with startVerifyActivity(ctx, "verifyPin"), this branch runs.
                // Started with any other value, that value is sent where the business number would
                // go.
                if (TextUtils.equals(verifyType, VERIFY_PIN)) {
                    waitOpenEnv = F2fApi.getWaitOpenEnv();
                    // Without a pending open environment there is nothing to switch on, so the
                    // screen closes and no request is sent.
                    if (waitOpenEnv == null) {
                        finish();
                        return;
                    }
                    // Stays null when there is no check-open result or it has no extendInfo, and
                    // null is then passed into the token.
                    String businessNo = null;
                    if (waitOpenEnv.checkOpenResult != null) {
                        F2fpayCheckOpenResult mCheckOpenResult = waitOpenEnv.checkOpenResult;
                        Map<String, String> extMap;
                        extMap = mCheckOpenResult.extendInfo;
                        if (extMap != null) {
                            businessNo = mCheckOpenResult.extendInfo.get("businessNo");
                        }
                    }

                    tpaverifyToken = ApiJsonBuilder.getTpaverifyToken(accountId, pin, businessNo);
                } else {
                    tpaverifyToken = ApiJsonBuilder.getTpaverifyToken(accountId, pin, verifyType);
                }
                // The loading indicator is hidden again in onVerifyPinError or when a failure
                // dialog is shown.
                showLoading();
                LogUtil.logger.i("返回的数据校验getTokenjson");
                verifyService.getVerifyPintype((AppCompatActivity) context,
                        ApiUrls.VERIFY_PIN_PATH, tpaverifyToken);
            }

            @Override
            public void onPinCodeResponse(@NonNull String pinCode) {
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. On a device with no dialer the exception is logged and nothing else happens.
     */
    private void dialCustomerService() {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getString(R.string.new_service_dialog_phone))));
        } catch (ActivityNotFoundException ex) {
            LogUtil.logger.e(ex);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titleBack:
                // Closes the payment screen through the app manager as well as this one, so going
                // back leaves the whole payment flow. onKeyDown does the same for the hardware
                // back key.
                AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-visible dialog from outliving the activity's window. Only
        // the latest wrongDialog instance is covered.
        dismissDialog(callDialog);
        dismissDialog(wrongDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissionsString, @NonNull int[] grantResults) {
        // Other request codes are ignored, and so is an empty result array, which can happen when
        // the request is interrupted. Only the first entry is checked because checkPermission asks
        // for one permission.
        if (requestCode != CALL_PERMISSION_REQUEST_CODE || grantResults.length <= 0) return;

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) dialCustomerService();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onVerifyPinSuccess(String tokenJson) throws JSONException {
        // A result that arrives after finishing is dropped. Malformed JSON throws JSONException to
        // the caller.
        if (isFinishing()) return;
        JSONObject result = new JSONObject(tokenJson);
        // optString gives "" for a missing key, so a reply without statusCode matches none of the
        // three branches below.
        String statusCode = result.optString("statusCode");
        String tokenId = result.optString("tokenId");
        String statusMessage = result.optString("message");
        if (TextUtils.equals(statusCode, SUCCESS)) {
            if (TextUtils.equals(verifyType, VERIFY_PIN)) {
                onPinVerified(tokenId);
            } else {
                PinVerifyEvent event = new PinVerifyEvent(true, tokenId);
                EventBus.getDefault().post(event);
                finish();
            }
        } else if (TextUtils.equals(statusCode, FAIL_22)) {

            if (TextUtils.equals(verifyType, VERIFY_PIN)) {
                F2FSendComponent f2FSendComponent = new F2FSendComponent();
                // In "verifyPin" mode the wrong PIN is reported through pinRiskEvent with false
                // rather than through EventBus.
                f2FSendComponent.pinRiskEvent(false, "", "");
            } else {
                PinVerifyEvent event = new PinVerifyEvent(false, tokenId);
                EventBus.getDefault().post(event);
            }
            String errorMessage = statusMessage;
            showPinFailure(true, errorMessage);
            // The error state stays on the PIN view until the user taps OK on the wrong-PIN
            // dialog, which resets the PIN.
            pinCodeView.setShowError(true);
        } else if (TextUtils.equals(statusCode, FAIL_AE)) {
            String errorMessage = statusMessage;
            showPinFailure(false, errorMessage);
            pinCodeView.setShowError(true);
        }

    }

    /**
     * Precondition: only reached in "verifyPin" mode, after waitOpenEnv was set by the same PIN
     * submission. publicKey and businessNo stay null when the check-open result or its extendInfo
     * is missing. The activity is not finished here, and the verifyCallback receives the built
     * request.
     */
    private void onPinVerified(String tokenId) {
        StringBuilder builder = new StringBuilder();
        builder.append("pin校验成功");
        LogUtil.logger.i(builder.toString());
        String publicKey = null;
        String businessNo = null;
        if (waitOpenEnv.checkOpenResult != null) {
            publicKey = waitOpenEnv.checkOpenResult.publicKey;
        }
        if (waitOpenEnv.checkOpenResult != null) {
            Map<String, String> extMap = waitOpenEnv.checkOpenResult.extendInfo;
            if (extMap != null) {
                businessNo = waitOpenEnv.checkOpenResult.extendInfo.get("businessNo");
            }
        }
        F2fpaySwitchOnRequest request = DefaultOpenComponent.buildPasswordSwitchOnRequest(getApplicationContext(),
                "", publicKey);
        // Replaces any extParams set by buildPasswordSwitchOnRequest, so the request carries
        // exactly tokenId and businessNo.
        Map<String, String> extMap = new HashMap<>();
        extMap.put("tokenId", tokenId);
        extMap.put("businessNo", businessNo);
        // Logs only the key names, so the token ID itself stays out of the log.
        LogUtil.logger.i("extMap" + extMap.keySet().toString());
        request.extParams = extMap;
        waitOpenEnv.verifyCallback.onVerifyCallback(request);
    }

    @Override
    public void onVerifyPinError(String error) {
        hideLoading();
        // The language is refreshed first so that PaymentResultUtil.failureMessage is in the
        // current language before TpaFailureMapper maps it for the failure screen.
        PaymentResultUtil.refreshLanguage();
        TpaPPuFailureActivity.paymentFailure(this, TpaFailureMapper.tpaFailureHandler(PaymentResultUtil.failureMessage));
        finish();
    }

    /**
     * Shared by the suspended dialog's OK button and the call dialog's cancel. It clears the
     * stored user information before calling AppUtils.exitHomeActivity.
     */
    private void clearSessionAndExit() {
        AppUtils.clearUserInformation();
        AppUtils.exitHomeActivity(this);
        finish();
    }

    /**
     * 初始化控件文字多语言;
     */
    private void setMultilingualTexts() {
        MultilingualHelper.multilingualText.setStrInMultilingual("tpa_ppu_.verify_title",
                ResourceHelper.getString2(R.string.tpa_verify_title),
                $(R.id.tpa_verify_title));
        MultilingualHelper.multilingualText.setStrInMultilingual("tpa_ppu_.verify_message",
                ResourceHelper.getString2(R.string.tpa_verify_hint),
                $(R.id.tpa_verify_message));
    }

    /**
     * 显示PIN校验失败对话框
     *
     * @param display     true:PIN错误弹窗; false:账户冻结弹窗
     * @param description 描述信息
     */
    private void showPinFailure(boolean display, String description) {
        hideLoading();
        // The body is always the server's message. Only the title and button texts come from the
        // multilingual copy, with English or resource fallbacks.
        wrongDialogBody = description;
        if (display) {
            wrongDialogContact = "";
            wrongDialogTitle = MultilingualHelper.multilingualText.getCopyWritingString(
                    "tpa_ppu_.verify_faile.daolog_title_wrongpin", "Wrong Pin!");
            wrongDialogOk = MultilingualHelper.multilingualText.getCopyWritingString(
                    "tpa_ppu_.verify_faile.daolog_btnok",
                    ResourceHelper.getString2(R.string.ok));
        } else {
            wrongDialogTitle = MultilingualHelper.multilingualText.getCopyWritingString(
                    "tpa_ppu_.verify_faile.daolog_title_accountsuspend", "Account Suspended!");

            wrongDialogOk = MultilingualHelper.multilingualText.getCopyWritingString(
                    "tpa_ppu_.verify_faile.daolog_btncancle",
                    ResourceHelper.getString2(R.string.cancel));

            wrongDialogContact = MultilingualHelper.multilingualText.getCopyWritingString(
                    "tpa_ppu_.verify_faile.daolog_btncontact", "CONTACT");

        }

        // Example: an "AE" result sets the contact text to the copy for "daolog_btncontact", or
        // "CONTACT" if none exists, so the two-button dialog opens. A "22" result clears it, so
        // the one-button dialog opens.
        if (TextUtils.isEmpty(wrongDialogContact)) {
            showWrongDialog(wrongDialogTitle, wrongDialogBody, wrongDialogOk);
        } else {
            showWrongDialogWithContact(wrongDialogTitle,
                    wrongDialogBody, wrongDialogOk, wrongDialogContact);
        }
    }

    private final static String VERIFY_PIN = "verifyPin";
    private final static String SUCCESS = "00";
    private final static String FAIL_22 = "22";
    private final static String FAIL_AE = "AE";

    /**
     * A caller that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. The mode
     * travels under the extra key "verifyPin", and the value "verifyPin" selects the F2F switch-on
     * flow.
     */
    public static void startVerifyActivity(Context context, String verifyPin) {
        Intent intent = new Intent(context, TpaPaymentVerifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(VERIFY_PIN, verifyPin);
        context.startActivity(intent);
    }

    private void readIntentData() {
        if (getIntent() != null) {
            try {
                verifyType = getIntent().getStringExtra(VERIFY_PIN);
            } catch (Exception e) {
            }
        }
        // Read after the intent so that context, set in initViews, is already available.
        accountId = StorageHelper.getString(context, "accountId");
    }

    private void showCallDialog() {
        // Cancel logs the user out, because this dialog is only reached from the suspended-account
        // path. Dial opens the dialer.
        callDialog.setonCancelListener(new CallClickDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dismissDialog(callDialog);//关闭dialog
                                /*返回退出登录;*/
                clearSessionAndExit();
            }
        });
        callDialog.setonDialListener(new CallClickDialog.OnDialListener() {
            @Override
            public void onDial() {
                dialCustomerService();
            }
        });
        showDialog3(callDialog);
    }


    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void showDialog3(Dialog view) {
        // Returns without showing when the activity is finishing, or when there is no dialog.
        // Dismissing first keeps the reused callDialog from being shown twice.
        if (isFinishing() || view == null) {
            return;
        }
        dismissDialog(view);
        view.show();
    }

    private void showWrongDialog(String title, String content, String buttonText1) {
        // A new dialog is created on each failure and replaces the field, so the listener always
        // refers to the dialog just shown.
        wrongDialog = new WrongDialog(this, title, content, buttonText1);
        wrongDialog.setonOKclickListener(new WrongDialog.OnOKclickListener() {
            @Override
            public void onOKClick() {
                dismissDialog(wrongDialog);
                pinCodeView.resetPin();
            }
        });

        showDialog3(wrongDialog);
    }

    private void showWrongDialogWithContact(String title, String content, String buttonText1, String buttonText2) {
        wrongDialog = new WrongDialog(this, title, content, buttonText1, buttonText2);
        wrongDialog.setonOKclickListener(new WrongDialog.OnOKclickListener() {
            @Override
            public void onOKClick() {
                // For a suspended account, OK does not allow a retry. It clears the session and
                // exits.
                clearSessionAndExit();
            }
        });

        wrongDialog.setonContactListener(new WrongDialog.OnContactListener() {
            @Override
            public void onContact() {
                // Contact closes this dialog and clears the PIN before opening the call dialog,
                // whose cancel also logs out.
                dismissDialog(wrongDialog);
                pinCodeView.resetPin();
                showCallDialog();
            }
        });
        showDialog3(wrongDialog);
    }



    /**
     * Returns true only when the permission is held. A missing permission is requested when no
     * rationale is due.
     */
    public boolean checkPermission(String permission) {
        // When a rationale is due, this returns false without asking. When a request is made, its
        // answer comes back in onRequestPermissionsResult, which dials if the permission was
        // granted.
        boolean permissionGranted = Permission.hasPermission(this, permission);
        if (!permissionGranted && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, CALL_PERMISSION_REQUEST_CODE);
            return false;
        }
        return permissionGranted;
    }

}
