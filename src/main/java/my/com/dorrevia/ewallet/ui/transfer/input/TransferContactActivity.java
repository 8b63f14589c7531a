/*
 * Runs the screen where the user types an amount and a remark for a transfer to one receiver,
 * which arrives in the "contactbean" extra, and then submits it. initViews reads that receiver
 * first, because its type picks the layout, the hint texts, the promo checks and the flow.
 * "off_us" and "on_us" use DuitNowTransferFlow with a T&C checkbox, and any other type uses
 * P2pTransferFlow. Text watchers on both inputs rerun the checks that enable the confirm buttons
 * against remainingLimit, a fen string capped by the stored balance and refreshed by the
 * wallet-balance presenter on restart. A confirm click passes a minimum check and a balance check,
 * then an optional PIN dialog, then doTransfer. The TransferFlow callbacks play or stop the
 * animation and open the success, pending or fail screen, going through ContactSyncManager when
 * the screen runs as a quick transfer.
 */
package my.com.dorrevia.ewallet.ui.transfer.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iap.ac.android.gradient.analytics.transfer.TransferDetailsTracker;
import com.iap.ac.android.gradient.analytics.transfer.popup.ExceedLimitPopupTracker;
import com.iap.ac.android.gradient.config.P2pSwitchConfig;
import com.iap.ac.android.gradient.config.PromoConfig;
import com.iap.ac.android.gradient.image.ImageLoader;
import com.iap.ac.android.gradient.presenter.WalletBalancePresenter;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import my.com.dorrevia.common.ActivityTracker;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.defaultImpl.model.result.CashBackResult;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType;
import my.com.dorrevia.common.pincode.PinCodeInputDialogUtil;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto.UserKycDTO;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.contactsync.ContactEkycCallback;
import my.com.dorrevia.ewallet.contactsync.ContactEkycVerifier;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.contactsync.QuickTransferErrorDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.model.TransferPageBgBean;
import my.com.dorrevia.ewallet.mvp.WalletBalanceMvp;
import my.com.dorrevia.ewallet.ui.AngPowCashBackPromotion;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.transfer.HeavyTransactionsActivity;
import my.com.dorrevia.ewallet.ui.transfer.dialog.CddDialogHelper;
import my.com.dorrevia.ewallet.ui.transfer.flow.DuitNowTransferFlow;
import my.com.dorrevia.ewallet.ui.transfer.flow.P2pTransferFlow;
import my.com.dorrevia.ewallet.ui.transfer.flow.TransferFlow;
import my.com.dorrevia.ewallet.ui.transfer.helper.TransferAnimationHelper;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet.TransferGreetingsAdapter;
import my.com.dorrevia.ewallet.ui.transfer.result.TransferFailActivity;
import my.com.dorrevia.ewallet.ui.transfer.result.TransferPendingActivity;
import my.com.dorrevia.ewallet.ui.transfer.result.TransferSuccessActivity;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.view.AmountInputFilter;
import my.com.dorrevia.ewallet.view.MoneyInputHelper;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;
import my.com.dorrevia.member.FaceCheckAble;
import my.com.dorrevia.user.model.IMemberInfoStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * Serves as the view for WalletBalancePresenter, the receiver of TransferFlow results and the
 * receiver of the cash-back result from AngPowCashBackPromotion; all three report back here and
 * decide where the screen goes next.
 */
public class TransferContactActivity extends BaseActivity implements WalletBalanceMvp, TransferFlow.Callback, AngPowCashBackPromotion.GetItCallBack {

    /**
     * Read from the intent in parseReceiverInfo; its type field ("off_us", "on_us", "normal" or
     * another value) selects many branches on this screen, so it must be set before the rest of
     * initViews runs.
     */
    private ReceiverInfo receiverInfo;

    /**
     * Holds ContactSyncManager.INSTANCE, assigned in parseReceiverInfo; it is used for
     * quick-transfer routing and for the request code that onActivityResult checks.
     */
    private ContactSyncManager contactTransferRouter;//快捷转账

    private ImageView contactIcon;
    private FontTextView contactNameView;
    private FontTextView tngNameView;
    private FontTextView contactNumberView;
    private CustomEditText amountInput;
    private CustomEditText remarkInput;
    private EditText amountEditText;
    private EditText remarkEditText;
    private FontTextView totalCountView;
    /**
     * Only one of the two confirm buttons is visible, chosen by receiver type, but the validation
     * enables or disables both together.
     */
    private TButton confirmButton;
    private View tncLayout;
    private Check tncCheck;
    private TButton duitNowConfirmButton;


    private CommonTitleView titleView;
    private String accountId;
    private String loginId;
    private FaceCheckAble memberCheckable;
    private String mobileNumber;
    private String senderName;
    private String sessionId;
    /**
     * Balance as stored under "balance", defaulting to "0"; it is converted with yuanToFen
     * wherever it is compared with remainingLimit.
     */
    private String balance;
    /**
     * Upper bound for the amount, held as a fen string; initViews and updateRemainingLimit both
     * cap it at the balance, and updateConfirmButtons and refreshValidation compare the typed
     * amount against it.
     */
    private String remainingLimit;


    /**
     * Wraps amountEditText; getMoney supplies the amount text that every validation and the
     * confirm click read, and inject is called once at the end of the input setup in initViews.
     */
    private MoneyInputHelper amountFormatter;

    /**
     * Template for the "up to" assist text, filled with the maximum amount by
     * MultilingualTextBuilder; updateHintTexts must set it before initViews or
     * updateRemainingLimit builds the text.
     */
    private String amountHint;

    private ImageView bottomBgView;
    private ImageView backgroundImageView;

    private ImageButton wishButton;

    /**
     * Greeting chosen in the greetings dialog; its OK button copies it into the remark. It starts
     * empty and keeps its last value from one dialog to the next.
     */
    private String selectedGreeting = "";

    /**
     * Amount of the last confirm click in fen, converted from the typed yuan amount; it goes into
     * the request and to the result screens.
     */
    private String transferAmount;
    private String remark;

    /**
     * DuitNowTransferFlow or P2pTransferFlow, chosen in initViews by receiver type; doTransfer
     * hands it the request and it answers through the TransferFlow.Callback methods below.
     */
    private TransferFlow transferFlow;

    /**
     * Set by onRestart so that the next refreshValidation focuses the remark field and then clears
     * that focus, once, before resetting the flag.
     */
    private boolean needRefocus = false;


    private TransferAnimationHelper animationHelper;

    private LottieAnimationView transferAnimationView;

    private RecyclerView amountRecyclerView;
    private AmountListAdapter amountAdapter;

    /**
     * Created only when isCnyPromoEnabled is true; otherwise it stays null and the flows are built
     * with null.
     */
    private AngPowCashBackPromotion angPowPromotion;

    private Button topUpButton;
    private WalletBalancePresenter walletBalancePresenter;
    /**
     * Together with transferBillId, filled from the callback info's currency and amount fields and
     * forwarded to the result screens.
     */
    private String transferOrderId;
    private String transferBillId;
    private RelativeLayout pageMessageLayout;

    /**
     * Hidden again by dismissLoading when the transfer animation is stopped.
     */
    private View interceptView;
    private View getViewContainer;
    private LottieAnimationView openVoucherAnim;
    private LottieAnimationView openCashBackAnim;
    private LottieAnimationView greetAngpowAnim;

    private TransferContactCnyInfo cnyInfo;

    /**
     * Time in ms when startScheduleAnimation began; it stays 0 until then, and onTransferSuccess
     * measures its 3000 ms window from it.
     */
    private long scheduleStartTime;
    /**
     * Runs the delayed navigateToSuccess on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private QuickTransferErrorDialog quickTransferHelper;
    /**
     * Set in parseReceiverInfo from the intent; when true, closing, result and failure navigation
     * go through contactTransferRouter, and the eKYC check runs in initViews and again in
     * onRestart.
     */
    private boolean isQuickTransfer;//contacts_sync 是否是快捷转账流程，非接口
    /**
     * Marks the intent through ContactSyncManager before adding the receiver;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
     */
    public static void startByContactTransfer(Context context, ReceiverInfo receiverInfo) {
        Intent intent = new Intent(context, TransferContactActivity.class);
        ContactSyncManager.INSTANCE.addIntentByContactTransfer(intent);
        intent.putExtra("contactbean", receiverInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Starts the screen with only the receiver extra, in the caller's task.
     */
    public static void start(Context context, ReceiverInfo receiverInfo) {
        Intent intent = new Intent(context, TransferContactActivity.class);
        intent.putExtra("contactbean", receiverInfo);
        context.startActivity(intent);
    }

    @Override
    public void onWalletBalanceSuccess(JSONObject response) throws JSONException {
        hideLoading();
        // fastjson's getString gives null when the key is absent, so a missing field is treated
        // like the "-1" no-cap value.
        String remainingTransferAmount = response.getString("remainingTransferAmount");
        // The balance is read again from storage rather than from the response, and the new limit
        // is then capped against it.
        balance = StorageHelper.getString(this, "balance", "0");
        updateRemainingLimit(remainingTransferAmount);
    }

    @Override
    public void onWalletBalanceError(String code, String message) throws JSONException {
        hideLoading();
    }

    @Override
    protected void initViews() {

        // Built here, and built again in parseReceiverInfo for quick transfers; showTransferError
        // uses whichever instance is current.
        quickTransferHelper=new QuickTransferErrorDialog(this);//快捷转账，非接口

        titleView = findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        titleView.setTitleVisibleDefault(MultilingualHelper.multilingualText.getCopyWritingString("transfer.transfer.nav_title",getString(R.string.Transfer_)));
        // The back arrow closes the screen the same way as the system back key, notifying the
        // router first in quick-transfer mode.
        titleView.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyClose();
                finish();
            }
        });

        parseReceiverInfo();
        updateHintTexts();

        // Session values read once from storage; doTransfer packs them into the request, so they
        // reflect the state at screen creation.
        accountId = StorageHelper.getString(this, "accountId");
        loginId = StorageHelper.getString(this, "loginId");
        memberCheckable = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class).getMemberCheckAbleFromCache();
        mobileNumber = StorageHelper.getString(this, "mobileNumber");
        senderName = StorageHelper.getString(this, "name");
        remainingLimit = StorageHelper.getString(this, "remainingTransferAmount");

        sessionId = StorageHelper.getString(this, "sessionId");
        balance = StorageHelper.getString(this, "balance", "0");

        pageMessageLayout = (RelativeLayout) $(R.id.transfer_page_message_layout);
        contactIcon = (ImageView) $(R.id.transfer_contacticon);
        tngNameView = (FontTextView) $(R.id.transfer_tngname);
        contactNameView = (FontTextView) $(R.id.transfer_contactname);
        contactNumberView = (FontTextView) $(R.id.transfer_contactnumber);
        confirmButton = (TButton) $(R.id.transfer_contactconfirm);
        tncLayout=$(R.id.transfer_details_lyt_tnc);
        tncCheck=(Check) $(R.id.transfer_details_tnc);
        duitNowConfirmButton=(TButton) $(R.id.duitnow_contactconfirm);
        bottomBgView = (ImageView) $(R.id.transfer_person_bg_bottom);
        backgroundImageView = (ImageView) $(R.id.transfer_person_message_iv_bg);
        wishButton = (ImageButton) $(R.id.transfer_person_greetings);
        transferAnimationView = (LottieAnimationView) $(R.id.lav_transfer_animation);
        topUpButton = (Button) $(R.id.transfer_top_up_bt);

        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.button.confirm_transfer", getString(R.string.confirmtransfer), confirmButton);
        MultilingualHelper.multilingualText.setStrInMultilingual("duitnow_money.confirm_button", getString(R.string.duitnow_confirm_send), duitNowConfirmButton);

        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.alert.button.reload_now", getString(R.string.top_up), topUpButton);

        totalCountView = (FontTextView) $(R.id.transfer_texttotal);
        amountInput = findViewById(R.id.transfer_input_amount);
        remarkInput = findViewById(R.id.transfer_input_remark);
        interceptView = findViewById(R.id.interceptView);
        getViewContainer = findViewById(R.id.getView);
        openVoucherAnim = findViewById(R.id.lav_openVoucherAngpow);
        openCashBackAnim = findViewById(R.id.lav_openCashBackAngpow);
        amountRecyclerView = findViewById(R.id.transfer_amount_rv);
        greetAngpowAnim = findViewById(R.id.lav_greetAngpow);

        amountInput.getTvLeftHint().setTextColor(ContextCompat.getColor(this, R.color.profile_editinfo_addinfo_coloce));
        String default_remark = MultilingualHelper.multilingualText.getCopyWritingString("p2p_money.input.description.placeholder", getString(R.string.transfer_what_is_it_for));
        String remarkNotSupport = MultilingualHelper.multilingualText.getCopyWritingString("p2p_money.input.descripton.emoji_error", getString(R.string.transfer_emoji_not_supported));
        remarkInput.initData(default_remark, default_remark, remarkNotSupport, "");
        remarkEditText = remarkInput.getEditText();
        // The promotion and its animation views are wired only when the promo is on.
        if (isCnyPromoEnabled()) {
            angPowPromotion = new AngPowCashBackPromotion(this, transferAnimationView, openVoucherAnim, openCashBackAnim, greetAngpowAnim, interceptView, getViewContainer);
            angPowPromotion.setGetItCallBack(this);
            angPowPromotion.onCreate();
        }

        // remainingLimit becomes the smaller of the stored limit and the balance in fen, and an
        // empty value or "-1" means the balance is used. Example: if the balance converts to 10000
        // and the stored limit is 5000, 5000 is kept; a stored 20000 is replaced by 10000.
        // updateRemainingLimit applies the same rule.
        if (TextUtils.isEmpty(remainingLimit) || TextUtils.equals(remainingLimit, "-1")) {
            remainingLimit = TngMoneyUtils.INSTANCE.yuanToFen(balance);
        } else {
            double balanceInDouble = NumberUtil.toDouble(TngMoneyUtils.INSTANCE.yuanToFen(balance));
            double remainingDouble = NumberUtil.toDouble(remainingLimit);
            remainingLimit = balanceInDouble < remainingDouble ? TngMoneyUtils.INSTANCE.yuanToFen(balance) : remainingLimit;
        }
        // The capped limit is turned back into yuan and placed into the assist text built from
        // amountHint.
        String maxLabel = TngMoneyUtils.INSTANCE.fenToYuan(remainingLimit);

        String amountMax = new MultilingualTextBuilder(maxLabel).build(amountHint);
        String defaultAmount = MultilingualHelper.multilingualText.getCopyWritingString("p2p_money.input.amount.placeholder", getString(R.string.amount));
        amountInput.initData(defaultAmount, defaultAmount, amountMax, amountMax).setRMTextColor(R.color.color_FF0064FF).
                showLeftHint(true).setEditTextSize(22);
        amountInput.setErrorTextAllVisible(true);
        amountEditText = amountInput.getEditText();

        amountEditText.setTextColor(getResources().getColor(R.color.color_FF0064FF));

        if (isCnyPromoEnabled()) {
            amountInput.setDefaultHintTextColor(R.color.color_FF787878);
        }

        amountFormatter = new MoneyInputHelper(amountEditText);

        confirmButton.setOnClickListener(this);
        duitNowConfirmButton.setOnClickListener(this);

        // Used in onRestart to reload the balance and the remaining transfer amount.
        walletBalancePresenter = new WalletBalancePresenter<>(this);

        // DuitNow receivers show the DuitNow icon, hide the second name line, show the T&C row and
        // hide the P2P confirm button; the name shows "-" when exceededLimit is set. For "off_us"
        // the number is formatted as a phone number only when proxyType is "MBNO".
        if (TextUtils.equals(receiverInfo.type, "off_us")) {
            contactIcon.setImageResource(R.drawable.ic_transfer_contact_duitnow);
            tngNameView.setText(!receiverInfo.proxyUserinfo.exceededLimit ? receiverInfo.proxyUserinfo.proxyAccName : "-");
            contactNameView.setVisibility(View.GONE);
            contactNumberView.setText(TextUtils.equals(receiverInfo.proxyUserinfo.proxyType, "MBNO") ? CodeUtils.helper.getFormatPhoneMy(receiverInfo.getReceiverNumber()) : receiverInfo.getReceiverNumber());
            tncLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else if (TextUtils.equals(receiverInfo.type, "on_us")) {
            contactIcon.setImageResource(R.drawable.ic_transfer_contact_duitnow);
            tngNameView.setText(!receiverInfo.proxyUserinfo.exceededLimit ? receiverInfo.payeeInfo.userName : "-");
            contactNameView.setVisibility(View.GONE);
            contactNumberView.setText(CodeUtils.helper.getFormatPhoneMy(receiverInfo.getReceiverNumber()));
            tncLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else {
            contactIcon.setImageResource(R.drawable.icon_medium_contact);
            String tngName = receiverInfo.localName;
            if (!TextUtils.isEmpty(tngName)) {
                tngNameView.setText(receiverInfo.localName);
                contactNameView.setText(receiverInfo.getReceiverName());
                tngNameView.setVisibility(View.VISIBLE);
                contactNameView.setVisibility(View.VISIBLE);
            } else {
                tngNameView.setText(receiverInfo.getReceiverName());
                tngNameView.setVisibility(View.VISIBLE);
                contactNameView.setVisibility(View.GONE);
            }
            contactNumberView.setText(CodeUtils.helper.getFormatPhoneSg(receiverInfo.payeeInfo.countryCode, receiverInfo.getReceiverNumber()));
            tncLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }

        InputFilter[] amountFilters = {new AmountInputFilter()};
        amountEditText.setFilters(amountFilters);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Besides AmountInputFilter, the key listener admits only digits and '.'.
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        topUpButton.setOnClickListener(TransferContactActivity.this);
        wishButton.setOnClickListener(this);
        // This colour is set after the one applied a few steps earlier, so it is the colour the
        // field ends with.
        amountEditText.setTextColor(TransferContactActivity.this.getResources().getColor(R.color.profile_logout_color));
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every amount change reruns the limit check and the button state.
                refreshValidation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlighting needs a loaded, non-empty preset list; without one, nothing is
                // highlighted.
                if (null == s)
                    return;
                if (null == amountOptions)
                    return;
                if (amountOptions.isEmpty())
                    return;
                String input = s.toString();
                // A preset matches only when the part before '.' is in amountOptions and the
                // decimals are exactly "00". Example: "50.00" highlights the "50" chip, while
                // "50.5" or a bare "50" falls to the else branch, which highlights the last entry
                // (the Others label) when more than one option exists.
                String[] amountItm = input.split("\\.");
                if (amountItm != null && amountItm.length > 1 && amountOptions.contains(amountItm[0]) && "00".equals(amountItm[1])) {
                    int index = amountOptions.indexOf(amountItm[0]);
                    amountAdapter.itemHighLight(index);
                } else {
                    if (amountOptions.size() > 1){
                        amountAdapter.itemHighLight(amountOptions.size() - 1);
                    }
                }
            }
        });
        // The remark is capped at 50 characters, which is why onRemarkChanged treats a length
        // above 49 as full.
        InputFilter[] maxLength = {new InputFilter.LengthFilter(50)};
        remarkEditText.setFilters(maxLength);
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TransferContactActivity.this.onRemarkChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initAnimation();

        amountFormatter.inject();

        RegistrationTracker.spmMonitorOnStart(this, "TNGAPP.TRANSFER.DETAILS");

        // DuitNow receivers hide the T&C checkbox once "duitnow_transfer_success" is stored as
        // true; a hidden checkbox no longer blocks the buttons in updateConfirmButtons.
        if (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us")) {
            boolean isTransferSuccess = StorageHelper.getBoolean(this, "duitnow_transfer_success");
            tncCheck.setVisibility(isTransferSuccess? View.GONE:View.VISIBLE);
            transferFlow = new DuitNowTransferFlow(this, angPowPromotion, this);
        }else {
            transferFlow = new P2pTransferFlow(this, angPowPromotion, this);
        }

        SpannableString ss=new SpannableString(MultilingualHelper.multilingualText.getCopyWritingString("duitnow_money.terms_full",getString(R.string.duitnow_transfer_terms)));
        String highlightText=MultilingualHelper.multilingualText.getCopyWritingString("duitnow_money.terms",getString(R.string.duitnow_transfer_terms_highlight));
        // Tapping the highlighted part of the terms text opens the DuitNow terms page in the web
        // container.
        tncCheck.addClickableSpan(ss, highlightText, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                WebViewMicroApp.Companion.splicingContainerParameters(TransferContactActivity.this, ApiUrls.DUITNOW_TERMS_URL);
                return Unit.INSTANCE;
            }
        });

        // Ticking or unticking the box rechecks both buttons against the current inputs.
        tncCheck.setOnCheckedChangeListener(new Check.OnCheckedChangeListener() {
            @Override
            public void onCheckChanged(CompoundButton button, boolean isChecked) {
                updateConfirmButtons(amountFormatter.getMoney(), remarkEditText.getText().toString());
            }
        });

        // Quick transfers check eKYC as soon as the screen is built, passing true to the verifier;
        // onRestart repeats the check passing false.
        if (isQuickTransfer){
            verifyEkyc2(true);
        }

        // The preset amount list is requested only for "normal" receivers; for the others the list
        // view keeps its layout state.
        loadAmountList();
    }

    /**
     * Lays the presets out five per row with 5 dp gaps; a tap passes the tapped label and the
     * whole list to onAmountSelected, which treats the last entry as Others.
     */
    private void setupAmountList(List<String> amountList) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        amountRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5, TngDensityUtil.dp2px(5), TngDensityUtil.dp2px(5)));
        amountRecyclerView.setLayoutManager(gridLayoutManager);
        amountAdapter = new AmountListAdapter(amountList, new AmountListAdapter.itemOnClick() {
            @Override
            public void onClick(String amountItem) {
                onAmountSelected(amountItem, amountList);
            }
        });

        amountRecyclerView.setAdapter(amountAdapter);
    }

    /**
     * Picks the CNY Lottie assets when isCnyEnabled is true and the default ones otherwise, and
     * loads the promo background when isCnyPromoEnabled holds; the two checks differ only for P2P
     * receivers.
     */
    private void initAnimation() {
        String animationImageFolder;
        String animationJsonName;
        if (isCnyEnabled()) {
            animationImageFolder = "cny_animation/CNYPt1/images";
            animationJsonName = "cny_animation/CNYPt1/CNY-Pt1.json";
        } else {
            animationImageFolder = "transfer_animation_images";
            animationJsonName = "animationTransfer.json";
        }
        if (isCnyPromoEnabled()) {
            loadDuitNowBackground();
        }
        animationHelper = new TransferAnimationHelper(transferAnimationView, animationImageFolder, animationJsonName);
    }

    /**
     * On success the Others label is appended to the server list, and the same entries are copied
     * into amountOptions, so the last index of both is Others. Example: ["10","50"] becomes
     * ["10","50",Others]. A null, empty or failed result hides the list.
     */
    private void loadAmountList(){
        if (TextUtils.equals(receiverInfo.type, "normal")){
            TransferCnyRepository.INSTANCE.getAmountList(new AmountListCallBack() {
                @Override
                public void onGetSuccess(List<String> amountList) {
                    if (amountList != null && !amountList.isEmpty()) {
                        amountOptions.clear();
                        amountRecyclerView.setVisibility(View.VISIBLE);
                        amountList.add(MultilingualHelper.multilingualText.getCopyWritingString("transfer_cny_amount_others", getString(R.string.Others)));
                        amountOptions.addAll(amountList);
                        setupAmountList(amountList);
                    }else {
                        amountRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetFail() {
                    amountRecyclerView.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * DuitNow and P2P receivers use different copy keys for the assist text and for the "transfer
     * to" title, each falling back to the same local string.
     */
    private void updateHintTexts() {

        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            amountHint = MultilingualHelper.multilingualText.getCopyWritingString("duitnow_money.input.amount.assist_text", getString(R.string.transfer_transfer_up_to));
        } else {
            amountHint = MultilingualHelper.multilingualText.getCopyWritingString("p2p_money.input.amount.assist_text", getString(R.string.transfer_transfer_up_to));
        }

        FontTextView messageTitleTextView = (FontTextView) findViewById(R.id.transfer_person_message_title);

        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            MultilingualHelper.multilingualText.setStrInMultilingual("duitnow_money.receiver_info.title", getString(R.string.transferto), messageTitleTextView);
        } else {
            MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.label.transfer_to", getString(R.string.transferto), messageTitleTextView);
        }
    }

    @Override
    protected void afterInitView(){
        super.afterInitView();
        if ((TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us")) && receiverInfo.proxyUserinfo.exceededLimit) {
            showMaxQuery();
        }
    }

    /**
     * Changes the page title only when isRaya is true and all three background urls are non-empty;
     * the DuitNow path passes false, so only the CNY config can change it.
     */
    private void applyRayaTitle(TransferPageBgBean pageBgPartBean, boolean isRaya) {
        String infoBg = pageBgPartBean.getInfoBg();
        String wishBg = pageBgPartBean.getWishBg();
        String pageBottomBg = pageBgPartBean.getPageBottomBg();
        boolean isCNY = isRaya && !TextUtils.isEmpty(infoBg) && !TextUtils.isEmpty(wishBg) && !TextUtils.isEmpty(pageBottomBg);
        if (isCNY) {
            titleView.setTitleVisibleDefault(MultilingualHelper.multilingualText.getCopyWritingString("p2p_transfer_contact_raya_title", getString(R.string.transfer_contact_raya_title)));
        }
    }

    /**
     * Only quick transfers tell the router that the screen is closing; this method does not finish
     * the screen, so each caller finishes it afterwards.
     */
    private void notifyClose() {
        LogUtil.logger.d( "onClose");
        if (isQuickTransfer){
            contactTransferRouter.onOtherClose(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose code equals both the router's request code and the request code itself
        // also closes this screen, notifying the router first.
        if (requestCode == contactTransferRouter.getRequestCode() && requestCode == resultCode) {
            notifyClose();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        notifyClose();
        super.onBackPressed();
    }

    /**
     * Places the cursor after the new text. Errors are logged and swallowed; for example, a
     * greeting longer than the 50-character filter is shortened by setText, so selecting at its
     * full length would be out of range.
     */
    private void setRemarkText(String text) {
        try {
            remarkEditText.setText(text);
            remarkEditText.setSelection(text.length());
        } catch (Exception e) {
            LogUtil.logger.e( e);
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_contact;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.transfer_top_up_bt:
                // The action runs only when ClickGuard.isFastClick returns true; the same guard
                // wraps the confirm and greetings actions.
                if (ClickGuard.guard.isFastClick()) {
                    TransferDetailsTracker.reloadClick(this);
                    ReloadTaskStackHelper.getInstance().openAllReloadPageDestroy(ReloadTaskStackHelper.ReloadSource.Transfer_RESOURCE);
                    Intent intent = new Intent();
                    intent.setClass(this, NewReloadWalletActivity.class);
                    intent.putExtra("SCROLLHOME", 1);
                    startActivity(intent);
                }
                break;
            case R.id.transfer_contactconfirm:
            case R.id.duitnow_contactconfirm:
                TransferDetailsTracker.confirmClick(this);
                String inputAmount = amountFormatter.getMoney();
                String inputRemark = remarkEditText.getText().toString();
                // The typed yuan amount is converted to fen for the minimum check and for the
                // request, while the balance check compares yuan values through transferDouble.
                // Example: if 0.04 converts to 4 fen, that is below 5 and the minimum-amount toast
                // shows; 0.05 passes.
                transferAmount = TngMoneyUtils.INSTANCE.yuanToFen(inputAmount);
                remark = inputRemark;
                if (NumberUtil.toDouble(transferAmount) < 5) {
                    showToast(MultilingualHelper.multilingualText.getCopyWritingString("p2p_money.dialog.message.min_amount", getString(R.string.transfer_minimum_amount)));
                } else if (TngMoneyUtils.INSTANCE.transferDouble(inputAmount) >
                        TngMoneyUtils.INSTANCE.transferDouble(StorageHelper.getString(this, "balance"))) {
                    showLowBalanceDialog();
                } else {
                    if (ClickGuard.guard.isFastClick()) {
                        checkPinAndTransfer();
                    }
                }
                break;
            case R.id.transfer_person_greetings:
                if (ClickGuard.guard.isFastClick()) {
                    showGreetingsDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the greetings list, shows it in a dialog and copies the chosen greeting into the
     * remark on OK; cancel closes without changing anything.
     */
    private void showGreetingsDialog() {

        List<String> greetingList = new ArrayList<>();
        addGreetings(greetingList);

        // With two or more greetings the first is preselected. With exactly one, nothing is
        // preselected and selectedGreeting keeps its earlier value, empty on first use, until the
        // item is tapped.
        if (greetingList.size() > 1) {
            selectedGreeting = greetingList.get(0);
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_greetings, null);
        TNGDialog dialog = DialogHelper.show(this, view, R.drawable.bg_transparent, false, null, R.dimen.picker_toolbar_height);

        RecyclerView recyclerView = view.findViewById(R.id.transfer_wishing_quote_list);
        FontTextView okBtn = view.findViewById(R.id.transfer_wishing_quote_ok);
        FontTextView cancelBtn = view.findViewById(R.id.transfer_wishing_quote_cancel);
        FontTextView titleView = view.findViewById(R.id.choose_wish_tv);

        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_wishword.list.title.choose_wishing", getString(R.string.wishing_quote_title), titleView);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.result.button.cancel", getString(R.string.cancel), cancelBtn);

        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.multiple_account.button.ok", getString(R.string.ok), okBtn);

        TransferGreetingsAdapter adapter = new TransferGreetingsAdapter(greetingList, new TransferGreetingsAdapter.GreetingItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position outside the list before taking the greeting.
                if (greetingList.size() > position) {
                    selectedGreeting = greetingList.get(position);
                }
            }
        }, this);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.transfer_wishing_quote_cancel) {
                    dialog.dismiss();
                } else if (id == R.id.transfer_wishing_quote_ok) {
                    // Writing the greeting into the remark fires the remark watcher, so the
                    // counter and the button state update too.
                    setRemarkText(selectedGreeting);
                    dialog.dismiss();
                }
            }
        };

        okBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }


    /**
     * Greetings exist only while the promo is on; an empty or missing config list falls back to
     * the TRANSFER_GREETING array. With the promo off the list stays empty and the dialog has no
     * items.
     */
    private void addGreetings(List<String> greetingList) {

        if (isCnyPromoEnabled()) {
            List<String> wishList = getWishWords();
            if (wishList == null || wishList.size() == 0) {
                wishList = ResourceHelper.getStringArray2(R.array.TRANSFER_GREETING);
            }
            greetingList.addAll(wishList);
        }

    }

    /**
     * Offers reload or cancel; both buttons dismiss the dialog and report its page end to the
     * tracker, and the exposure events are sent once, when the dialog opens.
     */
    private void showLowBalanceDialog() {
        View lowBalanceView = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        final TNGDialog dialog = DialogHelper.show(this, lowBalanceView, R.drawable.toast_bg, false, null, 0);
        TextView reload = lowBalanceView.findViewById(R.id.tv_low_wallet_reload);
        TextView cancel = lowBalanceView.findViewById(R.id.tv_low_wallet_cancel);


        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.alert.title.low_balance", ResourceHelper.getString2(R.string.dialog_low_wallet_balance_title), lowBalanceView.findViewById(R.id.tv_low_balance_title));
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.alert.message.low_balance", ResourceHelper.getString2(R.string.dialog_low_wallet_balance_content), lowBalanceView.findViewById(R.id.low_balance_message));


        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.alert.button.reload_now", ResourceHelper.getString2(R.string.dialog_low_wallet_balance_reload), reload);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.alert.button.cancel", ResourceHelper.getString2(R.string.CANCEL), cancel);


        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationTracker.reloadEntrance("RELOAD_TRANSFER_");
                Intent intent = new Intent(TransferContactActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", 1);
                RegistrationTracker.spmMonitorOnClick(dialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                    RegistrationTracker.spmMonitoronPause(dialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationTracker.spmMonitorOnClick(dialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (dialog != null) {
                    dialog.dismiss();
                    RegistrationTracker.spmMonitoronPause(dialog, "a896.b7986", "pageEnd", null);
                }
            }
        });

        RegistrationTracker.spmMonitorOnStart(dialog, "a896.b7986");
        RegistrationTracker.spmMonitorExpose(dialog, "a896.b7986.c19186", "exposure", null);
        RegistrationTracker.spmMonitorExpose(dialog, "a896.b7986.c19186.d34802", "exposure", null);
        RegistrationTracker.spmMonitorExpose(dialog, "a896.b7986.c19186.d34801", "exposure", null);

    }

    /**
     * Shows loading, fills a TransferRecipient from the session fields and from the amount and
     * remark of the last confirm click, and passes it to the chosen flow. The fields are filled
     * exactly as written: for example, the PIN (null when none is asked for) goes into countryCode
     * and the fen amount into nickname.
     */
    private void doTransfer(String pin) {

        showLoading(false);
        String mobileCountryCode = StorageHelper.getString(this, "mobileCountryCode");
        TransferFlow.TransferRecipient transferRecipient = new TransferFlow.TransferRecipient();
        transferRecipient.transferType = receiverInfo.type;
        transferRecipient.countryCode = pin;
        transferRecipient.bankCode = loginId;
        transferRecipient.accountNo = sessionId;
        transferRecipient.faceCheck = memberCheckable;
        transferRecipient.phoneNo = accountId;
        transferRecipient.reference = senderName;
        // The stored country code and mobile number are joined with no separator, e.g. "60" and
        // "123456789" give "60123456789".
        transferRecipient.purpose = mobileCountryCode + mobileNumber;
        transferRecipient.nickname = transferAmount;
        transferRecipient.avatarUrl = remark;
        transferRecipient.payeeInfo = receiverInfo.payeeInfo;
        transferRecipient.proxyUserInfo = receiverInfo.proxyUserinfo;

        transferFlow.transfer(transferRecipient);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logger.e( "wq onRestart");
        needRefocus = true;
        String data = ApiJsonBuilder.toBalancejson(sessionId, loginId);
        walletBalancePresenter.walletbalance(this, ApiUrls.WALLET_BALANCE_URL, data);
        if (isQuickTransfer){
            verifyEkyc2(false);
        }
    }

    /**
     * Undoes startScheduleAnimation: it hides the intercept view, shows the page content again and
     * stops the animation. It does nothing when no animation helper exists.
     */
    private void dismissLoading() {
        if (animationHelper == null) {
            return;
        }
        interceptView.setVisibility(View.GONE);
        pageMessageLayout.setVisibility(View.VISIBLE);
        animationHelper.dismissAnimation();
        RegistrationTracker.spmMonitorOnDestroy(transferAnimationView);

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logger.e("wq onStop");
        if (ActivityTracker.getInstance().getCurrentActivity() instanceof RiskRefuseActivity) {
            dismissLoading();
        }
    }

    @Override
    public void onRiskSuccess() {

    }

    @Override
    public void onTransferSuccess(TransferFlow.TransferInfo transferInfo) {
        if (isFinishing()) {
            return;
        }
        // The ids are stored before the isSuccess check, so they are kept even when this callback
        // navigates nowhere.
        transferOrderId = transferInfo.currency;
        transferBillId = transferInfo.amount;
        if (transferInfo.isSuccess) {
            return;
        }
        // scheduleStartTime stays 0 until startScheduleAnimation runs; without it this callback
        // navigates nowhere. If more than 3000 ms have passed, navigation happens at once.
        // Otherwise it is posted after the rest of the 3000 ms window, e.g. 1200 ms elapsed
        // gives an 1800 ms delay.
        if (scheduleStartTime > 0) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis() - scheduleStartTime;
            if (timeInMillis > 3000) {
                navigateToSuccess();
            } else {
                mainHandler.postDelayed(() -> navigateToSuccess(), 3000 - timeInMillis);
            }
        }
    }

    @Override
    public void onTransferProcessing(TransferFlow.TransferInfo transferInfo) {
        if (isFinishing()) {
            return;
        }
        transferOrderId = transferInfo.currency;
        transferBillId = transferInfo.amount;
        if (isQuickTransfer){
            contactTransferRouter.navigateToTransferPending(this,receiverInfo,transferAmount,remark,transferOrderId,transferBillId);
        }else {
            TransferPendingActivity.start(this, receiverInfo, transferAmount, remark, transferOrderId, transferBillId);
        }
        dismissLoading();
        finish();
    }

    @Override
    public void onTransferFailed(TransferFlow.TransferInfo transferInfo) {
        if (isFinishing()) {
            return;
        }

        hideLoading();
        dismissLoading();

        if (TextUtils.equals(transferInfo.transactionId, "EE")
                && isCnyPromoEnabled()) {
            HeavyTransactionsActivity.startHeavyTransactionsActivity(TransferContactActivity.this);
        } else if (TextUtils.equals(transferInfo.transactionId, "1002")) {
            showLimitDialog();
        } else {
            if (isQuickTransfer){
                contactTransferRouter.navigateToTransferFail(this,transferInfo);
            }else {
                boolean isMcycle = TextUtils.equals(transferInfo.transactionId, "ME001004");
                String monthlyLimitTitle = isMcycle ? MultilingualHelper.multilingualText.getCopyWritingString("error.transaction.title_monthlylimit", R.string.tpa_monthly_limit_title) : "";
                TransferFailActivity.start(this, receiverInfo, transferAmount, transferInfo.referenceId,
                        isMcycle, monthlyLimitTitle);
            }
        }

    }

    /**
     * isLimitError on the message chooses between the limit state and the generic error state of
     * the same dialog before it is shown.
     */
    private void showTransferError(String message) {
        if (ErrorCodeUtilsKt.isLimitError(message)) {
            quickTransferHelper.setLimit();
        } else {
            quickTransferHelper.setError();
        }
        quickTransferHelper.show();
    }

    /**
     * Both confirm buttons are enabled only when all of these hold: the amount is above 0 fen and
     * not above remainingLimit, the remark is 1–50 characters, not blank, and free of unsupported
     * characters, and the T&C box, where shown, is checked. Any failure disables both buttons.
     */
    private void updateConfirmButtons(String money, String remark) {


        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(remark)) {
            confirmButton.setEnabled(false);
            duitNowConfirmButton.setEnabled(false);
            return;
        }


        // Converted to fen so it is in the same unit as remainingLimit. Example: 12.50 gives 1250
        // fen, which fails against a limit of 1000 and passes against 1250.
        double transferAmount = TngMoneyUtils.INSTANCE.toDouble(TngMoneyUtils.INSTANCE.yuanToFen(money));
        if (transferAmount <= 0) {
            confirmButton.setEnabled(false);
            duitNowConfirmButton.setEnabled(false);
            return;
        }

        if (transferAmount > TngMoneyUtils.INSTANCE.toDouble(remainingLimit)) {
            confirmButton.setEnabled(false);
            duitNowConfirmButton.setEnabled(false);
            return;
        }

        if (remark.length() > 50) {
            confirmButton.setEnabled(false);
            duitNowConfirmButton.setEnabled(false);
            return;
        }
        if (money.length() <= 0 || remark.trim().length() <= 0) {
            confirmButton.setEnabled(false);
            duitNowConfirmButton.setEnabled(false);
        } else {
            if (CodeUtils.helper.containsUnsupportedCharacters(remark)){
                confirmButton.setEnabled(false);
                duitNowConfirmButton.setEnabled(false);
                return;
            }

            // tncCheck decides both buttons only while it and its layout are shown; a hidden
            // checkbox does not block the transfer.
            if (tncLayout.getVisibility() != View.VISIBLE || tncCheck.getVisibility() != View.VISIBLE || tncCheck.isChecked()) {
                confirmButton.setEnabled(true);
                duitNowConfirmButton.setEnabled(true);
            }else {
                confirmButton.setEnabled(false);
                duitNowConfirmButton.setEnabled(false);
            }

        }
    }


    /**
     * Called from onPinSuccess; hides the page content, plays the transfer animation and records
     * its start time, so that onTransferSuccess can hold navigation until 3000 ms have passed.
     */
    public void startScheduleAnimation() {
        if (animationHelper == null) {
            return;
        }
        scheduleStartTime = Calendar.getInstance().getTimeInMillis();
        RegistrationTracker.spmMonitorOnStart(transferAnimationView, "TNGAPP.TRANSFER.LOADING");
        pageMessageLayout.setVisibility(View.GONE);
        animationHelper.playAnimation();

    }

    @Override
    protected void onDestroy() {
        // The page-end event is sent before super.onDestroy runs.
        TransferDetailsTracker.onPageEnd(this);
        super.onDestroy();
        RegistrationTracker.spmMonitorOnDestroy(TransferContactActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Exposure and page start are reported on every resume, including the return from a PIN
        // dialog or the reload screen.
        TransferDetailsTracker.exposure(this);
        TransferDetailsTracker.onPageStart(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logger.e( "wq onPause");
        RegistrationTracker.spmMonitoronPause(this, "TNGAPP.TRANSFER.DETAILS", null, null);
    }

    /**
     * Makes the amount field focusable, focuses it and opens the soft keyboard, so the user can
     * type any amount after picking Others.
     */
    private void showKeyboard2() {
        amountEditText.setFocusable(true);
        amountEditText.setFocusableInTouchMode(true);
        amountEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(amountEditText, 0);
    }

    /**
     * Sends a DEL key down and up straight to the amount field, so each call removes one character
     * through the field's own key handling, as a real key press would.
     */
    private void sendBackspace() {
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        amountEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
        amountEditText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
    }

    /**
     * Preset amounts with the Others label last; filled by loadAmountList and read by the amount
     * watcher to highlight a matching chip. It stays empty until the list loads.
     */
    private List<String> amountOptions = new ArrayList<>();
    private final String zeroAmount = "0";

    /**
     * Clears the field with one backspace per element of money.split(""): "12.50" gives five
     * elements and five deletes, and an empty amount gives one element and one delete. After that,
     * the last option opens the keyboard for manual entry and any other option is written in by
     * setAmountText.
     */
    private void onAmountSelected(String amountItem, List<String> fixedAmountOptions) {
        String money = amountFormatter.getMoney();
        String[] moneyArray = money.split("");
        for (String ele : moneyArray) {
            sendBackspace();
        }
       if (!amountInput.isFocused()) {
           amountInput.onFocus();
       }
        if (TextUtils.isEmpty(amountItem)) {
            return;
        }
        // indexOf returns the first match, so the first occurrence of a label decides whether it
        // counts as the Others entry.
        int position = fixedAmountOptions.indexOf(amountItem);
        int lastPosition = fixedAmountOptions.size() - 1;
        if (position == lastPosition) {
            showKeyboard2();
        }else {
            setAmountText(amountItem);
        }

    }

    /**
     * Each element of amountItem.split("") is set in turn as the whole text, then "0" is set
     * twice, so the amount watchers see every one of these writes; the soft keyboard is hidden
     * afterwards because a preset needs no typing.
     */
    private void setAmountText(String amountItem) {
        String[] moneyArray = amountItem.split("");
        for (String amount : moneyArray) {
            amountEditText.setText(amount);
        }
        amountEditText.setText(zeroAmount);
        amountEditText.setText(zeroAmount);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);

    }

    /**
     * Besides the button state, an amount above remainingLimit turns on the field error and shows
     * the top-up button, and an amount at or below it removes both. Example: 1500 fen against a
     * limit of 1000 shows the top-up button.
     */
    private void refreshValidation() {
        String money = amountFormatter.getMoney();
        String remark = remarkEditText.getText().toString();

        updateConfirmButtons(money, remark);

        double moneyFen = TngMoneyUtils.INSTANCE.toDouble(TngMoneyUtils.INSTANCE.yuanToFen(money));
        double remainingLimitFen = TngMoneyUtils.INSTANCE.toDouble(remainingLimit);
        if (moneyFen > remainingLimitFen) {
            amountInput.showError(true);
            topUpButton.setVisibility(View.VISIBLE);
        } else {
            amountInput.showError(false);
            topUpButton.setVisibility(View.GONE);
        }
        // After a restart, focusing and then clearing the remark field runs once, on the first
        // validation.
        if (needRefocus) {
            remarkInput.getEditText().requestFocus();
            remarkInput.getEditText().clearFocus();
            needRefocus = false;
        }
    }

    /**
     * Applies the same cap as initViews to a fresh server value, rebuilds the assist text for both
     * the error and the normal state, and revalidates so the buttons follow the new limit.
     */
    private void updateRemainingLimit(String remainingTransferAmount) {

        if (TextUtils.isEmpty(remainingTransferAmount) || TextUtils.equals(remainingTransferAmount, "-1")) {
            remainingTransferAmount = TngMoneyUtils.INSTANCE.yuanToFen(balance);
        } else {
            double balanceInDouble = NumberUtil.toDouble(TngMoneyUtils.INSTANCE.yuanToFen(balance));
            double remainingDouble = NumberUtil.toDouble(remainingTransferAmount);
            remainingTransferAmount = balanceInDouble < remainingDouble ? TngMoneyUtils.INSTANCE.yuanToFen(balance) : remainingTransferAmount;
        }

        remainingLimit = remainingTransferAmount;

        String maxLabel = TngMoneyUtils.INSTANCE.fenToYuan(remainingTransferAmount);
        String warningMsg = new MultilingualTextBuilder(maxLabel).build(amountHint);
        amountInput.setErrorMsg(warningMsg);
        amountInput.setNotErrorMsg(warningMsg);
        refreshValidation();
    }

    /**
     * Flags unsupported characters on the remark field, rechecks the buttons and updates the n/50
     * counter.
     */
    private void onRemarkChanged() {
        String money = amountFormatter.getMoney();
        String remark = remarkEditText.getText().toString();

        boolean containsInvalidChars = CodeUtils.helper.containsUnsupportedCharacters(remark);
        remarkInput.showError(containsInvalidChars);

        updateConfirmButtons(money, remark);

        // A length above 49 means the 50-character cap has been reached; the counter turns red and
        // bold and the cursor is moved to the end.
        if (remark.length() > 49) {
            totalCountView.setTextColor(Color.parseColor("#ff0000"));
            remarkEditText.setSelection(remark.length());
            totalCountView.setText("50/50");
            totalCountView.getPaint().setFakeBoldText(true);
        } else {
            totalCountView.setText(remark.length() + "/50");
            totalCountView.setTextColor(Color.parseColor("#333333"));
            totalCountView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * When the P2P switch is open the transfer goes out without asking for a PIN, with null as the
     * PIN; otherwise a masked PIN dialog must succeed first, and closing it only reports the
     * close.
     */
    private void checkPinAndTransfer() {
        if (P2pSwitchConfig.instance.isP2pOpen())
            doTransfer(null);
        else {
            PinCodeInputDialogUtil
                    .create(this)
                    .setMaskOn(true)
                    .setInputCallback(new PinCodeInputDialogUtil.InputCallback() {
                        @Override
                        public void onInputSuccess(String pinCode) {
                            doTransfer(pinCode);
                        }
                    })
                    .setCloseCallback(new PinCodeInputDialogUtil.CloseCallback() {
                        @Override
                        public void onClose(View view) {
                            TransferDetailsTracker.pinClose(TransferContactActivity.this);
                        }
                    })
                    .show(this);
            TransferDetailsTracker.pinExposure(this);
        }
    }

    @Override
    public void onRiskFailed(String code, String message) {
        if (isFinishing()) {
            return;
        }

        hideLoading();
        if (TextUtils.equals(code, "ME001102")) {
            CharSequence content = TextUtils.isEmpty(message) ? getString(R.string.p2p_riskrj_content) : message;
            RiskRefuseActivity.startRiskRefuseActivity(this, getString(R.string.transfer_risk_title), (String) content);
        }
        dismissLoading();
    }

    @Override
    public void onShowCompleteCddDialog() {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        CddDialogHelper.showCompleteCddDialog(this);
    }

    @Override
    public void onPinSuccess() {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        startScheduleAnimation();
    }

    @Override
    public void onPinFailed(String code, String message) {
        if (isFinishing()) {
            return;
        }
        try {
            hideLoading();
            dismissLoading();
            Intent intent = new Intent(this, TransferFailActivity.class);
            intent.putExtra("transfermsg", message);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLimit() {
        showLimitDialog();
    }


    /**
     * Does nothing once the screen is finishing, which also covers a delayed post that fires after
     * the screen has closed; otherwise it opens the success screen without cash-back data and
     * closes this screen.
     */
    private void navigateToSuccess() {
        if (isFinishing()) {
            return;
        }
        if (isQuickTransfer){
            contactTransferRouter.navigateToTransferSuccess(this,receiverInfo,transferAmount,remark,transferOrderId,transferBillId,null);
        }else {
            TransferSuccessActivity.start(this, receiverInfo, transferAmount, remark, transferOrderId, transferBillId, null);
        }
        dismissLoading();
        finish();
    }

    /**
     * For DuitNow receivers this follows the DuitNow promo; for P2P receivers it follows
     * getP2PCNYStatus, which chooses the animation assets.
     */
    private boolean isCnyEnabled() {
        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            return PromoConfig.hasDuitNowPromo(this);
        }
        return PromoConfig.getP2PCNYStatus();
    }

    /**
     * Same DuitNow rule as isCnyEnabled, but P2P receivers follow getP2PCNY2021Status; this check
     * gates the promotion, the greetings and the themed colours.
     */
    private boolean isCnyPromoEnabled() {
        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            return PromoConfig.hasDuitNowPromo(this);
        }
        return PromoConfig.getP2PCNY2021Status();
    }

    /**
     * DuitNow receivers read a JSON background config: an empty string gives a white background,
     * and a parse error leaves null, which applyBackground also turns into white. Other receivers
     * fetch the CNY info instead.
     */
    private void loadDuitNowBackground() {
        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            String pageBgListBeanStr = PromoConfig.getDuitNowActivityRes();
            if (TextUtils.isEmpty(pageBgListBeanStr)) {
                backgroundImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_white));
                return;
            }
            TransferPageBgBean pageBgPartBean = null;
            try {
                pageBgPartBean = JsonUtils.fromJson(pageBgListBeanStr, TransferPageBgBean.class);
            } catch (Exception e1) {
                LogUtil.logger.e( e1);
            }

            applyBackground(pageBgPartBean, false);
        } else {
            loadCnyBackground();
        }
    }

    /**
     * On success it stores the CNY info for getWishWords and applies its background with isRaya
     * true; on failure the background is white and cnyInfo stays unset.
     */
    private void loadCnyBackground() {
        TransferCnyRepository.INSTANCE.getCNYInfo(new TransferContactCnyCallback() {
            @Override
            public void onTransferContactCnySuccess(TransferContactCnyInfo cnyInfo) {
                TransferContactActivity.this.cnyInfo = cnyInfo;
                TransferPageBgBean bgImageConfig = cnyInfo.getBgImageConfig();
                applyBackground(bgImageConfig, true);
            }

            @Override
            public void onTransferContactCnyFail() {
                backgroundImageView.setImageDrawable(ContextCompat.getDrawable(TransferContactActivity.this, R.drawable.bg_white));
            }
        });
    }

    /**
     * Each of the three image urls is loaded with its own placeholder when present. A missing info
     * background gives white, and a missing wish or bottom background hides that view.
     */
    private void applyBackground(TransferPageBgBean pageBgPartBean, boolean isRaya) {
        if (pageBgPartBean == null) {
            backgroundImageView.setImageDrawable(ContextCompat.getDrawable(TransferContactActivity.this, R.drawable.bg_white));
            return;
        }
        String infoBg = pageBgPartBean.getInfoBg();
        String wishBg = pageBgPartBean.getWishBg();
        String pageBottomBg = pageBgPartBean.getPageBottomBg();
        applyRayaTitle(pageBgPartBean, isRaya);
        if (!TextUtils.isEmpty(infoBg)) {
            ImageLoader.load(TransferContactActivity.this, infoBg, false, DiskCacheStrategy.e,
                    null, null, R.drawable.p2p_profile_raya_bg,
                    R.drawable.p2p_profile_raya_bg, backgroundImageView);
        } else {
            backgroundImageView.setImageDrawable(ContextCompat.getDrawable(TransferContactActivity.this, R.drawable.bg_white));
        }
        if (!TextUtils.isEmpty(wishBg)) {
            wishButton.setVisibility(View.VISIBLE);
            ImageLoader.load(TransferContactActivity.this, wishBg, false, DiskCacheStrategy.e,
                    null, null, getWishButtonRes(), getWishButtonRes(), wishButton);
        } else {
            wishButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pageBottomBg)) {
            bottomBgView.setVisibility(View.VISIBLE);
            ImageLoader.load(TransferContactActivity.this, pageBottomBg, false, DiskCacheStrategy.e,
                    null, null, R.drawable.p2p_raya_bottom,
                    R.drawable.p2p_raya_bottom, bottomBgView);
        } else {
            bottomBgView.setVisibility(View.GONE);
        }

        // Config colours replace the defaults only while isCnyPromoEnabled holds. Color.parseColor
        // throws on a malformed value; the exception is logged, and none of the three text colours
        // is changed if it fails before they are set.
        try {
            int cnyMsgNameColor = TextUtils.isEmpty(pageBgPartBean.getInfoNameColor()) ? getResources().getColor(R.color.font_text_new) : Color.parseColor(pageBgPartBean.getInfoNameColor());
            int cnyContactNameColor = TextUtils.isEmpty(pageBgPartBean.getInfoTngNameColor()) ? getResources().getColor(R.color.transfer_person_phone_name) : Color.parseColor(pageBgPartBean.getInfoTngNameColor());
            int cnyContactPhoneColor = TextUtils.isEmpty(pageBgPartBean.getInfoPhoneColor()) ? getResources().getColor(R.color.transfer_person_phone_number) : Color.parseColor(pageBgPartBean.getInfoPhoneColor());
            tngNameView.setTextColor(!isCnyPromoEnabled() ? getResources().getColor(R.color.font_text_new) : cnyMsgNameColor);
            contactNameView.setTextColor(!isCnyPromoEnabled() ? getResources().getColor(R.color.transfer_person_phone_name) : cnyContactNameColor);
            contactNumberView.setTextColor(!isCnyPromoEnabled() ? getResources().getColor(R.color.transfer_person_phone_number) : cnyContactPhoneColor);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    /**
     * Picks the wish-button placeholder by app language: MY and CN have their own images, and any
     * other language gets the English one.
     */
    private int getWishButtonRes() {
        TNGLanguageEnumType currentLanguageType = MultilingualHelper.multilingualText.getCurrentLanguageType();
        switch (currentLanguageType) {
            case MY:
                return R.drawable.ic_wish_button_bm;
            case CN:
                return R.drawable.ic_wish_button_cn;
            default:
                return R.drawable.ic_wish_button_en;
        }
    }


    @Override
    public void getBack(CashBackResult.StatusAndAmoutListBean statusAndAmoutListBean) {

        if (isQuickTransfer){
            contactTransferRouter.navigateToTransferSuccess(this,receiverInfo,transferAmount,remark,transferOrderId,transferBillId,statusAndAmoutListBean);
        }else {
            TransferSuccessActivity.start(this, receiverInfo, transferAmount, remark, transferOrderId, transferBillId, statusAndAmoutListBean);
        }
        dismissLoading();
    }


    /**
     * DuitNow greetings come from PromoConfig; P2P greetings come from cnyInfo, which is set only
     * after loadCnyBackground succeeds.
     */
    private List<String> getWishWords() {
        if (receiverInfo != null && (TextUtils.equals(receiverInfo.type, "off_us") || TextUtils.equals(receiverInfo.type, "on_us"))) {
            return PromoConfig.getDuitNowWishConfig();
        }
        return cnyInfo.getWishWords();
    }

    /**
     * Skipped when the screen is finishing; the OK button only dismisses the popup, and the
     * popup's exposure is tracked after it is shown.
     */
    public void showMaxQuery() {
        if (this.isFinishing()) {
            return;
        }
        TNGDialog dialog = new TNGDialog.Builder(this).customView(R.layout.dialog_duitnow_exceed_limit, false).backgroundDrawable(android.R.color.transparent).build();
        TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) dialog.findViewById(R.id.tv_dialog_content);

        CommentBottomButton button = (CommentBottomButton) dialog.findViewById(R.id.btn_ok);

        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.title", R.string.duitnow_exceed_request_limit_title, title);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.message", R.string.duitnow_exceed_request_limit_message, content);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.btn", R.string.ok, button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

        ExceedLimitPopupTracker.exposure(this);
    }


    // Checks the user's eKYC status for the quick transfer flow
    private void verifyEkyc2(boolean loading) {
        // Loading is shown whatever the flag is; the flag is only passed on to the verifier.
        showLoading();
        ContactEkycVerifier verifier = new ContactEkycVerifier(new ContactEkycCallback() {
            @Override
            public void onSuccess(@NotNull String kycStatus, @Nullable final UserKycDTO userKyc) {
                hideLoading();
                // When hasCdd reports that the returned KYC data has no CDD, the complete-CDD
                // dialog opens, and its callback notifies the router that the screen is closing.
                if (!hasCdd(userKyc)) {
                    CddDialogHelper.showCompleteCddDialog(TransferContactActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            notifyClose();
                            return Unit.INSTANCE;
                        }
                    });
                }
            }

            @Override
            public void onError(@NotNull String message) {
                hideLoading();
                // A verification error is shown in the quick-transfer error dialog, in its limit
                // state or its generic state.
                showTransferError(message);
            }
        }, loading);
        verifier.verifyEkyc();
    }

    /**
     * Reads the quick-transfer mode and the receiver from the launch intent; receiverInfo is the
     * serializable "contactbean" extra that both start methods put in.
     */
    private void parseReceiverInfo() {
        contactTransferRouter = ContactSyncManager.INSTANCE;
        Intent intent = getIntent();
        isQuickTransfer = contactTransferRouter.isQuickTransfer(intent);
        if (isQuickTransfer){
            quickTransferHelper = new QuickTransferErrorDialog(this);//快捷转账，非接口
        }
        receiverInfo = (ReceiverInfo) intent.getSerializableExtra("contactbean");
    }
}
