/*
 * Runs a reload screen with two tabs: a card tab that either lists saved payment channels or shows
 * a card entry form, and a bank tab that lists banks for payType FPX. Each onResume fetches the
 * channel lists through ChannelPresenter, and updateTabState picks the visible scroll view or list
 * from the sizes of those lists. The card fields are checked by watchers and focus listeners that
 * feed refreshNextButton; validateForm then copies the fields before Next either starts an
 * add-card order (when cimbEnabled) or calls submitReload. Both paths end in polling: reload
 * status is queried again through handler message 8888 and card orders through message 9999, until
 * a final state opens a result screen. The channel removal flows share the addCardPending flag,
 * which decides whether the add-card page opens once a removal finishes.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.biz.ocr.OcrFeatureActivity;
import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.CustomMonitoringPasteEditText;
import my.com.dorrevia.ewallet.commonui.edittext.FocusListener;
import my.com.dorrevia.ewallet.commonui.edittext.FontAutoCompleteMonitoringPasteTextView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.units.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.units.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadPayWebActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadTracker;
import my.com.dorrevia.ewallet.ui.newreload.reload.adapter.FpxBankAdapter;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.FpxDataBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;
import my.com.dorrevia.ewallet.ui.newreload.reload.request.ReloadPresenter2;
import my.com.dorrevia.ewallet.ui.newreload.reload.view.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.view.ReloadView;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.adapter.ChannelAdapter;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardListValidator;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardOpenCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelsCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.QueryCardCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ReloadCimbCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ReloadCimbListener;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.BindCardPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.QueryCardPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.RequestIdGenerator;
import my.com.dorrevia.ewallet.ui.reloadcimb.tracking.Cimb;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbReloadLauncher;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

import org.json.JSONException;

/**
 * Acts as its own view and callback for the presenters it creates, so their results come back
 * through the overridden on... methods near the end of the class rather than through lambdas.
 */
public class ReloadCimbListActivity extends OcrFeatureActivity implements ReloadView, ReloadCallback, ReloadCimbListener, ReloadCimbCallback {
    
    /**
     * Loads channels, checks card numbers, adds and closes cards and queries card orders; it is
     * created in loadIntentData, so every method that uses it must run after initView.
     */
    private ChannelPresenter addCardManager;
    /**
     * Channels shown by channelAdapter; the onCardLimitReached and onChannels callbacks replace
     * the whole list, and its size steers updateTabState.
     */
    private ArrayList<Channels> channelList = new ArrayList<>();
    /**
     * Second channel list from loadChannels; it is handed to the add-card page and searched by
     * validateForm to pick selectedChannel for the entered card.
     */
    private ArrayList<Channels> arChannelList = new ArrayList<>();
    private ChannelAdapter channelAdapter;
    private FontTextView maxCardsText;
    private ScrollView createCardScroll;
    private CustomMonitoringPasteEditText cardNumberInput;
    private FontAutoCompleteMonitoringPasteTextView cardNumberEditText;
    private CustomEditText expiryInput;
    private EditText expiryEditText;
    private EditText cvvEditText;
    private CheckBox saveCardCheckBox;
    /**
     * Characters the number, expiry and CVV key listeners accept; initView sets it before any
     * input is built.
     */
    private String digits;
    private int textColor;
    private CustomEditText cvvInput;
    private CommentBottomButten nextButton;
    private ImageView cvvHintIcon;
    
    /*top title and type selection*/
    private FontTextView amountText;
    private FontTextView debitCardText;
    private FontTextView fpxBankText;
    private CommonTitleView titleView;
    private RelativeLayout titleRay;
    
    /*cimb channels*/
    private ImageView fastSafeIcon;
    private ScrollView cardsScroll;
    private ImageView typeBackground;
    private RecyclerView channelRecycler;
    
    /*FPX*/
    private RecyclerView bankRecycler;
    private ReloadPresenter2 reloadPresenter;
    private ReloadBean reloadBean;
    private Gson gson;
    private FpxBankAdapter fpxAdapter;
    /**
     * Poll timing for one reload: the start is stamped in onReloadSuccess where polling begins,
     * the end in handleReloadStatus at a final status, and their difference in milliseconds goes
     * to ReloadTracker.
     */
    private long reloadStartTime;
    private long reloadEndTime;
    private String programCode;
    private String sessionId;
    private String accountId;
    /**
     * Regenerated in every onResume and sent with each reload request, so a reload started after
     * coming back to the screen carries a new id.
     */
    private String requestId;
    private String loginId;
    private String currency;
    private String reloadAmount;
    private String envInfo;
    /**
     * cardNumber, expiryText and cvvText are copies taken by validateForm; submitReload and the
     * Next handler read these copies, not the live inputs.
     */
    private String cardNumber;
    private String expiryText;
    /**
     * Two-digit month and year split from an MM/YY expiry by validateForm; they keep their earlier
     * values when the expiry text is not exactly fullExpiry characters long.
     */
    String expiryMonth;
    String expiryYear;
    private String cvvText;
    /**
     * Holds one of the payType constants below; the pay, Next and bank-list handlers set it and
     * submitReload reads it to choose the request body.
     */
    private String payType;
    /**
     * Bank and brand reported by the latest checkCardNumber call; validateForm matches them
     * against arChannelList and the card reload body sends cardBank as its last field.
     */
    private String cardBank = "";
    private String cardBrand = "";
    private String channelDescription;
    private String channelIndex;
    private String channelType = "";
    private String fpxBankCode;
    private boolean expiryValid;
    private boolean cvvValid;
    /**
     * The removal dialog sets it: true after cancel, false after confirm. requestAddCard and
     * onDeleteCardSuccess read it to decide whether the add-card page opens once the removal
     * completes.
     */
    private boolean addCardPending = false;
    private String mobileNumber;
    /**
     * Set when loadChannels fails, so that the next tap on the debit tab loads the channels again.
     */
    private boolean refreshRequired;
    /**
     * firstInput, pasted and lastCardNumber together track whether the current card number came
     * from a paste; pasted is sent with the add-card request as a string.
     */
    private boolean firstInput = true;
    private boolean pasted;
    private String lastCardNumber;
    
    /**
     * Alpha for the rows of the active tab; updateTabState gives the rows of the other tab
     * dimAlpha.
     */
    private float fullAlpha = 1.0F;
    private float dimAlpha = 0.3F;
    
    /**
     * Built lazily by showCvvHelpDialog and reused for every later tap on the help icon.
     */
    private Dialog cvvDialog;
    /**
     * Written in beforeTextChanged and read in afterTextChanged of the expiry watcher, telling the
     * formatter whether the user is deleting.
     */
    private boolean isDeleting;
    /**
     * Token string delivered with the channel lists and passed unchanged into every AddCardBean
     * and to the add-card page.
     */
    private String bindToken;
    private BindCardPresenter arCardManager;
    private QueryCardPresenter queryCardManager;
    /**
     * Result of the latest validateForm; submitReload refuses the card pay types BCC and CC while
     * it is false.
     */
    private boolean formValid;
    private boolean cimbEnabled;
    /**
     * Channel that matches the entered card, chosen by validateForm only when cimbEnabled; its
     * channel index goes into the AddCardBean.
     */
    private Channels selectedChannel;
    /**
     * Number of status polls run for the current reload; onReloadSuccess resets it and
     * handleReloadStatus caps it at ReloadConstants.MAX_RETRY.
     */
    private int retryCount = 0;
    private int retryMax = 10;
    /**
     * Created while the Activity is constructed, so it is bound to the main thread's Looper and
     * delayed poll messages may touch views when they run.
     */
    private Handler mHandler = new ReloadHandler(this);
    
    /**
     * Tab highlight backgrounds: drawableLeft marks the card tab and drawableRight the bank tab.
     */
    private Drawable drawableLeft;
    private Drawable drawableRight;
    /**
     * Rows that updateTabState dims or shows at full alpha: relRay and newRay belong to the card
     * tab, nonRay to the bank tab.
     */
    private RelativeLayout relRay;
    private RelativeLayout newRay;
    private RelativeLayout nonRay;
    
    /**
     * updateTabState uses its size to choose the card-tab exposure id.
     */
    private List<BankCardListBean.PaymentTokensBean> paymentTokens = new ArrayList<>();
    
    /**
     * fpxBankNames, fpxBankIcons and fpxBankCodes are parallel arrays read by the same index, and
     * the adapter lists banks in this order, so one click position picks all three; they must stay
     * equal in length and order, and each name must also be a key in fpxBankTrackingIds.
     */
    private String[] fpxBankNames = {
            "CIMB Bank",
            "Maybank",
            "Public Bank",
            "RHB Bank",
            "Hong Leong Bank",
            "Bank Islam",
            "AmBank",
            "Affin Bank Berhad",
            "Alliance Bank",
            "Bank Kerjasama Rakyat",
            "KFH",
            "HSBC",
            "Bank Muamalat",
            "OCBC Bank",
            "Standard Chartered Bank",
            "UOB",
            "BSN"
    };
    
    /**
     * Icon for the bank at the same index; populateFpxBanks reads it with the names' indices, so a
     * shorter array would throw ArrayIndexOutOfBoundsException.
     */
    private int[] fpxBankIcons = {
            R.drawable.cimb,
            R.drawable.maybank,
            R.drawable.public_bank,
            R.drawable.rhb,
            R.drawable.hongleong,
            R.drawable.bank_isiam,
            R.drawable.ambank_card,
            R.drawable.affin,
            R.drawable.alliance,
            R.drawable.bank_kerjasama_rakyat,
            R.drawable.kuwait_finance_house,
            R.drawable.hsbc,
            R.drawable.bank_muamalat,
            R.drawable.ocbc,
            R.drawable.standard_chartered,
            R.drawable.united_overseas_bank,
            R.drawable.bsn
    };
    
    /**
     * Bank code for the bank at the same index; a tap turns it into a string for the reload body.
     */
    private int[] fpxBankCodes = {
            20,
            6,
            31,
            14,
            15,
            134,
            10,
            103,
            8,
            102,
            199,
            198,
            166,
            167,
            168,
            152,
            124
    };
    
    /**
     * Pay type strings: SC pays with a saved channel, BCC and CC with an entered card (BCC when
     * the save-card box is ticked), and FPX with a bank from the list.
     */
    private String payTypeSc = "SC";
    private String payTypeBcc = "BCC";
    private String payTypeCc = "CC";
    private String payTypeFpx = "FPX";
    
    /**
     * Maps a bank name to its click-tracking id; lookups use the exact display name from
     * fpxBankNames.
     */
    private Map<String, String> fpxBankTrackingIds;
    private boolean fpxTabSelected;
    
    /**
     * Offsets into an MM/YY expiry: [startIndex, halfExpiry) is the month and [cvvLength,
     * fullExpiry) the year. For example, "08/27" gives "08" and "27".
     */
    private int halfExpiry = 2;
    private int startIndex = 0;
    private int cvvLength = 3;
    private int quarterExpiry = 4;
    private int fullExpiry = 5;
    
    /**
     * Lower bound for the digit count of a card number; loadIntentData replaces it with
     * cimbMinLength (14) or nonCimbMinLength (8), depending on cimbEnabled.
     */
    private int minCardNumberLength = 8;
    
    private int nonCimbMinLength = 8;
    private int cimbMinLength = 14;
    /**
     * A card number may have at most 19 digits, while the text box holds 23 characters so the
     * spaces that are stripped before validation also fit, for example 19 digits and 4 spaces.
     */
    private int maxCardNumberLength = 19;
    private int maxInputLength = 23;
    
    /**
     * Rows for the bank list; populateFpxBanks fills it once before the adapter is created.
     */
    private List<FpxDataBean> fpxBankData = new ArrayList<>();
    
    /**
     * Static, with a weak reference, so delayed poll messages do not keep a finished screen alive;
     * a message that arrives after the screen has been collected is dropped.
     */
    private static class ReloadHandler extends Handler {
        private final WeakReference<ReloadCimbListActivity> activityRef;
        
        public ReloadHandler(ReloadCimbListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            ReloadCimbListActivity outer = activityRef.get();
            if (outer == null) {
                return;
            }
            // handleReloadStatus sends 8888 to query the stored reloadBean again; queryCardOrder
            // sends 9999 to query a card order again.
            switch (msg.what) {
                case 8888:
                    // Reads reloadBean when the message is delivered, so a newer reload response
                    // replaces the transaction being polled.
                    outer.queryReloadStatus(outer.reloadBean);
                    break;
                
                case 9999:
                    // The map keys must match the ones queryCardOrder puts
                    // into msg.obj.
                    Map data = (Map) msg.obj;
                    outer.queryCardOrder((String) data.get("cashierOrderId"), (String) data.get("is3dVerified"));
                    break;
                
                default:
                    break;
            }
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.reloadcimblistactivity;
    }
    
    @Override
    protected void initView() {
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        drawableLeft = ContextCompat.getDrawable(this, R.drawable.reloadleft);
        drawableRight = ContextCompat.getDrawable(this, R.drawable.reloadright);
        digits = "0123456789";
        titleView = findViewById(R.id.commontitleview);
        titleRay = findViewById(R.id.ray_title);
        debitCardText = findViewById(R.id.text_debit_card);
        fpxBankText = findViewById(R.id.text_fpx_bank);
        relRay = findViewById(R.id.ray_visa);
        newRay = findViewById(R.id.ray_master);
        nonRay = findViewById(R.id.ray_fpx);
        amountText = findViewById(R.id.reloadamount);
        typeBackground = findViewById(R.id.iv_type_bg);
        fastSafeIcon = findViewById(R.id.iv_fast_safe);
        maxCardsText = findViewById(R.id.tv_MaximumCards);
        
        loadIntentData();
        initTitleBar();
        initCardInputs();
        findChannelViews();
        initFpxBankList();
        initFpxTrackingMap();
        initChannelList();
        
        // Both tabs route to onClick, which sets fpxTabSelected and calls updateTabState.
        debitCardText.setOnClickListener(this);
        fpxBankText.setOnClickListener(this);
    }
    
    /**
     * Switches between the bank list and the card tab, and on the card tab picks one of four
     * layouts from the sizes of the two channel lists; it also reports page exposure. Call it
     * after every change to channelList or arChannelList so the visible views match the data.
     */
    private void updateTabState(boolean isFpxSelected) {
        if (isFpxSelected) {
            createCardScroll.setVisibility(View.INVISIBLE);
            cardsScroll.setVisibility(View.INVISIBLE);
            bankRecycler.setVisibility(View.VISIBLE);
            Cimb.Page.Debit.expose(this);
            typeBackground.setBackground(drawableRight);
            debitCardText.setAlpha(0.7f);
            fpxBankText.setAlpha(1.0f);
            fastSafeIcon.setVisibility(View.GONE);
        } else {
            // Entry form with the save-card tip when arChannelList is empty, cimbEnabled is off
            // and exactly one channel is listed.
            if (arChannelList.size() == 0 && !CimbChecker.isCimbEnabled() && channelList.size() == 1) {
                SaveCardTips tip = new SaveCardTips(this, false);
                tip.show(saveCardCheckBox);
                createCardScroll.setVisibility(View.VISIBLE);
                cardsScroll.setVisibility(View.INVISIBLE);
                bankRecycler.setVisibility(View.INVISIBLE);
                fastSafeIcon.setVisibility(View.VISIBLE);
            } else if (channelList.size() == 0 && arChannelList.size() > 0) {
                SaveCardTips tip = new SaveCardTips(this, false);
                tip.show(saveCardCheckBox);
                createCardScroll.setVisibility(View.VISIBLE);
                cardsScroll.setVisibility(View.INVISIBLE);
                bankRecycler.setVisibility(View.INVISIBLE);
                fastSafeIcon.setVisibility(View.VISIBLE);
                Cimb.Page.Saved.expose(this);
            } else if (channelList.size() == 0 && arChannelList.size() == 0) {
                createCardScroll.setVisibility(View.INVISIBLE);
                cardsScroll.setVisibility(View.INVISIBLE);
                bankRecycler.setVisibility(View.INVISIBLE);
                fastSafeIcon.setVisibility(View.GONE);
            } else {
                Cimb.Page.Cards.expose(this);
                createCardScroll.setVisibility(View.INVISIBLE);
                cardsScroll.setVisibility(View.VISIBLE);
                bankRecycler.setVisibility(View.INVISIBLE);
                fastSafeIcon.setVisibility(View.GONE);
            }
            typeBackground.setBackground(drawableLeft);
            debitCardText.setAlpha(1.0f);
            fpxBankText.setAlpha(0.7f);
        }
        
        // Dims the rows of the tab that is not selected.
        if (isFpxSelected) {
            relRay.setAlpha(dimAlpha);
            newRay.setAlpha(dimAlpha);
            nonRay.setAlpha(fullAlpha);
        } else {
            relRay.setAlpha(fullAlpha);
            newRay.setAlpha(fullAlpha);
            nonRay.setAlpha(dimAlpha);
        }
        
        // The bank tab always reports one fixed exposure id; the card tab reports one of two ids
        // depending on the size of paymentTokens.
        if (isFpxSelected) {
            Analytics.trackExposure(this,
                    "a896.b8992.c21518", "exposure",
                    Analytics.buildParams(Analytics.DEFAULT_EVENT));
        } else {
            if (paymentTokens.size() == 1) {
                Analytics.trackExposure(this,
                        "a896.b8992.c21513", "exposure",
                        Analytics.buildParams(Analytics.DEFAULT_EVENT));
            } else {
                Analytics.trackExposure(this,
                        "a896.b8992.c21517", "exposure",
                        Analytics.buildParams(Analytics.DEFAULT_EVENT));
            }
        }
    }
    
    /**
     * Reads the amount extra and the session values from TngSecurityStorage and builds the
     * presenters. With a null intent it returns before setting anything, which leaves cimbEnabled
     * false, minCardNumberLength at its default of 8 and every presenter null.
     */
    private void loadIntentData() {
        if (getIntent() == null) {
            return;
        }
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        cimbEnabled = CimbChecker.isCimbEnabled();
        // With cimbEnabled, a 13-digit number fails the length check and 14 to 19 digits pass;
        // without it, 8 to 19 digits pass.
        minCardNumberLength = cimbEnabled ? cimbMinLength : nonCimbMinLength;
        reloadAmount = getIntent().getStringExtra(ReloadConstants.AMOUNT_KEY);
        // For example, an amount extra of "50.00" is shown as the RM string, a space and "50.00".
        amountText.setText(getResources().getString(R.string.RM)
                + " " + reloadAmount);
        addCardManager = new ChannelPresenter(this);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        loginId = TngSecurityStorage.getString(this, "loginId");
        currency = TngSecurityStorage.getString(this, "ccy");
        // Built once here and reused in every request body this screen sends.
        envInfo = ApiParams.buildEnvInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        queryCardManager = new QueryCardPresenter(this);
        arCardManager = new BindCardPresenter(this);
        // Gets this screen as both view and callback; reload and query results come back through
        // the overridden reload callbacks below.
        reloadPresenter = new ReloadPresenter2(null, this, this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Cimb.Page.enter(this);
        requestId = UUID.randomUUID().toString();
        loadChannels();
    }
    
    /**
     * Wires up the saved-channel list. Selecting an entry opens the add-card page, paying starts
     * either an add-card order or a saved-channel reload, and deleting asks for confirmation. The
     * adapter keeps the list it was built with, so later lists are pushed in through setData.
     */
    private void initChannelList() {
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new ChannelAdapter(this, channelList);
        channelRecycler.setAdapter(channelAdapter);
        
        channelAdapter.setOnSelectListener(new ChannelAdapter.OnSelectListener() {
            
            @Override
            public void onSelect(Channels channel) {
                Cimb.Page.Cards.Channel.click(ReloadCimbListActivity.this);
                openAddCardPage();
            }
        });
        
        channelAdapter.setOnPayListener(new ChannelAdapter.OnPayListener() {
            
            @Override
            public void onPay(Channels channel) {
                
                Cimb.Page.Cards.Pay.click(ReloadCimbListActivity.this, channel.getPayBrand());
                
                // A channel whose extendInfo source is "A+" is paid by creating an add-card order
                // with its channel index and bindToken; any other channel goes through
                // submitReload as payType SC. Without a connection nothing happens.
                if (TextUtils.equals(channel.getExtendInfo().getFrom(), "A+")) {
                    if (ConnectionChecker.isAvailable()) {
                        AddCardBean bean = new AddCardBean(channel.getChannelIndex(), reloadAmount, RequestIdGenerator.generate(), currency, bindToken);
                        addCard(bean, false);
                    }
                } else {
                    if (ConnectionChecker.isAvailable()) {
                        payType = payTypeSc;
                        channelDescription = channel.getDescription();
                        channelIndex = channel.getChannelIndex();
                        channelType = channel.getChannelType();
                        // SC is not a card pay type, so submitReload skips the formValid check;
                        // the channel fields set above fill the request body.
                        submitReload("", "");
                    }
                }
            }
        });
        
        channelAdapter.setOnDeleteListener(new ChannelAdapter.OnDeleteListener() {
            
            @Override
            public void onDelete(Channels channel, boolean enableAction) {
                // When enableAction is false the channel cannot be removed here, so only an
                // explanation dialog appears.
                if (enableAction) {
                    verifyChannel(channel);
                } else {
                    showInvalidCardDialog();
                }
            }
        });
    }
    
    private void showInvalidCardDialog() {
        DialogFactory.show(this, getString(R.string.cimb_delete_invalid_Error_card_title),
                getString(R.string.cimb_delete_invalid_Error_card_info), getString(R.string.cimb_reload_close), null,
                new CommonDialog.DialogButtonListener() {
                    
                    @Override
                    public void onClick(CommonDialog commonDialog, DialogAction dialogAction) {
                        commonDialog.dismiss();
                    }
                }, null, true);
    }
    
    /**
     * Both dialog buttons remove the channel. They differ only in addCardPending, and cancel makes
     * the add-card page open after the removal. The flag is set after handleChannelSelect returns
     * and is read only in the removal completion callbacks.
     */
    private void verifyChannel(Channels channel) {
        ChannelDialogs.show(this, channel, new ChannelDialogs.ConfirmCallback() {
            @Override
            public void onConfirm(Channels channels) {
                handleChannelSelect(channels);
                addCardPending = false;
            }
        }, new ChannelDialogs.CancelCallback() {
            @Override
            public void onCancel(Channels channels) {
                handleChannelSelect(channels);
                addCardPending = true;
            }
        });
    }
    
    /**
     * Chooses the removal path from the channel's extendInfo: an "A+" channel marked in use for AR
     * is unbound first and then closed, an "A+" channel not in use is closed directly, and any
     * other channel is deleted through queryCardManager.
     */
    private void handleChannelSelect(Channels channel) {
        ExtendInfo extend = channel.getExtendInfo();
        // parseBoolean gives false for null or for any text other than "true" (case ignored), so a
        // missing flag takes the direct close path.
        boolean inUse = Boolean.parseBoolean(extend.getInUsedForAr());
        String source = extend.getFrom();
        String channelId = channel.getChannelIndex();
        
        if (TextUtils.equals(source, "A+")) {
            if (inUse) {
                requestArAddCard(channelId);
            } else {
                requestAddCard(channelId);
            }
        } else {
            requestCardBind(channelId, "", "");
        }
    }
    
    /**
     * Calls closeCard for this cashier id. On success it reloads the lists and, if addCardPending
     * is set, opens the add-card page. onArCardUnbound also calls it once an unbind is done.
     */
    private void requestAddCard(String cashierId) {
        showLoading();
        addCardManager.closeCard(cashierId, new CardOpenCallback() {
            
            @Override
            public void onSuccess() {
                hideLoading();
                loadChannels();
                if (addCardPending) {
                    openAddCardPage();
                }
            }
            
            @Override
            public void onFailed(String str) {
                hideLoading();
                showError(str);
            }
        });
    }
    
    /**
     * With cimbEnabled the add-card page receives arChannelList and bindToken; otherwise the other
     * add-card page gets only the amount. Nothing opens while offline.
     */
    private void openAddCardPage() {
        if (ConnectionChecker.isAvailable()) {
            if (cimbEnabled) {
                AddBankCimbCardActivity.start(this, reloadAmount, arChannelList, bindToken);
            } else {
                NewAddBankCardActivity.launch(this, reloadAmount);
            }
        }
    }
    
    /**
     * Starts an unbind. The loading indicator stays until onArCardUnbound or onArCardUnbindFailed
     * hides it, and success continues into requestAddCard.
     */
    private void requestArAddCard(String cashierId) {
        String body = ApiParams.buildUnbindCardParams(accountId, loginId, envInfo);
        showLoading();
        arCardManager.unbindCard(this, ApiEndpoints.UNBIND_CARD, body, cashierId);
    }
    
    /**
     * Deletes one channel. q1 and q2 are empty on the first call and are filled when the presenter
     * asks for a retry through onDeleteCardRetry; the result arrives in onDeleteCardSuccess or
     * onDeleteCardFailed.
     */
    private void requestCardBind(String cashierId, String q1, String q2) {
        List<String> channelIds = new ArrayList<>();
        channelIds.add(cashierId);
        String body = ApiParams.buildDeleteCardParams(sessionId, loginId, channelIds, q1, q2, envInfo);
        showLoading();
        queryCardManager.deleteCard(this, ApiEndpoints.DELETE_CARD, body, cashierId);
    }
    
    /**
     * Fetches the channels; each success callback stores the lists and bindToken, then calls
     * updateTabState so the views match. It runs on every resume, after a card is closed, after a
     * delete, and from the debit tab when the last load failed.
     */
    private void loadChannels() {
        showLoading();
        addCardManager.loadChannels(new ChannelsCallback() {
            @Override
            public void onArChannels(final ArrayList<Channels> resChannels, final String arChannels) {
                // Only arChannelList is replaced here: channelList keeps its earlier content and
                // the adapter is not refreshed.
                hideLoading();
                maxCardsText.setVisibility(View.GONE);
                arChannelList = resChannels;
                bindToken = arChannels;
                updateTabState(false);
            }
            
            @Override
            public void onCardLimitReached(final int limit, final ArrayList<Channels> resChannels, final String arChannels) {
                // Shows the card cap with its number, so a limit of 5 fills the cimb_maxsize_Card
                // format with "5"; only channelList is replaced.
                hideLoading();
                maxCardsText.setVisibility(View.VISIBLE);
                maxCardsText.setText(String.format(getResources().getString(R.string.cimb_maxsize_Card), String.valueOf(limit)));
                channelList = resChannels;
                bindToken = arChannels;
                updateTabState(false);
                channelAdapter.setData(channelList);
            }
            
            @Override
            public void onChannels(final ArrayList<Channels> resChannels, final ArrayList<Channels> arChannelsList, final String arChannels) {
                // channelList takes the second list argument and arChannelList the first; the
                // adapter is refreshed after updateTabState.
                hideLoading();
                maxCardsText.setVisibility(View.GONE);
                channelList = arChannelsList;
                arChannelList = resChannels;
                bindToken = arChannels;
                updateTabState(false);
                channelAdapter.setData(channelList);
            }
            
            @Override
            public void onFailed(final String str) {
                hideLoading();
                // Marks the data stale, so a tap on the debit tab retries the load.
                refreshRequired = true;
                showError(str);
            }
        });
    }
    
    @Override
    protected void onPause() {
        // Hides any loading indicator so that none stays over the next screen, and closes the page
        // tracking opened in onResume.
        super.onPause();
        hideLoading();
        Cimb.Page.leave(this);
        Analytics.trackPageEnd(this, "a896.b8992", "pageEnd",
                Analytics.buildParams(Analytics.DEFAULT_EVENT));
    }
    
    @Override
    protected void onDestroy() {
        // Pending poll messages are removed so that no status query runs for a screen that is
        // gone.
        super.onDestroy();
        Cimb.Page.release(this);
        if (mHandler != null) {
            mHandler.removeMessages(8888);
            mHandler.removeMessages(9999);
        }
        Analytics.release(this);
    }
    
    /**
     * Finds the entry form views and wires each field, then calls refreshNextButton once so that
     * Next starts in the state the flags describe.
     */
    private void initCardInputs() {
        
        createCardScroll = findViewById(R.id.scro_creatcard);
        cardNumberInput = findViewById(R.id.reload_amount_card);
        expiryInput = findViewById(R.id.reload_amount_date);
        cvvInput = findViewById(R.id.reload_amount_cvv);
        saveCardCheckBox = findViewById(R.id.cx_reload);
        nextButton = findViewById(R.id.btn_next);
        cvvHintIcon = findViewById(R.id.iv_cvv);
        
        saveCardCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cimb.Page.Saved.Checkbox.click(ReloadCimbListActivity.this, saveCardCheckBox.isChecked());
                Analytics.trackClick(ReloadCimbListActivity.this,
                        "a896.b8992.c21513.d39350", "clicked",
                        Analytics.buildParams(Analytics.DEFAULT_EVENT));
            }
        });
        
        requestInitialFocus();
        initCardNumberInput();
        initExpiryInput();
        initCvvInput();
        refreshNextButton();
        
        cvvHintIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
    
    /**
     * Moves focus to the title row so that no input takes focus and opens the keyboard when the
     * screen appears.
     */
    private void requestInitialFocus() {
        titleRay.setFocusable(true);
        titleRay.setFocusableInTouchMode(true);
        titleRay.requestFocus();
        hideKeyboard();
    }
    
    @Override
    protected void refreshNextButton() {
        if (cardNumberValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }
    
    /**
     * Sets the label, hint and error text, adds the camera button when OCR is on, and validates
     * the number when the field loses focus.
     */
    private void initCardNumberInput() {
        cardNumberInput.setup(getResources().getString(R.string.CardNumber),
                getResources().getString(R.string.CardNumber),
                getResources().getString(R.string.invalidcardnumber), "");
        cardNumberInput.setLabelColor(R.color.color_FF787878);
        cardNumberInput.setHintColor(R.color.color_FF787878);
        cardNumberInput.setLineCount(1);
        
        if (FeatureFlags.isOcrEnabled()) {
            // A click on the camera container reaches onClick, which starts OcrScannerActivity for
            // the fr_camera id.
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }
        
        cardNumberInput.setOnFocusListener(new FocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus && cardNumberEditText != null) {
                    try {
                        if (cardNumberEditText.getText() != null) {
                            // Spaces are removed before validation, so "1234 5678 9012 3456" is
                            // checked as 16 digits. Any exception raised while reading the text is
                            // ignored and the validity stays as it was.
                            String cardNum = cardNumberEditText.getText().toString().replace(" ", "");
                            onCardNumberEntered(cardNum);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        
        initCardNumberPaste();
    }
    
    @Override
    protected void onCardNumberEntered(String cardNumber) {
        if (cardNumber.length() > maxCardNumberLength
                || cardNumber.length() < minCardNumberLength) {
            showCardNumberError(getResources().getString(R.string.invalidcardnumber));
        } else if (cimbEnabled) {
            checkCardNumber(cardNumber, true);
        } else {
            cardNumberValid = true;
            if (CimbChecker.isCardCheckEnabled()) {
                checkCardNumber(cardNumber, false);
            }
        }
        
        refreshNextButton();
    }
    
    /**
     * Shows the error text and icon and clears cardNumberValid, so Next is disabled at the next
     * refreshNextButton.
     */
    private void showCardNumberError(String msg) {
        cardNumberInput.setErrorText(msg);
        cardNumberInput.setShowRightImage(true);
        cardNumberInput.setErrorVisible(true);
        cardNumberValid = false;
    }
    
    /**
     * Asks addCardManager about the number, clearing validity and cardBank first so a stale result
     * cannot enable Next while the check is pending. Only the cimbEnabled check (isCimbCheck) can
     * set validity or show errors for a rejection or failure; the other kind only records
     * cardBank. state is captured before the call, and its ignoreErrors flag suppresses error
     * text.
     */
    private void checkCardNumber(final String cardNum, final boolean isCimbCheck) {
        cardNumberValid = false;
        cardBank = "";
        final CardInputState.ValidationState state = inputState.getState();
        addCardManager.checkCard(cardNum, new CardAddCallback() {
            
            @Override
            public void onCardChecked(String brand, String bank, boolean rejected) {
                // Recorded for both kinds of check; validateForm and the card reload body read it.
                cardBank = bank;
                if (isCimbCheck) {
                    cardBrand = brand;
                    
                    if (rejected) {
                        if (!state.ignoreErrors) {
                            showCardNumberError(getResources().getString(R.string.cimb_Card_Number_Error));
                        }
                    } else {
                        cardNumberValid = true;
                    }
                }
            }
            
            @Override
            public void onCheckFailed(String errorMsg) {
                if (isCimbCheck && !state.ignoreErrors) {
                    showCardNumberError(errorMsg);
                }
            }
            
            @Override
            public void onError() {
                // A check that ends in an error does not block the user: validity is set and only
                // a generic error is shown.
                if (isCimbCheck) {
                    cardNumberValid = true;
                    showError(getResources().getString(R.string.mpaas_error));
                }
            }
            
            @Override
            public void onInvalidCard() {
                if (!state.ignoreErrors) {
                    showCardNumberError(getResources().getString(R.string.invalidcardnumber));
                }
            }
            
            @Override
            public void onComplete() {
                // After the first completed check, error text tied to this state is suppressed for
                // later results.
                if (!state.ignoreErrors) {
                    state.ignoreErrors = true;
                }
                refreshNextButton();
            }
        });
        // Disables Next straight away, because the callbacks above may arrive later.
        refreshNextButton();
    }
    
    /**
     * Limits the field to digits, attaches CardNumberWatcher for formatting and validity, and
     * tracks pastes so the add-card request can report whether the number was pasted.
     */
    private void initCardNumberPaste() {
        cardNumberEditText = cardNumberInput.getEditText();
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        cardNumberEditText.setTextColor(textColor);
        
        CardNumberWatcher watcher = new CardNumberWatcher();
        watcher.attach(cardNumberEditText);
        watcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean formatValid) {
                // Validity from the watcher's format check replaces whatever the focus check or
                // the remote check set before.
                cardNumberValid = formatValid;
                
                // The first change after a paste records the pasted text. A later different
                // non-empty text, or having no recorded text at all, clears pasted: paste "1234
                // 5678", type one more digit, and pasted becomes false.
                if (pasted && firstInput) {
                    firstInput = false;
                    lastCardNumber = cardNumberEditText.getText().toString();
                }
                
                if (TextUtils.isEmpty(lastCardNumber)) {
                    pasted = false;
                } else {
                    String curNumber = cardNumberEditText.getText().toString();
                    if (!TextUtils.isEmpty(curNumber) && !TextUtils.equals(curNumber, lastCardNumber)) {
                        pasted = false;
                    }
                }
                
                refreshNextButton();
            }
        });
        
        // Tapping the field hides the error so the user can correct the number.
        cardNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNumberInput.setShowRightImage(false);
                cardNumberInput.setErrorVisible(false);
                cardNumberEditText.requestFocus();
            }
        });
        
        cardNumberEditText.setOnPasteCallback(new FontAutoCompleteMonitoringPasteTextView.PasteCallback() {
            @Override
            public void onPaste() {
                // firstInput is reset so that the next validity change records the freshly pasted
                // text as lastCardNumber.
                pasted = true;
                firstInput = true;
                cardNumberEditText.requestFocus();
            }
        });
    }
    
    /**
     * cimbEnabled changes only the error message. On focus loss CvvValidator decides cvvValid, and
     * invalid input shows the error.
     */
    private void initCvvInput() {
        if (cimbEnabled) {
            cvvInput.setup(getResources().getString(R.string.cvvtext),
                    getResources().getString(R.string.cvvtext),
                    getResources().getString(R.string.cvvcimberror), "");
        } else {
            cvvInput.setup(getResources().getString(R.string.cvvtext),
                    getResources().getString(R.string.cvvtext),
                    getResources().getString(R.string.cvverror), "");
        }
        cvvInput.setLabelColor(R.color.color_FF787878);
        cvvInput.setHintColor(R.color.color_FF787878);
        cvvInput.setLineCount(1);
        cvvInput.setOnFocusListener(new FocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String cvv = cvvEditText.getText().toString();
                    if (CvvValidator.isValid(cvv)) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvInput.setShowRightImage(true);
                        cvvInput.setErrorVisible(true);
                    }
                    refreshNextButton();
                }
            }
        });
        
        initCvvEditText();
    }
    
    /**
     * Digits only, masked by the password transformation and limited to cvvLength (3) characters.
     */
    private void initCvvEditText() {
        cvvEditText = cvvInput.getEditText();
        cvvEditText.setTextColor(textColor);
        cvvEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        
        if (cimbEnabled) {
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
        } else {
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
        }
        
        cvvEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvInput.setShowRightImage(false);
                cvvInput.setErrorVisible(false);
            }
        });
        
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text marks the CVV valid while typing, so Next may enable early;
                // CvvValidator applies on focus loss and again in validateForm.
                if (TextUtils.isEmpty(s.toString())) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                refreshNextButton();
            }
        });
    }
    
    /**
     * On focus loss ExpiryValidator decides expiryValid and an invalid date shows the error; this
     * listener does not refresh Next, the text watcher below does.
     */
    private void initExpiryInput() {
        expiryInput.setup(getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.Invaliddate), "");
        expiryInput.setLabelColor(R.color.color_FF787878);
        expiryInput.setHintColor(R.color.color_FF787878);
        expiryInput.setLineCount(1);
        expiryInput.setOnFocusListener(new FocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String expiry = expiryEditText.getText().toString();
                    if (ExpiryValidator.isValid(expiry)) {
                        expiryValid = true;
                    } else {
                        expiryInput.setShowRightImage(true);
                        expiryInput.setErrorVisible(true);
                        expiryValid = false;
                    }
                }
            }
        });
        initExpiryEditText();
    }
    
    /**
     * Five characters fit the MM/YY layout that validateForm splits. A click hides the error and
     * moves the cursor to the end so further typing appends.
     */
    private void initExpiryEditText() {
        expiryEditText = expiryInput.getEditText();
        expiryEditText.setTextColor(textColor);
        expiryEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        expiryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        
        expiryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryInput.setErrorVisible(false);
                String exp = expiryEditText.getText().toString();
                if (!TextUtils.isEmpty(exp)) {
                    expiryEditText.setSelection(exp.length());
                }
            }
        });
        
        // Inserts the "/" after the month and removes it again when deleting
        expiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A change that removes characters and adds none counts as a deletion. A setText
                // call made from afterTextChanged replaces the text with new characters, so it is
                // not treated as a deletion.
                if (count > 0 && after == 0) {
                    isDeleting = true;
                } else {
                    isDeleting = false;
                }
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String full = s.toString();
                    // Only emptiness is checked here; ExpiryValidator judges the date itself
                    // later.
                    if (TextUtils.isEmpty(full)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    
                    refreshNextButton();
                    
                    if (isDeleting) {
                        // When a deletion leaves exactly a month's length of text, the text is cut
                        // further to the prefix that ends at EXPIRY_FIRST_DIGIT_END, so a
                        // backspace that leaves only the month shortens it again.
                        if (full.length() == ReloadConstants.EXPIRY_MONTH_LENGTH) {
                            full = full.substring(ReloadConstants.EXPIRY_START_INDEX, ReloadConstants.EXPIRY_FIRST_DIGIT_END);
                        }
                        
                        if (expiryEditText != null) {
                            // setText enters this watcher again, but as a replacement, not a
                            // deletion, so it reaches the branch below, which leaves unchanged
                            // text alone and ends the loop.
                            expiryEditText.setText(full);
                        }
                        
                        if (expiryEditText != null) {
                            expiryEditText.setSelection(full.length());
                        }
                    } else {
                        // Slashes are stripped and one slash is appended once the month is
                        // complete; with a two-character month, typing 1 and then 2 turns "12"
                        // into "12/".
                        String clean = full.replace("/", "");
                        int len = clean.length();
                        StringBuilder builder = new StringBuilder();
                        if (len == ReloadConstants.EXPIRY_MONTH_LENGTH) {
                            builder.append(clean.substring(ReloadConstants.EXPIRY_START_INDEX, ReloadConstants.EXPIRY_MONTH_LENGTH)).append("/");
                        } else {
                            builder.append(full);
                        }
                        
                        // setText is called only when the text really changes; calling it every
                        // time would enter this watcher again without end.
                        if (expiryEditText != null && !TextUtils.equals(builder.toString(), full)) {
                            expiryEditText.setText(builder);
                        }
                        
                        if (len != ReloadConstants.EXPIRY_START_INDEX && expiryEditText != null && !TextUtils.equals(builder.toString(), full)) {
                            // Puts the cursor after the inserted slash so typing continues with
                            // the year.
                            expiryEditText.setSelection(builder.length());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    
    /**
     * Must run before initChannelList, which sets the layout manager and adapter on this recycler.
     */
    private void findChannelViews() {
        cardsScroll = findViewById(R.id.scr_cardsview);
        channelRecycler = findViewById(R.id.bankcardnumberrecycler);
    }
    
    /**
     * Uses an anonymous HashMap subclass whose initializer block adds 17 entries, one for each
     * name in fpxBankNames; the capacity argument only presizes the table.
     */
    private void initFpxTrackingMap() {
        fpxBankTrackingIds = new HashMap<String, String>(17) {
            {
                put("AmBank", "a896.b8992.c21518.d39365");
                put("Maybank", "a896.b8992.c21518.d39360");
                put("Bank Muamalat", "a896.b8992.c21518.d39371");
                put("Affin Bank Berhad", "a896.b8992.c21518.d39366");
                put("Public Bank", "a896.b8992.c21518.d39361");
                put("OCBC Bank", "a896.b8992.c21518.d39372");
                put("Alliance Bank", "a896.b8992.c21518.d39367");
                put("RHB Bank", "a896.b8992.c21518.d39362");
                put("Standard Chartered Bank", "a896.b8992.c21518.d39373");
                put("Bank Kerjasama Rakyat", "a896.b8992.c21518.d39368");
                put("Hong Leong Bank", "a896.b8992.c21518.d39363");
                put("UOB", "a896.b8992.c21518.d39374");
                put("KFH", "a896.b8992.c21518.d39369");
                put("Bank Islam", "a896.b8992.c21518.d39364");
                put("BSN", "a896.b8992.c21518.d39375");
                put("CIMB Bank", "a896.b8992.c21518.d39359");
                put("HSBC", "a896.b8992.c21518.d39370");
            }
        };
    }
    
    /**
     * Fills fpxBankData before the adapter is created, so the list shows populated. A tapped row
     * sets payType FPX and the bank code from the same index, marks the reload type and submits at
     * once, with no form validation.
     */
    private void initFpxBankList() {
        populateFpxBanks();
        bankRecycler = findViewById(R.id.bank_recycler);
        bankRecycler.setLayoutManager(new LinearLayoutManager(this));
        fpxAdapter = new FpxBankAdapter(this, fpxBankData);
        bankRecycler.setAdapter(fpxAdapter);
        
        fpxAdapter.setOnItemClickListener(new FpxBankAdapter.OnFpxBankClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                payType = payTypeFpx;
                fpxBankCode = String.valueOf(fpxBankCodes[position]);
                // reloadType is a shared static set before submitReload; fpxBankName is set after
                // it, from the same index.
                ReloadConstants.reloadType = ReloadConstants.TYPE_FPX;
                submitReload("", "");
                String bankName = fpxBankNames[position];
                ReloadConstants.fpxBankName = bankName;
                String trackingId = fpxBankTrackingIds.get(bankName);
                
                Cimb.Page.Debit.Fpx.click(ReloadCimbListActivity.this, bankName);
                // Guards the tracking call: a name missing from the map would give a null tracking
                // id, so tracking is skipped for it.
                if (isFpxBankName(bankName)) {
                    Analytics.trackClick(ReloadCimbListActivity.this, trackingId, "clicked",
                            Analytics.buildParams(Analytics.DEFAULT_EVENT));
                }
            }
        });
    }
    
    private void populateFpxBanks() {
        // Index i pairs each name with its icon, so the rows follow the order of fpxBankNames.
        for (int i = 0; i < fpxBankNames.length; i++) {
            FpxDataBean fpxData = new FpxDataBean();
            fpxData.setFpxBankName(fpxBankNames[i]);
            fpxData.setFpxBankImage(fpxBankIcons[i]);
            fpxBankData.add(fpxData);
        }
    }
    
    /**
     * Linear scan over the keys with exact matching; a null map gives false.
     */
    private boolean isFpxBankName(String sourceName) {
        if (fpxBankTrackingIds != null) {
            for (String name : fpxBankTrackingIds.keySet()) {
                if (TextUtils.equals(name, sourceName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private void initTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.cimb_Reload));
        // The back arrow only finishes the screen; nothing typed is saved.
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                finish();
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_cvv:
                showCvvHelpDialog();
                break;
            
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
            
            case R.id.btn_next:
                
                // validateForm fills cardNumber, the expiry parts, cvvText, payType and, with
                // cimbEnabled, selectedChannel before they are read below; it also shows the field
                // errors, so an invalid form just returns.
                Cimb.Page.Saved.Next.click(this, saveCardCheckBox.isChecked());
                if (ConnectionChecker.isAvailable()) {
                    nextButton.requestFocus();
                    validateForm();
                    ReloadConstants.reloadType = ReloadConstants.TYPE_CARD;
                    
                    AddCardBean bean;
                    if (cimbEnabled) {
                        if (!formValid) {
                            return;
                        }
                        
                        // No channel matched the card; validateForm has already shown the
                        // invalid-card dialog.
                        if (selectedChannel == null) {
                            return;
                        }
                        // The year is sent with a "20" prefix, so "08/27" becomes month "08" and
                        // year "2027"; pasted is sent as "true" or "false".
                        bean = new AddCardBean(selectedChannel.getChannelIndex(), reloadAmount,
                                RequestIdGenerator.generate(),
                                cardNumber.replace(" ", ""), "20" + expiryYear, expiryMonth, cvvText,
                                saveCardCheckBox.isChecked(), currency, bindToken, String.valueOf(pasted));
                        addCard(bean, false);
                    } else {
                        // Without cimbEnabled the entered card is reloaded directly, and
                        // submitReload returns early when formValid is false.
                        submitReload("", "");
                    }
                    // Reached after submitReload or addCard; the early returns above skip this
                    // click event.
                    Analytics.trackClick(this,
                            "a896.b8992.c21513.d39351", "clicked",
                            Analytics.buildParams(Analytics.DEFAULT_EVENT));
                }
                break;
            
            case R.id.text_debit_card:
                fpxTabSelected = false;
                updateTabState(fpxTabSelected);
                // Loads the channels again only if the last load failed; otherwise switching back
                // only changes visibility.
                if (refreshRequired) {
                    loadChannels();
                }
                break;
            
            case R.id.text_fpx_bank:
                fpxTabSelected = true;
                updateTabState(fpxTabSelected);
                break;
            
            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Builds the help dialog once and reuses it; its got-it button routes back to onClick, which
     * dismisses the dialog. The window is 280 by 220 dp, converted to pixels for the current
     * screen density.
     */
    private void showCvvHelpDialog() {
        if (cvvDialog == null) {
            cvvDialog = new CommonDialog.CommonDialogBuilder(this).customView(R.layout.reloadsr_cimb_cvvdialog, false)
                    .build();
            Window window = cvvDialog.getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = TngDenstityUtils.dpToPx(this, 280.0f);
            params.height = TngDenstityUtils.dpToPx(this, 220.0f);
            window.setAttributes(params);
            
            FontTextView gotIt = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            FontTextView hint = (FontTextView) cvvDialog.findViewById(R.id.tv_dialog_hint);
            
            // Only the hint text differs when cimbEnabled.
            if (cimbEnabled) {
                hint.setText(getResources().getString(R.string.cvv_dialog_cimb_str));
            }
            gotIt.setOnClickListener(this);
        }
        cvvDialog.show();
    }
    
    /**
     * Reads the three inputs, marks each invalid one with its error and leaves the outcome in
     * formValid. It also fills cardNumber, expiryText, cvvText, expiryMonth, expiryYear and
     * payType for the request builders and, with cimbEnabled, picks selectedChannel.
     */
    private void validateForm() {
        try {
            formValid = true;
            cardNumber = cardNumberEditText.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorVisible(true);
                formValid = false;
            }
            String digitsCard = cardNumber.replaceAll(" ", "");
            // The length is checked on the digits only, and only for non-empty input because the
            // empty case already showed its error: 6 digits fail and 16 pass.
            if (!TextUtils.isEmpty(digitsCard)
                    && (digitsCard.length() > maxCardNumberLength
                    || digitsCard.length() < minCardNumberLength)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorVisible(true);
                formValid = false;
            }
            
            expiryText = expiryEditText.getText().toString();
            if (!ExpiryValidator.isValid(expiryText)) {
                expiryInput.setShowRightImage(true);
                expiryInput.setErrorVisible(true);
                formValid = false;
            }
            
            cvvText = cvvEditText.getText().toString();
            if (!CvvValidator.isValid(cvvText)) {
                cvvInput.setErrorVisible(true);
                cvvInput.setShowRightImage(false);
                formValid = false;
            }
            
            // The save-card box picks between the two card pay types: ticked gives BCC, unticked
            // gives CC.
            if (saveCardCheckBox.isChecked()) {
                payType = payTypeBcc;
            } else {
                payType = payTypeCc;
            }
            
            // Splits only a complete MM/YY; a shorter text keeps the earlier month and year.
            if (expiryText.length() == fullExpiry) {
                expiryMonth = expiryText.substring(startIndex, halfExpiry);
                expiryYear = expiryText.substring(cvvLength, fullExpiry);
            }
            
            if (cimbEnabled) {
                // Matches cardBank and cardBrand from the latest card check against arChannelList;
                // when nothing matches, the invalid-card dialog appears and the form fails.
                selectedChannel = CardListValidator.findChannel(arChannelList, cardBank, cardBrand);
                if (selectedChannel == null) {
                    showInvalidCardDialog();
                    formValid = false;
                }
            }
            
        } catch (Exception e) {
        }
    }
    
    private void showReloadErrorDialog() {
        DialogFactory.show(this, getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text), getString(R.string.ok), null,
                new CommonDialog.DialogButtonListener() {
                    
                    @Override
                    public void onClick(CommonDialog commonDialog, DialogAction dialogAction) {
                        commonDialog.dismiss();
                    }
                }, null, true);
    }
    
    /**
     * Builds the reload body for the current payType and posts it; the response arrives in
     * onReloadSuccess or onReloadFailed. q1 and q2 are empty on the first call and come from
     * onResubmitReload when the presenter asks to send again. Card payments need a passing
     * validateForm; SC and FPX do not.
     */
    private void submitReload(String q1, String q2) {
        // The request time is formatted once here and sent in whichever body is built.
        String now = DateTimeUtils.format(System.currentTimeMillis());
        boolean isCardPay = TextUtils.equals(payType, payTypeBcc) || TextUtils.equals(payType, payTypeCc);
        if (isCardPay) {
            if (!formValid) {
                return;
            }
        }
        
        String body = "";
        // Each branch fills the same builder differently. Card payments send the number, month,
        // year, CVV and cardBank; SC puts the channel description and index in the card slots and
        // adds channelType; FPX sends only the bank code and the literal "FPX". Any other payType
        // leaves the body empty.
        if (isCardPay) {
            body = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency,
                    AmountFormatter.format(reloadAmount), q1, q2, envInfo, payType,
                    cardNumber.replace(" ", ""), expiryMonth, expiryYear, cvvText, "", "", now, cardBank);
        } else if (TextUtils.equals(payType, payTypeSc)) {
            body = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency,
                    AmountFormatter.format(reloadAmount), q1, q2, envInfo, payType,
                    channelDescription, "", "", "", channelIndex, "", now, channelType);
        } else if (TextUtils.equals(payType, payTypeFpx)) {
            body = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency,
                    AmountFormatter.format(reloadAmount), q1, q2, envInfo, payType,
                    "", "", "", "", "", fpxBankCode, now, "FPX");
        }
        
        showProgress(getResources().getString(R.string.processingReload));
        
        // The endpoint depends on a feature check for this mobile number.
        String apiPath = ReloadUtils.isEnabledFor(mobileNumber, ReloadConstants.FEATURE_KEY) ? ApiEndpoints.RELOAD_V2 : ApiEndpoints.RELOAD;
        reloadPresenter.reload(this, apiPath, body);
    }
    
    /**
     * Parses a query response and either schedules another query or finishes. While the status is
     * processing and fewer than MAX_RETRY polls have run, message 8888 is sent after 1000 ms and
     * its handler queries again. Any other status, or reaching the cap, stops the timer, reports
     * the result and shows the result screen; two processing replies followed by success leave
     * retryCount at 2.
     */
    private void handleReloadStatus(String body) {
        // Gson is created lazily and shared with onReloadSuccess.
        if (gson == null) {
            gson = new Gson();
        }
        
        ReloadRequestBean.BodyBean bodyBean = gson.fromJson(body, ReloadRequestBean.BodyBean.class);
        
        if (bodyBean == null) {
            return;
        }
        
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfo = bodyBean.getReloadInfo();
        if (reloadInfo != null) {
            String status = reloadInfo.getReloadStatus();
            if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)
                    && retryCount < ReloadConstants.MAX_RETRY) {
                retryCount++;
                mHandler.sendEmptyMessageDelayed(8888, 1000L);
            } else {
                reloadEndTime = System.currentTimeMillis();
                hideLoading();
                reportReloadResult(status);
                CimbReloadLauncher.showResult(this, bodyBean);
            }
        }
        
    }
    
    /**
     * Maps the final status to a result string, empty for an unknown status; a reload still
     * processing when the cap is reached is reported as processing. It also reports the poll count
     * and the elapsed time, so a start of 1000 and an end of 4500 give "3500".
     */
    private void reportReloadResult(String status) {
        String result = "";
        if (TextUtils.equals(status, ReloadConstants.STATUS_SUCCESS)) {
            result = ReloadConstants.RESULT_SUCCESS;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_FAILED)) {
            result = ReloadConstants.RESULT_FAILED;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_CLOSED)) {
            result = ReloadConstants.RESULT_CLOSED;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)) {
            result = ReloadConstants.RESULT_PROCESSING;
        }
        ReloadTracker.report(String.valueOf(retryCount), String.valueOf(reloadEndTime - reloadStartTime), result);
    }
    
    /**
     * Queries the transaction of the stored reload, or shows a timeout message when the reload
     * info is missing. onReloadSuccess calls it first, and message 8888 calls it after that.
     */
    private void queryReloadStatus(ReloadBean reloadBean) {
        
        if (reloadBean == null) {
            return;
        }
        
        ReloadBean.ReloadInfoBean reloadInfo = reloadBean.getReloadInfo();
        if (reloadInfo == null) {
            showError("Connection timed out. Please try again!");
            return;
        }
        
        String transactionId = reloadInfo.getTransactionId();
        String now = DateTimeUtils.format(System.currentTimeMillis());
        String body = ApiParams.buildReloadQueryParams(accountId, sessionId, transactionId, now);
        reloadPresenter.queryReload(this, ApiEndpoints.RELOAD_QUERY, body);
        
    }
    
    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
     * Android throws; loadIntentData reads the amount back.
     */
    public static void launch(Context ctx, String amount) {
        Intent intent = new Intent(ctx, ReloadCimbListActivity.class);
        intent.putExtra(ReloadConstants.AMOUNT_KEY, amount);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
    
    @Override
    public void onReloadSuccess(String response) {
        if (gson == null) {
            gson = new Gson();
        }
        
        reloadBean = gson.fromJson(response, ReloadBean.class);
        if (reloadBean == null) {
            return;
        }
        
        ReloadBean.IpayRequestBean payRequest = reloadBean.getIpayRequest();
        retryCount = 0;
        
        if (payRequest == null) {
            // reloadStartTime is stamped only where polling starts, so the reported duration
            // covers the polling.
            reloadStartTime = System.currentTimeMillis();
            queryReloadStatus(reloadBean);
        } else {
            String medium = payRequest.getMedium();
            if (TextUtils.equals(ReloadConstants.MEDIUM_WEB, medium)) {
                NewReloadPayWebActivity.start(this, response);
            } else {
                reloadStartTime = System.currentTimeMillis();
                showProgress(getResources().getString(R.string.processingReload));
                queryReloadStatus(reloadBean);
            }
        }
    }
    
    @Override
    public void onReloadFailed(String error) {
        showError(error);
    }
    
    @Override
    public void onResubmitReload(String q1, String q2) {
        submitReload(q1, q2);
    }
    
    @Override
    public void onQueryReloadSuccess(String response) {
        handleReloadStatus(response);
    }
    
    @Override
    public void onQueryReloadFailed(String error) {
        showError(error);
    }
    
    /**
     * Creates an add-card order and follows it to its outcome. A created order is polled through
     * queryCardOrder, a verification request runs VIEngine and retries, and a risk failure or
     * plain failure opens the result screen. isRepeated is false on the first attempt and true
     * after verification.
     */
    private void addCard(final AddCardBean bean, boolean isRepeated) {
        showLoading();
        addCardManager.addCard(bean, isRepeated, new AddCardCallback() {
            
            @Override
            public void onAdded(String cashierOrderId) {
                queryCardOrder(cashierOrderId, "");
            }
            
            @Override
            public void onVerifyRequired(String verifyId) {
                hideLoading();
                Map<String, String> params = new HashMap<>();
                params.put("verifyId", verifyId);
                // verifyType is sent as the string "1".
                params.put("verifyType", String.valueOf(1));
                VIEngine.startVerify(ReloadCimbListActivity.this, params, new VIEngine.VIListener() {
                    @Override
                    public void onVerifyResult(VIResult viResult) {
                        // Only result code 1000 retries the order; any other result leaves the
                        // screen as it is, with loading already hidden.
                        if (viResult.getResult() == 1000) {
                            addCard(bean, true);
                        }
                    }
                    
                    @Override
                    public void onVerifyAction(VIAction viAction) {
                    }
                });
            }
            
            @Override
            public void onRiskFailed() {
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsRiskFailed();
                ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
            }
            
            @Override
            public void onFailed(String errorMsg) {
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsFailed("", "", false, getResources().getString(R.string.cimb_reload_failed_title), errorMsg);
                ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
            }
        });
    }
    
    /**
     * Queries a card order and sends each outcome to a screen: pending either polls again through
     * message 9999 or shows a pending result, 3-D Secure opens the verify page, and success,
     * failure or error show the result page. Each outcome first finishes any open result screen,
     * so only one stays on the stack.
     */
    private void queryCardOrder(final String cashierOrderId, final String is3dSecure) {
        QueryCardBean bean = new QueryCardBean(cashierOrderId, is3dSecure);
        addCardManager.queryCard(bean, new QueryCardCallback() {
            @Override
            public void onPending(boolean shouldPoll, final int interval) {
                // interval is in seconds, so 3 schedules the next query 3000 ms later; the 9999
                // handler reads these map keys back.
                if (shouldPoll) {
                    Message msg = Message.obtain();
                    msg.what = 9999;
                    Map<String, String> params = new HashMap<>();
                    params.put("cashierOrderId", cashierOrderId);
                    params.put("is3dVerified", is3dSecure);
                    msg.obj = params;
                    mHandler.sendMessageDelayed(msg, interval * 1000L);
                } else {
                    // Only this branch checks that a result screen exists before finishing it.
                    if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                        ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                    }
                    ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsPending();
                    ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
                }
            }
            
            @Override
            public void onThreeDsRequired(String arCreditUrl, String arCreditParam) {
                // Opens the verify page with request code 10001; onActivityResult takes its result
                // and queries the order again.
                ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                Intent intent = new Intent();
                intent.setClass(ReloadCimbListActivity.this, ReloadCimbVerifyActivity.class);
                intent.putExtra("requestId", cashierOrderId);
                intent.putExtra("title", "Reload");
                intent.putExtra("targetUrl", arCreditUrl);
                intent.putExtra("param", arCreditParam);
                startActivityForResult(intent, 10001);
            }
            
            @Override
            public void onFailed(String errorCode, String errorMsg, boolean is3dVerified, String orderId, String displayMsg) {
                ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsFailed(errorCode, errorMsg, is3dVerified, orderId, displayMsg);
                ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
            }
            
            @Override
            public void onSuccess(String successMsg, String successTitle, String errorMsg, String displayMsg, boolean is3dVerified) {
                ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsSuccessful(successMsg, errorMsg, successTitle, displayMsg, is3dVerified);
                ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
            }
            
            @Override
            public void onError(String errorMsg) {
                ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsFailed("", "", false, getResources().getString(R.string.cimb_reload_failed_title), errorMsg);
                ReloadCimbResultsActivity.start(ReloadCimbListActivity.this, resultBean);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == -1) {
            String requestId = data.getStringExtra("requestId");
            boolean is3dVerified = data.getBooleanExtra("is3dVerified", false);
            showLoading();
            queryCardOrder(requestId, String.valueOf(is3dVerified));
        }
    }
    
    @Override
    public void onDeleteCardSuccess(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        if (addCardPending) {
            openAddCardPage();
        }
        loadChannels();
    }
    
    @Override
    public void onDeleteCardFailed(String error) {
        showError(error);
    }
    
    @Override
    public void onDeleteCardRetry(String cashierId, String q1, String q2) {
        requestCardBind(cashierId, q1, q2);
    }
    
    @Override
    public void onArCardUnbound(String cashierId1, String cashierId2) throws JSONException {
        hideLoading();
        requestAddCard(cashierId2);
    }
    
    @Override
    public void onArCardUnbindFailed(String error) throws JSONException {
        hideLoading();
        showError(error);
    }
    
    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }
}
