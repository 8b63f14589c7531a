/*
 * Hosts a local HTML profile editor in a WebView and bridges it to the app. On start it reads the
 * session ID and ekyc status from secure storage and Base64-encodes the profile JSON passed in.
 * After each page load it hands both values to the page's getInfoData function. The page talks
 * back by navigating: a save URL carries Base64 JSON that is checked, extended with environment
 * info and the session ID, and sent through EditInfoPresenter, while a call URL opens the careline
 * dialog. The title bar's left button switches between back and close through Handler messages
 * driven by leftButtonMode.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.net.JSONUtils;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.EditInfoMvp;
import my.com.dorrevia.ewallet.presenter.EditInfoPresenter;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEditProfileActivity extends BaseActivity implements EditInfoMvp {


    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Read from secure storage in initViews and added to each save request.
     */
    private String sessionId;
    /**
     * Holds the raw JSON from the intent until initViews replaces it with its Base64 form, which
     * onPageFinished then passes to the page.
     */
    private String profileInfoJson;
    private CommonTitleView titleView;
    private EditInfoPresenter presenter;
    private String ekycStatus;
    /**
     * 0 makes the left button show back and finish the Activity. 1 makes it show close and step
     * the page back through go_back(). It is set before each updateTitleMessage is sent.
     */
    private int leftButtonMode;
    /**
     * The only message code the handler reacts to. Any other value of what is ignored.
     */
    private int updateTitleMessage = 1000;
    private EditInfoManagerHelper helper;

    /**
     * Rebuilds the left title button from leftButtonMode each time updateTitleMessage arrives.
     * Returning false lets the Handler's own handleMessage also run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == updateTitleMessage) {
                if (leftButtonMode == 0) {
                    titleView.setleftTitleimge(R.drawable.back);//返回按钮（这里给了写死了 ）
                    titleView.setTitleViesibledefault(getResources().getString(R.string.ledit));
                    titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
                        @Override
                        public void onLeftClick(View v) {
                            NewEditProfileActivity.this.finish();
                        }
                    });
                } else {
                    titleView.setleftTitleimge(R.drawable.close);
                    titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
                        @Override
                        public void onLeftClick(View v) {
                            // Closing from a sub-page first resets to back mode, then asks the
                            // page to go back through its go_back() function.
                            if (webView != null) {
                                leftButtonMode = 0;
                                handler.sendEmptyMessage(updateTitleMessage);
                                webView.loadUrl("javascript:go_back()");
                            }
                        }
                    });
                }
            }
            return false;
        }
    });

    @Override
    protected void initViews() {
        helper = new EditInfoManagerHelper(this);

        // Starts in back mode. The message is queued and handled after initViews returns, by which
        // point titleView has been assigned below.
        leftButtonMode = 0;
        handler.sendEmptyMessage(updateTitleMessage);


        presenter = new EditInfoPresenter(NewEditProfileActivity.this);
        sessionId = TngSecurityStorage.getString(NewEditProfileActivity.this, "sessionId");
        profileInfoJson = getIntent().getStringExtra("infoJson");

        titleView = findViewById(R.id.commontitleview);
        if (getIntent() == null) {
            return;
        }
        // With no profile JSON, the WebView is never set up and the screen shows only its title
        // bar.
        if (TextUtils.isEmpty(profileInfoJson)) {
            return;
        }
        String accountId = TngSecurityStorage.getString(NewEditProfileActivity.this, "accountId");
        ekycStatus = TngSecurityStorage.getString(App.getInstance(), "ekyc_status" + accountId);
        LogUtils.log("传递的数据=" + profileInfoJson);
        // The page receives the profile in Base64, matching the Base64 payload it sends back in
        // save URLs.
        profileInfoJson = Base64Utils.encode(profileInfoJson);
        LogUtils.log("传递的数据=" + profileInfoJson);
        findViews();
        initWebView();
    }

    private void findViews() {
        webView = findViewById(R.id.editpro_web);
        progressBar = findViewById(R.id.editprofile_progress);
    }

    /**
     * Configures the WebView to run JavaScript with DOM storage and database support, then loads
     * editProfile.html from the app's assets. The clients installed here handle all further
     * exchange with the page.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getFilesDir().getPath());
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Cached resources are used even when stale, and the network is used only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows during any partial progress and hides only at 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("====积分商城个人信息跳转链接=" + url);

                if (url != null && url.contains("save?data=")) {
                    // The text after the first "data=" is decoded as Base64 JSON, stopping at any
                    // later "data=".
                    String data = url.split("data=")[1];
                    String base64Decode = Base64Utils.decode(data);
                    LogUtils.log("返回的json=" + base64Decode);
                    HashMap map = JSONUtils.toHashMap(base64Decode);
                    String dateOfBirth = (String) map.get("dateOfBirth");
                    String notificationChannels = (String) map.get("notificationChannels");
                    String address1 = (String) map.get("address1");
                    String city = (String) map.get("city");
                    String gender = (String) map.get("gender");
                    String incomeRange = (String) map.get("incomeRange");
                    String maritalStatus = (String) map.get("maritalStatus");
                    String occupation = (String) map.get("occupation");
                    String state = (String) map.get("state");
                    String country = (String) map.get("country");
                    String postcode = (String) map.get("postcode");
                    // All eleven fields must be non-empty. If any is missing or empty, a fill-in
                    // prompt shows and nothing is sent.
                    if (!TextUtils.isEmpty(dateOfBirth)
                            && !TextUtils.isEmpty(notificationChannels)
                            && !TextUtils.isEmpty(address1)
                            && !TextUtils.isEmpty(city)
                            && !TextUtils.isEmpty(gender)
                            && !TextUtils.isEmpty(incomeRange)
                            && !TextUtils.isEmpty(maritalStatus)
                            && !TextUtils.isEmpty(occupation)
                            && !TextUtils.isEmpty(state)
                            && !TextUtils.isEmpty(country)
                            && !TextUtils.isEmpty(postcode)) {
                        // Compares the birth date with today's date, both as eight-digit ddMMyyyy
                        // strings. A birth date after today shows an error toast instead of
                        // saving.
                        boolean dateAfter = TngTimeUtils.isDateAfter(dateOfBirth,"ddMMyyyy",new SimpleDateFormat("ddMMyyyy").format(new Date()),"ddMMyyyy");
                        if (dateAfter) {
                            showToast(R.string.editprofile_tiem_error_hint);
                        } else {
                            // Environment info and the session ID are added to the page's fields
                            // before the whole map is turned into the JSON request body.
                            map.put("envInfo", ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext())));
                            map.put("sessionId", sessionId);
                            String mapToJson = new JSONObject(map).toString();
                            // The presenter reports back through onEditInfoSaved or
                            // onEditInfoError.
                            showLoading();
                            presenter.updateInfo(NewEditProfileActivity.this, ApiUrl.UPDATE_PROFILE_INFO, mapToJson);
                        }
                        // Both the error-toast and send branches consume the URL, so the page
                        // never navigates to it.
                        return true;
                    } else {
                        showToast(R.string.please_fillin);
                        return true;
                    }
                } else if (url != null && url.contains("call?data=")) {
                    // A call URL only opens the careline dialog, and its data part is not read.
                    helper.showCareLineDialog();
                    return true;
                } else if (url != null && url.contains("countries.html")) {
                    // The country page switches the left button to close, so it steps back inside
                    // the page. The WebView still loads the URL normally.
                    leftButtonMode = 1;
                    handler.sendEmptyMessage(updateTitleMessage);
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtils.log(url);
            }

            @Override
            public void onReceivedSslError(
                    final WebView view, final SslErrorHandler sslHandler, SslError error) {
                // Maps the primary SSL error to a readable message, with a generic one for any
                // other code.
                String errorToDisplay =
                        error.getPrimaryError() == SslError.SSL_NOTYETVALID
                                ? "The certificate is not yet valid."
                                : error.getPrimaryError() == SslError.SSL_EXPIRED
                                ? "The certificate has expired."
                                : error.getPrimaryError() == SslError.SSL_IDMISMATCH
                                ? "The certificate Hostname mismatch."
                                : error.getPrimaryError() == SslError.SSL_UNTRUSTED
                                ? "The certificate authority is not trusted."
                                : "Certificate error.";
                // Either button cancels the failing load, and the second one also finishes the
                // Activity.
                showAlertDialog(
                        "SSL Certificate Error",
                        errorToDisplay,
                        R.string.auto_card_dialog_ssl_ok,
                        R.string.auto_card_dialog_ssl_cancel,
                        new TNGDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                    @NonNull TNGDialog dialog, @NonNull DialogAction which) {
                                sslHandler.cancel();
                            }
                        },
                        new TNGDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                    @NonNull TNGDialog dialog, @NonNull DialogAction which) {
                                sslHandler.cancel();
                                NewEditProfileActivity.this.finish();
                            }
                        },
                        true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("本地加载完成" + url);
                // Runs after every page load, passing the encoded profile and the ekyc status as
                // quoted string arguments. A null ekycStatus arrives in the page as the text
                // "null".
                webView.loadUrl("javascript:getInfoData('" + profileInfoJson + "'" + "," + "'" + ekycStatus + "')");
                // Getting back to the editProfile page restores back mode.
                if (url.contains("editProfile")) {
                    leftButtonMode = 0;
                    handler.sendEmptyMessage(updateTitleMessage);

                }
            }


        });
        // Loaded last, so both clients are in place before the first page event.
        webView.loadUrl("file:///android_asset/editProfile.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // The screen's presenter is the EditInfoPresenter field made in initViews instead.
        return null;
    }


    @Override
    public void onEditInfoSaved(String result) {
        helper.showTipToast();
    }

    @Override
    public void onEditInfoError(String result) throws JSONException {
        showError(result);
    }
}
