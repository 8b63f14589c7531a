/*
 * Drives a home screen that shows the wallet balance in RM, a collapsing header with reload and
 * history actions, a list of service items, and an optional inbox card placed above the list.
 * initViews reads session values from StorageHelper, binds views, wires the collapsing header,
 * creates the presenter and adapter, and attaches click listeners, in that order. Each
 * onFragmentResume reloads the session values and calls onRefreshData, which fires presenter
 * requests for balance, auto reload, user version, linked cards and RFID tags. The presenter
 * answers through the SgHomeMvp callbacks, which update the views, rewrite the descriptions of the
 * TNG_CARD and RFID items, and add or remove the inbox card. Reload corner marks and the profile
 * red dot are fetched once at setup through CdpModule, and only when the matching CdpSwitchConfig
 * switches are on.
 */
package my.com.dorrevia.ewallet.ui.home.sg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.iap.ac.android.gradient.cdp.CdpSwitchConfig;
import com.iap.ac.android.gradient.constant.HomeConstants;
import com.iap.ac.android.gradient.history.HistoryNavigator;
import com.iap.ac.android.gradient.image.ImageLoader;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlador.uikitsdk.view.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.AskSwitchLanguagePopup;
import my.com.dorrevia.common.multilingual.LanguageSwitchEvent;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.push.PushManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.event.BankCardTextUtils;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.card.CardListActivity;
import my.com.dorrevia.ewallet.ui.home.BaseHomeFragment;
import my.com.dorrevia.ewallet.ui.home.EkycCddListener;
import my.com.dorrevia.ewallet.ui.home.HomeMultiPurposeListener;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.RfidLinkNavigator;
import my.com.dorrevia.transportation.rfid.data.model.RfidTag;
import my.com.dorrevia.user.IUserAvatarManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for SgHomePresenter, the item click listener of SgServicesAdapter, and the
 * click listener for the header buttons and the inbox action button; onClick dispatches on the
 * clicked view's id.
 */
public class SgHomeFragment extends BaseHomeFragment implements SgHomeMvp,
    OnItemClickListener, View.OnClickListener {

    /**
     * Read in loadUserInfo, then used for the auto reload request body and for push token binding
     * after a balance loads.
     */
    private String accountId;
    private SgServicesAdapter servicesAdapter;
    /**
     * Comes from the presenter; the callbacks rewrite the description and enabled state of entries
     * tagged TNG_CARD and RFID, and onItemClick looks entries up by adapter position.
     */
    private ArrayList<SgHomeItemBean> serviceItems;

    /**
     * Read in loadUserInfo and used only in the auto reload request body.
     */
    private String programCode;

    private CardView inboxCardView;
    private ImageView inboxIcon;
    private FontTextView inboxTitleText;
    private FontTextView inboxContentText;
    private FontTextView inboxActionText;

    /**
     * Inflated once in getLayout and reused whenever the fragment creates its view again.
     */
    private View rootView;
    public ImageView headerBgImage;
    public ImageView avatarImage;
    public ImageView inboxNotificationIcon;
    public ImageView reloadSmallIcon;
    public ImageView mgmNotificationIcon;
    public FontTextView balanceAmountText;
    public FontTextView reloadBigText;
    public AppBarLayout appBarLayout;
    private ImageView bootPageImage;

    private View ewalletContainer;
    private FontTextView totalBalanceLabel;
    private FontTextView goPlusUpgradeText;
    private FontTextView transactionHistoryText;

    private RefreshLayout refreshLayout;
    private LinearLayout refreshHeader;
    private RelativeLayout profileLayout;
    public RecyclerView serviceRecycler;
    private ImageView ekycNotificationIcon;
    private EkycCddListener ekycListener;
    private View inboxView;
    /**
     * 90dp in pixels; the scroll distance over which the header fades is this value minus
     * statusBarHeight.
     */
    public int collapseThreshold;
    public int statusBarHeight;
    /**
     * Starts at 243dp in pixels and moves with adjustHeaderHeight; the header image height is this
     * value minus the current scroll offset.
     */
    public int expandedHeight;

    private SgHomePresenter presenter;
    private String defaultText = "";
    /**
     * The boot page click handler indexes this array with the click count, so it reads only
     * indexes 1 and 2; the third click hides the page instead.
     */
    private int[] eduImageIds = {
        R.drawable.sg_edu_1,
        R.drawable.sg_edu_2,
        R.drawable.sg_edu_3
    };

    public FontTextView cornerMarkText;
    public ImageView cornerMarkRedDot;
    /**
     * The CDP item named "Reload", kept so that a tap on either reload control records a CLICK
     * fatigue action against its contentId; stays null until the corner mark callback finds such
     * an item.
     */
    public CdpCornerMark reloadCornerMark;
    public String loginId;
    public String sessionId;
    public String userName;
    public String kycStatus;
    public String nationality;
    /**
     * Number of tags in the last RFID response; together with kyc status "SGPROFILE", it selects
     * the RFID item's description.
     */
    public int rfidCount;

    /**
     * Linked card count handed to CardListActivity from the inbox CTA and from the TNG_CARD item.
     */
    private int tngCardCount;
    public String unusedString;
    public String mobileNumber;
    /**
     * Counts taps on the boot page; it is never reset, so the pages advance only once per fragment
     * instance.
     */
    private int bootPageClickCount;
    /**
     * Profile CDP items, forwarded to the profile screen in the sticky event posted on an avatar
     * tap.
     */
    public ArrayList<CdpCornerMark> cdpCornerMarks;
    /**
     * Static, so the count survives across fragment instances; the profile CDP callback sets it,
     * and updateNotificationIcons reads it to show or hide the mgm dot.
     */
    public static int profileRedDotCount;
    /**
     * A sentinel that no real offset equals, so the first offset callback always runs the layout
     * code.
     */
    private int lastOffset = Integer.MAX_VALUE;

    /**
     * Appends from=notification to the verification page URL and opens it in the web container;
     * does nothing if the host activity is gone or finishing.
     */
    private void openNotificationPage() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            String notificationUrl = HomeConstants.VERIFICATION_PAGE_URL + "?from=notification";
            WebViewMicroApp.Companion.splicingContainerParameters(activity, notificationUrl, "");
        }
    }

    /**
     * Builds the request body from accountId, sessionId and programCode, which loadUserInfo fills,
     * so it must run after that; the answer goes to the presenter's auto reload handling.
     */
    private void fetchAutoReload() {
        String autoReloadJson = ApiJsonBuilder.getAutoReloadJson(accountId, sessionId, programCode);
        this.presenter.postAutoReload(this.activity, ApiUrls.AUTO_RELOAD_QUERY, autoReloadJson);
    }

    /**
     * Result arrives in onCardLinkedQuantitySuccess or onCardLinkedQuantityError.
     */
    private void fetchCardLinkedQuantity() {
        String toCardLink = ApiJsonBuilder.cardLinkQueryJson(sessionId, loginId);
        presenter.postCardLinkedQuantity(activity, ApiUrls.CARD_LINK_QUERY, toCardLink);
    }

    /**
     * Result arrives in onRfidSuccess or onRfidError.
     */
    private void fetchRfidStatus() {
        presenter.postRfidStatus(activity, sessionId, loginId);
    }

    /**
     * Result arrives in onWalletBalanceSuccess or onWalletBalanceError, and both end the
     * pull-to-refresh animation.
     */
    private void fetchWalletBalance() {
        String walletBalance = ApiJsonBuilder
            .toBalancejson(sessionId, loginId);
        presenter.postWalletBalance(activity, ApiUrls.WALLET_BALANCE, walletBalance);
    }

    /**
     * Each label uses its copywriting key, with the bundled string resource as the fallback;
     * switchLanguage runs this again when the language changes.
     */
    private void initLanguage() {
        totalBalanceLabel.setText(MultilingualHelper.INSTANCE.getCopyWritingString("homepage.mmf.label.total_balance", this.getString(R.string.home_total_balance)));
        goPlusUpgradeText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("homepage.upgrade.goPlus.txt", this.getString(R.string.home_upgrade_to_goplus)));
        this.reloadBigText.setText("+ " + MultilingualHelper.INSTANCE.getCopyWritingString("homepage.button.reload_ewallet", this.getString(R.string.home_reload_sg_ewallet)));
        transactionHistoryText.setText(
            MultilingualHelper.INSTANCE.getCopyWritingString("homepage.button.transaction_history", this.getString(R.string.home_history_text)));
    }

    /**
     * Moves the balance container's top margin, the header image height and the app bar height by
     * the same delta, and adds it to expandedHeight so the collapse listener sizes the image from
     * the new base. Example: +50dp on an expandedHeight of 243dp gives 293dp, so at offset 0 the
     * image is 293dp tall.
     */
    private void adjustHeaderHeight(int value) {
        RelativeLayout.LayoutParams ewalletLayoutParams = (RelativeLayout.LayoutParams) ewalletContainer.getLayoutParams();
        ewalletLayoutParams.topMargin = ewalletLayoutParams.topMargin + value;
        ewalletContainer.setLayoutParams(ewalletLayoutParams);
        ViewGroup.LayoutParams imageLayoutParams = headerBgImage.getLayoutParams();
        imageLayoutParams.height += value;
        headerBgImage.setLayoutParams(imageLayoutParams);
        ViewGroup.LayoutParams appbarLayoutParams = appBarLayout.getLayoutParams();
        appbarLayoutParams.height += value;
        appBarLayout.setLayoutParams(appbarLayoutParams);
        expandedHeight += value;
    }

    /**
     * Rereads kyc from storage and the list from the presenter before the adapter check, then sets
     * the description of every RFID-tagged item. With kyc "SGPROFILE" and 2 tags it shows the
     * view-history text; with any other kyc, or with 0 tags, it shows the no-RFID text. Returns
     * without touching descriptions while the adapter has not been created.
     */
    private void refreshServiceDescriptions() {
        kycStatus = StorageHelper.getString(App.getInstance(), "kyc");
        serviceItems = (ArrayList<SgHomeItemBean>) this.presenter.getSgpHomeBeanList();

        if (null == servicesAdapter) {
            return;
        }
        String rfidDescription = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.sg.label.view_RFID_history", this.getString(
            R.string.view_your_ved_rfid_transaction_history));
        if (TextUtils.equals("SGPROFILE", kycStatus) && rfidCount > 0) {

            for (int i = 0; i < serviceItems.size(); i++) {
                if (TextUtils.equals("RFID", serviceItems.get(i).getSgpTag())) {
                    serviceItems.get(i).setDescription(rfidDescription);
                }
            }
        } else {
            for (int i = 0; i < serviceItems.size(); i++) {
                String noRfidDescription = MultilingualHelper.INSTANCE.getCopyWritingString("homapage.sg.no.rfid.registered", App.getInstance().getResources()
                    .getString(R.string.no_rfid_registered));
                if (TextUtils.equals("RFID", serviceItems.get(i).getSgpTag())) {
                    serviceItems.get(i).setDescription(noRfidDescription);
                }
            }
        }

        // Redraws the list so the rewritten descriptions appear.
        servicesAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is stored under a key equal to loginId and defaults to true, so a login with no
     * stored value sees the boot page. Taps 1 and 2 swap in eduImageIds[1] and [2]; tap 3 hides
     * the page and stores false, so it stays hidden for that login. Needs loginId to be loaded
     * first, which initViews does by calling loadUserInfo before bindViews.
     */
    private void setupBootPage() {
        if (StorageHelper.getBoolean(this.activity, loginId, true)) {
            bootPageImage.setVisibility(View.VISIBLE);
            bootPageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bootPageClickCount++;
                    if (bootPageClickCount < 3) {
                        bootPageImage.setImageDrawable(ContextCompat.getDrawable(activity, eduImageIds[bootPageClickCount]));
                    } else {
                        bootPageImage.setVisibility(View.GONE);
                        StorageHelper.putBoolean(activity, loginId, false);
                    }
                }
            });
        }
    }

    /**
     * Result arrives in onUserVersionSuccess, which reads msgNum to decide on the inbox dot.
     */
    private void fetchUserVersion() {
        this.presenter.getUserVersion(this.activity, ApiUrls.USER_VERSION, this.loginId, true);
    }

    /**
     * The inbox dot follows the persisted "Inboxtng" flag that onUserVersionSuccess sets; the mgm
     * dot follows the static profileRedDotCount set by the profile CDP callback.
     */
    private void updateNotificationIcons() {
        boolean shouldShow = StorageHelper.getBoolean(App.getInstance(), "Inboxtng", false);
        if (shouldShow) {
            inboxNotificationIcon.setVisibility(View.VISIBLE);
        } else {
            inboxNotificationIcon.setVisibility(View.GONE);
        }

        if (profileRedDotCount > 0) {
            mgmNotificationIcon.setVisibility(View.VISIBLE);
        } else {
            mgmNotificationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * All four views route to onClick, which chooses the action by view id.
     */
    private void bindClickListeners() {
        transactionHistoryText.setOnClickListener(this);
        reloadBigText.setOnClickListener(this);
        reloadSmallIcon.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    /**
     * Called from initViews and again on every resume, so session values stored elsewhere in the
     * meantime are picked up before the requests that use them.
     */
    private void loadUserInfo() {
        loginId = StorageHelper.getString(this.activity, "loginId");
        sessionId = StorageHelper.getString(this.activity, "sessionId");
        userName = StorageHelper.getString(this.activity, "name");
        kycStatus = StorageHelper.getString(this.activity, "kyc");
        nationality = StorageHelper.getString(this.activity, "nationality");
        accountId = StorageHelper.getString(this.activity, "accountId");
        programCode = StorageHelper.getString(this.activity, "programCode");
        mobileNumber = StorageHelper.getString(App.getInstance(), "mobileNumber");
    }

    /**
     * Gets IUserAvatarManager through Hummingbird; the lambdas return Unit.INSTANCE because they
     * implement Kotlin function types, and they forward to onAvatarImageSuccess or
     * onAvatarImageFailed, which post the image load to the UI thread.
     */
    private void loadAvatar() {
        Hummingbird.INSTANCE.provide(IUserAvatarManager.class).getAvatarFile(this.activity, file -> {
            onAvatarImageSuccess(file);
            return Unit.INSTANCE;
        }, () -> {
            onAvatarImageFailed();
            return Unit.INSTANCE;
        });
    }

    /**
     * Works in pixels: the collapse threshold is 90dp and the starting expanded height is 243dp,
     * both converted by TngDensityUtil.
     */
    private void setupCollapsingHeader() {
        collapseThreshold = TngDensityUtil.dp2px(90);
        statusBarHeight = TngDensityUtil.getStatusBarHeight();
        expandedHeight = TngDensityUtil.dp2px(243);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout can report the same offset more than once; skipping repeats avoids
                // redundant layout passes.
                if (lastOffset == verticalOffset) {
                    return;
                }
                lastOffset = verticalOffset;

                // The offset is clamped to the fade distance, and percent goes from 1 when fully
                // expanded to 0 at that distance. Example: a threshold of 270px and a status bar
                // of 75px give 195; an offset of -100 gives percent 1 - 100/195 ≈ 0.49.
                int compressThreshold = collapseThreshold - statusBarHeight;
                verticalOffset = Math.abs(verticalOffset) > compressThreshold ? compressThreshold : Math.abs(verticalOffset);
                float percent = (1.0f - Math.abs(verticalOffset * 1.0f) / compressThreshold);
                // Keeps the alpha and text size inputs from going below their collapsed values.
                if (percent < 0) {
                    percent = 0f;
                }
                ViewGroup.LayoutParams headerImageLayoutParams = headerBgImage.getLayoutParams();
                // The header image shrinks by the clamped offset, so it stops shrinking once the
                // fade distance is reached.
                headerImageLayoutParams.height = expandedHeight - Math.abs(verticalOffset);
                headerBgImage.setLayoutParams(headerImageLayoutParams);

                cornerMarkText.setAlpha(percent);
                cornerMarkRedDot.setAlpha(percent);
                profileLayout.setAlpha(percent);
                reloadBigText.setAlpha(percent);
                transactionHistoryText.setAlpha(percent);
                // 36sp when fully expanded, 24sp when collapsed; at percent 0.5 the balance shows
                // at 30sp.
                balanceAmountText.setTextSize(24f + 12f * percent);
                // The small reload icon fades in as the large reload button fades out, so one of
                // the two reload controls is always visible.
                reloadSmallIcon.setAlpha(1 - percent);

                // At half faded or less, only the small reload icon takes taps; above that, the
                // avatar, history and large reload button take taps and the small icon does not.
                // Mostly transparent views therefore never catch clicks.
                if (percent >= 0 && percent <= 0.5) {
                    avatarImage.setClickable(false);
                    transactionHistoryText.setClickable(false);
                    reloadSmallIcon.setClickable(true);
                    reloadBigText.setClickable(false);

                } else {
                    avatarImage.setClickable(true);
                    transactionHistoryText.setClickable(true);
                    reloadSmallIcon.setClickable(false);
                    reloadBigText.setClickable(true);
                }
            }
        });
    }

    /**
     * Needs rootView from getLayout; runs initLanguage only after the labels are bound, and
     * setupBootPage reads loginId, which must already be loaded.
     */
    private void bindViews() {
        bootPageImage = rootView.findViewById(R.id.image_bootpage);
        headerBgImage = rootView.findViewById(R.id.home_header_iv_bg);
        profileLayout = rootView.findViewById(R.id.home_rl_profile);
        avatarImage = rootView.findViewById(R.id.home_iv_aval);
        reloadSmallIcon = rootView.findViewById(R.id.iv_reload_small);
        reloadBigText = rootView.findViewById(R.id.home_reload_tv_big);
        balanceAmountText = rootView.findViewById(R.id.home_balance_tv_amount);
        appBarLayout = rootView.findViewById(R.id.home_appbar_layout);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.home_refresh_layout);
        refreshHeader = rootView.findViewById(R.id.refresh_header);
        serviceRecycler = rootView.findViewById(R.id.home_recycler_service);
        inboxNotificationIcon = rootView.findViewById(R.id.home_iv_notifcation);
        mgmNotificationIcon = rootView.findViewById(R.id.home_iv_mgm_notifcation);
        ewalletContainer = rootView.findViewById(R.id.tv_ewallet);
        totalBalanceLabel = rootView.findViewById(R.id.tv_ewallet);
        goPlusUpgradeText = rootView.findViewById(R.id.tv_goplus_upgradeballoon);
        transactionHistoryText = rootView.findViewById(R.id.tv_text_transaction_history);
        cornerMarkText = rootView.findViewById(R.id.home_reload_tv_cornermark_text);
        cornerMarkRedDot = rootView.findViewById(R.id.home_reload_iv_cornermark_reddot);
        ekycNotificationIcon = rootView.findViewById(R.id.home_iv_ekyc_notification);

        initLanguage();
        setupBootPage();
    }

    /**
     * Does nothing before initDatas creates the adapter. When the adapter holds more than one
     * header it removes the inbox first, then inserts inboxView as header 0.
     */
    public void addInbox() {
        if (null == servicesAdapter) {
            return;
        }

        if (servicesAdapter.getHeaderSize() > 1) {
            removeInbox();
        }
        servicesAdapter.addHeaderView(0, this.inboxView);
        servicesAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the same per-login boot page flag as setupBootPage: while the boot page is still due
     * for this loginId (default true), the CDD dialog is held back. The listener exists only if
     * the host activity implements EkycCddListener.
     */
    @Override
    public void callBackEKYCCDDDialog() {
        if (StorageHelper.getBoolean(this.activity, loginId, true)) {
            return;
        }

        if (null != this.ekycListener) {
            this.ekycListener.showCddDialog();
        }
    }

    /**
     * Grows or shrinks the header by a fixed 50dp through adjustHeaderHeight.
     */
    public void changeAppLayoutHeight(boolean isAdd) {
        int height = TngDensityUtil.dp2px(50);
        if (isAdd) {
            adjustHeaderHeight(+height);
        } else {
            adjustHeaderHeight(-height);
        }
    }

    /**
     * Shows or hides the eKYC dot on the avatar; ignored once the host activity is gone or
     * finishing.
     */
    @Override
    public void changeEkycAvatarFlag(boolean isNeedChange) {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            ekycNotificationIcon.setVisibility(isNeedChange ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reuses the view inflated the first time; a view can have only one parent, so it is detached
     * from the previous container before it is returned again.
     */
    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_sg_home, container, false);
        }

        return rootView;
    }

    /**
     * Left empty; the actual data setup is in initDatas, which initViews calls.
     */
    @Override
    protected void initData() {
    }


    /**
     * Creates the presenter, so every fetch method and callback path depends on this having run.
     * Shows the balance cached under "balance" before any request returns. Pulling to refresh
     * requests only the balance, not the other data.
     */
    protected void initDatas() {
        this.presenter = new SgHomePresenter(this.activity, this);
        serviceItems = (ArrayList<SgHomeItemBean>) this.presenter.getSgpHomeBeanList();

        String balance = StorageHelper.getString(activity, "balance");
        balanceAmountText.setText("RM " + balance);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchWalletBalance();
            }
        });

        refreshLayout.setOnMultiPurposeListener(new HomeMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int height, int maxDragHeight) {
                // The refresh header appears once the drag passes 10px and hides again when a
                // release drops below 10px.
                if (offset > 10) {
                    refreshHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int height, int maxDragHeight) {
                if (offset < 10) {
                    refreshHeader.setVisibility(View.GONE);
                }
            }
        });

        // The adapter is built over the list taken from the presenter, and its headers hold the
        // inbox card.
        servicesAdapter = new SgServicesAdapter(this.activity, this.serviceItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        serviceRecycler.setLayoutManager(linearLayoutManager);
        serviceRecycler.setAdapter(servicesAdapter);

        // Inflated without a parent so that addInbox can insert it into the adapter as a header
        // later.
        this.inboxView = getLayoutInflater().inflate(R.layout.view_home_reminder_sg, null);
        initInbox(this.inboxView);

        servicesAdapter.setOnItemClickListener(this);

        // Corner mark data is requested only when both the master switch and the homepage corner
        // mark switch are on.
        boolean isMasterSwitch = CdpSwitchConfig.getCdpSwitchMaster();
        boolean isCornerMarkSwitch = CdpSwitchConfig.getCdpSwitchHomePageCornerMark();
        if (isMasterSwitch && isCornerMarkSwitch) {
            CdpModule.getCdpSpaceInfo(new CdpModule.CdpSpaceInfoCallback() {
                @Override
                public void onSuccessCdpSpaceInfo(@NotNull ArrayList<CdpCornerMark> arrayList) {
                    LogUtil.INSTANCE.i("CdpModule content == " + arrayList.size());
                    for (CdpCornerMark item : arrayList) {
                        if (item == null) {
                            continue;
                        }

                        // The first non-null item named "Reload" is used and the loop stops there.
                        // Type CORNERMARK shows its text, REDDOT shows only the dot, and any other
                        // type hides both.
                        if (TextUtils.equals(item.name, "Reload")) {
                            reloadCornerMark = item;

                            if (TextUtils.equals(item.type, "CORNERMARK")) {
                                cornerMarkText.setVisibility(View.VISIBLE);
                                cornerMarkText.setText(item.text);
                                cornerMarkRedDot.setVisibility(View.INVISIBLE);
                            } else if (TextUtils.equals(item.type, "REDDOT")) {
                                cornerMarkText.setVisibility(View.GONE);
                                cornerMarkRedDot.setVisibility(View.VISIBLE);
                            } else {
                                cornerMarkText.setVisibility(View.GONE);
                                cornerMarkRedDot.setVisibility(View.INVISIBLE);
                            }

                            break;
                        }
                    }
                }

                @Override
                public void onSuccessCdpSpacePopupInfo(CdpSpaceInfo cdpSpaceInfo) {

                }

                @Override
                public void onFailCdpSpaceInfo(IAPError iapError) {

                }
            });
        }

        // The profile red dot data is requested only when both the master switch and the profile
        // red dot switch are on.
        boolean isMasterSwitchCdp = CdpSwitchConfig.getCdpSwitchMaster();
        boolean isProfileRedDotSwitch = CdpSwitchConfig.getCdpSwitchProfilePageRedDot();
        if (isMasterSwitchCdp && isProfileRedDotSwitch) {
            CdpModule.getProfileSpaceInfo(new CdpModule.CdpSpaceInfoCallback() {
                @Override
                public void onSuccessCdpSpaceInfo(@NonNull ArrayList<CdpCornerMark> arrayList) {
                    // Stores the count in the static field and keeps the list, so later
                    // updateNotificationIcons calls and avatar taps reuse the result.
                    if (arrayList != null) {
                        profileRedDotCount = arrayList.size();
                        cdpCornerMarks = arrayList;
                        if (profileRedDotCount > 0) {
                            mgmNotificationIcon.setVisibility(View.VISIBLE);
                        } else {
                            mgmNotificationIcon.setVisibility(View.GONE);
                        }
                    }
                }


                @Override
                public void onSuccessCdpSpacePopupInfo(CdpSpaceInfo cdpSpaceInfo) {

                }

                @Override
                public void onFailCdpSpaceInfo(IAPError iapError) {

                }
            });
        }
    }

    /**
     * Binds the inbox card views; its action button is handled in onClick under
     * home_inbox_tv_reloadnow.
     */
    public void initInbox(View inboxView) {
        inboxCardView = (CardView) inboxView.findViewById(R.id.home_inbox_cardview);
        inboxIcon = (ImageView) inboxView.findViewById(R.id.home_inbox_icon);
        inboxTitleText = (FontTextView) inboxView.findViewById(R.id.home_inbox_tv_title);
        inboxContentText = (FontTextView) inboxView.findViewById(R.id.home_inbox_tv_content);
        inboxActionText = (FontTextView) inboxView.findViewById(R.id.home_inbox_tv_reloadnow);
        inboxActionText.setOnClickListener(this);
    }

    /**
     * Registers with EventBus only when not already registered, because EventBus rejects
     * registering the same subscriber twice. The order matters: session values, then views, then
     * the header listener, then presenter and adapter, then click listeners.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadUserInfo();
        bindViews();
        setupCollapsingHeader();
        initDatas();
        bindClickListeners();

        // Reports whether system notifications are ON or OFF for the app; any exception here is
        // dropped so a tracking failure cannot abort view setup.
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
            boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
            Map<String, String> map = RegistrationTracker.getNotificationEnabled(areNotificationsEnabled ? "ON" : "OFF");
            RegistrationTracker.behaviorEventTracking(activity, "USER_NOTIFICATION_STATUS", map);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Keeps the host activity as the CDD dialog listener when it implements EkycCddListener;
     * otherwise callBackEKYCCDDDialog has nothing to call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EkycCddListener) {
            this.ekycListener = (EkycCddListener) context;
        }
    }

    /**
     * Loads the default profile drawable into the avatar on the UI thread; skipped when the
     * fragment has no activity.
     */
    @Override
    public void onAvatarImageFailed() {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(App.getInstance(), R.drawable.profile_photo, DiskCacheStrategy.b, avatarImage);
                }
            });
        }
    }

    /**
     * Loads the avatar file on the UI thread, with the default profile drawable as both
     * placeholder and error image.
     */
    @Override
    public void onAvatarImageSuccess(File file) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(App.getInstance(), file, DiskCacheStrategy.b, R.drawable.profile_photo, R.drawable.profile_photo, avatarImage);
                }
            });
        }
    }

    @Override
    public void onCardLinkedQuantityError(String errorMessage) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
    }

    /**
     * A null or non-numeric count parses to 0. A count above 0 gives the TNG_CARD item the history
     * text and enables it, and 0 gives it the add-card text and disables it. Example: "2" enables
     * the item; "abc" disables it.
     */
    @Override
    public void onCardLinkedQuantitySuccess(String cardLinked, boolean isItSuccess, boolean isOffline) {

        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
        int num = 0;
        try {
            num = Integer.valueOf(cardLinked);
        } catch (Exception e) {
        }

        if (isItSuccess == false && isOffline == false) {
            tngCardCount = num;
        }

        if (num > 0) {
            for (int i = 0; i < serviceItems.size(); i++) {
                String description = MultilingualHelper.INSTANCE.getCopyWritingString("homapage.sg.view.your.TNG.transaction.history", App.getInstance().getResources()
                    .getString(R.string.view_your_tng_transaction_history));
                if (TextUtils.equals("TNG_CARD", serviceItems.get(i).getSgpTag())) {
                    serviceItems.get(i).setDescription(description);
                    serviceItems.get(i).setEnabled(true);
                }
            }
        } else {
            for (int i = 0; i < serviceItems.size(); i++) {
                String description = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.sg.label.add_card", App.getInstance().getResources()
                    .getString(R.string.add_your_tng_card_now));
                if (TextUtils.equals("TNG_CARD", serviceItems.get(i).getSgpTag())) {
                    serviceItems.get(i).setDescription(description);
                    serviceItems.get(i).setEnabled(false);
                }
            }
        }
        servicesAdapter.notifyDataSetChanged();
    }

    /**
     * The inbox action has a single button, so its destination is chosen by comparing the CTA text
     * on display with four strings. The last three use the same copywriting keys that showInbox
     * callers set, so they match in the current language. The inbox card is removed after any
     * inbox action tap.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_inbox_tv_reloadnow: {
                String setupNow = MultilingualHelper.INSTANCE.getCopyWritingString("homapage.reminder.cta", this
                    .getString(R.string.set_up_now));
                String checkAccountTxt = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.notification.card_link.button.rebate", this
                    .getString(R.string.home_inbox_details));
                String verifyNowTxt = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.account.verification.cta", this
                    .getString(R.string.verify_now));

                // Example: after onNotificationLowBalance the CTA reads the set-up-now text, which
                // fails this check and matches the next one, so the tap opens AutoReloadActivity.
                if (TextUtils.equals(inboxActionText.getText().toString(), this.getString(R.string.home_inbox_reloadnow))) {
                    intent.setClass(this.activity, NewReloadWalletActivity.class);
                    intent.putExtra("SCROLLHOME", 1);
                    startActivity(intent);
                } else if (TextUtils.equals(inboxActionText.getText().toString(), setupNow)) {
                    AutoReloadActivity.startAutoReloadActivity(this.activity);
                } else if (TextUtils.equals(inboxActionText.getText().toString(), checkAccountTxt)) {
                    CardListActivity.startCardListActivity(this.activity, 1, tngCardCount);
                } else if (TextUtils.equals(inboxActionText.getText().toString(), verifyNowTxt)) {
                    openNotificationPage();
                }
                removeInbox();
            }
            break;
            // Posts the profile corner marks as a sticky event before starting the profile screen;
            // EventBus keeps sticky events for subscribers that register later.
            case R.id.home_iv_aval: {
                BankCardTextUtils eventGoProfilePage = new BankCardTextUtils();
                eventGoProfilePage.cdpCornerMarks = cdpCornerMarks;
                EventBus.getDefault().postSticky(eventGoProfilePage);
                NewProfileActivity.startProfileActivity(this.getContext());
            }
            break;
            case R.id.tv_text_transaction_history: {
                HistoryNavigator.jumpHistoryPage(this.activity);
            }
            break;
            // A tap records a CLICK fatigue action for the shown corner mark and hides it locally
            // before opening the reload screen.
            case R.id.home_reload_tv_big: {
                if (null != reloadCornerMark) {
                    CdpDataManager.getInstance().addFatigueAction(HomeConstants.HOME_CORNER_MARK_SPACE_CODE, reloadCornerMark.contentId, "CLICK");
                    cornerMarkText.setVisibility(View.GONE);
                    cornerMarkRedDot.setVisibility(View.INVISIBLE);
                }
                intent.setClass(this.activity, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", 1);
                startActivity(intent);
                break;
            }
            // Mirrors the large reload button for the collapsed header, where only this icon takes
            // taps.
            case R.id.iv_reload_small: {
                if (null != reloadCornerMark) {
                    CdpDataManager.getInstance().addFatigueAction(HomeConstants.HOME_CORNER_MARK_SPACE_CODE, reloadCornerMark.contentId, "CLICK");
                    cornerMarkText.setVisibility(View.GONE);
                    cornerMarkRedDot.setVisibility(View.INVISIBLE);
                }
                intent.setClass(this.activity, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", 1);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Pairs with the registration in initViews so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads session values first so that every request in onRefreshData uses the current ids.
     */
    @Override
    protected void onFragmentResume() {
        loadUserInfo();
        onRefreshData();
    }

    /**
     * Ignored when the host activity is gone or finishing, or when position is outside
     * serviceItems; otherwise it dispatches on the item's tag.
     */
    @Override
    public void onItemClick(View view, int position) {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (null == serviceItems || serviceItems.size() <= position || position < 0) {
            return;
        }

        SgHomeItemBean itemBean = serviceItems.get(position);
        if (null == itemBean) {
            return;
        }

        String tag = itemBean.getSgpTag();
        switch (tag) {
            // Opens the card list with the linked card count from the last card link response.
            case "TNG_CARD": {
                CardListActivity.startCardListActivity(this.activity, 1, tngCardCount);
            }
            break;
            // Opens the RFID list screen.
            case "RFID": {
                RfidLinkNavigator.enterRfidList(this.activity, false);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onNameEnquiryError(String errorMessage) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
    }

    /**
     * Reapplies the RFID description, which also rereads kyc from storage.
     */
    @Override
    public void onNameEnquirySuccess(String response) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
        refreshServiceDescriptions();
    }

    @Override
    public void onNotificationError(String errorMessage) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
    }

    /**
     * Fills the inbox card with the low balance title and body; its CTA uses the set-up-now key,
     * which onClick maps to AutoReloadActivity. The event is tracked before the card is shown.
     */
    @Override
    public void onNotificationLowBalance() {
        LogUtil.INSTANCE.i("devtag    -----  onNotificationLowBalance");
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
        String tilte = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.reminder.subtitle", getResources().getString(R.string.home_inbox_lowbalance));
        String text = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.notification.low_balance.content", getResources().getString(R.string.home_inbox_lowbalance_text));
        String title = MultilingualHelper.INSTANCE.getCopyWritingString("homapage.reminder.cta", getResources().getString(R.string.set_up_now));
        RegistrationTracker.eventTrackingSeedId(this.activity, "E_HomePage_LowBalance");
        showInbox(tilte, text, title);
    }

    /**
     * Fires all requests one after another without waiting; results arrive through the callbacks.
     * The notification icons are set from stored state right away, before the new user version
     * reply can update the inbox flag.
     */
    public void onRefreshData() {
        fetchWalletBalance();
        fetchAutoReload();
        fetchUserVersion();
        updateNotificationIcons();
        fetchCardLinkedQuantity();
        fetchRfidStatus();
        loadAvatar();
    }

    /**
     * Removes the inbox card when the presenter reports there is nothing to show.
     */
    @Override
    public void onRemoveNotification() {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
        LogUtil.INSTANCE.i("devtag    -----  onRemoveNotification");
        removeInbox();
    }

    /**
     * Checks on every resume whether to show the language switch popup, using the child fragment
     * manager as its host.
     */
    @Override
    public void onResume() {
        super.onResume();
        AskSwitchLanguagePopup.Companion.isShowAskSwitchLangPopup(getChildFragmentManager());
    }

    @Override
    public void onRfidError(String errorMessage) throws JSONException {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
    }

    /**
     * A null response leaves rfidCount and the descriptions unchanged.
     */
    @Override
    public void onRfidSuccess(List<RfidTag> response) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }

        if (null == response) {
            return;
        }

        // A response with zero tags resets rfidCount to zero.
        rfidCount = response.size();
        refreshServiceDescriptions();
    }

    @Override
    public void onUserVersionError(String errorMessage) {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }
    }

    /**
     * Malformed JSON makes the constructor throw JSONException to the caller. A missing msgNum
     * reads as 0. Only a positive count changes anything: it shows the inbox dot and persists
     * "Inboxtng" as true for updateNotificationIcons; this method never sets the flag back to
     * false.
     */
    @Override
    public void onUserVersionSuccess(String response, boolean isItSuccess) throws JSONException {
        if (null == this.activity || this.activity.isFinishing()) {
            return;
        }

        JSONObject jsonObject = new JSONObject(response);
        if (isItSuccess) {
            int num = jsonObject.optInt("msgNum");
            if (num > 0) {
                inboxNotificationIcon.setVisibility(View.VISIBLE);//你有消息
                StorageHelper.putBoolean(App.getInstance(), "Inboxtng", true);
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation even when the request fails.
     */
    @Override
    public void onWalletBalanceError(String errorMessage) {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Converts the response with TngMoneyUtils, stores it under "balance" for the cached display
     * in initDatas, and shows it with the RM prefix. It then binds the push token to accountId if
     * push is not yet bound.
     */
    @Override
    public void onWalletBalanceSuccess(String response) {

        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        refreshLayout.finishRefresh();
        String walletBalance = TngMoneyUtils.INSTANCE.fenToYuan(response);
        StorageHelper.putString(App.getInstance(), "balance", walletBalance);
        this.balanceAmountText.setText("RM " + walletBalance);

        if (!PushManager.getInstance().isUserBound()) {
            PushManager.getInstance().bindToken(accountId);
        }
    }

    /**
     * Takes out the inbox card held at header position 0; does nothing before the adapter exists.
     */
    public void removeInbox() {
        if (null == this.servicesAdapter) {
            return;
        }
        servicesAdapter.removeHeaderView(0, this.inboxView);
        servicesAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the inbox card with the verification prompt; its CTA uses the verification key, which
     * onClick maps to openNotificationPage.
     */
    @Override
    public void showEkycNotification() {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            String title = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.reminder.subtitle", this.getString(R.string.home_inbox_ekyc_title));
            String text = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.reminder.context", this.getString(R.string.home_inbox_ekyc_content));
            String cta = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.account.verification.cta", this.getString(R.string.verify_now));
            this.showInbox(title, text, cta);
        }
    }

    /**
     * Sets the three texts before adding the card; onClick routes by the CTA text, so a CTA other
     * than the matched strings only dismisses the card.
     */
    public void showInbox(String title, String text, String cta) {
        inboxTitleText.setText(title);
        inboxContentText.setText(text);
        inboxActionText.setText(cta);
        addInbox();
    }

    /**
     * Runs on the main thread through EventBus and resets only the header labels; the inbox card
     * and service descriptions keep their text until their next update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(LanguageSwitchEvent switchEvent) {
        initLanguage();
    }
}
