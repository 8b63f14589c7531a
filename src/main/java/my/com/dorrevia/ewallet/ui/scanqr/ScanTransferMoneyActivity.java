/*
 * Lets the user send money to a payee found from a scanned QR body, then shows a success, pending
 * or failure screen. initViews sets up the views, animation and input field, and starts the payee
 * lookup; onSearchUserImgSuccess fills the payee fields that onClick needs before it does
 * anything. onClick checks the amount and the stored balance, and an optional PIN step leads to
 * transfer, which hands a TransferRecipient to P2pTransferFlow. The flow's callbacks in this
 * activity play the animation over the hidden page and choose the next screen; restoreScreen
 * undoes the animation. The callbacks share amount, the payee fields, scheduleStartTime and
 * pendingResult.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.b1.f;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.l2.a_2;
import com.iap.ac.android.gradient.n2.b1;
import com.iap.ac.android.gradient.n3.b;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.common.ActivityTracker;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.defaultImpl.model.result.CashBackResult;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.pincode.PinCodeInputDialogUtil;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.transfers.duitnow.PayeeInfo;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.edittext.RMTNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.SearchUserImgMvp;
import my.com.dorrevia.ewallet.ui.AngPowCashBackPromotion;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.transfer.HeavyTransactionsActivity;
import my.com.dorrevia.ewallet.ui.transfer.dialog.CddDialogHelper;
import my.com.dorrevia.ewallet.ui.transfer.flow.P2pTransferFlow;
import my.com.dorrevia.ewallet.ui.transfer.flow.TransferFlow;
import my.com.dorrevia.ewallet.ui.transfer.helper.AnimationHelper;
import my.com.dorrevia.ewallet.ui.transfer.input.TransferCnyRepository;
import my.com.dorrevia.ewallet.ui.transfer.input.TransferContactCnyCallback;
import my.com.dorrevia.ewallet.ui.transfer.input.TransferContactCnyInfo;
import my.com.dorrevia.ewallet.ui.transfer.result.TransferFailActivity;
import my.com.dorrevia.ewallet.view.AmountInputFilter;
import my.com.dorrevia.ewallet.view.AmountInputFormatter;
import my.com.dorrevia.ewallet.view.RoundImageView;
import my.com.dorrevia.member.FaceCheckAble;
import my.com.dorrevia.user.model.IMemberInfoStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results arrive through its interfaces: the payee lookup through SearchUserImgMvp, the back arrow
 * through OnLeftClick, the cashback promotion through GetItCallBack and the transfer steps through
 * TransferFlow.Callback.
 */
public class ScanTransferMoneyActivity extends BaseActivity
        implements SearchUserImgMvp, CommonTitleView.OnLeftClick, AngPowCashBackPromotion.GetItCallBack, TransferFlow.Callback {

    /**
     * Taken from the "bodys" intent extra and sent unchanged in the payee lookup request; it stays
     * null when the activity has no intent.
     */
    private String qrBody;
    /**
     * A successful transfer result held until getBack from the cashback promotion uses it to open
     * the success screen; null until then.
     */
    private TransferFlow.TransferInfo pendingResult;
    /**
     * Wall-clock ms when the transfer animation started. It stays 0 if the animation never
     * started, and then onTransferSuccess does not navigate from its timing branch.
     */
    private long scheduleStartTime;

    private CommonTitleView titleView;
    private RoundImageView detailIcon;
    private FontTextView detailText;
    private RMTNGEditText amountEditText;
    private CommentBottomButton confirmButton;

    private AmountInputFormatter amountInputHelper;
    private EditText amountInput;
    private String sessionId;
    private String loginId;
    private String accountId;
    private FaceCheckAble memberCheckAble;

    private String senderName;
    private String senderMobile;

    /**
     * The payee fields stay null until onSearchUserImgSuccess fills them; onClick treats an empty
     * payeeAccountNumber as no payee yet.
     */
    private String payeeName;
    private String payeeAccountNumber;
    private String payeeMobile;

    /**
     * Set by each confirm that gets past the empty check, then reused by transfer and by the
     * extras of the pending and success screens.
     */
    private String amount;

    private b1 searchPresenter;

    private P2pTransferFlow transferController;

    /**
     * Shows the soft keyboard once, 500 ms after setup; onDestroy cancels it.
     */
    private Timer focusTimer;


    private LottieAnimationView scanAnimationView;
    private LottieAnimationView voucherAnimationView;
    private LottieAnimationView cashbackAnimationView;
    private LottieAnimationView greetAnimationView;
    private View interceptView;
    private View getItView;
    private View pageLayout;


    private AnimationHelper animationHelper;
    private AngPowCashBackPromotion cashBackPromotion;

    private ImageView personBgImage;


    /**
     * Posts the delayed jump to the success screen on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_transfer_money;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * The order matters: initPresenter and initView must run before initData, which uses
     * searchPresenter and titleView. initAnimation must also come first, or P2pTransferFlow would
     * be built with a null cashBackPromotion.
     */
    @Override
    protected void initViews() {
        initPresenter();
        initView();
        initAnimation();
        initData();
        initInputs();
        checkCnyBackground();
    }

    private void initData() {
        if (null != getIntent()) {
            qrBody = getIntent().getStringExtra("bodys");
        }
        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");
        accountId = StorageHelper.getString(this, "accountId");
        // Member info is read from the Hummingbird-provided cache and is later put into the
        // transfer request.
        IMemberInfoStorage storage = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);
        memberCheckAble = storage.getMemberCheckAbleFromCache();

        senderName = StorageHelper.getString(this, "name");
        senderMobile = StorageHelper.getString(this, "mobileNumber");

        titleView.setTitleVisibleDefault(
                MultilingualHelper.instance.getCopyWritingString
                        ("tpa_ppu_.title.textview.title", ResourceHelper.getString2(R.string.tpa_title)));

        // Built with this activity as its TransferFlow.Callback and with the cashBackPromotion
        // created in initAnimation.
        transferController = new P2pTransferFlow(this, cashBackPromotion,this);

        // The payee lookup starts as soon as the screen opens. The payee fields are filled only
        // when onSearchUserImgSuccess runs, so a confirm pressed before that, or after a failed
        // lookup, is ignored.
        String json = ApiJsonBuilder.toSearchFriendJson(sessionId, qrBody);
        searchPresenter.searchUserimg(this, ApiUrls.SEARCH_FRIEND, json);

    }

    // 拿到ui控件
    private void initView() {
        titleView = findViewById(R.id.scan_transfer_commontitleview);
        detailIcon = findViewById(R.id.scantransfer_detail_icon);
        detailText = findViewById(R.id.scantransfer_detail_text);
        amountEditText = findViewById(R.id.scantransfer_et_inputamount);
        confirmButton = findViewById(R.id.scantransfer_bt_confirm);

        MultilingualHelper.instance.setStrInMultilingual("sme_pay_btn_confirm",
                ResourceHelper.getString2(R.string.bt_confirm_text), confirmButton);
        scanAnimationView = findViewById(R.id.lav_scan_animation);
        greetAnimationView = findViewById(R.id.lav_greet_ang_pow);
        voucherAnimationView = findViewById(R.id.lav_voucher);
        cashbackAnimationView = findViewById(R.id.lav_cashback);
        getItView = findViewById(R.id.view_get_it);
        interceptView = findViewById(R.id.cl_intercept);
        pageLayout = findViewById(R.id.layout_page);
        personBgImage = findViewById(R.id.scan_pay_person_message_iv_bg);
    }

    private void initInputs() {
        titleView.setOnLeftClick(this);
        // Confirm starts disabled; the text watcher below enables it once the field holds any
        // text.
        confirmButton.setCanClick(false);
        AmountInputFilter filter = new AmountInputFilter();
        filter.setMAXLength(100000000);
        InputFilter[] filters = {filter};
        amountInput = amountEditText.getEditText();
        amountInput.setFilters(filters);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The key listener accepts only digits and the dot, so an amount typed this way has no
        // sign or grouping, e.g. 12.50.
        amountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        amountInput.setTextColor(ContextCompat.getColor(this, R.color.color_FF0064FF));
        // The formatter wraps the same EditText, and its getMoney supplies the amount that onClick
        // reads; inject is called only after focus has been set up.
        amountInputHelper = new AmountInputFormatter(amountInput);
        amountEditText.setColorType(2);
        amountEditText.setEditHeight(56);
        amountEditText.setBackgroundHeight(72);
        amountEditText.initData(MultilingualHelper.instance.getCopyWritingString("sme_pay_hint_amount",
                this.getResources().getString(R.string.reload_amount)),
                MultilingualHelper.instance.getCopyWritingString("sme_pay_hint_amount",
                        this.getResources().getString(R.string.reload_amount)),
                "", "").showLeftHint(true).setEditTextSize(28);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Any non-empty text enables the button, even "0" or "."; the real amount checks
                // happen in onClick. Each edit also calls onNormal, the counterpart of the
                // showError(true) calls there.
                confirmButton.setCanClick(!TextUtils.isEmpty(editable));
                amountEditText.onNormal();
            }
        });

        // Clicks reach this activity's onClick, which calls super.onClick before its own checks.
        confirmButton.setOnClickListener(this);

        focusAmountInput();
        amountInputHelper.inject();
    }

    private void initPresenter() {
        searchPresenter = new b1(this);

    }

    private void checkCnyBackground() {
        // When c.getP2PCNYStatus() returns false nothing is fetched, and personBgImage keeps the
        // image the layout gives it.
        boolean isCnyOn = c.getP2PCNYStatus();
        if (!isCnyOn) {
            return;
        }
        fetchCnyInfo();
    }

    private void fetchCnyInfo() {

        TransferCnyRepository.instance.getCNYInfo(new TransferContactCnyCallback() {
            @Override
            public void onTransferContactCnyFail() {
                showDefaultBackground();
            }

            @Override
            public void onTransferContactCnySuccess(@NonNull TransferContactCnyInfo cnyInfo) {

                // Any missing piece, from a null info to an empty scan background URL, falls back
                // to the plain bg_white image, the same as a failed fetch.
                if (cnyInfo == null
                        || cnyInfo.getBgImageConfig() == null
                        || TextUtils.isEmpty(cnyInfo.getBgImageConfig().getScanInfoBg())) {
                    showDefaultBackground();
                    return;
                }
                String bgImgUrl = cnyInfo.getBgImageConfig().getScanInfoBg();
                a_2.load(ScanTransferMoneyActivity.this,
                        bgImgUrl, false, DiskCacheStrategy.b,null,
                        null,R.drawable.bg_white,R.drawable.bg_white, personBgImage);
            }
        });
    }

    private void showDefaultBackground() {

        Drawable bitmapDrawable = ContextCompat.getDrawable(this, R.drawable.bg_white);
        personBgImage.setImageDrawable(bitmapDrawable);
    }

    // 初始化动画相关数据
    private void initAnimation() {

        String imagePath = "transfer_animation_images";
        String animationPath = "animationTransfer.json";

        // When c.getP2PCNYStatus() returns true, the CNY image folder and JSON replace the default
        // transfer animation assets.
        boolean isCnyOn = c.getP2PCNYStatus();
        if (isCnyOn) {
            imagePath = "cny_animation/CNYPt1/images";
            animationPath = "cny_animation/CNYPt1/CNY-Pt1.json";
        }

        animationHelper = new AnimationHelper(scanAnimationView, imagePath, animationPath);

        // The promotion shares scanAnimationView with animationHelper and gets this activity as
        // its GetItCallBack, so its result comes back through getBack.
        cashBackPromotion = new AngPowCashBackPromotion(this, scanAnimationView,
                voucherAnimationView, cashbackAnimationView,
                greetAnimationView, interceptView, getItView);
        cashBackPromotion.setGetItCallBack(this);
        cashBackPromotion.onCreate();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.scantransfer_bt_confirm) {
            // Until the lookup has filled the payee, the click does nothing and shows no message.
            if (TextUtils.isEmpty(payeeAccountNumber)) {
                return;
            }
            amount = amountInputHelper.getMoney();
            // An empty amount shows the error text under the field and stops there.
            if (TextUtils.isEmpty(amount)) {
                String error = MultilingualHelper.instance.getCopyWritingString
                        ("sme_pay_error_account_hint", ResourceHelper.getString2(R.string.cryingface));
                amountEditText.setDownError(error).showError(true);
                return;
            }
            // The value yuanToFen returns for the amount, read as a double, must be at least 5;
            // anything lower shows the minimum-amount error.
            if (NumberUtil.toDouble(TngMoneyUtils.INSTANCE.yuanToFen(amount))
                    < 5) {
                String error = MultilingualHelper.instance.getCopyWritingString
                        ("sme_amount_0.05", ResourceHelper.getString2(R.string.Minimumamount));
                amountEditText.setDownError(error).showError(true);
                return;
            }
            // The balance is read from storage at click time. Only an amount strictly greater than
            // it opens the low-balance dialog, so sending exactly the whole balance passes.
            String balance = StorageHelper.getString(this, "balance");
            if (TngMoneyUtils.INSTANCE.transferDouble(amount)> TngMoneyUtils.INSTANCE.transferDouble(balance)) {
                showLowBalanceDialog();
                return;
            }

            // The PIN step starts only when isFastClick returns true; when it returns false, the
            // click is dropped even though every check passed.
            if (ClickGuard.instance.isFastClick()) {
                verifyPinThenTransfer();
            }
        }
    }

    private void verifyPinThenTransfer() {

        // When f.r.isP2pOpen() returns true, transfer runs with a null PIN; otherwise the PIN
        // dialog opens and the value entered there goes to transfer.
        if (f.r.isP2pOpen()) {
            transfer(null);
        } else {
            PinCodeInputDialogUtil.show(ScanTransferMoneyActivity.this, pin -> {
                ScanTransferMoneyActivity.this.transfer(pin);
            });
        }
    }

    private void showLowBalanceDialog() {
        // The dialog uses its own layout, and each label comes from a copywriting key with a
        // string resource as fallback.
        View dialogView = LayoutInflater.from(ScanTransferMoneyActivity.this).
                inflate(R.layout.dialog_low_balance, null);
        TNGDialog dialog = DialogHelper.show(ScanTransferMoneyActivity.this, dialogView,
                R.drawable.toast_bg, false, null, 0);
        MultilingualHelper.instance.setStrInMultilingual("sme_low_balance_title",
                ResourceHelper.getString2(R.string.dialog_low_wallet_balance_title),
                dialogView.findViewById(R.id.tv_low_balance_title));
        MultilingualHelper.instance.setStrInMultilingual("sme_low_balance_message",
                ResourceHelper.getString2(R.string.dialog_low_wallet_balance_content),
                dialogView.findViewById(R.id.low_balance_message));
        FontTextView reloadBalance = dialogView.findViewById(R.id.tv_low_wallet_reload);
        FontTextView cancel = dialogView.findViewById(R.id.tv_low_wallet_cancel);
        MultilingualHelper.instance.setStrInMultilingual("sme.low_balance.alert.button.reload_now",
                ResourceHelper.getString2(R.string.dialog_low_wallet_balance_reload), reloadBalance);
        MultilingualHelper.instance.setStrInMultilingual("sme.low_balance.alert.button.cancel",
                ResourceHelper.getString2(R.string.CANCEL), cancel);
        // Reload opens NewReloadWalletActivity with SCROLLHOME set to 1 and then closes the
        // dialog; this screen stays open underneath with the typed amount.
        reloadBalance.setOnClickListener(v -> {
            e.reloadEntrance("RELOAD_SCAN_INSUFFICIENTBALANCE");
            Intent intent2 = new Intent(ScanTransferMoneyActivity.this, NewReloadWalletActivity.class);
            intent2.putExtra("SCROLLHOME", 1);
            e.spmMonitorOnClick(dialog, "a896.b7986.c19186.d34802", "clicked", null);
            startActivity(intent2);
            if (dialog != null) {
                dialog.dismiss();
                e.spmMonitoronPause(dialog, "a896.b7986", "pageEnd", null);
            }
        });
        // Cancel only closes the dialog and leaves the amount in place for editing.
        cancel.setOnClickListener(v -> {
            e.spmMonitorOnClick(dialog, "a896.b7986.c19186.d34801", "clicked", null);
            if (dialog != null) {
                dialog.dismiss();
                e.spmMonitoronPause(dialog, "a896.b7986", "pageEnd", null);
            }
        });

        e.spmMonitorOnStart(dialog, "a896.b7986");
        e.spmMonitorExpose(dialog, "a896.b7986.c19186", "exposure", null);
        e.spmMonitorExpose(dialog, "a896.b7986.c19186.d34802", "exposure", null);
        e.spmMonitorExpose(dialog, "a896.b7986.c19186.d34801", "exposure", null);
    }

    private void focusAmountInput() {

        EditText editText = amountEditText.getEditText();
        // Focus is requested at once, but the keyboard is asked for 500 ms later by a one-shot
        // TimerTask.
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (null != editText) {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 500);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the keyboard task if the screen closes within the first 500 ms.
        if (focusTimer != null) {
            focusTimer.cancel();
            focusTimer = null;

        }
        e.spmMonitorOnDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        e.spmMonitoronPause(
                this,
                "TNGAPP.TRANSFER.SCANDETAILS",
                "TNGAPP.SCAN",
                null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        e.spmMonitorOnStart(this,"TNGAPP.TRANSFER.SCANDETAILS");
    }

    @Override
    public void onSearchUserImgSuccess(String result) throws JSONException {
        // A lookup result that arrives after the screen began finishing is dropped.
        if(isFinishing()){
            return;
        }
        String countryCode = StorageHelper.getString(this, "mobileCountryCode");
        // A body that is not valid JSON throws JSONException out of this method before any payee
        // field changes.
        JSONObject receiverInfo = new JSONObject(result);
        payeeName = receiverInfo.optString("name");
        // optString gives "" for a missing key, so a reply without accountNumber leaves confirm
        // doing nothing, just as if no reply had come.
        payeeAccountNumber = receiverInfo.optString("accountNumber");
        // The payee mobile is prefixed with the sender's stored mobileCountryCode, e.g. code "1"
        // and mobileNumber "555" give "1555".
        payeeMobile = countryCode + receiverInfo.optString("mobileNumber");
        detailText.setText(payeeName);
        // The icon is always the bundled profile_photo, whatever the reply holds.
        detailIcon.setImageResource(R.drawable.profile_photo);
    }

    @Override
    public void onSearchUserImgError(String message) {

    }

    @Override
    public void onRiskSuccess() {

    }

    @Override
    public void onPinSuccess() {
        if(isFinishing()){
            return;
        }
        // Closes the loading that transfer showed, then the animation replaces the page.
        hideLoading();
        startScheduleAnimation();
    }

    @Override
    public void onPinFailed(String code, String message) {
        if (isFinishing()) {
            return;
        }
        // No restoreScreen is needed here, because the page is hidden only after onPinSuccess; any
        // exception from opening the failure screen is printed and swallowed.
        try {
            hideLoading();
            Intent intent = new Intent(this, TransferFailActivity.class);
            intent.putExtra("transfermsg", message);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScheduleAnimation() {
        if (null == animationHelper) {
            return;
        }
        // This is the reference point for the 3000 ms minimum in onTransferSuccess.
        scheduleStartTime = Calendar.getInstance().getTimeInMillis();
        // Only the animation shows while pageLayout is hidden; restoreScreen makes the page
        // visible again.
        pageLayout.setVisibility(View.GONE);
        animationHelper.playAnimation();
    }

    private void restoreScreen() {
        if (null == animationHelper) {
            return;
        }
        // Undoes startScheduleAnimation and also hides interceptView. Both methods return early
        // without an animationHelper, so the page is never hidden without a way back.
        interceptView.setVisibility(View.GONE);
        pageLayout.setVisibility(View.VISIBLE);
        animationHelper.dismissAnimation();
    }

    @Override
    public void onTransferProcessing(TransferFlow.TransferInfo transferInfo) {
        if(isFinishing()){
            return;
        }
        // The extras use the keys that ScanTransferPendingActivity.payPendingData reads;
        // SuccessMoney is the amount as typed, not the yuanToFen value.
        Intent intent = new Intent(this, ScanTransferPendingActivity.class);
        intent.putExtra("successmerchantname", payeeName);
        intent.putExtra("Successtransactiondata", transferInfo.currency);
        intent.putExtra("MerchantNumber", transferInfo.amount);
        intent.putExtra("SuccessMoney", amount);
        startActivity(intent);
        finish();
        // Runs after finish so the animation is dismissed while the activity closes.
        restoreScreen();


    }

    @Override
    public void onTransferSuccess(TransferFlow.TransferInfo transferInfo) {
        // The analytics call comes before the isFinishing check, so it also counts results that
        // arrive after the screen began closing.
        AnalyticsUtil.instance.cScanBSuccess(transferInfo.code);
        if(isFinishing()){
            return;
        }

        // kept until the cashback promotion reports back through getBack
        if(transferInfo.isSuccess){
            this.pendingResult = transferInfo;
            return;
        }
        // With scheduleStartTime still 0, this method ends without navigating.
        if (scheduleStartTime > 0) {

            long timeUsedInMills = Calendar.getInstance().getTimeInMillis() - scheduleStartTime;
            // After more than 3000 ms the success screen opens right away. Otherwise the delay
            // is the time left to 3000 ms, so 1200 ms used gives a further 1800 ms wait.
            if (timeUsedInMills > 3000L) {
                navigateToSuccess(transferInfo, null);
            } else {
                mainHandler.postDelayed(() -> navigateToSuccess(transferInfo, null),
                        3000L - timeUsedInMills);

            }
        }
    }

    @Override
    public void onTransferFailed(TransferFlow.TransferInfo transferInfo) {
        if (isFinishing()) {
            return;
        }
        boolean isCnyOn = c.getP2PCNYStatus();

        // transactionId picks the outcome. "EE" opens HeavyTransactionsActivity only when
        // c.getP2PCNYStatus() returns true, and otherwise gets the generic failure screen. "1002"
        // shows the limit dialog, and any other value opens TransferFailActivity with referenceId
        // as its message.
        if (TextUtils.equals(transferInfo.transactionId, "EE") && isCnyOn) {
            HeavyTransactionsActivity.startHeavyTransactionsActivity(this);
        } else if (TextUtils.equals(transferInfo.transactionId, "1002")) {
            showLimitDialog();
        } else {
            Intent transferFailIntent = new Intent(this, TransferFailActivity.class);
            transferFailIntent.putExtra("transfermsg", transferInfo.referenceId);
            // ME001004 adds a monthly-limit title and flag to the same failure screen.
            if (TextUtils.equals(transferInfo.transactionId, "ME001004")) {
                transferFailIntent.putExtra("TRANSFER_TITLE",
                        MultilingualHelper.instance.getCopyWritingString("error.transaction.title_monthlylimit", R.string.tpa_monthly_limit_title));
                transferFailIntent.putExtra("IS_TRANSFER_MONTH_LIMIT", true);
            }
            startActivity(transferFailIntent);
        }
        // Every branch ends here, so the page comes back from behind the animation.
        restoreScreen();
    }

    @Override
    public void onLimit() {
        // The same limit dialog that transactionId "1002" brings up in onTransferFailed.
        showLimitDialog();
    }

    @Override
    public void onLeftClick(View view) {
        // The back arrow closes the screen at once, whatever has been typed.
        finish();
    }

    @Override
    public void getBack(CashBackResult.StatusAndAmoutListBean statusAndAmoutListBean) {
        // If getBack comes before a successful result was stored, pendingResult is null and
        // navigateToSuccess throws on it. The exception is only logged, so the screen stays as it
        // is.
        try {
            navigateToSuccess(pendingResult,statusAndAmoutListBean);
            restoreScreen();
        } catch (Exception e) {
            LogUtil.instance.e(e);
        }
    }

    /**
     * Reached from getBack with the promotion's bean, or from the timing branch of
     * onTransferSuccess with null, so CERTIFICATE_OBJECT can be null.
     */
    private void navigateToSuccess(
            TransferFlow.TransferInfo transferInfo,
            CashBackResult.StatusAndAmoutListBean statusAndAmoutListBean) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, ScanTransferSuccessActivity.class);
        intent.putExtra("successmerchantname", payeeName);
        intent.putExtra("Successtransactiondata", transferInfo.currency);
        intent.putExtra("MerchantNumber", transferInfo.amount);
        intent.putExtra("SuccessMoney", amount);
        // Both transaction id extras carry transferInfo.code.
        intent.putExtra("SUCCESS_TRANSACTION_ID", transferInfo.code);
        intent.putExtra("SUCCESS_PG_TRANSACTION_ID", transferInfo.code);
        intent.putExtra("CERTIFICATE_OBJECT", statusAndAmoutListBean);
        startActivity(intent);

        finish();
        restoreScreen();
    }

    @Override
    public void onShowCompleteCddDialog() {
        if (isFinishing()) {
            return;
        }
        // The page is restored first so the CDD dialog opens over the form rather than over the
        // animation.
        restoreScreen();
        b.transferCddCompleteExposure(this);
        CddDialogHelper.showCompleteCddDialog(this);
    }

    @Override
    public void onRiskFailed(String code,String message) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // Only code ME001102 opens RiskRefuseActivity, using the server message when present and
        // the copywriting default otherwise; any other code just restores the page.
        if (TextUtils.equals(code, "ME001102")) {
            String transferRiskContent = TextUtils.isEmpty(message) ?
                    MultilingualHelper.instance.getCopyWritingString("scan_transfer_risk_context",
                            ResourceHelper.getString2(R.string.p2p_riskrj_content)) : message;
            String transferRiskTitle = MultilingualHelper.instance.getCopyWritingString("scan_transfer_risk_title",
                    ResourceHelper.getString2(R.string.transfer_risk_title));
            RiskRefuseActivity.startRiskRefuseActivity(this, transferRiskTitle,
                    transferRiskContent);
        }
        restoreScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // If the tracked current activity is RiskRefuseActivity when this screen stops, the page
        // is restored behind it.
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity instanceof RiskRefuseActivity) {
            restoreScreen();
        }
    }

    /**
     * Builds a TransferRecipient from the session, sender and payee values gathered earlier, the
     * amount converted by yuanToFen and the PIN, which is null when no PIN dialog ran. It then
     * hands the recipient to P2pTransferFlow; the loading shown first is hidden in onPinSuccess,
     * onPinFailed or onRiskFailed.
     */
    private void transfer(String password) {
        showLoading(false);

        String amountFen = TngMoneyUtils.INSTANCE.yuanToFen(amount);
        String countryCode = StorageHelper.getString(this, "mobileCountryCode");
        TransferFlow.TransferRecipient destination = new TransferFlow.TransferRecipient();
        destination.transferType = "normal";
        destination.countryCode = password;
        destination.bankCode = loginId;
        destination.accountNo = sessionId;
        destination.faceCheck = memberCheckAble;
        destination.phoneNo = accountId;
        destination.reference = senderName;
        destination.purpose = countryCode + senderMobile;
        destination.payeeInfo = new PayeeInfo();
        destination.payeeInfo.userId = payeeAccountNumber;
        destination.payeeInfo.userName = payeeName;
        destination.payeeInfo.mobileNo = payeeMobile;
        destination.nickname = amountFen;
        destination.avatarUrl = "";
        transferController.transfer(destination);
    }


}
