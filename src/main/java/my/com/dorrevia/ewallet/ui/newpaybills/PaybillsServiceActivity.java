/*
 * Builds the Pay Bills provider grid and opens the detail screen for whichever provider is tapped.
 * loadServiceList fills serviceList from one of two sources, chosen by the PAY_BILLS_P3 grey-scale
 * flag for the stored mobile number: the bundled bill.json asset, or the parallel hard-coded
 * arrays below. setupViews then binds that list to a three-column grid and starts the CdpModule
 * popup and the CdpWrapView stripe and banner. onItemClick reads the same greyScaleEnabled flag to
 * decide which bean it forwards to PaybillsDetailActivity, so the flag and the list must come from
 * the same loadServiceList call.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.GreyScaleHelper;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceDetailListAdapter;
import my.com.dorrevia.ewallet.ui.newprepaid.ServiceListBean;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

/**
 * Descrip: 选择提供者页面
 */
public class PaybillsServiceActivity extends BaseActivity implements OnItemClickListener {
    private static final String payBillsModule = "Pay bills";
    private CommonTitleView titleView;
    private RecyclerView serviceRecyclerView;
    private ArrayList<ServiceListBean> serviceList;
    private ServiceDetailListAdapter serviceAdapter;

    private boolean greyScaleEnabled;
    private BillerListBean[] billers;
    private String mobileNumber;
    private CdpWrapView cdpWrapView;
    /**
     * serviceNames, serviceStatusCodes, serviceIcons and serviceOutletCodes are parallel arrays
     * with 17 entries each, so index i in every array describes one provider; for example, index
     * 13 is Sabah Electricity, its icon and EP_SABAHELECTRICITY.
     */
    public String[] serviceNames = {"ASTRO", "Air Selangor", "Air Johor", "Air Kedah", "Air Kelantan", "Air Kuching", "Air Melaka", "Air N.Sembilan", "Air Perak", "Air Perlis", "Air Terengganu", "Nur Distribution", "Sarawak Energy", "Sabah Electricity", "Courts Installment", "PTPTN Konvensional", "PTPTN Ujrah"};
    public String[] serviceStatusCodes = {"ASTRO", "Air Selangor", "Air Johor", "Air Kedah", "Air Kelantan", "Air Kuching", "Air Melaka", "Air N.Sembilan", "Air Perak", "Air Perlis", "Air Terengganu", "Nur Distribution", "Sarawak Energy", "Sabah Electricity", "Courts Installment", "PTPTN Konvensional", "PTPTN Ujrah"};
    public int[] serviceIcons = {R.drawable.service_img_astro,
            R.drawable.service_img_syabas,
            R.drawable.service_img_ajohor,
            R.drawable.service_img_akedah,
            R.drawable.service_img_akelantan,
            R.drawable.service_img_akuching,
            R.drawable.service_img_amelaka,
            R.drawable.service_img_ans,
            R.drawable.service_img_aperak,
            R.drawable.service_img_aperlis,
            R.drawable.service_img_aganu,
            R.drawable.service_img_nur,
            R.drawable.service_img_swkenergy,
            R.drawable.service_img_sesb,
            R.drawable.service_img_courtsmammoth,
            R.drawable.service_img_ptptn,
            R.drawable.service_img_ptptn};
    private String[] serviceOutletCodes = {"EP_ASTRO", "EP_SYABAS", "EP_AIRJOHOR", "EP_AIRKEDAH",
            "EP_AIRKELANTAN", "EP_AIRKUCHING", "EP_AIRMELAKA", "EP_AIRNSEMBILAN", "EP_AIRPERAK",
            "EP_AIRPERLIS", "EP_AIRTERENGGANU", "EP_NURDISTRIBUTION", "EP_SARAWAKENERGY",
            "EP_SABAHELECTRICITY","EP_COURTSMAMMOTH","EP_KONVENSIONAL","EP_UJRAH"};


    /**
     * Loading must come before setupViews, because the adapter is built from serviceList; in the
     * other order the adapter would receive null.
     */
    @Override
    protected void initContent() {
        // 1.load data
        loadServiceList();
        // 2.set view
        setupViews();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paybills_service;
    }

    private void loadServiceList() {
        // The stored mobile number is the key for every grey-scale check in this method.
        mobileNumber = TngSecurityStorage.getString(PaybillsServiceActivity.this, "mobileNumber");
        greyScaleEnabled = GreyScaleHelper.isEnabled(mobileNumber, GreyScaleConstant.PAY_BILLS_P3);
        serviceList = new ArrayList<>();
        if (greyScaleEnabled) {
            // readBillJson returns null if the asset can't be read, and the null and empty checks
            // then leave the grid empty.
            billers = JsonUtils.fromJson(readBillJson(), BillerListBean[].class);
            if (billers != null && billers.length > 0) {
                for (int i = 0; i < billers.length; i++) {
                    ServiceListBean serviceListBean = new ServiceListBean();
                    // The drawable is looked up by the name given in the JSON; getIdentifier
                    // returns 0 when no drawable has that name.
                    serviceListBean.serviceIcon = getResources().getIdentifier(billers[i].imageString, "drawable", this.getPackageName());
                    serviceListBean.serviceName = billers[i].billerName;
                    // The status code reuses the biller name, matching the fallback arrays, where
                    // status codes equal names.
                    serviceListBean.serviceStatusCode = billers[i].billerName;
                    serviceListBean.serviceOutletName = billers[i].outletName;
                    serviceListBean.serviceIntentModule = payBillsModule;
                    serviceList.add(serviceListBean);
                }
            }

        } else {
            if (serviceNames.length > 0) {
                // With the all-services flag off, only index 0 (ASTRO) is shown; with it on, all
                // 17 providers are added.
                int max = 1;
                if (GreyScaleHelper.isEnabled(mobileNumber, GreyScaleConstant.PAY_BILLS_ALL_SERVICES)) {
                    max = serviceNames.length;
                }
                for (int i = 0; i < max; i++) {

                    ServiceListBean serviceListBean = new ServiceListBean();

                    serviceListBean.serviceIcon = serviceIcons[i];
                    serviceListBean.serviceName = serviceNames[i];
                    serviceListBean.serviceStatusCode = serviceStatusCodes[i];
                    serviceListBean.serviceOutletName = serviceOutletCodes[i];
                    serviceListBean.serviceIntentModule = payBillsModule;

                    serviceList.add(serviceListBean);
                }
                // Sabah Electricity is hidden unless its own flag is on; the early return is
                // harmless because this is the method's last step. With max 1 nothing matches;
                // with all 17 loaded, index 13 is removed, leaving 16.
                if (!GreyScaleHelper.isEnabled(mobileNumber, GreyScaleConstant.PAY_BILLS_SABAH_ELECTRICITY)) {
                    for (int i = 0; i < serviceList.size(); i++) {
                        if (TextUtils.equals(serviceList.get(i).serviceName, "Sabah Electricity")) {
                            serviceList.remove(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载UI控件
     */
    private void setupViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.PayBills));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        serviceRecyclerView = (RecyclerView) findViewById(R.id.paybills_service_list);
        // Three columns, so 17 providers fill six rows, the last holding two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        serviceRecyclerView.setLayoutManager(gridLayoutManager);
        serviceAdapter = new ServiceDetailListAdapter(this, serviceList);
        serviceRecyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);
        CdpModule.showPopup(this, "BILLS_HOME_PAGE_POPUP");
        cdpWrapView = (CdpWrapView) findViewById(R.id.cdpwrap_bill);
        cdpWrapView.initCdpViews("BILLS_PAGE_STRIPE_ANNOUNCEMENT", "BILLS_PAGE_BANNER_VIEW");
    }


    //灰度阅读本地json文件
    private String readBillJson(){
        // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on
        // IOException it logs and returns null.
        String billJson = null;
        InputStream isGson = null;
        try {
            isGson = getAssets().open("bill.json");
            int length = isGson.available();
            byte[] buffer = new byte[length];
            isGson.read(buffer);
            isGson.close();
            billJson = new String(buffer, "UTF-8");
        } catch (IOException e) {
            LogUtils.info(getClass().getName() + ":" + e.getMessage());
        }
        return billJson;
    }

    @Override
    public void onItemClick(View view, int postion) {
        if (serviceList == null) {
            return;
        }
        // The tracking event fires on every tap that passes the null guard, before navigation.
        AppsFlyerTrackEventUtlis.Transaction.billsStart();
        if (greyScaleEnabled) {
            // The position indexes billers directly, because in the grey-scale branch serviceList
            // was built one-to-one from billers in the same order; the forwarded extra is then a
            // BillerListBean rather than a ServiceListBean.
            BillerListBean listBean = billers[postion];//灰度
            Intent intent = new Intent(this, PaybillsDetailActivity.class);
            intent.putExtra(Constantsutils.PAY_BILLS_SERVICE_BEAN,listBean);
            intent.putExtra("IS_P3_GRAYSCALE_OPEN",greyScaleEnabled);
            startActivity(intent);
        } else {
            // Here the position must index serviceList, not the arrays, because removing Sabah
            // Electricity shifts every later entry down by one.
            ServiceListBean listBean = serviceList.get(postion);
            Intent intent = new Intent(this, PaybillsDetailActivity.class);
            intent.putExtra(Constantsutils.PAY_BILLS_SERVICE_BEAN, listBean);
            intent.putExtra("IS_P3_GRAYSCALE_OPEN",greyScaleEnabled);
            startActivity(intent);
        }
    }
}
