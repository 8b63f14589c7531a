/*
 * Collects a bank card number, expiry date and CVV, checks each field as the user types and when
 * it loses focus, and enables the next button only while all three validity flags are true. On
 * submit the inputs are validated again and sent through ReloadPresenter with a fixed amount of
 * "1", formatted first. The reload response either opens a web payment screen or starts polling
 * for the result. Polling runs through a Handler that queries again one second after each
 * processing reply, up to ReloadConstants.MAX_QUERY_COUNT times, then reports status and timing
 * and passes the body to CimbReloadLauncher. Session, account, currency, mobile and KYC values
 * come from secure storage and feed both the tips banner and the request parameters.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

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
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.util.DateTimeUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadPayWebActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadTracker;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.view.ReloadView;
import my.com.dorrevia.ewallet.ui.newreload.reload.view.ReloadCallback;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CardNumberWatcher;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.CvvValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ExpiryValidator;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ReloadUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbReloadLauncher;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.CardAddCallback;
import my.com.dorrevia.ewallet.utils.CardInputState;
import my.com.dorrevia.ewallet.utils.TrackingIds;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定新卡界面
 */

public class NewAutoReloadAddBankCardActivity extends OcrFeatureActivity implements ReloadView, ReloadCallback {

    /**
     * Card number, expiry text and CVV as read by validateInputs at submit time; submitReload
     * sends these stored copies rather than the live field text.
     */
    private String cardNumber;
    private String expiryDate;
    private String cvv;
    /**
     * Set by validateInputs: it starts true and any failing check clears it. submitReload returns
     * without a request while it is false.
     */
    private boolean inputValid;
    /**
     * Written in the expiry watcher's beforeTextChanged and read in its afterTextChanged, so the
     * reformatting knows whether the last edit only removed characters.
     */
    private boolean deleting;
    private String mobileNumber;
    /**
     * Filled by validateInputs only when the expiry has exactly EXPIRY_LENGTH characters;
     * otherwise they keep their earlier values, which are null before the first full-length
     * submit.
     */
    String expiryMonth;
    String expiryYear;
    private int textColor;
    private CommonTitleView titleView;
    private RelativeLayout title_layout;
    private CustomEditText cardNumberField;
    private EditText cardNumberEditText;
    private CustomEditText expiryDateField;
    private EditText expiryDateEditText;
    private CustomEditText cvvField;
    private EditText cvvEditText;
    private CommentBottomButten nextButton;
    /**
     * Session, account and currency are read from secure storage in readIntentData. requestId is a
     * random UUID made once there, so every submit from this screen instance sends the same value.
     */
    private String sessionId;
    private String accountId;
    private String requestId;
    private String currency;
    private String environmentParam;
    /**
     * Button flags for expiry and CVV: each is set true by its watcher on any non-empty text and
     * may be cleared by its validator on focus loss.
     */
    private boolean expiryValid;
    private boolean cvvValid;
    /**
     * Allowed characters for the digit-only key listeners on all three fields.
     */
    private String NUM_DIGITS = "0123456789";
    /**
     * Filled by the BIN check in queryCardInfo on success. It stays empty when that check is off
     * or fails, and is sent as the last request parameter.
     */
    private String issuerCode = "";

    /**
     * Built lazily by showCvvDialog and reused on later taps of the help icon.
     */
    private Dialog cvvDialog;
    private ImageView cvvHelpIcon;

    private ReloadPresenter presenter;

    private TNGTipsView tipsView;

    /**
     * Bounds of the polling period; reportReloadResult sends their difference. startTime is set
     * only when onReloadSuccess takes the polling path for a non-web medium.
     */
    private long startTime;
    private long endTime;
    /**
     * Number of delayed re-queries made so far. handleReloadStatus compares it with
     * MAX_QUERY_COUNT, and only onQueryReloadFailed resets it.
     */
    private int retryCount = 0;
    /**
     * Last parsed reload response; the handler reads it on each poll to get the transaction id.
     */
    private ReloadBean reloadBean;

    /**
     * Created on first use and shared by onReloadSuccess and handleReloadStatus.
     */
    private Gson gson;

    /**
     * Message code for a pending poll; onDestroy removes queued messages with this code.
     */
    private static final int RELOAD_HANDLER_MSG = 8888;
    /**
     * Bank code value passed to buildReloadParams on every submit.
     */
    private String bankCode = "BC";
    private Handler handler = new ReloadHandler(this);

    /**
     * KYC flag from secure storage; setupTipsView picks the banner theme from it.
     */
    private String kycStatus;

    // 轮询充值结果
    private static class ReloadHandler extends Handler {

        /**
         * Holds the activity weakly so a delayed poll message does not keep a closed screen in
         * memory; once the reference is cleared the message is dropped.
         */
        private final WeakReference<NewAutoReloadAddBankCardActivity> activityRef;

        public ReloadHandler(NewAutoReloadAddBankCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Polls with whatever reloadBean the activity holds when the message arrives, not the one
         * it held when the message was posted.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RELOAD_HANDLER_MSG) {
                NewAutoReloadAddBankCardActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.queryReloadResult(activity.reloadBean);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.addbankcardactivity_noamount;
    }

    /**
     * The base-class presenter is not used here; reload requests go through the ReloadPresenter
     * built in readIntentData.
     */
    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    /**
     * Order matters here. textColor must be set before bindViews applies it to the edit texts,
     * title_layout must be found before bindViews moves focus to it, nextButton must exist before
     * refreshButtonState, and readIntentData must load kycStatus and mobileNumber before
     * setupTipsView reads them. The first refreshButtonState disables the button, because
     * expiryValid and cvvValid start false.
     */
    @Override
    protected void initView() {
        this.textColor = (int) ContextCompat.getColor(this, R.color.color_282828);

        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        title_layout = (RelativeLayout) findViewById(R.id.ray_title);
        tipsView = (TNGTipsView) findViewById(R.id.ttv_security);

        setupTitle();

        bindViews();

        refreshButtonState();

        readIntentData();

        // 设置TTV
        setupTipsView();
    }

    /**
     * The KYC theme is used only when the stored KYC flag is true and the mobile number passes the
     * user_tips_view_grayscale gray switch; only that theme gets the click that opens the security
     * hint. In either branch the config text is shown as it is and is also parsed by loadTipsImage
     * for an image URL. An empty config leaves the view's default text.
     */
    private void setupTipsView() {
        // 灰度开关
        if (StringUtils.isTrue(kycStatus) && FeatureFlags.isGrayEnabled(mobileNumber, "user_tips_view_grayscale")) {
            Analytics.trackExposure(this, TrackingIds.TIPS_VIEW_EXPOSURE, "exposure", null);

            tipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);

            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick( NewAutoReloadAddBankCardActivity.this, TrackingIds.TIPS_VIEW_CLICK, "clicked", null);
                    // 点击打开小弹窗
                    showSecurityHintDialog();
                }
            });

            String KycText = ConfigStrings.getConfig("completeKyc");
            if (!TextUtils.isEmpty(KycText)) {
                tipsView.setKycText(KycText);

                loadTipsImage(KycText);
            }
        } else {
            tipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);

            String notKycText = ConfigStrings.getConfig("addBankCard");
            if (!TextUtils.isEmpty(notKycText)) {
                tipsView.setNoKycText(notKycText);

                loadTipsImage(notKycText);
            }
        }
    }

    /**
     * Inflates the hint layout into a transparent custom dialog. The button opens the
     * zero-liability page in a web container, with the add-bank-card source and a COMPLETED status
     * as query parameters, and then dismisses; the close icon only dismisses. Page tracking starts
     * when the dialog is shown and ends in the dismiss listener, so either way of closing ends the
     * page.
     */
    private void showSecurityHintDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_security_hint, null);
        CommonDialog commonDialog = DialogFactory.showCustomDialog(this, view, R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);
        CommentBottomButten btnKnow = (CommentBottomButten) view.findViewById(R.id.btn_dialog_security);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_dialog_close);

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewMicroApp.splicingContainerParameters(NewAutoReloadAddBankCardActivity.this,
                        AppConstants.ZERO_LIABILITY_URL + "?from=" + TrackingIds.SOURCE_ADD_BANK_CARD + "&status=COMPLETED", "Zero Liability");

                Analytics.trackClick( commonDialog, TrackingIds.SECURITY_DIALOG_BUTTON, "pageEnd", null);

                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }
        });

        Analytics.startPage((Object) commonDialog, TrackingIds.SECURITY_DIALOG_PAGE);
        Analytics.trackExposure((Object) commonDialog, TrackingIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);

        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Analytics.endPage((Object) commonDialog, TrackingIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
    }

    /**
     * Treats the config text as JSON and loads its imageUrl into the tips icon, with the shield
     * drawable as both placeholder and error image. Text that is not JSON throws JSONException,
     * which is ignored, so the icon keeps its default. A missing imageUrl gives an empty string,
     * and nothing is loaded.
     */
    private void loadTipsImage(String KycText) {
        try {
            JSONObject jsonObject = new JSONObject(KycText);
            String imageUrl = jsonObject.optString("imageUrl");

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.load(this, imageUrl, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Values come from secure storage, not from the intent; the intent is only checked for null. A
     * null intent returns early and leaves every value and the presenter unset.
     */
    private void readIntentData() {
        if (getIntent() == null) {
            return;
        }

        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");

        requestId = UUID.randomUUID().toString();
        currency = TngSecurityStorage.getString(this, "ccy");

        // Environment info is built once from the application context and reused by every reload
        // request from this screen.
        environmentParam
                = ApiParams.buildEnvironment(EnvironmentInfoHost.getEnvironmentInfo((Context) App.getInstance().getApplicationContext()));

        // The activity serves as both view and callback, so responses arrive in onReloadSuccess
        // and the other callback methods at the end of the class.
        presenter = new ReloadPresenter(this, this);
    }

    private void bindViews() {
        cardNumberField = (CustomEditText) findViewById(R.id.reload_amount_card);
        expiryDateField = (CustomEditText) findViewById(R.id.reload_amount_date);
        cvvField = (CustomEditText) findViewById(R.id.reload_amount_cvv);
        nextButton = (CommentBottomButten) findViewById(R.id.btn_next);
        cvvHelpIcon = (ImageView) findViewById(R.id.iv_cvv);

        // Focus moves to the title first, so no input field starts focused and the keyboard stays
        // hidden.
        setupInitialFocus();

        setupCardNumberField();

        setupExpiryField();

        setupCvvField();

        nextButton.setOnClickListener(this);
        cvvHelpIcon.setOnClickListener(this);
    }

    private void setupInitialFocus() {
        title_layout.setFocusable(true);
        title_layout.setFocusableInTouchMode(true);
        title_layout.requestFocus();
        hideKeyboard();
    }

    private void setupCardNumberField() {
        cardNumberField.initText(getResources().getString(R.string.CardNumber),
                getResources().getString(R.string.CardNumber),
                getResources().getString(R.string.invalidcardnumber),
                "");
        cardNumberField.setHintTextColor(R.color.color_FF787878);
        cardNumberField.setTitleTextColor(R.color.color_FF787878);
        cardNumberField.setDividerHeight(1);

        // The right-side camera layout is added only when OCR is enabled. Its container click goes
        // to onClick, where the camera case starts the scanner.
        if (FeatureFlags.isOcrEnabled()) {
            cardNumberField.setRightLayout(R.layout.ocr_right_camera_img);
            cardNumberField.setRightContainerClickListener(this);
        }

        // On focus loss the text is checked with spaces removed. Any exception while reading it is
        // swallowed and leaves the flag unchanged.
        cardNumberField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                if (!hasFocus && cardNumberEditText != null) {
                    try {
                        if (cardNumberEditText.getText() != null) {
                            String cardNumber = cardNumberEditText.getText().toString().replace(" ", "");
                            NewAutoReloadAddBankCardActivity.this.checkCardNumber(cardNumber);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        setupCardNumberEditText();
    }

    /**
     * A length between CARD_NUMBER_MIN_LENGTH and CARD_NUMBER_MAX_LENGTH, inclusive, marks the
     * number valid. When BIN checking is on it also starts queryCardInfo, which clears the flag
     * again until its callbacks answer. Any other length shows the error and clears the flag. The
     * button is refreshed in both cases.
     */
    @Override
    protected void checkCardNumber(String cardNum) {
        if (cardNum.length() <= ReloadConstants.CARD_NUMBER_MAX_LENGTH
                && cardNum.length() >= ReloadConstants.CARD_NUMBER_MIN_LENGTH) {

            cardNumberValid = true;
            if (CimbChecker.isBinCheckEnabled()) {
                queryCardInfo(cardNum);
            }
        } else {
            cardNumberField.setShowRightImage(true);
            cardNumberField.setErrorVisible(true);
            cardNumberValid = false;
        }
        refreshButtonState();

    }

    /**
     * The flag is cleared and the button refreshed at once, so next stays disabled while the card
     * check runs. Success, failure and error all restore the flag, so only an invalid-card answer
     * blocks submit; success also stores the returned bank code as issuerCode. The validation
     * state captured from inputState lets the invalid-card answer set the error only while it is
     * not yet handled. onComplete marks it handled and refreshes the button.
     */
    private void queryCardInfo(String cardNum) {
        cardNumberValid = false;
        final CardInputState.ValidationState validationState = inputState.getValidationState();
        new ChannelPresenter(this).checkCard(cardNum, new CardAddCallback() {
            @Override
            public void onSuccess(String cardMsg, String bankCode, boolean isNeedTerms) {
                issuerCode = bankCode;
                cardNumberValid = true;
            }

            @Override
            public void onFailure(String cardNum) {
                cardNumberValid = true;
            }

            @Override
            public void onError() {
                cardNumberValid = true;
            }

            @Override
            public void onInvalidCard() {
                if (!validationState.handled) {
                    cardNumberField.setErrorText(getResources().getString(R.string.invalidcardnumber));
                    cardNumberField.setShowRightImage(true);
                    cardNumberField.setErrorVisible(true);
                    cardNumberValid = false;
                }
            }

            @Override
            public void onComplete() {
                if (!validationState.handled) {
                    validationState.handled = true;
                }
                refreshButtonState();
            }
        });
        refreshButtonState();
    }


    /**
     * Digits only, up to CARD_NUMBER_INPUT_LENGTH characters. The watcher reports validity on
     * every change, so the flag follows typing as well as the focus check, and whichever runs last
     * decides the button state.
     */
    private void setupCardNumberEditText() {
        cardNumberEditText = cardNumberField.getEditText();
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance(NUM_DIGITS));
        cardNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.CARD_NUMBER_INPUT_LENGTH)});
        cardNumberEditText.setTextColor(this.textColor);

        // 卡号输入监听，回调卡号是否有效
        final CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
        cardNumberWatcher.bind(cardNumberEditText);
        cardNumberWatcher.setCallback(new CardNumberWatcher.CardNumberCallback() {
            @Override
            public void onValidChanged(boolean valid) {
                cardNumberValid = valid;
                refreshButtonState();
            }
        });

        // Tapping the field hides the error marks so the number can be edited without them
        // showing.
        cardNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNumberField.setShowRightImage(false);
                cardNumberField.setErrorVisible(false);
                cardNumberEditText.requestFocus();
            }
        });
    }

    private void setupExpiryField() {
        expiryDateField.initText(getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.newreloadExpiryDate),
                getResources().getString(R.string.Invaliddate), "");

        expiryDateField.setHintTextColor(R.color.color_FF787878);
        expiryDateField.setTitleTextColor(R.color.color_FF787878);
        expiryDateField.setDividerHeight(1);

        // On focus loss ExpiryValidator sets the flag and shows the error when it fails. The
        // button is not refreshed here, so the new flag takes effect at the next
        // refreshButtonState call.
        expiryDateField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean expiryDate = ExpiryValidator.isValid(expiryDateEditText.getText().toString());
                    if (expiryDate) {
                        expiryValid = true;
                    } else {
                        expiryDateField.setShowRightImage(true);
                        expiryDateField.setErrorVisible(true);
                        expiryValid = false;
                    }
                }
            }
        });

        setupExpiryEditText();
    }

    private void setupExpiryEditText() {
        expiryDateEditText = expiryDateField.getEditText();
        expiryDateEditText.setTextColor(this.textColor);
        expiryDateEditText.setKeyListener(DigitsKeyListener.getInstance(NUM_DIGITS));
        expiryDateEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter also applies to text the watcher sets with setText, so EXPIRY_LENGTH bounds
        // the text including the inserted slash.
        expiryDateEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.EXPIRY_LENGTH)});
        // Tapping hides the error and moves the cursor to the end, so editing continues after any
        // slash.
        expiryDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryDateField.setErrorVisible(false);
                String expireDate = expiryDateEditText.getText().toString();
                if (!TextUtils.isEmpty(expireDate)) {
                    expiryDateEditText.setSelection((expireDate).length());
                }
            }
        });
        expiryDateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a pure removal, where characters are replaced by nothing, counts as
                // deleting; a replacement that adds text does not.
                if (count > 0 && after == 0) {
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
                // Any non-empty text sets the flag here; the stricter ExpiryValidator runs only on
                // focus loss and at submit. Exceptions thrown while reformatting are swallowed and
                // leave the text as it stands.
                try {
                    String expiryStr = s.toString();
                    if (TextUtils.isEmpty(expiryStr)) {
                        expiryValid = false;
                    } else {
                        expiryValid = true;
                    }
                    refreshButtonState();

                    // 删除时去掉分隔符，输入时在月份后补 "/"
                    if (deleting) {
                        // Calling setText in this branch runs the watcher again. That call
                        // replaces the whole text, so beforeTextChanged clears deleting unless the
                        // text is empty, and the nested pass goes through the formatting branch.
                        if (expiryStr.length() == ReloadConstants.EXPIRY_MONTH_END) {
                            expiryStr = expiryStr.substring(ReloadConstants.EXPIRY_MONTH_START, ReloadConstants.EXPIRY_FIRST_DIGIT_END);
                        }
                        if (expiryDateEditText != null) {
                            expiryDateEditText.setText(expiryStr);
                        }

                        if (expiryDateEditText != null) {
                            expiryDateEditText.setSelection((expiryStr).length());
                        }
                    } else {
                        // Slashes are removed before counting, so the count covers digits only.
                        // When it equals EXPIRY_MONTH_END the month digits are rebuilt with a
                        // trailing slash; any other count keeps the text as typed.
                        String expiryNumber = expiryStr.replace("/", "");
                        int expiryNumberLen = expiryNumber.length();

                        StringBuilder expireDate = new StringBuilder();

                        if (expiryNumberLen == ReloadConstants.EXPIRY_MONTH_END) {
                            expireDate.append(expiryNumber.substring(ReloadConstants.EXPIRY_MONTH_START, ReloadConstants.EXPIRY_MONTH_END)).append("/");
                        } else {
                            expireDate.append(expiryStr);
                        }

                        if (expiryDateEditText != null) {
                            // Setting the text only when the formatted value differs stops the
                            // nested watcher call from rewriting the field again.
                            if (!TextUtils.equals(expireDate.toString(), expiryStr)) {
                                expiryDateEditText.setText(expireDate);
                            }
                        }

                        // The cursor jumps to the end only after a rewrite, and not when the digit
                        // count equals EXPIRY_MONTH_START.
                        if (expiryNumberLen != ReloadConstants.EXPIRY_MONTH_START
                                && expiryDateEditText != null) {

                            if (!TextUtils.equals(expireDate.toString(), expiryStr)) {
                                expiryDateEditText.setSelection((expireDate).length());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void setupCvvField() {
        cvvField.initText(getResources().getString(R.string.cvvtext),
                getResources().getString(R.string.cvvtext),
                getResources().getString(R.string.cvverror), "");
        cvvField.setHintTextColor(R.color.color_FF787878);
        cvvField.setTitleTextColor(R.color.color_FF787878);
        cvvField.setDividerHeight(1);
        // On focus loss CvvValidator sets the flag, shows the error on failure and refreshes the
        // button with the result.
        cvvField.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean cvvValidate = CvvValidator.isValid(cvvEditText.getText().toString());
                    if (cvvValidate) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvField.setShowRightImage(true);
                        cvvField.setErrorVisible(true);
                    }
                    refreshButtonState();
                }
            }
        });
        setupCvvEditText();
    }

    private void setupCvvEditText() {
        cvvEditText = cvvField.getEditText();
        cvvEditText.setTextColor(this.textColor);
        cvvEditText.setKeyListener(DigitsKeyListener.getInstance(NUM_DIGITS));
        cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits are masked as they are typed, and the length is bounded by CVV_LENGTH.
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReloadConstants.CVV_LENGTH)});
        cvvEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvField.setShowRightImage(false);
                cvvField.setErrorVisible(false);
            }
        });
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Non-empty text is enough to enable the button; CvvValidator runs only on focus loss
            // and at submit.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                refreshButtonState();
            }
        });
    }

    /**
     * The button can be tapped only while the card, expiry and CVV flags are all true. The
     * watchers and focus checks call back here after most flag changes.
     */
    @Override
    protected void refreshButtonState() {

        if (cardNumberValid && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    /**
     * super.onClick runs first so the base activity can handle its own views. The next button sets
     * the static addCardSubmitted flag before validation, so it is set even when the inputs fail.
     * validateInputs must run before submitReload because submitReload reads inputValid and the
     * values it stores. The first submit sends an empty login id and token, and
     * onCardTokenReceived submits again with the values it receives.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fr_camera:
                OcrScannerActivity.start(this);
                break;
            case R.id.btn_next:
                Analytics.trackClick(NewAutoReloadAddBankCardActivity.this, "a896.b10013.c23961.d44648", "clicked", Analytics.buildParams(Analytics.SCENE_PARAMS));
                ReloadConstants.addCardSubmitted = true;
                validateInputs();
                submitReload("", "");
                break;
            case R.id.iv_cvv:
                showCvvDialog();
                break;
            // The CVV dialog's got-it text routes here because showCvvDialog registers this
            // activity as its click listener.
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Builds the dialog once, sized to 280 by 220 dp with the decor padding removed, and shows the
     * same instance on later taps. A missing window on the first call returns without showing it.
     */
    private void showCvvDialog() {
        if (cvvDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            cvvDialog = builder.customView(R.layout.reloadsr_cvvdialog, false).build();
            Window window = cvvDialog.getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) TngDenstityUtils.dpToPx(this, 280.0F);
            layoutParams.height = (int) TngDenstityUtils.dpToPx(this, 220.0F);
            window.setAttributes(layoutParams);
            FontTextView tv_cvv_gotit = (FontTextView) cvvDialog.findViewById(R.id.tv_cvv_gotit);
            tv_cvv_gotit.setOnClickListener(this);
        }
        cvvDialog.show();
    }

    /**
     * Checks every field again at submit time and marks each one that fails, separately from the
     * button flags. An empty card number, a space-free length outside the min–max range, an expiry
     * rejected by ExpiryValidator or a CVV rejected by CvvValidator each clear inputValid. Any
     * exception is swallowed, and inputValid keeps the value it had when the exception was thrown.
     */
    private void validateInputs() {
        try {
            this.inputValid = true;
            this.cardNumber = cardNumberEditText.getText().toString();

            if (TextUtils.isEmpty(this.cardNumber)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.setErrorVisible(true);
                this.inputValid = false;
            }

            String cardNumberNoSpace = this.cardNumber.replaceAll(" ", "");
            if (!TextUtils.isEmpty(cardNumberNoSpace) &&
                    (cardNumberNoSpace.length() > ReloadConstants.CARD_NUMBER_MAX_LENGTH || cardNumberNoSpace.length() < ReloadConstants.CARD_NUMBER_MIN_LENGTH)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.setErrorVisible(true);
                this.inputValid = false;
            }

            this.expiryDate = expiryDateEditText.getText().toString();

            if (!ExpiryValidator.isValid(this.expiryDate)) {
                expiryDateField.setShowRightImage(true);
                expiryDateField.setErrorVisible(true);
                this.inputValid = false;
            }

            this.cvv = cvvEditText.getText().toString();
            if (!CvvValidator.isValid(cvv)) {
                cvvField.setErrorVisible(true);
                cvvField.setShowRightImage(false);
                this.inputValid = false;
            }

            if (this.expiryDate.length() == ReloadConstants.EXPIRY_LENGTH) {
                this.expiryMonth = expiryDate.substring(ReloadConstants.EXPIRY_MONTH_START, ReloadConstants.EXPIRY_MONTH_END);
                this.expiryYear = expiryDate.substring(ReloadConstants.CVV_LENGTH, ReloadConstants.EXPIRY_LENGTH);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a message dialog whose single OK button only dismisses it.
     */
    private void showErrorDialog() {
        DialogFactory.showMessageDialog(this,
                getString(R.string.reload_sr_err_dialog_title),
                getString(R.string.reload_sr_err_dialog_text),
                getString(R.string.ok), null,
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction action) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    /**
     * Does nothing unless validateInputs left inputValid true. The request carries a fixed amount
     * of "1" passed through AmountFormatter, the card number without spaces, the split expiry, the
     * CVV, issuerCode from the BIN check, a fresh timestamp and the requestId made once per
     * screen. Numbers in the RELOAD_GRAY_KEY gray list go to the gray endpoint. The answer comes
     * back through onReloadSuccess or onReloadFailed.
     */
    private void submitReload(String cardLoginId, String cardToken) {
        if (!this.inputValid) {
            return;
        }

        showLoading();

        String nowTimestamp = DateTimeUtils.format(System.currentTimeMillis());
        String mLtReloadAmount = AmountFormatter.format("1");
        String reloadAmountJson = ApiParams.buildReloadParams(accountId, sessionId, requestId, currency,
                mLtReloadAmount, cardLoginId, cardToken, environmentParam, bankCode,
                this.cardNumber.replace(" ", ""), expiryMonth, expiryYear, cvv, "", "",
                nowTimestamp, issuerCode);
        String reloadUrl = ApiEndpoints.RELOAD_URL;
        if (ReloadUtils.isInGrayList(mobileNumber, ReloadConstants.RELOAD_GRAY_KEY)) {
            reloadUrl = ApiEndpoints.RELOAD_GRAY_URL;
        }
        presenter.reload(this, reloadUrl, reloadAmountJson);
    }


    /**
     * Page tracking starts on each resume and ends in onPause, so each visible period is counted
     * as one page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackExposure((Object) this, "a896.b10013.c23961", "exposure", Analytics.buildParams(Analytics.SCENE_PARAMS));

        Analytics.startPage((Object) this, "a896.b10013");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.endPage( this, "a896.b10013", "pageEnd", Analytics.buildParams(Analytics.SCENE_PARAMS));
    }

    /**
     * Removing pending poll messages stops a delayed query from running after the screen is gone;
     * the handler's weak reference covers the time before this call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(RELOAD_HANDLER_MSG);
        }
        Analytics.release((Object) this);
    }

    /**
     * The back arrow only finishes the screen.
     */
    private void setupTitle() {
        titleView.setTitleViesibledefault((getResources().getString(R.string.reloadsraddcard)));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                NewAutoReloadAddBankCardActivity.this.finish();
            }
        });
    }

    /**
     * Parses a query response into the body bean and returns without further action if the body or
     * its reload info is missing. A processing status with tries left increments retryCount and
     * posts a poll one second later. Any other status, or processing once MAX_QUERY_COUNT tries
     * are used, ends polling: it stamps endTime, hides loading, reports the result and passes the
     * body to CimbReloadLauncher. For example, with retryCount at 0, a processing reply sets it to
     * 1 and schedules the next query after 1000 ms.
     */
    private void handleReloadStatus(String result) {
        if (gson == null) {
            gson = new Gson();
        }
        ReloadRequestBean.BodyBean bodyBean = gson.fromJson(result, ReloadRequestBean.BodyBean.class);
        if (bodyBean == null) {
            return;
        }

        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean
                = bodyBean.getReloadInfo();
        if (reloadInfoBean == null) {
            return;
        }

        String reloadStatus = reloadInfoBean.getReloadStatus();
        // 处理中则延时重新查询，直到达到最大次数
        if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_PROCESSING)
                && retryCount < ReloadConstants.MAX_QUERY_COUNT) {
            retryCount++;
            handler.sendEmptyMessageDelayed(RELOAD_HANDLER_MSG, 1000L);
        } else {
            endTime = System.currentTimeMillis();
            dismissLoading();
            reportReloadResult(reloadStatus);
            CimbReloadLauncher.handleResult(this, bodyBean);
        }
    }

    /**
     * Maps the four known statuses to tracking labels; any other status is reported with an empty
     * label. The retry count and the elapsed time go along with it, e.g. a startTime of 1000 and
     * an endTime of 4500 report "3500".
     */
    private void reportReloadResult(String reloadStatus) {
        String status = "";
        if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_SUCCESS)) {
            status = ReloadConstants.TRACK_SUCCESS;
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_FAILED)) {
            status = ReloadConstants.TRACK_FAILED;
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_CLOSED)) {
            status = ReloadConstants.TRACK_CLOSED;
        } else if (TextUtils.equals(reloadStatus, ReloadConstants.STATUS_PROCESSING)) {
            status = ReloadConstants.TRACK_PROCESSING;
        }
        ReloadTracker.trackReloadResult(String.valueOf(retryCount),
                String.valueOf(endTime - startTime), status);
    }

    /**
     * A null bean is ignored. Missing reload info shows a timeout error instead of querying.
     * Otherwise the query uses the transaction id with the stored account, session and a fresh
     * timestamp, and its answer arrives in onQueryReloadSuccess or onQueryReloadFailed.
     */
    private void queryReloadResult(ReloadBean reloadBean) {
        if (reloadBean == null) {
            return;
        }

        ReloadBean.ReloadInfoBean reloadInfoBean
                = reloadBean.getReloadInfo();
        if (reloadInfoBean == null) {
            showError("Connection timed out. Please try again!");
            return;
        }
        String transactionId = reloadInfoBean.getTransactionId();
        String nowTimestamp = DateTimeUtils.format(System.currentTimeMillis());
        String reloadAmountJson =
                ApiParams.buildQueryReloadParams(accountId, sessionId, transactionId, nowTimestamp);
        String reloadUrl = ApiEndpoints.QUERY_RELOAD_URL;
        presenter.queryReload(this, reloadUrl, reloadAmountJson);
    }

    /**
     * A null context is ignored. Starting from a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewAutoReloadAddBankCardActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the parsed response in reloadBean for later polls, and a null parse result stops here.
     * With no payment request it polls at once. A web medium hands the raw response to the web
     * payment screen and does not poll. Any other medium starts the timer, shows the processing
     * message and begins polling.
     */
    @Override
    public void onReloadSuccess(String result) {
        if (gson == null) {
            gson = new Gson();
        }
        reloadBean = gson.fromJson(result, ReloadBean.class);
        if (reloadBean == null) {
            return;
        }
        ReloadBean.IpayRequestBean ipayRequestBean
                = reloadBean.getIpayRequest();
        if (ipayRequestBean == null) {
            queryReloadResult(reloadBean);
            return;
        }
        String medium = ipayRequestBean.getMedium();
        if (TextUtils.equals(ReloadConstants.MEDIUM_WEB, medium)) {
            NewReloadPayWebActivity.start(this, result);
        } else {
            startTime = System.currentTimeMillis();
            showLoadingMessage(getResources().getString(R.string.processingReload));
            queryReloadResult(reloadBean);
        }
    }

    @Override
    public void onReloadFailed(String errorMsg) {
        showError(errorMsg);
    }

    /**
     * Submits again with the login id and token from the presenter; the card details come from the
     * values stored by the last validateInputs.
     */
    @Override
    public void onCardTokenReceived(String cardLoginId, String cardToken) {
        submitReload(cardLoginId, cardToken);
    }

    @Override
    public void onQueryReloadSuccess(String result) {
        handleReloadStatus(result);
    }

    /**
     * Resets the retry count and timing, so a later reload starts its polling and its report from
     * zero.
     */
    @Override
    public void onQueryReloadFailed(String result) {
        this.retryCount = 0;
        this.startTime = 0;
        this.endTime = 0;
        showError(result);
    }
}
