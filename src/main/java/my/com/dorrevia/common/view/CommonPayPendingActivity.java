/*
 * Abstract pending-payment screen. It binds the currency unit, amount, done button and payment
 * type views, and fills a RecyclerView with rows that the subclass supplies through
 * payPendingData, shown through CommonPaySuccessAdapter. Only the done button is wired, and it
 * routes to clickDone.
 */
package my.com.dorrevia.common.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter;

public abstract class CommonPayPendingActivity extends BaseActivity implements View.OnClickListener {

    protected FontTextView ftvUnit;

    protected FontTextView ftvPendingMoney;

    protected FontTextView ftvDone;

    /**
     * Private, so subclasses affect the list only through payPendingData.
     */
    private RecyclerView rvPayDetail;

    protected FontTextView ftvPaymentType;

    @Override
    @NonNull
    protected EdgeToEdgeConfig getDefaultEdgeConfig() {
        return new EdgeToEdgeConfig(null, false, true, null, R.color.tngd_F0F0F0, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_activity_pay_pending);
        initViews();
    }

    /**
     * An override that skips super leaves the fields unbound and never fills the list.
     */
    protected void initViews() {
        ftvUnit = (FontTextView) findViewById(R.id.ftv_unit);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("gn_tpa.textview.rm", getString(R.string.RM), ftvUnit);
        ftvPendingMoney = (FontTextView) findViewById(R.id.ftv_pending_money);
        ftvDone = (FontTextView) findViewById(R.id.ftv_done);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.pay_result.button.done", getString(R.string.pay_success_done), ftvDone);
        rvPayDetail = (RecyclerView) findViewById(R.id.rv_pay_detail);
        ftvPaymentType = findViewById(R.id.ftv_payment_type);
        ftvDone.setOnClickListener(this);
        // Runs last, after rvPayDetail is bound. Because this happens inside super.onCreate,
        // payPendingData must not rely on fields that a subclass sets after its own super.onCreate
        // call.
        initListData();
    }

    public FontTextView getFtvUnit() {
        return ftvUnit;
    }

    private void initListData() {
        BaseQuickAdapter<PaySuccessBean, BaseViewHolder> adapter = new CommonPaySuccessAdapter();
        rvPayDetail.setLayoutManager(new LinearLayoutManager(this));
        rvPayDetail.setAdapter(adapter);
        // payPendingData is called once. The list is not refreshed later in this class.
        List<PaySuccessBean> infoList = payPendingData();
        adapter.setList(infoList);
    }

    protected abstract void clickDone();

    protected abstract List<PaySuccessBean> payPendingData();

    @Override
    public void onClick(View v) {
        // Done is the only id handled. Other clicks routed here are ignored.
        if (v.getId() == R.id.ftv_done) {
            clickDone();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
