/*
 * Shows the pay-bills service grid by parsing the billSort.json asset into BillerSortListBean
 * entries and handing them to ServiceSortDetailListAdapter in a three-column vertical grid.
 * initialize loads the list before building the views because the adapter receives the array when
 * it is constructed. The screen also asks CdpModule for the bills home popup and fills the stripe
 * and banner slots of the CDP wrap view. A page start is recorded each time the activity starts.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceSortDetailListAdapter;
import my.com.dorrevia.ewallet.utils.IOUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

public class PayBillsServiceSortActivity extends BaseActivity {

    private static final String TITLE = "Pay bills";
    private RecyclerView serviceList;
    private CommonTitleView titleView;
    /**
     * Filled once in loadBillerList and handed to the adapter as it is.
     */
    private BillerSortListBean[] billers;
    private ServiceSortDetailListAdapter adapter;
    private CdpWrapView cdpWrapView;

    @Override
    protected void initialize() {
        loadBillerList();
        initViews();
    }

    private void loadBillerList() {
        billers = JsonUtils.fromJson(readBillSortJson(), BillerSortListBean[].class);
    }

    private void initViews(){
        titleView = findViewById(R.id.common_title_view);
        titleView.setTitleViesibledefault(getResources().getString(R.string.PayBills));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        serviceList = findViewById(R.id.pay_bills_service_list);
        // Three spans per row; 1 is RecyclerView.VERTICAL, and false means the layout is not
        // reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3,1, false);
        serviceList.setLayoutManager(gridLayoutManager);
        adapter = new ServiceSortDetailListAdapter(this, billers, this);
        serviceList.setAdapter(adapter);
        CdpModule.showPopup(this, "BILLS_HOME_PAGE_POPUP");

        cdpWrapView = findViewById(R.id.cdpwrap_bill);
        cdpWrapView.initCdpViews("BILLS_PAGE_STRIPE_ANNOUNCEMENT","BILLS_PAGE_BANNER_VIEW");
    }

    private String readBillSortJson(){
        return IOUtils.readStreamToString(IOUtils.openAsset(this, "billSort.json"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a later screen, so the page is tracked each
        // time it becomes visible again.
        EventTracking.startPage(this, "TNGAPP.BILLS.MAIN");
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paybills_service_sort;
    }
}
