/*
 * Shows a three-column grid of five postpaid operators, each built from the entries at the same
 * index of the name, code, icon and outlet arrays. Tapping an entry logs a transaction start and
 * opens PostpaidDetailActivity with that entry's ServiceListBean as an extra. init builds the list
 * before the views, because the adapter is created from serviceList.
 */
package my.com.dorrevia.ewallet.ui.newpostpaid;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceDetailListAdapter;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceListBean;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

/**
 * Serves as its own item-click listener for the grid adapter.
 */
public class PostpaidServiceActivity extends BaseActivity implements OnItemClickListener {
    private static final String moduleName = "Postpaid";
    private RecyclerView recyclerView;
    private ServiceDetailListAdapter adapter;
    private ArrayList<ServiceListBean> serviceList;
    private CommonTitleView titleView;
    private CdpWrapView cdpWrapView;
    /**
     * The name, code, icon and outlet arrays run in parallel. initServiceList loops over
     * serviceNames.length, so any shorter array throws ArrayIndexOutOfBoundsException.
     */
    public String[] serviceNames = {"Maxis", "Celcom", "U Mobile", "Yes","redONE"};
    public String[] serviceCodes = {"Maxis", "Celcom", "U Mobile", "Yes","redONE"};
    public int[] serviceIcons = {R.drawable.service_img_maxis, R.drawable.service_img_celcom, R.drawable.service_img_umobile, R.drawable.service_img_yes,R.drawable.service_img_redone};
    private String[] outletNames = {"EP_MAXIS", "EP_CELCOM", "EP_UMOBILE", "EP_YES","EP_REDONE"};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_postpaid_service;
    }

    @Override
    protected void init() {
        initServiceList();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including a return from the detail screen, not just on first
        // opening.
        EventTracking.trackEvent(this,"Postpaid_Service_Select");
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Every bean also carries the fixed module name "Postpaid". The order of the list, Maxis first
     * and redONE last, is the order of the grid cells.
     */
    private void initServiceList() {
        serviceList = new ArrayList<>();
        for (int i = 0; i < serviceNames.length; i++) {
            ServiceListBean serviceListBean = new ServiceListBean();
            serviceListBean.serviceIcon = serviceIcons[i];
            serviceListBean.serviceName = serviceNames[i];
            serviceListBean.serviceStatusCode = serviceCodes[i];
            serviceListBean.serviceOutletName = outletNames[i];
            serviceListBean.serviceIntentModule = moduleName;
            serviceList.add(serviceListBean);
        }
    }

    private void initViews() {
        //初始化标题栏
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Postpaid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        //初始化服务类别列表
        recyclerView = (RecyclerView) findViewById(R.id.postpaid_service_list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ServiceDetailListAdapter(this, serviceList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The popup key and the announcement and banner keys passed to the CDP view tie this
        // screen's promotional content to the postpaid page.
        CdpModule.showPopup(this,"POSTPAID_HOME_PAGE_POPUP");
        cdpWrapView =(CdpWrapView) findViewById(R.id.cdpwrap_postpaid);
        cdpWrapView.initCdpViews("POSTPAID_PAGE_STRIPE_ANNOUNCEMENT","POSTPAID_PAGE_BANNER_VIEW");
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position is used directly as an index into serviceList, which matches the adapter's
        // order because both use the same list.
        if (serviceList == null) {
            return;
        }

        AppsFlyerTrackEventUtlis.Transaction.postpaidStart();

        ServiceListBean item = serviceList.get(position);
        Intent intent = new Intent(this, PostpaidDetailActivity.class);
        intent.putExtra(Constantsutils.SERVICE_LIST_BEAN, item);
        startActivity(intent);
    }
}
