/*
 * Shows the result of a service bill payment on top of PaySuccessActivity. start copies the
 * caller's extras into the intent; getDetailItems reads them back, sets the amount view and
 * returns three rows for receiver, merchant reference and time. Done and back both finish the
 * screen, cashback eligibility only dismisses the popup, and banner taps have no effect.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.ui.newreload.PaySuccessActivity;
import my.com.dorrevia.common.model.PaySuccessBean;

public class ServiceSucceedActivity extends PaySuccessActivity {
    private String merchantNumber;
    private String successMoney;
    private List<PaySuccessBean> paySuccessItems;

    @Override
    protected void onBannerClicked() {

    }

    @Override
    protected void onDoneClicked() {

        finish();
    }

    @Override
    protected void onCashbackEligible() {
        // The cashback popup is dismissed as soon as eligibility is reported; nothing else is
        // shown.
        dismissCashbackPopup();
    }

    @Override
    protected List<PaySuccessBean> getDetailItems() {
        // Without an intent there are no extras, so no detail rows are returned.
        if (getIntent() == null) {
            return null;
        }
        paySuccessItems = new ArrayList<PaySuccessBean>();
        // The extra keys read here must match the keys the caller put into the Bundle passed to
        // start.
        Bundle extras = getIntent().getExtras();
        String reciverName = extras.getString("successmerchantname");
        successMoney = extras.getString("SuccessMoney");
        merchantNumber = extras.getString("MerchantNumber");
        String date = extras.getString("TransactionDate");

        // paymentTypeView and successMoneyView belong to PaySuccessActivity; they are filled here
        // as a side effect of building the rows.
        paymentTypeView.setVisibility(View.VISIBLE);
        // "SuccessMoney" must be a string TngMoneyUtils.toCents accepts; it is re-formatted for
        // display.
        successMoneyView.setText(TngMoneyUtils.centsToYuan(TngMoneyUtils.toCents(successMoney)));
        // The rows are added in the order receiver, merchant reference, time.
        paySuccessItems.add(new PaySuccessBean("Receiver", reciverName));
        paySuccessItems.add(new PaySuccessBean("Merchant Reference No.", merchantNumber));
        paySuccessItems.add(new PaySuccessBean("Time", date));

        return paySuccessItems;
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ServiceSucceedActivity.class);
        intent.putExtras(extras);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // As on the other result screen, back finishes directly, bypassing the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {


            return super.onKeyDown(keyCode, event);
        }
    }
}
