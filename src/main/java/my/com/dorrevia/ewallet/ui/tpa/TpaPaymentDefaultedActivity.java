/*
 * Shows a TPA payment-failure screen whose title, message and buttons are chosen from a failure
 * code carried in the launching Intent. The static paymentFailure overloads put the code and
 * optional extras into the Intent. loadCopyWriting fills localized defaults, and loadIntentExtras
 * reads the extras and may let caller text replace the monthly or annual limit defaults. initData
 * then picks a branch and applies its strings to the inherited views. The same action constants
 * serve as button labels and as the value clickRightBtn tests to choose between opening the reload
 * screen and closing.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.iap.ac.android.gradient.c1.b;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.m3.d;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.view.CommonPayFailActivity;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;

/**
 * 错误异常页面
 */
public class TpaPaymentDefaultedActivity extends CommonPayFailActivity {

    /**
     * Intent extra keys written by the paymentFailure overload that takes errorTitle and
     * errorMessage, and read back in loadIntentExtras.
     */
    private static final String EXTRA_ERROR_TITLE = "errorTitle";
    private static final String EXTRA_ERROR_MESSAGE = "errorMessage";
    /**
     * Request code sent with the permission request in checkPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 10010;

    /**
     * Replaced in loadIntentExtras and becomes null when the extra is absent; TextUtils.equals of
     * null against any literal is false, so such a launch ends in the system-error branch.
     */
    private String failureCode = "";

    /**
     * These strings are both the labels shown on the buttons and the values clickRightBtn compares
     * rightButtonText with.
     */
    private static final String CANCEL_ACTION = "CANCEL";
    private static final String CLOSE_ACTION = "CLOSE";
    private static final String RELOAD_ACTION = "RELOAD";

    /**
     * Set through setFailureInfo in initData; a null leftButtonText selects the single-button
     * layout.
     */
    private String leftButtonText;
    private String rightButtonText;
    private String failTitle;
    private String failMessage;
    private String helpTitle;
    /**
     * Localized copy filled by loadCopyWriting; the monthly and annual limit texts may then be
     * replaced in loadIntentExtras.
     */
    private String riskRejectMessage;
    private String softpinNoReduceMessage;
    private String monthlyLimitTitle;
    private String monthlyLimitMessage;
    private String annualLimitTitle;
    private String annualLimitMessage;
    private String insufficientBalanceTitle;
    private String insufficientBalanceMessage;
    private String systemErrorTitle;
    private String systemErrorMessage;

    /**
     * Computed once in loadIntentExtras and true for the same three codes that select the
     * insufficient-balance branch; it gates the extra calls in the lifecycle and click handlers.
     */
    private boolean balanceInsufficientFlag = false;

    private String extraErrorTitle = "";
    private String extraErrorMessage = "";

    /**
     * Maps failureCode to one of five outcomes: risk reject, monthly limit, annual limit,
     * insufficient balance, or system error for anything else. It reads fields filled by
     * loadCopyWriting and loadIntentExtras, so both must have run first.
     */
    private void initData() {
        /* 风控软始问题 */
        if (TextUtils.equals("RISK_REJECT", failureCode) || TextUtils.equals("AE15112168003027", failureCode)
                || TextUtils.equals("SECURITY_RISK_REJECT", failureCode)) {
            // Only the overload taking paymentSource and isReduce sets these; otherwise
            // paymentSource is null and isReduce false, so the general riskRejectMessage is shown.
            String paymentSource = getIntent().getStringExtra("PAYMENT_SOURCE");
            boolean isReduce = getIntent().getBooleanExtra("isReduce", false);
            if (TextUtils.equals(paymentSource, "RELOAD_SOFTPIN")) {
                if (isReduce) {
                    // This message is looked up here rather than in loadCopyWriting, with the
                    // local string resource as fallback.
                    setFailureInfo(helpTitle,
                            MultilingualHelper.MultilingualText.getCopyWritingString(
                                    "reload_pin.alert.fail_msg",
                                    getString(R.string.security_risk_reject_softpin_hasreduce)),
                            CLOSE_ACTION, null);
                } else {
                    setFailureInfo(helpTitle, softpinNoReduceMessage, CLOSE_ACTION,
                            null);
                }
            } else {
                setFailureInfo(helpTitle, riskRejectMessage, CLOSE_ACTION, null);
            }
            // Only this branch makes the terms button visible; clickTNC opens the terms page.
            btnTNC.setVisibility(View.VISIBLE);
        } /* 每月限制 */ else if (TextUtils.equals("EXCEED_MONTHLY_USAGE_AMOUNT",
                failureCode) || TextUtils.equals("AE13101858018907", failureCode)) {
            setFailureInfo(monthlyLimitTitle, monthlyLimitMessage, CLOSE_ACTION,
                    null);
        } /* 每年的限制 */ else if (TextUtils.equals("EXCEED_ANNUM_USAGE_AMOUNT", failureCode) || TextUtils
                .equals("AE13101858018908", failureCode)) {
            setFailureInfo(annualLimitTitle, annualLimitMessage, CLOSE_ACTION,
                    null);
        } /* 余额不足 */ else if (TextUtils.equals("BALANCE_INSUFFICIENT", failureCode) || TextUtils
                .equals("BALANCE_NOT_ENOUGH",
                        failureCode) || TextUtils.equals("AE13101858018905", failureCode)) {
            // Only branch with two buttons: right shows RELOAD, which clickRightBtn turns into
            // opening the reload screen, and left shows CANCEL. Example: "BALANCE_NOT_ENOUGH"
            // lands here, and balanceInsufficientFlag is true for it as well.
            setFailureInfo(insufficientBalanceTitle, insufficientBalanceMessage,
                    RELOAD_ACTION,
                    CANCEL_ACTION);
            b.a.payInsufficientBalanceView();
        }/* 系统错误 */ else {
            // Fallback for every code not matched above, including null or empty.
            setFailureInfo(systemErrorTitle, systemErrorMessage,
                    CLOSE_ACTION, null);
        }

        ftvFailMessage.setText(failMessage);
        ftvFailTitle.setText(failTitle);
        btnRight.setText(rightButtonText);
        // Two-button layout when a left label was set, which only the insufficient-balance branch
        // does.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btnRight.setText(rightButtonText);
            btnLeft.setText(leftButtonText);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            btnRight.setText(rightButtonText);
            btnRight.setVisibility(View.VISIBLE);

            // Single-button layout: the right button gets 100dp margins on each side and 30dp
            // below, and the left button is removed from layout with GONE. The cast throws if the
            // button's parent is not a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnRight
                    .getLayoutParams();
            layoutParams
                    .setMargins(TngDensityUtil.dp2px(100), TngDensityUtil.dp2px(0),
                            TngDensityUtil.dp2px(100),
                            TngDensityUtil.dp2px(30));
            btnRight.setLayoutParams(layoutParams);
            btnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Caller text replaces the defaults only when title and message are both non-empty and the
     * code is a monthly or annual limit code. For example, "AE13101858018908" with both set shows
     * the caller's text, while a missing message keeps both defaults. Any exception is swallowed,
     * and fields keep the values they had.
     */
    private void loadIntentExtras() {
        try {
            failureCode = getIntent().getStringExtra("PaymeatFailureIntent");
            extraErrorTitle = getIntent().getStringExtra(EXTRA_ERROR_TITLE);
            extraErrorMessage = getIntent().getStringExtra(EXTRA_ERROR_MESSAGE);
            if (!TextUtils.isEmpty(extraErrorTitle) && !TextUtils.isEmpty(extraErrorMessage)) {
                if (TextUtils.equals("EXCEED_MONTHLY_USAGE_AMOUNT", failureCode)
                        || TextUtils.equals("AE13101858018907", failureCode)) {
                    monthlyLimitTitle = extraErrorTitle;
                    monthlyLimitMessage = extraErrorMessage;
                } else if (TextUtils.equals("EXCEED_ANNUM_USAGE_AMOUNT", failureCode)
                        || TextUtils.equals("AE13101858018908", failureCode)) {
                    annualLimitTitle = extraErrorTitle;
                    annualLimitMessage = extraErrorMessage;
                }
            }
            // Last step inside the try, so if an earlier line threw, the flag stays false.
            balanceInsufficientFlag = isBalanceInsufficientType();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only stores the four strings; nothing appears on screen until initData applies them.
     */
    private void setFailureInfo(String failTitle, String failMessage,
            String rightButtonText,
            String leftButtonText) {
        this.failTitle = failTitle;
        this.failMessage = failMessage;
        this.rightButtonText = rightButtonText;
        this.leftButtonText = leftButtonText;
    }

    /**
     * Each text is looked up by key, with the bundled string resource as fallback.
     * loadIntentExtras may overwrite the monthly and annual fields set here, so this must run
     * before it or the caller's text would be lost.
     */
    private void loadCopyWriting() {
        helpTitle = MultilingualHelper.MultilingualText.getCopyWritingString("reload_result.label.help_title",
                ResourceHelper.getString2(R.string.accountrisk));
        riskRejectMessage = MultilingualHelper.MultilingualText.getCopyWritingString("network.risk.helper.message",
                ResourceHelper.getString2(R.string.security_risk_reject_info));
        softpinNoReduceMessage = MultilingualHelper.MultilingualText.getCopyWritingString(
                "base.security_risk.reject_softpin_noreduce",
                ResourceHelper.getString2(R.string.security_risk_reject_softpin_noreduce));
        monthlyLimitTitle = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.monthlylimit.title.default",
                ResourceHelper.getString2(R.string.monthly_limit_title));
        monthlyLimitMessage = MultilingualHelper.MultilingualText.getCopyWritingString("tpa_ppu_.pay_result.message_monthlylimit",
                ResourceHelper.getString2(R.string.tpa_monthly_limit_msg));
        annualLimitTitle = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.annuallimit.title.default",
                ResourceHelper.getString2(R.string.annual_limit_title));
        annualLimitMessage = MultilingualHelper.MultilingualText.getCopyWritingString("tpa_ppu_.pay_result.message_annualimit",
                ResourceHelper.getString2(R.string.tpa_annual_limit_msg));
        insufficientBalanceTitle = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.insufficientbalance.title.default",
                ResourceHelper.getString2(R.string.balance_insufficient_title));
        insufficientBalanceMessage = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.insufficientbalance.message.default",
                ResourceHelper.getString2(R.string.balance_insufficient_info));
        systemErrorTitle = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.systemerror.title.default",
                ResourceHelper.getString2(R.string.system_error_title));
        systemErrorMessage = MultilingualHelper.MultilingualText.getCopyWritingString(
                "pay.failvc.systemerror.message.default",
                ResourceHelper.getString2(R.string.system_error_info));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the copy fields that initData's branches read.
        loadCopyWriting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        d.b.paymentFailureOnPauseMonitor(this);
        // The extra calls here, in onResume, onDestroy and the click handlers run only for
        // insufficient-balance codes.
        if (balanceInsufficientFlag) {
            e.spmMonitoronPause(this, "a896.b7987", "pageEnd", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        d.b.paymentFailureOnStartMonitor(this);
        if (balanceInsufficientFlag) {
            e.spmMonitorExpose(this, "a896.b7987.c19187", "exposure", null);
            e.spmMonitorExpose(this, "a896.b7987.c19187.d34804", "exposure", null);
            e.spmMonitorExpose(this, "a896.b7987.c19187.d34803", "exposure", null);
            e.spmMonitorOnStart(this, "a896.b7987");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        d.b.paymentFailureOnDestroyMonitor(this);
        if (balanceInsufficientFlag) {
            e.spmMonitorOnDestroy(this);
        }
    }

    @Override
    protected void initView() {
        // failureCode and any overrides must be loaded before initData branches on them.
        loadIntentExtras();
        // 更新界面显示
        initData();
    }

    @Override
    protected void clickFailInfo() {
    }

    @Override
    protected void clickLeftBtn() {
        if (balanceInsufficientFlag) {
            e.spmMonitorOnClick(this, "a896.b7987.c19187.d34803", "clicked",
                    null);
        }
        // Same exit as the back key and the non-reload right button: the payment screen is
        // finished too, not only this one.
        AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
        finish();
    }

    @Override
    protected void clickRightBtn() {
        // rightButtonText equals RELOAD_ACTION only after the insufficient-balance branch. That is
        // the one case that opens the reload screen without finishing either activity, and the
        // inner flag is true in that same case.
        if (TextUtils.equals(rightButtonText, RELOAD_ACTION)) {
            if (balanceInsufficientFlag) {
                e.spmMonitorOnClick(this, "a896.b7987.c19187.d34804", "clicked",
                        null);
                e.reloadEntrance("RELOAD_TPA_INSUFFICIENTBALANCE");
            }
            startActivity(new Intent(this, NewReloadWalletActivity.class));
        } else {
            AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
            finish();
        }
    }

    @Override
    protected void clickTNC() {
        // Reads the terms URL stored under "tcUrl", with ApiUrls.TC_URL passed as the default.
        String tcUrl = StorageHelper.getString(this, "tcUrl",
                ApiUrls.TC_URL);
        WebViewMicroApp.Companion.splicingContainerParameters(this, tcUrl);
    }

    /**
     * Carries only the failure code, so the risk branch uses the general message and the limit
     * texts keep their defaults.
     */
    public static void paymentFailure(Context context, String failureCode) {
        LogUtil.INSTANCE.i("支付失败，对应的传入对应的数据" + failureCode);
        Intent intent = new Intent(context, TpaPaymentDefaultedActivity.class);
        // Starting an Activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PaymeatFailureIntent", failureCode);
        context.startActivity(intent);
    }

    /**
     * paymentSource and isReduce matter only for the risk-reject codes: "RELOAD_SOFTPIN" with
     * isReduce true or false selects one of two softpin messages.
     */
    public static void paymentFailure(Context context, String failureCode,
            String paymentSource,
            boolean isReduce) {
        LogUtil.INSTANCE.i("支付失败，对应的传入对应的数据" + failureCode);
        Intent intent = new Intent(context, TpaPaymentDefaultedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PaymeatFailureIntent", failureCode);
        intent.putExtra("PAYMENT_SOURCE", paymentSource);
        intent.putExtra("isReduce", isReduce);
        context.startActivity(intent);
    }

    /**
     * The caller text is applied only to monthly or annual limit codes, and only when both strings
     * are non-empty; for any other code it has no effect.
     */
    public static void paymentFailure(Context context, String failureCode,
            String errorTitle,
            String errorMessage) {
        LogUtil.INSTANCE.i("支付失败，对应的传入对应的数据" + failureCode);
        Intent intent = new Intent(context, TpaPaymentDefaultedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PaymeatFailureIntent", failureCode);
        intent.putExtra(EXTRA_ERROR_TITLE, errorTitle);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        context.startActivity(intent);
    }

    /**
     * Matches the same three codes as the insufficient-balance branch of initData; it reads
     * failureCode, so its result is meaningful only after loadIntentExtras.
     */
    public boolean isBalanceInsufficientType() {
        return TextUtils.equals("BALANCE_INSUFFICIENT", failureCode) || TextUtils
                .equals("BALANCE_NOT_ENOUGH", failureCode)
                || TextUtils.equals("AE13101858018905", failureCode);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves both this screen and the payment screen, like the CLOSE and CANCEL buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the permission is held. A missing permission is requested when no
     * rationale should be shown.
     */
    public boolean checkPermission(String permission) {
        boolean ret = Permission.hasPermission(this, permission);
        boolean result = ret;
        // When the permission is missing and a rationale should be shown, nothing is requested and
        // false is returned.
        if (!ret && !ActivityCompat
                .shouldShowRequestPermissionRationale(this, permission)) {
            result = false;
            // The outcome arrives later through the platform's permission result callback with
            // PERMISSION_REQUEST_CODE; this call still returns false.
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    PERMISSION_REQUEST_CODE);
        }
        return result;
    }

}
