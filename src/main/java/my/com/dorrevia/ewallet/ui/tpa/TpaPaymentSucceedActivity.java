/*
 * Payment success screen built on PaySuccessActivity's hooks. getDetailItems reads the serialized
 * payment bean from the Intent, fills the amount and currency views and builds four label/value
 * rows. The fields it stores feed onBannerClicked, which opens the cashback screen, and
 * onCashbackEligible, which tracks large payments. Done or back closes the payment activity and
 * this one, and the lifecycle hooks report page events.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.model.PaymentSuccessBean;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newreload.PaySuccessActivity;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.ui.tpa.monitors.TpaEvenTackMonitor;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class TpaPaymentSucceedActivity extends PaySuccessActivity {

    public static final String PD_EVENT_CODE = "12128004";
    public static final String ACTIVITY_TYPE = "DIRECT_ACTIVITY";

    public static final String EXTRA_PAY_RESULT_INFO = "pay_result_info";
    private String currency;
    private String amount;
    private String sellerName;
    private String tradeNo;
    private String merchantId;
    private String payTime;
    private String ewalletNo;
    private String merchantNo;
    private String activityIds;
    /**
     * Read from the config center on each banner click, not at creation, so the current setting
     * picks the cashback theme.
     */
    private boolean cashBackEnabled;

    public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
    private List<PaySuccessBean> paySuccessItems;
    PaymentSuccessBean paymentBean = new PaymentSuccessBean();

    /**
     * Logs a tracking event with the eWallet number before launching. The bean travels as a
     * Serializable extra and is read back in getDetailItems.
     */
    public static void start(Context context, PaymentSuccessBean paymentSuccessBean) {
        AppsFlyerTrackEventUtlis.Transaction.bScanCSuccess(paymentSuccessBean.getEwalletNo());
        Intent intent = new Intent(context, TpaPaymentSucceedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PAY_RESULT_INFO, paymentSuccessBean);
        context.startActivity(intent);
    }

    @Override
    protected void onDoneClicked() {
        // Reports the click first, then closes the payment screen and this one; back does the same
        // without the event.
        TpaEvenTackMonitor.PaymentResultPage.onDoneClick(this);
        AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
        finish();
    }

    @Override
    protected void onBannerClicked() {
        // The cashback screen opens only when isFastClick returns true.
        if (TngDeviceUtils.isFastClick()) {
            cashBackEnabled = ConfigCenterUtils.isTpaCashbackCnyOn();
            TpaPaymentCashBackActivity.start(this, tradeNo, merchantId, activityIds,
                    cashBackEnabled);
        }
    }

    @Override
    protected void onCashbackEligible() {
        // Tracks only amounts that parse to 5 or more: "4.99" is skipped, "5.00" is tracked. A
        // parse error is logged instead of thrown.
        try {
            if (!TextUtils.isEmpty(amount) && !(Float.parseFloat(amount) < 5)) {
                trackCashback("Tpa", tradeNo);
            }
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }

    @Override
    protected List<PaySuccessBean> getDetailItems() {
        Intent intent = getIntent();
        if (null == intent) {
            return null;
        }
        paySuccessItems = new ArrayList<>();

        paymentBean = (PaymentSuccessBean) intent.getSerializableExtra(EXTRA_PAY_RESULT_INFO);
        currency = paymentBean.getCurrency();
        amount = paymentBean.getAmount();
        sellerName = paymentBean.getSellerName();
        tradeNo = paymentBean.getTradeNo();
        merchantId = paymentBean.getMerchantId();
        payTime = paymentBean.getPaytime();
        ewalletNo = paymentBean.getEwalletNo();
        merchantNo = paymentBean.getMerchantNo();
        // Amount and currency go straight into the header views as received, without formatting.
        paymentTypeView.setVisibility(View.VISIBLE);
        unitView.setText(currency);
        successMoneyView.setText(amount);
        PaySuccessBean receiver = new PaySuccessBean("Receiver", sellerName);
        paySuccessItems.add(receiver);
        // payTime is a millisecond string shown in DATE_FORMAT, for example 05/03/2024 14:07:09.
        PaySuccessBean dateAndTime = new PaySuccessBean("Date / Time",
                TngTimeUtils.formatMillisString(payTime, DATE_FORMAT));
        paySuccessItems.add(dateAndTime);
        PaySuccessBean ewalletReferenceNo = new PaySuccessBean("eWallet Reference No.",
                ewalletNo);
        paySuccessItems.add(ewalletReferenceNo);
        PaySuccessBean merchantReferenceNo = new PaySuccessBean("Merchant Reference No.",
                merchantNo);
        paySuccessItems.add(merchantReferenceNo);
        return paySuccessItems;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean consumed = false;
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                // Same unwinding as onDoneClicked but without the done-click event.
                AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
                finish();
                break;
            default:
                consumed = super.onKeyDown(i, keyEvent);
                break;
        }
        return consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TpaEvenTackMonitor.PaymentResultPage.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TpaEvenTackMonitor.PaymentResultPage.onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TpaEvenTackMonitor.PaymentResultPage.onPageDestroy(this);
        // Clears any pending image load for the banner view as the page is destroyed.
        if (bannerImage != null) {
            ImageLoadFactory.clear(bannerImage);
        }
    }
}
