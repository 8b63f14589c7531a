/*
 * Shows the result of a cashback apply request made right after a payment. start packs a trade
 * number, merchant id, a JSON array of activity ids and the grayScaleCNY flag into an Intent.
 * initView then binds views, reads colors and those extras (which pick the CNY or default theme),
 * loads a stored location, wires clicks, prepares a slide-in animation and sends the apply
 * request. The response or failure becomes a title, a message and an optional amount. showResult
 * reveals these by sliding the content panel in, then counting the amount up from zero. Leaving by
 * the button or the back key also closes the earlier payment screens.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.sellania.mobile.component.common.facade.base.MobileEnvInfo;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc.TpaMarketingRpcActivityApplyRequest;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc.TpaMarketingRpcActivityApplyResult;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.rpc.TpaMarketingFacade;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.tpa.monitors.TpaCashBackMonitor;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.CountNumberView;
import my.com.dorrevia.ewallet.view.EaseCubicInterpolator;

/**
 * Cashback page
 */
public class TpaPaymentCashBackActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back by loadIntentExtras.
     */
    public static final String EXTRA_TRADE_NO = "tradeNo";
    public static final String EXTRA_MERCHANT_ID = "merchantId";
    public static final String EXTRA_ACTIVITY_IDS = "activityIds";
    public static final String EXTRA_GRAY_SCALE_CNY = "grayScaleCNY";

    /**
     * Fixed values copied into every apply request built in callActivityApply.
     */
    public static final String PD_EVENT_CODE = "12128004";
    public static final String ACTIVITY_TYPE = "DIRECT_ACTIVITY";
    /**
     * Key looked up in the response's extendInfo map for the message shown under the title.
     */
    public static final String DISPLAY_TEXT_KEY = "displayText";

    /**
     * Used by formatAmount: at least one integer digit and exactly six decimals, so "1.5" becomes
     * "1.500000".
     */
    public static final String DECIMAL_PATTERN = "#0.000000";
    public static final String ZERO_AMOUNT = "0.00";

    /**
     * Height of the info text: 56dp when the amount row is visible, 128dp when it is gone, so the
     * text fills the space the amount row frees.
     */
    private static final int MONEY_HEIGHT_DP = 56;
    private static final int NO_MONEY_HEIGHT_DP = 128;
    private static final int COUNT_DURATION_MS = 1500;
    private static final int SLIDE_DURATION_MS = 1000;

    private RelativeLayout backgroundLayout;
    private RelativeLayout wholeLayout;
    private CommentBottomButten gotItButton;
    private FontTextView termsText;
    private FontTextView infoText;
    private FontTextView titleText;
    private LinearLayout moneyLayout;
    private CountNumberView moneyView;
    private FontTextView currencyText;

    /**
     * getStringExtra returns null for an absent extra, so after loadIntentExtras these request
     * fields may be null rather than empty.
     */
    public String longitude = "";
    public String latitude = "";
    public String locationTime = "";
    public String tradeNo = "";
    public String merchantId = "";
    public String activityIds = "";
    /**
     * handleResult only overwrites these when the response value is non-empty, so an empty amount
     * here means no amount row is shown.
     */
    public String amount = "";
    public String titleMessage = "";
    public String displayText = "";
    public String currency = "";

    private int redColor;
    private int blueColor;
    private int titleColor;

    private ImageView bgImageView;

    /**
     * Stays true until the slide animation ends; showResult starts the slide only while it is
     * true.
     */
    private Boolean animationPending = true;
    TranslateAnimation slideAnimation;
    /**
     * Chooses the CNY drawables and colors throughout; stays false when the extra is absent or
     * unreadable.
     */
    private Boolean isCny = false;

    /**
     * Started just before the RPC in callActivityApply and closed in handleResult or onRPCFailure,
     * so it spans one request.
     */
    private TpaCashBackMonitor.ActivityApplyMonitor applyMonitor = new TpaCashBackMonitor.ActivityApplyMonitor();


    /**
     * activityIds is expected to be a JSON array of strings, parsed in callActivityApply.
     * FLAG_ACTIVITY_NEW_TASK is added because Android requires a new task when an activity is
     * started from a non-Activity context.
     */
    public static void start(Context context, String tradeNo, String merchantId,
                             String activityIds, boolean grayScaleCNY) {
        LogUtils.log("支付成功，对应的传入对应的数据" + tradeNo + "tradeNo" + merchantId + "merchantId"
                + "activityIds" + activityIds);
        Intent intent = new Intent(context, TpaPaymentCashBackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TRADE_NO, tradeNo);
        intent.putExtra(EXTRA_MERCHANT_ID, merchantId);
        LogUtils.log(" activityIds 长度" + activityIds);
        intent.putExtra(EXTRA_ACTIVITY_IDS, activityIds);

        intent.putExtra(EXTRA_GRAY_SCALE_CNY, grayScaleCNY);
        context.startActivity(intent);
    }

    private void findViews() {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_tpa_cashback_bg);
        bgImageView = (ImageView) findViewById(R.id.iv_tpa_cashback_bg);
        termsText = (FontTextView) findViewById(R.id.tv_tpa_cashback_tc);
        gotItButton = (CommentBottomButten) findViewById(R.id.cbb_tpa_cashback_gotit);
        infoText = (FontTextView) findViewById(R.id.tv_tpa_cashback_info);
        titleText = (FontTextView) findViewById(R.id.tv_tpa_cashback_title);
        moneyLayout = (LinearLayout) findViewById(R.id.ll_tpa_cashback_money);
        moneyView = (CountNumberView) findViewById(R.id.tv_tpa_cashback_money);
        wholeLayout = (RelativeLayout) findViewById(R.id.rl_tpa_cashback_whole);
        currencyText = (FontTextView) findViewById(R.id.tv_tpa_cashback_currency);
        // setFlags replaces every paint flag, which would drop antialiasing, so it is set again on
        // the next line.
        termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsText.getPaint().setAntiAlias(true);
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // On a null intent or a failed read the defaults stay, but updateBackgrounds still runs so
        // the page always gets a themed background.
        if (intent == null) {
            // do nothing here
        } else {
            try {
                tradeNo = intent.getStringExtra(EXTRA_TRADE_NO);
                merchantId = intent.getStringExtra(EXTRA_MERCHANT_ID);
                activityIds = intent.getStringExtra(EXTRA_ACTIVITY_IDS);
                isCny = intent.getBooleanExtra(EXTRA_GRAY_SCALE_CNY, false);
            } catch (Exception exception) {
                // do nothing here
            }
        }
        // Needs views from findViews and colors from initColors, which is why initView calls both
        // before this.
        updateBackgrounds();
    }

    @Override
    protected void initView() {
        // Order matters: colors must exist before the extras pick the theme, and the slide
        // animation must exist before a result can reach showResult.
        findViews();
        initColors();
        loadIntentExtras();
        loadLocation();
        setListeners();
        initSlideAnimation();
        requestActivityApply();
    }

    private void initColors() {
        redColor = ContextCompat.getColor(this, R.color.tpa_red_gotit_colors);
        blueColor = ContextCompat.getColor(this, R.color.tpa_blue_gotit_colors);
        titleColor = ContextCompat.getColor(this, R.color.color_282828);
    }

    /**
     * Sets the theme before any result arrives; updateResultStyle may replace parts of it once the
     * outcome is known.
     */
    private void updateBackgrounds() {
        backgroundLayout.setBackgroundResource(isCny ? R.drawable.tpa_cashback_cny_default
                : R.drawable.tpa_cashback);
        bgImageView.setImageResource(isCny ? R.drawable.tpa_cashback_oops_cny
                : R.drawable.tpa_cashback_oops);
        gotItButton.setBackgroundColor(isCny ? redColor : blueColor);
    }

    /**
     * Called from updateMoneyLayout while the slide starts. In CNY mode with an amount it also
     * replaces the title set in showResult with a fixed CNY title. Outside CNY mode it only swaps
     * the win or oops image.
     */
    private void updateResultStyle(boolean hasMoney) {
        if (isCny) {
            if (hasMoney) {
                backgroundLayout.setBackgroundResource(R.drawable.tpa_cashback_cny);
                moneyView.setTextColor(redColor);
                titleText.setTextColor(titleColor);
                titleText.setText(R.string.tpa_cashback_cny_title);
                gotItButton.setText(R.string.tpa_cashback_cny_yay);
                currencyText.setTextColor(redColor);
            } else {
                titleText.setTextColor(redColor);
            }
        } else {
            bgImageView.setImageResource(hasMoney ? R.drawable.tpa_cashback_win
                    : R.drawable.tpa_cashback_oops);
        }
    }

    /**
     * Builds a vertical slide from the converted screen height down to the panel's resting place.
     * Filling before and after keeps the panel offscreen until the start and in place afterwards
     * instead of snapping back. It is left null when the panel is missing or the activity is
     * finishing.
     */
    private void initSlideAnimation() {
        if (wholeLayout != null && !isFinishing()) {
            EaseCubicInterpolator easeCubicInterpolator = new EaseCubicInterpolator(
                    0.645F, 0.045F, 0.355F, 1);
            // The raw screen height is passed through dp2px as if it were in dp, and the result is
            // used as the start offset in pixels.
            slideAnimation = new TranslateAnimation(0, 0, TngDenstityUtils.dp2px(this,
                    TngDenstityUtils.getScreenHeight(this)), 0);
            slideAnimation.setDuration(SLIDE_DURATION_MS);
            slideAnimation.setFillAfter(true);
            slideAnimation.setFillBefore(true);
            slideAnimation.setInterpolator(easeCubicInterpolator);
        }
    }

    /**
     * Texts are applied in onAnimationStart so they appear as the panel begins to move. The
     * count-up waits for onAnimationEnd. For example, amount "12.5" first shows "0.00" and then
     * counts to 12.50 over 1500 ms. An empty amount hides the amount row and skips counting.
     */
    private void showResult(final String amount, final String currency, final String title,
                            final String info) {
        final String amount_ = amount;
        final String currency_ = currency;
        final String title_ = title;
        final String info_ = info;
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                titleText.setText(title_);
                infoText.setText(info_);
                if (!amount_.isEmpty()) {
                    updateMoneyLayout(true);
                    moneyView.setText(ZERO_AMOUNT);
                    currencyText.setText(currency_);
                } else {
                    updateMoneyLayout(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationPending = false;
                if (!amount_.isEmpty()) {
                    // parseFloat throws on a non-numeric amount, so a non-empty amount must be a
                    // plain number.
                    moneyView.startCount(Float.parseFloat(amount_), "%1$01.2f",
                            COUNT_DURATION_MS);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // hideLoading ends the spinner started in requestActivityApply; the panel is made visible
        // just before it animates.
        if (animationPending && (!isFinishing()) && (wholeLayout != null)
                && (slideAnimation != null)) {
            hideLoading();
            wholeLayout.setVisibility(View.VISIBLE);
            wholeLayout.startAnimation(slideAnimation);
        }
    }

    /**
     * Missing values fall back to empty strings and are sent in the request as they are.
     */
    private void loadLocation() {
        longitude = TngSecurityStorage.getString(this, "longitude", "");
        latitude = TngSecurityStorage.getString(this, "latitude", "");
        locationTime = TngSecurityStorage.getString(this, "locationTime", "");

        LogUtils.log("定位情况longitude" + longitude + "latitude" + latitude + "locationTime"
                + locationTime);
    }

    private void setListeners() {
        termsText.setOnClickListener(this);
        gotItButton.setOnClickListener(this);
    }

    private void updateMoneyLayout(boolean hasMoney) {
        // The cast relies on infoText sitting inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoText
                .getLayoutParams();
        // Styling is applied before the height and visibility change, so both happen in the same
        // onAnimationStart pass.
        updateResultStyle(hasMoney);
        if (hasMoney) {
            layoutParams.height = TngDenstityUtils.dp2px(this,
                    MONEY_HEIGHT_DP);
            moneyLayout.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = TngDenstityUtils.dp2px(this,
                    NO_MONEY_HEIGHT_DP);
            moneyLayout.setVisibility(View.GONE);
        }
        infoText.setLayoutParams(layoutParams);
    }

    private void requestActivityApply() {
        // The loading indicator stays up until showResult starts the slide.
        showLoading();
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<TpaMarketingRpcActivityApplyResult>() {

            @Nullable
            @Override
            public TpaMarketingRpcActivityApplyResult execute() throws Exception {
                return callActivityApply();
            }

            @Override
            public void onRPCSuccess(TpaMarketingRpcActivityApplyResult response) {
                handleResult(response);
            }

            @Nullable
            public TpaMarketingRpcActivityApplyResult callActivityApply() throws Exception {
                TpaMarketingFacade facade = RPCProxyHost.getInterfaceProxy(
                        TpaMarketingFacade.class);
                TpaMarketingRpcActivityApplyRequest request =
                        new TpaMarketingRpcActivityApplyRequest();
                request.tradeNo = tradeNo;
                request.merchantId = merchantId;
                request.longitude = longitude;
                request.latitude = latitude;
                request.positionTime = locationTime;
                request.pdEventCode = PD_EVENT_CODE;
                request.activityType = ACTIVITY_TYPE;
                // Always a non-null list; it stays empty when no ids were passed, while ["a","b"]
                // adds two entries.
                request.activityIds = new ArrayList<String>();
                request.envInfo = buildEnvInfo();
                if (!TextUtils.isEmpty(activityIds)) {
                    List<String> activityIdList = (List<String>) JsonUtils
                            .fromJson(activityIds,
                            new TypeToken<List<String>>() {
                            }.getType());
                    request.activityIds.addAll(activityIdList);
                }
                LogUtils.log("tpaMarketingRpcActivityApplyRequest" + request);
                // Started immediately before the facade call, so setup work is not counted.
                applyMonitor.start();
                return facade.activityApply(request);
            }

            public void handleResult(TpaMarketingRpcActivityApplyResult response) {
                // The monitor records success only for a non-null response with the success flag;
                // a null response is then shown like a failed request.
                applyMonitor.finish(response != null && response.success);
                // A null response gets the same oops title and timeout text as a transport
                // failure.
                if (response == null) {
                    titleMessage = getString(R.string.tpa_cashback_oop);
                    displayText =
                            getString(isCny ? R.string.tpa_cashback_info_timeout_cny
                                    : R.string.tpa_cashback_info_timeout);
                    showResult("", "", titleMessage, displayText);
                } else if (response.success) {
                    if (!TextUtils.isEmpty(response.amount.amount)) {
                        amount = response.amount.amount;
                    }
                    if (!TextUtils.isEmpty(response.amount.currency)) {
                        currency = response.amount.currency;
                    }
                    titleMessage = getString(R.string.tpa_cashback_nice);
                    if (!TextUtils.isEmpty(response.extendInfo.get(DISPLAY_TEXT_KEY))) {
                        displayText = response.extendInfo.get(DISPLAY_TEXT_KEY);
                    }
                    showResult(amount, currency, titleMessage, displayText);
                } else {
                    titleMessage = getString(R.string.tpa_cashback_oop);
                    if (!TextUtils.isEmpty(response.extendInfo.get(DISPLAY_TEXT_KEY))) {
                        displayText = response.extendInfo.get(DISPLAY_TEXT_KEY);
                    }
                    showResult("", "", titleMessage, displayText);
                }
            }

            @Override
            public void onRPCFailure(IAPError iapError) {
                applyMonitor.finishWithFailure();
                LogUtils.log("請求失敗" + iapError.toString());
                titleMessage = getString(R.string.tpa_cashback_oop);
                displayText =
                        getString(isCny ? R.string.tpa_cashback_info_timeout_cny
                                : R.string.tpa_cashback_info_timeout);
                showResult("", "", titleMessage, displayText);
            }
        });
    }

    /**
     * Null or empty input returns ""; otherwise the amount is parsed as a double and formatted, so
     * "3" gives "3.000000". Double.valueOf throws on non-numeric text.
     */
    private String formatAmount(String amount) {
        String newAmount = "";
        if (!TextUtils.isEmpty(amount)) {
            DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_PATTERN);
            double money = Double.valueOf(amount);
            newAmount = decimalFormat.format(money);
        }
        return newAmount;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cbb_tpa_cashback_gotit:
                finishFlow();
                break;
            case R.id.tv_tpa_cashback_tc:
                TpaPaymentTcActivity.start(TpaPaymentCashBackActivity.this);
                break;
            default:
                // do nothing here
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the count-up and clears the slide so neither keeps running on a destroyed view.
        super.onDestroy();
        if (moneyView != null) {
            moneyView.stop();
        }
        if (slideAnimation != null && wholeLayout != null) {
            wholeLayout.clearAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            // Back behaves like the Got it button and unwinds the whole payment flow.
            case KeyEvent.KEYCODE_BACK:
                finishFlow();
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Closes the payment and payment-success screens through AppManager before finishing itself,
     * so the user lands behind the whole flow.
     */
    private void finishFlow() {
        AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
        AppManager.getInstance().finishActivity(TpaPaymentSucceedActivity.class);
        finish();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tpa_payment_cashback;
    }


    /**
     * Builds the envInfo for the request from the current environment info.
     */
    private MobileEnvInfo buildEnvInfo() {
        final MobileEnvInfo env = new MobileEnvInfo();
        final EnvironmentInfo envHost = EnvironmentInfoHost.getEnvironmentInfo();
        // Without environment info the returned object keeps its default fields and is still
        // attached to the request.
        if (envHost != null) {
            env.tokenId = envHost.tokenId;
            env.clientIp = envHost.clientIp;
            env.terminalType = envHost.terminalType;
            env.osType = envHost.osType;
            env.osVersion = envHost.osVersion;
            env.appVersion = envHost.appVersion;
            env.clientKey = envHost.clientKey;
        }
        return env;
    }
}
