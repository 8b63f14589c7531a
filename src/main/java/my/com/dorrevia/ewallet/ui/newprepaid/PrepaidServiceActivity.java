/*
 * Shows a three-column grid of prepaid operators and opens the detail screen for the one tapped.
 * initView first builds serviceList from the parallel arrays, then initViews binds it to a
 * ServiceDetailListAdapter, so the list must exist before the adapter is made. A tap sends the
 * chosen ServiceListBean, as a Serializable extra, to PrepaidDetailActivity. onResume logs a page
 * seed, and initViews asks CdpModule to show this page's popup.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.app.Activity;
import android.content.Context;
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
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class PrepaidServiceActivity extends  BaseActivity implements  OnItemClickListener {
    private RecyclerView recyclerView;
    private ServiceDetailListAdapter adapter;
    public ArrayList<ServiceListBean> serviceList;
    private CommonTitleView titleView;//标题栏
    /**
     * Stored as serviceIntentModule in every bean to mark which entry the detail screen was opened
     * from.
     */
    public static final String MODULE_NAME = "Prepaid";
    /**
     * serviceNames, statusCodes, serviceIcons and outletNames are read by the same index, so entry
     * i of each describes one operator. The loop runs to serviceNames.length, so none of the other
     * arrays may be shorter. For example, index 1 pairs "Digi" with service_img_digi and
     * "TB_DIGI".
     */
    public String[] serviceNames={"YES","Digi","Hotlink","Xpax","U Mobile","Tune Talk","XOX","ALTEL","Merchantrade"};
    public String[] statusCodes={"YES","Digi","Hotlink","Xpax","U Mobile","Tune Talk","XOX","ALTEL","Merchantrade"};
    public int[] serviceIcons={R.drawable.service_img_yes,R.drawable.service_img_digi,R.drawable.service_img_hotlink,R.drawable.service_img_xpax,R.drawable.service_img_umobile,R.drawable.service_img_tune,R.drawable.service_img_xox,R.drawable.service_img_altel,R.drawable.service_img_merchan};
    private String[] outletNames={"TB_YES","TB_DIGI","TB_HOTLINK","TB_XPAX","TB_UMOBILE","TB_TUNETALK","TB_XOX","TB_ALTEL","TB_MERCHANTTRADE"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepiad_service;
    }

    @Override
    protected void initView() {
        buildServiceList();
        initViews();
    }

    /**
     * Rebuilds the list from scratch on each call, with one bean per operator in array order,
     * which is also the grid order.
     */
    private void buildServiceList(){
        serviceList=new ArrayList<>();
        for (int i=0;i<serviceNames.length;i++){
            ServiceListBean bean =new ServiceListBean();
            bean.serviceIcon=serviceIcons[i];
            bean.serviceName=serviceNames[i];
            bean.serviceStatusCode=statusCodes[i];
            bean.serviceOutletName=outletNames[i];
            bean.serviceIntentModule=MODULE_NAME;
            serviceList.add(bean);
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracking.logSeed(this,"Prepaid_Service_Select");

    }

    private void initViews(){
        titleView= (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Prepaid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        recyclerView=(RecyclerView) findViewById(R.id.prepaid_service_list);
        // Three columns, so the nine operators fill three full rows.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        adapter=new ServiceDetailListAdapter(this,serviceList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        CdpModule.showPagePopup(this, "PREPAID_HOME_PAGE_POPUP");
    }

    /**
     * The position maps straight into serviceList because the adapter shows the same list in the
     * same order.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(serviceList==null){
            return ;
        }
        ServiceListBean bean =serviceList.get(position);
        Intent intent=new Intent(this,PrepaidDetailActivity.class);
        intent.putExtra(Constantsutils.SERVICE_DETAIL_BEAN,bean);
        startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PrepaidServiceActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
