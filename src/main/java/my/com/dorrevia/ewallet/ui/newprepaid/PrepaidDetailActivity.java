/*
 * Screen for paying a prepaid mobile top-up. It reads a service entry from the launching intent,
 * shows that service's fixed denominations in a three-column grid, and takes a number that is
 * typed in or picked from contacts. Choosing a grid cell enables the next button. Pressing it
 * validates the number through the input listener, compares the chosen denomination with the
 * stored balance, and then either offers a reload dialog or asks for a PIN and sends a
 * bill-payment request through the presenter. The presenter's success and failure callbacks both
 * add the typed number to a per-service history in secure storage, keyed by the service's status
 * code, and that history later feeds the field's autocomplete suggestions.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alipay.iap.android.common.log.MonitorWrapper;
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
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.GreyScaleHelper;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.DisposablePayMvp;
import my.com.dorrevia.ewallet.presenter.DisposablePayPersenter;
import my.com.dorrevia.ewallet.ui.newpaybills.ServiceSucceedActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidDetailActivity extends BaseActivity implements OnItemClickListener, DisposablePayMvp {
    private RecyclerView amountRecycler;
    private PrepaidAmountAdapter amountAdapter;
    private GridLayoutManager gridLayoutManager;
    private CommentBottomButten nextButton;
    /**
     * Denominations for each service, as whole-unit strings. setupPrepaidData picks one array by
     * status code, and buildAmountList turns it into grid items.
     */
    public String[] yesAmounts = {"5", "10", "30", "50", "100"};
    public String[] digiAmounts = {"5", "10", "30", "50", "100"};
    public String[] hotlinkAmounts = {"5", "10", "30", "60", "100"};
    public String[] xpaxAmounts = {"5", "10", "20", "30", "50", "100"};
    public String[] umobileAmounts = {"5", "10", "20", "30", "50", "100", "200", "300"};
    public String[] tuneTalkAmounts = {"5", "10", "20", "30", "50", "100", "300"};
    public String[] xoxAmounts = {"5", "10", "30", "50", "100"};
    public String[] altelAmounts = {"5", "10", "20", "30", "50", "100"};
    public String[] merchantradeAmounts = {"5", "10", "30", "50"};

    /**
     * Status codes are matched against ServiceListBean.serviceStatusCode here and in
     * PrepaidInputTextListenner. Each code is also the secure-storage key and the JSON field name
     * for that service's number history.
     */
    public static final String SERVICE_STATUS_YES = "YES";
    public static final String SERVICE_STATUS_DIGI = "Digi";
    public static final String SERVICE_STATUS_HOTLINK = "Hotlink";
    public static final String SERVICE_STATUS_XPAX = "Xpax";
    public static final String SERVICE_STATUS_U_MOBILE = "U Mobile";
    public static final String SERVICE_STATUS_TUNE_TALK = "Tune Talk";
    public static final String SERVICE_STATUS_XOX = "XOX";
    public static final String SERVICE_STATUS_ALTEL = "ALTEL";
    public static final String SERVICE_STATUS_MERCHANTRADE = "Merchantrade";
    public ArrayList<PrepaidAmountBean> amountList;
    /**
     * Denomination of the selected grid cell. It holds "0" until a cell is tapped, and the
     * next-button guard compares it with previousAmount.
     */
    private String selectedAmount = "0";
    private ImageView iconView;
    private FontTextView detailText;
    private int iconResId;
    private ImageView contactButton;
    /**
     * Request code that onActivityResult checks to recognise the contact-picker result.
     */
    private static final int REQUEST_PICK_CONTACT = 8000;
    public FontAutoCompleteTextView amountInput;
    public TNGEditText amountEditText;
    private PrepaidInputTextListenner inputListener;
    private DisposablePayPersenter presenter;
    private String loginId;
    private String sessionId;
    private String currency;
    private String referenceNumber;
    private String transactionId;
    public String outletName;
    private ServiceListBean service;
    public String serviceName;
    private String statusCode;
    private String intentModule;
    /**
     * History for this service, newest first. It is loaded once in setupPrepaidData, and each pay
     * callback adds an entry at the front before re-encoding it.
     */
    private List<String> recentAmounts;
    /**
     * Maximum number of distinct history entries kept when saving.
     */
    private int recentLimit = 3;
    /**
     * Text of the number field, captured when next is pressed. It is sent in the payment request
     * and added to the history by both pay callbacks.
     */
    private String inputAmount;
    /**
     * Read only by the next-button guard. It holds "0", the same as selectedAmount's starting
     * value, so the guard passes only after a grid cell has been chosen.
     */
    private String previousAmount = "0";
    private String mobileNumber;
    private CommonTitleView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepaid_detail;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // No presenter is supplied through the base class; DisposablePayPersenter is created
        // directly in setupPrepaidData.
        return null;
    }

    @Override
    protected void initView() {
        // Views must be bound before listeners are set, because setListeners uses nextButton and
        // contactButton, which bindViews assigns.
        bindViews();
        setListeners();
    }

    private void bindViews() {
        titleView = findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Prepaid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        amountRecycler = findViewById(R.id.prepaid_rc_amount);
        amountEditText = findViewById(R.id.prepaid_input_amount);
        amountEditText.setHintText(getResources().getString(R.string.PrepaidNumber));
        amountEditText.setTitleText(getResources().getString(R.string.PrepaidNumber));
        // The inner edit field is cast to the autocomplete type so that setupPrepaidData can
        // attach the history adapter to it.
        amountInput = (FontAutoCompleteTextView) amountEditText.getEditText();
        nextButton = findViewById(R.id.prepaid_btn_next);
        iconView = findViewById(R.id.prepaid_detail_icon);
        detailText = findViewById(R.id.prepaid_detail_text);
        contactButton = findViewById(R.id.btn_prepaid_contact);
        // The contact picker stays hidden unless the grey-scale check enables it for the mobile
        // number in storage.
        contactButton.setVisibility(View.GONE);
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        //Grey scale
        if (GreyScaleHelper.isGreyScaleEnabled(mobileNumber, GreyScaleConstant.servicePrepaidTopupP1Key)) {
            contactButton.setVisibility(View.VISIBLE);
        }
        setupPrepaidData();
    }

    private void setupPrepaidData() {
        // The presenter receives this activity as its DisposablePayMvp view, so its results come
        // back through onPaySuccess and onPayFailed.
        presenter = new DisposablePayPersenter(this);
        if (getIntent() != null) {
            // Without this serializable extra, service stays null and every field copied from it
            // keeps its default: iconResId 0, and the names and statusCode null.
            service = (ServiceListBean) getIntent().getSerializableExtra(Constantsutils.serviceListBeanKey);
            if (service != null) {
                intentModule = service.serviceIntentModule;
                statusCode = service.serviceStatusCode;
                iconResId = service.serviceIcon;
                serviceName = service.serviceName;
                outletName = service.serviceOutletName;
                //金额列表选项
                switch (statusCode) {
                    case SERVICE_STATUS_YES:
                        buildAmountList(yesAmounts);
                        break;
                    case SERVICE_STATUS_DIGI:
                        buildAmountList(digiAmounts);
                        break;
                    case SERVICE_STATUS_HOTLINK:
                        buildAmountList(hotlinkAmounts);
                        break;
                    case SERVICE_STATUS_XPAX:
                        buildAmountList(xpaxAmounts);
                        break;
                    case SERVICE_STATUS_U_MOBILE:
                        buildAmountList(umobileAmounts);
                        break;
                    case SERVICE_STATUS_TUNE_TALK:
                        buildAmountList(tuneTalkAmounts);
                        break;
                    case SERVICE_STATUS_XOX:
                        buildAmountList(xoxAmounts);
                        break;
                    case SERVICE_STATUS_ALTEL:
                        buildAmountList(altelAmounts);
                        break;
                    case SERVICE_STATUS_MERCHANTRADE:
                        buildAmountList(merchantradeAmounts);
                        break;
                    default:
                        break;

                }
                // The listener gets the raw status code for its per-service switch and enforces
                // the length limit while the user types.
                inputListener = new PrepaidInputTextListenner(this, amountEditText.getEditText(), service.serviceStatusCode);
                inputListener.setupInput();
            }
        }
        // Session values read here are used later to build the payment request.
        loginId = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        currency = TngSecurityStorage.getString(this, "ccy");

        //历史号码列表
        recentAmounts = getRecentAmounts(statusCode);
        iconView.setImageResource(iconResId);
        detailText.setText(serviceName);
        // Suggestions are attached only when history exists; a first-time user sees a plain field.
        if (recentAmounts.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, recentAmounts);
            amountInput.setAdapter(adapter);
        }
        amountAdapter = new PrepaidAmountAdapter(this, amountList);
        // Three columns, so five denominations lay out as one row of three and one row of two.
        gridLayoutManager = new GridLayoutManager(this, 3);
        amountRecycler.setLayoutManager(gridLayoutManager);
        amountRecycler.setAdapter(amountAdapter);
        amountAdapter.setItemClickListener(this);
        // Next stays disabled until onItemClick records a denomination.
        nextButton.setCanClick(false);
    }

    /**
     * Replaces amountList with one unselected item per string, keeping array order. For example,
     * {"5","10"} gives two items with amountsize 5 and 10.
     */
    public void buildAmountList(String[] amounts) {
        amountList = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            PrepaidAmountBean amountBean = new PrepaidAmountBean();
            amountBean.amountsize = amounts[i];
            amountBean.isSelected = false;
            amountList.add(amountBean);
        }
    }

    private void setListeners() {
        // Both buttons route to this activity's onClick, which dispatches by view id.
        nextButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Keeps exactly one item selected: the tapped position becomes true and every other item
        // becomes false.
        for (int i = 0; i < amountList.size(); i++) {
            if (i == position) {
                amountList.get(i).isSelected = true;
            } else {
                amountList.get(i).isSelected = false;
            }
        }
//埋点
        EventTracking.trackEvent(PrepaidDetailActivity.this, "Prepaid_Select_Amount", serviceName.toLowerCase());
        // Hands the updated list to the adapter so the grid redraws the highlight.
        amountAdapter.setAmounts(amountList);
        selectedAmount = amountList.get(position).amountsize;
        nextButton.setCanClick(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_prepaid_contact: {
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
                // Uses the MIME type of phone-number rows, so the picker returns a single phone
                // entry whose URI onActivityResult queries.
                pickContactIntent.setType("vnd.android.cursor.dir/phone_v2");
                // Checks that some activity can handle the pick before starting it. If none can,
                // only a monitoring event is logged.
                if (pickContactIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickContactIntent, REQUEST_PICK_CONTACT);
                } else {
                    MonitorWrapper.behaviour("cannot_resolve_pick_contacts_intent", null, null);
                }
            }
            break;
            case R.id.prepaid_btn_next: {
                //未选择金额时不继续
                if (TextUtils.equals(previousAmount,selectedAmount)){
                    return;
                }
                inputAmount = amountEditText.getEditText().getText().toString();
                // Returns an error message when the number is shorter than the minimum, or null
                // when it passes. An error is shown on the field and submission stops.
                String alertMessage = inputListener.validateAmount(inputAmount);
                if (!TextUtils.isEmpty(alertMessage)) {
                    amountEditText.setErrorMessage(alertMessage);
                    amountEditText.showErrorState();
                    return;
                }
                // The balance is read from secure storage, not fetched. Both strings go through
                // parseAmount before the comparison; for example, a selected 30 against a stored
                // balance of 20.00 opens the low-balance dialog.
                String curBalance = TngSecurityStorage.getString(PrepaidDetailActivity.this, Constantsutils.balanceKey);
                if (TngMoneyUtils.parseAmount(selectedAmount) > TngMoneyUtils.parseAmount(curBalance)) {
                    showLowBalanceDialog();
                } else {
                    // The payment request is built only after the PIN dialog returns a code.
                    PinCodeInputDialogUtil.show(this, new PinCodeInputDialogUtil.Callback<String>() {
                        @Override
                        public void onPinEntered(String pincode) {
                            //埋点
                            EventTracking.trackAmountEvent(PrepaidDetailActivity.this, selectedAmount, serviceName.toLowerCase(), "Prepaid_Enter_Pin");
                            String environmentInfo = ApiService.encodeEnvironmentInfo(EnvironmentInfoHost
                                    .getEnvironmentInfo(App.getInstance().getApplicationContext()));
                            // Each attempt generates a fresh reference number, which the success
                            // screen shows later, and a transaction id made of the login id
                            // followed by the current milliseconds.
                            referenceNumber = TngStringUtils.generateId();
                            transactionId = loginId + System.currentTimeMillis();
                            // The typed number is passed as inputAmount alongside the denomination
                            // converted to a double. An empty string and the fixed product label
                            // fill the last two arguments.
                            String billPaymentRequest = ApiService.buildBillPaymentRequest(environmentInfo,
                                    sessionId,
                                    loginId,
                                    pincode,
                                    TngMoneyUtils.toDoubleAmount(selectedAmount),
                                    currency,
                                    ApiUrl.paymentChannel,
                                    ApiUrl.paymentProductCode,
                                    referenceNumber,
                                    transactionId,
                                    serviceName,
                                    inputAmount,
                                    outletName,
                                    "",
                                    "MobileTopupPrepaid");
                            // The result arrives later through onPaySuccess or onPayFailed.
                            presenter.requestPayment(PrepaidDetailActivity.this, ApiUrl.billPaymentUrl, billPaymentRequest);
                        }
                    });
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the contact-picker request. A cancelled pick or missing data leaves the
        // field as it was.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            Cursor cursor = null;
            try {
                Uri uri = data.getData();
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                // Queries only the number column of the returned URI, and only the first row is
                // read.
                cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String normalizeNumber = normalizePhoneNumber(number);
                    amountEditText.setInputText(normalizeNumber);
                }
            } catch (Exception e) {
                // Any failure during the lookup is reported as a monitoring event, and the field
                // keeps its text.
                MonitorWrapper.behaviour("cannot_resolve_pick_contacts_intent", null, null);
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Keeps only the digits, then drops one leading 6 if there is one. For example, "+60 12-345
     * 6789" becomes "60123456789" and then "0123456789", while "012-3456789" becomes "0123456789".
     * Null or empty input gives an empty string.
     */
    private String normalizePhoneNumber(String contactNumber) {
        if (!TextUtils.isEmpty(contactNumber)) {
            String trimNum = contactNumber.replaceAll("[^\\d]", "");
            if (trimNum.startsWith("6")) {
                int start = 1;
                return trimNum.substring(start);
            } else {
                return trimNum;
            }
        }
        return "";
    }

    /**
     * Inflates a dialog that offers reload or cancel. Both buttons dismiss it and log click and
     * page-end events under the same page id, and reload also opens the wallet reload screen.
     */
    private void showLowBalanceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        TNGDialog tngDialog = DialogHelper.createCustomViewDialog(this, view, R.drawable.toast_bg, false, null, 0);

        FontTextView reloadbtn = view.findViewById(R.id.tv_low_wallet_reload);
        FontTextView cancelbtn = view.findViewById(R.id.tv_low_wallet_cancel);
        reloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                EventTracking.trackSimpleEvent("RELOAD_PAYBILLS_INSUFFICIENTBALANCE");
                Intent reloadIntent = new Intent(PrepaidDetailActivity.this, NewReloadWalletActivity.class);
                reloadIntent.putExtra("SCROLLHOME", Constantsutils.scrollHomeValue);
                EventTracking.trackSpmClick(tngDialog, "a896.b7986.c19186.d34802", "clicked", null);
                PrepaidDetailActivity.this.startActivity(reloadIntent);
                if (null != tngDialog) {
                    tngDialog.dismiss();
                    EventTracking.trackSpmPageEvent(tngDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                EventTracking.trackSpmClick(tngDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (null != tngDialog) {
                    tngDialog.dismiss();
                    EventTracking.trackSpmPageEvent(tngDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        //埋点
        EventTracking.trackSpmPageStart(tngDialog, "a896.b7986");
        EventTracking.trackSpmExposure(tngDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackSpmExposure(tngDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackSpmExposure(tngDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }


    @Override
    public void onPaySuccess(String resultInfo, String resultInfoCode) throws JSONException {
        if (TextUtils.isEmpty(resultInfo)) {
            return;
        }
        String transactionDateStr = "";
        try {
            JSONObject successObject = new JSONObject(resultInfo);
            transactionDateStr = successObject.optString("transactionDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String transactionDate = TngTimeUtils.formatTransactionDate(transactionDateStr);
        //埋点
        EventTracking.trackAmountEvent(PrepaidDetailActivity.this, selectedAmount, serviceName.toLowerCase(), "Prepaid_Success");
        //Recent numbers
        try {
            // The typed number goes to the front of the list, then encodeRecentAmounts removes
            // duplicates, trims the list and rewrites the stored entry for this service code.
            recentAmounts.add(0, inputAmount);
            TngSecurityStorage.putString(this, statusCode, encodeRecentAmounts(statusCode, recentAmounts));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String successAmount = "RM" + TngMoneyUtils.formatAmount(TngMoneyUtils.toDoubleAmount(selectedAmount)) + getString(R.string.deducted_if_you_do);
        Bundle bundle = new Bundle();
        // The success screen receives the raw denomination, the service name, the reference number
        // and the formatted date.
        bundle.putString("SuccessMoney", selectedAmount);
        bundle.putString("successmerchantname", serviceName);
        bundle.putString("MerchantNumber", referenceNumber);
        bundle.putString("TransactionDate",transactionDate);
        ServiceSucceedActivity.start(this, bundle);
        // Adds the deduction notice to the inbox after the success screen starts, then finish
        // closes this screen.
        showTopUpNotice();
        finish();
    }

    @Override
    public void onPayFailed(String errorInfo, String errorInfoCode) throws JSONException {
        //埋点
        EventTracking.trackAmountEvent(PrepaidDetailActivity.this, selectedAmount, serviceName.toLowerCase(), "Prepaid_Failed");
        //Recent numbers
        try {
            recentAmounts.add(0, inputAmount);
            TngSecurityStorage.putString(this, statusCode, encodeRecentAmounts(statusCode, recentAmounts));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showErrorMessage(errorInfo);
    }

    //生成推荐号码列表
    private List<String> getRecentAmounts(String statusCode) {
        List<String> jsonlist = new ArrayList<String>();
        jsonlist = loadAmountHistory(statusCode);
        Log.i("界面对应jsonlist", jsonlist.toString());

        //排除多余项
        if (jsonlist.size() != 0 && jsonlist.size() > recentLimit) {
            for (int i = 0; i < jsonlist.size() - recentLimit; i++) {
                jsonlist.remove(i);
                Log.i("remove(i)", i + "");
            }
        }
        //倒序排列
        Collections.reverse(jsonlist);
        return jsonlist;
    }


    //读取历史号码
    private List<String> loadAmountHistory(String statusCode) {
        List<String> list = new ArrayList<String>();

        // Storage is read twice; this first read only checks that an entry is present.
        if (TngSecurityStorage.getString(this, statusCode) != null) {
            String jsonStr = TngSecurityStorage.getString(this, statusCode);
            Log.i("界面对应JSonString", jsonStr);

            try {
                JSONArray jsonObject2 = new JSONArray(jsonStr);
                for (int i = 0; i < jsonObject2.length(); i++) {
                    JSONObject jsonObject3 = (JSONObject) jsonObject2.get(i);
                    list.add(jsonObject3.getString(statusCode));
                    Log.i("界面对应JSonString", jsonObject3.getString(statusCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    //去重后保留最后三条
    private String encodeRecentAmounts(String statusCode, List<String> recentAmounts) throws JSONException {
        Set<String> set = new HashSet<>();
        List<String> newRecentList = new ArrayList<>();
        for (String amount : recentAmounts) {
            if (set.add(amount)) {
                newRecentList.add(amount);
            }
        }
        if (newRecentList.size() > recentLimit) {
            newRecentList = new ArrayList<>(newRecentList.subList(0, recentLimit));
        }
        Collections.reverse(newRecentList);
        return toJsonArray(statusCode, newRecentList);

    }

    //生成历史记录存储对接的JSON格式
    private String toJsonArray(String statusCode, List<String> recentAmounts) throws JSONException {
        Log.i(" list存数据KEY", statusCode);
        JSONArray array = new JSONArray();
        for (int i = 0; i < recentAmounts.size(); i++) {
            String amount = recentAmounts.get(i);
            JSONObject object = new JSONObject();
            object.put(statusCode, amount);
            array.put(object);
        }
        return array.toString();
    }

    /**
     * Builds the deduction notice from the selected denomination, formatted with an RM prefix,
     * plus the support phone string resource, and stores it as an inbox message titled for prepaid
     * top-up.
     */
    private void showTopUpNotice() {
        double finalMoney = TngMoneyUtils.toDoubleAmount(selectedAmount);
        String amount = "RM" + TngMoneyUtils.formatAmount(finalMoney)+" Deducted. If you do not receive your top-up on your mobile account within 30 minutes , please give us a call at "+getString(R.string.new_service_dialog_phone);
        DbUtility.insertInboxMessage(this, "Prepaid Top Up", amount);
    }
}
