/*
 * Shows the pending-result page for a peer-to-peer transfer. Both start methods send the same
 * intent, built by buildTransferPendingIntent, which fills in the current time when the caller
 * gives none. When the base class asks for payPendingData, the extras are read back: the amount
 * goes into the header, and three receipt rows are built for receiver, remark and date/time. Done
 * goes to the home screen and then closes the page, while back only closes it.
 */
package my.com.dorrevia.funding.transfers.p2p.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.view.CommonPayPendingActivity;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;

public class TransferPendingActivity extends CommonPayPendingActivity {
    /**
     * Same intent and behaviour as startByContactTransfer; the two entry points differ only in
     * name.
     */
    public static void start(Context context, ReceiverInfo contactBean, String money, String pMsg, String transferTime, String referenceNo) {
        context.startActivity(buildTransferPendingIntent(context, contactBean, money, pMsg, transferTime, referenceNo));
    }

    public static void startByContactTransfer(Context context, ReceiverInfo contactBean, String money, String pMsg, String transferTime, String referenceNo) {
        context.startActivity(buildTransferPendingIntent(context, contactBean, money, pMsg, transferTime, referenceNo));
    }

    @Override
    protected List<PaySuccessBean> payPendingData() {
        // With no intent there is nothing to show, so the base class receives null instead of an
        // empty list.
        if (getIntent() == null) {
            return null;
        }
        // The receiver is read as a Serializable "contactbean" extra and must be non-null, since
        // its receiver name is read directly.
        return this.buildReceiptItems((ReceiverInfo) getIntent().getSerializableExtra("contactbean"));
    }

    /**
     * Besides returning the rows, this sets the header as a side effect: a visible pending status
     * label and the formatted amount.
     */
    private ArrayList<PaySuccessBean> buildReceiptItems(ReceiverInfo contactBean) {
        ArrayList<PaySuccessBean> paySuccessBeanArray = new ArrayList<>();
        String money = getIntent().getStringExtra("transfermoney");
        String message = getIntent().getStringExtra("transfermsg");
        String currentTime = getIntent().getStringExtra("transfertime");
        ftvPaymentType.setVisibility(View.VISIBLE);
        ftvPaymentType.setText(my.com.dorrevia.common.R.string.common_pending);
        // The "transfermoney" extra holds cents and is converted to the dollar display string.
        ftvPendingMoney.setText(TngMoneyUtils.INSTANCE.convertCentToDollar(money));

        PaySuccessBean paySuccessBean = new PaySuccessBean(
                TNGLanguageStoreManager.Companion.getCopyWritingString(
                        "p2p_money.pay_result.label.receiver",
                        getString(my.com.dorrevia.funding.R.string.fund_transfer_result_receiver)),
                contactBean.getReceiverName()
        );

        PaySuccessBean paySuccessRemark = new PaySuccessBean(
                TNGLanguageStoreManager.Companion.getCopyWritingString(
                        "p2p_money.pay_result.label.remark",
                        getString(my.com.dorrevia.funding.R.string.fund_transfer_result_remark)),
                message
        );
        PaySuccessBean paySuccessDate = new PaySuccessBean(
                TNGLanguageStoreManager.Companion.getCopyWritingString(
                        "p2p_money.pay_result.label.date_time",
                        getString(my.com.dorrevia.funding.R.string.fund_transfer_result_date_time)),
                currentTime
        );
        // The row order is fixed: receiver, remark, then date/time.
        paySuccessBeanArray.add(paySuccessBean);
        paySuccessBeanArray.add(paySuccessRemark);
        paySuccessBeanArray.add(paySuccessDate);
        return paySuccessBeanArray;
    }

    @Override
    protected void clickDone() {
        // Home is opened first, then this page is finished, so it does not stay in the back stack.
        DeepLinkHelper.INSTANCE.navigateToHome(this, false, false);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page and returns false, so the base key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Formats epoch milliseconds as dd/MM/yyyy HH:mm:ss in the device's default locale and time
     * zone. A new formatter is made per call because SimpleDateFormat is not thread-safe to share.
     */
    private static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    @NonNull
    private static Intent buildTransferPendingIntent(Context context, ReceiverInfo contactBean, String money, String pMsg, String transferTime, String referenceNo) {
        // A null or empty time is replaced with the launch moment, so the date/time row always has
        // a value.
        if (TextUtils.isEmpty(transferTime)) {
            transferTime = formatTimestamp(System.currentTimeMillis());
        }
        Intent intent = new Intent(context, TransferPendingActivity.class);
        // Marked "0" here, while the failure page's transfer launch marks it "1".
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", money);
        intent.putExtra("transfertime", transferTime);
        intent.putExtra("transfermsg", pMsg);
        intent.putExtra("reference_no", referenceNo);
        return intent;
    }
}
