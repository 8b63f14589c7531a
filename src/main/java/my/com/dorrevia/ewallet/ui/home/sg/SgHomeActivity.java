/*
 * Home screen for a wallet account. initViews reads the stored session and profile values, binds
 * the header, balance and service list, and sets up the collapsing header, pull-to-refresh,
 * location updates and push-token registration. Each onResume re-reads the login and session ids
 * and sends presenter requests for user info, transactions, inbox, wallet info and account status.
 * The presenter answers through the SgHomeView callbacks, which update the balance, an inbox card
 * shown as a list header, and the "TNG_CARD" and "RFID" entries of the shared items list before
 * refreshing the adapter. A running instance that receives an intent with isExist set to true
 * finishes itself and opens login.
 */
package my.com.dorrevia.ewallet.ui.home.sg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.TitleBarHelper;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.api.SessionManager;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.listener.OnItemClickListener;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.CommonConfig;
import my.com.dorrevia.ewallet.lib.commonbiz.PermissionHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.push.PushTokenManager;
import my.com.dorrevia.ewallet.model.RFIDInfobean;
import my.com.dorrevia.ewallet.ui.SplashActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.card.CardListActivity;
import my.com.dorrevia.ewallet.ui.home.HomeScrollListener;
import my.com.dorrevia.ewallet.ui.login.NewLoginActivity;
import my.com.dorrevia.ewallet.ui.newhistory.NewHistoryActivity;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.newrfid.NewRfidActivity;
import my.com.dorrevia.ewallet.utils.AppKeys;
import my.com.dorrevia.ewallet.utils.LocationHelper;
import my.com.dorrevia.ewallet.utils.LocationListener;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick serves two sources: the four header views registered in setupClickListeners, and the
 * inbox button, which initInbox hands this activity as its listener. onItemClick serves rows of
 * the service list.
 */
public class SgHomeActivity extends BaseActivity implements OnItemClickListener, SgHomeView {

    public static final String RELOAD_GUIDE = "INTENT_RELOAD_GUIDE";
    public static final String CRADLINK_CARDLIST = "INTENT_CRADLINK_CARDLIST";
    public static final String CRADLINK_GUIDE = "INTENT_CRADLINK_GUIDE";
    public static final String SPLASH = "INTENT_SPLASH";
    public static final String RELOAD_AMOUNT = "INTENT_RELOAD_AMOUNT";
    public static final String RELOAD_PAYWEB = "INTENT_RELOAD_PAYWEB";
    public static final String RELOAD_PAYRESULT = "INTENT_RELOAD_PAYRESULT";

    public static final String TRANSFER_SUCCESS = "INTENT_TRANSFER_SUCCESS";
    public static final String TRANSFER_SUCCESS_2 = "INTENT_TRANSFER_SUCCESS";
    public static final String PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";
    public static final String NOTIFICATION_PROMOTION = "INTENT_NOTIFICATION_PROMOTION";

    /**
     * Extra key under which launch and existHomeActivity store the caller's strFrom tag.
     */
    public static final String PURPOSE = "INTENT_PURPOSE";

    public static final String ISEXIST = "INTENT_ISEXIST";
    /**
     * Boolean extra that onNewIntent checks; existHomeActivity sets it to true to make the running
     * instance close and open login.
     */
    public static final String IS_EXIST_KEY = "isExist";

    public static final String LOGIN = "INTENT_LOGIN";

    public static final String CRADLINK_ADDCARD = "INTENT_CRADLINK_ADDCARD";
    public static final String CRADLINK_ADDCARD_SUCCESS = "INTENT_CRADLINK_ADDCARD_SUCCESS";



    private String tempText = "";
    /**
     * Set by loadPreferences from TngSecurityStorage. loginId and sessionId are read again in each
     * onResume, so requests always use the latest stored values.
     */
    public String sessionId;
    public String loginId;
    public String name;
    public String kyc;
    public String nationality;
    public String avatarImageUrl;

    private ImageView bootPageImage;
    /**
     * Guide images indexed by bootPageClickCount. A tap raising the count to 1 shows index 1, a
     * tap raising it to 2 shows index 2, and the third tap hides the guide.
     */
    private int[] bootPageImages = new int[]{R.drawable.sg_edu_1, R.drawable.sg_edu_2,
            R.drawable.sg_edu_3
    };
    private int bootPageClickCount;

    public int headerCollapseHeight;
    public int statusBarHeight;
    public int expandedHeaderHeight;
    /**
     * Starts at Integer.MAX_VALUE so the first offset callback can never equal it and is always
     * processed, because AppBarLayout offsets are zero or negative.
     */
    private int lastVerticalOffset = Integer.MAX_VALUE;

    public RecyclerView serviceRecycler;
    private SgHomePresenter presenter;
    /**
     * Built from presenter.getHomeItems() in getLayoutId and handed to the adapter. onItemClick
     * indexes it by adapter position, and the card and RFID callbacks edit its entries in place.
     */
    private ArrayList<SgHomeItemBean> items;
    private RelativeLayout profileLayout;
    public ImageView headerBgImage;
    public ImageView avatarView;
    public ImageView notificationIcon;
    public ImageView reloadSmallImage;
    public ImageView mgmNotificationIcon;
    public FontTextView reloadBigText;
    public FontTextView balanceText;
    public LinearLayout historyLayout;
    private h refreshLayout;
    private LinearLayout refreshHeader;
    private SgHomeAdapter adapter;
    public LinearLayout extraLayout;
    public AppBarLayout appBarLayout;
    private String programCode;
    /**
     * Read only once, in loadPreferences. fetchTransactionList uses it, and onResume does not
     * refresh it.
     */
    private String accountId;

    private View inboxView;
    private CardView inboxCardView;
    private ImageView inboxIcon;
    private FontTextView inboxTitle;
    private FontTextView inboxContent;
    private FontTextView inboxReloadNow;
    /**
     * Changes only on a card count result that is neither from login nor an error. It is passed on
     * to CardListActivity.
     */
    private int cardCount;
    /**
     * Number of RFID entries from the last non-null list. refreshRfidDescription uses it together
     * with kyc.
     */
    public int rfidCount;
    private boolean unusedFlag;

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        // The activity is passed twice: once as the context and once as the SgHomeView that
        // receives the results.
        return new SgHomePresenter<>(this, this);
    }

    @Override
    protected int getLayoutId() {
        // Also initialises the title bar and assigns presenter and items. setupContent and the
        // fetch methods dereference both, and no other method in this class assigns presenter.
        LogUtils.log("SgHomeActivity ------ getLayout");
        TitleBarHelper.init(this);
        presenter = (SgHomePresenter) getPresenter();
        items = (ArrayList) presenter.getHomeItems();
        return R.layout.fragment_sg_home;
    }

    @Override
    protected void initViews() {
        LogUtils.log("SgHomeActivity ------ initViews");
        // The order matters. loadPreferences must run first because setupBootPage uses loginId as
        // its storage key and setupContent loads avatarImageUrl. bindViews must run before
        // setupHeader and setupContent, which use the bound views.
        loadPreferences();
        bindViews();
        setupHeader();
        setupContent();
        setupClickListeners();

        requestLocationPermission();

        // Any exception while reading notification status or setting the property is swallowed, so
        // analytics cannot stop the screen from starting.
        try {
            boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            Analytics.setUserProperty(this, "USER_NOTIFICATION_STATUS", Analytics.formatValue(enabled ? "ON" : "OFF"));
        } catch (Exception e) {
        }
    }

    private void setupBootPage() {
        // The loginId itself is the storage key, with a default of true. The guide therefore shows
        // once for each login until the third tap stores false under that key.
        boolean isBootPageNeedShow = TngSecurityStorage.getBoolean(this, loginId, true);
        if (isBootPageNeedShow) {
            bootPageImage.setVisibility(View.VISIBLE);
            bootPageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bootPageClickCount++;

                    // Example: the first tap makes the count 1 and shows sg_edu_2, the second tap
                    // makes it 2 and shows sg_edu_3, and the third tap makes it 3 and hides the
                    // guide.
                    if (bootPageClickCount < 3) {
                        bootPageImage.setImageDrawable(ContextCompat.getDrawable(SgHomeActivity.this, bootPageImages[bootPageClickCount]));
                    } else {
                        bootPageImage.setVisibility(View.GONE);
                        TngSecurityStorage.putBoolean(SgHomeActivity.this, loginId, false);
                    }
                }
            });
        }
    }

    private void loadPreferences() {
        // Published to the static CommonConfig field, with "1" used when nothing is stored.
        CommonConfig.contentVersion = TngSecurityStorage.getStringOrDefault(this, "contentVersion", "1");
        loginId = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        name = TngSecurityStorage.getString(this, "name");
        kyc = TngSecurityStorage.getString(this, "kyc");
        nationality = TngSecurityStorage.getString(this, "nationality");
        avatarImageUrl = TngSecurityStorage.getString(this, "avatar_image");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
    }

    private void bindViews() {
        bootPageImage = (ImageView) findViewById(R.id.image_bootpage);
        headerBgImage = findView(R.id.home_header_iv_bg);
        profileLayout = findView(R.id.home_rl_profile);

        avatarView = findView(R.id.home_iv_aval);
        reloadSmallImage = findView(R.id.home_reload_iv_smal);
        reloadBigText = findView(R.id.home_reload_tv_big);
        balanceText = findView(R.id.home_balance_tv_amount);
        historyLayout = findView(R.id.home_ll_history);
        appBarLayout = findView(R.id.home_appbar_layout);
        refreshLayout = findView(R.id.home_refresh_layout);
        refreshHeader = findView(R.id.refresh_header);
        serviceRecycler = findView(R.id.home_recycler_service);
        notificationIcon = findView(R.id.home_iv_notifcation);
        mgmNotificationIcon = findView(R.id.home_iv_mgm_notifcation);

        // Called here because it needs both bootPageImage, which was just bound, and loginId,
        // which loadPreferences has already read.
        setupBootPage();
    }

    private void setupHeader() {
        // Fixed sizes of 90dp and 243dp are converted to pixels once. The offset listener below
        // works entirely in pixels.
        headerCollapseHeight = TngDenstityUtils.dp2px(this, 90);
        statusBarHeight = TngDenstityUtils.getStatusBarHeight(this);
        expandedHeaderHeight = TngDenstityUtils.dp2px(this, 243);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Repeated offsets are skipped, so the layout and alpha work runs only when the
                // offset really changes.
                if (lastVerticalOffset == verticalOffset) return;
                lastVerticalOffset = verticalOffset;
                // Scroll distance over which the fade happens. Example: at a density factor of 3,
                // 90dp is 270px; with a 72px status bar the range is 198px.
                int range = headerCollapseHeight - statusBarHeight;
                LogUtils.log(" appBarLayout   verticalOffset = " + verticalOffset);
                // Shrink the header and fade the expanded controls as the app bar collapses
                int offset = Math.abs(verticalOffset) > range ? range : Math.abs(verticalOffset);
                // Example with range 198 and verticalOffset -99: offset is 99 and alpha is 0.5.
                // Offsets beyond the range are capped, so alpha bottoms out at 0 once fully
                // collapsed.
                float alpha = 1 - Math.abs(1.0f * offset) / range;
                if (alpha < 0) alpha = 0;
                ViewGroup.LayoutParams headerParams = headerBgImage.getLayoutParams();
                // With an expanded height of 729px and offset 99, the header image becomes 630px
                // tall. Because offset is capped at range, the header never shrinks below 729 -
                // 198 = 531px.
                headerParams.height = expandedHeaderHeight - Math.abs(offset);
                headerBgImage.setLayoutParams(headerParams);
                profileLayout.setAlpha(alpha);
                reloadBigText.setAlpha(alpha);
                historyLayout.setAlpha(alpha);
                // Balance text goes from 36 when expanded down to 24 when collapsed. The small
                // reload icon fades in as the expanded controls fade out.
                balanceText.setTextSize(24 + alpha * 12);
                reloadSmallImage.setAlpha(1 - alpha);

                // At half-collapsed or more (alpha at or below 0.5, including exactly 0.5), only
                // the small reload icon takes clicks. Above 0.5 the avatar, history and big reload
                // text take clicks instead.
                if (alpha >= 0 && alpha <= 0.5) {
                    avatarView.setClickable(false);
                    historyLayout.setClickable(false);
                    reloadSmallImage.setClickable(true);
                    reloadBigText.setClickable(false);
                } else {
                    avatarView.setClickable(true);
                    historyLayout.setClickable(true);
                    reloadSmallImage.setClickable(false);
                    reloadBigText.setClickable(true);
                }
            }
        });
    }

    private void setupContent() {
        // Token registration starts here, so it runs once per initViews rather than on every
        // resume.
        registerPushToken();
        // Shows the cached balance straight away. onBalanceSuccess later overwrites both the cache
        // and the text.
        String balance = TngSecurityStorage.getString(this, AppKeys.KEY_BALANCE);
        balanceText.setText("RM " + balance);
        // The value is built from the current time in milliseconds, so it differs on every
        // setupContent call. It is passed to ImageLoader along with the avatar URL.
        com.bumptech.glide.g.d signature = new com.bumptech.glide.g.d(String.valueOf(System.currentTimeMillis()));
        ImageLoader.load(App.getInstance(), avatarImageUrl, true, signature,
                R.drawable.profile_photo, R.drawable.profile_photo, avatarView);

        // The callback registered here runs fetchUserInfo when the refresh fires.
        refreshLayout.b(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(h refreshLayout) {
                fetchUserInfo();
            }
        });

        // One callback shows refreshHeader when the offset goes above 10, and the other hides it
        // when the offset drops below 10. At exactly 10, neither changes it.
        refreshLayout.b(new HomeScrollListener() {
            @Override
            public void a(e refreshLayout, float percent, int offset, int height, int maxDragHeight) {
                if (offset > 10) {
                    refreshHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(e refreshLayout, float percent, int offset, int height, int maxDragHeight) {
                if (offset < 10) {
                    refreshHeader.setVisibility(View.GONE);
                }
            }
        });

        adapter = new SgHomeAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        serviceRecycler.setLayoutManager(layoutManager);
        serviceRecycler.setAdapter(adapter);

        // Inflated once and not attached to any parent. showInbox inserts it into the adapter as
        // the header at index 0.
        inboxView = getLayoutInflater().inflate(R.layout.view_home_notifation, null);
        initInbox(inboxView);
        adapter.setOnItemClickListener(this);
    }

    public void initInbox(View view) {
        inboxCardView = view.findViewById(R.id.home_inbox_cardview);
        inboxIcon = view.findViewById(R.id.home_inbox_icon);
        inboxTitle = view.findViewById(R.id.home_inbox_tv_title);
        inboxContent = view.findViewById(R.id.home_inbox_tv_content);
        inboxReloadNow = view.findViewById(R.id.home_inbox_tv_reloadnow);

        // Taps on this button reach the home_inbox_tv_reloadnow case in onClick.
        inboxReloadNow.setOnClickListener(this);
    }

    /**
     * The reloadnow text is more than a label: onClick compares it against string resources to
     * decide which screen to open.
     */
    public void showInboxNotification(String title, String content, String reloadnow) {
        inboxTitle.setText(title);
        inboxContent.setText(content);
        inboxReloadNow.setText(reloadnow);
        showInbox();
    }

    public void showInbox() {
        if (adapter == null) {
            return;
        }
        // When the adapter reports more than one header, the inbox view at index 0 is removed
        // first and then inserted again at index 0.
        int count = adapter.getHeaderCount();
        if (count > 1) {
            hideInbox();
        }

        adapter.addHeaderView(0, inboxView);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until setupContent has built the adapter.
     */
    public void hideInbox() {
        if (adapter == null) {
            return;
        }
        adapter.removeHeaderView(0, inboxView);
        adapter.notifyDataSetChanged();
    }

    /**
     * Taps on these four views are routed into onClick, where they are told apart by view id.
     */
    private void setupClickListeners() {
        addClickListener(historyLayout);
        addClickListener(reloadBigText);
        addClickListener(reloadSmallImage);
        addClickListener(avatarView);
    }

    private void requestLocationPermission() {
        String[] permissionArray = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // startLocationUpdates runs either when requestPermissions returns true or when the
        // callback reports a grant for request code 201. The 201 in the check must match the code
        // passed here.
        boolean hasPermission = PermissionHelper.requestPermissions(this, permissionArray, 201,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        if (requestCode == 201) {
                            startLocationUpdates();
                        }
                    }
                });
        if (hasPermission) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Fresh fixes and the last known location are both stored the same way. Provider status
        // changes are ignored.
        LocationHelper.getInstance(App.getInstance()).startLocation(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                saveLocation(location);
            }

            @Override
            public void onLastKnownLocation(Location location) {
                saveLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        });
    }

    private void saveLocation(Location location) {
        LogUtils.log(" HomeListActivity --定位情况" + "longitude" + location.getLongitude() + "latitude" + location.getLatitude() + "locationTime" + location.getTime());
        // Values are stored as strings. locationTime is Location.getTime(), which is in
        // milliseconds since the epoch in UTC.
        TngSecurityStorage.putString(this, "longitude", String.valueOf(location.getLongitude()));
        TngSecurityStorage.putString(this, "latitude", String.valueOf(location.getLatitude()));
        TngSecurityStorage.putString(this, "locationTime", String.valueOf(location.getTime()));
    }


    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        switch (v.getId()) {
            case R.id.home_ll_history:
                in.setClass(this, NewHistoryActivity.class);
                startActivity(in);
                break;
            case R.id.home_reload_tv_big:
            case R.id.home_reload_iv_smal:
                in.setClass(this, NewReloadWalletActivity.class);
                // Both reload entries pass AppKeys.HOME_SOURCE under "SCROLLHOME" so the reload
                // screen receives the home screen as its source.
                in.putExtra("SCROLLHOME", AppKeys.HOME_SOURCE);
                startActivity(in);
                break;
            case R.id.home_iv_aval:
                in.setClass(this, NewProfileActivity.class);
                startActivity(in);
                break;
            case R.id.home_inbox_tv_reloadnow:
                // The inbox action button's label decides where it leads
                String text = inboxReloadNow.getText().toString();
                // The labels map to screens as follows. home_inbox_reloadnow, set by
                // onNotificationLowBalance, opens reload. SETUP, set by onNotificationAutoReload,
                // opens auto reload. home_inbox_details opens the card list.
                if (TextUtils.equals(text, getString(R.string.home_inbox_reloadnow))) {
                    in.setClass(this, NewReloadWalletActivity.class);
                    in.putExtra("SCROLLHOME", AppKeys.HOME_SOURCE);
                    startActivity(in);
                } else if (TextUtils.equals(text, getString(R.string.SETUP))) {
                    AutoReloadActivity.start(this);
                } else if (TextUtils.equals(text, getString(R.string.home_inbox_details))) {
                    CardListActivity.start(this, AppKeys.HOME_SOURCE, cardCount);
                }
                // The inbox card is removed after any tap on the button, even when the label
                // matches none of the three strings.
                hideInbox();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only these two ids are read again here. accountId and programCode keep the values from
        // loadPreferences.
        loginId = TngSecurityStorage.getString(this, "loginId");
        sessionId = TngSecurityStorage.getString(this, "sessionId");

        // Five server requests go out on every resume, including the first one after initViews.
        // The inbox icon is then updated from its stored flag.
        fetchUserInfo();
        fetchTransactionList();
        fetchInbox();
        // Uses the "Inboxtng" flag that onInboxCountSuccess sets to true. No method in this class
        // sets it back to false.
        updateInboxIcon();
        fetchWalletInfo();
        fetchAccountStatus();
    }

    private void fetchWalletInfo() {
        String body = ApiParams.buildWalletInfoParams(sessionId, loginId);
        presenter.requestWalletInfo(this, ApiEndpoints.WALLET_INFO, body);
    }

    private void fetchAccountStatus() {
        presenter.requestAccountStatus(this, sessionId, loginId);
    }

    private void fetchTransactionList() {
        String body = ApiParams.buildTransactionListParams(accountId, sessionId, programCode);
        presenter.requestTransactionList(this, ApiEndpoints.TRANSACTION_LIST, body);
    }

    private void registerPushToken() {
        PushTokenManager.getInstance().fetchToken(new PushTokenManager.TokenListener() {
            @Override
            public void onTokenReceived(String pushToken) {
                // Stops the request if the token arrives after the activity has started finishing.
                if (SgHomeActivity.this == null || SgHomeActivity.this.isFinishing()) {
                    return;
                }

                if (!TextUtils.isEmpty(pushToken)) {
                    // The body is a comma-joined string: login id, token, then the literal 1. An
                    // empty or null token sends nothing.
                    String body = loginId + "," + pushToken + ",1";
                    presenter.registerPushToken(SgHomeActivity.this, ApiEndpoints.REGISTER_PUSH_TOKEN, body);
                }
            }

            @Override
            public void onTokenFailed() {
            }
        });
    }

    private void fetchUserInfo() {
        String body = ApiParams.buildUserInfoParams(sessionId, loginId);
        presenter.requestUserInfo(this, ApiEndpoints.USER_INFO, body);
    }

    private void fetchInbox() {
        // Passes true as the last argument. onInboxCountSuccess only changes the icon when its
        // isInit argument is true.
        presenter.requestInbox(this, ApiEndpoints.INBOX, loginId, true);
    }

    private void updateInboxIcon() {
        boolean hasNotification = TngSecurityStorage.getBoolean(this, "Inboxtng", false);
        if (hasNotification) {
            notificationIcon.setVisibility(View.VISIBLE);
        } else {
            notificationIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNotificationAutoReload() {
        LogUtils.log("chaoyang    -----  onNotificationAutoReload");
        // Uses the SETUP string as the button label, which onClick maps to AutoReloadActivity.
        String title = getResources().getString(R.string.autoreloadnotificationtitle);
        String content = getResources().getString(R.string.autoreloadnotificationcontext);
        String reloadnow = getResources().getString(R.string.SETUP);
        showInboxNotification(title, content, reloadnow);
    }

    @Override
    public void onNotificationLowBalance() {
        LogUtils.log("chaoyang    -----  onNotificationLowBalance");
        // Uses the home_inbox_reloadnow label, which onClick maps to NewReloadWalletActivity. It
        // also logs a low-balance analytics event before showing the card.
        String title = getResources().getString(R.string.home_inbox_lowbalance);
        String content = getResources().getString(R.string.home_inbox_lowbalance_text);
        String reloadnow = getResources().getString(R.string.home_inbox_reloadnow);
        Analytics.logEvent(this, "E_HomePage_LowBalance");
        showInboxNotification(title, content, reloadnow);
    }

    @Override
    public void onRemoveNotification() {
        LogUtils.log("chaoyang    -----  onRemoveNotification");
        hideInbox();
    }

    @Override
    public void onRequestFailed(String balance) {
        showError(balance);
    }

    @Override
    public void onBalanceSuccess(String balance) {
        // The formatted value is cached under KEY_BALANCE, which is the value setupContent shows
        // the next time the screen is created.
        refreshLayout.B();

        String balanceFormatted = AmountFormatter.format(balance);
        TngSecurityStorage.putString(this, AppKeys.KEY_BALANCE, balanceFormatted);
        this.balanceText.setText("RM " + balanceFormatted);
    }

    @Override
    public void onBalanceFailed(String errorMsg) {
        refreshLayout.B();
        showError(errorMsg);
    }

    @Override
    public void onInboxCountSuccess(String msgNum, boolean isInit) throws JSONException {
        // Parses msgNum as a JSON object, and any JSONException goes to the caller. A missing
        // "msgNum" reads as 0. This method only turns the icon on; it never hides it.
        JSONObject jsonObject = new JSONObject(msgNum);
        if (isInit) {
            int count = jsonObject.optInt("msgNum");
            if (count > 0) {
                notificationIcon.setVisibility(View.VISIBLE);
                TngSecurityStorage.putBoolean(this, "Inboxtng", true);
            }
        }
    }

    @Override
    public void onInboxCountFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onLoginStateChanged(boolean fromLogin) {

    }

    @Override
    public void onCardCountSuccess(String info, boolean fromLogin, boolean isError) {
        // Non-numeric or null info leaves count at 0, which falls into the "Add your TNG card now"
        // branch and disables the entry.
        int count = 0;
        try {
            count = Integer.valueOf(info);
        } catch (Exception e) {

        }
        // Example: info "2" with both flags false sets cardCount to 2 and enables the "TNG_CARD"
        // entry. With fromLogin true, the entry is still updated, but cardCount keeps its old
        // value.
        if (!fromLogin && !isError) {
            cardCount = count;
        }
        if (count > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("TNG_CARD", items.get(i).getSgpTag())) {
                    items.get(i).setDescription("View your TNG card transaction history");
                    items.get(i).setEnabled(true);
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("TNG_CARD", items.get(i).getSgpTag())) {
                    items.get(i).setDescription("Add your TNG card now");
                    items.get(i).setEnabled(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardCountFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onRfidStatusSuccess(String s) {
        // The response string is not read. The RFID entry is rebuilt from the stored kyc and the
        // current rfidCount.
        refreshRfidDescription();
    }

    @Override
    public void onRfidStatusFailed(String error) {
        showError(error);
    }

    @Override
    public void onRfidListSuccess(List<RFIDInfobean> datas) {
        // A null list leaves rfidCount as it was. An empty list resets it to 0.
        if (datas == null) {
            return;
        }
        rfidCount = 0;
        if (datas.size() > 0) {
            rfidCount = datas.size();
        }
        refreshRfidDescription();
    }

    @Override
    public void onRfidListFailed(String err) throws JSONException {
        showError(err);
    }

    @Override
    public void onAvatarDownloaded(File file) {
        // Work is posted to the UI thread before avatarView is touched. If the file cannot be
        // decoded, decodeStream returns null and the avatar image is cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try (FileInputStream in = new FileInputStream(file)) {
                    avatarView.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onAvatarDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure, the bundled profile_photo drawable replaces the avatar.
                avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.profile_photo));
            }
        });
    }

    @Override
    public void onRequestFinished() {

    }

    private void refreshRfidDescription() {
        // Reads kyc and the item list again before the adapter check, so both are updated even
        // when the adapter does not exist yet.
        kyc = TngSecurityStorage.getString(this, "kyc");
        items = (ArrayList) presenter.getHomeItems();
        if (adapter == null) {
            return;
        }
        // The "RFID" entry says "View your VEP RFID transaction history" only when kyc equals
        // "SGPROFILE" and at least one RFID was listed. Otherwise it says "No RFID registered".
        if (TextUtils.equals("SGPROFILE", kyc) && rfidCount > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("RFID", items.get(i).getSgpTag())) {
                    items.get(i).setDescription("View your VEP RFID transaction history");
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("RFID", items.get(i).getSgpTag())) {
                    items.get(i).setDescription("No RFID registered");
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Positions at or beyond the list size are ignored, as are null entries.
        if (items == null || items.size() <= pos) {
            return;
        }
        SgHomeItemBean data = items.get(pos);
        if (data == null) {
            return;
        }
        String tag = data.getSgpTag();
        // Only the "RFID" and "TNG_CARD" tags lead anywhere. Rows with any other tag do nothing
        // when tapped.
        switch (tag) {
            case "RFID":
                Intent intent = new Intent();
                intent.setClass(this, NewRfidActivity.class);
                startActivity(intent);
                break;
            case "TNG_CARD":
                CardListActivity.start(this, AppKeys.HOME_SOURCE, cardCount);
                break;
        }
    }

    @Override
    protected void onExit() {
        // After the base exit, the splash screen and this activity are finished through the stack
        // manager, location updates stop, and the session is cleared.
        super.onExit();

        ActivityStackManager.getInstance().finishActivity(SplashActivity.class);
        ActivityStackManager.getInstance().finishActivity(SgHomeActivity.class);
        LocationHelper.getInstance(App.getInstance()).stopLocation();
        SessionManager.clear();

    }


    @Override
    public void onBackPressed() {

        // Repeats the same four teardown steps as onExit, after the default back handling has run.
        super.onBackPressed();

        ActivityStackManager.getInstance().finishActivity(SplashActivity.class);
        ActivityStackManager.getInstance().finishActivity(SgHomeActivity.class);
        LocationHelper.getInstance(App.getInstance()).stopLocation();
        SessionManager.clear();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("SgHomeActivity ------  onNewIntent" + this.hashCode());
        if (intent != null) {
            // Without the extra the flag defaults to false, so an ordinary relaunch intent leaves
            // the screen open.
            boolean isExist = intent.getBooleanExtra(IS_EXIST_KEY, false);
            LogUtils.log("SgHomeActivity --- 的到的boolean" + isExist);
            if (isExist) {
                finish();
                NewLoginActivity.start(this);
            }
        }
    }

    // Routes through the running home screen so onNewIntent can close it before showing login
    public static void existHomeActivity(Context context, String strFrom) {
        // If no home instance is on the stack, there is nothing to close, so login is opened
        // directly from the given context.
        if (ActivityStackManager.getInstance().hasActivity(SgHomeActivity.class)) {
            Intent intent = new Intent(context, SgHomeActivity.class);
            intent.putExtra(IS_EXIST_KEY, true);
            intent.putExtra(PURPOSE, strFrom);
            context.startActivity(intent);
        } else {
            NewLoginActivity.start(context);
        }
        LogUtils.log("HomeListActivity --   existHomeActivity");
    }

    public static void launch(Context context, String strFrom) {
        Intent intent = new Intent(context, SgHomeActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity.
        // CLEAR_TASK then empties that task, so the home screen becomes its root. From an
        // Activity, the screen is pushed onto the caller's task with no flags.
        if (!(context instanceof Activity)) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
        }
        intent.putExtra(PURPOSE, strFrom);
        context.startActivity(intent);
    }
}
