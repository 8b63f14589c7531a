/*
 * Collects a PIN, sends it with the stored account id to the TPA verify-PIN endpoint, and acts on
 * the returned status code. initViews finds the views, reads the mode and account id, then
 * registers the PIN callback; each completed PIN shows loading and makes one call on
 * pinVerifyPresenter, and the outcome is handled in onVerifyPinSuccess or onVerifyPinError. In
 * "verifyPin" mode the pending F2fApi open environment is fetched at entry time and read again on
 * success to build a switch-on request. Any other mode posts a TpaVerifyEvent instead. Status "22"
 * shows a wrong-PIN dialog and "AE" an account-suspended dialog that leads to logout or the
 * service dialer.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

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
import com.iap.ac.android.gradient.n2.i1;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.api.F2fApi;
import my.com.dorrevia.ewallet.event.TpaVerifyEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.VerifyPinMvp;
import my.com.dorrevia.ewallet.ui.paymentresults.PaymentResultUtil;
import my.com.dorrevia.ewallet.ui.tpa.TpaFailureMapper;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.ewallet.view.CallClickDialog;
import my.com.dorrevia.ewallet.view.WrongDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GnTpaPaymentVerifyActivity extends BaseActivity implements VerifyPinMvp {

    /**
     * Passed to requestPermissions in checkPermission and matched in onRequestPermissionsResult,
     * where a grant leads straight to dialing.
     */
    private static final int PERMISSION_REQUEST_CODE = 10010;
    private static final String APPROVED_STATUS_TEXT = "APPROVED / OK";
    /**
     * Assigned only in the "verifyPin" branch of the PIN callback; submitSwitchOn reads it without
     * its own check, so a success in that mode depends on this earlier assignment.
     */
    private F2fApi.WaitOpenEnv openEnv;
    private Context context;
    private LinearLayout titleBackLayout;
    private FontTextView titleContentView;

    private PinCodeView pinCodeView;
    private i1 pinVerifyPresenter;
    private CallClickDialog callClickDialog;
    private String enteredPin;
    private String accountId;
    /**
     * Overwritten on every showVerifyError call; whether wrongDialogContact is empty decides which
     * dialog is built.
     */
    String wrongDialogTitle = "";
    String wrongDialogBody = "";
    String wrongDialogOk = "";
    String wrongDialogContact = "";
    /**
     * Replaced by each new error dialog, so onDestroy dismisses only the most recent one.
     */
    private WrongDialog wrongDialog;
    private FontTextView pinHintText;
    private View verifyMessageView;
    private FontTextView verifyTitleView;
    private String placeholderText = "";
    /**
     * The value "verifyPin" selects the F2F open flow; any other value, including null from a
     * missing extra, takes the other branches and is sent where businessNo would go.
     */
    private String verifyMode = "";

    /**
     * Initializes the data listeners for the PIN verification view.
     */
    private void initData() {
        // onPinCodeInputFinished runs once per completed entry and sends exactly one verify
        // request.
        pinCodeView.setCallback(new PinCodeView.Callback() {
            @Override
            public void onPinCodeInputFinished(@NonNull String pin) {
                enteredPin = pin;
                String tokenJson;
                if (TextUtils.equals(verifyMode, "verifyPin")) {
                    // Refetched on every entry; with no pending environment the activity closes
                    // without sending a request.
                    openEnv = F2fApi.getWaitOpenEnv();
                    if (null == openEnv) {
                        finish();
                        return;
                    }
                    // businessNo stays null when either checkOpenResult or its extendInfo is
                    // missing.
                    String businessNo = (openEnv.checkOpenResult == null || openEnv.checkOpenResult.extendInfo == null) ?
                            null : openEnv.checkOpenResult.extendInfo.get("businessNo");
                    tokenJson = ApiJsonBuilder.getTpaverifyToken(accountId, enteredPin, businessNo);
                } else {
                    // Outside "verifyPin" mode the mode string itself fills the third argument.
                    tokenJson = ApiJsonBuilder.getTpaverifyToken(accountId, enteredPin, verifyMode);
                }
                // Loading is hidden again in both onVerifyPinError and onVerifyPinSuccess.
                showLoading();
                LogUtil.logger.i("getTokenJson");
                // context is this activity, assigned in initViews before this callback is
                // registered.
                pinVerifyPresenter.getVerifyPintype((AppCompatActivity) context, ApiUrls.TPA_VERIFY_PIN, tokenJson);
            }

            @Override
            public void onPinCodeResponse(@NonNull String response) {
            }
        });
    }

    /**
     * Opens the dialer with the customer service phone number.
     */
    private void dialServicePhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; with no app to handle it
        // the exception is logged and nothing else happens.
        try {
            // call by dialing
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                    "tel:" + getString(R.string.service_dialog_phone)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logger.e(e);
        }
    }

    /**
     * Displays a dialog with a message containing a phone number.
     */
    private void showCallDialog() {
        // Listeners are set again on every call; cancelling the call dialog logs the user out
        // instead of returning to PIN entry.
        callClickDialog.setonCancelListener(new CallClickDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dismissDialog(callClickDialog);
                logoutAndExit();
            }
        });
        callClickDialog.setonDialListener(new CallClickDialog.OnDialListener() {
            @Override
            public void onDial() {

                dialServicePhone();
            }
        });
        // 开启对话框
        showDialog4(callClickDialog);
    }

    /**
     * Dismisses the specified dialog if it is currently showing.
     */
    private void dismissDialog(Dialog dialog) {
        // Null-safe and a no-op for a dialog that is not on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Displays the specified dialog.
     */
    private void showDialog4(Dialog dialog) {
        // Nothing is shown while the activity is finishing; dismissing first means a dialog
        // already on screen is shown afresh.
        if (isFinishing() || dialog == null) {
            return;
        }
        dismissDialog(dialog);
        dialog.show();
    }

    /**
     * Reads data from the calling {@code Intent}.
     */
    private void readIntentData() {
        // An exception while reading the extra is swallowed and verifyMode keeps its "" default; a
        // missing extra sets it to null.
        if (null != getIntent()) {
            try {
                verifyMode = getIntent().getStringExtra("verifyPin");
            } catch (Exception e) {

            }
        }
        // Needs context, so initViews assigns context before calling this method.
        accountId = StorageHelper.getString(context, "accountId");
    }

    /**
     * Configures a click listener for the PIN hint text.
     */
    private void setupPinHint() {
        bindClickListener(pinHintText);
    }

    /**
     * Clear personal information and jump out of the main page
     */
    private void logoutAndExit() {
        // User data is cleared before leaving the home activity, then this screen is finished.
        AppUtils.clearUserInformation();
        AppUtils.exitHomeActivity(this);
        finish();
    }

    /**
     * Configures the label texts according to the multilingual settings.
     */
    private void setMultilingualTitles() {
        // Each key falls back to the bundled string resource when no multilingual text exists for
        // it.
        MultilingualHelper.instance.setStrInMultilingual("tpa_ppu_.verify_title", ResourceUtil
                .getResourcesString(R.string.tpa_verify_title), verifyTitleView);
        MultilingualHelper.instance.setStrInMultilingual("tpa_ppu_.verify_message", ResourceUtil
                .getResourcesString(R.string.tpa_verify_hint), verifyMessageView);
    }

    /**
     * Builds the switch-on request with the token ID and business number
     * and hands it to the pending verify callback.
     */
    private void submitSwitchOn(final String tokenId) {
        LogUtil.logger.i("pin verify success");
        // With no checkOpenResult both publicKey and businessNo are null and the request is still
        // built and sent.
        String publicKey = openEnv.checkOpenResult == null ? null : openEnv.checkOpenResult.publicKey;
        String businessNo = (openEnv.checkOpenResult == null || openEnv.checkOpenResult.extendInfo == null) ? null : openEnv.checkOpenResult.extendInfo.get("businessNo");
        F2fpaySwitchOnRequest switchOnRequest = DefaultOpenComponent.
                buildPasswordSwitchOnRequest(this.getApplicationContext(), "", publicKey);
        // HashMap accepts a null businessNo, so the map always holds both keys.
        Map<String, String> extMap = new HashMap<>();
        extMap.put("tokenId", tokenId);
        extMap.put("businessNo", businessNo);
        LogUtil.logger.i("extMap" + extMap.keySet().toString());
        switchOnRequest.extParams = extMap;
        LogUtil.logger.e("request--->" + switchOnRequest.toString());
        // The activity is not finished here; control passes to the callback held by the open
        // environment.
        openEnv.verifyCallback.onVerifyCallback(switchOnRequest);
    }

    /**
     * Page jump method
     *
     * @param flag The verify mode passed to the page
     */
    public static void startGnVerifyActivity(Context context, String flag) {
        Intent intent = new Intent(context, GnTpaPaymentVerifyActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Same key readIntentData reads; passing "verifyPin" as flag selects the F2F open flow.
        intent.putExtra("verifyPin", flag);
        context.startActivity(intent);
    }

    /**
     * Creates a dialog to display an error during PIN verification.
     *
     * @param tag   true: Wrong Pin!; false: Account Suspended!
     * @param error The error message
     */
    private void showVerifyError(boolean tag, String error) {
        // For example, status "22" calls this with tag true, so wrongDialogContact becomes "" and
        // the plain OK dialog is shown.
        wrongDialogBody = error;
        if (tag) {
            wrongDialogTitle = MultilingualHelper.instance.getCopyWritingString("tpa_ppu_.verify_faile.daolog_title_wrongpin", "Wrong Pin!");
            wrongDialogOk = MultilingualHelper.instance.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btnok", ResourceHelper.getString2(R.string.ok));
            wrongDialogContact = "";
        } else {
            wrongDialogTitle = MultilingualHelper.instance.getCopyWritingString("tpa_ppu_.verify_faile.daolog_title_accountsuspend", "Account Suspended!");
            wrongDialogOk = MultilingualHelper.instance.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btncancle", ResourceHelper.getString2(R.string.cancel));
            wrongDialogContact = MultilingualHelper.instance.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btncontact", "CONTACT");
        }
        // wrongDialogContact is a field that is cleared for a wrong PIN, so only an "AE" result
        // shows the contact dialog.
        if (TextUtils.isEmpty(wrongDialogContact)) {
            showOkDialog(wrongDialogTitle, wrongDialogBody, wrongDialogOk);
        } else {
            showContactDialog(wrongDialogTitle, wrongDialogBody, wrongDialogOk, wrongDialogContact);
        }
    }

    /**
     * Creates a dialog to display the error "Wrong PIN".
     *
     * @param title dialog title
     * @param body  error message
     * @param ok    OK button text
     */
    private void showOkDialog(String title, String body, String ok) {
        // Pressing OK dismisses the dialog and clears the entered digits so the user can try
        // again.
        wrongDialog = new WrongDialog(this, title, body, ok);

        wrongDialog.setonOKclickListener(new WrongDialog.OnOKclickListener() {
            @Override
            public void onOKClick() {

                dismissDialog(wrongDialog);
                pinCodeView.resetPin();

            }
        });
        showDialog4(wrongDialog);
    }

    /**
     * Creates a dialog to display the error "Account suspended".
     *
     * @param title    dialog title
     * @param body     error message
     * @param ok       cancel button text
     * @param contract contact button text
     */
    private void showContactDialog(String title, String body, String ok, String contract) {

        // The first button (cancel text) logs the user out; the contact button clears the PIN and
        // opens the call dialog.
        wrongDialog = new WrongDialog(this, title, body, ok, contract);
        wrongDialog.setonOKclickListener(new WrongDialog.OnOKclickListener() {
            @Override
            public void onOKClick() {

                logoutAndExit();

            }
        });
        wrongDialog.setonContactListener(new WrongDialog.OnContactListener() {
            @Override
            public void onContact() {

                dismissDialog(wrongDialog);
                pinCodeView.resetPin();
                showCallDialog();

            }
        });
        showDialog4(wrongDialog);
    }


    /**
     * Validates a permission and requests it when it is neither granted nor
     * in need of a rationale.
     *
     * @param permission A permission.
     * @return {@code true} only if the permission is granted.
     */
    public boolean checkPermission(String permission) {
        // The permission is requested only when it is neither granted nor in need of a rationale;
        // a missing permission always returns false.
        if (!Permission.hasPermission(this, permission)
                && !(ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission))) {
            // When a rationale should be shown, no request is made and the method still returns
            // false.
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    PERMISSION_REQUEST_CODE);
            return false;
        }
        return Permission.hasPermission(this, permission);
    }

    @Override
    protected void initViews() {
        // Light status bar flags exist from API 23; on older versions the window keeps its default
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decoreView = getWindow().getDecorView();
            decoreView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Set first because readIntentData, the PIN callback and CallClickDialog all use it.
        context = this;
        titleBackLayout = findViewById(R.id.titleBack);
        titleContentView = findViewById(R.id.titleContent);
        titleBackLayout.setOnClickListener(this);
        callClickDialog = new CallClickDialog(context);
        pinHintText = (FontTextView) $(R.id.tv_tpa_pin);
        pinCodeView = (PinCodeView) $(R.id.passWordLayout);
        pinCodeView.setSecurePinCode(true);
        pinVerifyPresenter = new i1(this);
        verifyTitleView = (FontTextView) $(R.id.tpa_verify_title);
        verifyMessageView = $(R.id.tpa_verify_message);
        // readIntentData runs before initData so verifyMode and accountId are set before any PIN
        // can be entered.
        setMultilingualTitles();
        readIntentData();
        initData();
        setupPinHint();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tpa_payment_verify;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titleBack: {
                // The back arrow closes GnTpaPaymentActivity through the app manager as well as
                // this screen.
                AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);

                finish();

                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing dialogs still showing when the activity is destroyed keeps their windows from
        // outliving it.
        dismissDialog(callClickDialog);
        dismissDialog(wrongDialog);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware back behaves like the title back arrow, closing GnTpaPaymentActivity and this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back

            AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);

            finish();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the request was cancelled, so dialing needs both the
            // length check and a granted first result.
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                dialServicePhone();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onVerifyPinError(String msg) {
        // Every error goes to the failure screen with the default failure message mapped through
        // TpaFailureMapper, and this screen closes.
        hideLoading();
        PaymentResultUtil.refreshLanguage();
        GNFailureActivity.paymentFailure(this, TpaFailureMapper.tpaFailureHandler(PaymentResultUtil.defaultFailureMessage));
        finish();
    }

    @Override
    public void onVerifyPinSuccess(String result) throws JSONException {
        hideLoading();
        // A result that arrives after the activity began finishing only hides the loading.
        if (isFinishing()) {
            return;
        }

        // A body that is not JSON throws JSONException to the caller; optString gives "" for
        // missing keys, so an absent statusCode matches no branch.
        JSONObject jsonObject = new JSONObject(result);
        String statusCode = jsonObject.optString("statusCode");
        String tokenId = jsonObject.optString("tokenId");
        String msg = jsonObject.optString("message");
        LogUtil.logger.e(statusCode);
        LogUtil.logger.e(verifyMode);
        // "00" means success: "verifyPin" mode hands the token to the open environment, any other
        // mode posts a success event and closes.
        if (TextUtils.equals(statusCode, "00")) {
            if (TextUtils.equals(verifyMode, "verifyPin")) {
                submitSwitchOn(tokenId);
                LogUtil.logger.i("pin verify success");
            } else {
                LogUtil.logger.i("pinCode verify success");
                EventBus.getDefault().post(new TpaVerifyEvent(true, tokenId, true));
                finish();
            }
        } else if (TextUtils.equals(statusCode, "22")) {
            if (TextUtils.equals(verifyMode, "verifyPin")) {
                // A wrong PIN in "verifyPin" mode reports a risk event; other modes post a failed
                // TpaVerifyEvent, and the screen stays open for a retry either way.
                new F2FSendComponent().pinRiskEvent(false, "", "");
            } else {
                EventBus.getDefault().post(new TpaVerifyEvent(false, tokenId, true));
            }
            showVerifyError(true, msg);
            //set pincode error
            pinCodeView.setShowError(true);
        } else if (TextUtils.equals(statusCode, "AE")) {
            // "AE" shows the suspended dialog; any status other than "00", "22" or "AE" changes
            // nothing beyond hiding the loading.
            showVerifyError(false, msg);
            pinCodeView.setShowError(true);
        }

    }

}
