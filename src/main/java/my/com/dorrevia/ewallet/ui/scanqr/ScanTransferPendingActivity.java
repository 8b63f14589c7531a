/*
 * Shows the pending page for a scan transfer, built from the intent extras that
 * ScanTransferMoneyActivity.onTransferProcessing sets. payPendingData turns them into the pending
 * amount text and three label-value rows for the CommonPayPendingActivity base. The Done button
 * and the Back key both just close the page.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.view.CommonPayPendingActivity;
import my.com.dorrevia.ewallet.R;

public class ScanTransferPendingActivity extends CommonPayPendingActivity {

    private List<PaySuccessBean> payDataList;
    private String successMoney;


    @Override
    protected List<PaySuccessBean> payPendingData() {

        String mMerchantName = null;
        String mTransactionData = null;
        String mTransactionNumber = null;
        // Without an intent, no rows are built and null is returned.
        if (getIntent() == null) {
            return null;
        }
        payDataList = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        mMerchantName = extras.getString("successmerchantname");
        mTransactionData = extras.getString("Successtransactiondata");
        mTransactionNumber = extras.getString("MerchantNumber");
        successMoney = extras.getString("SuccessMoney");
        ftvPaymentType.setVisibility(View.VISIBLE);
        ftvPaymentType.setText(getResources().getString(R.string.common_pending));
        // The typed amount goes through yuanToFen and back through fenToYuan, so it is shown in
        // the form fenToYuan gives rather than as typed.
        ftvPendingMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(TngMoneyUtils.INSTANCE.yuanToFen(successMoney)));
        PaySuccessBean repetoryNameBean = new PaySuccessBean("Receiver", mMerchantName);
        // The "Time" row shows the Successtransactiondata extra, which the sending screen fills
        // from transferInfo.currency.
        PaySuccessBean repetoryDataBean = new PaySuccessBean("Time", mTransactionData);
        PaySuccessBean repetoryNumberBean = new PaySuccessBean("eWallet Ref.", mTransactionNumber);

        payDataList.add(repetoryNameBean);
        payDataList.add(repetoryDataBean);
        payDataList.add(repetoryNumberBean);

        return payDataList;
    }

    @Override
    protected void clickDone() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Back closes the page itself and returns false rather than passing the key to the
                // base class.
                finish();
                return false;

            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
