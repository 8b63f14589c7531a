/*
 * Collects the amount a user types after scanning a merchant QR code and submits it as a payment
 * order. initViews runs initView, initData and initInputListeners in that order, because the later
 * steps use the views found first. initData picks the payment presenter from the scan type. On a
 * guarded confirm click, submitAmount checks the amount, converts it to fen, wraps it in an order
 * and hands it to that presenter. The presenter answers through the SmeCashierMvp callbacks. These
 * re-enable the button and then open the success, failure or pending page and close this one, show
 * a limit dialog, or hide the loading view.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.i3.b;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.decode.CreateOrderRequest;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.RMTNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelFailedBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;
import my.com.dorrevia.ewallet.ui.scanqr.callback.SmeCashierMvp;
import my.com.dorrevia.ewallet.view.AmountInputFilter;
import my.com.dorrevia.ewallet.view.AmountInputFormatter;
import my.com.dorrevia.ewallet.view.RoundImageView;

/**
 * 扫商家二维码输入金额页面
 *
 */

public class ScanMerchantTransferActivity extends BaseActivity implements CommonTitleView.OnLeftClick,
        SmeCashierMvp {

    //DuitNow
    public final static String TYPE_DUITNOW_QR = "duitnow";
    /**
     * Compared with the scantype extra to choose the presenter and the pending-result page.
     */
    public static final String TYPE_TNG_QR = "tng";
    public static final String TYPE_BUSINESS = "02";
    /**
     * Intent extra keys a caller must use when starting this page; any missing extra leaves its
     * field null.
     */
    public static final String EXTRA_SCAN_TYPE = "scantype";
    public static final String INTENT_BIZ_TYPE = "biz_type";
    public static final String INTENT_EXTEND_INFO = "extend_info";
    private String scanType;

    /**
     * Delays the keyboard popup; it is cancelled in onDestroy.
     */
    private Timer timer;
    private String remarks;
    private EditText amountEditText;
    private String amount;
    private String bodys;
    private String resultQrCode;
    private String accountId;
    //商家绑定id
    private String merchantId;
    private String bizType;
    private String extendInfo;
    /**
     * Built in initData and used by submitAmount, so a confirm click depends on initData having
     * run.
     */
    private com.iap.ac.android.gradient.i3.a_2 payPresenter;
    private AmountInputFormatter inputFormatter;
    private CommonTitleView titleView;
    private RoundImageView iconView;
    private FontTextView detailText;
    private RMTNGEditText amountField;
    private CommentBottomButton confirmButton;
    private LinearLayout tipsView;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_transfer_ppu_money;
    }

    private void initView() {
        //title

        titleView = (CommonTitleView)findViewById(R.id.scan_transfer_commontitleview);
        //商户图标
        iconView = (RoundImageView)findViewById(R.id.scantransfer_detail_icon);
        //商家名称
        detailText = (FontTextView)findViewById(R.id.scantransfer_detail_text);
        //输入金额
        amountField = (RMTNGEditText)findViewById(R.id.scantransfer_et_inputamount);
        //按钮
        confirmButton = (CommentBottomButton)findViewById(R.id.scantransfer_bt_confirm);
        MultilingualHelper.multilingualText.setStrInMultilingual("sme_pay_btn_confirm", ResourceUtil.getResourcesString
                (R.string.bt_confirm_text),confirmButton);
        tipsView =  (LinearLayout)findViewById(R.id.ll_tips_view);

        // The tips row appears only when the stored isSetPPU flag is true and stays hidden when
        // the flag is absent.
        boolean isSetPPU = StorageHelper.getBoolean(this, "isSetPPU", false);
        tipsView.setVisibility(isSetPPU ? View.VISIBLE : View.GONE);


    }

    /**
     * 载入页面数据
     *
     */
    private void initData() {

        // The account id comes from local storage, not from the intent, and is passed to whichever
        // presenter is built.
        accountId = StorageHelper.getString(this, "accountId");

        if (null != getIntent()) {
            scanType = getIntent().getStringExtra(EXTRA_SCAN_TYPE);
            remarks = getIntent().getStringExtra("remarks");
            // 商家
            merchantId = getIntent().getStringExtra("mid");
            //业务类型
            bizType = getIntent().getStringExtra(INTENT_BIZ_TYPE);
            extendInfo = getIntent().getStringExtra(INTENT_EXTEND_INFO);
            bodys = getIntent().getStringExtra("bodys");
            resultQrCode = getIntent().getStringExtra("resultqrcode");
        }

        //ppu 多语言扩展标识
        MultilingualHelper.multilingualText.setStrInMultilingual("tpa_ppu_.title.textview.title", ResourceHelper.getString2(R.string.tpa_title), titleView);
        iconView.setImageResource(R.drawable.icon_merchant);
        detailText.setText(remarks);
        // TextUtils.equals accepts null, so a missing scan type falls through to the QR-code
        // presenter built from resultqrcode.
        if(TextUtils.equals(scanType, TYPE_TNG_QR) || TextUtils.equals(scanType, TYPE_DUITNOW_QR)) {
            // tng and duitnow scans build presenter b from the merchant id, account, biz type,
            // scan type and extend info.
            payPresenter = new b(this, this, merchantId, accountId,bizType,scanType,extendInfo);
        } else {
            payPresenter = new com.iap.ac.android.gradient.i3.c(this, this, resultQrCode, accountId);
        }
        com.iap.ac.android.gradient.c1.b.a.payInfoView(remarks);
    }

 private void initInputListeners() {

        titleView.setOnLeftClick(this);
        // The button stays disabled until the field has text; afterTextChanged toggles it on every
        // edit.
        confirmButton.setCanClick(false);
        AmountInputFilter amountInputFilter = new AmountInputFilter();
        amountInputFilter.setMAXLength(100000000);
        InputFilter[] filters = {amountInputFilter};
        //金额输入框
        amountEditText = amountField.getEditText();
        amountEditText.setFilters(filters);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits typed characters to digits and a decimal point.
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        amountEditText.setTextColor(ContextCompat.getColor(this, R.color.color_FF0064FF));
        amountField.setColorType(2);

        amountField.setEditHeight(56);
        amountField.setBackgroundHeight(72);
        String edit= MultilingualHelper.multilingualText.getCopyWritingString("sme_pay_hint_amount",getResources().getString(R.string.reload_amount));
        String hint = MultilingualHelper.multilingualText.getCopyWritingString("sme_pay_hint_amount",getResources().getString(R.string.reload_amount));
        amountField.initData(edit,hint, "", "").showLeftHint(true)
                .setEditTextSize(28);
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only checks emptiness; submitAmount rejects amounts below the minimum.
                if (!TextUtils.isEmpty(editable.toString())) {
                    confirmButton.setCanClick(true);
                } else {
                    confirmButton.setCanClick(false);
                }
                // Clears any error that submitAmount put on the field once the user edits again.
                amountField.onNormal();
            }
        });
        confirmButton.setOnClickListener(this);
        //自动弹出IuputMethod
        showSoftKeyboard();
        //附加账单格式样式
        inputFormatter = new AmountInputFormatter(amountEditText);
        // submitAmount reads the amount from this formatter's getMoney, so the formatter must be
        // injected before any confirm click.
        inputFormatter.inject();
    }

    private void showSoftKeyboard() {
        final EditText editText = amountField.getEditText();
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        timer = new Timer();
        // Asks for the keyboard 500 ms later on the Timer's background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != editText) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) editText.getContext().
                                    getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editText, 0);
                }
            }
        }, 500);
    }

    private void submitAmount() {
        com.iap.ac.android.gradient.h3.a_2.a_3.clickInputAmountButton(this);
        //金额
        amount = inputFormatter.getMoney();

        // The third argument is true once the field has been disabled, which happens after a
        // DuitNow submit.
        com.iap.ac.android.gradient.t3.a_2.b.confirmBtnClick(this,amount,!amountField.getEditText().isEnabled());

        //金额空判断
        if (TextUtils.isEmpty(amount)) {
            String sme_pay_error_account_hint = MultilingualHelper.multilingualText.getCopyWritingString("sme_pay_error_account_hint",ResourceHelper.getString2(R.string.cryingface));
            amountField.setDownError(sme_pay_error_account_hint).showError(true);
            return;
        }

        // The entered amount is converted to fen, the unit placed in the order. The result is
        // parsed as a number and anything below 1 fen is rejected with the minimum-amount message.
        // If parsing throws, the exception is swallowed and submission continues with the
        // converted string.
        String fenAmount = TngMoneyUtils.INSTANCE.yuanToFen(amount);

        try {
            double resultPrice = Double.parseDouble(fenAmount);
            if (resultPrice < 1) {
                String amount_0_01 = MultilingualHelper.multilingualText.getCopyWritingString("sme_amount_0.01",ResourceHelper.getString2(R.string.MinimumamountMark));
                amountField.setDownError(amount_0_01).showError(true);
                return;
            }
        } catch (Exception e) {
        }
        //加载中
        showLoadingNoCancel();

        // For DuitNow the field is locked once an order is sent; no code here enables it again.
        if (TextUtils.equals(scanType, TYPE_DUITNOW_QR)) {
            amountField.getEditText().setEnabled(false);
        }
        payPresenter.startConfirmOperation(buildOrder(fenAmount));
        // Stays disabled while the order is in progress; each presenter callback turns it back on.
        confirmButton.setCanClick(false);
    }

    private CreateOrderRequest.Order buildOrder(String order) {
        CreateOrderRequest.Order orderParam = new CreateOrderRequest.Order();
        orderParam.amount = order;
        // Each submit stamps a new request time and a new random merchant order id, so a repeated
        // confirm builds a new order.
        orderParam.requestDateTime = TimeUtils.Companion.formatReloadTime(new Date());
        orderParam.merchantOrderId = CodeUtils.generator.getRandomCode();
        return orderParam;
    }

    @Override
    protected void initViews() {

        initView();
        initData();
        initInputListeners();
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            case R.id.scantransfer_bt_confirm:
                // submitAmount runs only when ClickGuard.isFastClick returns true; otherwise the
                // click is dropped.
                if (ClickGuard.instance.isFastClick()) {
                    submitAmount();
                }
                return;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if initInputListeners never ran, so it is checked before cancelling.
        if (timer != null) {
            timer.cancel();
        }

        com.iap.ac.android.gradient.h3.a_2.a_3.inputAmountOnDestroyMonitor(this);

    }

    @Override
    public void onLeftClick(View view) {
        com.iap.ac.android.gradient.t3.a_2.b.backClick(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.iap.ac.android.gradient.h3.a_2.a_3.inputAmountOnPauseMonitor(this);
        com.iap.ac.android.gradient.t3.a_2.b.onPageEnd(this);
        //锁屏或Pause时取消loading
        hideLoading();
    }

    @Override
    public void onPaymentFailure(SmeViewModelFailedBean bean) {
        confirmButton.setCanClick(true);
        //支付失败回调
        ScanMerchantFailureResultActivity.paymentFailure(this, bean);
        finish();
    }

    @Override
    public void onPaymentLimit() {
        confirmButton.setCanClick(true);
        showLimitDialog();
    }

    @Override
    public void onPaymentPending(SmeViewModelSucceedBean bean) {
        confirmButton.setCanClick(true);
        // Only tng and duitnow open a pending page; any other scan type just closes this page.
        if (TextUtils.equals(scanType, TYPE_TNG_QR)) {
            //支付结果确认中回调
            ScanMerchantPendingResultActivity.paymentPending(this);
        } else if (TextUtils.equals(scanType, TYPE_DUITNOW_QR)) {
            //DuitNow支付结果确认中回调
            DuitNowMerchantPendingResultActivity.paymentPending(this, bean);
        }
        finish();
    }

    @Override
    public void onPaymentSuccess(SmeViewModelSucceedBean bean) {
        confirmButton.setCanClick(true);
        // Tracks the wallet number before the success page opens.
        AnalyticsUtil.tracker.cScanBSuccess(bean.getEwalletNo());
        //支付成功回调
        ScanMerchantSuccessResultActivity.paymentSuccess(this, bean);
        finish();
    }

    @Override
    public void onProcessInterrupt() {
        //取消loading和授权loading
        hideLoading();
        confirmButton.setCanClick(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.iap.ac.android.gradient.h3.a_2.a_3.inputAmountOnStartMonitor(this);

        // Exposure reporting includes the biz type read from the intent, which may be null.
        com.iap.ac.android.gradient.t3.a_2.b.exposure(this,bizType);
        com.iap.ac.android.gradient.t3.a_2.b.onPageStart(this);

    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        // Returns no base presenter; this page talks to payPresenter, which initData builds.
        return null;
    }
}
