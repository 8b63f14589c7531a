/*
 * Runs the wallet reload screen, where the user pays a reload amount with a new card, a saved card
 * or an FPX bank. On each resume it asks ReloadPresenter2 for the saved card list, and the
 * ReloadCallback methods receive the answer. A tap on a saved card, a bank row or the next button
 * sets paymentMethod and the matching card or bank fields, then calls submitReload. That method
 * builds the request parameters for the chosen method and posts the reload. A successful reply
 * either opens a payment web page or starts polling the transaction once a second through
 * ReloadHandler. Polling ends on a final status or when queryCount reaches
 * ReloadConstants.MAX_RETRY_COUNT, and then the result is reported and CimbReloadLauncher opens
 * the outcome.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.units.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.adapter.CardListAdapter;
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
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ReloadUtils;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbReloadLauncher;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

import org.json.JSONException;

/**
 * Acts as the view, the click listener and the network callback target for ReloadPresenter2, so
 * every reply handler below runs against this activity's fields.
 */
public class NewReloadListActivity extends OcrFeatureActivity implements ReloadView, ReloadActionListener, ReloadCallback {

    private CommonTitleView titleView;

    private RelativeLayout visaLayout, masterLayout, fpxLayout;

    private ScrollView newCardScrollView, savedCardsScrollView;

    private RelativeLayout titleLayout;

    private FontTextView debitCardTab, fpxBankTab, amountText;

    private CustomEditText cardNumberInput, expiryInput, cvvInput;

    private EditText cardNumberEditText, expiryEditText, cvvEditText;

    private CheckBox saveCardCheckBox;

    private CommentBottomButten nextButton;

    private ImageView tabBackgroundImage;
    private RecyclerView cardRecyclerView;

    private CardListAdapter cardListAdapter;

    private RecyclerView bankRecyclerView;

    private FpxBankAdapter fpxBankAdapter;

    private ReloadPresenter2 reloadPresenter;

    private Gson gson;

    /**
     * Copied from the intent and secure storage in initData, then reused in every card list,
     * reload and query request.
     */
    private String reloadAmount;
    private String sessionId;
    private String accountId;
    private String programCode;
    private String requestId;
    private String currency;
    private String environmentInfo;
    /**
     * Holds one of methodSavedCard, methodBindCard, methodCard or methodFpx, and submitReload
     * picks its request branch from it. It must be set before submitReload is called.
     */
    private String paymentMethod;
    private boolean expiryValid;
    private boolean cvvValid;
    private String cardNumberText;
    private String expiryText;
    private String cvvText;
    private String savedCardNo;
    private String tokenId;
    private String fpxBankCode;
    /**
     * formValid is only written by validateForm and only read for the two new-card methods.
     * fpxSelected records which tab is showing, so a later card list reply can redraw the same
     * tab. cardListFailed makes a tap on the debit card tab fetch the list again.
     */
    private boolean formValid, fpxSelected, cardListFailed;
    private Map<String, String> bankEventMap;
    private String allowedDigits;
    private ImageView cvvInfoImage;
    private Dialog cvvDialog;
    /**
     * Set in the expiry watcher's beforeTextChanged when characters are removed and none are
     * added, then read in afterTextChanged to choose between trimming and inserting the slash.
     */
    private boolean deleting;
    private ImageView fastSafeImage;
    private String mobileNumber;
    private ReloadBean reloadBean;
    private String paymentType;
    private String cardToken;
    /**
     * Both are in milliseconds. Their difference is reported as the reload duration once polling
     * ends, and onQueryFailed resets both to zero.
     */
    private long reloadStartTime;
    private long reloadEndTime;

    /**
     * Alpha values for the card brand and FPX logos. The logos for the payment type not in use are
     * dimmed to 0.3.
     */
    private float enabledAlpha = 1.0f;
    private float disabledAlpha = 0.3f;

    /**
     * Backs cardListAdapter directly, so after a change the list only needs notifyDataSetChanged.
     * After a successful load it holds the server's saved cards plus one trailing add-new entry,
     * so a size of 1 means the user has no saved cards.
     */
    private List<BankCardListBean.PaymentTokensBean> cardList = new ArrayList<>();

    /**
     * fpxBankNames, fpxBankImages and fpxBankCodes are parallel arrays of 17 entries each, and one
     * adapter position indexes all three. Adding a bank means adding to all three at the same
     * index, and to bankEventMap for click tracking.
     */
    private String[] fpxBankNames = {
            "CIMB Bank", "Maybank", "Public Bank", "RHB Bank", "Hong Leong Bank",
            "Bank Islam", "AmBank", "Affin Bank Berhad", "Alliance Bank", "Bank Kerjasama Rakyat",
            "KFH", "HSBC", "Bank Muamalat", "OCBC Bank", "Standard Chartered Bank", "UOB", "BSN",

    };

    private int[] fpxBankImages = {
            R.drawable.cimb, R.drawable.maybank, R.drawable.public_bank, R.drawable.rhb,
            R.drawable.hongleong, R.drawable.bank_isiam, R.drawable.ambank_card, R.drawable.affin,
            R.drawable.alliance, R.drawable.bank_kerjasama_rakyat, R.drawable.kuwait_finance_house,
            R.drawable.hsbc, R.drawable.bank_muamalat, R.drawable.ocbc, R.drawable.standard_chartered, R.drawable.united_overseas_bank, R.drawable.bsn

    };

    /**
     * Sent as the decimal string of the tapped row's entry. For example, position 0 sends "20".
     */
    private int[] fpxBankCodes = {
            20, 6, 31, 14, 15, 134, 10, 103, 8, 102, 199, 198, 166, 167, 168, 152, 124
    };

    private int textColor;

    private Drawable leftTabBackground, rightTabBackground;

    /**
     * Payment method codes for a saved card, a new card to be saved, a one-off new card and an FPX
     * bank.
     */
    private String methodSavedCard = "SC";
    private String methodBindCard = "BCC";
    private String methodCard = "CC";
    private String methodFpx = "FPX";
    private List<FpxDataBean> fpxBankList = new ArrayList<>();
    /**
     * Filled by validateForm from the expiry text and sent only in the new-card request.
     */
    String expiryMonth, expiryYear;
    /**
     * Counts the status queries already scheduled for the current reload. It is reset to zero once
     * a result is reported or a query fails.
     */
    private int queryCount = 0;
    /**
     * Delivers message 8888 one second after a processing status, which triggers the next
     * transaction query.
     */
    private Handler handler = new ReloadHandler(this);

    @Override
    protected void initView() {
        // Colors and tab drawables are resolved first, because the form builders and
        // switchPaymentTab read them.
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        leftTabBackground = ContextCompat.getDrawable(this, R.drawable.reloadleft);
        rightTabBackground = ContextCompat.getDrawable(this, R.drawable.reloadright);
        allowedDigits = "0123456789";
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleLayout = (RelativeLayout) findViewById(R.id.ray_title);
        debitCardTab = (FontTextView) findViewById(R.id.text_debit_card);
        fpxBankTab = (FontTextView) findViewById(R.id.text_fpx_bank);
        visaLayout = (RelativeLayout) findViewById(R.id.ray_visa);
        masterLayout = (RelativeLayout) findViewById(R.id.ray_master);
        fpxLayout = (RelativeLayout) findViewById(R.id.ray_fpx);
        amountText = (FontTextView) findViewById(R.id.reloadamount);
        tabBackgroundImage = (ImageView) findViewById(R.id.iv_type_bg);
        fastSafeImage = (ImageView) findViewById(R.id.iv_fast_safe);
        // The card form, the saved card list and the bank list are built before initData, so the
        // amount text and the presenter are set up last. onResume uses reloadPresenter, so
        // initData must have run by then.
        initTitle();
        initCardForm();
        initSavedCardViews();
        initFpxBankList();
        initData();
        initBankEventMap();
        debitCardTab.setOnClickListener(this);
        fpxBankTab.setOnClickListener(this);
    }

    /**
     * Shows exactly one of the new card form, the saved card list or the bank list. For example,
     * with cardList holding only the add-new entry (size 1), the card tab opens the form and shows
     * SaveCardTips. With two saved cards (size 3), it opens the list. Before any list has loaded,
     * size 0 also selects the saved card list.
     */
    private void switchPaymentTab(boolean showFpx) {
        if (showFpx) {
            newCardScrollView.setVisibility(View.INVISIBLE);
            savedCardsScrollView.setVisibility(View.INVISIBLE);
            bankRecyclerView.setVisibility(View.VISIBLE);
            tabBackgroundImage.setBackground(rightTabBackground);
            debitCardTab.setAlpha(0.7f);
            fpxBankTab.setAlpha(1.0f);
            fastSafeImage.setVisibility(View.GONE);
        } else {
            // Only the "add new card" entry exists, so the new card form is shown directly
            if (cardList.size() == 1) {
                new SaveCardTips(NewReloadListActivity.this, false).show(saveCardCheckBox);
                newCardScrollView.setVisibility(View.VISIBLE);
                savedCardsScrollView.setVisibility(View.INVISIBLE);
                bankRecyclerView.setVisibility(View.INVISIBLE);
                fastSafeImage.setVisibility(View.VISIBLE);
            } else {
                newCardScrollView.setVisibility(View.INVISIBLE);
                savedCardsScrollView.setVisibility(View.VISIBLE);
                bankRecyclerView.setVisibility(View.INVISIBLE);
                fastSafeImage.setVisibility(View.GONE);
            }
            tabBackgroundImage.setBackground(leftTabBackground);
            debitCardTab.setAlpha(1.0f);
            fpxBankTab.setAlpha(0.7f);
        }

        // The brand logos are dimmed or lit to mirror the active tab.
        if (showFpx) {
            visaLayout.setAlpha(disabledAlpha);
            masterLayout.setAlpha(disabledAlpha);
            fpxLayout.setAlpha(enabledAlpha);
        } else {
            visaLayout.setAlpha(enabledAlpha);
            masterLayout.setAlpha(enabledAlpha);
            fpxLayout.setAlpha(disabledAlpha);
        }
        // One exposure event is sent per visible view: bank list, new card form or saved card
        // list. Each uses the same size rule as above.
        if (showFpx) {
            Analytics.trackExposure(this, "a896.b8992.c21518", "exposure", Analytics.buildExtParams(Analytics.EVENT_KEY));
        } else {
            if (cardList.size() == 1) {
                Analytics.trackExposure(this, "a896.b8992.c21513", "exposure", Analytics.buildExtParams(Analytics.EVENT_KEY));
            } else {
                Analytics.trackExposure(this, "a896.b8992.c21517", "exposure", Analytics.buildExtParams(Analytics.EVENT_KEY));
            }

        }
    }

    /**
     * If the activity has no intent it returns before anything is set, including reloadPresenter.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        reloadAmount = getIntent().getStringExtra(ReloadConstants.EXTRA_AMOUNT);
        // The amount is shown as the currency label resource, a space, then the raw amount extra
        // exactly as passed to launch.
        amountText.setText(getResources().getString(R.string.RM) + " " + reloadAmount);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        currency = TngSecurityStorage.getString(this, "ccy");
        // Device environment data is packed once here and sent with every reload request.
        environmentInfo = ApiParams.buildEnvInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        reloadPresenter = new ReloadPresenter2(this, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh request id on every resume means a reload started after returning from another
        // screen is not sent with the previous id.
        requestId = UUID.randomUUID().toString();
        resetState();
        // The saved card list is fetched again on each resume, so cards added in
        // NewAddBankCardActivity show up when the user comes back.
        String data = ApiParams.buildCardListParams(accountId, sessionId, programCode, AutoReloadConstants.DEFAULT_TYPE);
        reloadPresenter.requestCardList(this, ApiEndpoints.CARD_LIST_URL, data);
        Analytics.trackPageStart((Object) this, "a896.b8992");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading indicator left from a pending reload or query is dismissed when the screen
        // is left.
        hideLoading();
        Analytics.trackPageEnd(this, "a896.b8992", "pageEnd", Analytics.buildExtParams(Analytics.EVENT_KEY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending poll so no query is sent after the activity is destroyed.
            handler.removeMessages(8888);
        }
        Analytics.trackPageDestroy(this);
    }

    private void initCardForm() {
        newCardScrollView = (ScrollView) findViewById(R.id.scro_creatcard);
        cardNumberInput = (CustomEditText) findViewById(R.id.reload_amount_card);
        expiryInput = (CustomEditText) findViewById(R.id.reload_amount_date);
        cvvInput = (CustomEditText) findViewById(R.id.reload_amount_cvv);
        saveCardCheckBox = (CheckBox) findViewById(R.id.cx_reload);
        nextButton = (CommentBottomButten) findViewById(R.id.btn_next);
        cvvInfoImage = (ImageView) findViewById(R.id.iv_cvv);
        // The checkbox listener only tracks the tap. Its checked state is read later in
        // validateForm to choose between binding and one-off card payment.
        saveCardCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackClick(NewReloadListActivity.this, "a896.b8992.c21513.d39350", "clicked", Analytics.buildExtParams(Analytics.EVENT_KEY));
            }
        });
        // Focus is moved to the title layout and the keyboard is hidden, so no field is focused
        // and no error shows when the screen opens.
        requestTitleFocus();
        initCardNumberInput();
        initExpiryInput();
        initCvvInput();
        // expiryValid and cvvValid start false, so this first call leaves the next button
        // disabled.
        refreshNextButton();
        cvvInfoImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void requestTitleFocus() {
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();
        hideKeyboard();
    }

    @Override
    protected void refreshNextButton() {
        // The next button is enabled only when all three flags are true. Each field listener calls
        // this method after changing its flag.
        if (cardNumberValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    private void initCardNumberInput() {
        cardNumberInput.setupTexts(getResources().getString(R.string.CardNumber), getResources().getString(R.string.CardNumber), getResources().getString(R.string.invalidcardnumber), "");
        cardNumberInput.setHintColor(R.color.color_FF787878);
        cardNumberInput.setTitleColor(R.color.color_FF787878);
        cardNumberInput.setInputMode(1);

        if (FeatureFlags.isOcrEnabled()) {
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }

        // When the card field loses focus its text is re-checked with spaces removed. Any
        // exception during the check is swallowed, and the flag keeps its last value.
        cardNumberInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && cardNumberEditText != null) {
                    try {
                        if (cardNumberEditText.getText() != null) {
                            String inputStr = cardNumberEditText.getText().toString().replace(" ", "");
                            onCardNumberChanged(inputStr);
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        });
        initCardNumberEditText();
    }

    @Override
    protected void onCardNumberChanged(String inputStr) {
        // Only the digit count is checked here. A count below CARD_NUMBER_MIN_LENGTH or above
        // CARD_NUMBER_MAX_LENGTH shows the error icon and text and clears the flag.
        if (inputStr.length() > ReloadConstants.CARD_NUMBER_MAX_LENGTH || inputStr.length() < ReloadConstants.CARD_NUMBER_MIN_LENGTH) {
            cardNumberInput.setShowRightImage(true);
            cardNumberInput.setErrorVisible(true);
            cardNumberValid = false;
        } else {
            cardNumberValid = true;
            // When CimbChecker is enabled, a length-valid number is also checked remotely by
            // verifyCardNumber. That call clears the flag again until its callback answers.
            if (CimbChecker.isEnabled()) {
                verifyCardNumber(inputStr);
            }
        }
        refreshNextButton();
    }

    /**
     * Clears cardNumberValid and cardToken before the check, so the next button stays disabled and
     * no token from an earlier number is sent. Only onCardAdded supplies a token, which
     * submitReload later sends as the last card parameter. The error and ready callbacks re-enable
     * the number without a token. onCardInvalid marks the field invalid only when the shared
     * validation state is not already valid.
     */
    private void verifyCardNumber(String tempCardNum) {
        cardNumberValid = false;
        cardToken = null;
        final CardInputState.ValidationState validationState = cardInputState.getValidation();
        ChannelPresenter mChannelPresenter = new ChannelPresenter(this);
        mChannelPresenter.checkCard(tempCardNum, new CardAddCallback() {
            @Override
            public void onCardAdded(String tempAddCardNum, String tempToken, boolean hasAdd) {
                cardToken = tempToken;
                cardNumberValid = true;
            }

            @Override
            public void onCardError(String tempMsg) {
                cardNumberValid = true;
            }

            @Override
            public void onCardReady() {
                cardNumberValid = true;
            }

            @Override
            public void onCardInvalid() {
                if (!validationState.valid) {
                    cardNumberInput.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberInput.setShowRightImage(true);
                    cardNumberInput.setErrorVisible(true);
                    cardNumberValid = false;
                }
            }

            @Override
            public void onCardChecked() {
                // A locked input state keeps its validation flag as it was. Otherwise the flag is
                // forced to valid, and the button is refreshed either way.
                if (!cardInputState.isLocked()) {
                    if (!validationState.valid) {
                        validationState.valid = true;
                    }
                }
                refreshNextButton();
            }
        });
        // This runs as soon as the check is started, so the button reflects the cleared flag until
        // a callback sets it again.
        refreshNextButton();
    }

    private void initCardNumberEditText() {
        cardNumberEditText = cardNumberInput.getEditText();
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits are accepted, and the total length is capped by CARD_INPUT_MAX_LENGTH.
        // CardNumberWatcher then reports validity as the text changes, separately from the
        // focus-loss check.
        cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.CARD_INPUT_MAX_LENGTH)});
        cardNumberEditText.setTextColor(textColor);

        CardNumberWatcher mCardNumberWatcher = new CardNumberWatcher();
        mCardNumberWatcher.attachTo(cardNumberEditText);
        mCardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidityChanged(boolean valid) {
                cardNumberValid = valid;
                refreshNextButton();
            }
        });
        // Tapping the field hides any error shown by an earlier validation.
        cardNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNumberInput.setShowRightImage(false);
                cardNumberInput.setErrorVisible(false);
                cardNumberEditText.requestFocus();
            }
        });
    }

    private void initExpiryInput() {
        expiryInput.setupTexts(getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.Invaliddate), "");
        expiryInput.setHintColor(R.color.color_FF787878);
        expiryInput.setTitleColor(R.color.color_FF787878);
        expiryInput.setInputMode(1);

        expiryInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus loss, ExpiryValidator decides the flag and an invalid date shows the
                // field error. The text watcher below only checks for non-empty text.
                if (!hasFocus) {
                    final boolean isValidDate = ExpiryValidator.isValid(expiryEditText.getText().toString());
                    if (isValidDate) {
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

    private void initExpiryEditText() {
        expiryEditText = expiryInput.getEditText();
        expiryEditText.setTextColor(textColor);
        expiryEditText.setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
        expiryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The five-character cap counts the slash that the watcher inserts as well as the digits.
        expiryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        expiryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expiryInput.setErrorVisible(false);
                String dateContent = expiryEditText.getText().toString();
                // The cursor is moved to the end, so edits always happen after the slash
                // formatting.
                if (!TextUtils.isEmpty(dateContent)) {
                    expiryEditText.setSelection(dateContent.length());
                }
            }
        });
        // Keeps the month and year separated by a slash. The slash is added when the digit count
        // reaches MONTH_LENGTH and trimmed away when deleting brings the text back to that length.
        expiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence tempSearchKey, int tempStart, int tempBefore, int tempCount) {
                if (tempBefore > 0 && tempCount == 0) {
                    deleting = true;
                } else {
                    deleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence tempSearchKey, int tempStart, int tempBefore, int tempCount) {
            }

            @Override
            public void afterTextChanged(Editable tempSearchKey) {
                try {
                    String temp = tempSearchKey.toString();
                    // Non-empty text enables the button. The real date check happens on focus loss
                    // and in validateForm.
                    if (TextUtils.isEmpty(temp)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    refreshNextButton();
                    // Insert or drop the "/" separator between month and year
                    if (deleting) {
                        // When a deletion leaves exactly MONTH_LENGTH characters, the text is cut
                        // to the range from START_INDEX to MONTH_TRIM_END. Rewriting the text with
                        // setText re-enters this watcher.
                        if (temp.length() == ReloadConstants.MONTH_LENGTH) {
                            temp = temp.substring(ReloadConstants.START_INDEX, ReloadConstants.MONTH_TRIM_END);
                        }
                        if (expiryEditText != null) {
                            expiryEditText.setText(temp);
                        }
                        if (expiryEditText != null) {
                            expiryEditText.setSelection(temp.length());
                        }
                    } else {
                        // Existing slashes are removed first, so the length counts only digits.
                        // The slash is appended only when that count equals MONTH_LENGTH.
                        String data = temp.replace("/", "");
                        int length = data.length();
                        StringBuilder tempText = new StringBuilder();
                        if (length == ReloadConstants.MONTH_LENGTH) {
                            tempText.append(data.substring(ReloadConstants.START_INDEX, ReloadConstants.MONTH_LENGTH));
                            tempText.append("/");
                        } else {
                            tempText.append(temp);
                        }
                        // The text is only rewritten when it actually changes. This stops the
                        // re-entrant watcher call from rewriting the same text forever.
                        if (expiryEditText != null && !TextUtils.equals(tempText.toString(), temp)) {
                            expiryEditText.setText(tempText);
                        }
                        // The cursor is moved only when digits remain and the text was rewritten.
                        if (length != ReloadConstants.START_INDEX) {
                            if (expiryEditText != null && !TextUtils.equals(tempText.toString(), temp)) {
                                expiryEditText.setSelection(tempText.length());
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void initCvvInput() {
        cvvInput.setupTexts(getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvverror), "");
        cvvInput.setHintColor(R.color.color_FF787878);
        cvvInput.setTitleColor(R.color.color_FF787878);
        cvvInput.setInputMode(1);

        if (FeatureFlags.isOcrEnabled()) {
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }

        // When the field loses focus, CvvValidator sets the flag, and only an invalid value shows
        // the error. The text watcher below marks any non-empty value as valid so the button can
        // enable while typing.
        cvvInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    final boolean isValidate = CvvValidator.isValid(cvvEditText.getText().toString());
                    if (isValidate) {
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

    private void initCvvEditText() {
        cvvEditText = cvvInput.getEditText();
        cvvEditText.setTextColor(textColor);
        cvvEditText.setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The CVV is masked as it is typed and capped at three digits.
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        cvvEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvvInput.setShowRightImage(false);
                cvvInput.setErrorVisible(false);
            }
        });
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence tempSearchKey, int tempStart, int tempBefore, int tempCount) {
            }

            @Override
            public void onTextChanged(CharSequence tempSearchKey, int tempStart, int tempBefore, int tempCount) {
            }

            @Override
            public void afterTextChanged(Editable tempSearchKey) {
                String tempSearchCode = tempSearchKey.toString();
                if (TextUtils.isEmpty(tempSearchCode)) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                refreshNextButton();
            }
        });
    }

    private void initSavedCardViews() {
        savedCardsScrollView = (ScrollView) findViewById(R.id.scr_cardsview);
        cardRecyclerView = (RecyclerView) findViewById(R.id.bankcardnumberrecycler);
        initCardRecycler();
    }

    private void initCardRecycler() {
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list instance that onCardListSuccess clears and refills,
        // so notifying it is enough to refresh the rows.
        cardListAdapter = new CardListAdapter(this, cardList);
        cardRecyclerView.setAdapter(cardListAdapter);

        cardListAdapter.setOnItemClickListener(new CardListAdapter.OnCardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BankCardListBean.PaymentTokensBean bean = cardList.get(position);
                if (bean == null) {
                    return;
                }
                // The trailing add-new entry opens the add card screen instead of paying.
                if (TextUtils.equals(ReloadConstants.CARD_TYPE_ADD_NEW, bean.getCardType())) {
                    NewAddBankCardActivity.launch(NewReloadListActivity.this, reloadAmount);
                    Analytics.trackClick(NewReloadListActivity.this, "a896.b8992.c21517.d39358", "clicked", Analytics.buildExtParams(Analytics.EVENT_KEY));
                } else {
                    // A saved card pays at once, with no form check. submitReload checks formValid
                    // only for the two new-card methods, and it sends this card's number, token id
                    // and payment type.
                    paymentMethod = methodSavedCard;
                    savedCardNo = bean.getCcNo();
                    tokenId = bean.getTokenId();
                    ReloadConstants.currentReloadType = ReloadConstants.TYPE_SAVED_CARD;
                    paymentType = bean.getPaymentType();
                    submitReload("", "");
                    Analytics.trackClick(NewReloadListActivity.this, "a896.b8992.c21517.d39357", "clicked", Analytics.buildExtParams(Analytics.EVENT_KEY));
                }
            }
        });
    }

    private void initBankEventMap() {
        // Keys match fpxBankNames exactly, so a tapped bank's name looks up its click event id.
        // All 17 names are present.
        bankEventMap = new HashMap<String, String>(17) {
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

    private void initFpxBankList() {
        fillFpxBanks();
        bankRecyclerView = (RecyclerView) findViewById(R.id.bank_recycler);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fpxBankAdapter = new FpxBankAdapter(this, fpxBankList);
        bankRecyclerView.setAdapter(fpxBankAdapter);

        fpxBankAdapter.setOnItemClickListener(new FpxBankAdapter.OnFpxBankClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                paymentMethod = methodFpx;
                // The adapter position indexes all three parallel arrays, so row order must match
                // the array order.
                fpxBankCode = String.valueOf(fpxBankCodes[position]);
                ReloadConstants.currentReloadType = ReloadConstants.TYPE_FPX;
                submitReload("", "");
                String key = fpxBankNames[position];
                // The chosen bank name is also stored in the shared static
                // ReloadConstants.selectedBankName, which stays readable after this screen.
                ReloadConstants.selectedBankName = key;
                String value = bankEventMap.get(key);
                // The click is tracked only when the name is a key in bankEventMap, so a missing
                // key never sends a null event id.
                if (isFpxBank(key)) {
                    Analytics.trackClick(NewReloadListActivity.this, value, "clicked", Analytics.buildExtParams(Analytics.EVENT_KEY));
                }
            }
        });
    }

    private void fillFpxBanks() {
        // The loop runs over fpxBankNames and indexes fpxBankImages with the same i. A shorter
        // image array would throw ArrayIndexOutOfBoundsException here, while the screen is being
        // set up.
        for (int i = 0; i < fpxBankNames.length; i++) {
            FpxDataBean fpxDataBean = new FpxDataBean();
            fpxDataBean.setFpxBankName(fpxBankNames[i]);
            fpxDataBean.setFpxBankImage(fpxBankImages[i]);
            fpxBankList.add(fpxDataBean);
        }
    }

    /**
     * Returns true only if eventName equals a key of bankEventMap. This gives the same answer as
     * containsKey, and a null map gives false.
     */
    private boolean isFpxBank(String eventName) {
        if (bankEventMap != null) {
            Set<String> set = bankEventMap.keySet();
            for (String key : set) {
                if (TextUtils.equals(key, eventName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initTitle() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.ReloadeWallet));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v2) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id selects the action here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.text_debit_card:
                fpxSelected = false;
                switchPaymentTab(fpxSelected);
                // Re-selecting the debit card tab after a failed card list load resets state and
                // requests the list again. A successful reply then redraws the tab.
                if (cardListFailed) {
                    resetState();
                    String data = ApiParams.buildCardListParams(accountId, sessionId, programCode, AutoReloadConstants.DEFAULT_TYPE);
                    reloadPresenter.requestCardList(this, ApiEndpoints.CARD_LIST_URL, data);
                }

                break;
            case R.id.text_fpx_bank:
                fpxSelected = true;
                switchPaymentTab(fpxSelected);
                break;
            case R.id.btn_next:
                // validateForm shows every field error and sets formValid. If the form is invalid,
                // submitReload returns without sending anything.
                validateForm();
                ReloadConstants.currentReloadType = ReloadConstants.TYPE_NEW_CARD;
                submitReload("", "");
                Analytics.trackClick(this, "a896.b8992.c21513.d39351", "clicked", Analytics.buildExtParams(Analytics.EVENT_KEY));
                break;
            case R.id.iv_cvv:
                showCvvDialog();
                break;
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
            // fr_camera is the OCR camera icon registered as the card field's right container, and
            // tapping it opens the card scanner.
            case R.id.fr_camera:
                OcrScannerActivity.launch(this);
                break;
            default:
                break;
        }
    }

    private void showCvvDialog() {
        // The dialog is built and sized once, at 280 by 220 dp, and later calls only show it
        // again. Its got-it button is routed back through onClick.
        if (cvvDialog == null) {
            CommonDialog.CommonDialogBuilder mBuilder = new CommonDialog.CommonDialogBuilder(this);
            cvvDialog = mBuilder.setLayout(R.layout.reloadsr_cvvdialog, false).create();
            Window window = cvvDialog.getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = TngDenstityUtils.dpToPx(this, 280f);
            lp.height = TngDenstityUtils.dpToPx(this, 220f);
            window.setAttributes(lp);
            FontTextView know = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            know.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    /**
     * Every field is checked even after one fails, so all errors appear together and any failure
     * clears formValid. The checkbox picks a bind-card or one-off card payment. The expiry is
     * split into month and year only when its text is exactly EXPIRY_LENGTH characters long.
     */
    private void validateForm() {
        try {
            formValid = true;
            cardNumberText = cardNumberEditText.getText().toString();
            if (TextUtils.isEmpty(cardNumberText)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorVisible(true);
                formValid = false;
            }
            String card = cardNumberText.replaceAll(" ", "");
            if (!TextUtils.isEmpty(card)) {
                if (card.length() > ReloadConstants.CARD_NUMBER_MAX_LENGTH || card.length() < ReloadConstants.CARD_NUMBER_MIN_LENGTH) {
                    cardNumberInput.setShowRightImage(true);
                    cardNumberInput.setErrorVisible(true);
                    formValid = false;
                }
            }
            expiryText = expiryEditText.getText().toString();
            final boolean validDate = ExpiryValidator.isValid(expiryText);
            if (!validDate) {
                expiryInput.setShowRightImage(true);
                expiryInput.setErrorVisible(true);
                formValid = false;
            }
            cvvText = cvvEditText.getText().toString();
            final boolean validCvv = CvvValidator.isValid(cvvText);
            if (!validCvv) {
                cvvInput.setErrorVisible(true);
                cvvInput.setShowRightImage(false);
                formValid = false;
            }
            // The payment method is set even when the form is invalid, and submitReload then stops
            // on formValid.
            if (saveCardCheckBox.isChecked()) {
                paymentMethod = methodBindCard;
            } else {
                paymentMethod = methodCard;
            }
            if (expiryText.length() == ReloadConstants.EXPIRY_LENGTH) {
                expiryMonth = expiryText.substring(ReloadConstants.START_INDEX, ReloadConstants.MONTH_LENGTH);
                expiryYear = expiryText.substring(ReloadConstants.YEAR_START_INDEX, ReloadConstants.EXPIRY_LENGTH);
            }
        } catch (Exception ignored) {

        }
    }

    private void showReloadErrorDialog() {
        DialogFactory.showConfirm(this,
                getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text),
                getString(R.string.ok),
                null, new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, DialogAction act) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    /**
     * cvvDate and expiryDate are empty on first submission, and onReloadRetry fills them. New card
     * requests send the space-free number, the split expiry, the CVV and any cardToken. Saved card
     * requests send the saved number, tokenId and paymentType. FPX requests send only fpxBankCode
     * with the type "FPX".
     */
    private void submitReload(String cvvDate, String expiryDate) {
        String ror = "";
        String stamp = DateTimeUtils.formatTimestamp(System.currentTimeMillis());
        if (TextUtils.equals(paymentMethod, methodBindCard) || TextUtils.equals(paymentMethod, methodCard)) {
            // Only the two new-card methods depend on the form, so an invalid form stops the
            // submission here.
            if (!formValid) {
                return;
            }
            ror = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(reloadAmount),
                    cvvDate, expiryDate, environmentInfo, paymentMethod, cardNumberText.replace(" ", ""),
                    expiryMonth, expiryYear, cvvText, "", "",
                    stamp, cardToken);
        } else if (TextUtils.equals(paymentMethod, methodSavedCard)) {
            ror = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(reloadAmount),
                    cvvDate, expiryDate, environmentInfo, paymentMethod, savedCardNo,
                    "", "", "", tokenId, "",
                    stamp, paymentType);
        } else if (TextUtils.equals(paymentMethod, methodFpx)) {
            ror = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency, AmountFormatter.formatAmount(reloadAmount),
                    cvvDate, expiryDate, environmentInfo, paymentMethod, "",
                    "", "", "", "", fpxBankCode,
                    stamp, "FPX");
        }
        // The loading indicator stays up until handleReloadStatus reaches a final status or the
        // activity pauses.
        showLoading(getResources().getString(R.string.processingReload));
        // ReloadUtils.isCimbEligible checks the stored mobile number against MOBILE_CHECK_FLAG and
        // chooses between RELOAD_CIMB_URL and the standard reload endpoint.
        String reloadUrl = ReloadUtils.isCimbEligible(mobileNumber, ReloadConstants.MOBILE_CHECK_FLAG) ? ApiEndpoints.RELOAD_CIMB_URL : ApiEndpoints.RELOAD_URL;
        reloadPresenter.requestReload(this, reloadUrl, ror);
    }

    private void handleReloadStatus(String json) {
        if (gson == null) {
            gson = new Gson();
        }

        // A reply missing its body or its reload info is ignored, and no further query is
        // scheduled.
        ReloadRequestBean.BodyBean body = gson.fromJson(json, ReloadRequestBean.BodyBean.class);
        if (body == null) {
            return;
        }

        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfo = body.getReloadInfo();
        if (reloadInfo == null) {
            return;
        }

        final String status = reloadInfo.getReloadStatus();
        // Poll again while the reload is still processing
        if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING) && queryCount < ReloadConstants.MAX_RETRY_COUNT) {
            queryCount++;
            handler.sendEmptyMessageDelayed(8888, 1000);
        } else {
            reloadEndTime = System.currentTimeMillis();
            hideLoading();
            // The result is reported before queryCount is reset, so the report includes the number
            // of polls made.
            reportReloadResult(status);
            queryCount = 0;
            CimbReloadLauncher.launch(this, body);
        }
    }

    /**
     * Maps the server status to a tracking result, and any other status is reported as an empty
     * string. The duration sent is reloadEndTime minus reloadStartTime, in milliseconds.
     */
    private void reportReloadResult(String status) {
        String result = "";
        if (TextUtils.equals(status, ReloadConstants.STATUS_SUCCESS)) {
            result = ReloadConstants.RESULT_SUCCESS;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_FAILED)) {
            result = ReloadConstants.RESULT_FAILED;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_CANCELLED)) {
            result = ReloadConstants.RESULT_CANCELLED;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)) {
            result = ReloadConstants.RESULT_PENDING;
        }
        ReloadTracker.trackResult(String.valueOf(queryCount), String.valueOf(reloadEndTime - reloadStartTime), result);
    }

    /**
     * Queries the transaction named in the reload reply, with a fresh timestamp on every query.
     * Missing reload info shows a timeout message and stops the poll chain.
     */
    private void queryTransaction(ReloadBean bean) {
        if (bean == null) {
            return;
        }
        ReloadBean.ReloadInfoBean reloadInfo = bean.getReloadInfo();
        if (reloadInfo == null) {
            showError("Connection timed out. Please try again!");
        } else {
            String transactionId = reloadInfo.getTransactionId();
            String stamp = DateTimeUtils.formatTimestamp(System.currentTimeMillis());
            String data = ApiParams.buildQueryParams(accountId, sessionId, transactionId, stamp);
            reloadPresenter.queryReloadResult(this, ApiEndpoints.QUERY_URL, data);
        }
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reloadlistactivity;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task to start an activity from such a context.
     */
    public static void launch(Context context, String reloadAmount) {
        Intent intent = new Intent(context, NewReloadListActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_AMOUNT, reloadAmount);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCardListSuccess(String json) throws JSONException {
        // The failure flag is cleared before parsing, so a later tap on the debit tab does not
        // refetch.
        cardListFailed = false;

        if (gson == null) {
            gson = new Gson();
        }

        BankCardListBean bean = gson.fromJson(json, BankCardListBean.class);
        if (bean == null) {
            return;
        }
        // The list is rebuilt only after a bean is parsed, so a null parse result keeps the
        // previous cards.
        cardList.clear();

        List<BankCardListBean.PaymentTokensBean> list = bean.getPaymentTokens();
        if (list != null) {
            cardList.addAll(list);
        }

        // The add-new entry is always appended last, so a user with no saved cards gets a list of
        // size 1, and switchPaymentTab then shows the new card form.
        BankCardListBean.PaymentTokensBean itemBeau = new BankCardListBean.PaymentTokensBean();
        itemBeau.setCardType(ReloadConstants.CARD_TYPE_ADD_NEW);
        cardList.add(itemBeau);
        cardListAdapter.notifyDataSetChanged();
        // The active tab is redrawn, so the card tab switches between the form and the list to
        // match the new size.
        switchPaymentTab(fpxSelected);
    }

    @Override
    public void onCardListFailed(String errorMsg) throws JSONException {
        cardListFailed = true;
        showError(errorMsg);
    }

    @Override
    public void onReloadSuccess(String info) {
        if (gson == null) {
            gson = new Gson();
        }

        // Stored in a field so that ReloadHandler can query the same transaction on each later
        // poll.
        reloadBean = gson.fromJson(info, ReloadBean.class);
        if (reloadBean == null) {
            return;
        }

        // Without an iPay request, timing starts and the transaction is queried directly. With a web redirect
        // medium, the user goes to the payment web page. Any other medium starts timing and
        // polling.
        ReloadBean.IpayRequestBean mIpayRequest = reloadBean.getIpayRequest();
        if (mIpayRequest == null) {
            reloadStartTime = System.currentTimeMillis();
            queryTransaction(reloadBean);
        } else {
            String medium = mIpayRequest.getMedium();
            if (TextUtils.equals(ReloadConstants.MEDIUM_WEB_REDIRECT, medium)) {
                NewReloadPayWebActivity.launch(NewReloadListActivity.this, info);
            } else {
                reloadStartTime = System.currentTimeMillis();
                queryTransaction(reloadBean);
            }
        }
    }

    @Override
    public void onReloadFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onReloadRetry(String cvvText, String expiryDateText) {
        // A retry resubmits with the current paymentMethod and saved fields, now passing the given
        // CVV and expiry strings as the first two extra request values.
        submitReload(cvvText, expiryDateText);
    }

    @Override
    public void onQuerySuccess(String json) {
        handleReloadStatus(json);
    }

    @Override
    public void onQueryFailed(String msg) {
        // A failed query ends polling and clears the counters, so the next reload starts counting
        // from zero.
        queryCount = 0;
        reloadStartTime = 0;
        reloadEndTime = 0;
        showError(msg);
    }

    /**
     * Holds the activity through a WeakReference, so a pending poll does not keep a destroyed
     * screen alive. Message 8888 runs queryTransaction, whose reply comes back through
     * onQuerySuccess to handleReloadStatus, which may schedule message 8888 again.
     */
    private static class ReloadHandler extends Handler {
        private final WeakReference<NewReloadListActivity> activityRef;

        public ReloadHandler(NewReloadListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8888:
                    NewReloadListActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.queryTransaction(activity.reloadBean);
                    break;
            }
        }
    }
}
