/*
 * Collects a bank card's number, expiry date and CVV, checks each field while the user types and
 * again when it loses focus, and submits the card through the channel presenter. initViews wires
 * the title, the inputs and the tips banner and reads session values from secure storage, while
 * onResume refreshes the list of supported channels that the final check compares the card
 * against. When the card number loses focus, a remote BIN lookup fills bankName and payBrand, and
 * the flags cardValid, expiryValid and cvvValid together decide whether the next button is
 * enabled. After submission the add result is polled through a sleeping background thread and a
 * weakly held Handler, may pass through a verification screen opened for a result, and ends on a
 * results screen.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.e;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.Reload.service.rpc.request.CashierAddCardRequest;
import my.com.dorrevia.ewallet.api.ApiParams;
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
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.lib.common.util.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.contract.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardListValidator;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryAddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddResultCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelsCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.QueryAddCardCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.RequestIdGenerator;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.utils.TrackingIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields it uses but does not declare, such as cardValid, inputState, showLoading and
 * hideSoftKeyboard, come from the OCR feature superclass, whose onClick also runs first for every
 * click here.
 */
public class AutoReloadAddBankCimbCardActivity extends OcrFeatureActivity {
    /**
     * Raw input values that validateForm copies just before submission; cardNumber keeps its
     * spaces until submitCard removes them.
     */
    private String cardNumber;
    private String cvv;
    private String expiryDate;
    /**
     * Resolved once in initViews and applied to all three inputs by their setup methods.
     */
    private int textColor;

    /**
     * Result of the last validateForm run; submitCard returns at once unless it is true.
     */
    private boolean formValid;

    private String cardType = "BC";
    /**
     * Read from secure storage and used only to decide whether this user is in the grayscale group
     * for the KYC tip.
     */
    private String mobileNumber;
    /**
     * Supported channels: first the list passed to start(), then replaced by every loadChannels
     * response; validateForm checks the BIN lookup result against it.
     */
    private ArrayList<Channels> channelList;
    private ImageView cvvIcon;
    /**
     * Built on the first CVV help request and reused for every later one.
     */
    private Dialog cvvDialog;
    /**
     * Two-digit month and year cut from the MM/YY text by validateForm, for example "08" and "27"
     * from "08/27".
     */
    String expiryMonth;
    String expiryYear;
    /**
     * Both stay empty until a BIN lookup answers; they are sent with the request and used for the
     * supported-card check.
     */
    private String bankName = "";
    private String payBrand = "";
    /**
     * True after a paste for as long as the field still holds the pasted value; it is sent to
     * addCard as "true" or "false".
     */
    private boolean verifyRequired = false;
    /**
     * Card text captured on the first validity change after a paste; later text is compared
     * against it.
     */
    private String lastPastedNumber = "";
    /**
     * Set by each paste so that only the first validity change afterwards records
     * lastPastedNumber.
     */
    private boolean captureNext = true;
    /**
     * Request code for the verification screen, matched in onActivityResult.
     */
    private static final int REQUEST_LOAD = 10001;
    /**
     * Message code for one delayed poll of the add-card result.
     */
    private static final int MSG_GONEXT = 8888;
    private CommonTitleView titleView;
    private RelativeLayout titleLayout;
    private TNGTipsView tipsView;
    /**
     * Stored KYC status that setupTips uses to pick the tip theme.
     */
    private String kycStatus;

    @Override
    protected void initViews() {
        // Must be set before bindViews, because the three input setups apply it to their text.
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        titleView = findViewById(R.id.commontitleview);
        titleLayout = findViewById(R.id.ray_title);
        tipsView = findViewById(R.id.ttv_security);
        // Created before bindViews because card-number validation on focus loss calls its BIN
        // check.
        cimbService = new ChannelPresenter(this);
        setupTitleBar();
        bindViews();
        // Runs after bindViews so nextButton exists; with every flag still false the button starts
        // disabled.
        updateSubmitState();
        readIntentExtras();

        // Runs after readIntentExtras because it reads kycStatus and mobileNumber loaded there;
        // when there is no intent both are still null.
        setupTips();
    }

    private void setupTips() {
        // The KYC-themed tip, which opens the security dialog on tap, is used only when the status
        // counts as not verified and the number is in the grayscale group; otherwise the plain
        // add-card tip is shown.
        if (StringUtils.isNotVerified(kycStatus) && FeatureFlags.isGrayscaleUser(mobileNumber, "user_tips_view_grayscale")) {
            Analytics.trackExposure(this, TrackingIds.KYC_TIPS_EXPOSURE, "exposure", null);
            tipsView.applyKycTheme(TNGTipsView.KycTheme.KYC_THEME);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick(AutoReloadAddBankCimbCardActivity.this, TrackingIds.KYC_TIPS_CLICK, "clicked", null);
                    showSecurityDialog();
                }
            });
            // The config text goes to the view unchanged and is also parsed for an image; an empty
            // value leaves the view's defaults.
            String strText = ConfigStrings.getConfig("completeKyc");
            if (!TextUtils.isEmpty(strText)) {
                tipsView.setKycTips(strText);
                loadTipImage(strText);
            }
        } else {
            tipsView.applyKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String strText = ConfigStrings.getConfig("addBankCard");
            if (!TextUtils.isEmpty(strText)) {
                tipsView.setTipsText(strText);
                loadTipImage(strText);
            }
        }
    }

    private void showSecurityDialog() {
        // Inflated without a parent because the dialog built next becomes its container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_security_hint, null);
        final CommonDialog dialog = DialogFactory.createCustomDialog(this, contentView, R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);

        CommentBottomButten btn = contentView.findViewById(R.id.btn_dialog_security);
        ImageView ivClose = contentView.findViewById(R.id.iv_dialog_close);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open h5
                String urlString = AppConstants.ZERO_LIABILITY_URL + "?from=" + TrackingIds.ZERO_LIABILITY_SOURCE + "&status=COMPLETED";
                // Opens the zero-liability page in the web container with source and status query
                // parameters, then dismisses the dialog so the user returns to the form.
                WebViewMicroApp.splicingContainerParameters(AutoReloadAddBankCimbCardActivity.this, urlString, "Zero Liability");
                Analytics.trackClick(dialog, TrackingIds.SECURITY_DIALOG_CLICK, "pageEnd", null);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Page start and exposure are recorded before showing; the dismiss listener records page
        // end, so closing by the button or by the close icon both end the tracked page.
        Analytics.trackPageStart(dialog, TrackingIds.SECURITY_DIALOG_PAGE);
        Analytics.trackExposure(dialog, TrackingIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Analytics.trackPageEnd(dialog, TrackingIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
        dialog.show();
    }

    /**
     * Treats the tip config as JSON and loads its imageUrl, using the shield drawable as both
     * placeholder and error image; text that is not JSON, or has no imageUrl, leaves the current
     * image.
     */
    private void loadTipImage(String tipText) {
        try {
            JSONObject jsonObject = new JSONObject(tipText);
            String imgUrl = jsonObject.optString("imageUrl");
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.load(this, imgUrl, R.drawable.shield,
                        R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Returns early when there is no intent, leaving every session value and the channel list
     * unset.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");
        // Channel list placed in the intent by start(); loadChannels replaces it on each resume.
        channelList = (ArrayList<Channels>) getIntent().getSerializableExtra("addcardlist");
        // A fresh UUID per screen instance; the add-card request takes its own id from
        // RequestIdGenerator instead.
        requestId = UUID.randomUUID().toString();
        currency = TngSecurityStorage.getString(this, "ccy");
        clientInfo = ApiParams.buildEnvInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
    }

    /**
     * Views are looked up before the setup methods that configure them, and the click listeners
     * are attached last.
     */
    private void bindViews() {
        cardNumberField = findViewById(R.id.reload_amount_card);

        expiryField = findViewById(R.id.reload_amount_date);

        cvvField = findViewById(R.id.reload_amount_cvv);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setText(getResources().getString(R.string.addthiscard));
        cvvIcon = findViewById(R.id.iv_cvv);

        // Gives focus to the title bar first so that no input is focused and the keyboard stays
        // closed when the screen opens.
        focusTopField();
        setupCardNumberField();
        setupExpiryField();
        setupCvvField();

        nextButton.setOnClickListener(this);
        cvvIcon.setOnClickListener(this);

    }

    private void focusTopField() {
        // The layout must be focusable in touch mode, or requestFocus on it fails while the user
        // is touching the screen and an input keeps focus.
        titleLayout.setFocusable(true);
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();
        hideSoftKeyboard();
    }

    private void setupCardNumberField() {
        String hintText = getResources().getString(R.string.CardNumber);
        cardNumberField.setTexts(hintText, hintText,
            getResources().getString(R.string.invalidcardnumber), "");
        cardNumberField.setHintColor(R.color.color_FF787878);
        cardNumberField.setLabelColor(R.color.color_FF787878);
        cardNumberField.setInputMode(1);
        // The camera icon is added only when OCR is enabled; clicks on its container reach this
        // activity's onClick.
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberField.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberField.setRightContainerClickListener(this);
        }

        cardNumberField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // validate the number once the field loses focus
                if (!hasFocus) {
                    if (cardNumberEdit != null) {
                        try {
                            if (cardNumberEdit.getText() != null) {
                                String number = cardNumberEdit.getText().toString().replace(" ", "");
                                validateCardNumber(number);
                            }
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                }
            }
        });
        setupCardNumberListeners();
    }

    /**
     * Checks the digit count against 14 to 19 before asking the server; "4111 1111 1111 1111" has
     * 16 digits and goes to the BIN check, while "4111" shows the invalid-number error at once.
     */
    @Override
    protected void validateCardNumber(String number) {
        if ((number.length() <= maxCardLength) && (number.length() >= minCardLength)) {
            checkCardNumber(number);
        } else {
            showCardError(getResources().getString(R.string.invalidcardnumber));
        }
        // Refreshes the button in both branches, since the error branch has just cleared
        // cardValid.
        updateSubmitState();
    }

    /**
     * Shows the error on the card field and clears cardValid, so the next updateSubmitState
     * disables the button.
     */
    private void showCardError(String errorString) {
        cardNumberField.setErrorText(errorString);
        cardNumberField.setShowRightImage(true);
        cardNumberField.setErrorState(true);
        cardValid = false;
    }

    private void setupCardNumberListeners() {
        cardNumberEdit = cardNumberField.getEditText();
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        // The limit counts spaces: 23 is 19 digits plus the four spaces between groups of four.
        cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCardLengthSpaced) });
        cardNumberEdit.setTextColor(textColor);

        // prepare the card number watcher
        CardNumberWatcher cardWatcher = new CardNumberWatcher();
        cardWatcher.attach(cardNumberEdit);
        cardWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean valid) {
                cardValid = valid;

                // remember the first value after a paste
                if (verifyRequired) {
                    if (captureNext) {
                        captureNext = false;
                        lastPastedNumber = cardNumberEdit.getText().toString();
                    }
                }
                // if the text is empty then we are done here
                if (TextUtils.isEmpty(lastPastedNumber)) {
                    verifyRequired = false;
                } else {
                    // or else test whether the entered value is same as pasted
                    String checkString = cardNumberEdit.getText().toString();
                    // An empty field leaves the flag as it is; only non-empty text that differs
                    // from the pasted value clears it.
                    if (!TextUtils.isEmpty(checkString)) {
                        // turn-off if the string does not match any more
                        if (!TextUtils.equals(checkString, lastPastedNumber))
                            verifyRequired = false;
                    }
                }
                updateSubmitState();
            }
        });

        // Tapping the field hides the error image and state so the user can edit without the error
        // showing.
        cardNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                cardNumberField.setShowRightImage(false);
                cardNumberField.setErrorState(false);
                cardNumberEdit.requestFocus();
            }
        });

        // register a listener to track if the user performs a paste on the component
        cardNumberEdit.setOnPasteCallback(new FontAutoCompleteMonitoringPasteTextView.PasteCallback() {
            @Override
            public void onPaste() {
                verifyRequired = true;
                captureNext = true;
                cardNumberEdit.requestFocus();
            }
        });
    }

    private void setupExpiryField() {
        String hintText = getResources().getString(R.string.newreloadExpiryDate);
        expiryField.initTexts(hintText, hintText,
            getResources().getString(R.string.Invaliddate), "");
        expiryField.setHintTextColor(R.color.color_FF787878);
        expiryField.setLabelTextColor(R.color.color_FF787878);
        expiryField.setEditMode(1);
        expiryField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // validate the date once the field loses focus
                if (!hasFocus) {
                    // A valid date only sets the flag; the error display is cleared when the user
                    // taps the field.
                    if (ExpiryValidator.isValid(expiryEdit.getText().toString())) {
                        expiryValid = true;
                    } else {
                        expiryField.setShowRightImage(true);
                        expiryField.showErrorState(true);
                        expiryValid = false;
                    }
                    updateSubmitState();
                }
            }
        });
        setupExpiryListeners();
    }

    /**
     * Asks the server for the card's BIN details and sets cardValid from the answer, showing at
     * most one error for this lookup.
     */
    private void checkCardNumber(String number) {
        // Cleared before the asynchronous lookup so the button stays disabled until an answer
        // arrives.
        cardValid = false;
        // Each lookup gets its own validation token; its errorShown flag stops later callbacks for
        // the same lookup from showing another error.
        final CardInputState.ValidationState validation = inputState.newValidation();
        cimbService.checkCardBin(number, new CardAddCallback() {

            @Override
            public void onCardInfo(String payBrand, String bankName, boolean valid) {
                AutoReloadAddBankCimbCardActivity.this.payBrand = payBrand;
                AutoReloadAddBankCimbCardActivity.this.bankName = bankName;

                if (!valid) {
                    if (!validation.errorShown)
                        showCardError(getResources()
                            .getString(R.string.cimb_Card_Number_Error));
                } else {
                    cardValid = true;
                }
            }

            @Override
            public void onError(String error) {
                if (!validation.errorShown)
                    showCardError(error);

            }
            // A network failure leaves the card accepted and only shows a toast, so the user can
            // still continue.
            @Override
            public void onNetworkError() {
                cardValid = true;
                showToast(getResources().getString(R.string.mpaas_error));
            }
            @Override
            public void onInvalidCard() {
                if (!validation.errorShown)
                    showCardError(getResources().getString(R.string.invalidcardnumber));
            }

            // Marks the token so no further error is shown for this lookup, then refreshes the
            // button because cardValid may have changed asynchronously.
            @Override
            public void onComplete() {
                // don't show repeat errors
                if (!validation.errorShown) {
                    validation.errorShown = true;
                }
                updateSubmitState();
            }
        });
        // Runs right away, before any answer, with cardValid just cleared.
        updateSubmitState();
    }

    private void setupExpiryListeners() {
        expiryEdit = expiryField.getEditText();
        expiryEdit.setTextColor(textColor);
        expiryEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        expiryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryEdit.setFilters(
            new InputFilter[] { new InputFilter.LengthFilter(expiryLength) });
        expiryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                expiryField.showErrorState(false);
                // Tapping puts the cursor at the end of the text so new digits are appended.
                String tStr = expiryEdit.getText().toString();
                if (!TextUtils.isEmpty(tStr))
                    expiryEdit.setSelection(tStr.length());
            }
        });
        expiryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Treats the edit as a deletion when characters are removed and none are inserted,
                // for example a backspace with count 1 and after 0.
                if ((count > 0) && (after == 0)) {
                    deleting = true;
                } else {
                    deleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // While typing, any non-empty text counts as valid; the full date check
                    // happens on focus loss and in validateForm.
                    String tmp = s.toString();
                    // nothing entered
                    if (TextUtils.isEmpty(tmp)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    updateSubmitState();

                    // On deletion, text whose length equals the slash-length constant is cut to
                    // the month range given by the expiry constants, written back, and the cursor
                    // is moved to the end.
                    if (deleting) {
                        // test if length == slash length
                        if (tmp.length() == ReloadConstants.EXPIRY_SLASH_LENGTH) {
                            // strip off the slash to have the entire number without slash
                            tmp = tmp.substring(ReloadConstants.EXPIRY_START, ReloadConstants.EXPIRY_MONTH_END);
                        }
                        // apply the string back
                        if (expiryEdit != null)
                            expiryEdit.setText(tmp);
                        // move cursor to end
                        if (expiryEdit != null)
                            expiryEdit.setSelection(tmp.length());
                    } else {
                        // On typing, slashes are removed; when the digit count equals the
                        // slash-length constant those digits are written back followed by "/",
                        // otherwise the text is kept.
                        String withoutSlash = tmp.replace("/", "");
                        int len = withoutSlash.length();
                        StringBuilder str = new StringBuilder();
                        if (len == ReloadConstants.EXPIRY_SLASH_LENGTH) {
                            str.append(withoutSlash.substring(ReloadConstants.EXPIRY_START, ReloadConstants.EXPIRY_SLASH_LENGTH));
                            str.append("/");
                        } else {
                            str.append(tmp);
                        }
                        // setText runs only when the text changed, because setText calls this
                        // watcher again and the equality check stops it from looping.
                        if ((expiryEdit != null) && !TextUtils.equals(str.toString(), tmp))
                            expiryEdit.setText(str);
                        // When the digit count equals the start index the cursor is left where it
                        // is; otherwise it moves to the end of the rewritten text.
                        if (len == ReloadConstants.EXPIRY_START) {
                            // dont change
                        } else {
                            if ((expiryEdit != null) && !TextUtils.equals(str.toString(), tmp))
                                expiryEdit.setSelection(str.length());
                        }
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        });
    }

    private void setupCvvField() {
        String hintText = getResources().getString(R.string.cvvtext);
        cvvField.initTexts(hintText, hintText,
            getResources().getString(R.string.cvvcimberror), "");
        cvvField.setHintTextColor(R.color.color_FF787878);
        cvvField.setLabelTextColor(R.color.color_FF787878);
        cvvField.setEditMode(1);
        cvvField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // validate the CVV once the field loses focus
                if (!hasFocus) {
                    // Full CVV check on focus loss; a failure shows the error and clears the flag.
                    if (CvvValidator.isValid(cvvEdit.getText().toString())) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvField.setShowRightImage(true);
                        cvvField.showErrorState(true);
                    }
                    updateSubmitState();
                }
            }
        });
        setupCvvListeners();
    }

    private void setupCvvListeners() {
        cvvEdit = cvvField.getEditText();
        cvvEdit.setTextColor(textColor);
        cvvEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Masks the typed digits like a password field.
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cvvLength) });

        cvvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Tapping the field hides any error shown from an earlier failed check.
                cvvField.setShowRightImage(false);
                cvvField.showErrorState(false);
            }
        });
        cvvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty CVV counts as valid while typing; CvvValidator applies the real
                // rule on focus loss and at submit.
                if (TextUtils.isEmpty(s.toString())) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                updateSubmitState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Enables the button only when the card, expiry and CVV flags are all true; any false flag
     * disables it.
     */
    @Override
    protected void updateSubmitState() {
        if (cardValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // When offline the tap does nothing and no message is shown.
                if (ConnectionChecker.isConnected()) {
                    // Takes focus away from whichever input had it before the form is validated.
                    nextButton.requestFocus();
                    Analytics.trackClick(this, "a896.b10013.c23961.d44648", "clicked", Analytics.buildParams(Analytics.DEFAULT_PARAMS));
                    // Static flag other reload screens can read after this tap.
                    ReloadConstants.addCardClicked = true;
                    // submitCard reads the values validateForm has just stored and returns unless
                    // formValid is true.
                    validateForm();
                    submitCard("", "");
                }
                break;

            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
            case R.id.iv_cvv:
                showCvvHelp();
                break;
            // The got-it button inside the CVV dialog uses this activity as its listener, which
            // dismisses the dialog here.
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing())
                    cvvDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the CVV help dialog once, with zero padding and a fixed 280 by 220 dp size, and shows
     * it on every call.
     */
    private void showCvvHelp() {
        if (cvvDialog == null) {
            cvvDialog = new CommonDialog.CommonDialogBuilder(this).customView(R.layout.reloadsr_cimb_cvvdialog, false).build();
            Window window = cvvDialog.getWindow();
            // If the dialog has no window the method returns before showing it.
            if (window == null) return;
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = TngDenstityUtils.dpToPx(this, 280.0F);
            lp.height = TngDenstityUtils.dpToPx(this, 220.0F);
            window.setAttributes(lp);

            FontTextView button = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            FontTextView tx_string = (FontTextView) cvvDialog.findViewById(R.id.tv_dialog_hint);
            tx_string.setText(getResources().getString(R.string.cvv_dialog_cimb_str));
            button.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    /**
     * Runs every check instead of stopping at the first failure, so every bad field shows its
     * error at the same time.
     */
    private void validateForm() {
        try {
            // validate the form
            formValid = true;

            // validate card number
            cardNumber = cardNumberEdit.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.setErrorState(true);
                formValid = false;
            }
            // The length rule applies only to non-empty text, because empty text already got its
            // error above.
            String tstr = cardNumber.replaceAll(" ", "");
            if (!TextUtils.isEmpty(tstr)) {
                if ((tstr.length() > maxCardLength) || (tstr.length() < minCardLength)) {
                    cardNumberField.setShowRightImage(true);
                    cardNumberField.setErrorState(true);
                    formValid = false;
                }
            }
            // validate expiry date
            expiryDate = expiryEdit.getText().toString();
            if (!ExpiryValidator.isValid(expiryDate)) {
                expiryField.setShowRightImage(true);
                expiryField.showErrorState(true);
                formValid = false;
            }

            // validate CVV
            cvv = cvvEdit.getText().toString();
            // A CVV error shows the error state with the right-side image hidden.
            if (!CvvValidator.isValid(cvv)) {
                cvvField.showErrorState(true);
                cvvField.setShowRightImage(false);
                formValid = false;
            }

            // split "MM/YY" into month and year
            if (AutoReloadAddBankCimbCardActivity.this.expiryDate.length() == AutoReloadAddBankCimbCardActivity.this.expiryLength) {
                AutoReloadAddBankCimbCardActivity.this.expiryMonth = expiryDate.substring(AutoReloadAddBankCimbCardActivity.this.expiryMonthStart, AutoReloadAddBankCimbCardActivity.this.expiryMonthEnd);
                AutoReloadAddBankCimbCardActivity.this.expiryYear = expiryDate.substring(AutoReloadAddBankCimbCardActivity.this.cvvLength, AutoReloadAddBankCimbCardActivity.this.expiryLength);
            }

            // Compares the bank and brand from the BIN lookup with the supported channel list; an
            // unsupported card gets its own dialog and blocks submission.
            if (!CardListValidator.isCardSupported(channelList, bankName, payBrand)) {
                showInvalidCardDialog();
                formValid = false;
            }
        } catch (Exception ex) {
            // validation failed
        }
    }

    /**
     * Explains that the card is not supported, with a single close button that dismisses the
     * dialog.
     */
    private void showInvalidCardDialog() {
        DialogFactory.showMessageDialog(this, getString(R.string.cimb_delete_invalid_Error_card_title),
                getString(R.string.cimb_delete_invalid_Error_card_info),
                getString(R.string.cimb_reload_close),
                null,
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, DialogAction dialogAction) {
                        commonDialog.dismiss();
                    }
                },
                null, true);
    }

    /**
     * General error dialog with a single OK button that dismisses it.
     */
    private void showErrorDialog() {
        DialogFactory.showMessageDialog(this, getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text),
                getString(R.string.ok),
                null,
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, DialogAction dialogAction) {
                        commonDialog.dismiss();
                    }
                },
                null, true);
    }

    /**
     * Returns when validation failed; otherwise builds the add-card request from the fields set by
     * validateForm and the BIN lookup.
     */
    private void submitCard(String cardDate, String cvv) {
        if (!formValid)
        {
            return;
        }

        showLoading();
        CashierAddCardRequest cashierAddCardRequest = new CashierAddCardRequest();
        // Each submission gets a new request id, which the server returns to onSubmitted for
        // polling.
        cashierAddCardRequest.requestId = RequestIdGenerator.generate();
        cashierAddCardRequest.bankCardNo = cardNumber.replace(" ", "");
        // The two-digit year gets the century prefix, so "27" is sent as "2027".
        cashierAddCardRequest.expirationYear = "20"+expiryYear;
        cashierAddCardRequest.expirationMonth = expiryMonth;
        cashierAddCardRequest.securityCode = this.cvv;
        cashierAddCardRequest.payBrand = payBrand;

        // The paste flag is sent as the string "true" or "false".
        cimbService.addCard(cashierAddCardRequest,String.valueOf(verifyRequired), new CardAddResultCallback() {
            @Override
            public void onSubmitted(String requestId) {
                // Starts polling the result with is3dVerified false, since no verification has
                // happened yet.
                queryAddCard(requestId,false);
            }

            @Override
            public void onFailed(String message) {
                // A submit failure opens the results screen with the generic failure title and
                // leaves this form on the back stack.
                hideLoading();
                ReloadCimbBindResultsActivity.start(AutoReloadAddBankCimbCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsCardAddedFailed(
                                getResources().getString(R.string.cimb_reload_results_Added_Failed_title), message
                        ));
            }
        });
    }

    /**
     * Records exposure and page start, then reloads the channels on every resume, including the
     * return from the verification or results screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackExposure(this, "a896.b10013.c23961", "exposure", Analytics.buildParams(Analytics.DEFAULT_PARAMS));
        Analytics.trackPageStart(this, "a896.b10013");
        loadChannels();
    }

    /**
     * Shows the spinner and replaces channelList with each loaded or updated list; the frequently
     * used list is ignored, an error keeps the current list, and an empty response clears the list
     * in place.
     */
    private void loadChannels() {
        showLoading();
        cimbService.queryChannels(new ChannelsCallback() {
            @Override
            public void onChannelsLoaded(ArrayList<Channels> cardList, ArrayList<Channels> frequentlyUsedCards) {
                hideLoading();
                channelList = cardList;

            }

            @Override
            public void onChannelsUpdated(ArrayList<Channels> cardList, ArrayList<Channels> frequentlyUsedCards) {
                hideLoading();
                channelList = cardList;

            }

            @Override
            public void onError(String message) {
                hideLoading();
            }

            @Override
            public void onEmpty(int responseCode, ArrayList<Channels> list) {
                hideLoading();
                channelList.clear();
            }
        });
    }

    /**
     * Page end here pairs with the page start recorded in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPageEnd(this, "a896.b10013", "pageEnd",Analytics.buildParams(Analytics.DEFAULT_PARAMS));
    }

    /**
     * Sets destroyed before removing queued polls, because a polling thread still sleeping can
     * post a message later and the handler drops it once this flag is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_GONEXT);
        }
        Analytics.trackPageDestroy(this);
    }

    /**
     * The title's back arrow finishes the screen without any confirmation.
     */
    private void setupTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.reloadsraddcard));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                finish();
            }
        });
    }

    /**
     * Ignores a null context; a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity.
     */
    public static void start(Context context, ArrayList<Channels> list) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadAddBankCimbCardActivity.class);
        intent.putExtra("addcardlist", list);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks for the add-card result and turns each answer into the next step: another poll, a
     * verification screen, or a results screen.
     */
    private void queryAddCard(final String requestId, final boolean is3dVerified) {
        QueryAddCardBean bean = new QueryAddCardBean(requestId, is3dVerified);
        cimbService.queryAddCardResult(bean, new QueryAddCardCallback() {
            @Override
            public void onProcessing(boolean retry, final int delaySeconds) {
                // With retry the thread sleeps delaySeconds, for example 3 gives 3000 ms, then
                // posts MSG_GONEXT with the same requestId and flag, and the handler calls
                // queryAddCard again.
                if (retry) {
                    // poll again after the given delay
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(delaySeconds * 1000L);
                            Message message = new Message();
                            message.what = MSG_GONEXT;
                            Map<String, Object> param = new HashMap<>();
                            param.put("requestId", requestId);
                            param.put("is3dVerified", is3dVerified);
                            message.obj = param;
                            AutoReloadAddBankCimbCardActivity.this.messageHandler.sendMessage(message);
                        }
                    }).start();
                } else {
                    // Without retry, polling stops and the pending results screen opens.
                    hideLoading();
                    // Any results screen already open is closed before a new one starts; every
                    // final branch below does the same.
                    if (ActivityStackManager.getInstance().hasActivity(ReloadCimbBindResultsActivity.class)) {
                        ActivityStackManager.getInstance().finishActivity(ReloadCimbBindResultsActivity.class);
                    }
                    ReloadCimbBindResultsActivity.start(AutoReloadAddBankCimbCardActivity.this,
                            ReloadCimbResultsBean.reloadCimbResultsCardAddedPending());
                }
            }

            @Override
            public void onNeedVerify(String targetUrl, String param) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbBindResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbBindResultsActivity.class);
                }
                Intent intent = new Intent();
                intent.setClass(AutoReloadAddBankCimbCardActivity.this, ReloadCimbVerifyActivity.class);
                intent.putExtra("requestId", requestId);
                intent.putExtra("title", "Add Card");
                intent.putExtra("targetUrl", targetUrl);
                intent.putExtra("param", param);
                AutoReloadAddBankCimbCardActivity.this.startActivityForResult(intent, REQUEST_LOAD);
            }

            @Override
            public void onFailed(String title, String message) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbBindResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbBindResultsActivity.class);
                }
                ReloadCimbBindResultsActivity.start(AutoReloadAddBankCimbCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsCardAddedFailed(title, message));
            }

            // The bean takes the arguments in swapped order (second, first); this is the only
            // outcome that also finishes the form.
            @Override
            public void onSuccess(String first, String second) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbBindResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbBindResultsActivity.class);
                }
                ReloadCimbBindResultsActivity.start(AutoReloadAddBankCimbCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsCardAddedSuccessful(second, first));
                AutoReloadAddBankCimbCardActivity.this.finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                if (ActivityStackManager.getInstance().hasActivity(ReloadCimbBindResultsActivity.class)) {
                    ActivityStackManager.getInstance().finishActivity(ReloadCimbBindResultsActivity.class);
                }
                ReloadCimbBindResultsActivity.start(AutoReloadAddBankCimbCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsCardAddedFailed(
                                getResources().getString(R.string.cimb_reload_results_Added_Failed_title), message));
            }
        });
    }

    /**
     * Only a RESULT_OK return from the verify screen resumes polling, with the returned request id
     * and an is3dVerified that defaults to false; any other result leaves the form as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOAD && resultCode == RESULT_OK) {
            String verifiedRequestId = data.getStringExtra("requestId");
            boolean verified = data.getBooleanExtra("is3dVerified", false);
            showLoading();
            queryAddCard(verifiedRequestId, verified);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.addbankcimbcardactivity_noamount;
    }

    /**
     * Static and holding the activity through a WeakReference, so queued poll messages do not keep
     * a finished activity in memory.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference<AutoReloadAddBankCimbCardActivity> activityRef;

        public ResultHandler(AutoReloadAddBankCimbCardActivity mAddBankCardActivity) {
            super();
            activityRef = new WeakReference<>(mAddBankCardActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_GONEXT:
                    // Null once the activity has been collected; either that or the destroyed flag
                    // drops the message.
                    final AutoReloadAddBankCimbCardActivity mAddBankCardActivity = activityRef.get();

                    if (mAddBankCardActivity == null || mAddBankCardActivity.destroyed) {
                        return;
                    }

                    // Map built in onProcessing with the requestId and is3dVerified keys.
                    Map<String,Object> param = (Map) msg.obj;

                    mAddBankCardActivity.queryAddCard((String) param.get("requestId"),(boolean)param.get("is3dVerified"));
                    break;
            }

        }
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler uses that thread's
     * looper and the polls run on that thread.
     */
    private Handler messageHandler = new ResultHandler(this);
    /**
     * Set in onDestroy and checked by ResultHandler before it polls again.
     */
    private boolean destroyed;
    private String sessionId;
    private String accountId;
    private String requestId;
    private String currency;
    /**
     * Presenter for the BIN check, channel query, add-card submit and result polling.
     */
    private ChannelPresenter cimbService;
    private ReloadPresenter reloadState;
    private CustomMonitoringPasteEditText cardNumberField;
    /**
     * Index range of the month in the MM/YY expiry text.
     */
    private int expiryMonthEnd = 2;
    private int expiryMonthStart = 0;

    /**
     * Maximum CVV length, also used by validateForm as the start index of the year in MM/YY.
     */
    private int cvvLength = 3;
    private int cvvStart = 4;
    /**
     * Length of a complete MM/YY expiry, used for the input filter and for the month and year
     * split.
     */
    private int expiryLength = 5;
    /**
     * Digit-count bounds for a card number once spaces are removed.
     */
    private int minCardLength = 14;
    private int maxCardLength = 19;
    private int maxCardLengthSpaced = 23;
    /**
     * Characters the number, expiry and CVV key listeners accept.
     */
    private String digits = "0123456789";
    private boolean expiryValid;
    private boolean cvvValid;
    /**
     * Set by the expiry watcher's beforeTextChanged and read in afterTextChanged to choose between
     * the deletion and typing branches.
     */
    private boolean deleting;
    private FontAutoCompleteMonitoringPasteTextView cardNumberEdit;
    private CommentBottomButten nextButton;
    private CustomEditText expiryField;
    private CustomEditText cvvField;
    private EditText expiryEdit;
    private EditText cvvEdit;
    private e jsonParser;
    private String clientInfo;

    @NonNull
    @Override
    protected BaseActivityPresenter createTitleConfig() {
        return null;
    }
}
