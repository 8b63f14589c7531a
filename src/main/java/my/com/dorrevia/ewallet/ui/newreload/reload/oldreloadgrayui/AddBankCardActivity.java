/*
 * Collects a bank card's number, expiry and CVV for a wallet reload, checks them and submits the
 * reload request through a ReloadPresenter. initView builds the form and then reads the amount and
 * session values the request needs. Three flags (cardNumberValid, hasExpiry, hasCvv), updated by
 * text watchers, focus listeners and an optional asynchronous card lookup, decide whether the next
 * button can be clicked. Pressing next runs collectInput and then submitReload, and the presenter
 * answers through the ReloadView/ReloadCallback methods. A reply either opens a web payment page
 * or starts a status query whose result chooses a success, failure, risk or processing screen.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.biz.ocr.OcrFeatureActivity;
import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog.CommonDialogBuilder;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.units.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadPayWebActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadFailActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadProcessingActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSrAccountRiskActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSuccessActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadView;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.config.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.listener.CardAddCallback;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

/**
 * Add bank card
 */
public class AddBankCardActivity extends OcrFeatureActivity implements ReloadView, ReloadCallback {
    private CommonTitleView titleView;
    private RelativeLayout titleLayout;
    private CustomEditText cardNumberField;
    private EditText cardNumberEditText;
    private CustomEditText expiryField;
    private EditText expiryEditText;
    private CustomEditText cvvField;
    private EditText cvvEditText;
    private CheckBox saveCardCheckBox;
    private CommentBottomButten nextButton;
    private Dialog cvvDialog;
    private ImageView cvvHelpIcon;
    private FontTextView reloadAmountText;
    private Gson gson;
    /**
     * Set by collectInput and read by submitReload; it starts true on each collect and any failed
     * field check turns it false, so the request is never sent for a form that failed those
     * checks.
     */
    private boolean inputValid;
    /**
     * These only record that the field is non-empty; the exact expiry and CVV checks happen in
     * collectInput.
     */
    private boolean hasExpiry;
    private boolean hasCvv;
    private String reloadAmount;
    private String cardType;
    private String sessionId;
    private String accountId;
    /**
     * Sent with each reload request and replaced in loadIntentData and in every onResume, so a
     * return to this screen uses a new id.
     */
    private String requestId;
    private String currency;
    private String environmentInfo;
    /**
     * Filled only by a successful card query; it is cleared before each query and passed as the
     * last reload parameter, so it stays null when no query ran or the query did not succeed.
     */
    private String cardToken;
    /**
     * Chosen in collectInput: the first value when the save-card box is checked, the second
     * otherwise.
     */
    private String reloadTypeBcc = "BCC";
    private String reloadTypeBc = "CC";
    private String cardNumber;
    private String expiryDate;
    private String cvv;
    /**
     * Set only when the expiry text is exactly expiryLength characters; otherwise the values from
     * an earlier collect remain.
     */
    String expiryMonth;
    String expiryYear;
    private ReloadPresenter presenter;
    // Color
    private int textColor;
    /**
     * Digits in the month part; once more than this many digits are typed, a slash is inserted
     * after them.
     */
    private int monthLength = 2;
    private int unitValue = 1;
    private int zero = 0;
    /**
     * Besides the CVV length, this value is also the start index of the year in "MM/YY", where the
     * year spans indices 3 to 5.
     */
    private int cvvLength = 3;
    /**
     * Length of "MM/YY" including the slash; used both as the input length filter and as the check
     * that the date is complete.
     */
    private int expiryLength = 5;
    private int maxMonth = 12;
    // cardnumber length
    private int minCardLength = 8, maxCardLength = 19;
    /**
     * Higher than maxCardLength so that the spaces in the card text still fit; spaces are removed
     * before any length check or submission.
     */
    private int cardInputMaxLength = 23;
    // default value
    private String defaultValue = "0";
    /**
     * Only these characters pass the key listeners on the card, expiry and CVV fields.
     */
    private String DIGITS = "0123456789";

    @Override
    protected void initView() {
        //Color
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleLayout = (RelativeLayout) findViewById(R.id.ray_title);
        reloadAmountText = (FontTextView) findViewById(R.id.reloadamount);
        setupTitle();
        initViews();
        updateNextButtonState();
        loadIntentData();
    }

    /**
     * With no intent nothing is loaded, which leaves the presenter and the session fields null.
     */
    private void loadIntentData() {
        if (getIntent() == null) {
            return;
        }
        /**
         * Obtain the reload amount
         */
        reloadAmount = getIntent().getStringExtra(ReloadConstants.EXTRA_RELOAD_AMOUNT);
        reloadAmountText.setText(getResources().getString(R.string.RM) + " " + reloadAmount);
        /**
         * Parameter
         */
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        // A new id for this screen; onResume replaces it again right after the activity is
        // created.
        requestId = UUID.randomUUID().toString();
        currency = TngSecurityStorage.getString(this, "ccy");
        environmentInfo = ApiParams.formatEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        // The activity is both the view and the callback, so reload and query results return to
        // onReloadSuccess, onReloadFailed, onQuerySuccess and onQueryFailed below.
        presenter = new ReloadPresenter(this, this);
    }

    /**
     * Initialize form
     */
    private void initViews() {
        cardNumberField = (CustomEditText) findViewById(R.id.reload_amount_card);
        expiryField = (CustomEditText) findViewById(R.id.reload_amount_date);
        cvvField = (CustomEditText) findViewById(R.id.reload_amount_cvv);
        saveCardCheckBox = (CheckBox) findViewById(R.id.cx_reload);
        nextButton = (CommentBottomButten) findViewById(R.id.btn_next);
        cvvHelpIcon = (ImageView) findViewById(R.id.iv_cvv);
        // The click listener only sends an analytics event; the checked state is read later by
        // collectInput to choose the card type.
        saveCardCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.clickEvent(AddBankCardActivity.this, "a896.b8993.c21515.d39354", "clicked",
                        Analytics.buildParams(Analytics.defaultExt));
            }
        });
        // Runs before the fields are configured so that none of them takes the initial focus and
        // the keyboard stays hidden.
        requestTitleFocus();
        setupCardNumberField();
        setupExpiryField();
        setupCvvField();
        // set listener
        cvvHelpIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Binds a tooltip to the save-card checkbox.
        SaveCardTips toolTip = new SaveCardTips(this, true);
        toolTip.bind(saveCardCheckBox);
    }

    /**
     * Move the focus to the title so no input field is focused at start
     */
    private void requestTitleFocus() {
        // The layout must be focusable in touch mode, or requestFocus would not take focus away
        // from the first input field.
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();
        hideSoftInput();
    }

    /**
     * setup cardnumber field
     */
    private void setupCardNumberField() {
        cardNumberField.setTexts(getResources().getString(R.string.CardNumber), getString(R.string.CardNumber),
                getResources().getString(R.string.invalidcardnumber), "");
        // Set the complete color
        cardNumberField.setCompleteColor(R.color.color_FF787878);
        // Set the color of the input box
        cardNumberField.setInputColor(R.color.color_FF787878);
        cardNumberField.setInputStyle(1);
        // The camera icon and its click target are added only when OCR is enabled; clicks go to
        // onClick, whose fr_camera case opens the scanner.
        if (FeatureFlags.isOcrEnabled()) {
            // Set the default icon
            cardNumberField.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberField.setRightContainerClickListener(this);
        }
        // set on focus listener
        cardNumberField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field; spaces are stripped so that
                // only the digits are counted, and any exception here is ignored.
                if (!hasFocus && cardNumberEditText != null) {
                    try {
                        if (cardNumberEditText.getText() != null) {
                            String cardNumber = cardNumberEditText.getText().toString();
                            cardNumber = cardNumber.replace(" ", "");
                            checkCardNumber(cardNumber);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        setupCardNumberEditText();
    }

    @Override
    protected void checkCardNumber(String cardNumber) {
        // Counts digits in the range 8 to 19 inclusive: 16 digits pass, while 7 or 20 show the
        // error. A passing number may then be queried, which resets validity until the query
        // answers.
        if (cardNumber.length() <= maxCardLength && cardNumber.length() >= minCardLength) {
            cardNumberValid = true;
            if (CimbChecker.isEnabled()) {
                // query card info
                queryCardInfo(cardNumber);
            }
        } else {
            cardNumberField.setShowRightImage(true);
            cardNumberField.showError(true);
            cardNumberValid = false;
        }
        updateNextButtonState();
    }

    /**
     * query card info
     */
    private void queryCardInfo(String number) {
        // Validity is set to false before the asynchronous query so the button stays disabled
        // until a callback decides; onSuccess, onFailed and onError all make it valid again, and
        // only onSuccess keeps a token.
        cardNumberValid = false;
        cardToken = null;
        // Shared with the callbacks: onInvalid shows the error only while this state is not yet
        // handled, and onFinish marks it handled afterwards.
        final CardInputState.ValidationState validationState = this.cardInputState.getValidationState();
        new ChannelPresenter(this).queryCard(number, new CardAddCallback() {
            @Override
            public void onSuccess(String type, String token, boolean registed) {
                // The returned token is later sent with the reload request in submitReload.
                cardToken = token;
                cardNumberValid = true;
            }

            @Override
            public void onFailed(String token) {
                // A failed or errored lookup does not block the user; the number is treated as
                // valid and no token is kept.
                cardNumberValid = true;
            }

            @Override
            public void onError() {
                cardNumberValid = true;
            }

            @Override
            public void onInvalid() {
                // Shows the invalid-number error and disables the button, unless the shared
                // validation state was already marked handled.
                if (!validationState.handled) {
                    cardNumberField.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberField.setShowRightImage(true);
                    cardNumberField.showError(true);
                    cardNumberValid = false;
                }
            }

            @Override
            public void onFinish() {
                // Called after the other callbacks; it marks the state handled and refreshes the
                // button with the validity they set.
                if (!validationState.handled) {
                    validationState.handled = true;
                }
                updateNextButtonState();
            }
        });
        // Runs right after the query starts, while cardNumberValid is still false, so the button
        // is disabled until onFinish.
        updateNextButtonState();
    }

    /**
     * Setting cardnumber EditText Style
     */
    private void setupCardNumberEditText() {
        // get editText
        cardNumberEditText = cardNumberField.getEditText();
        // set input type
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // set begin can't input space
        cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        // set the max input length
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardInputMaxLength)});
        // set color
        cardNumberEditText.setTextColor(textColor);
        // set cardnumberwatcher
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
        // The watcher reports whether the typed number is valid while the user types, which keeps
        // the button state current between focus changes.
        cardNumberWatcher.attach(cardNumberEditText);
        // set callback
        cardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean valid) {
                // This can overwrite a result from the focus check or the card query, because
                // whichever callback runs last decides the flag.
                cardNumberValid = valid;
                updateNextButtonState();
            }
        });
        cardNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field hides any earlier error and icon so the user can correct the
                // number.
                cardNumberField.setShowRightImage(false);
                cardNumberField.showError(false);
                cardNumberEditText.requestFocus();
            }
        });
    }

    /**
     * Setting expiry field Style
     */
    private void setupExpiryField() {
        expiryField.setTexts(getResources().getString(R.string.newreloadExpiryDate), getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.Invaliddate), "");
        // Set the complete color
        expiryField.setCompleteColor(R.color.color_FF787878);
        // Set the color of the input box
        expiryField.setInputColor(R.color.color_FF787878);
        expiryField.setInputStyle(1);
        // set on focus listener
        expiryField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                // The error appears when focus leaves with an invalid date; this listener never
                // clears it, and the click listener below clears it.
                if (!hasFocus && !ExpiryValidator.isValid(expiryEditText.getText().toString())) {
                    expiryField.setShowRightImage(true);
                    expiryField.showError(true);
                }
            }
        });
        setupExpiryEditText();
    }

    /**
     * Setting expiry EditText Style
     */
    private void setupExpiryEditText() {
        // get editText
        expiryEditText = expiryField.getEditText();
        // set textcolor
        expiryEditText.setTextColor(textColor);
        // set begin can't input space
        expiryEditText.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        // set input type
        expiryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // set the max input length
        expiryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(expiryLength)});
        // set on click listener
        expiryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expiryField.showError(false);
                // set cursor to last if needed
                String expiryStr = expiryEditText.getText().toString();
                if (!TextUtils.isEmpty(expiryStr)) {
                    expiryEditText.setSelection(expiryStr.length());
                }
            }
        });
        // set text changed listener
        expiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // get text
                    String newText = editable.toString();
                    // check validation
                    if (TextUtils.isEmpty(newText)) {
                        hasExpiry = false;
                    } else {
                        hasExpiry = true;
                    }
                    updateNextButtonState();
                    // original text format
                    String firstStr = newText.replace("/", "");
                    // Slashes are removed first, so the count covers digits only and the slash can
                    // be placed again in the right spot.
                    int stringLength = firstStr.length();
                    // temp buffer
                    StringBuilder builder = new StringBuilder();
                    // Typing "123" gives the digits "123"; 3 is more than 2, so the text becomes
                    // "12/3". With two or fewer digits the text is kept as typed, so deleting back
                    // to "12/" keeps the slash.
                    if (stringLength > monthLength) {
                        builder.append(firstStr.substring(zero, monthLength)).append("/").append(firstStr.substring(monthLength));
                    } else {
                        builder.append(newText);
                    }
                    // fill formatted date
                    if (expiryEditText != null && !TextUtils.equals(builder.toString(), newText)) {
                        expiryEditText.setText(builder);
                    }
                    // move cursor
                    if (stringLength != zero && expiryEditText != null && !TextUtils.equals(builder.toString(), newText)) {
                        expiryEditText.setSelection(builder.length());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Setting cvv field Style
     */
    private void setupCvvField() {
        cvvField.setTexts(getResources().getString(R.string.cvvtext), getString(R.string.cvvtext), getResources().getString(R.string.cvverror), "");
        // Set the complete color
        cvvField.setCompleteColor(R.color.color_FF787878);
        // Set the color of the input box
        cvvField.setInputColor(R.color.color_FF787878);
        cvvField.setInputStyle(1);
        setupCvvEditText();
    }

    /**
     * Setting cvv EditText Style
     */
    private void setupCvvEditText() {
        // get editText
        cvvEditText = cvvField.getEditText();
        // set textcolor
        cvvEditText.setTextColor(textColor);
        // set begin can't input space
        cvvEditText.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        // set input type
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // set password
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // set the max input length
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
        // set on click listener
        cvvEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvvField.setShowRightImage(false);
                cvvField.showError(false);
            }
        });
        // set text changed listener
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // get text
                String cvv = editable.toString();
                // check validation
                if (TextUtils.isEmpty(cvv)) {
                    hasCvv = false;
                } else {
                    hasCvv = true;
                }
                // Any non-empty CVV counts here; the exact three-digit length is checked only in
                // collectInput when next is pressed.
                updateNextButtonState();
            }
        });
    }

    /**
     * judge the value enable
     */
    @Override
    protected void updateNextButtonState() {
        // The button can be clicked only when all three flags are set; the flags record presence
        // or earlier checks, and collectInput checks the values again.
        if (cardNumberValid && hasExpiry && hasCvv) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles its click cases first; the cases below are for views that
        // register this activity as their listener.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                // collect card input information
                collectInput();
                // Records the add-card screen as the source before submitting; the value is stored
                // in a static field of ReloadConstants.
                ReloadConstants.reloadSource = ReloadConstants.SOURCE_ADD_CARD;
                // Empty bank code and OTP are sent on the first submit; resubmitReload later sends
                // the real values through the same path.
                submitReload("", "");
                Analytics.clickEvent(AddBankCardActivity.this, "a896.b8993.c21515.d39355", "clicked",
                        Analytics.buildParams(Analytics.defaultExt));
                break;
            case R.id.tv_cvv_gotit:
                // This handles the got-it text inside the CVV dialog, which registers this
                // activity as its listener in showCvvDialog.
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
            case R.id.iv_cvv:
                showCvvDialog();
                break;
            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
        }
    }

    private void showCvvDialog() {
        // The dialog is built once and reused. If the window is null the method returns without
        // showing it, and a later call skips setup and shows it directly.
        if (cvvDialog == null) {
            cvvDialog = new CommonDialogBuilder(this).setContentLayout(R.layout.reloadsr_cvvdialog, false).build();
            Window dialogWindow = cvvDialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = TngDenstityUtils.dpToPx(this, 280.0f);
            lp.height = TngDenstityUtils.dpToPx(this, 220.0f);
            dialogWindow.setAttributes(lp);
            FontTextView cvvGotItText = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            cvvGotItText.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    /**
     * collect input data
     */
    private void collectInput() {
        try {
            // Reset first so that each press of next judges only the current input; any exception
            // leaves inputValid as set by the checks before it.
            inputValid = true;
            // card number
            cardNumber = cardNumberEditText.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.showError(true);
                inputValid = false;
            }
            // The emptiness and length checks are separate: empty text shows the error through the
            // first check, and a non-empty number outside 8 to 19 digits shows it here.
            String inputNumber = cardNumber.replaceAll(" ", "");
            if (!TextUtils.isEmpty(inputNumber) && (inputNumber.length() > maxCardLength || inputNumber.length() < minCardLength)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.showError(true);
                inputValid = false;
            }
            // expiry date
            expiryDate = expiryEditText.getText().toString();
            // check date
            if (!ExpiryValidator.isValid(expiryDate)) {
                expiryField.setShowRightImage(true);
                expiryField.showError(true);
                inputValid = false;
            }
            // cvv
            cvv = cvvEditText.getText().toString();
            // The CVV must be exactly three digits; the length filter allows at most three, so one
            // or two digits fail here.
            if (TextUtils.isEmpty(cvv) || cvv.length() != cvvLength) {
                cvvField.showError(true);
                cvvField.setShowRightImage(false);
                inputValid = false;
            }
            // card type
            if (saveCardCheckBox.isChecked()) {
                cardType = reloadTypeBcc;
            } else {
                cardType = reloadTypeBc;
            }
            // A complete "MM/YY" is split into month indices 0 to 2 and year indices 3 to 5,
            // skipping the slash at index 2.
            if (expiryDate.length() == expiryLength) {
                // expiry month
                expiryMonth = expiryDate.substring(zero, monthLength);
                // expiry year
                expiryYear = expiryDate.substring(cvvLength, expiryLength);
            }
        } catch (Exception e) {
        }
    }

    /**
     * submit reload request
     */
    private void submitReload(String bankCode, String otp) {

        // When any check in collectInput failed, nothing is sent and the field errors shown there
        // stay visible.
        if (!inputValid) {
            return;
        }

        // Loading stays visible until a result arrives; handleReloadResult hides it, and the query
        // path shows it again.
        showLoading();
        String timestampStr = DateTimeUtils.format(System.currentTimeMillis());

        // the card number is sent without spaces
        String requestBody = ApiParams.buildReloadParams(
                accountId,
                sessionId,
                requestId,
                currency,
                AmountFormatter.format(reloadAmount),
                bankCode,
                otp,
                environmentInfo,
                cardType,
                cardNumber.replace(" ", ""),
                expiryMonth,
                expiryYear,
                cvv,
                "",
                "",
                timestampStr,
                cardToken
        );
        // The card number is sent without spaces and the amount goes through AmountFormatter; the
        // reply arrives in onReloadSuccess or onReloadFailed.
        presenter.requestReload(this, ApiEndpoints.RELOAD, requestBody);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request id each time the screen resumes, so a reload started after coming back
        // from another screen is not sent with the old id.
        requestId = UUID.randomUUID().toString();
        Analytics.exposureEvent(this, "a896.b8993.c21515", "exposure",
                Analytics.buildParams(Analytics.defaultExt));
        // The page start here and the page end in onPause use the same page identifier, so each
        // visible period is recorded as a pair.
        Analytics.pageStart(this, "a896.b8993");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pageEvent(this, "a896.b8993", "pageEnd",
                Analytics.buildParams(Analytics.defaultExt));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the analytics bound to this activity after the superclass has run its own
        // cleanup.
        Analytics.release(this);
    }

    private void setupTitle() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.ReloadeWallet));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                // The back arrow closes this screen without submitting anything.
                finish();
            }
        });
    }

    /**
     * handle reload result
     */
    private void handleReloadResult(String ipay88Result) {
        // Loading is hidden before the reply is parsed, so it is gone even when the reply has no
        // body or no reload info.
        hideLoading();
        if (gson == null) {
            gson = new Gson();
        }
        // The query result is JSON for the body bean; with no body or no reload info the method
        // returns without opening any screen.
        ReloadRequestBean.BodyBean bodyBean = gson.fromJson(ipay88Result, ReloadRequestBean.BodyBean.class);
        if (bodyBean == null) {
            return;
        }
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfo = bodyBean.getReloadInfo();
        if (reloadInfo == null) {
            return;
        }
        String status = reloadInfo.getReloadStatus();
        // Each known status opens its own screen; a status that matches none of the four opens
        // nothing and the user stays on this form.
        if (TextUtils.equals(status, ReloadConstants.STATUS_SUCCESS)) {
            ReloadSuccessActivity.start(this, bodyBean);
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_FAILED)) {
            ReloadFailActivity.start(this, bodyBean);
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_RISK)) {
            ReloadSrAccountRiskActivity.start(this, getResources().getString(R.string.ReloadeWallet));
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)) {
            ReloadProcessingActivity.start(this);
        }
    }

    /**
     * Helper that opens this screen; the reload amount travels as an intent extra and is read in
     * loadIntentData.
     */
    public static void start(Context context, String reloadAmount) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_RELOAD_AMOUNT, reloadAmount);
        // Android requires a new task flag when an activity is started from a context that is not
        // an activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onReloadSuccess(String ipay88Params) {
        if (gson == null) {
            gson = new Gson();
        }
        // The presenter passes raw JSON; the request field inside it decides whether a web payment
        // page or a status query follows.
        ReloadBean reloadBean = gson.fromJson(ipay88Params, ReloadBean.class);
        if (reloadBean == null) {
            return;
        }

        // When there is no payment request, the reload info is used: missing info shows the
        // timeout message, and present info starts a status query by transaction id.
        if (reloadBean.getIpayRequest() == null) {
            ReloadBean.ReloadInfoBean reloadInfo = reloadBean.getReloadInfo();
            if (reloadInfo == null) {
                showErrorMessage("Connection timed out. Please try again!");
            } else {
                // Loading is shown again for the query; handleReloadResult hides it when
                // onQuerySuccess delivers the result.
                showLoading();
                String transactionId = reloadInfo.getTransactionId();
                String timestampStr = DateTimeUtils.format(System.currentTimeMillis());
                String requestBody = ApiParams.buildQueryParams(accountId, sessionId, transactionId, timestampStr);
                presenter.queryReload(this, ApiEndpoints.RELOAD_QUERY, requestBody);
            }
        } else {
            // The full raw response is handed on to the web payment screen, which completes the
            // payment.
            NewReloadPayWebActivity.start(this, ipay88Params);
        }
    }

    @Override
    public void onReloadFailed(String message) {
        // The presenter's failure message is shown as it is.
        showErrorMessage(message);
    }

    @Override
    public void resubmitReload(String bankCode, String otp) {
        // Goes through submitReload again with the bank code and OTP, reusing the fields from the
        // last collectInput and the current request id.
        submitReload(bankCode, otp);
    }

    @Override
    public void onQuerySuccess(String ipay88Result) {
        handleReloadResult(ipay88Result);
    }

    @Override
    public void onQueryFailed(String message) {
        showErrorMessage(message);
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        // The reload presenter is created in loadIntentData rather than through this base hook.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id looked up in initView and initViews.
        return R.layout.oldaddbankcardactivity;
    }
}
