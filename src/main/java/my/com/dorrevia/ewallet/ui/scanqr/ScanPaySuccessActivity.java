/*
 * Shows a payment-success screen built from intent extras: getDetailItems reads the merchant name,
 * time, reference, scan type, transaction ids and amount, fills the amount view and returns the
 * detail rows. onCashbackEligible reads the scanType and successMoney fields that getDetailItems
 * stores, so it only has an effect after getDetailItems has run. Done and the back key both finish
 * the screen.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.ui.newreload.PaySuccessActivity;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class ScanPaySuccessActivity extends PaySuccessActivity {
    private List<PaySuccessBean> paySuccessBeans;
    private String scanType;
    private String transactionId; //交易号
    private String pgTransactionId;
    private String merchantOrderId; //商家订单号
    private String successMoney;

    @Override
    protected void onDoneClicked() {
        finish();
    }


    @Override
    protected void onCashbackEligible() {
        LogUtils.verbose("Cashback, obtainCashBack, scanType = " + scanType);
        // Only scan type "02" is considered for cashback; any other value, including null, does
        // nothing.
        if (TextUtils.equals("02", scanType)) {
            try {
                LogUtils.verbose("Cashback, money = " + successMoney);
                // The amount string is parsed as a float and must be at least 5: "4.99" returns
                // early, while "5" or "12.50" reaches trackCashback. A non-numeric string throws
                // NumberFormatException, which the catch below logs instead of letting it escape.
                if (TextUtils.isEmpty(successMoney) || Float.parseFloat(successMoney) < 5f) {
                    return;
                }
                trackCashback("_C_SCAN_B", pgTransactionId);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    @Override
    protected void onBannerClicked() {

    }

    @Override
    protected List<PaySuccessBean> getDetailItems() {
        if (getIntent() == null) {
            // Without an intent no rows are returned, and the fields read by onCashbackEligible
            // stay null.
            return null;
        }
        paySuccessBeans = new ArrayList<PaySuccessBean>();
        Bundle bundle = getIntent().getExtras();
        String successmerchantname = bundle.getString("successmerchantname");
        scanType = bundle.getString("SUCCESS_SCAN_TYPE");
        transactionId = bundle.getString("SUCCESS_TRANSACTION_ID");
        pgTransactionId = bundle.getString("SUCCESS_PG_TRANSACTION_ID");

        merchantOrderId = bundle.getString("MerchantOrderId");
        String successtransactiondata = bundle.getString("Successtransactiondata");
        String merchantNumber = bundle.getString("MerchantNumber");
        //money
        successMoney = bundle.getString("SuccessMoney");
        successMoneyView.setText(
                TngMoneyUtils.centsToYuan(TngMoneyUtils.toCents(successMoney)));
        // Rows are added in the order Receiver, Time, eWallet Ref.; the raw time extra is
        // reformatted by toDayMonthYearSeconds before it is stored in its row.
        PaySuccessBean receiver = new PaySuccessBean("Receiver", successmerchantname);
        paySuccessBeans.add(receiver);
        PaySuccessBean transactionTime =
                new PaySuccessBean("Time", TngTimeUtils.toDayMonthYearSeconds(successtransactiondata));
        paySuccessBeans.add(transactionTime);
        PaySuccessBean eWalletRef = new PaySuccessBean("eWallet Ref.", merchantNumber);
        paySuccessBeans.add(eWalletRef);
        return paySuccessBeans;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the screen directly and returns false without passing the event to the
            // superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
