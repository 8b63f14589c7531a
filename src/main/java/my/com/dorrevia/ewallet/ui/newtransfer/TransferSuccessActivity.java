/*
 * Shows the result screen after a peer transfer, reusing the shared payment success layout from
 * PaySuccessActivity. A caller starts it with launch, which puts the recipient, amount and message
 * into the Intent. getDetailItems reads them back to fill the amount view and build the Receiver,
 * Remark and time rows. getDetailItems also creates the monitor tracker that onResume, onDestroy
 * and the Done button later use. Done returns to the home screen, while Back only closes this
 * screen.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.ui.newreload.PaySuccessActivity;
import my.com.dorrevia.home.ui.HomeListActivityKt;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.ui.transfer.monitor.TransferMonitorTracker;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;

public class TransferSuccessActivity extends PaySuccessActivity {
    private List<PaySuccessBean> paySuccessList;
    private TransferMonitorTracker monitorTracker;

    /**
     * The extra keys written here must match those read in getDetailItems; ContactBean travels as
     * a Serializable extra.
     */
    public static void launch(Context context, ContactBean sourceBean, String transferMoney, String transferMsg) {
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", sourceBean);
        intent.putExtra("transfermoney", transferMoney);
        intent.putExtra("transfermsg", transferMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onBannerClicked() {
    }

    @Override
    protected void onDoneClicked() {
        // Tracked before leaving so the event is recorded even though the activity then finishes.
        monitorTracker.trackSuccessDoneBtn();
        HomeListActivityKt.startHomeActivity(this, "INTENT_TRANSFER_SUCCESS");
        this.finish();
    }

    @Override
    protected void onCashbackEligible() {
    }

    /**
     * Builds the rows in display order: Receiver, Remark, then the time row. It also sets up
     * monitorTracker, so it must run before onResume or onDestroy use the tracker.
     */
    @Override
    protected List<PaySuccessBean> getDetailItems() {
        if(this.getIntent()==null){
            return null;
        }
        this.paySuccessList = new ArrayList<>();
        monitorTracker = new TransferMonitorTracker(this);
        ContactBean bean = (ContactBean) this.getIntent().getSerializableExtra("contactbean");
        String transfermoney = this.getIntent().getStringExtra("transfermoney");
        String transfermsg = this.getIntent().getStringExtra("transfermsg");
        this.paymentTypeView.setVisibility(View.VISIBLE);
        this.paymentTypeView.setText(getResources().getString(R.string.Transferred));
        // The amount string from the Intent is passed to centsToYuan before display.
        this.successMoneyView.setText(TngMoneyUtils.centsToYuan(transfermoney));
        // Reads the recipient's full name from the bean, so a launch without a "contactbean" extra
        // would fail here.
        PaySuccessBean reseivierBean = new PaySuccessBean("Receiver", bean.tngfullname);
        this.paySuccessList.add(reseivierBean);
        PaySuccessBean remarkBean = new PaySuccessBean("Remark", transfermsg);
        this.paySuccessList.add(remarkBean);
        // The config flag only changes the row label; both branches show the same formatted
        // current time.
        if (ConfigCenterUtils.isP2pCnyOn()) {
            PaySuccessBean timeBean = new PaySuccessBean("Date & Time", this.formatDateTime(System.currentTimeMillis()));
            this.paySuccessList.add(timeBean);
        } else {
            PaySuccessBean timeBean = new PaySuccessBean("Time", this.formatDateTime(System.currentTimeMillis()));
            this.paySuccessList.add(timeBean);
        }

        // Page tracking starts when the rows are built, not in onResume.
        EventTracking.startPage((Object) this, "TNGAPP.TRANSFER.SUCCESS");
        return this.paySuccessList;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // Back only closes this screen, unlike Done, which goes to
            // HomeListActivity.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                // Only Back is intercepted here; every other key goes to the base activity's
                // handler.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Formats epoch milliseconds as day/month/four-digit year with a 24-hour clock, in the
     * device's default time zone; a new formatter is made per call.
     */
    public String formatDateTime(long mss) {
        Date date = new Date(mss);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        monitorTracker.trackSuccessPage();
    }

    @Override
    protected void onDestroy() {
        // Ends the page tracking before the base class tears down the activity.
        monitorTracker.endSuccessPage();
        super.onDestroy();
    }
}
