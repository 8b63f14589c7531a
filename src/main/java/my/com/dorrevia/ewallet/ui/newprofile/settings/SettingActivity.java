/*
 * Shows the wallet's settings screen, with rows for payment orders, PIN change, security question
 * reset, mobile number change, language and cache clearing, plus a face verification toggle.
 * initViews binds the views, labels them and wires the click listeners. afterInitView then reads
 * account values from StorageHelper and decides which rows and whether the face section are shown.
 * A row click goes through onClick to a handler that clears that row's corner mark and sends
 * tracking, then starts another screen or asks SettingPresenter for a network step whose outcome
 * returns through the SettingMvp callbacks. The face section works from shared state: faceEnabled,
 * memberCheckAble loaded from member storage, and the switch's own checked and clickable flags.
 */
package my.com.dorrevia.ewallet.ui.newprofile.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iap.ac.android.gradient.behavior.SettingBehaviorTracker;
import com.iap.ac.android.gradient.config.AppConfig;
import com.iap.ac.android.gradient.config.FeatureSwitches;
import com.iap.ac.android.gradient.copywriting.FaceActivatedCopy;
import com.iap.ac.android.gradient.copywriting.ResetSqCopy;
import com.iap.ac.android.gradient.dialog.CommonDialogHelper;
import com.iap.ac.android.gradient.faceid.FaceIdTracker;
import com.iap.ac.android.gradient.h5.H5Urls;
import com.iap.ac.android.gradient.language.LanguagePopupTracker;
import com.iap.ac.android.gradient.navigation.FaceVerificationNavigator;
import com.iap.ac.android.gradient.storage.cache.CacheManager;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.iap.ac.android.gradient.tracking.face.FaceSettingTracker;
import com.iap.ac.android.gradient.tracking.face.UserInfoUploader;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.LanguageStrings;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.NetErrorMessages;
import my.com.dorrevia.common.multilingual.LanguageSwitchEvent;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NetworkUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.toast.IconToast;
import my.com.dorrevia.ewallet.constant.RiskScene;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.multilingual.view.SelectLanguageListActivity;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileCornerMarkHelper;
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinChangeActivity;
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinVerificationActivity;
import my.com.dorrevia.ewallet.ui.newprofile.sq.SQChangeActivity;
import my.com.dorrevia.ewallet.ui.paymentorders.PaymentOrderActivity;
import my.com.dorrevia.member.FaceCheckAble;
import my.com.dorrevia.user.IRegistrationMobileNavigator;
import my.com.dorrevia.user.IUserCommonValueTrack;
import my.com.dorrevia.user.model.IMemberInfoStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingMvp {
    private SettingPresenter mPresenter;
    private CommonTitleView titleView;
    private ConstraintLayout paymentOrderLayout;
    private ImageView paymentOrderRedPoint;
    private FontTextView paymentOrderCornerMark;
    private View paymentOrderDivider;
    private ConstraintLayout changePinLayout;
    private ImageView changePinRedPoint;
    private FontTextView changePinCornerMark;
    private ConstraintLayout resetSqLayout;
    private ImageView resetSqRedPoint;
    private FontTextView resetSqCornerMark;
    private ConstraintLayout changeNumberLayout;
    private ImageView changeNumberRedPoint;
    private FontTextView changeNumberCornerMark;
    private ConstraintLayout languageLayout;
    private ImageView languageRedPoint;
    private FontTextView languageCornerMark;
    private ConstraintLayout cacheLayout;
    private View languageDivider;
    private View cacheDivider;
    private View faceVerificationDivider;
    private ConstraintLayout faceVerificationContent;
    private FontTextView faceVerifyTitle;
    private FontTextView faceVerifySubtitle;
    private SwitchCompat faceToggle;
    private FontTextView faceVerifyLink;
    private FontTextView paymentOrderItem;
    private FontTextView changePinItem;
    private FontTextView resetSqItem;
    private FontTextView changeNumberItem;
    private FontTextView languageItem;
    private String accountId;
    private String loginId;
    private String sessionId;
    private String nationality;
    private String mobileCountryCode;
    private String mobileNumber;
    /**
     * Loaded under a key that ends with the account id, so each account keeps its own eKYC status;
     * a value of COMPLETED hides the change-face link in initLanguage.
     */
    private String ekycStatus;
    private String pageTitle;
    /**
     * Copied from the face setting feature switch in updateFaceVerifyVisibility; while it is
     * false, memberCheckAble is never loaded, so the code that reads memberCheckAble checks this
     * flag first.
     */
    private boolean faceEnabled;
    /**
     * Cached face state from member storage, reloaded by refreshFaceEnable and after
     * saveFaceStatus so that the link visibility and the change-mobile route see the latest value.
     */
    private FaceCheckAble memberCheckAble;
    private IMemberInfoStorage memberInfoStorage = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);
    private FontTextView cacheSizeText;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Runs initData before updateFaceVerifyVisibility, so nationality and ekycStatus are already
     * loaded when the presenter later receives them.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        initData();
        updateFaceVerifyVisibility();
    }

    /**
     * The tag stored by applyCornerMark is the proof that a mark is showing. Removing it makes a
     * second click on the same row a no-op, so the home point count and SettingCdpManager are
     * updated only once per mark.
     */
    private void clearCornerMark(View view, View redPoint, View mark) {
        CdpCornerMark cdpCornerMark = (CdpCornerMark) view.getTag(R.layout.activity_setting);
        if (cdpCornerMark != null) {
            redPoint.setVisibility(View.GONE);
            mark.setVisibility(View.GONE);
            view.setTag(R.layout.activity_setting, null);
            ProfileCornerMarkHelper.computeHomePointCount(cdpCornerMark);
            SettingCdpManager.onRefreshSettingPoint(cdpCornerMark);
        }
    }

    /**
     * The cache is cleared on a one-off background thread. The size label and loading indicator
     * are only touched back on the UI thread.
     */
    private void clearCache() {
        showLoading();
        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(() -> {
            CacheManager.getInstance(this).clearAllCache();
            runOnUiThread(() -> {
                cacheSizeText.setText(getString(R.string.click_to_clear_cache) + ":  " + CacheManager.getInstance(this).getTotalCacheSize());
                hideLoading();
            });
        });
        // shutdown still lets the task already submitted run to completion; it only stops the
        // executor from taking new work, so the thread ends once clearing is done.
        executor.shutdown();
    }

    private void initData() {
        // Each of these values is read once, when the screen is built, and later passed on to PIN,
        // mobile and security-question flows.
        this.accountId = StorageHelper.getString(this, "accountId");
        this.loginId = StorageHelper.getString(this, "loginId");
        this.sessionId = StorageHelper.getString(this, "sessionId");
        this.mobileCountryCode = StorageHelper.getString(this, "mobileCountryCode");
        this.mobileNumber = StorageHelper.getString(this, "mobileNumber");
        this.nationality = StorageHelper.getString(this, "nationality");
        this.ekycStatus = StorageHelper.getString(this, "ekyc_status" + this.accountId);
        // Example: with the SG close switch on and nationality SGP, isSupportedRegion is false and
        // the payment order row and its divider are hidden. With nationality MYS the row shows,
        // but only if the money market fund flag is also on.
        boolean supportPayment = isSupportedRegion();
        if (supportPayment && AppConfig.getMoneyMarketFundFirstIssue()) {
            paymentOrderLayout.setVisibility(View.VISIBLE);
            paymentOrderDivider.setVisibility(View.VISIBLE);
        } else {
            paymentOrderLayout.setVisibility(View.GONE);
            paymentOrderDivider.setVisibility(View.GONE);
        }
        // One config switch controls both the cache row and its divider, so they always show or
        // hide together.
        boolean showCacheSwitch = AppConfig.isAppSettingClearCacheSwitch(this);
        cacheLayout.setVisibility(showCacheSwitch ? View.VISIBLE : View.GONE);
        cacheDivider.setVisibility(showCacheSwitch ? View.VISIBLE : View.GONE);
        // The label reads as the localized prompt, two spaces, and the current total cache size;
        // clearCache rebuilds the same text after clearing.
        if (cacheSizeText.getVisibility() == View.VISIBLE) {
            cacheSizeText.setText(getString(R.string.click_to_clear_cache) + ":  " + CacheManager.getInstance(this).getTotalCacheSize());
        }
        languageLayout.setVisibility(View.VISIBLE);
        languageDivider.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // startResetSqa sets this extra. Posting to the title view delays the reset flow until the
        // view has processed its queue, which is after setup has finished.
        if (intent != null && intent.getStringExtra("INTENT_PURPOSE") != null) {
            titleView.post(() -> SettingActivity.this.resetSecurityQuestion());
        }
    }

    /**
     * Returns false only when the SG close switch is on and nationality is exactly SGP; any other
     * nationality, or a null one, gives true.
     */
    private boolean isSupportedRegion() {
        return !AppConfig.closeSGUserStatus() || !"SGP".equals(this.nationality);
    }

    /**
     * Registration is skipped when this instance is already registered, because EventBus throws on
     * a second register; onDestroy removes it.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.bindViews();
        this.initCommonTitleView();
        this.bindClickListeners();
        this.initLanguage();
    }

    /**
     * The back arrow sends a tracking event before finish, so the event fires for every back press
     * that goes through the title view.
     */
    private void initCommonTitleView() {
        this.pageTitle = MultilingualHelper.multilingualText.getCopyWritingString("settings.page.title", this.getString(R.string.profile_settings));
        this.titleView.setTitleVisibleDefault(this.pageTitle);
        this.titleView.setOnLeftClick((v) -> {
            SettingBehaviorTracker.INSTANCE.backClick(this);
            this.finish();
        });
    }

    /**
     * Also called on each LanguageSwitchEvent. Every label is looked up by copywriting key, with
     * the bundled string resource used as a fallback, so a language change relabels the screen in
     * place.
     */
    private void initLanguage() {
        this.pageTitle = MultilingualHelper.multilingualText.getCopyWritingString("settings.page.title", this.getString(R.string.profile_settings));
        this.titleView.setTitleVisibleDefault(this.pageTitle);
        MultilingualHelper.multilingualText.setStrInMultilingual("settings.item.payment.order", this.getString(R.string.profile_paymentorder), this.paymentOrderItem);
        MultilingualHelper.multilingualText.setStrInMultilingual("settings.item.change.pin", this.getString(R.string.profile_changepin), this.changePinItem);
        MultilingualHelper.multilingualText.setStrInMultilingual("settings.item.reset.sq", this.getString(R.string.profile_resetSQ), this.resetSqItem);
        MultilingualHelper.multilingualText.setStrInMultilingual("settings.item.change.mobilenumber", this.getString(R.string.profile_ChangePnum), this.changeNumberItem);
        MultilingualHelper.multilingualText.setStrInMultilingual("settings.item.language", this.getString(R.string.profile_language), this.languageItem);
        // Face texts and the change-face link are set only when the face setting switch is on,
        // which matches the visibility rule in updateFaceVerifyVisibility.
        if (FeatureSwitches.INSTANCE.isSettingOpen()) {
            MultilingualHelper.multilingualText.setStrInMultilingual("setting.face_verify.title", R.string.setting_faceverify_title, this.faceVerifyTitle);
            MultilingualHelper.multilingualText.setStrInMultilingual("setting.face_verify.sub_title", R.string.setting_faceverify_subtitle, this.faceVerifySubtitle);
            if (!TextUtils.equals(this.ekycStatus, "COMPLETED")) {
                this.faceVerifyLink.setText(this.mPresenter.generateLinkSpan("setting.face_verify.change_face_verify", R.string.setting_faceverify_changefaceverify, (v) -> {
                    SettingBehaviorTracker.INSTANCE.drabelioChangeFaceClick(this);
                    FaceSettingTracker.INSTANCE.clickChangeFaceId();
                    this.showChangeFacePopup();
                }));
                // LinkMovementMethod is required for the clickable span built by the presenter to
                // react to taps.
                this.faceVerifyLink.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Confirming opens the face verification web page; cancelling only sends tracking.
     */
    private void showChangeFacePopup() {
        SettingBehaviorTracker.INSTANCE.drabelioChangeFacePopupExposure(this);
        CommonDialogHelper.show(this, LanguageStrings.getMultiLangString("setting.change_face_verify.dialog.title", R.string.setting_changefaceverify_dialog_title), LanguageStrings.getMultiLangString("setting.change_face_verify.dialog.message", R.string.setting_changefaceverify_dialog_message), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.verify", R.string.setting_faceverify_dialog_button_verify), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.cancel", R.string.setting_faceverify_dialog_button_cancel), () -> {
            SettingBehaviorTracker.INSTANCE.drabelioChangeFacePopupCompleteNowClick(this);
            this.openFaceHelpPageUrl();
            return Unit.INSTANCE;
        }, () -> {
            SettingBehaviorTracker.INSTANCE.drabelioChangeFacePopupCancelClick(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only the confirm button disables face verification, through disableFaceVerify; cancel just
     * sends tracking and leaves the switch unchanged.
     */
    private void showDisableFacePopup() {
        SettingBehaviorTracker.INSTANCE.drabelioDisableFacePopupExposure(this);
        FaceSettingTracker.INSTANCE.popupDisableFace();
        CommonDialogHelper.show(this, LanguageStrings.getMultiLangString("setting.disable_face_verify.dialog.title", R.string.setting_disablefaceverify_dialog_title), LanguageStrings.getMultiLangString("setting.disable_face_verify.dialog.message", R.string.setting_disablefaceverify_dialog_message), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.disable", R.string.setting_faceverify_dialog_button_disable), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.cancel", R.string.setting_faceverify_dialog_button_cancel), () -> {
            this.disableFaceVerify();
            return Unit.INSTANCE;
        }, () -> {
            SettingBehaviorTracker.INSTANCE.drabelioDisableFacePopupCancelClick(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * The link is refreshed on every resume, so its visibility reflects face or eKYC changes made
     * on screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.refreshFaceVerifyLink();
    }

    /**
     * The faceEnabled guard keeps this from reading memberCheckAble, which stays unloaded when the
     * face section is off.
     */
    private void refreshFaceVerifyLink() {
        if (this.faceEnabled) {
            boolean showLink = this.mPresenter.showFaceVerifyLink(this.ekycStatus, this.memberCheckAble.getFaceStatus());
            this.faceVerifyLink.setVisibility(showLink ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Delivered on the main thread because initLanguage writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(LanguageSwitchEvent event) {
        this.initLanguage();
    }

    /**
     * The face section's title, subtitle, link and toggle are looked up inside
     * faceVerificationContent rather than the whole window, so these ids are resolved within that
     * container only. Corner marks are applied at the end, once every row view exists.
     */
    private void bindViews() {
        this.titleView = this.findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        this.paymentOrderLayout = this.findViewById(R.id.view_profile_paymentorder);
        this.paymentOrderRedPoint = this.findViewById(R.id.payment_order_redpoint);
        this.paymentOrderCornerMark = this.findViewById(R.id.payment_order_cornermark);
        this.paymentOrderDivider = this.findViewById(R.id.paymentorder_divider);
        this.changePinLayout = this.findViewById(R.id.view_profile_changepin);
        this.changePinRedPoint = this.findViewById(R.id.change_pin_redpoint);
        this.changePinCornerMark = this.findViewById(R.id.change_pin_cornermark);
        this.resetSqLayout = this.findViewById(R.id.view_profile_resetSQ);
        this.resetSqRedPoint = this.findViewById(R.id.reset_sq_redpoint);
        this.resetSqCornerMark = this.findViewById(R.id.reset_sq_cornermark);
        this.changeNumberLayout = this.findViewById(R.id.view_profile_ChangePnum);
        this.changeNumberRedPoint = this.findViewById(R.id.change_number_redpoint);
        this.changeNumberCornerMark = this.findViewById(R.id.change_number_cornermark);
        this.languageLayout = this.findViewById(R.id.view_profile_language);
        this.languageRedPoint = this.findViewById(R.id.language_redpoint);
        this.languageCornerMark = this.findViewById(R.id.language_cornermark);
        this.languageDivider = this.findViewById(R.id.language_divider);
        this.faceVerificationDivider = this.findViewById(R.id.face_verification_divider);
        this.faceVerificationContent = this.findViewById(R.id.face_verification_content);
        this.faceVerifyTitle = this.faceVerificationContent.findViewById(R.id.profile_tv_title);
        this.faceVerifySubtitle = this.faceVerificationContent.findViewById(R.id.profile_tv_desc);
        this.faceVerifyLink = this.faceVerificationContent.findViewById(R.id.profile_tv_link);
        this.faceToggle = this.faceVerificationContent.findViewById(R.id.profile_toggle);
        this.paymentOrderItem = this.findViewById(R.id.setting_item_tv_payment_order);
        this.changePinItem = this.findViewById(R.id.setting_item_tv_change_pin);
        this.resetSqItem = this.findViewById(R.id.setting_item_tv_resetsq);
        this.changeNumberItem = this.findViewById(R.id.setting_item_tv_changnumber);
        this.languageItem = this.findViewById(R.id.setting_item_tv_language);
        this.cacheLayout = this.findViewById(R.id.view_profile_cache);
        this.cacheSizeText = this.findViewById(R.id.setting_item_tv_cachesize);
        this.cacheDivider = this.findViewById(R.id.cache_divider);
        this.applySettingCdp();
    }

    /**
     * Each mark from SettingCdpManager is matched to its row by name.
     */
    private void applySettingCdp() {
        for (CdpCornerMark cdp : SettingCdpManager.getSettingCdp()) {
            this.applyCornerMarkByName(cdp);
        }
    }

    /**
     * Marks already clicked are skipped. The name must be one of five exact strings, and any other
     * name leaves nameIndex at -1, so no row changes. Example: the name Reset SQ gives index 2,
     * which applies the mark to the security question row.
     */
    private void applyCornerMarkByName(CdpCornerMark cdpCornerMark) {
        if (cdpCornerMark == null) {
            return;
        }
        if (cdpCornerMark.isOnClick) {
            return;
        }
        int nameIndex = -1;
        switch (cdpCornerMark.name) {
            case "Language":
                nameIndex = 4;
                break;
            case "Change Mobile":
                nameIndex = 3;
                break;
            case "Reset SQ":
                nameIndex = 2;
                break;
            case "Change PIN":
                nameIndex = 1;
                break;
            case "Payment Order":
                nameIndex = 0;
                break;
            default:
                break;
        }
        switch (nameIndex) {
            case 0:
                this.applyCornerMark(this.paymentOrderLayout, this.paymentOrderRedPoint, this.paymentOrderCornerMark, cdpCornerMark);
                break;
            case 1:
                this.applyCornerMark(this.changePinLayout, this.changePinRedPoint, this.changePinCornerMark, cdpCornerMark);
                break;
            case 2:
                this.applyCornerMark(this.resetSqLayout, this.resetSqRedPoint, this.resetSqCornerMark, cdpCornerMark);
                break;
            case 3:
                this.applyCornerMark(this.changeNumberLayout, this.changeNumberRedPoint, this.changeNumberCornerMark, cdpCornerMark);
                break;
            case 4:
                this.applyCornerMark(this.languageLayout, this.languageRedPoint, this.languageCornerMark, cdpCornerMark);
        }
    }

    // The shown mark is kept as a tag on its row so a click can clear it later.
    private void applyCornerMark(View layout, ImageView picturePoint, FontTextView textPoint, CdpCornerMark cdpCornerMark) {
        String type = cdpCornerMark.type;
        int typeIndex = -1;
        switch (type.hashCode()) {
            case -1895615838:
                if (type.equals("CORNERMARK")) {
                    typeIndex = 0;
                }
                break;
            case -1881560296:
                if (type.equals("REDDOT")) {
                    typeIndex = 1;
                }
        }

        switch (typeIndex) {
            case 0:
                textPoint.setVisibility(View.VISIBLE);
                textPoint.setText(cdpCornerMark.text);
                picturePoint.setVisibility(View.GONE);
                layout.setTag(R.layout.activity_setting, cdpCornerMark);
                break;
            case 1:
                textPoint.setVisibility(View.GONE);
                picturePoint.setVisibility(View.VISIBLE);
                layout.setTag(R.layout.activity_setting, cdpCornerMark);
                break;
            default:
                textPoint.setVisibility(View.GONE);
                picturePoint.setVisibility(View.GONE);
        }
    }

    /**
     * The face switch gets a touch listener rather than a click listener. It sends tracking,
     * blocks further clicks until a callback calls allowFaceToggleClick, and starts the enable or
     * disable path. Returning false lets the switch still handle the touch itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        if (this.paymentOrderLayout != null) {
            this.paymentOrderLayout.setOnClickListener(this);
        }
        this.changePinLayout.setOnClickListener(this);
        this.resetSqLayout.setOnClickListener(this);
        this.changeNumberLayout.setOnClickListener(this);
        this.languageLayout.setOnClickListener(this);
        this.cacheLayout.setOnClickListener(this);
        this.faceToggle.setOnTouchListener((v, event) -> {
            SettingBehaviorTracker.INSTANCE.drabelioToggleClick(this);
            this.faceToggle.setClickable(false);
            this.openFaceHelpPage();
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.view_profile_ChangePnum:
                // The change mobile row opens its flow only when ClickGuard's isFastClick returns
                // true; the other rows have no such check.
                if (ClickGuard.INSTANCE.isFastClick()) {
                    this.openChangeMobile();
                }
                break;
            case R.id.view_profile_cache:
                this.clearCache();
                break;
            case R.id.view_profile_changepin:
                this.openChangePin();
                break;
            case R.id.view_profile_language:
                this.openLanguageSelect();
                break;
            case R.id.view_profile_paymentorder:
                this.openPaymentOrder();
                break;
            case R.id.view_profile_resetSQ:
                this.resetSecurityQuestion();
        }

    }

    private void openLanguageSelect() {
        this.clearCornerMark(this.languageLayout, this.languageRedPoint, this.languageCornerMark);
        LanguagePopupTracker.changeLanguageClick(this);
        SelectLanguageListActivity.Companion.startSelectLanguageActivity(this);
    }

    private void openChangeMobile() {
        this.clearCornerMark(this.changeNumberLayout, this.changeNumberRedPoint, this.changeNumberCornerMark);
        RegistrationTracker.spmMonitorOnClick(this, "a1117.b9578.c23047.d42782", "clicked", RegistrationTracker.getProfileChannel());
        SettingBehaviorTracker.INSTANCE.changeMobileClick(this);
        this.navigateChangeMobile();
    }

    private void openChangePin() {
        this.clearCornerMark(this.changePinLayout, this.changePinRedPoint, this.changePinCornerMark);
        RegistrationTracker.spmMonitorOnClick(this, "a1117.b9578.c23026.d42757", "clicked", RegistrationTracker.getProfileChannel());
        SettingBehaviorTracker.INSTANCE.sixDigitPinClick(this);
        PinChangeActivity.startPinChangeActivity(this, this.sessionId, this.loginId, this.mobileCountryCode, this.mobileNumber);
    }

    /**
     * A checked switch means face verification is on, so the user is asked to confirm disabling
     * it. Otherwise the presenter decides, from eKYC and face status, how enabling proceeds.
     */
    private void openFaceHelpPage() {
        if (this.faceToggle.isChecked()) {
            this.showDisableFacePopup();
        } else {
            this.mPresenter.onEnableFaceVerify(this.ekycStatus, this.memberCheckAble.getFaceStatus(), this.accountId, this.loginId);
        }

    }

    private void openPaymentOrder() {
        this.clearCornerMark(this.paymentOrderLayout, this.paymentOrderRedPoint, this.paymentOrderCornerMark);
        SettingBehaviorTracker.INSTANCE.paymentOrderClick(this);
        PaymentOrderActivity.start(this);
    }

    /**
     * Builds a risk sync request for the forgot-security-question scene from the device
     * environment and stored mobile number. The result comes back through onRiskSyncSuccess or
     * onRiskSyncFailed.
     */
    private void resetSecurityQuestion() {
        this.clearCornerMark(this.resetSqLayout, this.resetSqRedPoint, this.resetSqCornerMark);
        String envInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        RegistrationTracker.spmMonitorOnClick(this, "a1117.b9578.c23048.d42783", "clicked", RegistrationTracker.getProfileChannel());
        SettingBehaviorTracker.INSTANCE.resetSecurityClick(this);
        String json = ApiJsonBuilder.toRiskSyncJson(envInfo, this.mobileCountryCode, this.mobileNumber, RiskScene.FORGOT_SQA.name());
        this.mPresenter.riskSyncRequest(this, ApiUrls.riskSyncUrl, json);
    }

    /**
     * The from=profile query parameter is appended to the face verify URL before it is opened in
     * the web view container.
     */
    private void openFaceHelpPageUrl() {
        String riskInitVerifyUrl = H5Urls.FACE_VERIFY_URL + "?from=profile";
        WebViewMicroApp.Companion.splicingContainerParameters(this, riskInitVerifyUrl);
    }

    /**
     * The face-based risk check is used only when the change phone switch is on, the face section
     * is on and the member has face enabled. faceEnabled is tested before memberCheckAble is used,
     * which avoids reading an unloaded value. Every other case falls back to PIN verification with
     * the change phone intent.
     */
    private void navigateChangeMobile() {
        if (FeatureSwitches.INSTANCE.isChangePhoneNoOpen() && this.faceEnabled && this.memberCheckAble.isFaceEnable()) {
            if (NetworkUtil.isNetConnected(this)) {
                // With no network, a toast is shown and no request is sent. A successful verify
                // ends in onToChangePhone.
                this.mPresenter.rpcRiskInitVerify(this, "CHANGE_MOBILE_NUMBER", true);
            } else {
                this.showToast((new NetErrorMessages()).getNetLostString());
            }
        } else {
            PinVerificationActivity.startPinVerificationActivity(this, this.sessionId, this.loginId, this.mobileCountryCode, this.mobileNumber, "INTENT_CHANGE_PHONE_NO");
        }

    }

    /**
     * The presenter is also kept in mPresenter so the handlers can call its concrete methods.
     */
    @Override
    @NonNull
    protected IPresenter createPresenter() {
        this.mPresenter = new SettingPresenter(this, this);
        return this.mPresenter;
    }

    /**
     * The verification token and security question from the risk sync are passed on to the
     * security question change screen under the profile forgot-SQA intent.
     */
    @Override
    public void onRiskSyncSuccess(String verificationToken, String securityQuestion) {
        LogUtil.logger.i("SettingActivity.onRiskSyncSuccess");
        SQChangeActivity.startSQChangeActivity(this, this.mobileCountryCode, this.mobileNumber, verificationToken, securityQuestion, "INTENT_PROFILE_FORGOT_SQA");
    }

    @Override
    public void onRiskSyncFailed(String errorMsg) {
        LogUtil.logger.i("SettingActivity.onRiskSyncFailed.errorMsg: " + errorMsg);
        this.showToast(errorMsg);
    }

    @Override
    public void showCommonVerifyError() {
    }

    @Override
    public void onLimit() {
        this.showLimitDialog();
    }

    /**
     * Marks the number-entry source as change mobile before navigating, then passes the token from
     * the face risk check to the change phone flow.
     */
    @Override
    public void onToChangePhone(@NonNull String verificationToken) {
        this.getUserCommonValueTrack().setNumberEntryChangeMobile();
        Hummingbird.INSTANCE.provide(IRegistrationMobileNavigator.class).navigateToChangePhone(this, this.sessionId, this.loginId, verificationToken, "");
    }

    /**
     * When the face section is on, the cached face state is loaded and mirrored on the switch. The
     * left icon and right arrow of the shared row layout are hidden and 16dp side margins are set
     * on the text container. When it is off, the section and its divider are simply hidden.
     */
    private void updateFaceVerifyVisibility() {
        this.faceEnabled = FeatureSwitches.INSTANCE.isSettingOpen();
        if (this.faceEnabled) {
            this.refreshFaceEnable();
            boolean enable = this.memberCheckAble.isFaceEnable();
            this.faceToggle.setChecked(enable);
            this.faceVerificationContent.findViewById(R.id.profile_iv).setVisibility(View.GONE);
            this.faceToggle.setVisibility(View.VISIBLE);
            this.faceVerificationContent.findViewById(R.id.profile_iv_right).setVisibility(View.GONE);
            int padding = TngDensityUtil.dp2px(16);
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) ((ConstraintLayout) this.faceVerificationContent.findViewById(R.id.profile_tv_container)).getLayoutParams();
            lp.leftMargin = padding;
            lp.rightMargin = padding;
        }

        this.faceVerificationDivider.setVisibility(!this.faceEnabled ? View.GONE : View.VISIBLE);
        this.faceVerificationContent.setVisibility(!this.faceEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Called with the final face state. It unblocks the switch, sets it, saves the state to member
     * storage and uploads user info, so the switch and the cache match.
     */
    @Override
    public void onShowFaceVerificationToggle(boolean enable) {
        this.allowFaceToggleClick();
        this.faceToggle.setChecked(enable);
        FaceSettingTracker.INSTANCE.toggleState(enable);
        this.saveFaceStatus(enable);
        UserInfoUploader.uploadUserInfo();
    }

    @Override
    public void alertToKyc() {
        CommonDialogHelper.show(this, LanguageStrings.getMultiLangString("setting.enable_face_verify.dialog.title", R.string.setting_enablefaceverify_dialog_title), LanguageStrings.getMultiLangString("setting.enable_face_verify.dialog.message", R.string.setting_enablefaceverify_dialog_message), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.verify", R.string.setting_faceverify_dialog_button_verify), LanguageStrings.getMultiLangString("setting.face_verify.dialog.button.cancel", R.string.setting_faceverify_dialog_button_cancel), () -> {
            this.openFaceHelpPageUrl();
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public void allowFaceToggleClick() {
        this.faceToggle.setClickable(true);
    }

    /**
     * Only a result code of -1 with a non-null intent changes the switch. Example: face2dStatus
     * ENABLED checks the switch and then either returns home, when the face was a reset, or shows
     * the activated toast. Any other status unchecks it. The switch is unblocked in every case.
     */
    @Override
    public void navigateToEnroll() {
        FaceVerificationNavigator.INSTANCE.navigateToFaceVerificationForResult(this, (requestCode, intent) -> {
            this.allowFaceToggleClick();
            if (requestCode.intValue() == -1 && intent != null) {
                boolean enable = "ENABLED".equals(intent.getStringExtra("face2dStatus"));
                this.faceToggle.setChecked(enable);
                if (enable) {
                    if (this.memberCheckAble.isFaceReset()) {
                        HomeListActivity.startHomeActivity(this, "", false);
                    } else {
                        this.onShowFaceActivatedPopup();
                    }
                }
                this.refreshFaceEnable();
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * With the reset-SQA dialog switch on, Reset now launches this screen again through
     * startResetSqa, which begins the reset flow on open. Otherwise only the message is toasted.
     */
    @Override
    public void onResetSqa(String message) {
        if (FeatureSwitches.INSTANCE.isShowResetSqaDialogOpen()) {
            ResetSqCopy resetSqaDialog = new ResetSqCopy();
            CommonDialogHelper.show(this, resetSqaDialog.getResetSqTitle(), resetSqaDialog.getResetSqMsg(), resetSqaDialog.getResetSqResetNow(), resetSqaDialog.getResetSqLater(), () -> {
                startResetSqa(this);
                return Unit.INSTANCE;
            }, null);
        } else {
            this.showToast(message);
        }

    }

    /**
     * The success toast shows for 2000 ms with the tick icon and activated copy.
     */
    @Override
    public void onShowFaceActivatedPopup() {
        FaceIdTracker.INSTANCE.faceIdSuccessView();
        FaceActivatedCopy activatedDialog = new FaceActivatedCopy();
        IconToast.show(this, R.drawable.user_ic_tick_successful, activatedDialog.getActivatedDialogTitle(), activatedDialog.getActivatedDialogSubTitle(), 2000L, null);
    }

    private void refreshFaceEnable() {
        this.memberCheckAble = this.memberInfoStorage.getMemberCheckAbleFromCache();
        LogUtil.d("drabelio get faceEnable= " + this.memberCheckAble);
    }

    /**
     * Tracking is sent before the network check, so a tap is recorded even when there is no
     * connection and the disable request is never sent.
     */
    private void disableFaceVerify() {
        SettingBehaviorTracker.INSTANCE.drabelioDisableFacePopupDisableClick(this);
        FaceSettingTracker.INSTANCE.clickDisableNow();
        if (NetworkUtil.isNetConnected(this)) {
            this.mPresenter.rpcDrabelioConnectDisable(this);
        } else {
            this.showToast(R.string.mpaas_error_content);
        }
    }

    /**
     * Storage turns the boolean into its stored face status string. memberCheckAble is reloaded
     * afterwards so later reads see the saved value.
     */
    private void saveFaceStatus(boolean isEnable) {
        LogUtil.d("drabelio on save face enable =" + isEnable);
        String saveFaceStatus = this.memberInfoStorage.getFaceStatus(isEnable);
        this.memberInfoStorage.saveFaceStatus(saveFaceStatus);
        this.memberCheckAble = this.memberInfoStorage.getMemberCheckAbleFromCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds a flag only when the context is not an Activity, since starting from such a context
     * needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
    }

    /**
     * The INTENT_PURPOSE extra makes initData start the security question reset as soon as the
     * screen opens.
     */
    public static void startResetSqa(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        intent.putExtra("INTENT_PURPOSE", "INTENT_FORGOT_PIN");
        context.startActivity(intent);
    }

    private IUserCommonValueTrack getUserCommonValueTrack() {
        return Hummingbird.INSTANCE.provide(IUserCommonValueTrack.class);
    }
}
