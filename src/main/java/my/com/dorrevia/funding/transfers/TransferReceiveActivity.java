package my.com.dorrevia.funding.transfers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.P2pGiftingAmcsCenter;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.gifting.CreateFragmentPagerAdapter;
import my.com.dorrevia.funding.gifting.contigency.GiftMaintenanceFragment;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment;
import my.com.dorrevia.funding.moneypacket.common.ui.ServiceUnavailableFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment;
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n;
import my.com.dorrevia.funding.transfers.monitor.TransferReceiveSpmTracker;
import my.com.dorrevia.funding.transfers.pages.TngTransferDuitNowStatus;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment;

/**
 * The transfer main screen: tabs for Transfer (e-wallet / DuitNow, TransferFragment) and Receive
 * (ReceiveFragment), then Money Packet and Gifting when their switches are on. The "param_page"
 * extra picks the tab it opens on.
 */
@AndroidEntryPoint
public class TransferReceiveActivity extends Hilt_TransferReceiveActivity {
    public static final String INTENT_PARAM_PAGE = "param_page";
    public static final String PARAM_PAGE_NORMAL = "normal_transfer";
    public static final String PARAM_PAGE_RECEIVE = "receive_transfer";
    public static final String PARAM_PAGE_DUITNOW = "duitnow";
    public static final String PARAM_PAGE_MONEY_PACKET = "money_packet";
    public static final String PARAM_PAGE_GIFT = "gift";
    private static final String INTENT_PARAM_AFTER_SPLASH = "after_splash";

    private static final int PAGE_TRANSFER = 0;
    private static final int PAGE_RECEIVE = 1;

    /**
     * The third-party (e.g. lazada) page to return to once a DuitNow withdrawal ends; the
     * e-wallet tab clears it.
     */
    public String redirectUrl;

    private final TransferMainPageI18n i18n = new TransferMainPageI18n();
    private final TransferReceiveSpmTracker spmTracker = new TransferReceiveSpmTracker(this);
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private final List<String> pageKeys = new ArrayList<>();
    private CommonTitleView titleView;
    private ViewPager2 viewPager;
    @Nullable
    private ITransferReceiveFragment currentFragment;

    public static void start(Context context, String page) {
        start(context, page, false, false);
    }

    /**
     * @param clearTop brings an open transfer screen back to the top, switched to the page
     * @param afterSplash the screen is opened straight after the splash (home widget); carried as
     *                    an extra
     */
    public static void start(Context context, String page, boolean clearTop, boolean afterSplash) {
        Intent intent = new Intent(context, TransferReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(INTENT_PARAM_PAGE, page);
        intent.putExtra(INTENT_PARAM_AFTER_SPLASH, afterSplash);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_activity_transfer_receive);
        redirectUrl = TngTransferDuitNowStatus.INSTANCE.getRedirectUrl();
        titleView = findViewById(R.id.title_view);
        titleView.setOnLeftClick(leftBtn -> onBackClick());
        viewPager = findViewById(R.id.view_pager2);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        boolean moneyPacketEnabled = MoneyPacketAmcsCenter.INSTANCE.isMasterSwitchOn();
        boolean p2pGiftingEnabled = P2pGiftingAmcsCenter.showTabInTransferMainPage();
        pageKeys.add(PARAM_PAGE_NORMAL);
        pageKeys.add(PARAM_PAGE_RECEIVE);
        if (moneyPacketEnabled) {
            pageKeys.add(PARAM_PAGE_MONEY_PACKET);
        }
        if (p2pGiftingEnabled) {
            pageKeys.add(PARAM_PAGE_GIFT);
        }
        String page = getIntent().getStringExtra(INTENT_PARAM_PAGE);
        viewPager.setAdapter(new CreateFragmentPagerAdapter(this, pageKeys.size(), position -> {
            Fragment fragment = createPage(pageKeys.get(position), page);
            pages.put(position, fragment);
            // The page first shown may be created after its selection was reported.
            if (position == viewPager.getCurrentItem() && currentFragment == null) {
                showCurrentPage(position);
            }
            return fragment;
        }));
        new TransferIndicatorWrapper(moneyPacketEnabled, p2pGiftingEnabled, tabLayout, i18n)
                .bindViewPager2(viewPager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
        showPage(page);
    }

    /**
     * The transfer page opens on its DuitNow tab for "duitnow", on the e-wallet tab otherwise.
     */
    private Fragment createPage(String key, @Nullable String requestedPage) {
        switch (key) {
            case PARAM_PAGE_RECEIVE:
                return new ReceiveFragment();
            case PARAM_PAGE_MONEY_PACKET:
                return MoneyPacketAmcsCenter.INSTANCE.isContingencyOn()
                        ? new ServiceUnavailableFragment() : new MoneyPacketMainFragment();
            case PARAM_PAGE_GIFT:
                return P2pGiftingAmcsCenter.isShowMaintenanceInTransfer()
                        ? new GiftMaintenanceFragment() : new P2pGiftingMainFragment();
            default:
                TransferFragment transferFragment = new TransferFragment();
                transferFragment.setCurrentTab(PARAM_PAGE_DUITNOW.equals(requestedPage) ? 1 : 0);
                return transferFragment;
        }
    }

    /**
     * "normal_transfer" and "duitnow" open the transfer page; a page whose tab is switched off,
     * or an unknown one, leaves the pager where it is.
     */
    private void showPage(@Nullable String page) {
        String key = PARAM_PAGE_DUITNOW.equals(page) ? PARAM_PAGE_NORMAL : page;
        int index = pageKeys.indexOf(key);
        if (index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
        if (PARAM_PAGE_DUITNOW.equals(page) && pageAt(PAGE_TRANSFER) instanceof TransferFragment) {
            ((TransferFragment) pageAt(PAGE_TRANSFER)).setCurrentTab(1);
        }
    }

    /**
     * Pages restored after a recreation were not made here; the pager's adapter tags them
     * "f" + position.
     */
    @Nullable
    private Fragment pageAt(int position) {
        Fragment fragment = pages.get(position);
        return fragment != null ? fragment : getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Only one page is marked visible at a time: the one left is hidden before the new one is
     * shown. The title follows the page.
     */
    private void showCurrentPage(int position) {
        if (currentFragment != null) {
            currentFragment.setPageVisible(false);
        }
        Fragment fragment = pageAt(position);
        currentFragment = fragment instanceof ITransferReceiveFragment ? (ITransferReceiveFragment) fragment : null;
        if (currentFragment != null) {
            currentFragment.setPageVisible(true);
            titleView.setTitleVisible(currentFragment.getNavigationTitle(i18n));
        }
    }

    private void onPageShown(int position) {
        showCurrentPage(position);
        if (position == PAGE_TRANSFER) {
            spmTracker.onTransferClick();
        } else if (position == PAGE_RECEIVE) {
            spmTracker.onReceiveClick();
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (handleWithdrawResult(intent)) {
            return;
        }
        showPage(intent.getStringExtra(INTENT_PARAM_PAGE));
        for (int i = 0; i < pageKeys.size(); i++) {
            Fragment fragment = pageAt(i);
            if (fragment instanceof ITransferReceiveFragment) {
                ((ITransferReceiveFragment) fragment).onNewIntent(intent);
            }
        }
    }

    /**
     * A DuitNow withdrawal started by a third party comes back here with its result state; the
     * user is then sent back to the third party's redirect URL and this screen closes.
     */
    private boolean handleWithdrawResult(Intent intent) {
        String state = intent.getStringExtra(TngTransferDuitNowStatus.EXTRA_INTENT_RESULT_STATE);
        String url = redirectUrl;
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(url)) {
            return false;
        }
        redirectUrl = null;
        TngTransferDuitNowStatus.INSTANCE.setRedirectUrl(null);
        try {
            spmTracker.lazadaWithDrawCallBack(url, state);
            URIDispatcherImp.INSTANCE.dispatchURI(this, url);
            finish();
            return true;
        } catch (Exception e) {
            spmTracker.lazadaWithDrawCallBackException(String.valueOf(e.getMessage()), url);
            return false;
        }
    }

    private void onBackClick() {
        spmTracker.onBackClick();
        onBackPressed();
    }
}
