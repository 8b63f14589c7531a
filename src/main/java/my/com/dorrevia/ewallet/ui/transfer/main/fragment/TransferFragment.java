/*
 * Transfer home screen that decides which panel the user sees and hosts the wallet and DuitNow
 * transfer sub-screens. On each resume it hides the panels and asks the BankCardTextUtils object
 * for eKYC status. It then either shows the non-MY verification panel or starts a name-enquiry
 * request. Results come back through the TransferFragmentMVP callbacks below, which pick the Santa
 * panel, the transfer tabs or the verify-identity prompt, and may show a CDD panel, dialog or
 * limit page. Both child fragments are created once in initData and swapped into lyt_content by
 * switchTab, with currentTab shared by showPage, onClick and switchTab.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.gradient.analytics.TrackHolder;
import com.iap.ac.android.gradient.analytics.TransferTrack;
import com.iap.ac.android.gradient.config.SwitchConfig;
import com.iap.ac.android.gradient.tracker.SpmEvents;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.iap.ac.android.gradient.presenter.BankCardTextUtils;
import com.iap.ac.android.gradient.urls.WebUrls;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.CommonConstants;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.mvp.TransferFragmentMVP;
import my.com.dorrevia.ewallet.ui.LimitActivity;
import my.com.dorrevia.ewallet.ui.transfer.dialog.CddDialogHelper;
import my.com.dorrevia.ewallet.ui.transfer.main.TransferReceiveActivity;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow.TransferDuitNowFragment;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet.TransferWalletFragment;

/**
 * One instance serves as the click listener for every button it wires up, as the view for the eKYC
 * object, and as the parent that both child transfer fragments are given.
 */
public class TransferFragment extends BaseFragment implements View.OnClickListener, TransferFragmentMVP, ITransferReceiveFragment {
    private String mobileNumber;
    /**
     * Read from storage in initData; compared with "SGP" both in onResume and in showSantaVerify.
     */
    private String nationality;
    /**
     * sessionId and loginId are the inputs to the name-enquiry cache JSON sent on every resume.
     */
    private String sessionId;
    private String loginId;

    private View nonMyVerifyIdentity;
    private FontTextView closeVerifyButton;
    private View santaVerify;
    private FontTextView santaVerifyTitle;
    private FontTextView santaVerifySubtitle;
    private FontTextView santaVerifyHelp;
    private View transferMain;
    private CommentBottomButton normalTransferButton;
    private CommentBottomButton duitNowTransferButton;
    private View myVerifyIdentity;
    private FontTextView verifyIdentityText;
    private CommentBottomButton verifyUpgradeNowButton;
    private CommentBottomButton verifyNotNowButton;
    private View transferCompleteCdd;
    private FontTextView completeNowText;
    /**
     * Host activity cast in initData, so hosting this fragment in any other activity type fails
     * there with a ClassCastException; it is also the context for storage reads, colours and web
     * pages.
     */
    private TransferReceiveActivity receiveActivity;
    private BankCardTextUtils ekycPresenter;
    private View rootView;
    private CdpWrapView unbindCardCdpView;

    private TransferWalletFragment walletFragment;
    private TransferDuitNowFragment duitNowFragment;
    /**
     * Tab shown by the next switchTab call; initData uses it, so a showPage call made before
     * initData chooses the first tab.
     */
    private int currentTab = 0;

    /**
     * The private index constants and the public tab constants must keep equal values, because
     * styleTabButton compares against TAB_WALLET_INDEX while callers pass TAB_WALLET or
     * TAB_DUITNOW.
     */
    private static final int TAB_WALLET_INDEX = 0;
    private static final int TAB_DUITNOW_INDEX = 1;

    public static final int TAB_WALLET = 0;
    public static final int TAB_DUITNOW = 1;

    /**
     * Only stored by setPageVisible; nothing in this class reads it.
     */
    private boolean pageVisible = false;

    /**
     * Resets the panels that name-enquiry results can reveal; nonMyVerifyIdentity and
     * transferCompleteCdd are not touched, so they keep whatever visibility they last had.
     */
    private void hideAllSections() {
        santaVerify.setVisibility(View.GONE);
        transferMain.setVisibility(View.GONE);
        myVerifyIdentity.setVisibility(View.GONE);
    }

    /**
     * Each call sets a view's text from a multilingual key, with the local string resource as the
     * fallback.
     */
    private void setMultilingualTexts() {
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.ekyc.label.verify_identity", getString(R.string.new_notify_verify_identity), verifyIdentityText);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p.singapore_verify_enhancement.close", getString(R.string.Close), closeVerifyButton);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.ekyc.button.verify_now", getResources().getString(R.string.verify_now), verifyUpgradeNowButton);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.ekyc.button.not_now", getString(R.string.NOTNOW), verifyNotNowButton);
        
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.ewallet.button", getString(R.string.transfer_wallet_transfer), normalTransferButton);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.duitnow.button", getString(R.string.transfer_duitnow_transfer), duitNowTransferButton);
    }

    /**
     * Children are told to finish before the host finishes; if the fragment is already detached,
     * getActivity is null and nothing happens, children included.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            if (walletFragment != null) {
                walletFragment.finishActivity();
            }
            if (duitNowFragment != null) {
                duitNowFragment.finishActivity();
            }
            activity.finish();
        }
    }

    /**
     * Only the help substring becomes clickable. A tap opens faqURL from the Santa switch config
     * when that URL is non-empty, and records an FAQ click whether or not a page opened.
     */
    private SpannableString buildSantaHelpSpan(String copyWriting) {
        SpannableString copyWritingSpan = new SpannableString(copyWriting);
        String subString = MultilingualHelper.multilingualText.getCopyWritingString("santaP2P.label.help.sub_str", getString(R.string.transferp2p_santa_faq));
        SpanStringUtils.spanHelper.setSpan(copyWritingSpan, subString, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JSONObject data = SwitchConfig.isSantaEnabled();
                if(data != null){
                    String faqURL = data.getString("faqURL");
                    if(!TextUtils.isEmpty(faqURL)){
                        WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), faqURL);
                    }
                }
                TrackHolder.santaTrack.faqClick(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link blue and drops the default underline that ClickableSpan would
                // otherwise draw.
                ds.setColor(getResources().getColor(R.color.color_FF0064FF));
                ds.setUnderlineText(false);
            }
        });
        return copyWritingSpan;
    }
    /**
     * Returns true, after filling and showing the Santa panel, only when Santa config exists,
     * nationality is not "SGP", the SG close switch is off, the stored transfer amount converts to
     * 0 and the stored Santa amount is positive. Example: a Santa amount of 5000 with a transfer
     * amount that converts to 0 shows the panel; a Santa amount of 0 returns false.
     */
    private boolean showSantaVerify() {
        if(SwitchConfig.isSantaEnabled() == null){
            return false;
        }
        if (TextUtils.equals("SGP", nationality)) {
            return false;
        }
        if (SwitchConfig.closeSGUserStatus()) {
            return false;
        }
        // A missing key defaults to 0, which alone makes this method return false.
        int remainingSantaAmountInt = StorageHelper.getInt(receiveActivity, "remainingSantaAmount", 0);
        String remainingTransferAmountString = StorageHelper.getString(receiveActivity, "remainingTransferAmount");
        int remainingTransferAmount = TngMoneyUtils.INSTANCE.toInt(remainingTransferAmountString);
        LogUtil.logger.d("remainingSantaAmount=" + remainingSantaAmountInt + ",remainingTransferAmount=" + remainingTransferAmount);

        if (remainingTransferAmount == 0 && remainingSantaAmountInt > 0) {
            // The stored Santa amount is an integer in fen and is converted to yuan units before
            // being placed in the subtitle.
            String remainingSantaAmount = TngMoneyUtils.INSTANCE.fenToYuan(String.valueOf(remainingSantaAmountInt));
            String title = MultilingualHelper.multilingualText.getCopyWritingString("santaP2P.label.title.make_payment", R.string.transferp2p_santa_title);
            santaVerifyTitle.setText(title);
            String remainingAmountTip = buildSantaSubtitle(remainingSantaAmount);
            santaVerifySubtitle.setText(remainingAmountTip);
            String helpCopyWriting = MultilingualHelper.multilingualText.getCopyWritingString("santaP2P.label.help", R.string.transferp2p_santa_help);
            santaVerifyHelp.setText(buildSantaHelpSpan(helpCopyWriting));
            // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
            santaVerifyHelp.setMovementMethod(LinkMovementMethod.getInstance());
            santaVerify.setVisibility(View.VISIBLE);
            TrackHolder.santaTrack.exposure(getContext());
            return true;
        }
        return false;
    }

    @Override
    public void eKYC(String result) {
    }

    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.p2p_transfer_fragment, container, false);
        return rootView;
    }

    @Override
    protected void initData() {
        receiveActivity = (TransferReceiveActivity) getActivity();
        ekycPresenter = new BankCardTextUtils();
        ekycPresenter.setView(this);
        
        walletFragment = new TransferWalletFragment();
        duitNowFragment = new TransferDuitNowFragment();
        
        nationality = StorageHelper.getString(getActivity(), "nationality");
        sessionId = StorageHelper.getString(getActivity(), "sessionId");
        loginId = StorageHelper.getString(getActivity(), "loginId");
        mobileNumber = StorageHelper.getString(getActivity(), "mobileNumber");

        nonMyVerifyIdentity = rootView.findViewById(R.id.non_my_verify_identity);
        santaVerify = rootView.findViewById(R.id.santa_verify);
        transferMain = rootView.findViewById(R.id.transfer_main);
        myVerifyIdentity = rootView.findViewById(R.id.my_verify_identity);
        transferCompleteCdd = rootView.findViewById(R.id.transfer_complete_cdd);

        closeVerifyButton = rootView.findViewById(R.id.verify_available_close);
        santaVerifyTitle = rootView.findViewById(R.id.tv_santa_verify_title);
        santaVerifySubtitle = rootView.findViewById(R.id.tv_santa_verify_subtitle);
        santaVerifyHelp = rootView.findViewById(R.id.tv_santa_verify_help);

        normalTransferButton = rootView.findViewById(R.id.btn_normal_transfer);
        duitNowTransferButton = rootView.findViewById(R.id.btn_duitnow_transfer);

        verifyIdentityText = rootView.findViewById(R.id.verify_identity_tv);
        unbindCardCdpView = rootView.findViewById(R.id.cdpwrap_transfer_mobile_unbind_card);
        verifyUpgradeNowButton = rootView.findViewById(R.id.btn_verify_upgrade_now);
        verifyNotNowButton = rootView.findViewById(R.id.btn_verify_not_now);

        completeNowText = rootView.findViewById(R.id.btn_complete_now);

        // 初始化公告和横幅
        unbindCardCdpView.initWithAnnouncementAndBannerView("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");
        
        setMultilingualTexts();

        walletFragment.setParentFragment(this);
        duitNowFragment.setParentFragment(this);

        normalTransferButton.setOnClickListener(this);
        duitNowTransferButton.setOnClickListener(this);
        
        verifyUpgradeNowButton.setOnClickListener(this);
        verifyNotNowButton.setOnClickListener(this);
        closeVerifyButton.setOnClickListener(this);
        completeNowText.setOnClickListener(this);
        
        RegistrationTracker.spmMonitorOnStart(this, "TNGAPP.TRANSFER.MAIN");
        
        // Both tab buttons are shown or hidden together; when hidden, switchTab still loads the
        // child for currentTab, so the wallet screen appears with no tab buttons.
        if(SwitchConfig.isDuitNowTransferEnable()) {
            normalTransferButton.setVisibility(View.VISIBLE);
            duitNowTransferButton.setVisibility(View.VISIBLE);
        } else {
            normalTransferButton.setVisibility(View.GONE);
            duitNowTransferButton.setVisibility(View.GONE);
        }

        switchTab(currentTab);
    }

    /**
     * Fills the remaining Santa amount into the copywriting template using
     * MultilingualTextBuilder.
     */
    private String buildSantaSubtitle(String remainingSantaAmount) {
        String span1 = MultilingualHelper.multilingualText.getCopyWritingString("santaP2P.label.subtitle.still_have", getString(R.string.transferp2p_span));
        return new MultilingualTextBuilder(remainingSantaAmount).build(span1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_normal_transfer:
                currentTab = TAB_WALLET;
                switchTab(TAB_WALLET);
                break;
            case R.id.btn_duitnow_transfer:
                currentTab = TAB_DUITNOW;
                switchTab(TAB_DUITNOW);
                break;
            case R.id.verify_available_close:
            case R.id.btn_verify_not_now:
                finishActivity();
                break;
            case R.id.btn_verify_upgrade_now:
                RegistrationTracker.spmMonitorOnClick(TransferFragment.class, "a895.b8984.c21500.d39330", "clicked", null);
                // The upgrade page is opened with from=transfer appended as a query parameter.
                String url = WebUrls.upgradeUrl + "?from=transfer";
                WebViewMicroApp.Companion.splicingContainerParameters(receiveActivity,url, "");
                break;
            case R.id.btn_complete_now:
                // The click is recorded before the CDD completion page opens.
                TransferTrack.transferClickCddComplete(receiveActivity);
                WebViewMicroApp.Companion.splicingContainerParameters(receiveActivity,WebUrls.cddCompleteUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        ekycPresenter.setView(null);
        TrackHolder.albeDor.onPageEnd(this);
        RegistrationTracker.spmMonitorOnDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onError(String errorMsg) {
        if (ErrorCodeUtilsKt.isLimitError(errorMsg)) {
            LimitActivity.openLimitActivity(activity, App.getInstance().getString(R.string.limit_title_ransfer));
        }
    }

    @Override
    public void onNameEnquiryError(String errorCode, String errorMsg) {
        hideLoading();
        if (ErrorCodeUtilsKt.isLimitError(errorMsg)) {
            LimitActivity.openLimitActivity(activity, App.getInstance().getString(R.string.limit_title_ransfer));
        } else {
            showToast(errorCode);
        }
    }

    @Override
    public void onNameEnquirySuccess(String result) {
        hideLoading();
        if (!TextUtils.isEmpty(result)) {
            String jo = JSON.parseObject(result).getString("kyc");
            if (showSantaVerify()) {
                return;
            }
            if (TextUtils.equals("RFIDTAG", jo) || TextUtils.equals("EKYC", jo)) {
                transferMain.setVisibility(View.VISIBLE);
                // Lets the wallet child load only after KYC passes; the DuitNow child gets no such
                // flag here.
                walletFragment.setCanLoad(true);
            } else {
                myVerifyIdentity.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(CommonConstants.GENERIC_ERROR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        LogUtil.logger.i(" Total onResume ");
        // Runs on every resume, in both branches below, before the nationality check.
        ekycPresenter.requestEkycStatus();
        RegistrationTracker.spmMonitorExpose(this, "a895.b8984.c21500", "exposure", null);
        hideAllSections();

        // SG users with the close switch on see the non-MY verification panel; name enquiry is
        // skipped, so the loading indicator is hidden here instead.
        if (SwitchConfig.closeSGUserStatus() && TextUtils.equals("SGP", nationality)) {
            nonMyVerifyIdentity.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            ekycPresenter.checkKyc(receiveActivity, ApiUrls.NAME_ENQUIRY, ApiJsonBuilder.toNameEnquiryCacheJson(sessionId, loginId));
        }
        TrackHolder.albeDor.exposure(this);
        TrackHolder.albeDor.onPageStart(this);
    }

    @Override
    public void requestCDD(boolean isEnforceCDD) {
        if (isEnforceCDD) {
            if (SwitchConfig.getCddP2pEnforceSwitch()) {
                TransferTrack.transferCddCompleteExposure(this);
                transferCompleteCdd.setVisibility(View.VISIBLE);
            } else {
                TransferTrack.transferCddOptionalExposure(this);
                CddDialogHelper.showOptionalCddDialog(receiveActivity);
            }
        } else {
            transferCompleteCdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    /**
     * Only records the tab; it becomes visible on the next switchTab, which happens in initData or
     * on a tab click, not immediately.
     */
    public void showPage(int pageIndex) {
        currentTab = pageIndex;
    }
    
    @Override
    public void showRayaLimitApi(String limitDesc) {
        hideLoading();
        if (TextUtils.isEmpty(limitDesc)) {
            return;
        }
        View inflateview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_raya_limit_p2p, null);
        TextView tvRayaLimitp2p = (FontTextView) inflateview.findViewById(R.id.raya_limit_by_text);
        Button btnRayaLimitok = (Button) inflateview.findViewById(R.id.raya_limit_by_ok);
        TNGDialog mcurDialog = DialogHelper.show(getActivity(), (View) inflateview, R.drawable.toast_bg, false, null, 0);
        tvRayaLimitp2p.setText(limitDesc);
        btnRayaLimitok.setOnClickListener(view -> {
            mcurDialog.dismiss();
            finishActivity();
        });
    }
    
    /**
     * Any index other than TAB_WALLET is treated as DuitNow. The DuitNow branch also starts
     * transferTrack page tracking, and the wallet branch does not.
     */
    private void switchTab(int tabIndex) {
        Fragment fragment;
        
        if (tabIndex == TAB_WALLET) {
            SpmEvents.pageEvents.transferEvents.walletTransferView();
            fragment = walletFragment;
            
            // The second argument picks the style, not the button: TAB_WALLET means highlighted.
            // So in the DuitNow branch below, the DuitNow button receives TAB_WALLET to be
            // highlighted, and the wallet button is greyed.
            styleTabButton(normalTransferButton, TAB_WALLET);
            styleTabButton(duitNowTransferButton, TAB_DUITNOW);
        } else {
            SpmEvents.pageEvents.transferEvents.duitnowView();
            AnalyticsUtil.duitnowTrackEvent();
            TrackHolder.transferTrack.exposure(this);
            TrackHolder.transferTrack.onPageStart(this);
            fragment = duitNowFragment;
            
            styleTabButton(normalTransferButton, TAB_DUITNOW);
            styleTabButton(duitNowTransferButton, TAB_WALLET);
        }
        
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.lyt_content, fragment);
        // commitAllowingStateLoss lets the swap run even after the activity state is saved,
        // without throwing; the change may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both styles use the same background; tabIndex 0 gives a heroblue border and text, and any
     * other value gives grey.
     */
    private void styleTabButton(CommentBottomButton button, int tabIndex) {
        if (tabIndex == TAB_WALLET_INDEX) {
            button.setBackgroundResource(R.drawable.bg_next_disabled);
            button.setBorderColor(ContextCompat.getColor(receiveActivity, R.color.heroblue));
            button.setTextColor(ContextCompat.getColor(receiveActivity, R.color.heroblue));
        } else {
            button.setBackgroundResource(R.drawable.bg_next_disabled);
            button.setBorderColor(ContextCompat.getColor(receiveActivity, R.color.grey));
            button.setTextColor(ContextCompat.getColor(receiveActivity, R.color.grey));
        }
    }
}
