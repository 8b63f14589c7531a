/*
 * Runs the transit screen. On start it sends a pre-check request built from the stored account,
 * session and login ids. The pre-check success callback passes the JSON to handlePreCheckResult,
 * which uses statusCode to show one of four panels (QR code, insufficient balance, pending debt or
 * suspended) or to open a PIN dialog; that dialog sends a registration request, and a successful
 * registration sends the pre-check again. While the activity is resumed, the transit code manager
 * reports each code refresh to transitCodeListener. The listener never touches views: it posts
 * messages to messageHandler, which draws the QR bitmap, shows a toast or restarts the pre-check.
 */
package my.com.dorrevia.ewallet.ui.newtransit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.g1;
import com.iap.ac.android.gradient.n2.h1;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.CommonConstants;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.pincode.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.TransitPreCheckMvp;
import my.com.dorrevia.ewallet.mvp.TransitRegistMvp;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.QrCodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the registration and the pre-check callbacks, and the two are chained:
 * onTransitRegistSuccess sends the pre-check again, so registration always ends back in
 * handlePreCheckResult.
 */
public class NewTransitActivity extends BaseActivity implements TransitRegistMvp, TransitPreCheckMvp {
  private CommonTitleView titleView;
  private CommonTitleView qrCodeTitleView;
  private LinearLayout qrCodeLayout;
  private ImageView qrCodeImageView;
  private FontTextView maxFareText;
  private ImageView rightButton;
  /**
   * Used only from the PIN dialog callback in the SN branch of handlePreCheckResult.
   */
  private h1 registPresenter;
  /**
   * Used for every pre-check: at startup in initViews, on MSG_RETRY_PRE_CHECK and in
   * onTransitRegistSuccess.
   */
  private g1 preCheckPresenter;
  /**
   * These three ids are read once in initViews from StorageHelper. Every later request, including
   * the retry after a session-expired error, reuses them unchanged.
   */
  private String sessionId;
  private String loginId;
  private String accountId;
  /**
   * Created in initViews, started in onResume, stopped in onStop, then reset and set to null in
   * onDestroy; the null checks in onResume and onStop rely on that last step.
   */
  private TransitCodeManager transitCodeManager;
  /**
   * The what values for messageHandler. onDestroy removes all three, so no queued message runs
   * after the activity is gone.
   */
  private static final int MSG_QR_CODE = 0;
  private static final int MSG_TOAST = 1;
  private static final int MSG_RETRY_PRE_CHECK = 2;
  /**
   * When transitCodeListener gets this error code, it starts a fresh pre-check instead of showing
   * a toast.
   */
  private static final String SESSION_EXPIRED_ERROR_CODE = "8003";
  /**
   * Set from the last pre-check response and read by onPause to choose its page-end tracking call.
   * It stays null until the first response arrives, and a failed pre-check leaves the previous
   * value in place.
   */
  private String statusCode;

  private ScrollView pendingScrollView;
  private FontTextView pendingAmountText;
  private FontTextView pendingMinimumText;
  private FontTextView pendingCurrentText;
  private LinearLayout pendingTransactionLayout;
  private FontTextView pendingReloadButton;
  private FontTextView pendingRecommendText;

  private LinearLayout insufficientLayout;
  private FontTextView minimumBalanceText;
  private FontTextView currentBalanceText;
  private FontTextView recommendedBalanceText;
  private FontTextView reloadButton;

  private RelativeLayout suspendLayout;

  /**
   * Built in a field initializer with the no-argument Handler constructor, so it binds to the
   * Looper of the thread that constructs the activity. transitCodeListener posts here so that
   * every view change runs on that thread.
   */
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_QR_CODE:
          // msg.obj carries the QR string for MSG_QR_CODE and the text for MSG_TOAST;
          // transitCodeListener sets both.
          String qrCode = msg.obj.toString();
          Bitmap bitmap = QrCodeUtil.createQrCodeImageBitmap(qrCode);
          // A null bitmap leaves the previous QR image on screen and shows a generic toast.
          if (bitmap != null) {
            qrCodeImageView.setImageBitmap(bitmap);
          } else {
            showToast("error");
          }
          break;
        case MSG_TOAST:
          String errorMessage = msg.obj.toString();
          showToast(errorMessage);
          break;
        case MSG_RETRY_PRE_CHECK:
          // 重新执行pre-check接口
          rightButton.setVisibility(View.INVISIBLE);
          qrCodeLayout.setVisibility(View.GONE);
          titleView.setVisibility(View.VISIBLE);
          pendingScrollView.setVisibility(View.GONE);
          insufficientLayout.setVisibility(View.GONE);
          suspendLayout.setVisibility(View.GONE);
          showLoading();
          // The environment info is read again at send time rather than reused from the first
          // request.
          String personalInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
          String accountPreCheckJson = ApiJsonBuilder.toPaymentPreCheckJson(accountId, sessionId, loginId, personalInfoJson);
          preCheckPresenter.getTransitPreCheck(NewTransitActivity.this, ApiUrls.TRANSIT_PRE_CHECK, accountPreCheckJson);
          break;
        default:
      }
    }
  };

  /**
   * Receives each code refresh from the manager. Every outcome becomes a message to
   * messageHandler: MSG_QR_CODE on success, MSG_TOAST on most errors, or MSG_RETRY_PRE_CHECK for
   * SESSION_EXPIRED_ERROR_CODE.
   */
  private ITransitCodeListener transitCodeListener = new ITransitCodeListener() {

    @Override
    public void onTransitCodeStatusChanged(TransitCodeRefreshResult transitCodeRefreshResult) {
      // Drops refreshes that arrive after finish(), so nothing is queued for a closing screen.
      if (isFinishing()) {
        return;
      }

      // A null result is treated like a failure with no details and shows the default error
      // message.
      if (transitCodeRefreshResult == null) {
        Message message = Message.obtain();
        message.what = MSG_TOAST;
        message.obj = CommonConstants.DEFAULT_ERROR_MESSAGE;
        messageHandler.sendMessage(message);
        return;
      }

      String code = transitCodeRefreshResult.qrCode;
      // An empty code means the refresh failed, and the error then decides between a toast and a
      // retry. A missing error object also falls back to the default message.
      if (TextUtils.isEmpty(code)) {
        IAPError error = transitCodeRefreshResult.error;
        if (error == null) {
          Message message = Message.obtain();
          message.what = MSG_TOAST;
          message.obj = CommonConstants.DEFAULT_ERROR_MESSAGE;
          messageHandler.sendMessage(message);
          return;
        }
        String errorCode = error.errorCode;
        String errorMessage = error.errorMessage;
        // Empty error text falls back to the default message, so a toast is never blank.
        if (TextUtils.isEmpty(errorMessage)) {
          errorMessage = CommonConstants.DEFAULT_ERROR_MESSAGE;
        }
        LogUtil.logger.i("haoran --- TransitCode A+错误=" + errorCode + "msg=" + errorMessage);

        // These four codes and any unlisted code all end in the same toast of errorMessage; only
        // SESSION_EXPIRED_ERROR_CODE takes a different path. For example, code 8003 sends
        // MSG_RETRY_PRE_CHECK and shows no toast, while code 407 with an empty message toasts the
        // default message.
        if (TextUtils.equals("407", errorCode) || TextUtils.equals("409", errorCode) || TextUtils.equals("408", errorCode) || TextUtils.equals("7", errorCode)) {
          Message message = Message.obtain();
          message.what = MSG_TOAST;
          message.obj = errorMessage;
          messageHandler.sendMessage(message);
        } else if (SESSION_EXPIRED_ERROR_CODE.equals(errorCode)) {
          messageHandler.sendEmptyMessage(MSG_RETRY_PRE_CHECK);
        } else {
          Message message = Message.obtain();
          message.what = MSG_TOAST;
          message.obj = errorMessage;
          messageHandler.sendMessage(message);
        }
        return;
      }

      // A non-empty code goes to the handler, which turns it into a bitmap on the handler's
      // thread.
      Message message = Message.obtain();
      message.what = MSG_QR_CODE;
      message.obj = code;
      LogUtil.logger.i("A+ code refreshed");
      messageHandler.sendMessage(message);
    }
  };

  /**
   * Adds FLAG_ACTIVITY_NEW_TASK only when context is not an Activity, because Android requires
   * that flag when an activity is started from a non-activity context such as the application.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, NewTransitActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayout() {
    return R.layout.newactivity_transit;
  }

  @Override
  protected void initViews() {

    // titleView sits above the non-QR panels and is hidden while the QR panel shows.
    // qrCodeTitleView belongs to the QR panel. Both close the screen on a left click and open the
    // history screen on a right click.
    titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
    titleView.setTitleVisible(getResources().getString(R.string.Transit), R.drawable.icon_calendar);
    titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
      @Override
      public void onLeftClick(View view) {
        finish();
      }
    });
    titleView.setOnRightClick(new CommonTitleView.OnRightClick() {
      @Override
      public void onRightClick(View view) {
        Intent intent = new Intent(NewTransitActivity.this, NewTransitHistroyActivity.class);
        startActivity(intent);
      }
    });

    qrCodeTitleView = (CommonTitleView) findViewById(R.id.qrcode_commontitleview);
    qrCodeTitleView.setTitleVisible(getResources().getString(R.string.Transit), R.drawable.icon_calendar);
    qrCodeTitleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
      @Override
      public void onLeftClick(View view) {
        finish();
      }
    });
    qrCodeTitleView.setOnRightClick(new CommonTitleView.OnRightClick() {
      @Override
      public void onRightClick(View view) {
        Intent intent = new Intent(NewTransitActivity.this, NewTransitHistroyActivity.class);
        startActivity(intent);
      }
    });

    // The panels switch this button between VISIBLE and INVISIBLE. The SN state and the retry path
    // hide it, and every other state shows it.
    rightButton = titleView.getRightBtn();
    sessionId = StorageHelper.getString(this, "sessionId");
    loginId = StorageHelper.getString(this, "loginId");
    accountId = StorageHelper.getString(this, "accountId");
    // Only the manager is created here; code generation does not begin until onResume.
    transitCodeManager = new TransitCodeManager(App.getInstance().getApplicationContext());

    qrCodeLayout = (LinearLayout) $(R.id.view_transit_qrcode);
    qrCodeImageView = (ImageView) $(R.id.iv_qrcode);
    maxFareText = (FontTextView) $(R.id.maxface_textview);

    pendingScrollView = (ScrollView) $(R.id.view_transit_pending);
    pendingAmountText = (FontTextView) $(R.id.pending_amount);
    pendingMinimumText = (FontTextView) $(R.id.pending_minimumbalance);
    pendingCurrentText = (FontTextView) $(R.id.pending_currentbalance);
    pendingRecommendText = (FontTextView) $(R.id.pending_recommendamount);
    pendingTransactionLayout = (LinearLayout) $(R.id.pending_transaction);
    pendingReloadButton = (FontTextView) $(R.id.pending_reload);

    insufficientLayout = (LinearLayout) $(R.id.view_transit_insufficient);
    minimumBalanceText = (FontTextView) $(R.id.minimun_balance);
    currentBalanceText = (FontTextView) $(R.id.current_balance);
    recommendedBalanceText = (FontTextView) $(R.id.recommended_balance);
    reloadButton = (FontTextView) $(R.id.transit_reload);

    suspendLayout = (RelativeLayout) $(R.id.transit_suspend);

    registPresenter = new h1(this);
    preCheckPresenter = new g1(NewTransitActivity.this);

    // 点击事件
    ck(qrCodeImageView);
    ck(reloadButton);
    ck(pendingReloadButton);
    // 立即开始执行pre-check接口
    showLoading();
    String personalInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
    String accountPreCheckJson = ApiJsonBuilder.toPaymentPreCheckJson(accountId, sessionId, loginId, personalInfoJson);
    preCheckPresenter.getTransitPreCheck(NewTransitActivity.this, ApiUrls.TRANSIT_PRE_CHECK, accountPreCheckJson);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    int id = view.getId();
    // Tapping the QR image asks the manager for a new code straight away.
    if (id == R.id.iv_qrcode) {
      transitCodeManager.forceRefreshTransitCode();
    } else if (id == R.id.transit_reload) {
      e.spmMonitorOnClick(this, "a896.b7988.c19188.d34805", "clicked", null);
      e.reloadEntrance("RELOAD_TRANSIT_INSUFFICIENT");
      NewReloadWalletActivity.startNewReloadWalletActivity(this);
      finish();
    } else if (id == R.id.pending_reload) {
      e.spmMonitorOnClick(this, "a896.b7989.c19189.d34806", "clicked", null);
      e.reloadEntrance("RELOAD_TRANSIT_PENDING");
      NewReloadWalletActivity.startNewReloadWalletActivity(this);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The manager is reset and then cleared. After this, the null checks in onResume and onStop
    // skip it.
    if (transitCodeManager != null) {
      transitCodeManager.resetTransitCode();
      transitCodeManager = null;
    }
    if (messageHandler != null) {
      // Removing queued messages stops a pending QR, toast or retry from touching views, or
      // sending the pre-check again, after destroy.
      messageHandler.removeMessages(MSG_QR_CODE);
      messageHandler.removeMessages(MSG_TOAST);
      messageHandler.removeMessages(MSG_RETRY_PRE_CHECK);
    }
    e.spmMonitorOnDestroy(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The DE and 62 cases pair with the start calls made when handlePreCheckResult opens the
    // pending and insufficient panels. Any other code, or no response yet, makes no call here.
    if (!TextUtils.isEmpty(statusCode)) {
      if (TextUtils.equals(statusCode, "DE")) {
        e.spmMonitoronPause(this, "a896.b7989", "pageEnd", null);
      } else if (TextUtils.equals(statusCode, "62")) {
        e.spmMonitoronPause(this, "a896.b7988", "pageEnd", null);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Codes are generated only while the screen is visible: generation starts on each resume with
    // the same listener and stops in onStop.
    if (transitCodeManager != null) {
      transitCodeManager.startGeneratingTransitCode(transitCodeListener);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // this interface should be invoked when the Activity is hidden.
    if (transitCodeManager != null) {
      transitCodeManager.stopGeneratingTransitCode();
    }
  }

  @Override
  public void onTransitRegistSuccess(String result) throws JSONException {
    if (isFinishing()) {
      return;
    }
    rightButton.setVisibility(View.VISIBLE);
    qrCodeLayout.setVisibility(View.GONE);
    titleView.setVisibility(View.VISIBLE);
    pendingScrollView.setVisibility(View.GONE);
    insufficientLayout.setVisibility(View.GONE);
    suspendLayout.setVisibility(View.GONE);
    showLoading();
    String personalInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
    String accountPreCheckJson = ApiJsonBuilder.toPaymentPreCheckJson(accountId, sessionId, loginId, personalInfoJson);
    preCheckPresenter.getTransitPreCheck(NewTransitActivity.this, ApiUrls.TRANSIT_PRE_CHECK, accountPreCheckJson);
  }

  @Override
  public void onTransitRegistFail(String message) throws JSONException {
    showToast(message);
  }

  @Override
  public void onTransiPreCheckSuccess(final String result) throws JSONException {
    if (isFinishing()) {
      return;
    }
    handlePreCheckResult(result);
  }

  @Override
  public void onTransiPreCheckFail(String message) throws JSONException {
    showToast(message);
  }

  @Override
  @NonNull
  protected IPresenter createPresenter() {
    return null;
  }

  /**
   * Parses the response and stores statusCode, then shows one panel for each known code. An
   * unknown code, or a missing one (optString returns an empty string), leaves the views as they
   * were. Malformed JSON throws JSONException to the caller.
   */
  private void handlePreCheckResult(String result) throws JSONException {
    LogUtil.logger.i("transit生码回调回来====" + result);
    JSONObject jsonObject = new JSONObject(result);
    statusCode = jsonObject.optString("statusCode");

    // For 00 the QR panel is shown. qrCodeTitleView takes the place of titleView, and its title
    // bar background is cleared so that the panel's own bg drawable is what shows behind it.
    if (TextUtils.equals(statusCode, "00")) {
      String maxFare = jsonObject.optString("maxFare");
      qrCodeLayout.setVisibility(View.VISIBLE);
      qrCodeTitleView.getLlTitleBar().setBackgroundResource(0);
      qrCodeLayout.setBackgroundResource(R.drawable.bg);
      titleView.setVisibility(View.GONE);
      rightButton.setVisibility(View.VISIBLE);
      pendingScrollView.setVisibility(View.GONE);
      insufficientLayout.setVisibility(View.GONE);
      suspendLayout.setVisibility(View.GONE);

      String value = "";
      // When maxFare is present it becomes the bold amount in the HTML notice; otherwise a fixed
      // notice is shown. The two-argument Html.fromHtml exists only from API 24, so older versions
      // use the one-argument form.
      if (!TextUtils.isEmpty(maxFare)) {
        String fenToYuan = TngMoneyUtils.INSTANCE.fenToYuan(maxFare);
        value = "A minimum balance of <strong><font color=#000000>RM " + fenToYuan + "</font></strong> is required for this transaction. Please reload accordingly to avoid any service disruption.";
        if (Build.VERSION.SDK_INT >= 24) {
          maxFareText.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
          maxFareText.setText(Html.fromHtml(value));
        }
      } else {
        value = "A minimum balance of <strong><font color=#000000>RMXX</font></strong> is required for this transaction. Please reload accordingly to avoid any service disruption.";
        if (Build.VERSION.SDK_INT >= 24) {
          maxFareText.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
          maxFareText.setText(Html.fromHtml(value));
        }
      }

    } else if (TextUtils.equals(statusCode, "SN")) {
      final NewTransitActivity context = this;
      PinCodeInputDialogUtil.show(context, new PinCodeInputDialogUtil.Callback<String>() {
        @Override
        public void call(String pin) {
          showLoading();
          String registJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
          String registrationJson = ApiJsonBuilder.toTansitregistrationJson(accountId, sessionId, loginId, pin, registJson);
          registPresenter.getTransitRegist(context, ApiUrls.TRANSIT_REGISTRATION, registrationJson);
        }
      });

      qrCodeLayout.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      rightButton.setVisibility(View.INVISIBLE);
      pendingScrollView.setVisibility(View.GONE);
      insufficientLayout.setVisibility(View.GONE);
      suspendLayout.setVisibility(View.GONE);

    } else if (TextUtils.equals(statusCode, "62")) {
      qrCodeLayout.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      rightButton.setVisibility(View.VISIBLE);
      pendingScrollView.setVisibility(View.GONE);
      insufficientLayout.setVisibility(View.VISIBLE);
      suspendLayout.setVisibility(View.GONE);
      JSONObject jsonInfo = new JSONObject(result);
      JSONObject debtObject = jsonInfo.optJSONObject("debt");
      String minimumBalanceRequired = debtObject.optString("minimumBalanceRequired");
      String totalPendingAmount = debtObject.optString("totalPendingAmount");
      String pendingTransactions = debtObject.optString("pendingTransactions");
      String currentBalance = debtObject.optString("currentBalance");
      String recommendedReloadAmount = debtObject.optString("recommendedReloadAmount");
      minimumBalanceText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(minimumBalanceRequired));
      currentBalanceText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(currentBalance));
      recommendedBalanceText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(recommendedReloadAmount));

      // These exposure and start calls are paired with the 62 case in onPause.
      e.spmMonitorExpose(NewTransitActivity.this,"a896.b7988.c19188","exposure",null);
      e.spmMonitorExpose(NewTransitActivity.this,"a896.b7988.c19188.d34805","exposure",null);
      e.spmMonitorOnStart(NewTransitActivity.this, "a896.b7988");
    } else if (TextUtils.equals(statusCode, "DE")) {
      // Rows from an earlier DE response are cleared first, so a repeated pre-check does not
      // duplicate them.
      pendingTransactionLayout.removeAllViews();
      e.spmMonitorExpose(NewTransitActivity.this,"a896.b7989.c19189.d34806","exposure",null);
      e.spmMonitorOnStart(NewTransitActivity.this, "a896.b7989");
      qrCodeLayout.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      rightButton.setVisibility(View.VISIBLE);
      pendingScrollView.setVisibility(View.VISIBLE);
      insufficientLayout.setVisibility(View.GONE);
      suspendLayout.setVisibility(View.GONE);

      JSONObject jsonInfo = new JSONObject(result);
      JSONObject debtObject = jsonInfo.optJSONObject("debt");
      String minimumBalanceRequired = debtObject.optString("minimumBalanceRequired");
      String totalPendingAmount = debtObject.optString("totalPendingAmount");
      String pendingTransactions = debtObject.optString("pendingTransactions");
      String currentBalance = debtObject.optString("currentBalance");
      String recommendedReloadAmount = debtObject.optString("recommendedReloadAmount");
      // pendingTransactions is read again here as an array, and each element becomes one inflated
      // row. For example, two entries give two rows, each showing its txnDate and "- RM" followed
      // by the converted amount.
      JSONArray pendingTransactionsArray = debtObject.optJSONArray("pendingTransactions");
      if (pendingTransactionsArray != null) {
        for (int m = 0; m < pendingTransactionsArray.length(); m++) {
          JSONObject pendingTransactionInfo = new JSONObject(pendingTransactionsArray.get(m).toString());
          String amount = pendingTransactionInfo.optString("amount");
          String txnDate = pendingTransactionInfo.optString("txnDate");
          View item = View.inflate(this, R.layout.view_pending_transaction, null);
          FontTextView pendingTime = item.findViewById(R.id.pending_time);
          FontTextView pendingData = item.findViewById(R.id.pending_data);
          pendingTime.setText(txnDate);
          pendingData.setText("- RM" + TngMoneyUtils.INSTANCE.fenToYuan(amount));
          pendingTransactionLayout.addView(item);
        }
      }
      // The four summary amounts are set after the rows; each is read as a string from the debt
      // object.
      pendingAmountText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(totalPendingAmount));
      pendingMinimumText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(minimumBalanceRequired));
      pendingCurrentText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(currentBalance));
      pendingRecommendText.setText("RM" + TngMoneyUtils.INSTANCE.fenToYuan(recommendedReloadAmount));

    } else if (TextUtils.equals(statusCode, "RF")) {
      qrCodeLayout.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      rightButton.setVisibility(View.VISIBLE);
      pendingScrollView.setVisibility(View.GONE);
      insufficientLayout.setVisibility(View.GONE);
      suspendLayout.setVisibility(View.VISIBLE);
    }
  }
}
