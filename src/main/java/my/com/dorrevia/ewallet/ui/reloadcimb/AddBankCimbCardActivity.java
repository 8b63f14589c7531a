/*
 * Collects a new card's number, expiry and CVV for a reload of a given amount, submits an add-card
 * request, polls for the reload outcome and opens a result screen. The card number is checked on
 * focus loss through a remote BIN lookup in ChannelPresenter, while expiry and CVV are checked
 * locally. Each check writes a validity flag and then calls updateNextButtonState, which enables
 * the button only when all three flags are true. Pressing the button runs validateInputs and then
 * submitReload. addCard can detour through VIEngine verification, and queryCard can detour through
 * a 3D verify screen or re-poll itself through ActivityHandler.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.OcrFeatureActivity;
import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.CustomMonitoringPasteEditText;
import my.com.dorrevia.ewallet.commonui.edittext.FontAutoCompleteMonitoringPasteTextView;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.util.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.helper.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.helper.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.helper.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.ppu.SaveCardTips;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardListValidator;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.biz.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.biz.RequestIdGenerator;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.AddCardResultCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelListCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ReloadResultCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.tracking.ReloadTracker;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.FeatureFlags;

public class AddBankCimbCardActivity extends OcrFeatureActivity {

    private CommonTitleView titleView;
    private FontTextView amountText;
    private CustomMonitoringPasteEditText cardNumberInput;
    private CustomEditText expiryInput;
    private CustomEditText cvvInput;
    private CheckBox saveCardCheckBox;
    private CommentBottomButten nextButton;
    private ImageView cvvHintIcon;
    private RelativeLayout focusLayout;
    private ChannelPresenter presenter;
    /**
     * Read from the intent, shown after the currency label, and sent unchanged in AddCardBean.
     */
    private String amount;
    /**
     * Starts as the intent's list and is replaced by loadChannels on each onResume; validateInputs
     * searches it for the channel that matches the BIN lookup result.
     */
    private ArrayList<Channels> channels;
    /**
     * Starts as the intent value and is replaced whenever loadChannels succeeds; it is sent in
     * AddCardBean.
     */
    private String cashierOrderId;
    private Dialog cvvDialog;
    private String mobileNumber;
    private String currency;
    /**
     * Snapshots of the field text taken by validateInputs and read by submitReload, so the two
     * must run in that order.
     */
    private String expiryDate;
    private String cvv;

    /**
     * validateInputs sets this to true and then to false on any failed check; submitReload returns
     * without sending anything while it is false.
     */
    private boolean inputsValid;
    private String cardNumber;
    private int textColor;
    /**
     * validateInputs picks between these two codes by the save-card box: "BCC" when it is checked,
     * "CC" when it is not.
     */
    private String bccCardType = "BCC";
    private String ccCardType = "CC";
    private String cardType;
    private boolean expiryValid;
    private boolean cvvValid;

    /**
     * Offsets into an expiry string of the form MM/YY: startIndex and monthLength cut out the
     * month, and validateInputs reuses cvvLength (3) as the year's start with expiryLength (5) as
     * its end, so "09/28" yields "09" and "28"; cvvLength also caps the CVV field at three digits.
     */
    private int monthLength = 2;
    private int startIndex = 0;
    private int cvvLength = 3;
    private int extraLength = 4;
    private int expiryLength = 5;
    private Channels selectedChannel;

    /**
     * Accepted digit counts after spaces are stripped, inclusive at both ends; maxInputLength caps
     * the raw field, which the checks read with spaces removed.
     */
    private int minCardNumberLength = 14;
    private int maxCardNumberLength = 19;
    private int maxInputLength = 23;
    /**
     * The only characters the key listeners of all three fields accept.
     */
    private String digits = "0123456789";
    /**
     * Filled by the BIN lookup callback and passed to CardListValidator.findChannel; they keep
     * their previous values when a lookup fails or hits a network error.
     */
    private String cardRefCode = "";
    private String cardMessage = "";
    /**
     * Set by the expiry field's beforeTextChanged and read in its afterTextChanged, so the two
     * calls must stay paired for each edit.
     */
    private boolean isDeleting;
    private FontAutoCompleteMonitoringPasteTextView cardNumberEdit;
    private EditText expiryEdit;
    private EditText cvvEdit;

    /**
     * Set only when the expiry text is exactly five characters long; otherwise they keep any
     * earlier values.
     */
    String expiryMonth;
    String expiryYear;

    /**
     * pasted is sent as "true" or "false" in AddCardBean; firstatInputFlag makes sure the pasted
     * text is snapshotted only once per paste, into lastCardNumber.
     */
    private boolean pasted;
    private String lastCardNumber;
    private boolean firstatInputFlag = true;
    /**
     * Queues delayed re-polls for queryCard; onDestroy removes any that are still pending.
     */
    private Handler handler = new ActivityHandler(this);

    /**
     * Built with the no-argument Handler constructor while the activity's fields are initialised,
     * so it is bound to the main thread's looper and queued polls run on that thread.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<AddBankCimbCardActivity> activityRef;

        public ActivityHandler(AddBankCimbCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 8888 is the delayed re-query posted by queryCard. The
            // activity is held through a WeakReference, so a pending poll does not keep a finished
            // activity alive. If the activity is gone, the message is dropped.
            if (msg.what == 8888) {
                AddBankCimbCardActivity activity = activityRef.get();
                if (null == activity) {
                    return;
                }
                // The map always carries "cashierOrderId" and "is3dVerified", both put there by
                // queryCard.
                Map<String, String> map = (Map<String, String>) msg.obj;
                activity.queryCard(map.get("cashierOrderId"), map.get("is3dVerified"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.addbankcimbcardactivity;
    }

    @Override
    protected void initViews() {
        textColor = ContextCompat.getColor(AddBankCimbCardActivity.this, R.color.color_282828);

        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        focusLayout = (RelativeLayout) findViewById(R.id.ray_title);
        amountText = (FontTextView) findViewById(R.id.reloadamount);

        presenter = new ChannelPresenter(this);

        setupTitleBar();
        bindViews();
        updateNextButtonState();
        loadIntentData();

    }

    /**
     * With no intent it returns early, leaving amount, channels and cashierOrderId null until
     * loadChannels fills the last two.
     */
    private void loadIntentData() {
        if (getIntent() == null) {
            return;
        }
        amount = getIntent().getStringExtra(ReloadConstants.EXTRA_AMOUNT);
        // Unchecked cast of the serializable extra that start2 puts under "addcardlist"; it is
        // null if the extra is absent.
        channels = (ArrayList<Channels>) getIntent().getSerializableExtra("addcardlist");
        cashierOrderId = getIntent().getStringExtra("cashierorderidstr");

        amountText.setText(getResources().getString(R.string.RM) + " " + amount);
        mobileNumber = TngSecurityStorage.getString(AddBankCimbCardActivity.this, "mobileNumber");
        // Currency is read from secure storage under "ccy" and goes into AddCardBean.
        currency = TngSecurityStorage.getString(AddBankCimbCardActivity.this, "ccy");
    }

    private void bindViews() {
        cardNumberInput = findViewById(R.id.reload_amount_card);
        expiryInput = findViewById(R.id.reload_amount_date);
        cvvInput = findViewById(R.id.reload_amount_cvv);
        saveCardCheckBox = findViewById(R.id.cx_reload);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setText(getResources().getString(R.string.RELOADNOW));
        cvvHintIcon = findViewById(R.id.iv_cvv);

        // The click listener only reports the new checked state; validateInputs and submitReload
        // read the box themselves at submit time.
        saveCardCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 监测用户是否勾选
                ReloadTracker.AddCardPage.SaveCardSwitch.track(AddBankCimbCardActivity.this, saveCardCheckBox.isChecked());
                Analytics.click(AddBankCimbCardActivity.this, "a896.b8993.c21515.d39354", "clicked",
                        Analytics.buildParams(Analytics.COMMON_PARAMS));
            }
        });

        new SaveCardTips(this, true).attachTo(saveCardCheckBox);

        // Field setup runs after focus moves to the title area.
        requestInitialFocus();
        setupCardNumberField();
        setupExpiryField();
        setupCvvField();
        cvvHintIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Gives focus to the title layout and hides the keyboard, so no input field starts out focused
     * and none of the focus-loss checks has a field to leave yet.
     */
    private void requestInitialFocus() {
        focusLayout.setFocusable(true);
        focusLayout.setFocusableInTouchMode(true);
        focusLayout.requestFocus();
        hideSoftKeyboard();
    }

    /**
     * The card number check runs only when the field loses focus. The OCR camera icon is added
     * only when FeatureFlags.isOcrEnabled(), and its clicks go to this activity's onClick.
     */
    private void setupCardNumberField() {
        cardNumberInput.setTexts(getResources().getString(R.string.CardNumber), getResources().getString(R.string.CardNumber), getResources().getString(R.string.invalidcardnumber), "");
        cardNumberInput.setHintColor(R.color.color_FF787878);
        cardNumberInput.setLabelColor(R.color.color_FF787878);
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberInput.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberInput.setRightContainerClickListener(this);
        }
        cardNumberInput.setMaxLines(1);
        cardNumberInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (null != cardNumberEdit) {
                        try {
                            if (cardNumberEdit.getText() != null) {
                                // Spaces are stripped so that the length check counts digits only.
                                String cardInputText = cardNumberEdit.getText().toString().replace(" ", "");
                                checkCardNumber(cardInputText);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the text abandons the check, which
                            // leaves cardNumberValid and the button state as they were.
                            return;
                        }

                    }
                }
            }
        });
        setupCardNumberInput();
    }

    @Override
    protected void checkCardNumber(String cardInput) {
        if (cardInput.length() <= maxCardNumberLength && cardInput.length() >= minCardNumberLength) {
            verifyCardNumber(cardInput);
        } else {
            showCardNumberError(getResources().getString(R.string.invalidcardnumber));
        }

        updateNextButtonState();
    }

    /**
     * This clears cardNumberValid but does not refresh the button; each caller does that, or
     * onComplete does it for lookup callbacks.
     */
    private void showCardNumberError(String message) {
        cardNumberInput.setErrorText(message);
        cardNumberInput.setShowRightImage(true);
        cardNumberInput.showError(true);
        cardNumberValid = false;
    }

    /**
     * The BIN lookup is asynchronous, so the card is treated as invalid until a callback marks it
     * valid. The error text appears only while the shared validation state is not yet valid.
     * onComplete then flips that state to valid, and each new lookup resets it first.
     */
    private void verifyCardNumber(String cardNumber) {
        final CardInputState.ValidationState state = cardInputState.getValidationState();
        // Both flags are reset before the request, so the updateNextButtonState call after
        // queryCardBin disables the button while the lookup is pending, unless a callback has
        // already run.
        state.valid = false;
        cardNumberValid = false;
        presenter.queryCardBin(cardNumber, new CardAddCallback() {
            @Override
            public void onCardChecked(String cardRef, String msg, boolean isUnsupported) {
                // The reference and message are stored even for unsupported cards, because
                // validateInputs matches a channel with them later.
                cardRefCode = cardRef;
                cardMessage = msg;
                if (isUnsupported) {
                    if (!state.valid) {
                        showCardNumberError(getResources().getString(R.string.cimb_Card_Number_Error));
                    }
                } else {
                    cardNumberValid = true;
                }
            }

            @Override
            public void onCheckFailed(String msg) {
                if (!state.valid) {
                    showCardNumberError(msg);
                }
            }

            @Override
            public void onNetworkError() {
                // A network error still marks the card valid and only shows a toast, so the button
                // can enable with no BIN result; cardRefCode and cardMessage keep their earlier
                // values.
                cardNumberValid = true;
                showToast(getResources().getString(R.string.mpaas_error));
            }

            @Override
            public void onCardInvalid() {
                if (!state.valid) {
                    showCardNumberError(getResources().getString(R.string.invalidcardnumber));
                }
            }

            @Override
            public void onComplete() {
                if (!state.valid) {
                    state.valid = true;
                }
                updateNextButtonState();
            }
        });

        // This runs right after the lookup is sent, before its callbacks normally arrive.
        updateNextButtonState();
    }

    /**
     * The inner edit text accepts digits only and at most maxInputLength characters;
     * CardNumberWatcher then reports validity on each change.
     */
    private void setupCardNumberInput() {
        cardNumberEdit = cardNumberInput.getEditText();
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        cardNumberEdit.setTextColor(textColor);
        cardNumberEdit.setOnPasteCallback(new FontAutoCompleteMonitoringPasteTextView.PasteCallback() {
            @Override
            public void onPaste() {
                // A paste re-arms firstatInputFlag, so the next validity callback snapshots the
                // pasted text as lastCardNumber.
                pasted = true;
                firstatInputFlag = true;
                cardNumberEdit.requestFocus();
            }
        });

        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
        cardNumberWatcher.attach(cardNumberEdit);
        cardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidityChanged(boolean isValid) {
                // This writes the shared flag directly, so typing can change a value that the BIN
                // lookup set earlier.
                AddBankCimbCardActivity.this.cardNumberValid = isValid;

                // Trace: after a paste of "4111111111111111", the first callback stores that text;
                // later callbacks keep pasted true while the field still equals it; typing any
                // other non-empty text clears pasted; clearing the field does not. If no paste has
                // happened, lastCardNumber is empty and pasted stays false.
                if (pasted && firstatInputFlag) {
                    firstatInputFlag = false;
                    lastCardNumber = cardNumberEdit.getText().toString();
                }

                if (TextUtils.isEmpty(lastCardNumber)) {
                    pasted = false;
                } else {//当前输入和上次来输入相同，保持pasted
                    String currentCardNumber = cardNumberEdit.getText().toString();
                    if (!TextUtils.isEmpty(currentCardNumber)
                            && !TextUtils.equals(currentCardNumber, lastCardNumber)) {
                        pasted = false;
                    }
                }

                updateNextButtonState();
            }
        });

        cardNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping hides the error display but leaves cardNumberValid as it is.
                cardNumberInput.setShowRightImage(false);
                cardNumberInput.showError(false);
                cardNumberEdit.requestFocus();
            }
        });
    }

    /**
     * On focus loss ExpiryValidator decides expiryValid and shows the error icon on failure; a
     * passing check does not hide an error that is already shown, but tapping the field does.
     */
    private void setupExpiryField() {
        expiryInput.setTexts(getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.newreloadExpiryDate), getResources().getString(R.string.Invaliddate), "");
        expiryInput.setHintColor(R.color.color_FF787878);
        expiryInput.setLabelColor(R.color.color_FF787878);
        expiryInput.setMaxLines(1);
        expiryInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (ExpiryValidator.isValidExpiry(expiryEdit.getText().toString())) {
                        expiryValid = true;
                    } else {

                        expiryInput.setShowRightImage(true);
                        expiryInput.showError(true);
                        expiryValid = false;
                    }
                    updateNextButtonState();
                }
            }
        });

        setupExpiryInput();
    }

    private void setupExpiryInput() {
        expiryEdit = expiryInput.getEditText();
        expiryEdit.setTextColor(textColor);
        expiryEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        expiryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five characters fit the MM/YY form, slash included.
        expiryEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(expiryLength)});
        expiryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryInput.showError(false);
                String editable = expiryEdit.getText().toString();
                if (!TextUtils.isEmpty(editable)) {
                    // Puts the cursor at the end so that further typing extends the date rather
                    // than splitting it.
                    expiryEdit.setSelection(editable.length());
                }

            }
        });


        expiryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Characters removed with none added count as a deletion; any other edit counts as
                // typing and goes to the formatting branch.
                if (count > 0 && after == 0) {
                    isDeleting = true;
                } else {
                    isDeleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String realDateValue = s.toString();
                    // While the user types, any non-empty text counts as valid; the full
                    // ExpiryValidator check runs only on focus loss and in validateInputs.
                    if (TextUtils.isEmpty(realDateValue)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    updateNextButtonState();

                    // On deletion, text of EXPIRY_MONTH_DIGITS length is cut to the
                    // EXPIRY_START..EXPIRY_TRIM_END range. setText is called every time and
                    // re-enters this watcher; its beforeTextChanged sees the whole text replaced,
                    // which clears isDeleting whenever the new text is non-empty, so that nested
                    // pass takes the formatting branch.
                    if (isDeleting) {
                        if (realDateValue.length() == ReloadConstants.EXPIRY_MONTH_DIGITS) {
                            realDateValue = realDateValue.substring(ReloadConstants.EXPIRY_START, ReloadConstants.EXPIRY_TRIM_END);
                        }
                        if (null != expiryEdit) {
                            expiryEdit.setText(realDateValue);
                        }
                        if (null != expiryEdit) {
                            expiryEdit.setSelection(
                                    realDateValue.length());
                        }
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // The slash is removed before counting, so only digits decide whether the
                        // separator is appended.
                        String dateInput = realDateValue.replace("/", "");
                        final int inputLength = dateInput.length();
                        // Once the digits reach EXPIRY_MONTH_DIGITS, the text is rewritten as
                        // those digits followed by "/"; any other length is kept as typed.
                        if (inputLength == ReloadConstants.EXPIRY_MONTH_DIGITS) {
                            builder.append(dateInput.substring(ReloadConstants.EXPIRY_START, ReloadConstants.EXPIRY_MONTH_DIGITS)).append("/");
                        } else {
                            builder.append(realDateValue);
                        }
                        // Text is written back only when it changed, which stops the re-entered
                        // watcher from looping on its own setText.
                        if (null != expiryEdit && !TextUtils.equals(builder.toString(), realDateValue)) {
                            expiryEdit.setText(builder);
                        }

                        if (inputLength != ReloadConstants.EXPIRY_START && null != expiryEdit && !TextUtils.equals(builder.toString(), realDateValue)) {
                            expiryEdit.setSelection(builder.length());
                        }
                    }
                } catch (Exception e) {
                    // Any exception here skips the formatting for this edit, leaving the text as
                    // typed.
                    return;
                }
            }
        });
    }

    /**
     * On focus loss CvvValidator decides cvvValid and shows the error on failure; tapping the
     * field hides it again.
     */
    private void setupCvvField() {
        cvvInput.setTexts(getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvvtext), getResources().getString(R.string.cvvcimberror), "");
        cvvInput.setHintColor(R.color.color_FF787878);
        cvvInput.setLabelColor(R.color.color_FF787878);
        cvvInput.setMaxLines(1);
        cvvInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (CvvValidator.isValidCvv(cvvEdit.getText().toString())) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvInput.setShowRightImage(true);
                        cvvInput.showError(true);
                    }
                    updateNextButtonState();
                }
            }
        });

        setupCvvInput();
    }

    private void setupCvvInput() {
        cvvEdit = cvvInput.getEditText();
        cvvEdit.setTextColor(textColor);
        cvvEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The CVV is masked on screen and capped at three digits.
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
        cvvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvInput.setShowRightImage(false);
                cvvInput.showError(false);
            }
        });

        cvvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While typing, any non-empty CVV counts as valid; CvvValidator runs on focus loss
                // and in validateInputs.
                if (TextUtils.isEmpty(s.toString())) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                updateNextButtonState();
            }
        });
    }

    @Override
    protected void updateNextButtonState() {
        // All three flags must be true; each check calls this after changing its own flag, so the
        // button tracks the latest state.
        if (cardNumberValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_cvv:
                showCvvHelpDialog();
                break;
            case R.id.btn_next:
                // With no connection the tap does nothing and shows no message.
                if (ConnectionChecker.isConnected()) {
                    // When the button can take focus, this moves focus off any field that still
                    // held it, which runs that field's focus-loss check.
                    nextButton.requestFocus();
                    ReloadTracker.AddCardPage.ReloadButton.track(this, saveCardCheckBox.isChecked());

                    // validateInputs must run first, because it fills cardNumber, expiryMonth,
                    // expiryYear, cvv, selectedChannel and inputsValid, all of which submitReload
                    // reads.
                    validateInputs();

                    // The channel marker and the analytics click are set even when validation
                    // fails and submitReload returns early.
                    ReloadConstants.currentReloadChannel = ReloadConstants.CHANNEL_CIMB_ADD_CARD;

                    submitReload();
                    Analytics.click(this, "a896.b8993.c21515.d39355", "clicked", Analytics.buildParams(Analytics.COMMON_PARAMS));
                }
                break;
            // The dialog's "got it" view is wired to this listener in showCvvHelpDialog.
            case R.id.tv_cvv_gotit:
                if (null != cvvDialog && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
            case R.id.fr_camera:
                OcrScannerActivity.start(AddBankCimbCardActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused. Its window is sized to 280 x 220 dp, converted to
     * pixels for the screen density. If the window is null, this call returns without showing
     * anything; the dialog is already stored, so a later tap skips the setup and shows it
     * directly.
     */
    private void showCvvHelpDialog() {
        if (null == cvvDialog) {
            cvvDialog = new CommonDialog.CommonDialogBuilder(this).customView(R.layout.reloadsr_cimb_cvvdialog, false).build();
            Window window = cvvDialog.getWindow();
            if (null == window) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int cvvDialogWidth = 280;
            int cvvDialogHeight = 220;
            layoutParams.width = TngDenstityUtils.dp2px(this, cvvDialogWidth);
            layoutParams.height = TngDenstityUtils.dp2px(this, cvvDialogHeight);
            window.setAttributes(layoutParams);

            FontTextView gotItButton = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            FontTextView dialogHint = (FontTextView) cvvDialog.findViewById(R.id.tv_dialog_hint);
            dialogHint.setText(getResources().getString(R.string.cvv_dialog_cimb_str));

            gotItButton.setOnClickListener(this);
        }
        cvvDialog.show();
    }


    /**
     * Every field is checked even after one has failed, so all the errors appear together; each
     * failing check marks its field and clears inputsValid.
     */
    private void validateInputs() {
        try {
            inputsValid = true;
            cardNumber = cardNumberEdit.getText().toString();

            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.showError(true);
                inputsValid = false;
            }

            // Spaces are removed so that, for example, "4111 1111 1111 1111" counts as 16 digits
            // and passes the 14..19 range.
            String inputNumber = cardNumber.replaceAll(" ", "");
            if (!TextUtils.isEmpty(inputNumber)
                    && (inputNumber.length() > maxCardNumberLength
                    || inputNumber.length() < minCardNumberLength)) {
                cardNumberInput.setShowRightImage(true);
                cardNumberInput.showError(true);
                inputsValid = false;
            }

            expiryDate = expiryEdit.getText().toString();
            if (!ExpiryValidator.isValidExpiry(expiryDate)) {
                expiryInput.setShowRightImage(true);
                expiryInput.showError(true);
                inputsValid = false;
            }

            cvv = cvvEdit.getText().toString();
            if (!CvvValidator.isValidCvv(cvv)) {
                cvvInput.showError(true);
                // A CVV error shows the message without the right-hand icon, unlike the other two
                // fields.
                cvvInput.setShowRightImage(false);
                inputsValid = false;
            }

            if (saveCardCheckBox.isChecked()) {
                cardType = bccCardType;
            } else {
                cardType = ccCardType;
            }

            // For "08/27", the month becomes "08" (indices 0..2) and the year becomes "27"
            // (indices 3..5); submitReload later sends the year as "2027".
            if (expiryDate.length() == expiryLength) {
                expiryMonth = expiryDate.substring(startIndex, monthLength);
                expiryYear = expiryDate.substring(cvvLength, expiryLength);
            }

            // The channel is chosen from the current channel list using the values stored by the
            // last BIN lookup; a null result shows the invalid-card dialog and blocks submission.
            selectedChannel = CardListValidator.findChannel(channels, cardMessage, cardRefCode);

            if (selectedChannel == null) {
                showInvalidCardDialog();
                inputsValid = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Its single close button only dismisses the dialog; the user stays on the form.
     */
    private void showInvalidCardDialog() {
        DialogFactory.show(
                this,
                getString(R.string.cimb_delete_invalid_Error_card_title),
                getString(R.string.cimb_delete_invalid_Error_card_info),
                getString(R.string.cimb_reload_close),
                null, new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    private void showErrorDialog() {
        DialogFactory.show(this,
                getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text),
                getString(R.string.ok), null, new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    /**
     * Returns at once unless validateInputs left inputsValid true; otherwise it builds the request
     * from the values that validateInputs captured.
     */
    private void submitReload() {
        if (!inputsValid) {
            return;
        }

        showLoading();
        AddCardBean bean = new AddCardBean(
                selectedChannel.getChannelIndex(),
                amount,
                RequestIdGenerator.generate(),
                cardNumber.replace(" ", ""),
                "20" + expiryYear,
                expiryMonth,
                cvv,
                saveCardCheckBox.isChecked(),
                currency,
                cashierOrderId,
                String.valueOf(pasted)
        );

        // The first attempt is sent unverified; addCard resends with isVerified true only after a
        // successful VIEngine check.
        addCard(bean, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReloadTracker.AddCardPage.onResume(this);
        ReloadTracker.AddCardPage.PageExposure.track(this);

        Analytics.expose(this, "a896.b8993.c21515", "exposure", Analytics.buildParams(Analytics.COMMON_PARAMS));
        Analytics.pageStart((Object) this, "a896.b8993");
        loadChannels();
    }

    /**
     * Success replaces both fields. A failure empties the list, so a later findChannel searches no
     * channels, and onError keeps the previous list. Every branch hides the loading indicator.
     */
    private void loadChannels() {
        showLoading();
        presenter.queryChannels(new ChannelListCallback() {
            @Override
            public void onChannelsLoaded(ArrayList<Channels> addcardlist, String cashierorderid) {
                hideLoading();
                channels = addcardlist;
                cashierOrderId = cashierorderid;
            }

            @Override
            public void onChannelsFailed(int errorcode, ArrayList<Channels> savedListChannels, String errorMessage) {
                hideLoading();
                channels.clear();
            }

            @Override
            public void onChannelsLoadedWithSaved(ArrayList<Channels> savedChannels, ArrayList<Channels> addcardlist, String cashierorderid) {
                hideLoading();
                channels = addcardlist;
                cashierOrderId = cashierorderid;
            }

            @Override
            public void onError(String err) {
                hideLoading();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        ReloadTracker.AddCardPage.onPause(this);
        Analytics.pageEnd(this, "a896.b8993", "pageEnd", Analytics.buildParams(Analytics.COMMON_PARAMS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReloadTracker.AddCardPage.onDestroy(this);
        if (null != handler) {
            handler.removeMessages(8888);
        }
        Analytics.release(this);
    }


    /**
     * 初始化TitleBar及点击事件
     */
    private void setupTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.cimb_Reload));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                // Back only finishes this screen; onDestroy clears any poll still pending.
                finish();
            }
        });
    }

    /**
     * 启动卡绑定
     */
    public static void start2(Context context, String amount, ArrayList<Channels> addcardlist, String cashierorderidstr) {
        // A null context makes this a silent no-op.
        if (null == context) {
            return;
        }
        final Intent intent = new Intent(context, AddBankCimbCardActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_AMOUNT, amount);
        intent.putExtra("addcardlist", addcardlist);
        intent.putExtra("cashierorderidstr", cashierorderidstr);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Outcomes: success starts polling with an empty is3dVerified; onNeedVerify hands verifyId to
     * VIEngine; failure opens a failed result screen and keeps this form open; risk rejection
     * opens a risk-failed screen and finishes this activity.
     */
    private void addCard(final AddCardBean addCardBeam, boolean isVerified) {
        showLoading();
        presenter.addCard(addCardBeam, isVerified, new AddCardResultCallback() {
            @Override
            public void onAddCardSuccess(String cashierOrderId) {
                queryCard(cashierOrderId, "");
            }

            @Override
            public void onNeedVerify(String verifyId) {
                hideLoading();
                Map<String, String> info = new HashMap<>();
                info.put("verifyId", verifyId);
                info.put("verifyType", String.valueOf(1));
                VIEngine.startVerify(AddBankCimbCardActivity.this, info, new VIEngine.VIListener() {
                    @Override
                    public void onVerifyResult(VIResult viResult) {
                        int result = viResult.getResult();
                        // Only a result of 1000 resends the same bean with isVerified true; any
                        // other result leaves the form as it is, with loading already hidden.
                        if (result == 1000) {
                            addCard(addCardBeam, true);
                        }
                    }

                    @Override
                    public void onVerifyAction(VIAction viAction) {
                    }
                });
            }

            @Override
            public void onAddCardFailed(String err) {
                hideLoading();
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsFailed(
                        "",
                        "",
                        false,
                        getResources().getString(R.string.cimb_reload_failed_title),
                        err
                );
                ReloadCimbResultsActivity.start(
                        AddBankCimbCardActivity.this,
                        resultBean
                );
            }

            @Override
            public void onRiskRejected() {
                hideLoading();
                //风控失败
                ReloadCimbResultsBean resultBean = ReloadCimbResultsBean.reloadCimbResultsRiskFailed();
                ReloadCimbResultsActivity.start(
                        AddBankCimbCardActivity.this,
                        resultBean
                );
                finish();
            }
        });
    }

    /**
     * Every branch except a scheduled re-poll first finishes any ReloadCimbResultsActivity already
     * on the stack, so at most one result screen is left, and then opens a new one or the verify
     * screen. Loading stays visible during a re-poll.
     */
    private void queryCard(final String cashierOrderId, final String is3dVerified) {
        QueryCardBean queryCardBean = new QueryCardBean(
                cashierOrderId,
                is3dVerified
        );

        presenter.queryReloadResult(queryCardBean, new ReloadResultCallback() {
            @Override
            public void onPending(boolean isOnD, int onDSeconds) {
                // The poll posts message 8888, delayed by onDSeconds seconds. The handler re-runs
                // queryCard on the main thread with the same arguments.
                if (isOnD) {
                    Message mes = new Message();
                    mes.what = 8888;

                    Map<String, String> map = new HashMap<>();
                    map.put("cashierOrderId", cashierOrderId);
                    map.put("is3dVerified", is3dVerified);
                    mes.obj = map;

                    // The long multiplication keeps a large seconds value from overflowing int;
                    // for example, 5 seconds becomes a 5000 ms delay.
                    handler.sendMessageDelayed(mes, onDSeconds * 1000L);
                } else {
                    // When no further poll is scheduled, the pending state is shown as a result
                    // screen.
                    hideLoading();
                    if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                        ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                    }
                    ReloadCimbResultsBean bean = ReloadCimbResultsBean.reloadCimbResultsPending();
                    ReloadCimbResultsActivity.start(
                            AddBankCimbCardActivity.this,
                            bean
                    );
                }

            }

            @Override
            public void onNeed3dVerify(String targetUrl, String tint) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                }

                Intent intent = new Intent();
                intent.setClass(AddBankCimbCardActivity.this, ReloadCimbVerifyActivity.class);
                // The verify screen gets cashierOrderId under "requestId" and returns it in
                // onActivityResult under that key, along with the verification flag.
                intent.putExtra("requestId", cashierOrderId);
                intent.putExtra("title", "Reload");
                intent.putExtra("targetUrl", targetUrl);
                intent.putExtra("param", tint);
                // Request code 10001 is the one that onActivityResult checks to resume polling.
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onReloadFailed(String amount, String cashierOrderId, boolean isRetryAllowed, String title, String message) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                }

                ReloadCimbResultsBean bean = ReloadCimbResultsBean.reloadCimbResultsFailed(amount, cashierOrderId, isRetryAllowed, title, message);
                ReloadCimbResultsActivity.start(
                        AddBankCimbCardActivity.this,
                        bean
                );
            }

            @Override
            public void onReloadSuccess(String amount, String cashierOrderId, String gmt, String feeInfo, boolean isAddCardSuccess) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                }

                ReloadCimbResultsBean bean = ReloadCimbResultsBean.reloadCimbResultsSuccessful(amount, gmt, cashierOrderId, feeInfo, isAddCardSuccess);
                ReloadCimbResultsActivity.start(
                        AddBankCimbCardActivity.this,
                        bean
                );
            }

            @Override
            public void onError(String err) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
                }
                //failure
                ReloadCimbResultsBean bean = ReloadCimbResultsBean.reloadCimbResultsFailed(
                        "",
                        "",
                        false,
                        getResources().getString(R.string.cimb_reload_failed_title),
                        err
                );
                ReloadCimbResultsActivity.start(
                        AddBankCimbCardActivity.this,
                        bean
                );
            }
        });
    }


    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 &&
                resultCode == RESULT_OK) {
            String cashierOrderId = data.getStringExtra("requestId");
            boolean is3dVerified = data.getBooleanExtra("is3dVerified", false);

            showLoading();
            // is3dVerified is sent as the string "true" or "false", whereas the first query after
            // addCard sends an empty string.
            queryCard(cashierOrderId, String.valueOf(is3dVerified));
        }
    }
}
