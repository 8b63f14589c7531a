/*
 * Hosts a two-page ViewPager, with NewTransferFragment first and NewReceiveFragment second, under
 * a header and a TransferViewpagerIndicator. initView reads stored profile values, builds the
 * fragment list and adapter, and computes a gray-scale flag once. It registers a page listener
 * that starts or ends a tracking page on selection only when that flag is set. The adapter's
 * getPageTitle rewrites the header as a side effect, and onAdditionalInfoLoaded may replace the
 * header with an identity-verification title.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.AdditionalInfoMvp;
import my.com.dorrevia.ewallet.ui.newtransfer.fragment.NewReceiveFragment;
import my.com.dorrevia.ewallet.ui.newtransfer.fragment.NewTransferFragment;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.TransferViewpagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTransferReceiveActivity extends BaseActivity implements AdditionalInfoMvp {

    /**
     * Only BINDCARD_TYPE is compared in this class, against the stored kyc status in
     * onAdditionalInfoLoaded.
     */
    public static final String BINDCARD_TYPE = "BINDCARD";
    public static final String RFID_TAG_TYPE = "RFIDTAG";
    public static final String MY_PROFILE_TYPE = "MYPROFILE";
    public static final String SG_PROFILE_TYPE = "SGPROFILE";

    private ViewPager viewPager;
    private TransferViewpagerIndicator transferIndicator;

    String[] titles;//标题数组
    //viewpager的集合装载
    private ArrayList<Fragment> fragments;
    //国籍
    private String nationality;
    //kyc状态
    private String kycStatus;
    //手机号
    private String mobileNumber;
    //session id
    private String sessionId;
    //标题
    private FontTextView titleView;

    private boolean isEkycGrayscale;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as an application or service context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewTransferReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_transfer_receive;
    }

    @Override
    protected void initView() {
        // The title order must match the fragment order below, because getPageTitle indexes this
        // array by page position.
        titles = new String[]{getResources().getString(R.string.Transfer), getResources().getString(R.string.Receive),};
        nationality = TngSecurityStorage.getString(this, "nationality");
        kycStatus = TngSecurityStorage.getString(this, "kyc");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        LinearLayout layout = (LinearLayout) findViewById(R.id.titleBack);
        titleView = (FontTextView) findViewById(R.id.titleContent);
        titleView.setText(getResources().getString(R.string.Transfer));
        layout.setOnClickListener(this);

        transferIndicator = (TransferViewpagerIndicator) findViewById(R.id.transfer_indicator);
        viewPager = (ViewPager) findViewById(R.id.transferreceive_viewpager);

        LogUtils.info("alex--kyc为=" + kycStatus);
        fragments = new ArrayList<>();
        NewTransferFragment newTransferFragment = new NewTransferFragment();
        NewReceiveFragment newReceiveFragment = new NewReceiveFragment();
        fragments.add(newTransferFragment);
        fragments.add(newReceiveFragment);

        //实例化viewpager的适配器
        FragmentListPagerAdapter mPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);
        // The count of 2 matches the two fragments added above.
        transferIndicator.setViewPager(viewPager, 2);

        // Computed once from the stored mobile number and the "ekyc_grayscale_users" config entry;
        // later config changes are not seen by this activity instance.
        isEkycGrayscale = ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "ekyc_grayscale_users");

        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the flag set, selecting the transfer page starts the tracking page on that
                // fragment, and selecting the receive page ends the same page id on the receive
                // fragment. Without the flag, selection tracks nothing.
                Fragment pagerFragment = fragments.get(position);
                if (isEkycGrayscale) {
                    if (pagerFragment instanceof NewTransferFragment) {
                        EventTracking.startPage(pagerFragment, "a895.b8984");
                    } else {
                        EventTracking.endPage(pagerFragment, "a895.b8984", "pageEnd", null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Treats the profile as complete only when all six fields are non-empty. Empty or missing keys
     * count as empty through optString, and an empty result leaves the flag false.
     */
    @Override
    public void onAdditionalInfoLoaded(String result) throws JSONException {
        //判断用户信息是否编辑过。
        boolean isHasChangeInfo = false;
        if (!TextUtils.isEmpty(result)) {
            JSONObject infoJsonObject = new JSONObject(result);
            String dateOfBirth = infoJsonObject.optString("dateOfBirth");
            String address1 = infoJsonObject.optString("address1");
            String city = infoJsonObject.optString("city");
            String postcode = infoJsonObject.optString("postcode");
            String stateCode = infoJsonObject.optString("state");
            String country = infoJsonObject.optString("country");
            if (!TextUtils.isEmpty(dateOfBirth)
                    && !TextUtils.isEmpty(address1)
                    && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(postcode)
                    && !TextUtils.isEmpty(stateCode)
                    && !TextUtils.isEmpty(country)) {
                isHasChangeInfo = true;
            }
        }

        // The identity-verification title replaces the header unless the profile is complete and
        // the kyc status equals BINDCARD_TYPE exactly.
        boolean status = TextUtils.equals(BINDCARD_TYPE, kycStatus);
        //如果没有编辑过用户信息或kyc状态不是BINDCARD，则显示verify your identity。
        if (!(isHasChangeInfo && status)) {
            titleView.setText(getResources().getString(R.string.VerifyYourIdentity));
        }
    }

    @Override
    public void onAdditionalInfoError(String error) throws JSONException {

    }

    /**
     * Serves pages straight from the list it is given, so the pages are the same fragment
     * instances created in initView.
     */
    class FragmentListPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            // A null list yields no pages: getCount returns 0 and getItem returns null.
            if (fragments != null) {
                return fragments.get(arg0);
            }
            return null;
        }

        @Override
        public int getCount() {
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }

        /**
         * Each call also overwrites the header text: position 1 sets the receive string, and 0 or
         * any other position sets TransferMoney. The returned title comes from titles, so only
         * positions 0 and 1 are valid.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    titleView.setText(getResources().getString(R.string.TransferMoney));
                    break;
                case 1:
                    titleView.setText(getResources().getString(R.string.receive));
                    break;
                default:
                    titleView.setText(getResources().getString(R.string.TransferMoney));
            }
            return titles[position];
        }
    }


}
