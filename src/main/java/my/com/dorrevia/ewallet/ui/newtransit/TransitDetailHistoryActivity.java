/*
 * Shows the details of one transit trip handed in through the launching intent. initViews reads a
 * TransitHistoryBean from the "transitbean" extra, finds the title and detail views, and fills
 * them with the trip's amount, entry and exit station and time, status, remark and reference. The
 * amount color follows the status, and the title's back control closes the screen.
 */
package my.com.dorrevia.ewallet.ui.newtransit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.TransitHistoryBean;

public class TransitDetailHistoryActivity extends BaseActivity {


    private LinearLayout backButton;
    private FontTextView titleText;

    private FontTextView amountText;
    private FontTextView entryLocationText;
    private FontTextView entryDateTimeText;
    private FontTextView exitLocationText;
    private FontTextView exitDateTimeText;
    private FontTextView statusText;
    private FontTextView remarkText;
    private FontTextView referenceNoText;
    /**
     * The status that counts as a normal trip; it is compared with the bean's status to choose the
     * amount color.
     */
    public String transactionStatus = "SUCCESS";

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        View titleMenuView = findViewById(R.id.title_menu_view);
        Intent intent = getIntent();
        // The trip arrives as a Serializable extra under "transitbean". The code below uses it,
        // and its entry and exit info, without checks, so whoever starts this screen must supply a
        // bean with both present.
        TransitHistoryBean transitBean  = (TransitHistoryBean) intent.getSerializableExtra("transitbean");
        backButton = findViewById(R.id.titleBack);
        titleText = findViewById(R.id.titleContent);
        titleText.setText(MultilingualHelper.multilingualText.getCopyWritingString("pay_direct_detail.title.transaction_detail", getString(R.string.card_detail_transaction_title)));

        backButton.setOnClickListener(this);
        amountText = (FontTextView)$(R.id.transit_details_amount);
        entryLocationText = (FontTextView)$(R.id.entry_location);
        entryDateTimeText = (FontTextView)$(R.id.entry_datatime);
        exitLocationText = (FontTextView)$(R.id.exit_location);
        exitDateTimeText = (FontTextView)$(R.id.exit_datatime);
        statusText = (FontTextView)$(R.id.transit_status);
        remarkText = (FontTextView)$(R.id.transit_remark);
        referenceNoText = (FontTextView)$(R.id.transit_referenceno);


        // Only the color depends on the status, because the text is the same in both branches. A
        // status equal to transactionStatus shows black, and any other status, including null,
        // shows red.
        if (TextUtils.equals(transactionStatus, transitBean.getStatus())){
            // The amount goes through String.valueOf and then fenToYuan, and the result is
            // prefixed with a minus sign and RM.
            amountText.setText("- RM " + TngMoneyUtils.INSTANCE.fenToYuan(String.valueOf(transitBean.getAmount())));
            amountText.setTextColor(Color.BLACK);
        }else {
            amountText.setText("- RM " + TngMoneyUtils.INSTANCE.fenToYuan(String.valueOf(transitBean.getAmount())));
            amountText.setTextColor(Color.RED);
        }
        entryLocationText.setText(transitBean.getEntryInfo().getStationName());
        // Entry and exit times use the same pattern: a four-digit year, month and day separated by
        // slashes, then 24-hour hours, minutes and seconds.
        entryDateTimeText.setText(TimeUtils.Companion.formatTime(transitBean.getEntryInfo().getOccurTime(), "yyyy/MM/dd HH:mm:ss"));
        exitLocationText.setText(transitBean.getExitInfo().getStationName());
        exitDateTimeText.setText(TimeUtils.Companion.formatTime((transitBean.getExitInfo().getOccurTime()), "yyyy/MM/dd HH:mm:ss"));
        statusText.setText(transitBean.getStatus());
        remarkText.setText(transitBean.getRemark());
        referenceNoText.setText(transitBean.getTxnRef());
        updateTopMarginDisplayCutout(titleMenuView);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; after it, only the title's back control, registered in
        // initViews, closes this screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.titleBack) {
            finish();
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transit_detail_history;
    }


}
