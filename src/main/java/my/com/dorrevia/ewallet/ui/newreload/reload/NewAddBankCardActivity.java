/*
 * Collects a bank card's number, expiry and CVV for a wallet reload, submits them and polls for
 * the outcome. Field watchers, focus handlers and a channel check keep cardNumberValid,
 * expiryValid and cvvValid current, and updateSubmitButton enables Next only while all three hold.
 * Next runs collectFormInput, which sets formValid, then submitReload, which posts through
 * ReloadPresenter. Results return through the ReloadView and ReloadCallback methods:
 * onReloadReceived opens a web pay flow or starts status queries, and handleReloadResponse
 * re-queries once a second via ReloadTimeoutHandler while the status is processing, then reports
 * timing and passes the result to CimbReloadLauncher.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import java.lang.ref.WeakReference;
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
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.units.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadView;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ReloadUtils;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbReloadLauncher;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.ReloadCimbChecker;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.JsonUtils;

/**
 * Acts as both ReloadView and ReloadCallback, so ReloadPresenter and the OCR base class drive it
 * through the overridden methods below.
 */
public class NewAddBankCardActivity extends OcrFeatureActivity implements ReloadView, ReloadCallback {

    private CommonTitleView titleView;
    private CustomEditText cardNumberField;
    private EditText cardNumberEdit;
    private CustomEditText expiryField;
    private EditText expiryEdit;
    private CustomEditText cvvField;
    private EditText cvvEdit;
    private RelativeLayout titleLayout;
    private CheckBox cardTypeCheckBox;
    private CommentBottomButten nextButton;
    private FontTextView amountText;
    private ImageView cvvHintIcon;
    /**
     * Resolved once in initViews before the fields are bound, because each setup*Edit method
     * applies it to its EditText.
     */
    private int textColor;

    /**
     * Codes sent as cardType: collectFormInput picks bccCode when the card-type box is checked and
     * ccCode otherwise.
     */
    private String bccCode = "BCC";
    private String ccCode = "CC";
    private String cardType;
    private String cardNumber;
    private String expiry;
    /**
     * Split from expiry only when its length equals EXPIRY_LENGTH; otherwise they keep the values
     * from a previous submit, or null on the first.
     */
    String expiryMonth;
    String expiryYear;
    /**
     * Together with cardNumberValid these flags decide whether Next is clickable; the text
     * watchers accept any non-empty input, while focus loss and collectFormInput apply the
     * stricter validators.
     */
    private boolean expiryValid;
    private String cvv;
    private boolean cvvValid;
    /**
     * Set by collectFormInput on each Next press; submitReload does nothing while it is false.
     */
    private boolean formValid;

    /**
     * Written in beforeTextChanged of the expiry watcher and read in afterTextChanged of the same
     * watcher.
     */
    private boolean isDeleting;
    private Dialog cvvDialog;
    private String reloadAmount;
    /**
     * Session, account, mobile number and currency are read from TngSecurityStorage in
     * initIntentData; requestId is a random UUID replaced again on every onResume.
     */
    private String sessionId;
    private String accountId;
    private String requestId;
    private String mobileNumber;
    private String currency;
    private String environmentInfo;

    private ReloadPresenter presenter;

    /**
     * The only characters accepted by DigitsKeyListener on all three numeric fields.
     */
    private String DIGITS = "0123456789";

    /**
     * Response of the last submit; the timeout handler re-queries with this same bean, so it has
     * to stay set while polling runs.
     */
    private ReloadBean reloadBean;
    /**
     * Polling timestamps in milliseconds, reported as endTime - startTime by reportReloadStatus
     * and reset to 0 by onReloadFailed.
     */
    private long startTime;
    private long endTime;
    /**
     * Number of status re-queries made for the current reload; compared with MAX_QUERY_RETRIES and
     * reset to 0 after reporting or on failure.
     */
    private int retryCount = 0;
    /**
     * Delivers message 8888 after a delay to trigger the next status query; created with the
     * activity, so it runs on the looper of the thread that builds the activity.
     */
    private Handler handler = new ReloadTimeoutHandler(this);
    /**
     * Reference from the last successful channel check; cleared when that check fails or is
     * cancelled, and sent as the last argument of the reload request.
     */
    private String reloadRef;

    @Override
    protected int getLayoutId() {
        return R.layout.addbankcardactivity;
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        titleView = findViewById(R.id.commontitleview);
        titleLayout = findViewById(R.id.ray_title);
        amountText = findViewById(R.id.reloadamount);
        // Order matters: bindViews needs titleLayout for its focus setup, updateSubmitButton needs
        // nextButton from bindViews, and initIntentData writes into amountText found above.
        setupTitle();
        bindViews();
        updateSubmitButton();
        initIntentData();

        // Bound after bindViews because the check box is only looked up there.
        SaveCardTips tips = new SaveCardTips(this, true);
        tips.bind(cardTypeCheckBox);
    }

    private void initIntentData() {
        // With no intent nothing below runs, leaving the amount, session values and presenter
        // unset.
        if (getIntent() == null) {
            return;
        }
        reloadAmount = getIntent().getStringExtra(ReloadConstants.EXTRA_RELOAD_AMOUNT);
        // Shown as the raw extra; AmountFormatter is only applied when the request is built.
        amountText.setText(getResources().getString(R.string.RM)+ " "+ reloadAmount);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");

        // A fresh request id for this screen, replaced again in onResume.
        requestId = UUID.randomUUID().toString();
        currency = TngSecurityStorage.getString(this, "ccy");
        // Built once here and sent with each reload request from submitReload.
        environmentInfo = ApiParams.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance()
                .getApplicationContext()));
        // The activity passes itself twice, as context and as the callback that receives the
        // reload results.
        presenter = new ReloadPresenter(this, this);
    }

    private void bindViews() {
        cardNumberField = findViewById(R.id.reload_amount_card);
        expiryField = findViewById(R.id.reload_amount_date);
        cvvField = findViewById(R.id.reload_amount_cvv);
        cardTypeCheckBox = findViewById(R.id.cx_reload);
        nextButton = findViewById(R.id.btn_next);
        cvvHintIcon = findViewById(R.id.iv_cvv);
        cardTypeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records the click; the checked state is read later in collectFormInput.
                Analytics.trackClick(NewAddBankCardActivity.this,"a896.b8993.c21515.d39354","clicked", Analytics.buildParams(Analytics.PAGE_PARAMS));
            }
        });
        setupFocus();
        setupCardNumberField();
        setupExpiryField();
        setupCvvField();
        // Both clicks land in this activity's onClick, which dispatches on the view id.
        cvvHintIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void setupFocus() {
        // Giving focus to the title layout means none of the input fields starts focused, so no
        // keyboard appears and no focus-loss validation fires when the screen opens.
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();
        clearInputFocus();
    }

    private void setupCardNumberField() {
        cardNumberField.initTexts(getResources().getString(R.string.CardNumber), getResources().getString(R.string.CardNumber), getResources().getString(R.string.invalidcardnumber), "");
        cardNumberField.setTitleColor(R.color.color_FF787878);
        cardNumberField.setHintColor(R.color.color_FF787878);
        cardNumberField.setMode(1);

        // The camera container only appears with OCR enabled, and its clicks go to this activity's
        // onClick.
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberField.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberField.setRightContainerClickListener(this);
        }

        cardNumberField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean b) {
                // On focus loss the entered number has its spaces removed before validation, e.g.
                // "1234 5678 9012 3456" is checked as "1234567890123456".
                if (!b) {
                    EditText editText = cardNumberEdit;
                    if (editText != null) {
                        try {
                            Editable text = cardNumberEdit.getText();
                            if (text != null) {
                                String inputCard = cardNumberEdit.getText().toString();
                                inputCard = inputCard.replace(" ", "");
                                onCardNumberChanged(inputCard);
                            }
                        }catch (Exception e) {

                        }

                    }
                }

            }
        });
        setupCardNumberEdit();

    }

    @Override
    protected void onCardNumberChanged(String text) {
        // Valid when the space-free length lies between CARD_NUMBER_MIN_LENGTH and
        // CARD_NUMBER_MAX_LENGTH inclusive; when the channel check is enabled, a valid length is
        // then checked remotely, which first clears the flag again.
        if (text.length() <= ReloadConstants.CARD_NUMBER_MAX_LENGTH && text.length() >= ReloadConstants.CARD_NUMBER_MIN_LENGTH) {
            cardNumberValid = true;
            if (ReloadCimbChecker.isEnabled()) {
                checkCardWithCimb(text);
            }
        } else {
            // An out-of-range length shows the error and right image and disables Next.
            cardNumberField.setShowRightImage(true);
            cardNumberField.setErrorVisible(true);
            cardNumberValid = false;
        }
        updateSubmitButton();
    }

    private void checkCardWithCimb(String cardNumberValue) {
        // The number counts as invalid until the query answers, so Next stays disabled while it
        // runs; the updateSubmitButton call at the end applies this at once.
        cardNumberValid = false;
        // Captured before the query so the callbacks compare against the state at the time of the
        // request.
        final CardInputState.ValidationState oldValidationState = cardInputState.getValidationState();
        ChannelPresenter presenter = new ChannelPresenter(this);
        presenter.queryCardChannel(cardNumberValue, new CardAddCallback() {
            @Override
            public void onSuccess(String result, String reloadRef, boolean delayed) {
                // Any answer other than an invalid card accepts the number; only success keeps a
                // reloadRef.
                NewAddBankCardActivity.this.reloadRef = reloadRef;
                cardNumberValid = true;
            }

            @Override
            public void onFailure(String error) {
                NewAddBankCardActivity.this.reloadRef = null;
                cardNumberValid = true;
            }

            @Override
            public void onCancel() {
                NewAddBankCardActivity.this.reloadRef = null;
                cardNumberValid = true;
            }

            @Override
            public void onInvalidCard() {
                // An invalid-card answer shows the error only if the captured state was not
                // already valid.
                if (!oldValidationState.valid) {
                    cardNumberField.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberField.setShowRightImage(true);
                    cardNumberField.setErrorVisible(true);
                    cardNumberValid = false;
                }
            }

            @Override
            public void onFinished() {
                // Marks the captured state valid once the query has finished, then refreshes Next
                // with whatever the earlier callback set.
                if (!oldValidationState.valid) {
                    oldValidationState.valid = true;
                }
                updateSubmitButton();
            }
        });
        updateSubmitButton();
    }

    private void setupCardNumberEdit() {
        cardNumberEdit = cardNumberField.getEditText();
        // Digits only, capped at CARD_INPUT_MAX_LENGTH characters; CardNumberWatcher then reports
        // validity while typing, separately from the focus-loss check.
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEdit.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.CARD_INPUT_MAX_LENGTH)});
        cardNumberEdit.setTextColor(textColor);
        CardNumberWatcher watcher = new CardNumberWatcher();
        watcher.attach(cardNumberEdit);
        watcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean isValid) {
                cardNumberValid = isValid;
                updateSubmitButton();
            }
        });

        cardNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field hides the error left by a failed check.
                cardNumberField.setShowRightImage(false);
                cardNumberField.setErrorVisible(false);
                cardNumberEdit.requestFocus();
            }
        });
    }

    private void setupExpiryField() {
        expiryField.initTexts(getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.Invaliddate), "");
        expiryField.setTitleColor(R.color.color_FF787878);
        expiryField.setHintColor(R.color.color_FF787878);
        expiryField.setMode(1);
        expiryField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean b) {
                // On focus loss ExpiryValidator decides validity; the watcher below only checks
                // for non-empty text.
                if (!b) {
                    if ((ExpiryValidator.isValid(expiryEdit.getText().toString()))) {
                        expiryValid = true;
                    } else {
                        expiryField.setShowRightImage(true);
                        expiryField.setErrorVisible(true);

                        expiryValid = false;
                    }
                }
            }
        });
        setupExpiryEdit();

    }

    private void setupExpiryEdit() {
        expiryEdit = expiryField.getEditText();
        expiryEdit.setTextColor(textColor);
        // Digits only, so the '/' separator is only ever inserted by the watcher below.
        expiryEdit.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        expiryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.EXPIRY_LENGTH)});
        expiryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the cursor to the end so typing continues after the separator.
                expiryField.setErrorVisible(false);
                String inputExp = expiryEdit.getText().toString();
                if (!TextUtils.isEmpty(inputExp)) {
                    expiryEdit.setSelection(inputExp.length());
                }
            }
        });

        expiryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A change that removes characters and inserts none counts as a deletion, e.g. one
                // backspace arrives with count 1 and after 0.
                if (i1 > 0 && i2 == 0) {
                    isDeleting = true;
                } else {
                    isDeleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String inputExpDate = editable.toString();
                    // Any non-empty text enables Next for expiry; the format is checked on focus
                    // loss and at submit.
                    if (TextUtils.isEmpty(inputExpDate)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    updateSubmitButton();
                    // When a backspace leaves exactly MONTH_LENGTH characters, the text is cut to
                    // SINGLE_DIGIT_END, so deleting the separator also drops the last month digit:
                    // with START_INDEX 0, MONTH_LENGTH 2 and SINGLE_DIGIT_END 1, backspacing "12/"
                    // leaves "12", then "1". The setText re-enters this watcher, where
                    // beforeTextChanged clears isDeleting.
                    if (isDeleting) {
                        if (inputExpDate.length() == ReloadConstants.MONTH_LENGTH) {
                            inputExpDate = subStringExpDate(inputExpDate);
                        }
                        if (expiryEdit != null) {
                            expiryEdit.setText(inputExpDate);
                        }
                        if (expiryEdit != null) {
                            expiryEdit.setSelection(inputExpDate.length());
                        }
                        return;
                    }
                    // Once the digits without '/' reach MONTH_LENGTH the separator is appended,
                    // e.g. with a MONTH_LENGTH of 2 typing "1" then "2" gives "12/"; other lengths
                    // keep the text as typed.
                    String insertSeparatorText = inputExpDate.replace("/", "");
                    int carIndex = insertSeparatorText.length();
                    StringBuilder expDateBuild = new StringBuilder();
                    if (carIndex == ReloadConstants.MONTH_LENGTH) {
                        String str1 = insertSeparatorText.substring(ReloadConstants.START_INDEX, ReloadConstants.MONTH_LENGTH);
                        expDateBuild.append(str1).append("/");
                    } else {
                        expDateBuild.append(inputExpDate);
                    }
                    // Rewrites only when the text differs, which stops setText from re-triggering
                    // this watcher without end: the nested pass builds the same string and leaves
                    // it alone.
                    if (expiryEdit != null && !TextUtils.equals(expDateBuild.toString(), inputExpDate)) {
                        expiryEdit.setText(expDateBuild);
                    }
                    // The cursor moves to the end of the rewritten text only when a rewrite
                    // happened and digits remain.
                    if (carIndex != ReloadConstants.START_INDEX) {
                        if (expiryEdit != null && !TextUtils.equals(expDateBuild.toString(), inputExpDate)) {
                            expiryEdit.setSelection(expDateBuild.length());
                        }
                    }
                } catch (Exception e) {

                }


            }
        });
    }

    private String subStringExpDate(String contentStr) {
        return contentStr.substring(ReloadConstants.START_INDEX, ReloadConstants.SINGLE_DIGIT_END);
    }

    private void setupCvvField() {

        cvvField.initTexts(getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvverror), "");
        cvvField.setTitleColor(R.color.color_FF787878);
        cvvField.setHintColor(R.color.color_FF787878);
        cvvField.setMode(1);
        cvvField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean b) {
                if (!b) {
                    // On focus loss CvvValidator decides validity and Next is refreshed right
                    // away.
                    if ((CvvValidator.isValid(cvvEdit.getText().toString()))) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvField.setShowRightImage(true);
                        cvvField.setErrorVisible(true);
                    }
                    updateSubmitButton();
                }

            }
        });
        setupCvvEdit();
    }

    private void setupCvvEdit() {
        cvvEdit = cvvField.getEditText();
        cvvEdit.setTextColor(textColor);
        cvvEdit.setKeyListener(DigitsKeyListener.getInstance(DIGITS));
        cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Masks the digits as typed and caps them at CVV_LENGTH.
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.CVV_LENGTH)});
        cvvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvvField.setShowRightImage(false);
                cvvField.setErrorVisible(false);
            }
        });
        cvvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Non-empty counts as valid while typing; CvvValidator is applied on focus loss
                // and at submit.
                if (TextUtils.isEmpty(editable.toString())) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                updateSubmitButton();
            }
        });

    }

    @Override
    protected void updateSubmitButton() {
        // Called from the watchers, focus handlers and channel callbacks, so the button follows
        // the latest state of the three flags.
        if (cardNumberValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the cases here cover the CVV hint, Next, the OCR
        // camera container and the CVV dialog's button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_cvv:
                showCvvDialog();
                break;
            case R.id.btn_next:
                // Has to run first: it fills cardNumber, expiry, cvv and cardType and sets
                // formValid, which submitReload checks.
                collectFormInput();
                // Records in shared static state that this reload came from the new-card screen.
                ReloadConstants.reloadEntry = ReloadConstants.ENTRY_NEW_CARD;
                // Empty reference and bank code; a reference from the channel check travels
                // separately through the reloadRef field.
                submitReload("", "");
                Analytics.trackClick(this,"a896.b8993.c21515.d39355","clicked", Analytics.buildParams(Analytics.PAGE_PARAMS));
                break;
            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
        }
    }

    private void showCvvDialog() {
        // Built and sized once, 280 by 220 dp, and reused by later calls; its got-it button routes
        // back to onClick.
        if (cvvDialog == null) {
            cvvDialog = new CommonDialog.CommonDialogBuilder(this).setLayout(
                    R.layout.reloadsr_cvvdialog, false).build();

            Window cvvWindow = cvvDialog.getWindow();
            if (cvvWindow == null) {
                return;
            }
            View decorView = cvvWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = cvvWindow.getAttributes();
            layoutParams.width = TngDenstityUtils.dpToPx(this, 280);
            layoutParams.height = TngDenstityUtils.dpToPx(this, 220);
            cvvWindow.setAttributes(layoutParams);

            FontTextView cvvTextView = cvvDialog.findViewById(R.id.tv_cvv_gotit);
            cvvTextView.setOnClickListener(this);
        }

        cvvDialog.show();
    }

    private void collectFormInput() {
        try {
            // Starts valid and clears the flag on each failed check, so every bad field shows its
            // error in the same pass.
            formValid = true;
            cardNumber = cardNumberEdit.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.setErrorVisible(true);
                formValid = false;
            }
            // Length is checked without spaces; an empty number was already flagged above and is
            // skipped here.
            String insertSeparatorText = cardNumber.replaceAll(" ", "");
            if (!TextUtils.isEmpty(insertSeparatorText) && (insertSeparatorText.length() > ReloadConstants.CARD_NUMBER_MAX_LENGTH || insertSeparatorText.length() < ReloadConstants.CARD_NUMBER_MIN_LENGTH)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.setErrorVisible(true);
                formValid = false;
            }

            expiry = expiryEdit.getText().toString();
            if (!ExpiryValidator.isValid(expiry)) {
                expiryField.setShowRightImage(true);
                expiryField.setErrorVisible(true);
                formValid = false;
            }
            cvv = cvvEdit.getText().toString();
            if (!CvvValidator.isValid(cvv)) {
                cvvField.setErrorVisible(true);
                // Unlike the other fields, the CVV error shows without the right image.
                cvvField.setShowRightImage(false);
                formValid = false;
            }

            if (cardTypeCheckBox.isChecked()) {
                cardType = bccCode;
            } else {
                cardType = ccCode;
            }
            if (expiry.length() == ReloadConstants.EXPIRY_LENGTH) {
                expiryMonth = expiry.substring(ReloadConstants.START_INDEX, ReloadConstants.MONTH_LENGTH);
                expiryYear = expiry.substring(ReloadConstants.CVV_LENGTH, ReloadConstants.EXPIRY_LENGTH);
            }
        } catch (Exception e) {

        }

    }

    private void showErrorDialog() {
        DialogFactory.show(this,
                getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text),
                getString(R.string.ok),
                null,
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, DialogAction dialogAction) {
                        commonDialog.dismiss();
                    }
                },
                null,
                true);
    }

    private void submitReload(String reloadRef, String fpxBankCode) {
        // Returns silently when collectFormInput flagged an error, leaving the field errors as the
        // only feedback.
        if (!formValid) {
            return;
        }
        hideKeyboard();
        // The request carries the formatted amount, the card number without spaces and two
        // references: the reloadRef parameter, which shadows the field, and this.reloadRef from
        // the channel check.
        String timestamp = DateTimeUtils.formatTimestamp(System.currentTimeMillis());
        String json = ApiParams.buildReloadRequest(accountId,
                sessionId,
                requestId,
                currency,
                AmountFormatter.format(reloadAmount),
                reloadRef,
                fpxBankCode,
                environmentInfo,
                cardType,
                cardNumber.replace(" ", ""),
                expiryMonth,
                expiryYear,
                cvv, "", "", timestamp, this.reloadRef);
        // The alternate endpoint is used when ReloadUtils.isEligible accepts the mobile number for
        // ALT_RELOAD_KEY.
        String apiUrl = ReloadUtils.isEligible(mobileNumber, ReloadConstants.ALT_RELOAD_KEY) ?
                ApiEndpoints.RELOAD_URL_ALT : ApiEndpoints.RELOAD_URL;
        presenter.post(this, apiUrl, json);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new id on each resume, so a submit after returning to this screen uses a different
        // request id.
        requestId = UUID.randomUUID().toString();
        Analytics.trackExposure(this,"a896.b8993.c21515", "exposure", Analytics.buildParams(Analytics.PAGE_PARAMS));
        Analytics.trackPageStart(this, "a896.b8993");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any loading dialog shown for polling once the screen leaves the foreground.
        dismissLoading();
        Analytics.trackPageEnd(this,"a896.b8993", "pageEnd",Analytics.buildParams(Analytics.PAGE_PARAMS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending 8888 messages stops a queued status query from running after
        // destruction.
        if (handler != null){
            handler.removeMessages(8888);
        }
        Analytics.onPageDestroyed(this);
    }

    private void setupTitle() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.ReloadeWallet));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                finish();
            }
        });
    }

    private void handleReloadResponse(String apiResponse) {
        ReloadRequestBean.BodyBean requestBean = JsonUtils.fromJson(apiResponse,
                ReloadRequestBean.BodyBean.class);
        // A response without a body or reload info is dropped without a message.
        if (requestBean == null) {
            return;
        }
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean = requestBean.getReloadInfo();
        if (reloadInfoBean == null) {
            return;
        }
        String reloadStatus = reloadInfoBean.getReloadStatus();
        // While the status is processing and fewer than MAX_QUERY_RETRIES re-queries have run,
        // another query is scheduled 1000 ms later; e.g. with a limit of 3, a status that stays
        // processing is queried three more times and then reported as processing.
        if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_PROCESSING)
                && retryCount < ReloadConstants.MAX_QUERY_RETRIES) {
            retryCount++;
            handler.sendEmptyMessageDelayed(8888, 1000);
        } else {
            endTime = System.currentTimeMillis();
            // Reporting reads retryCount before the reset below, so these lines have to keep this
            // order.
            reportReloadStatus(reloadStatus);
            retryCount = 0;
            CimbReloadLauncher.launch(this, requestBean);
        }
    }

    // 重充状态跟踪
    private void reportReloadStatus(String status) {
        // Maps the server status to a tracking name, empty for unknown values, and sends it with
        // the retry count and elapsed milliseconds.
        String statusName;
        if (TextUtils.equals(status, ReloadConstants.STATUS_SUCCESS)) {
            statusName = ReloadConstants.TRACK_SUCCESS;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_FAILED)) {
            statusName = ReloadConstants.TRACK_FAILED;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_TIMEOUT)) {
            statusName = ReloadConstants.TRACK_TIMEOUT;
        } else if (TextUtils.equals(status, ReloadConstants.STATUS_PROCESSING)) {
            statusName = ReloadConstants.TRACK_PROCESSING;
        } else {
            statusName = "";
        }
        ReloadTracker.trackResult(String.valueOf(retryCount),
                String.valueOf(endTime - startTime), statusName);
    }

    private void queryTransactionStatus(ReloadBean bean) {
        if (bean == null) {
            return;
        }
        ReloadBean.ReloadInfoBean infoBean = bean.getReloadInfo();
        // Missing reload info is shown as a timeout message instead of being queried; otherwise
        // the transaction id from the submit response is queried with a fresh timestamp.
        if (infoBean == null) {
            showError("Connection timed out. Please try again!");
            return;
        }
        String txnId = infoBean.getTransactionId();
        String timestamp = DateTimeUtils.formatTimestamp(System.currentTimeMillis());
        String json = ApiParams.buildQueryRequest(accountId,
                sessionId,
                txnId,
                timestamp);
        presenter.query(this, ApiEndpoints.QUERY_URL, json);
    }

    /**
     * 请调用此方法打开页面
     */
    public static void launch(Context context, String amount) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewAddBankCardActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_RELOAD_AMOUNT, amount);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onReloadReceived(String response) {
        reloadBean = JsonUtils.fromJson(response, ReloadBean.class);
        // An unparsable response is dropped without a message.
        if (reloadBean == null) {
            return;
        }
        // Without an iPay request timing starts and the transaction status is queried at once. Web
        // pay opens the web flow. Any other medium starts timing and polling behind a loading
        // dialog.
        ReloadBean.IpayRequestBean ipayBean = reloadBean.getIpayRequest();
        if (ipayBean == null) {
            startTime = System.currentTimeMillis();
            queryTransactionStatus(reloadBean);
        } else {
            String channelName = ipayBean.getMedium();
            if (TextUtils.equals(ReloadConstants.MEDIUM_WEB_PAY, channelName)) {
                NewReloadPayWebActivity.launch(this, response);
            } else {
                startTime = System.currentTimeMillis();
                showLoading(getResources().getString(R.string.processingReload));
                queryTransactionStatus(reloadBean);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages go through the same error display as failures.
        showError(message);
    }

    @Override
    public void onReloadSubmit(String reloadRef, String fpxBankCode) {
        // Lets the presenter resubmit with a reference and bank code, reusing the form values and
        // formValid from the last collectFormInput.
        submitReload(reloadRef, fpxBankCode);
    }

    @Override
    public void onReloadStatus(String result) {
        handleReloadResponse(result);
    }

    @Override
    public void onReloadFailed(String result) {
        // Clears the polling counters so the next submit starts timing and retry counts from zero.
        retryCount = 0;
        startTime = 0;
        endTime = 0;
        showError(result);
    }

    /**
     * Static with a weak reference so a delayed message does not keep the activity alive; once the
     * activity is gone the message is ignored.
     */
    private static class ReloadTimeoutHandler extends Handler {

        private final WeakReference<NewAddBankCardActivity> activityRef;

        public ReloadTimeoutHandler(NewAddBankCardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 8888) {
                NewAddBankCardActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                // Re-queries with the bean from the original submit, so each retry asks about the
                // same transaction.
                activity.queryTransactionStatus(activity.reloadBean);
            }
        }
    }

}
