/*
 * Takes a PIN from the PinCodeView and sends it, with the account id and a token id, to
 * VerifyPinPresenter. It then acts on the JSON status code that comes back through VerifyPinMvp.
 * The purpose extra read in getData decides both the token id sent and the result branch. The F2F
 * open path pulls a session from F2FOpenEnvUtils when input finishes, while other purposes report
 * through EventBus. Failures show a wrong-PIN or suspended dialog, and every non-success code is
 * sent to the local RMS tracker.
 */
package my.com.dorrevia.payment.tpa.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager;
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker;
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils;
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType;
import my.com.dorrevia.payment.gn.CommonResultsDataProcessing;
import my.com.dorrevia.payment.gn.VerifyPinMvp;
import my.com.dorrevia.payment.gn.VerifyPinPresenter;
import my.com.dorrevia.payment.gn.view.CallClickDialog;
import my.com.dorrevia.payment.gn.view.WrongDialog;
import my.com.dorrevia.payment.tpa.payFail.TpaPPuFailureActivity;
import my.com.dorrevia.payment.tpa.utils.PaymentRouterKt;
import my.com.dorrevia.payment.tpa.utils.TpaResultHandlerKt;
import my.com.dorrevia.user.ILoginNavigator;

import my.com.dorrevia.payment.gn.PinVerifyResult;
import my.com.dorrevia.ewallet.event.PinVerifyEvent;
import my.com.dorrevia.payment.gn.PinVerifyResultNotifier;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
/**
 * Screen where the user enters a PIN, which the presenter then verifies. A purpose of "verifyPin"
 * runs the F2F open flow. That flow reads the F2FOpenEnvUtils session and hands a switch-on
 * request to its callback. Any other purpose posts a PinVerifyEvent (the cashier pays with its token) and closes the screen.
 */
public class TpaPaymentVerifyActivity extends BaseActivity
    implements VerifyPinMvp, View.OnClickListener {

  /**
   * Purpose strings handed to the VerifyPinPresenter constructor in initViews.
   */
  public static final String VERIFY_PURPOSE_CHECK_OPEN = "VERIFY_PURPOSE_CHECK_OPEN";
  public static final String VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK =
      "VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK";
  private PinCodeView pinCodeView;
  private Context context;
  private CallClickDialog callDialog;
  private WrongDialog wrongDialog;
  /**
   * Texts of the last failure dialog; showWrongPinOrSuspendedDialog rewrites all four before
   * building each dialog.
   */
  String wrongDialogTitle = "";
  String wrongDialogBody = "";
  String wrongDialogOk = "";
  String wrongDialogContact = "";
  private VerifyPinPresenter<VerifyPinMvp> presenter;

  private String accountId;

  /**
   * Taken from F2FOpenEnvUtils when a "verifyPin" PIN is entered; onPinCheckSuccess reads it, so
   * it must have been set by that input callback first.
   */
  private F2FOpenEnvUtils.F2fSession f2fVerifyParams;

  private String pin;
  /**
   * Stays empty until getData runs and becomes null if the extra is absent; only the exact value
   * "verifyPin" selects the F2F open path.
   */
  private String purpose = "";
  /**
   * Looked up once per instance, and both upload methods check it for null before use.
   */
  private BscanCLocalRmsTracker rmsTracker = (BscanCLocalRmsTracker) BaseRmsTrackerManager.INSTANCE.provide(TrackerType.B_SCAN_C_LOCAL);

  /**
   * Both overloads are left empty; this screen shows its loader through the no-argument
   * showLoading and hides it through hideLoading inherited from BaseActivity.
   */
  @Override
  public void showLoading(String loadingText) {}

  @Override
  public void showLoading(boolean needBg) {}

  @Override
  public void onError(String message) {
    // Null or empty messages are dropped without a toast.
    if (!TextUtils.isEmpty(message)) {
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onSuccess(PinVerifyResult result) {}

  /**
   * Cancel leads to login and closes this screen, dial passes the support number to
   * navigateToCallIntent, and then the dialog is shown.
   */
  private void initCallDialog() {
    callDialog.setonCancelListener(this::cancelAndLogin);
    callDialog.setonDialListener(this::callPhone);
    showDialog(callDialog);
  }

  private void dismissDialog(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  private void showDialog(Dialog dialog) {
    // Nothing is shown once the activity is finishing, and a dialog that is already visible is
    // dismissed before being shown again.
    if (isFinishing() || dialog == null) return;
    dismissDialog(dialog);
    dialog.show();
  }

  private void cancelAndLogin(){
    dismissDialog(callDialog);
    navigateToLogin();
  }

  /**
   * OK action of the one-button wrong-PIN dialog: clears the entered digits so the user can try
   * again.
   */
  private void dismissWrongDialogAndResetPin() {
    dismissDialog(wrongDialog);
    pinCodeView.resetPin();
  }

  /**
   * Contact action of the suspended dialog: clears the PIN, then opens the call dialog.
   */
  private void contactSupportAndReset(){
    dismissDialog(wrongDialog);
    pinCodeView.resetPin();
    initCallDialog();
  }

  /**
   * Reached from the suspended dialog's OK and the call dialog's cancel; login opens through the
   * ILoginNavigator that Hummingbird provides.
   */
  private void navigateToLogin() {
    Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(this, true);
    finish(); // Finally close the current activity
  }

  /**
   * Depends only on the layout, so it can run before getData has read the purpose.
   */
  private void updateVerifyTexts() {
    TNGLanguageStoreManager.Companion.setStrInMultilingual(
        "tpa_ppu_.verify_title",
        ResourceHelper.getString2(R.string.tpa_verify_title),findViewById(R.id.tpa_verify_title));
    TNGLanguageStoreManager.Companion.setStrInMultilingual(
        "tpa_ppu_.verify_message",
            ResourceHelper.getString2(R.string.tpa_verify_hint),findViewById(R.id.tpa_verify_message));
  }

  // check success
  private void onPinCheckSuccess(String tokenId) {
    // Reached only for a "verifyPin" purpose after status 00. tokenId comes from the presenter's
    // JSON, while businessNo comes from the session.
    LogUtils.Companion.i("pin check success");
    // A session without checkOpenResult gives a null public key to the switch-on request.
    String supportPublicKey =
        f2fVerifyParams.checkOpenResult == null ? null : f2fVerifyParams.checkOpenResult.publicKey;
    String businessNo = f2fVerifyParams.getBusinessNo();
    F2fpaySwitchOnRequest request =
        DefaultOpenComponent.buildPasswordSwitchOnRequest(
            getApplicationContext(), "", supportPublicKey);
    Map<String, String> map = new HashMap<>();
    map.put("tokenId", tokenId);
    map.put("businessNo", businessNo);
    // Only the key names are logged, not the token values.
    LogUtils.Companion.i("extMap" + map.keySet());
    request.extParams = map;

    // The request goes to the session's callback, and this method does not finish the screen.
    f2fVerifyParams.getCallback().onVerifyCallback(request);
  }


  /**
   * true selects the Wrong Pin title with a single OK button; false selects the Account Suspended
   * title, a cancel label and a CONTACT label. The response message becomes the body in both
   * cases.
   */
  private void showWrongPinOrSuspendedDialog(boolean isWrongPin, String message) {
    // Hides the loader shown when PIN input finished, before any dialog appears.
    hideLoading();
    wrongDialogBody = message;
    if (isWrongPin) {
      wrongDialogContact = "";
      wrongDialogTitle = TNGLanguageStoreManager.Companion.getCopyWritingString(
              "tpa_ppu_.verify_faile.daolog_title_wrongpin", "Wrong Pin!");
      wrongDialogOk = TNGLanguageStoreManager.Companion
              .getCopyWritingString("tpa_ppu_.verify_faile.daolog_btnok",ResourceHelper.getString2(R.string.ok));

    } else {
      wrongDialogTitle = TNGLanguageStoreManager.Companion.getCopyWritingString(
              "tpa_ppu_.verify_faile.daolog_title_accountsuspend", "Account Suspended!");
      wrongDialogOk = TNGLanguageStoreManager.Companion
              .getCopyWritingString("tpa_ppu_.verify_faile.daolog_btncancle",ResourceHelper.getString2(R.string.cancel));
      wrongDialogContact = TNGLanguageStoreManager.Companion.getCopyWritingString(
              "tpa_ppu_.verify_faile.daolog_btncontact", "CONTACT");
    }
    // wrongDialogContact is set in the suspended branch and cleared for a wrong PIN, so only a
    // suspended dialog gets the contact button.
    if (TextUtils.isEmpty(wrongDialogContact)) {
      // if no contactSupport String , only show one button ,no need contactSupport
      showWrongDialog(wrongDialogTitle, wrongDialogBody, wrongDialogOk);
    } else {
      // if contactSupport String  , show two buttons
      showWrongDialogWithContact(
          wrongDialogTitle, wrongDialogBody, wrongDialogOk, wrongDialogContact);
    }
  }

  private void showWrongDialog(String title, String body, String ok) {
    // A new WrongDialog replaces the field each time, so onDestroy dismisses only the most recent
    // one.
    wrongDialog = new WrongDialog(this, title, body, ok);
    wrongDialog.setonOKClickListener(this::dismissWrongDialogAndResetPin);
    showDialog(wrongDialog);
  }

  private void showWrongDialogWithContact(String title, String body, String ok, String contact) {
    // OK leads to login and finishes the screen; CONTACT resets the PIN and opens the call dialog.
    wrongDialog = new WrongDialog(this, title, body, ok, contact);
    wrongDialog.setonOKClickListener(this::navigateToLogin);
    wrongDialog.setonContactListener(this::contactSupportAndReset);
    showDialog(wrongDialog);
  }

  /**
   * The purpose goes under the extra key "verifyPin", the same key getData reads. For example,
   * startVerifyActivity(ctx, "verifyPin") selects the F2F open path.
   */
  public static void startVerifyActivity(Context context, String purpose) {
    Intent intent = new Intent(context, TpaPaymentVerifyActivity.class);
    if (!(context instanceof Activity)) {
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
      // not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("verifyPin", purpose);
    context.startActivity(intent);
  }

  private void callPhone() {
    AndroidUtilsKt.navigateToCallIntent(
        this, getString(my.com.dorrevia.common.R.string.new_service_dialog_phone));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Runs from initViews after the presenter has been constructed; accountId comes from
   * ILoginStorage.
   */
  private void getData() {
    if (getIntent() != null) {
      try {
        purpose = getIntent().getStringExtra("verifyPin");

      } catch (Exception e) {
      }
    }
    ILoginStorage storage = Hummingbird.INSTANCE.provide(ILoginStorage.class);
    accountId = storage.getAccountId();
  }

  private void initData() {
    // Verification starts only when PinCodeView reports a finished entry.
    pinCodeView.setCallback(
        new PinCodeView.Callback() {
          @Override
          public void onPinCodeInputFinished(@NonNull String result) {
            TpaPaymentVerifyActivity.this.pin = result;
            // For any other purpose, the purpose string itself is sent as the token id; purpose
            // "X" calls verifyPin(accountId, pin, "X"), and a null purpose sends null.
            String tokenId = purpose;

            if (TextUtils.equals(purpose, "verifyPin")) {
              f2fVerifyParams = F2FOpenEnvUtils.getSession();

              if (f2fVerifyParams == null) {
                // Without a session there is nothing to answer, so the screen closes and no
                // verification is sent.
                finish();

                return;
              }
              tokenId = f2fVerifyParams.getBusinessNo();
            }
            // The loader shown here is hidden again in showWrongPinOrSuspendedDialog or
            // onVerifyPinError.
            TpaPaymentVerifyActivity.this.showLoading();
            presenter.verifyPin(accountId, pin, tokenId);
          }

          @Override
          public void onPinCodeResponse(@NonNull String resCode) {
            LogUtils.Companion.i("onPinCodeResponse");
          }
        });
  }

  /**
   * The views must be looked up before getData and initData, because initData attaches the input
   * callback to pinCodeView.
   */
  private void initViews() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //设置状态栏黑色字体
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    context = this;
    View titleView = findViewById(R.id.title_menu_view);
    LinearLayout titleBack = (LinearLayout) this.findViewById(R.id.titleBack);
    FontTextView titleContent = (FontTextView) this.findViewById(R.id.titleContent);
    titleContent.setText("");
    titleBack.setOnClickListener(this);

    // Built once here and reused each time the suspended dialog's contact action fires.
    callDialog = new CallClickDialog(context);

    pinCodeView = (PinCodeView) findViewById(R.id.passWordLayout);
    pinCodeView.setSecurePinCode(true);
    presenter =
        new VerifyPinPresenter<VerifyPinMvp>(
            this,
            CashierPaymentType.TPA,
            TextUtils.equals(purpose, "verifyPin")
                ? VERIFY_PURPOSE_CHECK_OPEN
                : VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK);

    updateVerifyTexts();
    getData();
    initData();

    updateTopMarginDisplayCutout(titleView, false);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews looks up its views.
    setContentView(R.layout.activity_tpa_payment_verify);

    initViews();
  }

  @Override
  public void onVerifyPinSuccess(String result) throws JSONException {
    // A result that arrives after finish has started is ignored.
    if (isFinishing()) {
      return;
    }
    // Throws JSONException if the result is not valid JSON. Missing keys come back from optString
    // as "", so a response without statusCode takes no dialog branch and is only tracked. Example:
    // {"statusCode":"22","message":"m"} with purpose "verifyPin" notifies failure, shows the
    // one-button Wrong Pin dialog with body m, marks the PIN view in error, and uploads 22 to the
    // open-flow tracker.
    JSONObject object = new JSONObject(result);
    String code = object.optString("statusCode");
    String tokenId = object.optString("tokenId");
    String message = object.optString("message");
    if (TextUtils.equals(code, "00")) {
      if (TextUtils.equals(purpose, "verifyPin")) {
        onPinCheckSuccess(tokenId);
      } else {
        // On the cashier path, success is posted with the token id and the screen closes; the F2F
        // path leaves the screen open for its callback.
        EventBus.getDefault().post(new PinVerifyEvent(true, tokenId));
        finish();
      }
    } else if (TextUtils.equals(code, "22")) {
      if (TextUtils.equals(purpose, "verifyPin")) {
        // The F2F path reports failure through PinVerifyResultNotifier with empty strings, while
        // the cashier path posts a failed PinVerifyEvent.
        PinVerifyResultNotifier notifier = new PinVerifyResultNotifier();
        notifier.notifyResult(false, "", "");
      } else {
        EventBus.getDefault().post(new PinVerifyEvent(false, tokenId));
      }
      showWrongPinOrSuspendedDialog(true, message);
      pinCodeView.setShowError(true);
    } else if (TextUtils.equals(code, "AE")) {
      // AE shows the suspended dialog, whose OK leads to login.
      showWrongPinOrSuspendedDialog(false, message);
      pinCodeView.setShowError(true);
    }
    // Every non-00 code is tracked, including unknown codes that show no dialog, and the tracker
    // method is chosen by purpose.
    if (!TextUtils.equals(code, "00")) {
      if (TextUtils.equals(purpose, "verifyPin")) {
        uploadFailedRmsTrackerForOpenBscanCLocal(code, message);
      } else {
        uploadFailedRmsTrackerForPayment(code, message);
      }
    }
  }

  /**
   * Ends the flow: opens TpaPPuFailureActivity with the system error text passed through
   * tpaFailureHandler, then finishes this screen.
   */
  @Override
  public void onVerifyPinError(String errorMessage) {
    hideLoading();

    CommonResultsDataProcessing resultsDataProcessing =
        CommonResultsDataProcessing.INSTANCE;
    // The language refresh is done before getSystemError is read.
    resultsDataProcessing.refreshLanguage();
    TpaPPuFailureActivity.Companion.paymentFailure(
        this,
        TpaResultHandlerKt.tpaFailureHandler(
            resultsDataProcessing.getSystemError()));

    finish();
  }

  @Override
  public void onClick(View v) {
    // Title back asks ActivityStackManager to finish TpaPaymentActivity, closes the consolidated
    // pay flow, and then finishes this screen.
    if (v.getId() == R.id.titleBack) {
      ActivityStackManager.getInstance().finishActivity(TpaPaymentActivity.class);
      PaymentRouterKt.closeConsolidatePay();
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back does the same as the title back button; returning false without calling super bypasses
    // the superclass's back-key handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ActivityStackManager.getInstance().finishActivity(TpaPaymentActivity.class);
      PaymentRouterKt.closeConsolidatePay();
      finish();
      return false;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both dialogs are dismissed so no dialog window stays attached after the activity is
    // destroyed.
    dismissDialog(callDialog);
    dismissDialog(wrongDialog);
  }

  /**
   * Both uploads send the same event name and fixed trailing arguments; only the tracker method
   * differs between them.
   */
  public void uploadFailedRmsTrackerForOpenBscanCLocal(String statusCode, String message){
    if(rmsTracker != null) {
      rmsTracker.uploadFailedRmsTrackerForOpenBscanCLocal(
        "com.abl.wallet.payment.token.request", statusCode, message, true, "-");
    }
  }

  /**
   * Used for every purpose other than "verifyPin".
   */
  public void uploadFailedRmsTrackerForPayment(String statusCode, String message){
    if(rmsTracker != null) {
      rmsTracker.uploadFailedRmsTrackerForPayment(
        "com.abl.wallet.payment.token.request", statusCode, message, true, "-");
    }
  }
}
