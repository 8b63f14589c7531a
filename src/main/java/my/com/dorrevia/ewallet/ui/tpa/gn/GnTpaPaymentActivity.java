/*
 * Shows a payment code that the payer presents to be scanned, for the region picked from a list,
 * along with the exchange rate, the wallet balance limit and a set of dialogs for eKYC, CDD,
 * blocked regions, timeouts and a bottom menu. initViews builds every view and dialog in a fixed
 * order, starts the eKYC consult RPC and the payment-limit request, and wires this activity as the
 * callback for GnPayCodeManager. onStart starts periodic code refresh for selectedRegion, and
 * onPause, onStop and onDestroy stop it. When a pay result arrives with state pending, the flow
 * goes through TpaCashierManager: consult, then default payment or PIN verification followed by
 * token payment, then a result query that opens the success, failure or pending screen.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;
import com.iap.ac.android.biz.common.callback.IPaymentCodeListener;
import com.iap.ac.android.gradient.m3.a_2;
import com.iap.ac.android.gradient.n2.r0;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.HashMap;
import java.util.List;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.cache.CacheRequestConfig;
import my.com.dorrevia.common.internal.cache.CacheRpcTask;
import my.com.dorrevia.common.internal.cache.CacheStatus;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.CountryAdapter;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RegionResult;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.api.F2fApi;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.toast.TngToast;
import my.com.dorrevia.ewallet.event.PinPayVerifyEvent;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.mvp.PaymentLimitMvp;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.TpaFailureMapper;
import my.com.dorrevia.ewallet.ui.tpa.TpaPPuPendingActivity;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPaymentSucceedBean;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaConsultResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaQueryResultCallBack;
import my.com.dorrevia.ewallet.utils.CDDStatusUtils;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.WrongDialog;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnCheckOpenComponent;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnF2FPayResultCallback;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnICheckOpenComponentCallBack;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnPayCodeManager;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnRateCallBack;
import my.com.dorrevia.ewallet.view.widget.view.gn.TngRegionUtils;
import my.com.dorrevia.ewallet.view.widget.view.gn.widget.GNCompositePaymentCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class GnTpaPaymentActivity extends BaseActivity implements PaymentLimitMvp, GnF2FPayResultCallback,
    IPaymentCodeListener, GnICheckOpenComponentCallBack, GnRateCallBack {

    /**
     * Assigned in getLayout; used as the context for inflating and showing the dialogs and passed
     * to CDDStatusUtils in the eKYC consult callback.
     */
    private GnTpaPaymentActivity selfActivity;
    /**
     * Receives this activity as its callback in initPayCodeManager; the suspend-service menu item
     * calls switchOff on it.
     */
    private final GnCheckOpenComponent checkOpenComponent = new GnCheckOpenComponent();
    private ImageView backImageView;
    private FontTextView titleContentView;
    private ImageView titleHandleView;
    private LinearLayout titleBackLayout;
    private GNCompositePaymentCodeView paymentCodeView;
    /**
     * Created in initPayCodeManager with this activity as its rate, payment-code and pay-result
     * listener; started in onStart and stopped in onPause, onStop, onDestroy, on suspend and when
     * a pay result arrives.
     */
    private GnPayCodeManager payCodeManager;
    private RelativeLayout limitsLayout;
    private FontTextView limitsTextView;
    private FontTextView balanceTextView;
    private Dialog burgerMenuDialog;
    private Dialog countryDialog;
    private TNGDialog ekycDialog;
    /**
     * Created in initData with this activity, which then sends the payment-limit request through
     * it.
     */
    private r0 paymentLimitPresenter;
    private String loginId;
    private String sessionId;
    /**
     * Region code the payment code and rate are fetched for. Set from the "region" intent extra,
     * replaced when a country is picked, and saved as "gn_default_region". While it is null or
     * empty, onStart does not start the code manager.
     */
    private String selectedRegion;
    /**
     * 每次刷新时间
     */
    private static final int REFRESH_INTERVAL_SECONDS = 60;
    /**
     * TNG region 的 key
     */
    private static final String REGION_EXTRA_KEY = "region";
    /**
     * wrong qrCode
     */
    private View errorQrView;
    /**
     * refresh qrCode
     */
    private View refreshQrView;
    /**
     * wrong Dialog
     */
    private WrongDialog wrongDialog;
    private RecyclerView countryRecyclerView;
    private ImageView countryCloseView;
    private List<RegionResult.GnRegionListBean> regions;
    private LinearLayout refreshQrLayout;
    private FontTextView countryNameView;
    private ImageView countryIconView;
    private View blockTitleView;
    private View blockContentView;
    private FontTextView rateValueView;
    private FontTextView rateRefreshView;
    private View blockButtonView;
    private TNGDialog paymentBlockDialog;
    private String ekycStatus;
    private TNGDialog cddDialog;
    /**
     * Static, so one value is shared by every instance; while true, back and close show the
     * pending toast instead of leaving the screen.
     */
    private static boolean showPendingHint = false;
    /**
     * Resolved once when the class loads and placed in front of the limit amount in
     * showLimitAmount.
     */
    private static final String CURRENCY_LABEL = MultilingualHelper.Companion
        .getCopyWritingString("gn_tpa.textview.rm", "RM");
    private static final String PENDING_HINT_TEXT = MultilingualHelper.Companion
        .getCopyWritingString("tpa_transaction_pending",
            ResourceHelper.getString2(R.string.tpa_transation_pending));

    /**
     * consultPayment replaces this with a new instance, and the default-payment, token-payment,
     * query and PIN-verify calls that follow use whichever instance is current.
     */
    private my.com.dorrevia.ewallet.ui.tpa.TpaCashierManager tpaManager =
        new my.com.dorrevia.ewallet.ui.tpa.TpaCashierManager();
    private Context activityContext;
    private View suspendServiceView;
    private View refreshCodesView;
    private View aboutView;
    /**
     * Used to move payment-code callbacks onto the main thread before they touch views; onDestroy
     * clears its queue and sets it to null.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout countrySelectLayout;
    private View upgradeAccountButton;
    private View notNowButton;
    private ImageView burgerCloseView;

    @Override
    protected int getLayout() {
        // Also stores this activity in selfActivity, which the dialog builders and the eKYC
        // consult callback read.
        selfActivity = this;
        return R.layout.activity_gn_tpa_payment;
    }

    /**
     * Builds the timeout dialog from copy-writing keys with resource fallbacks for title, body and
     * the two buttons. The OK listener closes the dialog and the screen; the contact listener runs
     * the eKYC consult again and then closes the dialog, so a failing consult can show it again.
     */
    private void initWrongDialog() {
        wrongDialog = new WrongDialog(this, MultilingualHelper.Companion
            .getCopyWritingString("connection_time_out.textview.title",
                ResourceHelper.getString2(R.string.TpaPayment_hint_title)), MultilingualHelper.Companion
            .getCopyWritingString("connection_time_out.textview.body_text",
                ResourceHelper.getString2(R.string.TpaPayment_hint_info)), MultilingualHelper.Companion
            .getCopyWritingString("tpa_ppu_.dialog.cancel",
                ResourceHelper.getString2(R.string.TpaPayment_hint_cancel)), MultilingualHelper.Companion
            .getCopyWritingString("tpa_ppu_.dialog.retry",
                ResourceHelper.getString2(R.string.TpaPayment_hint_retry)));
        wrongDialog.setCanceledOnTouchOutside(false);
        // Returns true for the first BACK key event, so the dialog consumes it and stays open;
        // touches outside are also ignored.
        wrongDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0);
        wrongDialog.setonOKclickListener(() -> {
            dismissDialogIfShown(wrongDialog);
            finish();
        });
        wrongDialog.setonContactListener(() -> {
            requestEkycConsult();
            dismissDialogIfShown(wrongDialog);
        });
    }

    /**
     * Registers this activity as the callback for rate, payment-code and pay-result events, and
     * for the open/switch component. Must run before setupPaymentCodeView, the country picker
     * clicks and onStart, which all use payCodeManager.
     */
    private void initPayCodeManager() {
        payCodeManager = new GnPayCodeManager();
        checkOpenComponent.setCheckOpenComponentCallBack(this);
        payCodeManager.setmGnRateCallBack(this);
        payCodeManager.setmPaymentCodeListener(this);
        payCodeManager.setGnF2FPayResultCallback(this);
    }

    /**
     * The logo is set only when the drawable is a BitmapDrawable; any other drawable type leaves
     * the code view without a logo. errorQrView and refreshQrView must already be inflated, which
     * initViews does first.
     */
    private void setupPaymentCodeView() {
        Drawable drawable;
        drawable = ColorUtils.getDrawable(this, R.drawable.gn_logo_icon_small);
        if ((drawable instanceof BitmapDrawable)) {
            Bitmap logo = ((BitmapDrawable) drawable).getBitmap();
            paymentCodeView.setLogo(logo);
        }
        paymentCodeView.addRefreshView(refreshQrView);
        paymentCodeView.addDefeatedView(errorQrView);
        // The view auto-refreshes every 60 seconds, the same period onStart gives the code manager
        // (60 * 1000 ms).
        paymentCodeView.setAutoRefreshSeconds(REFRESH_INTERVAL_SECONDS);
    }

    /**
     * Handles PIN verification results from the EventBus on the main thread. Events not flagged as
     * from GN are ignored; an accepted one continues with token payment, and any other is reported
     * to tpaManager with "false".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PinPayVerifyEvent eventBusCommonEvent) {
        if (eventBusCommonEvent.getApplyAccept() == true && eventBusCommonEvent.getFromGN()) {
            startPaymentWithToken(this, eventBusCommonEvent.getTokenId());
        } else if (eventBusCommonEvent.getFromGN()) {
            tpaManager.pinPayVerifyEvent(eventBusCommonEvent.getTokenId(), "false");
        }
    }

    @Override
    protected void initViews() {

        activityContext = this;
        // Registration lets Event receive PinPayVerifyEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        View menuView = findViewById(R.id.title_menu_view);
        titleBackLayout = (LinearLayout) $(R.id.titleBack);
        rateValueView = (FontTextView) $(R.id.gn_rate_context);
        // Starts the rate value with the refresh text; gnRateArrived replaces it with the real
        // rate.
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.button.refresh",
            ResourceHelper.getString2(R.string.gn_rate_refresh), rateValueView);
        rateRefreshView = (FontTextView) $(R.id.gn_rate_refresh);

        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.textview.exchange_rate",
            ResourceHelper.getString2(R.string.gn_rate_title), $(R.id.gn_rate_title));

        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.button.refresh",
            ResourceHelper.getString2(R.string.gn_rate_refresh), rateRefreshView);
        // setCompoundDrawables uses the drawable's own bounds, so they are set first to a 10dp
        // square; without bounds the icon would not be drawn at that size.
        Drawable drawable = getResources().getDrawable(R.drawable.gn_rate_icon_refresh);
        drawable.setBounds(0, 0, TngDensityUtil.dp2px(10), TngDensityUtil.dp2px(10));
        rateRefreshView.setCompoundDrawables(null, null, drawable, null);
        rateRefreshView.setCompoundDrawablePadding(TngDensityUtil.dp2px(5));

        backImageView = (ImageView) $(R.id.iv_back);
        titleContentView = (FontTextView) $(R.id.titleContent);
        titleHandleView = (ImageView) $(R.id.titleHandle);

        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.title.pay_via_alipay+",
            ResourceHelper.getString2(R.string.alipay_title_plus), titleContentView);

        titleHandleView.setImageResource(R.drawable.tpa_more);
        backImageView.setImageResource(R.drawable.close);
        titleHandleView.setVisibility(View.VISIBLE);

        // Both go to onClick: the handle opens the bottom menu and the back area runs
        // handleBackAction.
        titleHandleView.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);

        paymentCodeView = (GNCompositePaymentCodeView) $(R.id.paymentCodeView_show);

        limitsLayout = (RelativeLayout) $(R.id.view_tpa_limits);
        limitsTextView = (FontTextView) $(R.id.tv_tpa_limits);
        balanceTextView = (FontTextView) $(R.id.tv_tpa_text);

        MultilingualHelper.Companion
            .setStrInMultilingual("gn_tpa.textview.ewallet_balance",
                ResourceHelper.getString2(R.string.ewallet_balance), balanceTextView);

        countrySelectLayout = (LinearLayout) $(R.id.ll_gn_select_country);
        countryNameView = (FontTextView) $(R.id.tv_gn_select_country_name);
        countryIconView = (ImageView) $(R.id.iv_gn_select_country_icon);

        // Order matters: the menu must exist before bindClickListeners reads its views, and
        // applyInitialRegion fills regions before initData builds the country picker from them.
        setupBurgerMenu();
        applyInitialRegion();
        initWrongDialog();
        LayoutInflater inflater = LayoutInflater.from(this);
        errorQrView = inflater.inflate(R.layout.view_gn_down_qr, null);

        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.textview.load_failed_tips",
            ResourceHelper.getString2(R.string.gn_wong_qrcode_hint),
            errorQrView.findViewById(R.id.gn_error_hint));
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.button.refresh",
            ResourceHelper.getString2(R.string.gn_rate_refresh),
            errorQrView.findViewById(R.id.gn_error_refresh));
        refreshQrView = inflater.inflate(R.layout.view_refresh_qr, null);
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa.button.refresh",
            ResourceHelper.getString2(R.string.tpa_loading),
            refreshQrView.findViewById(R.id.tpa_load_hint));

        // refresh_qr sits inside the error view, so its tap (handled in onClick) forces a new code
        // after a failed load.
        refreshQrLayout = errorQrView.findViewById(R.id.refresh_qr);

        // The eKYC, CDD and block dialogs are built and hidden here so that the consult callbacks
        // started on the next line can show or dismiss them.
        showEkycDialog();
        showCddDialog();
        showPaymentBlockDialog();
        requestEkycConsult();
        initPayCodeManager();
        setupPaymentCodeView();
        // The limit amount stays hidden until the payment-limit request succeeds.
        hideLimitInfo();
        initData();
        // Runs last because it reads views created by setupBurgerMenu, showEkycDialog and the
        // inflated error view.
        bindClickListeners();

        updateTopMarginDisplayCutout(menuView);
    }

    /**
     * 隐藏 m后的金额
     */
    private void hideLimitInfo() {
        // Used at start and on non-limit errors: with the amount gone, the balance label is
        // centered on its own.
        limitsTextView.setVisibility(View.GONE);
        balanceTextView.setGravity(Gravity.CENTER);
        limitsLayout.setGravity(Gravity.CENTER);
    }

    /**
     * 显示 m 后的金额
     */
    private void showLimitAmount(String yuanAmount) {
        // For example the value "12.50" is shown as "RM 12.50" when the copy-writing key falls
        // back to its default.
        limitsTextView.setText(CURRENCY_LABEL + " " + yuanAmount);
        limitsTextView.setVisibility(View.VISIBLE);
        balanceTextView.setGravity(Gravity.LEFT);
        balanceTextView.setGravity(Gravity.START);
        limitsLayout.setGravity(Gravity.NO_GRAVITY);
    }

    /**
     * 返回键：二维码交互pending时提示Transaction Pending
     * 其余状态：finish退出
     */
    private void handleBackAction() {
        if (showPendingHint) {
            TngToast
                .Companion
                .show(this, PENDING_HINT_TEXT);
        } else {
            finish();
            overridePendingTransition(0, R.anim.slide_in_top);
        }
    }

    /**
     * 开启tpaManager分发各个状态返回码
     */
    private void startDefaultPayment(BaseActivity activity) {
        a_2.a_3.cashierPayRequest();
        tpaManager.startCashierPayDefault(activity, new GNTpaApplyResultCallBack() {
            @Override
            public void applyAccept(BaseActivity activity) {
                queryPaymentResult(activity);
            }

            @Override
            public void applyFailure(BaseActivity activity, BaseFailedBean failedBean) {
                GNFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }
        });
    }

    /**
     * Same flow as startDefaultPayment but passes the token from a PIN verification; it is reached
     * from Event when the verification was accepted.
     */
    private void startPaymentWithToken(BaseActivity activity, String tokenId) {
        tpaManager.startCashierPayTokenId(activity, tokenId, new GNTpaApplyResultCallBack() {
            @Override
            public void applyAccept(BaseActivity activity) {
                queryPaymentResult(activity);
            }

            @Override
            public void applyFailure(BaseActivity activity, BaseFailedBean failedBean) {
                GNFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }
        });
    }

    /**
     * 查询收银台验密支付结果
     */
    private void queryPaymentResult(BaseActivity activity) {
        tpaManager.startCashierPayQuery(activity, 0, new GNTpaQueryResultCallBack() {
            /**
             * 被扫订单支付成功
             */
            @Override
            public void onPaymentSuccess(BaseActivity activity, TpaPaymentSucceedBean succeedBean) {
                GNTpaPaymentSucceedActivity.paymentSuccess(activity, GnSucceedMapper.gnSucceedHandler(succeedBean));
            }

            /**
             * 被扫订单支付失败
             */
            @Override
            public void onPaymentFailure(BaseActivity activity, BaseFailedBean failedBean) {
                GNFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }

            /**
             * 被扫订单支付处理中
             */
            @Override
            public void onPaymentPending(BaseActivity activity) {
                TpaPPuPendingActivity.paymentPending(activity);
            }
        });
    }

    /**
     * Called when a scanned order comes back pending, with its tradeNo. Consult acceptance leads
     * to startDefaultPayment; a PIN risk opens the verify screen with the token, after which Event
     * continues with token payment or reports a rejected verify.
     */
    private void consultPayment(BaseActivity activity, String tokenId) {
        // A fresh manager per consult means each order's calls run on their own instance.
        tpaManager = new my.com.dorrevia.ewallet.ui.tpa.TpaCashierManager();
        a_2.a_3.onCashierMainRequest();
        tpaManager.startCashierConsulting(activity, tokenId, new GNTpaConsultResultCallBack() {
            @Override
            public void onConsultAccept(BaseActivity activity) {
                startDefaultPayment(activity);
            }

            @Override
            public void onConsultFailure(BaseActivity activity, BaseFailedBean failedBean) {
                // Error code "1002" shows the limit dialog instead of the failure screen; every
                // other code goes to GNFailureActivity.
                if (TextUtils.equals(failedBean.getPaymentErrorCode(), "1002")) {
                    showLimitDialog();
                } else {
                    GNFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
                }
            }

            @Override
            public void onConsultPinRisk(BaseActivity activity, String tokenId) {
                GnTpaPaymentVerifyActivity.startGnVerifyActivity(activity, tokenId);
            }
        });

    }

    private void openEkycUpgradePage() {
        String link = com.iap.ac.android.gradient.g1.b.s;
        com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "a895.b8983.c21499.d39329", "clicked", null);
        // Appends the status from the last eKYC consult, for example status "PENDING" gives
        // "<link>?from=globalNetwork&status=PENDING".
        String updateUrl = link + "?from=globalNetwork&status=" + ekycStatus;
        WebViewMicroApp.Companion.splicingContainerParameters(this, updateUrl, "");
    }

    /**
     * Reads loginId and sessionId from storage, builds the JSON body from them and sends the
     * payment-limit request; the result arrives in onPaymentLimitSuccess or onPaymentLimitError.
     */
    private void initData() {
        loginId = StorageHelper.getString(this, "loginId");
        sessionId = StorageHelper.getString(this, "sessionId");
        paymentLimitPresenter = new r0<>(this);
        String postData = ApiJsonBuilder.toBalancejson(sessionId, loginId);
        paymentLimitPresenter.PaymentLimit(this, ApiUrls.PAYMENT_LIMIT, postData);

        // Placed after applyInitialRegion has run (it is called earlier in initViews), so the
        // adapter gets the loaded region list.
        setupCountryDialog();
    }

    /**
     * Runs the eKYC consult RPC off the main thread and decides which dialog to show from its
     * result. It runs on open and again when the timeout dialog's contact button is pressed.
     * accountId is read once here and passed on to CDDStatusUtils.
     */
    private void requestEkycConsult() {
        String accountId = StorageHelper.getString(this, "accountId");
        IAPAsyncTask
            .asyncTask(new CacheRpcTask<EkycConsultOrderResult, EkycConsultOrderRequest, EkycFacade>() {
                @NotNull
                @Override
                public CacheRequestConfig setCacheRequestConfig() {
                    // Passes CacheStatus.SET_FALSE and zero times, so the result is taken from the
                    // RPC itself on each call.
                    return new CacheRequestConfig(CacheStatus.SET_FALSE, 0L, 0L);
                }

                @Nullable
                @Override
                public EkycConsultOrderResult newExecute() {
                    EkycFacade facade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                    EkycConsultOrderRequest request = new EkycConsultOrderRequest();
                    request.type = "";
                    EkycConsultOrderResult result = facade.consultOrder(request);
                    return result;
                }

                @Override
                public void onRPCSuccess(EkycConsultOrderResult result) {
                    // A null result changes nothing, and ekycStatus keeps its earlier value.
                    if (null != result) {

                        ekycStatus = result.status;
                        // Records whether the timeout dialog is on screen before any dialog is
                        // changed; only the last branch reads it.
                        boolean limitDialogShow = false;
                        if (null != wrongDialog && wrongDialog.isShowing()) {
                            limitDialogShow = true;
                        }

                        // Incomplete eKYC takes priority: the eKYC dialog is shown and the CDD
                        // dialog hidden. Otherwise, with the CDD flag on, the CDD dialog replaces
                        // the eKYC dialog only when userInfo exists and occupationType or
                        // natureOfBusiness is empty.
                        if (!result.isEkycCompleted()) {
                            com.iap.ac.android.gradient.c1.e
                                .spmMonitorExpose(this, "TNGAPP.PAY.GN_MAIN.ekycPopup", "exposure", null);
                            showDialogIfAlive(ekycDialog);
                            dismissDialogIfShown(cddDialog);
                        } else if (com.iap.ac.android.gradient.b1.c.getCddEditProfile()) {

                            CDDStatusUtils.Companion.ekycCDDStatus(result, selfActivity, accountId);
                            if (null != result.userInfo && (TextUtils.isEmpty(result.userInfo.occupationType)
                                || TextUtils.isEmpty(result.userInfo.natureOfBusiness))) {
                                dismissDialogIfShown(ekycDialog);
                                com.iap.ac.android.gradient.c1.e
                                    .spmMonitorExpose(this, "TNGAPP.PAY.GN_MAIN.ekycCddPopup", "exposure", null);
                                showDialogIfAlive(cddDialog);
                            }
                        } else if (limitDialogShow) {
                            dismissDialogIfShown(ekycDialog);
                        }
                    }
                }

                @Override
                public void onRPCFailure(IAPError error) {
                    // A limit error shows the limit dialog and closes the screen when it is
                    // dismissed; any other error shows the timeout dialog so the user can retry.
                    // The eKYC dialog is hidden in both cases.
                    if (ErrorCodeUtilsKt.isLimitError(error)) {
                        showLimitDialog().setOnDismissListener(dialog -> finish());
                    } else {
                        showDialogIfAlive(wrongDialog);
                    }
                    dismissDialogIfShown(ekycDialog);
                }
            });
    }

    /**
     * Null-safe, so dialogs that were never built, such as cddDialog with the CDD flag off, can be
     * passed in.
     */
    private void dismissDialogIfShown(Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing once the activity is finishing. A dialog already on screen is dismissed first
     * and shown again, so calling this twice never stacks two shows.
     */
    private void showDialogIfAlive(Dialog dialog) {
        if (!isFinishing() && null != dialog) {
            dismissDialogIfShown(dialog);
            dialog.show();
        }
    }

    /**
     * Fills regions and matches the "region" extra against it. On a null or empty list it returns
     * before reading the extra, so selectedRegion stays unset and onStart does not start code
     * refresh.
     */
    private void applyInitialRegion() {
        regions = TngRegionUtils.INSTANCE.getUsefulRegionList();
        if (null == regions) {
            return;
        }

        if (regions.isEmpty()) {
            return;
        }

        selectedRegion = getIntent().getStringExtra(REGION_EXTRA_KEY);

        for (RegionResult.GnRegionListBean region : regions) {
            // Entries that are null or have no region code are skipped instead of failing the
            // loop.
            if (null == region || null == region.region) {
                continue;
            }

            // Matching ignores case, so an extra of "my" matches a region "MY"; the first match
            // wins. With no match the name and icon keep their layout values, though
            // selectedRegion still holds the extra.
            if (region.region.equalsIgnoreCase(selectedRegion)) {
                countryNameView.setText(region.displayName);
                countryIconView.setImageResource(region.icon);
                break;
            }
        }
    }

    /**
     * Builds the blocked-region notice once and hides it at once; the country picker shows it when
     * a DISABLED region is tapped, and its button only closes it.
     */
    private void showPaymentBlockDialog() {
        View dialogView = LayoutInflater.from(selfActivity).inflate(R.layout.payment_block_sg_layout, null);
        paymentBlockDialog = DialogHelper
            .show(selfActivity, dialogView, R.drawable.bg_transparent, false, null, R.dimen.gn_dialog_margin);
        blockTitleView = dialogView.findViewById(R.id.paymentBlockTitle);
        blockContentView = dialogView.findViewById(R.id.paymentBlockContent);
        blockButtonView = dialogView.findViewById(R.id.paymentBLockBtn);
        MultilingualHelper.Companion.setStrInMultilingual("payment.gn.block_title",
            ResourceHelper.getString2(R.string.payment_block_title), blockTitleView);
        MultilingualHelper.Companion.setStrInMultilingual("payment.gn.block_content",
            ResourceHelper.getString2(R.string.payment_block_content), blockContentView);
        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.tips_dialog.got_it",
            ResourceHelper.getString2(R.string.go_it), blockButtonView);
        blockButtonView.setOnClickListener(onClickListener -> {
            dismissDialogIfShown(paymentBlockDialog);
        });
        dismissDialogIfShown(paymentBlockDialog);
    }

    // 国家菜单
    private void setupCountryDialog() {
        // Bottom sheet listing regions. Tapping a DISABLED entry closes the sheet and shows the
        // block notice; any other entry updates the header, switches selectedRegion, forces a new
        // code and rate, and saves the choice.
        countryDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_gn_country_menu, null);
        countryDialog.setContentView(view);
        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.select_country_dialog.title",
            ResourceHelper.getString2(R.string.gn_select_country),
            view.findViewById(R.id.gn_tv_select_country_title));
        countryRecyclerView = view.findViewById(R.id.rv_gn_country);
        countryCloseView = view.findViewById(R.id.country_close);
        countryCloseView.setOnClickListener(this);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final CountryAdapter adapter = new CountryAdapter(this, regions);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                final RegionResult.GnRegionListBean region = regions.get(pos);
                // showType is compared ignoring case, so "disabled" and "DISABLED" both block the
                // region.
                if ("DISABLED".equalsIgnoreCase(region.showType)) {
                    dismissDialogIfShown(countryDialog);
                    showDialogIfAlive(paymentBlockDialog);
                } else {
                    countryNameView.setText(region.displayName);
                    countryIconView.setImageResource(region.icon);

                    selectedRegion = region.region;
                    payCodeManager.forceRefresh(selectedRegion);
                    payCodeManager.getRate(selectedRegion);
                    StorageHelper.putString(App.getInstance(), "gn_default_region", selectedRegion);

                    HashMap<String, String> param = new HashMap<String, String>();
                    // Position is sent as text, for example tapping the third row gives "2".
                    param.put("position", "" + pos);
                    param.put("region", region.region);

                    com.iap.ac.android.gradient.c1.e
                        .spmMonitorExpose(this, "TNGAPP.PAY.GN_MAIN.RegionDropDownSelectBtn", "clicked", param);

                    dismissDialogIfShown(countryDialog);
                }
            }
        });

        countryRecyclerView.setAdapter(adapter);
        // The layout height is taken as a per-row size in dp and multiplied by the row count,
        // capped at 6 rows. For example with a height of 50, 8 regions give dp2px(300) and 3
        // regions give dp2px(150). With no list the height is left as is.
        ViewGroup.LayoutParams params = countryRecyclerView.getLayoutParams();
        if (null != regions && regions.size() > 6) {
            params.height = TngDensityUtil.dp2px(params.height * 6);
        } else if (null != regions) {
            params.height = TngDensityUtil.dp2px(params.height * regions.size());

        }
        countryRecyclerView.setLayoutParams(params);

        // The sheet is stretched to the full screen width and pinned to the bottom with the slide
        // animation.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        countryDialog.getWindow().setGravity(Gravity.BOTTOM);
        countryDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the bottom menu with suspend, refresh, about and close items; their clicks are wired
     * in bindClickListeners and handled in onClick.
     */
    private void setupBurgerMenu() {
        burgerMenuDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_gn_tpa_menu, null);
        burgerMenuDialog.setContentView(view);
        suspendServiceView = view.findViewById(R.id.view_tpa_on_and_off);
        refreshCodesView = view.findViewById(R.id.tv_tpa_refresh);
        aboutView = view.findViewById(R.id.view_tpa_about);
        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.help_dialog.title",
            ResourceHelper.getString2(R.string.tpa_refresh_title),
            view.findViewById(R.id.gn_refresh_title));
        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.help_dialog.about",
            ResourceHelper.getString2(R.string.gn_about),
            view.findViewById(R.id.tpa_about_title));
        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.bottom_dialog.refresh_codes",
            ResourceHelper.getString2(R.string.refresh_tpa_code), refreshCodesView);

        MultilingualHelper.Companion.setStrInMultilingual("tpa_ppu_.bottom_dialog.suspend_service",
            ResourceHelper.getString2(R.string.suspend_tpa_pay_service), suspendServiceView);
        burgerCloseView = view.findViewById(R.id.gn_iv_close);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        burgerMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
        burgerMenuDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Built only when the CDD edit-profile flag is on; otherwise cddDialog stays null and the
     * helper methods skip it.
     */
    private void showCddDialog() {
        if(!com.iap.ac.android.gradient.b1.c.getCddEditProfile()){
            return;
        }
        View view = LayoutInflater.from(selfActivity)
            .inflate(R.layout.ekyc_add_fields_dialog, null);
        FontTextView mRightBtn = view.findViewById(R.id.btn_right);
        MultilingualHelper.Companion.setStrInMultilingual("cdd.ekyc_dailog.right_btn"
            , ResourceHelper.getString2(R.string.profile_ekyc_complete_now), mRightBtn);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags the builder so that onResume, on return from the profile page, knows this
                // button opened it; "EKYC_CDD" is reset to false and only a true value there lets
                // the screen stay open.
                cddDialog.getBuilder().tag(Object.class);
                StorageHelper.putBoolean(App.getInstance(),"EKYC_CDD",false);
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this,"TNGAPP.PAY.GN_MAIN.ekycCddPopupUpgradeAccBtn","clicked",null);
                WebViewMicroApp.Companion.splicingContainerParameters(
                    GnTpaPaymentActivity.this,
                    com.iap.ac.android.gradient.g1.b.u);
            }
        });
        FontTextView leftBtn = view.findViewById(R.id.btn_left);
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ppu_dialog.later"
            , ResourceHelper.getString2(R.string.profile_ekyc_later), leftBtn);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialogIfShown(cddDialog);
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this,"TNGAPP.PAY.GN_MAIN.ekycCddPopupNotNowBtn","clicked",null);
                // Declining the CDD update closes the payment screen with the exit animation.
                finish();
                overridePendingTransition(0,R.anim.slide_in_top);
            }
        });
        FontTextView title = view.findViewById(R.id.title);
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ppu_dialog.insufficient"
            , ResourceHelper.getString2(R.string.profile_ekyc_insufficient_information), title);

        FontTextView context = view.findViewById(R.id.context);
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ppu_dialog.content"
            , ResourceHelper.getString2(R.string.profile_ekyc_context_gn),
            context);
        // Created and then hidden immediately; requestEkycConsult decides later whether to show
        // it.
        cddDialog = DialogHelper.show(selfActivity, view, R.drawable.bg_transparent, false, null, R.dimen.gn_dialog_margin);
        dismissDialogIfShown(cddDialog);
    }

    /**
     * Builds the eKYC prompt and hides it; its two buttons are wired in bindClickListeners and
     * handled in onClick, where upgrading opens the upgrade page and "not now" closes the screen.
     */
    private void showEkycDialog() {
        View dialogView = LayoutInflater.from(selfActivity).inflate(R.layout.gn_ekyc_dialog, null);
        ekycDialog = DialogHelper
            .show(selfActivity, dialogView, R.drawable.bg_transparent, false, null, R.dimen.gn_dialog_margin);

        upgradeAccountButton = dialogView.findViewById(R.id.btn_ekyc_account_upgrade);
        notNowButton = dialogView.findViewById(R.id.btn_ekyc_account_not);

        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ekyc_dialog.title",
            ResourceHelper.getString2(R.string.ekyc_dialog_title),
            dialogView.findViewById(R.id.ekyc_title));
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ekyc_dialog.message",
            ResourceHelper.getString2(R.string.ekyc_dialog_message),
            dialogView.findViewById(R.id.ekyc_message));
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ekyc_dialog.notnow",
            ResourceHelper.getString2(R.string.not_now), notNowButton);
        MultilingualHelper.Companion.setStrInMultilingual("gn_tpa_.ekyc_dialog.upgradeAccount",
            ResourceHelper.getString2(R.string.upgrade_account), upgradeAccountButton);

        ekycDialog.dismiss();
    }

    /**
     * The extra key matches REGION_EXTRA_KEY, which applyInitialRegion reads. Android needs
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an Activity.
     */
    public static void startGnTpaPaymentActivity(Context context, String region) {
        Intent intent = new Intent(context, GnTpaPaymentActivity.class);
        intent.putExtra("region", region);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Must run after the menu, the eKYC dialog and the error view exist, since it reads their
     * views.
     */
    private void bindClickListeners() {
        ck(suspendServiceView);
        ck(refreshCodesView);
        ck(aboutView);
        ck(countrySelectLayout);
        ck(upgradeAccountButton);
        ck(notNowButton);
        ck(burgerCloseView);
        ck(rateRefreshView);
        refreshQrLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the cases below.
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.country_close:
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this,
                    "TNGAPP.PAY.GN_MAIN.RegionDropDownCloseBtn", "clicked", null);
                // Closing the picker without choosing still forces a new code and rate for the
                // current region.
                dismissDialogIfShown(countryDialog);

                payCodeManager.forceRefresh(selectedRegion);
                payCodeManager.getRate(selectedRegion);
                break;
            case R.id.gn_rate_refresh:
                payCodeManager.getRate(selectedRegion);
                break;
            case R.id.gn_iv_close:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerCloseBtn", "clicked", null);
                // Closing the menu forces a fresh code for the current region.
                dismissDialogIfShown(burgerMenuDialog);
                payCodeManager.forceRefresh(selectedRegion);
                break;
            case R.id.view_tpa_on_and_off:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerSuspendServiceBtn", "clicked", null);
                // Stops code refresh before switching off, then leaves the screen;
                // gnOnSwitchOffFailed shows a toast if the switch-off fails.
                payCodeManager.stop();
                checkOpenComponent.switchOff();
                dismissDialogIfShown(burgerMenuDialog);
                finish();
                overridePendingTransition(0, R.anim.slide_in_top);
                break;
            case R.id.tv_tpa_refresh:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerRefreshCodeBtn", "clicked", null);
                payCodeManager.forceRefresh(selectedRegion);
                dismissDialogIfShown(burgerMenuDialog);
                break;
            case R.id.view_tpa_about:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerAboutBtn", "clicked", null);
                WebViewMicroApp.Companion.splicingContainerParameters(this, com.iap.ac.android.gradient.g1.b.L, "");
                dismissDialogIfShown(burgerMenuDialog);
                break;
            case R.id.ll_gn_select_country:
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.RegionBtn", "clicked", null);
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorExpose(this, "TNGAPP.PAY.GN_MAIN.RegionDropDown", "exposure", null);
                showDialogIfAlive(countryDialog);
                break;
            case R.id.titleBack:
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.CloseBtn", "clicked", null);
                handleBackAction();
                break;
            case R.id.titleHandle:
                // Shows the menu first, then logs the click and the exposure.
                showDialogIfAlive(burgerMenuDialog);
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerBtn", "clicked", null);
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.BurgerPopup", "exposure", null);
                break;
            case R.id.refresh_qr:
                payCodeManager.forceRefresh(selectedRegion);
                break;
            case R.id.btn_ekyc_account_upgrade:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.ekycPopupUpgradeAccBtn", "clicked", null);
                openEkycUpgradePage();
                break;
            case R.id.btn_ekyc_account_not:
                com.iap.ac.android.gradient.c1.e
                    .spmMonitorOnClick(this, "TNGAPP.PAY.GN_MAIN.ekycPopupNotNowBtn", "clicked", null);
                dismissDialogIfShown(ekycDialog);
                finish();
                overridePendingTransition(0, R.anim.slide_in_top);
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from the bus, stops code refresh and dismisses the dialogs still held, which
     * Android otherwise reports as leaked windows. Clearing the handler drops any code update
     * still queued.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (null != payCodeManager) {
            payCodeManager.stop();
        }

        dismissDialogIfShown(burgerMenuDialog);
        dismissDialogIfShown(wrongDialog);
        dismissDialogIfShown(ekycDialog);
        dismissDialogIfShown(countryDialog);

        F2fApi.setWaitOpenEnv(null);

        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        super.onDestroy();
        com.iap.ac.android.gradient.m3.b.b_2.pageOnDestroyMonitor(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleBackAction; returning false without calling super means the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Code refresh stops whenever the screen loses focus; onStart restarts it.
        payCodeManager.stop();
        com.iap.ac.android.gradient.m3.b.b_2.pageOnPauseMonitor(this);
    }

    /**
     * Reports the failure, then posts the view change to the main thread since this callback is
     * not assumed to run on it. Nothing happens once the activity is finishing.
     */
    @Override
    public void onPaymentCodeUpdateFailed(String code, String message) {
        if (isFinishing()) {
            return;
        }
        a_2.a_3.acGetPaymentCodeResponse(false, code, message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                paymentCodeView.generatePaymentCodeFailed();
            }
        });
    }

    @Override
    public void onPaymentCodeUpdated(String paymentCode) {
        // Success is reported before the null check, so a null code is still logged as a success
        // but never shown.
        a_2.a_3.acGetPaymentCodeResponse(true, null, null);
        if (null == paymentCode || isFinishing()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view and the manager both keep the same latest code.
                paymentCodeView.updatePaymentCode(paymentCode);
                payCodeManager.setmPaymentCode(paymentCode);
            }
        });
    }

    /**
     * A limit error shows the limit dialog with the "don't worry" text; any other error hides the
     * amount and centers the balance label.
     */
    @Override
    public void onPaymentLimitError(String errorCode, String errorMessage) throws JSONException {
        String content;
        if (ErrorCodeUtilsKt.isLimitError(errorMessage)) {
            content = getResources().getString(R.string.common_limit_tip_content_dont_worry);
            showLimitDialog(content);
        } else {
            this.hideLimitInfo();
        }
    }

    @Override
    public void onPaymentLimitSuccess(String limitsValue) throws JSONException {
        // The raw value is converted with fenToYuan and then shown with the RM prefix.
        String value = TngMoneyUtils.INSTANCE.fenToYuan(limitsValue);
        this.showLimitAmount(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.iap.ac.android.gradient.m3.b.b_2.pageOnStartMonitor(this);

        // Runs on return from the CDD profile page while its dialog is still shown and tagged. If
        // "EKYC_CDD" was set true meanwhile, only the dialog closes; otherwise the screen closes
        // too.
        if (cddDialog != null && cddDialog.isShowing() && cddDialog.getTag() != null) {
            cddDialog.getBuilder().tag(Object.class);
            if (StorageHelper.getBoolean(App.getInstance(),
                "EKYC_CDD", false)) {
                dismissDialogIfShown(cddDialog);
            } else {
                dismissDialogIfShown(cddDialog);
                finish();
                overridePendingTransition(0, R.anim.slide_in_top);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both a manager and a non-empty region are needed. The refresh period is 60 * 1000L =
        // 60000 ms, computed as a long; the rate is fetched at the same time.
        if (payCodeManager != null && !TextUtils.isEmpty(selectedRegion)) {
            payCodeManager.start(selectedRegion, REFRESH_INTERVAL_SECONDS * 1000L);
            payCodeManager.getRate(selectedRegion);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null check guards the case where the activity stops before initViews created the
        // manager.
        if (null != payCodeManager) {
            payCodeManager.stop();
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void gnCheckOpenStart(boolean isSwitchOnEnv) {
    }

    @Override
    public void gnCheckOpenSuccess() {
    }

    @Override
    public void gnCheckOpenFailed(boolean isSwichOnEnv, IAPError error) {
    }

    @Override
    public void gnOnPayResultArrived(F2fPayOrderInfo payOrderInfo) {

        // The state is logged before anything else, as null when no order info came back.
        String gnLogResult = null == payOrderInfo ? null : payOrderInfo.state;
        a_2.a_3.queryUniPayResultResponse(true, gnLogResult, null, null);

        // Code refresh stops as soon as any result arrives, so no new code replaces the one just
        // used.
        payCodeManager.stop();
        if (null == payOrderInfo || isFinishing()) {
            return;
        }
        // The state is lower-cased before matching, so "PENDING" and "pending" both go to
        // consultPayment with the order's tradeNo. "success" and "failed" open their result
        // screens, and any other state is ignored.
        switch (payOrderInfo.state.toLowerCase()) {
            case "pending":
                consultPayment(this, payOrderInfo.tradeNo);
                break;
            case "success":
                GNTpaPaymentSucceedActivity
                    .paymentSuccess(activityContext, GnSucceedMapper.gnSucceedHandler(payOrderInfo));
                break;
            case "failed":
                GNFailureActivity.paymentFailure(activityContext, TpaFailureMapper.tpaFailureHandler(payOrderInfo));
                break;
            default:
                break;

        }
    }

    @Override
    public void gnOnSwitchStatusChanged(boolean isOpen, GNStatusChangeCausedBy causedBy) {
        // Switching off closes this screen; switching on closes the PIN verify screen if it is
        // open.
        if (!isOpen && GNStatusChangeCausedBy.GNSwitchOff == causedBy) {
            finish();
        } else if (isOpen && GNStatusChangeCausedBy.GNSwitchOn == causedBy) {
            AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentVerifyActivity.class);
        }
    }

    @Override
    public void gnOnSwitchOnCanceled() {
        // Cancelling the switch-on closes this screen.
        finish();
    }

    @Override
    public void gnOnSwitchOnFailed(String apiCode, String apiMessage) {

    }

    @Override
    public void gnOnSwitchOffFailed(String errorMessage) {
        // Shows a toast with the copy-writing text, falling back to the string resource.
        String tpa_off_error =
            MultilingualHelper.Companion.getCopyWritingString("gn_tpa.toast.failed_to_suspend_tips",
                ResourceHelper.getString2(R.string.TpaPayment_off_failed));
        TngToast
            .Companion
            .show(this, tpa_off_error);
    }

    @Override
    public void gnRateStart() {
        // Sets the loading text on the refresh link and hides it, leaving the rate value visible
        // while the request runs.
        MultilingualHelper.Companion.setStrInMultilingual("gn.rate.loading",
            ResourceHelper.getString2(R.string.base_loading), rateRefreshView);
        rateValueView.setVisibility(View.VISIBLE);
        rateRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void gnRateArrived(String rate) {
        // Hides the refresh link and shows the returned rate text as is.
        rateRefreshView.setVisibility(View.GONE);
        rateValueView.setVisibility(View.VISIBLE);
        rateValueView.setText(rate);
    }

    @Override
    public void gnRateFailed() {
        // Replaces the rate with the refresh link and its failure text; tapping it calls getRate
        // again for selectedRegion.
        rateValueView.setVisibility(View.GONE);
        rateRefreshView.setVisibility(View.VISIBLE);
        MultilingualHelper.Companion.setStrInMultilingual("gn.rate.failed",
            ResourceHelper.getString2(R.string.gn_rate_failed), rateRefreshView);
    }

}
