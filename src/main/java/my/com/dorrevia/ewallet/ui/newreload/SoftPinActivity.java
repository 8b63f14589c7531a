/*
 * Collects a reload PIN, checks its length and sends it with session data through
 * ReloadPinPersenter, which answers through the ReloadPinMvp callbacks. initView reads sessionId
 * and loginId from secure storage, then sets up the PIN field, the submit and help controls and
 * the promotional views. Submit stores the PIN and its type in fields and calls requestReload. A
 * success callback opens ReloadPaymentSucceedActivity with the amount, while onReloadPinError
 * sends the request again with a risk token, reusing the same stored fields. Page and click events
 * go to SoftPinMonitorTracker and EventTracking.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.dbhelper.DbUtility;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.ReloadPinMvp;
import my.com.dorrevia.ewallet.presenter.ReloadPinPersenter;
import my.com.dorrevia.ewallet.tracker.CleverTapTracker;
import my.com.dorrevia.ewallet.ui.newreload.monitor.SoftPinMonitorTracker;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.ReloadTaskStackHelper;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftPinActivity extends BaseActivity implements ReloadPinMvp {
    /**
     * The allowed PIN length is 8 to 16 characters, both inclusive. The focus listener repeats
     * these bounds as literals.
     */
    private static final int MIN_PIN_LENGTH = 8;
    private static final int MAX_PIN_LENGTH = 16;
    public TNGEditText pinInputLayout;
    private EditText pinEditText;

    private CommentBottomButten submitButton;
    private FontTextView helpText;
    private ImageView bannerImage;
    private TNGDialog helpDialog;

    private ReloadPinPersenter presenter;

    private View titleBackView;
    private CdpWrapView cdpWrapView;

    @Override
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected int getLayoutId() {
        // As on the success page, the activity joins the reload task stack here and leaves it in
        // onDestroy.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        CleverTapTracker.trackSoftPinPage(getApplicationContext());
        return R.layout.activity_new_billdeom;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        titleBackView = findView(R.id.titleBack);
        setClickListener(titleBackView);

        // Read once when the view is built and reused for every request, including retries that
        // carry a risk token.
        sessionId = TngSecurityStorage.getString(SoftPinActivity.this, "sessionId");
        loginId = TngSecurityStorage.getString(SoftPinActivity.this, "loginId");

        presenter = new ReloadPinPersenter(this);
        //初始化 Pin 输入框布局
        initPinInput();
        submitButton = (CommentBottomButten) findView(R.id.tngpin_submit);
        bannerImage = (ImageView) findView(R.id.imageview);
        // Submit starts disabled; afterTextChanged enables it once the text reaches
        // MIN_PIN_LENGTH.
        submitButton.setCanClick(false);
        helpText = (FontTextView) findView(R.id.tng_pin_help);
        ImageLoadFactory.GlideRoundTransform roundTransform = new ImageLoadFactory.GlideRoundTransform(this, 12);
        ImageLoadFactory.loadImage(this, R.drawable.illo_5, true, null, roundTransform, 0, 0, bannerImage);
        submitButton.setOnClickListener(this);
        helpText.setOnClickListener(this);

        // Requests the popup for this page's code, then binds the two space codes to the wrapper
        // view found in the layout.
        CdpModule.showPopup(SoftPinActivity.this, "TNG_RELOAD_PIN_PAGE_POPUP");
        cdpWrapView = (CdpWrapView) findViewById(R.id.cdpwrap_tng_pin);
        cdpWrapView.bindSpaceCodes("RELOADPIN_PAGE_STRIPE_ANNOUNCEMENT", "RELOADPIN_PAGE_BANNER_VIEW");

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracking.trackExposure(this, "a896.b7980.c19175.d34788", "exposure", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
        SoftPinMonitorTracker.SoftPinHomePage.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoftPinMonitorTracker.SoftPinHomePage.onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removeActivity(this);
        SoftPinMonitorTracker.SoftPinHomePage.onPageDestroy(this);
        super.onDestroy();
    }

    private void initPinInput() {
        pinTitle = getResources().getString(R.string.reload_TnG_Reload_Pin);
        String hintTxt = getResources().getString(R.string.enter_tngpin);
        pinInputLayout = (TNGEditText) findViewById(R.id.text_input_layout_tng_pin);
        pinEditText = pinInputLayout.getEditText();
        TngStringUtils.applyInputFilter(pinEditText);

        //设置标题和提示文字
        pinInputLayout.setTitle(pinTitle);
        pinInputLayout.setFloatingTitle(pinTitle);
        // The error text starts as the enter-PIN prompt; showError and hideError only toggle
        // whether it is displayed.
        pinInputLayout.setErrorText(hintTxt);

        // Pressing Done on the keyboard only hides the soft keyboard; it does not submit the PIN.
        pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String value = pinEditText.getText().toString();
                    // Input longer than 16 characters, such as a 20-character paste, is cut to its
                    // first 16. setText runs this listener again with 16 characters, which calls
                    // hideError. The showError that follows is what stays visible, along with the
                    // mistake icon.
                    if (value.length() > MAX_PIN_LENGTH) {
                        value = value.substring(0, MAX_PIN_LENGTH);
                        pinEditText.setText(value);
                        // Puts the cursor at the end of the shortened text after setText replaces
                        // the content.
                        pinEditText.setSelection(value.length());
                        pinInputLayout.showError();

                        pinInputLayout.getImageRight().setImageDrawable(ContextCompat.getDrawable(SoftPinActivity.this, R.drawable.mistake_indicator));
                        pinInputLayout.getImageRight().setVisibility(View.VISIBLE);
                    } else {
                        pinInputLayout.hideError();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the lower bound is checked here, because onTextChanged has already cut the
                // text to 16. For example, 7 characters keep submit disabled and 8 enable it.
                int length = s.length();
                if (length < MIN_PIN_LENGTH) {
                    submitButton.setCanClick(false);
                } else {
                    submitButton.setCanClick(true);
                }
            }
        });

        pinEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Length is checked when the field loses focus, so a PIN that is too short is
                // flagged on leaving the field rather than while typing.
                if (!hasFocus) {
                    int length = pinEditText.getText().length();
                    if (length > 16 || length < 8) {
                        pinInputLayout.showError();

                        pinInputLayout.getImageRight().setImageDrawable(ContextCompat.getDrawable(SoftPinActivity.this, R.drawable.mistake_indicator));
                        pinInputLayout.getImageRight().setVisibility(View.VISIBLE);
                    } else {
                        pinInputLayout.hideError();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titleBack:
                SoftPinMonitorTracker.SoftPinHomePage.onBackClick(this);
                finish();
                break;
            case R.id.tng_pin_help:
                SoftPinMonitorTracker.SoftPinHomePage.onHelpClick(this);
                showHelpDialog();
                break;
            case R.id.tngpin_submit:
                SoftPinMonitorTracker.SoftPinHomePage.onSubmitClick(this);
                EventTracking.trackClick(this, "a896.b7980.c19175.d34788", "clicked", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
                // The PIN is kept in a field so that a retry through onReloadPinError sends the
                // same value.
                pin = pinEditText.getText().toString();
                // The three checks share one message and repeat the text-watcher bounds, so the
                // length is checked again here before any request is sent.
                if (TextUtils.isEmpty(pin)) {
                    pinInputLayout.setErrorText(getResources().getString(R.string.enter_tngpin));
                    pinInputLayout.showError();
                    return;
                } else if (pin.length() < MIN_PIN_LENGTH) {
                    pinInputLayout.setErrorText(getResources().getString(R.string.enter_tngpin));
                    pinInputLayout.showError();
                    return;
                } else if (pin.length() > MAX_PIN_LENGTH) {
                    pinInputLayout.setErrorText(getResources().getString(R.string.enter_tngpin));
                    pinInputLayout.showError();
                    return;
                }
                showLoading();
                pinType = "TnG Reload PIN";
                extraInfo = "";
                // The first attempt is sent with an empty risk token.
                requestReload("");
                break;
        }
    }

    private void showHelpDialog() {
        // At most one help dialog is shown at a time: a new one is built only when none exists or
        // the previous one is no longer showing.
        if (null == helpDialog || !helpDialog.isShowing()) {
            SoftPinMonitorTracker.SoftPinHomePage.onHelpDialogShow(this);
            helpDialog = DialogHelper.showSingleButtonDialog(this,
                    getString(R.string.reload_dialog_title),
                    getString(R.string.reload_dialog_content),
                    getString(R.string.gotit), null,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            SoftPinMonitorTracker.SoftPinHomePage.onHelpDialogConfirm(SoftPinActivity.this);
                            dialog.dismiss();
                        }
                    }, null, true);
        }
    }

    /**
     * Request inputs shared by onClick, requestReload and the retry path. sessionId and loginId
     * come from initView; pin, pinType and extraInfo come from submit.
     */
    private String sessionId;
    private String loginId;
    private String pin;
    private String pinType;
    private String extraInfo;
    String pinTitle = "";

    @Override
    public void onReloadPinResult(String data) throws JSONException {
        SoftPinMonitorTracker.SoftPinHomePage.onReloadSuccess();
        LogUtils.debug("onReloadSuccess  " + data);
        JSONObject jsonObject = new JSONObject(data);
        String reloadAmount = jsonObject.optString(ReloadPaymentSucceedActivity.RELOAD_AMOUNT_EXTRA);
        ReloadPaymentSucceedActivity.start(SoftPinActivity.this, reloadAmount);
        DbUtility.saveNotification(SoftPinActivity.this, "Wallet Reloaded", "You have successfully reloaded through the TNG Reload PIN");
    }

    @Override
    public void onReloadPinConfirmed(String result, String token) throws JSONException {
        showMessage(result);
        SoftPinMonitorTracker.SoftPinHomePage.onReloadFail(token);
    }

    @Override
    public void onReloadPinError(String riskToken) {
        requestReload(riskToken);
    }

    /**
     * Builds the environment info, combines it with the session, login, PIN fields and risk token
     * into one request string, and passes that to the presenter with the reload URL. Each call,
     * retries included, is reported to the monitor as a reload start.
     */
    private void requestReload(String riskToken) {
        SoftPinMonitorTracker.SoftPinHomePage.onReloadStart();
        String envInfoData = ApiService.buildEnvInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        String encrypt = ApiService.buildReloadPinParams(envInfoData, sessionId, loginId, pin, pinType, extraInfo, riskToken);
        presenter.requestReloadPin(this, ApiUrl.RELOAD_PIN_URL, encrypt);
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

}
