/*
 * onCreate runs in a fixed order: it reads the entry arguments, builds and fills the views, then
 * creates the conversion view model and delegate, and last the transfer flow, which reports back
 * through the TransferCallback methods. A confirm tap checks amount and remark, waits for any
 * needed conversion, and stores money in cents, remark and convertAmount in fields that the
 * confirm dialog, doTransfer and the result pages read afterwards. The conversion delegate drives
 * the maximum-amount tip and the amount field's error state through updateMaxTransferableBalance
 * and onAmountChanged. Flow callbacks mostly return early when the activity is already finishing.
 */
package my.com.dorrevia.funding.transfers.p2p.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import app.pin.PinDialog;
import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.P2pGiftingAmcsCenter;
import my.com.dorrevia.common.aliservice.storage.KeyValueStore;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.util.SecureTapUtil;
import my.com.dorrevia.common.util.StringUtils;
import my.com.dorrevia.common.util.TypeConversionUtils;
import my.com.dorrevia.common.view.AmountInputFilter;
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity;
import my.com.dorrevia.common.view.DialogHelperLoadingCreator;
import my.com.dorrevia.common.view.LoadingCreator;
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.amcs.FundingAmcsCenter;
import my.com.dorrevia.funding.databinding.FundViewReceiverP2pInputBinding;
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType;
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableLimit;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ConversionViewLifecycleKt;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ITNTConversionDrawerI18n;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ITNTConversionView;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionBannerView;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionViewDelegate;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TransferTNTConversionI18n;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs;
import my.com.dorrevia.funding.transfers.dialogs.CddDialogHelper;
import my.com.dorrevia.funding.transfers.dialogs.WalletTransferConfirmDialog;
import my.com.dorrevia.funding.transfers.duitnow.RemarkOptionAdapter;
import my.com.dorrevia.funding.transfers.flows.DefaultTransferFlow;
import my.com.dorrevia.funding.transfers.flows.TransferFlow;
import my.com.dorrevia.funding.transfers.flows.TransferNormalRepository;
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase;
import my.com.dorrevia.funding.transfers.p2p.result.TransferFailActivity;
import my.com.dorrevia.funding.transfers.p2p.result.TransferPendingActivity;
import my.com.dorrevia.funding.transfers.p2p.result.TransferSuccessActivity;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult;
import my.com.dorrevia.funding.transfers.rpc.duitnow.WalletTransferParam;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IMobileInfoStorage;

/**
 * Amount input of a wallet-to-wallet transfer, opened by P2pTransferWalletEntryPoint. It takes the
 * amount and remark, within the most it may send (P2PTransferTNTConversionViewModel: the transferable
 * balance, the convertible non-transferable balance when conversion is on, the user's limit),
 * converts non-transferable balance first when the amount needs it (TNTConversionViewDelegate, as
 * the DuitNow amount page does), asks the user to confirm in WalletTransferConfirmDialog, then runs
 * DefaultTransferFlow (PIN, query, risk, submit, poll) and opens the result page for its outcome.
 */
@AndroidEntryPoint
public class TransferWalletInputAmountActivity extends Hilt_TransferWalletInputAmountActivity
        implements TransferFlow.TransferCallback, ITNTConversionView {

    /** The key the transfer pages after this one read the entry arguments under. */
    static final String EXTRA_ARGS = "extra_args";

    /**
     * Caps the remark at 140 characters; the counter shown under the remark field and its length
     * filter both use it.
     */
    private static final int MAX_INPUT_COUNT = 140;

    /**
     * Filled by Hilt injection; read only when the gift button is tapped.
     */
    @Inject
    P2pGiftingEntryPoint p2pGiftingEntryPoint;

    /**
     * Supplies the remark presets, including the default and the "Other" item that
     * setupRemarkInput and onPresetSelected compare against, and the gift button text.
     */
    private final TransferWalletInputAmountI18n i18n = new TransferWalletInputAmountI18n();

    private P2pTransferWalletEntryPointArgs args;
    private ReceiverInfo receiverInfo;
    private CustomEditText amountInput;
    private TNGDInput remarkInput;
    private TButton confirmButton;
    /**
     * The preset the current remark came from; it is handed to the success page.
     */
    private PresetItem selectedPreset;
    private TransferFlow transferFlow;
    private TButton topUpButton;
    private TNTConversionBannerView conversionBanner;
    private P2PTransferTNTConversionViewModel conversionViewModel;
    private TNTConversionViewDelegate conversionViewDelegate;
    /** The non-transferable balance converted for this transfer, in cents, if any. */
    @Nullable
    private Integer convertAmount;

    /**
     * Amount in cents as text, set on every confirm tap and reused by the confirm dialog, the
     * transfer parameters and the result pages.
     */
    private String money;
    /**
     * Remark as typed, set together with money on every confirm tap.
     */
    private String remark;

    /**
     * onCreate reads args back under EXTRA_ARGS and uses them straight away, so callers must
     * always pass them.
     */
    public static void start(Context context, P2pTransferWalletEntryPointArgs args) {
        Intent intent = new Intent(context, TransferWalletInputAmountActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_activity_transfer_wallet_input_amount);
        // EXTRA_ARGS must be present: the next line calls getReceiverInfo on args without a check.
        args = getIntent().getParcelableExtra(EXTRA_ARGS);
        receiverInfo = args.getReceiverInfo();
        initView();
        bindReceiverInfo();
        setupAmountInput();
        setupRemarkInput();
        // Runs after setupRemarkInput because it highlights selectedPreset, which that step sets.
        setupRemarkOptions();
        setupGiftEntry();
        // Created after the views, since the delegate works through this activity's
        // ITNTConversionView methods, which read amountInput, topUpButton and conversionBanner.
        conversionViewModel = new ViewModelProvider(this).get(P2PTransferTNTConversionViewModel.class);
        conversionViewDelegate = new TNTConversionViewDelegate(this, conversionViewModel);
        // The flow reports to this activity as its TransferCallback and is given the
        // recent-transfer DAO of TransferDatabase.
        transferFlow = new DefaultTransferFlow(this, this, new TransferNormalRepository(),
                TransferDatabase.Companion.getDatabase(this).recentTransferDao());
    }

    private void initView() {
        CommonTitleView titleView = findViewById(R.id.commontitleview);
        titleView.setTitleVisibleDefault(TNGLanguageStoreManager.Companion.getCopyWritingString("transfer.transfer.nav_title", getString(R.string.fund_transfer_money)));
        titleView.setOnLeftClick(view -> finish());
        amountInput = findViewById(R.id.transfer_input_amount);
        remarkInput = findViewById(R.id.transfer_input_remark);
        confirmButton = findViewById(R.id.transfer_contactconfirm);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.button.confirm_transfer",
                getString(R.string.fund_transfer_confirm_transfer), confirmButton);
        confirmButton.setOnClickListener(this::onConfirmClick);
        topUpButton = findViewById(R.id.transfer_top_up_bt);
        conversionBanner = findViewById(R.id.tnt_conversion_banner);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.alert.button.reload_now",
                getString(R.string.fund_transfer_reload_now), topUpButton);
        // The reload navigator is looked up from Hummingbird when the button is tapped, not when
        // the page opens.
        topUpButton.setOnClickListener(view -> Hummingbird.INSTANCE.provide(IReloadNavigator.class).navigateToReloadHome(this, 4, null));
    }

    private void bindReceiverInfo() {
        // The receiver card is an included layout, bound through its root view.
        FundViewReceiverP2pInputBinding receiver = FundViewReceiverP2pInputBinding.bind(findViewById(R.id.layout_receiver_p2p));
        receiver.transferTngname.setText(receiverInfo.getReceiverName());
        // The phone book's name for the payee is shown under the wallet name when the contact has one.
        if (TextUtils.isEmpty(receiverInfo.getLocalName())) {
            receiver.transferContactname.setVisibility(View.GONE);
        } else {
            receiver.transferContactname.setText(receiverInfo.getLocalName());
        }
        String number = receiverInfo.getReceiverNumber();
        // The number is hidden when the receiver asks for it to be hidden or none is known;
        // otherwise it is shown in the local phone format.
        if (receiverInfo.getHideMobileNumber() || TextUtils.isEmpty(number)) {
            receiver.transferContactnumber.setVisibility(View.GONE);
        } else {
            receiver.transferContactnumber.setText(StringUtils.Companion.getFormatPhoneMy(number));
        }
    }

    private void setupAmountInput() {
        String amountLabel = TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.input.amount.placeholder", getString(R.string.amount));
        amountInput.initData(amountLabel, amountLabel, null, null).showLeftHint(true).setEditTextSize(22);
        EditText amountEditText = amountInput.getEditText();
        // The length limit counts every character, the dot included, so 999999.99 fills the nine
        // exactly; AmountInputFilter runs after it.
        amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), new AmountInputFilter()});
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits and the dot are accepted from the keyboard.
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // A preset amount in the receiver info is held in cents and shown in dollars, e.g. 1050
        // cents as 10.50.
        if (!TextUtils.isEmpty(receiverInfo.getAmount())) {
            amountEditText.setText(TngMoneyUtils.INSTANCE.convertCentToDollar(receiverInfo.getAmount()));
        }
    }

    private void setupRemarkInput() {
        String remarkLabel = TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.input.description.placeholder",
                getString(R.string.fund_transfer_what_is_it_for));
        // A remark handed in by the caller is kept as "Other"; without one the default preset's text is used.
        String preset = args.getDefaultRemark();
        selectedPreset = i18n.getOther();
        if (TextUtils.isEmpty(preset)) {
            selectedPreset = i18n.getRemarkDefault();
            preset = selectedPreset.getDisplayValue();
        }
        remarkInput.setInputText(preset, false);
        remarkInput.setLabel(remarkLabel);
        remarkInput.setInputCount(MAX_INPUT_COUNT);
        remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_COUNT)});
    }

    private void setupRemarkOptions() {
        RecyclerView remarkOptionsList = findViewById(R.id.rv_transfer_remark);
        // With the preset switch off the option row is hidden and the remark is free text;
        // selectedPreset still holds what setupRemarkInput chose.
        if (!FundingAmcsCenter.INSTANCE.isWalletTransferPreset()) {
            remarkOptionsList.setVisibility(View.GONE);
            return;
        }
        List<PresetItem> presetItems = i18n.getPresetList();
        remarkOptionsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RemarkOptionAdapter adapter = new RemarkOptionAdapter(presetItems, this::onPresetSelected);
        remarkOptionsList.setAdapter(adapter);
        // If selectedPreset is not an element of the list, indexOf gives -1 and that value is
        // passed on as is.
        adapter.setSelectedItem(presetItems.indexOf(selectedPreset));
    }

    /**
     * Called by the option adapter on a tap; the remark field is overwritten, so any text the user
     * typed is replaced.
     */
    private void onPresetSelected(PresetItem item) {
        selectedPreset = item;
        // "Other" clears the remark for the user to type one.
        remarkInput.setInputText(TextUtils.equals(item.getCode(), i18n.getOther().getCode()) ? "" : item.getDisplayValue(), false);
    }

    private void setupGiftEntry() {
        TButton giftButton = findViewById(R.id.btn_send_gift);
        giftButton.setText(i18n.sendGiftBtn());
        // The button appears only when the gifting config enables it on this page; a tap hands the
        // receiver and this activity's lifecycle to the gifting entry point.
        giftButton.setVisibility(P2pGiftingAmcsCenter.INSTANCE.showEntryInTransferInputAmountPage() ? View.VISIBLE : View.GONE);
        giftButton.setOnClickListener(view -> p2pGiftingEntryPoint.enterP2pGifting(this, receiverInfo, getLifecycle()));
    }

    private void onConfirmClick(View view) {
        // Taps for which isFastClick returns false are dropped here, before any check runs.
        if (!TngDeviceUtils.INSTANCE.isFastClick()) {
            return;
        }
        String amountStr = amountInput.getEditText().getText().toString();
        // money is in cents, e.g. 12.50 typed gives 1250; a value under 1 below means less than
        // one cent.
        money = TngMoneyUtils.INSTANCE.convertDollarToCent(amountStr);
        // Both values are kept in fields because the confirm dialog and doTransfer read them
        // later, after any conversion has finished.
        remark = remarkInput.getInputText();
        // Anything below one cent, an empty amount included, is refused before the confirm sheet.
        if (TypeConversionUtils.INSTANCE.stringToDouble(money) < 1.0) {
            showToast(TNGLanguageStoreManager.Companion.getCopyWritingString("sme_pay_error_account_min0.01",
                    R.string.fund_transfer_minimum_amount));
            return;
        }
        // A remark of only spaces counts as empty.
        if (TextUtils.isEmpty(remark.trim())) {
            remarkInput.showError();
            return;
        }
        // More than the user may send is refused on the page.
        if (conversionViewModel.isInputAmountExceedMax(amountStr)) {
            amountInput.showError(true);
            return;
        }
        // The transfer goes on once any balance it needs is converted (the amount in cents, or null).
        conversionViewDelegate.startConversionIfNeeded(amountStr, this, converted -> {
            // convertAmount is overwritten on every confirm, so a null from the delegate clears a
            // value left from an earlier attempt.
            convertAmount = converted;
            showConfirmDialog();
            return Unit.INSTANCE;
        });
    }

    private void showConfirmDialog() {
        // The dialog shows the cents amount back in dollars behind an "RM " prefix; confirming in
        // it moves on to the PIN or risk step.
        WalletTransferConfirmDialog dialog = WalletTransferConfirmDialog.Companion.newInstance(receiverInfo.getReceiverName(),
                StringUtils.Companion.getFormatPhoneMy(receiverInfo.getReceiverNumber()),
                "RM " + TngMoneyUtils.INSTANCE.convertCentToDollar(money), remark);
        dialog.setOnConfirmTransferListener(this::requestPinAndTransfer);
        dialog.show(getSupportFragmentManager(), "WalletTransferConfirmDialog");
    }

    private void requestPinAndTransfer() {
        // With the P2P risk flag on, the flow's risk verification stands in for the PIN.
        if (DrabelioAmcsCenter.INSTANCE.isP2pOpen()) {
            // The transfer is sent with a null PIN in this case.
            doTransfer(null);
        } else {
            // The PIN dialog calls doTransfer with the PIN the user entered.
            PinDialog.newBuilder(this).setCancelable(true).setPinCallback(this::doTransfer).show(this);
        }
    }

    private void doTransfer(String pin) {
        // Loading shown here is hidden by the flow callbacks when a failure or result arrives.
        showLoading();
        ILoginStorage loginStorage = Hummingbird.INSTANCE.provide(ILoginStorage.class);
        IMobileInfoStorage mobileInfo = Hummingbird.INSTANCE.provide(IMobileInfoStorage.class);
        TransferParam param = new WalletTransferParam();
        param.setReceiverInfo(receiverInfo);
        param.setPin(pin);
        param.setLoginId(loginStorage.getLoginId());
        param.setSessionId(loginStorage.getSessionId());
        param.setSenderUserId(loginStorage.getAccountId());
        param.setFace2dStatus(Hummingbird.INSTANCE.provide(IMemberInfoStorage.class).getMemberCheckAbleFromCache());
        // The sender name is read from the key-value store under "name".
        param.setSenderName(KeyValueStore.getString(this, "name"));
        // Country code and mobile number are joined with no separator.
        param.setSenderPhoneNo(mobileInfo.queryCountryCode() + mobileInfo.queryMobileNumber());
        param.setMoney(money);
        param.setConvertAmount(convertAmount);
        param.setRemark(remark);
        // The trader flag is sent as text through String.valueOf.
        param.setPayeeIsP2pTrader(String.valueOf(args.isP2pTrader()));
        param.setDuitnowOnUs(args.getFromDuitnowOnUs());
        // A null showAddFavourite counts as false.
        param.setShowAddFavourite(Boolean.TRUE.equals(receiverInfo.getShowAddFavourite()));
        // 101 is the scanner's entry (P2pTransferWalletEntryPoint finishes the scanner for it).
        param.setFromScan(args.getFrom() == 101);
        // Results come back through the callback methods below.
        transferFlow.transfer(param);
    }

    @NonNull
    @Override
    protected LoadingCreator provideLoadingCreator() {
        return new DialogHelperLoadingCreator(false, null);
    }

    @Override
    public void onPinSuccess() {
        LogUtils.Companion.i("onPinSuccess");
    }

    @Override
    public void onPinFailed(String errorCode, String errorMsg) {
        // Once the activity is finishing, nothing more is shown.
        if (isFinishing()) return;
        hideLoading();
        // A daily or per-transaction user-limit code opens the limit page instead of the fail
        // page.
        if (!checkUserLimitError(errorCode)) {
            TransferFailActivity.start(this, errorMsg, errorCode);
        }
    }

    @Override
    public void onRiskSuccess() {
        LogUtils.Companion.i("onRiskSuccess");
    }

    @Override
    public void onRiskFailed(String errorCode, String errorMsg) {
        if (isFinishing()) return;
        hideLoading();
        // Only a risk rejection has a page of its own; other codes leave the user on this page.
        if (TextUtils.equals(errorCode, "ME001102")) {
            // An empty server message falls back to the local risk-rejection text.
            String message = TextUtils.isEmpty(errorMsg) ? getString(R.string.p2p_riskrj_content) : errorMsg;
            RiskRefuseActivity.startRiskRefuseActivity(this, TNGLanguageStoreManager.Companion.getCopyWritingString("transfer.transfer.nav_title", R.string.fund_transfer_money), message);
        }
    }

    @Override
    public void onExecuteTransferRiskFailed(String errorCode, String errorMsg, String verificationMethod) {
        if (isFinishing()) return;
        // Handled as in onRiskFailed first; the page then also closes when the user cancelled
        // secure-tap verification.
        onRiskFailed(errorCode, errorMsg);
        if (SecureTapUtil.INSTANCE.isCancelSecureTap(verificationMethod, errorCode)) {
            finish();
        }
    }

    @Override
    public void onTransferSuccess(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        hideLoading();
        // The result's favourite state is copied onto receiverInfo before it goes to the success
        // page.
        receiverInfo.setFavourite(transferResult.getFavourite());
        receiverInfo.setNickName(transferResult.getNickName());
        receiverInfo.setShowAddFavourite(transferResult.getShowAddFavourite());
        TransferSuccessActivity.start(this, receiverInfo, money, remark, transferResult.getTransactionTime(),
                transferResult.getTransactionRefNo(), args, transferResult.getTntConversionBreakdown(), selectedPreset);
        // This page closes once a result page is open, so going back does not return to a finished
        // transfer.
        finish();
    }

    @Override
    public void onTransferProcessing(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        hideLoading();
        TransferPendingActivity.start(this, receiverInfo, money, remark, transferResult.getTransactionTime(),
                transferResult.getTransactionRefNo());
        finish();
    }

    @Override
    public void onTransferFailed(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        hideLoading();
        String errorCode = transferResult.getErrorCode();
        // Code 1002 shows the cancelable limit dialog instead of any fail page.
        if (TextUtils.equals(errorCode, "1002")) {
            showLimitDialog(true, null, null);
        } else if (!checkUserLimitError(errorCode)) {
            TransferFailActivity.start(this, receiverInfo, money, transferResult.getErrorMessage(), errorCode);
        }
    }

    @Override
    public void onLimit() {
        hideLoading();
        showLimitDialog(true, null, null);
    }

    @Override
    public void onShowCompleteCddDialog() {
        if (isFinishing()) return;
        hideLoading();
        CddDialogHelper.show(this);
    }

    @Override
    public void onCoolingOffPage() {
        if (isFinishing()) return;
        // finish is called before the cooling-off page starts, so this page is no longer on the
        // back stack after it opens.
        finish();
        CoolingOffPageImpl.startCoolingOffPage(this);
    }

    /**
     * Runs on each amount edit and each new maximum: it passes the amount to the conversion
     * delegate and turns the error state on while the amount is over the maximum.
     */
    private void onAmountChanged() {
        String amountStr = amountInput.getEditText().getText().toString();
        conversionViewDelegate.onTransactionAmountChanged(amountStr);
        amountInput.showError(conversionViewModel.isInputAmountExceedMax(amountStr));
    }

    @Override
    public void onTNTViewDelegateCreated() {
        // The watcher is added only once the delegate exists, because onAmountChanged calls it.
        amountInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged();
            }
        });
    }

    /** The most the user may send, under the amount: the balance's, or the user limit's. */
    @Override
    public void updateMaxTransferableBalance(@NonNull TransferableLimit transferableLimit) {
        // The tip's wording depends on whether the balance or the user limit sets the maximum.
        boolean balanceLimit = TransferLimitType.BALANCE == transferableLimit.getTransferableLimitType();
        CharSequence tip = new TNGLangPlaceHolderBuilder(transferableLimit.getAmount()).build(balanceLimit
                ? TNGLanguageStoreManagerKt.translate("p2p_money.input.amount.assist_text", R.string.fund_transfer_transfer_up_to)
                : TNGLanguageStoreManagerKt.translate("userlimit.transfer.set.tips", R.string.fund_transfer_userlimit_transfer_up_to));
        // The same tip is set as the normal and the error message, so only the field's error state
        // changes when the amount goes over.
        amountInput.setNotErrorMsg(tip);
        amountInput.setErrorMsg(tip);
        // Re-checks the amount already typed against the new maximum.
        onAmountChanged();
    }

    @NonNull
    @Override
    public ITNTConversionDrawerI18n getConversionDrawerI18n(@NonNull String minConvertAmountDollar) {
        return new TransferTNTConversionI18n(minConvertAmountDollar);
    }

    @NonNull
    @Override
    public View getReloadButtonView() {
        return topUpButton;
    }

    @NonNull
    @Override
    public TNTConversionBannerView getTntConversionBanner() {
        return conversionBanner;
    }

    @NonNull
    @Override
    public LifecycleOwner balanceRefreshLifecycleOwner() {
        return ConversionViewLifecycleKt.getLifecycleOwner(this);
    }

    private boolean checkUserLimitError(String errorCode) {
        // Codes are matched against two string-array resources; a code found in the daily array is
        // reported as daily_limit even if the other array has it too.
        boolean isDailyLimitError = ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_daily_limit_code).contains(errorCode);
        boolean isPreLimitError = ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_limit_code).contains(errorCode);
        // With the user-limit switch off this returns false, and the callers open the general fail
        // page instead.
        if (AMCSConfigCenterUtilsKt.userLimitSwitch() && (isDailyLimitError || isPreLimitError)) {
            CommonPerLimitErrorActivity.Companion.startCommonLimitPage(this, isDailyLimitError ? "daily_limit" : "pre_limit", false);
            return true;
        }
        return false;
    }
}
