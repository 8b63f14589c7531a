/*
 * Shows the failure dialog for a GN TPA payment. start or startWithError pass a failure code, and
 * optionally a server title and message, as intent extras. setupContent then reads them and picks
 * the texts and button labels by matching the code against fixed groups: risk, daily, monthly or
 * annual limit, insufficient balance, or a system-error fallback. Only the balance group gets a
 * second Reload button and turns on page tracking. Closing by button or back key also finishes
 * GnTpaPaymentActivity through AppManager.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.iap.android.f2fpay.util.DeviceUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.tpa.monitors.GNTpaEvenTackMonitor;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;
import my.com.dorrevia.ewallet.utils.ResourceManage;

public class GnTpaPaymentDefaultedActivity extends GnPayFailActivity {

  /**
   * The static strings are read once, when the class is initialized. The limit texts below are
   * instance fields because readIntentExtras may overwrite them on each launch.
   */
  private static final String balanceErrorTitle =
      ReadResourceStringUtil.getString(R.string.tpa_balance_insufficient_title);
  private static final String riskErrorTitle =
      ReadResourceStringUtil.getString(R.string.tpa_risk_error_title);
  private static final String riskErrorMessage =
      ReadResourceStringUtil.getString(R.string.service_riskrj_content);
  private static final String systemErrorTitle =
      ReadResourceStringUtil.getString(R.string.tpa_system_error_title);
  private static final String systemErrorMessage =
      ReadResourceStringUtil.getString(R.string.tpa_system_error_msg);
  private String dailyLimitTitle =
      ReadResourceStringUtil.getString(R.string.tpa_daily_limit_title);
  private String dailyLimitMessage =
      ReadResourceStringUtil.getString(R.string.tpa_daily_limit_msg);
  private String monthlyLimitTitle =
      ReadResourceStringUtil.getString(R.string.tpa_monthly_limit_title);
  private String monthlyLimitMessage =
      ReadResourceStringUtil.getString(R.string.tpa_monthly_limit_msg);
  private String annualLimitTitle =
      ReadResourceStringUtil.getString(R.string.tpa_annual_limit_title);
  private String annualLimitMessage =
      ReadResourceStringUtil.getString(R.string.tpa_annual_limit_msg);
  private String titleText;
  private String messageText;
  private String rightButtonText;
  private String leftButtonText;
  private String failureCode = "";
  /**
   * Stays false until readIntentExtras runs, so the EventTracking calls it guards are skipped
   * before then.
   */
  private boolean trackingEnabled = false;
  private String errorTitle = "";
  private String errorMessage = "";

  private static final String cancelLabel = "CANCEL";
  private static final String closeLabel = "Close";
  private static final String reloadLabel = "Reload eWallet";

  private static final int permissionRequestCode = 10010;
  private static final String insufficientBalanceMessage =
      "Sorry, you have insufficient balance to complete your transaction. Please reload and try again";
  private static final String errorTitleExtraKey = "errorTitle";
  private static final String errorMessageExtraKey = "errorMessage";

  public static void start(Context context, String failureCode) {
    LogUtils.info("支付失败，对应的传入对应的数据" + failureCode);
    Intent intent = new Intent(context, GnTpaPaymentDefaultedActivity.class);
    // Starting an activity from a non-Activity context, such as the application, needs
    // FLAG_ACTIVITY_NEW_TASK because there is no existing task to join.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("PaymeatFailureIntent", failureCode);
    context.startActivity(intent);
  }

  /**
   * Works like start but also passes title and message extras. readIntentExtras uses them only
   * when both are non-empty and the code falls in a limit group.
   */
  public static void startWithError(Context context, String failureCode, String errorTitle,
      String errorMessage) {
    LogUtils.info("支付失败，对应的传入对应的数据" + failureCode);
    Intent intent = new Intent(context, GnTpaPaymentDefaultedActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("PaymeatFailureIntent", failureCode);
    intent.putExtra(errorTitleExtraKey, errorTitle);
    intent.putExtra(errorMessageExtraKey, errorMessage);
    context.startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The monitor page event runs on every resume, while the EventTracking exposures and page
    // start run only for balance failures.
    GNTpaEvenTackMonitor.PaymentResultPage.startFailedPage(this);
    if (trackingEnabled) {
      EventTracking.trackExposure(this, "a896.b7987.c19187", "exposure", null);    //页面曝光
      EventTracking.trackExposure(this, "a896.b7987.c19187.d34804", "exposure", null);
      EventTracking.trackExposure(this, "a896.b7987.c19187.d34803", "exposure", null);
      EventTracking.startPage(this, "a896.b7987");
    }
  }

  /**
   * 从intent中获取内容
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    if (null != intent) {
      try {
        failureCode = intent.getStringExtra("PaymeatFailureIntent");
        errorTitle = intent.getStringExtra(errorTitleExtraKey);
        errorMessage = intent.getStringExtra(errorMessageExtraKey);
        // Server text replaces the defaults only when both title and message are non-empty.
        // Example: code "EXCEED_MONTHLY_USAGE_AMOUNT" with both extras set replaces the monthly
        // pair, but with only a title the resource texts stay. Risk, balance and system codes
        // ignore these extras.
        if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMessage)) {
          // These code groups match the limit branches in showFailureContent. An override
          // therefore lands in the same title/message pair that branch displays.
          if (TextUtils.equals("EXCEED_DAILY_USAGE_AMOUNT", failureCode)
              || TextUtils.equals("EXCEED_DAILY_LIMIT", failureCode)
              || TextUtils.equals(
              "AE13101858018906", failureCode)) {
            dailyLimitTitle = errorTitle;
            dailyLimitMessage = errorMessage;
          } else if (TextUtils.equals("EXCEED_MONTHLY_USAGE_AMOUNT", failureCode)
              || TextUtils.equals(
              "AE13101858018907", failureCode)) {
            monthlyLimitTitle = errorTitle;
            monthlyLimitMessage = errorMessage;
          } else if (TextUtils.equals("EXCEED_ANNUM_USAGE_AMOUNT", failureCode)
              || TextUtils
              .equals("AE13101858018908", failureCode)) {
            annualLimitTitle = errorTitle;
            annualLimitMessage = errorMessage;
          }
        }
        // Set after failureCode is read, so the lifecycle callbacks and the close click all see
        // the value for this launch.
        trackingEnabled = isBalanceInsufficient();
      } catch (Exception e) {
      }
    }
  }

  /**
   * 失败内容的展示
   */
  private void showFailureContent() {
    // Each branch sets all four display fields through setDialogContent, and a null left label
    // hides the left button below. The risk branch also hides the terms button; the other branches
    // leave it as the layout has it.
    if (TextUtils.equals("RISK_REJECT", failureCode) ||
        TextUtils.equals("AE15112168003027", failureCode) ||
        TextUtils.equals("SECURITY_RISK_REJECT", failureCode)) {
      setDialogContent(riskErrorTitle, riskErrorMessage, closeLabel, null);
      tncButton.setVisibility(View.GONE);
    } else if (TextUtils.equals("EXCEED_DAILY_USAGE_AMOUNT", failureCode) ||
        TextUtils.equals("EXCEED_DAILY_LIMIT", failureCode) ||
        TextUtils.equals("AE13101858018906", failureCode)) { //超过当日交易额度
      setDialogContent(dailyLimitTitle, dailyLimitMessage, closeLabel, null);
    } else if (TextUtils.equals("EXCEED_MONTHLY_USAGE_AMOUNT", failureCode) ||
        TextUtils.equals("AE13101858018907", failureCode)) { //超过当月交易额度
      setDialogContent(monthlyLimitTitle, monthlyLimitMessage, closeLabel, null);
    } else if (TextUtils.equals("EXCEED_ANNUM_USAGE_AMOUNT", failureCode) ||
        TextUtils.equals("AE13101858018908", failureCode)) { //超过年度交易额度
      setDialogContent(annualLimitTitle, annualLimitMessage, closeLabel, null);
    } else if (TextUtils.equals("BALANCE_INSUFFICIENT", failureCode) ||
        TextUtils.equals("BALANCE_NOT_ENOUGH", failureCode) ||
        TextUtils.equals("AE13101858018905", failureCode)) {
      // Only this branch supplies a left label, so the Reload eWallet button appears only for
      // balance failures. Its message is a fixed English string, not a resource.
      setDialogContent(balanceErrorTitle, insufficientBalanceMessage, closeLabel,
          reloadLabel);
    } else {
      // Any other code, including null or empty, falls back to the system-error texts.
      setDialogContent(systemErrorTitle, systemErrorMessage, closeLabel, null);
    }
    messageView.setText(messageText);
    titleView.setText(titleText);

    rightButton.setText(rightButtonText);
    // A non-empty left label shows both buttons; otherwise only the right (Close) button stays
    // visible.
    if (!TextUtils.isEmpty(leftButtonText)) {
      rightButton.setText(rightButtonText);
      leftButton.setText(leftButtonText);
      rightButton.setVisibility(View.VISIBLE);
      leftButton.setVisibility(View.VISIBLE);
    } else {
      rightButton.setText(rightButtonText);
      rightButton.setVisibility(View.VISIBLE);
      leftButton.setVisibility(View.GONE);
    }
  }

  /**
   * Only stores the texts; showFailureContent applies them to the views afterwards.
   */
  private void setDialogContent(String title, String message, String right, String left) {
    this.titleText = title;
    this.messageText = message;
    this.rightButtonText = right;
    this.leftButtonText = left;
  }

  @Override
  protected void setupContent() {
    // The extras must be read first, because the chosen texts depend on failureCode and on any
    // overrides.
    readIntentExtras();
    showFailureContent();
  }

  @Override
  protected void onRightButtonClick() {
    // The close click is tracked only for balance failures. Closing then finishes the payment
    // screen as well as this one.
    if (trackingEnabled) {
      //交易失败弹窗页-close点击
      EventTracking.trackClick(GnTpaPaymentDefaultedActivity.this,
          "a896.b7987.c19187.d34803", "clicked", null);
    }
    AppManager.getInstance().finishActivity(GnTpaPaymentActivity.class);
    finish();
  }

  @Override
  protected void onLeftButtonClick() {
    // Reload opens the reload screen and leaves this dialog open underneath. Any other left label
    // closes both screens, like the right button.
    if (TextUtils.equals(leftButtonText, reloadLabel)) {
      startActivity(new Intent(this, NewReloadWalletActivity.class));
    } else {
      AppManager.getInstance().finishActivity(GnTpaPaymentActivity.class);
      finish();
    }
  }

  @Override
  protected void onMessageClick() {

  }

  @Override
  protected void onTncClick() {
    TcTermsActivity.launch(this);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Back finishes both screens and returns false directly instead of passing the key to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      AppManager.getInstance().finishActivity(GnTpaPaymentActivity.class);
      finish();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pause and destroy always report to the monitor. The EventTracking page end and destroy
    // follow trackingEnabled, matching the page start in onResume.
    GNTpaEvenTackMonitor.PaymentResultPage.destroyFailedResultPage(this);
    if (trackingEnabled) {
      EventTracking.endPage(this, "a896.b7987", "pageEnd", null);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    GNTpaEvenTackMonitor.PaymentResultPage.destroyFailedPage(this);
    if (trackingEnabled) {
      EventTracking.destroyPage(this);
    }
  }

  /**
   * Colors and bolds characters 38 to 45 of refNo (end index 46 is exclusive), so refNo must be at
   * least 46 characters long or setSpan throws IndexOutOfBoundsException. The flags differ: text
   * inserted at the span's end takes the color, while text inserted at its start takes the bold.
   */
  public SpannableStringBuilder highlightReference(String refNo) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(refNo);
    ssb.setSpan(
        new ForegroundColorSpan(ResourceManage.getColor(this, R.color.color_2D8BDF)),
        38,
        46,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    ssb.setSpan(
        new StyleSpan(Typeface.BOLD),
        38,
        46,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return ssb;
  }

  public boolean checkPermission(final String requestPermission) {
    boolean granted = DeviceUtils.hasPermission(this, requestPermission);
    // Asks only when the permission is missing and no rationale is due; returns true only when
    // the permission is already held.
    if (!granted &&
        !ActivityCompat.shouldShowRequestPermissionRationale(this, requestPermission)) {
      ActivityCompat.requestPermissions(this, new String[]{requestPermission},
          permissionRequestCode);
      granted = false;
    }
    return granted;
  }

  /**
   * True for the three balance codes, the same group that gets the Reload button; this result also
   * sets trackingEnabled.
   */
  public boolean isBalanceInsufficient() {
    return TextUtils.equals("BALANCE_INSUFFICIENT", failureCode) || TextUtils
        .equals("BALANCE_NOT_ENOUGH", failureCode)
        || TextUtils.equals("AE13101858018905", failureCode);
  }
}
