/*
 * Collects a bank card number, expiry date and CVV for adding a card to auto reload, and submits
 * them as a card reload request. Each field's listeners update shared flags (cardNumberValid,
 * expiryFilled, cvvFilled), and updateNextButton makes the next button clickable only when all
 * three hold. Pressing next runs validateInputs, which copies the field texts into fields and sets
 * inputValid; submitReload reads those fields, builds the request and hands it to ReloadPresenter.
 * The presenter answers through the ReloadCallback methods, which either open a payment web page
 * or query the result by transaction id. handleReloadResult then opens the success, fail, risk or
 * processing screen.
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
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.util.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadPayWebActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadFailActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadProcessingActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSrAccountRiskActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadSuccessActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadView;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.config.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

/**
 * OCR-capable screen that acts as both the view and the callback of its own ReloadPresenter, so
 * every network result comes back into the methods at the end of this class.
 */
public class AutoReloadAddBankCardActivity extends OcrFeatureActivity implements ReloadView, ReloadCallback {
    private int textColor;

    private CommonTitleView titleView;
    private RelativeLayout titleLayout;

    private CustomEditText cardNumberInput;
    private EditText cardNumberEditText;
    private CustomEditText expiryInput;
    private EditText expiryEditText;
    private CustomEditText cvvInput;
    private EditText cvvEditText;
    private CommentBottomButten nextButton;
    private ImageView cvvIcon;
    private Dialog cvvDialog;

    private String cardNumber;
    private String expiryDate;
    private String cvv;
    private ReloadPresenter reloadPresenter;
    String expiryMonth;
    String expiryYear;
    /**
     * Set by validateInputs on each press of next and read by submitReload, which sends nothing
     * while it is false; it keeps its value until the next validation.
     */
    private boolean inputValid;
    /**
     * acquire basic infos
     */
    private String sessionId;
    private String accountId;
    private String requestId;
    private String currency;
    private String environmentInfo;
    private String bankName;

    private Gson gson;
    /**
     * Sent unchanged as the bank type parameter of every reload request built here.
     */
    private String bankType = "BC";

    /**
     * These only record that the field is non-empty, not that its content is valid; the full
     * expiry and CVV checks happen in validateInputs.
     */
    private boolean expiryFilled,cvvFilled;

    private int monthLength = 2;
    private int unusedOne = 1;
    private int startIndex = 0;
    /**
     * Besides the CVV length, validateInputs also uses this value as the start index of the year
     * in an "MM/YY" expiry.
     */
    private int cvvLength = 3;
    /**
     * Five characters is the "MM/YY" form, including the slash the expiry watcher inserts.
     */
    private int expiryLength = 5;
    private int unusedTwelve = 12;
    private int minCardLength = 8;
    private int maxCardLength = 19;
    /**
     * Larger than maxCardLength so the field can hold spaces as well as digits; every length check
     * strips spaces first and then requires 8 to 19 digits.
     */
    private int maxCardInputLength = 23;
    private String defaultValue = "0";

    /**
     * Given to DigitsKeyListener so the card, expiry and CVV fields accept only these characters
     * from the keyboard.
     */
    private String digits = "0123456789";

    @Override
    protected int getLayoutId() {
        return R.layout.oldaddbankcardactivity_noamount;
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        // No base presenter is used; the ReloadPresenter built in loadIntentData does all the
        // network work.
        return null;
    }

    @Override
    protected void onInitView() {
        // Read before initViews because each setup*EditText method applies this colour to its
        // field.
        textColor = ContextCompat.getColor(this, R.color.color_282828);

        titleView = (CommonTitleView) this.findViewById(R.id.commontitleview);
        // Must be looked up before initViews, since setupFocus gives this layout the focus.
        titleLayout = (RelativeLayout)findViewById(R.id.ray_title);

        initTitleBar();

        initViews();
        // expiryFilled and cvvFilled start false, so this first call leaves the button
        // unclickable.
        updateNextButton();
        // Runs after the views are set up; until it returns, reloadPresenter and the session
        // fields are unset.
        loadIntentData();
    }

    private void loadIntentData() {
        // Without an intent it returns early, leaving the session fields and the presenter unset.
        if (getIntent() == null) {
            return;
        }
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        requestId = UUID.randomUUID().toString();// request Id is created here once, will be reused when pending re send sr payment process
        currency = TngSecurityStorage.getString(this, "ccy");
        // Device environment info is encoded once here and sent with every reload request from
        // this screen.
        environmentInfo = ApiParams.encodeEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        // The activity is passed both as the ReloadView and as the ReloadCallback.
        reloadPresenter = new ReloadPresenter(this, this);
    }

    private void initViews() {
        cardNumberInput = (CustomEditText) this.findViewById(R.id.reload_amount_card);
        expiryInput = (CustomEditText) this.findViewById(R.id.reload_amount_date);
        cvvInput = (CustomEditText) this.findViewById(R.id.reload_amount_cvv);
        nextButton = (CommentBottomButten) this.findViewById(R.id.btn_next);
        cvvIcon = (ImageView) this.findViewById(R.id.iv_cvv);

        setupFocus();
        setupCardNumberInput();
        setupExpiryInput();
        setupCvvInput();

        // Both clicks go to onClick, which dispatches on the view id.
        nextButton.setOnClickListener(this);
        cvvIcon.setOnClickListener(this);
    }

    private void setupFocus() {
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        // Putting focus on the title bar means no input field is focused when the screen opens,
        // and the keyboard is then hidden.
        titleLayout.requestFocus();

        hideKeyboard();
    }

    private void setupCardNumberInput() {
        cardNumberInput.setTexts(this.getResources().getString(R.string.CardNumber),
                this.getResources().getString(R.string.CardNumber),
                this.getResources().getString(R.string.invalidcardnumber),
                "");
        cardNumberInput.setHintColorRes(R.color.color_FF787878);
        cardNumberInput.setTitleColorRes(R.color.color_FF787878);
        cardNumberInput.setInputStyle(1);

        // The camera icon appears only when OCR is enabled, and its container click is also sent
        // to onClick.
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }

        cardNumberInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the card field loses focus, spaces are stripped and the digits are checked
                // by onCardNumberInput; any exception is swallowed, so the flag and button keep
                // their previous state.
                if (!hasFocus && cardNumberEditText != null) {
                    try {
                        if (cardNumberEditText.getText() != null) {
                            String cardText = cardNumberEditText.getText().toString().replace(" ", "");
                            onCardNumberInput(cardText);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        setupCardNumberEditText();
    }

    private void checkCardNumber(String cardText) {
        // Resetting first keeps the button disabled and bankName empty until the channel lookup
        // answers; bankName is filled only on success and is later sent in the reload request.
        cardNumberValid = false;
        bankName = null;
        CardInputState.ValidationState validationState = this.cardInputState.getValidationState();
        ChannelPresenter channelPresenter = new ChannelPresenter(this);
        channelPresenter.queryCardChannel(cardText, new CardAddCallback() {
            @Override
            public void onSuccess(String bankCode, String chName, boolean isSpop) {
                bankName = chName;
                cardNumberValid = true;
            }

            @Override
            public void onFailure(String errorCode) {
                // A failed or empty lookup still counts as a valid card; only onInvalidCard marks
                // it invalid.
                cardNumberValid = true;
            }

            @Override
            public void onNoResult() {
                cardNumberValid = true;
            }

            @Override
            public void onInvalidCard() {
                // Once validationState.handled is true, onInvalidCard does nothing, so the error
                // is shown only for a lookup that finishes before that flag is set.
                if (!validationState.handled) {
                    cardNumberInput.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberInput.setShowRightImage(true);
                    cardNumberInput.setErrorVisible(true);
                    cardNumberValid = false;
                }
            }

            @Override
            public void onFinish() {
                if (!validationState.handled) {
                    validationState.handled = true;
                }
                // Refreshes the button after the lookup ends, whichever result was reported.
                updateNextButton();
            }
        });
        // Called with cardNumberValid just reset to false, so the button stays disabled until a
        // callback sets the flag again.
        updateNextButton();
    }

    private void setupCardNumberEditText() {
        cardNumberEditText = cardNumberInput.getEditText();
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        // Caps the raw text at 23 characters, spaces included.
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCardInputLength)});
        cardNumberEditText.setTextColor(textColor);
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
        cardNumberWatcher.attach(cardNumberEditText);
        cardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean callChecker) {
                // The watcher's verdict overwrites cardNumberValid directly on each change,
                // independent of the length and channel checks made on focus loss.
                cardNumberValid = callChecker;
                updateNextButton();
            }
        });
        cardNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field clears any card error shown earlier.
                cardNumberInput.setShowRightImage(false);
                cardNumberInput.setErrorVisible(false);
            }
        });
    }

    private void setupExpiryInput() {
        expiryInput.setTexts(this.getResources().getString(R.string.newreloadExpiryDate),
                this.getResources().getString(R.string.newreloadExpiryDate),
                this.getResources().getString(R.string.Invaliddate),
                "");
        expiryInput.setHintColorRes(R.color.color_FF787878);
        expiryInput.setTitleColorRes(R.color.color_FF787878);
        expiryInput.setInputStyle(1);
        expiryInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur, an invalid date only shows the error; expiryFilled and the button are
                // not changed here.
                if (!hasFocus) {
                    String reloadExpiryDate = expiryEditText.getText().toString();
                    boolean isValidDate = ExpiryValidator.isValid(reloadExpiryDate);
                    if (!isValidDate) {
                        expiryInput.setShowRightImage(true);
                        expiryInput.setErrorVisible(true);
                    }
                }

            }
        });

        setupExpiryEditText();
    }

    private void setupExpiryEditText() {
        expiryEditText = expiryInput.getEditText();
        expiryEditText.setTextColor(textColor);
        expiryEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        expiryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five characters allow exactly "MM/YY"; once the slash is inserted, further digits are
        // rejected.
        expiryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(expiryLength)});
        expiryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryInput.setErrorVisible(false);
                String inputText = expiryEditText.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    // Moves the cursor to the end so new digits are appended after the existing
                    // date.
                    expiryEditText.setSelection(inputText.length());
                }
            }
        });
        expiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates expiryFilled and then reformats the text; any exception is swallowed and
                // the text is left as typed.
                try{
                    String inputText = s.toString();
                    if(TextUtils.isEmpty(inputText)){
                        expiryFilled = false;
                    }else{
                        expiryFilled = true;
                    }
                    updateNextButton();

                    // Typing "1225": the slash-free text has 4 digits, more than 2, so it becomes
                    // "12/25". setText calls this watcher again with "12/25", which rebuilds the
                    // same string, so the equality check stops the loop.
                    String date = inputText.replace("/", "");
                    int dateLength = date.length();
                    StringBuilder dateStringBuilder = new StringBuilder();
                    if (dateLength > monthLength) {
                        dateStringBuilder.append(date.substring(startIndex, monthLength));
                        dateStringBuilder.append("/");
                        dateStringBuilder.append(date.substring(monthLength));
                    } else {
                        // With 2 or fewer digits the text is kept as typed, so deleting back to
                        // "12/" leaves the slash until the user removes it.
                        dateStringBuilder.append(inputText);
                    }
                    if(expiryEditText != null) {
                        if (!TextUtils.equals(dateStringBuilder.toString(), inputText)) {
                            expiryEditText.setText(dateStringBuilder);
                        }
                    }
                    // Empty text needs no cursor move.
                    if (dateLength == startIndex) {
                        return;
                    }
                    if(expiryEditText != null) {
                        if (!TextUtils.equals(dateStringBuilder.toString(), inputText)) {
                            // Puts the cursor after the inserted slash, e.g. at position 5 for
                            // "12/25".
                            expiryEditText.setSelection(dateStringBuilder.length());
                        }
                    }
                }catch (Exception e){
                }
            }
        });
    }

    private void setupCvvInput() {
        cvvInput.setTexts(this.getResources().getString(R.string.cvvtext),
                this.getResources().getString(R.string.cvvtext),
                this.getResources().getString(R.string.cvverror),
                "");
        cvvInput.setHintColorRes(R.color.color_FF787878);
        cvvInput.setTitleColorRes(R.color.color_FF787878);
        cvvInput.setInputStyle(1);

        setupCvvEditText();
    }

    private void setupCvvEditText() {
        cvvEditText = cvvInput.getEditText();
        cvvEditText.setTextColor(textColor);
        cvvEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Masks the CVV as it is typed.
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Input stops at three digits; validateInputs then requires exactly three.
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
        cvvEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvInput.setShowRightImage(false);
                cvvInput.setErrorVisible(false);
            }
        });
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String cvvText = editable.toString();
                // Any non-empty CVV sets the flag; a one- or two-digit CVV is only rejected when
                // next is pressed.
                if(TextUtils.isEmpty(cvvText)){
                    cvvFilled = false;
                }else{
                    cvvFilled = true;
                }
                updateNextButton();
            }
        });
    }

    @Override
    protected void updateNextButton() {
        // All three flags must be true for the button to be clickable; any false one disables it.
        if(cardNumberValid && expiryFilled && cvvFilled) {
            nextButton.setCanClick(true);
        }else{
            nextButton.setCanClick(false);
        }
    }

    @Override
    protected void onCardNumberInput(String cardNumberText) {
        // Accepts 8 to 19 digits; for example, 16 digits passes and 7 digits shows the error.
        if(cardNumberText.length() <= maxCardLength && cardNumberText.length() >= minCardLength) {
            // Set before the optional channel check, which resets it to false while its lookup is
            // pending.
            cardNumberValid = true;
            if(CimbChecker.isEnabled()){
                checkCardNumber(cardNumberText);
            }
        }else{
            cardNumberInput.setShowRightImage(true);
            cardNumberInput.setErrorVisible(true);
            cardNumberValid = false;
        }
        updateNextButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_next:
                // This shared flag is set before validation, so it is true even when submitReload
                // then returns without sending.
                ReloadConstants.reloadSubmitted = true;
                validateInputs();
                // First submission goes without card or CVV tokens; tokens arrive later only
                // through onResubmitReload.
                submitReload("", "");

                break;
            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
            case R.id.iv_cvv:
                showCvvDialog();
                break;
            // This view is in the CVV dialog layout, and its listener is attached in
            // showCvvDialog.
            case R.id.tv_cvv_gotit:
                if(cvvDialog != null &&cvvDialog.isShowing()){
                    cvvDialog.dismiss();
                }
                break;
            default:
                break;

        }
    }

    private void showCvvDialog(){
        // The dialog is built once, sized to 280 by 220 dp with no padding, and then reused on
        // later taps.
        if(cvvDialog == null){
            cvvDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setContentLayout(R.layout.reloadsr_cvvdialog, false)
                    .build();
            Window window = cvvDialog.getWindow();
            if(window == null){
                // Without a window the method returns without sizing or showing the dialog.
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = TngDenstityUtils.dpToPx(this, 280f);
            layoutParams.height = TngDenstityUtils.dpToPx(this, 220f);
            window.setAttributes(layoutParams);
            FontTextView gotTextView = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            gotTextView.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    private void validateInputs(){
        try{
            // Starts as valid, and each failing check clears it; all checks run, so every bad
            // field shows its error at the same time.
            inputValid = true;
            cardNumber = cardNumberEditText.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.setErrorVisible(true);
                inputValid = false;
            }
            // Spaces are removed before the length check, so "4111 1111 1111 1111" counts as 16
            // digits.
            String cardText = cardNumber.replaceAll(" ", "");
            if(!TextUtils.isEmpty(cardText)){
                if(cardText.length() > maxCardLength || cardText.length() < minCardLength){
                    cardNumberInput.setShowRightImage(true);
                    cardNumberInput.setErrorVisible(true);
                    inputValid = false;
                }
            }

            expiryDate = expiryEditText.getText().toString();
            boolean isValidDate = ExpiryValidator.isValid(expiryDate);
            if (!isValidDate) {
                expiryInput.setShowRightImage(true);
                expiryInput.setErrorVisible(true);
                inputValid = false;
            }
            cvv = cvvEditText.getText().toString();
            // The CVV must be exactly three characters; the right image is hidden for this error,
            // not shown.
            if (TextUtils.isEmpty(cvv) || cvv.length() != cvvLength) {
                cvvInput.setErrorVisible(true);
                cvvInput.setShowRightImage(false);
                inputValid = false;
            }
            // For "08/27", the month is characters 0 to 2, "08", and the year is characters 3 to
            // 5, "27"; a date that is not exactly five characters leaves both fields as they were.
            if(expiryDate.length() == expiryLength){
                expiryMonth = expiryDate.substring(startIndex, monthLength);
                expiryYear = expiryDate.substring(cvvLength, expiryLength);
            }
        }catch (Exception e){

        }

    }

    /**
     * Sends whatever the last validateInputs stored, and uses the requestId created in
     * loadIntentData, so a resubmission with tokens carries the same request id.
     */
    private void submitReload(String cardToken, String cvvToken){
        if(!inputValid){
            return;
        }
        showLoading();
        // creation time of the request
        String createTime = DateTimeUtils.format(System.currentTimeMillis());
        // The amount comes from formatting "1"; the card number goes without spaces, and bankName
        // is whatever the channel lookup left, possibly null.
        String postParameters = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency, AmountFormatter.format("1"), cardToken, cvvToken, environmentInfo, bankType, cardNumber.replace(" ", ""), expiryMonth, expiryYear, cvv, "", "", createTime, bankName);
        // The response comes back through onReloadSuccess, onReloadFail or onResubmitReload.
        reloadPresenter.requestReload(this, ApiEndpoints.RELOAD_CARD_URL, postParameters);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page exposure and starts page tracking on each resume; onPause ends the page and
        // onDestroy clears it.
        Analytics.trackEvent(this, "a896.b10013.c23961", "exposure", Analytics.buildExtParams(Analytics.commonExtras));
        Analytics.pageStart((Object) this, "a896.b10013");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPageEvent(this, "a896.b10013", "pageEnd", Analytics.buildExtParams(Analytics.commonExtras));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.clearPage(this);
    }

    private void initTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.reloadsraddcard));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                // The back action simply closes the screen, discarding the entered card data.
                finish();
            }
        });
    }

    private void handleReloadResult(String result) {
      // The loading indicator is dismissed before parsing, so it is cleared even when the body or
      // reload info is missing.
      dismissLoading();
      // One Gson instance is created on first use and shared with onReloadSuccess.
      if (gson == null) {
        gson = new Gson();
      }
      ReloadRequestBean.BodyBean bodyBean = gson.fromJson(result, ReloadRequestBean.BodyBean.class);
      if (bodyBean == null) {
        return;
      }
      ReloadRequestBean.BodyBean.ReloadInfoBean reloadBean = bodyBean.getReloadInfo();
      if (reloadBean == null) {
        return;
      }
      String status = reloadBean.getReloadStatus();
      // Routes by status to the success, fail, risk or processing screen; an unrecognised status
      // opens nothing.
      if(TextUtils.equals(status, ReloadConstants.STATUS_SUCCESS)){
        ReloadSuccessActivity.start(this, bodyBean);
      }else if(TextUtils.equals(status, ReloadConstants.STATUS_FAIL)){
        ReloadFailActivity.start(this, bodyBean);
      }else if(TextUtils.equals(status, ReloadConstants.STATUS_RISK)){
        ReloadSrAccountRiskActivity.start(this,getResources().getString(R.string.ReloadeWallet));
      }else if(TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)){
        ReloadProcessingActivity.start(this);
      }

    }
    public static void  start(Context context){
      if(context == null){
        return;
      }
      Intent intent = new Intent(context,AutoReloadAddBankCardActivity.class);
      // A context that is not an Activity must start the screen as a new task.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }

    @Override
    public void onReloadSuccess(String boardUrl) {
        // The parameter holds the reload response JSON and is parsed into ReloadBean.
        if (gson == null) {
            gson = new Gson();
        }
        ReloadBean bodyBean = gson.fromJson(boardUrl, ReloadBean.class);
        if (bodyBean == null) {
            return;
        }
        // If the response has no ipay request, the result is polled by transaction id; if it has
        // one, the raw response string is handed to the payment web page.
        if(bodyBean.getIpayRequest() == null){
            ReloadBean.ReloadInfoBean reloadInfoBean = bodyBean.getReloadInfo();
            if(reloadInfoBean == null){
                // A response with neither an ipay request nor reload info is shown to the user as
                // a timeout.
                showErrorMessage("Connection timed out. Please try again!");
            }else{
                // Loading is shown again for the query and is dismissed in handleReloadResult.
                showLoading();
                String transactionId = reloadInfoBean.getTransactionId();
                String createTime = DateTimeUtils.format(System.currentTimeMillis());
                String postParameters = ApiParams.buildQueryParams(accountId, sessionId, transactionId, createTime);
                reloadPresenter.queryReloadResult(this, ApiEndpoints.RELOAD_QUERY_URL, postParameters);
            }
        }else{
            NewReloadPayWebActivity.start(this, boardUrl);
        }
    }

    @Override
    public void onReloadFail(String errorMessage) {
        showErrorMessage(errorMessage);
    }

    @Override
    public void onResubmitReload(String cardToken, String cvvToken) {
        // Goes through the same inputValid gate and reuses the stored card fields and request id,
        // now with the tokens from the presenter.
        submitReload(cardToken, cvvToken);
    }

    @Override
    public void onQueryResultSuccess(String reloadResult) {
        // The query response is routed by its reload status in handleReloadResult.
        handleReloadResult(reloadResult);
    }

    @Override
    public void onQueryResultFail(String errorMessage) {
        // Query failures show the presenter's message; loading is not dismissed here.
        showErrorMessage(errorMessage);
    }

}
