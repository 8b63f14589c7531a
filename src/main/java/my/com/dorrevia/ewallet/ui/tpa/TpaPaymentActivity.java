/*
 * Shows a refreshing F2F payment code, a limit or balance row and a menu, and takes a scanned
 * payment from its result to an outcome screen. initViews builds the views and dialogs, registers
 * this activity with the shared PayClient for code updates and pay results, and requests the
 * payment limit. onStart and onStop start and stop code refreshing. A result arriving in
 * onPayResultArrived either opens a success or failure screen directly or, when pending, starts a
 * TpaPayFlow chain of consult, cashier pay and query, whose callbacks open the outcome screens. A
 * PIN check raised while consulting comes back as a PinVerifyEvent on EventBus and continues on
 * the same payFlow, so the EventBus registration in initViews and the unregistration in onDestroy
 * must stay paired.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayResultCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;
import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent;
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;
import com.iap.ac.android.gradient.config.GnSwitchConfig;
import com.iap.ac.android.gradient.constants.GnLinks;
import com.iap.ac.android.gradient.monitor.GnEntryMonitor;
import com.iap.ac.android.gradient.monitor.PayClientMonitor;
import com.iap.ac.android.gradient.monitor.PayPageMonitor;
import com.iap.ac.android.gradient.monitor.PaymentCodeMonitor;
import com.iap.ac.android.gradient.presenter.PaymentLimitPresenter;
import com.iap.ac.android.gradient.tracking.PayMainTracker;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.link.DeeplinkDispatcher;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.widget.IconImageSpan;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.api.F2fApi;
import my.com.dorrevia.ewallet.api.PayClient;
import my.com.dorrevia.ewallet.api.PayOpenCallbackAdapter;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.toast.ToastHelper;
import my.com.dorrevia.ewallet.event.PinVerifyEvent;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.mvp.PaymentLimitMvp;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPaymentSucceedBean;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaConsultResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaQueryResultCallBack;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.WrongDialog;
import my.com.dorrevia.ewallet.view.widget.view.F2FPayCompositePaymentCodeView;
import my.com.dorrevia.ewallet.view.widget.view.gn.GnViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Serves as its own pay-result and payment-code callback for PayClient, and as the view for
 * PaymentLimitPresenter through the PaymentLimitMvp success and error methods.
 */
public class TpaPaymentActivity extends BaseActivity implements PaymentLimitMvp, IF2FPayResultCallback,
        IF2FPaymentCodeCallback {

    /**
     * Refresh period in seconds. setupPaymentCodeView sends it both to the SDK payment-code
     * component and to the code view, so their timers agree.
     */
    private static final int refreshIntervalSeconds = 60;
    private static final String ongoingMessage = "The transaction is ongoing, please wait.";
    /**
     * Resolved once, when the class is initialised, so later copy-writing changes do not reach it;
     * "RM" is passed as the default text.
     */
    private static final String currencyLabel = MultilingualHelper.copyWritingProvider.getCopyWritingString("gn_tpa.textview.rm",
            "RM");
    /**
     * Static, so every instance shares it. While it is true, handleBack shows ongoingMessage as a
     * toast instead of closing the screen.
     */
    private static boolean transactionOngoing = false;

    /**
     * Process-wide client. The callbacks added in initPayClient stay on it until onDestroy removes
     * the open callback and calls onDestroy on the client.
     */
    public PayClient mPayClient = PayClient.getInstance();

    /**
     * Replaced by a fresh instance on each startConsulting call. The PIN event handler works on
     * whichever instance is current, so the consult, pay and PIN steps of one payment share it.
     */
    private TpaPayFlow payFlow = new TpaPayFlow();
    private GnViewHelper gnDisplayHelper = new GnViewHelper();

    /**
     * Inflated without a parent in initViews and handed to paymentCodeView through addRefreshView,
     * as defeatedView is through addDefeatedView.
     */
    private View refreshView;
    private View defeatedView;
    private View balanceLabelView;
    private LinearLayout swipeUpView;
    private View suspendServiceView;
    private View refreshCodesView;
    private View cancelView;
    private View learnMoreView;
    private View gotItView;
    private View tipsLayout;

    /**
     * Built and immediately dismissed in dismissRetryDialog during initViews, so it holds a dialog
     * that is not showing.
     */
    private TNGDialog retryDialog = null;
    private PaymentLimitPresenter paymentLimitPresenter;
    private String sessionId;
    private String loginId;
    /**
     * Kept so onDestroy can detach the open callback from the shared PayClient.
     */
    private IF2FPayCallbackHolder payOpenCallbackHolder;
    private Dialog tipsDialog;
    private Dialog menuDialog;
    private WrongDialog wrongDialog;
    private FontTextView limitsValueView;
    private FontTextView limitsText;
    private FontTextView tipsText;
    private RelativeLayout limitsLayout;
    private FontTextView titleView;
    private ImageView menuButton;
    private LinearLayout backLayout;
    private F2FPayCompositePaymentCodeView paymentCodeView;
    private ConstraintLayout refreshQrLayout;

    /**
     * The title and body use the same connection-time-out copy keys as initWrongDialog. The
     * confirm label tries the retry key, then the ok key, then R.string.ok, and an empty string is
     * passed as the other button label.
     */
    private TNGDialog createRetryDialog() {
        String title = MultilingualHelper.copyWritingProvider.getCopyWritingString("connection_time_out.textview.title",
                ResourceHelper.getString2(R.string.TpaPayment_hint_title));
        String message = MultilingualHelper.copyWritingProvider.getCopyWritingString("connection_time_out.textview.body_text",
                ResourceHelper.getString2(R.string.TpaPayment_hint_info));
        MultilingualHelper.CopyWritingProvider cwp = MultilingualHelper.copyWritingProvider;
        String confirmLabel = cwp.getCopyWritingString("tpa_ppu_.dialog.retry", cwp.getCopyWritingString("tpa_ppu_.dialog.ok", ResourceHelper.getString2(R.string.ok)));
        return DialogHelper.show(this, title, message, "", confirmLabel, true);
    }

    /**
     * Runs after a successful limit request. For example, with the default label and an amount of
     * "12.50", the text reads "RM 12.50" and the label moves left beside it. resetLimitsLayout
     * undoes this.
     */
    private void showLimitAmount(String amount) {
        limitsValueView.setText(currencyLabel + " " + amount);
        limitsValueView.setVisibility(View.VISIBLE);
        limitsText.setGravity(Gravity.LEFT);
        limitsLayout.setGravity(Gravity.NO_GRAVITY);
    }

    /**
     * Second step of the pending-payment chain, reached after an accepted consult. An accepted
     * apply moves on to startPaymentQuery; a failure maps the bean through TpaFailureMapper and
     * opens the failure screen.
     */
    private void startDefaultCashierPay(BaseActivity activity) {
        payFlow.startCashierPayDefault(activity, new TpaApplyResultCallBack() {
            @Override public void applyAccept(BaseActivity activity) {
                startPaymentQuery(activity);
            }

            @Override public void applyFailure(BaseActivity activity, BaseFailedBean failedBean) {
                TpaPPuFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }
        });
    }

    /**
     * Same as startDefaultCashierPay, but pays with the token from a PIN verification. The
     * PinVerifyEvent handler reaches it after the user passes the check.
     */
    private void startCashierPayWithToken(BaseActivity activity, String tokenOrId) {
        payFlow.startCashierPayTokenId(activity, tokenOrId, new TpaApplyResultCallBack() {
            @Override public void applyAccept(BaseActivity activity) {
                startPaymentQuery(activity);
            }

            @Override public void applyFailure(BaseActivity activity, BaseFailedBean failedBean) {
                TpaPPuFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }

        });
    }

    /**
     * Last step of the chain. Each of the query's three outcomes opens its own screen, so every
     * path through the chain ends on a failure, pending or success activity.
     */
    private void startPaymentQuery(BaseActivity activity) {
        payFlow.startCashierPayQuery(activity, 0, new TpaQueryResultCallBack() {
            @Override public void onPaymentFailure(BaseActivity activity, BaseFailedBean failedBean) {
                TpaPPuFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }

            @Override public void onPaymentPending(BaseActivity activity) {
                TpaPPuPendingActivity.paymentPending(activity);
            }

            @Override public void onPaymentSuccess(BaseActivity activity, TpaPaymentSucceedBean succeedBean) {
                TpaPPuSuccessActivity.paymentSuccess(activity, TpaFailureMapper.tpaSucceedHandler(succeedBean));
            }
        });
    }

    /**
     * Entry of the chain for a pending result, running on a new TpaPayFlow rather than the one
     * built with the activity. An accepted consult goes on to the default cashier pay. A PIN risk
     * opens the verify screen, whose answer returns through the PinVerifyEvent handler.
     */
    private void startConsulting(BaseActivity activity, String orderId) {
        payFlow = new TpaPayFlow();
        payFlow.startCashierConsulting(activity, orderId, new TpaConsultResultCallBack() {
            @Override public void onConsultAccept(BaseActivity activity) {
                startDefaultCashierPay(activity);
            }

            @Override public void onConsultFailure(BaseActivity activity, BaseFailedBean failedBean) {
                TpaPPuFailureActivity.paymentFailure(activity, TpaFailureMapper.tpaFailureHandler(failedBean));
            }

            @Override public void onConsultPinRisk(BaseActivity activity, String orderId) {
                TpaPaymentVerifyActivity.startVerifyActivity(activity, orderId);
            }
        });
    }

    /**
     * Classifies a gesture on swipeUpView from its down and up points, using a 50-pixel threshold.
     * The upward test comes first: down at y=400 and up at y=320 gives 80 > 50 and opens the
     * region's QR pay deeplink, whatever the horizontal movement. Other directions are only
     * logged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSwipeGesture() {
        // Single-element arrays let the anonymous listener keep the coordinates between the down
        // event and the up event.
        final float[] x1 = {0};
        final float[] x2 = {0};
        final float[] y1 = {0};
        final float[] y2 = {0};
        swipeUpView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1[0] = event.getX();
                    y1[0] = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2[0] = event.getX();
                    y2[0] = event.getY();
                    // Screen y shrinks going up, so a positive y1 minus y2 means an upward move.
                    if (y1[0] - y2[0] > 50) {
                        GnEntryMonitor.instance.swipUpToEnterGn();
                        // The region stored under gn_default_region becomes the deeplink's region
                        // query value.
                        String gnRegion = StorageHelper.getString(App.getInstance(), "gn_default_region");
                        DeeplinkDispatcher.Dispatcher.dispatchURI("tngdwallet://client/dl/qrpay?region=" + gnRegion);
                    } else if (y2[0] - y1[0] > 50) {
                        LogUtil.logger.i("向下滑");
                    } else if (x1[0] - x2[0] > 50) {
                        LogUtil.logger.i("向下滑");
                    } else if (x2[0] - x1[0] > 50) {
                        LogUtil.logger.i("向右滑");
                    }
                }
                // Returning true consumes every event, which is required to keep receiving the up
                // event after the down event.
                return true;
            }
        });
    }

    /**
     * Reads the stored login and session ids and asks the presenter for the payment limit. The
     * answer arrives in onPaymentLimitSuccess or onPaymentLimitError.
     */
    private void initData() {
        loginId = StorageHelper.getString(TpaPaymentActivity.this, "loginId");
        sessionId = StorageHelper.getString(TpaPaymentActivity.this, "sessionId");
        paymentLimitPresenter = new PaymentLimitPresenter<>(this);
        String json = ApiJsonBuilder.toBalancejson(sessionId, loginId);
        paymentLimitPresenter.PaymentLimit(TpaPaymentActivity.this, ApiUrls.PAYMENT_LIMIT_URL, json);
    }

    /**
     * Null-safe, and only dismisses a dialog that is showing, so any cleanup path can call it.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing while the activity is finishing or when no dialog is given. Otherwise it
     * dismisses the dialog first, then shows it afresh.
     */
    private void showDialog2(Dialog dialog) {
        if (isFinishing() || dialog == null) {
            return;
        }
        dismissDialog(dialog);
        dialog.show();
    }

    /**
     * Builds the retry dialog through DialogHelper.show and dismisses it at once, leaving
     * retryDialog set to a hidden dialog.
     */
    private void dismissRetryDialog() {
        retryDialog = createRetryDialog();
        retryDialog.dismiss();
    }

    /**
     * Built once in initViews, before setupClickListeners, which needs the three menu views found
     * here. The content is stretched to the screen width and anchored to the bottom with the
     * bottom-dialog animation.
     */
    private void initMenuDialog() {
        menuDialog = new Dialog(TpaPaymentActivity.this, R.style.BottomDialog);
        View menuView = LayoutInflater.from(TpaPaymentActivity.this).inflate(R.layout.view_tpa_menu, null);
        menuDialog.setContentView(menuView);
        suspendServiceView = menuView.findViewById(R.id.tpa_suspend_service);
        refreshCodesView = menuView.findViewById(R.id.view_tpa_refresh);
        cancelView = menuView.findViewById(R.id.view_tpa_cancel);

        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.bottom_dialog.cancel",
                ResourceHelper.getString2(R.string.Cancel), cancelView);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.bottom_dialog.refresh_codes",
                ResourceHelper.getString2(R.string.refresh_tpa_code), refreshCodesView);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.bottom_dialog.suspend_service",
                ResourceHelper.getString2(R.string.suspend_tpa_pay_service), suspendServiceView);

        ViewGroup.LayoutParams lp = menuView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        menuView.setLayoutParams(lp);
        menuDialog.getWindow().setGravity(Gravity.BOTTOM);
        menuDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Must run after initMenuDialog and after defeatedView is inflated, because it uses the menu
     * views and refreshQrLayout. refreshQrLayout clicks arrive in onClick, which also handles the
     * three menu view ids.
     */
    private void setupClickListeners() {
        ck(suspendServiceView);
        ck(refreshCodesView);
        ck(cancelView);
        refreshQrLayout.setOnClickListener(this);
        setupSwipeGesture();
    }

    /**
     * Builds the education dialog through DialogHelper.show. If the stored first-entry flag is
     * already false, the dialog is dismissed straight away. Both buttons clear the flag, so once
     * either is tapped, later visits close the dialog immediately.
     */
    private void showTipsDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.gn_tips_dialog, null);
        tipsDialog = DialogHelper.show(this, contentView, R.drawable.bg_transparent, false, null, R.dimen.gn_dialog_margin);

        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.tips_dialog.title",
                ResourceHelper.getString2(R.string.gn_tips_title), contentView.findViewById(R.id.tips_title));
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.tips_dialog.body_text",
                ResourceHelper.getString2(R.string.gn_tips_content), contentView.findViewById(R.id.tips_content));

        learnMoreView = contentView.findViewById(R.id.gn_tips_learn);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.tips_dialog.learn_more",
                ResourceHelper.getString2(R.string.Learn_more), learnMoreView);

        gotItView = contentView.findViewById(R.id.gn_tips_got);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.tips_dialog.got_it",
                ResourceHelper.getString2(R.string.Got_it), gotItView);

        Window window = tipsDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dp2px(85) gives a y offset in pixels that lifts the bottom-gravity dialog above the
        // screen's bottom edge.
        params.y = TngDensityUtil.dp2px(85);
        window.setGravity(Gravity.BOTTOM);

        // Defaults to true, so with no stored value the dialog stays up.
        boolean firstTime = StorageHelper.getBoolean(TpaPaymentActivity.this, "is_first_enter_gn", true);
        if (!firstTime) {
            dismissDialog(tipsDialog);
        } else {
            LogUtil.logger.i("not first show gn ");
        }

        // Learn more clears the flag, opens GnLinks.LEARN_MORE_URL in the web container, then
        // closes the dialog.
        learnMoreView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                StorageHelper.putBoolean(TpaPaymentActivity.this, "is_first_enter_gn", false);
                String url = GnLinks.LEARN_MORE_URL;
                LogUtil.logger.e(url);
                RegistrationTracker.spmMonitorOnClick(this, "TNGAPP.PAY.MAIN.GnEduGotItBtn", "clicked", null);
                WebViewMicroApp.Companion.splicingContainerParameters(TpaPaymentActivity.this, url);
                dismissDialog(tipsDialog);
            }
        });
        gotItView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RegistrationTracker.spmMonitorOnClick(this, "TNGAPP.PAY.MAIN.GnEduLearnMoreBtn", "clicked", null);
                dismissDialog(tipsDialog);
                StorageHelper.putBoolean(TpaPaymentActivity.this, "is_first_enter_gn", false);
            }
        });
    }

    /**
     * The stored isSetPPU flag picks one of two exclusive rows. True shows the tips row and hides
     * the limits row; false, the default when nothing is stored, does the opposite.
     */
    private void updateTipsVisibility() {
        boolean hasPayWithUs = StorageHelper.getBoolean(TpaPaymentActivity.this, "isSetPPU", false);
        tipsLayout = findViewById(R.id.ll_tpa_tips);
        tipsText = (FontTextView) findViewById(R.id.tpa_ppu_tips);
        // tv_tpa_text is the id initViews used for limitsText, so the text set here replaces the
        // text set there.
        balanceLabelView = findViewById(R.id.tv_tpa_text);

        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.textview.tips",
                ResourceHelper.getString2(R.string.ppu_sme_tips), tipsText);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.textview.ewallet_balance_text",
                ResourceHelper.getString2(R.string.ewallet_balance), balanceLabelView);

        tipsLayout.setVisibility(hasPayWithUs ? View.VISIBLE : View.GONE);
        limitsLayout.setVisibility(hasPayWithUs ? View.GONE : View.VISIBLE);
    }

    /**
     * Built once in initViews and dismissed in onDestroy. Outside touches do not cancel it. The
     * key listener returns true for back events with repeat count 0, consuming them so back does
     * not close it either. OK dismisses it and finishes the activity; the contact listener only
     * dismisses it.
     */
    private void initWrongDialog() {
        String title = MultilingualHelper.copyWritingProvider.getCopyWritingString("connection_time_out.textview.title",
                ResourceHelper.getString2(R.string.TpaPayment_hint_title));
        String body = MultilingualHelper.copyWritingProvider.getCopyWritingString("connection_time_out.textview.body_text",
                ResourceHelper.getString2(R.string.TpaPayment_hint_info));
        String negative = MultilingualHelper.copyWritingProvider.getCopyWritingString("tpa_ppu_.dialog.cancel",
                ResourceHelper.getString2(R.string.TpaPayment_hint_cancel));
        String positive = MultilingualHelper.copyWritingProvider.getCopyWritingString("connection_time_out.textview.ok",
                ResourceHelper.getString2(R.string.common_btn_ok));
        wrongDialog = new WrongDialog(this, title, body, negative, positive);
        wrongDialog.setCanceledOnTouchOutside(false);
        wrongDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        wrongDialog.setonOKclickListener(() -> {
            dismissDialog(wrongDialog);
            finish();
        });
        wrongDialog.setonContactListener(() -> dismissDialog(wrongDialog));
    }

    /**
     * Records whether a user id is present, then registers on the shared PayClient. The open
     * callback closes the screen when the service is switched off by a SwitchOff request or when
     * switching on is cancelled, and shows a toast if switching off fails. setPayResultCallback
     * and addPaymentCodeCallback route results to onPayResultArrived and to the payment-code
     * methods here.
     */
    private void initPayClient() {
        if (TextUtils.isEmpty(UserInfoManager.instance().getUserId())) {
            PayClientMonitor.instance.onInitF2FPayClientUserID(false);
        } else {
            PayClientMonitor.instance.onInitF2FPayClientUserID(true);
        }

        AnalyticsUtil.monitor.bScanCStart();
        payOpenCallbackHolder = mPayClient.addPayOpenCallback(new PayOpenCallbackAdapter() {
            @Override
            public void onSwitchStatusChanged(boolean isOpen, IF2FPayOpenCallback.StatusChangeCausedBy statusChangedCausedBy) {
                if (!isOpen && statusChangedCausedBy == IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOff) {
                    PayClientMonitor.instance.onSwitchStatus("OFF");
                    TpaPaymentActivity.this.finish();
                }
            }

            @Override
            public void onSwitchOffFailed(String errorMessage) {
                String toastMsg = MultilingualHelper.copyWritingProvider.getCopyWritingString("gn_tpa.toast.failed_to_suspend_tips",
                        ResourceHelper.getString2(R.string.TpaPayment_off_failed));
                ToastHelper.instance.show(TpaPaymentActivity.this, toastMsg);
                PayClientMonitor.instance.onSwitchOffFailed(errorMessage);
            }

            @Override
            public void onSwitchOnCanceled() {
                TpaPaymentActivity.this.finish();
            }
        });
        mPayClient.setPayResultCallback(this);
        mPayClient.addPaymentCodeCallback(this);
    }

    /**
     * The logo is set only when the drawable is a BitmapDrawable; other drawable types leave the
     * code view without a logo. The same refreshIntervalSeconds goes to both the SDK component and
     * the view.
     */
    private void setupPaymentCodeView() {
        Drawable drawable = ColorUtils.getDrawable(this, R.drawable.logo_icon_small);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            paymentCodeView.setLogo(bitmap);
        }
        paymentCodeView.setQrCodeMonitor(() -> {
            LogUtil.logger.d("QrCodeShow" + System.currentTimeMillis());
            PaymentCodeMonitor.instance.onStartDisplay();
        });
        paymentCodeView.addRefreshView(refreshView);
        paymentCodeView.addDefeatedView(defeatedView);
        mPayClient.getComponent(IF2FPayPaymentCodeComponent.class).setRefreshTimeSeconds(refreshIntervalSeconds);
        paymentCodeView.setAutoRefreshSeconds(refreshIntervalSeconds);
    }

    /**
     * Hides the amount and centres the label. initViews uses it as the start state, and
     * onPaymentLimitError uses it again when the failure is not a limit error.
     */
    private void resetLimitsLayout() {
        limitsValueView.setVisibility(View.GONE);
        limitsText.setGravity(Gravity.CENTER);
        limitsLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Shared by the title back button and the hardware back key, so both are blocked the same way
     * during an ongoing transaction.
     */
    private void handleBack() {
        RegistrationTracker.spmMonitorOnClick(TpaPaymentActivity.this, "TNGAPP.PAY.MAIN.BackBtn", "clicked", null);
        if (transactionOngoing) {
            ToastHelper.instance.show(this, ongoingMessage);
        } else {
            finish();
        }
    }

    /**
     * Receives the PIN verification outcome on the main thread. If accepted, it pays with the
     * returned token and then queries. Otherwise it passes the token to payFlow.pinPayVerifyEvent
     * with "false". Both branches use the payFlow created by the latest startConsulting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PinVerifyEvent event) {
        if (event.getApplyAccept()) {
            startCashierPayWithToken(TpaPaymentActivity.this, event.getTokenId());
        } else {
            payFlow.pinPayVerifyEvent(event.getTokenId(), "false");
        }
    }

    /**
     * Order matters here. The placeholder views and dialogs must exist before setupPaymentCodeView
     * and setupClickListeners use them. resetLimitsLayout runs before initData, so the amount
     * stays hidden until the limit answer arrives.
     */
    @Override protected void initViews() {
        EventBus.getDefault().register(this);
        View titleLayout = findViewById(R.id.title_menu_view);
        backLayout = $(R.id.titleBack);
        titleView = $(R.id.titleContent);
        menuButton = $(R.id.titleHandle);

        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.title.textview.title",
                ResourceHelper.getString2(R.string.tpa_title), titleView);

        menuButton.setImageResource(R.drawable.tpa_more);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        paymentCodeView = $(R.id.paymentCodeView_show);
        limitsLayout = $(R.id.view_tpa_limits);
        limitsValueView = $(R.id.tv_tpa_limits);
        limitsText = $(R.id.tv_tpa_text);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("gn_tpa.textview.ewallet_balance",
                ResourceHelper.getString2(R.string.ewallet_balance), limitsText);

        swipeUpView = $(R.id.swipe_up);
        FontTextView swipeTextView = swipeUpView.findViewById(R.id.swipe_content);
        // Replaces the 7-character placeholder "$$$0$$$" in the copy with an icon span. For "Swipe
        // up to use $$$0$$$", the placeholder starts at 16, so the span covers 16 to 23. If the
        // placeholder is missing, indexOf gives -1, setSpan throws, and the catch logs it without
        // applying the copy text.
        try {
            String swipeContent = MultilingualHelper.copyWritingProvider.getCopyWritingString("tpa_ppu_.bottom.textview.text",
                    ResourceHelper.getString2(R.string.gn_swip_content));
            int iconStart = swipeContent.toLowerCase().indexOf("$$$0$$$".toLowerCase());
            SpannableString ss = new SpannableString(swipeContent);
            IconImageSpan imageSpan = new IconImageSpan(this, R.drawable.logo_alipayconnect_horizontal);
            ss.setSpan(imageSpan, iconStart, iconStart + 7, 1);
            swipeTextView.setText(ss);
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }

        // Both placeholder views live outside the activity layout and are attached to the code
        // view in setupPaymentCodeView. refresh_qr inside defeatedView is handled in onClick.
        LayoutInflater inflater = LayoutInflater.from(this);
        defeatedView = inflater.inflate(R.layout.view_down_qr, null);
        refreshQrLayout = defeatedView.findViewById(R.id.refresh_qr);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.loading.error_hint",
                ResourceHelper.getString2(R.string.tpa_load_error_hint), defeatedView.findViewById(R.id.tpa_load_error_hint));
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.loading.error.btn",
                ResourceHelper.getString2(R.string.tpa_error_refresh), defeatedView.findViewById(R.id.tpa_load_error_refresh));
        refreshView = inflater.inflate(R.layout.view_refresh_qr, null);
        MultilingualHelper.copyWritingProvider.setStrInMultilingual("tpa_ppu_.loading.hint",
                ResourceHelper.getString2(R.string.tpa_loading), refreshView.findViewById(R.id.tpa_load_hint));

        initMenuDialog();
        initWrongDialog();
        initPayClient();
        setupPaymentCodeView();
        resetLimitsLayout();
        initData();
        dismissRetryDialog();
        updateTipsVisibility();

        // The swipe entry and the tips dialog appear only when the switch is on. INVISIBLE rather
        // than GONE keeps the row's space in the layout.
        if (GnSwitchConfig.getGnPhase1BScanCSwitch()) {
            RegistrationTracker.spmMonitorExpose(this, "TNGAPP.PAY.MAIN.GnEduPopup", "exposure", null);
            swipeUpView.setVisibility(View.VISIBLE);
            showTipsDialog();
        } else {
            swipeUpView.setVisibility(View.INVISIBLE);
        }

        updateTopMarginDisplayCutout(titleLayout);
        setupClickListeners();
        PayMainTracker.instance.payMainView();
    }

    /**
     * Menu actions close the menu after acting. Refresh codes and refresh_qr both call
     * refreshPaymentCode(0). Suspend closes F2F pay and finishes this screen at once, without
     * waiting for onSwitchStatusChanged.
     */
    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_tpa_cancel:
                dismissDialog(menuDialog);
                break;
            case R.id.view_tpa_refresh:
                PayPageMonitor.instance.clickRefreshCodes(TpaPaymentActivity.this);
                mPayClient.refreshPaymentCode(0);
                dismissDialog(menuDialog);
                break;
            case R.id.tpa_suspend_service:
                PayPageMonitor.instance.clickSuspendPayService(TpaPaymentActivity.this);
                mPayClient.closeF2FPay();
                dismissDialog(menuDialog);
                finish();
                break;
            case R.id.refresh_qr:
                mPayClient.refreshPaymentCode(0);
                break;
            case R.id.titleHandle:
                RegistrationTracker.spmMonitorOnClick(TpaPaymentActivity.this, "TNGAPP.PAY.MAIN.BurgerBtn", "clicked", null);
                showDialog2(menuDialog);
                break;
            case R.id.titleBack:
                handleBack();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what initViews and initPayClient set up: the EventBus subscription, the open callback
     * on the shared client, the client itself and the menu and wrong dialogs. The dialogs are
     * dismissed so no dialog window outlives the activity.
     */
    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (payOpenCallbackHolder != null) {
            payOpenCallbackHolder.removeSelf();
        }
        if (mPayClient != null) {
            mPayClient.onDestroy();
        }
        dismissDialog(menuDialog);
        dismissDialog(wrongDialog);
        F2fApi.setWaitOpenEnv(null);
        super.onDestroy();
        PayPageMonitor.instance.pageOnDestroyMonitor(this);
    }

    /**
     * The back key goes through handleBack, so an ongoing transaction blocks it, and super is not
     * called for that key.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears any loading indicator when the screen leaves the foreground.
     */
    @Override protected void onPause() {
        super.onPause();
        hideLoading();
        PayPageMonitor.instance.pageOnPauseMonitor(this);
    }

    /**
     * The "closecode" local broadcast goes out before the null and finishing checks, so receivers
     * get it on every callback. A pending result falls through to default and returns after
     * starting the consult chain with the order's trade number.
     */
    @Override public void onPayResultArrived(F2FPayResult f2FPayResult) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("closecode"));
        if (f2FPayResult == null || isFinishing()) {
            return;
        }
        PayClientMonitor.instance.onPayResultStatus(f2FPayResult.status + "");
        switch (f2FPayResult.status) {
            case Failure:
                TpaPPuFailureActivity.paymentFailure(TpaPaymentActivity.this, TpaFailureMapper.tpaFailureHandler(f2FPayResult.orderInfo));
                return;
            case Success:
                TpaPPuSuccessActivity.paymentSuccess(TpaPaymentActivity.this, TpaFailureMapper.tpaSucceedHandler(f2FPayResult.orderInfo));
                return;
            case Pending:
                startConsulting(TpaPaymentActivity.this, f2FPayResult.orderInfo.tradeNo);
            default:
                return;
        }
    }

    /**
     * The monitor hears of the failure only while the open component reports the service as open.
     * The view is told in every case that passes the finishing check.
     */
    @Override public void onPaymentCodeGenerateFailed() {
        if (isFinishing()) {
            return;
        }
        IF2FPayOpenComponent openComponent = mPayClient.getComponent(IF2FPayOpenComponent.class);
        if (openComponent != null && openComponent.isOpen()) {
            PayClientMonitor.instance.onGeneratePaymentCodeFailed();
        }
        paymentCodeView.generatePaymentCodeFailed();
    }

    /**
     * Ignored when the info is null or the activity is finishing; otherwise the view redraws with
     * the new code.
     */
    @Override public void onPaymentCodeUpdated(F2FPaymentCodeInfo codeInfo) {
        if (codeInfo == null || isFinishing()) {
            return;
        }
        paymentCodeView.updatePaymentCode(codeInfo);
    }

    /**
     * A limit error, judged from the message, opens the limit dialog with a fixed resource string.
     * Any other error falls back to the centred label with no amount.
     */
    @Override public void onPaymentLimitError(String errorCode, String message) throws JSONException {
        if (ErrorCodeUtilsKt.isLimitError(message)) {
            showLimitDialog(getResources().getString(R.string.common_limit_tip_content_dont_worry));
        } else {
            resetLimitsLayout();
        }
    }

    /**
     * The result string goes through TngMoneyUtils.fenToYuan, and whatever it returns is shown
     * after currencyLabel.
     */
    @Override public void onPaymentLimitSuccess(String result) throws JSONException {
        showLimitAmount(TngMoneyUtils.INSTANCE.fenToYuan(result));
    }

    @Override protected void onResume() {
        super.onResume();
        PayPageMonitor.instance.pageOnStartMonitor(this);
    }

    /**
     * Refreshing runs only between onStart and onStop, so codes are not renewed while the screen
     * is hidden.
     */
    @Override protected void onStart() {
        super.onStart();
        if (mPayClient != null) {
            mPayClient.startRefreshTask();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (mPayClient != null) {
            mPayClient.stopRefreshTask();
        }
    }

    /**
     * Returns no presenter; initData creates the limit presenter instead.
     */
    @NonNull @Override protected IPresenter createPresenter() {
        return null;
    }

    @Override protected int getLayout() {
        return R.layout.activity_tpa_ppu_payment;
    }
}
