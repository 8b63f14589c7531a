/*
 * Runs the transfer landing screen: three tab buttons (wallet, DuitNow, overseas) sit above a
 * child-fragment container, and a verify-identity panel and a failure panel are inflated from
 * stubs. onViewCreated builds and wires the views. Each onStart hides the panels, shows loading
 * and asks the presenter for status. The presenter answers through onMemberCheck, onRefresh,
 * onResult or onError, and each of those reveals one panel or opens the limit screen. The
 * currentTab field is shared by onClick, onResume, setCurrentTab and the dialog callback, and
 * switchTab turns it into button colours and a child-fragment swap. Remote config flags decide
 * whether the overseas button shows, the contingency behaviour and how transactions commit.
 */
package my.com.dorrevia.funding.transfers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.EyeStatus;
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter;
import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils;
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.view.LimitActivity;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.fragment.BaseFragment;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.amcs.FundingAmcsCenter;
import my.com.dorrevia.funding.balance.HideBalanceHelper;
import my.com.dorrevia.funding.cbr.common.ui.CBRCoachMarkDialog;
import my.com.dorrevia.funding.transfers.dialogs.DuitnowContingencyDialog;
import my.com.dorrevia.funding.transfers.dialogs.OverseaEmergencyDialog;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment;
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n;
import my.com.dorrevia.funding.transfers.monitor.TransferSpmTracker;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.MemberCheckAble;

import app.urls.CdpActionType;
import my.com.dorrevia.common.aliservice.storage.KeyValueStore;

/**
 * Serves as the click listener for every button wired in initView, and as the view the presenter
 * reports back to after presenter.setView(this).
 */
public class TransferFragment extends BaseFragment implements View.OnClickListener, TransferReceiveCallback, ITransferReceiveFragment,
        IPunchHoleCoachMarkContainer {
    private CommentBottomButton normalTransferBtn;
    private CommentBottomButton duitNowTransferBtn;
    private CommentBottomButton overseaBtn;
    /**
     * Holds a TransferWalletFragment behind an interface type; switchTab casts it to Fragment
     * before adding or showing it.
     */
    private ITransferWalletFragment walletFragment;
    private TransferDuitNowFragment duitNowFragment;
    /**
     * The child fragment shown last, or null before the first switch. switchTab compares it by
     * reference, to hide it before showing another and, under the contingency flag, to skip
     * re-selecting it.
     */
    private Fragment currentFragment;
    /**
     * Assigned by inflateStubs, which must run before any lookup inside this view or
     * ekycFailedView.
     */
    private View verifyIdentityView;

    private View ekycFailedView;

    private FontTextView verifyIdentityTitleTv;
    private FontTextView verifyIdentityTv;

    private CdpWrapView cdpWrapView;
    private TButton verifyUpgradeNowBtn;
    private TButton verifyNotNowBtn;

    private FontTextView ekycFailedTitleTv;

    private FontTextView ekycFailedContentTv;

    private TButton ekycFailedCloseBtn;

    private FontTextView ekycFailedHelpTv;


    private View rootView;
    private View transferMainView;
    private View transferCompleteCddView;

    private TransferReceiveActivity receiveActivity;
    private TransferFragmentPresent presenter;
    /**
     * Makes sure the CDP banner is set up once per fragment instance, even though every onStart
     * leads to another onRefresh.
     */
    private boolean bannerInitialized;
    private CBRCoachMarkDialog cbrCoachMarkDialog;

    /**
     * 0 means wallet, 1 means DuitNow and 2 means overseas; any other value only recolours the
     * buttons as tab 2 does.
     */
    private int currentTab = 0;
    /**
     * Read once when the fragment is constructed. When true, switchTab skips re-selecting the
     * visible child and commits its transaction synchronously.
     */
    private final Boolean addContingencyEnabled = FundingAmcsCenter.fundFragmentAddContingency();

    //是否换成remittance 跨境汇款
    private boolean overseasRemittanceSwitch = AMCSConfigCenterUtilsKt.getOverseasChangeToRemittanceSwitch();
    /**
     * Created in initView; onResume and onPause bracket the page session with it.
     */
    private TransferSpmTracker spmTracker;


    /**
     * Binds each label to a multilingual copy key, with a local string resource as the fallback;
     * only the verify title is guarded against a missing view.
     */
    private void initString() {
        if (verifyIdentityTitleTv != null) {
            TNGLanguageStoreManager.Companion.setStrInMultilingual("error.verifyaccount.title",
                    getString(R.string.fund_verify_your_acconnt), verifyIdentityTitleTv);
        }
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer.ekyc.label.verify_identity",
                getString(R.string.fund_verify_identity), verifyIdentityTv);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer.ekyc.button.verify_now",
                getResources().getString(R.string.fund_verify_now), verifyUpgradeNowBtn);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer.ekyc.button.not_now",
                getString(R.string.fund_not_now), verifyNotNowBtn);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer_home.ewallet.button",
                getString(R.string.transfer_wallet_transfer), normalTransferBtn);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer_home.duitnow.button",
                getString(R.string.transfer_duitnow_transfer), duitNowTransferBtn);
        // The copy key and the fallback resource are both chosen from overseasRemittanceSwitch, so
        // the remittance key always goes with the remittance fallback and the oversea key with the
        // oversea fallback.
        overseaBtn.setText(TNGLanguageStoreManager.Companion.getCopyWritingString(
                overseasRemittanceSwitch ? "transfer_home.remittance.button" : "transfer_home.oversea.button",
                overseasRemittanceSwitch ? R.string.transfer_wallet_remittance : R.string.transfer_wallet_oversea));
        // The exposure event fires here, once per view creation, with the same switch value the
        // label used.
        exposeOverseasButton(overseasRemittanceSwitch);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("common.button.close",
                R.string.fund_close, ekycFailedCloseBtn);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("error_screen.service_unavailable.title",
                R.string.fund_ekyc_failed_title, ekycFailedTitleTv);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("error_screen.service_unavailable.content",
                R.string.fund_ekyc_failed_content, ekycFailedContentTv);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("common.button.need_help",
                R.string.fund_ekyc_failed_need_help, ekycFailedHelpTv);
    }

    /**
     * Order matters here: the stubs must be inflated before their children are looked up,
     * receiveActivity must be set before switchTab (setButtonState and the redirect reset use it),
     * and initString runs only after every label has been found. The cast requires the host to be
     * a TransferReceiveActivity.
     */
    private void initView() {
        spmTracker = new TransferSpmTracker(this);
        inflateStubs();
        receiveActivity = (TransferReceiveActivity) getActivity();
        presenter = new TransferFragmentPresent();
        presenter.setView(this);
        walletFragment = new TransferWalletFragment();
        duitNowFragment = new TransferDuitNowFragment();
        transferMainView = rootView.findViewById(R.id.transfer_main);
        transferCompleteCddView = rootView.findViewById(R.id.transfer_complete_cdd);
        normalTransferBtn = rootView.findViewById(R.id.btn_normal_transfer);
        duitNowTransferBtn = rootView.findViewById(R.id.btn_duitnow_transfer);
        overseaBtn = rootView.findViewById(R.id.btn_oversea);

        verifyIdentityTitleTv = verifyIdentityView.findViewById(R.id.verify_identity_title_tv);
        verifyIdentityTv = verifyIdentityView.findViewById(R.id.verify_identity_tv);
        cdpWrapView = verifyIdentityView.findViewById(R.id.cdpwrap_transfer_mobile_unbind_card);
        verifyUpgradeNowBtn = verifyIdentityView.findViewById(R.id.btn_verify_upgrade_now);
        verifyNotNowBtn = verifyIdentityView.findViewById(R.id.btn_verify_not_now);

        ekycFailedTitleTv = ekycFailedView.findViewById(R.id.ekycFailedTitle);
        ekycFailedContentTv = ekycFailedView.findViewById(R.id.ekycFailedContent);
        ekycFailedCloseBtn = ekycFailedView.findViewById(R.id.ekycFailedClose);
        ekycFailedHelpTv = ekycFailedView.findViewById(R.id.ekycFailedHelp);

        FontTextView completeBtn = rootView.findViewById(R.id.btn_complete_now);
        initString();
        transferCompleteCddView.setOnClickListener(this);
        normalTransferBtn.setOnClickListener(this);
        duitNowTransferBtn.setOnClickListener(this);
        overseaBtn.setOnClickListener(this);
        verifyUpgradeNowBtn.setOnClickListener(this);
        verifyNotNowBtn.setOnClickListener(this);
        ekycFailedCloseBtn.setOnClickListener(this);
        ekycFailedHelpTv.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        normalTransferBtn.setVisibility(View.VISIBLE);
        duitNowTransferBtn.setVisibility(View.VISIBLE);

        // The overseas entry is shown or removed from layout based on remote config; the other two
        // tabs are always made visible.
        if (AMCSConfigCenterUtilsKt.getFundOverSeaEntryPointEnable()) {
            overseaBtn.setVisibility(View.VISIBLE);
        } else {
            overseaBtn.setVisibility(View.GONE);
        }

        // Applies whatever currentTab holds: 0 on first creation, or a value stored earlier
        // through setCurrentTab.
        switchTab(currentTab);
    }

    /**
     * getActivity returns null once the fragment is detached, hence the check.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called from onStart so that only the panel chosen by the next presenter callback ends up
     * visible.
     */
    private void hideAllViews() {
        transferMainView.setVisibility(View.GONE);
        verifyIdentityView.setVisibility(View.GONE);
        ekycFailedView.setVisibility(View.GONE);
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so a second call on the same rootView
     * would no longer find the stub ids; this must run once per inflated layout.
     */
    private void inflateStubs() {
        verifyIdentityView = ((ViewStub) rootView.findViewById(R.id.verify_identity_new_stub)).inflate();
        ekycFailedView = ((ViewStub) rootView.findViewById(R.id.ekycFailedStub)).inflate();
    }

    /**
     * Code "1002" opens the limit screen whatever the config. Any other code shows the message as
     * a toast when the eKYC emergency flag is on, and shows the failure panel otherwise.
     */
    @Override
    public void onResult(String code, @Nullable String message) {
        hideLoading();
        // 交易额度超限
        if ("1002".equals(code)) {
            LimitActivity.openLimitActivity(mActivity, getString(R.string.limit_title_ransfer));
        } else {
            if (AMCSConfigCenterUtilsKt.ekycTransferEmergency()) {
                showToast(message);
            } else {
                ekycFailedView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflated without attaching, since the fragment framework attaches the returned view;
     * initView and inflateStubs read rootView afterwards.
     */
    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.p2p_transfer_fragment, container, false);
        return rootView;
    }

    @Override
    @NonNull
    public String getNavigationTitle(@NonNull TransferMainPageI18n i18n) {
        return i18n.getTransferNavTitle();
    }

    /**
     * The punch-hole coach mark highlights the DuitNow button alone.
     */
    @Override
    @NonNull
    public View[] getTargetViews(@NonNull DialogFragment dialog) {
        return new View[]{duitNowTransferBtn};
    }

    /**
     * Shows the verify-identity panel in place of the main view. The banner and announcement slots
     * are initialised on the first call only, guarded by bannerInitialized.
     */
    @Override
    public void onRefresh() {
        hideLoading();
        verifyIdentityView.setVisibility(View.VISIBLE);

        if (!bannerInitialized) {
            cdpWrapView.initWithAnnouncementAndBannerView("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT",
                    "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");
            bannerInitialized = true;
        }

    }

    @Override
    protected void initData() {
    }

    /**
     * Reveals the main transfer view and lets the wallet child start loading. The CDD prompt is
     * the inverse of completion: isCddCompleted false gives visible true, which also records an
     * exposure.
     */
    @Override
    public void onMemberCheck(MemberCheckAble memberCheckAble) {
        hideLoading();
        transferMainView.setVisibility(View.VISIBLE);
        walletFragment.setCanLoad(true);
        setCddCompleteViewVisible(!memberCheckAble.isCddCompleted());
    }

    /**
     * An exposure is tracked on every call that shows the prompt, not just the first.
     */
    public void setCddCompleteViewVisible(boolean visible) {
        if (visible) {
            CddEntryTracker.trackExposure(this);
            transferCompleteCddView.setVisibility(View.VISIBLE);
        } else {
            transferCompleteCddView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the view id with an if-chain. Wallet and DuitNow set currentTab before calling
     * switchTab, which may still push DuitNow back to tab 0 under contingency; the DuitNow click
     * events are tracked either way.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_normal_transfer) {
            currentTab = 0;
            switchTab(currentTab);
            receiveActivity.redirectUrl = null;
        } else if (id == R.id.btn_duitnow_transfer) {
            currentTab = 1;
            switchTab(currentTab);
            spmTracker.onDuitNowClick();
            CleverTapTracker.TransferPage.INSTANCE.duitnowClick();
        } else if (id == R.id.btn_verify_upgrade_now) {
            EventTrack.INSTANCE.spmClick(this, "a895.b8984.c21500.d39330", "clicked");
            DeepLinkHelper.INSTANCE.navigateToEkyc(receiveActivity, "transfer", "");
        } else if (id == R.id.ekycFailedClose || id == R.id.btn_verify_not_now) {
            finishActivity();
        } else if (id == R.id.btn_complete_now) {
            CddEntryTracker.trackClick(receiveActivity);
            WebViewMicroApp.Companion.splicingContainerTitleColorParameters(receiveActivity, CdpActionType.additionInfoUrl);
        } else if (id == R.id.ekycFailedHelp) {
            URIDispatcherImp.INSTANCE.dispatchURI(receiveActivity, "tngdwallet://client/dl/mp?mpid=2171020107875148");
        } else if (id == R.id.btn_oversea) {
            // With the emergency switch on, a dialog is shown and its callback returns to the
            // wallet tab. Otherwise tab 2 is highlighted (switchTab attaches no child for it) and
            // the mini app is opened; onResume later moves the selection back to wallet.
            trackOverseasClick();
            if (AMCSConfigCenterUtilsKt.goremitEmergencySwitch()) {
                OverseaEmergencyDialog dialog = new OverseaEmergencyDialog(this::resetToWalletTab);
                dialog.show(receiveActivity.getSupportFragmentManager(), null);
            } else {
                currentTab = 2;
                switchTab(currentTab);
                PelnevanUtils.INSTANCE.openMiniApp(receiveActivity, "2171020134320097");
            }
        }
    }

    /**
     * The balance query goes to an activity-scoped ViewModel, so other fragments of the same
     * activity share its result. It runs only when hide-balance is enabled and the eye status is
     * not ON.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean show = HideBalanceAmcsCenter.INSTANCE.isEnable() && HideBalanceHelper.INSTANCE.getEyeStatus() != EyeStatus.ON;
        if (show) {
            new ViewModelProvider(requireActivity()).get(TransferViewModel.class).queryBalance();
        }
    }

    /**
     * Detaches this fragment from the presenter before the superclass tears the fragment down.
     */
    @Override
    public void onDestroy() {
        presenter.setView(null);
        EventTrack.INSTANCE.pageOnDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only limit errors are acted on; any other error string is ignored here.
     */
    @Override
    public void onError(String error) {
        if (ErrorCodeUtilsKt.isLimitError(error)) {
            LimitActivity.openLimitActivity(mActivity, getString(R.string.limit_title_ransfer));
        }
    }

    /**
     * Intent handling is delegated to a shared helper used by the receive fragments.
     */
    @Override
    public void onNewIntent(Intent intent) {
        TransferReceiveFragmentHelper.handleIntent(this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        spmTracker.onPageEnd();
    }

    /**
     * Returning to the page while tab 2 is marked (after the overseas mini app opened) resets the
     * selection to wallet. The CBR coach mark check runs on each resume while its config flag is
     * on.
     */
    @Override
    public void onResume() {
        super.onResume();
        spmTracker.onPageStart();
        EventTrack.INSTANCE.spmExpose(this, "a895.b8984.c21500", "exposure");
        if (currentTab == 2) {
            currentTab = 0;
            switchTab(currentTab);
        }
        if (AMCSConfigCenterUtilsKt.crossBorderRemittanceEnable()) {
            showCbrCoachMarkIfNeeded();
        }
    }

    /**
     * Every start repeats the status cycle: panels hidden, loading shown, status requested. Each
     * presenter callback calls hideLoading, apart from onError.
     */
    @Override
    public void onStart() {
        super.onStart();
        hideAllViews();
        showLoadingInFragment(false);
        presenter.requestEkycStatus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The first-load flag is stored per login id; for login id "U1" the key is
     * "duitnow_cbr_first_loadU1". A missing key reads as true, so the coach mark keeps being
     * offered until that key is stored as false. The dialog receives the key for that purpose.
     */
    private void showCbrCoachMarkIfNeeded() {
        if (!Hummingbird.INSTANCE.provide(IMemberInfoStorage.class).getMemberCheckAbleFromCache().isCddCompleted()) {
            return; // Returns if CDD is not completed
        }
        String userId = Hummingbird.INSTANCE.provide(ILoginStorage.class).getLoginId();
        String cacheKey = "duitnow_cbr_first_load" + userId;
        if (KeyValueStore.getBoolean(cacheKey, true)) {
            if (cbrCoachMarkDialog != null && cbrCoachMarkDialog.isVisible()) {
                return; // Already showing coach mark
            }
            cbrCoachMarkDialog = new CBRCoachMarkDialog(cacheKey);
            cbrCoachMarkDialog.showWithLifecycle(this, getChildFragmentManager(), null);
        }
    }

    /**
     * Only stores the value without switching. initView applies it when the view is created, and
     * onResume replaces a stored 2 with 0.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Tab 0 recolours the buttons before its early return. Tab 1 first checks DuitNow contingency:
     * the global flag alone, or the account and proxy flags together, show the unavailable dialog
     * and recurse with tab 0; for example, account true with proxy false lets DuitNow open. Tab 1
     * recolours only after its early-return check. Other tabs just recolour the buttons and attach
     * no fragment.
     */
    private void switchTab(int tab) {
        Fragment fragment = null;
        if (tab == 0) {
            setButtonState(normalTransferBtn, 0);
            setButtonState(duitNowTransferBtn, 1);
            setButtonState(overseaBtn, 1);
            if (addContingencyEnabled && walletFragment == currentFragment) {
                return;
            }
            CleverTapTracker.TransferPage.INSTANCE.walletTransferView();
            fragment = (Fragment) walletFragment;
            receiveActivity.redirectUrl = null;
        } else if (tab == 1) {
            if (DuitnowAmcsCenter.INSTANCE.isDuitnowContingency()
                    || (DuitnowAmcsCenter.INSTANCE.isDuitNowAccountContingency()
                    && DuitnowAmcsCenter.INSTANCE.isDuitNowProxyContingency())) {
                currentTab = 0;
                receiveActivity.redirectUrl = null;
                showServiceNotAvailable();
                switchTab(currentTab);
                return;
            }
            if (addContingencyEnabled && duitNowFragment == currentFragment) {
                return;
            }
            CleverTapTracker.TransferPage.INSTANCE.duitnowView();
            fragment = duitNowFragment;

            setButtonState(normalTransferBtn, 1);
            setButtonState(overseaBtn, 1);
            setButtonState(duitNowTransferBtn, 0);
        } else {
            setButtonState(normalTransferBtn, 1);
            setButtonState(overseaBtn, 0);
            setButtonState(duitNowTransferBtn, 1);
        }
        // The previously shown child is hidden, and the target is shown if it is already added or
        // added to lyt_content otherwise. commitNow applies the change before returning, while
        // commit only schedules it.
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (currentFragment != null && !currentFragment.isHidden()) {
                transaction.hide(currentFragment);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.lyt_content, fragment);
            }
            currentFragment = fragment;
            if (addContingencyEnabled) {
                transaction.commitNow();
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * The exposure carries type REMITTANCE or OVERSEAS to match the label chosen in initString.
     */
    private void exposeOverseasButton(boolean overseasRemittanceSwitch) {
        Map<String, String> spmParam = new HashMap<>();
        spmParam.put("type", overseasRemittanceSwitch ? "REMITTANCE" : "OVERSEAS");
        EventTrack.INSTANCE.spmExpose(this, "TNGAPP.TRANSFER.MAIN", "exposure", spmParam);

        CleverTapTracker.TransferPage.INSTANCE.overseasBtnExposure(overseasRemittanceSwitch);
    }

    /**
     * The OK callback is a Kotlin function type, so the lambda returns Unit.INSTANCE after
     * tracking the click.
     */
    private void showServiceNotAvailable() {
        DuitnowContingencyDialog.Companion.show(getActivity(), () -> {
            CleverTapTracker.DuitnowContingency.INSTANCE.okClick();
            return Unit.INSTANCE;
        });
    }

    /**
     * State 0 gives the active colour; any other value gives the inactive grey. Both the border
     * and the text use the colour, which is resolved through receiveActivity, and a null button is
     * ignored.
     */
    private void setButtonState(CommentBottomButton button, int state) {
        if (button != null) {
            final int colorRes = (state == 0)
                    ? my.com.dorrevia.common.R.color.tngd_0064FF
                    : my.com.dorrevia.common.R.color.tngd_B4B4B4;
            final int color = ContextCompat.getColor(receiveActivity, colorRes);
            button.setBorderColor(color);
            button.setTextColor(color);
        }
    }

    /**
     * Reports the click to two trackers, a behaviour event and a CleverTap push. Both use the
     * remittance switch to tell remittance from overseas.
     */
    private void trackOverseasClick() {
        String bizCode = overseasRemittanceSwitch ? "TNGAPP.TRANSFER.MAIN.RemittanceBtn" : "TNGAPP.TRANSFER.MAIN.OverseasBtn";
        EventTrack.INSTANCE.behaviour(new EventReportItem(null, bizCode));

        HashMap<String, String> properties = new HashMap<>(4);
        properties.put("appModule", "p2p");
        properties.put("pageView", "p2pOverseasView");
        properties.put("clickType", "tab");
        properties.put("clickName", "overseas");
        properties.put("userGreyscaleStatus", overseasRemittanceSwitch ? "REMITTANCE" : "OVERSEAS");
        CleverTapTracker.INSTANCE.push("click", properties);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference to OverseaEmergencyDialog.
     */
    private Unit resetToWalletTab() {
        currentTab = 0;
        switchTab(currentTab);
        return Unit.INSTANCE;
    }

    /**
     * Visibility is stored as pending state through the shared helper rather than applied to views
     * here.
     */
    @Override
    public void setPageVisible(boolean visible) {
        TransferReceiveFragmentHelper.setPendingState(this, visible);
    }
}
