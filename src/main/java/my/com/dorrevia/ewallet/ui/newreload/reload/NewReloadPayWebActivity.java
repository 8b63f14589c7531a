/*
 * Runs the payment web step of a wallet reload: it reads a JSON form description from the
 * launching Intent, turns it into an HTML form and loads it into a WebView, using the referer URL
 * as the base. initViews binds the views before initData, because initData parses the Intent,
 * configures the WebView settings and then starts the load, all of which touch those views. When
 * the WebView requests the fixed result URL, a handler message switches to the waiting layout and
 * submits the reload result through the presenter. On success the activity routes to the result
 * screen and finishes; on error it shows the error layout and arms a retry. Closing from the title
 * bar asks for confirmation, then sends a cancel request and finishes. A connectivity receiver,
 * registered in onResume and unregistered in onPause, posts a check that shows the error layout
 * whenever no network is active.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.ac.android.gradient.a3.c;
import com.iap.ac.android.gradient.c1.e;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.WalletReloadCancelRequestMvp;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadWebMvpView;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.HtmlFormBuilder;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wherever webLayout, errorLayout and requestLayout are switched together, one is made visible and
 * the other two gone, so the screen shows either the page, the network error or the waiting state.
 */
public class NewReloadPayWebActivity extends BaseActivity implements
        ReloadWebMvpView,
        WalletReloadCancelRequestMvp {
  //页面加载完成,进度完成100%,消失进度
  private static final int PROGRESS_COMPLETE = 100;
  //页面加载失败,提示网络错误
  private static final int MSG_NETWORK_ERROR = 1002;
  //网络检查,WiFi网络检查
  private static final int MSG_NETWORK_CHECK = 10010;
  //加载Html表单消息
  private static final int MSG_LOAD_HTML = 1008;
  //提交reloadresult消息
  private static final int MSG_RELOAD_RESULT = 1100;
  //WebView容器
  private WebView webView;
  //后退
  private ImageView reloadLeftButton;
  //前进
  private ImageView reloadRightButton;
  //进度条
  private ProgressBar progressBar;
  //webview容器,处理异常View
  private RelativeLayout webLayout;
  //网络异常容器
  private LinearLayout errorLayout;
  //重新加载
  private FontTextView refreshButton;
  private CommonTitleView titleView;
  //sessionId
  private String sessionId;
  //accountId
  private String accountId;
  //登陆用户loginId
  private String loginId;
  //订单流水号
  private String refNo;
  //需要加载的Html表单内容
  private String htmlForm;
  //加载Html表单的基础网址
  private String refererUrl;
  //Activity引用
  private NewReloadPayWebActivity activity;
  //WiFi链接网络再次监听
  private NetworkConnectChangedReceiver networkReceiver;
  //表单提交网址
  private String requestUrl;
  //加载错误原因后，等待重试提交reload中间状态
  private boolean retryPending;
  //Reload页面提交等待中状态
  private LinearLayout requestLayout;
  //Intent中表单参数的key
  public static String RELOAD_SUCCESS = "RELOAD_SUCCESS";
  /**
   * Matched with exact string equality in shouldInterceptRequest, so a request to this address
   * with an added query or path segment would not trigger result submission.
   */
  private String reloadResultUrl = "tngdwallet://reload/result";
  /**
   * Created in initData after the Intent null check; the close confirmation and submitReloadResult
   * both call it.
   */
  private c reloadPresenter;
  @SuppressLint("HandlerLeak")
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Drops any message once the activity is finishing, so a late result or network check
      // neither touches the views nor submits again.
      if (isFinishing()) return;
      switch (msg.what) {
        case MSG_NETWORK_ERROR:
          //加载页面错误的提示-网络连接异常
          webLayout.setVisibility(View.GONE);
          errorLayout.setVisibility(View.VISIBLE);
          requestLayout.setVisibility(View.GONE);
          break;
        case MSG_LOAD_HTML:
          if (!TextUtils.isEmpty(htmlForm)) {
            webView.loadData(htmlForm, "text/html; charset=UTF-8", null);
          }
          break;
        // Each request for the result URL posts one such message, so the URL being requested twice
        // leads to two submissions.
        case MSG_RELOAD_RESULT:
          showLoading();
          errorLayout.setVisibility(View.GONE);
          webLayout.setVisibility(View.GONE);
          requestLayout.setVisibility(View.VISIBLE);
          submitReloadResult();
          break;
        // The receiver posts this message on every broadcast, so connectivity is tested again
        // here. Only the disconnected case changes the layout; a reconnect leaves the error layout
        // up until the refresh button is tapped.
        case MSG_NETWORK_CHECK:
          if (isFinishing()) return;
          ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo networkInfo = cm.getActiveNetworkInfo();
          boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
          if (!isConnected) {
            webLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            requestLayout.setVisibility(View.GONE);
          }
          break;
      }

    }
  };
  private TNGDialog tngDialog;

  //初始化标题栏
  private void initCommonTitleView() {
    String titleStr;
    // ReloadConstants.isAddCard is static, shared state that chooses between the add-card and
    // reload wording here, in the analytics calls and in the close flow. Each text is looked up by
    // key, with the string resource as fallback.
    if (ReloadConstants.isAddCard) {
      titleStr = MultilingualHelper.instance.getCopyWritingString("reload_add.button.add_card", getString(R.string.reloadsraddcard));
    } else {
      titleStr = MultilingualHelper.instance.getCopyWritingString("reload.button.reload", getString(R.string.ReloadeWallet));
    }
    titleView.setTitleVisibleDefault(titleStr);
    titleView.setLeftTitleImage(R.drawable.close);
    titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
      @Override
      public void onLeftClick(View view) {
        // Prevents stacking a second confirmation dialog when the close icon is tapped while one
        // is already showing.
        if (tngDialog == null || !tngDialog.isShowing()) {
          if (ReloadConstants.isAddCard) {
            e.spmMonitorExpose(NewReloadPayWebActivity.this, "a896.b10015.c23964", "exposure", e.getNewReloadData(e.q3));
            e.spmMonitorOnStart(NewReloadPayWebActivity.this, "a896.b10015");
          } else {
            e.spmMonitorExpose(NewReloadPayWebActivity.this, "a896.b8994.c21516", "exposure", e.getNewReloadData(e.q3));
            e.spmMonitorOnStart(NewReloadPayWebActivity.this, "a896.b8994");
          }
          String titleQuitNow = MultilingualHelper.instance.getCopyWritingString("reload_3ds.alert.title.qn", getString(R.string.QuitNow));
          String message = MultilingualHelper.instance.getCopyWritingString("reload_3ds.alert.msg.cancel", getString(R.string.QuitNowStr));
          String buttonLeft = MultilingualHelper.instance.getCopyWritingString("reload_result.button.cancel", getString(R.string.CANCEL));
          String buttonRight = MultilingualHelper.instance.getCopyWritingString("reload_3ds.alert.sure.yes", getString(R.string.yes));
          tngDialog = DialogHelper.show(activity,
            titleQuitNow,
            message,
            buttonLeft,
            buttonRight,
            new TNGDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                if (ReloadConstants.isAddCard) {
                  e.spmMonitorOnClick(NewReloadPayWebActivity.this, "a896.b10015.c23964.d44654", "clicked", e.getNewReloadData(e.q3));
                }
                dialog.dismiss();
              }
            }, new TNGDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                if (ReloadConstants.isAddCard) {
                  e.spmMonitorOnClick(NewReloadPayWebActivity.this, "a896.b10015.c23964.d44651", "clicked", e.getNewReloadData(e.q3));
                } else {
                  e.spmMonitorOnClick(NewReloadPayWebActivity.this, "a896.b8994.c21516.d39356", "clicked", e.getNewReloadData(e.q3));
                }
                // Cancels the order identified by refNo, using the session and login values loaded
                // in initData. The cancel callbacks are empty and the activity finishes
                // immediately, so nothing waits for the server's answer.
                String cancelRequestJson = ApiJsonBuilder.toWalletReloadCancelJson(sessionId, loginId, refNo);
                reloadPresenter.walletReloadCancelRequest(activity, ApiUrls.WALLET_RELOAD_CANCEL, cancelRequestJson);
                // Resets the static add-card flag so the next reload screen does not start in
                // add-card mode.
                ReloadConstants.isAddCard = false;
                dialog.dismiss();
                activity.finish();
              }
            }, false);
        }
        // Runs on every tap, including when the dialog is already showing; dismissing by either
        // button records the end of the page.
        if (tngDialog != null) {
          tngDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (ReloadConstants.isAddCard) {
                e.spmMonitoronPause(NewReloadPayWebActivity.this, "a896.b10015", "pageEnd", e.getNewReloadData(e.q3));
              } else {
                e.spmMonitoronPause(NewReloadPayWebActivity.this, "a896.b8994", "pageEnd", e.getNewReloadData(e.q3));
              }
            }
          });
        }
      }
    });
  }

  /**
   * Session, account and login values come from storage, not from the Intent. An empty extra, or a
   * JSON without an ipayRequest object, returns before configureWebSettings, so no page is loaded.
   * A JSONException is swallowed and execution still falls through to configureWebSettings with
   * whatever was parsed up to that point.
   */
  private void initData() {
    if (getIntent() == null) return;
    sessionId = StorageHelper.getString(this, "sessionId");
    accountId = StorageHelper.getString(this, "accountId");
    loginId = StorageHelper.getString(this, "loginId");
    reloadPresenter = new c(this, this);
    String reloadSuccessJson = getIntent().getStringExtra(RELOAD_SUCCESS);
    if (TextUtils.isEmpty(reloadSuccessJson)) return;
    try {
      HashMap<String, String> formParams = new HashMap<>();
      JSONObject jsonObject = new JSONObject(reloadSuccessJson);
      JSONObject formInfo = jsonObject.optJSONObject("ipayRequest");
      if (formInfo == null) return;
      refNo = formInfo.optString("RefNo");
      // Two keys are taken out as metadata and every other key becomes a form field. For example,
      // {"RefNo":"R1","RequestURL":"u2","RefererURL":"u1","Amount":"10"} gives refererUrl u1,
      // requestUrl u2 and form fields RefNo=R1 and Amount=10, so RefNo is both stored and
      // submitted.
      Iterator<String> keys = formInfo.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        if (TextUtils.equals(key, "RefererURL")) {
          refererUrl = formInfo.getString(key);
        } else if (TextUtils.equals(key, "RequestURL")) {
          requestUrl = formInfo.optString(key);
        } else {
          formParams.put(key, formInfo.optString(key));
        }
      }
      // Built after the loop because JSON key order is not fixed and RequestURL may come after the
      // other fields.
      htmlForm = HtmlFormBuilder.buildForm(formParams, requestUrl);
    } catch (JSONException e) {
    }
    configureWebSettings();
  }

  //加载WEB
  private void loadWebContent() {
    // Both clients are installed before loadDataWithBaseURL, so their callbacks already apply to
    // the first load.
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Back and forward enabled states are refreshed only when a page reaches 100 percent, so
        // history changes become visible once loading ends.
        if (newProgress == PROGRESS_COMPLETE) {
          progressBar.setVisibility(View.GONE);
          reloadLeftButton.setEnabled(webView.canGoBack());
          reloadRightButton.setEnabled(webView.canGoForward());
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
        }
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        LogUtil.logger.i("------ReloadWeb加载完成URL------" + url);
        super.onPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.logger.i("onPageStarted" + url);
      }

      // If building or showing the dialog throws, the handler is cancelled so the secure load does
      // not go ahead.
      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        try {
          showSslErrorDialog(handler, error);
        } catch (Exception e) {
          handler.cancel();
        }
      }

      @Nullable
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtil.logger.i("------shouldInterceptRequest------" + url);
        // Only detects the result URL; returning the super result lets the WebView carry on with
        // the request itself.
        if (TextUtils.equals(reloadResultUrl, url)) {
          //充值支付处理结果，提交reload结果
          messageHandler.sendEmptyMessage(MSG_RELOAD_RESULT);
        }
        return super.shouldInterceptRequest(view, url);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.logger.i("------ReloadWeb重定向URL------" + url);
        // Connectivity is tested on every navigation. Returning the super result leaves each URL
        // to the WebView, so being offline only posts the error message and does not block
        // navigation.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!isConnected) {
          messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
        }
        return super.shouldOverrideUrlLoading(view, url);
      }


    });
    LogUtil.logger.i("-----------getHtmlString------" + refererUrl);
    LogUtil.logger.i("-----------getHtmlString------" + htmlForm);
    // Using refererUrl as the base makes relative URLs in the generated form resolve against it.
    // htmlForm is null when initData found no form fields to build.
    webView.loadDataWithBaseURL(refererUrl, htmlForm, "text/html", "utf-8", null);
  }

  //设置WebView的配置
  private void configureWebSettings() {
    // Both history buttons stay disabled until the first page finishes, when onProgressChanged
    // enables them according to the history.
    reloadLeftButton.setEnabled(false);
    reloadRightButton.setEnabled(false);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    // Each load bypasses the cache, so a refresh fetches the payment page again and not a stored
    // copy.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAllowFileAccess(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setDomStorageEnabled(true);
    webSettings.setAppCacheEnabled(false);
    loadWebContent();
  }

  //显示SSL证书错误提示
  private void showSslErrorDialog(final SslErrorHandler handler, SslError error) throws Exception {
    if (activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }
    String title = "SSL Certificate Error";
    String errorMsg;
    // Codes outside these four, such as a date or generic invalid-certificate error, fall through
    // to the generic message.
    switch (error.getPrimaryError()) {
      case SslError.SSL_UNTRUSTED:
        errorMsg = "The certificate authority is not trusted.";
        break;
      case SslError.SSL_EXPIRED:
        errorMsg = "The certificate has expired.";
        break;
      case SslError.SSL_IDMISMATCH:
        errorMsg = "The certificate Hostname mismatch.";
        break;
      case SslError.SSL_NOTYETVALID:
        errorMsg = "The certificate is not yet valid.";
        break;
      default:
        errorMsg = "Certificate error.";
        break;
    }

    String message = errorMsg;
    // Both buttons cancel the handler, so the page with the bad certificate is never loaded; the
    // second button also closes the activity.
    showDialog(title, message, R.string.auto_card_dialog_ssl_ok,

      R.string.auto_card_dialog_ssl_cancel, new TNGDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
          handler.cancel();
        }
      }, new TNGDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
          handler.cancel();
          NewReloadPayWebActivity.this.finish();
        }
      }, true);
  }

  /**
   * The timestamp is taken at submission time, so a retry from the refresh button sends a fresh
   * time with the same refNo.
   */
  private void submitReloadResult() {
    String date = TimeUtils.Companion.formatReloadTime(new Date());
    String reloadResultJson = ApiJsonBuilder.reloadResultJson(accountId, sessionId, refNo, date);
    LogUtil.logger.i("reloadResultJson------------");
    reloadPresenter.reloadWebResult(this, ApiUrls.RELOAD_WEB_RESULT, reloadResultJson);
  }

  /**
   * 启动充值页面
   *
   * @param context 上下文
   * @param json    网页参数
   */
  public static void startNewReloadPayWebActivity(Context context, String json) {
    Intent intent = new Intent(context, NewReloadPayWebActivity.class);
    intent.putExtra(NewReloadPayWebActivity.RELOAD_SUCCESS, json);
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there
    // is no task to join.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayout() {
    // Registers this screen with the reload task stack; onDestroy removes it again.
    ReloadTaskStackHelper.getInstance().addActivity(this);
    return R.layout.newreloadpaywebactivity;
  }

  @Override
  protected void initViews() {
    // Set first because initData, the WebView clients and the dialogs all use this field.
    activity = this;
    titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
    webView = (WebView) findViewById(R.id.webview);
    reloadLeftButton = (ImageView) findViewById(R.id.reload_left);
    reloadRightButton = (ImageView) findViewById(R.id.reload_right);
    progressBar = (ProgressBar) findViewById(R.id.auto_progress_bar);
    webLayout = (RelativeLayout) findViewById(R.id.ray_weblayout);
    errorLayout = (LinearLayout) findViewById(R.id.lin_error);
    refreshButton = (FontTextView) findViewById(R.id.btn_refresh);
    requestLayout = (LinearLayout) findViewById(R.id.lin_reloadrequest);
    // Must come after every findViewById, because configureWebSettings, which initData reaches,
    // uses the buttons and the WebView.
    initData();
    initCommonTitleView();
    refreshButton.setOnClickListener(this);
    reloadLeftButton.setOnClickListener(this);
    reloadRightButton.setOnClickListener(this);
  }

  @Override
  @NonNull
  protected IPresenter createPresenter() {
    return null;
  }

  /**
   * 点击事件
   *
   * @param view
   */
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_refresh:
        // retryPending is set only by onReloadWebError, so after a failed result submission the
        // button resends the result instead of reloading the page. The flag is cleared so that a
        // later tap reloads the page unless another error sets it again.
        if (retryPending) {
          showLoading();
          submitReloadResult();
          retryPending = false;
        } else {
          // Restores the web layout and reloads the current page; this is the way back after a
          // network error.
          requestLayout.setVisibility(View.GONE);
          webLayout.setVisibility(View.VISIBLE);
          errorLayout.setVisibility(View.GONE);
          webView.reload();
        }
        break;
      case R.id.reload_left:
        if (null != webView) {
          //点击回到浏览器浏览的上一个页面
          if (webView.canGoBack()) {
            webView.goBack();
          }
          // The enabled state is read again after the navigation so that the button greys out at
          // the start of the history.
          reloadLeftButton.setEnabled(webView.canGoBack());
        }
        break;
      case R.id.reload_right:
        if (null != webView) {
          //点击前进到浏览器浏览的下一个页面
          if (webView.canGoForward()) {
            webView.goForward();
          }
          reloadRightButton.setEnabled(webView.canGoForward());
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    ReloadTaskStackHelper.getInstance().removerActivity(this);
    e.spmMonitorOnDestroy(this);
    // Removes all four message types still queued, so none of them reach the views after
    // destruction.
    if (messageHandler != null) {
      messageHandler.removeMessages(MSG_NETWORK_ERROR);
      messageHandler.removeMessages(MSG_NETWORK_CHECK);
      messageHandler.removeMessages(MSG_LOAD_HTML);
      messageHandler.removeMessages(MSG_RELOAD_RESULT);
    }
    super.onDestroy();
  }

  //网络链接监听
  public static class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private Handler handler;

    public NetworkConnectChangedReceiver(Handler handler) {
      this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
        Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (null != parcelableExtra) {
          NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
          NetworkInfo.State state = networkInfo.getState();
          boolean isConnected = state == NetworkInfo.State.CONNECTED;
          LogUtil.logger.i("isConnected" + isConnected);
          if (!isConnected) {
            // A Wi-Fi disconnect drops any queued network error message and leaves the check
            // posted below to decide what to show.
            handler.removeMessages(MSG_NETWORK_ERROR);
          }
        }
      }
      // Posted for every broadcast received, whatever its action; the real connectivity test
      // happens in the handler.
      handler.sendEmptyMessage(MSG_NETWORK_CHECK);
    }
  }

  @Override
  protected void onPause() {
    // Paired with the registration in onResume, so the receiver is only active while the screen is
    // in the foreground.
    unregisterReceiver(networkReceiver);
    super.onPause();
  }

  @Override
  public void onWalletReloadCancelError(String errorString) throws Exception {
  }

  @Override
  public void onWalletReloadCancelSuccess(String successString) throws Exception {

  }

  @Override
  public void onReloadWebError(String errorString) {
    // Arms the refresh button to resend the result, then shows the error layout so the user can
    // tap it.
    retryPending = true;
    errorLayout.setVisibility(View.VISIBLE);
    webLayout.setVisibility(View.GONE);
    requestLayout.setVisibility(View.GONE);
    LogUtil.logger.i("onReloadWebError-------------" + errorString);
  }

  @Override
  public void onReloadWebSuccess(String successString) {
    // If the body cannot be parsed, the method returns and the screen stays as it was.
    ReloadRequestBean.BodyBean responseBean = JsonUtils.fromJson(successString, ReloadRequestBean.BodyBean.class);
    if (responseBean == null) return;
    errorLayout.setVisibility(View.GONE);
    webLayout.setVisibility(View.GONE);
    requestLayout.setVisibility(View.VISIBLE);
    // Routing and finishing happen only when reloadInfo is present; without it the waiting layout
    // stays visible.
    if (responseBean.getReloadInfo() != null) {
      com.iap.ac.android.gradient.c3.c
        .routedNewResults(this, responseBean);
      finish();
      LogUtil.logger.i("onReloadWebSuccess-------------" + successString);
    }
  }

  @Override
  protected void onResume() {
    // The receiver is created once and reused, but it is registered again on each resume to match
    // the unregister in onPause.
    if (null == networkReceiver) {
      networkReceiver = new NetworkConnectChangedReceiver(messageHandler);
    }
    IntentFilter filter = new IntentFilter();
    // Only the connectivity-change action is registered, and this filter is what decides which
    // broadcasts reach onReceive.
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(networkReceiver, filter);
    super.onResume();
  }
}
