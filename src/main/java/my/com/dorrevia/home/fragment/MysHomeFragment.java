/*
 * Drives the wallet home screen: header, balance, services, banners, coach marks and popups.
 * initViews builds the screen once. It reads the login and balance flags saved in storage, wires
 * activity-scoped and fragment-scoped view models, binds the header views, then sets up the
 * controllers that own the service list, float views, sections and big3 area. Most later work is
 * callbacks: LiveData observers, EventBus subscriptions, idle-queue tasks and throttled clicks.
 * They all update shared fields such as goPlusActivated, goKreditStatus, the two service lists and
 * the layout offsets, then redraw from those fields. Call order matters: view models must exist
 * before headers bind, and headers before the controllers that use their views.
 */
package my.com.dorrevia.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.material.appbar.AppBarLayout;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.RefreshLoading;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vn.velretra.sdk.ads.AdBannerViewModel;
import com.vn.velretra.sdk.ads.AdContent;
import com.vn.velretra.sdk.ads.AdsBannerView;
import com.vn.velretra.sdk.ads.CleverTapCustomFormatAd;

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import app.urls.CdpActionType;
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import org.greenrobot.eventbus.EventBus;

import model.BannerResponse;
import model.HomeBean;
import model.HomeNotificationPayload;
import my.com.dorrevia.home.bean.ServiceBean;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.EyeStatus;
import my.com.dorrevia.common.aliservice.amcs.GoCreditUpsellingAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.Source;
import my.com.dorrevia.common.aliservice.cdp.CdpBehaviorUtils;
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader;
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager;
import my.com.dorrevia.common.aliservice.cdp.bean.GiftBoxBean;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager;
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult;
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult;
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.constants.MMFConfigUtils;
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.jailbrkendetect.JailBrokenManager;
import my.com.dorrevia.common.manager.UpdateCheckInProvider;
import my.com.dorrevia.common.model.CommonState;
import my.com.dorrevia.common.model.CommonStateKt;
import my.com.dorrevia.common.multilingual.AskSwitchLanguagePopup;
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider;
import my.com.dorrevia.common.multilingual.SwitchLanguageEvent;
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.push.PushManagerProxy;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.HeaderPurposeListener;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.SecureTapUtil;
import my.com.dorrevia.common.util.TypeConversionUtils;
import my.com.dorrevia.common.view.LimitActivity;
import my.com.dorrevia.ewallet.AppUrls;
import my.com.dorrevia.ewallet.event.SelectBalancePopupEvent;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.router.RouterParams;
import my.com.dorrevia.funding.Event;
import my.com.dorrevia.funding.WebUrlsKt;
import my.com.dorrevia.funding.balance.HideBalanceHelper;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.balance.HideBalanceViewModelKt;
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config;
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Helper;
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Storage;
import my.com.dorrevia.funding.credits.IGoCreditNavigator;
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.reload.ReloadBalanceDrawerEntryPoint;
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean;
import my.com.dorrevia.funding.reload.SelectBalanceListener;
import my.com.dorrevia.funding.storage.IFundingStorageKt;
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage;
import my.com.dorrevia.home.api.bottombar.BottomBarEvent;
import my.com.dorrevia.home.balancecombinev2.balance.ui.balance.BalanceDrawerPopupFragment;
import my.com.dorrevia.home.balancecombinev2.balance.ui.reload.ReloadDrawerPopupFragment;
import my.com.dorrevia.home.bean.HelpCenter;
import my.com.dorrevia.home.bean.HomePageDynamic;
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter;
import my.com.dorrevia.home.checklist.amcs.ChecklistAmcs;
import my.com.dorrevia.home.checklist.amcs.HomePopupCoachmarkAmcs;
import my.com.dorrevia.home.checklist.model.ChecklistActionResult;
import my.com.dorrevia.home.checklist.model.ChecklistState;
import my.com.dorrevia.home.checklist.model.enums.Region;
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel;
import my.com.dorrevia.home.coachmark.CoachMarkSpStore;
import my.com.dorrevia.home.coachmark.HomeCrossBordCoachMarkDialog;
import my.com.dorrevia.home.coachmark.HomeCrossBordCoachMarkTwoDialog;
import my.com.dorrevia.home.coachmark.HomeFirstRegisterCoachMarkDialog;
import my.com.dorrevia.home.coachmark.HomeScanAndPayCoachMarkDialog;
import my.com.dorrevia.home.coachmark.HomeServiceCoachMarkManagerDialog;
import my.com.dorrevia.home.coachmark.HomeTngCardCoachMarkDialog;
import my.com.dorrevia.home.coachmark.IHomeServiceCoachMark;
import my.com.dorrevia.home.coachmark.IServiceCoachMarkManager;
import my.com.dorrevia.home.coachmark.UniversalSearchCoachMarkDialog;
import my.com.dorrevia.home.control.GoFinanceUiController;
import my.com.dorrevia.home.control.HomeGoPlusNavigator;
import my.com.dorrevia.home.control.HomePageController;
import my.com.dorrevia.home.control.HomeSectionManager;
import my.com.dorrevia.home.control.IBig3Manager;
import my.com.dorrevia.home.control.LoyaltyBig3Manager;
import my.com.dorrevia.home.control.floatview.CrossFloatViewManager;
import my.com.dorrevia.home.control.floatview.FloatAnimationViewModel;
import my.com.dorrevia.home.control.floatview.FloatAnimationViewModelKt;
import my.com.dorrevia.home.control.floatview.FloatViewManagement;
import my.com.dorrevia.home.control.floatview.MysFloatViewManagement;
import my.com.dorrevia.home.control.floatview.TngCardViewProvider;
import my.com.dorrevia.home.control.gifts.GiftBoxComponent;
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel;
import my.com.dorrevia.home.databinding.HomeViewCarouselBinding;
import my.com.dorrevia.home.dialogs.assets.DetailBalanceListener;
import my.com.dorrevia.home.dialogs.assets.DetailBalancePopupFragment;
import my.com.dorrevia.home.dialogs.assets.bean.DetailBalanceAccountBeanOld;
import my.com.dorrevia.home.dialogs.credits.GoCreditUpsellingPopupFragment;
import my.com.dorrevia.home.dialogs.crossboard.CrossBoardNationalDialogFragment;
import my.com.dorrevia.home.dialogs.crossboard.CrossBoardNationalDialogFragmentKt;
import my.com.dorrevia.home.event.HomeNotificationEvent;
import my.com.dorrevia.home.event.SecurityLevelGoneEvent;
import my.com.dorrevia.home.event.SecurityLevelGoneEventName;
import my.com.dorrevia.home.fragment.crossbord.BalanceHelperKt;
import my.com.dorrevia.home.fuel.amcs.EsubAmcsCenter;
import my.com.dorrevia.home.growmoney.GrowMoneyItem;
import my.com.dorrevia.home.help.HomePageAmcs;
import my.com.dorrevia.home.help.HomeSearchHelper;
import my.com.dorrevia.home.moniter.CbhTracker;
import my.com.dorrevia.home.moniter.HomeTracker;
import my.com.dorrevia.home.moniter.MiniProgramIconHostPage;
import my.com.dorrevia.home.reminder.amcs.SmartReminderAmcsCenter;
import my.com.dorrevia.home.reminder.domain.SmartReminderState;
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult;
import my.com.dorrevia.home.reminder.util.SmartReminderTypeActionHandler;
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel;
import my.com.dorrevia.home.repository.BannerPresenter;
import my.com.dorrevia.home.services.HistoryNavigator;
import my.com.dorrevia.home.services.model.Search;
import my.com.dorrevia.home.services.model.ServiceCacheHelper;
import my.com.dorrevia.home.services.mpc.HomeServicesViewModel;
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter;
import my.com.dorrevia.home.services.view.ServiceLayoutManager;
import my.com.dorrevia.home.ui.HomeDialogManager;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity;
import my.com.dorrevia.home.ui.IHomeContainer;
import my.com.dorrevia.home.ui.banner.HomeDynamicBannerUnitObserver;
import my.com.dorrevia.home.ui.banner.HomePromotionViewModel;
import my.com.dorrevia.home.ui.banner.HomepageCarouselBannerConfig;
import my.com.dorrevia.home.ui.banner.HomepageCarouselBannerConfigKt;
import my.com.dorrevia.home.ui.banner.trackers.HomeDynamicBannerTracker;
import my.com.dorrevia.home.ui.popup.HomePopupManager;
import my.com.dorrevia.home.ui.popup.model.DialogType;
import my.com.dorrevia.home.ui.popup.queue.DialogQueue;
import my.com.dorrevia.home.utils.ConsolidatedServiceHelper;
import my.com.dorrevia.home.utils.HomeMappingTable;
import my.com.dorrevia.home.utils.HomePageBeanKt;
import my.com.dorrevia.home.utils.HomePageScrollHelperKt;
import my.com.dorrevia.home.utils.MysHomeUtils;
import my.com.dorrevia.home.utils.ScrollCallback;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler;
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyMode;
import my.com.dorrevia.home.utils.WalletSafeShieldBean;
import my.com.dorrevia.home.utils.WalletSafeShieldIconHelper;
import my.com.dorrevia.home.uxtest.UxTestManager;
import my.com.dorrevia.home.view.HomeHeaderView;
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel;
import my.com.dorrevia.home.viewmodel.HomepageWidgetState;
import my.com.dorrevia.home.viewmodel.MysHomeFragmentViewModel;
import my.com.dorrevia.member.EKycCheckAble;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IPersonalInfoStorage;
import my.com.dorrevia.member.MemberCheckAble;
import my.com.dorrevia.payment.api.bean.GnRegionResult;
import my.com.dorrevia.plugin_search.api.ISearchI18nProvider;
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener;
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker;
import my.com.dorrevia.user.CheckDeviceStatusResult;
import my.com.dorrevia.user.IProfileNavigator;
import my.com.dorrevia.user.ISecureTapApprovalNavigator;
import my.com.dorrevia.user.IUserAvatarManager;
import my.com.dorrevia.user.ProfileSection;
import my.com.dorrevia.user.QueryPendingListResult;
import my.com.dorrevia.user.ReqItem;
import my.com.dorrevia.user.event.HomeCdpCountEvent;
import my.com.dorrevia.user.model.SecurityScoreResponse;
import my.com.dorrevia.user.secure.ISecurityScoreSp;
import my.com.dorrevia.user.secure.ScoreLevel;
import my.com.dorrevia.user.secure.SecurityScoreEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hilt-injected home page that also serves as the host for punch-hole coach marks. It hands those
 * dialogs their target views and takes back the coach-mark managers they create, so most
 * coach-mark state lives in the nullable dialog fields below.
 */
@AndroidEntryPoint
public class MysHomeFragment extends Hilt_MysHomeFragment implements IPunchHoleCoachMarkContainer, IHomeServiceCoachMark {

    /**
     * Read once, when the fragment is constructed. It chooses between the search-style header and
     * the classic header in layout height, padding, language text, coach-mark and popup decisions,
     * so changing it later would leave those paths out of step.
     */
    public boolean searchEnabled = HomeSearchHelper.INSTANCE.isSupportSearch();
    /**
     * Field-injected by Hilt, so it is null until the fragment is attached; initViews and the
     * resume paths call it freely and rely on that injection having happened.
     */
    @Inject
    public HomeDialogManager dialogManager;
    /**
     * Supplies nationality and date of birth for the credit upsell, the banner nationality filter
     * and the eKYC age rule.
     */
    private final IPersonalInfoStorage personalInfoStorage;
    private final IProfileNavigator profileNavigator;
    private final HomeDynamicBannerUnitObserver bannerUnitObserver;
    private AdBannerViewModel adBannerViewModel;
    private HomeDynamicBannerTracker dynamicBannerTracker;
    private AdsBannerView carouselBanner;
    private View titleSearchBar;
    private TextView searchBarText;
    private View searchInputLayout;
    private CoachMarkSpStore coachMarkStore;
    /**
     * Feature switch captured at construction; gates carousel ad setup, its refresh on
     * pull-to-refresh, and whether initAdsOrCarousel takes the carousel or plain ads path.
     */
    private final boolean carouselEnabled;
    private final List<ServiceBean> secondaryServiceList;
    private final ArrayList<ServiceBean> floatServiceList;
    private final UxTestManager uxTestManager;
    private final HomeTracker homeTracker;
    private final CbhTracker cbhTracker;
    private final ITransportationHomeTracker transportationHomeTracker;
    /**
     * When true, checklist observers and checks run only if smart reminders are off, and the
     * device-status and tap-secure queries in initFragmentViewModel are skipped.
     */
    private final boolean checklistEnabled;
    private HomePromotionViewModel promotionViewModel;
    /**
     * Extra header height in pixels: 30dp when the refresh-time row is visible, else 0. While it
     * is 0, updateHeadViewPosition also pins the head view's own height.
     */
    private int headerOffset;
    /**
     * Extra top space reserved for the CDP layout above the header. changLayoutHeight clamps it at
     * zero, and the search path sets it from three dimensions.
     */
    private int layoutHeightOffset;
    /**
     * The CDP layout's top margin when the app bar is fully expanded. It starts at 35dp and is
     * replaced by 7dp plus the status-bar inset once usable insets arrive.
     */
    private int topMarginBase;
    /**
     * Status-bar inset minus 28dp, set only from usable window insets. It is added to both the
     * header margin and the background height.
     */
    private int statusBarOffset;
    /**
     * Set from SelectBalancePopupEvent and cleared once dismissBalanceDrawerIfNeeded has acted on
     * it. A close that arrives while the page is not resumed is kept until the next resume.
     */
    private boolean balanceDialogClosed;
    /**
     * Remembers a reload-drawer request made before the GoPlus status was known.
     * updateUIbyHomeBean honours it once a non-zero status arrives.
     */
    private boolean balanceDrawerRequested;
    /**
     * Passed to the section manager with each promotion list. It is cleared only in onPromoError,
     * so it stays true while responses keep succeeding.
     */
    private boolean promoFirstLoad;
    /**
     * Copy of the first-registration flag taken when the first coach mark is decided. It labels
     * the reload drawer's exposure as coming from registration rather than the homepage.
     */
    private boolean firstRegister;
    private ChecklistViewModel checklistViewModel;
    /**
     * Set when the user closes the gift box; from then on loadGiftBox returns early, so the widget
     * stays gone for the life of this fragment.
     */
    private boolean giftBoxClosed;
    private BannerPresenter bannerPresenter;
    private final boolean securityScoreEnabled;
    private final boolean tapSecureEnabled;
    private ISecurityScoreSp securityScoreSp;

    private boolean firstLoad;
    private boolean canRefresh;
    /**
     * Becomes true once updateCardEntryBadge is called with zero and is never reset here.
     */
    private boolean cardEntryClicked;

    /**
     * init view
     **/
    private RefreshLayout refreshLayout;
    private LinearLayout refreshHeader;
    private AppBarLayout appBarLayout;
    private RecyclerView serviceRecyclerView;
    private CdpLayout cdpLayout;
    /**
     * Last CDP corner mark named "Reload". onReloadClick uses its contentId to record a click for
     * fatigue control and then hides the mark.
     */
    private CdpCornerMark cornerMarkBean;
    private ComposeView toastComposeView;
    private View rootView;

    private HomeHeaderView headerView;
    private CardView floatCardView;
    private LinearLayout sectionContainer;
    private LinearLayout big3Container;
    private HomePageController homeAdapter;
    private HomeSectionManager homeSectionManager;
    private IBig3Manager big3Manager;
    private FloatViewManagement floatViewManagement;
    private RecyclerView floatRecyclerView;

    /**
     * Primary services from the services view model. This list and secondaryServiceList are
     * cleared and refilled in place, never replaced, so controllers keep the same references.
     */
    private List<ServiceBean> serviceList;
    private String santaUrl;
    /**
     * Unread CDP count behind the header red dot. The profile space query sets it, each
     * HomeCdpCountEvent lowers it by one down to zero, and updateCdpRedDot redraws from it.
     */
    private int cdpCount;
    private int selectedIndex;
    private HomeCrossBordCoachMarkDialog crossBorderCoachMark;
    private HomeCrossBordCoachMarkTwoDialog crossBorderCoachMarkTwo;
    private CdpLayout cdpCardLayout;

    /**
     * Module emergency flag for tap secure, read in loadLoginState. When true,
     * updateTapSecureState never queries.
     */
    private boolean tapSecureEmergency;

    private String goPlusActivatedMessage;
    private HomeNotificationViewModel notificationViewModel;
    private HomeBalanceViewModel balanceViewModel;
    private HomeListActivityViewModel listActivityViewModel;
    private HideBalanceViewModel hideBalanceViewModel;
    /**
     * The open legacy detail-balance popup, or null. It is cleared by the popup's onDismiss and
     * replaced in showDetailBalanceDialog, so at most one is tracked.
     */
    private DetailBalancePopupFragment detailBalanceDialog;
    /**
     * The reload drawer currently shown, or null. Every dismiss path nulls it so a later request
     * builds a fresh drawer instead of reusing a dismissed one.
     */
    private IReloadBalanceDrawer reloadBalanceDrawer;
    private WalletSafeShieldBean walletSafeShield;
    /**
     * GoCredit status string. "UNKNOWN" is the placeholder until storage or the home bean supplies
     * a real value, and a server "UNKNOWN" never overwrites a known status.
     */
    private String goKreditStatus;
    /**
     * Reused across drawer openings; it is cleared and refilled rather than reallocated each time.
     */
    private Map<String, String> trackingParams;
    private String loginId;
    private String accountId;

    private MysHomeFragmentViewModel homeFragmentViewModel;
    private HomeServicesViewModel servicesViewModel;

    private View santaBannerView;

    /**
     * Tracks whether the seasonal banner is in the section, so resume exposure is logged only
     * while it is actually shown.
     */
    private boolean santaBannerShown;

    // GoPlus activation status: 6 = activated, 7 = not activated yet
    private int goPlusActivated;
    private GiftBoxComponent giftBoxView;

    private ChecklistActionHandler checklistActionHandler;
    private SmartReminderViewModel smartReminderViewModel;

    /**
     * Smart Reminder navigation handler
     */
    private SmartReminderTypeActionHandler smartReminderActionHandler;

    private final boolean smartReminderEnabled;
    private HomeFirstRegisterCoachMarkDialog firstRegisterCoachMark;
    /**
     * Service coach-mark manager handed back by the coach-mark dialogs. It is also told about
     * layout height changes so its cut-outs follow the header.
     */
    private IServiceCoachMarkManager serviceCoachMarkManager;
    private HomeScanAndPayCoachMarkDialog scanAndPayCoachMark;
    private UniversalSearchCoachMarkDialog universalSearchCoachMark;

    /**
     * Activity-scoped provider created at the start of initViews. Every view model taken from it
     * is shared with the host activity and sibling fragments; only MysHomeFragmentViewModel is
     * scoped to this fragment.
     */
    private ViewModelProvider viewModelProvider;

    /**
     * Reads feature switches and default state once. None of these final switches are re-read, so
     * a remote config change takes effect only when a new fragment is created.
     */
    public MysHomeFragment() {
        this.personalInfoStorage = Hummingbird.INSTANCE.provide(IPersonalInfoStorage.class);
        this.profileNavigator = Hummingbird.INSTANCE.provide(IProfileNavigator.class);
        this.bannerUnitObserver = new HomeDynamicBannerUnitObserver();
        this.carouselBanner = null;
        this.titleSearchBar = null;
        this.searchBarText = null;
        this.searchInputLayout = null;
        this.coachMarkStore = new CoachMarkSpStore();
        this.carouselEnabled = AMCSConfigCenterUtilsKt.homepageCarouselSwitch();

        this.checklistEnabled = ChecklistAmcs.INSTANCE.isChecklistBannerEnabled();

        this.smartReminderEnabled = SmartReminderAmcsCenter.INSTANCE.isSmartReminderEnabled();

        this.headerOffset = 0;
        this.layoutHeightOffset = 0;
        // Default CDP top margin, used until onApplyInsets sees a usable status-bar inset.
        this.topMarginBase = TngDensityUtil.dp2px(35);

        this.statusBarOffset = 0;
        this.balanceDialogClosed = false;
        this.balanceDrawerRequested = false;
        this.promoFirstLoad = true;
        this.firstRegister = false;
        this.giftBoxClosed = false;
        this.securityScoreEnabled = AMCSConfigCenterUtilsKt.isSecurityScoreSwitch();
        this.tapSecureEnabled = AMCSConfigCenterUtilsKt.isHomepageTapSecureSwitch();
        this.dynamicBannerTracker = null;

        this.serviceList = new ArrayList<>();
        this.secondaryServiceList = new ArrayList<>();
        this.floatServiceList = new ArrayList<>();
        this.uxTestManager = new UxTestManager();
        this.santaUrl = CdpActionType.santaMoneyUrl;
        this.cdpCount = 0;
        this.goPlusActivated = 0;
        this.goPlusActivatedMessage = null;
        // Placeholder only; loadLoginState replaces it from storage, also defaulting to "UNKNOWN".
        this.goKreditStatus = "UNKNOWN";
        this.canRefresh = true;
        this.firstLoad = true;

        homeTracker = new HomeTracker(this);
        cbhTracker = new CbhTracker(this);
        homeTracker.setIconHostPage(new MiniProgramIconHostPage.HomePage());
        transportationHomeTracker = Hummingbird.INSTANCE.provide(ITransportationHomeTracker.class);
        // Registering the tracker as a lifecycle observer lets it follow the fragment's start and
        // stop without explicit calls from here.
        this.getLifecycle().addObserver(homeTracker);
    }

    /**
     * Init UI and data
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState Bundle
     * @return root layout view
     */
    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because most init methods look their views up from it; passing false
        // lets the fragment machinery attach it to the container.
        rootView = inflater.inflate(my.com.dorrevia.home.R.layout.fragment_msy_home_list, container, false);
        return rootView;
    }

    /**
     * Returns the views each coach-mark dialog should cut holes around. The dialog's class picks
     * the source, and any unknown dialog, or a known one whose field is already null, gets an
     * empty array.
     */
    @Override
    @NonNull
    public View[] getTargetViews(@NonNull DialogFragment dialog) {
        if (dialog instanceof HomeFirstRegisterCoachMarkDialog) {
            return buildCoachMarkViews();
        }
        if (dialog instanceof IServiceCoachMarkManager && serviceCoachMarkManager != null) {
            return serviceCoachMarkManager.getCoachMarkTargetViews();
        }
        if (dialog instanceof HomeCrossBordCoachMarkDialog && crossBorderCoachMark != null) {
            // The cross-border mark points at the header's region switcher, so initHeaderViews
            // must have run.
            return crossBorderCoachMark.getCoachMarkTargetViews(headerView.getCrossCLayout(), this);
        }
        if (dialog instanceof HomeCrossBordCoachMarkTwoDialog && crossBorderCoachMarkTwo != null) {
            return crossBorderCoachMarkTwo.getCoachMarkTargetViews(getCrossDialog(), this);
        }
        if (dialog instanceof HomeScanAndPayCoachMarkDialog && scanAndPayCoachMark != null) {
            // Scan-and-pay targets belong to the host activity's bottom bar, so this cast assumes
            // the page is hosted by HomeListActivity.
            return ((HomeListActivity) mActivity).getTargetViews(scanAndPayCoachMark);
        }
        if (dialog instanceof UniversalSearchCoachMarkDialog && universalSearchCoachMark != null) {
            return universalSearchCoachMark.getCoachMarkTargetViews(searchInputLayout);
        }

        return new View[0];
    }

    @Override
    @Nullable
    public View getTngCardView() {
        // Only float-view managers that implement TngCardViewProvider can expose the card view;
        // with the other manager this returns null and the card-entry methods treat the entry as
        // hidden.
        FloatViewManagement management = floatViewManagement;
        if (management instanceof TngCardViewProvider) {
            return ((TngCardViewProvider) management).getTngCardView();
        }
        return null;
    }

    /**
     * Builds the whole page once per view. The order below matters because later steps read fields
     * that earlier ones set.
     */
    @Override
    protected void initViews() {
        // onDestroyView unregisters, so a recreated view registers again; the guard avoids
        // EventBus rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must exist before loadLoginState's callers and initViewModel, which take every shared
        // view model from it.
        viewModelProvider = new ViewModelProvider(requireActivity());
        LogUtils.Companion.i("HomeListActivity ------  initViews");
        // Loads GoPlus status, GoCredit status and balance visibility flags first, because
        // setupRefreshAndHeader draws the balance from these fields.
        loadLoginState();
        // Runs before initHeaderViews because that method observes listActivityViewModel, which is
        // created here. Failures inside are only logged, so a throw part-way leaves later view
        // models unset.
        initViewModel();
        initHeaderViews();
        initHomeHeader();
        setupRefreshAndHeader();
        // Creates homeAdapter, the section manager and big3 manager. It needs the recycler views
        // bound by initHeaderViews and schedules the deferred CDP work.
        initManager();
        initClick();
        setMysHomeUtilsVar();
        // Used later by showHomePagePopup to build the home popup space.
        cdpCardLayout = new CdpLayout(mActivity);

        updateAssetTitle();
        String reloadText = "+ " + TNGLanguageStoreManager.Companion.getCopyWritingString("homepage.button.reload_balance",
                getString(my.com.dorrevia.home.R.string.home_reload_text_big));
        headerView.getBtnReload().setText(reloadText);
        // The first shield state comes from the notification view model's cached check;
        // updateMemberCheckable replaces it when member data arrives.
        walletSafeShield = notificationViewModel.checkWalletSafeStatus();
        showWalletSafeShield(walletSafeShield);
        initLanguage();
        refreshFloatViews();
        initServicesViewModel();

        AskSwitchLanguagePopup.Companion.isShowAskSwitchLangPopup(getChildFragmentManager());
        dialogManager.showStrengthenPin(requireActivity(), getChildFragmentManager());
        Hummingbird.INSTANCE.provide(IVisaCardStatusStorage.class).queryCardStatusByHome();

        initIdleHandler();

        // The classic layout drives status-bar changes from app bar scrolling; in search mode the
        // idle handler's announcement layout is set up instead.
        if (!searchEnabled) {
            HomePageScrollHelperKt.setStatusBarScroll(appBarLayout, floatCardView, cdpCardLayout, requireActivity(), getScrollCallback());
        }
    }

    /**
     * Defers the host's search-mode announcement layout until the main queue is idle, so it does
     * not compete with first layout.
     */
    private void initIdleHandler() {
        if (searchEnabled) {
            Looper.myQueue().addIdleHandler(this::onIdle);
        }
    }

    /**
     * Returning false removes this idle handler after its first run.
     */
    private boolean onIdle() {
        if (mActivity instanceof HomeListActivity) {
            ((HomeListActivity) mActivity).initAnnouncementCdpLayoutForSearch(true);
        }

        return false;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * Must run before bindSantaBannerData, which looks its views up on this view. The banner
     * starts as not shown until data arrives.
     */
    public void bindSantaBanner(View view) {
        santaBannerView = view;
        santaBannerShown = false;

        ImageView imageView = view.findViewById(my.com.dorrevia.home.R.id.home_santa_banner);
        ViewUtils.onThrottleClick(imageView, this::onSantaClick);
    }

    /**
     * Opens the URL held in santaUrl, which bindSantaBannerData may have replaced with the
     * configured link.
     */
    private void onSantaClick(View view) {
        homeTracker.trackSpmClick("TNGAPP.HOME.EBELIA2021.ClaimNowBtn");
        HomePageCTTracker.INSTANCE.santaClick();
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(getActivity(), santaUrl);
    }

    /**
     * Shows the GoCredit upsell drawer at most once per configured number of days, only for
     * nationality "MYS", only when both switches are on, and only when the credit status is empty,
     * "UNKNOWN" or "CLOSED".
     */
    public void showGoCreditUpsell() {
        if (!GoCreditUpsellingAmcsCenter.INSTANCE.isEnable() || !AMCSConfigCenterUtilsKt.isGoCreditEnable()
                || !TextUtils.equals(personalInfoStorage.getNationality(), "MYS")) {
            return;
        }

        if (!TextUtils.isEmpty(goKreditStatus) && !TextUtils.equals(goKreditStatus, "UNKNOWN")
                && !TextUtils.equals(goKreditStatus, "CLOSED")) {
            return;
        }

        // Without a stored date the default from IFundingStorageKt is used, so a first-time user
        // is judged against that default.
        String lastDate = StorageHelper.getString("lastUpsellingDrawerShownDate",
                IFundingStorageKt.getDefaultLastUpsellingDate().toString());

        // If the stored date cannot be parsed, deltaDays stays 0 and the drawer shows only when
        // the configured duration is 0 or less.
        long deltaDays = 0;
        try {
            LocalDate startDate = LocalDate.parse(lastDate, DateTimeFormatter.ISO_LOCAL_DATE);
            LocalDate endDate = LocalDate.now();
            if (startDate != null && endDate != null) {
                deltaDays = ChronoUnit.DAYS.between(startDate, endDate);
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }

        // Example: last shown ten days ago with a duration of 7 gives 10 >= 7, so the drawer
        // opens. This method does not record the new date.
        if (deltaDays >= GoCreditUpsellingAmcsCenter.INSTANCE.durationInDays()) {
            new GoCreditUpsellingPopupFragment().show(getChildFragmentManager(),
                    "GoCreditUpsellingPopupFragment", true);
        }
    }

    /**
     * setEkycIcon
     *
     * @param resId notificationResId
     */
    public void setEkycIcon(Integer resId) {
        // A null resource hides the tier icon; any other value replaces the image and shows it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (resId == null) {
            headerView.getIvEkycNotification().setVisibility(View.GONE);
        } else {
            headerView.getIvEkycNotification().setImageResource(resId);
            headerView.getIvEkycNotification().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Check and display notification icon
     */
    public void updateCdpRedDot() {
        // Redraws the header CDP dot from cdpCount alone, so callers change cdpCount first. Any
        // count above zero shows it.
        LogUtils.Companion.i("CdpCornerMark  is redDot showing = " + cdpCount);
        if (cdpCount > 0) {
            headerView.getCdpNotification().setVisibility(View.VISIBLE);
        } else {
            headerView.getCdpNotification().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the seasonal banner from its config JSON. A null config or one that fails the
     * nationality and switch check hides the section; otherwise the banner is shown right away and
     * hidden again only if the image later fails to load.
     */
    public void bindSantaBannerData(JSONObject json) {
        ImageView image = santaBannerView.findViewById(my.com.dorrevia.home.R.id.home_santa_banner);
        FontTextView textView = santaBannerView.findViewById(my.com.dorrevia.home.R.id.home_santa_title);
        FontTextView cornerMarkTextView = santaBannerView.findViewById(my.com.dorrevia.home.R.id.home_santa_cornermark);

        if (json == null) {
            setSantaBannerVisible(false);
            return;
        }

        if (!isSantaBannerAllowed(json)) {
            setSantaBannerVisible(false);
            return;
        }

        String title = json.getString("title");
        String imageLink = json.getString("imageLink");
        String url = json.getString("url");

        // The corner mark shows only for the exact value "ON". An empty text keeps whatever text
        // the view already had.
        String isShowCornerMark = json.getString("isShowCornerMark");
        String cornerMarkText = json.getString("cornerMarkText");

        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (TextUtils.equals("ON", isShowCornerMark)) {
            if (!TextUtils.isEmpty(cornerMarkText)) {
                cornerMarkTextView.setText(cornerMarkText);
            }
            cornerMarkTextView.setVisibility(View.VISIBLE);
        } else {
            cornerMarkTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageLink)) {
            // The emergency switch turns off disk caching so a changed image at the same link is
            // fetched again.
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            if (AMCSConfigCenterUtilsKt.isSantaBannerCacheEmergencySwitch()) {
                cacheStrategy = DiskCacheStrategy.NONE;
            }
            ImageLoadUtils.loadWithListener(getContext(), imageLink, true, cacheStrategy, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    setSantaBannerVisible(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, null, 0, 0, image);
        }
        // An empty url keeps the previous link, which starts as CdpActionType.santaMoneyUrl.
        if (!TextUtils.isEmpty(url)) {
            santaUrl = url;
        }
        // Runs even when no image link was given, so a title-only banner is still shown.
        setSantaBannerVisible(true);
    }

    /**
     * Allowed only when the user has a nationality and strSwitch is "ON". A real list must contain
     * the nationality; for example ["SGP","MYS"] allows "MYS" and refuses "IDN".
     */
    private boolean isSantaBannerAllowed(JSONObject json) {
        String strSwitch = json.getString("strSwitch");
        JSONArray nationalityList = json.getJSONArray("nationality");
        String nationality = personalInfoStorage.getNationality();
        if (!TextUtils.isEmpty(nationality) && TextUtils.equals("ON", strSwitch)) {
            // A missing, empty or blank-only list falls back to Malaysians only
            if (nationalityList != null && !nationalityList.isEmpty()
                    && (nationalityList.size() != 1 || !TextUtils.isEmpty(nationalityList.getString(0)))) {
                return nationalityList.contains(nationality);
            }
            return nationality.equals("MYS");
        }
        return false;
    }

    /**
     * Displays the help center list, or hides the section when it is empty
     */
    public void onHelpCenterList(ArrayList<HelpCenter> list) {
        // Skips work once the activity is going away or before initManager has built homeAdapter;
        // a null or empty list hides the assistance section instead of showing an empty one.
        if (getActivity() == null || getActivity().isFinishing() || homeAdapter == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            homeAdapter.hidePromotionSectionNeedAssistance();
            return;
        }

        homeAdapter.updateHelpCenter(list);
    }

    /**
     * fetchDataFailed
     *
     * @param status status
     */
    public void onPromoError(String status) {
        // Any promotion failure hides the pull-to-refresh header. Status "1002" also hides the
        // promotion section; other codes leave the last shown promotions in place.
        if (this.mActivity == null || this.mActivity.isFinishing()) {
            return;
        }

        refreshHeader.setVisibility(View.GONE);

        if (TextUtils.equals(status, "1002")) {
            homeAdapter.hidePromotionSection();
        }

        // Later successful responses are passed to the section manager as not-first loads.
        promoFirstLoad = false;
    }

    /**
     * Skips everything while the PROMOTION module is in emergency mode; otherwise a non-empty list
     * is shown and a null or empty one hides the section.
     */
    public void showPromotions(BannerResponse response) {
        Activity activity = this.mActivity;
        if (activity != null && !activity.isFinishing()
                && !TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("PROMOTION", "Promotions")
                .isDisable()) {
            if (response != null && response.getPromoList() != null && !response.getPromoList().isEmpty()) {
                homeSectionManager.showPromotions(response, promoFirstLoad);
                return;
            }
            homeAdapter.hidePromotionSection();
        }
    }

    /**
     * Keeps santaBannerShown in step with the section so onFragmentResume logs exposure only when
     * the banner is really there.
     */
    public void setSantaBannerVisible(boolean show) {
        if (show) {
            homeAdapter.showBannerView(santaBannerView);
            santaBannerShown = true;
        } else {
            homeAdapter.hideBannerSection();
            santaBannerShown = false;
        }
    }

    /**
     * @param show Boolean
     *             whether the tap secure banner is displayed on the home page
     */
    public void setHomeBannerVisible(boolean show) {
        // Hiding goes through hideChecklistSection, so the tap secure view and checklist share
        // that section.
        if (show) {
            homeAdapter.showTapSecureView();
        } else {
            homeAdapter.hideChecklistSection();
        }
    }

    /**
     * Moves the header when the CDP layout appears or disappears. Search mode uses dimension-based
     * offsets; the classic layout uses a 50dp step and acts only when the CDP view's visibility
     * already matches the request.
     */
    public void changeAppLayoutHeight(boolean isShowCdpLayout) {
        if (searchEnabled) {
            changeLayoutHeightForSearch(isShowCdpLayout);
            return;
        }

        LogUtils.i("changeAppLayoutHeight MysHomePage " + isShowCdpLayout);
        int cdpLayoutHeight = TngDensityUtil.dp2px(50);
        // Re-reads headerView from rootView because initHomeHeader calls this before anything else
        // in that method touches the header.
        headerView = rootView.findViewById(my.com.dorrevia.home.R.id.home_header);
        CdpLayout cdpLayout = (CdpLayout) mActivity.findViewById(my.com.dorrevia.home.R.id.cdp_layout);
        if (isShowCdpLayout) {
            if (cdpLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            // Example: the CDP view is visible and the request is to show, so the offset becomes
            // 50dp in pixels and the header moves down.
            changLayoutHeight(cdpLayoutHeight);
        } else {
            if (cdpLayout.getVisibility() != View.GONE) {
                return;
            }
            // Hiding passes -50dp, which changLayoutHeight clamps to 0; the offset is reset, not
            // reduced by 50dp.
            changLayoutHeight(-cdpLayoutHeight);
        }
    }

    private void changeLayoutHeightForSearch(boolean isShowCdpLayout) {
        if (isShowCdpLayout) {
            // The offset is the CDP height plus the header top margin, minus the CDP layout's own
            // top margin, all in pixels from resources.
            layoutHeightOffset = mActivity.getResources().getDimensionPixelSize(my.com.dorrevia.home.R.dimen.search_cdp_layout_height)
                    + mActivity.getResources().getDimensionPixelSize(my.com.dorrevia.home.R.dimen.cb_margin_top)
                    - mActivity.getResources().getDimensionPixelSize(my.com.dorrevia.home.R.dimen.search_cdp_layout_margin_top);
        } else {
            layoutHeightOffset = 0;
        }
        // May run before headerView is bound, in which case only the stored offset changes and the
        // next updateHeadViewPosition applies it.
        if (headerView != null) {
            updateHeadViewPosition();
        }
    }

    @Nullable
    public CdpLayout getCdpLayout() {
        // Set only in search mode by initHeaderViews, so callers must handle null on the classic
        // layout.
        return this.cdpLayout;
    }

    public int getGoPlusActivatedValue() {
        return goPlusActivated;
    }

    public String getGoPlusActivatedMessageValue() {
        return goPlusActivatedMessage;
    }

    /**
     * CleverTap
     * Google GAM
     */
    private void initCarouselAds() {
        // Does nothing when the carousel switch is off, leaving adBannerViewModel null; onRefresh
        // and updateCarouselLayout rely on that null or on the carousel never being built.
        if (!carouselEnabled) {
            return;
        }
        adBannerViewModel = viewModelProvider.get(AdBannerViewModel.class);
        adBannerViewModel.setGamNativeCustomFormatId(ClientHelper.tngBuildConfig.gamNativeCustomFormatId);
        adBannerViewModel.setGamCustomNativeAdUnitID(ClientHelper.tngBuildConfig.gamCustomNativeAdUnitId);
    }

    /**
     * Initialize the view Model
     */
    private void initViewModel() {
        // Order matters: the notification view model is created before initFragmentViewModel reads
        // its progress flag, and the list activity view model before the header binds to it. Any
        // exception is only logged, so later steps in this list are skipped.
        try {
            observeViewModels();
            observeNotifications();
            initListActivityViewModel();
            initFragmentViewModel();
            initPromotionViewModel();
            initCheckList();
            initCarouselAds();
            initSmartReminder();
        } catch (Exception e) {
            LogUtils.Companion.e(e);
        }
    }

    /**
     * Observers are tied to the fragment, not its view, so they outlive view recreation along with
     * the fragment.
     */
    private void observeViewModels() {
        balanceViewModel = viewModelProvider.get(HomeBalanceViewModel.class);
        balanceViewModel.observeHomeBean(this, homeBean -> onHomeBeanLoaded(homeBean));
        balanceViewModel.observeUnreadCount(this, count -> setInboxRedDotVisibleByUnreadCount((int) count));
        balanceViewModel.observeHelpCenter(this, this::onHelpCenterList);
        balanceViewModel.oldObserveRewardsQuery(this, result -> onOldRewardsResult(result));
        balanceViewModel.observeRewardsQuery(this, result -> onRewardsResult(result));
        // Shared with the activity so eye state changes made on other pages reach this header.
        hideBalanceViewModel = new ViewModelProvider(requireActivity()).get(HideBalanceViewModel.class);
        hideBalanceViewModel.bindAccountListener(balanceViewModel);
        // The eye status observer redraws the eye and, unless still loading, the balance text.
        hideBalanceViewModel.observeEyeStatus(this, unit -> updateEyeStatus(unit));
        hideBalanceViewModel.observeErrorData(this, event -> onHideBalanceError(event));
    }

    private void observeNotifications() {
        notificationViewModel = viewModelProvider.get(HomeNotificationViewModel.class);
        notificationViewModel.observeNotificationEvent(this, event -> onNotificationEvent(event));
        notificationViewModel.observeSecurityLevelEvent(this, event -> onSecurityGone(event));
        notificationViewModel.observeEkycRequest(this, type -> onEkycRequest(type));
    }

    /**
     * Restores values saved by earlier sessions so the header can be drawn before the first
     * network result.
     */
    private void loadLoginState() {
        ILoginStorage loginStorage = Hummingbird.INSTANCE.provide(ILoginStorage.class);
        accountId = loginStorage.getAccountId();
        loginId = loginStorage.getLoginId();
        String activated = StorageHelper.getString("goplus_activated");
        // A missing or unparsable value becomes 0, meaning the status is still unknown;
        // showSelectBalanceDialog waits while it stays 0.
        goPlusActivated = TypeConversionUtils.INSTANCE.stringToInt(activated, 0);
        goKreditStatus = StorageHelper.getString("goKreditStatus", "UNKNOWN");
        // Each balance visibility flag defaults to shown when nothing has been saved.
        HomeListActivity.Companion.setShowWalletBalance(StorageHelper.getBoolean("ewallet_balance_visible", true));
        HomeListActivity.Companion.setShowGoPlusBalance(StorageHelper.getBoolean("goplus_balance_visible", true));
        HomeListActivity.Companion.setShowGoCreditBalance(StorageHelper.getBoolean("gokredit_balance_visible", true));
        tapSecureEmergency = TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("TAPSECURE", "TAPSECURE")
                .isDisable();
    }

    /**
     * The checklist and smart reminders are exclusive: when smart reminders are enabled the
     * checklist view model is never created, and refreshDeviceBioCheck takes the reminder path.
     */
    private void initCheckList() {
        if (!checklistEnabled || smartReminderEnabled) return;
        checklistViewModel = viewModelProvider.get(ChecklistViewModel.class);
        checklistViewModel.getChecklistState().observe(this, this::updateChecklist);
        checklistViewModel.getItemResult().observe(this, this::onChecklistResult);
    }

    private void updateChecklist(ChecklistState state) {
        homeAdapter.updateChecklist(state);
    }

    private void onChecklistResult(ChecklistActionResult result) {
        checklistActionHandler.handleActionResult(result);
    }

    /**
     * Smart reminder observers are created before initManager so the reminder view model can be
     * handed to homeAdapter there.
     */
    private void initSmartReminder() {
        if (!smartReminderEnabled) return;

        smartReminderViewModel = viewModelProvider.get(SmartReminderViewModel.class);
        smartReminderViewModel.getSmartReminderStateLiveData().observe(this, this::updateSmartReminder);
        smartReminderViewModel.getTapSecureResult().observe(this, this::handleActionResultTapSecure);
        smartReminderViewModel.getSosBalanceResult().observe(this, this::handleSosResult);
    }

    private void updateSmartReminder(SmartReminderState state) {
        // The reminder state can arrive before initManager has built homeAdapter, so a null
        // adapter just drops that update.
        if (homeAdapter != null) {
            homeAdapter.updateSmartReminder(state);
        }
    }

    /**
     * Applies all corner marks, then refreshes the services and float views once
     *
     * @param bean corner mark list
     */
    private void applyCornerMarks(List<CdpCornerMark> bean) {
        // The services model and bottom bar each get the whole list first; null entries are
        // skipped in the loop, and the float and service lists are pushed to their views once,
        // after all marks are applied.
        servicesViewModel.updateGrowMoneyCornerMark(bean);
        listActivityViewModel.sendBottomBarEvent(new BottomBarEvent.REFRESH(bean));
        for (CdpCornerMark cm : bean) {
            if (cm != null) {
                applyCornerMark(cm);
            }
        }
        updateFloatViews();
    }

    /**
     * Routes one corner mark by name. "Reload" goes to the header button and the "Rewards_" names
     * go to the big3 manager. Any other name marks the first float service whose moduleId or
     * nameTag matches, ignoring case, or else goes to the consolidated service helper.
     */
    private void applyCornerMark(CdpCornerMark cdpCornerMark) {
        if (cdpCornerMark == null) {
            return;
        }
        if (TextUtils.equals(cdpCornerMark.name, "Reload")) {
            cornerMarkBean = cdpCornerMark;
            // Only "CORNERMARK" shows text and only "REDDOT" shows the dot; any other type hides
            // both.
            if (TextUtils.equals(cdpCornerMark.type, "CORNERMARK")) {
                headerView.getTvReloadCornerMark().setVisibility(View.VISIBLE);
                headerView.getTvReloadCornerMark().setText(cdpCornerMark.text);
                headerView.getIvReloadIvCornerMarkReddot().setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(cdpCornerMark.type, "REDDOT")) {
                headerView.getTvReloadCornerMark().setVisibility(View.GONE);
                headerView.getIvReloadIvCornerMarkReddot().setVisibility(View.VISIBLE);
            } else {
                headerView.getTvReloadCornerMark().setVisibility(View.GONE);
                headerView.getIvReloadIvCornerMarkReddot().setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(cdpCornerMark.name, "Rewards_Budi95")) {
            CdpBehaviorUtils.Companion.behaviorCheckMyRewardsCornerMark(JsonUtilsKt.toJson(cdpCornerMark));
            big3Manager.setBudi95CornerMark(cdpCornerMark);
        } else if (TextUtils.equals(cdpCornerMark.name, "Rewards_Goals")) {
            CdpBehaviorUtils.Companion.behaviorCheckMyRewardsCornerMark(JsonUtilsKt.toJson(cdpCornerMark));
            big3Manager.setRewardsCornerMark(cdpCornerMark);
        } else if (TextUtils.equals(cdpCornerMark.name, "Rewards_eShop")) {
            CdpBehaviorUtils.Companion.behaviorCheckMyRewardsCornerMark(JsonUtilsKt.toJson(cdpCornerMark));
            big3Manager.setEshopCornerMark(cdpCornerMark);
        } else if (TextUtils.equals(cdpCornerMark.name, "Rewards_GrowMoney")) {
            CdpBehaviorUtils.Companion.behaviorCheckMyRewardsCornerMark(JsonUtilsKt.toJson(cdpCornerMark));
            big3Manager.setGrowMoneyCornerMark(cdpCornerMark);
        } else {
            // Start traversing the list of floaters
            for (ServiceBean serviceBean : floatServiceList) {
                // A float service with a null moduleId is never matched; on the first match the
                // mark is stored on the bean and the method returns, so the consolidated helper
                // does not also get it.
                if (null != serviceBean.moduleId && (serviceBean.moduleId.equalsIgnoreCase(cdpCornerMark.name) || serviceBean.nameTag.equalsIgnoreCase(cdpCornerMark.name))) {
                    serviceBean.isShowCornerMark = true;
                    serviceBean.cornerMarkText = cdpCornerMark.text;
                    serviceBean.contentId = cdpCornerMark.contentId;
                    serviceBean.cornermarkType = cdpCornerMark.type;
                    return;
                }
            }
            ConsolidatedServiceHelper.INSTANCE.updateServiceCdpMark(cdpCornerMark);
        }
    }

    /***
     * Need to refresh the float data and service data synchronously according to marketing configuration
     */
    private void updateFloatViews() {
        // Guards against a dead activity because corner marks arrive asynchronously. The adapter
        // and float manager may still be null during early init and are then skipped.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (homeAdapter != null) {
            homeAdapter.updateServiceItems(serviceList, secondaryServiceList);
        }
        if (floatViewManagement != null) {
            floatViewManagement.updateItemsList(floatServiceList);
        }
    }

    @Override
    public void setHomeCrossBordCoachMark(HomeCrossBordCoachMarkDialog dialog) {
        this.crossBorderCoachMark = dialog;
    }

    @Override
    public void setHomeScrollEnable(boolean enable) {
        // Scroll locking works only with ServiceLayoutManager; any other layout manager ignores
        // the request.
        if (serviceRecyclerView.getLayoutManager() instanceof ServiceLayoutManager) {
            ((ServiceLayoutManager) serviceRecyclerView.getLayoutManager()).setScrollEnabled(enable);
        }
    }

    @Override
    public void setHomeTngCardCoachMark(IServiceCoachMarkManager manager) {
        this.serviceCoachMarkManager = manager;
    }

    /**
     * Display the default avatar
     */
    public void setDefaultAvatar() {
        // Disk caching is off so the default icon is not cached in place of a later real avatar.
        ImageLoadUtils.loadWithStrategy(getActivity(), headerView.userLayout.getDefaultIcon(), DiskCacheStrategy.NONE, headerView.getIvProfileAvatar());
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    /**
     * Whether the TNG card entry has been opened since this page was created.
     */
    public boolean hasCardEntryClicked() {
        return cardEntryClicked;
    }

    /**
     * The card entry is hidden when the float list holds no card view or the view is not shown.
     */
    public boolean isCardEntryHidden() {
        View cardView = getTngCardView();
        return cardView == null || cardView.getVisibility() != View.VISIBLE;
    }

    /**
     * Shows the count on the card entry's corner mark; 0 marks the entry as opened and clears the
     * mark and its red dot.
     */
    public void updateCardEntryBadge(int count) {
        // Zero records the entry as opened even when no card view exists. A missing view then just
        // skips the badge update.
        View cardView = getTngCardView();
        if (count == 0) {
            cardEntryClicked = true;
        }
        if (cardView == null) {
            return;
        }
        TextView cornerMark = cardView.findViewById(my.com.dorrevia.home.R.id.floatview_tv_cornermark_text);
        View redDot = cardView.findViewById(my.com.dorrevia.home.R.id.floatview_iv_cornermark_reddot);
        if (cornerMark != null) {
            // Example: count 3 shows "3"; count 0 clears the text, hides it, and hides the red
            // dot; a negative count hides the text but leaves the dot.
            cornerMark.setText(count > 0 ? String.valueOf(count) : "");
            cornerMark.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (redDot != null && count == 0) {
            redDot.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the height of the carousel banner; 0 collapses it.
     */
    public void setBannerHeight(int height) {
        // Silently ignored when no carousel was built, which happens when the carousel is disabled
        // or in emergency mode.
        if (carouselBanner == null || carouselBanner.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = carouselBanner.getLayoutParams();
        params.height = height;
        carouselBanner.setLayoutParams(params);
    }

    public void setProfileImage(File avatarFile) {
        // Uses the default icon both while loading and on error, without disk caching, so a
        // replaced avatar file is read fresh.
        if (getActivity() != null) {
            ImageLoadUtils.loadWithStrategyAndPlaceholder(getActivity(), avatarFile, DiskCacheStrategy.NONE, headerView.userLayout.getDefaultIcon(), headerView.userLayout.getDefaultIcon(), headerView.getIvProfileAvatar());
        }
    }

    @Override
    protected void initData() {
        LogUtils.Companion.i("initData");
    }

    /**
     * Resume
     */
    @Override
    protected void onFragmentResume() {
        // Runs each time the page becomes visible. It flags the balance for refresh, starts a new
        // tracking id, re-sends exposures, refreshes balance, rewards and dialogs, and restarts
        // the header capsules when coming back from the cross-border page.
        HideBalanceViewModelKt.setRefreshBalance(true);

        EventTrackHelper.setReloadEntry("AUTORELOAD_HOMEPAGE_REMINDER");
        EventTrackHelper.setTrackId(UUID.randomUUID().toString());
        LogUtils.Companion.i("HomeListActivity --onResume --kejian");
        EventTrack.INSTANCE.behaviour("Home");
        // Assumes initManager has built floatViewManagement; resume before initViews would fail
        // here.
        floatViewManagement.exposure();
        if (santaBannerShown) {
            homeTracker.trackExposeEvent("TNGAPP.HOME.EBELIA2021.ClaimNow");
        }

        homeTracker.trackExposeEvent("TNGAPP.HOME.REWARDS");
        /**
         * passkey dialog
         **/
        dialogManager.showPasskeyDialog();

        onResumeTracking();

        // Applies a drawer close that arrived while the page was paused.
        dismissBalanceDrawerIfNeeded();

        updateBalanceText();

        listActivityViewModel.trackResume();

        ((HomeListActivity) requireActivity()).trackMiddleScanPayExposure();

        // With the link-device contingency on, the check runs every resume. Otherwise it waits
        // until deep-link blocking is over and no notification flow is in progress.
        if (AMCSConfigCenterUtilsKt.isEkycLinkDeviceContingency()) {
            refreshDeviceBioCheck(false);
        } else if (!RouterParams.INSTANCE.getBlockDeepLinkAfterLogin() && !notificationViewModel.isInProgress()) {
            refreshDeviceBioCheck(false);
        }

        // Check if returning from CBH and restart anim
        if (requireActivity() instanceof HomeListActivity) {
            String previousTag = ((HomeListActivity) requireActivity()).getPreviousFragmentTag();
            LogUtils.d("MysHomeFragment - onFragmentResume, previous: " + previousTag);

            // Returning from the cross-border page resets the capsule index and reloads, so the
            // header animation starts again from the first capsule.
            if ("cbHomeFragment".equals(previousTag)) {
                listActivityViewModel.resetCapsuleIndex();
                listActivityViewModel.loadHeaderCapsuleData();
                LogUtils.d("MysHomeFragment - Restarting capsule from CBH");
            }
        }

        homeAdapter.onResume();
    }

    /**
     * Resume-time work that must follow the tracking id reset: CDD dialog, red dot, page tracking,
     * section refresh, avatar, rewards and balance, then updates to any open legacy balance
     * dialogs.
     */
    private void onResumeTracking() {
        notificationViewModel.showCddDialog(false);
        updateCdpRedDot();
        EventTrack track = EventTrack.INSTANCE;
        track.spmExpose(this, "a896.b7976.c19161", "exposure");
        transportationHomeTracker.onPayDirectExpose(this);
        track.pageOnStart(this, "a896.b7985");
        track.pageOnStart(this, "a895.b8982");
        homeSectionManager.refresh(false);
        initProfilePic();
        balanceViewModel.queryRewards();
        refreshBalance();
        updateBalanceDrawer();
    }

    /**
     * Results come back through the observeHomeBean observer, which runs onHomeBeanLoaded.
     */
    private void refreshBalance() {
        balanceViewModel.getData(Source.HOME);
    }

    /**
     * In combined-balance mode the drawers manage their own data, so only the legacy popup and
     * drawer are refreshed; each handles a null target.
     */
    private void updateBalanceDrawer() {
        if (!BalanceCombineV2Config.INSTANCE.isBalanceCombineV2Enable()) {
            setDetailBalanceData(detailBalanceDialog);
            updateReloadDrawer(reloadBalanceDrawer);
        }
    }

    /**
     * This method handles the display updates for the versioning
     * mechanism that determines whether to show the balance based
     * on the customer's go plus account When Go Plus activated is
     * true, toggles are based on go plus toggle state otherwise
     * toggles are based on e-wallet state
     * <p>
     * go credit info
     * when go credit status is ACTIVE, calculate total balance with go credit
     * otherwise calculate total balance without go credit
     */
    private void updateBalanceText() {
        // The title is refreshed first because a language switch can change it without touching
        // the amount.
        updateAssetTitle();
        if (BalanceCombineV2Config.INSTANCE.isBalanceCombineV2Enable()) {
            EyeStatus eyeStatus = HideBalanceHelper.INSTANCE.getEyeStatus();
            BalanceCombineV2Helper viewHelper = new BalanceCombineV2Helper(eyeStatus);
            // When the saved config matches the remote one the total comes straight from the
            // helper. Otherwise the remote config is saved, cached balances are cleared and a
            // non-OFF eye is forced OFF, and the amount text is left unchanged here.
            if (BalanceCombineV2Helper.Companion.isBalanceConfigUnchanged()) {
                headerView.getTvBalanceAmount().setText(viewHelper.getFormattedTotalBalanceWithAsset());
            } else {
                balanceViewModel.saveRemoteBalanceConfigIntoLocal();
                BalanceCombineV2Storage.INSTANCE.clearAllCache();
                if (eyeStatus != EyeStatus.OFF) {
                    hideBalanceViewModel.updateEyeStatus(EyeStatus.OFF);
                }
            }
        } else {
            // GoPlus counts only when activated (status 6) and its visibility toggle is on.
            boolean showGoPlusBalance = goPlusActivated == 6
                    && HomeListActivity.Companion.getShowGoPlusBalance();
            // With hide-balance enabled the eye-aware total replaces both legacy formulas below.
            if (HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME)) {
                String balance = BalanceHelperKt.getHideBalanceTotal(goPlusActivated == 6);
                headerView.getTvBalanceAmount().setText(balance);
            } else if (!AMCSConfigCenterUtilsKt.isGoCreditEnable()) {
                updateBalanceLegacy(HomeListActivity.Companion.getShowWalletBalance(), showGoPlusBalance);
            } else {
                // GoCredit joins the total only when the status is exactly "ACTIVE" and its toggle
                // is on.
                boolean showGoCreditBalance = TextUtils.equals(goKreditStatus, "ACTIVE") && HomeListActivity.Companion.getShowGoCreditBalance();
                updateBalanceCombined(HomeListActivity.Companion.getShowWalletBalance(), showGoPlusBalance, showGoCreditBalance);
            }
        }
    }

    private void updateAssetTitle() {
        String title = TNGLanguageStoreManager.Companion.getCopyWritingString("homepage.title.available_balance",
                getString(my.com.dorrevia.home.R.string.home_available_balance));
        headerView.getTvAssetTitle().setText(title);
    }

    /**
     * Adds the cached wallet, GoPlus and GoCredit balances in cents. Any shown source with no
     * cached value turns the whole total into "----", and hiding every source shows "****".
     */
    private void updateBalanceCombined(boolean showE, boolean showGP, boolean showGK) {
        String balanceStr;
        long totalCent;
        // lastEmpty tracks whether the most recent wallet or GoPlus source lacked a cached value;
        // a shown wallet or GoPlus balance that is missing also sets hasEmpty directly.
        boolean lastEmpty;
        boolean hasEmpty = false;

        String tmpbalance;
        // Example: wallet "10.50" becomes 1050 cents; with GoPlus hidden and GoCredit "5.00"
        // shown, the total is 1550 cents, converted back to dollars for display.
        if (showE && !TextUtils.isEmpty(tmpbalance = StorageHelper.getString("balance"))) {
            totalCent = TypeConversionUtils.INSTANCE.stringToLong(TngMoneyUtils.INSTANCE.convertDollarToCent(tmpbalance));
            lastEmpty = false;
        } else {
            totalCent = 0L;
            lastEmpty = true;
            // A hidden wallet starts at zero without counting as missing; a shown but uncached
            // wallet counts as missing.
            hasEmpty = showE;
        }

        if (showGP) {
            String tmpgoplusBalance = StorageHelper.getString("goplus_balance");
            if (!TextUtils.isEmpty(tmpgoplusBalance)) {
                totalCent += TypeConversionUtils.INSTANCE.stringToLong(TngMoneyUtils.INSTANCE.convertDollarToCent(tmpgoplusBalance));
                lastEmpty = false;
            } else {
                lastEmpty = true;
                hasEmpty = true;
            }
        }

        if (showGK) {
            String tmpGoKreditBalance = StorageHelper.getString("go_kredit_balance");
            if (!TextUtils.isEmpty(tmpGoKreditBalance)) {
                totalCent += TypeConversionUtils.INSTANCE.stringToLong(TngMoneyUtils.INSTANCE.convertDollarToCent(tmpGoKreditBalance));
            } else {
                hasEmpty = true;
            }
        } else {
            // Without GoCredit, any shown wallet or GoPlus balance that is missing shows the dash.
            hasEmpty = hasEmpty || lastEmpty;
        }

        // Tested first, so hiding everything shows "****" even though the missing flags may be
        // set.
        if (!showE && !showGP && !showGK) {
            balanceStr = "****";
        } else if (hasEmpty) {
            balanceStr = "----";
        } else {
            balanceStr = TngMoneyUtils.INSTANCE.convertCentToDollar(String.valueOf(totalCent));
        }
        LogUtils.Companion.i("HomeListActivity  Current user balance=====" + balanceStr);
        headerView.getTvBalanceAmount().setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(balanceStr));
    }

    /**
     * Pre-GoCredit total. When the fix switch is on, the eye-aware helper decides; otherwise the
     * text depends on which of wallet and GoPlus are shown.
     */
    private void updateBalanceLegacy(boolean showBalance, boolean showGoplus) {
        if (HideBalanceAmcsCenter.INSTANCE.totalBalanceFixEnable()) {
            String balance = BalanceHelperKt.getOldMysTotalBalanceByEye();
            headerView.getTvBalanceAmount().setText(balance);
            return;
        }

        String finalBalance = "----";

        // Example: both shown with GoPlus "20.00" uses the helper's combined total; both shown
        // with no cached GoPlus keeps "----" instead of a partial amount.
        if (showBalance && showGoplus) {
            // GoPlus Active and both balances selected
            String balanceGoPlus = StorageHelper.getString("goplus_balance");
            if (!TextUtils.isEmpty(balanceGoPlus)) {
                finalBalance = BalanceHelperKt.getTotalWalletAndGoPlusBalance();
            }
        } else if (showBalance) {
            // balance is selected
            finalBalance = StorageHelper.getString("balance");
        } else if (showGoplus) {
            // GoPlus Active and only GoPlus balance is selected
            String goplusBalance = StorageHelper.getString("goplus_balance");
            if (!TextUtils.isEmpty(goplusBalance)) {
                finalBalance = goplusBalance;
            }
        } else {
            finalBalance = "****";
        }

        // A missing wallet-only value falls back to the same wallet key, so it can still end up
        // empty.
        if (TextUtils.isEmpty(finalBalance)) {
            finalBalance = StorageHelper.getString("balance");
        }

        LogUtils.Companion.i("HomeListActivity  Current account balance=====" + finalBalance);
        headerView.getTvBalanceAmount().setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(finalBalance));
    }

    @Override
    protected void onFragmentPause() {
        // Closes the page tracking opened in onResumeTracking and pauses the controller's
        // resumable parts, such as slideshows.
        EventTrack track = EventTrack.INSTANCE;
        track.pageOnEnd(this, "a896.b7985", "pageEnd");
        track.pageOnEnd(this, "a895.b8982", "pageEnd");
        track.pageOnEnd(this, "a896.b7985", "pageEnd");
        homeAdapter.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every resume, alongside onFragmentResume. It covers favourites, push binding,
        // security score, tap secure, finished KYC and popups.
        super.onResume();

        servicesViewModel.updateFavoriteAfterEdit();

        // Binds push to the account when the push proxy reports no bound user, using the account
        // id from loadLoginState.
        if (!PushManagerProxy.INSTANCE.isUserBound()) {
            PushManagerProxy.INSTANCE.onUserLogin(accountId);
        }

        // Both checks throttle themselves: the score query by a stored time, tap secure by the
        // foreground-home flag.
        securityRequest();

        updateTapSecureState();

        // The flag is removed before the consent check starts, so a finished KYC triggers that
        // check only once.
        if (Boolean.TRUE.equals(TngdMemoryCache.INSTANCE.getValue("COMPLETED_KYC"))) {
            TngdMemoryCache.INSTANCE.remove("COMPLETED_KYC"); // clear cache
            notificationViewModel.startDeviceScanConsentCheck(HomeNotificationViewModel.EkycReleaseType.COMPLETE_POPUP);
        }

        notificationViewModel.queryEkycAdvance(AMCSConfigCenterUtilsKt.eKycEmergencySwitch());

        // Refreshes the widget choice without forcing a reload; pull-to-refresh passes true
        // instead.
        if (EsubAmcsCenter.INSTANCE.isEsubHomepageWidgetEnabled()) {
            listActivityViewModel.selectHomepageWidget(false);
        }

        // With the greyscale switch on, popups and coach marks are queued through the host's popup
        // manager instead of being shown directly.
        if (HomePopupCoachmarkAmcs.INSTANCE.getHomePopupGreyscale()) {
            triggerPopups();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The unread inbox count is requested only while attached; its result drives the inbox red
        // dot.
        if (getContext() != null) {
            balanceViewModel.getUnreadCount(loginId);
        }

        // Paired with onStop, so banner display units reach the carousel only while the page is
        // started.
        GlobalCleverTapDisplayUnitListener.INSTANCE.addObserver(bannerUnitObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalCleverTapDisplayUnitListener.INSTANCE.removeObserver(bannerUnitObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down what initViews set up: helper state, page tracking and the EventBus
        // registration. The slideshow is stopped only if the controller exists.
        ConsolidatedServiceHelper.INSTANCE.onClear();
        EventTrack.INSTANCE.pageOnDestroy(this);
        EventBus.getDefault().unregister(this);
        if (homeAdapter != null) {
            homeAdapter.destroySlideshow();
        }

        // In greyscale mode the dialogs belong to the popup queue, so the references are dropped
        // with the view to avoid pointing at dead dialogs.
        if (HomePopupCoachmarkAmcs.INSTANCE.getHomePopupGreyscale()) {
            // clear all dialog reference
            firstRegisterCoachMark = null;
            scanAndPayCoachMark = null;
            crossBorderCoachMark = null;
            serviceCoachMarkManager = null;
            universalSearchCoachMark = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceClick(Search search) {
        // Search results can arrive before the controller exists and are then dropped.
        if (null != homeAdapter) {
            homeAdapter.handleServiceSearch(search);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCdpClicked(HomeCdpCountEvent event) {
        // Example: count 2 becomes 1; count 0 stays 0, so the red dot count never goes negative.
        if (cdpCount > 0) {
            cdpCount = cdpCount - 1;
        } else {
            cdpCount = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBalanceDialog(SelectBalancePopupEvent event) {
        // The flag is acted on only while the page is resumed; otherwise it waits for
        // onFragmentResume.
        balanceDialogClosed = event.isClose();
        dismissBalanceDrawerIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeftBottom(GiftBoxBean bean) {
        // With the widget switch on, this event leaves the gift box visibility unchanged;
        // otherwise check-in status alone decides it.
        if (!AMCSConfigCenterUtilsKt.homepageHideOrShowWidgetSwitch()) {
            if (!UpdateCheckInProvider.INSTANCE.isCheckIn()) {
                giftBoxView.setVisibility(View.GONE);
                return;
            }
            giftBoxView.setVisibility(View.VISIBLE);
        }
    }

    private void dismissBalanceDrawerIfNeeded() {
        // Prefers the legacy drawer this fragment holds. Only when none is held and combined mode
        // is on does it close the tagged combined reload drawer. The flag is then cleared either
        // way.
        if (isResumed() && balanceDialogClosed) {
            IReloadBalanceDrawer oldDrawer = this.reloadBalanceDrawer;
            if (oldDrawer != null) {
                oldDrawer.dismissDrawer();
                reloadBalanceDrawer = null;
            } else if (BalanceCombineV2Config.INSTANCE.isBalanceCombineV2Enable() && isReloadDrawerShowing()) {
                dismissReloadDrawer();
            }
            balanceDialogClosed = false;
        }
    }

    private void dismissReloadDrawer() {
        // Found by tag because the combined drawer is shown without a kept reference; dismissing
        // with state loss allowed avoids a crash if state is already saved.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ReloadCombineV2DrawerTag");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void removeCoachMarkManager() {
        // Also clears the controller's copy so neither side keeps the finished manager.
        this.serviceCoachMarkManager = null;
        homeAdapter.setCoachMarkManager(null);
    }

    @Override
    public void showCrossBordNationalListDialog(boolean fromCoachMark) {
        // Outside greyscale mode an existing dialog with this tag is reused instead of stacking a
        // second one. In greyscale mode the dialog goes through showCrossBorderDialogInternal.
        if (!HomePopupCoachmarkAmcs.INSTANCE.getHomePopupGreyscale()) {
            Fragment tmp = getChildFragmentManager().findFragmentByTag("MysCrossBoardNationalDialogFragment");
            if (null == tmp) {
                setCrossDialog(CrossBoardNationalDialogFragment.Companion.newInstance(
                        CrossBoardNationalDialogFragmentKt.buildDefaultRegion(), fromCoachMark));
                if (getCrossDialog() != null) {
                    getCrossDialog().show(getChildFragmentManager(), "MysCrossBoardNationalDialogFragment", true);
                }
            } else {
                setCrossDialog((CrossBoardNationalDialogFragment) tmp);
            }
        } else {
            showCrossBorderDialogInternal(CrossBoardNationalDialogFragmentKt.buildDefaultRegion(), fromCoachMark,
                    "MysCrossBoardNationalDialogFragment");
        }

        // When opened from the coach mark, finishing that layout shows the second coach-mark step.
        // Each call adds another observer to the same LiveData.
        if (fromCoachMark) {
            listActivityViewModel.getCbCoachMarkFinishLayout().observe(this, this::onCbhCoachMarkFinished);
        }
    }

    private void onCbhCoachMarkFinished(Unit unit) {
        showCBHCoachMarkTowDialog();
    }

    private void showCBHCoachMarkTowDialog() {
        // Stored so getTargetViews can return its targets while it is on screen.
        crossBorderCoachMarkTwo = new HomeCrossBordCoachMarkTwoDialog();
        crossBorderCoachMarkTwo.show(getChildFragmentManager(), null);
    }

    /**
     * Show reload dialog
     *
     * @param needToCheckEkyc if true, show the drawer once the GoPlus status is known
     *                        if false, dismiss the drawer
     */
    public void showSelectBalanceDialog(boolean needToCheckEkyc) {
        // The legacy drawer needs the GoPlus status. If it is still 0, the request is remembered
        // and updateUIbyHomeBean opens the drawer when a status arrives. Passing false closes any
        // drawer held here.
        if (needToCheckEkyc) {
            balanceDrawerRequested = true;

            if (goPlusActivated != 0) {
                showBalanceDrawer();
                balanceDrawerRequested = false;
            }
        } else {
            IReloadBalanceDrawer oldDrawer = this.reloadBalanceDrawer;
            if (oldDrawer != null) {
                oldDrawer.dismissDrawer();
                reloadBalanceDrawer = null;
            }
        }
    }

    public void showWalletSafeShield(WalletSafeShieldBean walletSafeShieldBean) {
        // Skips drawing before the header is bound or when the shield icon switch is off; the
        // hide-balance switch picks which of the two shield views shows and the other is hidden.
        if (getActivity() == null || getActivity().isFinishing() || headerView == null) {
            return;
        }
        if (!AMCSConfigCenterUtilsKt.isAiaWalletSafeShieldIconSwitch()) {
            return;
        }

        int shieldRes = WalletSafeShieldIconHelper.INSTANCE.getShieldIconRes(walletSafeShieldBean.getShieldIconState(), false);

        boolean hideBalanceEnabled = HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME);
        ViewKt.setVisible(headerView.getShieldContainer(), hideBalanceEnabled);
        ViewKt.setVisible(headerView.getIvShieldIcon(), !hideBalanceEnabled);

        if (hideBalanceEnabled) {
            headerView.getIvShieldIcon1().setImageResource(shieldRes);
        } else {
            headerView.getIvShieldIcon().setImageResource(shieldRes);
        }

        homeTracker.trackShieldExpose(walletSafeShieldBean.getShieldType());
    }

    public void stopPullToRefresh() {
        // Stops the pull-to-refresh spinner; called when the home bean arrives, whatever its
        // source.
        if (this.mActivity != null && !this.mActivity.isFinishing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Kotlin callbacks must return Unit, so this wrapper adapts the service refresh.
     */
    private Unit onLanguageSwitchedCallback() {
        refreshServicesWithCallback();
        return Unit.INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(SwitchLanguageEvent event) {
        // Rebuilds everything with translated text. Fonts are refreshed, the section container is
        // cleared and gets a new manager before promotions reload, titles and services refresh,
        // and the deferred CDP work reruns with the language-change flag.
        TNGLanguageStoreManagerKt.refreshFonts(headerView.getTvAssetTitle(), headerView.getBtnReload(),
                headerView.getTvBalanceAmount(), headerView.getMalaysiaCapsule(), headerView.getTvHomeRefreshTime());
        initLanguage();
        // Views are removed before the new manager is created, so the old manager's views do not
        // stay next to the new ones.
        sectionContainer.removeAllViews();
        homeSectionManager = new HomeSectionManager(mActivity, sectionContainer);
        loadPromotions();
        homeAdapter.updateTitles();

        homeAdapter.updateAssistanceText();
        homeAdapter.refreshHighlightTitle();
        homeAdapter.updateFooterLicense();
        homeAdapter.refreshServiceAdapter();
        big3Manager.onI18nChanged();
        balanceViewModel.queryRewards();
        refreshFloatViews();
        servicesViewModel.switchLanguage(this::onLanguageSwitchedCallback);

        listActivityViewModel.sendBottomBarEvent(new BottomBarEvent.REFRESH());

        // Passing true makes the deferred work reset header capsules and log the corner-mark
        // changes.
        laterInitCdp(true);

        // only reset smart reminder upon language switch
        homeAdapter.updateSmartReminder(SmartReminderState.Hidden.INSTANCE);
    }

    @SuppressLint("SetTextI18n")
    private void initLanguage() {
        // Sets the header texts from the language store, falling back to bundled strings. Search
        // mode shows a fixed title and the search placeholder instead of the region name.
        updateAssetTitle();


        String walletReloadText = "+ " + TNGLanguageStoreManager.Companion.
                getCopyWritingString("homepage.button.reload_balance", getString(my.com.dorrevia.home.R.string.home_reload_text_big));
        String zoneText = TNGLanguageStoreManager.Companion
                .getCopyWritingString("cbh.regionname.my", getString(my.com.dorrevia.home.R.string.home_default_national_name));

        if (searchEnabled) {
            headerView.getNationalName().setText(my.com.dorrevia.home.R.string.home_title_my);
            if (searchBarText != null) {
                ISearchI18nProvider provider = Hummingbird.INSTANCE.provide(ISearchI18nProvider.class);
                searchBarText.setText(provider.navigationInputPlaceholder());
            }
        } else {
            headerView.getNationalName().setText(zoneText);
        }
        headerView.getBtnReload().setText(walletReloadText);
        headerView.getTvTextTransactionHistory().setText(TNGLanguageStoreManager.Companion.getCopyWritingString("homepage.button.transactions",
                getString(my.com.dorrevia.home.R.string.home_history_text)));

        RefreshLoading loading = rootView.findViewById(my.com.dorrevia.home.R.id.new_loading);
        String loadingText = TNGLanguageStoreManager.Companion.getCopyWritingString("base.network.loading",
                getString(my.com.dorrevia.common.R.string.base_loading));
        loading.setText(loadingText);
        TNGLanguageStoreManagerKt.refreshFonts(headerView.getTvAssetTitle(), headerView.getBtnReload(), headerView.getTvTextTransactionHistory());
    }

    /**
     * float view refresh
     */
    private void refreshFloatViews() {
        // Rebuilds the float service list from the configured float models: the bottom-nav switch
        // picks the list, each model is mapped to a service bean, translated and given its
        // animation assets.
        List<FloatAnimationViewModel> newDataList;
        boolean bottomNaviSwitchStatus = HomeBottomBarAmcsCenter.INSTANCE.bottomNaviScanEnable();
        if (bottomNaviSwitchStatus) {
            newDataList = FloatAnimationViewModelKt.getMysFloatViewList();
        } else {
            newDataList = FloatAnimationViewModelKt.getMysFloatViewListOld();
        }

        // update float data
        floatServiceList.clear();
        // Models whose name has no mapped service are skipped, so the float list can be shorter
        // than the config list.
        for (int i = 0; i < newDataList.size(); i++) {
            FloatAnimationViewModel floatModel = newDataList.get(i);
            ServiceBean serviceBean = HomeMappingTable.Companion.getHomeServiceBeanByTagOrID(floatModel.getName());
            if (null != serviceBean) {
                serviceBean.name = TNGLanguageStoreManager.Companion.getCopyWritingString(serviceBean.multilingualismId, serviceBean.name);
                serviceBean.isAnimating = floatModel.getAnimated();
                serviceBean.animationImageAssets = floatModel.getImageAsset();
                serviceBean.animationAssets = floatModel.getAnimationAsset();
                floatServiceList.add(serviceBean);
            }
        }

        // Null during the first call from initViews, which runs before the manager exists in some
        // paths; initManager's manager gets the list later through updateFloatViews.
        if (floatViewManagement != null) {
            floatViewManagement.updateItemsList(floatServiceList);
        }
    }

    /**
     * loads the remaining home data once the main thread is idle
     *
     * @param hasLangChanged whether the language has changed
     */
    private void laterInitCdp(boolean hasLangChanged) {
        // The assistance query starts at once; corner marks, red dot, popup tracking and gift box
        // wait for the first idle moment of the main queue.
        balanceViewModel.getAssistance();
        Looper.myQueue().addIdleHandler(() -> onDelayedInit(hasLangChanged));
    }

    /**
     * Returning false removes this idle handler after one run; a finishing activity skips the work
     * entirely.
     */
    private boolean onDelayedInit(boolean hasLangChanged) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        if (hasLangChanged) {
            CdpBehaviorUtils.Companion.behaviorChangeLangInitCdpStart();
            listActivityViewModel.resetCapsuleIndex();
            listActivityViewModel.loadHeaderCapsuleData();
        }

        initCornerMark(hasLangChanged);
        initRedDot();

        // popup
        trackPopupExposure(hasLangChanged);

        loadGiftBox();

        if (null != homeFragmentViewModel) {
            homeFragmentViewModel.animate();
        }

        return false;
    }

    @NonNull
    private View[] buildCoachMarkViews() {
        // Orders the first-registration coach-mark targets: the float card only without bottom-nav
        // scan, then the two big3 views, the reload button and the balance area, giving 5 or 4
        // views.
        boolean bottomNaviScanEnable = HomeBottomBarAmcsCenter.INSTANCE.bottomNaviScanEnable();
        int count = bottomNaviScanEnable ? 4 : 5;
        List<View> coachMarkViews = new ArrayList<>(count);
        if (!bottomNaviScanEnable) {
            coachMarkViews.add(floatCardView);
        }
        View[] big3Views = big3Manager.provideCoachMarkViews();
        // Any big3 count other than two is logged and yields no targets, so the coach mark has
        // nothing to highlight instead of wrong views.
        if (big3Views.length != 2) {
            LogUtils.e(new IllegalArgumentException("big3 coach mark length invalid"), true);
            return new View[0];
        }
        coachMarkViews.add(big3Views[0]);
        coachMarkViews.add(big3Views[1]);
        coachMarkViews.add(headerView.getBtnReload());
        coachMarkViews.add(headerView.getBalanceTouchArea());
        return coachMarkViews.toArray(new View[count]);
    }

    private void trackPopupExposure(boolean hasLangChanged) {
        // Fetches the popup space only on normal deferred init after the popup view was created; a
        // language switch skips it.
        if (!hasLangChanged && CdpActionType.isPopupViewCreated()) {
            CdpContentLoader.fetchSpacePopup("HOME_PAGE_POPUP", null);
        }
    }

    private void initServicesViewModel() {
        // Observers use the view lifecycle so a recreated view does not get duplicate deliveries
        // from the old one.
        servicesViewModel = viewModelProvider.get(HomeServicesViewModel.class);
        servicesViewModel.getServicesData().observe(getViewLifecycleOwner(), this::onServicesLoaded);
        servicesViewModel.loadHomeServices();
        servicesViewModel.observeGrowMoneyItem(getViewLifecycleOwner(), this::handleGrowMoneyEvent);
    }

    private void initFragmentViewModel() {
        // Fragment-scoped, unlike the other view models, so its security and device state does not
        // leak into sibling fragments.
        homeFragmentViewModel = new ViewModelProvider(this).get(MysHomeFragmentViewModel.class);
        homeFragmentViewModel.getServicePositionLiveData().observe(getViewLifecycleOwner(), this::onServicePositionChanged);

        // The linked-device query runs only when both checklist and tap secure are off, deep links
        // are not blocked and no notification flow is in progress.
        if (!checklistEnabled && !tapSecureEnabled) {
            homeFragmentViewModel.getCheckDeviceStatusState().observe(getViewLifecycleOwner(), this::handleDeviceStatus);
            if (!RouterParams.INSTANCE.getBlockDeepLinkAfterLogin()) {
                if (!notificationViewModel.isInProgress()) {
                    homeFragmentViewModel.queryLinkedDevice();
                }
            }
        }

        // Tap secure results are handled only without the checklist, matching
        // updateTapSecureState's own early return.
        if (!checklistEnabled) {
            homeFragmentViewModel.getSecureTapAuthState().observe(getViewLifecycleOwner(), this::handleSecureTapState);
        }
        homeFragmentViewModel.getSecurityScoreLiveData().observe(getViewLifecycleOwner(), this::handleSecurityScore);
    }

    private void initManager() {
        // The experiment set from the UX test manager is handed to the page controller.
        Set<String> exp = uxTestManager.init();

        // The bottom-nav scan switch picks the float manager; only CrossFloatViewManager takes the
        // home tracker.
        if (HomeBottomBarAmcsCenter.INSTANCE.bottomNaviScanEnable()) {
            floatViewManagement = new MysFloatViewManagement(this, floatRecyclerView, mActivity);
        } else {
            floatViewManagement = new CrossFloatViewManager(this, floatRecyclerView, mActivity, homeTracker);
        }

        // initialize homeAdapter
        homeAdapter = new HomePageController(this, serviceRecyclerView, ((IHomeContainer) mActivity), homeTracker, transportationHomeTracker, exp);
        // Smart reminder state is shown through the controller, so its view model is passed in
        // when initViewModel created one.
        if (smartReminderViewModel != null) {
            homeAdapter.updateSmartReminderViewModel(smartReminderViewModel);
        }

        //Finance
        JSONObject financeConfig = HomePageAmcs.INSTANCE.getGoFinanceSectionConfig();
        // The finance section is added only when its config exists; it shares the activity-scoped
        // corner-mark data.
        if (financeConfig != null) {
            GoFinanceUiController finaceManager = new GoFinanceUiController(requireActivity(),
                    getViewLifecycleOwner(),
                    viewModelProvider.get(HomeCornerMarkViewModel.class).getCornerMark(),
                    financeConfig);
            homeAdapter.addGoFinanceView(finaceManager.getGoFinanceView());
        }

        // init section manager, and home big3
        homeSectionManager = new HomeSectionManager(mActivity, sectionContainer);
        big3Manager = new LoyaltyBig3Manager(big3Container, mActivity, homeTracker.trackId, this);
        // Scheduled last so deferred work finds the controllers and managers already built.
        laterInitCdp(false);
    }

    /**
     * Each grow-money item is handled once; a re-delivered event returns null and is ignored.
     */
    private void handleGrowMoneyEvent(Event<GrowMoneyItem> event) {
        GrowMoneyItem growMoneyItem = event.getContentIfNotHandled();

        if (growMoneyItem == null) {
            return;
        }

        servicesViewModel.handleGrowMoneyItem(growMoneyItem, requireActivity(), homeAdapter);
    }

    private void initHomeHeader() {
        // The CDP view comes from the host activity, not this fragment's layout, and is shared
        // with the insets and offset handlers below.
        CdpLayout cdpLayout = (CdpLayout) mActivity.findViewById(my.com.dorrevia.home.R.id.cdp_layout);

        // Search mode and the classic layout read different CDP flags from the list activity view
        // model.
        if (searchEnabled) {
            changeAppLayoutHeight(listActivityViewModel.getHasCdpForSearch());
        } else {
            changeAppLayoutHeight(listActivityViewModel.getHasCdp());
        }

        compatibleWithHighly(cdpLayout);
        appBarLayout = rootView.findViewById(my.com.dorrevia.home.R.id.home_appbar_layout);
        // Replaces the app bar's params with fresh coordinator params, so any XML layout behaviour
        // on it is dropped.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        appBarLayout.setLayoutParams(params);

        // Scrolling moves the CDP view and enables pull-to-refresh only when fully expanded.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) ->
                onAppBarOffset(cdpLayout, layout, offset));

        updateEyeVisibility();
    }

    private void compatibleWithHighly(View view) {
        // Insets decide the status-bar offsets used by updateHeadViewPosition.
        ViewCompat.setOnApplyWindowInsetsListener(view, this::onApplyInsets);
    }

    private void updateEyeVisibility() {
        // Without hide-balance, the eye and total-balance views keep their layout defaults.
        if (!HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME)) {
            return;
        }

        EyeStatus status = HideBalanceHelper.INSTANCE.getEyeStatus();
        headerView.updateEyeStatus(headerView.getIvEye(), status);
        ViewKt.setVisible(headerView.getIvTotalBalance(), false);
        ViewKt.setVisible(headerView.getIvEye(), true);
    }

    private void refreshServicesWithCallback() {
        // Pushes the current service lists to the controller when it exists; the lists are updated
        // in place beforehand.
        if (null != homeAdapter) {
            homeAdapter.updateServiceItems(serviceList, secondaryServiceList);
        }
    }

    private void showBalanceCombineDrawer() {
        // The combined drawer is found later by this tag in isBalanceDrawerShowing.
        new BalanceDrawerPopupFragment().show(getChildFragmentManager(), "BalanceCombineV2DrawerTag");
    }

    /**
     * Show the reload drawer
     */
    private void showBalanceDrawer() {
        // Opens the legacy reload drawer. Any held drawer is closed first, its data comes from
        // cached storage values, and the listener clears the reference and tracks each choice.
        if (this.reloadBalanceDrawer != null) {
            this.reloadBalanceDrawer.dismissDrawer();
            this.reloadBalanceDrawer = null;
        }
        String serverDataBalace = StorageHelper.getString("balance");
        String serverDataGoPlusBalance = StorageHelper.getString("goplus_balance");
        String serverDataGoPlusReturns = StorageHelper.getString("goplus_yield");
        String serverDataGoPlusInterest = StorageHelper.getString("currentCampaignInterestRate");
        String serverDataGoKreditBalance = StorageHelper.getString("go_kredit_balance");
        SelectBalanceAccountBean bean = new SelectBalanceAccountBean(
                serverDataBalace,
                goPlusActivated,
                serverDataGoPlusBalance,
                serverDataGoPlusReturns,
                HideBalanceViewModelKt.isLimitMMF(),
                serverDataGoPlusInterest,
                serverDataGoKreditBalance,
                goKreditStatus,
                true,
                Source.HOME, null);
        // The drawer implementation comes from a Hilt entry point on the activity, so it is a
        // fresh object from the graph and not a field of this fragment.
        ReloadBalanceDrawerEntryPoint entryPoint = EntryPointAccessors.fromActivity(requireActivity(), ReloadBalanceDrawerEntryPoint.class);
        IReloadBalanceDrawer drawer = entryPoint.balanceDrawer();
        drawer.setListener(new SelectBalanceListener() {
            private Unit handleUrl(String url) {
                showErrorToast(url);
                return Unit.INSTANCE;
            }

            @Override
            public void onDismiss() {
                // Nulling here covers every dismiss route, including ones not started by a button
                // below.
                reloadBalanceDrawer = null;
                EventTrack.INSTANCE.spmClick(new EventReportItem(this, "TNGAPP.HOME.RELOAD_OVERLAY.close"));
                // In greyscale mode the activity's dialog queue is told that this popup closed so
                // the next queued popup can show.
                if (HomePopupCoachmarkAmcs.INSTANCE.getHomePopupGreyscale()
                        && MysHomeFragment.this.getActivity() instanceof HomeListActivity) {
                    DialogQueue queue = ((HomeListActivity) MysHomeFragment.this.getActivity()).getDialogQueue();
                    if (queue != null) {
                        queue.onPopupDismissed();
                    }
                }
            }

            @Override
            public void onSelectBalanceCloseClick(@NonNull IReloadBalanceDrawer dialog) {
                homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.CloseBtn");
                dialog.dismissDrawer();
                reloadBalanceDrawer = null;
                EventTrack.INSTANCE.spmClick(new EventReportItem(this, "TNGAPP.HOME.RELOAD_OVERLAY.close"));
            }

            @Override
            public void onSelectBalanceWalletBalanceClick(@NonNull IReloadBalanceDrawer dialog) {
                homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.EwalletBalance");
                reloadNavigate();
                EventTrack.INSTANCE.spmClick(new EventReportItem(this, "TNGAPP.HOME.RELOAD_OVERLAY.eWalletClick"));
            }

            @Override
            public void onSelectBalanceGoplusBalanceClick(@NonNull IReloadBalanceDrawer dialog) {
                // With the redirect contingency on, GoPlus is handled here: a limited account sees
                // the limit page, status 6 goes to cash-in or the contingency dialog, 7 to
                // onboarding, and anything else shows the stored error text.
                if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency()) {
                    if (HideBalanceViewModelKt.isLimitMMF()) {
                        LimitActivity.openLimitActivity(MysHomeFragment.this.mActivity,
                                MysHomeFragment.this.getString(my.com.dorrevia.home.R.string.limit_titlte_go_plus));
                        return;
                    }

                    if (goPlusActivated == 6) {
                        homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceAfter");
                        if (AMCSConfigCenterUtilsKt.getMmfContingencyTimeSwitch()) {
                            showGoplusContingencyDialog();
                        } else {
                            openWebPage(MMFConfigUtils.INSTANCE.getMMFCashInUrl());
                        }
                    } else if (goPlusActivated == 7) {
                        homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceBefore");
                        openWebPage(MMFConfigUtils.INSTANCE.getMMFOnBoardingUrl());
                    } else {
                        showErrorToast(goPlusActivatedMessage);
                    }
                } else {
                    if (goPlusActivated == 6) {
                        homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceAfter");
                    } else if (goPlusActivated == 7) {
                        homeTracker.trackSpmClick("TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceBefore");
                    }
                    // Without the contingency the navigator decides, and URL errors come back
                    // through handleUrl as toasts.
                    HomeGoPlusNavigator.INSTANCE.navigate(MysHomeFragment.this.mActivity, MysHomeFragment.this, false, null, this::handleUrl);
                }
                EventTrack.INSTANCE.spmClick(new EventReportItem(this, "TNGAPP.HOME.RELOAD_OVERLAY.goPlusClick"));
            }

            @Override
            public void onSelectBalanceGoCreditBalanceClick(@NonNull IReloadBalanceDrawer reloadDrawer) {
                if (AMCSConfigCenterUtilsKt.isGoCreditEnable()) {
                    IGoCreditNavigator navigator = Hummingbird.INSTANCE.provide(IGoCreditNavigator.class);
                    navigator.navigateToGoCreditFromHome(MysHomeFragment.this.requireActivity());
                }
            }
        });
        // The reference is set after show, so a dismiss callback fired during show cannot be
        // overwritten by a stale drawer.
        drawer.show(bean, getChildFragmentManager());
        this.reloadBalanceDrawer = drawer;
        if (trackingParams == null) {
            trackingParams = new HashMap<>();
        } else {
            trackingParams.clear();
        }
        // Example: opened from onFirstRegisterDismissed while firstRegister is still true, the
        // exposure is tagged "registration".
        trackingParams.put("entryPoint", firstRegister ? "registration" : "homepage");
        EventTrack.INSTANCE.spmExpose(new EventReportItem(this, "TNGAPP.HOME.RELOAD_OVERLAY", null, this.trackingParams));
    }

    private void updateReloadDrawer(IReloadBalanceDrawer drawer) {
        // Rebuilds the drawer data from the same storage keys and fields as showBalanceDrawer so
        // an open drawer matches a fresh one.
        if (drawer != null) {
            String serverDataBalace = StorageHelper.getString("balance");
            String serverDataGoPlusBalance = StorageHelper.getString("goplus_balance");
            String serverDataGoPlusReturns = StorageHelper.getString("goplus_yield");
            String serverDataGoPlusInterest = StorageHelper.getString("currentCampaignInterestRate");
            String serverDataGoKreditBalance = StorageHelper.getString("go_kredit_balance");
            drawer.update(new SelectBalanceAccountBean(serverDataBalace, goPlusActivated, serverDataGoPlusBalance,
                    serverDataGoPlusReturns, HideBalanceViewModelKt.isLimitMMF(), serverDataGoPlusInterest,
                    serverDataGoKreditBalance, goKreditStatus, true, Source.HOME, null));
        }
    }

    private void showDetailBalanceDialog() {
        // Opens the legacy total-balance popup. An open one is dismissed first, its listener
        // updates visibility toggles and routes GoPlus and transfer actions, and data is set
        // before show.
        if (detailBalanceDialog != null) {
            detailBalanceDialog.dismiss();
            detailBalanceDialog = null;
        }
        EventTrack.INSTANCE.spmExpose(this, "TNGAPP.HOME.TOTAL_BALANCE", "exposure");
        DetailBalancePopupFragment popup = new DetailBalancePopupFragment();
        popup.setListener(new DetailBalanceListener() {
            private Unit onGoPlusBalanceError(String message) {
                showErrorToast(message);
                return Unit.INSTANCE;
            }

            private Unit onGoPlusUpgradeError(String message) {
                showErrorToast(message);
                return Unit.INSTANCE;
            }

            @Override
            public void onBalanceVisibilityChanged(boolean showWallet, boolean showGoPlus, boolean showGoCredit) {
                // The toggles are stored on the activity companion, which updateBalanceText reads,
                // so the header total follows the popup's choices at once.
                HomeListActivity.Companion.setShowWalletBalance(showWallet);
                HomeListActivity.Companion.setShowGoPlusBalance(showGoPlus);
                HomeListActivity.Companion.setShowGoCreditBalance(showGoCredit);
                updateBalanceText();
            }

            @Override
            public void onDetailBalanceGoplusBalanceClick() {
                EventTrack.INSTANCE.spmClick(this, "TNGAPP.HOME.TOTAL_BALANCE.GoPlusBalanceDetail", "clicked");
                // Here the contingency time switch is checked first, so the dialog shows even for
                // a not-yet-activated user.
                if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency()) {
                    if (AMCSConfigCenterUtilsKt.getMmfContingencyTimeSwitch()) {
                        showGoplusContingencyDialog();
                        return;
                    }
                    if (goPlusActivated == 6) {
                        openWebPage(MMFConfigUtils.INSTANCE.getMMFDashboardUrl());
                        popup.dismissAllowingStateLoss();
                        return;
                    }
                    if (goPlusActivated == 7) {
                        openWebPage(MMFConfigUtils.INSTANCE.getMMFOnBoardingUrl());
                        popup.dismissAllowingStateLoss();
                        return;
                    }
                    showErrorToast(goPlusActivatedMessage);
                    return;
                }
                // The popup is dismissed only through the success callback, so on an error the
                // user stays on the popup with a toast.
                HomeGoPlusNavigator.INSTANCE.navigate(MysHomeFragment.this.mActivity, MysHomeFragment.this, true,
                        () -> {
                            popup.dismissAllowingStateLoss();
                            return Unit.INSTANCE;
                        }, this::onGoPlusBalanceError);
            }

            @Override
            public void onDismiss() {
                // Clearing the field lets onHideBalanceError show header toasts again.
                detailBalanceDialog = null;
            }

            @Override
            public void onGoPlusLearnMoreClick() {
                openHelpPage();
                popup.dismissAllowingStateLoss();
            }

            @Override
            public void onGoPlusUpgrade() {
                if (AMCSConfigCenterUtilsKt.getGoPlusRedirectContingency()) {
                    if (AMCSConfigCenterUtilsKt.getMmfContingencyTimeSwitch()) {
                        showGoplusContingencyDialog();
                        return;
                    }
                    if (HideBalanceViewModelKt.isLimitMMF()) {
                        LimitActivity.openLimitActivity(MysHomeFragment.this.mActivity,
                                MysHomeFragment.this.getString(my.com.dorrevia.home.R.string.limit_titlte_go_plus));
                        return;
                    }
                    if (goPlusActivated == 6) {
                        openWebPage(MMFConfigUtils.INSTANCE.getMMFDashboardUrl());
                        popup.dismissAllowingStateLoss();
                        return;
                    }
                    if (goPlusActivated == 7) {
                        openWebPage(MMFConfigUtils.INSTANCE.getMMFOnBoardingUrl());
                        popup.dismissAllowingStateLoss();
                        return;
                    }
                    showErrorToast(goPlusActivatedMessage);
                    return;
                }
                HomeGoPlusNavigator.INSTANCE.navigate(MysHomeFragment.this.mActivity, MysHomeFragment.this, true,
                        () -> {
                            popup.dismissAllowingStateLoss();
                            return Unit.INSTANCE;
                        }, this::onGoPlusUpgradeError);
            }

            @Override
            public void onTransferableBalanceClick() {
                openTransferableBalance();
                popup.dismissAllowingStateLoss();
            }
        });
        // Data is set before show so the first draw already has balances.
        setDetailBalanceData(popup);
        popup.show(getChildFragmentManager(), "DetailBalancePopupFragment", true);
        detailBalanceDialog = popup;
    }

    private void setDetailBalanceData(DetailBalancePopupFragment dialog) {
        // Reads every legacy balance field from storage; the user-info upload runs even when no
        // dialog is open.
        if (dialog != null) {
            dialog.setData(new DetailBalanceAccountBeanOld(goKreditStatus, goPlusActivated,
                    StorageHelper.getString("total_balance"), StorageHelper.getString("balance"),
                    StorageHelper.getString("goplus_balance"), StorageHelper.getString("goplus_daily_return"),
                    StorageHelper.getString("goplus_daily_bonus_return"), StorageHelper.getString("goplus_yield"),
                    StorageHelper.getString("transferable_balance"), StorageHelper.getString("currentCampaignInterestRate"),
                    isEkycRequired(), walletSafeShield, StorageHelper.getString("go_kredit_balance"), Source.HOME, null,
                    StorageHelper.getString("partner_credit_fp")));
        }
        CleverTapTracker.INSTANCE.uploadUserInfo();
    }

    private void onBalanceTouch(Boolean fromShield, Boolean fromRefreshTime) {
        // The refresh-time entry logs its own event; the other entries log the click with shield
        // data, and only once walletSafeShield is known.
        if (fromRefreshTime) {
            CleverTapTracker.INSTANCE.homeBalanceCT();
        } else if (walletSafeShield != null) {
            homeTracker.trackTotalBalanceClick(fromShield, walletSafeShield.getShieldType(), walletSafeShield.getWsRpStatus());
        }
        TNGHomePageModuleEmergencyMode mode = TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode("BALANCE", "Balance");
        // A disabled BALANCE module opens the error page instead of any balance popup.
        if (mode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(mActivity, mode.getText(), mode.getModuleName());
            return;
        }
        // Combined mode opens the new drawer; otherwise the legacy detail popup.
        if (BalanceCombineV2Config.INSTANCE.isBalanceCombineV2Enable()) {
            showBalanceCombineDrawer();
            return;
        }
        showDetailBalanceDialog();
    }

    private void initNationalHeader() {
        // The asset title gives way to the region switcher, which is fixed to the "MY" look and
        // flag on this page.
        headerView.getTvAssetTitle().setVisibility(View.INVISIBLE);
        headerView.getCrossCLayout().setVisibility(View.VISIBLE);
        headerView.setSelectBtnBg("MY", headerView.getIvSelectBg(), mActivity);
        if (!searchEnabled) {
            headerView.startRegionalHeaderAnimation(true, false);
        }
        headerView.getNationalIcon().setImageResource(my.com.dorrevia.common.R.drawable.flag_malaysia);
        ViewUtils.onThrottleClick(headerView.getCrossCLayout(), this::onCrossBorderClick);
    }

    private void updateHeadViewPosition() {
        // Example: status offset 0, headerOffset 30dp and no CDP give a float card margin of 195dp
        // and a background height of 240dp, in pixels.
        int baseHeight = statusBarOffset + headerOffset + layoutHeightOffset;
        ViewUtils.updateMarginTop(floatCardView, TngDensityUtil.dp2px(165) + baseHeight);
        ViewUtils.updateMarginTop(headerView.getRlHeadView(), statusBarOffset + layoutHeightOffset);

        if (searchEnabled && titleSearchBar != null) {
            int topPadding = mActivity.getResources().getDimensionPixelSize(my.com.dorrevia.home.R.dimen.cb_margin_top);
            int dp12 = TngDensityUtil.dp2px(12);
            // The search bar top padding is the header top margin plus the status offset, minus
            // 12dp; the security layout gets the same padding.
            int searchPadding = topPadding + statusBarOffset - dp12;
            titleSearchBar.setPadding(0, searchPadding, 0, 0);
            rootView.findViewById(my.com.dorrevia.home.R.id.home_security_lay).setPadding(0, searchPadding, 0, 0);
        }
        // Without the refresh-time row the head view height is fixed to 223dp plus the status
        // offset.
        if (headerOffset == 0) {
            ViewKt.updateLayoutParams(headerView.getRlHeadView(), params -> updateHeadViewHeight(params));
        }

        // config header background layout param
        int bgHeight = TngDensityUtil.dp2px(210) + baseHeight;
        // Background height follows the same base so it always reaches below the float card.
        ViewKt.updateLayoutParams(headerView.getIvBackground(), params -> {
            params.height = bgHeight;
            return Unit.INSTANCE;
        });
        headerView.setHeaderBg(mActivity, headerView.getIvBackground(), "MY", bgHeight);
    }

    private Unit updateHeadViewHeight(ViewGroup.LayoutParams params) {
        // Only the status offset is added here; CDP space is applied as a margin instead.
        params.height = TngDensityUtil.dp2px(223) + statusBarOffset;
        return Unit.INSTANCE;
    }

    private void refreshDeviceBioCheck(Boolean forceCheck) {
        // With smart reminders, reminders load only after the activity has come back to the
        // foreground or on a forced refresh, and the foreground flag is cleared so one return
        // triggers one load.
        if (smartReminderEnabled) {
            if (DeviceBioManager.INSTANCE.isForegroundHomeActivity() || forceCheck) {
                DeviceBioManager.INSTANCE.setForegroundHomeActivity(false);
                smartReminderViewModel.getSmartReminders(Region.MALAYSIA);
            }
            return;
        }

        // The checklist path has no foreground throttle and checks on every call.
        if (checklistEnabled) {
            checklistViewModel.checkForItems(Region.MALAYSIA);
        }
    }

    private void setupRefreshAndHeader() {
        // Resets the MMF limit flag until a home bean sets it, loads promotions, draws the cached
        // balance, wires pull-to-refresh, and fixes header offsets before the region header
        // starts.
        HideBalanceViewModelKt.setLimitMMF(false);
        cbhTracker.exposeHomePage();
        loadPromotions();

        updateBalanceText();

        // Set listener
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        // The multi listener lets the custom refresh header react to pull progress.
        refreshLayout.setOnMultiListener(new HeaderPurposeListener(refreshHeader));
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // Without the security score, the score bubble and its triangle are hidden for good; with
        // it, the score cache is fetched from the application graph.
        if (securityScoreEnabled) {
            securityScoreSp = EntryPointAccessors.fromApplication(requireContext(), SecurityScoreEntryPoint.class).scoreCache();
        } else {
            headerView.getViewTriangle().setVisibility(View.GONE);
            headerView.getTvHomeSecurityAccount().setVisibility(View.GONE);
        }

        // Either switch turns on the refresh-time row, which costs 30dp of header height.
        Boolean isBalanceVisible = isBalanceVisible();
        if (isBalanceVisible) {
            displayRefresh();
        }

        ViewKt.setVisible(headerView.getTvHomeRefreshTime(), isBalanceVisible);

        if (isBalanceVisible) {
            headerOffset = TngDensityUtil.dp2px(30);
        }
        updateHeadViewPosition();
        initNationalHeader();
    }

    private void onRefresh(RefreshLayout layout) {
        // A pull reloads balance, carousel ads, highlights, upsell, widget rewards, ASAP ads and a
        // forced device check; the spinner stops when the home bean arrives.
        HideBalanceViewModelKt.setRefreshBalance(true);
        refreshBalance();
        // Carousel ads reload only when the carousel is enabled, not in emergency mode, and its
        // view model exists.
        if (carouselEnabled && !TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("CAROUSEL_BANNER",
                "CAROUSEL_BANNER").isDisable()) {
            if (adBannerViewModel != null) {
                adBannerViewModel.setupAdsService(mActivity, null);
            }
        }
        if (homeAdapter != null) {
            homeAdapter.loadCdpHighlights();
        }
        showGoCreditUpsell();
        refreshWidgetRewards();
        listActivityViewModel.checkAndLoadAsapAds();
        refreshDeviceBioCheck(true);
    }

    private void refreshWidgetRewards() {
        // With the e-subsidy widget on, the widget is reselected with a forced reload and rewards
        // refresh. Otherwise rewards refresh only when the big2 loyalty banner is on.
        if (EsubAmcsCenter.INSTANCE.isEsubHomepageWidgetEnabled()) {
            listActivityViewModel.selectHomepageWidget(true);
            balanceViewModel.queryRewards();
            return;
        }
        if (PromotionAmcsCenter.INSTANCE.isHomepageLoyaltyBig2BannerOn()) {
            balanceViewModel.queryRewards();
        }
    }

    private Boolean isBalanceVisible() {
        // Drives both the refresh-time row and the extra header offset.
        return securityScoreEnabled || HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME);
    }

    private void initProfilePic() {
        // The avatar request is tied to the view lifecycle; failure falls back to the default
        // icon.
        Hummingbird.INSTANCE.provide(IUserAvatarManager.class)
                .getAvatarFileWithLifecycle(mActivity, avatarFile -> setProfileAvatar(avatarFile), () -> refreshAvatarFallback(), getViewLifecycleOwner().getLifecycle());
    }

    private void initPromotionViewModel() {
        // Promotions have two sources: the presenter for the cache-contingency query and the
        // shared view model for the normal one. Both end in showPromotions or onPromoError.
        bannerPresenter = new BannerPresenter();
        bannerPresenter.observerBanner(this, response -> onPromoResult(response));

        promotionViewModel = new ViewModelProvider(requireActivity()).get(HomePromotionViewModel.class);
        promotionViewModel.getBannerData().observe(this, state -> onPromoState(state));
    }

    private void onPromoResult(BannerResponse response) {
        // Only status "00" counts as success; every other code goes to onPromoError.
        String statusCode = response.getStatusCode();
        if ("00".equals(statusCode)) {
            showPromotions(response);
            return;
        }
        onPromoError(statusCode);
    }

    private void onPromoState(CommonState state) {
        // Wraps the successful list in a BannerResponse so both sources share showPromotions;
        // loading states are ignored.
        if (state instanceof CommonState.Success) {
            BannerResponse response = new BannerResponse();
            response.setPromoList((List) ((CommonState.Success) state).getData());
            showPromotions(response);
            return;
        }
        if (state instanceof CommonState.Failure) {
            onPromoError(CommonStateKt.status((CommonState.Failure) state));
        }
    }

    private void loadPromotions() {
        // Does nothing while the PROMOTION module is in emergency mode; the cache contingency
        // switch picks the presenter query.
        if (!TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("PROMOTION", "Promotions")
                .isDisable()) {
            if (AMCSConfigCenterUtilsKt.isHomepagePromotionCacheContingency()) {
                bannerPresenter.queryBanner(1, true);
                return;
            }
            promotionViewModel.queryHomeBanner();
        }
    }

    private void initCornerMark(boolean hasLangChanged) {
        // Corner marks are observed on the view lifecycle and fetched each time deferred init
        // runs, including after a language switch.
        HomeCornerMarkViewModel homeCornerMarkViewModel = viewModelProvider.get(HomeCornerMarkViewModel.class);
        homeCornerMarkViewModel.getCornerMark().observe(getViewLifecycleOwner(), state -> onCdpState(hasLangChanged, state));
        homeCornerMarkViewModel.fetchCornerMark();
    }

    private void onCdpState(boolean hasLangChanged, CommonState state) {
        // After a language switch, successful marks are also logged before being applied; a
        // failure only logs its message, or "error" when it has none.
        if (state instanceof CommonState.Success) {
            List data = (List) ((CommonState.Success) state).getData();
            LogUtils.Companion.i("CdpModule content == " + data.size());
            if (hasLangChanged) {
                CdpBehaviorUtils.Companion.behaviorCheckEachCdpCornerMark(JsonUtilsKt.toJson(data));
            }
            applyCornerMarks(data);
            return;
        }
        if (state instanceof CommonState.Failure) {
            String message = ((CommonState.Failure) state).getThrowable().getMessage();
            CdpBehaviorUtils.Companion.behaviorChangeLangCdpFailed(message == null ? "error" : message);
        }
    }

    private void initRedDot() {
        // The profile space count feeds the CDP red dot through updateCdpNotification.
        profileNavigator.getProfileSpaceInfo(count -> updateCdpNotification(count), null);
    }

    private void initClick() {
        // Every header click is throttled against rapid repeat taps; several entries end in
        // onBalanceTouch with different flags.
        ViewUtils.onThrottleClick(headerView.getBalanceTouchArea(), this::onBalanceTouchClick);
        ViewUtils.onThrottleClick(headerView.getBtnReload(), this::onBtnReloadClick);
        ViewUtils.onThrottleClick(headerView.getTvTextTransactionHistory(), this::onTransactionHistoryClick);
        ViewUtils.onThrottleClick(headerView.getIvTotalBalance(), this::onTotalBalanceClick);
        ViewUtils.onThrottleClick(headerView.getIvProfileAvatar(), this::onAvatarClick);
        ViewUtils.onThrottleClick(headerView.getIvShieldIcon(), this::onShieldClick);
        ViewUtils.onThrottleClick(headerView.getTvHomeRefreshTime(), this::onRefreshTimeClick);
        ViewUtils.onThrottleClick(headerView.getIvEye(), this::onEyeClick);
        ViewUtils.onThrottleClick(headerView.getShieldContainer(), this::onShieldContainerClick);
        ViewUtils.onThrottleClick(headerView.getIvTapArrow(), this::onTapArrowClick);
    }

    private void setMysHomeUtilsVar() {
        // Published to a shared utility so other home code can read the GoPlus status without this
        // fragment; called at init and after each home bean.
        MysHomeUtils.INSTANCE.setGoPlusActivated(goPlusActivated);
        MysHomeUtils.INSTANCE.setGoPlusActivatedMessage(goPlusActivatedMessage);
    }

    private void showCrossBorderCoachMark() {
        // Chooses the next coach mark. Search mode shows the universal search mark when due;
        // otherwise scan-and-pay when all its flags agree. Either one ends the chain; if neither
        // shows, the cross-border mark follows.
        if (RouterParams.INSTANCE.getBlockDeepLinkAfterLogin()) {
            return;
        }

        if (searchEnabled) {
            if (showUniversalSearchCoachMark()) return;
        } else {
            LogUtils.d("@@@ coachMarkSpStore " +
                    coachMarkStore.getCoachMarkShowStatus("home_page_scan_and_pay_flag", true));
            // Scan-and-pay needs its switch, no first registration, its not-yet-shown flag and
            // bottom-nav scan.
            if (AMCSConfigCenterUtilsKt.getHomePageScanAndPayCoachMarkSwitch()
                    && !StorageHelper.getBoolean("isbootfrist", false)
                    && coachMarkStore.getCoachMarkShowStatus("home_page_scan_and_pay_flag", true)
                    && HomeBottomBarAmcsCenter.INSTANCE.bottomNaviScanEnable()) {
                if (scanAndPayCoachMark == null) {
                    scanAndPayCoachMark = new HomeScanAndPayCoachMarkDialog();
                }
                scanAndPayCoachMark.show(getChildFragmentManager(), "homeScanAndPayCoachMarkDialog");
                return;
            }
        }

        boolean isFirstCBHCoach = StorageHelper.getBoolean("is_show_cross_bord_coach", true);

        // The cross-border mark waits while the first-registration mark is active and shows only
        // while its first-time flag is still true.
        if (!isCoachMarkDialogActive() && isFirstCBHCoach) {
            crossBorderCoachMark = new HomeCrossBordCoachMarkDialog();
            crossBorderCoachMark.show(getChildFragmentManager(), null);
        }
    }

    private void showFirstCoachMarkOrInit() {
        // The first-registration coach mark comes first; its dismiss listener continues to the
        // balance drawer. Without it the normal coach-mark chain starts.
        if (RouterParams.INSTANCE.getBlockDeepLinkAfterLogin()) {
            return;
        }

        firstRegister = StorageHelper.getBoolean("isbootfrist", false);

        if (firstRegister) {
            firstRegisterCoachMark = new HomeFirstRegisterCoachMarkDialog();
            firstRegisterCoachMark.show(getChildFragmentManager(), null);
            firstRegisterCoachMark.setOnDismissListener(this::onFirstRegisterDismiss);
        } else {
            initCoachMark();
        }
    }

    @Deprecated
    private void initHomeServiceCoachMark() {
        // Skips when the first-registration mark is in use. GOEMAS visibility, its module status
        // and two switches choose between the service coach mark and the card coach mark.
        if (firstRegisterCoachMark != null) {
            return;
        }

        if (MysHomeUtils.INSTANCE.isServiceShowToUser("GOEMAS") &&
                !TNGHomePageModuleEmergencyHandler.INSTANCE
                        .getHomePageModuleEmergencyMode(HomePageBeanKt.getGOEMASBean()).isDisable() &&
                !HomepageSegmentationAmcsCenter.INSTANCE.isHomepageSegmentationOn() &&
                !AMCSConfigCenterUtilsKt.isGoInvestCoachMarkContingency()) {
            serviceCoachMarkManager = new HomeServiceCoachMarkManagerDialog().getInstance();
        } else {
            serviceCoachMarkManager = new HomeTngCardCoachMarkDialog().getInstance();
        }

        // When the manager exists, its completion continues to the cross-border mark; the
        // controller also gets it for scroll positions.
        if (serviceCoachMarkManager != null) {
            serviceCoachMarkManager.bindHomepageCallback(this, getChildFragmentManager());
            serviceCoachMarkManager.showOldDialog(getChildFragmentManager());
            serviceCoachMarkManager.setCompleteShowMark(this::onCoachMarkFinished);
        }
        if (homeAdapter != null) {
            homeAdapter.setCoachMarkManager(serviceCoachMarkManager);
        }
        if (serviceCoachMarkManager == null) {
            showCrossBorderCoachMark();
        }
    }

    private void onCoachMarkFinished() {
        // Continues the chain once the service coach mark finishes.
        showCrossBorderCoachMark();
    }

    private void initCoachMark() {
        // Bottom-nav scan layouts go straight to the cross-border chain; others start with the
        // service coach mark.
        if (RouterParams.INSTANCE.getBlockDeepLinkAfterLogin()) {
            return;
        }

        if (HomeBottomBarAmcsCenter.INSTANCE.bottomNaviScanEnable()) {
            showCrossBorderCoachMark();
        } else {
            initHomeServiceCoachMark();
        }
    }

    private void onAvatarClick(View view) {
        openProfile();
    }

    private void onTotalBalanceClick(View view) {
        onBalanceTouch(true, false);
    }

    private void onBtnReloadClick(View view) {
        onReloadClick();
    }

    private void onTransactionHistoryClick(View view) {
        openTransactionHistory();
    }

    private void onBalanceTouchClick(View view) {
        onBalanceTouch(false, false);
    }

    private void onShieldContainerClick(View view) {
        // The shield container and shield icon both open the balance view as shield clicks for
        // tracking.
        onBalanceTouch(true, false);
    }

    private void onEyeClick(View view) {
        // The view model handles the eye toggle, and the eye observer redraws the header.
        hideBalanceViewModel.clickEye("homepage");
    }

    private void onRefreshTimeClick(View view) {
        // The refresh-time row opens balances only when hide-balance is enabled; otherwise it is
        // passive text.
        if (HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME)) {
            onBalanceTouch(false, true);
        }
    }

    private void onCrossBorderClick(View view) {
        // The region callback is attached after show, so the dialog reference from
        // showCrossBordNationalListDialog must be set.
        showCrossBordNationalListDialog(false);
        cbhTracker.clickHomeSwitchCountry();
        if (getCrossDialog() != null) {
            getCrossDialog().setOnCrossItemCallback(this::onRegionSelected);
        }
    }

    private void onRegionSelected(GnRegionResult.GnRegionListBean gnRegionListBean) {
        // Records the region, closes the picker, resets hidden-balance state for cross-border when
        // enabled, then switches the host to the cross-border fragment.
        listActivityViewModel.setSelectedRegion(gnRegionListBean);
        cbhTracker.clickCountryListItemMy(gnRegionListBean.getDisplayName(), gnRegionListBean.getRegion());

        if (getCrossDialog() != null) {
            getCrossDialog().dismissAllowingStateLoss();
        }

        if (getActivity() != null) {
            if (HideBalanceAmcsCenter.INSTANCE.isEnable(Source.CBH)) {
                hideBalanceViewModel.onSwitchXbRegion();
            }

            ((HomeListActivity) getActivity()).switchFragment("HBN_HOME:cbHomeFragment");
        }
    }

    private void onTapArrowClick(View view) {
        onBalanceTouch(false, false);
    }

    private void onAppBarOffset(CdpLayout cdpLayout, AppBarLayout layout, int verticalOffset) {
        // Example: topMarginBase 100px and a scroll offset of -40 gives a 60px margin, so the CDP
        // view follows the collapsing bar.
        if (cdpLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cdpLayout.getLayoutParams();
            params.topMargin = topMarginBase + verticalOffset;
            cdpLayout.setLayoutParams(params);
        }
        // Pull-to-refresh is enabled only when the app bar is fully expanded, so a partial
        // collapse never starts a refresh.
        refreshLayout.setEnableRefresh(verticalOffset == 0);
    }

    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        // Accepts a top inset only strictly between 28dp and a quarter of the screen height.
        // Outside that range the insets are consumed and the offsets keep their defaults.
        int magicJudgeNum = TngDensityUtil.dp2px(28);
        int top = insets.getSystemWindowInsetTop();
        if (top >= TngDensityUtil.getScreenHeight() / 4 || top <= magicJudgeNum) {
            return insets.consumeSystemWindowInsets();
        }
        // Example: an inset equal to 40dp gives topMarginBase 47dp and statusBarOffset 12dp, in
        // pixels.
        topMarginBase = TngDensityUtil.dp2px(7) + top;
        statusBarOffset = top - magicJudgeNum;
        updateHeadViewPosition();
        return insets;
    }

    private void observeAdsData(Boolean canLoadAds) {
        // true shows native custom-format ads; false shows the dynamic banner. Each delivery adds
        // a new observer to one of the two sources.
        if (canLoadAds) {
            listActivityViewModel.getGoogleAdsData().observe(getViewLifecycleOwner(), this::onGoogleAd);
        } else {
            listActivityViewModel.getDynamicBannerData().observe(getViewLifecycleOwner(), this::onDynamicBanner);
        }
    }

    private void onDynamicBanner(HomePageDynamic homePageDynamic) {
        homeAdapter.showDynamicBanner(homePageDynamic, listActivityViewModel);
    }

    private void onGoogleAd(NativeCustomFormatAd ad) {
        homeAdapter.showGamBanner(ad);
    }

    private void initCarouselIfEnabled() {
        // In emergency mode nothing is observed, so updateCarouselLayout never runs and the
        // carousel is never shown.
        if (TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode("CAROUSEL_BANNER", "CAROUSEL_BANNER")
                .isDisable()) {
            return;
        }

        listActivityViewModel.getCanLoadGoogleAds().observe(getViewLifecycleOwner(), this::onCanLoadAds);
        listActivityViewModel.initHomepageCarousel();
    }

    private void initCarouselBanner() {
        // Builds the carousel view only when enabled and not in emergency mode; otherwise
        // carouselBanner stays null and later carousel calls do nothing.
        if (carouselEnabled && !TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("CAROUSEL_BANNER",
                "CAROUSEL_BANNER").isDisable()) {
            bannerUnitObserver.disableDebugMode();
            setupCarouselBanner();
        }
    }

    private void setupCarouselBanner() {
        // Wires exposure, click and display callbacks, and lets the display-unit observer feed
        // units into the carousel.
        FragmentActivity activity = this.mActivity;
        dynamicBannerTracker = new HomeDynamicBannerTracker(activity, activity);
        HomepageCarouselBannerConfig carouselBannerConfig = HomepageCarouselBannerConfigKt.getCarouselBannerConfig();
        carouselBanner = HomeViewCarouselBinding.inflate(getLayoutInflater()).getRoot();
        // Nested scrolling is turned off throughout the carousel so horizontal swipes do not
        // scroll the app bar.
        ViewUtils.disableNestedScrollingRecursively(carouselBanner);
        carouselBanner.setAutoScroll(carouselBannerConfig.getAutoScroll());
        carouselBanner.setAutoScrollInterval(carouselBannerConfig.getAutoScrollInterval());
        carouselBanner.setGamLoadTimeout(carouselBannerConfig.getGamLoadTimeout());
        carouselBanner.setOnAdExposureListener(content -> onCarouselAdExposed(content));
        carouselBanner.setOnAdItemClickListener(content -> onCarouselAdClick(content));
        carouselBanner.setOnAdDisplayListener(list -> onBannerLoaded(list));
        bannerUnitObserver.setListener(carouselBanner::setCleverTapDisplayUnits);
    }

    private Unit onWhiteListUpdated() {
        refreshServicesWithCallback();
        return Unit.INSTANCE;
    }

    private void updateEyeStatus(Unit unit) {
        // The eye view is updated at once, but balance text waits until the status leaves LOADING.
        EyeStatus newStatus = HideBalanceHelper.INSTANCE.getEyeStatus();
        headerView.updateEyeStatus(headerView.getIvEye(), newStatus);

        if (newStatus == EyeStatus.LOADING) {
            return;
        }
        updateBalanceText();
    }

    private void onHideBalanceError(Event<Unit> event) {
        // The header error toast shows only when no balance popup or combined drawer is open, and
        // only for an unconsumed event.
        if (detailBalanceDialog == null && !isBalanceDrawerShowing() && event.getContentIfNotHandled() != null) {
            String errorText = TNGLanguageStoreManager.Companion.getCopyWritingString("homepage.hide.balance.error",
                    getString(my.com.dorrevia.home.R.string.home_hide_balance_error));
            headerView.showErrorToast(errorText);
        }
    }

    private void loadGiftBox() {
        // Skipped after the user closed the gift box or while the GIFTBOX module is in emergency
        // mode.
        if (giftBoxClosed || TNGHomePageModuleEmergencyHandler.INSTANCE.getHomePageModuleEmergencyMode("GIFTBOX", "GIFTBOX")
                .isDisable()) {
            return;
        }
        CdpContentLoader.loadHomeGiftBox(getViewLifecycleOwner(), bean -> onGiftBoxLoaded(bean));
    }

    private void onGiftBoxLoaded(GiftBoxBean bean) {
        FragmentActivity activity = this.mActivity;
        // Draws the gift box from CDP data or falls back to the default image and URL, sets
        // visibility from the widget switch and check-in state, then binds close and click
        // actions.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        String ctaUrl;
        if (bean != null) {
            UpdateCheckInProvider.INSTANCE.updateFromCdp(bean.getActivityType());
            String imageUrl = bean.getImageUrl();
            // Animated content loops forever (repeat count -1); a load failure swaps in the
            // default image.
            if (bean.canUseAnimation()) {
                giftBoxView.getAnimationView().setFailureListener(e -> onGiftAnimationFailed(e));
                giftBoxView.getAnimationView().setAnimationFromUrl(imageUrl);
                giftBoxView.getAnimationView().setRepeatCount(-1);
                giftBoxView.playAnimation();
                // Software rendering is used unless the Lottie contingency switch is on.
                if (!AMCSConfigCenterUtilsKt.isLottieRenderModeContingency()) {
                    giftBoxView.getAnimationView().setRenderMode(RenderMode.SOFTWARE);
                }
            } else {
                int defaultGift = my.com.dorrevia.home.R.drawable.default_gift;
                ImageLoadUtils.loadWithPlaceholder(activity, imageUrl, defaultGift, defaultGift, giftBoxView.getAnimationView());
            }
            ctaUrl = bean.getCtaUrl();
        } else {
            ctaUrl = AppUrls.GIFT_BOX_DEFAULT_URL;
            giftBoxView.getAnimationView().setImageResource(my.com.dorrevia.home.R.drawable.default_gift);
        }
        // With the widget switch off, check-in state decides visibility; with it on the box always
        // shows.
        if (!AMCSConfigCenterUtilsKt.homepageHideOrShowWidgetSwitch()) {
            if (!UpdateCheckInProvider.INSTANCE.isCheckIn()) {
                giftBoxView.setVisibility(View.GONE);
            } else {
                giftBoxView.setVisibility(View.VISIBLE);
            }
        } else {
            giftBoxView.setVisibility(View.VISIBLE);
        }
        // The URL is captured when data loads, so a later load rebinds the click with the new
        // link.
        ViewUtils.onThrottleClick(giftBoxView.getAnimationView(), view -> onGiftClick(ctaUrl, view));
        ViewUtils.onThrottleClick(giftBoxView.getCloseButton(), this::onGiftClose);
    }

    private void onGiftAnimationFailed(Throwable e) {
        giftBoxView.getAnimationView().setImageResource(my.com.dorrevia.home.R.drawable.default_gift);
        LogUtils.e(e, true);
    }

    private void onGiftClose(View v) {
        // Stopping the animation with the hide avoids an endless loop running offscreen.
        giftBoxView.setVisibility(View.GONE);
        giftBoxView.stopAnimation();
        giftBoxClosed = true;
        EventTrack.INSTANCE.spmClick(new EventReportItem("TNGAPP.HOME.WIDGET_CLOSE"));
        HomePageCTTracker.INSTANCE.floatEntryEvent(true);
    }

    private void onGiftClick(String url, View v) {
        // The web container opens with a fixed title bar colour.
        ArrayMap<String, Object> config = new ArrayMap<>();
        config.put("titleBarColor", ContextCompat.getColor(mActivity, my.com.dorrevia.common.R.color.tngd_005ABE));
        WebViewMicroApp.Companion.start(mActivity, url, config);
        EventTrack.INSTANCE.spmClick(new EventReportItem("TNGAPP.HOME.WIDGET_CLICK"));
        HomePageCTTracker.INSTANCE.floatEntryEvent(false);
    }

    private Unit setProfileAvatar(File avatarFile) {
        setProfileImage(avatarFile);
        return Unit.INSTANCE;
    }

    private Unit refreshAvatarFallback() {
        setDefaultAvatar();
        return Unit.INSTANCE;
    }

    private void onWidgetState(HomepageWidgetState widgetState) {
        if (big3Manager != null) {
            big3Manager.onHomepageWidgetStateChanged(widgetState);
        }
    }

    private void onEsubWhiteListChanged(Boolean show) {
        // Acts only when the new value differs from the cached one; the bean flag and cache are
        // updated before the services are recomputed and redrawn.
        boolean eSubsidyWhiteList = ServiceCacheHelper.getESubsidyWhiteList();
        if (serviceList == null) {
            return;
        }
        if (show != eSubsidyWhiteList) {
            HomePageBeanKt.getESubsidyBean().isShow = show;
            ServiceCacheHelper.saveESubsidyWhiteList(show);
            servicesViewModel.updateWhenShowChange(HomePageBeanKt.getESubsidyBean(), () -> onWhiteListUpdated());
        }
    }

    private void onCapsulesChanged(List items) {
        // The capsule position and reset count come from the view model so a recreated header
        // resumes at the same capsule.
        int currentIndex = listActivityViewModel.getCurrentCapsuleIndex();
        int resetCount = listActivityViewModel.getCapsuleResetTrigger();
        headerView.loadCapsules(searchEnabled, items, currentIndex, resetCount, getViewLifecycleOwner(), this::onCapsuleIndexChanged);
    }

    private Unit onCapsuleIndexChanged(Integer integer) {
        listActivityViewModel.updateCapsuleIndex(integer);
        return Unit.INSTANCE;
    }

    private void onServicesLoaded(List<ServiceBean>[] services) {
        // Index 0 holds the primary services and index 1 the secondary ones; both lists are filled
        // in place.
        serviceList.clear();
        serviceList.addAll(services[0]);
        secondaryServiceList.clear();
        secondaryServiceList.addAll(services[1]);
        refreshServicesWithCallback();
    }

    private void onServicePositionChanged(List<?> positions) {
        homeAdapter.refreshServiceAdapter();
    }

    private Unit onBannerLoaded(List<?> adContents) {
        if (this.homeAdapter != null) {
            // An empty or null ad list removes the banner section instead of leaving blank space.
            if (null != adContents && !adContents.isEmpty()) {
                homeAdapter.showBannerView(carouselBanner);
            } else {
                homeAdapter.hideBannerSection();
            }
        }
        return Unit.INSTANCE;
    }

    private void onAsapAdsLoaded(List ads) {
        homeAdapter.updateAsapBanners(ads, listActivityViewModel);
    }

    private void initAdsOrCarousel() {
        // The carousel path and the plain ads path exclude each other.
        if (carouselEnabled) {
            initCarouselIfEnabled();
        } else {
            initAds();
        }
    }

    private void initAds() {
        // Ads start only while the activity is alive; the observer still registers either way.
        listActivityViewModel.getCanLoadGoogleAds().observe(getViewLifecycleOwner(), this::observeAdsData);
        if (this.mActivity != null && !this.mActivity.isFinishing()) {
            listActivityViewModel.initAds(this.mActivity);
        }
    }

    private void loadAsapAds() {
        // Observes first, then triggers the load, so the first result is not missed.
        listActivityViewModel.getASAPAdsData().observe(getViewLifecycleOwner(), this::onAsapAdsLoaded);
        listActivityViewModel.checkAndLoadAsapAds();
    }

    private void initListActivityViewModel() {
        // ASAP banner, otherwise carousel banner or ads
        listActivityViewModel = viewModelProvider.get(HomeListActivityViewModel.class);

        // The ASAP banner replaces both the carousel and the other ad paths.
        boolean isAsapBanner = listActivityViewModel.isAsapBanner();
        if (isAsapBanner) {
            loadAsapAds();
        } else {
            initCarouselBanner();
            initAdsOrCarousel();
        }

        // esub
        listActivityViewModel.isWhiteListShow().observe(getViewLifecycleOwner(), this::onEsubWhiteListChanged);

        //Bottom bar change
        listActivityViewModel.getBottomBarData().observe(getViewLifecycleOwner(), this::onBottomBarEvent);

        listActivityViewModel.loadHeaderCapsuleData();
        listActivityViewModel.getHomepageWidgetState().observe(getViewLifecycleOwner(), this::onWidgetState);
    }

    private void onBottomBarEvent(BottomBarEvent bottomBarEvent) {
        // Only VIEWINFO carries a height; the footer and gift box margin are raised so they are
        // not hidden behind the bottom bar.
        if (bottomBarEvent instanceof BottomBarEvent.VIEWINFO && homeAdapter != null) {
            int height = ((BottomBarEvent.VIEWINFO) bottomBarEvent).getHeight();
            homeAdapter.setFooterPadding(height);
            updateWidgetBottomMargin(height);
        }
    }

    private void onCanLoadAds(Boolean shouldLoadGoogleAds) {
        updateCarouselLayout();
    }

    private void updateCarouselLayout() {
        // Places the carousel with a 16dp top margin, shows it, and starts ad loading. This needs
        // adBannerViewModel from initCarouselAds; it does nothing when no carousel was built.
        if (carouselBanner != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = TngDensityUtil.dp2px(16);
            layoutParams.bottomMargin = 0;
            carouselBanner.setLayoutParams(layoutParams);

            homeAdapter.showBannerView(carouselBanner);
            carouselBanner.setViewModel(adBannerViewModel);
            adBannerViewModel.setupAdsService(mActivity, null);
        }
    }

    private Unit onCarouselAdExposed(AdContent it) {
        // Exposure is reported to the ad and to the banner tracker.
        it.expose(mActivity);

        dynamicBannerTracker.exposeHomepageCarouselBanner(it);
        return Unit.INSTANCE;
    }

    private Unit onCarouselAdClick(AdContent it) {
        // The click continues only when TngDeviceUtils.isFastClick() returns true.
        boolean isFastClick = TngDeviceUtils.INSTANCE.isFastClick();
        if (!isFastClick) {
            return Unit.INSTANCE;
        }
        it.recordClick(mActivity);
        dynamicBannerTracker.homepageCarouselBannerClick(it);

        openAdContent(it);
        return Unit.INSTANCE;
    }

    private void openAdContent(AdContent content) {
        // Only display-unit ads open a link; other ad types are recorded but not opened here.
        if (content instanceof AdContent.CleverTap) {
            CleverTapCustomFormatAd item = ((AdContent.CleverTap) content).getAd();
            openCleverTapDeepLink(item);
        }
    }

    private void openCleverTapDeepLink(CleverTapCustomFormatAd item) {
        String deeplink = item.getDeepLink();
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(mActivity, deeplink);
    }

    /**
     * save homeBean
     *
     * @param homeBean
     */
    private void saveHomeBean(HomeBean homeBean) {
        // The notification request follows each save, so notifications always see the latest home
        // bean.
        notificationViewModel.saveHomeBean(homeBean);
        notificationViewModel.getHomeNotification(AMCSConfigCenterUtilsKt.eKycEmergencySwitch());
    }

    private void securityRequest() {
        // Queries the security score at most once a day and only when the feature is on. The
        // stored time is updated after every query path, and the biometric flag goes with the
        // query.
        if (!securityScoreEnabled) {
            return;
        }

        if (securityScoreSp != null) {
            long npTime = securityScoreSp.getCbhCacheData();
            // query at most once a day
            if (System.currentTimeMillis() - npTime <= 86400000L) {
                return;
            }
        }

        boolean isBiomatric;

        // Counted as biometric only when the feature is enabled and the device supports it.
        if (DeviceBioAmcsCenter.INSTANCE.isDeviceBioEnabled()
                && DeviceBioManager.INSTANCE.isBiometricSupportedOnDevice(mActivity)) {
            isBiomatric = true;
        } else {
            isBiomatric = false;
        }

        // Without the refresh switch a valid cached score is shown without a query; an expired
        // score is cleared and queried again.
        if (!AMCSConfigCenterUtilsKt.isSecurityScoreRefreshSwitch()) {
            if (securityScoreSp != null) {
                if (homeFragmentViewModel.isScoreExpired(securityScoreSp)) {
                    securityScoreSp.clearLevel();
                    homeFragmentViewModel.securityScoreQuery(isBiomatric);
                } else {
                    displaySecurityLevel(securityScoreSp.getSecureLevel());
                    notificationViewModel.goneSecurityView();
                }
            } else {
                homeFragmentViewModel.securityScoreQuery(isBiomatric);
            }
        } else {
            homeFragmentViewModel.securityScoreQuery(isBiomatric);
        }
        if (null != securityScoreSp) {
            securityScoreSp.saveCbhCacheData();
        }
    }

    private void handleSecurityScore(CommonState commonState) {
        // A successful score is saved and shown, and the separate security view is hidden. A
        // failure clears the red dot and shows the empty level, which hides the bubble.
        if (commonState instanceof CommonState.Success) {
            CommonState.Success success = (CommonState.Success) commonState;
            homeFragmentViewModel.saveScore((SecurityScoreResponse) success.getData());

            displaySecurityLevel(((SecurityScoreResponse) success.getData()).getCurrentSecurityLevel());
            notificationViewModel.goneSecurityView();
        } else if (commonState instanceof CommonState.Failure) {
            if (null != securityScoreSp) {
                securityScoreSp.clearRedDot();
                displaySecurityLevel("");
            }
        }
    }

    private void setInboxRedDotVisibleByUnreadCount(int count) {
        // Any unread message shows the inbox dot.
        headerView.getIvNotification().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private Unit updateCdpNotification(Integer count) {
        // Replaces cdpCount with the server count, which later clicks then count down.
        cdpCount = count;
        LogUtils.Companion.i("CdpModule content == " + count);
        if (cdpCount > 0) {
            headerView.getCdpNotification().setVisibility(View.VISIBLE);
        } else {
            headerView.getCdpNotification().setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    private void changLayoutHeight(int height) {
        // Negative heights become 0. Active coach marks are told so their cut-outs follow the
        // moved header.
        layoutHeightOffset = Math.max(height, 0);
        updateHeadViewPosition();
        // listeners
        if (serviceCoachMarkManager != null) {
            serviceCoachMarkManager.layoutHeightChanged(true);
        }
        if (firstRegisterCoachMark != null && firstRegisterCoachMark.isActive()) {
            firstRegisterCoachMark.onLayoutHeightChanged();
        }
        if (crossBorderCoachMark != null && crossBorderCoachMark.isActive()) {
            crossBorderCoachMark.onLayoutHeightChanged();
        }
    }

    private boolean isBalanceDrawerShowing() {
        // Counts as showing only when the tagged fragment exists and is visible.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("BalanceCombineV2DrawerTag");

        return fragment != null && fragment.isVisible();
    }

    private boolean isReloadDrawerShowing() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ReloadCombineV2DrawerTag");

        return fragment != null && fragment.isVisible();
    }

    private void handleDeviceStatus(CommonState state) {
        // A result with both link flags shows the link-device or passkey dialog; a partial result,
        // a null one or a failure falls back to the passkey flow.
        if (state instanceof CommonState.Success) {
            CheckDeviceStatusResult result = (CheckDeviceStatusResult) ((CommonState.Success) state).getData();
            if (null != result
                    && null != result.getHasLinkedDevice()
                    && null != result.getCurrentDeviceLinked()) {
                dialogManager.showLinkDeviceOrPassKeyDialog(result.getCurrentDeviceLinked(), result.getHasLinkedDevice(), mActivity);
            } else {
                // need to check pass key
                dialogManager.handlePasskeyFlow();
            }
        } else if (state instanceof CommonState.Failure) {
            dialogManager.handlePasskeyFlow();
        }
    }

    private void displayRefresh() {
        // With hide-balance the row shows a tap-to-view prompt and arrow. Otherwise it shows the
        // last refresh time, only with the security score on and a stored time.
        if (headerView == null) {
            return;
        }

        if (HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME)) {
            headerView.getTvHomeRefreshTime().setText(
                    TNGLanguageStoreManager.Companion.getCopyWritingString("homepage.header.tap.viewbalance",
                            getString(my.com.dorrevia.home.R.string.home_tap_view_available_balance)));
            ViewKt.setVisible(headerView.getIvTapArrow(), true);
            return;
        }

        String timeStamp = balanceViewModel.getBalanceSp().getRefreshTime("dd MMM yyyy, HH:mm");
        if (!TextUtils.isEmpty(timeStamp) && securityScoreEnabled) {
            headerView.getTvHomeRefreshTime().setText(new TNGLangPlaceHolderBuilder(timeStamp).
                    build(TNGLanguageStoreManager.Companion.getCopyWritingString(
                            "homepage.balance.updatetime.title", my.com.dorrevia.home.R.string.home_balance_last_update)));
        }
    }

    private void displaySecurityLevel(String secureLevel) {
        LogUtils.Companion.i("MysHomeFragment displaySecurityLevel " + secureLevel);
        // LOW and MID show the bubble and triangle in their colour with a 2dp avatar border. HIGH
        // shows only a green border. Any other value, including "", hides both and sets the border
        // to 0.
        if (headerView == null) {
            return;
        }
        if (TextUtils.equals(secureLevel, ScoreLevel.LOW.name())) {
            headerView.getTvHomeSecurityAccount().setBackgroundResource(my.com.dorrevia.home.R.drawable.bg_cd0b00_corner);
            headerView.getTvHomeSecurityAccount().setVisibility(View.VISIBLE);
            headerView.getViewTriangle().setVisibility(View.VISIBLE);
            headerView.getViewTriangle().setBorderColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_CD0B00));
            headerView.getTvHomeSecurityAccount().setText(
                    TNGLanguageStoreManager.Companion.getCopyWritingString(
                            "homepage.sc.notification.low.title", my.com.dorrevia.home.R.string.home_boost_security_now)
            );
            headerView.getIvProfileAvatar().setBorderColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_FF3B30));
            headerView.getIvProfileAvatar().setBorderWidth(TngDensityUtil.dp2px(2));
        } else if (TextUtils.equals(secureLevel, ScoreLevel.MID.name())) {
            headerView.getTvHomeSecurityAccount().setBackgroundResource(my.com.dorrevia.home.R.drawable.bg_f1770f_corner);
            headerView.getIvProfileAvatar().setBorderColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_F1770F));
            headerView.getTvHomeSecurityAccount().setVisibility(View.VISIBLE);
            headerView.getViewTriangle().setVisibility(View.VISIBLE);
            headerView.getIvProfileAvatar().setBorderWidth(TngDensityUtil.dp2px(2));
            headerView.getTvHomeSecurityAccount().setText(
                    TNGLanguageStoreManager.Companion.getCopyWritingString(
                            "homepage.sc.notification.mid.title", my.com.dorrevia.home.R.string.home_enhance_your_security)
            );
            headerView.getViewTriangle().setBorderColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_F1770F));
        } else if (TextUtils.equals(secureLevel, ScoreLevel.HIGH.name())) {
            headerView.getIvProfileAvatar().setBorderWidth(TngDensityUtil.dp2px(2));
            headerView.getIvProfileAvatar().setBorderColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_01AD50));
            headerView.getTvHomeSecurityAccount().setVisibility(View.INVISIBLE);
            headerView.getViewTriangle().setVisibility(View.INVISIBLE);
        } else {
            headerView.getTvHomeSecurityAccount().setVisibility(View.INVISIBLE);
            headerView.getViewTriangle().setVisibility(View.INVISIBLE);
            headerView.getIvProfileAvatar().setBorderWidth(TngDensityUtil.dp2px(0));
        }
    }

    private void openHelpPage() {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(mActivity, ClientHelper.tngBuildConfig.learnMoreUrl);
    }

    private void openWebPage(String url) {
        HashMap<String, Object> params = new HashMap<>();
        // The web container opens with a transparent title bar.
        params.put("titleBarColor", "00000000");
        WebViewMicroApp.Companion.start(getActivity(), url, params);
    }

    private void openTransferableBalance() {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(mActivity, WebUrlsKt.getTntDetailsUrl());
    }

    private void showErrorToast(String toastMessage) {
        // Offline always shows the weak-connection text, even when a message was given; an empty
        // message shows the generic failure text.
        if (!AndroidUtilsKt.isNetConnected(mActivity)) {
            CommonMultiLangProvider multiLangProvider = new CommonMultiLangProvider();
            showToast(multiLangProvider.getConnectionWeakMsg());
            return;
        }

        if (!TextUtils.isEmpty(toastMessage)) {
            showToast(toastMessage);
            return;
        }

        CommonMultiLangProvider multiLangProvider = new CommonMultiLangProvider();
        showToast(multiLangProvider.getRequestNotSuccess());
    }

    private void onSecurityClick(View v) {
        homeTracker.trackSecureAccountClick();
        CleverTapTracker.INSTANCE.HomeSecurityBtnCT();
        profileNavigator.navigateToProfileSecurity(requireActivity(), ProfileSection.SECURITY);
    }

    private void onShieldClick(View v) {
        onBalanceTouch(true, false);
    }

    private void onSearchInputClick(View v) {
        if (mActivity instanceof HomeListActivity) {
            homeTracker.trackSearchBarClick();
            ((HomeListActivity) mActivity).toSearchPage();
        }
    }

    private void handleSecureTapState(CommonState commonState) {
        // Saves both link flags, may show the link-device dialog once, then shows the banner or
        // approval screen only when this device is linked, a linked device exists and requests are
        // pending; otherwise the banner is hidden.
        if (commonState instanceof CommonState.Success) {
            QueryPendingListResult result = (QueryPendingListResult) ((CommonState.Success) commonState).getData();
            if (null != result
                    && null != result.getHasLinkedDevice()
                    && null != result.getCurrentDeviceLinked()) {
                SecureTapUtil.INSTANCE.saveLinkedDeviceStatus(result.getHasLinkedDevice());
                SecureTapUtil.INSTANCE.saveCurrentLinkedDevice(result.getCurrentDeviceLinked());

                boolean isLinked = Boolean.TRUE.equals(result.getCurrentDeviceLinked());
                boolean hasLinkedDevice = Boolean.TRUE.equals(result.getHasLinkedDevice());
                List<ReqItem> list = result.getMfaRequestDTOList();

                // The link-device dialog is disabled after showing, so it appears once until
                // re-enabled elsewhere.
                if (SecureTapUtil.INSTANCE.isShowHomePageLinkDevice()) {
                    dialogManager.showLinkDeviceOrPassKeyDialog(isLinked, hasLinkedDevice, mActivity);
                    SecureTapUtil.INSTANCE.disableShowHomePageLinkDevice();
                }

                // Only the first pending request is handled.
                if (null != list && isLinked && hasLinkedDevice) {
                    if (!list.isEmpty()) {
                        handleMfaRequest(list.get(0));
                    } else {
                        setHomeBannerVisible(false);
                    }
                } else {
                    setHomeBannerVisible(false);
                }
            } else { // go on with the old passkey flow
                dialogManager.handlePasskeyFlow();
            }
        } else if (commonState instanceof CommonState.Failure) {
            setHomeBannerVisible(false);
            // go on with the old passkey flow
            dialogManager.handlePasskeyFlow();
        }
    }

    private void onRewardsResult(RewardsPointQueryResult event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (big3Manager != null) {
            // Results go to the big3 manager only once it exists. A null result or one without
            // success counts as a failure with a possibly null error code.
            if (event != null && event.success) {
                big3Manager.onQueryRewardsSuccess(event);
            } else {
                String errorCode = event == null ? null : event.errorCode;
                big3Manager.onQueryRewardsFailed(errorCode);
            }
        }
    }

    private void onOldRewardsResult(RewardsQueryResult event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (big3Manager != null) {
            if (event != null && event.success) {
                big3Manager.oldOnQueryRewardsSuccess(event);
            } else {
                String errorCode = event == null ? null : event.errorCode;
                big3Manager.oldOnQueryRewardsFailed(errorCode);
            }
        }
    }

    private void handleMfaRequest(ReqItem item) {
        // The first request opens the approval screen and enables the banner flag; after that,
        // requests only show the banner.
        if (SecureTapUtil.INSTANCE.isShowHomePageTapSecureBannerView()) {
            setHomeBannerVisible(true);
        } else {
            ISecureTapApprovalNavigator authNavigator = Hummingbird.INSTANCE.provide(ISecureTapApprovalNavigator.class);
            authNavigator.navigateSecureTapApproval(mActivity, true, item.getMfaReqId(), item.getTxnType());
            SecureTapUtil.INSTANCE.enableShowHomePageTapSecureBannerView();
        }
    }

    private void handleActionResultTapSecure(SmartReminderTypeResult.TapSecureResult result) {
        smartReminderActionHandler.handleActionResult(result);
    }

    private void handleSosResult(SmartReminderTypeResult.SosBalanceResult result) {
        smartReminderActionHandler.handleActionResult(result);
    }

    public void updateTapSecureState() {
        // Runs only without the checklist and outside emergency mode. It queries when tap secure
        // is on, the device is linked or the status is unknown, and the activity just came back to
        // the foreground; the flag is then cleared.
        if (checklistEnabled || tapSecureEmergency) {
            return;
        }

        Boolean linkedDeviceStatus = SecureTapUtil.INSTANCE.getCurrentLinkedDevice();
        boolean needToCheck = Boolean.TRUE.equals(linkedDeviceStatus) || null == linkedDeviceStatus;
        boolean foregroundHomeActivity = DeviceBioManager.INSTANCE.isForegroundHomeActivity();
        LogUtils.i("onResume isHomepageTapSecureSwitch = " + tapSecureEnabled
                + ", linkedDeviceStatus = " + needToCheck + ", tapSecureEmergency = "
                + tapSecureEmergency + " , foregroundHomeActivity = " + foregroundHomeActivity);
        if (tapSecureEnabled && needToCheck && foregroundHomeActivity) {
            DeviceBioManager.INSTANCE.setForegroundHomeActivity(false);
            homeFragmentViewModel.queryTapSecureList();
        }
    }

    private void showGoplusContingencyDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        GoplusContingencyDialog.Companion.show(getActivity());
    }

    private void onHomeBeanLoaded(HomeBean homeBean) {
        // Runs for every home bean: stops the refresh spinner, redraws the CDP dot and applies the
        // bean.
        stopPullToRefresh();
        updateCdpRedDot();

        updateUIbyHomeBean(homeBean);
    }

    /**
     * update ui by homeBean
     *
     * @param homeBean
     */
    private void updateUIbyHomeBean(HomeBean homeBean) {
        // only a non-zero activation status from the server replaces the current one
        if (homeBean.activatedStatus != 0) {
            this.goPlusActivated = homeBean.activatedStatus;
        }

        // Any status other than "UNKNOWN", including empty, replaces the current one.
        if (!TextUtils.equals(homeBean.goCreditStatus, "UNKNOWN")) {
            goKreditStatus = homeBean.goCreditStatus;
        }

        HideBalanceViewModelKt.setLimitMMF(homeBean.isLimitMMF);

        // Always overwritten, so a bean without an error message clears the old one.
        this.goPlusActivatedMessage = homeBean.getActivateStatusErrorMessage();

        setMysHomeUtilsVar();

        // Saved before the balance redraw so notification work and the header use the same bean.
        saveHomeBean(homeBean);

        updateBalanceText();

        updateBalanceDrawer();

        // Completes a drawer request that waited for the GoPlus status.
        if (balanceDrawerRequested && this.goPlusActivated != 0) {
            showBalanceDrawer();
            balanceDrawerRequested = false;
        }

        // The total-balance icon is shown once data exists, unless hide-balance uses the eye
        // instead.
        if (headerView != null && !HideBalanceAmcsCenter.INSTANCE.isEnable(Source.HOME)) {
            headerView.getIvTotalBalance().setVisibility(View.VISIBLE);
        }

        displayRefresh();
    }

    private void updateWidgetBottomMargin(int bottomMarginInPx) {
        // Keeps the gift box 10dp above the bottom bar; for example a 150px bar gives 150px plus
        // 10dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftBoxView.getLayoutParams();
        params.bottomMargin = bottomMarginInPx + TngDensityUtil.dp2px(10);
        giftBoxView.setLayoutParams(params);
    }

    private ScrollCallback getScrollCallback() {
        // Without gradient protection no callback is passed to the scroll helper.
        if (HomeListActivity.Companion.isShowGradientProtection()) {
            return flag -> setProtectionGradient(flag);
        }
        return null;
    }

    private void setProtectionGradient(boolean showProtection) {
        listActivityViewModel.getProtectionGradient().setValue(showProtection);
    }

    private void onKycNotification(HomeNotificationPayload payload) {
        // Notification payloads update member data only with the eKYC emergency switch on and a
        // payload present.
        if (!AMCSConfigCenterUtilsKt.eKycEmergencySwitch() || payload == null) {
            return;
        }
        updateMemberCheckable(payload.getMemberCheckAble());
    }

    private void onSecurityGone(SecurityLevelGoneEvent event) {
        // Only GONE_SECURITY hides the score bubble; other names are ignored.
        if (event.getEventName() == SecurityLevelGoneEventName.GONE_SECURITY) {
            this.displaySecurityLevel("");
        }
    }

    private void onNotificationEvent(HomeNotificationEvent event) {
        // MEMBER events update both the eKYC or CDD dialog and the header member data; CDD_DIALOG
        // passes its Boolean body straight to the dialog manager.
        switch (event.getEventName()) {
            case NOTIFICATION:
                onKycNotification((HomeNotificationPayload) event.getBody());
                break;
            case MEMBER:
                dialogManager.showOrDismissEKYCCDDDialogByMember(
                        (MemberCheckAble) event.getBody(),
                        mActivity
                );
                updateMemberCheckable((MemberCheckAble) event.getBody());
                break;
            case CDD_DIALOG:
                dialogManager.showOrDismissEKYCCDDDialog((Boolean) event.getBody(), mActivity);
                break;
            default:
                // no handling is needed
        }
    }

    private void onEkycRequest(String type) {
        // Only non-eKYC request types run the device check and coach marks; the eKYC types open the
        // prompt. EKYC_FRESH is matched case-insensitively, the others exactly.
        if (!"EKYC_FRESH".equalsIgnoreCase(type) && !"EKYC_REFRESH".equals(type) && !"EKYC_MANDATE".equals(type)) {
            if (!AMCSConfigCenterUtilsKt.isEkycLinkDeviceContingency()) {
                refreshDeviceBioCheck(false);
            } else {
                TngdMemoryCache cache = TngdMemoryCache.INSTANCE;
                Object value = cache.getValue("queryLinkedDevice");
                // query the linked device only once per process
                if (value != Boolean.TRUE) {
                    homeFragmentViewModel.queryLinkedDevice();
                    cache.setValue("queryLinkedDevice", Boolean.TRUE);
                }
            }
            // Outside greyscale mode the coach-mark chain starts here. In greyscale mode the
            // dialog queue is told to move on instead.
            if (!HomePopupCoachmarkAmcs.INSTANCE.getHomePopupGreyscale()) {
                showFirstCoachMarkOrInit();
            } else if (getActivity() instanceof HomeListActivity) {
                DialogQueue queue = ((HomeListActivity) getActivity()).getDialogQueue();
                if (queue != null) {
                    queue.onPopupDismissed();
                }
            }
            // The strengthen-PIN check runs again after other home checks for non-eKYC types.
            dialogManager.showStrengthenPin(requireActivity(), getChildFragmentManager());
        } else {
            // The eKYC prompt for the type; its close marks COMPLETED_KYC, which onResume waits for.
            startActivity(new android.content.Intent(requireActivity(), my.com.dorrevia.home.ekyc.FWEkycVerifyActivity.class)
                    .putExtra("data", type));
        }
    }

    private void updateMemberCheckable(MemberCheckAble memberCheckAble) {
        // Updates the tier icon, shield and popup from one member snapshot, so all three stay
        // consistent.
        setEkycIcon(notificationViewModel.getUserTierIcon(memberCheckAble));
        walletSafeShield = notificationViewModel.checkShieldIcon(memberCheckAble.getUserProductList());
        showWalletSafeShield(walletSafeShield);
        maybeShowPopup(memberCheckAble.isEditAble());
    }

    private void maybeShowPopup(boolean isEkycRequired) {
        // The home popup waits for the first-registration coach mark and is skipped on rooted
        // devices or when member data is editable.
        if (!isCoachMarkDialogActive() && !JailBrokenManager.INSTANCE.isRoot() && !isEkycRequired) {
            showHomePagePopup();
        }
    }

    private boolean isCoachMarkDialogActive() {
        // Only the first-registration coach mark blocks other marks and popups.
        return firstRegisterCoachMark != null && firstRegisterCoachMark.isActive();
    }

    private void triggerPopups() {
        // The first fragment popup type depends on search mode; other popups are left to the
        // manager.
        if (mActivity instanceof HomeListActivity) {
            HomePopupManager manager = ((HomeListActivity) mActivity).getPopupManager();
            if (manager != null) {
                DialogType type = searchEnabled ? DialogType.HOME_UNIVERSAL_SEARCH_COACH_MARK : DialogType.HOME_SCAN_PAY_COACH_MARK;
                manager.triggerPopupsForFragment(type);
            }
        }
    }

    private boolean showUniversalSearchCoachMark() {
        // Shows the search coach mark only in search mode, outside first registration and before
        // its flag is set. Returning true ends the coach-mark chain even if showing failed.
        if (searchEnabled && !StorageHelper.getBoolean("isbootfrist", false)
                && !coachMarkStore.getCoachMarkShowStatus("universal_search_coach_mark_flag", false)) {
            universalSearchCoachMark = new UniversalSearchCoachMarkDialog();
            try {
                if (!universalSearchCoachMark.isActive()) {
                    universalSearchCoachMark.show(getChildFragmentManager(), "UniversalSearchCoachMarkDialog");
                }
            } catch (Exception e) {
                // show failures are ignored
            }

            return true;
        }

        return false;
    }

    /**
     * This method is returning result based on nationality age and ekyc value
     */
    private boolean isEkycRequired() {
        // Empty eKYC status means not required. Unfinished eKYC means required. When finished, the
        // user is not required only if aged 18 or more with nationality "MYS"; missing data or a
        // parse error means required.
        EKycCheckAble ekycAble = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class).getMemberCheckAbleFromCache();
        if (TextUtils.isEmpty(ekycAble.getEkycStatus())) {
            return false;
        }

        if (!ekycAble.isEkycCompleted()) {
            return true;
        }

        String dob = personalInfoStorage.getDateOfBirth();
        String nationality = personalInfoStorage.getNationality();

        try {
            if (!TextUtils.isEmpty(dob) && !TextUtils.isEmpty(nationality)) {
                LocalDate localDate = LocalDate.parse(dob, DateTimeFormatter.ISO_LOCAL_DATE);
                LocalDate now = LocalDate.now();
                int years = 0;
                if (localDate != null && now != null) {
                    Period period = Period.between(localDate, now);
                    years = period.getYears();
                }
                // Example: a date of birth twenty years back with "MYS" gives false; the same date
                // with "SGP" gives true.
                return years >= 18 && TextUtils.equals(nationality, "MYS");
            }
        } catch (Exception e) {
            LogUtils.Companion.e(e.toString());
        }
        return true;
    }

    private void showHomePagePopup() {
        // Builds the popup space only once, tracked by the shared popup-created flag, and only
        // when that space is enabled.
        if (!CdpActionType.isPopupViewCreated() &&
                CdpLoadSpaceCodeManager.Companion.isEnable("HOME_PAGE_POPUP")) {
            cdpCardLayout.createView("HOME_PAGE_POPUP");
            CdpActionType.setPopupViewCreated(true);
        }
    }

    private void reloadNavigate() {
        // A disabled RELOAD module opens the error page instead of reload.
        TNGHomePageModuleEmergencyMode mode = TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode("RELOAD", "Reload");
        if (mode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(mActivity, mode.getText(), mode.getModuleName());
            return;
        }
        Hummingbird.INSTANCE.provide(IReloadNavigator.class).navigateToReloadHome(mActivity, 0, null);
    }

    private void onReloadClick() {
        // Logs the click, records a fatigue action for any Reload corner mark and hides it, then
        // opens a drawer when isEkycRequired is true or goes straight to reload otherwise.
        homeTracker.trackSpmClick("TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.ReloadBtn");

        /**
         * Event tracking
         */
        EventTrack.INSTANCE.behaviour("C_HomePage_ReloadWallet");

        // Reload Event Tracking
        EventTrackHelper.trackReloadClick("RELOAD_HOMEPAGE_CLICKED");

        homeTracker.trackSpmClick("TNGAPP.HOME.HEADER.ReloadBtn");
        HomePageCTTracker.INSTANCE.reloadMainClick();

        // The mark is hidden locally right away; the fatigue record keeps it from returning.
        if (cornerMarkBean != null) {
            CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, cornerMarkBean.contentId, "CLICK");
            headerView.getTvReloadCornerMark().setVisibility(View.GONE);
            headerView.getIvReloadIvCornerMarkReddot().setVisibility(View.INVISIBLE);
        }

        if (isEkycRequired()) {
            if (BalanceCombineV2Config.INSTANCE.isBalanceCombineV2Enable()) {
                showReloadDrawer();
            } else {
                showBalanceDrawer();
            }
        } else {
            reloadNavigate();
        }
    }

    private void showReloadDrawer() {
        // Tagged so dismissReloadDrawer can find it later.
        new ReloadDrawerPopupFragment().show(getChildFragmentManager(), "ReloadCombineV2DrawerTag");
    }

    private void openProfile() {
        EventTrackHelper.setProfileHomeEntry();
        HomePageCTTracker.INSTANCE.profileMainClick();
        EventTrack.INSTANCE.behaviour("C_HomePage_Userprofile");
        homeTracker.trackSpmClick("TNGAPP.HOME.HEADER.ProfileBtn");
        // Tracking runs before the module check, so disabled taps are still logged.
        TNGHomePageModuleEmergencyMode mode = TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode("PROFILE", "Profile");
        if (mode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(mActivity, mode.getText(), mode.getModuleName());
            return;
        }
        profileNavigator.navigateToProfile(getActivity());
    }

    private void openTransactionHistory() {
        /**
         * Event tracking
         */
        EventTrack.INSTANCE.behaviour("C_HomePage_TransactionHistory");

        homeTracker.trackSpmClick("TNGAPP.HOME.HEADER.HistoryBtn");

        HomePageCTTracker.INSTANCE.txnHistoryMainClick();

        // A disabled HISTORY module opens the error page.
        TNGHomePageModuleEmergencyMode mode = TNGHomePageModuleEmergencyHandler.INSTANCE
                .getHomePageModuleEmergencyMode("HISTORY", "Transaction History");
        if (mode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(mActivity, mode.getText(), mode.getModuleName());
            return;
        }
        HistoryNavigator.INSTANCE.openHomeHistory(mActivity, null);
    }

    //Controls that displays the headerView
    private void initHeaderViews() {
        // Binds header views. Search mode rebinds the region, user and security views to the
        // search layout and takes the CDP view from the header. The search bar, float card,
        // refresh layout, recyclers, gift box and toast follow.
        headerView = (HomeHeaderView) rootView.findViewById(my.com.dorrevia.home.R.id.home_header);
        if (searchEnabled) {
            headerView.setSearchStyle();
            headerView.initCrossBorder(rootView.findViewById(my.com.dorrevia.home.R.id.search_cross_rl));
            headerView.initUser(rootView.findViewById(my.com.dorrevia.home.R.id.home_search_aval));
            headerView.cbLayout.setSearchStyle();
            headerView.userLayout.setSearchStyle();
            headerView.setTvHomeSecurityAccount(rootView.findViewById(my.com.dorrevia.home.R.id.home_search_security_account));
            headerView.setViewTriangle(rootView.findViewById(my.com.dorrevia.home.R.id.home_search_view_triangle));
            cdpLayout = headerView.getCdpLayout();
        } else {
            headerView.initCrossBorder(null);
            headerView.initUser(null);
        }

        // The search bar is bound and styled in both modes but shown only in search mode.
        titleSearchBar = rootView.findViewById(my.com.dorrevia.home.R.id.title_search_bar);
        searchBarText = titleSearchBar.findViewById(my.com.dorrevia.home.R.id.search_bar);
        ISearchI18nProvider provider = Hummingbird.INSTANCE.provide(ISearchI18nProvider.class);
        searchBarText.setText(provider.navigationInputPlaceholder());
        ImageView searchIcon = titleSearchBar.findViewById(my.com.dorrevia.home.R.id.search_icon);
        searchIcon.setColorFilter(new PorterDuffColorFilter(mActivity.getResources().
                getColor(my.com.dorrevia.uikit_v2.R.color.tngd_default_icon_medium_light), PorterDuff.Mode.SRC_ATOP));
        titleSearchBar.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        if (searchEnabled) {
            homeTracker.trackExposeEvent("TNGAPP.universalSearch.Homepage");
        }

        searchInputLayout = rootView.findViewById(my.com.dorrevia.home.R.id.search_input_lay);
        searchInputLayout.setOnClickListener(this::onSearchInputClick);

        // Both action handlers use the Malaysia region and the header for toasts.
        checklistActionHandler = new ChecklistActionHandler(Region.MALAYSIA, requireActivity(), dialogManager, headerView);
        smartReminderActionHandler = new SmartReminderTypeActionHandler(Region.MALAYSIA, requireActivity(), dialogManager, headerView);

        // float layout
        floatCardView = rootView.findViewById(my.com.dorrevia.home.R.id.home_float_cardview);
        refreshLayout = (RefreshLayout) rootView.findViewById(my.com.dorrevia.home.R.id.home_refresh_layout);
        refreshHeader = rootView.findViewById(my.com.dorrevia.home.R.id.refresh_header);

        //recyclerview layout
        serviceRecyclerView = rootView.findViewById(my.com.dorrevia.home.R.id.home_recycler_service);

        // float recyclerview
        floatRecyclerView = rootView.findViewById(my.com.dorrevia.home.R.id.home_float_rcview);
        // homepage exposure
        homeTracker.trackExposeEvent("MAIN");

        giftBoxView = rootView.findViewById(my.com.dorrevia.home.R.id.view_gift_box);

        toastComposeView = rootView.findViewById(my.com.dorrevia.home.R.id.toast_compose);

        headerView.initToast(toastComposeView);

        ViewUtils.onThrottleClick(headerView.getTvHomeSecurityAccount(), this::onSecurityClick);

        // Needs listActivityViewModel, so initViewModel must have run first.
        listActivityViewModel.getDynamicCapsuleData().observe(getViewLifecycleOwner(), this::onCapsulesChanged);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setFirstRegisterCoachMark(HomeFirstRegisterCoachMarkDialog dialog) {
        this.firstRegisterCoachMark = dialog;
    }

    public void setScanAndPayCoachMark(HomeScanAndPayCoachMarkDialog dialog) {
        this.scanAndPayCoachMark = dialog;
    }

    public void setUniversalSearchCoachMark(UniversalSearchCoachMarkDialog universalSearchCoachMarkDialog) {
        this.universalSearchCoachMark = universalSearchCoachMarkDialog;
    }

    public void setSectionContainer(LinearLayout sectionContainer) {
        this.sectionContainer = sectionContainer;
    }

    public void setBig3Container(LinearLayout big3Container) {
        this.big3Container = big3Container;
    }

    private void onFirstRegisterDismiss(DialogInterface dialog) {
        // Clears the reference after handling so isCoachMarkDialogActive stops blocking other
        // marks.
        onFirstRegisterDismissed();
        firstRegisterCoachMark = null;
    }

    public void onFirstRegisterDismissed() {
        // The first-registration flag is cleared only under the contingency switch; the reload
        // drawer opens while firstRegister is still true, so its exposure is tagged as
        // registration.
        if (AMCSConfigCenterUtilsKt.registerDismissCallbackContingency())
            StorageHelper.putBoolean("isbootfrist", false);
        showBalanceDrawer();
        firstRegister = false;
    }
}
