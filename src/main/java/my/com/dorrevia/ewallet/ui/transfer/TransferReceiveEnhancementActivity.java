/*
 * Hosts a two-page pager, a transfer page and a receive page, under a title bar whose text follows
 * the page and the user's verification state. initView reads stored session values, builds both
 * fragments and the adapter, and decides once whether mobileNumber is in the
 * "ekyc_grayscale_users" configuration group. That flag splits behavior: users in the group get
 * tracking on page changes, and users outside it get an additional-info request on every resume.
 * The presenter reports back through onAdditionalInfoLoaded. It replaces the title with a
 * verify-identity prompt unless all profile fields are present and kyc equals BIND_CARD.
 */
package my.com.dorrevia.ewallet.ui.transfer;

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
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.AdditionalInfoMvp;
import my.com.dorrevia.ewallet.presenter.AdditionalInfoPresenter;
import my.com.dorrevia.ewallet.ui.transfer.fragment.ReceiveEnhancementFragment;
import my.com.dorrevia.ewallet.ui.transfer.fragment.TransferEnhancementFragment;
import my.com.dorrevia.ewallet.ui.transfer.monitor.TransferMonitorTracker;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.TransferViewpagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferReceiveEnhancementActivity extends BaseActivity implements AdditionalInfoMvp {

    /**
     * Index 0 is the transfer fragment and index 1 the receive fragment; getPageTitle relies on
     * that order.
     */
    private ArrayList<Fragment> fragments;

    private ViewPager viewPager;
    private TransferViewpagerIndicator indicator;
    private FontTextView titleView;
    /**
     * Page titles in fragment order, indexed by getPageTitle.
     */
    String[] titles;

    private String mobileNumber;
    private String nationality;
    /**
     * Stored verification status, compared with BIND_CARD in onAdditionalInfoLoaded.
     */
    private String kyc;
    /**
     * Set once in initView; true turns on page-change tracking, and false turns on the request in
     * onResume.
     */
    private boolean grayscaleUser;

    private String sessionId;
    private TransferMonitorTracker tracker;
    /**
     * Possible kyc values; only BIND_CARD is compared in this class.
     */
    public static final String BIND_CARD = "BINDCARD";
    public static final String RFID_TAG = "RFIDTAG";
    public static final String MY_PROFILE = "MYPROFILE";
    public static final String SG_PROFILE = "SGPROFILE";
    /**
     * Created in initView and used by requestInfo; its results come back through the
     * AdditionalInfoMvp methods.
     */
    private AdditionalInfoPresenter presenter;

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_receive_enhancement;
    }

    @Override
    protected void initView() {
        // getPageTitle indexes this array, so it must match the two fragments added below.
        titles = new String[]{getResources().getString(R.string.Transfer), getResources().getString(R.string.Receive)};

        presenter = new AdditionalInfoPresenter(this);

        // Read from TngSecurityStorage; sessionId feeds the additional-info request and
        // mobileNumber the grayscale check.
        nationality = TngSecurityStorage.getString(this, "nationality");
        kyc = TngSecurityStorage.getString(this, "kyc");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        LinearLayout titleBack = findViewById(R.id.titleBack);
        titleView = findViewById(R.id.titleContent);
        titleView.setText(getResources().getString(R.string.Transfer));
        // The activity itself handles the click in onClick.
        titleBack.setOnClickListener(this);

        indicator = findViewById(R.id.transfer_indicator);
        viewPager = findViewById(R.id.transferreceive_viewpager);

        LogUtils.info("jordan--kyc为=" + kyc);

        fragments = new ArrayList<>();
        TransferEnhancementFragment fragment = new TransferEnhancementFragment();
        ReceiveEnhancementFragment receiveFragment = new ReceiveEnhancementFragment();
        fragments.add(fragment);
        fragments.add(receiveFragment);
        // The adapter keeps the same ArrayList, so pager position i is fragments.get(i).
        TransferReceiveEnhancementActivity.TabFragmentAdapter adapter = new TransferReceiveEnhancementActivity.TabFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The count 2 matches the two fragments added above.
        indicator.setViewPager(viewPager, 2);

        // 灰度
        grayscaleUser = ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "ekyc_grayscale_users");

        tracker = new TransferMonitorTracker(this);
        // Only onPageSelected does work in this listener.
        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                Fragment fragment = fragments.get(position);

                // Tracking runs only for grayscale users: selecting the transfer page starts the
                // page record and selecting the receive page ends it, both under the same page
                // key.
                if (grayscaleUser) {
                    if (fragment instanceof TransferEnhancementFragment) {
                        tracker.trackMainTransferBtn();

                        EventTracking.startPage(fragment, "a895.b8984");
                    } else {
                        tracker.trackMainReceiveBtn();

                        EventTracking.endPage(fragment, "a895.b8984", "pageEnd", null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Users outside the grayscale group refetch additional info each time the activity
        // resumes.
        if (!grayscaleUser) {
            requestInfo();
        }
    }

    /**
     * Shows loading, then asks the presenter for additional info with a session-log JSON built
     * from sessionId; the answer arrives in onAdditionalInfoLoaded or onAdditionalInfoError.
     */
    private void requestInfo() {
        showLoading();
        String params = ApiService.buildSessionLogJson(sessionId);
        presenter.requestAdditionalInfo(this, ApiUrl.QUERY_ADDITIONAL_INFO, params);
    }

    /**
     * Inner class so it can reach titleView, titles and getResources of the activity.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;//fragment数组

        //构造函数，传入FragmentManager和Fragment数组
        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list gives no fragment, and getCount returns 0 in that case.
            if (fragments != null)
                return fragments.get(position);
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Besides returning a title, this sets the header: position 1 shows the receive string
            // and any other position the transfer string, so the header follows the last title
            // requested.
            if (position != 1) {
                titleView.setText(getResources().getString(R.string.Transfer_));
            } else {
                titleView.setText(getResources().getString(R.string.receive));
            }
            return titles[position];
        }

        @Override
        public int getCount() {
            if (fragments != null)
                return fragments.size();
            return 0;
        }
    }

    /**
     * Outside an Activity, such as from an application context, startActivity needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, TransferReceiveEnhancementActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAdditionalInfoLoaded(String s) throws JSONException {
        // A null or empty response leaves this false. Otherwise all six fields must be non-empty;
        // a response missing only "postcode" gives false.
        boolean additionalInfo = false;
        if (!TextUtils.isEmpty(s)) {
            // A malformed response throws JSONException out of this method, as its throws clause
            // allows.
            JSONObject json = new JSONObject(s);
            String dateOfBirth = json.optString("dateOfBirth") ;
            String address1 = json.optString("address1") ;
            String postcode = json.optString("postcode") ;
            String city = json.optString("city") ;
            String state = json.optString("state") ;
            String country = json.optString("country") ;

            additionalInfo = !TextUtils.isEmpty(dateOfBirth) && !TextUtils.isEmpty(address1) && !TextUtils.isEmpty(postcode)
                    && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(country) ;
        }

        // The prompt replaces the title unless both checks pass; a complete profile with kyc equal
        // to MY_PROFILE still shows it.
        boolean bindCard = TextUtils.equals(BIND_CARD,kyc) ;
        if (!additionalInfo || !bindCard) {
            titleView.setText(getResources().getString(R.string.VerifyYourIdentity));
        }

    }

    /**
     * Errors leave the title unchanged.
     */
    @Override
    public void onAdditionalInfoError(String s) throws JSONException {

    }

    @Override
    public void onClick(View v) {
        // Back sends both the main and the receive back-button events whatever page is shown, then
        // closes the activity.
        if (v.getId() == R.id.titleBack) {
            tracker.trackMainBackBtn();
            tracker.trackReceiveBackBtn();
            finish();
        }
    }
}
