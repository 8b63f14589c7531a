/*
 * Drives a reload screen where the user tops up a given amount with a saved card, a newly entered
 * card or an FPX bank, and sends the chosen payment to the server through ReloadPresenter2. The
 * amount comes from the launching intent and the session values from TngSecurityStorage. Every
 * onResume issues a fresh requestId and re-queries the saved-card list, and the size of that list
 * decides which panel the card tab shows. A saved-card tap, an FPX bank tap or the next button
 * fills transactionType and the matching card or bank fields, then submitReload builds the request
 * body from that shared state. Presenter callbacks continue the flow: onReloadInfo either opens a
 * payment web page or polls the reload status, handleReloadResponse routes the final status to a
 * result screen, and an OTP confirmation re-enters submitReload with the same stored fields.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.google.gson.Gson;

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
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.units.DateTimeUtils;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadPayWebActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadFailActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadProcessingActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSrAccountRiskActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSuccessActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.adapter.FpxBankAdapter;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadActionListener;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadView;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.FpxDataBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter2;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.config.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

import org.json.JSONException;

/**
 * Reload with list
 */
public class ReloadListActivity extends OcrFeatureActivity implements ReloadView ,ReloadActionListener,ReloadCallback {
    /**
     * Created in loadIntentData. The onResume query, the debit-tab retry and every submission call
     * into it, so it must be set before the first onResume.
     */
    private ReloadPresenter2 presenter;
    private RecyclerView cardRecycler;
    private SavedCardAdapter cardAdapter;
    private RecyclerView fpxRecycler;
    private FpxBankAdapter fpxAdapter;

    private String amount;
    private String fpxBankCode;
    private Gson gson;
    private String sessionId;
    private String accountId;
    private String programCode;
    private String requestId;
    private String currency;
    private String environment;
    private String transactionType;
    private String cardCheckResult;
    private String paymentType;
    /**
     * Backs the saved-card adapter by reference. After a successful load it holds the server
     * tokens followed by one synthetic add-card entry, so a size of 1 means there are no saved
     * cards.
     */
    private List<BankCardListBean.PaymentTokensBean> cardList = new ArrayList<>();

    /**
     * Opacity for the active payment-method logos; updateTabState uses dimAlpha for the inactive
     * ones.
     */
    private float fullAlpha = 1.0f;
    private float dimAlpha = 0.3f;

    /**
     * Together with cardNumberValid, these gate the next button in updateNextButton. Each is set
     * only by its field's text watcher and is true whenever that field is non-empty.
     */
    private boolean expiryFilled;
    private boolean cvvFilled;

    private String cardNumberText;
    private String expiryText;
    private String cvvText;
    private String selectedCardNumber;

    /**
     * Set together with selectedCardNumber and paymentType when a saved card is tapped, and read
     * by the saved-card branch of submitReload.
     */
    private String selectedTokenId;

    /**
     * validateInputs splits these from an MM/YY expiry only when the text is exactly five
     * characters long; otherwise they keep their earlier values.
     */
    String expiryMonth;
    String expiryYear;
    /**
     * Records the active tab, so the updateTabState call in onCardListSuccess keeps that tab after
     * a list refresh.
     */
    private boolean fpxSelected;
    private ImageView cvvHelpIcon;
    private Dialog cvvDialog;
    /**
     * Holds the allowed characters for the DigitsKeyListener on the card number, expiry and CVV
     * fields.
     */
    private String digits;

    private CommonTitleView titleView;
    private RelativeLayout titleLayout;
    private FontTextView debitCardText;
    private FontTextView fpxBankText;

    private RelativeLayout visaLayout;
    private RelativeLayout masterLayout;
    private RelativeLayout fpxLayout;
    private ScrollView cardsScroll;
    private ScrollView createCardScroll;

    private EditText cardNumberEdit;
    private CustomEditText expiryDateInput;
    private EditText expiryDateEdit;
    private CustomEditText cardNumberInput;
    private EditText cvvEdit;
    private CustomEditText cvvInput;
    private CheckBox saveCardCheckBox;
    private CommentBottomButten nextButton;
    private FontTextView reloadAmountText;

    /**
     * Result of the last validateInputs run; submitReload drops a new-card submission while it is
     * false.
     */
    private boolean inputValid;
    private int textColor;
    private Drawable leftBackground;
    private Drawable rightBackground;
    private ImageView typeBackground;

    /**
     * Maps each FPX bank name to its analytics click code. initBankTrackingCodes fills it and
     * isFpxBank consults it.
     */
    private Map<String,String> bankTrackingCodes;
    /**
     * Only onCardListFailure sets this true and onCardListSuccess sets it false, so tapping the
     * debit tab re-queries the card list only after the last load failed.
     */
    private boolean cardsLoaded;

    /**
     * fpxBankNames, fpxBankIcons and fpxBankCodes are parallel arrays of 17 entries each.
     * fillFpxBanks pairs names with icons by index, and the FPX click handler reads the name and
     * code at the tapped position, so all three arrays must keep the same order.
     */
    private String[] fpxBankNames = {
        "CIMB Bank", "Maybank", "Public Bank", "RHB Bank", "Hong Leong Bank",
        "Bank Islam","AmBank", "Affin Bank Berhad", "Alliance Bank",
        "Bank Kerjasama Rakyat", "KFH", "HSBC", "Bank Muamalat", "OCBC Bank",
        "Standard Chartered Bank","UOB", "BSN"};

    private int[] fpxBankIcons = {R.drawable.cimb, R.drawable.maybank, R.drawable.public_bank, R.drawable.rhb, R.drawable.hongleong,
        R.drawable.bank_isiam, R.drawable.ambank_card, R.drawable.affin, R.drawable.alliance, R.drawable.bank_kerjasama_rakyat,
            R.drawable.kuwait_finance_house,R.drawable.hsbc,R.drawable.bank_muamalat,R.drawable.ocbc,R.drawable.standard_chartered,R.drawable.united_overseas_bank,R.drawable.bsn};

    /**
     * An entry here is sent as fpxBankCode for the bank name at the same position in fpxBankNames.
     */
    private int[] fpxBankCodes = {20, 6, 31, 14, 15, 134, 10, 103, 8, 102, 199, 198, 166, 167, 168, 152, 124};

    /**
     * Possible values of transactionType: saved card, new card to be saved, new card not saved,
     * and FPX. submitReload compares against them to pick the request layout.
     */
    private String schemeSavedCard = "SC";
    private String schemeBankCard = "BCC";
    private String schemeCreditCard = "CC";
    private String schemeFpx = "FPX";

    /**
     * Indexes into an MM/YY expiry string: the month is [0,2), the slash sits at index 2 and the
     * year is [3,5). yearStartIndex doubles as the required CVV length of 3.
     */
    private int monthEndIndex = 2;
    private int startIndex = 0;
    private int yearStartIndex = 3;
    private int expiryLength = 5;
    private int minCardLength = 8;
    private int maxCardLength = 19;
    /**
     * Input cap for the card field. It is set above maxCardLength because spaces are stripped
     * before the 8 to 19 digit range is checked.
     */
    private int maxCardInputLength = 23;
    /**
     * Display rows for the FPX list, built once in fillFpxBanks from the name and icon arrays.
     */
    private List<FpxDataBean> fpxBankList = new ArrayList();

    /**
     * Binds views and wires listeners in this order: cached resources, the title, the new-card
     * form, the saved-card and FPX lists, intent and session data with the presenter, and finally
     * the tracking map.
     */
    @Override
    protected void initViews() {
        // Colour and tab backgrounds are cached once for the input fields and updateTabState.
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        leftBackground = ContextCompat.getDrawable(this, R.drawable.reloadleft);
        rightBackground = ContextCompat.getDrawable(this, R.drawable.reloadright);

        // Must be set before bindCardViews, which passes it to the key listener of each input.
        digits = "0123456789";

        titleView = findViewById(R.id.commontitleview);
        titleLayout = findViewById(R.id.ray_title);
        debitCardText = findViewById(R.id.text_debit_card);
        fpxBankText = findViewById(R.id.text_fpx_bank);

        visaLayout = findViewById(R.id.ray_visa);
        masterLayout = findViewById(R.id.ray_master);
        fpxLayout = findViewById(R.id.ray_fpx);
        reloadAmountText = findViewById(R.id.reloadamount);
        typeBackground = findViewById(R.id.iv_type_bg);
        setupTitle();

        // Builds the new-card form. It ends with updateNextButton, which starts the button
        // disabled because expiryFilled and cvvFilled both begin false.
        bindCardViews();//绑定卡信息

        //绑定已存储的卡列表布局
        setupCardList();
        //初始化fpx列表布局
        setupFpxList();
        //bind data
        loadIntentData();
        initBankTrackingCodes();

        //bind monitor
        debitCardText.setOnClickListener(this);
        // Both tab labels route to onClick, which sets fpxSelected and calls updateTabState.
        fpxBankText.setOnClickListener(this);
    }

    //change account type
    private void updateTabState(boolean isFpxSelected) {
        // Shows exactly one of three panels: the FPX bank list, the saved-card list or the
        // new-card form. The card tab shows the form only when cardList holds just the add-card
        // entry. Example: a user with no saved cards has a list of size 1, so the form and the
        // save-card tip appear; before any load the size is 0, so the empty saved-card list shows.
        if (isFpxSelected) {
            //debit&credit list 布局隐藏
            createCardScroll.setVisibility(View.INVISIBLE);
            cardsScroll.setVisibility(View.INVISIBLE);
            //fpx banklist
            fpxRecycler.setVisibility(View.VISIBLE);
            //设置背景图为右侧样式
            typeBackground.setBackground(rightBackground);
            debitCardText.setAlpha(0.7f);
            fpxBankText.setAlpha(1);
        } else {
            //fpx-》debit,credit: need to judge:1.cardlist==1
            if (cardList.size() == 1) {
                // The save-card tip is anchored to the checkbox. It appears every time the card
                // tab is refreshed with no saved cards, which includes each successful list load
                // while that tab is active.
                new SaveCardTips(this,false).show(saveCardCheckBox);
                createCardScroll.setVisibility(View.VISIBLE);
                cardsScroll.setVisibility(View.INVISIBLE);
                fpxRecycler.setVisibility(View.INVISIBLE);
            } else {
                createCardScroll.setVisibility(View.INVISIBLE);
                cardsScroll.setVisibility(View.VISIBLE);
                fpxRecycler.setVisibility(View.INVISIBLE);
            }

            //设置背景图为左侧
            typeBackground.setBackground(leftBackground);
            debitCardText.setAlpha(1);
            fpxBankText.setAlpha(0.7f);
        }
        //设置三可支付方式的透明度
        if (isFpxSelected) {
            // Dims the logos of the payment method not in use: the card brands on the FPX tab and
            // the FPX logo on the card tab.
            visaLayout.setAlpha(dimAlpha);
            masterLayout.setAlpha(dimAlpha);
            fpxLayout.setAlpha(fullAlpha);
        } else {
            visaLayout.setAlpha(fullAlpha);
            masterLayout.setAlpha(fullAlpha);
            fpxLayout.setAlpha(dimAlpha);
        }

        //埋点
        if (isFpxSelected) {
            // Exposure events use separate codes for the FPX tab, the new-card form (list size 1)
            // and the saved-card list, matching the panel chosen above.
            Analytics.trackExposure(ReloadListActivity.this, "a896.b8992.c21518", "exposure",
                    Analytics.buildParams(Analytics.EXTRA_PARAMS));
        }else {
            if (cardList.size() == 1) {
                Analytics.trackExposure(ReloadListActivity.this, "a896.b8992.c21513", "exposure",
                        Analytics.buildParams(Analytics.EXTRA_PARAMS));
            }else {
                Analytics.trackExposure(ReloadListActivity.this, "a896.b8992.c21517", "exposure",
                        Analytics.buildParams(Analytics.EXTRA_PARAMS));
            }

        }

    }

    /**
     * Returns before creating the presenter when the activity has no intent. Otherwise it reads
     * the amount, the session values from TngSecurityStorage and the formatted environment.
     */
    private void loadIntentData(){
        if (getIntent() == null) {
            return;
        }
        amount = getIntent().getStringExtra(ReloadConstants.EXTRA_AMOUNT);
        // Shows the amount as received, after the currency label. submitReload formats it with
        // AmountFormatter only when it builds the request.
        reloadAmountText.setText(getResources().getString(R.string.RM) + " " + amount);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        currency = TngSecurityStorage.getString(this, "ccy");
        environment = ApiParams.formatEnvironment(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        // The activity is passed as the view, the action listener and the callback, so presenter
        // results return to the overrides at the end of this class.
        presenter = new ReloadPresenter2(this, this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume gets a new requestId. OTP resubmissions through onConfirm reuse it, while
        // returning from another screen produces a fresh one.
        requestId = UUID.randomUUID().toString();
        showLoading();
        String cardListParams = ApiParams.cardListParams(accountId, sessionId, programCode, AutoReloadConstants.PAYMENT_TOKEN_TYPE);
        // Re-querying on every resume lets a card added on another screen appear on return. The
        // answer arrives in onCardListSuccess or onCardListFailure.
        presenter.queryCardList(this, ApiEndpoints.QUERY_CARD_LIST, cardListParams);
        Analytics.trackPageStart(this, "a896.b8992");
    }

    @Override
    protected void onPause() {
        // Tracks page end on pause, pairing with the trackPageStart issued in onResume.
        super.onPause();
        Analytics.trackPageEnd(this, "a896.b8992", "pageEnd",
                Analytics.buildParams(Analytics.EXTRA_PARAMS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.release(this);
    }

    /**
     * Looks up the new-card form views first, then configures focus, the three inputs and the next
     * button; the input setups depend on these lookups.
     */
    private void bindCardViews(){
        createCardScroll = findViewById(R.id.scro_creatcard);
        cardNumberInput = findViewById(R.id.reload_amount_card);
        expiryDateInput = findViewById(R.id.reload_amount_date);

        cvvInput = findViewById(R.id.reload_amount_cvv);
        saveCardCheckBox = findViewById(R.id.cx_reload);
        nextButton = findViewById(R.id.btn_next);
        cvvHelpIcon = findViewById(R.id.iv_cvv);

        saveCardCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Analytics.trackClick(ReloadListActivity.this, "a896.b8992.c21513.d39350", "clicked",
                        Analytics.buildParams(Analytics.EXTRA_PARAMS));
            }
        });

        // Runs before the input setups so that the title layout holds focus and no field starts
        // focused.
        setupFocus();

        //监听card number
        setupCardNumberInput();

        //有效期输入框的监听
        setupExpiryInput();

        //cvv输入框的监听
        setupCvvInput();

        // next button
        updateNextButton();

        //help ico
        cvvHelpIcon.setOnClickListener(this);

        //next
        nextButton.setOnClickListener(this);
    }

    private void setupFocus(){
        //set focus
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        // Parking focus on the title layout keeps the card fields unfocused on entry, so their
        // focus-loss validation only fires after the user has been in a field.
        titleLayout.requestFocus();

        //initialize the input box
        initInputBox();
    }

    /**
     * Enables next only when the card number passes its length and any card check, and the expiry
     * and CVV fields are non-empty. The full expiry and CVV rules are applied later, in
     * validateInputs.
     */
    @Override
    protected void updateNextButton() {
        if (cardNumberValid && expiryFilled && cvvFilled) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    //cardnumber
    private void setupCardNumberInput() {
        // The label, hint and error text all come from string resources; the error text shows when
        // setErrorState(true) is applied.
        cardNumberInput.initData(getResources().getString(R.string.CardNumber), getResources().getString(R.string.CardNumber),
                getResources().getString(R.string.invalidcardnumber), "");
        cardNumberInput.setHintColorRes(R.color.color_FF787878);
        cardNumberInput.setLabelColorRes(R.color.color_FF787878);
        cardNumberInput.setInputStyle(1);
        // With OCR enabled, a camera layout is placed at the right of the field and its
        // container's clicks go to this activity's onClick.
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }

        cardNumberInput.setOnFocusListener(new OnEditFocusListener() {
            @Override public void onFocusChange(View et, boolean hasFocus) {
                // On focus loss, the text is stripped of spaces and validated. Any exception while
                // reading the field is swallowed, leaving the flags unchanged.
                if (!hasFocus) {
                    if (cardNumberEdit != null) {
                        try {
                            if (cardNumberEdit.getText() != null) {
                                String etStr = cardNumberEdit.getText().toString().replace(" ", "");
                                onCardNumberChanged(etStr );
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        setupCardNumberEditText();
    }

    @Override
    protected void onCardNumberChanged(String cardNumber) {
        // Accepts 8 to 19 digits inclusive. Example: 16 digits sets cardNumberValid and, when
        // CimbChecker.isEnabled(), starts a server check; 7 digits marks the field with an error
        // and disables next.
        if (cardNumber.length() <=maxCardLength && cardNumber.length() >= minCardLength) {
            cardNumberValid = true;
            //cimb判断
            if (CimbChecker.isEnabled()) {
                verifyCardNumber(cardNumber);
            }
        } else {
            cardNumberInput.setShowRightImage(true);
            cardNumberInput.setErrorState(true);
            cardNumberValid = false;
        }
        updateNextButton();
    }

    /**
     * Runs an asynchronous card check through ChannelPresenter. cardNumberValid is forced false
     * first so next stays disabled until a callback re-enables it. On success the gateway is
     * stored in cardCheckResult; on failure or error next is re-enabled without a gateway.
     */
    private void verifyCardNumber(final String cardNumber) {
        //Disable the next button to prevent user from clicking it during verification
        cardNumberValid = false;
        cardCheckResult = null;
        // Captured before the request and changed by onFinish. Once passed is true, a later
        // onInvalidCard no longer marks the field invalid.
        final CardInputState.ValidationState validation = cardInputState.getValidationState();

        new ChannelPresenter(this).checkCard(cardNumber, new CardAddCallback() {
            @Override public void onSuccess(String name, String gateway, boolean isMasterApplicable) {
                // This gateway is sent in the last reload parameter of new-card submissions.
                cardCheckResult = gateway;
                cardNumberValid = true;
            }

            // A failed or errored check does not block payment, and cardCheckResult stays null
            // from the reset above.
            @Override public void onFailure(String msg) {
                cardNumberValid = true;
            }

            @Override public void onError() {
                cardNumberValid = true;
            }

            // Only while the captured state has not passed does an invalid result show the error
            // text and keep next disabled.
            @Override public void onInvalidCard() {
                //An invalid card number is must to click next button
                if (!validation.passed) {
                    cardNumberInput.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberInput.setShowRightImage(true);
                    cardNumberInput.setErrorState(true);
                    cardNumberValid = false;
                }
            }

            // Marks the captured state as passed and refreshes next from the current flags.
            @Override public void onFinish() {
                //Allow for user to click next button
                if (!validation.passed) {
                    validation.passed = true;
                }
                updateNextButton();
            }
        });

        // Called at once so that next is disabled while the check is outstanding.
        updateNextButton();
    }

    private void setupCardNumberEditText(){
        cardNumberEdit = cardNumberInput.getEditText();
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener limits input to the digits string, and the length filter below caps the
        // raw text at 23 characters.
        cardNumberEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        InputFilter[] filterCardNumer = { new InputFilter.LengthFilter(maxCardInputLength) };
        cardNumberEdit.setFilters(filterCardNumer);
        cardNumberEdit.setTextColor(textColor);
        // CardNumberWatcher reports validity changes through its callback, which writes
        // cardNumberValid and refreshes next. This runs alongside the focus-loss path through
        // onCardNumberChanged.
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
        cardNumberWatcher.attach(cardNumberEdit);

        //set callback
        cardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override public void onValidChanged(boolean flag) {
                cardNumberValid = flag;
                updateNextButton();
            }
        });

        // Tapping the field clears its error mark and gives it focus.
        cardNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                cardNumberInput.setShowRightImage(false);
                cardNumberInput.setErrorState(false);
                cardNumberEdit.requestFocus();
            }
        });
    }

    private void setupExpiryInput(){
        expiryDateInput.initData(getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.Invaliddate), "");
        expiryDateInput.setHintColorRes(R.color.color_FF787878);
        expiryDateInput.setLabelColorRes(R.color.color_FF787878);
        expiryDateInput.setInputStyle(1);

        // Flags the expiry field only on focus loss when ExpiryValidator rejects the text. A valid
        // value does not clear an existing error; tapping the field does.
        expiryDateInput.setOnFocusListener(new OnEditFocusListener() {
            @Override public void onFocusChange(View et, boolean hasFocus) {
                if (!hasFocus && !ExpiryValidator.isValid(expiryDateEdit.getText().toString())) {
                    expiryDateInput.setShowRightImage(true);
                    expiryDateInput.setErrorState(true);
                }
            }
        });
        setupExpiryEditText();
    }

    private void setupExpiryEditText(){
        expiryDateEdit = expiryDateInput.getEditText();
        expiryDateEdit.setTextColor(textColor);
        expiryDateEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        expiryDateEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five characters fit MM/YY, including the slash that the watcher below inserts.
        InputFilter[] filters = { new InputFilter.LengthFilter(5) };
        expiryDateEdit.setFilters(filters);
        // Tapping clears the error and moves the cursor to the end of any existing text.
        expiryDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                expiryDateInput.setErrorState(false);
                String inputStr = expiryDateEdit.getText().toString();
                if (!TextUtils.isEmpty(inputStr)) {
                    expiryDateEdit.setSelection(inputStr.length());
                }
            }
        });

        expiryDateEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Sets expiryFilled, then reformats the text by inserting a slash after the two month
            // digits.
            @Override public void afterTextChanged(Editable editable) {
                try {
                    String inputStr = editable.toString();
                    if (TextUtils.isEmpty(inputStr)) {
                        expiryFilled = false;
                    } else {
                        expiryFilled = true;
                    }
                    updateNextButton();

                    // Example: typing 1225 gives digitsOnly 1225 with length 4, rebuilt as 12/25.
                    // Because that differs, setText fires this watcher again, which rebuilds 12/25
                    // from 12/25 and stops because the text is unchanged.
                    String digitsOnly = inputStr.replace("/", "");
                    int length = digitsOnly.length();
                    StringBuilder stringBuilder = new StringBuilder();
                    // At two or fewer digits the text is left as typed, so 12/ left after a
                    // deletion keeps its slash.
                    if (length > monthEndIndex) { // length>2
                        stringBuilder.append(digitsOnly.substring(startIndex, monthEndIndex)).append("/").append(digitsOnly.substring(monthEndIndex));
                    } else {
                        stringBuilder.append(inputStr);
                    }
                    // Writing only when the text actually changed is what ends the re-entry that
                    // setText causes.
                    if (expiryDateEdit != null && !TextUtils.equals(stringBuilder.toString(), inputStr)) {
                        expiryDateEdit.setText(stringBuilder);
                    }

                    // Moves the cursor to the end after a rewrite. inputStr still holds the text
                    // from before the rewrite, so this comparison repeats the one above.
                    if (length != startIndex) {
                        if (expiryDateEdit != null && !TextUtils.equals(stringBuilder.toString(), inputStr)) {
                            expiryDateEdit.setSelection(stringBuilder.length());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sets up the CVV field like the other inputs, but it has no focus-loss check, so its error
     * appears only through validateInputs.
     */
    private void setupCvvInput(){
        cvvInput.initData(getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvvtext),
                getResources().getString(R.string.cvverror), "");
        cvvInput.setHintColorRes(R.color.color_FF787878);
        cvvInput.setLabelColorRes(R.color.color_FF787878);
        cvvInput.setInputStyle(1);

        setupCvvEditText();
    }

    private void setupCvvEditText(){
        cvvEdit = cvvInput.getEditText();
        cvvEdit.setTextColor(textColor);
        cvvEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Masks the digits and caps the text at three characters; validateInputs then requires
        // exactly three.
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        InputFilter[] filterCvv = { new InputFilter.LengthFilter(3) };
        cvvEdit.setFilters(filterCvv);

        cvvEdit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                cvvInput.setShowRightImage(false);
                cvvInput.setErrorState(false);
            }
        });

        cvvEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // cvvFilled only tracks non-empty text; the three-digit rule is checked in
            // validateInputs.
            @Override public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    cvvFilled = false;
                } else {
                    cvvFilled = true;
                }
                updateNextButton();
            }
        });
    }

    private void setupCardList(){
        cardsScroll = findViewById(R.id.scr_cardsview);
        cardRecycler = findViewById(R.id.bankcardnumberrecycler);
        setupCardListAdapter();
    }

    /**
     * The adapter holds cardList itself, so onCardListSuccess refreshes it by changing the list in
     * place and calling notifyDataSetChanged.
     */
    private void setupCardListAdapter(){
        cardRecycler.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new SavedCardAdapter(this, cardList);
        cardRecycler.setAdapter(cardAdapter);
        cardAdapter.setOnCardClickListener(new SavedCardAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                BankCardListBean.PaymentTokensBean itemData = cardList.get(position);
                if (itemData == null) return;

                // The synthetic add-card entry opens AddBankCardActivity with the amount. Any
                // other entry pays at once with that saved card.
                if (TextUtils.equals(ReloadConstants.CARD_TYPE_ADD, itemData.getCardType())) {
                    // enter create card page
                    AddBankCardActivity.start(ReloadListActivity.this, amount);
                    //enter the addCardToawallet layout
                    Analytics.trackClick(ReloadListActivity.this, "a896.b8992.c21517.d39358", "clicked",
                            Analytics.buildParams(Analytics.EXTRA_PARAMS));
                } else {
                    // Sets the saved-card fields read by submitReload, then submits immediately
                    // with empty OTP values. No new-card validation applies on this path.
                    transactionType = schemeSavedCard;
                    selectedCardNumber = itemData.getCcNo();
                    selectedTokenId = itemData.getTokenId();
                    paymentType = itemData.getPaymentType();
                    // The chosen method is kept in a static field of ReloadConstants, so it
                    // outlives this activity instance.
                    ReloadConstants.payMethod = ReloadConstants.PAY_SAVED_CARD;
                    submitReload("","");
                    //用hold card继续交易
                    Analytics.trackClick(ReloadListActivity.this, "a896.b8992.c21517.d39357", "clicked",
                            Analytics.buildParams(Analytics.EXTRA_PARAMS));
                }
            }
        });
    }

    //初始化fpx的trakingcode
    private void initBankTrackingCodes(){
        // An anonymous HashMap subclass with 17 entries, one for each name in fpxBankNames.
        bankTrackingCodes = new HashMap<String, String>(17) {{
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
        }};
    }

    private void setupFpxList(){
        // Must run before the adapter is built, because the adapter receives fpxBankList.
        fillFpxBanks();
        fpxRecycler = findViewById(R.id.bank_recycler);
        fpxRecycler.setLayoutManager(new LinearLayoutManager(this));
        fpxAdapter = new FpxBankAdapter(ReloadListActivity.this,fpxBankList);
        fpxRecycler.setAdapter(fpxAdapter);
        fpxAdapter.setOnFpxBankClickListener(new FpxBankAdapter.OnFpxBankClickListener() {
            @Override public void onFpxBankClick(View v, int position) {
                transactionType = schemeFpx;
                // The tapped position indexes fpxBankCodes directly, which relies on the rows
                // being in array order. Example: position 0 sends code 20 for the first bank name.
                fpxBankCode = String.valueOf(fpxBankCodes[position]);
                ReloadConstants.payMethod = ReloadConstants.PAY_FPX;
                submitReload("","");
                String bankName = fpxBankNames[position];
                // The bank name is stored statically only after the submission has started; the
                // request itself carries only the code.
                ReloadConstants.fpxBankName = bankName;
                String trackingCode = bankTrackingCodes.get(bankName);
                // The click is tracked only for names present in bankTrackingCodes; trackingCode
                // was looked up before this check.
                if (isFpxBank(bankName)) {
                    Analytics.trackClick(ReloadListActivity.this, trackingCode, "clicked",
                            Analytics.buildParams(Analytics.EXTRA_PARAMS));
                }
            }
        });
    }

    /**
     * Fill up fpx information
     */
    private void fillFpxBanks() {
        // Reads fpxBankIcons with the same index, so it must be at least as long as fpxBankNames;
        // both hold 17 entries.
        for (int i = 0; i < fpxBankNames.length; i++) {
            FpxDataBean fpxBank = new FpxDataBean();
            fpxBank.setFpxBankName(fpxBankNames[i]);
            fpxBank.setFpxBankImage(fpxBankIcons[i]);
            fpxBankList.add(fpxBank);
        }
    }


    /**
     * Check whether names exist in bank tracking codes
     *
     */
    private boolean isFpxBank(String name) {
        // Scans the keys with TextUtils.equals, giving the same result as containsKey for a
        // non-null name. Returns false while the map has not been built.
        if (bankTrackingCodes != null) {
            for (String key : bankTrackingCodes.keySet()) {
                if (TextUtils.equals(key, name)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void setupTitle(){
        titleView.setTitleViesibledefault(getResources().getString(R.string.ReloadeWallet));

        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                finish();
            }
        });
    }

    /**
     * The superclass handles the click first, then the view id selects the action here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fr_camera:
                //get intoocr
                OcrScannerActivity.start(this);
                break;

            case R.id.text_debit_card:
                fpxSelected = false;
                updateTabState(fpxSelected);
                // Switching to the card tab retries the query only after a failed card-list load;
                // otherwise the tab uses the list fetched in onResume.
                if(cardsLoaded) {
                    showLoading();
                    String cardListParams = ApiParams.cardListParams(accountId, sessionId, programCode, AutoReloadConstants.PAYMENT_TOKEN_TYPE);
                    presenter.queryCardList(this, ApiEndpoints.QUERY_CARD_LIST, cardListParams);
                }
                break;

            case R.id.text_fpx_bank:
                fpxSelected = true;
                //change the trigger type
                updateTabState(fpxSelected);
                break;

            case R.id.iv_cvv:
                showCvvHelpDialog();
                break;

            // The got-it button inside the CVV dialog, wired up in showCvvHelpDialog.
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null) {
                    if (cvvDialog.isShowing()) {
                        cvvDialog.dismiss();
                    }
                }
                break;

            // validateInputs sets inputValid and sets transactionType to BCC or CC from the save
            // checkbox. submitReload then returns without sending a request if any field failed.
            case R.id.btn_next:
                //验证输入及status
                validateInputs();
                ReloadConstants.payMethod = ReloadConstants.PAY_NEW_CARD;
                submitReload("","");
                Analytics.trackClick(ReloadListActivity.this, "a896.b8992.c21513.d39351", "clicked",
                        Analytics.buildParams(Analytics.EXTRA_PARAMS));
                break;
        }
    }

    /**
     * Show cvv help dialog
     */
    private void showCvvHelpDialog() {
        // Builds the dialog once and reuses it. Its window padding is removed and it is sized to
        // 280 by 220 dp, converted to pixels.
        if (cvvDialog == null) {
            cvvDialog =
                new CommonDialog.CommonDialogBuilder(this).setCustomView(R.layout.reloadsr_cvvdialog, false)
                    .build();
            Window window = cvvDialog.getWindow();
            if (window == null) return;
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = TngDenstityUtils.dp2px(this, 280.0f);
            attributes.height = TngDenstityUtils.dp2px(this, 220.0f);
            window.setAttributes(attributes);
            // The got-it text routes back to onClick, which dismisses the dialog if it is showing.
            FontTextView textView = cvvDialog.findViewById(R.id.tv_cvv_gotit);
            textView.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    /**
     * 校验输入，构建transactionType type
     */
    private void validateInputs(){
        // Resets inputValid, then checks each field and marks failures on its input widget. An
        // exception ends the checks early and leaves inputValid as it stood at that point.
        try {
            inputValid = true;
            //card number
            cardNumberText = cardNumberEdit.getText().toString();
            // An empty card number fails here; the length check below skips empty text, so the
            // field is not marked twice.
            if (TextUtils.isEmpty(cardNumberText)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorState(true);
                inputValid = false;
            }

            String cardNumberNoSpace = cardNumberText.replaceAll(" ", "");
            // Counts digits after removing spaces. 8 to 19 digits pass, the same range
            // onCardNumberChanged uses.
            if (!TextUtils.isEmpty(cardNumberNoSpace) && (cardNumberNoSpace.length() > maxCardLength || cardNumberNoSpace.length() < minCardLength)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorState(true);
                inputValid = false;
            }

            //expiry
            expiryText = expiryDateEdit.getText().toString();
            // ExpiryValidator owns the expiry rules; the same check also runs on focus loss.
            if (!ExpiryValidator.isValid(expiryText)) {
                expiryDateInput.setShowRightImage(true);
                expiryDateInput.setErrorState(true);
                inputValid = false;
            }

            //cvv
            cvvText = cvvEdit.getText().toString();
            // The CVV must be exactly three characters, compared against yearStartIndex, which
            // holds 3.
            if (TextUtils.isEmpty(cvvText) || cvvText.length() != yearStartIndex) {
                cvvInput.setErrorState(true);
                cvvInput.setShowRightImage(false);
                inputValid = false;
            }

            //check box
            if (saveCardCheckBox.isChecked()) {
                // A checked save box makes this a BCC submission, otherwise CC; both use the
                // new-card request layout.
                transactionType = schemeBankCard;
            } else {
                transactionType = schemeCreditCard;
            }

            // Example: 08/27 gives expiryMonth 08 and expiryYear 27.
            if (expiryText.length() == expiryLength) {
                expiryMonth = expiryText.substring(startIndex, monthEndIndex);
                expiryYear = expiryText.substring(yearStartIndex, expiryLength);
            }
        } catch (Exception e){}
    }

    /**
     * Builds the request body for the current transactionType and posts it through the presenter.
     * The OTP pair is empty on a first submission and filled when onConfirm resubmits.
     */
    private void submitReload(String otpType, String otpToken) {
        String requestBody = "";
        // The timestamp is taken on each call, so a resubmission carries a new one while requestId
        // stays the same.
        String timeStamp = DateTimeUtils.format(System.currentTimeMillis());

        // A new-card submission stops here when validateInputs failed, before loading is shown.
        if (TextUtils.equals(transactionType, schemeBankCard) || TextUtils.equals(transactionType,  schemeCreditCard)) {
            if (!inputValid) return;

            // Spaces are stripped from the card number, and the card-check gateway goes in the
            // last slot.
            requestBody =
                ApiParams.reloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(amount), otpType, otpToken,
                    environment, transactionType, cardNumberText.replace(" ", ""), expiryMonth, expiryYear, cvvText, "",
                    "", timeStamp, cardCheckResult);
        } else if (TextUtils.equals(transactionType, schemeSavedCard)) {
            // A saved card sends the stored card number and token id instead of card details, with
            // the card's paymentType in the last slot.
            requestBody =
                ApiParams.reloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(amount), otpType, otpToken,
                    environment, transactionType, selectedCardNumber, "", "", "", selectedTokenId, "", timeStamp,
                    paymentType);
        } else if (TextUtils.equals(transactionType, schemeFpx)) {
            // FPX sends only the bank code, with the literal FPX in the last slot.
            requestBody =
                ApiParams.reloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(amount), otpType, otpToken,
                    environment, transactionType, "", "", "", "", "", fpxBankCode, timeStamp, "FPX");
        }

        showLoading();
        presenter.reload(this, ApiEndpoints.RELOAD, requestBody);
    }

    /**
     * Handle reload result
     *
     * @param reloadParams Server response params
     */
    private void handleReloadResponse(String reloadParams) {
        // Hides loading first so that every return path below leaves it hidden.
        hideLoading();

        if (gson == null) {
            gson = new Gson();
        }

        // Parses the response straight into BodyBean. A null body or a missing reloadInfo ends the
        // flow with no screen change.
        ReloadRequestBean.BodyBean bodyBean = gson.fromJson(reloadParams, ReloadRequestBean.BodyBean.class);
        if (bodyBean == null) return;

        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean = bodyBean.getReloadInfo();
        if (reloadInfoBean == null) return;

        String reloadStatus = reloadInfoBean.getReloadStatus();

        // Routes by reload status to the success, fail, account-risk or processing screen. Any
        // other status leaves the user on this screen.
        if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_SUCCESS)) {
            //success
            ReloadSuccessActivity.start(ReloadListActivity.this, bodyBean);
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_FAIL)) {
            //fail
            ReloadFailActivity.start(ReloadListActivity.this, bodyBean);
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_ACCOUNT_RISK)) {
            //account risk
            ReloadSrAccountRiskActivity.start(ReloadListActivity.this,getResources().getString(R.string.ReloadeWallet));
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_PROCESSING)) {
            //processing
            ReloadProcessingActivity.start(ReloadListActivity.this);
        }
    }

    /**
     * Puts the amount in the intent. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, ReloadListActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_AMOUNT, amount);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //callback
    @Override
    public void onCardListSuccess(String response) throws JSONException {
        // Clearing this means a later switch to the card tab will not re-query while this result
        // is current.
        cardsLoaded = false;
        if (gson == null) {
            gson = new Gson();
        }

        BankCardListBean listBean = gson.fromJson(response, BankCardListBean.class);

        // A null parse returns before the list is cleared, so the previous entries stay.
        if (listBean == null) return;

        // Rebuilt in place because the adapter holds this same list object.
        cardList.clear();

        List<BankCardListBean.PaymentTokensBean> bankCardListBeans = listBean.getPaymentTokens();

        if (bankCardListBeans != null) {
            cardList.addAll(bankCardListBeans);
        }


        //Add the entry for adding a new card
        BankCardListBean.PaymentTokensBean paymentTokensBean = new BankCardListBean.PaymentTokensBean();
        // The add-card entry is always appended last, so even an empty server list yields one row,
        // which updateTabState reads as having no saved cards.
        paymentTokensBean.setCardType(ReloadConstants.CARD_TYPE_ADD);
        cardList.add(paymentTokensBean);
        cardAdapter.notifyDataSetChanged();

        //Refresh the tabs for the current selection
        updateTabState(fpxSelected);
    }


    @Override
    public void onCardListFailure(String message) throws JSONException {
        // Marks the load as failed so that tapping the card tab retries it.
        cardsLoaded = true;
        showError(message);
    }

    /**
     * Handles the reload reply. Without an ipayRequest, the reload is followed by transaction id:
     * a missing reloadInfo shows a timeout error, otherwise a status query starts and its answer
     * arrives in onReloadStatus. With an ipayRequest, the raw response goes to
     * NewReloadPayWebActivity.
     */
    @Override
    public void onReloadInfo(String response) {
        if (gson == null) {
            gson = new Gson();
        }

        ReloadBean reloadBean = gson.fromJson(response, ReloadBean.class);
        if (reloadBean == null) return;
        if (reloadBean.getIpayRequest()==null){
            ReloadBean.ReloadInfoBean reloadInfoBean = reloadBean.getReloadInfo();
            if (reloadInfoBean == null) {
                showError("Connection timed out. Please try again!");
            } else {
                showLoadingMessage(getResources().getString(R.string.processingReload));
                String transactionId = reloadInfoBean.getTransactionId();
                String timeStamp = DateTimeUtils.format(System.currentTimeMillis());
                // Query reload status
                String sendStatusParams = ApiParams.reloadStatusParams(accountId, sessionId, transactionId, timeStamp);
                presenter.queryReloadStatus(this, ApiEndpoints.QUERY_RELOAD_STATUS, sendStatusParams);
            }
        }else {
            NewReloadPayWebActivity.start(this,response);
        }

    }



    @Override
    public void onError(String error) {
        showError(error);
    }

    /**
     * Resubmits with the OTP values, reusing transactionType and the card or bank fields stored
     * from the first attempt.
     */
    @Override
    public void onConfirm(String otpType, String otpToken) {
        submitReload(otpType, otpToken);
    }

    /**
     * handleReloadResponse parses status replies and routes them.
     */
    @Override
    public void onReloadStatus(String response) {
        handleReloadResponse(response);
    }

    @Override
    public void onNetworkError(String error) {
        showError(error);
    }

    /**
     * No base-class presenter is supplied; requests go through the ReloadPresenter2 field instead.
     */
    @NonNull
    @Override protected BaseActivityPresenter createPresenter() {
        return null;
    }

    /**
     * The layout holding the title, the tabs, both card panels and the FPX list that initViews
     * looks up.
     */
    @Override protected int getLayoutId() {
        return R.layout.oldreloadlistactivity;
    }
}
