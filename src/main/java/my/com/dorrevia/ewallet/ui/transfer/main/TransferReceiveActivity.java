/*
 * Host screen that pages between a transfer fragment at index 0 and a receive fragment at index 1
 * in a ViewPager. initViews builds both fragments and binds the adapter and the indicator. It then
 * registers a page listener that moves the visible flag from the old ITransferReceiveFragment to
 * the new one and records analytics. Last, it picks the starting page from the INTENT_PARAM_PAGE
 * extra. Leaving through system back or the title back button tells ContactSyncManager when the
 * screen was opened as a quick transfer. The adapter's getPageTitle also rewrites the header text
 * as a side effect.
 */
package my.com.dorrevia.ewallet.ui.transfer.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iap.ac.android.gradient.analytics.transfer.TransferEventTracker;
import com.iap.ac.android.gradient.tracker.SpmMonitor;
import com.iap.ac.android.gradient.tracker.biz.transfer.ReceiveBehaviorTracker;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.viewpager.ViewPagerIndicator;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.ITransferReceiveFragment;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.ReceiveFragment;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.TransferFragment;

/**
 * 转账或者收款 主页面
 */

public class TransferReceiveActivity extends BaseActivity {
    /**
     * Extra key read by initViews; its expected values are the three PARAM_PAGE_ constants.
     */
    public static final String INTENT_PARAM_PAGE = "param_page";
    public static final String PARAM_PAGE_NORMAL = "normal_transfer";
    public static final String PARAM_PAGE_RECEIVE = "receive_transfer";
    public static final String PARAM_PAGE_DUITNOW = "duitnow";
    /**
     * KEY_TRANSFER and KEY_RECEIVE index pageIndexMap, whose values must match the order the
     * fragments are added to the list.
     */
    private static final String KEY_TRANSFER = "transfer";
    private static final String KEY_RECEIVE = "receive";

    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;
    private ArrayList<Fragment> fragments;
    //页面标题
    String[] pageTitles;
    private Map<String, Integer> pageIndexMap;

    //当先页面实例
    private ITransferReceiveFragment currentFragment;
    private String transferTitle;
    private String receiveTitle;
    private String kycStatus;
    private FontTextView titleView;


    private ContactSyncManager contactSyncManager;
    /**
     * Set once in initViews from the launch intent; it gates every call to notifyOtherClose.
     */
    private boolean quickTransfer;

    /**
     * 跳转转账页面
     */
    public static void start(Context context) {
        start(context, PARAM_PAGE_NORMAL);
    }

    /**
     * Lets ContactSyncManager add its own data to the intent before launch, always on the transfer
     * page; initViews later asks the same manager whether this intent is a quick transfer.
     */
    public static void startByContactTransfer(Context context) {
        Intent intent = new Intent(context, TransferReceiveActivity.class);
        ContactSyncManager.instance.addIntentByContactTransfer(intent);
        // Starting an activity from a non-Activity context requires a new task, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_PARAM_PAGE, PARAM_PAGE_NORMAL);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_receive;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        contactSyncManager = ContactSyncManager.instance;
        quickTransfer = contactSyncManager.isQuickTransfer(getIntent());

        // Each title falls back to the bundled string resource; pageTitles keeps the same order as
        // the fragment list, so position 1 is the receive tab.
        transferTitle = MultilingualHelper.multilingualText.getCopyWritingString("transfer.segment.transfer", getResources().getString(R.string.Transfer));
        receiveTitle = MultilingualHelper.multilingualText.getCopyWritingString("transfer.segment.receive", getResources().getString(R.string.Receive));
        pageTitles = new String[]{transferTitle, receiveTitle};

        // The kyc value is only logged here.
        kycStatus = StorageHelper.getString(this, "kyc");
        View header = findViewById(R.id.title_menu_view);
        LinearLayout titleBack = (LinearLayout) findViewById(R.id.titleBack);
        titleView = (FontTextView) findViewById(R.id.titleContent);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.nav_title", getString(R.string.transfer), titleView);
        titleBack.setOnClickListener(this);
        viewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) findViewById(R.id.transferreceive_viewpager);
        LogUtil.logger.i("xiaoming--kyc为=" + kycStatus);
        fragments = new ArrayList<>();
        pageIndexMap = new HashMap<>();
        //转账页面
        TransferFragment transferFragment = new TransferFragment();

        //收款页面
        ReceiveFragment receiveFragment = new ReceiveFragment();

        //将fragment加入列表
        fragments.add(transferFragment);
        fragments.add(receiveFragment);

        pageIndexMap.put(KEY_TRANSFER, 0);
        pageIndexMap.put(KEY_RECEIVE, 1);

        // The adapter and the page listener use the same list, so a position means the same
        // fragment in both.
        final TransferPagerAdapter pagerAdapter = new TransferPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The 2 is the page count and matches the two fragments added above.
        viewPagerIndicator.setViewPager(viewPager, 2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The receive page learns it is visible only through this callback, which is what
                // releases any QR error it held back while hidden.
                Fragment fragment = fragments.get(position);

                //当前fragment不可见
                if (currentFragment != null) {
                    currentFragment.setPageVisible(false);
                }

                //获取当前可见的fragment
                if (fragment instanceof ITransferReceiveFragment) {
                    currentFragment = (ITransferReceiveFragment) fragment;
                }

                //可见的fragment
                if (currentFragment != null) {
                    currentFragment.setPageVisible(true);
                }


                // Every fragment that is not the transfer page falls into the receive branch.
                if (fragment instanceof TransferFragment) {
                    TransferEventTracker.transferClick(TransferReceiveActivity.this);
                    SpmMonitor.spmMonitorOnStart(fragment, "a895.b8984");
                } else {
                    TransferEventTracker.receiveClick(TransferReceiveActivity.this);
                    SpmMonitor.spmMonitoronPause(fragment, "a895.b8984", "pageEnd", null);
                    ReceiveBehaviorTracker.receiveView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A value matching none of the cases leaves showIndex at -1, so the pager stays on its
        // first page and transferFragment.showPage is not called.
        String intentPage = getIntent().getStringExtra(INTENT_PARAM_PAGE);
        int showIndex = -1;
        switch (intentPage) {
            case PARAM_PAGE_NORMAL:
                showIndex = pageIndexMap.get(KEY_TRANSFER);
                // Normal transfer opens sub-page 0 of the transfer fragment, while DuitNow opens
                // sub-page 1 on the same pager position.
                transferFragment.showPage(0);
                break;
            case PARAM_PAGE_RECEIVE:
                showIndex = pageIndexMap.get(KEY_RECEIVE);
                break;
            case PARAM_PAGE_DUITNOW:
                showIndex = pageIndexMap.get(KEY_TRANSFER);
                transferFragment.showPage(1);
                break;
        }
        // The bounds check keeps a map entry outside the adapter's range from reaching
        // setCurrentItem.
        if (showIndex >= 0 && showIndex < pagerAdapter.getCount()) viewPager.setCurrentItem(showIndex);
        // Offsets the header for a display cutout once the views are in place.
        updateTopMarginDisplayCutout(header);
    }

    /**
     * Only a quick-transfer launch notifies ContactSyncManager; both exit paths call this before
     * the activity closes.
     */
    private void notifyOtherClose() {
        if (quickTransfer) {
            contactSyncManager.onOtherClose(this);
        }
    }

    @Override
    public void onBackPressed() {
        notifyOtherClose();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The title back button calls finish directly rather than going through onBackPressed, so
        // it has to call notifyOtherClose and record its own analytics here.
        switch (v.getId()) {
            case R.id.titleBack:
                TransferEventTracker.backClick(this);
                notifyOtherClose();
                finish();
                break;
        }
    }


    /**
     * viewpager 适配器
     */
    class TransferPagerAdapter extends FragmentPagerAdapter {
        /**
         * Same list instance the activity holds; a null list gives a count of 0 and null items.
         */
        private List<Fragment> fragments;

        TransferPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments != null) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (fragments != null) {
                return fragments.size();
            } else {
                return 0;
            }
        }

        /**
         * Besides returning the tab text, each call rewrites the shared header: position 1 sets
         * the cached receive title and any other position restores the transfer title. Position
         * must be 0 or 1 because pageTitles has two entries.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 1) {
                // The receive title is looked up once and then reused from receiveNavTitle.
                if (TextUtils.isEmpty(receiveNavTitle)) {
                    receiveNavTitle = MultilingualHelper.multilingualText.getCopyWritingString("transfer.receive.nav_title", getResources().getString(R.string.receive));
                }
                titleView.setText(receiveNavTitle);
            } else {
                MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.nav_title", getString(R.string.transfer), titleView);
            }
            return pageTitles[position];
        }
    }

    /**
     * Cache filled on the first title request for position 1.
     */
    private String receiveNavTitle;

    /**
     * Used by both start overloads; the caller passes one of the PARAM_PAGE_ constants to choose
     * the opening tab.
     */
    public static void start(Context context, String page) {
        Intent intent = new Intent(context, TransferReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_PARAM_PAGE, page);
        context.startActivity(intent);
    }
}
