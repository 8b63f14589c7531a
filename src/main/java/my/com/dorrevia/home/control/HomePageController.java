/*
 * Drives the home screen's single service RecyclerView: a four-column grid of service tiles plus
 * header and footer section views (banners, checklist, rewards, recommendations, highlights,
 * promotions, need assistance, license footer) that are inserted, replaced or removed by numeric
 * slot keys through ServiceAdapter. The main constructor builds every section in initViews; after
 * that the owning fragment pushes data in through the public update, show and hide methods, and
 * each of these ends in refreshServiceAdapter. Tile clicks arrive in onItemClick, are wrapped in a
 * Search and routed by the moduleId switch in handleServiceSearch to mini programs, deep links,
 * navigators or menus, with tracking on the way. The ASAP slideshow keeps its own banner list, dot
 * views and a main-thread Handler timer that onPause stops and onResume restarts. Remote config
 * flags from AMCSConfigCenterUtilsKt and the emergency-mode handler decide which sections and
 * which click paths are active.
 */
package my.com.dorrevia.home.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.torlador.uikitsdk.view.FontTextView;

import dagger.hilt.android.EntryPointAccessors;

import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.dialogs.LimitDialogProvider;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.internal.rpccore.RpcApiException;
import my.com.dorrevia.common.locationprompt.LocationDialogPromptUtils;
import my.com.dorrevia.common.model.HomeHighlight;
import my.com.dorrevia.common.model.HomeHighlightCdp;
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.TypeConversionUtils;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.common.view.HorizontalSpaceItemDecoration;
import my.com.dorrevia.common.view.ILoadingAndToastView;
import my.com.dorrevia.common.view.PermissionListener;
import my.com.dorrevia.common.view.RuntimePermissions;
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate;
import my.com.dorrevia.common.view.chatbot.ChatbotScreen;
import my.com.dorrevia.ewallet.AppUrls;
import my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager.BannerLayoutManager;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.manager.LocationHelper;
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator;
import my.com.dorrevia.funding.credits.IGoCreditNavigator;
import my.com.dorrevia.funding.home.trackers.FundingHomeTracker;
import my.com.dorrevia.funding.visa.IVisaCardNavigator;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.adapter.HomeHelpCenterAdapter;
import my.com.dorrevia.home.adapter.HomeHighlightAdapter;
import my.com.dorrevia.home.adapter.MsHomeSlideshowAdapter;
import my.com.dorrevia.home.adapter.ServiceAdapter;
import my.com.dorrevia.home.asap.amcs.AsapAmcs;
import my.com.dorrevia.home.bean.AsapCdpDataInfo;
import my.com.dorrevia.home.bean.HelpCenter;
import my.com.dorrevia.home.bean.HomePageDynamic;
import my.com.dorrevia.home.checklist.model.ChecklistState;
import my.com.dorrevia.home.coachmark.IServiceCoachMarkManager;
import my.com.dorrevia.home.control.asap.AsapStorageImpl;
import my.com.dorrevia.home.control.i18n.HomeMyFragmentFooterI18n;
import my.com.dorrevia.home.control.tracker.ChecklistTracker;
import my.com.dorrevia.home.fragment.MysHomeFragment;
import my.com.dorrevia.home.help.HomeEkycDialogHelper;
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter;
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView;
import my.com.dorrevia.home.moniter.AsapBannerTracker;
import my.com.dorrevia.home.moniter.HomeTracker;
import my.com.dorrevia.home.reminder.SmartReminderView;
import my.com.dorrevia.home.reminder.domain.SmartReminderState;
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel;
import my.com.dorrevia.home.repository.TrackNeedAssistance;
import my.com.dorrevia.home.services.contract.IServiceClickListener;
import my.com.dorrevia.home.services.model.HomeServiceUtil;
import my.com.dorrevia.home.services.model.LinkAppStoreHelper;
import my.com.dorrevia.home.services.model.Search;
import my.com.dorrevia.home.services.mpc.HomeServicesHelper;
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter;
import my.com.dorrevia.home.services.mpc.HomepageSegmentationConfig;
import my.com.dorrevia.home.services.view.ServiceDividerItemDecoration;
import my.com.dorrevia.home.services.view.ServiceLayoutManager;
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity;
import my.com.dorrevia.home.ui.IHomeContainer;
import my.com.dorrevia.home.utils.AccessibilityAwareItemAnimator;
import my.com.dorrevia.home.utils.ConsolidatedServiceHelper;
import my.com.dorrevia.home.utils.GoProtectDrawerCategorisedHelperKt;
import my.com.dorrevia.home.utils.HomeNeedAssistanceItemDecoration;
import my.com.dorrevia.home.utils.HomePageBeanKt;
import my.com.dorrevia.home.utils.MysHomeUtils;
import my.com.dorrevia.home.utils.ServiceEnterUtils;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyMode;
import my.com.dorrevia.home.view.BetterRecyclerView;
import my.com.dorrevia.home.view.FavoriteTitleView;
import my.com.dorrevia.home.view.IConsolidatedDialog;
import my.com.dorrevia.home.view.RecommendServicesView;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.member.CddCheckAble;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IPersonalInfo;
import my.com.dorrevia.member.IPersonalInfoStorage;
import my.com.dorrevia.member.MemberCheckAble;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigatorEntryPoint;
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker;
import my.com.dorrevia.transportation.parking.IParkingI18n;
import my.com.dorrevia.transportation.parking.IParkingNavigator;
import my.com.dorrevia.transportation.parking.di.ParkingI18nEntryPoint;
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorEntryPoint;
import my.com.dorrevia.transportation.paydirect.PayDirectNavigatorEntryPoint;
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint;
import my.com.dorrevia.user.ISecureTapApprovalNavigator;
import my.com.dorrevia.user.rpc.IMemberInfoApi;
import my.com.dorrevia.user.rpc.IMerchantApi;
import my.com.dorrevia.user.rpc.UserSessionResponse;

import my.com.dorrevia.home.bean.ServiceBean;

/**
 * Implements IServiceClickListener so that both the grid adapter and the recommend section's
 * adapter, which receives this instance in setupFavoriteSection, report tile taps to onItemClick.
 * The segmentation switch is read once when an instance is built, so a later config change only
 * takes effect with a new controller; it chooses between the favourite-plus-recommend layout and
 * the flat, capped tile list.
 */
public class HomePageController implements IServiceClickListener {

    /**
     * Both trackers are final and set by both constructors; the four-argument constructor takes
     * the transportation tracker from Hummingbird instead of a parameter.
     */
    private final HomeTracker homeTracker;
    private final ITransportationHomeTracker transportationTracker;

    /**
     * The activity comes from the IHomeContainer in the main constructor and is the Context for
     * every inflation, navigation and dialog here. rcCbHome is the one list that hosts the tiles
     * and every section view.
     */
    private FragmentActivity activity;
    private RecyclerView rcCbHome;
    /**
     * Shows the spinner around the merchant session and eKYC requests; every success and failure
     * callback of those requests hides it again.
     */
    private ILoadingAndToastView loadingView;
    /**
     * Created in initViews with serviceList as its backing list; it owns every header and footer
     * slot. It stays null when the four-argument constructor is used, as does rcCbHome.
     */
    private ServiceAdapter serviceAdapter;

    // AMCS配置总开关
    private final boolean segmentationEnabled = HomepageSegmentationAmcsCenter.INSTANCE.isHomepageSegmentationOn();

    /**
     * Module ids enabled by the container; initRewards shows the rewards header only when this set
     * contains "SECTION_BIG3_BANNER".
     */
    private Set<String> enabledModules = new HashSet<>();

    /**
     * Section views built once in initViews or setupFavoriteSection and later inserted or removed
     * as whole header views; recommendView and favoriteTitleView stay null when segmentation is
     * off.
     */
    private CheckBannerView checkBannerView;
    private View tapSecureView;
    private SmartReminderView smartReminderView;
    private RecommendServicesView recommendView;
    private FavoriteTitleView favoriteTitleView;

    /**
     * Empty vertical LinearLayouts handed to the fragment through setSectionContainer and
     * setBig3Container; the fragment fills them, and this controller only decides whether their
     * slots are present.
     */
    private LinearLayout promotionContainer;
    private LinearLayout rewardsContainer;

    /**
     * Writes the localized license text into footerView; updateFooterLicense reapplies it, for
     * example after the language changes.
     */
    HomeMyFragmentFooterI18n footerI18n = new HomeMyFragmentFooterI18n();

    /**
     * The fragment receives the standalone banner and containers in initViews and is asked about
     * card entry badge state in navigateCardList.
     */
    private MysHomeFragment fragment;
    private GridLayoutManager serviceLayoutManager;

    /**
     * Stores the manager and pushes it to the grid adapter and, when the recommend section and its
     * adapter exist, to that adapter too, so both lists can show coach marks. serviceAdapter must
     * already exist, which holds only after the main constructor. A null manager is passed on as
     * is, and updatePreSearchList then does nothing.
     */
    public void setCoachMarkManager(@Nullable IServiceCoachMarkManager coachMarkManager) {
        this.coachMarkManager = coachMarkManager;
        serviceAdapter.setCoachMarkManager(coachMarkManager);
        if (recommendView != null && recommendView.getRecommendServiceAdapter() != null) {
            recommendView.getRecommendServiceAdapter().setCoachMarkManager(coachMarkManager);
        }
    }

    /**
     * Read by updatePreSearchList, which skips the pre-search step while this is null.
     */
    private IServiceCoachMarkManager coachMarkManager;

    /**
     * Matches the four columns given to ServiceLayoutManager in initViews and tells
     * ServiceDividerItemDecoration how many tiles make up a row.
     */
    private static final int DEFAULT_SPAN_COUNT = 4;

    /**
     * Header slot keys for the favourite title and the recommend section; they live in the same
     * header key space as the VIEW_TYPE_HOME_* header constants at the end of the class.
     */
    private static final int VIEW_TYPE_FAVORITE_HEADER = 7;

    private static final int VIEW_TYPE_RECOMMEND = 5;

    /**
     * The list the grid adapter was built with; the update methods clear and refill it in place
     * rather than replacing it, then pass it to updateItemsData. It is also handed to click
     * trackers and consolidated menus.
     */
    private ArrayList<ServiceBean> serviceList = new ArrayList<>();

    /**
     * Backing list for the recommend section; it is joined with serviceList for coach mark
     * pre-search and re-pushed to the recommend view on every refreshServiceAdapter.
     */
    private ArrayList<ServiceBean> recommendList = new ArrayList<>();

    /**
     * The inflated highlights section, inserted as footer slot VIEW_TYPE_HOME_HIGHLIGHTS once its
     * adapter has items; applyHighlightBgColor colours it.
     */
    private View highlightBg;

    /**
     * Replaced by a new instance every time setupHighlightAdapter runs, so onHighlightClick always
     * reads items from the latest adapter.
     */
    private HomeHighlightAdapter highlightAdapter;

    /**
     * Inflated lazily by the first showGamBanner with rcCbHome as layout parent but not attached,
     * then reused for later ads.
     */
    private NativeAdView gamAdView;

    // 动态BANNER view
    private FrameLayout dynamicBannerView;
    /**
     * Holds the license text; setFooterPadding pads its bottom by the tab bar height so the text
     * is not hidden behind the tabs.
     */
    private View footerView;

    /**
     * One of two layouts chosen by assistanceNoNetStyleContingency in setupNeedAssistance; null
     * when the section was never built, which updateAssistanceText checks.
     */
    private View assistanceView;

    private FontTextView helpCenterTitleView;

    // Need Assistance不为空时底部view
    private View rvBottomHelpView;

    /**
     * Exists only in the list-style assistance layout, together with helpCenterTitleView and
     * rvBottomHelpView; updateHelpCenter does nothing while it is null.
     */
    private HomeHelpCenterAdapter helpAdapter;

    /**
     * Created once by setupSlideshow on the first non-empty banner update and released through
     * destroySlideshow.
     */
    private MsHomeSlideshowAdapter asapCbhAdapter;

    /**
     * Final list cleared and refilled by updateAssistanceText's neighbour updateAsapBanners, so
     * the slideshow adapter, page listener and rotation timer always read the latest capped banner
     * set through this one reference.
     */
    private final List<AsapCdpDataInfo> asapBanners = new ArrayList<>();

    /**
     * Inflated once, together with its recycler and dot container, on the first non-empty
     * updateAsapBanners, then reused.
     */
    private View asapCbhView;

    private BetterRecyclerView asapCbhRecycler;

    /**
     * Holds one child per entry in dotViews; buildDotIndicator rebuilds both together, and
     * updateDotIndicator indexes dotViews by banner position. currentBannerIndex is the next
     * position the rotation timer scrolls to.
     */
    private LinearLayout llRoundDots;

    // 存储指示点 View 对象
    private final List<View> dotViews = new ArrayList<>();

    /**
     * Created by both constructors with this controller as its argument; reports slideshow
     * exposures and clicks.
     */
    private final AsapBannerTracker asapBannerTracker;

    // 当前轮播索引
    private int currentBannerIndex;
    /**
     * Non-null only while rotation runs; stopBannerRotation removes the pending callback and nulls
     * both fields, which is how a repeated start avoids running two timers at once.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;

    /**
     * Milliseconds between automatic slides, and also the delay before the first one.
     */
    private static final int AUTO_SCROLL_DELAY = 1500;

    /**
     * Every field initViews reads, including enabledModules for initRewards and the banner
     * tracker, is assigned before initViews runs, because initViews inflates and registers all
     * sections right away.
     */
    public HomePageController(
            MysHomeFragment fragment,
            RecyclerView rcCbHome,
            IHomeContainer iHomeContainer,
            HomeTracker homeTracker,
            ITransportationHomeTracker transportationTracker,
            Set<String> enableModuleIds) {
        this.fragment = fragment;
        this.activity = iHomeContainer.getActivity();
        this.loadingView = iHomeContainer;
        this.rcCbHome = rcCbHome;
        this.homeTracker = homeTracker;
        this.transportationTracker = transportationTracker;
        this.enabledModules = enableModuleIds;
        this.asapBannerTracker = new AsapBannerTracker(this);
        initViews();
    }

    /**
     * Builds the list in a fixed order: layout manager and animator, the adapter, the optional
     * divider, standalone views, then the header and footer sections. Footer slot 1 holds a white
     * spacer, 6 the promotions container and 9 the license footer, and highlights and need
     * assistance use their own constants. The adapter is attached before initRewards,
     * initPromotions and initNeedAssistance, whose show and hide calls notify it. Views are
     * inflated with a null parent because the adapter attaches them later.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        serviceLayoutManager = new ServiceLayoutManager(activity, 4);
        serviceLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rcCbHome.setLayoutManager(serviceLayoutManager);
        AccessibilityAwareItemAnimator itemAnimator = new AccessibilityAwareItemAnimator(activity);
        rcCbHome.setItemAnimator(itemAnimator);
        serviceAdapter = new ServiceAdapter(activity, serviceList);
        // 仅配置开启时，添加分割线
        if (segmentationEnabled) {
            rcCbHome.addItemDecoration(new ServiceDividerItemDecoration(serviceAdapter, DEFAULT_SPAN_COUNT));
        }
        // Inflated without a parent and wired at once by setupTapSecure; it only appears when
        // showTapSecureView puts it into the checklist header slot.
        tapSecureView = activity.getLayoutInflater().inflate(R.layout.view_home_tapsecure, null);
        setupTapSecure();
        checkBannerView = new CheckBannerView(activity);
        smartReminderView = new SmartReminderView(activity);
        // Not added to the list here; the fragment receives it through bindSantaBanner.
        View googleBanner = activity.getLayoutInflater().inflate(R.layout.view_home_santa, null);
        promotionContainer = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        promotionContainer.setLayoutParams(layoutParams);
        promotionContainer.setOrientation(LinearLayout.VERTICAL);

        rewardsContainer = new LinearLayout(activity);
        LinearLayout.LayoutParams rewardsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rewardsContainer.setLayoutParams(rewardsLayoutParams);
        rewardsContainer.setOrientation(LinearLayout.VERTICAL);

        // Highlights 初始化
        if (!TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("HIGHLIGHTS", "highlights").isDisable()) {
            initHighlights();
        } else {
            removeSectionView(VIEW_TYPE_HOME_HIGHLIGHTS);
        }

        // 新增收藏应用与推荐模块（仅开启时生效）
        setupFavoriteSection();

        // A plain white spacer placed in footer slot 1.
        View header = LayoutInflater.from(activity).inflate(R.layout.layout_home_white_view, null);
        serviceAdapter.addFooterView(1, header);

        // Promotions use footer slot 6, the same value as VIEW_TYPE_HOME_PROMOS, so later
        // addSectionView and removeSectionView calls for promotions act on this entry.
        serviceAdapter.addFooterView(6, promotionContainer);
        if (!TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("HIGHLIGHTS", "highlights").isDisable()) {
            initHighlights();
        } else {
            removeSectionView(VIEW_TYPE_HOME_HIGHLIGHTS);
        }
        // The fragment takes the standalone banner and both containers and fills them itself.
        fragment.bindSantaBanner(googleBanner);
        fragment.setSectionContainer(promotionContainer);
        fragment.setBig3Container(rewardsContainer);

        // Attached only after the initial headers and footers are registered; this controller then
        // becomes the grid's tile click listener.
        rcCbHome.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);
        // Two exposure events are sent once for each controller built through this path.
        EventTrack.INSTANCE.spmExpose(activity, "a896.b7985.c19185", "exposure");
        EventTrack.INSTANCE.spmExpose(activity, "a896.b7985.c19185.d34800", "exposure");

        initRewards();

        initPromotions();

        //  initial needAssistance
        initNeedAssistance();

        initFooterView();
    }

    // 绑定footer
    private void initFooterView() {
        // Inflated with no parent; the license text is filled before the view is placed in footer
        // slot 9.
        footerView = LayoutInflater.from(activity).inflate(R.layout.footview_tngd_alipay_logo, null);
        updateFooterLicense();
        serviceAdapter.addFooterView(9, footerView);
    }

    /**
     * Needs footerView, so it only works after initViews; it reapplies the localized license text
     * to the footer's license view.
     */
    public void updateFooterLicense() {
        footerI18n.license((FontTextView) footerView.findViewById(R.id.ftv_license));
    }

    /**
     * The emergency check wins over the config flag: a disabled module removes the need-assistance
     * footer slot and returns before any tracking. Otherwise the section is built only when
     * isHomeNeedAssistanceEnable is true, while the flag value is tracked in both cases.
     */
    private void initNeedAssistance() {
        if (TNGHomePageModuleEmergencyHandler.INSTANCE.
                getHomePageModuleEmergencyMode("NEEDASSISTANCE", "Need Assistance").isDisable()) {
            // 直接移除掉
            hidePromotionSectionNeedAssistance();
            return;
        }

        if (AMCSConfigCenterUtilsKt.isHomeNeedAssistanceEnable()) {
            setupNeedAssistance();
        }

        //埋点
        TrackNeedAssistance.INSTANCE.homeInitNeedAssistanceEnable(AMCSConfigCenterUtilsKt.isHomeNeedAssistanceEnable());
    }

    // 初始化 needAssistance view
    private void setupNeedAssistance() {
        // Two layouts: when assistanceNoNetStyleContingency is true, a FAQ list whose adapter
        // starts with null data and is filled later by updateHelpCenter; otherwise a fixed
        // two-button view with FAQ on the left and chat on the right. Both paths localize their
        // texts before adding the view as a footer, so the first bind already shows the right
        // strings.
        if (AMCSConfigCenterUtilsKt.assistanceNoNetStyleContingency()) {
            assistanceView = activity.getLayoutInflater().inflate(R.layout.view_home_help_center, null);
            RecyclerView rvHelpCenter = (RecyclerView) assistanceView.findViewById(R.id.rv_home_help_center);
            helpCenterTitleView = (FontTextView) assistanceView.findViewById(R.id.ftv_home_help_center);
            rvBottomHelpView = assistanceView.findViewById(R.id.view_bottom_home_assistance);
            helpAdapter = new HomeHelpCenterAdapter(activity, null);
            HomeNeedAssistanceItemDecoration decoration = new HomeNeedAssistanceItemDecoration();
            rvHelpCenter.addItemDecoration(decoration);
            rvHelpCenter.setAdapter(helpAdapter);
            // The handler continues only when isFastClick() returns true; it looks up the tapped
            // item by position and ignores entries with no id.
            helpAdapter.setOnItemClickListener((data, value) -> {
                if (TngDeviceUtils.INSTANCE.isFastClick()) {
                    HelpCenter helpCenterBean = helpAdapter.getItem(value);
                    if (helpCenterBean == null || helpCenterBean.getId() == null) {
                        return;
                    }
                    // This id equals the id of the extra entry that updateHelpCenter appends, so
                    // that entry opens its mini program directly instead of a FAQ page.
                    if (TextUtils.equals("2171020107875148", helpCenterBean.getId())) {
                        PelnevanUtils.INSTANCE.openMiniApp(activity, "2171020107875148");
                        TrackNeedAssistance.INSTANCE.clickChatBox();
                        return;
                    }
                    // Any other id is placed into the FAQ detail URL format and opened in the web
                    // container with the title colour parameters.
                    String faqUrl = String.format(AppUrls.FAQ_DETAIL_URL, helpCenterBean.getId());
                    LogUtils.d("faqUrl " + faqUrl);
                    WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, faqUrl);
                    TrackNeedAssistance.INSTANCE.clickFAQ(helpCenterBean.getTitle());
                    HomePageCTTracker.INSTANCE.clickFaqBanner();
                }
            });
        } else {
            assistanceView = activity.getLayoutInflater().inflate(R.layout.view_home_assistance, null);

            // Both buttons go through onThrottleClick; the left one opens the FAQ list URL, the
            // right one opens chat through the homepage chatbot entry.
            ViewUtils.onThrottleClick(assistanceView.findViewById(R.id.left_item), (data) -> {
                WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, AppUrls.FAQ_URL);
                HomePageCTTracker.INSTANCE.clickFaqBanner();
                TrackNeedAssistance.INSTANCE.clickFAQ("FAQ");
            });
            ViewUtils.onThrottleClick(assistanceView.findViewById(R.id.right_item), (data) -> {
                ChatbotScreen channel = ChatbotScreen.HOMEPAGE;
                ChatbotEntryDelegate.Companion.getInstance(channel).onEntryClick(activity, channel);
                HomePageCTTracker.INSTANCE.clickChatWithUsBanner();
                TrackNeedAssistance.INSTANCE.clickChatBox();
            });

        }
        updateAssistanceText();
        showNeedAssistanceSection();
    }

    /**
     * Does nothing until the first non-empty updateAsapBanners has created the slideshow adapter.
     */
    public void destroySlideshow() {
        if (asapCbhAdapter != null) {
            asapCbhAdapter.onDestroy();
        }
    }

    /**
     * Public so that the copy can be refreshed; each call sets the text from the key
     * "home.totp.banner.pending.approval", falling back to the bundled string, and replaces the
     * throttled click handler that opens the secure tap approval screen and records two click
     * events.
     */
    public void setupTapSecure() {
        ConstraintLayout clView = (ConstraintLayout) tapSecureView.findViewById(R.id.tap_cl_view);
        FontTextView tapTvContent = (FontTextView) tapSecureView.findViewById(R.id.tap_tv_content);

        String tapContentI18N = TNGLanguageStoreManager.Companion.getCopyWritingString
                ("home.totp.banner.pending.approval", activity.getString(R.string.home_totp_banner_pending_approval));
        tapTvContent.setText(tapContentI18N);

        ViewUtils.onThrottleClick(clView, (data) -> {
            ISecureTapApprovalNavigator navigator = Hummingbird.INSTANCE.provide(ISecureTapApprovalNavigator.class);
            navigator.navigateSecureTapAuthActivity(activity);
            homeTracker.trackSpmClick("TNGAPP.HOMEPAGE.TAP_SECURE_MENU.tapSecureBtn");
            HomePageCTTracker.INSTANCE.clickOnHomeSecureTapBanner();
        });
    }

    /**
     * Inflates the section, localizes its title from a key with a string-resource fallback, then
     * starts the load, which adds the footer once the adapter has items.
     */
    @SuppressLint({"InflateParams", "ResourceAsColor"})
    private void initHighlights() {
        highlightBg = activity.getLayoutInflater().inflate(R.layout.view_home_highlight, null);
        RecyclerView highlightsView = (RecyclerView) highlightBg.findViewById(R.id.rv_home_highlight);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.title.highlights",
                ClientHelper.INSTANCE.getClient().getContext().getString(R.string.home_highlights_text),
                highlightBg.findViewById(R.id.home_highlight_tv));
        loadHighlightsData(highlightsView);
    }

    /**
     * Opens a mini program without the eKYC gate; every fixed mini program case in
     * handleServiceSearch goes through here.
     */
    private void openMiniApp(Activity activity, String miniAppId) {
        openMiniAppWithCheck(activity, miniAppId, false);
    }

    /**
     * The icon click is recorded on both paths. With checkEligibility the eKYC-checking opener is
     * used, and it receives the activity field rather than the activity argument.
     */
    private void openMiniAppWithCheck(Activity activity, String miniAppId, boolean checkEligibility) {
        homeTracker.trackMiniProgramIconClick(miniAppId);

        if (checkEligibility) {
            PelnevanUtils.INSTANCE.openMiniAppWithEkycCheck(this.activity, miniAppId);
        } else {
            PelnevanUtils.INSTANCE.openMiniApp(activity, miniAppId);
        }
    }

    /**
     * Records two click events, then opens the card dashboard with null for both extra arguments.
     */
    private void openVisaCard() {
        homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.CardTile");
        HomePageCTTracker.INSTANCE.visaCardClick();
        Hummingbird.INSTANCE.provide(IVisaCardNavigator.class).navigateToDashBoardFromHome(activity, null, null);
    }

    /**
     * Routes every tile, drawer and search entry. An empty moduleId does nothing. Calls whose
     * source is "jsapi" skip the page-view conversion and the HS section tracker, so those reflect
     * UI clicks only. Each case does its own tracking and then navigates; ids not listed fall to
     * default, which only acts while segmentation is on.
     */
    public void handleServiceSearch(Search item) {
        String moduleId = item.getModuleId();
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        boolean isJsApi = "jsapi".equals(item.getFromResource());
        if (homeTracker.getIconHostPage() != null && !isJsApi) {
            //covert home page name to ct page view
            HomePageCTTracker.INSTANCE.setPageView(homeTracker.getIconHostPage().getCtPageView());
        }
        if (item.isHSSection() && !isJsApi) {
            HomeServicesHelper.INSTANCE.homeIconClickTracker(item, serviceList, recommendList);
        }

        switch (moduleId) {
            case "MORE":
                openMoreServices();
                break;
            case "MERCHANT":
                // The spinner is shown before the request; both callbacks in queryMerchantSession
                // hide it.
                homeTracker.trackMerchantDashboardClick();
                loadingView.showLoading();
                queryMerchantSession();
                break;
            case "MICROLENDING":
                ServiceEnterUtils.enterMicroLending(activity);
                homeTracker.trackSpmClick("MICROLENDING_BTN");
                break;
            case "POSTPAID":
                EventTrack.INSTANCE.behaviour("C_HomePage_PostPaid");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.PostpaidBtn");
                ServiceEnterUtils.enterPostPaidPage(activity);
                break;
            case "DEVICECARE":
                // One of two cases opened with the eKYC check; PARKLINDUNG is the other.
                openMiniAppWithCheck(activity, "2171020161970185", true);
                break;
            case "PREPAID":
                EventTrack.INSTANCE.behaviour("C_HomePage_Prepaid");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.PrepaidBtn");
                ServiceEnterUtils.enterPrepaidPage(activity);
                break;
            case "GOKREDIT":
                // The click is tracked even when navigateGoCredit does nothing because the feature
                // flag is off.
                FundingHomeTracker.INSTANCE.goCreditClick(activity);
                navigateGoCredit();
                break;
            case "GOLOAN":
                ServiceEnterUtils.enterGoLoan(activity);
                break;
            case "TNB":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.TNBBtn");
                ServiceEnterUtils.enterTNBPage(activity);
                break;
            case "GOINVEST":
                // No navigation here; fetchEkycStatus decides between the eKYC dialog, the CDD
                // dialog and opening the mini program.
                fetchEkycStatus();
                break;
            case "GAMECREDIT":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.GameCreditBtn");
                ServiceEnterUtils.enterGameCredit(activity);
                break;
            case "DONATION":
                ServiceEnterUtils.enterDonation(activity);
                break;
            case "PAYBILLS":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.BillsBtn");
                EventTrack.INSTANCE.behaviour("C_HomePage_Bills");
                ServiceEnterUtils.enterBillsPage(activity);
                break;
            case "ROADTAX":
                // Reads the stored personal info and turns its idType into a type name through
                // mapIdType before entering road tax.
                IPersonalInfo iPersonalInfo = Hummingbird.INSTANCE.provide(IPersonalInfoStorage.class);
                String ownerName = iPersonalInfo.getName();
                String ownerType = mapIdType(iPersonalInfo.getIdType());
                String ownerId = iPersonalInfo.getIdNumber();
                ServiceEnterUtils.enterRoadTax(activity, ownerName, ownerType, ownerId);
                homeTracker.trackSpmClick("TNGAPP.HOME.ALLSERVICE.ROADTAX");
                break;
            case "LAZADA":
                EventTrack.INSTANCE.spmClick(this, "TNGAPP.HOME.SERVICE.LazadaBtn", "clicked");
                ServiceEnterUtils.enterLazada(activity);
                break;
            case "MYTUKAR":
                ServiceEnterUtils.enterMyTukar(activity);
                break;
            case "MOVIES":
                EventTrack.INSTANCE.behaviour("C_HomePage_Movies");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.MoviesBtn");
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/movie");
                break;
            case "AIA_INSURANCE":
                EventTrack.INSTANCE.behaviour("C_HomePage_AIA_Insurance");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.AIAInsuranceBtn");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.AiaTile");
                IAIAInsuranceNavigator navigator = Hummingbird.INSTANCE.provide(IAIAInsuranceNavigator.class);
                navigator.navigateToHome(activity);
                break;
            case "SOSTOPUP":
                openMiniApp(activity, "2171020158802230");
                break;
            case "BURGERKING":
                openMiniApp(activity, "2102020128119782");
                break;
            case "KYOCHON":
                openMiniApp(activity, "2102020139643312");
                break;
            case "FIREFLY":
                openMiniApp(activity, "2171020100213668");
                break;
            case "MARRYBROWN":
                openMiniApp(activity, "2171020133255637");
                break;
            case "WATSONS":
                openMiniApp(activity, "2171020133906904");
                break;
            case "KLIAEKSPRES":
                openMiniApp(activity, "2171020102329958");
                break;
            case "KKMART":
                openMiniApp(activity, "2171020118267108");
                break;
            case "FUNNOW":
                openMiniApp(activity, "2171020083441832");
                break;
            case "SAFEHOME":
                openMiniApp(activity, "2171020126379707");
                break;
            case "BUBBLEBUDDY":
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/mp?mpid=2171020164888270");
                break;
            case "SOSBALANCE":
                ChecklistTracker.INSTANCE.onSosBalanceIconClick();
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/sosbalance");
                break;
            case "MATCHROOM":
                openMiniApp(activity, "2171020086818157");
                break;
            case "MYCASHBACK":
                openMiniApp(activity, "2171020097318365");
                break;
            // Three store ids share one handler.
            case "APPSTORE_ANDROID":
            case "APPSTORE":
            case "APPSTORE_HUAWEI":
                LinkAppStoreHelper.INSTANCE.onClick(activity);
                break;
            case "SENHENG":
                openMiniApp(activity, "2171020114065392");
                break;
            case "HELLOGOLD":
                openMiniApp(activity, "2171020059645592");
                break;
            case "CYBERSHIELD":
                openMiniApp(activity, "2171020155020700");
                break;
            case "CONSOLIDATED_GOINVEST":
                ConsolidatedServiceHelper.INSTANCE.showGOInvestMenu(activity);
                break;
            case "GOREMIT":
                openMiniApp(activity, "2171020134320097");
                break;
            case "PARKLINDUNG":
                openMiniAppWithCheck(activity, "2171020140210123", true);
                break;
            case "CONSOLIDATED_MERCHANT":
                showMerchantMenu(item);
                break;
            case "EMADANI":
                WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, ClientHelper.tngBuildConfig.emadaniUrl);
                break;
            case "SOHOJ":
                openMiniApp(activity, "2171020110437945");
                break;
            case "MAXIS":
                openMiniApp(activity, "2171020091856171");
                break;
            case "ASNB":
                // A "drawer" source becomes IconDrawer and any other source IconTile, sent as the
                // from query parameter.
                String from = "drawer".equals(item.getFromResource()) ? "IconDrawer" : "IconTile";
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/asnb?from=" + from);
                break;
            case "SHARETRADING":
                homeTracker.trackDrawerTradingClick(item.getFromResource());
                openMiniApp(activity, "2171020183628375");
                break;
            case "THELORRY":
                openMiniApp(activity, "2171020082220002");
                break;
            case "EASI":
                openMiniApp(activity, "2171020070959443");
                break;
            case "CTOS":
                openMiniApp(activity, "2171020079863115");
                break;
            case "FAMILYMART":
                openMiniApp(activity, "2171020091856170");
                break;
            case "SAFE_TRIP":
                homeTracker.trackSpmClick("TNGAPP.HOME.Service.SafeTripTile");
                // This dispatchURI overload takes no activity; the same form is used for the other
                // services?target= links.
                URIDispatcherImp.INSTANCE.dispatchURI("tngdwallet://client/dl/services?target=SAFE_TRIP");
                break;
            case "MOTOINSURE":
                openMiniApp(activity, "2171020123990315");
                break;
            case "MEDINSURE":
                openMiniApp(activity, "2171020200994895");
                break;
            case "CIINSURE":
                openMiniApp(activity, "2171020140628940");
                break;
            case "BPHEALTHCARE":
                openMiniApp(activity, "2171020101473722");
                break;
            case "MY_POLICIES":
                homeTracker.trackSpmClick("TNGAPP.HOME.Service.MyPoliciesTile");
                URIDispatcherImp.INSTANCE.dispatchURI("tngdwallet://client/dl/services?target=MY_POLICIES");
                break;
            case "FLIGHT":
                EventTrack.INSTANCE.behaviour("C_HomePage_Flight");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.FlightBtn");
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/flight");
                break;
            case "ESTORE":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.eStoreBtn");
                HomeCommonManagement.INSTANCE.openEshop(activity);
                break;
            case "MMF":
                homeTracker.trackSpmClick("TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.GoPlusIcon");
                // The contingency flag picks between the HomeCommonManagement path and
                // HomeGoPlusNavigator; CASHOUT below makes the same choice.
                if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency()) {
                    HomeCommonManagement.INSTANCE.clickGoPlus(activity, fragment);
                } else {
                    HomeGoPlusNavigator.INSTANCE.navigate(activity, fragment);
                }
                break;
            case "PAYDIRECT":
                transportationTracker.onPayDirectClick(activity);
                // Transportation modules resolve their navigator through a Hilt entry point from
                // the application on every click.
                EntryPointAccessors.fromApplication(activity, PayDirectNavigatorEntryPoint.class).payDirectNavigator()
                        .navigateToHome(activity);
                break;
            case "TNGCARD":
                transportationTracker.onTngCardClick(activity, null);
                navigateCardList();
                break;
            case "AUTO_INSURANCE":
                transportationTracker.onCarInsureClick(activity);
                EntryPointAccessors.fromApplication(activity, CarInsureNavigatorEntryPoint.class)
                        .carInsureNavigator().navigateToHome(activity);
                break;
            case "SHELL":
                transportationTracker.onShellClick(activity);
                EntryPointAccessors.fromApplication(activity, RfidNavigatorEntryPoint.class).rfidNavigator()
                        .navigateToFuel(activity, null);
                break;
            case "PARKING":
                transportationTracker.onParkingClick(activity);
                // Shows the location prompt with its own key string and continues in
                // requestParkingLocation; PARKINGM below uses a different key and the forced
                // variant, which ends in navigateToHomeM.
                LocationDialogPromptUtils.Companion.showLocationDialogPrompt(
                        "parking_location_prompt_is_show",
                        activity.getSupportFragmentManager(),
                        this::requestParkingLocation,
                        null
                );
                break;
            case "PARKINGLPR":
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/lpr");
                break;
            case "PARKINGM":
                LocationDialogPromptUtils.Companion.showLocationDialogPrompt(
                        "parkingm_location_prompt_is_show",
                        activity.getSupportFragmentManager(),
                        this::requestParkingLocationForced,
                        null
                );
                break;
            case "RFID":
                transportationTracker.onRfidClick(activity);
                EntryPointAccessors.fromApplication(activity, RfidNavigatorEntryPoint.class).rfidNavigator()
                        .navigateToHome(activity, true);
                break;
            case "PARKINGQR":
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/localqrpay");
                break;
            case "BUSINESSWALLET":
                HomePageCTTracker.INSTANCE.onBizAccountClick();
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/businessWallet/login");
                break;
            case "VISACARD":
                openVisaCard();
                break;
            case "CARDMATCH":
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/cardmatch");
                break;
            case "MPMOCK":
                openMiniApp(activity, "2171010053193297");
                break;
            case "BATERIKU":
                openMiniApp(activity, "2171020101467087");
                break;
            case "KLOOK":
                openMiniApp(activity, "2102000044200029");
                break;
            case "TENANG":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.TenangTile");
                URIDispatcherImp.INSTANCE.dispatchURI("tngdwallet://client/dl/services?target=TENANG");
                break;
            case "JUSTPAY":
                openMiniApp(activity, "2171020126275729");
                break;
            case "MRDIY":
                openMiniApp(activity, "2171020070650106");
                break;
            case "FAVE":
                openMiniApp(activity, "2171020133038036");
                break;
            case "PAYHUB":
                openMiniApp(activity, "2171020103500773");
                break;
            case "PRESTOMALL":
                openMiniApp(activity, "2171020101473144");
                break;
            case "REDBUS":
                openMiniApp(activity, "2171020069526171");
                break;
            case "SETEL":
                openMiniApp(activity, "2171020066555155");
                break;
            case "BONUSLINK":
                openMiniApp(activity, "2171020128012488");
                break;
            case "DELIVEREAT":
                openMiniApp(activity, "2171020060356072");
                break;
            case "IBOOK":
                openMiniApp(activity, "2171020153326473");
                break;
            case "EASYBOOK":
                openMiniApp(activity, "2171020061274565");
                break;
            case "COOLBLOG":
                openMiniApp(activity, "2102020137931759");
                break;
            case "GOAMA":
                openMiniApp(activity, "2171020068701157");
                break;
            case "GOCAR":
                openMiniApp(activity, "2171020068702699");
                break;
            case "BEEP":
                openMiniApp(activity, "2171020089701729");
                break;
            case "TRAPO":
                openMiniApp(activity, "2171020135192129");
                break;
            case "TREVO":
                openMiniApp(activity, "2171020081511378");
                break;
            case "KFC":
                openMiniApp(activity, "2171020106540166");
                break;
            case "JOMBELI":
                openMiniApp(activity, "2171020138978083");
                break;
            case "CARSOME":
                openMiniApp(activity, "2171020106642937");
                break;
            case "ZUSCOFFEE":
                openMiniApp(activity, "2171020121157281");
                break;
            case "APLUSREWARDS":
                // A configured deep link wins; an empty or missing one falls back to the fixed
                // mini program deep link. The URL, not a mini program id, is passed to the icon
                // tracker.
                String url = AMCSConfigCenterUtilsKt.getStringConfig("aplus_deeplink_url");
                if (TextUtils.isEmpty(url)) {
                    url = "tngdwallet://client/dl/mp?mpid=2102000024800001";
                }
                HomeCommonManagement.INSTANCE.openRewardUrl(activity, homeTracker, url);
                homeTracker.trackMiniProgramIconClick(url);
                break;
            case "TEALIVE":
                openMiniApp(activity, "2171020067880260");
                break;
            case "ESUBSIDY":
                URIDispatcherImp.INSTANCE.dispatchURI("tngdwallet://client/dl/services?target=ESUBSIDY");
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.eSubsidyBtn");
                break;
            case "GOEMAS":
                URIDispatcherImp.INSTANCE.dispatchURI(activity, "tngdwallet://client/dl/goemas");
                // The tracker receives whether the tap came from the drawer.
                homeTracker.trackIconEntryClick("drawer".equals(item.getFromResource()));
                break;
            case "CASHOUT":
                if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency()) {
                    HomeCommonManagement.INSTANCE.clickCashOut(activity, fragment);
                } else {
                    HomeGoPlusNavigator.INSTANCE.navigateToCashOut(activity);
                }
                break;
            case "CONSOLIDATED_BILLS":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.BillsMainBtn");
                HomePageCTTracker.INSTANCE.consolidatedBillsClick();
                ServiceEnterUtils.enterBillsPage(activity);
                break;
            case "CONSOLIDATED_TOLL":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.TollMainBtn");
                HomePageCTTracker.INSTANCE.consolidatedTollClick();
                ConsolidatedServiceHelper.INSTANCE.showMenu(item, activity);
                break;
            case "CONSOLIDATED_PREPAID":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.PrepaidMainBtn");
                HomePageCTTracker.INSTANCE.consolidatedPrepaidClick();
                ConsolidatedServiceHelper.INSTANCE.showPrepaidMenu(activity);
                break;
            case "CONSOLIDATED_PARKING":
                homeTracker.trackLprParkingTileClick();
                ConsolidatedServiceHelper.INSTANCE.showConsolidatedParking(activity, serviceList, recommendList);
                break;
            case "CONSOLIDATED_INSURANCES":
                homeTracker.trackSpmClick("TNGAPP.HOME.SERVICE.InsuranceTile");
                HomePageCTTracker.INSTANCE.consolidatedInsuranceClick();
                item.setParentModuleId("CONSOLIDATED_INSURANCES");
                IConsolidatedDialog dialog = GoProtectDrawerCategorisedHelperKt.showGoProtectDrawer(item, activity);

                // The reminder view is created once per tap and added through a callback; the
                // getParent check skips adding it again if the callback runs after it is attached,
                // because a View that already has a parent cannot be added to another container.
                if (dialog != null && InsuranceAmcsCenter.INSTANCE.isDisplayCarInsuranceReminder()) {
                    CarInsuranceReminderView carInsuranceReminderView = new CarInsuranceReminderView(activity);
                    dialog.addCustomizedViewInContainer(
                            group -> {
                                if (carInsuranceReminderView.getParent() == null) {
                                    carInsuranceReminderView.addSelfToContainer(group);
                                }
                                return Unit.INSTANCE;
                            },
                            true
                    );
                }
                break;
            case "FUELSUBSIDY":
            case "FUELSUBSIDY1":
            case "FUELSUBSIDY2":
            case "FUELSUBSIDY3":
            case "FUELSUBSIDY4":
                // With the esub redirect contingency off, all five ids enter fuel subsidy
                // directly. With it on, no break runs and control falls into default, so the id is
                // handled as a dynamic tile.
                if (!AMCSConfigCenterUtilsKt.getEsubRedirectContingency()) {
                    ServiceEnterUtils.enterFuelSubsidy(activity);
                    break;
                }
                // 应急开关开启时按动态服务处理
            default:
                // Only with segmentation on: the module id is looked up in the map of all home
                // services, and PACKETHUNT is tracked. Unknown ids with segmentation off do
                // nothing.
                if (segmentationEnabled) {

                    Map<String, ServiceBean> allMap = HomeServicesHelper.INSTANCE.getAllHomeServicesByModuleIdMap();
                    ServiceBean mockBean = allMap.get(moduleId);
                    trackPacketHunt(moduleId);

                    // 迷你应用
                    if (mockBean != null && !TextUtils.isEmpty(mockBean.getMpId())) {
                        String mpId = mockBean.getMpId();
                        // With the contingency on, the mini program opens directly. Otherwise a
                        // configured path URL for the mpId wins, then a configured deep link, then
                        // the plain mini program; each return stops after the first hit.
                        if (AMCSConfigCenterUtilsKt.getHomePageDynamicTilesCtaContingency()) {
                            openMiniApp(activity, mpId);
                        } else {
                            String pathUrl = AMCSConfigCenterUtilsKt.getRealPathForTheMpId(mpId);
                            if (!TextUtils.isEmpty(pathUrl)) {
                                WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, pathUrl);
                                return;
                            }
                            String deeplinkUrl = AMCSConfigCenterUtilsKt.getRealDeeplinkForTheMpId(mpId);
                            if (!TextUtils.isEmpty(deeplinkUrl)) {
                                URIDispatcherImp.INSTANCE.dispatchURI(deeplinkUrl);
                                return;
                            }
                            openMiniApp(activity, mpId);
                        }
                    }
                }
        }
    }

    /**
     * Sends the event only for "PACKETHUNT"; called for every default-branch tap while
     * segmentation is on.
     */
    private static void trackPacketHunt(String moduleId) {
        if ("PACKETHUNT".equals(moduleId)) {
            HomePageCTTracker.INSTANCE.onPacketHuntClick();
        }
    }

    /**
     * Does nothing when the feature flag is off, with no message to the user.
     */
    private void navigateGoCredit() {
        if (AMCSConfigCenterUtilsKt.isGoCreditEnable()) {
            IGoCreditNavigator navigator = Hummingbird.INSTANCE.provide(IGoCreditNavigator.class);
            navigator.navigateToGoCreditFromHome(activity);
        }
    }

    /**
     * Opens a fixed mini program id through openMiniApp, so it is also tracked as an icon click;
     * the MORE tile routes here.
     */
    public void openMoreServices() {
        openMiniApp(activity, "2171010082627392");
    }

    /**
     * Opens the consolidated menu for the Search, then records the click.
     */
    private void showMerchantMenu(Search search) {
        ConsolidatedServiceHelper.INSTANCE.showMenu(search, activity);
        HomePageCTTracker.INSTANCE.onConsolidatedMerchantClick();
    }

    /**
     * A null emergency mode counts as enabled; a disabled card module opens the error screen with
     * its text and module name instead. The entry badge is set to 0 only when the entry was
     * neither clicked before nor hidden, and the fragment null check covers the four-argument
     * constructor, which never sets it.
     */
    private void navigateCardList() {
        TNGHomePageModuleEmergencyMode emergencyMode = TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode(HomePageBeanKt.getTNG_CardBean());
        if (emergencyMode != null && emergencyMode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(activity, emergencyMode.getText(), emergencyMode.getModuleName());
            return;
        }
        ICardNavigator navigator = EntryPointAccessors.fromApplication(activity, CardNavigatorEntryPoint.class).cardNavigator();
        if (fragment != null && !fragment.hasCardEntryClicked() && !fragment.isCardEntryHidden()) {
            fragment.updateCardEntryBadge(0);
        }
        navigator.navigateToCardList(activity, 1);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function reference to
     * showLocationDialogPrompt.
     */
    private Unit requestParkingLocation() {
        checkGpsAndRequestLocation(false);
        return Unit.INSTANCE;
    }

    /**
     * Same as requestParkingLocation but carries isParkingM = true, which makes navigateParking
     * open navigateToHomeM.
     */
    private Unit requestParkingLocationForced() {
        checkGpsAndRequestLocation(true);
        return Unit.INSTANCE;
    }

    /**
     * With GPS off, the settings dialog is shown instead of a permission request. isParkingM is
     * carried through every step only to choose the destination at the end.
     */
    private void checkGpsAndRequestLocation(boolean isParkingM) {
        if (LocationHelper.INSTANCE.gpsEnabled(activity)) {
            requestLocationPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}, isParkingM);
            return;
        }
        showGpsSettingDialog(isParkingM);
    }

    /**
     * Parking always opens in the end: full grant navigates at once. On denial, when neither fine
     * nor coarse location would show a rationale, the settings dialog is shown first; otherwise
     * navigation goes ahead without the permission.
     */
    private void requestLocationPermissions(String[] permissions, boolean isParkingM) {
        RuntimePermissions.INSTANCE.compatRequestPermissions(activity, permissions, new PermissionListener() {
            @Override
            public void onAllGranted() {
                navigateParking(isParkingM);
            }

            @Override
            public void onDeniedOccur(@NonNull String[] requested, @NonNull String[] denied, @NonNull String[] blocked) {
                LogUtils.d("onDeniedOccur");
                // 用户选择不再询问时引导去设置页
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                    showPermissionSettingDialog(isParkingM);
                    return;
                }
                navigateParking(isParkingM);
            }
        });
    }

    /**
     * The positive button opens the app details settings page; the negative one opens parking
     * anyway.
     */
    private void showPermissionSettingDialog(boolean isParkingM) {
        IParkingI18n i18n = EntryPointAccessors.fromApplication(activity, ParkingI18nEntryPoint.class).parkingI18n();
        DialogHelper.show(activity, i18n.getPermissionTitle(), i18n.getPermissionContent(), i18n.getPermissionSettings(),
                i18n.getPermissionNotNow(),
                (dialog, action) -> AndroidUtilsKt.navigateTngAppDetailPage(activity),
                (dialog, action) -> navigateParking(isParkingM), false);
    }

    /**
     * The positive button opens the location settings page; the negative one opens parking without
     * GPS.
     */
    private void showGpsSettingDialog(boolean isParkingM) {
        IParkingI18n i18n = EntryPointAccessors.fromApplication(activity, ParkingI18nEntryPoint.class).parkingI18n();
        DialogHelper.show(activity, i18n.getGpsTitle(), i18n.getGpsContent(), i18n.getGpsSettings(), i18n.getGpsNotNow(),
                (dialog, action) -> AndroidUtilsKt.navigateLocationSettingPage(activity),
                (dialog, action) -> navigateParking(isParkingM), false);
    }

    /**
     * isParkingM chooses navigateToHomeM; otherwise the regular home opens with a null extra.
     */
    private void navigateParking(boolean isParkingM) {
        IParkingNavigator navigator = EntryPointAccessors.fromApplication(activity, ParkingNavigatorEntryPoint.class)
                .parkingNavigator();
        if (isParkingM) {
            navigator.navigateToHomeM(activity);
            return;
        }
        navigator.navigateToHome(activity, null);
    }

    /**
     * Queries the merchant session for the logged-in account id. Success hides the spinner and
     * hands the response to gotoMerchant. On failure while online in a BaseActivity, error code
     * "1002" shows the limit dialog and any other code a request-failed toast; when offline the
     * weak-connection toast is shown.
     */
    private void queryMerchantSession() {
        String accountId = Hummingbird.INSTANCE.provide(ILoginStorage.class).getAccountId();
        IMerchantApi iMerchantApi = Hummingbird.INSTANCE.provide(IMerchantApi.class);
        iMerchantApi.sessionQuery(accountId,
                (UserSessionResponse response) -> {
                    loadingView.hideLoading();
                    iMerchantApi.gotoMerchant(activity, response);
                    return Unit.INSTANCE;
                },
                (RpcApiException rpcApiException) -> {
                    loadingView.hideLoading();
                    CommonMultiLangProvider commonTips = new CommonMultiLangProvider();
                    if (AndroidUtilsKt.isNetConnected(activity) && activity instanceof BaseActivity) {
                        if ("1002".equals(rpcApiException.getErrorCode())) {
                            LimitDialogProvider.Companion.showLimit(activity);
                        } else {
                            ((BaseActivity) activity).showToast(commonTips.getRequestNotSuccess());
                        }
                    } else {
                        ((BaseActivity) activity).showToast(commonTips.getConnectionWeakMsg());
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Shows the spinner and asks for the eKYC state, allowing a cached answer; isCddCompleted is
     * passed to the API as a method reference.
     */
    private void fetchEkycStatus() {
        loadingView.showLoading();
        IMemberInfoApi iMemberInfoApi = Hummingbird.INSTANCE.provide(IMemberInfoApi.class);
        iMemberInfoApi.fetchEkycCallbackWithCache(
                (memberCheckAble) -> onEkycSuccess(memberCheckAble),
                (errorCode, message) -> onEkycFailure(errorCode, message),
                CddCheckAble::isCddCompleted
        );
    }

    /**
     * Returns Unit because it is called from a Kotlin lambda; it hides the spinner and decides the
     * next step from the fetched result.
     */
    private Unit onEkycSuccess(MemberCheckAble memberCheck) {
        loadingView.hideLoading();
        handleEkycResult(memberCheck);
        return Unit.INSTANCE;
    }

    /**
     * Code "1002", compared ignoring case, shows the limit dialog. Any other error falls back to
     * the cached member check, so the user still gets the same decision as after a successful
     * fetch.
     */
    private Unit onEkycFailure(String errorCode, String message) {
        loadingView.hideLoading();
        if ("1002".equalsIgnoreCase(errorCode)) {
            LimitDialogProvider.Companion.showLimit(activity);
        } else {
            IMemberInfoStorage iMemberInfoStorage = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);
            handleEkycResult(iMemberInfoStorage.getMemberCheckAbleFromCache());
        }
        return Unit.INSTANCE;
    }

    /**
     * Checks in order: eKYC incomplete shows the eKYC dialog, otherwise CDD incomplete shows the
     * CDD dialog, and only when both are complete does the mini program open.
     */
    private void handleEkycResult(CddCheckAble memberCheck) {
        if (!memberCheck.isEkycCompleted()) {
            HomeEkycDialogHelper.INSTANCE.showEKYCDialog(activity, memberCheck);
        } else if (!memberCheck.isCddCompleted()) {
            HomeEkycDialogHelper.INSTANCE.showEKYCCDDDialog(activity);
        } else {
            openMiniApp(activity, "2171020119246776");
        }
    }

    /**
     * Builds a new list of the tiles followed by the recommendations so the manager can search
     * both sections; for example 7 favourites plus MORE and 4 recommendations give 12 entries.
     */
    private void updatePreSearchList() {
        if (coachMarkManager != null) {
            ArrayList<ServiceBean> list = new ArrayList<>(serviceList);
            list.addAll(recommendList);
            coachMarkManager.preSearchServiceBean(list);
        }
    }

    /**
     * Header slot by key: an existing view in the slot is removed first, so the new one replaces
     * it. Replacing notifies the adapter twice, once for the removal and once for the add.
     */
    private void showSectionView(int viewType, View sectionView) {
        if (serviceAdapter.hasHeaderView(viewType)) {
            hideSectionView(viewType);
        }
        serviceAdapter.addHeaderView(viewType, sectionView);
        refreshServiceAdapter();
    }

    /**
     * Footer counterpart of hideSectionView; when the slot is empty nothing changes and no refresh
     * runs.
     */
    private void removeSectionView(int viewType) {
        if (serviceAdapter.hasFooterView(viewType)) {
            serviceAdapter.removeFooterView(viewType);
            refreshServiceAdapter();
        }
    }

    /**
     * Both views are optional; each refreshes its own localized title.
     */
    public void updateTitles() {
        if (favoriteTitleView != null) {
            favoriteTitleView.updateTitle();
        }
        if (recommendView != null) {
            recommendView.updateTitle();
        }
    }

    /**
     * With segmentation on, both lists are capped by the remote favourite and recommend limits
     * before updateServiceLists; with it off, only the favourite list is used and
     * recommendationList is ignored.
     */
    public void updateServiceItems(List<ServiceBean> favoriteList, List<ServiceBean> recommendationList) {
        if (segmentationEnabled) {
            HomepageSegmentationConfig homepageSegmentationConfig = HomepageSegmentationAmcsCenter.INSTANCE.getRemoteConfig();
            List<ServiceBean> newFavoriteList = HomeServicesHelper.getLimitList(favoriteList, homepageSegmentationConfig.getFavourite_limit());
            List<ServiceBean> newRecommendList = HomeServicesHelper.getLimitList(recommendationList, homepageSegmentationConfig.getRecommend_limit());
            updateServiceLists(newFavoriteList, newRecommendList);
        } else {
            // 关闭收藏分段功能时的原有逻辑
            updateServiceFavoriteListWithLimit(favoriteList);
        }
    }

    /**
     * Rebuilds serviceList from visible entries, skipping MPMOCK unless the demo program is on.
     * After the 11th visible entry, MORE is added and the loop stops, so at most 12 tiles show;
     * with 15 visible entries, entries 1 to 11 and MORE remain. With fewer than 11 visible, no
     * MORE is added.
     */
    private void updateServiceFavoriteListWithLimit(List<ServiceBean> favoriteList) {
        serviceList.clear();
        for (int i = 0; i < favoriteList.size(); i++) {
            if (TextUtils.equals(favoriteList.get(i).moduleId, "MPMOCK") && !MysHomeUtils.INSTANCE.isDemoMiniProgramEnabled()) {
                continue;
            }

            if (favoriteList.get(i).isShow) {
                serviceList.add(favoriteList.get(i));
                //首页服务显示的个数控制
                if (serviceList.size() >= 11) {
                    serviceList.add(HomePageBeanKt.getMOREBean()); // 最后一个添加MORE图标
                    break;
                }
            }
        }
        serviceAdapter.updateItemsData(serviceList);

        if (HomeServiceUtil.INSTANCE.isNeedSpm() && serviceList.size() >= 11) {
            HomeServiceUtil.INSTANCE.setNeedSpm(false);
            // The idle handler returns false, so it runs once, when the main queue next goes idle
            // after the adapter update; isNeedSpm is cleared first so later updates do not track
            // again.
            Looper.myQueue().addIdleHandler(
                    () -> {
                        Map<String, Object> map = new ArrayMap<>();
                        trackIconExposure(map);
                        return false;
                    }
            );
        }
    }

    /**
     * An empty favourite list returns at once, keeping the previous tiles and sections. Otherwise
     * MORE is always appended after the favourites. The recommend section is shown only when its
     * view exists, the remote flag allows it and the list is not empty; otherwise its header slot
     * is removed.
     */
    private void updateServiceLists(List<ServiceBean> favoriteServices, List<ServiceBean> recommendServices) {
        if (favoriteServices.isEmpty()) {
            return;
        }
        // 数据更新
        this.serviceList.clear();
        this.serviceList.addAll(favoriteServices);

        // 添加"更多"项
        ServiceBean moreBean = HomePageBeanKt.getMOREBean();
        this.serviceList.add(moreBean);

        // 清空并更新推荐列表
        if (recommendView != null && HomepageSegmentationAmcsCenter.INSTANCE.showRecommendSection() && !recommendServices.isEmpty()) {
            this.recommendList.clear();
            this.recommendList.addAll(recommendServices);
            showSectionView(VIEW_TYPE_RECOMMEND, recommendView);
            recommendView.updateItemsData(this.recommendList);
        } else {
            hideSectionView(VIEW_TYPE_RECOMMEND);
        }

        // 更新收藏服务列表
        if (favoriteTitleView != null) {
            favoriteTitleView.saveFavoriteServices(serviceList);
            showSectionView(VIEW_TYPE_FAVORITE_HEADER, favoriteTitleView);
        }

        // 更新标题等UI元素
        updateTitles();

        // 通知适配器数据变更
        serviceAdapter.updateItemsData(this.serviceList);
        updatePreSearchList();
    }

    /**
     * The checklist, smart reminder and tap secure views share the VIEW_TYPE_HOME_CHECKLIST header
     * slot, so whichever is shown last replaces the others, and a hide from any of them clears the
     * slot.
     */
    public void updateChecklist(ChecklistState state) {
        if (state instanceof ChecklistState.Visible) {
            checkBannerView.updateState(state);
            showSectionView(VIEW_TYPE_HOME_CHECKLIST, checkBannerView);
        } else {
            hideSectionView(VIEW_TYPE_HOME_CHECKLIST);
        }
    }

    /**
     * Uses the same header slot as the checklist and tap secure views, so showing the reminder
     * replaces either of them.
     */
    public void updateSmartReminder(SmartReminderState state) {
        if (state instanceof SmartReminderState.Visible) {
            smartReminderView.updateState(state);
            showSectionView(VIEW_TYPE_HOME_CHECKLIST, smartReminderView);
        } else {
            hideSectionView(VIEW_TYPE_HOME_CHECKLIST);
        }
    }

    /**
     * Header counterpart of removeSectionView; an empty slot causes no refresh.
     */
    private void hideSectionView(int viewType) {
        if (serviceAdapter.hasHeaderView(viewType)) {
            serviceAdapter.removeHeaderView(viewType);
            refreshServiceAdapter();
        }
    }

    /**
     * Removes footer slot 6, the promotions container added in initViews.
     */
    public void hidePromotionSection() {
        removeSectionView(VIEW_TYPE_HOME_PROMOS);
    }

    /**
     * Re-adds the promotions container to its footer slot, replacing any view already there.
     */
    public void showPromotionView() {
        addSectionView(VIEW_TYPE_HOME_PROMOS, promotionContainer);
    }

    public void hidePromotionSectionNeedAssistance() {
        removeSectionView(VIEW_TYPE_HOME_NEED_ASSISTANCE);
    }

    private void showNeedAssistanceSection() {
        addSectionView(VIEW_TYPE_HOME_NEED_ASSISTANCE, assistanceView);
    }

    /**
     * A disabled emergency mode removes the promotions footer; otherwise the container is put back
     * into its slot.
     */
    private void initPromotions() {
        if (TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("PROMOTION", "Promotions").isDisable()) {
            hidePromotionSection();
            return;
        }
        showPromotionView();
    }

    /**
     * Footer slot by key: an existing view is removed first, so the new one replaces it.
     */
    private void addSectionView(int viewType, View sectionView) {
        if (serviceAdapter.hasFooterView(viewType)) {
            removeSectionView(viewType);
        }
        serviceAdapter.addFooterView(viewType, sectionView);
        refreshServiceAdapter();
    }

    /**
     * The reposition switch puts the view in footer slot 0; otherwise it goes in header slot 6. No
     * adapter refresh is triggered here.
     */
    public void addGoFinanceView(View view) {
        if (AMCSConfigCenterUtilsKt.homepageGofinanceRepositionSwitch()) {
            serviceAdapter.addFooterView(0, view);
            return;
        }
        serviceAdapter.addHeaderView(6, view);
    }

    /**
     * Full notifyDataSetChanged, then the recommendations are pushed again because the recommend
     * view sits inside a header. The null checks let calls pass when the four-argument constructor
     * left both fields unset.
     */
    public void refreshServiceAdapter() {
        if (rcCbHome != null && serviceAdapter != null) {
            serviceAdapter.notifyDataSetChanged();
            refreshRecommendList();
        }
    }

    /**
     * Only while segmentation is on and the remote flag allows the recommend section.
     */
    public void refreshRecommendList() {
        if (segmentationEnabled && HomepageSegmentationAmcsCenter.INSTANCE.showRecommendSection()) {
            if (recommendView != null) {
                recommendView.updateItemsData(recommendList);
            }
        }
    }

    /**
     * Re-localizes the highlights title after a language change; does nothing before
     * initHighlights has run.
     */
    public void refreshHighlightTitle() {
        if (highlightBg != null) {
            FontTextView highTitle = (FontTextView) highlightBg.findViewById(R.id.home_highlight_tv);
            TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.title.highlights",
                    ClientHelper.INSTANCE.getClient().getContext().getString(R.string.home_highlights_text), highTitle);
        }

    }

    /**
     * Favourite positions are shifted by the header count to reach the adapter position: with 3
     * headers, tile 2 is adapter item 5. Recommend positions need no shift because that view holds
     * its own list.
     */
    public void notifyServiceChanged(int position, boolean isFavoriteService) {
        if (isFavoriteService && rcCbHome != null && serviceAdapter != null) {
            serviceAdapter.notifyItemChanged(serviceAdapter.getHeaderCount() + position);
        }

        // if recommend service bean, need refresh recommend list
        if (!isFavoriteService && recommendView != null) {
            recommendView.notifyItemChanged(position);
        }
    }

    /**
     * Sends one exposure per position 1 to 11, reusing the same map, so it needs at least 11
     * entries in serviceList; the only caller checks size >= 11 first.
     */
    private boolean trackIconExposure(Map<String, Object> map) {
        for (int i = 0; i < 11; i++) {
            ServiceBean mtServiceBean = serviceList.get(i);
            map.put("iconPosition", i + 1);
            map.put("iconName", mtServiceBean.nameTag);
            LogUtils.d("updateItemsList  " + (i + 1));
            EventTrack.INSTANCE.spmExpose(new EventReportItem(this, "TNGAPP.HOME.ICON_RANK", "", map));

            //event track
            HomePageCTTracker.INSTANCE.expServiceHomePage(i + 1, mtServiceBean.nameTag);
        }
        return false;
    }

    /**
     * Position is sent 1-based, so the first tile reports 1; the section is always "Homepage".
     */
    private void trackIconClick(int position, ServiceBean bean) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("iconPosition", position + 1);
        map.put("iconName", bean.nameTag);
        map.put("section", "Homepage");
        EventTrack.INSTANCE.spmClick(new EventReportItem(this, "TNGAPP.HOME.ICON_RANK.Click", "", map));
    }

    /**
     * Ignores out-of-range positions, null beans and placeholders. A valid tap records a CLICK
     * fatigue action for the corner mark, clears the mark before notifying so the cell rebinds
     * without it, and lets isFavoriteService(list) pick which adapter to refresh. The Search
     * carries source "homepage" with the HS flag set; rank click tracking runs only with
     * segmentation off.
     */
    @Override
    public void onItemClick(View view, int position, @NonNull List<ServiceBean> list) {
        if (list.size() >= 1 && position >= 0 && position < list.size()) {
            ServiceBean bean = list.get(position);
            if (bean != null && !bean.isPlaceHolder()) {
                CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, bean.contentId, "CLICK");
                bean.isShowCornerMark = false;
                notifyServiceChanged(position, HomeServicesHelper.INSTANCE.isFavoriteService(list));
                handleServiceSearch(new Search(bean.name, bean.moduleId, bean.multilingualismId, "homepage", "", true));
                if (!segmentationEnabled) {
                    trackIconClick(position, bean);
                }
            }
        }
    }

    /**
     * Only bottom padding is set, replacing any other padding on the footer with 0.
     */
    public void setFooterPadding(int tabHeight) {
        if (footerView != null) {
            footerView.setPadding(0, 0, 0, tabHeight);
        }
    }

    /**
     * Puts the tap secure view in the shared checklist header slot, replacing a checklist or smart
     * reminder there.
     */
    public void showTapSecureView() {
        if (tapSecureView != null) {
            showSectionView(VIEW_TYPE_HOME_CHECKLIST, tapSecureView);
        }
    }

    /**
     * Shows the container the fragment fills, in header slot VIEW_TYPE_HOME_BIG3.
     */
    private void showRewardsBanner() {
        showSectionView(VIEW_TYPE_HOME_BIG3, rewardsContainer);
    }

    /**
     * Both conditions are needed: the rewards module must not be disabled and the enabled module
     * set must include "SECTION_BIG3_BANNER".
     */
    private void initRewards() {
        boolean isRewardsShow = !TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("REWARDS", "Rewards").isDisable()
                && enabledModules.contains("SECTION_BIG3_BANNER");
        if (isRewardsShow) {
            showRewardsBanner();
        } else {
            hideSectionView(VIEW_TYPE_HOME_BIG3);
        }
    }

    /**
     * Three null entries act as placeholders so the section shows three cells while content loads,
     * and because that list is not empty setupHighlightAdapter adds the footer. Success swaps in
     * an adapter with real items; failure removes the section only when the lazy-disable flag is
     * on, otherwise the placeholders stay.
     */
    private void loadHighlightsData(RecyclerView highlightsView) {
        ArrayList<HomeHighlight> highlights = new ArrayList<>();
        highlights.add(null);
        highlights.add(null);
        highlights.add(null);

        setupHighlightAdapter(highlightsView, highlights);
        CdpContentLoader.loadHomeHighlightsBanner(activity, new CdpContentLoader.ContentListCallback() {
            @Override
            public void onFail(IAPError error) {
                if (AMCSConfigCenterUtilsKt.isHighLightLazyDisable()) {
                    updateHighlightData(null);
                }
                LogUtils.Companion.i("onFail");
            }

            @Override
            public void onSuccess(List<CdpContentInfo> datas) {
                List<HomeHighlight> highlights = buildHighlights(datas);
                setupHighlightAdapter(highlightsView, highlights);
            }
        });

    }

    /**
     * Each item's JSON is parsed and inserted at index 0, reversing the order, and only the first
     * three are kept: input A, B, C, D, E becomes E, D, C. An empty input gives an empty list.
     */
    private List<HomeHighlight> buildHighlights(List<CdpContentInfo> datas) {
        List<HomeHighlight> asapHighLights = new ArrayList<>();
        for (CdpContentInfo data : datas) {
            HomeHighlight bean = new HomeHighlight();
            HomeHighlightCdp homeHighlightCdp = JsonUtilsKt.fromJson(data.data, HomeHighlightCdp.class);
            bean.setImgLink(homeHighlightCdp.getImgLink());
            bean.setActionLink(homeHighlightCdp.getActionLink());
            asapHighLights.add(0, bean);
        }

        if (asapHighLights.size() > 3) {
            asapHighLights = asapHighLights.subList(0, 3);
        }
        return asapHighLights;
    }

    /**
     * A null or empty list removes the highlights footer. Otherwise the current adapter gets the
     * new data and the footer is added if missing, with a refresh only when it was added.
     */
    private void updateHighlightData(List<HomeHighlight> highlights) {
        if (highlights == null || highlights.isEmpty()) {
            if (serviceAdapter.hasFooterView(VIEW_TYPE_HOME_HIGHLIGHTS)) {
                serviceAdapter.removeFooterView(VIEW_TYPE_HOME_HIGHLIGHTS);
                refreshServiceAdapter();
            }
            return;
        }

        if (highlightAdapter != null && highlightBg != null) {
            highlightAdapter.updateData(highlights);
            if (!serviceAdapter.hasFooterView(VIEW_TYPE_HOME_HIGHLIGHTS)) {
                serviceAdapter.addFooterView(VIEW_TYPE_HOME_HIGHLIGHTS, highlightBg);
                refreshServiceAdapter();
            }
        }
    }

    /**
     * Creates a new adapter on every call with showHomeLights as its callback. An empty list
     * returns before attaching, so the RecyclerView keeps whatever adapter it had. A non-empty
     * list adds the footer without notifying the grid adapter.
     */
    private void setupHighlightAdapter(RecyclerView highlightsView, List<HomeHighlight> highlights) {
        highlightAdapter = new HomeHighlightAdapter(activity, homeTracker, highlights, this::showHomeLights);

        if (highlights == null || highlights.isEmpty()) {
            return;
        }

        highlightAdapter.setOnItemClickListener((view, value) -> onHighlightClick(view, value));

        highlightsView.setAdapter(highlightAdapter);
        highlightsView.setHasFixedSize(true);
        highlightsView.setNestedScrollingEnabled(false);

        if (!highlights.isEmpty() && highlightBg != null) {
            serviceAdapter.addFooterView(VIEW_TYPE_HOME_HIGHLIGHTS, highlightBg);
        }
    }

    /**
     * Returns the configured colour text when set, otherwise the fallback string; the text is not
     * validated here.
     */
    @SuppressLint("ResourceType")
    private String resolveBgColor(String fallbackColor) {
        String bgColorText = AMCSConfigCenterUtilsKt.getHomePageHighLightsBgColor();
        if (TextUtils.isEmpty(bgColorText)) {
            return fallbackColor;
        }
        return bgColorText;
    }

    //控制运营Banner-背景颜色
    private void applyHighlightBgColor() {
        // Parses the configured colour and falls back to the resource colour when parsing throws.
        // When no colour is configured, the resolved text equals the fallback string and the
        // bottom view of the section is hidden.
        LogUtils.d("controlBgHighLightColor");

        int fallbackColor = my.com.dorrevia.common.R.color.tngd_F8F9FC;
        String hexColor = activity.getString(fallbackColor);
        String parsedHex = resolveBgColor(hexColor);
        int resolvedPackedColor;

        try {
            resolvedPackedColor = Color.parseColor(parsedHex);
        } catch (Exception e) {
            resolvedPackedColor = activity.getResources().getColor(fallbackColor);
        }

        if (highlightBg != null) {
            highlightBg.setBackgroundColor(resolvedPackedColor);
        }

        if (TextUtils.equals(hexColor, parsedHex) && highlightBg != null) {
            highlightBg.findViewById(R.id.view_bottom_home_highlight).setVisibility(View.GONE);
        }
    }

    /**
     * Given to the highlights adapter as a callback; it applies the background colour and always
     * returns FALSE.
     */
    private Boolean showHomeLights() {
        LogUtils.d("performShowHomeLights");

        applyHighlightBgColor();
        return Boolean.FALSE;
    }

    /**
     * Tracking uses a 1-based position, so the first card reports 1. The highlights click event is
     * sent even when the link is empty; only a non-empty action link opens the page and sends the
     * two further click events.
     */
    private void onHighlightClick(View view, int position) {
        HomeHighlight homeHighlightBean = highlightAdapter.getItem(position);
        if (homeHighlightBean != null) {
            int displayPosition = position + 1;
            HomePageCTTracker.INSTANCE.highlightsClick(displayPosition, homeHighlightBean.getActionLink());
            if (!TextUtils.isEmpty(homeHighlightBean.getActionLink())) {
                WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, homeHighlightBean.getActionLink());
                homeTracker.trackFormattedClick("TNGAPP.HOME.HIGHLIGHTS_BANNER%d.CardBtn", displayPosition);
                homeTracker.trackHighlightBannerClick(homeHighlightBean, position, homeHighlightBean.getImgLink(), homeHighlightBean.getActionLink(), homeHighlightBean.getContentId());
            }
        }
    }

    /**
     * Shares header slot VIEW_TYPE_HOME_FEATURE_BANNER with nothing else in this class.
     */
    public void showReminderSection(View view) {
        showSectionView(VIEW_TYPE_HOME_FEATURE_BANNER, view);
    }

    /**
     * Removes only the feature banner header slot.
     */
    public void hideReminderSection() {
        hideSectionView(VIEW_TYPE_HOME_FEATURE_BANNER);
    }

    /**
     * Clears the shared slot, so it also removes a smart reminder or tap secure view shown there.
     */
    public void hideChecklistSection() {
        hideSectionView(VIEW_TYPE_HOME_CHECKLIST);
    }

    /**
     * Lightweight constructor used for routing clicks: it never calls initViews, so
     * serviceAdapter, rcCbHome, fragment and every section view stay null, and only methods that
     * do not touch them can be used.
     */
    public HomePageController(FragmentActivity mActivity, ILoadingAndToastView loadingView,
                              HomeTracker homeTracker, ArrayList<ServiceBean> serviceList) {
        this.activity = mActivity;
        this.loadingView = loadingView;
        this.homeTracker = homeTracker;
        this.transportationTracker = Hummingbird.INSTANCE.provide(ITransportationHomeTracker.class);
        this.recommendList = new ArrayList<>();
        this.serviceList = serviceList;
        this.asapBannerTracker = new AsapBannerTracker(this);
    }

    /**
     * Banner header slot shared with the GAM, dynamic and slideshow banners, so the last one shown
     * replaces the others.
     */
    public void showBannerView(View view) {
        showSectionView(VIEW_TYPE_HOME_BANNERS, view);
    }

    /**
     * Only with segmentation on. The favourite title receives the current list, and the recommend
     * view is created only when the remote flag allows it, with this controller as its click
     * listener.
     */
    private void setupFavoriteSection() {
        if (segmentationEnabled) {
            favoriteTitleView = new FavoriteTitleView(activity);
            favoriteTitleView.saveFavoriteServices(this.serviceList);

            if (HomepageSegmentationAmcsCenter.INSTANCE.showRecommendSection()) {
                recommendView = new RecommendServicesView(activity);
                recommendView.initAdapter(recommendList, this);
            }

            updateTitles();
        }
    }

    /**
     * Does nothing in the two-button layout, where helpAdapter is never created. When the chatbot
     * contingency is on and the list is not empty, the first five items are kept and the chatbot
     * entry is appended: 8 items become 6. The tracked count is the size of the list actually
     * shown.
     */
    public void updateHelpCenter(ArrayList<HelpCenter> helpCenterBeans) {
        if (helpAdapter != null) {
            if (helpCenterTitleView != null) {
                helpCenterTitleView.setVisibility(View.VISIBLE);
            }
            if (rvBottomHelpView != null) {
                rvBottomHelpView.setVisibility(View.VISIBLE);
            }
            ArrayList<HelpCenter> helpList = new ArrayList<>();
            // add mpc = 2171020107875148
            if (AMCSConfigCenterUtilsKt.profileMpChatBotContingency() && !helpCenterBeans.isEmpty()) {
                int i = 0;
                for (HelpCenter item : helpCenterBeans) {
                    if (i < 5) {
                        helpList.add(item);
                        i++;
                    }
                }
                String assistanceTitle = TNGLanguageStoreManager.Companion.getCopyWritingString
                        ("profile.item.mp.chat.bot", my.com.dorrevia.common.R.string.user_profile_mpc_chatbot);
                HelpCenter helpCenterMPCID = new HelpCenter();
                helpCenterMPCID.setId("2171020107875148");
                helpCenterMPCID.setTitle(assistanceTitle);
                helpList.add(helpCenterMPCID);

                helpCenterBeans = helpList;
            }

            if (helpCenterBeans != null) {
                helpAdapter.setData(helpCenterBeans);
                TrackNeedAssistance.INSTANCE.behaviourFAQ(helpCenterBeans.size());
            }
        }
    }

    /**
     * Public so that a language change can refresh texts; it uses the same flag as
     * setupNeedAssistance to pick which views to localize, and returns when the section was never
     * built.
     */
    public void updateAssistanceText() {
        if (assistanceView == null) {
            return;
        }
        if (AMCSConfigCenterUtilsKt.assistanceNoNetStyleContingency()) {
            FontTextView ftvHelpCenter = (FontTextView) assistanceView.findViewById(R.id.ftv_home_help_center);
            TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.need_assistance.title",
                    ClientHelper.INSTANCE.getClient().getContext().getString(R.string.homepage_need_assistance_title),
                    ftvHelpCenter);
        } else {
            TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.need_help.title",
                    activity.getString(R.string.homepage_assistance_title),
                    assistanceView.findViewById(R.id.ftv_home_help_center));

            TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.need_help.faq",
                    activity.getString(R.string.homepage_assistance_faq),
                    assistanceView.findViewById(R.id.left_item_tv));

            TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.need_help.chat",
                    activity.getString(R.string.homepage_assistance_chat_with_us),
                    assistanceView.findViewById(R.id.right_item_tv));
        }

    }

    /**
     * Does nothing when the reminder view was not created, which only happens with the
     * four-argument constructor.
     */
    public void updateSmartReminderViewModel(SmartReminderViewModel viewModel) {
        if (null != smartReminderView) {
            smartReminderView.setViewModel(viewModel);
        }
    }

    /**
     * Always stops an earlier timer first, so repeated calls never stack timers. With fewer than
     * two banners nothing is scheduled. Otherwise the index resets to 0, the first slide and dot
     * are restored after layout, and a main-thread runnable advances the slide every 1500 ms and
     * reposts itself.
     */
    private void startBannerRotation() {
        // 先停止可能已存在的定时器
        stopBannerRotation();

        // 如果只有1个Banner，不需要启动定时器
        if (asapBanners.size() < 2) {
            return;
        }

        currentBannerIndex = 0;
        asapCbhView.post(() -> {
            restoreSlideshowPosition(); // 恢复显示位置
        });

        // 初始化Handler和Runnable
        autoScrollHandler = new Handler(Looper.getMainLooper());
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                advanceBannerPosition();

                // 重复执行定时任务
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        };

        // 启动定时任务
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    /**
     * Jumps without animation to the current index and highlights its dot; posted so that it runs
     * after the recycler is laid out.
     */
    private void restoreSlideshowPosition() {
        asapCbhRecycler.scrollToPosition(currentBannerIndex);
        updateDotIndicator(currentBannerIndex);
    }

    /**
     * Scrolls to the current index first, then advances it, wrapping at the end. With 3 banners
     * and index 0, successive ticks scroll to 0, 1, 2, 0 and so on. An out-of-range index, such as
     * after the list shrank, skips the tick without changing the index.
     */
    private void advanceBannerPosition() {
        if (asapBanners.size() < 2) {
            return;
        }
        // 检查当前索引是否有效
        if (currentBannerIndex < 0 || currentBannerIndex >= asapBanners.size()) {
            return;
        }

        // 滚动到下一张Banner
        asapCbhRecycler.smoothScrollToPosition(currentBannerIndex);
        // 更新指示器
        updateDotIndicator(currentBannerIndex);
        // 更新当前索引
        currentBannerIndex += 1;
        // 循环播放：如果到达末尾，回到第一张
        if (currentBannerIndex > asapBanners.size() - 1) {
            currentBannerIndex = 0;
        }
    }

    /**
     * Both gates are needed: the ASAP config switch and a stored audience value equal to "ASAP".
     */
    private boolean isAsapAudience() {
        // 首先检查ASAP总开关是否开启
        if (!AMCSConfigCenterUtilsKt.getASAPSwitch()) {
            LogUtils.d("ASAP switch is disabled, skip rotation");
            return false; // 开关关闭则不符合条件
        }

        String audiences = new AsapStorageImpl(Hummingbird.INSTANCE.provide(ILoginStorage.class)).getAsapAudience();
        boolean isAsap = TextUtils.equals(audiences, "ASAP");
        // 添加日志记录，便于调试
        LogUtils.d("local storage audiences: " + audiences + ", isAsapAudience: " + isAsap);
        return isAsap;
    }

    /**
     * 停止自动轮播
     */
    private void stopBannerRotation() {
        // Only acts while a timer exists; nulling both fields marks rotation as stopped for the
        // next startBannerRotation.
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            autoScrollHandler = null;
            autoScrollRunnable = null;
        }
    }

    /**
     * Stops the timer so it does not keep scrolling while the screen is paused.
     */
    public void onPause() {
        // 暂停轮播
        stopBannerRotation();
    }

    /**
     * Restarts rotation only for the ASAP audience; startBannerRotation itself does nothing with
     * fewer than two banners.
     */
    public void onResume() {
        // 恢复轮播（仅当满足条件时）
        if (!isAsapAudience()) {
            return;
        }
        // 恢复轮播
        startBannerRotation();
    }

    /**
     * Slot keys: BANNERS, CHECKLIST, FEATURE_BANNER and BIG3 are header keys used through
     * showSectionView and hideSectionView; PROMOS, HIGHLIGHTS and NEED_ASSISTANCE are footer keys.
     * Header and footer keys may share a value.
     */
    private static final int VIEW_TYPE_HOME_BANNERS = 4; // 轮播图样式
    private static final int VIEW_TYPE_HOME_PROMOS = 6; // =promotion
    private static final int VIEW_TYPE_HOME_HIGHLIGHTS = 5;
    private static final int VIEW_TYPE_HOME_CHECKLIST = 2;
    private static final int VIEW_TYPE_HOME_NEED_ASSISTANCE = 8;
    private static final int VIEW_TYPE_HOME_FEATURE_BANNER = 3;
    private static final int VIEW_TYPE_HOME_BIG3 = 1;

    /**
     * A null ad is ignored; an activity that is finishing, destroyed or changing configuration
     * destroys the ad and stops. The view is inflated once and reused. Exposure is tracked after
     * the image asset is found; the section is shown and the impression recorded only when a
     * drawable or URI exists.
     */
    public void showGamBanner(NativeCustomFormatAd nativeCustomFormatAd) {
        if (nativeCustomFormatAd == null) return;
        // set gam banner

        // Check for Activity lifecycle
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeCustomFormatAd.destroy();
            return;
        }
        if (gamAdView == null) {
            gamAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.google_ads_native_layout, rcCbHome, false);
            gamAdView.setNestedScrollingEnabled(false);
        }
        ImageView googleAdsImage = (ImageView) gamAdView.findViewById(R.id.GoogleAdsImage);

        if (!AMCSConfigCenterUtilsKt.getHomeBannerContingency()) {
            // Width is screen width minus 32dp and height is width divided by the configured
            // ratio: if the screen is 1080 px and 32dp is 96 px, width is 984, and a ratio of 2
            // gives 492. The contingency flag keeps the layout's own size.
            int dp2pxW = TngDensityUtil.getScreenWidth() - TngDensityUtil.dp2px(32);
            int dp2pxH = (int) (dp2pxW / AMCSConfigCenterUtilsKt.getHomeBannerRatioConfig());
            ViewGroup.LayoutParams layoutParams = googleAdsImage.getLayoutParams();
            layoutParams.width = dp2pxW;
            layoutParams.height = dp2pxH;
            googleAdsImage.setLayoutParams(layoutParams);
        }

        // 获取Image
        NativeAd.Image nativeImage = nativeCustomFormatAd.getImage("IMAGE");
        if (nativeImage == null) { return; }
        // 埋点曝光
        EventTrack.INSTANCE.behaviour(
                new EventReportItem(activity, "TNGAPP.HOME.GAMBANNER.Exposure", "ads", null));
        googleAdsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行图片点击
                EventTrack.INSTANCE.behaviour(
                        new EventReportItem(activity, "TNGAPP.HOME.GAMBANNER.bannerClick", "ads", null));
                nativeCustomFormatAd.performClick("IMAGE");
            }
        });

        // A drawable is preferred and loaded without a cache strategy; a URI uses automatic disk
        // caching. Both use 8dp rounded corners and the same placeholder and error image.
        Drawable drawable = nativeImage.getDrawable();
        Uri uri = nativeImage.getUri();
        if (drawable == null && uri == null) {
            return;
        }

        if (drawable != null) {
            // 有些Ads提供的是Drawable图片，需要加载Drawable
            ImageLoadUtils.loadWithTransformations(activity, drawable, false, null,
                    R.drawable.ic_banner, R.drawable.ic_banner,
                    googleAdsImage, new RoundedCorners(TngDensityUtil.dp2px(8)));
        } else {
            ImageLoadUtils.loadWithTransformations(activity, uri, false, DiskCacheStrategy.AUTOMATIC,
                    R.drawable.ic_banner, R.drawable.ic_banner,
                    googleAdsImage, new RoundedCorners(TngDensityUtil.dp2px(8)));
        }

        showSectionView(VIEW_TYPE_HOME_BANNERS, gamAdView);
        nativeCustomFormatAd.recordImpression();
    }

    /**
     * A switch that is off or a null or empty list hides the banner slot. Otherwise the list is
     * capped at the configured maximum: 7 banners with a maximum of 5 keep the first 5. The view
     * and adapter are created on first use, the data, dots and slot are updated, and rotation
     * restarts.
     */
    public void updateAsapBanners(List<AsapCdpDataInfo> cmsBanners, HomeListActivityViewModel viewModel) {
        if (!AMCSConfigCenterUtilsKt.getASAPSwitch() || cmsBanners == null || cmsBanners.isEmpty()) {
            hideSectionView(VIEW_TYPE_HOME_BANNERS);
            return;
        }

        int maxCount = AsapAmcs.INSTANCE.getAsapBannerMaxCount();
        asapBanners.clear();

        // 添加数据（限制总数量）
        if (cmsBanners.size() <= maxCount) {
            asapBanners.addAll(cmsBanners);
        } else {
            // 如果API数据超过最大数量，只取前maxCount个
            asapBanners.addAll(cmsBanners.subList(0, maxCount));
        }

        if (asapCbhView == null) {
            asapCbhView = LayoutInflater.from(activity).inflate(R.layout.view_cbhome_slideshow, null);
            asapCbhRecycler = (BetterRecyclerView) asapCbhView.findViewById(R.id.rc_cbh_slideshow);
            llRoundDots = (LinearLayout) asapCbhView.findViewById(R.id.ll_cbh_round_dots);
        }

        // 设置适配器
        if (asapCbhAdapter == null) {
            setupSlideshow(viewModel);
        }

        // A single banner never gets a page change and starts no rotation, so its exposure is
        // tracked here directly.
        if (asapBanners.size() == 1) {
            // 直接获取第一个Banner数据
            AsapCdpDataInfo firstBanner = asapBanners.get(0);
            if (firstBanner != null) {
                // 添加曝光埋点（传入数据）
                trackBannerExposure(firstBanner, 0, viewModel);
            }
        }

        asapCbhAdapter.setSlideList(asapBanners);
        // 构建指示器
        buildDotIndicator(Math.min(asapBanners.size(), maxCount));
        showSectionView(VIEW_TYPE_HOME_BANNERS, asapCbhView);

        startBannerRotation();
    }

    public void hideBannerSection() {
        hideSectionView(VIEW_TYPE_HOME_BANNERS);
    }

    /**
     * The layout manager receives the banner count at first setup. Item animation is turned off,
     * and each item gets 16dp spacing. The page listener keeps the index and dots in sync with
     * swipes, and the first banner's exposure is tracked after layout through a posted call.
     */
    private void setupSlideshow(HomeListActivityViewModel viewModel) {
        BannerLayoutManager layoutManager = new BannerLayoutManager(activity, asapCbhRecycler, asapBanners.size());

        asapCbhAdapter = new MsHomeSlideshowAdapter(activity, layoutManager);
        asapCbhAdapter.setAsapBannerClickListener((data, value) -> onAsapBannerClick(data, value));
        asapCbhAdapter.showPlaceHolder(false);

        asapCbhRecycler.addItemDecoration(new HorizontalSpaceItemDecoration(
                TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(16)));
        asapCbhRecycler.setAdapter(asapCbhAdapter);
        asapCbhRecycler.setHasFixedSize(true);
        asapCbhRecycler.setNestedScrollingEnabled(false);
        asapCbhRecycler.setLayoutManager(layoutManager);
        asapCbhRecycler.setItemAnimator(null);

        layoutManager.setPageListener((data, value) ->
                onBannerPageSelected(viewModel, data, value));
        asapCbhRecycler.post(() -> trackFirstBanner(viewModel));

    }

    /**
     * 追踪横幅曝光
     *
     * @param banner    要曝光的Banner数据
     * @param position  当前位置
     * @param viewModel ViewModel实例
     */
    private void trackBannerExposure(AsapCdpDataInfo banner, int position, HomeListActivityViewModel viewModel) {
        // Skips banners with no content id. The id is recorded in the view model first, which is
        // what needUploadAsapExpose checks later, then the two tracker exposure events are sent.
        if (banner != null && asapBannerTracker != null && viewModel != null) {
            String bannerId = banner.getContentId();
            if (bannerId != null) {
                viewModel.updateAsapExposeId(bannerId);
                asapBannerTracker.bannerAsapExpose(banner, position);
                asapBannerTracker.bannerSpmAndCleverTipExpose(banner);
            }
        }
    }

    /**
     * Only acts when the data says to show. The view is inflated once and reused, and sized like
     * the GAM banner unless the contingency flag is set. A customTag of 3 to 12 characters is
     * shown: "ABCD" appears, "AB" hides the tag. The image loads only while the activity is alive,
     * with disk caching turned off by the emergency switch. Exposure goes to the view model, the
     * tracker and CleverTap.
     */
    public void showDynamicBanner(HomePageDynamic homePageDynamic, HomeListActivityViewModel viewModel) {
        if (homePageDynamic != null && homePageDynamic.isShow) {
            if (dynamicBannerView == null) {
                dynamicBannerView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.dynamic_view, rcCbHome, false);
            }
            ImageView impressionDynamic = (ImageView) dynamicBannerView.findViewById(R.id.image_dynamic);

            if (!AMCSConfigCenterUtilsKt.getHomeBannerContingency()) {
                int dp2pxW = TngDensityUtil.getScreenWidth() - TngDensityUtil.dp2px(32);
                int dp2pxH = (int) (dp2pxW / AMCSConfigCenterUtilsKt.getHomeBannerRatioConfig());
                ViewGroup.LayoutParams layoutParams = impressionDynamic.getLayoutParams();
                layoutParams.width = dp2pxW;
                layoutParams.height = dp2pxH;
                impressionDynamic.setLayoutParams(layoutParams);
            }
            FontTextView fontTextDynamic = (FontTextView) dynamicBannerView.findViewById(R.id.font_text_dynamic);
            if (homePageDynamic.customTag.length() > 12 || homePageDynamic.customTag.length() < 3) {
                fontTextDynamic.setVisibility(View.GONE);
            } else {
                fontTextDynamic.setText(homePageDynamic.customTag);
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                DiskCacheStrategy diskCacheStrategy = AMCSConfigCenterUtilsKt.isDynamicBannerCacheEmergencySwitch()
                        ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC;
                ImageLoadUtils.loadWithTransformations(activity, homePageDynamic.image, false, diskCacheStrategy,
                        R.drawable.ic_banner, R.drawable.ic_banner, impressionDynamic,
                        new RoundedCorners(TngDensityUtil.dp2px(8)));
            }
            showSectionView(VIEW_TYPE_HOME_BANNERS, dynamicBannerView);

            viewModel.updateBannerExposureFlow(homePageDynamic.unitID);
            HashMap<String, String> params = new HashMap<>();
            params.put("bannerName", homePageDynamic.campaign);
            params.put("campaignExposure", String.valueOf(homePageDynamic.exposureCount));
            params.put("userTags", homePageDynamic.customTag);
            homeTracker.trackExpose("TNGAPP.HOME.DYNAMIC_BANNER", params, false);
            if (activity != null && CleverTapAPI.getDefaultInstance(activity) != null) {
                CleverTapAPI.getDefaultInstance(activity).pushDisplayUnitViewedEventForID(homePageDynamic.unitIDDate);
            }
            impressionDynamic.setOnClickListener(v -> onDynamicBannerClick(homePageDynamic, viewModel, v));
        }
    }

    /**
     * Proceeds only when isFastClick() returns true. It opens the deep link in the web container,
     * reports the click to the view model, CleverTap and two trackers, sending the same parameters
     * as the exposure.
     */
    private void onDynamicBannerClick(HomePageDynamic homePageDynamic, HomeListActivityViewModel viewModel, View v) {
        if (!TngDeviceUtils.INSTANCE.isFastClick()) {
            return;
        }
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, homePageDynamic.deeplink);
        viewModel.updateBannerClickFlow(homePageDynamic.unitID);
        HashMap<String, String> params = new HashMap<>();
        params.put("bannerName", homePageDynamic.campaign);
        params.put("campaignExposure", String.valueOf(homePageDynamic.exposureCount));
        params.put("userTags", homePageDynamic.customTag);
        if (activity != null && CleverTapAPI.getDefaultInstance(activity) != null) {
            CleverTapAPI.getDefaultInstance(activity).pushDisplayUnitClickedEventForID(homePageDynamic.unitIDDate);
        }
        HomePageCTTracker.INSTANCE.clickDynamicBanner(homePageDynamic.campaign);
        homeTracker.trackClick("TNGAPP.HOME.DYNAMIC_BANNER", params, false);
    }

    /**
     * Proceeds only when isFastClick() returns true; the click is tracked even when the banner has
     * no href, in which case nothing opens.
     */
    private void onAsapBannerClick(AsapCdpDataInfo data, int value) {
        if (!TngDeviceUtils.INSTANCE.isFastClick()) {
            return;
        }

        if (asapBannerTracker != null) {
            asapBannerTracker.bannerClick(data, value);
        }
        if (!TextUtils.isEmpty(data.getHref())) {
            WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, data.getHref());
        }
    }

    /**
     * Ignores positions outside the current list. The content id must be non-null, or
     * requireNonNull throws; exposure is sent only when the view model says this id still needs
     * one. The dot and currentBannerIndex follow the selected page so the timer continues from
     * there.
     */
    private void onBannerPageSelected(HomeListActivityViewModel viewModel, View data, int value) {
        // 更新当前选中的Banner位置
        if (value >= 0 && value < asapBanners.size()) {
            AsapCdpDataInfo asapBanner = asapBanners.get(value);
            if (asapBanner == null) {
                return;
            }
            if (viewModel.needUploadAsapExpose(Objects.requireNonNull(asapBanner.getContentId()))) {
                trackBannerExposure(asapBanner, value, viewModel);
            }
            updateDotIndicator(value);
            currentBannerIndex = value;
        }
    }

    /**
     * Same exposure gate as onBannerPageSelected, for position 0, which gets no page-selected call
     * when the slideshow first appears.
     */
    private void trackFirstBanner(HomeListActivityViewModel viewModel) {
        if (!asapBanners.isEmpty()) {
            AsapCdpDataInfo firstPageBanner = asapBanners.get(0);
            if (firstPageBanner == null) {
                return;
            }
            if (viewModel.needUploadAsapExpose(Objects.requireNonNull(firstPageBanner.getContentId()))) {
                trackBannerExposure(firstPageBanner, 0, viewModel);
            }
        }
    }

    /*
     加载 cdp banners
    */
    public void loadCdpHighlights() {
        // Refresh path for highlights: success rebuilds items and reuses the existing adapter
        // through updateHighlightData, so an empty result removes the section; failure only logs
        // and leaves it as it is.
        CdpContentLoader.loadHomeHighlightsBanner(
                activity, new CdpContentLoader.ContentListCallback() {
                    @Override
                    public void onFail(IAPError error) {
                        LogUtils.Companion.i("onFail");
                    }

                    @Override
                    public void onSuccess(List datas) {
                        List<HomeHighlight> highlights = buildHighlights(datas);
                        updateHighlightData(highlights);
                    }
                }
        );
    }

    /**
     * 构建指示器点
     *
     * @param count Banner总数量
     */
    private void buildDotIndicator(int count) {
        // 清空现有指示器
        dotViews.clear();
        // Clears dotViews and the container together so they stay one-to-one. A count of 0 or 1
        // hides the container. Otherwise one plain View per banner is added and the first is
        // marked selected.
        if (llRoundDots != null) {
            llRoundDots.removeAllViews();
        }

        // 只有一个Banner时不显示指示器
        if (count <= 1) {
            if (llRoundDots != null) {
                llRoundDots.setVisibility(View.GONE);
            }
            return;
        }

        if (llRoundDots != null) {
            llRoundDots.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < count; i++) {
            View dot = new View(activity);
            dotViews.add(dot);

            // 添加到布局
            if (llRoundDots != null) {
                llRoundDots.addView(dot);
            }
        }

        // 设置初始选中位置
        updateDotIndicator(0);
    }

    /**
     * 更新指示器状态
     *
     * @param selectedIndex 当前选中的位置
     */
    private void updateDotIndicator(int selectedIndex) {
        // The selected dot is 16dp by 8dp and the others 8dp by 8dp, each with an 8dp left margin
        // and its own background drawable; with 3 dots and index 1, the middle dot is the wide
        // one.
        for (int i = 0; i < dotViews.size(); i++) {
            View dot = dotViews.get(i);
            LinearLayout.LayoutParams params;

            if (selectedIndex == i) {
                // 选中状态
                params = new LinearLayout.LayoutParams(
                        TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(8));
                dot.setBackgroundResource(my.com.dorrevia.ewallet.library.ui.R.drawable.rounded_selected_dots);
            } else {
                // 未选中状态
                params = new LinearLayout.LayoutParams(
                        TngDensityUtil.dp2px(8), TngDensityUtil.dp2px(8));
                dot.setBackgroundResource(my.com.dorrevia.ewallet.library.ui.R.drawable.rounded_unselect_dots);
            }

            // 设置左边距
            params.setMargins(TngDensityUtil.dp2px(8), 0, 0, 0);

            // 应用布局参数
            dot.setLayoutParams(params);
        }
    }

    /**
     * Converts the numeric role to an index into the types table, and any index above the last one
     * is clamped to it: "1" gives NEW_NRIC, "3" and "4" both give POLICE, and "9" becomes 5,
     * giving COMPANY.
     */
    public String mapIdType(String role) {
        LogUtils.i("webview idType = " + role);
        final String[] types = new String[]{"", "NEW_NRIC", "PASSPORT", "POLICE", "POLICE", "COMPANY"};
        int index = TypeConversionUtils.INSTANCE.stringToInt(role);
        if (index > types.length - 1) {
            index = types.length - 1;
        }
        return types[index];
    }
}
