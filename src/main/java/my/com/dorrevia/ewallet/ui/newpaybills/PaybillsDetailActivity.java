/*
 * Collects an account number, an amount and, for Sabah Electricity, a station code, checks them,
 * and submits a bill payment through DisposablePayPersenter after a PIN prompt. setupData takes
 * its biller from one of two intent extras, chosen by the grayscale flag, and builds the
 * PaybillsInputChecker that onClick later asks for errors. onClick validates field by field,
 * compares the amount with the wallet balance kept in TngSecurityStorage, then builds the payment
 * JSON inside the PIN callback. On success the presenter calls back to open the success screen,
 * store an inbox notice and save up to three recent account numbers per service code, which
 * getRecentAccounts offers as suggestions next time.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.view.FontAutoCompleteTextView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.dbhelper.DbUtility;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.DisposablePayMvp;
import my.com.dorrevia.ewallet.presenter.DisposablePayPersenter;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceListBean;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.view.AutoCompleteInputView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaybillsDetailActivity extends BaseActivity implements DisposablePayMvp {

    private CommonTitleView titleView;
    /**
     * Read once from TngSecurityStorage in setupData and placed into the payment JSON on each
     * submit.
     */
    private String loginId;
    private String sessionId;
    public static final String BILLER_AIR_PERAK = "Air Perak";
    private DisposablePayPersenter presenter;
    private FontTextView titleText;
    private ImageView iconView;
    private ServiceListBean serviceBean;
    private BillerListBean billerBean;
    private String serviceCode;
    private String serviceName;
    /**
     * Random reference made once per screen in setupData; it goes into the payment JSON and into
     * the success screen bundle, so both carry the same value.
     */
    private String merchantNumber;
    /**
     * loginId followed by the current time in milliseconds, fixed when the screen is set up, so
     * repeated submits from one screen reuse it.
     */
    private String requestId;
    /**
     * Drawable id for the header icon; in the grayscale path it comes from getIdentifier, which
     * gives 0 when imageString names no drawable.
     */
    private int iconRes;
    private String outletName;
    private String mobileNumber;
    private AutoCompleteInputView amountInputView;
    private FontAutoCompleteTextView stationCodeInput;
    private FontAutoCompleteTextView accountNumberInput;
    private FontAutoCompleteTextView amountInput;
    private CommentBottomButten nextButton;
    /**
     * Raw text from the amount field, used for the balance check and in the messages;
     * formattedAmount is the value sent in the request.
     */
    private String amount;
    private String stationCode;
    /**
     * After the Sabah Electricity step in onClick, this holds the station code followed by the
     * typed number.
     */
    private String accountNumber;
    private String currency;
    private String formattedAmount;
    private FontTextView paymentDescText;
    private String paymentDesc;
    /**
     * Loaded in setupData from storage and appended to on success before it is re-encoded and
     * stored again.
     */
    private List<String> recentAccounts;
    /**
     * Cap on stored recent accounts; encodeRecentAccounts keeps only the last three distinct
     * numbers.
     */
    private int maxRecentCount = 3;
    private PaybillsInputChecker inputChecker;
    /**
     * Decides whether the intent carries a BillerListBean or a ServiceListBean, and whether
     * onClick replaces the generic errors with the biller-specific ones.
     */
    private boolean grayscaleOpen;
    private String intentModule;
    public static final String GRAYSCALE_OPEN_EXTRA = "IS_P3_GRAYSCALE_OPEN";
    public static final String BILLER_NUR_DISTRIBUTION = "Nur Distribution";
    public static final String BILLER_SARAWAK_ENERGY = "Sarawak Energy";
    public static final String BILLER_COURTS_INSTALLMENT = "Courts Installment";
    public static final String BILLER_PTPTN_KONVENSIONAL = "PTPTN Konvensional";
    public static final String BILLER_PTPTN_UJRAH = "PTPTN Ujrah";
    public static final String BILLER_AIR_SELANGOR = "Air Selangor";
    public static final String BILLER_AIR_KEDAH = "Air Kedah";
    public static final String BILLER_AIR_NSEMBILAN = "Air N.Sembilan";
    public static final String BILLER_AIR_MELAKA = "Air Melaka";
    public static final String BILLER_AIR_JOHOR = "Air Johor";
    public static final String BILLER_AIR_TERENGGANU = "Air Terengganu";
    public static final String BILLER_AIR_PERLIS = "Air Perlis";
    public static final String BILLER_AIR_KELANTAN = "Air Kelantan";
    public static final String BILLER_AIR_KUCHING = "Air Kuching";
    public static final String BILLER_SABAH_ELECTRICITY = "Sabah Electricity";
    public static final String BILLER_ASTRO = "ASTRO";
    /**
     * Wrappers that hold the label, hint and error text; the matching FontAutoCompleteTextView
     * fields are their inner edit texts.
     */
    public TNGEditText stationCodeEdit;
    public TNGEditText accountNumberEdit;
    public TNGEditText amountEdit;

    /**
     * Views are bound first because setupData writes to paymentDescText, the title and the inputs;
     * the listener is attached last.
     */
    @Override
    protected void initialize() {

        bindViews();
        setupData();
        setupListeners();
    }

    private void bindViews() {
        titleView = findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.PayBills));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);

        iconView = findViewById(R.id.paybills_detail_icon);
        titleText = findViewById(R.id.paybills_detail_text);
        nextButton = findViewById(R.id.paybills_detail_next);

        stationCodeEdit = findViewById(R.id.paybills_detail_tv_stationcode);
        stationCodeEdit.setHintText(getResources().getString(R.string.station_code));
        stationCodeEdit.setLabelText(getResources().getString(R.string.station_code));
        stationCodeInput = (FontAutoCompleteTextView) stationCodeEdit.getEditText();

        accountNumberEdit = findViewById(R.id.paybills_detail_tv_accountnumber);
        accountNumberEdit.setHintText(getResources().getString(R.string.AccountNumber));
        accountNumberEdit.setLabelText(getResources().getString(R.string.AccountNumber));
        accountNumberInput = (FontAutoCompleteTextView) accountNumberEdit.getEditText();

        amountEdit = findViewById(R.id.paybills_detail_tv_amount);
        amountEdit.setHintText(getResources().getString(R.string.AmountRM));
        amountEdit.setLabelText(getResources().getString(R.string.AmountRM));

        amountInput = (FontAutoCompleteTextView) amountEdit.getEditText();
        amountInputView = new AutoCompleteInputView(amountInput);

        paymentDescText = findViewById(R.id.paybills_details_payment_desc);
    }

    private void setupData() {
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        presenter = new DisposablePayPersenter<>(this);
        loginId = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        currency = TngSecurityStorage.getString(this, "ccy");
        merchantNumber = TngStringUtils.generateRandomString();
        requestId = loginId + System.currentTimeMillis();
        // With no intent, no bean is read, serviceCode stays null and no input checker is created.
        if (getIntent() != null) {
            grayscaleOpen = getIntent().getBooleanExtra(GRAYSCALE_OPEN_EXTRA, false);
            // The grayscale path uses billerName both as serviceCode and as the display name, so
            // recent accounts and tracking are keyed by the biller name; the other path uses
            // serviceStatusCode instead.
            if (grayscaleOpen) {
                billerBean = (BillerListBean) getIntent().getSerializableExtra(Constantsutils.SERVICE_BEAN_EXTRA);
                if (billerBean != null) {
                    intentModule = billerBean.serviceIntentModule;
                    serviceCode = billerBean.billerName;
                    iconRes = getResources().getIdentifier(billerBean.imageString, "drawable", getPackageName());
                    serviceName = billerBean.billerName;
                    outletName = billerBean.outletName;
                    paymentDesc = billerBean.paymentDesc;

                    paymentDescText.setText(paymentDesc);
                }
            } else {
                serviceBean = (ServiceListBean) getIntent().getSerializableExtra(Constantsutils.SERVICE_BEAN_EXTRA);
                if (serviceBean != null) {
                    intentModule = serviceBean.serviceIntentModule;
                    serviceCode = serviceBean.serviceStatusCode;
                    iconRes = serviceBean.serviceIcon;
                    serviceName = serviceBean.serviceName;
                    outletName = serviceBean.serviceOutletName;
                    // In this path only the two PTPTN billers get a payment description; other
                    // services keep the text from the layout.
                    if (serviceName.equals(BILLER_PTPTN_KONVENSIONAL) || serviceName.equals(BILLER_PTPTN_UJRAH)) {
                        paymentDescText.setText(R.string.ptptn_utilities_text);
                    }
                }
            }
            // TextUtils.equals accepts null, so a missing name falls through to the two-field
            // checker; only Sabah Electricity has its station code input checked and made visible.
            if (TextUtils.equals(serviceName, BILLER_SABAH_ELECTRICITY)) {
                inputChecker = new PaybillsInputChecker(this, stationCodeInput, accountNumberInput, amountInput, serviceCode, nextButton);
                stationCodeEdit.setVisibility(View.VISIBLE);
            } else {
                inputChecker = new PaybillsInputChecker(this, accountNumberInput, amountInput, serviceCode, nextButton);
            }
            inputChecker.refreshState();

            accountNumberEdit.setHintText(getResources().getString(R.string.AccountNumber));
            accountNumberEdit.setLabelText(getResources().getString(R.string.AccountNumber));

            iconView.setImageResource(iconRes);
            titleText.setText(serviceName);

            inputChecker.refreshState();
        }

        // Suggestions are keyed by serviceCode, and the dropdown adapter is attached only when at
        // least one stored number exists.
        recentAccounts = getRecentAccounts(serviceCode);
        if (recentAccounts.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, recentAccounts);
            accountNumberInput.setAdapter(adapter);
        }
        // The Next button starts unclickable, and amountInputView is reset after the checker has
        // been built.
        nextButton.setCanClick(false);
        amountInputView.reset();
    }

    private void setupListeners() {
        nextButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order: account number, amount, station code, then balance. The first
     * failure marks its field and returns, so the later checks and the PIN prompt are skipped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.paybills_detail_next) {
            EventTracking.trackEvent(this, "Postpaid_Service_Select", serviceCode.toLowerCase());
            accountNumberInput.setFocusableInTouchMode(true);
            accountNumberInput.setFocusable(true);
            accountNumberInput.requestFocus();
            accountNumber = accountNumberInput.getText().toString();
            amount = amountInputView.getInputText();
            formattedAmount = TngMoneyUtils.formatAmount(amount);

            String amountError = inputChecker.getAmountError(amount);
            String accountNumberError = inputChecker.getAccountNumberError(accountNumber);
            // In grayscale mode the generic errors are replaced: getErrorByBiller is called once
            // per field with only that field's value, nulls for the others, and billerBean.
            if (grayscaleOpen) {
                amountError = inputChecker.getErrorByBiller(null, amount, null, billerBean);
                accountNumberError = inputChecker.getErrorByBiller(accountNumber, null, null, billerBean);
            }

            if (!TextUtils.isEmpty(accountNumberError)) {
                fillAndFocus(accountNumberEdit, accountNumberInput, accountNumberError);
                return;
            }

            if (!TextUtils.isEmpty(amountError)) {
                fillAndFocus(amountEdit, amountInput, amountError);
                return;
            }

            if (TextUtils.equals(serviceName, BILLER_SABAH_ELECTRICITY)) {
                stationCode = stationCodeInput.getText().toString();
                String stationCodeError = inputChecker.getStationCodeError(stationCode);
                if (grayscaleOpen) {
                    stationCodeError = inputChecker.getErrorByBiller(null, null, stationCode, billerBean);
                }
                if (!TextUtils.isEmpty(stationCodeError)) {
                    fillAndFocus(stationCodeEdit, stationCodeInput, stationCodeError);
                    return;
                }
                // The station code is prefixed to the account number, so "12" + "3456" is sent as
                // "123456". The account number as typed, without the station code, is saved as a
                // recent account.
                if (!TextUtils.isEmpty(stationCode)) {
                    accountNumber = stationCode.concat(accountNumber);
                }
            }
            // The balance is the string stored under WALLET_BALANCE on the device. For example, an
            // amount of 50.00 against a stored 30.00 makes the comparison true and opens the
            // low-balance dialog instead of the PIN prompt.
            String currentBalance = TngSecurityStorage.getString(this, Constantsutils.WALLET_BALANCE);

            if (TngMoneyUtils.parseAmount(amount) > TngMoneyUtils.parseAmount(currentBalance)) {
                showLowBalanceDialog();
                return;
            }

            // The payload is built only after a PIN is entered; by then accountNumber already
            // includes any station code prefix, and formattedAmount, not the raw text, is sent.
            PinCodeInputDialogUtil.show(this, new PinCodeInputDialogUtil.Callback<String>() {
                @Override
                public void onConfirm(String pinCode) {

                    EventTracking.trackEventWithAccount(PaybillsDetailActivity.this,  accountNumber, serviceCode.toLowerCase(), "Postpaid_Enter_Pin");

                    String envInfoJson = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                    String jsonData = ApiService.buildPaymentJson(envInfoJson, sessionId,
                            loginId, pinCode,
                            formattedAmount, currency,
                            ApiUrl.MERCHANT_ID,
                            ApiUrl.PRODUCT_CODE,
                            merchantNumber,
                            requestId,
                            serviceCode, accountNumber, outletName, "", "Bill");
                    // The result comes back through onDisposablePaySuccess or
                    // onDisposablePayFailure.
                    presenter.disposablePay(PaybillsDetailActivity.this, ApiUrl.DISPOSABLE_PAY, jsonData);
                }
            });
        }
    }

    /**
     * Offers reload or cancel. Both buttons dismiss the dialog and record its page end, and reload
     * also opens NewReloadWalletActivity with the scroll-home extra.
     */
    private void showLowBalanceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        final TNGDialog lowBalanceDialog = DialogHelper.createCustomViewDialog(this, view, R.drawable.toast_bg, false, null, 0);
        FontTextView reloadTextView = view.findViewById(R.id.tv_low_wallet_reload);
        FontTextView cancelTextView = view.findViewById(R.id.tv_low_wallet_cancel);
        reloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.startTracking("RELOAD_PAYBILLS_INSUFFICIENTBALANCE");
                Intent intent = new Intent(PaybillsDetailActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", Constantsutils.RELOAD_SCROLL_HOME);
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        // The page start and the exposure events for the dialog and its two buttons are recorded
        // when the dialog is built, before any click.
        EventTracking.startPage(lowBalanceDialog, "a896.b7986");
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }

    /**
     * Puts the message on the wrapper, shows it, and moves focus to the inner input so the user
     * lands on the field to correct.
     */
    private void fillAndFocus(TNGEditText wrapEdit, FontAutoCompleteTextView input, String inputError) {
        wrapEdit.setErrorText(inputError);
        wrapEdit.showError();
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
    }

    @Override
    public void onDisposablePaySuccess(String json, String phoneNumber) {
        // An empty response ends here, without the success screen, inbox notice, recent-account
        // save or finish, so this screen stays open.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        String transactionDateSecond = "";
        // If the JSON cannot be parsed, the date stays empty and is still passed to the formatter.
        try {
            JSONObject jsonObject = new JSONObject(json);
            transactionDateSecond = jsonObject.optString("transactionDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String transactionDate = TngTimeUtils.toDayMonthYearSeconds(transactionDateSecond);
        // Logs the same Postpaid_Enter_Pin event as the PIN confirm and failure paths.
        EventTracking.trackEventWithAccount(this, accountNumber, serviceCode.toLowerCase(), "Postpaid_Enter_Pin");

        String explainStr = "RM: " + amount + " has been deducted. Your transaction is in progress for " + serviceCode + " Account number " + accountNumber;
        Bundle bundle = new Bundle();
        bundle.putString("SuccessMoney", amount);
        bundle.putString("successmerchantname", serviceName);
        bundle.putString("MerchantNumber", merchantNumber);
        bundle.putString("TransactionDate", transactionDate);

        AppsFlyerTrackEventUtlis.Transaction.billsSuccess(merchantNumber);
        // The success screen is started before the notice and the recent accounts are saved;
        // finish runs only after all of them.
        ServiceSucceedActivity.start(this, bundle);

        saveUtilitiesNotice();
        // Stored under the serviceCode key; a JSONException skips the save and leaves the stored
        // list as it was.
        try {
            recentAccounts.add(accountNumberInput.getText().toString());
            String encodedString = encodeRecentAccounts(serviceCode, recentAccounts);
            TngSecurityStorage.putString(PaybillsDetailActivity.this, serviceCode, encodedString);
        } catch (JSONException ignore) {
        }

        finish();
    }

    @Override
    public void onDisposablePayFailure(String json, String resultCode) throws JSONException {

        // There is no finish here, so the screen stays open with its fields for another attempt;
        // the error JSON goes to showErrorMessage.
        EventTracking.trackEventWithAccount(this, accountNumber, serviceCode.toLowerCase(), "Postpaid_Enter_Pin");
        showErrorMessage(json);
    }

    /**
     * Inbox notice under the Utilities category; the account number in it includes any station
     * code prefix.
     */
    private void saveUtilitiesNotice() {
        DbUtility.insertInboxMessage(this, "Utilities",
                serviceCode + ": RM" + amount + " has been deducted. " +
                        "Your payment to " + serviceCode + " for account Number " +
                        accountNumber + " is pending their acceptance, so hang in there.");
    }

    /**
     * Deduplicates while keeping each number's first position, then keeps the last maxRecentCount
     * entries. For example, [A, B, A, C, D] becomes [A, B, C, D], then [B, C, D]. A number entered
     * again keeps its old place rather than moving to the end.
     */
    private String encodeRecentAccounts(String serviceName, List<String> items) throws JSONException {
        Set<String> dedupSet = new HashSet<>();
        List<String> dedup = new ArrayList<>();
        for (String number : items) {
            if (dedupSet.add(number)) {
                dedup.add(number);
            }
        }
        if (dedup.size() > maxRecentCount) {
            dedup = dedup.subList(dedup.size() - maxRecentCount, dedup.size());
        }
        return toJsonArray(serviceName, dedup);
    }

    /**
     * Wraps each number in its own object keyed by the given name, so the item 123 under key K
     * becomes [{"K":"123"}]; readAccountList reads the same shape back.
     */
    private String toJsonArray(String serviceName, List<String> items) throws JSONException {
        JSONArray jsArray = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            JSONObject obj = new JSONObject();
            obj.put(serviceName, item);
            jsArray.put(obj);
        }
        return jsArray.toString();
    }

    /**
     * Lists written by encodeRecentAccounts hold at most three entries, so they come back in
     * stored order. Only a stored list longer than maxRecentCount goes through the front-trimming
     * loop and the reversal.
     */
    private List<String> getRecentAccounts(String serviceName) {
        List<String> list = new ArrayList<>();

        list = readAccountList(serviceName);

        if (list.size() != 0 && list.size() > maxRecentCount) {
            for (int i = 0; i < list.size() - maxRecentCount; i++) {
                list.remove(i);
            }
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * A missing key gives an empty list, never null. If parsing fails part way, the numbers read
     * before the failure are returned.
     */
    private List<String> readAccountList(String serviceName) {
        List<String> list = new ArrayList<>();
        String recentAccountString;

        if (TngSecurityStorage.getString(this, serviceName) != null) {
            recentAccountString = TngSecurityStorage.getString(this, serviceName);
            try {
                JSONArray jsonArray = new JSONArray(recentAccountString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(((JSONObject) jsonArray.get(i)).getString(serviceName));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paybills_detail;
    }
}
