/*
 * Fills the shared payment success screen with the details of a prepaid reload. launch forwards a
 * caller-built Bundle as intent extras. getDetailItems reads them back by key, shows the amount
 * and returns the rows the parent screen lists. The Done button, the cashback case and the
 * lifecycle steps are hooked to finish the page, dismiss the cashback popup and report to
 * PrepaidEventTracker.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;
import my.com.dorrevia.ewallet.ui.newreload.PaySuccessActivity;
import my.com.dorrevia.common.model.PaySuccessBean;

public class PrepaidSuccessActivity extends PaySuccessActivity {

    /**
     * Rebuilt on each getDetailItems call and handed to the parent screen.
     */
    private ArrayList<PaySuccessBean> successItems;

    @Override
    protected void onDoneClicked() {
        PrepaidEventTracker.PrePaidSuccessPage.trackDoneClick(this);
        finish();
    }

    @Override
    protected void onCashbackEligible() {
        dismissCashbackPopup();
    }

    @Override
    protected List<PaySuccessBean> getDetailItems() {
        // Without an intent there are no details, so the parent gets null instead of a list.
        if (getIntent() == null) {
            return null;
        }
        successItems = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // These keys must match the ones the caller puts into the Bundle given to launch. A
        // missing key yields null for that field.
        String successmerchantNameTv = bundle.getString("successmerchantname");
        String successmoneyTv = bundle.getString("SuccessMoney");
        String successPrepaidNumberTv = bundle.getString("SUCCESS_PREPAID_NUMBER");
        String merchantNumberTv = bundle.getString("MerchantNumber");
        String transactionDateTv = bundle.getString("TransactionDate");
        paymentTypeView.setVisibility(View.VISIBLE);
        // The amount string goes to cents and back, so the header and the "RM" row show the same
        // formatted value.
        String amount = TngMoneyUtils.centsToYuan(TngMoneyUtils.toCents(successmoneyTv));
        successMoneyView.setText(amount);
        PaySuccessBean itemMerchName = new PaySuccessBean("Operator", successmerchantNameTv);
        PaySuccessBean itemReloadAmount = new PaySuccessBean("Reload Amount", "RM " + amount);
        // A fixed "+60 " is put in front of the stored number for display.
        PaySuccessBean itemPrepaid = new PaySuccessBean("Prepaid Number", "+60 " + successPrepaidNumberTv);
        PaySuccessBean itenDateTime = new PaySuccessBean("Date & Time", transactionDateTv);
        PaySuccessBean itemMerchReference = new PaySuccessBean("eWallet Reference No.", merchantNumberTv);
        // Rows appear in the order they are added: operator, amount, number, reference, then date
        // and time.
        successItems.add(itemMerchName);
        successItems.add(itemReloadAmount);
        successItems.add(itemPrepaid);
        successItems.add(itemMerchReference);
        successItems.add(itenDateTime);
        return successItems;
    }

    /**
     * The Bundle must carry the keys read in getDetailItems.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PrepaidSuccessActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBannerClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrepaidEventTracker.PrePaidSuccessPage.trackPageStart(this);
    }

    @Override
    protected void onPause() {
        PrepaidEventTracker.PrePaidSuccessPage.trackPageEnd(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PrepaidEventTracker.PrePaidSuccessPage.trackPageDestroy(this);
        super.onDestroy();
    }
}
