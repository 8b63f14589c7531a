/*
 * Drives the wallet home screen. It inflates and keeps one root view, wires the header, balance,
 * reload button, service grids, inbox reminder, banners and popups, and reacts to presenter
 * callbacks and EventBus events. initViews runs the setup in a fixed order: stored user values,
 * presenters, views, tutorial, scroll listener, data requests, managers, click listeners, labels,
 * then the service lists. onFragmentResume asks again for notifications, avatar, rewards and home
 * data each time the page shows. The Mvp callbacks update shared fields such as goPlusActivated,
 * limitMmf, notificationType and cardCount, which the click handlers read later. CDP corner marks
 * are written onto the service beans before both tile lists are pushed back to their managers.
 */
package my.com.dorrevia.ewallet.ui.home.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.iap.ac.android.gradient.d3.a_2;
import com.iap.ac.android.gradient.g1.b;
import com.iap.ac.android.gradient.n2.i0;
import com.iap.ac.android.gradient.n2.j0;
import com.iap.ac.android.gradient.n2.n0;
import com.iap.ac.android.gradient.n2.x0;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.RefreshLoading;

import j$.time.LocalDate;
import j$.time.Period;
import j$.time.format.DateTimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.cdp.CdpSpaceSwitch;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.defaultImpl.model.result.QueryRewardResult;
import my.com.dorrevia.common.multilingual.AskSwitchLanguagePopup;
import my.com.dorrevia.common.multilingual.LanguageSwitchEvent;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.push.PushManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.DeviceUtil;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.util.TngCardTextUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto.UserKycDTO;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpBehaviorTracker;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.event.CloseBalanceDialogEvent;
import my.com.dorrevia.ewallet.event.ProfileCornerMarkEvent;
import my.com.dorrevia.ewallet.home.HomeModule;
import my.com.dorrevia.ewallet.home.HomeModuleManager;
import my.com.dorrevia.ewallet.home.ModuleEmergencyMode;
import my.com.dorrevia.ewallet.home.ModuleState;
import my.com.dorrevia.ewallet.lib.commonbiz.SecurityCheckStaticManager;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.manager.FloatServiceManager;
import my.com.dorrevia.ewallet.manager.PromotionsBannerManager;
import my.com.dorrevia.ewallet.manager.RewardsBannerManager;
import my.com.dorrevia.ewallet.manager.ServiceNavigator;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.ewallet.model.KznClaim;
import my.com.dorrevia.ewallet.model.ServicesBean;
import my.com.dorrevia.ewallet.mvp.BannerMvp;
import my.com.dorrevia.ewallet.mvp.HomeRewardsMvp;
import my.com.dorrevia.ewallet.mvp.KznMvp;
import my.com.dorrevia.ewallet.mvp.NotificationMvp;
import my.com.dorrevia.ewallet.mvp.QrcodeUniqueMvp;
import my.com.dorrevia.ewallet.service.HomeServiceCdpManager;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.tracker.MiniProgramHostPages;
import my.com.dorrevia.ewallet.tracker.SpmEventTracker;
import my.com.dorrevia.ewallet.ui.LimitActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.card.CardListActivity;
import my.com.dorrevia.ewallet.ui.home.BaseHomeFragment;
import my.com.dorrevia.ewallet.ui.home.DetailBalancePopupFragment;
import my.com.dorrevia.ewallet.ui.home.EkycCddListener;
import my.com.dorrevia.ewallet.ui.home.HomeModuleDisabledActivity;
import my.com.dorrevia.ewallet.ui.home.HomeMultiPurposeListener;
import my.com.dorrevia.ewallet.ui.home.ISelectBalanceDialog;
import my.com.dorrevia.ewallet.ui.home.SantaPopupFragment;
import my.com.dorrevia.ewallet.ui.home.SelectBalanceAccountPopupFragment;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.home.bean.HomeBean;
import my.com.dorrevia.ewallet.ui.home.bean.NotificationBean;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.newreload.ReloadSession;
import my.com.dorrevia.ewallet.ui.services.model.HomeServicesData;
import my.com.dorrevia.ewallet.ui.services.model.ServiceNavigationRequest;
import my.com.dorrevia.ewallet.ui.services.view.SearchTitleBinder;
import my.com.dorrevia.user.IUserAvatarManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class MysHomeFragment extends BaseHomeFragment implements QrcodeUniqueMvp, BannerMvp, KznMvp,
        SantaPopupFragment.SantaListener, NotificationMvp, View.OnClickListener,
        MyHomeMvp, HomeRewardsMvp, ISelectBalanceDialog {

    /**
     * Tags under which the two balance popups are added to the child fragment manager. Each popup
     * is also kept in a field so that showing it again can dismiss the earlier one first.
     */
    private static final String SELECT_BALANCE_POPUP_TAG = "SelectBalanceAccountPopupFragment";
    private static final String DETAIL_BALANCE_POPUP_TAG = "DetailBalancePopupFragment";
    /**
     * Keys read from the santa configuration object in checkCddDialog. When that object is
     * present, their values replace ekycUrl and promoUrl.
     */
    private static final String PROMO_URL_KEY = "promoURL";
    private static final String EKYC_URL_KEY = "ekycURL";

    /**
     * Static, so the count from the last profile red-dot load is shared by every instance and
     * outlives the view. updateNotificationVisibility shows mgmRedDot whenever it is above zero.
     */
    public static int cdpRedDotCount = 0;

    /**
     * Tiles for the lower service grid. initDatas may replace this list, refreshServiceAmcs
     * rewrites each bean's isShow, and refreshFloatServices filters it into floatServices.
     */
    public List<ServicesBean> services = HomePageRefresh.getHomeWithoutMoreService();

    /**
     * The arrays from here down to serviceAnimationAssets are index-aligned, one slot per top
     * tile: 0 scan, 1 pay, 2 transfer, 3 card, 4 GO+. refreshTransferService reads all of them at
     * the same index, so each must keep five entries. serviceLabels is rebuilt by
     * buildServiceLabels, and slot 2 of labels and icons is swapped in refreshTransferService.
     */
    public String[] serviceLabels = new String[]{"Scan", "Pay", "Duit Raya", "TNG Card", "GO+"};
    public String[] serviceNameTags = new String[]{"SCAN", "PAY", "TRANSFER", "TNGCARD", "GOPLUS"};
    public int[] serviceIcons =
            {
                    R.drawable.home_icon_scan, R.drawable.home_icon_pay,
                    R.drawable.ketupat, R.drawable.home_icon_tngcard,
                    R.drawable.home_goplus};
    /**
     * initDatas sets slots 3 and 4 as a pair. With money market on, the card tile is hidden and
     * the GO+ tile shown; otherwise it is the reverse.
     */
    public boolean[] serviceShown = new boolean[]{true, true, true, true, false};
    public boolean[] serviceCornerMarks = {false, false, false, false, false};

    /**
     * Only slot 4 changes at run time, through updateGoPlusEnabled. A null entry in the two asset
     * arrays means that tile has no animation file.
     */
    private boolean[] serviceAnimating = new boolean[]{false, false, false, false, false};
    private String[] serviceAnimationImages = new String[]{null, null, "TransfericonCNY/images", null, null};
    private String[] serviceAnimationAssets = new String[]{null, null, "TransfericonCNY/transfer.json", null, "goplus/goplus_animation.json"};

    /**
     * Rebuilt by refreshTransferService from the arrays above and handed to floatManager.
     * applyCornerMark searches it after floatServices.
     */
    private ArrayList<ServicesBean> homeServices = new ArrayList<>();
    /**
     * The part of services that refreshFloatServices passes to serviceManager. The MiniProgram
     * tile is left out unless the demo switch is on.
     */
    private ArrayList<ServicesBean> floatServices = new ArrayList<>();

    private String programCode;
    private String sessionId;
    private String loginId;
    private String accountId;
    private String nationality;
    private String dateOfBirth;
    /**
     * Start values for the links. checkCddDialog can overwrite ekycUrl and promoUrl from the santa
     * config, and updateSantaBanner replaces santaUrl with any non-empty url.
     */
    private String ekycUrl = b.t;
    /**
     * The chained assignment gives santaUrl the same start value as promoUrl.
     */
    private String promoUrl = santaUrl = b.D;
    private String santaUrl;
    /**
     * Cleared by onBannerError and passed to bannerManager.refreshBanner on every later banner
     * success.
     */
    private boolean bannerShown = true;

    private ImageView notificationIcon;
    private ImageView ekycBadge;
    private ImageView mgmRedDot;
    private FontTextView balanceAmount;
    private FontTextView balanceLabel;
    private FontTextView reloadBigText;
    private FontTextView historyText;
    private ImageView reloadIcon;

    private RelativeLayout profileLayout;
    private ImageView avatarView;
    private LinearLayout promotionsBanner;
    private ImageView headerBg;
    private ImageView goPlusBalloon;
    private FontTextView goPlusBalloonText;
    private CardView floatCard;
    private RecyclerView serviceRecycler;
    private RecyclerView floatRecycler;

    /**
     * Corner-mark views on the reload button. applyCornerMark picks between text and red dot from
     * the CDP type, and the scroll listener fades both along with the header.
     */
    private ImageView reloadRedDot;
    private FontTextView reloadCornerMarkText;
    /**
     * The last CDP mark aimed at the reload button. A reload click records a CLICK fatigue action
     * with its contentId and hides the mark.
     */
    private CdpCornerMark reloadCornerMark;
    /**
     * Profile-page marks from loadProfileRedDot. They are posted as a sticky event when the avatar
     * opens the profile, and the field stays null until that load succeeds.
     */
    private ArrayList<CdpCornerMark> cdpCornerMarks;
    private CdpLayout cdpLayout;
    private View santaView;
    /**
     * True while santaView is placed in the service list. onFragmentResume logs the PRESANTA
     * exposure only when it is set.
     */
    private boolean santaShown;
    private View rootView;
    private ServiceNavigator serviceManager;
    private FloatServiceManager floatManager;
    private PromotionsBannerManager bannerManager;
    private RewardsBannerManager rewardsManager;
    private RefreshLayout refreshLayout;
    private LinearLayout refreshHeader;
    private LinearLayout rewardsBanner;

    private ImageView inboxIcon;
    private FontTextView inboxTitle;
    private FontTextView inboxContent;
    private FontTextView inboxAction;
    private final String titleKey = "title";
    private final String contentKey = "content";
    private final String buttonTextKey = "btn_text";
    private String cardLinkedButton;
    /**
     * Reminder type from the most recent notification callback. handleReminderAction switches on
     * it when the inbox button is tapped; an empty value makes the tap do nothing.
     */
    private String notificationType;
    private FontTextView reminderTitle;
    private FontTextView inboxLabel;
    private ImageView totalBalanceIcon;
    private ViewGroup totalBalanceIconWrap;
    private AppBarLayout appBar;

    /**
     * Created once by initEkycDialog and reused for every later show. Both of its buttons share
     * dialogClickListener.
     */
    private TNGDialog dialog3;
    private View.OnClickListener dialogClickListener;

    /**
     * The last eKYC order stored by updateEkycBadge. isMmfEligible reads its status before it
     * checks age and nationality.
     */
    private EkycConsultOrderResult ekycOrder;
    private EkycCddListener cddListener;

    /**
     * Set from CloseBalanceDialogEvent. When the fragment is not resumed, the dismissal waits
     * until onFragmentResume calls dismissPendingPopup.
     */
    private boolean closeDialogPending = false;
    private SelectBalanceAccountPopupFragment selectBalancePopup;
    private DetailBalancePopupFragment detailBalancePopup;
    private int goPlusColor;
    private boolean p2pCnyEnabled;
    private boolean moneyMarketEnabled;

    private String userName;
    /**
     * Parsed from storage in loadUserPrefs and replaced by non-zero values in updateUi. The click
     * paths treat 6 and 7 as separate cases and 0 as no status. Any other value falls through to
     * showing goPlusMessage.
     */
    private int goPlusActivated = 0;
    private String goPlusMessage = null;
    private String mobileNumber;
    /**
     * Null unless showTutorial added the tutorial overlay. checkCddDialog treats a visible overlay
     * as a reason to skip the home-page popup.
     */
    @Nullable
    private TutorialView tutorialView;

    /**
     * Set to true once onError sees a limit error. After that showInboxItem returns at once, so
     * the inbox stays removed for the life of this instance.
     */
    private boolean limitError = false;
    private boolean limitMmf = false;
    /**
     * Records a select-balance request that arrived while goPlusActivated was still 0. updateUi
     * shows the popup once a non-zero status arrives.
     */
    private boolean showBalanceOnResume = false;
    /**
     * Created with the field so the constructor can attach it as a lifecycle observer before any
     * lifecycle event fires.
     */
    private HomeTracker homeTracker = new HomeTracker(this);
    private x0 qrcodePresenter;
    private com.iap.ac.android.gradient.n2.w<BannerMvp> bannerPresenter;
    private j0 kznClaimPresenter;
    private n0 notificationPresenter;
    private int cardCount;
    private HomeDataPresenter homeDataPresenter;
    private i0 rewardsPresenter;
    /**
     * Both consents start as true. cardSize replaces them, using false for any missing key.
     */
    private boolean tollAutoDeduct = true;
    private boolean tngCardSharing = true;

    /**
     * Pixel sizes set in initHeaderOffsets from dp values and read by the app bar scroll listener.
     * adjustHeaderHeight shifts headerBgHeight, cardTopOffset and cardTopMin, so later scroll
     * frames start from the moved positions.
     */
    private int statusBarHeight;
    private int headerMinHeight;
    private int headerBgHeight;
    private int cardTopOffset;
    private int cardTopMin;
    private int cardMarginTop;
    private int cardHeightExtra;
    private int cardBaseHeight;
    /**
     * The last vertical offset the scroll listener acted on: 0 when the bar is fully expanded and
     * negative as it collapses. It starts at Integer.MAX_VALUE so it matches no real offset.
     * handleReloadClick treats every non-zero value, this start value included, as not fully
     * expanded.
     */
    private int lastAppBarOffset = Integer.MAX_VALUE;
    /**
     * Kept so that initHeaderOffsets can remove the previous listener before adding a new one,
     * which leaves a single listener on appBar.
     */
    private AppBarLayout.OnOffsetChangedListener appBarOffsetListener;

    public MysHomeFragment() {
        homeTracker.setMiniProgramIconHostPage(new MiniProgramHostPages.HomePage());
        getLifecycle().addObserver(homeTracker);
    }

    /**
     * Runs the action for the reminder shown in the inbox, chosen by notificationType. Unknown
     * types and an empty type do nothing.
     */
    private void handleReminderAction() {
        if (TextUtils.isEmpty(notificationType)) return;
        switch (notificationType) {
            case "PAYDIRECT":
                // With linked cards, the pay-direct page opens with source=home_reminder; with
                // none, the card list opens. cardCount is then reset to 0, so a second tap goes to
                // the card list until cardSize reports a count again.
                if (getCardSize() > 0) {
                    String url = Uri.parse(ApiUrls.PAY_DIRECT_URL).buildUpon().appendQueryParameter("source", "home_reminder").build().toString();
                    WebViewMicroApp.Companion.splicingContainerParameters(activity, url);
                } else {
                    CardListActivity.startCardListActivity(activity, 1, 0, true);
                }
                setCardSize(0);
                break;
            // Pending payment always goes straight to wallet reload. Low balance first offers the
            // select-balance popup when money market is on and isMmfEligible holds.
            case "PENDINGPAYMENT":
                com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "C_HomePage_LowBalance");
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(activity, "a896.b7985.c19185.d34800", "clicked", null);
                com.iap.ac.android.gradient.c1.e.reloadEntrance("RELOAD_HOMEPAGE_CLICKED");
                openReloadWallet();
                break;
            case "LOWBALANCE":
                com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "C_HomePage_LowBalance");
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(activity, "a896.b7985.c19185.d34800", "clicked", null);
                com.iap.ac.android.gradient.c1.e.reloadEntrance("RELOAD_HOMEPAGE_CLICKED");
                if (moneyMarketEnabled && isMmfEligible()) {
                    showReloadPopup();
                } else {
                    openReloadWallet();
                }
                break;
            case "AUTORELOAD":
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(activity, "a896.b7985.c21362.d39076", "clicked",
                        com.iap.ac.android.gradient.c1.e.getTrackingTheEntryName(com.iap.ac.android.gradient.c1.e.p3));
                AutoReloadActivity.startAutoReloadActivity(activity);
                break;
            // Both types open the same page, with from=notification appended to the base link.
            case "EKYC":
            case "MONEYBACKGUARANTEE":
                com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(activity, "a1191.b10312.c24606.d45860", "clicked", null);
                String str = b.s + "?from=notification";
                WebViewMicroApp.Companion.splicingContainerParameters(activity, str, "");
                break;
            case "QUICKPAYMENT":
                a_2.a_3.b.clicked(activity);
                my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(activity, "set-ppu", "HomeReminder");
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for users that isMmfEligible rejects. When the TotalBalance module is switched
     * off, the disabled-module page opens instead. Otherwise onGoPlusTooltipClick chooses between
     * the terms page, the detail popup and a toast.
     */
    private void onTotalBalanceClick() {
        if (!isMmfEligible()) return;
        homeTracker.trackClick("TOTAL_BALANCE");
        com.iap.ac.android.gradient.c1.b.a_2.a.clickTotalBalanceView();
        ModuleEmergencyMode moduleMode = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                HomeModule.TotalBalance.INSTANCE);
        if (moduleMode.getModuleState() == ModuleState.FALSE) {
            HomeModuleDisabledActivity.openErrorActivity(
                    activity,
                    moduleMode.getText(),
                    moduleMode.getModuleName());
            return;
        }
        onGoPlusTooltipClick();
    }

    /**
     * Rewrites isShow in place on every bean in services. HomeServiceAmcs decides each bean from
     * the AMCS config map and the search show map.
     */
    private void refreshServiceAmcs() {
        HashMap<String, ModuleState> amcsConfigs = HomePageRefresh.getAmcsConfigValue();
        ArrayMap<String, Boolean> amcsShowMap = SearchTitleBinder.getAmcsShowMap();
        for (ServicesBean serviceItem : services) {
            boolean isEnable =
                    HomeServiceAmcs.INSTANCE.getHomeServiceAmcsEnable(amcsConfigs, amcsShowMap, serviceItem);
            serviceItem.isShow = isEnable;
        }
    }

    /**
     * 设置透明度
     */
    private void fadeView(final View view, float alpha) {
        // Views that are GONE or INVISIBLE keep their current alpha, so they reappear at that
        // alpha when shown again.
        if (view.getVisibility() == View.VISIBLE) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Passes limitMmf, goPlusActivated and goPlusMessage to the setters on d. initViews calls it
     * before loadUserPrefs, so the first call sends the start values false, 0 and null; updateUi
     * calls it again after every change.
     */
    private void syncGoPlusStatus() {
        com.iap.ac.android.gradient.u2.a_2.d.setLimitMMF(limitMmf);
        com.iap.ac.android.gradient.u2.a_2.d.setGoPlusActivated(goPlusActivated);
        com.iap.ac.android.gradient.u2.a_2.d.setGoPlusActivatedMessage(goPlusMessage);
    }

    /**
     * Keeps at most one select-balance popup. Any open one is dismissed first, the new one is
     * filled by refreshSelectBalance before it shows, and the close and dismiss callbacks clear
     * the field again.
     */
    private void showReloadPopup() {
        if (null != selectBalancePopup) {
            selectBalancePopup.dismiss();
            selectBalancePopup = null;
        }
        SelectBalanceAccountPopupFragment fragment = SelectBalanceAccountPopupFragment.newInstance();
        fragment.setListener(new SelectBalanceAccountPopupFragment.SelectBalanceListener() {
            @Override
            public void onSelectBalanceWalletBalanceClick(SelectBalanceAccountPopupFragment fragment) {
                homeTracker.trackClick("RELOAD_POPUP_WALLET");
                openReloadWallet();
            }

            @Override
            public void onSelectBalanceGoplusBalanceClick(SelectBalanceAccountPopupFragment fragment) {
                // The order of checks matters. A limit block wins over any status. Status 6 opens
                // the upgrade flow, or the contingency dialog while its time switch is on. Status
                // 7 opens the terms. Any other status only shows goPlusMessage, and only if it is
                // non-empty.
                if (getLimitMMFStatus()) {
                    LimitActivity.openLimitActivity(activity
                            , App.getInstance().getString(R.string.limit_titlte_go_plus));
                } else if (goPlusActivated == 6) {
                    homeTracker.trackClick("RELOAD_GOPLUS_UPGRADED");
                    if (com.iap.ac.android.gradient.b1.c.getMmfContingencyTimeSwitch()) {
                        showContingencyDialog();
                    } else {
                        openGoPlusUpgrade();
                    }
                } else if (goPlusActivated == 7) {
                    homeTracker.trackClick("RELOAD_GOPLUS_NOTUPGRADED");
                    openGoPlusTerms();
                } else if (!TextUtils.isEmpty(goPlusMessage)) {
                    showToast(goPlusMessage);
                }
            }

            @Override
            public void onSelectBalanceCloseClick(SelectBalanceAccountPopupFragment fragment) {
                homeTracker.trackClick("RELOAD_CLOSE");

                fragment.dismiss();
                selectBalancePopup = null;
            }

            @Override
            public void onDismiss() {
                selectBalancePopup = null;
            }
        });
        refreshSelectBalance(fragment);
        fragment.show(getChildFragmentManager(), SELECT_BALANCE_POPUP_TAG, true);
        selectBalancePopup = fragment;
    }

    /**
     * Creates the CDP HOME_PAGE_POPUP view only when getCdpSwitchMaster, getCdpSwitchHomePagePopup
     * and the space switch are all on and b.I is false. b.I is set after createView, so later
     * calls skip this while it stays true. A disabled space returns before b.I is set, so a later
     * call can still show the popup.
     */
    private void showHomePagePopup() {
        if (com.iap.ac.android.gradient.b1.c.getCdpSwitchMaster() &&
                com.iap.ac.android.gradient.b1.c.getCdpSwitchHomePagePopup() && !b.I) {
            if (!CdpSpaceSwitch.INSTANCE.isEnable("HOME_PAGE_POPUP")) return;
            cdpLayout.createView("HOME_PAGE_POPUP");
            b.I = true;
        }
    }

    /**
     * Follows the same single-instance pattern as showReloadPopup. The exposure is logged on every
     * open, and the popup is filled from storage before it is shown.
     */
    private void showDetailBalancePopup() {
        if (null != detailBalancePopup) {
            detailBalancePopup.dismiss();
            detailBalancePopup = null;
        }
        com.iap.ac.android.gradient.c1.d.o.spmExpose(this, "TNGAPP.HOME.TOTAL_BALANCE", "exposure", null);
        DetailBalancePopupFragment fragment = DetailBalancePopupFragment.newInstance();
        fragment.setListener(new DetailBalancePopupFragment.DetailBalanceListener() {
            @Override
            public void onDetailBalanceGoplusBalanceClick(DetailBalancePopupFragment fragment) {
                homeTracker.trackClick("BALANCEDETAIL_POPUP_GOPLUS");
                com.iap.ac.android.gradient.c1.d.o.spmClick(this, " TNGAPP.HOME.TOTAL_BALANCE.GoPlusBalanceDetail",
                        "clicked", null);
                // Unlike the select-balance popup, status 6 here opens the GO+ page directly, and
                // the limit flag is not checked.
                if (goPlusActivated == 6) {
                    openGoPlusPage();
                } else if (goPlusActivated == 7) {
                    openGoPlusTerms();
                } else if (!TextUtils.isEmpty(goPlusMessage)) {
                    showToast(goPlusMessage);
                }
            }

            @Override
            public void onDetailBalanceCloseClick(DetailBalancePopupFragment fragment) {
                fragment.dismiss();
                detailBalancePopup = null;
            }

            @Override
            public void onDismiss() {
                detailBalancePopup = null;
            }
        });
        refreshDetailBalance(fragment);
        fragment.show(getChildFragmentManager(), DETAIL_BALANCE_POPUP_TAG, true);
        detailBalancePopup = fragment;
    }

    /**
     * Skipped when the host activity is gone or finishing. Each text is looked up by its
     * copywriting key, with the resource string as fallback; the OK label uses the resource string
     * as both key and fallback.
     */
    private void showContingencyDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String title = MultilingualHelper.text.getCopyWritingString("homepage.dialog.title.will_back",
                    ResourceHelper.getString2(R.string.common_goplus_contigency_title));
            String content = MultilingualHelper.text.getCopyWritingString("homepage.dialog.content.will_back",
                    ResourceHelper.getString2(R.string.common_goplus_contigency_message));
            String okLabel = MultilingualHelper.text.getCopyWritingString(ResourceHelper.getString2(R.string.ok)
                    , ResourceHelper.getString2(R.string.ok));
            com.iap.ac.android.gradient.m1.b.a.show(
                    getActivity(),
                    title,
                    content,
                    okLabel,
                    null
            );
        }
    }

    /**
     * Called when the CDD status check finishes. The popup is skipped while the tutorial overlay
     * is on screen, on a rooted device, or when the per-account flag 'edit_cdd_dialog' plus
     * accountId is stored as true. Otherwise the santa config, when present, replaces ekycUrl and
     * promoUrl before the home-page popup is tried.
     */
    private void checkCddDialog() {
        boolean hasTutorial = tutorialView != null && tutorialView.getVisibility() != View.GONE;
        boolean ekycShow = StorageHelper.getBoolean(activity, "edit_cdd_dialog" + accountId);
        if (!(hasTutorial || SecurityCheckStaticManager.isRooted() || ekycShow)) {
            JSONObject santa = com.iap.ac.android.gradient.b1.c.isSantaEnabled();
            if (santa != null) {
                ekycUrl = santa.getString(EKYC_URL_KEY);
                promoUrl = santa.getString(PROMO_URL_KEY);
            }
            showHomePagePopup();
        }
    }

    /**
     * Fills the inbox card that every reminder type shares, using the alert bell when no icon is
     * given. It then adds or removes the inbox in the service list according to the Inbox module
     * state. setInbox must have run first, because the text views come from it.
     */
    private void showInboxItem(String title, String content, String button, @Nullable Drawable icon) {
        if (limitError) return;
        if (activity == null || activity.isFinishing()) return;
        inboxTitle.setText(title);
        inboxContent.setText(content);
        inboxAction.setText(button);

        if (icon != null) {
            inboxIcon.setImageDrawable(icon);
        } else {
            inboxIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_medium_alertbell));
        }
        if (HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(HomeModule.Inbox.INSTANCE).getModuleState() == ModuleState.FALSE) {
            serviceManager.removeInbox();
        } else {
            serviceManager.addInbox();
        }
    }

    /**
     * The popup reports button taps back through the SantaListener methods of this fragment.
     */
    private void showSantaPopup(String ekycStatus) {
        SantaPopupFragment fragment = SantaPopupFragment.newInstance(ekycStatus);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "SantaPopupFragment", true);
        homeTracker.trackExposure("ETUNAI2020");
    }

    private void startIntentSafely(Intent intent) {
        startActivity(intent);
    }

    /**
     * Prefers the KYC user info inside the notification result. It falls back to the stored
     * dateOfBirth and nationality when the bean, its result or userInfo is null. The balloon is
     * updated afterwards because isMmfEligible depends on both values.
     */
    private void applyKycResult(NotificationBean bean) {
        UserKycDTO kycUser = bean != null && bean.getResult() != null ? bean.getResult().userInfo : null;
        if (kycUser != null) {
            dateOfBirth = kycUser.birthday;
            nationality = kycUser.nationality;
        } else {
            dateOfBirth = StorageHelper.getString(activity, "dateOfBirth");
            nationality = StorageHelper.getString(activity, "nationality");
        }
        updateGoPlusVisibility();
    }

    /**
     * Null-safe, so callers can pass the current popup field whether or not a popup is open. All
     * five amounts are read from storage as strings, so the popup shows whatever the last refresh
     * saved there.
     */
    private void refreshDetailBalance(DetailBalancePopupFragment fragment) {
        if (fragment != null) {
            String totalBalance = StorageHelper.getString(App.getInstance(), "total_balance");
            String balance = StorageHelper.getString(App.getInstance(), "balance");
            String goPlusBalance = StorageHelper.getString(App.getInstance(), "goplus_balance");
            String goPlusYield = StorageHelper.getString(App.getInstance(), "goplus_daily_return");
            com.iap.ac.android.gradient.c1.b.a.uploadUserInfo();
            String goPlusBonusYield = StorageHelper.getString(App.getInstance(), "goplus_daily_bonus_return");
            fragment.setData(totalBalance, balance, goPlusBalance, goPlusYield, goPlusBonusYield);
            fragment.setTracker(homeTracker);
        }
    }

    /**
     * Moves the balance label, header image, floating card and app bar by the same pixel offset.
     * It then shifts the cached sizes the scroll listener uses, so the next scroll frame does not
     * snap back. Calls add up: +50dp followed by -50dp restores the start layout.
     */
    private void adjustHeaderHeight(int heightOffset) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) balanceLabel.getLayoutParams();
        lp.topMargin = lp.topMargin + heightOffset;
        balanceLabel.setLayoutParams(lp);

        ViewGroup.LayoutParams headerLayoutParams = headerBg.getLayoutParams();
        headerLayoutParams.height = headerLayoutParams.height + heightOffset;
        headerBg.setLayoutParams(headerLayoutParams);

        CoordinatorLayout.LayoutParams cardLayoutParams = (CoordinatorLayout.LayoutParams) floatCard.getLayoutParams();
        cardLayoutParams.topMargin = cardLayoutParams.topMargin + heightOffset;
        floatCard.setLayoutParams(cardLayoutParams);

        ViewGroup.LayoutParams appBarLayoutParams = appBar.getLayoutParams();
        appBarLayoutParams.height = appBarLayoutParams.height + heightOffset;
        appBar.setLayoutParams(appBarLayoutParams);

        cardTopMin = cardTopMin + heightOffset;
        cardTopOffset = cardTopOffset + heightOffset;
        headerBgHeight = headerBgHeight + heightOffset;
    }

    /**
     * Rebuilds homeServices from the index-aligned arrays with fresh labels. Slot 2 shows the
     * seasonal label and icon when p2pCnyEnabled is set, and the translated Transfer label with
     * the normal icon otherwise. New beans are created each time, so corner marks that
     * applyCornerMark wrote on the old beans are dropped until the next CDP load.
     */
    private void refreshTransferService() {
        String transferTitle = MultilingualHelper.text.getCopyWritingString("homepage.icon.transfer", "Transfer");
        serviceLabels = buildServiceLabels();
        serviceLabels[2] = p2pCnyEnabled ? "Duit Raya" : transferTitle;
        serviceIcons[2] = p2pCnyEnabled ? R.drawable.ketupat : R.drawable.home_icon_transfer;
        homeServices.clear();
        for (int index = 0; index < serviceLabels.length; index++) {
            ServicesBean serviceBean = new ServicesBean();
            serviceBean.name = serviceLabels[index];
            serviceBean.icon = serviceIcons[index];
            serviceBean.nameTag = serviceNameTags[index];
            serviceBean.isShow = serviceShown[index];
            serviceBean.isShowCornerMark = serviceCornerMarks[index];
            serviceBean.IsAnimating = serviceAnimating[index];
            serviceBean.AnimationImageAssets = serviceAnimationImages[index];
            serviceBean.AnimationAssets = serviceAnimationAssets[index];
            homeServices.add(serviceBean);
        }
        if (null != floatManager) floatManager.updateItemsList(homeServices);
    }

    /**
     * Colours only the first character of the reload label, the '+' that initLanguage and
     * initViews put in front of the text. An empty label makes setSpan throw, and any exception
     * here is logged instead of thrown.
     */
    private void styleReloadText() {
        try {
            goPlusColor = ContextCompat.getColor(activity, R.color.profile_editinfo_addinfo_coloce);
            String reloadSymbol = this.reloadBigText.getText().toString();
            SpannableStringBuilder reloadSpanBuilder = new SpannableStringBuilder(reloadSymbol);
            ForegroundColorSpan reloadSpan1 = new ForegroundColorSpan(goPlusColor);
            reloadSpanBuilder.setSpan(reloadSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            reloadBigText.setText(reloadSpanBuilder);
            tutorialView.setReloadText(reloadSpanBuilder);
        } catch (Exception e) {
            LogUtil.logger.e(e.toString());
        }
    }

    /**
     * Reads the pre-santa config. No config, or a config that fails isSantaEligible, hides the
     * banner. Otherwise it fills in the title, the optional corner mark and the image, then shows
     * the banner. An empty title hides the title view and shows the spacer instead.
     */
    private void updateSantaBanner() {
        FontTextView santaTitle = (FontTextView) santaView.findViewById(R.id.home_santa_title);
        FontTextView santaCornermark = (FontTextView) santaView.findViewById(R.id.home_santa_cornermark);
        View marginSpacing = santaView.findViewById(R.id.home_santa_spacing);
        ImageView santaBanner = (ImageView) santaView.findViewById(R.id.home_santa_banner);
        JSONObject santa = com.iap.ac.android.gradient.b1.c.isPreSantaEnabled();
        if (santa == null) {
            setSantaVisible(false);
            return;
        } else if (isSantaEligible(santa)) {
            String title = santa.getString("title");
            String imageUrl = santa.getString("imageLink");
            String url = santa.getString("url");
            String cornermarkSwitch = santa.getString("isShowCornerMark");
            String cornermarkText = santa.getString("cornerMarkText");

            if (!TextUtils.isEmpty(title)) {
                santaTitle.setText(title);
                santaTitle.setVisibility(View.VISIBLE);
                marginSpacing.setVisibility(View.GONE);
            } else {
                santaTitle.setVisibility(View.GONE);
                marginSpacing.setVisibility(View.VISIBLE);
            }
            // The corner mark is shown only for the exact value ON. An empty text keeps whatever
            // text the view already had.
            if (TextUtils.equals("ON", cornermarkSwitch)) {
                if (!TextUtils.isEmpty(cornermarkText)) {
                    santaCornermark.setText(cornermarkText);
                }
                santaCornermark.setVisibility(View.VISIBLE);
            } else {
                santaCornermark.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // A failed image load hides the banner again. Returning false lets Glide go on
                // with its normal handling in both callbacks.
                RequestListener<Drawable> imageListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setSantaVisible(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                };
                com.iap.ac.android.gradient.l2.a_2.load(getContext(), imageUrl, true, DiskCacheStrategy.b, imageListener,
                        null, 0, 0, santaBanner);
            }
            if (!TextUtils.isEmpty(url)) {
                santaUrl = url;
            }
            setSantaVisible(true);
        } else {
            setSantaVisible(false);
        }
    }

    /**
     * Used by the small reload icon in the collapsed header. Without money market or eligibility,
     * it opens wallet reload. With both, a bar that is not fully expanded (lastAppBarOffset
     * non-zero) gets the select-balance popup. At offset 0 it opens the limit page, the GO+ page
     * for status 6, or the terms page for any other status.
     */
    private void handleReloadClick() {
        if (moneyMarketEnabled && isMmfEligible()) {
            if (lastAppBarOffset != 0) {
                showReloadPopup();
            } else if (getLimitMMFStatus()) {
                LimitActivity.openLimitActivity(activity
                        , App.getInstance().getString(R.string.limit_titlte_go_plus));
            } else if (6 == goPlusActivated) {
                openGoPlusPage();
            } else {
                openGoPlusTerms();
            }
        } else {
            openReloadWallet();
        }
    }

    /**
     * Null-safe like refreshDetailBalance. The popup also receives goPlusActivated and limitMmf so
     * it can render the GO+ row for the current status.
     */
    private void refreshSelectBalance(SelectBalanceAccountPopupFragment fragment) {
        if (fragment != null) {
            String balance = StorageHelper.getString(App.getInstance(), "balance");
            String goPlusBalance = StorageHelper.getString(App.getInstance(), "goplus_balance");
            String goPlusYield = StorageHelper.getString(App.getInstance(), "goplus_yield");
            com.iap.ac.android.gradient.c1.b.a.uploadUserInfo();
            fragment.setData(goPlusActivated, balance, goPlusBalance, goPlusYield, limitMmf);
            fragment.setTracker(homeTracker);
        }
    }

    /**
     * Acts only when the fragment is resumed and a close was requested. The pending flag is
     * cleared only when a popup was actually dismissed. A request made with no popup open
     * therefore stays pending and closes a popup opened later, the next time this runs.
     */
    private void dismissPendingPopup() {
        if (isResumed() && closeDialogPending) {
            if (selectBalancePopup != null) {
                selectBalancePopup.dismiss();
                selectBalancePopup = null;
                closeDialogPending = false;
            }
        }
    }

    /**
     * Copies services into floatServices, skipping beans tagged MiniProgram unless the demo switch
     * is on, and pushes the result to serviceManager once it exists. The beans are shared, so
     * isShow and corner-mark changes made on services also show up here.
     */
    private void refreshFloatServices() {
        floatServices.clear();
        for (int index = 0; index < services.size(); index++) {
            if (!TextUtils.equals(services.get(index).nameTag, "MiniProgram")
                    || com.iap.ac.android.gradient.u2.a_2.d.isDemoMiniProgramEnabled()) {
                floatServices.add(services.get(index));
            }
        }
        if (null != serviceManager) serviceManager.updateItemsList(floatServices);
    }

    /**
     * Shared by the balance amount, the total balance icon and the balloon. It acts only with
     * money market on, the total balance icon visible (the expanded header) and an eligible user.
     * Status 7 opens the terms, 6 opens the detail popup, and any other status shows goPlusMessage
     * if it is non-empty.
     */
    private void onGoPlusTooltipClick() {
        if (moneyMarketEnabled && (totalBalanceIcon.getVisibility() == View.VISIBLE) && isMmfEligible()) {
            if (7 == goPlusActivated) {
                openGoPlusTerms();
            } else if (6 == goPlusActivated) {
                showDetailBalancePopup();
            } else if (!TextUtils.isEmpty(goPlusMessage)) {
                showToast(goPlusMessage);
            }
        }
    }

    /**
     * Shows the stored total balance, falling back to the plain wallet balance when no total has
     * been saved.
     */
    private void refreshTotalBalance() {
        String totalBalance = StorageHelper.getString(App.getInstance(), "total_balance");
        if (TextUtils.isEmpty(totalBalance)) {
            totalBalance = StorageHelper.getString(App.getInstance(), "balance");
        }
        LogUtil.logger.i("HomeListActivity " + " 当前账户金额=====" + totalBalance);
        balanceAmount.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(totalBalance));
    }

    /**
     * santaShown mirrors whether the santa view was last added to or removed from the service
     * list.
     */
    private void setSantaVisible(boolean santaVisible) {
        if (santaVisible) {
            serviceManager.addSanta(santaView);
            santaShown = true;
        } else {
            serviceManager.removeSanta();
            santaShown = false;
        }
    }

    /**
     * Sends both tile lists to their managers again after corner marks were written into the
     * beans. Skipped when the activity is missing, finishing or destroyed.
     */
    private void refreshCdpItems() {
        Activity activity = getActivity();
        if (null != activity) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            LogUtil.d("HomeCDP update");
            if (null != serviceManager) {
                serviceManager.updateItemsList(floatServices);
            }
            if (null != floatManager) {
                floatManager.updateItemsList(homeServices);
            }
        }
    }

    /**
     * The stored flag 'isbootfrist' being true means the tutorial has not finished. The overlay is
     * added on top of rootView, and its end listener stores false so later launches skip it. This
     * must run after bindViews and before initManagers, which receives tutorialView.
     */
    private void showTutorial() {
        final App app = App.getInstance();
        if (StorageHelper.getBoolean(app, "isbootfrist", false)) {
            tutorialView = new TutorialView(this.getContext());
            ((ViewGroup) rootView).addView(tutorialView);
            tutorialView.setOnTutorialEndListener(() -> {
                StorageHelper.putBoolean(app, "isbootfrist", false);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The upgrade balloon is visible only when money market is on, isMmfEligible holds and
     * goPlusActivated is 7. In every other case both balloon views are hidden.
     */
    private void updateGoPlusVisibility() {
        if (moneyMarketEnabled && isMmfEligible()) {
            if (goPlusActivated != 7) {
                goPlusBalloon.setVisibility(View.GONE);
                goPlusBalloonText.setVisibility(View.GONE);
            } else {
                goPlusBalloon.setVisibility(View.VISIBLE);
                goPlusBalloonText.setVisibility(View.VISIBLE);
            }
        } else {
            goPlusBalloon.setVisibility(View.GONE);
            goPlusBalloonText.setVisibility(View.GONE);
        }
    }

    /**
     * Blocked by the Reload module's emergency state, in which case the disabled-module page opens
     * instead. The SCROLLHOME extra is set to 1 on every launch from here.
     */
    private void openReloadWallet() {
        ModuleEmergencyMode moduleMode = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                HomeModule.Reload.INSTANCE);
        if (moduleMode.getModuleState() == ModuleState.FALSE) {
            HomeModuleDisabledActivity.openErrorActivity(
                    activity,
                    moduleMode.getText(),
                    moduleMode.getModuleName());
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, NewReloadWalletActivity.class);
        intent.putExtra("SCROLLHOME", 1);
        startIntentSafely(intent);
    }

    /**
     * Looks up the GO+ slot by its tag rather than by index, and bounds-checks it against
     * serviceAnimating. With money market on, statuses 6 and 0 stop the animation and any other
     * status runs it; for example, 7 gives true. With money market off, the tile always animates.
     * The flag takes effect when refreshTransferService next builds the beans.
     */
    private void updateGoPlusEnabled() {
        int goPlusPosition = Arrays.asList(serviceNameTags).indexOf("GOPLUS");
        if (goPlusPosition >= 0 && goPlusPosition < serviceAnimating.length) {
            if (moneyMarketEnabled) {
                boolean forbid = goPlusActivated == 6 || goPlusActivated == 0;
                serviceAnimating[goPlusPosition] = !forbid;
            } else {
                serviceAnimating[goPlusPosition] = true;
            }
        }
    }

    /**
     * Returns the five top-tile labels in slot order, each from its copywriting key with an
     * English fallback.
     */
    private String[] buildServiceLabels() {
        String scanTitle = MultilingualHelper.text.getCopyWritingString("homepage.icon.scan", "Scan");
        String payTitle = MultilingualHelper.text.getCopyWritingString("homepage.icon.pay", "Pay");
        String transferTitle = MultilingualHelper.text.getCopyWritingString("homepage.icon.transfer", "Transfer");
        String TNGCardTitle = MultilingualHelper.text.getCopyWritingString("homepage.service.tngcard", "TNG Card");
        String GOPLUSTitle = MultilingualHelper.text.getCopyWritingString("homepage.icon.goPlus", "GO+");
        return new String[]{scanTitle, payTitle, transferTitle, TNGCardTitle, GOPLUSTitle};
    }

    /**
     * Returns the card-link reminder text for itemKey ('title', 'content' or 'btn_text'). For a
     * non-toll reminder, a non-empty value under itemKey in the toll reminder JSON wins. Otherwise
     * title and content pick the pay-tolls or card-link copy by tollTransaction, and any other
     * key, such as btn_text, gets the 'homepage.cta.more' text. Example: itemKey 'content' with
     * tollTransaction true returns the pay-tolls content without reading the JSON.
     */
    private String getNotificationText(String itemKey, boolean tollTransaction) {
        String content;
        String defContent = MultilingualHelper.text.getCopyWritingString("homepage.cta.more", getString(R.string.set_up_now));
        if (!tollTransaction) {
            JSONObject tollJson = TngCardTextUtils.getTollReminderInfo();
            if (tollJson != null) {
                content = tollJson.getString(itemKey);
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
        }
        if (TextUtils.equals(itemKey, "title")) {
            content = tollTransaction ?
                    MultilingualHelper.text.getCopyWritingString("homepage.notification.pay_tolls.title", getString(R.string.notification_cardlink_guide_title_new)) :
                    MultilingualHelper.text.getCopyWritingString("homepage.notification.card_link.title", getString(R.string.notification_cardlink_guide_title_old));
        } else if (TextUtils.equals(itemKey, "content")) {
            String tollContent = MultilingualHelper.text.getCopyWritingString("homepage.notification.pay_tolls.content", getString(R.string.notification_cardlink_guide_content_new));
            defContent = MultilingualHelper.text.getCopyWritingString("homepage.notification.card_link.content", getString(R.string.notification_cardlink_guide_content_old));
            content = tollTransaction ? tollContent : defContent;
        } else {
            content = defContent;
        }
        return content;
    }

    /**
     * Queues an idle handler on the calling thread's Looper, so the CDP loads wait until that
     * queue has no pending messages. It must therefore be called from a thread with a Looper, such
     * as the main thread. Returning false removes the handler after one run. Nothing loads when
     * the activity is gone or finishing, or when getCdpSwitchMaster is off.
     */
    private void loadCdpData(final boolean languageChanged) {
        Looper.myQueue()
                .addIdleHandler(
                        () -> {
                            Activity activity = getActivity();
                            if (null != activity && !activity.isFinishing()) {
                                if (languageChanged) CdpBehaviorTracker.INSTANCE.behaviorChangeLangInitCdpStart();
                                boolean switchState = com.iap.ac.android.gradient.b1.c.getCdpSwitchMaster();
                                LogUtil.d("HomeCDP Open= " + switchState);
                                if (switchState) {
                                    loadCdpCornerMarks(languageChanged);
                                    loadProfileRedDot(languageChanged);
                                    loadCdpPopup(languageChanged);
                                }
                            }
                            return false;
                        });
    }

    /**
     * All six views route to onClick, which switches on the view id. The inbox button and the
     * santa image are bound separately, in setInbox and setSantaBanner.
     */
    private void bindClickListeners() {
        balanceAmount.setOnClickListener(this);
        historyText.setOnClickListener(this);
        reloadBigText.setOnClickListener(this);
        totalBalanceIconWrap.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        goPlusBalloon.setOnClickListener(this);
    }

    /**
     * An empty CdpCornerMark is shown on the rewards banner first, and again on failure, which
     * replaces any earlier mark. On success every mark is applied and the lists are re-sent.
     * reloadActions, true after a language switch, also logs each mark.
     */
    private void loadCdpCornerMarks(final boolean reloadActions) {
        if (com.iap.ac.android.gradient.b1.c.getCdpSwitchHomePageCornerMark()) {
            rewardsManager.showConnerMark(new CdpCornerMark());
            CdpModule.getCdpSpaceInfo(new CdpModule.CdpSpaceInfoCallback() {
                @Override
                public void onSuccessCdpSpaceInfo(@NonNull ArrayList<CdpCornerMark> cdpCornerMarks) {
                    LogUtil.logger.i("CdpModule content == " + cdpCornerMarks.size());
                    if (reloadActions) {
                        CdpBehaviorTracker.INSTANCE.behaviorCheckEachCdpCornerMark(JsonUtils.toJson(cdpCornerMarks));
                    }
                    applyCdpCornerMarks(cdpCornerMarks);
                }

                @Override
                public void onFailCdpSpaceInfo(IAPError iapError) {
                    String message = iapError == null ? "error" : iapError.toString();
                    CdpBehaviorTracker.INSTANCE.behaviorChangeLangCdpFailed(message);
                    rewardsManager.showConnerMark(new CdpCornerMark());
                }

                @Override
                public void onSuccessCdpSpacePopupInfo(@NotNull CdpSpaceInfo popup) {
                }
            });
        }
    }

    /**
     * Also stores the order for isMmfEligible. A null bean leaves ekycOrder as it was, while a
     * bean with a null result clears it. The badge shows only for status COMPLETED.
     */
    private void updateEkycBadge(NotificationBean notificationBean) {
        if (notificationBean == null) {
            ekycBadge.setVisibility(View.GONE);
            return;
        }
        ekycOrder = notificationBean.getResult();
        if (ekycOrder == null) {
            ekycBadge.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.equals(ekycOrder.status, "COMPLETED")) {
            ekycBadge.setVisibility(View.VISIBLE);
        } else {
            ekycBadge.setVisibility(View.GONE);
        }
    }

    /**
     * notificationPresenter receives sessionId, accountId, programCode, loginId and mobileNumber
     * when it is built, so loadUserPrefs must run before this.
     */
    private void initPresenters() {
        qrcodePresenter = new x0<>(this);
        bannerPresenter = new com.iap.ac.android.gradient.n2.w<>(this);
        kznClaimPresenter = new j0(this);
        notificationPresenter = new n0(activity, this, sessionId, accountId, programCode, loginId, mobileNumber);
        homeDataPresenter = new HomeDataPresenter<>(activity, this);
        rewardsPresenter = new i0<>(this);
    }

    /**
     * Needs serviceRecycler, floatRecycler and tutorialView already set, and santaView supplied by
     * setSantaBanner, because updateSantaBanner reads it at once. homeServices is still empty at
     * this point; refreshTransferService fills it at the end of initViews. The CDP loads are
     * queued last, once the managers they update exist.
     */
    private void initManagers() {
        serviceManager = new ServiceNavigator(this, serviceRecycler, tutorialView, activity, homeTracker);
        floatManager = new FloatServiceManager(this, floatRecycler, tutorialView, activity, homeTracker);
        floatManager.updateItemsList(homeServices);
        if (HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                HomeModule.Santa.INSTANCE).getModuleState() == ModuleState.FALSE) {
            setSantaVisible(false);
        } else {
            updateSantaBanner();
        }
        bannerManager = new PromotionsBannerManager(activity, promotionsBanner);
        rewardsManager = new RewardsBannerManager(activity, rewardsBanner, homeTracker);
        loadCdpData(false);
    }

    /**
     * Requests popup info only outside a language switch. All three callbacks are empty, so the
     * result is not used here.
     */
    private void loadCdpPopup(boolean languageChanged) {
        if (!languageChanged && com.iap.ac.android.gradient.b1.c.getCdpSwitchHomePagePopup()) {
            CdpModule.getSpaceCodePopupInfo("HOME_PAGE_POPUP", new CdpModule.CdpSpaceInfoCallback() {
                @Override
                public void onSuccessCdpSpaceInfo(ArrayList<CdpCornerMark> cdpCornerMarks) {
                }

                @Override
                public void onSuccessCdpSpacePopupInfo(@NotNull CdpSpaceInfo cdpPopup) {
                }

                @Override
                public void onFailCdpSpaceInfo(IAPError iapError) {
                }
            });
        }
    }

    /**
     * Identity values come from app-wide storage. goPlusActivated is parsed with NumberUtil.toInt
     * and a default of 0.
     */
    private void loadUserPrefs() {
        loginId = StorageHelper.getString(App.getInstance(), "loginId");
        sessionId = StorageHelper.getString(App.getInstance(), "sessionId");
        userName = StorageHelper.getString(App.getInstance(), "name");
        accountId = StorageHelper.getString(App.getInstance(), "accountId");
        mobileNumber = StorageHelper.getString(App.getInstance(), "mobileNumber");
        dateOfBirth = StorageHelper.getString(App.getInstance(), "dateOfBirth");
        nationality = StorageHelper.getString(App.getInstance(), "nationality");
        programCode = StorageHelper.getString(App.getInstance(), "programCode");
        String activated = StorageHelper.getString(App.getInstance(), "goplus_activated");
        goPlusActivated = NumberUtil.toInt(activated, 0);
    }

    /**
     * The avatar manager is looked up through Hummingbird. The Kotlin lambdas must return
     * Unit.INSTANCE and simply forward to the two avatar callbacks.
     */
    private void loadAvatar() {
        Hummingbird.INSTANCE.provide(IUserAvatarManager.class).getAvatarFile(
                activity,
                file -> {
                    onAvatarImageSuccess(file);
                    return Unit.INSTANCE;
                },
                () -> {
                    onAvatarImageFailed();
                    return Unit.INSTANCE;
                });
    }

    /**
     * On success, stores the profile marks and their count in the static cdpRedDotCount, then
     * shows mgmRedDot for a count above zero. A failure changes nothing, so the previous count and
     * dot stay.
     */
    private void loadProfileRedDot(boolean languageChanged) {
        if (com.iap.ac.android.gradient.b1.c.getCdpSwitchProfilePageRedDot()) {
            //CDP user profile page
            CdpModule.getProfileSpaceInfo(new CdpModule.CdpSpaceInfoCallback() {
                @Override
                public void onSuccessCdpSpaceInfo(@NonNull ArrayList<CdpCornerMark> cdps) {
                    if (cdps != null) {
                        cdpRedDotCount = cdps.size();
                        LogUtil.logger.i("CdpModule content == " + cdpRedDotCount);
                        cdpCornerMarks = cdps;
                        if (cdpRedDotCount > 0) {
                            mgmRedDot.setVisibility(View.VISIBLE);
                        } else {
                            mgmRedDot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailCdpSpaceInfo(IAPError iapError) {
                }

                @Override
                public void onSuccessCdpSpacePopupInfo(CdpSpaceInfo popup) {

                }
            });
        }
    }

    /**
     * Chooses the service list and tile visibility, applies the AMCS settings, starts the QR and
     * banner requests, shows the stored balance and installs the pull-to-refresh listeners. Both
     * branches of the more-service check set the same serviceShown values; only the source of
     * services differs.
     */
    private void initDatas() {
        String qrCodeLoginId;
        String params;

        if (com.iap.ac.android.gradient.b1.c.isMoreServiceEnable()) {
            services = HomePageRefresh.getHomeMoreService();
            if (moneyMarketEnabled) {
                serviceShown = new boolean[]{true, true, true, false, true};
            } else {
                serviceShown = new boolean[]{true, true, true, true, false};
            }
        } else {
            if (moneyMarketEnabled) {
                serviceShown = new boolean[]{true, true, true, false, true};
            } else {
                serviceShown = new boolean[]{true, true, true, true, false};
            }
        }

        if (com.iap.ac.android.gradient.b1.c.getHomePageModulesAmcsConfig()) {
            refreshServiceAmcs();
            HomeServiceCdpManager.INSTANCE.showTngCardAtHome(moneyMarketEnabled);
        }
        // The QR request is sent only when the login id stored with the last QR setup differs from
        // the current one. 'unique' is stored as true until onQrCodeUniqueSuccess receives seeds.
        qrCodeLoginId = StorageHelper.getString(App.getInstance(), "qrcodeloginid");
        if (!TextUtils.equals(loginId, qrCodeLoginId)) {
            params = ApiJsonBuilder.toQrCodeUserInfo(DeviceUtil.INSTANCE.getUniqueId(activity), loginId, sessionId);
            qrcodePresenter.qrcodeUnique(activity, ApiUrls.QRCODE_UNIQUE_URL, ApiUrls.QRCODE_UNIQUE_API, params, false);
            StorageHelper.putBoolean(App.getInstance(), "unique", true);
        }

        params = ApiJsonBuilder.toBannerJson(sessionId, 1);
        // The banner request is skipped while the Banner module is switched off. switchLanguage
        // applies the same check when it asks again.
        if (HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                HomeModule.Banner.INSTANCE).getModuleState() != ModuleState.FALSE) {
            bannerPresenter.bannerData(activity, ApiUrls.BANNER_URL, params, false);
        }
        refreshTotalBalance();
        // A pull asks for home data again and refreshes the highlight view. stopPullToRefresh
        // finishes the refresh animation when it is called.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                homeDataPresenter.getData(sessionId, loginId);
                if (null != serviceManager) {
                    serviceManager.refreshHighlightView();
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new HomeMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The refresh header is shown only after more than 10 px of pull, and hidden when
                // a release passes below 10 px.
                if (offset > 10) {
                    refreshHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset < 10) {
                    refreshHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rewrites every translatable label on the header and inbox from copywriting keys, and runs
     * again on each LanguageSwitchEvent. The local names do not match the views they fill: the
     * subtitle text goes to inboxTitle, the low-balance content to inboxContent and the
     * call-to-action to inboxAction. It needs the inbox views from setInbox.
     */
    @SuppressLint("SetTextI18n")
    private void initLanguage() {
        String reminderTitle = MultilingualHelper.text.getCopyWritingString("homepage.reminder.title", getString(R.string.home_reminder_title));
        String inboxLabel = MultilingualHelper.text.getCopyWritingString("homepage.reminder.subtitle", getString(R.string.home_inbox_lowbalance));
        String inboxTitle = MultilingualHelper.text.getCopyWritingString("homepage.notification.low_balance.content", getString(R.string.home_inbox_lowbalance_text));
        String inboxContent = MultilingualHelper.text.getCopyWritingString("homapage.reminder.cta", getString(R.string.home_inbox_reloadnow));
        String goPlusTxt = MultilingualHelper.text.getCopyWritingString("homepage.upgrade.goPlus.txt", getString(R.string.home_upgrade_to_goplus));
        this.reminderTitle.setText(reminderTitle);
        this.inboxTitle.setText(inboxLabel);
        this.inboxContent.setText(inboxTitle);
        this.inboxAction.setText(inboxContent);
        this.goPlusBalloonText.setText(goPlusTxt);
        // Money market uses the total balance label and the reload-balance text; otherwise the
        // e-wallet title and reload text are used. The reload text is styled after it is set.
        if (moneyMarketEnabled) {
            String totalBalance = MultilingualHelper.text.getCopyWritingString("homepage.mmf.label.total_balance", getString(R.string.home_total_balance));
            String displayText = MultilingualHelper.text.getCopyWritingString("homepage.button.reload_balance", getString(R.string.home_reload_text_big));
            balanceLabel.setText(totalBalance);
            reloadBigText.setText("+ " + displayText);
            reloadIcon.setImageResource(R.drawable.home_reload_add);
        } else {
            String ewallet = MultilingualHelper.text.getCopyWritingString("homepage.title.txt", getString(R.string.home_blance_text));
            String reload = MultilingualHelper.text.getCopyWritingString("homepage.button.reload_ewallet", getString(R.string.home_reload_text_big));
            balanceLabel.setText(ewallet);
            reloadBigText.setText("+ " + reload);
            reloadIcon.setImageResource(R.drawable.home_reload_add);
        }
        styleReloadText();
        String transactionHistoryText = MultilingualHelper.text.getCopyWritingString("homepage.button.transaction_history", getString(R.string.home_history_text));
        historyText.setText(transactionHistoryText);
        RefreshLoading loadingView = (RefreshLoading) rootView.findViewById(R.id.new_loading);
        String message = MultilingualHelper.text.getCopyWritingString("base.network.loading", getString(R.string.base_loading));
        loadingView.setText(message);
    }

    /**
     * Converts the header sizes to pixels and installs one app bar listener that collapses the
     * header as the bar scrolls. Frames that moved less than 1dp from the last handled offset are
     * skipped.
     */
    private void initHeaderOffsets() {
        statusBarHeight = TngDensityUtil.getStatusBarHeight();
        headerMinHeight = TngDensityUtil.dp2px(100);
        headerBgHeight = TngDensityUtil.dp2px(243);
        cardTopOffset = TngDensityUtil.dp2px(180);
        cardTopMin = TngDensityUtil.dp2px(108);
        cardMarginTop = TngDensityUtil.dp2px(20);
        cardHeightExtra = TngDensityUtil.dp2px(30);
        cardBaseHeight = TngDensityUtil.dp2px(60);

        int minOffsetChange = TngDensityUtil.dp2px(1);
        int cardTopGap = TngDensityUtil.dp2px(36);
        if (appBarOffsetListener != null) appBar.removeOnOffsetChangedListener(appBarOffsetListener);
        appBarOffsetListener =
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                    if (Math.abs(lastAppBarOffset - verticalOffset) < minOffsetChange) return;
                    lastAppBarOffset = verticalOffset;
                    // At density 3 with a 72 px status bar, maxScroll is 300-72=228. An offset of
                    // -114 gives currentScroll 114 and visibility 0.5. The header image is then
                    // 729-114=615 px, the balance text 25 sp, the card top margin 540-114+60=486
                    // and the card height 180+45=225. Since 0.5 lies in [0, 0.5], the header
                    // switches to its collapsed state.
                    int maxScroll = headerMinHeight - statusBarHeight;
                    int currentScroll = Math.min(Math.abs(verticalOffset), maxScroll);
                    float visibility = 1.0F - Math.abs(currentScroll * 1.0F) / maxScroll;
                    if (visibility < 0.0F) {
                        visibility = 0.0F;
                    }
                    ViewGroup.LayoutParams headerLayoutParam = headerBg.getLayoutParams();
                    headerLayoutParam.height = headerBgHeight - Math.abs(currentScroll);
                    headerBg.setLayoutParams(headerLayoutParam);

                    fadeView(reloadCornerMarkText, visibility);
                    fadeView(reloadRedDot, visibility);
                    fadeView(profileLayout, visibility);
                    fadeView(reloadBigText, visibility);
                    fadeView(historyText, visibility);
                    fadeView(goPlusBalloon, visibility);
                    fadeView(goPlusBalloonText, visibility);
                    // The small reload icon fades the opposite way and becomes opaque as the
                    // header collapses.
                    fadeView(reloadIcon, 1.0F - visibility);
                    fadeView(totalBalanceIcon, visibility);
                    balanceAmount.setTextSize((22 + (6.0F * visibility)));

                    ViewGroup.MarginLayoutParams marginParams = (CoordinatorLayout.LayoutParams) floatCard.getLayoutParams();
                    // Once the card would sit less than 36dp from the top, it is pinned at
                    // cardTopMin instead of following the scroll.
                    if (cardTopOffset - Math.abs(currentScroll) < cardTopGap) {
                        marginParams.topMargin = cardTopMin;
                    } else {
                        marginParams.topMargin = (cardTopOffset - Math.abs(currentScroll)) + cardMarginTop;
                    }
                    int cardHeight = (int) (cardHeightExtra * visibility) == -1 ? 0 : (int) (cardHeightExtra * visibility);
                    marginParams.height = cardBaseHeight + cardHeight;
                    floatCard.setLayoutParams(marginParams);
                    // At visibility 0.5 or below the header counts as collapsed. Its buttons stop
                    // taking taps, the small reload icon appears and, with money market on, the
                    // total balance icon hides. onClick uses whichever of the two icons is visible
                    // to decide what the shared wrap does.
                    if ((visibility >= 0.0F) && (visibility <= 0.5)) {
                        avatarView.setClickable(false);
                        historyText.setClickable(false);
                        reloadBigText.setClickable(false);
                        reloadIcon.setVisibility(View.VISIBLE);
                        if (moneyMarketEnabled) {
                            totalBalanceIcon.setVisibility(View.GONE);
                        }
                    } else {
                        avatarView.setClickable(true);
                        historyText.setClickable(true);
                        reloadBigText.setClickable(true);
                        reloadIcon.setVisibility(View.GONE);
                        if (moneyMarketEnabled) {
                            totalBalanceIcon.setVisibility(View.VISIBLE);
                        }
                    }
                };
        appBar.addOnOffsetChangedListener(appBarOffsetListener);
    }

    /**
     * Builds the eKYC dialog and its click listener only once each. 'Not now' only logs the click.
     * 'Verify now' starts a claim request carrying ekycUrl. Both buttons then dismiss the dialog.
     */
    @SuppressLint("NonConstantResourceId")
    private void initEkycDialog() {
        if (dialogClickListener == null) {
            dialogClickListener = clickedView -> {
                switch (clickedView.getId()) {
                    case R.id.dialog_card_cancel:
                        SpmEventTracker.trackClicked(getContext(), "TNGAPP.ETUNAI2020.MAIN.EkycNotNowBtn");
                        break;
                    case R.id.dialog_card_contact:
                        kznClaimPresenter.claimCreateRequest(
                                getActivity(), "com.torlador.kzn.claim.createRequest",
                                ApiJsonBuilder.toKznClaimCreateRequestJson(accountId, userName), ekycUrl);
                        SpmEventTracker.trackClicked(getContext(), "TNGAPP.ETUNAI2020.MAIN.EkycVerifyNowBtn");
                        break;
                    default:
                        break;
                }
                dialog3.dismiss();
            };
        }

        if (dialog3 == null) {
            dialog3 = new TNGDialog.Builder(getContext())
                    .customView(R.layout.dialog_common_btn_horizontal, false)
                    .build();

            ImageView ivIcon = (ImageView) dialog3.findViewById(R.id.dialog_icon);
            ivIcon.setImageResource(R.drawable.ic_ekyc);
            ivIcon.setVisibility(View.VISIBLE);

            FontTextView dialogTitle = (FontTextView) dialog3.findViewById(R.id.dialog_title);
            dialogTitle.setText(MultilingualHelper.text.getCopyWritingString("homepage.santa.ekyc.popup.title", getString(R.string.verify_account_title)));
            FontTextView dialogContent = (FontTextView) dialog3.findViewById(R.id.dialog_content);
            dialogContent.setText(MultilingualHelper.text.getCopyWritingString("homepage.santa.ekyc.popup.subtitle", getString(R.string.verify_account_content)));
            TextView cancel = (FontTextView) dialog3.findViewById(R.id.dialog_card_cancel);
            cancel.setText(R.string.verify_later);
            TextView contact = (CommentBottomButton) dialog3.findViewById(R.id.dialog_card_contact);
            contact.setText(R.string.verify_now);
            cancel.setOnClickListener(dialogClickListener);
            contact.setOnClickListener(dialogClickListener);
        }
    }

    /**
     * Requires getLayout to have set rootView. The MAIN exposure is logged here, once per view
     * setup.
     */
    private void bindViews() {
        headerBg = rootView.findViewById(R.id.home_header_iv_bg);
        balanceAmount = rootView.findViewById(R.id.home_balance_tv_amount);
        goPlusBalloon = rootView.findViewById(R.id.iv_goplus_upgradeballoon);
        goPlusBalloonText = rootView.findViewById(R.id.tv_goplus_upgradeballoon);
        profileLayout = rootView.findViewById(R.id.home_rl_profile);
        avatarView = rootView.findViewById(R.id.home_iv_aval);
        totalBalanceIconWrap = rootView.findViewById(R.id.home_totalbalance_icon_wrap);
        totalBalanceIcon = rootView.findViewById(R.id.iv_totalbalance);
        reloadIcon = rootView.findViewById(R.id.iv_reload_small);
        reloadBigText = rootView.findViewById(R.id.home_reload_tv_big);
        appBar = rootView.findViewById(R.id.home_appbar_layout);
        notificationIcon = rootView.findViewById(R.id.home_iv_notifcation);
        floatCard = rootView.findViewById(R.id.home_float_cardview);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.home_refresh_layout);
        refreshHeader = rootView.findViewById(R.id.refresh_header);
        serviceRecycler = rootView.findViewById(R.id.home_recycler_service);
        mgmRedDot = rootView.findViewById(R.id.home_iv_mgm_notifcation);
        ekycBadge = rootView.findViewById(R.id.home_iv_ekyc_notification);
        balanceLabel = rootView.findViewById(R.id.tv_ewallet);
        historyText = rootView.findViewById(R.id.tv_text_transaction_history);
        floatRecycler = rootView.findViewById(R.id.home_float_rcview);
        reloadCornerMarkText = rootView.findViewById(R.id.home_reload_tv_cornermark_text);
        reloadRedDot = rootView.findViewById(R.id.home_reload_iv_cornermark_reddot);

        homeTracker.trackExposure("MAIN");
    }

    /**
     * An existing eKYC order that is not COMPLETED counts as eligible at once. Otherwise both the
     * birth date (ISO yyyy-MM-dd) and nationality must be present: full years since birth must be
     * at least 18 and nationality must be MYS. Missing values, or a date that fails to parse, also
     * return true. Example: a birth date 17 years and 11 months ago gives getYears 17 and false.
     */
    private boolean isMmfEligible() {
        if (ekycOrder != null && !TextUtils.equals(ekycOrder.status, "COMPLETED")) {
            return true;
        }
        try {
            if (!TextUtils.isEmpty(dateOfBirth) && !TextUtils.isEmpty(nationality)) {
                LocalDate dob = LocalDate.parse(dateOfBirth, DateTimeFormatter.ISO_LOCAL_DATE);
                Period diff = Period.between(dob, LocalDate.now());
                return diff.getYears() >= 18 && TextUtils.equals(nationality, "MYS");
            }
        } catch (Exception e) {
            LogUtil.logger.e(e.toString());
        }
        return true;
    }

    /**
     * The switch must be exactly ON. The nationality list filters only when both the user's
     * nationality and the list are non-empty. For example, nationality MYS with list [SGP] fails,
     * while an empty nationality or a missing list passes.
     */
    private boolean isSantaEligible(JSONObject santa) {
        String strSwitch = santa.getString("strSwitch");
        JSONArray nationalities = santa.getJSONArray("nationality");
        boolean nationalityQualified = !TextUtils.isEmpty(nationality) && nationalities != null && !nationalities.isEmpty() ?
                nationalities.contains(nationality) : true;
        return TextUtils.equals("ON", strSwitch) && nationalityQualified;
    }

    /**
     * Runs on every resume. It closes any CDD dialog, refreshes the inbox icon and red dot, and
     * logs page exposure. It then asks again for notification, avatar, rewards and home data, and
     * refills any open balance popup from storage. bannerManager must already exist, so
     * initManagers has to have run.
     */
    private void onRefreshData() {
        dismissCddDialog();
        updateNotificationVisibility();
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a896.b7976.c19161", "exposure", null);
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a897.b10685.c25607", "exposure", null);
        com.iap.ac.android.gradient.c1.e.spmMonitorOnStart(this, "a896.b7985");
        com.iap.ac.android.gradient.c1.e.spmMonitorOnStart(this, "a895.b8982");
        bannerManager.refreshGrayscale(false);
        notificationPresenter.getHomeNotification();
        loadAvatar();
        rewardsPresenter.queryRewards();
        homeDataPresenter.getData(sessionId, loginId);
        refreshDetailBalance(detailBalancePopup);
        refreshSelectBalance(selectBalancePopup);
    }

    /**
     * Null entries in the list are skipped. The managers are refreshed once, after every mark has
     * been written.
     */
    private void applyCdpCornerMarks(ArrayList<CdpCornerMark> cdpCornerMarks) {
        for (CdpCornerMark cornerMark : cdpCornerMarks) {
            if (null != cornerMark) {
                applyCornerMark(cornerMark);
            }
        }
        refreshCdpItems();
    }

    /**
     * Routes one mark to the first target that matches, in this order. First the More bean,
     * compared ignoring case. Then the reload button, on an exact 'Reload'. Then the rewards
     * banner, on an exact 'Rewards_Goals'. Then a floatServices bean, then a homeServices bean,
     * whose nameTag equals the name ignoring case. Only the first matching bean is marked, and a
     * mark with no match goes to HomeServiceCdpManager.
     */
    private void applyCornerMark(CdpCornerMark cdp) {
        if (cdp == null) return;

        if ("MORE".equalsIgnoreCase(cdp.name)) {
            ServicesBean moreBean = HomeServicesData.getMOREBean();
            moreBean.isShowCornerMark = true;
            moreBean.cornerMarkText = cdp.text;
            moreBean.contentId = cdp.contentId;
            moreBean.CornermarkType = cdp.type;
            return;
        }
        if (TextUtils.equals(cdp.name, "Reload")) {
            reloadCornerMark = cdp;
            // CORNERMARK shows the text and hides the dot, REDDOT shows the dot, and any other
            // type hides both. The dot uses INVISIBLE rather than GONE, so it keeps its place in
            // the layout.
            if (TextUtils.equals(cdp.type, "CORNERMARK")) {
                reloadCornerMarkText.setVisibility(View.VISIBLE);
                reloadCornerMarkText.setText(cdp.text);
                reloadRedDot.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(cdp.type, "REDDOT")) {
                reloadCornerMarkText.setVisibility(View.GONE);
                reloadRedDot.setVisibility(View.VISIBLE);
            } else {
                reloadCornerMarkText.setVisibility(View.GONE);
                reloadRedDot.setVisibility(View.INVISIBLE);
            }
            return;
        }

        if (TextUtils.equals(cdp.name, "Rewards_Goals")) {
            CdpBehaviorTracker.INSTANCE.behaviorCheckMyRewardsCornerMark(JsonUtils.toJson(cdp));
            rewardsManager.showConnerMark(cdp);
            return;
        }

        for (ServicesBean servicesBean : floatServices) {
            if (servicesBean.nameTag != null && servicesBean.nameTag.equalsIgnoreCase(cdp.name)) {
                servicesBean.isShowCornerMark = true;
                servicesBean.cornerMarkText = cdp.text;
                servicesBean.contentId = cdp.contentId;
                servicesBean.CornermarkType = cdp.type;
                return;
            }
        }
        for (ServicesBean servicesBean : homeServices) {
            if (servicesBean.nameTag != null && servicesBean.nameTag.equalsIgnoreCase(cdp.name)) {
                servicesBean.isShowCornerMark = true;
                servicesBean.cornerMarkText = cdp.text;
                servicesBean.contentId = cdp.contentId;
                servicesBean.CornermarkType = cdp.type;
                return;
            }
        }
        HomeServiceCdpManager.INSTANCE.updateCdp(cdp);
    }

    private void openGoPlusUpgrade() {
        String link = b.T;
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), link);
    }

    private void openGoPlusPage() {
        String link = b.R;
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), link);
    }

    private void openGoPlusTerms() {
        String link = b.S;
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), link);
    }

    /**
     * Skipped while the tutorial flag is still true. The host listener is asked to show the CDD
     * dialog 800 ms later, through rootView's message queue. cddListener is null when the host
     * activity does not implement EkycCddListener, and then nothing shows.
     */
    @Override
    public void callBackEKYCCddDialog() {
        if (StorageHelper.getBoolean(App.getInstance(), "isbootfrist", false)) return;
        rootView.postDelayed(() -> {
            if (null != cddListener) cddListener.showCddDialog();
        }, 800);
    }

    /**
     * Parses the linked-card JSON. A missing quantity gives 0, and missing consent keys give
     * false. Empty input or malformed JSON leaves all three fields at their previous values, so
     * the consents stay true until a valid reply arrives.
     */
    @Override
    public void cardSize(String cardCountJson) {
        if (!TextUtils.isEmpty(cardCountJson)) {
            try {
                org.json.JSONObject linkedCardSize = new org.json.JSONObject(cardCountJson);
                cardCount = linkedCardSize.optInt("linkedCardQty");
                tollAutoDeduct = linkedCardSize.optBoolean("tollAutoDeductConsent", false);
                tngCardSharing = linkedCardSize.optBoolean("tngCardDataSharingConsent", false);
            } catch (JSONException e) {
                // do nothing
            }
        }
    }

    /**
     * Grows or shrinks the header by 50dp through adjustHeaderHeight. Repeated calls in one
     * direction keep adding up, so callers must pair true with false.
     */
    public void changeAppLayoutHeight(boolean changeHeight) {
        int offset = TngDensityUtil.dp2px(50);
        if (changeHeight) {
            adjustHeaderHeight(offset);
        } else {
            adjustHeaderHeight(-offset);
        }
    }

    @Override
    public void checkCDDStatusFinish() {
        checkCddDialog();
    }

    @Override
    public void dismissCddDialog() {
        if (null != cddListener) cddListener.dismissCddDialog();
    }

    @Override
    public int getCardSize() {
        return cardCount;
    }

    public int getGoplusActivated() {
        return goPlusActivated;
    }

    public String getGoplusActivatedMessage() {
        return goPlusMessage;
    }

    public boolean getLimitMMFStatus() {
        return limitMmf;
    }

    public boolean getTngCardDataSharingConsent() {
        return tngCardSharing;
    }

    public boolean getTollAutoDeductConsent() {
        return tollAutoDeduct;
    }

    /**
     * Inflates the layout once and returns the same rootView when the view is created again. A
     * View can have only one parent, so the kept root is first detached from its old parent.
     */
    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_msy_home_list, container, false);
        }
        return rootView;
    }

    /**
     * register throws for a subscriber that is already registered, hence the isRegistered check.
     * onDestroyView unregisters.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        LogUtil.logger.i("HomeListActivity" + " ------  initViews");
        // The order of these calls matters. loadUserPrefs fills the ids that initPresenters hands
        // on. bindViews provides the views used by showTutorial, initHeaderOffsets and initDatas.
        // initManagers needs tutorialView and the presenters. Both switches are read before any
        // step that branches on moneyMarketEnabled or p2pCnyEnabled.
        syncGoPlusStatus();
        loadUserPrefs();
        p2pCnyEnabled = com.iap.ac.android.gradient.b1.c.getP2PCNYStatus();
        moneyMarketEnabled = com.iap.ac.android.gradient.b1.c.getMoneyMarketFundFirstIssue();
        initPresenters();
        bindViews();
        showTutorial();
        initHeaderOffsets();
        initDatas();
        initManagers();
        bindClickListeners();

        // Sets the starting labels and which header icon is visible in the expanded state. The
        // scroll listener later swaps totalBalanceIcon and reloadIcon, and initLanguage below
        // writes the labels again and styles the '+'.
        cdpLayout = new CdpLayout(activity);
        String totalBalance;
        String reload;
        if (moneyMarketEnabled) {
            totalBalance = MultilingualHelper.text.getCopyWritingString("homepage.mmf.label.total_balance", getString(R.string.home_total_balance));
            reload = MultilingualHelper.text.getCopyWritingString("homepage.button.reload_balance", getString(R.string.home_reload_text_big));
            reload = "+ " + reload;
            balanceLabel.setText(totalBalance);
            reloadBigText.setText(reload);
            totalBalanceIcon.setVisibility(View.VISIBLE);
        } else {
            totalBalance = MultilingualHelper.text.getCopyWritingString("homepage.button.reload_ewallet", getString(R.string.home_reload_text_big));
            totalBalance = "+ " + totalBalance;
            String title = MultilingualHelper.text.getCopyWritingString("homepage.title.txt", getString(R.string.home_blance_text));
            balanceLabel.setText(title);
            reloadBigText.setText(totalBalance);
            totalBalanceIcon.setVisibility(View.GONE);
        }
        reloadIcon.setVisibility(View.GONE);
        initLanguage();
        // Last steps: set the GO+ animation flag and the balloon, then build homeServices and
        // floatServices from the flags now in place.
        updateGoPlusEnabled();
        updateGoPlusVisibility();
        refreshTransferService();
        refreshFloatServices();
    }

    @Override
    protected void initData() {
    }

    /**
     * The host activity becomes cddListener only when it implements EkycCddListener; otherwise the
     * CDD calls do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EkycCddListener) {
            cddListener = (EkycCddListener) context;
        }
    }

    /**
     * Falls back to the bundled profile photo. onAvatarImageSuccess uses the same photo as
     * placeholder and error image, and skips the load when the fragment has no activity.
     */
    @Override
    public void onAvatarImageFailed() {
        com.iap.ac.android.gradient.l2.a_2.load(
                App.getInstance(),
                R.drawable.profile_photo,
                DiskCacheStrategy.b,
                avatarView);
    }

    @Override
    public void onAvatarImageSuccess(File file) {
        if (getActivity() != null) {
            com.iap.ac.android.gradient.l2.a_2.load(
                    App.getInstance(),
                    file,
                    DiskCacheStrategy.b,
                    R.drawable.profile_photo,
                    R.drawable.profile_photo,
                    avatarView);
        }
    }

    /**
     * Removes the promotions entry and records the failure, which is passed to bannerManager on
     * the next success.
     */
    @Override
    public void onBannerError(String error) throws JSONException {
        if (activity == null || activity.isFinishing()) return;
        serviceManager.removePromotions();
        bannerShown = false;
    }

    /**
     * Checks the Banner module state again, because it can change between the request and the
     * reply.
     */
    @Override
    public void onBannerSuccess(BannerBean bannerBean) throws JSONException {
        if (activity == null || activity.isFinishing()) return;
        ModuleState state = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                HomeModule.Banner.INSTANCE).getModuleState();
        if (state != ModuleState.FALSE) {
            bannerManager.refreshBanner(bannerBean, bannerShown);
        }
    }

    /**
     * Builds the card-link reminder. Title, content and button text each come from
     * getNotificationText, and notificationType is stored so the button later runs the matching
     * action.
     */
    @Override
    public void onCardLinkedQuantitySuccess(String type, boolean isToll) {
        if (activity == null || activity.isFinishing()) return;
        notificationType = type;
        String title = getNotificationText("title", isToll);
        String content = getNotificationText("content", isToll);
        cardLinkedButton = getNotificationText("btn_text", isToll);
        showInboxItem(title, content, cardLinkedButton, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_reload_tv_big:
                homeTracker.trackClick("RELOAD_BTN2");
                com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "C_HomePage_ReloadWallet");
                com.iap.ac.android.gradient.c1.e.reloadEntrance("RELOAD_HOMEPAGE_CLICKED");
                homeTracker.trackClick("RELOAD_BTN");
                // Clicking reload records a CLICK fatigue action for the CDP mark and hides the
                // mark at once. reloadCornerMark stays set, so every later click records the
                // action again.
                if (reloadCornerMark != null) {
                    CdpDataManager.getInstance().addFatigueAction(b.p, reloadCornerMark.contentId, "CLICK");
                    reloadCornerMarkText.setVisibility(View.GONE);
                    reloadRedDot.setVisibility(View.INVISIBLE);
                }
                if (moneyMarketEnabled && isMmfEligible()) {
                    showReloadPopup();
                } else {
                    openReloadWallet();
                }
                break;
            case R.id.home_totalbalance_icon_wrap:
                // The wrap is shared by two icons. In the expanded header totalBalanceIcon is
                // visible and the tap opens the total balance. In the collapsed header reloadIcon
                // is visible, and the tap passes the Reload module check before going to
                // handleReloadClick.
                if (totalBalanceIcon.getVisibility() == View.VISIBLE && isMmfEligible()) {
                    onTotalBalanceClick();
                } else if (reloadIcon.getVisibility() == View.VISIBLE) {
                    ModuleEmergencyMode reloadMode = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                            HomeModule.Reload.INSTANCE);
                    if (reloadMode.getModuleState() == ModuleState.FALSE) {
                        HomeModuleDisabledActivity.openErrorActivity(
                                activity,
                                reloadMode.getText(),
                                reloadMode.getModuleName());
                    } else {
                        handleReloadClick();
                    }
                }
                break;
            case R.id.iv_goplus_upgradeballoon:
                homeTracker.trackClick("GOPLUS_TOOLTIP");
                com.iap.ac.android.gradient.c1.b.a_2.a.clickGoplusTooltipsView();
                onGoPlusTooltipClick();
                break;
            case R.id.tv_text_transaction_history:
                com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "C_HomePage_TransactionHistory");
                homeTracker.trackClick("HISTORY_BTN");
                ModuleEmergencyMode moduleMode = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                        HomeModule.History.INSTANCE);
                if (moduleMode.getModuleState() == ModuleState.FALSE) {
                    HomeModuleDisabledActivity.openErrorActivity(
                            activity,
                            moduleMode.getText(),
                            moduleMode.getModuleName());
                } else {
                    com.iap.ac.android.gradient.w2.a_2.jumpHistoryPage(activity);
                }
                break;
            case R.id.home_iv_aval:
                com.iap.ac.android.gradient.c1.d.o.setHomeProfileChannel();
                com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "C_HomePage_Userprofile");
                homeTracker.trackClick("PROFILE_BTN");
                moduleMode = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(
                        HomeModule.Profile.INSTANCE);
                if (moduleMode.getModuleState() == ModuleState.FALSE) {
                    HomeModuleDisabledActivity.openErrorActivity(
                            activity,
                            moduleMode.getText(),
                            moduleMode.getModuleName());
                } else {
                    // Posted as a sticky event so the profile screen can still receive the marks
                    // after it starts and registers. The list is null if the profile red-dot load
                    // has not succeeded.
                    ProfileCornerMarkEvent event = new ProfileCornerMarkEvent();
                    event.cornerMarks = cdpCornerMarks;
                    EventBus.getDefault().postSticky(event);
                    NewProfileActivity.startProfileActivity(getContext());
                }
                break;
            case R.id.home_balance_tv_amount:
                onTotalBalanceClick();
                break;
            case R.id.home_inbox_tv_reloadnow:
                handleReminderAction();
                break;
            case R.id.home_santa_banner:
                homeTracker.trackClick("EBELIA2021_ClaimNowBtn");
                com.iap.ac.android.gradient.c1.b.a_2.a.santaClick();
                WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), santaUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickSantaClose() {
        homeTracker.trackClick("ETUNAI2020_CloseBtn");
    }

    @Override
    public void onClickSantaNegative() {
        String link = promoUrl;
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), link);
        homeTracker.trackClick("ETUNAI2020_LearnMoreBtn");
    }

    /**
     * COMPLETED opens the page at b.E. UNCOMPLETED shows the eKYC dialog. Any other status,
     * including null, starts a claim request carrying promoUrl.
     */
    @Override
    public void onClickSantaPositive(String kycStatus) {
        if (TextUtils.equals(kycStatus, "COMPLETED")) {
            String link = b.E;
            WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), link);
        } else if (TextUtils.equals(kycStatus, "UNCOMPLETED")) {
            initEkycDialog();
            dialog3.show();
            SpmEventTracker.trackExposure(getContext(), "TNGAPP.ETUNAI2020.MAIN.EkycPopup");
        } else {
            kznClaimPresenter.claimCreateRequest(
                    getActivity(), "com.torlador.kzn.claim.createRequest",
                    ApiJsonBuilder.toKznClaimCreateRequestJson(accountId, userName), promoUrl);
        }
        com.iap.ac.android.gradient.c1.b.a_2.a.santaClick();
        homeTracker.trackClick("EBELIA2021_ClaimNowBtn");
    }

    @Override
    public void onClickSantaTnc() {
        homeTracker.trackClick("ETUNAI2020_TncTextlink");
    }

    /**
     * Delivered on the main thread. The popup closes now if the fragment is resumed; otherwise it
     * closes at the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBalanceDialog(CloseBalanceDialogEvent event) {
        closeDialogPending = event.isClose();
        dismissPendingPopup();
    }

    /**
     * Unregisters from EventBus to match the registration made in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HomeServiceCdpManager.INSTANCE.onClear();
        com.iap.ac.android.gradient.c1.e.spmMonitorOnDestroy(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only limit errors are handled; any other message is ignored here.
     */
    @Override
    public void onError(String errorMsg) {
        if (ErrorCodeUtilsKt.isLimitError(errorMsg)) {
            serviceManager.removeInbox();
            limitError = true;
        }
    }

    @Override
    protected void onFragmentPause() {
        // spm start
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a896.b7985", "pageEnd", null);
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a895.b8982", "pageEnd", null);
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a896.b7985", "pageEnd", null);
        // spm end
    }

    /**
     * Reloads birth date and nationality from storage so that isMmfEligible sees changes made
     * elsewhere. It starts new random trace ids for tracking and ReloadSession, and logs exposures
     * before onRefreshData. dismissPendingPopup runs last, now that the fragment is resumed, so a
     * close request that arrived while paused is applied.
     */
    @Override
    protected void onFragmentResume() {
        dateOfBirth = StorageHelper.getString(App.getInstance(), "dateOfBirth");
        nationality = StorageHelper.getString(App.getInstance(), "nationality");
        com.iap.ac.android.gradient.c1.e.p3 = "AUTORELOAD_HOMEPAGE_REMINDER";
        com.iap.ac.android.gradient.c1.e.s3 = UUID.randomUUID().toString();
        ReloadSession.traceId = UUID.randomUUID().toString();
        LogUtil.logger.i("HomeListActivity" + " --onResume --kejian");
        com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "Home");
        if (santaShown) homeTracker.trackExposure("PRESANTA");
        homeTracker.trackExposure("REWARDS");
        onRefreshData();
        dismissPendingPopup();
    }

    @Override
    public void onKznClaimCreateRequestError(String url) {
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), url);
    }

    @Override
    public void onKznClaimCreateRequestSuccess(KznClaim kznClaim, String url) {
        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), url);
    }

    /**
     * Falls back to the home-page popup, the same as any claim status other than CLAIM_NOT_FOUND.
     */
    @Override
    public void onKznClaimQueryStatusError() {
        // use HomePagePopup instead of santa
        showHomePagePopup();
    }

    @Override
    public void onKznClaimQueryStatusSuccess(KznClaim kznClaim) {
        LogUtil.logger.d("claimStatus=" + kznClaim.getClaimStatus()
                + ",ekycStatus=" + kznClaim.getEkycStatus());
        // The status is compared ignoring case. Only CLAIM_NOT_FOUND shows the santa popup, with
        // the returned eKYC status.
        if ("CLAIM_NOT_FOUND".equalsIgnoreCase(kznClaim.getClaimStatus())) {
            // use santa instead of CDP.
            showSantaPopup(kznClaim.getEkycStatus());
        } else {
            // use HomePagePopup instead of santa
            showHomePagePopup();
        }
    }

    /**
     * switchNew picks the newer low-balance copy or the older auto-reload copy. The button always
     * shows the 'homepage.cta.more' text, and a tap runs the action stored under type.
     */
    @Override
    public void onNotificationAutoReload(String type, boolean switchNew) throws JSONException {
        String title;
        String content;

        if (activity == null || activity.isFinishing()) return;
        String resString = MultilingualHelper.text.getCopyWritingString("homepage.cta.more", getString(R.string.set_up_now));
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a896.b7985.c21362", "exposure",
                com.iap.ac.android.gradient.c1.e.getTrackingTheEntryName(com.iap.ac.android.gradient.c1.e.p3));
        notificationType = type;
        if (switchNew) {
            title = MultilingualHelper.text.getCopyWritingString("homepage.reminder.subtitle",
                    getResources().getString(R.string.autoreloadnotificationtitle_new));
            content = MultilingualHelper.text.getCopyWritingString("homepage.notification.balance_running_low.content"
                    , getResources().getString(R.string.autoreloadnotificationcontext_new));
        } else {
            title = MultilingualHelper.text.getCopyWritingString("homepage.notification.auto_reload.title"
                    , getResources().getString(R.string.autoreloadnotificationtitle_old));
            content = MultilingualHelper.text.getCopyWritingString("homepage.notification.auto_reload.content"
                    , getResources().getString(R.string.autoreloadnotificationcontext_old));
        }
        showInboxItem(title, content, resString, null);
    }

    @Override
    public void onNotificationEKYC(String type, boolean switchNew) {
        String title;
        String content;
        String resString;
        Drawable icon = null;
        notificationType = type;
        // With the tips grayscale switch on, the reminder shows money-back-guarantee copy with a
        // shield icon, and only the newer content has a copywriting key. Otherwise it shows
        // account verification copy with the default bell icon.
        if (com.iap.ac.android.gradient.b1.c.getUserTipsViewGrayscale()) {
            title = MultilingualHelper.text.getCopyWritingString("homepage.notification.MBG.title",
                    getResources().getString(R.string.home_inbox_money_back_title));
            if (switchNew) {
                content = MultilingualHelper.text.getCopyWritingString("homepage.notification.MBG.content",
                        getResources().getString(R.string.home_inbox_money_back_content_new));
            } else {
                content = getResources().getString(R.string.home_inbox_money_back_content_old);
            }
            resString = MultilingualHelper.text.getCopyWritingString("homepage.account.verification.cta",
                    getResources().getString(R.string.home_inbox_money_back_button));
            icon = ContextCompat.getDrawable(activity, R.drawable.icon_shield);
        } else {
            title = MultilingualHelper.text.getCopyWritingString("homepage.account.verification.title",
                    getResources().getString(R.string.home_inbox_ekyc_title));
            content = MultilingualHelper.text.getCopyWritingString("homepage.account.verification.subtitle",
                    getResources().getString(R.string.home_inbox_ekyc_content));
            resString = getResources().getString(R.string.verify_now);
        }
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a895.b8982.c21498", "exposure", null);
        showInboxItem(title, content, resString, icon);
    }

    @Override
    public void onNotificationLowBalance(String type) throws JSONException {
        String title;
        String content;
        String buttonText;

        if (activity == null || activity.isFinishing()) return;

        // notificationType is set before the inbox is filled, so a tap always runs the action for
        // the reminder last shown.
        notificationType = type;
        title = MultilingualHelper.text.getCopyWritingString("homepage.notification.low_balance.title"
                , getResources().getString(R.string.home_inbox_lowbalance));
        content = MultilingualHelper.text.getCopyWritingString("homepage.notification.low_balance.content"
                , getResources().getString(R.string.home_inbox_lowbalance_text));
        buttonText = MultilingualHelper.text.getCopyWritingString("homepage.notification.low_balance.button.reload_now",
                getResources().getString(R.string.home_inbox_reloadnow));
        com.iap.ac.android.gradient.c1.e.eventTrackingSeedId(activity, "E_HomePage_LowBalance");
        showInboxItem(title, content, buttonText, null);
    }

    @Override
    public void onPPUGuideSuccess(String type) {
        if (activity == null || activity.isFinishing()) return;
        notificationType = type;
        showInboxItem(
                MultilingualHelper.text.getCopyWritingString("homepage.notification.pay_without_reload.title"
                        , getResources().getString(R.string.home_inbox_ppuguide_title)),
                MultilingualHelper.text.getCopyWritingString("homepage.notification.pay_without_reload.content"
                        , getResources().getString(R.string.home_inbox_ppuguide_content)),
                MultilingualHelper.text.getCopyWritingString("homapage.reminder.cta"
                        , getResources().getString(R.string.home_inbox_ppuguide_btn)),
                null);
        a_2.a_3.a_4.exposurePPUGuidence(activity);
    }

    /**
     * The button uses the reload-now resource text directly, without a copywriting key.
     */
    @Override
    public void onPendingPayment(String type) {
        if (activity == null || activity.isFinishing()) return;
        notificationType = type;
        showInboxItem(
                MultilingualHelper.text.getCopyWritingString("homepage.notification.pending_tolls.title"
                        , getResources().getString(R.string.home_inbox_pending_payment_title)),
                MultilingualHelper.text.getCopyWritingString("homepage.notification.pending_tolls.content",
                        getResources().getString(R.string.home_inbox_pending_payment_content)),
                getResources().getString(R.string.home_inbox_reloadnow),
                null);
    }

    @Override
    public void onQrCodeUniqueError(String error) throws JSONException {

    }

    /**
     * Stores the returned seeds and clears the 'unique' flag only when seeds is non-empty and not
     * the literal string null. A body that is not JSON throws JSONException to the caller.
     */
    @Override
    public void onQrCodeUniqueSuccess(String data) throws JSONException {
        if (activity == null || activity.isFinishing()) return;
        LogUtil.logger.i("HomeListActivity " + " 二维码数据");
        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
        String foreverseeds = jsonObject.optString("seeds");
        if (!TextUtils.isEmpty(foreverseeds) && !"null".equals(foreverseeds)) {

            StorageHelper.putBoolean(activity, "unique", false);
            StorageHelper.putString(activity, "foreverseeds", foreverseeds);
        }
    }

    /**
     * Stores the type even though the inbox is removed, so the last type is kept for a later tap.
     */
    @Override
    public void onRemoveNotification(String type) {
        notificationType = type;
        serviceManager.removeInbox();
    }

    /**
     * Checks for the ask-language popup on every resume. When HomePageRefresh has a pending
     * refresh, it notifies the service grid adapter once and clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        AskSwitchLanguagePopup.Companion.isShowAskSwitchLangPopup(getChildFragmentManager());

        if (HomePageRefresh.getShouldRefreshHomePage()) {
            refreshMysData();
            HomePageRefresh.setShouldRefreshHomePage(false);
        }
    }

    /**
     * EventBus delivers tile navigation requests on the main thread. They are ignored until
     * initManagers has created serviceManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceClick(ServiceNavigationRequest request) {
        if (null != serviceManager) serviceManager.navigateService(request);
    }

    /**
     * A failed query passes null to showRewardsGoalsVoucher, so the banner is redrawn without a
     * voucher.
     */
    @Override
    public void queryRewardsError(IAPError error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (rewardsManager != null) rewardsManager.showRewardsGoalsVoucher(null);
        }
    }

    @Override
    public void queryRewardsSuccess(QueryRewardResult result) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (rewardsManager != null) rewardsManager.showRewardsGoalsVoucher(result);
        }
    }

    /**
     * Redraws the service grid from its adapter's current data. Any exception is logged.
     */
    public void refreshMysData() {
        try {
            if (serviceRecycler != null && serviceRecycler.getAdapter() != null) {
                serviceRecycler.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void setCardSize(int cardSize) {
        this.cardCount = cardSize;
    }

    /**
     * Must be called with the inbox view before initViews reaches initLanguage and before any
     * reminder callback, since those write to these views.
     */
    public void setInbox(View inboxView) {
        inboxIcon = inboxView.findViewById(R.id.home_inbox_icon);
        reminderTitle = inboxView.findViewById(R.id.tv_reminder_title);
        inboxTitle = inboxView.findViewById(R.id.home_inbox_tv_title);
        inboxContent = inboxView.findViewById(R.id.home_inbox_tv_content);
        inboxAction = inboxView.findViewById(R.id.home_inbox_tv_reloadnow);
        inboxAction.setOnClickListener(this);
    }

    public void setPromotionsBanner(LinearLayout promotionsBanner) {
        this.promotionsBanner = promotionsBanner;
    }

    public void setRewardsBanner(LinearLayout rewardsBanner) {
        this.rewardsBanner = rewardsBanner;
    }

    /**
     * Must be called before initManagers, which reads santaView through updateSantaBanner. The
     * banner starts as not shown.
     */
    public void setSantaBanner(View santaBanner) {
        santaView = santaBanner;
        santaShown = false;
        ImageView santaImageView = (ImageView) santaBanner.findViewById(R.id.home_santa_banner);
        santaImageView.setOnClickListener(this);
    }

    /**
     * Shows the popup at once when a status is known. With status 0 it leaves showBalanceOnResume
     * set, and updateUi opens the popup when a reply with a non-zero status arrives.
     */
    @Override
    public void showSelectBalanceDialog() {
        showBalanceOnResume = true;
        boolean registered = true;
        if (registered && goPlusActivated != 0) {
            showReloadPopup();
            showBalanceOnResume = false;
        }
    }

    @Override
    public void stopPullToRefresh() {
        if (activity == null || activity.isFinishing()) return;
        refreshLayout.finishRefresh();
    }

    /**
     * Applies the new language to the labels. It builds a new banner manager over the cleared
     * banner layout and sends a fresh banner request. It also updates the service highlights,
     * rewards text and data, and rebuilds the tile lists. Corner marks on floatServices are
     * cleared before loadCdpData(true) reloads them; the CDP popup is not requested on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(LanguageSwitchEvent event) {
        initLanguage();
        promotionsBanner.removeAllViews();
        bannerManager = new PromotionsBannerManager(activity, promotionsBanner);
        String params = ApiJsonBuilder.toBannerJson(sessionId, 1);
        ModuleState state = HomeModuleManager.INSTANCE.getHomePageModuleEmergencyMode(HomeModule.Banner.INSTANCE).getModuleState();
        if (state != ModuleState.FALSE) {
            bannerPresenter.bannerData(activity, ApiUrls.BANNER_URL, params, false);
        }
        serviceManager.updateHighlightView();
        serviceManager.updateMerchantView();
        rewardsManager.reFreshLang();
        rewardsPresenter.queryRewards();

        refreshTransferService();
        refreshFloatServices();
        for (ServicesBean serviceItem : floatServices) {
            serviceItem.isShowCornerMark = false;
        }
        loadCdpData(true);
    }

    /**
     * Updates the badge first, which also stores ekycOrder, then the KYC values, so the balloon
     * check sees both.
     */
    @Override
    public void updateEkycImage(final NotificationBean bean) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        updateEkycBadge(bean);
        applyKycResult(bean);
    }

    /**
     * The inbox icon follows the stored 'Inboxtng' flag, and the red dot follows the static count
     * from the last profile load.
     */
    @Override
    public void updateNotificationVisibility() {
        if (StorageHelper.getBoolean(App.getInstance(), "Inboxtng", false)) {
            notificationIcon.setVisibility(View.VISIBLE);
        } else {
            notificationIcon.setVisibility(View.GONE);
        }
        LogUtil.logger.i("CdpCornerMark  小红点是否显示 = " + cdpRedDotCount);
        if (cdpRedDotCount > 0) {
            mgmRedDot.setVisibility(View.VISIBLE);
        } else {
            mgmRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The work is posted with runOnUiThread, which runs it at once on the main thread and queues
     * it otherwise. A status of 0 keeps the known goPlusActivated, while limitMmf and
     * goPlusMessage always take the new values. The steps then run in dependency order: share the
     * status, set the animation, rebuild the tiles, set the balloon, redraw balances and open
     * popups, bind the push token if not yet bound, and show a deferred popup.
     */
    @Override
    public void updateUi(final HomeBean bean) {
        Activity activity = getActivity();
        if (null != activity) {
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (bean.activatedStatus != 0) {
                                goPlusActivated = bean.activatedStatus;
                            }
                            limitMmf = bean.isLimitMMF;
                            goPlusMessage = bean.activateStatusErrorMessage;
                            syncGoPlusStatus();
                            updateGoPlusEnabled();
                            refreshTransferService();
                            updateGoPlusVisibility();
                            refreshTotalBalance();
                            DetailBalancePopupFragment detailDialog = detailBalancePopup;
                            refreshDetailBalance(detailDialog);
                            SelectBalanceAccountPopupFragment selectDialog = selectBalancePopup;
                            refreshSelectBalance(selectDialog);
                            if (!PushManager.getInstance().isUserBound()) {
                                PushManager.getInstance().bindToken(accountId);
                            }
                            if (showBalanceOnResume && goPlusActivated != 0) {
                                showReloadPopup();
                                showBalanceOnResume = false;
                            }
                        }
                    });
        }
    }
}
