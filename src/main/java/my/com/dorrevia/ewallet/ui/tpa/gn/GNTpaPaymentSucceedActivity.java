/*
 * Shows the details of a successful payment. paymentSuccess starts it with a PaymentSuccessBean
 * stored under EXTRA_PAY_RESULT_INFO. initViews binds the views and then builds the detail list:
 * paySuccessData reads the bean back, writes the currency, amount and PPu icon state into the
 * header views, and returns the rows that CommonPaySuccessAdapter shows in the RecyclerView. The
 * Done button and the back key both finish GnTpaPaymentActivity, TpaPaymentActivity and this page.
 * The resume, pause and destroy callbacks report to PaymentResultMonitor.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.config.LogoConfig;
import com.iap.ac.android.gradient.monitor.page.PaymentResultMonitor;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.model.ACPromotion;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.PaymentSuccessBean;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentActivity;

public class GNTpaPaymentSucceedActivity extends BaseActivity {

    private RecyclerView payDetailRecycler;
    private CommonPaySuccessAdapter paySuccessAdapter;
    protected FontTextView ftvUnit;
    protected FontTextView ftvSuccessMoney;
    protected FontTextView ftvDone;
    protected FontTextView ftvPaymentType;
    /**
     * Created anew on each paySuccessData call, and the adapter receives this same list.
     */
    private List<PaySuccessBean> paySuccessList;
    /**
     * This and the following string fields are copies of bean values. They are filled only in
     * paySuccessData and used to build the rows.
     */
    private String currency;
    private String amount;
    private String promotion;
    private String sellerName;
    private String payTime;
    private String eWalletNo;
    /**
     * Starts as an empty bean. paySuccessData replaces it with the intent extra, and it becomes
     * null when that extra is missing.
     */
    PaymentSuccessBean cashBackBean = new PaymentSuccessBean();
    /**
     * Key written by paymentSuccess and read back by paySuccessData.
     */
    public static final String EXTRA_PAY_RESULT_INFO = "pay_result_info";
    /**
     * Day/month/year with 24-hour time and seconds. It is passed to TimeUtils when the payment
     * time row is formatted.
     */
    public static final String EXTRA_PAY_RESULT_INFO_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"; //时间格式化对象
    private String foreignCurrency;
    private String foreignAmount;
    private String formattedExchangeRate;
    /**
     * Visible only when the bean's isDisplayPPuBanner is true.
     */
    private ImageView ppuIcon;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, because Android requires it to
     * start an activity from one. The bean is stored under EXTRA_PAY_RESULT_INFO.
     */
    public static void paymentSuccess(Context context, PaymentSuccessBean tpaPaymentSucceedBean) {
        Intent paymentSuccessIntent = new Intent(context, GNTpaPaymentSucceedActivity.class);
        if (!(context instanceof Activity)) {
            paymentSuccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        paymentSuccessIntent.putExtra(EXTRA_PAY_RESULT_INFO, tpaPaymentSucceedBean);
        context.startActivity(paymentSuccessIntent);
    }


    /**
     * From API 23, lays the page under the status bar and requests dark status bar icons before
     * returning the layout id.
     */
    @Override
    protected int getLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_gn_pay_success;
    }

    @Override
    protected void initViews() {
        ftvUnit = findViewById(R.id.ftv_unit);
        ftvSuccessMoney = findViewById(R.id.ftv_success_money);
        ftvDone = findViewById(R.id.ftv_done);
        payDetailRecycler = findViewById(R.id.rv_pay_detail);
        ftvPaymentType = findViewById(R.id.ftv_payment_type);
        ppuIcon = findViewById(R.id.payment_ppu_icon);
        ftvDone.setOnClickListener(this);
        // Has to stay after the findViewById calls, because paySuccessData writes to ppuIcon,
        // ftvPaymentType, ftvUnit and ftvSuccessMoney while it builds the rows.
        setupRecyclerView();
        updateLogoVisibility();
    }

    /**
     * Exactly one of ll_gn and alipay_logo is shown, chosen by the LogoConfig flag.
     */
    private void updateLogoVisibility() {
        boolean alipayLogoEnhancement = LogoConfig.getAlipayLogoEnhancement();
        findViewById(R.id.ll_gn).setVisibility(alipayLogoEnhancement ? View.GONE : View.VISIBLE);
        findViewById(R.id.alipay_logo).setVisibility(alipayLogoEnhancement ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v){
        // Base click handling runs first; only the Done button is handled here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ftv_done) {
            clickDone();
        }
    }

    private void clickDone() {
        // The click is tracked before anything closes. The app manager then finishes both payment
        // activities, so they close together with this page.
        RegistrationTracker.spmMonitorOnClick(GNTpaPaymentSucceedActivity.this, "TNGAPP.PAY.GN_PAYMENT_RESULT.DoneBtn", "clicked", null);
        AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);
        AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaymentResultMonitor.paymentSuccessOnDestroyMonitor(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Closes the same screens as clickDone, without click tracking.
        // overridePendingTransition(0, ...) gives no enter animation and slides this page out with
        // top_to_down. Returning false skips super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);
            AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
            finish();
            overridePendingTransition(0, R.anim.top_to_down);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        PaymentResultMonitor.paymentSuccessOnStartMonitor(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The "success" tag pairs with the "failure" tag the failure page passes to the same call.
        PaymentResultMonitor.paymentSuccessOnPauseMonitor(this, "success");
    }

    private void setupRecyclerView() {
        // paySuccessData runs here once, during view setup. A missing intent or extra gives the
        // adapter null instead of a list.
        paySuccessAdapter = new CommonPaySuccessAdapter(this, paySuccessData());
        payDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        payDetailRecycler.setAdapter(paySuccessAdapter);
    }

    /**
     * Builds the rows in a fixed order: merchant, foreign amount, exchange rate, one row per
     * promotion item, time, eWallet reference number and payment method. Each label is looked up
     * by copywriting key, with a string resource supplied as the second argument.
     */
    protected List<PaySuccessBean> paySuccessData() {
        Intent getI = getIntent();
        if (getI == null) {
            return null;
        }
        paySuccessList = new ArrayList<>();
        // Overwrites the field's initial empty bean. A missing extra returns null before any view
        // is touched.
        cashBackBean = (PaymentSuccessBean) getI.getSerializableExtra(EXTRA_PAY_RESULT_INFO);
        if (cashBackBean == null) {
            return null;
        }
        currency = cashBackBean.getCurrency();
        amount = cashBackBean.getAmount();
        promotion = cashBackBean.getPromotion();
        sellerName = cashBackBean.getSellerName();
        payTime = cashBackBean.getPaytime();
        eWalletNo = cashBackBean.getEwalletNo();
        foreignCurrency = cashBackBean.getForeignCurrency();
        foreignAmount = cashBackBean.getForeignAmount();
        ppuIcon.setVisibility(cashBackBean.isDisplayPPuBanner() ? View.VISIBLE : View.GONE);
        formattedExchangeRate = cashBackBean.getFormattedExchangeRate();
        // The payment type label is made visible whenever a bean is present.
        ftvPaymentType.setVisibility(View.VISIBLE);
        ftvUnit.setText(currency);
        ftvSuccessMoney.setText(amount);
        PaySuccessBean merchantBean = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("gn_tpa_result_merchant", ResourceHelper.getString2(R.string.pay_result_merchant)), sellerName);
        paySuccessList.add(merchantBean);
        // Amount and currency are joined with no separator, so "12.50" and "USD" give "12.50USD".
        // String concatenation writes a null part as "null".
        PaySuccessBean foreignAmountBeam = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("gn_tpa_result_foreignamount", ResourceHelper.getString2(R.string.pay_result_foreign_amount)), foreignAmount + foreignCurrency);
        paySuccessList.add(foreignAmountBeam);
        PaySuccessBean exchangeRateBean = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("gn_tpa_result_exchanegrate", ResourceHelper.getString2(R.string.pay_result_exchane_rate)), formattedExchangeRate);
        paySuccessList.add(exchangeRateBean);
        // Promotion rows are added only when the string is non-empty (TextUtils.isEmpty also
        // treats null as empty), parses to an ACPromotion, and has at least one item.
        if (!TextUtils.isEmpty(promotion)) {
            ACPromotion acPromotion = JsonUtils.fromJson(promotion, ACPromotion.class);
            if (acPromotion != null) {
                List<ACPromotion.PromotionItemsBean> promotionItems = acPromotion.getPromotionItems();

                if (promotionItems != null && promotionItems.size() > 0) {
                    for (ACPromotion.PromotionItemsBean promotionItemsBean : promotionItems) {
                        // Each promo row has the same label, and its value is the item serialized
                        // back to JSON.
                        PaySuccessBean promoBean = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("gn_tpa_result_promo", ResourceHelper.getString2(R.string.gn_promo)), JsonUtils.toJson(promotionItemsBean));
                        paySuccessList.add(promoBean);

                    }
                }
            }
        }
        // payTime is formatted by TimeUtils.stampToDate with the pattern in
        // EXTRA_PAY_RESULT_INFO_TIME_FORMAT.
        PaySuccessBean timeBean = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("tpa_ppu_.pay_result.time", ResourceHelper.getString2(R.string.pay_sesult_time)), TimeUtils.Companion.stampToDate(payTime, EXTRA_PAY_RESULT_INFO_TIME_FORMAT));
        paySuccessList.add(timeBean);
        PaySuccessBean paySuccessBean = new PaySuccessBean(MultilingualHelper.multilingualText.getCopyWritingString("tpa_ppu_.pay_result.eWalletReferenceNo", ResourceHelper.getString2(R.string.pay_result_wallet_no)), eWalletNo);
        paySuccessList.add(paySuccessBean);
        // A pay method equal to the localized label for key tpa_ppu_paymethod_mmf gets
        // setting_goplus_icon on its row; any other method passes -1 as the icon.
        boolean isGoplusPay = TextUtils.equals(cashBackBean.getPayMethod(), MultilingualHelper.multilingualText.getCopyWritingString("tpa_ppu_paymethod_mmf", ResourceHelper.getString2(R.string.goplus_balance)));
        paySuccessList.add(new PaySuccessBean(
                        MultilingualHelper.multilingualText.getCopyWritingString("tpa_ppu_.pay_result.paymethod", ResourceHelper.getString2(R.string.payment_method)),
                        cashBackBean.getPayMethod(), isGoplusPay ? R.drawable.setting_goplus_icon : -1)
        );
        // Logs the whole row list as JSON, promotion rows included.
        LogUtil.logger.d("AC promotion-->" + JsonUtils.toJson(paySuccessList));
        return paySuccessList;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // No presenter is created for this page.
        return null;
    }
}
