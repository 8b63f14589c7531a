/*
 * Displays one RFID transaction history record that arrives as a serializable intent extra.
 * initData first resolves every view in initViews and then reads the extra in loadIntentData, so
 * bindHistory only ever writes into views that have already been looked up. A history-detail
 * tracker from RFIDTracker is registered as a lifecycle observer in the constructor, so it
 * receives the activity's lifecycle events from creation on. The balance section is filled only
 * for pending records, combining the record's shortfall with a balance read from secure storage.
 */
package my.com.dorrevia.ewallet.ui.newrfid;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;
import my.com.dorrevia.ewallet.tracker.RFIDTracker;
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class NewRfidHistroyInfoActivity extends BaseActivity {
    //toolbar
    private CommonTitleView titleView;
    private TextView statusText;
    //transaction type
    private TextView transactionTypeText;
    private TextView transactionDescText;
    private TextView transactionTimeText;
    //transaction details
    private TextView tagIdText;
    private TextView entryNameText;
    private TextView entryTimeText;
    private TextView exitNameText;
    private TextView exitTimeText;
    private TextView transactionNoText;
    //payment detail
    private TextView balanceText,balanceNeededText;
    private TextView walletRefText,amountText;
    private View balanceView;
    /**
     * Built during field initialization, which runs before the constructor body, so the tracker
     * already exists when the constructor registers it.
     */
    private RFIDTracker.MainPage.History.HistoryDetail historyDetail = RFIDTracker.MainPage.History.createHistoryDetail(this);

    public NewRfidHistroyInfoActivity() {
        // Registering here, before onCreate, means the observer sees every lifecycle event of this
        // activity.
        getLifecycle().addObserver(this.historyDetail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_histroy_info;
    }

    @Override
    protected void initData() {
        // The order matters: bindHistory writes straight into the view fields, which stay null
        // until initViews has run.
        initViews();
        loadIntentData();
    }

    private void bindHistory(RFIDHistorybean rfidHistorybean) {
        // Only the exact status "SUCCESS" is replaced by the localized label; any other status,
        // including null, is shown as the raw server value.
        if (TextUtils.equals(rfidHistorybean.status,"SUCCESS")) {
            statusText.setText(getString(R.string.successful));
        } else {
            statusText.setText(rfidHistorybean.status);
        }

        transactionTypeText.setText(rfidHistorybean.txnType);
        transactionDescText.setText(rfidHistorybean.txnTypeDesc);
        transactionTimeText.setText(TngTimeUtils.formatCompactDateTimeOrEmpty(rfidHistorybean.txnDateTime));

        tagIdText.setText(rfidHistorybean.rfidTagID);
        entryNameText.setText(rfidHistorybean.entryLocName);
        entryTimeText.setText(TngTimeUtils.formatCompactDateTimeOrEmpty(rfidHistorybean.entryDateTime));

        exitNameText.setText(rfidHistorybean.exitLocName);
        exitTimeText.setText(TngTimeUtils.formatCompactDateTimeOrEmpty(rfidHistorybean.exitDateTime));

        transactionNoText.setText(rfidHistorybean.serialNumber);
        walletRefText.setText(rfidHistorybean.txnRefNumber);
        amountText.setText(rfidHistorybean.txnAmountStr);
        // The balance section is made visible only for "PENDING" records; for any other status it
        // keeps the visibility set in the layout.
        if (TextUtils.equals(rfidHistorybean.status,"PENDING")) {
            balanceView.setVisibility(View.VISIBLE);
            // The shortfall diffBalance goes through centsToYuan and is wrapped as currency label,
            // amount, then the "needed" string.
            balanceNeededText.setText(getString(R.string.rm)+" "+ TngMoneyUtils.centsToYuan(rfidHistorybean.diffBalance)+" "+getString(R.string.needed));
            // The current balance comes from secure storage under Constantsutils.balanceKey rather
            // than from the record, and it is shown as stored, without any unit conversion.
            String balance = TngSecurityStorage.getString(this, Constantsutils.balanceKey);
            balanceText.setText(getString(R.string.rm)+" "+balance);
        }

    }

    protected void initViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getString(R.string.rfid_detail));
        // The title bar's left button simply finishes the activity.
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        // Most views are cast to FontTextView, while the wallet reference and amount are cast to
        // plain TextView; all fields are typed TextView, so either kind fits.
        statusText = (FontTextView) findViewById(R.id.tv_rfid_details_status);
        transactionTypeText = (FontTextView) findViewById(R.id.tv_rfid_details_transaction_type);
        transactionDescText = (FontTextView) findViewById(R.id.tv_rfid_details_transcation_discription);
        transactionTimeText = (FontTextView) findViewById(R.id.tv_rfid_details_transcation_time);

        tagIdText = (FontTextView) findViewById(R.id.tv_rfid_details_tag_id);
        entryNameText = (FontTextView) findViewById(R.id.tv_rfid_details_enrty_name);
        entryTimeText = (FontTextView) findViewById(R.id.tv_rfid_details_enrty_time);
        exitNameText = (FontTextView) findViewById(R.id.tv_rfid_details_exit_name);
        exitTimeText = (FontTextView) findViewById(R.id.tv_rfid_details_exit_time);
        transactionNoText = (FontTextView) findViewById(R.id.tv_rfid_details_transaction_no);

        balanceText = (FontTextView) findViewById(R.id.tv_rfid_details_balance);
        balanceNeededText = (FontTextView) findViewById(R.id.tv_rfid_details_balance_needed);
        walletRefText = (TextView) findViewById(R.id.tv_rfid_details_wallet_ref);
        balanceView = findViewById(R.id.view_rfid_details_balance);
        amountText = (TextView) findViewById(R.id.tv_rfid_details_amount);

    }

    private void loadIntentData() {
        // Any exception from reading or binding the extra is caught and ignored, so a failure
        // part-way leaves the views only partly filled.
        try {
            if (getIntent() == null) {
                return;
            }
            // The key "rfidHistorybean" must match the one used by the launching screen; an extra
            // of another type throws ClassCastException, which the catch below absorbs.
            RFIDHistorybean rfidHistorybean = (RFIDHistorybean) getIntent().getSerializableExtra("rfidHistorybean");
            if (rfidHistorybean != null) {
                bindHistory(rfidHistorybean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reparses a timestamp written as day, month and four-digit year run together with a time, and
     * reprints it with slashes between day, month and year, keeping the time unchanged.
     */
    private String formatDateTime(String ti) {
        DateFormat formatter = new SimpleDateFormat("ddMMyyyy HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(ti);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String time1 = formatter1.format(date);
        return  time1;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // No presenter is supplied; this screen binds its data directly from the intent.
        return null;
    }
}
