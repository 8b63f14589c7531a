/*
 * Runs the amount-entry screen for a DuitNow transfer. It reads the receiver from the launching
 * intent, shows the recipient, and collects an amount, a remark and payment details, enabling
 * confirm only while every check in updateConfirmButtonState passes. On confirm, the amount goes
 * through the conversion delegate, then an optional PIN step, and a TransferParam is handed to a
 * TransferDuitNowFlow. The flow's outcomes arrive through the TransferCallback methods, which open
 * pending, success, failure, limit, risk or cooling-off pages. Fields such as money, remark,
 * paymentDetail, bizType and receiverInfo carry the confirm-time values to those pages. A transfer
 * animation plays between PIN success and the result page.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.Source;
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog;
import my.com.dorrevia.common.internal.imageloader.ImageLoader;
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.HighRiskUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.util.SecureTapUtil;
import my.com.dorrevia.common.util.StringUtils;
import my.com.dorrevia.common.util.TypeConversionUtils;
import my.com.dorrevia.common.util.ext._DialogFragmentKt;
import my.com.dorrevia.common.view.AmountInputFilter;
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity;
import my.com.dorrevia.common.view.DialogHelperLoadingCreator;
import my.com.dorrevia.common.view.HorizontalSpaceItemDecoration;
import my.com.dorrevia.common.view.LoadingCreator;
import my.com.dorrevia.common.view.contingency.CommonContingencyNavigationKt;
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager;
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl;
import my.com.dorrevia.common.widget.AmountInputHelper;
import my.com.dorrevia.common.widget.IconImageSpan;
import my.com.dorrevia.ewallet.AppUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.event.SelectBalancePopupEvent;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.WebUrlsKt;
import my.com.dorrevia.funding.ads.TransferAnimationTracker;
import my.com.dorrevia.funding.amcs.FundingAmcsCenter;
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.reload.ReloadBalanceDrawerEntryPoint;
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean;
import my.com.dorrevia.funding.reload.SelectBalanceListener;
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType;
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableLimit;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ConversionViewLifecycleKt;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ITNTConversionDrawerI18n;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ITNTConversionView;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionBannerView;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionViewDelegate;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TransferTNTConversionI18n;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;
import my.com.dorrevia.funding.transfers.AnimationState;
import my.com.dorrevia.funding.transfers.AnimationViewModel;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.funding.transfers.dialogs.CddDialogHelper;
import my.com.dorrevia.funding.transfers.dialogs.QrCodeExpiredDialog;
import my.com.dorrevia.funding.transfers.dialogs.QrCodeExpiredPopupEvent;
import my.com.dorrevia.funding.transfers.dialogs.TransferRiskDialog;
import my.com.dorrevia.funding.transfers.favourite.model.DuitNowBankModel;
import my.com.dorrevia.funding.transfers.flows.TransferDuitNowFlow;
import my.com.dorrevia.funding.transfers.flows.TransferFlow;
import my.com.dorrevia.funding.transfers.i18n.TransferInputPageI18n;
import my.com.dorrevia.funding.transfers.i18n.TransferRiskRejectController;
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao;
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase;
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem;
import my.com.dorrevia.funding.transfers.pages.results.TransferDuitnowFailActivity;
import my.com.dorrevia.funding.transfers.pages.results.TransferDuitnowPendingActivity;
import my.com.dorrevia.funding.transfers.pages.results.TransferDuitnowSuccessActivity;
import my.com.dorrevia.funding.transfers.pages.results.creators.DuitnowAccountOffUsDetailCreator;
import my.com.dorrevia.funding.transfers.pages.results.creators.DuitnowProxyOffUsDetailCreator;
import my.com.dorrevia.funding.transfers.pages.results.creators.TransferDetailCreator;
import my.com.dorrevia.funding.transfers.pages.results.creators.WalletDetailCreator;
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.DuitnowRJTracker;
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferParam;
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult;
import my.com.dorrevia.funding.transfers.utils.DuitNowP2pUtil;
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil;
import my.com.dorrevia.funding.transfers.utils.LottieFallbackAnimation;
import my.com.dorrevia.funding.transfers.utils.TransferAnimationManager;
import my.com.dorrevia.member.FaceCheckAble;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IMobileInfoStorage;

import app.urls.CdpActionType;
import app.pin.PinDialog;
import org.greenrobot.eventbus.EventBus;
import my.com.dorrevia.common.aliservice.storage.KeyValueStore;
import my.com.dorrevia.common.lifecycle.PageLifecycleTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Plays three roles. As TransferCallback it receives transfer outcomes from transferFlow. As
 * ITNTConversionView it supplies the banner, reload button and limit hints to
 * TNTConversionViewDelegate. As OnClickListener it handles the confirm and top-up buttons.
 */
@AndroidEntryPoint
public class TransferDuitnowInputAmountActivity extends BaseTransferActivity implements TransferFlow.TransferCallback,
        ITNTConversionView, View.OnClickListener {

    private ImageView contactIcon;

    private FontTextView tngNameView;

    private FontTextView nickNameView;

    private FontTextView contactNameView;

    private FontTextView contactNumberView;

    private Check termsCheck;

    private TButton confirmButton;

    private LottieAnimationView animationView;

    private View messageLayout;

    /**
     * Assigned only when presets are enabled and stays null otherwise, so every use sits behind an
     * isPresetEnabled check.
     */
    private List<PresetItem> presetItems;

    /**
     * Starts as the "other" preset, or as the default preset when the receiver brings no remark.
     * It follows chip taps and is passed to the success page with the result.
     */
    private PresetItem selectedPreset;

    private RemarkOptionAdapter remarkOptionAdapter;

    private TransferDuitNowInputAmountI18n i18n = new TransferDuitNowInputAmountI18n();

    /**
     * Read once when the activity is constructed and final, so a configuration change takes effect
     * only for a newly created screen.
     */
    private final boolean isPresetEnabled = FundingAmcsCenter.INSTANCE.isDuitNowTransferPreset();

    /**
     * True only while onPresetSelected rewrites the remark text. If the remark watcher fires
     * during that write, selectPresetForDisplay looks for the preset whose label matches instead
     * of falling back to "other".
     */
    private boolean isSelectingPreset = false;

    /**
     * Posts the delayed navigateToSuccess call that keeps the animation on screen for its minimum
     * time.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TransferAnimationManager transferAnimationManager;

    private AnimationViewModel animationViewModel;

    /**
     * Chooses between the view-model driven animation and lottieFallbackAnimation. Set in
     * initAnimationView and read by the start and stop methods.
     */
    private boolean isAnimationEnabled = false;

    /**
     * Created only when the configured animation is off, which is why the start and stop methods
     * null-check it before use.
     */
    private LottieFallbackAnimation lottieFallbackAnimation;

    /**
     * Length cap for both the remark and payment-detail fields. updateConfirmButtonState repeats
     * the same 140 as a literal.
     */
    private final static int MAX_INPUT_COUNT = 140;

    private ReceiverInfo receiverInfo;

    /**
     * Set when the animation starts and left at 0 otherwise. onTransferSuccess schedules the
     * success page only when this is above zero.
     */
    private long scheduleStartTime;

    private String senderUserId;
    private String loginId;
    private String sessionId;
    private FaceCheckAble faceCheckAble;
    private String senderPhoneNumber;
    private String senderName;

    /**
     * remark, money and paymentDetail are captured on the confirm click and reused by doTransfer
     * and the result-page creators. money holds the string returned by convertDollarToCent.
     */
    private String remark;
    private String money;
    private String paymentDetail;
    private String qrString;
    private String rppResult;
    private String transactionTime;
    private String duitnowRefNo;
    /**
     * Pattern that remark and payment-detail text must match in full. It is loaded in initViews
     * before the remark watcher is attached, because isRemarkInvalid compiles it on every call.
     */
    private String offUsRulesRegex;
    /**
     * bankCode and receiverAccountNo are recomputed on each onResume and passed to the view and
     * confirm-click tracking calls.
     */
    private String bankCode;
    private String receiverAccountNo;
    /**
     * Kept so that a delayed navigateToSuccess can still read the result after onTransferSuccess
     * has returned.
     */
    private TransferResult transferResult;

    private Button topUpButton;

    private TNTConversionBannerView conversionBanner;

    private CustomEditText amountInput;
    private TNGDInput remarkInput;
    private RecyclerView remarkOptionsList;
    private TNGDInput paymentDetailInput;
    private EditText amountEditText;
    private AmountInputHelper amountInputHelper;

    private DuitnowTransferTNTConversionViewModel conversionViewModel;

    private TNTConversionViewDelegate conversionViewDelegate;

    private IReloadBalanceDrawer balanceDrawer;

    private TransferFlow transferFlow;

    /**
     * Launches the screen with only a receiver, leaving bizType, QR string and RPP result null.
     * isDuitNowP2P(null) then decides whether the QR-specific transfer fields are added. The
     * "contactbean" key must match the one readIntentExtras uses.
     */
    public static void start(Context ctx, ReceiverInfo receiverInfo) {
        Intent intent = new Intent(ctx, TransferDuitnowInputAmountActivity.class);
        intent.putExtra("contactbean", receiverInfo);
        if (!(ctx instanceof Activity)) { // optional for activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Filled from the intent and consulted when binding the receiver, when locking the amount
     * field, when building the transfer parameters and when handling success.
     */
    private String bizType;
    /**
     * QR launch path. bizType, the raw QR string and the RPP result are stored under the keys
     * readIntentExtras reads back, and doTransfer later copies them into the parameters for P2P QR
     * transfers.
     */
    public static void start(Context ctx, ReceiverInfo receiverInfo, String bizType, String qrString, String rppResult) {
        Intent intent = new Intent(ctx, TransferDuitnowInputAmountActivity.class);
        intent.putExtra("contactbean", receiverInfo);
        intent.putExtra("INTENT_BIZ_TYPE", bizType);
        intent.putExtra("INTENT_QR_STRING", qrString);
        intent.putExtra("INTENT_RPP_RESULT", rppResult);
        if (!(ctx instanceof Activity)) { // optional for activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before afterInitView, because receiverInfo is only read from the
        // intent inside initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_activity_transfer_duitnow_contact);
        initViews();
        afterInitView();
    }

    protected void afterInitView() {
        // When the proxy lookup reports exceededLimit, the limit dialog is shown at once, and
        // bindReceiverInfo has already shown "-" in place of the name. Without a proxy info object
        // nothing happens.
        if ((receiverInfo.getProxyUserinfo() != null)) {
            boolean exceededLimit = receiverInfo.getProxyUserinfo().getExceededLimit();
            if (exceededLimit) {
                showMaximumQueryDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        // The null guards fall back to empty strings, so tracking still runs when the receiver has
        // no selected bank or proxy info.
        super.onResume();
        PageLifecycleTracker.trackPageResume(this);
        PageLifecycleTracker.trackPageView(this);
        bankCode = (receiverInfo != null && receiverInfo.getSelectedBank() != null) ? receiverInfo.getSelectedBank().getCode() : "";
        receiverAccountNo = (receiverInfo != null && receiverInfo.getProxyUserinfo() != null) ? receiverInfo.getProxyUserinfo().getReceiverAccountNo() : "";
        CleverTapTracker.DuitnowInputAmount.INSTANCE.view(bankCode, receiverAccountNo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the tracking page opened with the same page name at the end of initViews.
        EventTrack.INSTANCE.pageOnEnd(this, "TNGAPP.TRANSFER.DETAILS");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the transfer animation only when the risk-refusal page now sits on top. Stops
        // caused by other pages leave the animation as it is.
        if (TopActivityProvider.getInstance().getTopActivity() instanceof RiskRefuseActivity) {
            stopScheduleAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the EventBus subscription made in initInstanceStates. Without it the bus would
        // keep delivering SelectBalancePopupEvent to a destroyed activity.
        PageLifecycleTracker.trackPageDestroy(this);
        super.onDestroy();
        EventTrack.INSTANCE.pageOnDestroy(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRiskSuccess() {
        LogUtils.Companion.i("onRiskSuccess");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBalanceDialog(SelectBalancePopupEvent event) {
        if (event.isClose()) {
            if (balanceDrawer != null) {
                balanceDrawer.dismissDrawer();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons act only when isFastClick() returns true, so any tap it rejects is dropped
        // without effect.
        if (TngDeviceUtils.INSTANCE.isFastClick()) {
            int viewId = view.getId();
            if (viewId == R.id.duitnow_contactconfirm) {
                PageLifecycleTracker.trackConfirmClick(this);
                String amountStr = amountInputHelper.getAmount();
                String inputRemark = remarkInput.getInputText();
                CleverTapTracker.DuitnowInputAmount.INSTANCE.confirmClick(bankCode, receiverAccountNo, amountStr);
                // The fields are overwritten before validation. A rejected attempt therefore still
                // leaves the new money, remark and paymentDetail values in place.
                money = TngMoneyUtils.INSTANCE.convertDollarToCent(amountStr);
                remark = inputRemark;
                paymentDetail = paymentDetailInput.getInputText();
                // A converted value below 1 stops here with a toast. conversionViewDelegate is not
                // consulted, and the button state is left unchanged.
                if (TypeConversionUtils.INSTANCE.stringToDouble(money) < 1.0) {
                    showToast(TNGLanguageStoreManager.Companion.getCopyWritingString("sme_pay_error_account_min0.01",
                            R.string.fund_transfer_minimum_amount));
                    return;
                }
                // The delegate decides whether a balance conversion is needed first. It then calls
                // onConversionConfirmed, whose Integer argument is nullable when no conversion
                // applies.
                conversionViewDelegate.startConversionIfNeeded(amountStr, this, this::onConversionConfirmed);
                return;
            }
            if (viewId == R.id.transfer_top_up_bt) {
                onTopUpClick();
            }
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to Check.addClickableSpan for the
     * highlighted terms text.
     */
    private Unit openTerms() {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(this, AppUrls.RPP_TC_URL);
        return Unit.INSTANCE;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void observeAnimationState() {
        // Observers are tied to this activity's lifecycle, so updates stop once it is destroyed.
        animationViewModel.getAnimationState().observe(this, this::applyAnimationState);
    }

    private void observeShouldPlayAnimation() {
        animationViewModel.getShouldPlayAnimation().observe(this, this::applyPlayAnimation);
    }

    /**
     * Only LocalReady and RemoteReady configure the manager. Any other state leaves the previously
     * set animation untouched.
     */
    private void applyAnimationState(AnimationState animationState) {
        if (animationState instanceof AnimationState.LocalReady) {
            AnimationState.LocalReady localState = (AnimationState.LocalReady) animationState;
            transferAnimationManager.setLocalAnimation(localState.getFolder(), localState.getJsonFile());
        } else if (animationState instanceof AnimationState.RemoteReady) {
            AnimationState.RemoteReady remoteState = (AnimationState.RemoteReady) animationState;
            transferAnimationManager.setRemoteAnimation(remoteState.getAdId(), remoteState.getUrl());
        }
    }

    /**
     * shouldPlay is unboxed, so the LiveData must not emit null. A false value stops and hides the
     * animation rather than just pausing it.
     */
    private void applyPlayAnimation(Boolean shouldPlay) {
        if (shouldPlay) {
            transferAnimationManager.playAnimation();
        } else {
            transferAnimationManager.stopAndHideAnimation();
        }
    }

    /**
     * The manager must exist before the observers are attached, because both observers call it.
     * loadAnimation comes last so the loaded state reaches a ready manager.
     */
    private void initAnimationViewModel() {
        animationViewModel = new ViewModelProvider(this).get(AnimationViewModel.class);
        transferAnimationManager = new TransferAnimationManager(TransferAnimationTracker.AnimationTransferType.DUITNOW, animationView);

        observeAnimationState();
        observeShouldPlayAnimation();

        animationViewModel.loadAnimation(TransferAnimationTracker.AnimationTransferType.DUITNOW);
    }

    /**
     * Adapts the delegate's Kotlin callback to requestPinAndTransfer. The converted amount may be
     * null and is passed through unchanged.
     */
    private Unit onConversionConfirmed(Integer convertedAmount) {
        requestPinAndTransfer(convertedAmount);
        return Unit.INSTANCE;
    }

    /**
     * The text argument is ignored, and onAmountChanged rereads both the raw field and the
     * helper's amount.
     */
    private void onAmountFieldChanged(String input) {
        onAmountChanged();
    }

    /**
     * Only toggles the payment-detail error. updateConfirmButtonState does not look at payment
     * details, so this field never changes whether confirm is enabled.
     */
    private Unit onPaymentDetailChanged(String text) {
        validatePaymentDetail();
        return Unit.INSTANCE;
    }

    /**
     * Validation runs first and updates the button. Chip selection follows, so typed text moves
     * the highlighted chip too.
     */
    private Unit onRemarkChanged(String text) {
        validateRemark();
        selectPresetForDisplay(text);
        return Unit.INSTANCE;
    }

    /**
     * Picking "other" clears the remark so the user can type. Any other preset writes its label,
     * skipping the write when the text already matches. The flag brackets these writes so
     * selectPresetForDisplay can match the label.
     */
    private void onPresetSelected(PresetItem item) {
        isSelectingPreset = true;
        selectedPreset = item;
        if (TextUtils.equals(item.getCode(), i18n.getOther().getCode())) {
            remarkInput.setInputText("", false);
        } else if (!TextUtils.equals(item.getDisplayValue(), remarkInput.getInputText())) {
            remarkInput.setInputText(item.getDisplayValue(), false);
        }
        isSelectingPreset = false;
    }

    /**
     * Rechecks the button with the current inputs. This listener is attached only in
     * onTNTViewDelegateCreated, after amountInputHelper exists.
     */
    private void onTermsChecked(CompoundButton button, boolean checked) {
        String input = amountInput.getEditText().getText().toString();
        String amountStr = amountInputHelper.getAmount();
        String remark = remarkInput.getInputText();
        updateConfirmButtonState(input, amountStr, remark);
    }

    private void initAnimationView() {
        // With the configured animation on, the view model supplies local or remote content.
        // Otherwise a fixed local asset folder and JSON file drive the fallback.
        isAnimationEnabled = AMCSConfigCenterUtilsKt.isDuitNowTransferAnimationEnable();
        if (isAnimationEnabled) {
            initAnimationViewModel();
        } else {
            lottieFallbackAnimation = new LottieFallbackAnimation(animationView,
                    "transfer_animation_images",
                    "animationTransfer.json");
        }
    }

    /**
     * The isRegistered check stops a second registration, which EventBus would reject. Intent
     * extras are read here, before the setup methods in initViews dereference receiverInfo.
     */
    private void initInstanceStates() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentExtras();
        loadUserInfo();
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The setup methods call receiverInfo methods without a null check, so every launcher must
        // supply the "contactbean" extra; both start methods do.
        receiverInfo = (ReceiverInfo) intent.getSerializableExtra("contactbean");
        bizType = intent.getStringExtra("INTENT_BIZ_TYPE");
        qrString = intent.getStringExtra("INTENT_QR_STRING");
        rppResult = intent.getStringExtra("INTENT_RPP_RESULT");
    }

    /**
     * Gathers the sender's identity, session, face-check state, phone number and cached name once
     * per creation. doTransfer copies these into each TransferParam.
     */
    private void loadUserInfo() {
        ILoginStorage loginStorage = Hummingbird.INSTANCE.provide(ILoginStorage.class);
        senderUserId = loginStorage.getAccountId();
        loginId = loginStorage.getLoginId();
        sessionId = loginStorage.getSessionId();
        faceCheckAble = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class).getMemberCheckAbleFromCache();
        senderPhoneNumber = Hummingbird.INSTANCE.provide(IMobileInfoStorage.class).queryMobileNumber();
        senderName = KeyValueStore.getString(this, "name");
    }

    private void bindNickNameIfNeeded() {
        // With an empty nickname the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(receiverInfo.getNickName())) {
            nickNameView.setVisibility(View.VISIBLE);
            nickNameView.setText(receiverInfo.getNickName());
        }
    }

    private void initClick() {
        confirmButton.setOnClickListener(this);
        topUpButton.setOnClickListener(this);
    }

    /**
     * Only looks up views and sets localized labels. It must run before any setup method, since
     * those all use the fields assigned here.
     */
    private void initView() {
        messageLayout = findViewById(R.id.transfer_page_message_layout);
        contactIcon = (ImageView) findViewById(R.id.transfer_contacticon);
        tngNameView = (FontTextView) findViewById(R.id.transfer_tngname);
        nickNameView = findViewById(R.id.tv_nick_tngname);
        contactNameView = (FontTextView) findViewById(R.id.transfer_contactname);
        contactNumberView = (FontTextView) findViewById(R.id.transfer_contactnumber);
        termsCheck = findViewById(R.id.transfer_details_tnc);
        confirmButton = (TButton) findViewById(R.id.duitnow_contactconfirm);
        animationView = (LottieAnimationView) findViewById(R.id.lav_transfer_animation);

        topUpButton = findViewById(R.id.transfer_top_up_bt);
        conversionBanner = findViewById(R.id.tnt_conversion_banner);

        amountInput = findViewById(R.id.transfer_input_amount);
        remarkInput = findViewById(R.id.transfer_input_remark);
        remarkOptionsList = findViewById(R.id.rv_transfer_remark);
        paymentDetailInput = findViewById(R.id.transfer_input_payment_detail);

        CommonTitleView titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleVisibleDefault(TNGLanguageStoreManager.Companion.getCopyWritingString("transfer.transfer.nav_title", getString(R.string.fund_transfer_money)));
        titleView.setOnLeftClick(TransferDuitnowInputAmountActivity.this::onBackClick);
        FontTextView tvTitle = findViewById(R.id.transfer_person_message_title);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("duitnow_money.receiver_info.title",
                getString(R.string.fund_transfer_to),
                tvTitle);
        ((TextView) findViewById(R.id.tv_verify_receive_name)).setText(new TransferInputPageI18n().recipientNameVerify());
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.button.confirm_transfer",
                getString(R.string.fund_transfer_confirm_transfer),
                confirmButton);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.alert.button.reload_now",
                getString(R.string.fund_transfer_reload_now),
                topUpButton);
    }

    private void initViews() {
        // This order matters. Views and extras must exist first, and offUsRulesRegex must be
        // loaded before setupRemarkInput attaches a validating watcher. disableDynamicP2pInput
        // needs the amountEditText assigned in setupAmountInput.
        initInstanceStates();

        conversionViewModel = new ViewModelProvider(this).get(DuitnowTransferTNTConversionViewModel.class);
        // onTNTViewDelegateCreated uses amountEditText, which setupAmountInput assigns later in
        // this method. That callback therefore has to arrive after initViews finishes.
        conversionViewDelegate = new TNTConversionViewDelegate(this, conversionViewModel);

        offUsRulesRegex = DuitnowConfigUtil.getDuitnowOffusRules();

        setupRemarkInput();

        setupRemarkOptions();

        setupPaymentDetailInput();

        setupAmountInput();

        initClick();

        bindNickNameIfNeeded();

        setupTermsCheck();

        initAnimationView();

        bindReceiverInfo();

        disableDynamicP2pInput();

        TransferDatabase db = TransferDatabase.Companion.getDatabase(this);
        RecentTransferDao recentTransferDao = db.recentTransferDao();
        // The activity is passed to the flow, which it also serves as TransferCallback. Recent
        // transfers are recorded through the DAO from the shared TransferDatabase.
        transferFlow = new TransferDuitNowFlow(this,
                this,
                new DuitnowService(),
                recentTransferDao);
        EventTrack.INSTANCE.pageOnStart(this, "TNGAPP.TRANSFER.DETAILS");
    }

    /**
     * Configures the amount field's label, colors and error-link handling. It then limits the
     * editable text to digits and a dot.
     */
    private void setupAmountInput() {
        String amountLabel = TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.input.amount.placeholder", getString(R.string.amount));
        amountInput.getEditText().setImeOptions(5);
        final int amountColor = ContextCompat.getColor(this, my.com.dorrevia.common.R.color.tngd_0064FF);
        amountInput.getTvLeftHint().setTextColor(amountColor);
        amountInput.initData(amountLabel, amountLabel, null, null)
                .setRMTextColor(my.com.dorrevia.common.R.color.tngd_0064FF)
                .showLeftHint(true).setEditTextSize(22);
        // LinkMovementMethod lets the error and hint text views deliver taps to ClickableSpans,
        // such as the info icon span added in buildBalanceLimitMessage.
        amountInput.getErrorTextView().setMovementMethod(LinkMovementMethod.getInstance());
        amountInput.setErrorTextAllVisible(true);

        amountEditText = amountInput.getEditText();
        amountEditText.setTextColor(getResources().getColor(my.com.dorrevia.common.R.color.tngd_0064FF));

        // The length filter runs before AmountInputFilter and caps the whole text, dot included,
        // at 9 characters. For example, "123456.78" is exactly 9 characters and fits, while one
        // more digit is refused. amountInputHelper gets the same limit.
        InputFilter prefixFilter = new InputFilter.LengthFilter(9);
        InputFilter amountFilter = new AmountInputFilter();
        amountEditText.setFilters(new InputFilter[]{prefixFilter, amountFilter});
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        amountEditText.setTextColor(getResources().getColor(my.com.dorrevia.common.R.color.tngd_0064FF));
    }

    /**
     * Payment details share the remark's error text, length cap and character pattern. Unlike the
     * remark, an empty value never blocks the transfer.
     */
    private void setupPaymentDetailInput() {
        String paymentDetailError = TNGLanguageStoreManager.Companion.getCopyWritingString("transfer_home.duitnow.input.alphabets_num.error",
                getString(R.string.fund_duitnow_transfer_input_validate));
        String paymentDetailLabel = TNGLanguageStoreManager.Companion.getCopyWritingString("duitnow_money.payment_details.title",
                R.string.fund_duitnow_transfer_payment_detail);
        paymentDetailInput.getCenterEditText().setImeOptions(6);
        paymentDetailInput.addFlag(TNGDInput.FLAG_BOTTOM_COUNT_VISIBILITY);
        paymentDetailInput.setLabel(paymentDetailLabel);
        paymentDetailInput.setInputCount(MAX_INPUT_COUNT);
        paymentDetailInput.setMessage(paymentDetailError);
        paymentDetailInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_INPUT_COUNT)
        });
        // The watcher is attached after the configuration calls, so only later text changes
        // trigger validation.
        paymentDetailInput.setTextWatcher(this::onPaymentDetailChanged);
    }

    /**
     * Fills the remark before attaching its watcher, so the initial text is not validated until
     * the user edits it.
     */
    private void setupRemarkInput() {
        String remarkError = TNGLanguageStoreManager.Companion.getCopyWritingString("transfer_home.duitnow.input.alphabets_num.error",
                getString(R.string.fund_duitnow_transfer_input_validate));
        String remarkLabel = TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.input.description.placeholder",
                getString(R.string.fund_transfer_what_is_it_for));
        // With presets on and a remark from the receiver, that remark is kept and "other" is
        // selected. With no remark, the default preset's label becomes the text. With presets off,
        // the receiver's remark is used as is.
        String preset = receiverInfo.getRemark();
        if (isPresetEnabled) {
            selectedPreset = i18n.getOther();
            if (TextUtils.isEmpty(preset)) {
                selectedPreset = i18n.getRemarkDefault();
                preset = selectedPreset.getDisplayValue();
            }
        }
        remarkInput.setInputText(preset, false);
        remarkInput.getCenterEditText().setImeOptions(5);
        remarkInput.addFlag(TNGDInput.FLAG_BOTTOM_COUNT_VISIBILITY);
        remarkInput.setLabel(remarkLabel);
        remarkInput.setInputCount(MAX_INPUT_COUNT);
        remarkInput.setMessage(remarkError);
        remarkInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_INPUT_COUNT)
        });
        remarkInput.setTextWatcher(this::onRemarkChanged);
    }

    /**
     * With presets on, this builds a horizontal chip row from i18n.getPresetList() and highlights
     * selectedPreset. With presets off, the row is hidden and presetItems stays null.
     */
    private void setupRemarkOptions() {
        // preset
        if (isPresetEnabled) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(TransferDuitnowInputAmountActivity.this, LinearLayoutManager.HORIZONTAL, false);
            remarkOptionsList.setLayoutManager(layoutManager);
            remarkOptionsList.addItemDecoration(new HorizontalSpaceItemDecoration(
                    TngDensityUtil.dp2px(16),
                    TngDensityUtil.dp2px(8),
                    TngDensityUtil.dp2px(16)
            ));
            presetItems = i18n.getPresetList();

            remarkOptionAdapter = new RemarkOptionAdapter(presetItems, this::onPresetSelected);
            remarkOptionsList.setVisibility(View.VISIBLE);
            remarkOptionsList.setAdapter(remarkOptionAdapter);
            // Relies on indexOf and PresetItem equality to find the selection chosen in
            // setupRemarkInput.
            remarkOptionAdapter.setSelectedItem(presetItems.indexOf(selectedPreset));
        } else {
            remarkOptionsList.setVisibility(View.GONE);
        }
    }

    private void setupTermsCheck() {
        // Once the stored success flag is set, the terms checkbox is hidden.
        // updateConfirmButtonState then skips the terms requirement, because it checks the box
        // only while visible.
        boolean isTransferSuccess = KeyValueStore.getBoolean(this, "duitnow_transfer_success", false);
        termsCheck.setVisibility(isTransferSuccess ? View.GONE : View.VISIBLE);
        SpannableString fullRppTermsContent = new SpannableString(TNGLanguageStoreManager.Companion.getCopyWritingString("duitnow_money.terms_full", getString(R.string.fund_duitnow_transfer_terms)));
        String rppTermsHighlightedContent = TNGLanguageStoreManager.Companion
                .getCopyWritingString("duitnow_money.terms", getString(R.string.fund_duitnow_transfer_terms_highlight));
        // Only the highlighted substring of the full terms text opens the terms page through
        // openTerms.
        termsCheck.addClickableSpan(
                fullRppTermsContent,
                rppTermsHighlightedContent,
                this::openTerms);
    }

    private void navigateToReload() {
        Hummingbird.INSTANCE.provide(IReloadNavigator.class)
                .navigateToReloadHome(this, 4, null);
    }

    /**
     * Opens the GO+ cash-in web page with a transparent title bar.
     */
    private void navigateToMmfCashIn() {
        String url = CdpActionType.mmfCashInUrl;
        HashMap webParams = new HashMap<>(); // NOSONAR
        webParams.put("titleBarColor","00000000"); // 透明色
        WebViewMicroApp.Companion.start(this,url,webParams);
    }

    /**
     * One pass refreshes the confirm button and informs the conversion delegate. It then shows the
     * amount error when the view model says the amount exceeds the current maximum.
     */
    private void onAmountChanged() {
        String currentInput = amountInput.getEditText().getText().toString();
        String amountStr = amountInputHelper.getAmount();
        String remark = remarkInput.getInputText();
        updateConfirmButtonState(currentInput, amountStr, remark);
        conversionViewDelegate.onTransactionAmountChanged(amountStr);
        boolean hasError = conversionViewModel.isInputAmountExceedMax(amountStr);
        amountInput.showError(hasError);
        if (!hasError) {
            amountInput.onMissFocus();
        }
    }

    /**
     * Checks run in order, and the first failing one disables confirm and returns. The raw text,
     * the helper's amount and the remark must be non-empty, the amount not negative or over the
     * maximum, and the remark at most 140 characters, non-blank and matching the pattern. A
     * visible terms box must be ticked.
     */
    private void updateConfirmButtonState(String rawInput, String amountStr, String inputRemark) {
        if (TextUtils.isEmpty(rawInput) || TextUtils.isEmpty(inputRemark)) {
            confirmButton.setEnabled(false);
            return;
        }

        if (TngMoneyUtils.INSTANCE.toDouble(TngMoneyUtils.INSTANCE.convertDollarToCent(amountStr)) < 0) {
            confirmButton.setEnabled(false);
            return;
        }

        boolean isExceedMax = conversionViewModel.isInputAmountExceedMax(amountStr);
        if (isExceedMax) {
            confirmButton.setEnabled(false);
            return;
        }

        if (inputRemark.length() > 140) {
            confirmButton.setEnabled(false);
            return;
        }

        // Catches a remark of only spaces. For example, "   " passes the earlier isEmpty check,
        // but trims to length 0 here, so confirm stays disabled.
        if (amountStr.length() <= 0 || inputRemark.trim().length() <= 0) {
            confirmButton.setEnabled(false);
            return;
        }

        if (isRemarkInvalid(inputRemark)) {
            confirmButton.setEnabled(false);
            return;
        }

        if (termsCheck.getVisibility() == View.VISIBLE && !termsCheck.isChecked()) {
            confirmButton.setEnabled(false);
            return;
        }

        confirmButton.setEnabled(true);
    }

    /**
     * Reads all three inputs so the button is re-evaluated with the amount too, not only the
     * remark.
     */
    private void validateRemark() {
        String input = amountInput.getEditText().getText().toString();
        String amountStr = amountInputHelper.getAmount();
        String inputRemark = remarkInput.getInputText();
        boolean isInvalid = isRemarkInvalid(inputRemark);
        if (isInvalid) {
            // The bottom-text flag makes the error message visible. Removing it on the valid
            // branch hides the message again.
            remarkInput.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
            remarkInput.showError();
        } else {
            remarkInput.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
            remarkInput.hideError();
        }
        updateConfirmButtonState(input, amountStr, inputRemark);
    }

    private void validatePaymentDetail() {
        if (isRemarkInvalid(paymentDetailInput.getInputText())) {
            paymentDetailInput.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
            paymentDetailInput.showError();
        } else {
            paymentDetailInput.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
            paymentDetailInput.hideError();
        }
    }

    /**
     * Empty text counts as valid here; emptiness is judged separately by updateConfirmButtonState.
     * matches() requires the whole string to fit the pattern, not just part of it. The pattern is
     * compiled on every call.
     */
    private boolean isRemarkInvalid(String currentRemark) {
        return !TextUtils.isEmpty(currentRemark) &&
                !Pattern.compile(offUsRulesRegex).matcher(currentRemark).matches();
    }

    /**
     * Builds the balance hint with a trailing info icon that opens the TNT details page. Any
     * exception while adding the spans is logged, and the text is returned without spans.
     */
    private CharSequence buildBalanceLimitMessage(String amount) {
        String msg = new TNGLangPlaceHolderBuilder(amount)
                .build(TNGLanguageStoreManagerKt.translate("p2p_money.input.amount.assist_text", R.string.fund_transfer_transfer_up_to));
        // The 7-character token marks where the icon goes. With a 20-character translated text,
        // msg becomes 28 characters, indexOf returns 21, and both spans cover 21 to 28.
        msg = msg + " $$$i$$$";
        final SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        try {
            int startIndex = msg.indexOf("$$$i$$$");
            final int endIndex = startIndex + 7;
            // The image span draws the icon over the token. The clickable span on the same range
            // makes it respond to taps, which reach it through the LinkMovementMethod set on the
            // error text view.
            IconImageSpan span = new IconImageSpan(this, R.drawable.fund_transfer_input_info);
            builder.setSpan(span, startIndex, endIndex, 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (TngDeviceUtils.INSTANCE.isFastClick()) {
                        TransferDuitnowInputAmountActivity.this.openTntDetails();
                    }
                }
            };
            builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return builder;
    }

    /**
     * Same translated text as buildBalanceLimitMessage but without the icon. It is used as the
     * error-state message when the limit comes from the balance.
     */
    private CharSequence buildMaxTransferableHint(String amount) {
        String hintMsg = new TNGLangPlaceHolderBuilder(amount)
                .build(TNGLanguageStoreManagerKt.translate("p2p_money.input.amount.assist_text", R.string.fund_transfer_transfer_up_to));
        return hintMsg;
    }

    private String getAdjustLimitText() {
        return TNGLanguageStoreManagerKt.translate("userlimit.transfer.adjustLimit",
                R.string.fund_transfer_userlimit_adjust_limit);
    }

    /**
     * Used for both the normal and error messages when the limit type is not BALANCE.
     */
    private CharSequence buildUserLimitTip(String amount) {
        return new TNGLangPlaceHolderBuilder(amount)
                .build(TNGLanguageStoreManagerKt.translate("userlimit.transfer.set.tips",
                        R.string.fund_transfer_userlimit_transfer_up_to));
    }

    /**
     * Opens the configured transaction-limit web page. It is wired as the error action when a user
     * limit, rather than the balance, is the cap.
     */
    private void openTransactionLimit() {
        PageLifecycleTracker.trackOpenWebPage(this);
        String limitUrl = AMCSConfigCenterUtilsKt.getTransactionLimitUrl();
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(TransferDuitnowInputAmountActivity.this, limitUrl);
    }

    private void openTntDetails() {
        PageLifecycleTracker.trackOpenWebPage(this);
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(this, WebUrlsKt.getTntDetailsUrl());
    }

    /**
     * The balance-source drawer appears only when the GO+ status is 6 and GoCredit is disabled.
     * Every other case goes straight to the reload home.
     */
    private void onTopUpClick() {
        PageLifecycleTracker.trackReloadClick(this);
        if (conversionViewModel.userGopPlusActivatedStatus() == 6 && !AMCSConfigCenterUtilsKt.isGoCreditEnable()) {
            showBalanceDrawer();
        } else {
            navigateToReload();
        }
    }

    private void onAdjustLimitClick(View view) {
        openTransactionLimit();
    }

    /**
     * Collects cached balances for the drawer from the key-value store. Missing GoKredit values
     * default to "" and "UNKNOWN".
     */
    @NonNull
    private SelectBalanceAccountBean buildSelectBalanceBean() {
        String balance = KeyValueStore.getString(this, "balance");
        String goPlusBalance = KeyValueStore.getString(this, "goplus_balance");
        String goplusYield = KeyValueStore.getString(this, "goplus_yield");
        String currentCampaignInterestRate = KeyValueStore.getString(this, "currentCampaignInterestRate");
        String goKreditBalance = KeyValueStore.getStringOrDefault("go_kredit_balance", "");
        String goKreditStatus = KeyValueStore.getStringOrDefault("goKreditStatus", "UNKNOWN");
        return new SelectBalanceAccountBean(
                balance,
                conversionViewModel.userGopPlusActivatedStatus(),
                goPlusBalance,
                goplusYield,
                false,
                currentCampaignInterestRate,
                goKreditBalance,
                goKreditStatus,
                false,
                Source.OTHER,
                null);
    }

    /**
     * Creates a new drawer on each call through the Hilt entry point and overwrites balanceDrawer,
     * so onCloseBalanceDialog dismisses the most recent one. Each option dismisses the drawer
     * before acting, except GoCredit, whose handler does nothing.
     */
    private void showBalanceDrawer() {
        ReloadBalanceDrawerEntryPoint entryPoint = EntryPointAccessors.fromActivity(this, ReloadBalanceDrawerEntryPoint.class);
        balanceDrawer = entryPoint.balanceDrawer();
        balanceDrawer.setListener(new SelectBalanceListener() {
            @Override
            public void onSelectBalanceCloseClick(@NonNull IReloadBalanceDrawer drawer) {
                drawer.dismissDrawer();
            }

            @Override
            public void onSelectBalanceWalletBalanceClick(@NonNull IReloadBalanceDrawer drawer) {
                drawer.dismissDrawer();
                navigateToReload();
            }

            @Override
            public void onSelectBalanceGoplusBalanceClick(@NonNull IReloadBalanceDrawer drawer) {
                drawer.dismissDrawer();
                int status = conversionViewModel.userGopPlusActivatedStatus();
                // GO+ cash-in goes to the contingency dialog while the contingency switch is on,
                // otherwise to the cash-in page. A status other than 6 is only logged.
                if (status == 6) {
                    if (AMCSConfigCenterUtilsKt.getMmfContingencyTimeSwitch()) {
                        showGoplusContingency();
                    } else {
                        navigateToMmfCashIn();
                    }
                } else {
                    LogUtils.e("Should not enter. Goplus activated: " + status);
                }
            }

            @Override
            public void onDismiss() {
                LogUtils.Companion.i("onDismiss");
            }

            @Override
            public void onSelectBalanceGoCreditBalanceClick(@NonNull IReloadBalanceDrawer drawer) {
            }
        });
        balanceDrawer.show(buildSelectBalanceBean(), getSupportFragmentManager());
    }

    private void showGoplusContingency() {
        // Skipped while finishing, since the dialog is tied to this activity.
        if (isFinishing()) return;
        GoplusContingencyDialog.Companion.show(this);
    }

    /**
     * Handles the "account" and "proxy" transfer types. Any other type leaves the recipient views
     * as the layout defines them. Both handled types reveal the payment-detail field.
     */
    private void bindReceiverInfo() {
        if (TextUtils.equals(receiverInfo.getTransferType(), "account")) {
            if (receiverInfo.getProxyUserinfo() != null) {
                tngNameView.setText(receiverInfo.getProxyUserinfo().getReceiverAccountName());
                String receiveAccount = receiverInfo.getProxyUserinfo().getReceiverAccountNo();
                // For P2P QR transfers the account number line is hidden. For other account
                // transfers it shows the receiver's account number.
                boolean isDuitNowP2P = DuitNowP2pUtil.INSTANCE.isDuitNowP2P(bizType);
                if (isDuitNowP2P) {
                    contactNameView.setVisibility(View.GONE);
                } else {
                    contactNameView.setText(receiveAccount);
                }
            } else {
                LogUtils.e(new IllegalArgumentException("ProxyUserinfo is null"), true);
            }

            if (receiverInfo.getSelectedBank() != null && receiverInfo.getSelectedBank().getName() != null) {
                contactNumberView.setText(receiverInfo.getSelectedBank().getName());
                // With the bank switch on, the icon comes from the bank model: its URL first, then
                // its resource, then the generic DuitNow icon. No bank model for the code means
                // the icon is left unchanged. With the switch off, the contact icon is used.
                if (DuitnowAmcsCenter.INSTANCE.transferDuitnowBankSwitch()) {
                    DuitNowBankModel bankModel = DuitNowBankModel.Companion.getBankInfo().get(receiverInfo.getSelectedBank().getCode());
                    if (bankModel != null) {
                        if (bankModel.getIconUrl() != null) {
                            ImageLoader.load(this, bankModel.getIconUrl())
                                    .placeholder(R.drawable.fund_duitnow_icon_new)
                                    .error(R.drawable.fund_duitnow_icon_new)
                                    .into(contactIcon);
                        } else {
                            ImageLoader.load(this, bankModel.getIconRes() != null ? bankModel.getIconRes() : R.drawable.fund_duitnow_icon_new)
                                    .placeholder(R.drawable.fund_duitnow_icon_new)
                                    .error(R.drawable.fund_duitnow_icon_new)
                                    .into(contactIcon);
                        }
                    }
                } else {
                    contactIcon.setImageResource(R.drawable.fund_ic_transfer_contact_duitnow);
                }
            }
            paymentDetailInput.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(receiverInfo.getTransferType(), "proxy")) {
            contactNameView.setVisibility(View.GONE);
            paymentDetailInput.setVisibility(View.VISIBLE);
            if (DuitnowAmcsCenter.INSTANCE.transferDuitnowBankSwitch()) {
                contactIcon.setImageResource(R.drawable.fund_duitnow_icon_new);
            } else {
                contactIcon.setImageResource(R.drawable.fund_ic_transfer_contact_duitnow);
            }
            // OFF_US shows the proxy account name and formats the number only for the MBNO proxy
            // type. ON_US shows the payee's user name and always formats the number. In both, an
            // exceeded lookup limit shows "-" as the name.
            if (TextUtils.equals(receiverInfo.getDuitNowTxnType(), "OFF_US")) {
                if (receiverInfo.getProxyUserinfo() != null) {
                    tngNameView.setText(receiverInfo.getProxyUserinfo().getExceededLimit() ? "-" : receiverInfo.getProxyUserinfo().getProxyAccName());
                    contactNumberView.setText(TextUtils.equals(receiverInfo.getProxyUserinfo().getProxyType(), "MBNO") ? StringUtils.Companion.getFormatPhoneMy(receiverInfo.getReceiverNumber()) : receiverInfo.getReceiverNumber());
                }
            } else if (TextUtils.equals(receiverInfo.getDuitNowTxnType(), "ON_US")) {
                if (receiverInfo.getProxyUserinfo() != null) {
                    tngNameView.setText(receiverInfo.getProxyUserinfo().getExceededLimit() ? "-" : receiverInfo.getPayeeInfo().getUserName());
                    contactNumberView.setText(StringUtils.Companion.getFormatPhoneMy(receiverInfo.getReceiverNumber()));
                }
            }
        }
    }

    /**
     * Dynamic P2P QR amounts come from the code, so the field is disabled and greyed out. The
     * amount is then only what onTNTViewDelegateCreated prefills from receiverInfo.
     */
    private void disableDynamicP2pInput() {
        if (DuitNowP2pUtil.INSTANCE.isDynamicDuitNowP2P(bizType)) {
            amountEditText.setEnabled(false);
            amountInput.disableInputByColor(my.com.dorrevia.common.R.color.tngd_B4B4B4);
        }
    }

    /**
     * Reverses startScheduleAnimation: it shows the message layout again, stops the active
     * animation and closes the loading tracking page. With animation off and no fallback, it does
     * nothing.
     */
    private void stopScheduleAnimation() {
        if (isAnimationEnabled) {
            messageLayout.setVisibility(View.VISIBLE);
            animationViewModel.stopAnimation();
            EventTrack.INSTANCE.pageOnDestroy(animationView);
        } else {
            if (lottieFallbackAnimation == null) return;
            messageLayout.setVisibility(View.VISIBLE);
            lottieFallbackAnimation.hide();
            EventTrack.INSTANCE.pageOnDestroy(animationView);
        }
    }

    /**
     * The chip follows the text: typed text selects "other" even when it equals a preset label.
     * For example, typing a preset's exact label still highlights "other", while tapping that
     * preset highlights the preset itself through the isSelectingPreset lookup.
     */
    private void selectPresetForDisplay(String remarkText) {
        if (isPresetEnabled) {
            int index = presetItems.indexOf(i18n.getOther());
            if (isSelectingPreset) {
                for (int i = 0; i < presetItems.size(); i++) {
                    PresetItem presetItem = presetItems.get(i);
                    if (presetItem != null && TextUtils.equals(presetItem.getDisplayValue(), remarkText)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) index = presetItems.indexOf(i18n.getOther());
            }
            remarkOptionAdapter.setSelectedItem(index);
        }
    }

    /**
     * Builds the transfer request from the sender fields, the confirm-time money, remark and
     * payment detail, and the optional converted amount. The loading indicator shows until a
     * callback hides it.
     */
    private void doTransfer(String pin, @Nullable Integer convertedAmount) {
        showLoading();
        String code = Hummingbird.INSTANCE.provide(IMobileInfoStorage.class).queryCountryCode();
        TransferParam param = new DuitNowTransferParam();
        param.setReceiverInfo(receiverInfo);
        param.setPin(pin);
        param.setLoginId(loginId);
        param.setSessionId(sessionId);
        param.setFace2dStatus(faceCheckAble);
        param.setSenderUserId(senderUserId);
        param.setSenderName(senderName);
        // The country code is concatenated directly before the stored number with no separator.
        // For example, "60" and "123456789" give "60123456789".
        param.setSenderPhoneNo(code + senderPhoneNumber);
        param.setMoney(money);
        param.setRemark(remark);
        param.setPaymentDetail(paymentDetail);
        param.setConvertAmount(convertedAmount);
        // Only P2P QR transfers carry the QR string, the fixed operation and service types, and
        // the RPP result. Other transfers leave these unset.
        if (DuitNowP2pUtil.INSTANCE.isDuitNowP2P(bizType)) {
            param.setQrCode(qrString);
            param.setOperationType("DUITNOW_QR_OFI_OFF_US_PTA");
            param.setServiceType("040");
            param.setRppResult(rppResult);
        }
        transferFlow.transfer(param);
    }

    private void requestPinAndTransfer(@Nullable Integer convertedAmount) {
        // When the flag is on, the transfer proceeds with a null PIN. Otherwise a cancellable PIN
        // dialog runs doTransfer only after a PIN is entered.
        if (DrabelioAmcsCenter.INSTANCE.isP2pOpen()) {
            doTransfer(null, convertedAmount);
        } else {
            PinDialog.newBuilder(this).setCancelable(true).setPinCallback(pin -> doTransfer(pin, convertedAmount)).show(this);
        }
    }

    @Override
    @NotNull
    protected LoadingCreator provideLoadingCreator() {
        return new DialogHelperLoadingCreator(false, null);
    }

    @Override
    public void onLimit() {
        this.showLimitDialog(true, null, null);
    }

    @Override
    public void onPinSuccess() {
        if (isFinishing()) return;
        hideLoading();
        startScheduleAnimation();
    }

    /**
     * Records scheduleStartTime before the animation starts. onTransferSuccess measures the
     * elapsed time from it, and without it the success page is never opened. The message layout is
     * hidden while the animation plays.
     */
    public void startScheduleAnimation() {
        if (isAnimationEnabled) {
            scheduleStartTime = Calendar.getInstance().getTimeInMillis();
            EventTrack.INSTANCE.pageOnStart(animationView, "TNGAPP.TRANSFER.LOADING");
            messageLayout.setVisibility(View.GONE);
            animationViewModel.playAnimation();
        } else {
            if (lottieFallbackAnimation == null) return;
            scheduleStartTime = Calendar.getInstance().getTimeInMillis();
            EventTrack.INSTANCE.pageOnStart(animationView, "TNGAPP.TRANSFER.LOADING");
            messageLayout.setVisibility(View.GONE);
            lottieFallbackAnimation.show();
        }
    }

    /**
     * Shows a one-button dialog with localized title, message and button. The button only
     * dismisses it, leaving the user on this screen.
     */
    public void showMaximumQueryDialog() {
        if (isFinishing()) return;
        DialogHandle dCustom = new DialogHandle.Builder(this)
                .customView(R.layout.fund_dialog_duitnow_exceed_limit, false)
                .backgroundRes(android.R.color.transparent)
                .build();
        TextView dialogTitle = (TextView) dCustom.findViewById(R.id.tv_dialog_title);
        TextView dialogContent = (TextView) dCustom.findViewById(R.id.tv_dialog_content);
        CommentBottomButton btnOk = (CommentBottomButton) dCustom.findViewById(R.id.btn_ok);

        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.title", R.string.fund_duitnow_exceed_request_limit_title, dialogTitle);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.message", R.string.fund_duitnow_exceed_request_limit_message, dialogContent);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("transfer_home.duitnow_exceedlimit_popup.btn", my.com.dorrevia.ewallet.library.ui.R.string.ok, btnOk);

        btnOk.setOnClickListener(view -> {
            dCustom.dismiss();
        });
        dCustom.show();
        PageLifecycleTracker.DialogTracker.trackDialogShow(this);
    }

    @Override
    public void onShowCompleteCddDialog() {
        if (isFinishing()) return;
        stopScheduleAnimation();
        CddDialogHelper.show(this);
    }

    @Override
    public void onRiskFailed(String failCode, String errorMessage) {
        if (isFinishing()) return;
        hideLoading();
        if (TextUtils.equals(failCode, "ME001102")) {
            if (TextUtils.isEmpty(errorMessage))
                errorMessage = getString(R.string.p2p_riskrj_content);
            if (ChatbotEntryAmcsCenter.INSTANCE.isChatbotEntryModuleOn(null)) {
                try {
                    // Failures while showing the dialog are logged instead of propagated, so the
                    // animation is still stopped below.
                    _DialogFragmentKt.showWithLifecycle(TransferRiskDialog.Companion.newInstance(true, failCode), this, "TransferRiskDialog",(isFullscreen) -> null);
                } catch (Exception ex) {
                    LogUtils.e(ex, true);
                }

            } else {
                RiskRefuseActivity.startRiskRefuseActivity(this, TNGLanguageStoreManager.Companion.getCopyWritingString("transfer.transfer.nav_title", R.string.fund_transfer_money), errorMessage);
            }
        }
        stopScheduleAnimation();
    }

    @Override
    public void onExecuteTransferRiskFailed(String errorCode, String errorMessage, String message) {
        if (isFinishing()) return;
        onRiskFailed(errorCode, errorMessage);
        if (HighRiskUtilsKt.isUapSdkFail(errorCode) && HighRiskTransactionAmcsCenter.INSTANCE.isDuitNowP2pOpen()) {
            Context context = ClientHelper.INSTANCE.getClient().getContext();
            HighRiskTransactionContingencyManager manager = new HighRiskTransactionContingencyManager();
            CommonContingencyNavigationKt.navigateToCommonContingencyActivity(context,manager);
        } else {
            if (SecureTapUtil.INSTANCE.isCancelSecureTap(message, errorCode)) {
                finish();
            }
        }
    }

    @Override
    public void onTransferProcessing(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        transactionTime = transferResult.getTransactionTime();
        duitnowRefNo = transferResult.getDuitnowRefNo();
        TransferDetailCreator ts;
        if (TextUtils.equals(transferResult.getParam().getDuitNowTxnType(), "ON_US")) {
            ts = new WalletDetailCreator(receiverInfo, remark, transactionTime, paymentDetail);
        } else if (TextUtils.equals(transferResult.getParam().getTransferType(), "account")) {
            ts = new DuitnowAccountOffUsDetailCreator(this, bizType, receiverInfo, remark, transactionTime, duitnowRefNo, paymentDetail);
        } else {
            ts = new DuitnowProxyOffUsDetailCreator(this, receiverInfo, remark, transactionTime, duitnowRefNo, paymentDetail);
        }
        TransferDuitnowPendingActivity.Companion.start(this,
                money,
                TNGLanguageStoreManager.Companion.getCopyWritingString("duitnow_result.label.pending.title", R.string.fund_duitnow_transfer_pending),
                duitnowRefNo,
                ts.createPendingResult());
        stopScheduleAnimation();
        finish();
    }

    @Override
    public void onTransferSuccess(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        this.transferResult = transferResult;
        transactionTime = transferResult.getTransactionTime();
        duitnowRefNo = transferResult.getDuitnowRefNo();

        this.receiverInfo.setFavourite(transferResult.getFavourite());
        this.receiverInfo.setNickName(transferResult.getNickName());
        if (DuitNowP2pUtil.INSTANCE.isDuitNowP2P(bizType)) {
            this.receiverInfo.setShowAddFavourite(false);
        } else {
            this.receiverInfo.setShowAddFavourite(transferResult.getShowAddFavourite());
        }

        if (scheduleStartTime > 0) {
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            long timeSpent = currentTime - scheduleStartTime;
            // Past 3000 ms the page opens at once. Otherwise the post waits out the rest of the
            // 3000 ms, so 1200 ms elapsed gives a further 1800 ms wait.
            if (timeSpent > 3000) {
                navigateToSuccess();
            } else {
                mainHandler.postDelayed(this::navigateToSuccess, 3000 - timeSpent);
            }
        }
    }

    /**
     * Reached directly or through mainHandler. The isFinishing check covers a delayed post that
     * runs after the screen was already closed.
     */
    private void navigateToSuccess() {
        if (isFinishing()) {
            return;
        }
        TransferDetailCreator ts;
        // Same creator choice as onTransferProcessing, but it builds a success result that
        // includes the conversion breakdown. The success page also receives receiverInfo, the
        // chosen preset and the transaction id.
        if (TextUtils.equals(transferResult.getParam().getDuitNowTxnType(), "ON_US")) {
            ts = new WalletDetailCreator(receiverInfo, remark, transactionTime, paymentDetail);
        } else if (TextUtils.equals(transferResult.getParam().getTransferType(), "account")) {
            ts = new DuitnowAccountOffUsDetailCreator(this, bizType, receiverInfo, remark, transactionTime, duitnowRefNo, paymentDetail);
        } else {
            ts = new DuitnowProxyOffUsDetailCreator(this, receiverInfo, remark, transactionTime, duitnowRefNo, paymentDetail);
        }
        TransferDuitnowSuccessActivity.Companion.start(this,
                money,
                TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.pay_result.label.success.title", R.string.Transferred),
                duitnowRefNo,
                ts.createSuccessResult(transferResult.getTntConversionBreakdown()),
                receiverInfo,
                selectedPreset,
                transferResult.getTransactionId());
        stopScheduleAnimation();
        finish();
    }

    @Override
    public void onPinFailed(String failCode, String errorMessage) {
        if (isFinishing()) return;
        try {
            hideLoading();
            stopScheduleAnimation();
            if (!checkUserLimitError(failCode)) {
                TransferDuitnowFailActivity.Companion.start(this,
                        null,
                        errorMessage,
                        failCode,
                        null);
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }

    }

    @Override
    public void onTransferFailed(@NonNull TransferResult transferResult) {
        if (isFinishing()) return;
        hideLoading();
        stopScheduleAnimation();
        String errorCode = transferResult.getErrorCode();
        if (TextUtils.equals(errorCode, "1002")) {
            this.showLimitDialog(true, null, null);
        } else if (TextUtils.equals(errorCode, "AE13112148102213")) {
            DuitnowRJTracker duitnowRJTracker = new DuitnowRJTracker(transferResult.getDuitnowRefNo(), getClass().getSimpleName());
            TransferRiskRejectController transferRiskRejectController = new TransferRiskRejectController(duitnowRJTracker);
            CommonContingencyNavigationKt.navigateToCommonContingencyActivity(this, transferRiskRejectController);
        } else if (TextUtils.equals(errorCode, "AE15115999000313")) {
            showQrCodeExpiredDialog();
        } else if (!checkUserLimitError(errorCode)) {
            TransferDuitnowFailActivity.Companion.start(this,
                    money,
                    transferResult.getDefaultMessage(),
                    errorCode,
                    transferResult.getTransactionRefNo());
        }
    }

    /**
     * Returns true only when the user-limit switch is on and the code is in one of the two arrays.
     * The daily array is checked first, so a code in both opens "daily_limit". A false result
     * leaves the caller to show its own failure page.
     */
    private boolean checkUserLimitError(String errorCode) {
        boolean isDailyLimitError = ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_daily_limit_code).contains(errorCode);
        boolean isPreLimitError = ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_limit_code).contains(errorCode);
        if (AMCSConfigCenterUtilsKt.userLimitSwitch() && (isDailyLimitError || isPreLimitError)) {
            final String type = isDailyLimitError ? "daily_limit" : "pre_limit";
            CommonPerLimitErrorActivity.Companion.startCommonLimitPage(this, type, false);
            return true;
        }
        return false;
    }

    private void showQrCodeExpiredDialog() {
        // The result listener is registered before the dialog is shown and bound to this
        // activity's lifecycle, so the dialog's answer is delivered while the activity is active.
        getSupportFragmentManager().setFragmentResultListener("QR_CODE_EXPIRED_REQUEST_KEY", this, (requestKey, bundle) -> {
            handleQrExpiredResult(requestKey, bundle);
        });
        QrCodeExpiredDialog.Companion.newInstance().show(getSupportFragmentManager(), "EXPIRED_QR_DIALOG_TAG");
    }

    /**
     * RETRY closes this screen, and CLOSE goes to the home page. A missing or other event does
     * nothing.
     */
    private void handleQrExpiredResult(String requestKey, Bundle bundle) {
        QrCodeExpiredPopupEvent event = (QrCodeExpiredPopupEvent) bundle.getSerializable("QR_CODE_EXPIRED_EVENT");
        if (event == QrCodeExpiredPopupEvent.RETRY) {
            finish();
        } else if (event == QrCodeExpiredPopupEvent.CLOSE) {
            DeepLinkHelper.INSTANCE.navigateToHome(this, true, true);
        }
    }


    @Override
    public void onCoolingOffPage() {
        if (isFinishing()) return;
        finish();
        CoolingOffPageImpl.startCoolingOffPage(this);
    }


    @Override
    @NonNull
    public ITNTConversionDrawerI18n getConversionDrawerI18n(@NotNull String sceneId) {
        return new TransferTNTConversionI18n(sceneId);
    }

    @Override
    @NonNull
    public View getReloadButtonView() {
        return topUpButton;
    }

    @Override
    @NonNull
    public TNTConversionBannerView getTntConversionBanner() {
        return conversionBanner;
    }

    @Override
    public LifecycleOwner balanceRefreshLifecycleOwner() {
        return ConversionViewLifecycleKt.getLifecycleOwner(this);
    }


    @Override
    public void updateMaxTransferableBalance(TransferableLimit transferableLimit) {
        String maxTransferAmount = transferableLimit.getAmount();
        amountInput.setDefaultHintTextColor(my.com.dorrevia.common.R.color.tngd_787878);
        CharSequence errorMsg = null;
        CharSequence notErrorMsg = null;
        if (TransferLimitType.BALANCE == transferableLimit.getTransferableLimitType()) {
            notErrorMsg = buildBalanceLimitMessage(maxTransferAmount);
            errorMsg = buildMaxTransferableHint(maxTransferAmount);
            amountInput.setErrorActionText(null);
        } else {
            amountInput.setErrorActionText(getAdjustLimitText());
            notErrorMsg = buildUserLimitTip(maxTransferAmount);
            errorMsg = buildUserLimitTip(maxTransferAmount);
            amountInput.setErrorActionEvent(this::onAdjustLimitClick);
        }
        amountInput.setNotErrorMsg(notErrorMsg);
        amountInput.setErrorMsg(errorMsg);
        onAmountChanged();
    }

    @Override
    public void onTNTViewDelegateCreated() {
        amountInputHelper = new AmountInputHelper(amountInput);
        amountInputHelper.setMaxLength(9);
        amountInputHelper.setListener(this::onAmountFieldChanged);
        // The helper takes what is typed, with or without an amount given: a prefilled amount
        // from receiverInfo (a scanned code's) is shown through it; a receiver without one (the
        // DuitNow tab's, a favourite's) leaves the field empty.
        amountInputHelper.attach();
        if (!TextUtils.isEmpty(receiverInfo.getAmount())) {
            amountInputHelper.setAmount(receiverInfo.getAmount());
        }
        // Focus goes to the amount field, even when disableDynamicP2pInput has disabled it.
        amountEditText.requestFocus();
        termsCheck.setOnCheckedChangeListener(this::onTermsChecked);
    }
}
