/*
 * Runs the wallet home screen. It inflates its layout once and reuses it, then binds the views. It
 * sends requests through presenters and handles their results in the callback methods here, which
 * update the balance, service visibility, banners, corner marks, avatar and the inbox tip card.
 * Service and quick-action entries are built from parallel arrays into shared ServicesBean lists.
 * Config, white-list and corner-mark results change these lists in place, and the lists are then
 * handed to the list managers again. An app bar listener turns the scroll into one fraction that
 * resizes and fades the header.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.a.h;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.biz.cdp.CdpCornerMarkLoader;
import my.com.dorrevia.ewallet.biz.tracking.UserTracker;
import my.com.dorrevia.ewallet.callback.BalanceCallback;
import my.com.dorrevia.ewallet.callback.CardCallback;
import my.com.dorrevia.ewallet.callback.ConsentCallback;
import my.com.dorrevia.ewallet.callback.InboxCallback;
import my.com.dorrevia.ewallet.callback.ProfileCallback;
import my.com.dorrevia.ewallet.callback.PromoCallback;
import my.com.dorrevia.ewallet.callback.VersionCallback;
import my.com.dorrevia.ewallet.callback.WhiteListCallback;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.event.CornerMarkEvent;
import my.com.dorrevia.ewallet.grayscale.GrayscaleChecker;
import my.com.dorrevia.ewallet.grayscale.GrayscaleKeys;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.units.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.AppUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BizConfig;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.manager.FloatListManager;
import my.com.dorrevia.ewallet.manager.PromoBannerManager;
import my.com.dorrevia.ewallet.manager.ServiceListManager;
import my.com.dorrevia.ewallet.model.AppversionModel;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.ewallet.model.ServicesBean;
import my.com.dorrevia.ewallet.presenter.BalancePresenter;
import my.com.dorrevia.ewallet.presenter.BannerPresenter;
import my.com.dorrevia.ewallet.presenter.DataPresenter;
import my.com.dorrevia.ewallet.presenter.HardVersionPresenter;
import my.com.dorrevia.ewallet.presenter.InboxPresenter;
import my.com.dorrevia.ewallet.presenter.QrLoginPresenter;
import my.com.dorrevia.ewallet.presenter.ReminderPresenter;
import my.com.dorrevia.ewallet.presenter.WhiteListPresenter;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.ui.home.mvp.AvatarUploadPresenter;
import my.com.dorrevia.ewallet.ui.home.mvp.HomeListener;
import my.com.dorrevia.ewallet.ui.newhistory.NewHistoryActivity;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.newreload.ReloadTracker;
import my.com.dorrevia.ewallet.ui.ppu.guide.PpuGuide;
import my.com.dorrevia.ewallet.utils.AppKeys;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.FileUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.BetterRecyclerView;

import org.json.JSONException;

/**
 * 首页fragment
 */

public class MysHomeFragment extends BaseHomeFragment implements View.OnClickListener, BalanceCallback, CardCallback, PromoCallback, ProfileCallback, ConsentCallback, WhiteListCallback, VersionCallback, InboxCallback, HomeListener {
    /**
     * Created anew on every initViews call and used only to build the home popup view, which the
     * static AppConstants.homePopupShown flag guards.
     */
    private CdpLayout cdpLayout;
    /**
     * Inbox提示卡片
     */
    private CardView inboxCard;
    /**
     * The inbox card views stay null until bindInboxCard runs. showInboxCard and the inbox button
     * branch of onClick both rely on them.
     */
    private ImageView inboxIcon;
    private FontTextView inboxTitle;
    private FontTextView inboxContent;
    private FontTextView inboxButton;

    /**
     * 头部文案
     */
    public FontTextView balanceText;
    private FontTextView headerText;
    private RelativeLayout profileLayout;
    /**
     * Set by parseConsents from the response's linkedCardQty, which reads as 0 when the key is
     * missing.
     */
    private int linkedCardQty;
    /**
     * Both consent flags start true and keep that value until parseConsents gets a non-empty,
     * parseable body. After that, a missing key turns the flag false.
     */
    public boolean tollAutoDeductConsent = true;
    public boolean tngCardDataSharingConsent = true;
    /**
     * 刷新组件
     */
    private h refreshLayout;
    /**
     * Shown or hidden by the pull-distance listener in fetchHomeData, which uses an offset of 10
     * as its threshold.
     */
    private LinearLayout refreshHeader;

    private LinearLayout historyLayout;
    private BannerPresenter bannerPresenter;
    /**
     * 头像presenter
     */
    private AvatarUploadPresenter avatarPresenter;
    /**
     * 引导页当前图片索引
     */
    private int bootPageIndex;
    private int highlightColor;
    //引导卡片按钮文案
    private String guideButtonText;

    /**
     * Holds the remote avatar address that loadCachedAvatar last read from storage.
     */
    private String avatarPath;
    private ImageView mgmNotifyDot;
    private ImageView ekycNotifyDot;


    /**
     * Static, so every instance shares the count and it survives view recreation. The profile
     * corner-mark loader writes it, and refreshNotificationDots reads it to toggle mgmNotifyDot.
     */
    public static int cdpCornerMarkCount;
    /**
     * Null until the profile corner-mark loader succeeds. It is passed along in the
     * CornerMarkEvent built when the avatar is tapped.
     */
    public   ArrayList<CdpCornerMark> cornerMarks;
    /**
     * Set by applyCornerMark for the mark named Reload. While it is non-null, every reload click
     * records a fatigue action with its contentId and hides the badge.
     */
    public  CdpCornerMark reloadCornerMark;
    /**
     * Inflated once in createContentView and kept across view recreation, so bindViews always
     * searches this same tree.
     */
    private View rootView;
    /**
     * Keys that getGuideText looks up in ConfigStrings. Only title and content have fallback
     * strings of their own.
     */
    private final String titleKey = "title";
    private final String contentKey = "content";
    private final String buttonTextKey = "btn_text";

    /**
     * 登陆相关信息
     */
    public String loginId;
    /**
     * These session fields are read from secure storage in loadUserPrefs. They must be loaded
     * before fetchHomeData, fetchWhiteList or refreshPage build request parameters from them.
     */
    public String sessionId;
    public String userName;
    public String nationality;
    public String kycStatus;
    public String accountId;
    public String mobileNumber;

    /**
     * Created in the constructor and registered there as a lifecycle observer, so it exists before
     * any view method runs.
     */
    private HomeTracker homeTracker;
    private BalancePresenter balancePresenter;
    private InboxPresenter inboxPresenter;
    private QrLoginPresenter qrLoginPresenter;
    private ReminderPresenter reminderPresenter;
    private WhiteListPresenter whiteListPresenter;
    private DataPresenter<WhiteListCallback> dataPresenter;
    private ServiceListManager serviceListManager;
    private FloatListManager floatListManager;
    private HardVersionPresenter hardVersionPresenter;

    //Promo Banner
    private PromoBannerManager promoBannerManager;
    private LinearLayout promoLayout;
    /**
     * Holds the last PROMOTION white-list verdict, which onBannerSuccess passes to the banner
     * manager. It starts true, so banners are allowed until a white-list answer containing false
     * arrives.
     */
    private boolean promoEnabled = true;

    /**
     * 折叠头部的高度
     */
    public int headerMaxHeight;
    /**
     * StatusBar高度
     */
    public int statusBarHeight;
    /**
     * 头部背景的高度
     */
    public int headerBgHeight;
    /**
     * float卡片距离头部的距离
     */
    public int floatCardMarginTop, floatCardMarginMin;
    /**
     * 回退滑动时float卡片距离顶部的位移
     */
    public int floatCardOffset;
    /**
     * Extra height the quick-action row gets when the header is fully expanded. It is scaled down
     * to zero as the header collapses.
     */
    public int cardHeightExtra;
    /**
     * float卡片距离底部的距离
     */
    public int floatCardMarginBottom;
    //float基础高度
    public int floatLayoutBaseHeight;

    /**
     * Null until onBannerSuccess runs. onWhiteListSuccess shows the promo layout only when this
     * list holds at least one entry.
     */
    private List<BannerBean.PromoListBean> promoList;
    public static boolean initialized;

    private ImageView bootPageView;
    private CoordinatorLayout coordinatorLayout;
    public RecyclerView serviceRecycler;
    public RecyclerView bannerRecycler;
    public ImageView headerBgView;
    public ImageView avatarView;
    public ImageView inboxDot;
    public FontTextView reloadAmountText;
    public FontTextView cornerMarkText;
    public ImageView cornerMarkDot;
    public AppBarLayout appBarLayout;
    public View appBarIncludeView;
    public CardView floatCardView;
    public RecyclerView floatRecycler;
    public LinearLayout floatCardLayout;
    /**
     * Starts at Integer.MAX_VALUE, a value the app bar offset never takes because offsets are zero
     * or negative. The first callback is therefore never skipped.
     */
    public int lastOffset = Integer.MAX_VALUE;
    private ImageView reloadSmallIcon;
    private View ewalletTitleView;

    /**
     * The boot page click handler steps through these three images. Its hard-coded limit of 3
     * matches this length.
     */
    private int[] bootPageImages = {R.drawable.edu1, R.drawable.edu2, R.drawable.edu3};

    /**
     * initServiceData rebuilds both lists. Service config, white-list and corner-mark results then
     * change their beans in place, and the same list objects are passed to the managers.
     */
    private ArrayList<ServicesBean> quickServices = new ArrayList<>();
    private ArrayList<ServicesBean> serviceList = new ArrayList<>();

    /**
     * 服务列表名字
     */
    public String[] serviceNames = {"PayDirect", "RFID", "Parking", "Transit", "Prepaid", "Postpaid", "Bills", "Movies",
            "Flight", "ParkingM"};
    /**
     * 服务列表tag
     */
    public String[] serviceTags = {"PAYDIRECT", "RFID", "PARKING", "TRANSIT", "PREPAID", "POSTPAID", "BILLS", "MOVIES",
            "FLIGHT", "PARKINGM"};

    /**
     * 服务列表图标
     */
    public int[] serviceIcons = {R.drawable.home_icon_paydirect, R.drawable.home_icon_rfid, R.drawable.home_icon_parking, R.drawable.home_icon_transit, R.drawable.home_icon_prepaid, R.drawable.home_icon_postpaid, R.drawable.home_icon_bills, R.drawable.home_icon_movies, R.drawable.home_icon_flight, R.drawable.home_icon_parking};
    /**
     * 服务列表可见性
     */
    public boolean[] serviceVisible = {false, true, false, false, true, true, true, true, true, false};
    /**
     * 服务列表角标
     */
    public boolean[] serviceCornerMarks = {false, false, false, false, false, false, false, false, false, false};

    /**
     * 快速服务列表名字
     */
    public String[] quickNames = {"Scan", "Pay", "Transfer", "TNG Card"};
    /**
     * 快速服务列表tag名字
     */
    public String[] quickTags = {"SCAN", "PAY", "TRANSFER", "TNGCARD"};

    /**
     * 快速服务列表图标
     */
    public int[] quickIcons = {R.drawable.home_icon_scan, R.drawable.home_icon_pay, R.drawable.home_icon_transfer, R.drawable.home_icon_tngcard};
    /**
     * 快速服务列表可见性
     */
    public boolean[] quickVisible = {true, true, true, true};

    /**
     * 快速服务列表角标
     */
    public boolean[] quickCornerMarks = {false, false, false, false};

    /**
     * The tracker is attached at construction, so it sees every lifecycle event from the start.
     */
    public MysHomeFragment() {
        homeTracker = new HomeTracker(this);
        getLifecycle().addObserver(homeTracker);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView shadows the field. An already inflated view is detached from its old
        // parent before it is returned, because Android rejects adding a view that still has a
        // parent.
        View rootView = this.rootView;
        if (rootView != null) {
            // 复用已创建的布局，先从旧的父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        } else {
            // Inflated with attachToRoot false, so the fragment framework attaches it to container
            // itself.
            this.rootView = inflater.inflate(R.layout.fragment_msy_home_list, container, false);
        }
        return this.rootView;
    }

    @Override
    protected void initViews() {
        LogUtils.log("HomeListActivity ------  initViews");
        // The order matters. Presenters and service lists must exist before fetchHomeData and
        // initListManagers, and session fields before any request. Views must be bound before
        // initDimensions adds the app bar listener and before fetchHomeData writes the balance.
        initServiceData(); //初始化数据信息
        loadUserPrefs();
        bindViews();
        initDimensions();
        fetchHomeData();
        initListManagers();
        bindClickListeners();

        // The popup is created only when bindViews left the boot page guide hidden, popups are not
        // blocked and the static flag shows none was created yet. Setting the flag keeps later
        // view creations from creating it again.
        cdpLayout = new CdpLayout(activity);

        // 如果不是flash引导页，首页弹窗
        if ((bootPageView.getVisibility() == View.GONE) && !AppUtils.isPopupBlocked() && !AppConstants.homePopupShown) {
            // 首页弹窗布局的创建
            cdpLayout.createView("HOME_PAGE_POPUP");
            AppConstants.homePopupShown = true;
        }

    }

    private void initBootPage() {
        // The guide appears only when the stored isbootfrist flag is true. Each click advances
        // bootPageIndex: the first two clicks show the images at index 1 and 2. The third click
        // reaches 3, hides the view and stores false, so the guide does not appear again.
        if (TngSecurityStorage.getBoolean(App.getInstance(), "isbootfrist", false)) {
            bootPageView.setVisibility(View.VISIBLE);
            bootPageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bootPageIndex += 1;
                    if (bootPageIndex < 3) {
                        bootPageView.setImageDrawable(ContextCompat.getDrawable(activity, bootPageImages[bootPageIndex]));
                    } else {
                        bootPageView.setVisibility(View.GONE);
                        TngSecurityStorage.putBoolean(activity, "isbootfrist", false);
                    }
                }
            });
        }
        // Page tracking runs whether or not the guide was shown.
        homeTracker.trackPage("MAIN");
    }

    private void loadUserPrefs() {
        // contentVersion falls back to "1" when nothing is stored. It is kept in the static
        // BizConfig, so other code reads the same value.
        BizConfig.contentVersion = TngSecurityStorage.getString(App.getInstance(), "contentVersion", "1");
        loginId = TngSecurityStorage.getString(App.getInstance(), "loginId");
        sessionId = TngSecurityStorage.getString(App.getInstance(), "sessionId");
        userName = TngSecurityStorage.getString(App.getInstance(), "name");
        nationality = TngSecurityStorage.getString(App.getInstance(), "nationality");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");
        accountId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        mobileNumber = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
    }

    private void bindViews() {
        bootPageView = rootView.findViewById(R.id.image_bootpage);
        coordinatorLayout = rootView.findViewById(R.id.coordinator);
        headerBgView = rootView.findViewById(R.id.home_header_iv_bg);
        balanceText = rootView.findViewById(R.id.home_balance_tv_amount);
        profileLayout = rootView.findViewById(R.id.home_rl_profile);
        avatarView = rootView.findViewById(R.id.home_iv_aval);
        reloadSmallIcon = rootView.findViewById(R.id.home_reload_iv_smal);
        reloadAmountText = rootView.findViewById(R.id.home_reload_tv_big);
        historyLayout = rootView.findViewById(R.id.home_ll_history);
        appBarLayout = rootView.findViewById(R.id.home_appbar_layout);
        appBarIncludeView = rootView.findViewById(R.id.home_appbar_includeview);

        inboxDot = rootView.findViewById(R.id.home_iv_notifcation);

        floatCardView = rootView.findViewById(R.id.home_float_cardview);
        refreshLayout = (h) rootView.findViewById(R.id.home_refresh_layout);
        refreshHeader = rootView.findViewById(R.id.refresh_header);

        serviceRecycler = rootView.findViewById(R.id.home_recycler_service);
        bannerRecycler = (BetterRecyclerView) rootView.findViewById(R.id.home_betterrc_banner);
        mgmNotifyDot = rootView.findViewById(R.id.home_iv_mgm_notifcation);
        ewalletTitleView = rootView.findViewById(R.id.tv_ewallet);  //EWALLET ACCOUNT 标题
        ekycNotifyDot = rootView.findViewById(R.id.home_iv_ekyc_notification);

        floatRecycler = rootView.findViewById(R.id.home_float_rcview);
        floatCardLayout = rootView.findViewById(R.id.home_ll_cradview);
        cornerMarkText = rootView.findViewById(R.id.home_reload_tv_cornermark_text);
        cornerMarkDot = rootView.findViewById(R.id.home_reload_iv_cornermark_reddot);
        //Reload文字首字符高亮
        highlightBalance();
        // Runs last because it needs bootPageView. initViews later checks that view's visibility
        // to decide on the popup.
        initBootPage();
    }

    /**
     * @Function: highlightBalance
     * @Description: Reload文字首字符高亮显示
     * @Param:
     * @Return:
     */
    private void highlightBalance() {
        try {
            // Only the first character (span 0 to 1) of the reload text gets the colour. On empty
            // text that range is invalid and setSpan throws, so the catch leaves the text as it
            // was.
            highlightColor = ContextCompat.getColor(activity, R.color.profile_editinfo_addinfo_coloce);
            String errorText = reloadAmountText.getText().toString();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(errorText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            spanBuilder.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            reloadAmountText.setText(spanBuilder);
        } catch (Exception e) {
        }
    }

    /**
     * @Function: bindInboxCard
     * @Description: 绑定显示信息的“卡片”
     * @Param:
     * @Return:
     */
    public void bindInboxCard(View rootView) {
        // Must run before showInboxCard or an inbox button click, since both use the fields set
        // here. The button reports its clicks to this fragment's onClick.
        inboxCard = rootView.findViewById(R.id.home_inbox_cardview);
        inboxIcon = rootView.findViewById(R.id.home_inbox_icon);
        inboxTitle = rootView.findViewById(R.id.home_inbox_tv_title);
        inboxContent = rootView.findViewById(R.id.home_inbox_tv_content);
        inboxButton = rootView.findViewById(R.id.home_inbox_tv_reloadnow);
        inboxButton.setOnClickListener(this);
    }

    public void showInboxCard(String title, String content, String btnText) {
        // Delegates with a null icon, so the four-argument version falls back to the default alert
        // bell.
        showInboxCard(title, content, btnText, null);
    }

    /**
     * @Function: showInboxCard
     * @Description: 显示提示卡片文案
     * @Param:
     * @Return:
     */
    public void showInboxCard(String title, String content, String btnText, @Nullable Drawable iconDrawable) {
        // Returns without touching views when the host activity is gone or finishing, as most
        // callbacks below also do.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        inboxTitle.setText(title);
        inboxContent.setText(content);
        inboxButton.setText(btnText);
        if (iconDrawable != null) {
            inboxIcon.setImageDrawable(iconDrawable);
        } else {
            Drawable icon = ContextCompat.getDrawable(activity, R.drawable.icon_medium_alertbell);
            inboxIcon.setImageDrawable(icon);
        }
        // The texts and icon are set first, and then the service list manager is asked to reveal
        // the inbox area.
        serviceListManager.showInbox();
    }

    public void applyHeaderOffset(boolean isShow) {
        // Moves the header by a fixed 50dp: true grows it and false shrinks it by the same amount.
        // A true call followed by a false call restores the layout, while two true calls add
        // 100dp.
        int offset = TngDenstityUtils.dp2px(App.getInstance(), 50);
        if (isShow) {
            shiftHeaderLayout(offset);
        } else {
            shiftHeaderLayout(-offset);
        }
    }

    private void shiftHeaderLayout(int offset) {
        // Adds offset to five layout params and to the three dimension fields the scroll listener
        // reads, so the collapse animation uses the shifted sizes. initDimensions assigns those
        // fields outright, so a shift made before it keeps the layout change but loses the field
        // change.
        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) ewalletTitleView.getLayoutParams();
        buttonLp.topMargin += offset;
        ewalletTitleView.setLayoutParams(buttonLp);

        ViewGroup.LayoutParams bgLp = headerBgView.getLayoutParams();
        bgLp.height += offset;
        headerBgView.setLayoutParams(bgLp);

        CoordinatorLayout.LayoutParams floatLp = (CoordinatorLayout.LayoutParams) floatCardView.getLayoutParams();
        floatLp.topMargin += offset;
        floatCardView.setLayoutParams(floatLp);

        ViewGroup.LayoutParams appbarLp = appBarLayout.getLayoutParams();
        appbarLp.height += offset;
        appBarLayout.setLayoutParams(appbarLp);

        ViewGroup.LayoutParams appbarInnerLp = appBarIncludeView.getLayoutParams();
        appbarInnerLp.height += offset;
        appBarIncludeView.setLayoutParams(appbarInnerLp);

        floatCardMarginMin = floatCardMarginMin + offset;
        floatCardMarginTop = floatCardMarginTop + offset;
        headerBgHeight = headerBgHeight + offset;
    }

    private void initDimensions() {
        //折叠头部的高度
        headerMaxHeight = TngDenstityUtils.dp2px(App.getInstance(), 100);
        statusBarHeight = TngDenstityUtils.getStatusBarHeight(App.getInstance());
        headerBgHeight = TngDenstityUtils.dp2px(App.getInstance(), 243);
        //float卡片距离顶部高度
        floatCardMarginTop = TngDenstityUtils.dp2px(App.getInstance(), 180);
        floatCardMarginMin = TngDenstityUtils.dp2px(App.getInstance(), 108);
        //回退 float卡片距离顶部的高度
        floatCardOffset = TngDenstityUtils.dp2px(App.getInstance(), 20);
        cardHeightExtra = TngDenstityUtils.dp2px(App.getInstance(), 30);
        //float卡片距离底部高度
        floatCardMarginBottom = TngDenstityUtils.dp2px(App.getInstance(), 90);
        //基础高度
        floatLayoutBaseHeight = TngDenstityUtils.dp2px(App.getInstance(), 60);
        // Maps the app bar offset to a collapse fraction. Example at density 1 with a 24px status
        // bar: minHeightToZero is 100-24=76. An offset of -38 gives movedHeight 38 and
        // offsetAlphaDelta 1-38/76=0.5. The background becomes 243-38=205 and the balance text
        // size 22+0.5*12=28. The float card top margin becomes 180-38+20=162.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Repeated callbacks with an unchanged offset would only redo the same layout
                // work, so they return early.
                if (offset == lastOffset) {
                    return; //offset相同时 return
                }
                lastOffset = offset;
                int minHeightToZero = headerMaxHeight - statusBarHeight;
                int movedHeight;
                // movedHeight is capped at minHeightToZero, so scrolling past the collapse range
                // holds every value at its fully collapsed state. In the example above, an offset
                // of -100 still gives 76 and a fraction of 0.
                if (Math.abs(offset) > minHeightToZero) {
                    movedHeight = minHeightToZero;
                } else {
                    movedHeight = Math.abs(offset);
                }
                //计算滑动距离的百分比
                float offsetAlphaDelta = 1.0f - Math.abs((movedHeight * 1.0f)) / minHeightToZero;
                if (offsetAlphaDelta < 0) {
                    offsetAlphaDelta = 0;
                }

                //背景高度递减，余额区域变透明并调整字体大小
                ViewGroup.LayoutParams bgLp = headerBgView.getLayoutParams();
                bgLp.height = headerBgHeight - Math.abs(movedHeight);
                headerBgView.setLayoutParams(bgLp);
                cornerMarkText.setAlpha(offsetAlphaDelta);
                cornerMarkDot.setAlpha(offsetAlphaDelta);
                profileLayout.setAlpha(offsetAlphaDelta);
                reloadAmountText.setAlpha(offsetAlphaDelta);
                historyLayout.setAlpha(offsetAlphaDelta);
                balanceText.setTextSize(22 + offsetAlphaDelta * 12);
                // The small reload icon fades in as the other header parts fade out. At a fraction
                // of 0 only the small icon is opaque, and at 1 only the large reload text is.
                reloadSmallIcon.setAlpha(1 - offsetAlphaDelta);

                // float卡片上移 偏移量：20dp
                CoordinatorLayout.LayoutParams floatLp = (CoordinatorLayout.LayoutParams) floatCardView.getLayoutParams();
                // Below 36dp the card snaps to floatCardMarginMin. Otherwise it follows the moved
                // height plus the 20dp floatCardOffset, giving 180-76+20=124 when fully collapsed
                // at density 1.
                if (floatCardMarginTop - Math.abs(movedHeight) < TngDenstityUtils.dp2px(App.getInstance(), 36)) {
                    floatLp.topMargin = floatCardMarginMin;
                } else {
                    floatLp.topMargin = floatCardMarginTop - Math.abs(movedHeight) + floatCardOffset;
                }
                floatCardView.setLayoutParams(floatLp);

                // 跟随float卡片缩放
                LinearLayout.LayoutParams floatLayoutParams = (LinearLayout.LayoutParams) floatCardLayout.getLayoutParams();
                // The scaled extra height is truncated to int before it is added, and a result of
                // -1 is replaced by 0. With a 30px extra and a fraction of 0.5, the row height is
                // 60+15=75.
                int tempHeight = (int) (cardHeightExtra * offsetAlphaDelta) == -1 ? 0 : (int) (cardHeightExtra * offsetAlphaDelta);
                floatLayoutParams.height = floatLayoutBaseHeight + tempHeight;
                floatCardLayout.setLayoutParams(floatLayoutParams);


                // 设置点击相应范围
                if (offsetAlphaDelta >= 0 && offsetAlphaDelta <= 0.5) {
                    // At half expanded or less (fraction 0 to 0.5), only the small reload icon
                    // takes clicks. Above 0.5 the avatar, history and large reload text take them
                    // instead, matching which of them are mostly visible.
                    avatarView.setClickable(false);
                    historyLayout.setClickable(false);
                    reloadSmallIcon.setClickable(true);
                    reloadAmountText.setClickable(false);
                } else {
                    avatarView.setClickable(true);
                    historyLayout.setClickable(true);
                    reloadSmallIcon.setClickable(false);
                    reloadAmountText.setClickable(true);
                }
            }
        });
    }

    private void initServiceData() {
        // Every presenter gets this fragment as its callback, so results arrive in the success and
        // failure methods below.
        whiteListPresenter = new WhiteListPresenter<>(this);
        qrLoginPresenter = new QrLoginPresenter<>(this);
        balancePresenter = new BalancePresenter<>(this);
        inboxPresenter = new InboxPresenter<>(this);
        reminderPresenter = new ReminderPresenter<>(this);
        dataPresenter = new DataPresenter<>(this);
        hardVersionPresenter = new HardVersionPresenter<>(this);
        bannerPresenter = new BannerPresenter(activity, this);
        avatarPresenter = new AvatarUploadPresenter<>(activity, this);

        // Both lists are cleared first, so a repeated initViews does not duplicate entries.
        quickServices.clear();
        serviceList.clear();
        // Builds one bean per index of the parallel service arrays, so each array must be at least
        // as long as serviceNames. Index 9, ParkingM, reuses the parking icon.
        for (int i = 0; i < serviceNames.length; i++) {
            ServicesBean servicesBean = new ServicesBean();
            servicesBean.mNameList = serviceNames[i];
            servicesBean.mDrawableList = serviceIcons[i];
            servicesBean.mNametagList = serviceTags[i];
            servicesBean.isShow = serviceVisible[i];
            servicesBean.isShowCornerMark = serviceCornerMarks[i];
            serviceList.add(servicesBean);
        }
        // Quick actions are built the same way from the four quick arrays. All of them start
        // visible with no corner mark.
        for (int i = 0; i < quickNames.length; i++) {
            ServicesBean servicesBean = new ServicesBean();
            servicesBean.mNameList = quickNames[i];
            servicesBean.mDrawableList = quickIcons[i];
            servicesBean.mNametagList = quickTags[i];
            servicesBean.isShow = quickVisible[i];
            servicesBean.isShowCornerMark = quickCornerMarks[i];
            quickServices.add(servicesBean);
        }
    }

    /**
     * @Function: fetchHomeData
     * @Description: 请求home页数据
     * @Param:
     * @Return:
     */
    private void fetchHomeData() {
        //服务开关配置
        if (ServiceConfigHelper.isEnabled(mobileNumber)) {
            // When the local service config is enabled, a bean changes only if its tag is a key in
            // the config. Exactly "ON" shows it, any other value hides it, and beans whose tag is
            // absent keep their array default.
            ServiceConfigHelper.load(activity);
            JSONObject serviceConfConifg = ServiceConfigHelper.getConfig();
            if (serviceConfConifg != null) {
                for (ServicesBean servicesBean : serviceList) {
                    if (serviceConfConifg.containsKey(servicesBean.mNametagList)) {
                        String value = serviceConfConifg.getString(servicesBean.mNametagList);
                        if (TextUtils.equals("ON", value)) {
                            servicesBean.isShow = true;
                        } else {
                            servicesBean.isShow = false;
                        }
                    }
                }
            }
        } else {
            // Otherwise the hard-version request is sent. Its success callback, onVersionLoaded,
            // starts the white-list requests, while its failure only logs, so no white-list
            // request follows a failure.
            String requestData = ApiParams.buildVersionParams("android", TngSecurityStorage.getString(activity, "contentVersion", "1"), BizConfig.clientVersion, loginId, sessionId, false, false);
            LogUtils.log("第一次请求hardVersionPresenter" + requestData);
            hardVersionPresenter.requestVersion(activity, ApiEndpoints.HARD_VERSION, requestData);
        }
        /*
         * 初始化二维码页面中的uniqueId
         */
        String qrCodeLoginID = TngSecurityStorage.getString(App.getInstance(), "qrcodeloginid");
        // A unique id is requested only when the current loginId differs from the one stored for
        // the QR page. The "unique" flag is set true here and cleared in onUniqueIdSuccess once
        // seeds arrive.
        if (!TextUtils.equals(loginId, qrCodeLoginID)) {
            String uniqueParams = ApiParams.buildUniqueIdParams(ConnectionChecker.getNetworkType(activity), loginId, sessionId);
            qrLoginPresenter.requestUniqueId(activity, ApiEndpoints.QR_HOST, ApiEndpoints.QR_UNIQUE_ID, uniqueParams);
            TngSecurityStorage.putBoolean(App.getInstance(), "unique", true);
        }

        // The data request has an empty failure callback, onDataFailed, so its errors show
        // nothing.
        String requestParams = ApiParams.buildDataParams(sessionId, 1);
        dataPresenter.requestData(activity, ApiEndpoints.DATA, requestParams);
        //获取存储的余额数值
        String balance = TngSecurityStorage.getString(App.getInstance(), AppKeys.BALANCE);
        LogUtils.log("HomeListActivity  当前账户金额=====" + balance);
        // The stored balance is shown at once, so the header has a value before the balance
        // request returns. onBalanceSuccess later replaces both the text and the stored value.
        balanceText.setText("RM " + balance);

        //监听刷新事件
        refreshLayout.b(new com.scwang.smartrefresh.layout.c.d() {
            //监听 下拉刷新 header
            @Override
            public void a_(h refreshLayout) {
                // Pulling to refresh requests only the balance again. Both balance handlers call
                // refreshLayout.B(), whatever the outcome.
                String requestParams = ApiParams.buildSessionParams(sessionId, loginId);
                balancePresenter.requestBalance(activity, ApiEndpoints.BALANCE, requestParams);
            }
        });
        refreshLayout.b(new HomeScrollListener() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.e refreshLayout, float percent, int offset, int headHeight, int extendHeight) {
                // The first callback shows the header once the pull offset goes above 10, and the
                // second hides it once the offset drops below 10. At exactly 10 neither changes
                // it.
                if (offset > 10) {
                    refreshHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(com.scwang.smartrefresh.layout.a.e refreshLayout, float percent, int offset, int headHeight, int extendHeight) {
                if (offset < 10) {
                    refreshHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @Function: fetchWhiteList
     * @Description: 请求白名单
     * @Param:
     * @Return:
     */
    public void fetchWhiteList(boolean isFirst) {
        // isFirst is only logged and does not affect the requests.
        LogUtils.log("HomeListActivity --getWhitleList方法值" + isFirst);

        String whiteListState = TngSecurityStorage.getString(App.getInstance(), "whiteliststate");
        // The stored value is a comma-separated tag list, and each trimmed entry other than ALILOG
        // gets its own request. For "A, ALILOG, B", two requests go out, for A and B, each with a
        // count of 3. The count is the full split length, skipped entries included.
        if (!TextUtils.isEmpty(whiteListState)) {
            String[] sourceStrArray = whiteListState.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                if (!TextUtils.equals("ALILOG", sourceStrArray[i].trim())) {
                    String requestParams = ApiParams.buildWhiteListParams(loginId, sourceStrArray[i].trim());
                    whiteListPresenter.requestWhiteList(activity, ApiEndpoints.WHITE_LIST, requestParams, sourceStrArray.length, sourceStrArray[i].trim());
                    LogUtils.log("HomeListActivity  sourceStrArray.length=" + sourceStrArray.length + "  sourceStrArray[i]=" + sourceStrArray[i]);
                }
            }
        }
    }

    private void initListManagers() {
        // 初始化列表
        serviceListManager = new ServiceListManager(this, serviceRecycler, activity, homeTracker);
        serviceListManager.setData(serviceList);
        floatListManager = new FloatListManager(this, floatRecycler, activity, homeTracker);
        floatListManager.setData(quickServices);

        //Promo Banner
        promoBannerManager = new PromoBannerManager(activity, promoLayout);

        // Each non-null home mark is applied to a bean or to the Reload badge. Both lists are then
        // pushed to the managers again, so the new marks are drawn. Errors are ignored and leave
        // the beans unchanged.
        CdpCornerMarkLoader.loadHomeCornerMarks(new CdpCornerMarkLoader.Callback() {

            @Override
            public void onError(IAPError e) {

            }

            @Override
            public void onSuccess(ArrayList<CdpCornerMark> content) {
                LogUtils.log("CdpModule content == " + content.size());
                for (CdpCornerMark cdpCornerMark : content) {
                    if (cdpCornerMark != null) {
                        applyCornerMark(cdpCornerMark);
                    }
                }
                if (serviceListManager != null) {
                    serviceListManager.setData(serviceList);
                }
                if (floatListManager != null) {
                    floatListManager.setData(quickServices);
                }
            }
        });
        CdpCornerMarkLoader.loadProfileCornerMarks(new CdpCornerMarkLoader.Callback() {
            @Override
            public void onSuccess(@NonNull ArrayList<CdpCornerMark> cdpCornerMarks) {
                // The profile mark list is kept for the avatar click. Its size sets mgmNotifyDot
                // now and on every later refreshNotificationDots call.
                if (cdpCornerMarks != null) {
                    cdpCornerMarkCount = cdpCornerMarks.size();
                    LogUtils.log("CdpModule content == " + cdpCornerMarks.size());
                    MysHomeFragment.this.cornerMarks = cdpCornerMarks;
                    if (cdpCornerMarkCount > 0) {
                        mgmNotifyDot.setVisibility(View.VISIBLE);
                    } else {
                        mgmNotifyDot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(IAPError iapError) {

            }

        });
    }

    /**
     * @Function: applyCornerMark
     * @Description: 设置角标
     * @Param:
     * @Return:
     */
    public void applyCornerMark(CdpCornerMark cdpCornerMark) {
        // Marks are matched by display name. The one named Reload drives only the header badge:
        // CORNERMARK shows its text, REDDOT shows the dot and any other type hides both. The dot
        // is hidden with INVISIBLE, so it keeps its layout space.
        if (cdpCornerMark == null) {
            return;
        }
        //Reload 非 Service
        if (TextUtils.equals(cdpCornerMark.name, "Reload")) {
            reloadCornerMark = cdpCornerMark;
            if (TextUtils.equals(cdpCornerMark.type, "CORNERMARK")) {
                cornerMarkText.setVisibility(View.VISIBLE);
                cornerMarkText.setText(cdpCornerMark.text);
                cornerMarkDot.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(cdpCornerMark.type, "REDDOT")) {
                cornerMarkText.setVisibility(View.GONE);
                cornerMarkDot.setVisibility(View.VISIBLE);
            } else {
                cornerMarkText.setVisibility(View.GONE);
                cornerMarkDot.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // Otherwise the first serviceList bean with an equal name takes the mark, and
        // quickServices is searched only if none does. A mark that matches no bean is dropped.
        // Changed beans are not redrawn until setData is called.
        for (ServicesBean servicesBean : serviceList) {
            if (TextUtils.equals(servicesBean.mNameList, cdpCornerMark.name)) {
                servicesBean.isShowCornerMark = true;
                servicesBean.cornerMarkText = cdpCornerMark.text;
                servicesBean.contentId = cdpCornerMark.contentId;
                servicesBean.type = cdpCornerMark.type;
                return;
            }
        }
        for (ServicesBean servicesBean : quickServices) {
            if (TextUtils.equals(servicesBean.mNameList, cdpCornerMark.name)) {
                servicesBean.isShowCornerMark = true;
                servicesBean.cornerMarkText = cdpCornerMark.text;
                servicesBean.contentId = cdpCornerMark.contentId;
                servicesBean.type = cdpCornerMark.type;
                return;
            }
        }

    }

    private void bindClickListeners() {
        // All four header entries go to onClick below. The inbox button is registered separately
        // in bindInboxCard.
        historyLayout.setOnClickListener(this);
        reloadAmountText.setOnClickListener(this);
        reloadSmallIcon.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * @param promoLayout
     * @Function: bindPromoLayout
     * @Description: 绑定 promo banner layout
     * @Param:
     * @Return:
     */
    public void bindPromoLayout(LinearLayout promoLayout) {
        // Visibility changes only when the local service config is enabled and has a PROMOTION
        // key: "ON" shows the layout and anything else hides it. In every other case the layout
        // keeps its current visibility until a white-list or banner callback changes it.
        this.promoLayout = promoLayout;
        if (ServiceConfigHelper.isEnabled(mobileNumber)) {
            JSONObject serviceConfConifg = ServiceConfigHelper.getConfig();
            if (serviceConfConifg != null && serviceConfConifg.containsKey("PROMOTION")) {
                String value = serviceConfConifg.getString("PROMOTION");
                if (TextUtils.equals("ON", value)) {
                    this.promoLayout.setVisibility(View.VISIBLE);
                } else {
                    this.promoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @Function: loadAvatar
     * @Description: 头像加载
     * @Param:
     * @Return:
     */
    private void loadAvatar() {
        // If the cached path is empty or the file is missing, the default photo shows at once and
        // the presenter is asked to download the avatar from the stored object path. setAvatarFile
        // and setDefaultAvatar below swap the image on the UI thread.
        String avatarTmpFilePath = TngSecurityStorage.getString(App.getInstance(), "AVATAR_FILE_PATH");
        File tmpAvatarFile = FileUtils.getFile(avatarTmpFilePath);

        if (TextUtils.isEmpty(avatarTmpFilePath) || !tmpAvatarFile.exists()) {
            //加载默认头像
            ImageLoader.load(App.getInstance(), R.drawable.profile_photo, DiskCacheStrategy.NONE, avatarView);

            //请求头像文件
            String avatarOssObjectPath = TngSecurityStorage.getString(App.getInstance(), "avatar_oss_object_path");
            avatarPresenter.requestAvatar(activity, ApiEndpoints.AVATAR_DOWNLOAD, ApiParams.buildAvatarParams(sessionId), avatarOssObjectPath);
        } else {
            //直接加载本地离线头像
            ImageLoader.load(App.getInstance(), tmpAvatarFile, DiskCacheStrategy.NONE,
                    R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
        }
    }

    /**
     * @param v
     * @Function: onClick
     * @Description: 首页内按钮监听  history、avatar、inbox、reload
     * @Param:
     * @Return:
     */
    @Override
    public void onClick(View v) {
        // One Intent is made per click, and the branch matching the view id gives it a target
        // class. An id with no branch leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_reload_tv_big:
            case R.id.home_reload_iv_smal: {
                Analytics.logEvent(activity, "C_HomePage_ReloadWallet");
                Analytics.track("RELOAD_HOMEPAGE_CLICKED");
                homeTracker.trackClick("RELOAD_BTN");
                // When a Reload corner mark exists, the click is recorded as a fatigue action for
                // its contentId and the badge is hidden at once. reloadCornerMark stays set, so
                // each later click records the action again.
                if (reloadCornerMark != null) {
                    CdpDataManager.getInstance().addFatigueAction("HOME_PAGE_CORNERMARK", reloadCornerMark.contentId, "CLICK");
                    cornerMarkText.setVisibility(View.GONE);
                    cornerMarkDot.setVisibility(View.INVISIBLE);
                }

                intent.setClass(activity, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", AppKeys.SCROLL_HOME);
                launchIntent(intent);

            }
            break;
            case R.id.home_ll_history: {
                Analytics.logEvent(activity, "C_HomePage_TransactionHistory");
                homeTracker.trackClick("HISTORY_BTN");
                intent.setClass(activity, NewHistoryActivity.class);
                launchIntent(intent);
            }
            break;
            case R.id.home_iv_aval: {
                Analytics.profileEntrance = "PROFILE_HOME_";

                Analytics.logEvent(activity, "C_HomePage_Userprofile");
                homeTracker.trackClick("PROFILE_BTN");
                // cornerMarks is still null here if the profile mark loader has not succeeded.
                CornerMarkEvent event = new CornerMarkEvent();
                event.cornerMarks = cornerMarks;
                org.greenrobot.eventbus.c.a().f(event);
                intent.setClass(activity, NewProfileActivity.class);
                launchIntent(intent);
            }
            break;

            case R.id.home_inbox_tv_reloadnow: {
                String btnText = inboxButton.getText().toString();
                // The action depends on the button's current text, which showInboxCard set for
                // whichever card was shown last. The inbox area is hidden after the action.
                InboxActionHandler.handle(activity, this, btnText, mobileNumber);
                serviceListManager.hideInbox();
            }
            break;
        }
    }

    /**
     * @return
     * @Function: getLinkedCardQty
     * @Description: TNG卡数量
     * @Param:
     * @Return:
     */
    public int getLinkedCardQty() {
        return linkedCardQty;
    }

    /**
     * @Function: setLinkedCardQty
     * @Description: 设置TNG卡数量
     * @Param:
     * @Return:
     */
    public void setLinkedCardQty(int linkedCardQty) {
        this.linkedCardQty = linkedCardQty;
    }

    public boolean isTollAutoDeductConsent() {
        return tollAutoDeductConsent;
    }

    public boolean isTngCardDataSharingConsent() {
        return tngCardDataSharingConsent;
    }

    /**
     * @Function: trackPageStart
     * @Description: 页面可见时埋点并刷新页面
     * @Param:
     * @Return:
     */
    @Override
    protected void trackPageStart() {
        // New random ids are made on every page start, so each visit's reload events carry ids
        // distinct from earlier ones.
        Analytics.autoReloadSource = "AUTORELOAD_HOMEPAGE_REMINDER";
        Analytics.autoReloadSessionId = UUID.randomUUID().toString();

        ReloadTracker.sessionId = UUID.randomUUID().toString();

        LogUtils.log("HomeListActivity --onResume --kejian");
        Analytics.logEvent(activity, "Home");

        // Every start reruns the full refresh, so coming back to the page requests the reminder,
        // balance, inbox and banners again.
        refreshPage();
    }

    @Override
    protected void trackPageEnd() {
        // Ends the page tracking that refreshPage starts, using the same page ids and the same
        // ekyc flag check.
        Analytics.logPageEvent(this, "a896.b7985", "pageEnd", null);
        //ekyc灰度后的埋点
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users")) {
            Analytics.logPageEvent(this, "a895.b8982", "pageEnd", null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Analytics.pageDestroy(this);
    }

    /**
     * @Function: refreshPage
     * @Description: 刷新页面功能
     * @Param:
     * @Return:
     */
    public void refreshPage() {
        //刷新红点信息
        refreshNotificationDots();
        reminderPresenter.requestReminder(activity, ApiEndpoints.REMINDER, loginId, true);
        //请求首页余额信息
        String requestParams = ApiParams.buildSessionParams(sessionId, loginId);
        // The balance and inbox requests share the same session parameters.
        balancePresenter.requestBalance(activity, ApiEndpoints.BALANCE, requestParams);
        inboxPresenter.requestInbox(activity, ApiEndpoints.INBOX, requestParams);

        Analytics.logExposure(this, "a896.b7976.c19161", "exposure", null);
        Analytics.logExposure(this, "a897.b10685.c25607", "exposure", null);
        Analytics.pageStart(this, "a896.b7985");
        //ekyc灰度后的埋点
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users")) {
            Analytics.pageStart(this, "a895.b8982");
        }

        // The banner manager's grayscale mode is set from the p0_grayscale flag on every refresh.
        promoBannerManager.setGrayscale(FeatureFlags.isEnabled(mobileNumber, "p0_grayscale"));

        // Uses the kycStatus read in loadUserPrefs. onKycStatusLoaded can later change the badge
        // based on a fresh status.
        updateEkycBadge(kycStatus);

        bannerPresenter.loadBanner();

        // 加载头像
        if (GrayscaleChecker.isGrayUser(mobileNumber, GrayscaleKeys.AVATAR_UPLOAD)) {
            // Users in the avatar-upload grayscale group get the file-based avatar flow, and all
            // others load the stored avatar address.
            loadAvatar();
        } else {
            loadCachedAvatar();
        }

    }
    /**
     * @Function: loadCachedAvatar
     * @Description: 按头像地址加载头像
     * @Param:
     * @Return:
     */
    private void loadCachedAvatar() {
        // 获取头像地址
        avatarPath = TngSecurityStorage.getString(App.getInstance(), "avatar_image");
        // 以当前时间作为签名，避免使用缓存
        com.bumptech.glide.g.d signature = new com.bumptech.glide.g.d(String.valueOf(System.currentTimeMillis()));
        // 加载头像图片
        ImageLoader.load(App.getInstance(), avatarPath, true, signature, R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
    }
    /**
     * Shows the ekyc dot only for ekyc_grayscale_users, and then only when the status is EKYC or
     * RFIDTAG or the per-account stored status is COMPLETED. That stored key is "ekyc_status"
     * followed by accountId.
     */
    private void updateEkycBadge(String kycStatus) {
        boolean isGrayscaleUser = FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users");

        String s = TngSecurityStorage.getString(App.getInstance(), "ekyc_status" + accountId);

        if (isGrayscaleUser) {
            if (TextUtils.equals(kycStatus, "EKYC")
                    || TextUtils.equals(kycStatus, "RFIDTAG")
                    || TextUtils.equals(s, "COMPLETED")) {
                ekycNotifyDot.setVisibility(View.VISIBLE);
            } else {
                ekycNotifyDot.setVisibility(View.GONE);
            }
        } else {
            ekycNotifyDot.setVisibility(View.GONE);
        }
    }

    private void refreshNotificationDots() {
        // The inbox dot follows the persisted Inboxtng flag, which onInboxSuccess sets true.
        // Nothing in this class sets it false.
        if (TngSecurityStorage.getBoolean(App.getInstance(), "Inboxtng", false)) {
            inboxDot.setVisibility(View.VISIBLE);
        } else {
            inboxDot.setVisibility(View.GONE);
        }

        LogUtils.log("CdpCornerMark  小红点是否显示 = " + cdpCornerMarkCount);
        // Uses the static count, so a dot state from an earlier instance's profile load carries
        // over.
        if (cdpCornerMarkCount > 0) {
            mgmNotifyDot.setVisibility(View.VISIBLE);
        } else {
            mgmNotifyDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBalanceSuccess(String balance) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        refreshLayout.B();
        // The formatted value is stored, so the next fetchHomeData shows it before any request
        // returns.
        String actualValue = AmountFormatter.format(balance);
        TngSecurityStorage.putString(activity, AppKeys.BALANCE, actualValue);
        balanceText.setText("RM " + actualValue);

        // The user is identified with accountId only while the tracker reports no identity yet.
        if (!UserTracker.getInstance().isIdentified()) {
            UserTracker.getInstance().identify(accountId);
        }
    }

    @Override
    public void onBalanceFailed(String message) throws JSONException {
        //取消大的刷新loading
        if (activity == null || activity.isFinishing()) {
            return;
        }
        refreshLayout.B();
        showToast(message);
    }

    @Override
    public void onInboxSuccess(String s, boolean isToast) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.log("HomeListActivity  获得推送消息" + s);
        // Parse errors propagate as JSONException. The dot is turned on only when isToast is true
        // and msgNum is above 0, and a missing msgNum reads as 0. This method never turns the dot
        // or the stored flag off.
        org.json.JSONObject jsonObject = new org.json.JSONObject(s);
        if (isToast && jsonObject.optInt("msgNum") > 0) {
            inboxDot.setVisibility(View.VISIBLE);
            TngSecurityStorage.putBoolean(App.getInstance(), "Inboxtng", true);
        }
    }

    @Override
    public void onInboxFailed(String message) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showToast(message);
    }

    @Override
    public void onWhiteListSuccess(String resp, int requestCount, String bizTag, int order) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Every bean whose tag equals bizTag is updated by a plain substring test. Any occurrence
        // of "false" anywhere in resp hides the service, and any other response shows it.
        for (int i = 0; i < serviceList.size(); i++) {
            ServicesBean servicesBean = serviceList.get(i);
            if (TextUtils.equals(servicesBean.mNametagList, bizTag)) {
                if (resp.contains("false")) {
                    servicesBean.isShow = false;
                } else {
                    servicesBean.isShow = true;
                }
            }
        }
        // The PROMOTION verdict is stored and kept in promoEnabled. On a yes, the layout is shown
        // here only if banners already arrived with at least one entry; otherwise the verdict
        // reaches the banner manager through onBannerSuccess.
        if (TextUtils.equals("PROMOTION", bizTag)) {
            if (resp.contains("false")) {
                TngSecurityStorage.putBoolean(App.getInstance(), "PROMOTION", false);
                promoLayout.setVisibility(View.GONE);
                promoEnabled = false;
            } else {
                TngSecurityStorage.putBoolean(App.getInstance(), "PROMOTION", true);
                if (promoList != null && promoList.size() != 0) {
                    promoLayout.setVisibility(View.VISIBLE);
                }
                promoEnabled = true;
            }
        }
        // The list is pushed again after each response, so the visibility changes are drawn.
        serviceListManager.setData(serviceList);
    }

    @Override
    public void onVersionLoaded(AppversionModel data) throws JSONException {
        LogUtils.log("HomeListActivity --首页版本回调成功");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Starts the white-list requests. The true argument is only logged there.
        fetchWhiteList(true);

    }

    @Override
    public void onVersionFailed(String s) throws JSONException {
        LogUtils.log("HomeListActivity --首页版本回调失败");

    }

    @Override
    public void onWhiteListFailed(String resp, int requestCount, String bizTag, int order) throws JSONException {
        LogUtils.log("HomeListActivity --获取白名单失败");

    }

    @Override
    public void onBannerSuccess(BannerBean data) throws JSONException {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // promoList is saved for the white-list handler, and the banner manager gets the current
        // promoEnabled value.
        promoList = data.getPromoList();
        promoBannerManager.setBanner(data, promoEnabled);
    }

    @Override
    public void onBannerFailed(String errorMsg) throws JSONException {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showToast(errorMsg);
        // A failed banner load hides the promo layout, whatever the white list said.
        promoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReminderFailed(String data) throws JSONException {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showToast(data);
    }

    @Override
    public void onKycStatusLoaded(String kycStatus) {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unlike updateEkycBadge, this ignores the stored COMPLETED status: only EKYC or RFIDTAG
        // shows the dot.
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users")) {
            if (TextUtils.equals(kycStatus, "EKYC") || TextUtils.equals(kycStatus, "RFIDTAG")) {
                ekycNotifyDot.setVisibility(View.VISIBLE);
            } else {
                ekycNotifyDot.setVisibility(View.GONE);
            }
        } else {
            ekycNotifyDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUniqueIdSuccess(String data) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.log("HomeListActivity  二维码数据" + data);
        org.json.JSONObject object = new org.json.JSONObject(data);
        // optString returns an empty string when seeds is missing. An empty value or the literal
        // text "null" leaves the "unique" flag true, so the flag stays set until real seeds
        // arrive.
        String seedId = object.optString("seeds");
        if (TextUtils.isEmpty(seedId) || "null".equals(seedId)) {
            return;
        } else {
            TngSecurityStorage.putBoolean(activity, "unique", false);
            //非第一次生成二维码
            TngSecurityStorage.putString(activity, "foreverseeds", seedId);
        }
    }

    @Override
    public void onUniqueIdFailed(String errorMsg) throws JSONException {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showToast(errorMsg);
    }

    //首页相关信息获取后展示信息
    @Override
    public void showGuideCard() {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each text comes from ConfigStrings when present and non-empty, and otherwise from
        // resources. The button text is also kept in guideButtonText.
        String title = getGuideText(titleKey);
        String content = getGuideText(contentKey);
        guideButtonText = getGuideText(buttonTextKey);
        showInboxCard(title, content, guideButtonText);
    }

    //PPU相关
    @Override
    public void showPpuGuide() {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showInboxCard(getResources().getString(R.string.home_inbox_ppuguide_title), getResources().getString(R.string.home_inbox_ppuguide_content), getResources().getString(R.string.home_inbox_ppuguide_btn));
        // The guide is marked shown only after the card is displayed, and only while the activity
        // is alive.
        PpuGuide.Home.Inbox.markShown(activity);
    }


    private String getGuideText(String key) {
        // A null config or an empty value falls back by key. Title and content have their own
        // strings, and every other key, btn_text included, gets home_inbox_details.
        JSONObject mConfigStrings = ConfigStrings.getConfig();
        String string = "";

        if (mConfigStrings != null) {
            string = mConfigStrings.getString(key);
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }
        if (TextUtils.equals(key, titleKey)) {
            return getString(R.string.notification_cardlink_guide_title);
        } else if (TextUtils.equals(key, contentKey)) {
            return getString(R.string.notification_cardlink_guide_content);
        } else {
            return getString(R.string.home_inbox_details);
        }
    }

    //页面跳转
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLowBalanceCard() throws JSONException {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = getResources().getString(R.string.home_inbox_lowbalance);
        String content = getResources().getString(R.string.home_inbox_lowbalance_text);
        String btnText = getResources().getString(R.string.home_inbox_reloadnow);
        Analytics.logEvent(activity, "E_HomePage_LowBalance");
        showInboxCard(title, content, btnText);
    }

    @Override
    public void showAutoReloadCard() throws JSONException {
        //如果activity销毁 return
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The exposure carries the autoReloadSource that every page start sets.
        Analytics.logExposure(this, "a896.b7985.c21362", "exposure", Analytics.buildParams(Analytics.autoReloadSource));
        String title = getResources().getString(R.string.autoreloadnotificationtitle);
        String content = getResources().getString(R.string.autoreloadnotificationcontext);
        String btnText = getResources().getString(R.string.SETUP);
        showInboxCard(title, content, btnText);
    }

    @Override
    public void dismissInboxCard() {
        // Hides the inbox area but keeps the card's texts; the next show call overwrites them.
        serviceListManager.hideInbox();
    }

    @Override
    public void showEkycCard() {
        String title = "";
        String content = "";
        String btnText = "";
        Drawable iconDrawable = null;

        // The user_tips_view_grayscale flag selects the money-back texts and the shield icon.
        // Otherwise the icon stays null, so showInboxCard uses the default bell.
        if (FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale")) {
            title = getResources().getString(R.string.home_inbox_money_back_title);
            content = getResources().getString(R.string.home_inbox_money_back_content);
            btnText = getResources().getString(R.string.home_inbox_money_back_button);
            iconDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_shield);
        } else {
            title = getResources().getString(R.string.home_inbox_ekyc_title);
            content = getResources().getString(R.string.home_inbox_ekyc_content);
            btnText = getResources().getString(R.string.verify_now);
        }

        // The card is shown and its exposure logged only for ekyc_grayscale_users. For other users
        // the texts are loaded and discarded.
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users")) {
            Analytics.logExposure(this, "a895.b8982.c21498", "exposure", null);
            showInboxCard(title, content, btnText, iconDrawable);
        }
    }


    @Override
    public void updateEkycBadgeCompleted(String kycStatus) {
        // Only a COMPLETED status for a grayscale user shows the dot, and any other case hides it.
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users") && TextUtils.equals(kycStatus, "COMPLETED")) {
            ekycNotifyDot.setVisibility(View.VISIBLE);
        } else {
            ekycNotifyDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void parseConsents(String resBody) {
        // An empty body or a JSON parse error leaves all three values unchanged. A missing
        // linkedCardQty reads as 0 and a missing consent key as false, unlike the true defaults
        // the fields start with.
        if (!TextUtils.isEmpty(resBody)) {
            try {
                org.json.JSONObject responseJson = new org.json.JSONObject(resBody);
                linkedCardQty = responseJson.optInt("linkedCardQty");
                tollAutoDeductConsent = responseJson.optBoolean("tollAutoDeductConsent", false);
                tngCardDataSharingConsent = responseJson.optBoolean("tngCardDataSharingConsent", false);
            } catch (JSONException e) {
            }
        }
    }

    // 在UI线程显示获取到的头像文件
    @Override
    public void setAvatarFile(final File avatarFile) {
        // Skipped when the fragment has no activity. The load is posted to the UI thread because
        // views may only be changed there.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(App.getInstance(), avatarFile, DiskCacheStrategy.NONE, R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataFailed(String s) throws JSONException {

    }

    @Override
    public void setDefaultAvatar() {
        // Posts to the UI thread like setAvatarFile, and loads the bundled profile photo.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(App.getInstance(), R.drawable.profile_photo, DiskCacheStrategy.NONE, avatarView);
                }
            });

        }
    }

}
