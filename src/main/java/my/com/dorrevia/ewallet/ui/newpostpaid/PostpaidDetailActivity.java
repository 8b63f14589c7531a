/*
 * Collects an account number, phone number and amount for a postpaid bill payment to the service
 * passed in the launching intent, then validates them and checks the stored wallet balance. After
 * a PIN is entered it sends a one-off pay request through the presenter. init builds the views
 * first, then reads session values and the service bean, then wires the Next button; onClick runs
 * the checks in order, and only the PIN callback sends the request. The presenter answers through
 * onPaySuccess or onPayFailed. On success the screen opens the result page, records a pending
 * notice, saves the account and phone numbers into per-service recent lists and closes; those
 * lists are stored as JSON arrays in secure storage and fill the autocomplete dropdowns next time.
 */
package my.com.dorrevia.ewallet.ui.newpostpaid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import my.com.dorrevia.ewallet.ui.newpaybills.ServiceSucceedActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceListBean;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.view.AutoCompleteInputView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostpaidDetailActivity extends BaseActivity
        implements DisposablePayMvp {

    public static final String MAXIS = "Maxis";
    public static final String CELCOM = "Celcom";
    public static final String U_MOBILE = "U Mobile";
    public static final String YES = "Yes";
    public static final String REDONE = "redONE";
    private ServiceListBean serviceBean;
    /**
     * Created only when the intent carries a service bean; it checks each field in onClick and is
     * also handed the Next button.
     */
    private PostpaidInputTextListenner inputListener;
    public TNGEditText accountNumberInput;
    public TNGEditText amountInput;
    public TNGEditText phoneNumberInput;
    public FontAutoCompleteTextView accountNumberField;
    public FontAutoCompleteTextView amountField;
    public FontAutoCompleteTextView phoneNumberField;
    private ImageView iconView;
    private FontTextView titleText;
    private CommentBottomButten nextButton;

    private CommonTitleView titleView;
    private String outletName;
    private String serviceModule;
    private String accountNumber;
    private String phoneNumber;
    private int serviceIcon;
    private String serviceName;
    private String serviceCode;

    private DisposablePayPersenter presenter;
    /**
     * Account and phone joined by a pipe, e.g. "12345|0123456789", and sent as a single field of
     * the pay request.
     */
    private String accountAndPhone;
    private String loginId;
    private String sessionId;
    private String userName;
    private String mobileNumber;
    private String currency;
    private String amount;
    /**
     * Newest first after loadRecentHistory, but onPaySuccess replaces it with a fresh oldest-first
     * read from storage before appending and saving.
     */
    private List<String> accountHistory;
    private List<String> phoneHistory;
    /**
     * Limit used by buildHistoryJson on how many distinct entries are stored per key, for both the
     * account and the phone lists.
     */
    private int maxHistoryCount = 3;
    private String formattedAmount;
    /**
     * A new random id is made on each PIN submission; it goes into the request, is shown as
     * "MerchantNumber" on the success page and is passed to the transaction tracker.
     */
    private String transactionId;
    /**
     * The login id followed by the current time in milliseconds, so two submissions by the same
     * user differ by their timestamp.
     */
    private String merchantNumber;
    private AutoCompleteInputView amountSelector;

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postpaid_detail;
    }

    @Override
    protected void init() {
        // initViews must come first, because initData writes into iconView, titleText, the text
        // fields and nextButton, which are only looked up there.
        initViews();
        initData();
        initListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleView = findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Postpaid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                PostpaidDetailActivity.this.finish();
            }
        });
        final LinearLayout bg = (LinearLayout) findView(R.id.main_layout);
        // Tapping the background hides the keyboard; returning false leaves the touch unconsumed,
        // so other handling still sees it.
        bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        iconView = (ImageView) findViewById(R.id.postpaid_detail_icon);
        titleText = (FontTextView) findViewById(R.id.postpaid_detail_text);
        nextButton = (CommentBottomButten) findViewById(R.id.postpaid_detail_next);
        accountNumberInput = (TNGEditText) findViewById(R.id.postpaid_detail_tv_accountnumber);
        accountNumberInput.setHintText(getResources().getString(R.string.AccountNumber));
        accountNumberInput.setLabelText(getResources().getString(R.string.AccountNumber));
        // The wrappers only supply label, hint and error display; the inner text widgets are what
        // the input listener watches and onClick reads.
        accountNumberField = (FontAutoCompleteTextView) accountNumberInput.getEditText();
        phoneNumberInput = (TNGEditText) findViewById(R.id.postpaid_detail_tv_phonenumber);
        phoneNumberInput.setHintText(getResources().getString(R.string.PhoneNumber));
        phoneNumberInput.setLabelText(getResources().getString(R.string.PhoneNumber));
        phoneNumberField = (FontAutoCompleteTextView) phoneNumberInput.getEditText();
        amountInput = (TNGEditText) findViewById(R.id.postpaid_detail_tv_amount);
        amountInput.setHintText(getResources().getString(R.string.AmountRM));
        amountInput.setLabelText(getResources().getString(R.string.AmountRM));
        amountField = (FontAutoCompleteTextView) amountInput.getEditText();
        // The amount is read through this wrapper rather than straight from amountField; its setup
        // is run at the end of initData.
        amountSelector = new AutoCompleteInputView(amountField);
    }

    private void initData() {
        presenter = new DisposablePayPersenter(this);

        // Session values are read once here and reused for every pay request built while the
        // screen stays open.
        loginId = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        userName = TngSecurityStorage.getString(this, "name");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        currency = TngSecurityStorage.getString(this, "ccy");

        if (getIntent() != null) {
            // Only the bean supplies the service code, icon, name and outlet; without it those
            // fields keep their defaults and no input listener is made.
            serviceBean = (ServiceListBean) getIntent().getSerializableExtra(Constantsutils.SERVICE_LIST_BEAN);
            if (serviceBean != null) {
                serviceModule = serviceBean.serviceIntentModule;
                serviceCode = serviceBean.serviceStatusCode;
                serviceIcon = serviceBean.serviceIcon;
                serviceName = serviceBean.serviceName;
                outletName = serviceBean.serviceOutletName;
                inputListener = new PostpaidInputTextListenner(this, accountNumberField,
                        phoneNumberField, amountField, serviceCode, nextButton);
                inputListener.addListeners();
            }
        }
        iconView.setImageResource(serviceIcon);
        titleText.setText(serviceName);
        // Account history is stored under the service code itself and phone history under the code
        // with "phoneNumber" appended, so each service keeps two separate lists.
        accountHistory = loadRecentHistory(serviceCode);
        phoneHistory = loadRecentHistory(serviceCode + "phoneNumber");
        // A dropdown adapter is attached only when some history exists; with an empty list the
        // field behaves as plain input.
        if (accountHistory.size() > 0) {
            ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<String>(this, R.layout.simple_list_item, accountHistory);
            accountNumberField.setAdapter(arrayAdapter);
        }
        if (phoneHistory.size() > 0) {
            ArrayAdapter<String> phoneArrayAdapter =
                    new ArrayAdapter<String>(this, R.layout.simple_list_item, phoneHistory);
            phoneNumberField.setAdapter(phoneArrayAdapter);
        }
        // The button starts not clickable; the input listener is given the same button.
        nextButton.setCanClick(false);
        amountSelector.setup();
    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the Next button is handled here; every click is first passed to the base class.
        if (v.getId() == R.id.postpaid_detail_next) {
            accountNumberField.setFocusableInTouchMode(true);
            accountNumberField.setFocusable(true);
            accountNumberField.requestFocus();
            accountNumber = accountNumberField.getText().toString();
            phoneNumber = phoneNumberField.getText().toString();
            amount = amountSelector.getInputText();
            // The raw amount is kept for tracking and messages, while the formatted value is what
            // goes into the pay request.
            formattedAmount = TngMoneyUtils.formatAmount(amount);
            // Checks run account, then phone, then amount; the first non-empty message is shown on
            // its field and the rest are skipped.
            String accountResult = inputListener.checkAccountNumber(accountNumber);
            if (!TextUtils.isEmpty(accountResult)) {
                showFieldError(accountNumberInput, accountNumberField, accountResult);
                return;
            }
            String phoneNumberResult = inputListener.checkPhoneNumber(phoneNumber);
            if (!TextUtils.isEmpty(phoneNumberResult)) {
                showFieldError(phoneNumberInput, phoneNumberField, phoneNumberResult);
                return;
            }
            String amountResult = inputListener.checkAmount(amount);
            if (!TextUtils.isEmpty(amountResult)) {
                showFieldError(amountInput, amountField, amountResult);
                return;
            }
            String balance = TngSecurityStorage.getString(this, Constantsutils.WALLET_BALANCE);
            // Both strings are parsed before comparing; e.g. amount "50.00" against balance
            // "30.00" stops here with the reload prompt and no PIN is asked.
            if (TngMoneyUtils.parseAmount(amount) > TngMoneyUtils.parseAmount(balance)) {
                showLowBalanceDialog();
                return;
            }
            accountAndPhone = accountNumber + "|" + phoneNumber;
            PinCodeInputDialogUtil.show(this, new PinCodeInputDialogUtil.Callback<String>() {
                @Override
                public void onResult(String inputPin) {
                    // Everything below runs only after a PIN is entered, so the ids and the
                    // request are rebuilt on each attempt.
                    EventTracking.trackPayEvent(PostpaidDetailActivity.this,
                            amount, serviceCode.toLowerCase(),
                            "Postpaid_Enter_Pin");
                    String entryInfoJson = ApiService.toEnvironmentInfoJson(
                            EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                    transactionId = TngStringUtils.generateRandomId();
                    merchantNumber = loginId + System.currentTimeMillis();
                    // The last two arguments are an empty string and the fixed label
                    // "MobileTopupPostpaid"; the account-and-phone pair travels as one field.
                    String payRequest = ApiService.buildDisposablePayRequest(entryInfoJson,
                            sessionId,
                            loginId,
                            inputPin,
                            formattedAmount,
                            currency,
                            ApiUrl.PAY_CHANNEL_CODE,
                            ApiUrl.PAY_PRODUCT_CODE,
                            transactionId,
                            merchantNumber,
                            serviceCode,
                            accountAndPhone,
                            outletName,
                            "",
                            "MobileTopupPostpaid");
                    // The outcome comes back through onPaySuccess or onPayFailed on this activity.
                    presenter.requestPay(PostpaidDetailActivity.this, ApiUrl.DISPOSABLE_PAY, payRequest);
                }
            });
        }
    }

    private void showLowBalanceDialog() {
        final View dialogLowBalance = LayoutInflater.from(PostpaidDetailActivity.this).inflate(R.layout.dialog_low_balance, null);
        // The dialog is built from the inflated layout, whose two text views are wired below as
        // reload and cancel.
        final TNGDialog lowBalanceDialog = DialogHelper.createDialog(PostpaidDetailActivity.this, dialogLowBalance, R.drawable.toast_bg, false, null, 0);
        FontTextView confirm = dialogLowBalance.findViewById(R.id.tv_low_wallet_reload);
        FontTextView cancel = dialogLowBalance.findViewById(R.id.tv_low_wallet_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackEvent("RELOAD_POSTPAID_INSUFFICIENTBALANCE");
                // Reload opens the wallet top-up screen with the scroll extra, then dismisses the
                // dialog and ends its page tracking.
                Intent intent = new Intent(PostpaidDetailActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME",Constantsutils.SCROLL_HOME_VALUE);
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                if (null != lowBalanceDialog) {
                    lowBalanceDialog.dismiss();
                    EventTracking.trackPageEvent(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (null != lowBalanceDialog) {
                    lowBalanceDialog.dismiss();
                    EventTracking.trackPageEvent(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        // Page start and exposure of the block and both buttons are recorded once, when the dialog
        // is set up.
        EventTracking.trackPageStart(lowBalanceDialog, "a896.b7986");
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }

    /**
     * Sets and shows the error on the labelled wrapper, then moves focus to its inner text field
     * so the user lands on the bad entry.
     */
    private void showFieldError(TNGEditText editText, FontAutoCompleteTextView fontAutoCompleteTextView, String errorMessage) {
        editText.setErrorText(errorMessage);
        editText.showError();
        fontAutoCompleteTextView.setFocusable(true);
        fontAutoCompleteTextView.setFocusableInTouchMode(true);
        fontAutoCompleteTextView.requestFocus();
    }

    @Override
    public void onPaySuccess(String responseJson, String responseCode) {
        EventTracking.trackPayEvent(PostpaidDetailActivity.this,
                amount, serviceCode.toLowerCase(),
                "Postpaid_Success");
        String message = "RM: " + amount + " has been deducted. Your transaction is in progress for "
                + serviceCode + " Account number " + accountNumber;
        // With an empty response nothing further happens: no success page, no notice, no history
        // update and the screen stays open.
        if (TextUtils.isEmpty(responseJson)) {
            return;
        }
        String transactDate = "";
        try {
            // A missing or unparsable date leaves an empty string, which is still passed through
            // the date formatter.
            JSONObject jsonObject = new JSONObject(responseJson);
            transactDate = jsonObject.optString("transactionDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transactDate = TngTimeUtils.formatTransactionDate(transactDate);
        Bundle bundle = new Bundle();
        bundle.putString("SuccessMoney", amount);
        bundle.putString("successmerchantname", serviceName);
        bundle.putString("MerchantNumber", transactionId);
        bundle.putString("TransactionDate", transactDate);
        AppsFlyerTrackEventUtlis.Transaction.trackTransaction(transactionId);
        ServiceSucceedActivity.start(this, bundle);
        // The pending notice is written after the success page is started, using the amount and
        // account captured in onClick.
        addPendingNotice();
        // The new entries are appended to the stored lists, read again oldest first. buildHistoryJson
        // then drops duplicates and trims them before saving.
        try {
            // Each list is reread from storage oldest first, the new entry appended, then
            // deduplicated and trimmed by buildHistoryJson before being written back under the
            // same key.
            accountHistory = readHistory(serviceCode);
            accountHistory.add(accountNumber);
            TngSecurityStorage.putString(this, serviceCode, buildHistoryJson(serviceCode, accountHistory));
            phoneHistory = readHistory(serviceCode + "phoneNumber");
            phoneHistory.add(phoneNumber);
            TngSecurityStorage.putString(this, serviceCode + "phoneNumber", buildHistoryJson(serviceCode + "phoneNumber", phoneHistory));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The screen closes only on this path; the failure path stays open for another try.
        finish();
    }

    private void addPendingNotice() {
        String message = serviceCode + ": "
                + "RM" + amount + " has been deducted. "+ " Your payment to "
                + serviceCode + " for account Number " + accountNumber
                + " is pending their acceptance, so hang in there.";
        // Stored locally under the "Postpaid" category, telling the user the payment awaits
        // acceptance by the service.
        DbUtility.addMessage(PostpaidDetailActivity.this,"Postpaid",message);
    }

    @Override
    public void onPayFailed(String responseJson, String responseCode) throws JSONException {
        EventTracking.trackPayEvent(PostpaidDetailActivity.this,
                amount, serviceCode.toLowerCase(),
                "Postpaid_Failed");
        // The raw response is handed to the base class for display; the entered fields stay as
        // they were.
        showError(responseJson);
    }

    // Loads the saved entries for the key, trims them to the limit and returns them newest first.
    private List<String> loadRecentHistory(String serviceCode) {

        List<String> finalRecentHistory = new ArrayList<>();

        List<String> historyRecords = readHistory(serviceCode);

        if (historyRecords.size() != 0 && historyRecords.size() > maxHistoryCount) {
            for (int i = 0; i < historyRecords.size() - maxHistoryCount; i++) {
                historyRecords.remove(i);
            }
        }

        // Storage holds entries oldest first, so reversing puts the most recent at the top of the
        // dropdown.
        Collections.reverse(historyRecords);

        finalRecentHistory = historyRecords;

        return finalRecentHistory;
    }

    private List<String> readHistory(String serviceCode) {
        List<String> historyRecords = new ArrayList<String>();

        // No stored value yields an empty list; a parse error stops reading and keeps the entries
        // already collected.
        if(TngSecurityStorage.getString(this, serviceCode) != null) {
            String jsonString = TngSecurityStorage.getString(this, serviceCode);
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectInArray = (JSONObject) jsonArray.get(i);
                    // Each element is an object whose single key is the storage key itself,
                    // matching what toJsonArray writes.
                    String accountNo = objectInArray.getString(serviceCode);
                    historyRecords.add(accountNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return historyRecords;
    }

    // Drops duplicates and keeps only the last entries up to the limit.
    private String buildHistoryJson(String serviceCode, List<String> historyRecords) throws JSONException {
        // The set keeps the first occurrence of each value, so a repeated entry keeps its old
        // place: stored [A,B,C] plus A gives [A,B,C] again.
        Set<String> finalDataSet = new HashSet<String>();
        List<String> finalHistoryRecords = new ArrayList<String>();
        for(String history : historyRecords) {
            if(finalDataSet.add(history)) {
                finalHistoryRecords.add(history);
            }
        }

        // Only the newest entries survive: [A,B,C] plus D gives four distinct values, and
        // subList(1, 4) saves [B,C,D].
        if (finalHistoryRecords.size() > maxHistoryCount) {
            return toJsonArray(serviceCode, finalHistoryRecords.subList(finalHistoryRecords.size() - maxHistoryCount,
                    finalHistoryRecords.size()));
        } else {
            return toJsonArray(serviceCode, finalHistoryRecords);
        }
    }

    private String toJsonArray(String serviceCode, List<String> historyRecords) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < historyRecords.size(); i++) {
            String accountNumber = historyRecords.get(i);
            JSONObject jsonArrayInObj = new JSONObject();
            // Each value is wrapped as an object under the storage key, e.g. key "X" and "123"
            // give {"X":"123"}, the shape readHistory expects.
            jsonArrayInObj.put(serviceCode,accountNumber);
            jsonArray.put(jsonArrayInObj);
        }
        return jsonArray.toString();
    }
}
