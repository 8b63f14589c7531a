/*
 * Runs the screen where a user types a new bank card's number, expiry and CVV, picks whether to
 * save it and turn on quick payment, then pays a reload amount with it. Focus and text listeners
 * on each field set the flags isCardJudge, expiryValid and cvvValid, and updateButtonState enables
 * Next only when all three hold. On Next, validateForm checks every field again and fills the card
 * values and selectedChannel, then submitAddCard sends an AddCardBean through payWithCard.
 * queryPayResult then opens the results screen, opens the 3-D verification page and queries again
 * from onActivityResult, or schedules a retry through PayQueryHandler. Each onResume reloads the
 * channel list and cashier order id through loadTopUpMain unless skipNextLoad is set.
 */
package my.com.dorrevia.ewallet.ui.ppu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.f3.c;
import com.iap.ac.android.gradient.f3.d;
import com.iap.ac.android.gradient.z2.a_2;
import com.torlador.uikitsdk.view.FontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.ocr.OcrFeatureActivity;
import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.CustomMonitoringPasteEditText;
import my.com.dorrevia.ewallet.commonui.edittext.FontAutoCompleteMonitoringPasteTextView;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.BankCardNumAddSpaceTextWather;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.CreditCardDateUtils;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.CvvUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.ReloadCimbVerifyActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardChannelUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CardRecognizeCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpMainCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpPayQueryPPuCallBack;
import my.com.dorrevia.ewallet.utils.PrepareCheck;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

public class AddBankPPuCardActivity extends OcrFeatureActivity {

    /**
     * Set by validateForm on each Next tap and read by submitAddCard, which sends nothing while it
     * is false.
     */
    private boolean formValid;

    /**
     * Written only by validateExpiry: true when the text is a well-formed date that has not
     * expired.
     */
    private boolean expiryValid;

    /**
     * Set to true by the CVV text watcher for any non-empty text, and rechecked with CvvUtils when
     * the field loses focus.
     */
    private boolean cvvValid;

    private CommonTitleView titleView;

    private FontTextView amountText;

    /**
     * Inner text view of cardNumberField. It stays null until setupCardNumberEditText runs, which
     * is why the focus listener checks it.
     */
    private FontAutoCompleteMonitoringPasteTextView cardNumberEdit;

    private CustomMonitoringPasteEditText cardNumberField;

    private EditText expiryEdit;

    private EditText cvvEdit;

    private CustomEditText expiryField;

    private CustomEditText cvvField;

    /**
     * Chosen in validateForm from addCardList by the recognized bank name and code. Its channel
     * index goes into the AddCardBean.
     */
    private Channels selectedChannel;

    private String mobileNumber;

    /**
     * Starts from the "addcardlist" intent extra. loadTopUpMain's callbacks replace it, or clear
     * it when the server reports the not-add-card case.
     */
    private ArrayList<Channels> addCardList;

    private String cashierOrderId;

    private CommentBottomButton nextButton;

    private RelativeLayout rootLayout;

    private Switch saveCardSwitch;

    private ImageView ppuTipsIcon;

    private Switch ppuSwitch;

    private FontTextView ppuTipsInfoText;

    private String currency;

    /**
     * Raw field text, including the spaces the spacing watcher inserts. Spaces are stripped only
     * when the bean is built.
     */
    private String cardNumber;

    /**
     * Two-digit month and year cut from "MM/YY" in validateForm. For example, "09/28" gives "09"
     * and "28", and submitAddCard sends the year as "2028".
     */
    String cardExpMonth;

    String cardExpYear;

    private String expiryText;

    private String cvvText;

    private String amount;

    /**
     * One-shot flag: when it is true, the next loadTopUpMain call only resets it and skips the
     * network reload.
     */
    boolean skipNextLoad;

    private int textColor;

    private ImageView cvvIcon;

    private Dialog cvvDialog;

    /**
     * Character positions inside "MM/YY": the month is [0,2) and the year is [3,5).
     * yearStartIndex, which is 3, is also used as the CVV length limit.
     */
    private int monthEndIndex = 2;

    private int monthStartIndex = 0;

    private int yearStartIndex = 3;    //MMYY - YY

    private int spareIndex = 4;

    private int expiryLength = 5;    //MMYY 字符长度

    /**
     * Digit-count bounds, inclusive, checked after spaces are removed, in both cardRecognize and
     * validateForm.
     */
    private int minCardLength = 14;

    private int maxCardLength = 19;

    /**
     * The length filter counts the separator spaces the watcher inserts, so this cap is larger
     * than maxCardLength.
     */
    private int maxInputLength = 23;

    private String digitsOnly = "0123456789";

    private LinearLayout quickPaymentLayout;

    /**
     * Filled by a successful card recognition and empty before that. validateForm passes both to
     * CardChannelUtils.getAliCard.
     */
    private String cardBankCode = "";

    private String cardBankName = "";

    /**
     * True after a paste. It stays true only while the field still holds exactly the pasted text.
     * It is sent to the server as "true" or "false".
     */
    private boolean cardPasted;

    /**
     * Field text captured on the first watcher callback after a paste. Later edits are compared
     * against it.
     */
    private String pastedCardNumber;

    private boolean pasteFirstEdit = true;

    private a_2 analyticsTracker;

    /**
     * True when the last change only deleted characters. The expiry watcher uses it to choose
     * between trimming and auto-formatting.
     */
    private boolean expiryEditing;

    // Re-runs the payment result query once a delayed retry message arrives
    private static class PayQueryHandler extends Handler {
        /**
         * A weak reference keeps a delayed retry message from holding a finished activity. If the
         * activity is gone, the message is dropped.
         */
        private final WeakReference<AddBankPPuCardActivity> activityRef;

        public PayQueryHandler(AddBankPPuCardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 8888 is the retry code posted by topUpPayQueryProcessing and removed in onDestroy.
            // The message object is a map carrying the order id and the 3-D verified flag as
            // strings.
            if (msg.what == 8888) {
                AddBankPPuCardActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                Map map = (Map) msg.obj;
                String cashierOrderId = (String) map.get("cashierOrderId");
                String verified = (String) map.get("is3dVerified");
                activity.queryPayResult(cashierOrderId, verified);
            }
        }
    }

    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper.
     * Activities are built on the main thread, so retries run there.
     */
    private Handler payHandler = new PayQueryHandler(this);

    /**
     * Empty means the last validateExpiry call passed. Otherwise it holds the localized message
     * that the focus listener shows under the field.
     */
    private String expiryError = "";

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_next:
                // The Next handling runs only when ClickGuard.isFastClick returns true.
                if (ClickGuard.Companion.isFastClick()) {
                    analyticsTracker.reloadAddCardClickSubmitBtn();
                    // Moving focus to the button makes the focused input lose focus, so its focus
                    // listener validates it before validateForm runs.
                    nextButton.requestFocus();
                    validateForm();
                    ReloadConstants.currentFlow = ReloadConstants.FLOW_ADD_CARD;
                    // submitAddCard returns at once unless validateForm has just set formValid.
                    submitAddCard();
                    com.iap.ac.android.gradient.c1.e.spmMonitorOnClick(AddBankPPuCardActivity.this, "a896.b8993.c21515.d39355",
                            "clicked", com.iap.ac.android.gradient.c1.e.getNewReloadData(com.iap.ac.android.gradient.c1.e.q3));
                    com.iap.ac.android.gradient.d3.a_2.d.b.clickedAddCardOpenPPU(AddBankPPuCardActivity.this
                            , ppuSwitch.isChecked());
                    analyticsTracker.reloadAddCardClickQuickPaymentToggle(ppuSwitch.isChecked() ? "On" : "Off");
                }
                break;
            case R.id.tv_cvv_gotit:
                if (cvvDialog != null && cvvDialog.isShowing()) {
                    cvvDialog.dismiss();
                }
                break;
            case R.id.iv_cvv:
            // The CVV icon and the save-card switch both open the same CVV explanation dialog.
            case R.id.sw_save_card:
                showCvvDialog();
                break;
            case R.id.fr_camera:
                analyticsTracker.reloadAddCardClickCardNumberOcrBtn();
                OcrScannerActivity.startCheckPermissionAndActivity(this);
                break;
            case R.id.ft_ppu_tips_info:
                analyticsTracker.reloadAddCardClickTncTextLink();
                my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(this, "tc", "ReloadHome");
                break;
            case R.id.iv_ppu_tips:
                analyticsTracker.reloadAddCardClickQuickPaymentInfoImg();
                showPpuTipsDialog();
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        // No presenter is supplied through the base class. This screen builds its own presenter in
        // initViews.
        return null;
    }

    @Override
    protected int getLayout() {
        // Registers this screen with the reload task stack. onDestroy removes it again.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.addbankppucardactivity;
    }

    private d presenter;

    @Override
    protected void initViews() {
        analyticsTracker = new a_2(this);
        textColor = ContextCompat.getColor(this, R.color.color_282828);
        titleView = findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        rootLayout = findViewById(R.id.ray_title);

        amountText = findViewById(R.id.reloadamount);

        FontTextView text = findViewById(R.id.donot_worry_tv);
        MultilingualHelper.Companion.setStrInMultilingual("reload.label.keep_safe", getString(R.string.donotworry), text);

        FontTextView sub_title = findViewById(R.id.reloadamount_text);
        MultilingualHelper.Companion.setStrInMultilingual("reload_fav.label.ra", getString(R.string.reload_Amount), sub_title);

        FontTextView saveCardTitle = findViewById(R.id.save_card_tv);
        MultilingualHelper.Companion.setStrInMultilingual("reload.ppu.button.sc", getString(R.string.ppu_save_card), saveCardTitle);

        FontTextView saveCardDesc = findViewById(R.id.save_card_desc_tv);
        MultilingualHelper.Companion.setStrInMultilingual("reload.bind.label.save_card", getString(R.string.ppu_save_card_info), saveCardDesc);

        FontTextView quickPaymentTitle = findViewById(R.id.quick_pay_tv);
        MultilingualHelper.Companion.setStrInMultilingual("reload.ppu.label.qp", getString(R.string.ppu_primary_card), quickPaymentTitle);

        // The presenter must exist before bindViews attaches listeners that call it. initData runs
        // last because it uses ppuTipsInfoText and quickPaymentLayout, which bindViews looks up.
        presenter = new d(this);
        initCommonTitleView();
        bindViews();
        // All validity flags start false, so this first call leaves Next disabled.
        updateButtonState();
        initData();
    }

    private void initCommonTitleView() {
        String title = MultilingualHelper.Companion.getCopyWritingString("reload.button.reload", getString(R.string.cimb_Reload));
        titleView.setTitleVisibleDefault(title);
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View v) {
                analyticsTracker.reloadAddCardClickBack();
                finish();
            }
        });
    }

    private void initData() {
        // With no intent, amount, addCardList and cashierOrderId stay null, and the quick-payment
        // views keep their layout visibility.
        if (getIntent() == null)
            return;
        amount = getIntent().getStringExtra(ReloadConstants.EXTRA_AMOUNT);
        addCardList = (ArrayList<Channels>) getIntent().getSerializableExtra("addcardlist");
        cashierOrderId = getIntent().getStringExtra("cashierorderidstr");
        amountText.setText(getResources().getString(R.string.RM) + " " + amount);
        mobileNumber = StorageHelper.getString(AddBankPPuCardActivity.this, "mobileNumber");
        currency = StorageHelper.getString(AddBankPPuCardActivity.this, "ccy");
        String nationality = StorageHelper.getString(App.getInstance(), "nationality");
        // Quick payment and its terms link are hidden only when all three checks hold: the b1.c
        // status flag, a stored nationality of "SGP", and the grayscale switch.
        if (com.iap.ac.android.gradient.b1.c.closeSGUserStatus() && "SGP".equals(nationality)
                && com.iap.ac.android.gradient.b1.c.getSgGrayscaleSwitch()) {
            ppuTipsInfoText.setVisibility(View.GONE);
            quickPaymentLayout.setVisibility(View.GONE);
        } else {
            ppuTipsInfoText.setVisibility(View.VISIBLE);
            quickPaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        cardNumberField = findViewById(R.id.reload_amount_card);
        expiryField = findViewById(R.id.reload_amount_date);
        cvvField = findViewById(R.id.reload_amount_cvv);
        nextButton = findViewById(R.id.btn_next);
        MultilingualHelper.Companion.setStrInMultilingual("reload.bind.button.next", getString(R.string.next), nextButton);
        saveCardSwitch = findViewById(R.id.sw_save_card);

        ppuTipsIcon = findViewById(R.id.iv_ppu_tips);
        ppuSwitch = findViewById(R.id.sw_set_ppucard);
        ppuTipsInfoText = findViewById(R.id.ft_ppu_tips_info);

        com.iap.ac.android.gradient.d3.a_2.d.a_3.exposureAddCardOpenPPU(AddBankPPuCardActivity.this);
        ppuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning quick payment on forces save-card on and locks it. Turning it off
                // unlocks save-card but leaves it checked.
                analyticsTracker.reloadAddCardSaveCardToggle(isChecked ? "Off" : "On");
                if (isChecked) {
                    saveCardSwitch.setChecked(true);
                    saveCardSwitch.setEnabled(false);
                } else {
                    saveCardSwitch.setEnabled(true);
                    saveCardSwitch.setChecked(true);
                }
            }
        });

        (new SaveCardTips(this, true)).saveCardOptimize(saveCardSwitch);
        ppuTipsInfoText.setText(getTermsText());
        ppuTipsInfoText.setOnClickListener(this);
        ppuTipsIcon.setOnClickListener(this);
        cvvIcon = findViewById(R.id.iv_cvv);
        quickPaymentLayout = findViewById(R.id.ll_addbanlcard_quickpayment);
        // The root layout takes focus so no input starts focused, and the keyboard is closed when
        // the screen opens.
        clearFocusAndHideKeyboard();
        setupCardNumberField();
        setupExpiryField();
        setupCvvField();

        cvvIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void clearFocusAndHideKeyboard() {
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        closeKeyboard();
    }

    private void setupCardNumberField() {
        String cardNumberHint = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.card_number"
                , getString(R.string.CardNumber));
        String cardNumberErrorMsg =
                MultilingualHelper.Companion.getCopyWritingString("reload_add.input.bottom.card_number_invalid"
                        , getString(R.string.invalidcardnumber));
        cardNumberField.initData(cardNumberHint, cardNumberHint, cardNumberErrorMsg, "");
        cardNumberField.setTheColorInTheInput(R.color.color_FF787878);
        cardNumberField.setDefaultTextColor(R.color.color_FF787878);
        cardNumberField.setClickedLineHeight(1);
        // The OCR camera button is added only when the OCR gray-scale status is on. Its clicks go
        // to onClick's fr_camera case.
        if (com.iap.ac.android.gradient.b1.c.getOcrGrayScaleStatus()) {
            analyticsTracker.reloadAddCardNumberOcr();
            cardNumberField.setRightContainer(R.layout.ocr_right_camera_img);
            cardNumberField.setRightContainerClickListener(this);
        }
        cardNumberField.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocus(View v, boolean hasFocus) {
                // Recognition runs only on focus loss, with spaces stripped. Any exception here is
                // swallowed, so the field keeps its current state.
                if (!hasFocus) {
                    if (cardNumberEdit == null)
                        return;
                    try {
                        if (cardNumberEdit.getText() == null)
                            return;
                        String cardNumber = cardNumberEdit.getText().toString()
                                .replace(" ", "");
                        cardRecognize(cardNumber);

                    } catch (Exception e) {
                    }
                }
            }
        });

        setupCardNumberEditText();
    }

    private void setupCardNumberEditText() {
        cardNumberEdit = cardNumberField.getEditText();
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEdit.setKeyListener(DigitsKeyListener.getInstance(digitsOnly));
        cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        cardNumberEdit.setTextColor(textColor);
        cardNumberEdit.setOnPasteCallback(new FontAutoCompleteMonitoringPasteTextView.OnPasteCallback() {
            @Override
            public void onPaste() {
                cardPasted = true;
                pasteFirstEdit = true;
                cardNumberEdit.requestFocus();
            }
        });
        BankCardNumAddSpaceTextWather textWather = new BankCardNumAddSpaceTextWather();
        textWather.bankCardNumAddSpace(cardNumberEdit);
        textWather.setInterfaceCardJudge(new BankCardNumAddSpaceTextWather.InterfaceCardJudge() {
            @Override
            public void booleanInterfaceCardJudge(boolean isCardJudge) {
                // The spacing watcher reports its own card judgement on each change. That value
                // drives the Next button until recognition updates it.
                AddBankPPuCardActivity.this.isCardJudge = isCardJudge;
                // For example, after pasting a number the first callback stores that text. If the
                // user then deletes one digit, the text differs and cardPasted goes back to false.
                if (cardPasted && pasteFirstEdit) {
                    pasteFirstEdit = false;
                    pastedCardNumber = cardNumberEdit.getText().toString();
                }
                if (TextUtils.isEmpty(pastedCardNumber)) {
                    cardPasted = false;
                } else {
                    String edittext = cardNumberEdit.getText().toString();
                    if (!TextUtils.isEmpty(edittext) && !TextUtils.equals(edittext, pastedCardNumber)) {
                        cardPasted = false;
                    }
                }
                updateButtonState();
            }
        });

        cardNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field hides any earlier error, so the user edits without a stale
                // message.
                cardNumberField.setShowRightImage(false);
                cardNumberField.showError(false);
                cardNumberEdit.requestFocus();
            }
        });
    }

    private void setupExpiryField() {
        String invaliddateStr = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.invalid_data", getString(R.string.Invaliddate));
        String expiryHint = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.mm_yy", getString(R.string.newreloadExpiryDate));
        expiryField.initData(expiryHint, expiryHint, invaliddateStr, "");
        expiryField.setTheColorInTheInput(R.color.color_FF787878);
        expiryField.setDefaultTextColor(R.color.color_FF787878);
        expiryField.setClickedLineHeight(1);
        expiryField.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocus(View v, boolean hasFocus) {
                // Each focus loss runs validateExpiry again and shows or clears its error, then
                // refreshes the Next button.
                if (!hasFocus) {
                    String text = expiryEdit.getText().toString();
                    validateExpiry(text);
                    if (TextUtils.isEmpty(expiryError)) {
                        expiryField.setErrorMsg("");
                        expiryField.setShowRightImage(false);
                        expiryField.showError(false);
                    } else {
                        expiryField.setErrorMsg(expiryError);
                        expiryField.setShowRightImage(true);
                        expiryField.showError(true);
                    }
                    updateButtonState();
                }
            }
        });

        setupExpiryEditText();
    }

    /**
     * An expired date and a malformed date give the same localized "invalid date" message. Only a
     * well-formed, unexpired date clears expiryError.
     */
    private void validateExpiry(String text) {
        if (CreditCardDateUtils.isValidCreditCardDate(text)) {
            if (!CreditCardDateUtils.isExpiredDate(text)) {
                expiryValid = true;
                expiryError = "";
            } else {
                expiryValid = false;
                expiryError = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.invalid_data", getString(R.string.Invaliddate));
            }
        } else {
            expiryValid = false;
            expiryError = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.invalid_data", getString(R.string.Invaliddate));
        }
    }

    private void setupExpiryEditText() {
        expiryEdit = expiryField.getEditText();
        expiryEdit.setTextColor(textColor);
        expiryEdit.setKeyListener(DigitsKeyListener.getInstance(digitsOnly));
        expiryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five characters fit "MM/YY" with the slash that the watcher inserts.
        expiryEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(expiryLength)});
        expiryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryField.showError(false);
                String date = expiryEdit.getText().toString();
                if (!TextUtils.isEmpty(date)) {
                    expiryEdit.setSelection(date.length());
                }
            }
        });
        expiryEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A change that removes characters and inserts none counts as a deletion.
                if (count > 0 && after == 0) {
                    expiryEditing = true;
                } else {
                    expiryEditing = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs on every change, before any reformatting. Any exception while
                // reformatting is swallowed.
                try {
                    String date = s.toString();
                    validateExpiry(date);
                    updateButtonState();

                    if (expiryEditing) {
                        String newDate = date;
                        // On deletion, text of length MONTH_LENGTH is cut to the
                        // MONTH_START..MONTH_END range, and the cursor moves to its end.
                        if (date.length() == ReloadConstants.MONTH_LENGTH) {
                            newDate = date.substring(ReloadConstants.MONTH_START, ReloadConstants.MONTH_END);
                        }
                        if (expiryEdit != null)
                            expiryEdit.setText(newDate);
                        if (expiryEdit != null)
                            expiryEdit.setSelection(newDate.length());
                    } else {
                        String minionDate = date;
                        // On typing, the slash is removed and added back after a full month.
                        // setText runs only when the formatted text differs, so the watcher's own
                        // re-entry sees equal text and stops.
                        minionDate = minionDate.replace("/", "");
                        int minionDateLength = minionDate.length();
                        StringBuilder formatIDCardBuilder = new StringBuilder();
                        if (minionDateLength == ReloadConstants.MONTH_LENGTH) {
                            minionDate = minionDate.substring(ReloadConstants.MONTH_START, ReloadConstants.MONTH_LENGTH);
                            formatIDCardBuilder.append(minionDate).append("/");
                        } else {
                            formatIDCardBuilder.append(date);
                        }
                        if (expiryEdit != null && !TextUtils.equals(formatIDCardBuilder.toString(), date)) {
                            expiryEdit.setText(formatIDCardBuilder);
                        }
                        if (minionDateLength != ReloadConstants.MONTH_START && expiryEdit != null
                                && !TextUtils.equals(formatIDCardBuilder.toString(), date)) {
                            expiryEdit.setSelection(formatIDCardBuilder.length());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void setupCvvField() {
        String ncvv = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.cvv", getString(R.string.cvvcimberror));
        String cvvHint = MultilingualHelper.Companion.getCopyWritingString("reload.bind.input.bottom.cvv_cvv2", getString(R.string.cvvtext));
        cvvField.initData(cvvHint, cvvHint, ncvv, "");
        cvvField.setTheColorInTheInput(R.color.color_FF787878);
        cvvField.setDefaultTextColor(R.color.color_FF787878);
        cvvField.setClickedLineHeight(1);
        cvvField.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocus(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // A failed check shows the error. A passing check does not clear an error
                    // shown earlier; the field's click listener does that.
                    boolean isCvvValid = CvvUtils.judgeCimbCvv(cvvEdit.getText().toString());
                    if (isCvvValid) {
                        cvvValid = true;
                    } else {
                        cvvValid = false;
                        cvvField.setShowRightImage(true);
                        cvvField.showError(true);
                    }
                    updateButtonState();
                }
            }
        });

        setupCvvEditText();
    }

    private void setupCvvEditText() {
        cvvEdit = cvvField.getEditText();
        cvvEdit.setTextColor(textColor);
        cvvEdit.setKeyListener(DigitsKeyListener.getInstance(digitsOnly));
        cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // yearStartIndex is 3, so at most three CVV digits can be typed.
        cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(yearStartIndex)});
        cvvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvField.setShowRightImage(false);
                cvvField.showError(false);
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
                String str = s.toString();
                // Any non-empty text counts as valid here, for the button state only. The stricter
                // CvvUtils check runs on focus loss and in validateForm.
                if (TextUtils.isEmpty(str)) {
                    cvvValid = false;
                } else {
                    cvvValid = true;
                }
                updateButtonState();
            }
        });
    }

    private void submitAddCard() {
        if (!formValid) {
            return;
        }
        showLoadingNoCancel();
        // Spaces are stripped from the card number, the year gets a "20" prefix, and cardPasted is
        // sent as a string. The switches' current states go in as the save-card and quick-payment
        // choices.
        payWithCard(new AddCardBean(
                selectedChannel.getChannelIndex(), amount, c.randomvalue()
                , cardNumber.replace(" ", ""), "20" + cardExpYear, cardExpMonth, cvvText, saveCardSwitch.isChecked()
                , currency, cashierOrderId, String.valueOf(cardPasted), ppuSwitch.isChecked()), false);
    }

    private SpannableString getTermsText() {
        String tncs = MultilingualHelper.Companion.getCopyWritingString("reload.ppu.label.payment_t&c", getString(R.string.ppu_primary_card_info));
        // The localized terms text becomes a span through MultilingualHelper before it is shown in
        // the tips view.
        SpannableString spans = MultilingualHelper.Companion.setLanguageSpanString(this, tncs, null);
        return spans;
    }

    private void showCvvDialog() {
        // The dialog is built and sized only once, at 280 by 220 dp, and later taps reuse it. Its
        // "got it" button is wired to this activity's onClick, which dismisses it.
        if (cvvDialog == null) {
            TNGDialog tngDialog = new TNGDialog.Builder(this)
                    .customView(R.layout.reloadsr_cimb_cvvdialog, false)
                    .build();
            cvvDialog = tngDialog;
            Window window = cvvDialog.getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = TngDensityUtil.dp2px(280);
            lp.height = TngDensityUtil.dp2px(220);
            window.setAttributes(lp);

            FontTextView gotTv = tngDialog.findViewById(R.id.tv_cvv_gotit);
            FontTextView textView = tngDialog.findViewById(R.id.tv_dialog_hint);

            MultilingualHelper.Companion.setStrInMultilingual("reload.bind.tip.got_it", getString(R.string.got_it), gotTv);
            MultilingualHelper.Companion.setStrInMultilingual("reload.bind.tip.cvv", getString(R.string.cvv_dialog_cimb_str), textView );

            gotTv.setOnClickListener(this);
        }

        cvvDialog.show();
    }

    private void showPpuTipsDialog() {
        // A fresh tips view is inflated on every call. Both the close icon and the "got it" text
        // dismiss the dialog and log their own events.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.reload_ppu_tipsdialog, null);
        TNGDialog dialog = DialogHelper.show(this
                , dialogView, R.drawable.bg_transparent, false, null, R.dimen.picker_toolbar_height);
        analyticsTracker.reloadAddCardClickQuickPaymentPopup();
        ImageView closeIv = dialogView.findViewById(R.id.iv_close_ppu_tips);
        FontTextView closeTv = dialogView.findViewById(R.id.ft_close_ppu_tips);
        FontTextView tipsTitle = dialogView.findViewById(R.id.tips_dialog_title);
        FontTextView tipsMsg = dialogView.findViewById(R.id.tips_dialog_body);

        MultilingualHelper.Companion.setStrInMultilingual("reload.orc.lable.pay_without", getString(R.string.ppu_Reload_tips_info), tipsMsg);
        MultilingualHelper.Companion.setStrInMultilingual("reload.orc.lable.pay", getString(R.string.ppu_Reload_tips_title), tipsTitle);
        MultilingualHelper.Companion.setStrInMultilingual("reload.bind.tip.got_it", getString(R.string.got_it), closeTv);

        closeIv.setOnClickListener(v -> {
            analyticsTracker.reloadAddCardClickQuickPaymentPopupCloseBtn();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        closeTv.setOnClickListener(v -> {
            analyticsTracker.reloadAddCardClickQuickPaymentPopupGotItBtn();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    private void loadTopUpMain() {
        // Consumes the one-shot skip, so only the next resume avoids the reload.
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }

        showLoadingNoCancel();
        presenter.topUpPPuMain(new TopUpMainCallBack() {
            @Override
            public void topUpMainNoCard(ArrayList<Channels> list, String orderStr) {
                hideLoading();
                addCardList = list;
                cashierOrderId = orderStr;
            }

            @Override
            public void topUpMainAddCard(ArrayList<Channels> list, ArrayList<Channels> channels, String orderStr) {
                hideLoading();
                addCardList = list;
                cashierOrderId = orderStr;
            }

            @Override
            public void topUpMainNotAddCard(int addStatus, ArrayList<Channels> channels, String orderStr) {
                hideLoading();
                // In this case the list is cleared in place, not replaced, so validateForm has no
                // channels to match against.
                addCardList.clear();
                cashierOrderId = orderStr;
            }

            @Override
            public void topUpMainError(String errorCode) {
                hideLoading();
                // Only limit errors show a dialog. Any other error just removes the loading
                // indicator.
                if (ErrorCodeUtilsKt.isLimitError(errorCode)) {
                    showLimitDialog();
                }
            }
        });
    }

    private void validateForm() {
        try {
            // Each failed check marks its own field and clears formValid but does not return, so
            // every invalid field shows an error on the same tap.
            formValid = true;
            cardNumber = cardNumberEdit.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.showError(true);
                formValid = false;
            }
            String cardNumbers = cardNumber.replaceAll(" ", "");
            // An empty number is already flagged above, so the length check covers only non-empty
            // input. Example: 13 digits fail, and 14 to 19 pass.
            if (!TextUtils.isEmpty(cardNumbers) && (cardNumbers.length() > maxCardLength || cardNumbers.length() < minCardLength)) {
                cardNumberField.setShowRightImage(true);
                cardNumberField.showError(true);
                formValid = false;
            }
            expiryText = expiryEdit.getText().toString();
            if (!CreditCardDateUtils.judgeDate(expiryText)) {
                expiryField.setShowRightImage(true);
                expiryField.showError(true);
                formValid = false;
            }

            cvvText = cvvEdit.getText().toString();
            boolean isCvvvalid = CvvUtils.judgeCimbCvv(cvvText);
            if (!isCvvvalid) {
                cvvField.showError(true);
                cvvField.setShowRightImage(false);
                formValid = false;
            }
            // The month and year are cut only when the text is exactly "MM/YY". Otherwise
            // cardExpMonth and cardExpYear keep their previous values.
            if (expiryText.length() == expiryLength) {
                cardExpMonth = expiryText.substring(monthStartIndex, monthEndIndex);
                cardExpYear = expiryText.substring(yearStartIndex, expiryLength);
            }
            // Uses the bank code and name saved by the last successful recognition. They are empty
            // strings if recognition has not succeeded.
            selectedChannel = CardChannelUtils.getAliCard(addCardList, cardBankName, cardBankCode);
            if (selectedChannel == null) {
                showCardUnavailable();
                formValid = false;
            }
        } catch (Exception e) {

        }
    }

    private void startCardRecognize(String cardNumber) {
        // The card stops counting as judged until this request reports success, so Next is
        // disabled while it runs.
        isCardJudge = false;
        PrepareCheck.CheckResult status = checkUtils.start();
        presenter.cardRecognize(cardNumber, new CardRecognizeCallBack() {
            @Override
            public void reloadCardRecognizeError(String error) {
                // Errors are shown only while status.passed is false. reloadCardFinish sets it, so
                // callbacks arriving after the finish show nothing.
                if (!status.passed) {
                    showCardError(error);
                }
            }

            @Override
            public void reloadCardRecognizeSuccess(String bankCode, String bankName, boolean isError) {
                cardBankCode = bankCode;
                cardBankName = bankName;
                if (isError) {
                    if (!status.passed) {
                        String invalidcardnumber = MultilingualHelper.Companion.getCopyWritingString("reload_add.input.bottom.card_number_error"
                                , getString(R.string.cimb_Card_Number_Error));
                        showCardError(invalidcardnumber);
                    }
                } else {
                    // Only a success without the error flag marks the card as judged. The bank
                    // code and name are saved either way.
                    isCardJudge = true;
                }
            }

            @Override
            public void reloadCardRecognizeException() {
                // A recognition exception still marks the card as judged, shows a generic error
                // toast, and leaves Next available.
                isCardJudge = true;
                showToast(MultilingualHelper.Companion.getCopyWritingString("network.mpaas.errormsg.default" , getString(R.string.mpaas_error)));
            }

            @Override
            public void reloadCardRecognizeInvalid() {
                if (!status.passed) {
                    String invalid = MultilingualHelper.Companion.getCopyWritingString("reload_add.input.bottom.card_number_invalid"
                            , getString(R.string.invalidcardnumber));
                    showCardError(invalid);
                }
            }

            @Override
            public void reloadCardFinish() {
                if (!status.passed) {
                    status.passed = true;
                }
                // Refreshes the button after every request finishes, whatever the outcome.
                updateButtonState();
            }
        });
        updateButtonState();
    }

    /**
     * force is false on the first submit. VerifyCallback calls this again with true after
     * verification succeeds, and the callback keeps the bean so the same request can be resent.
     */
    final void payWithCard(AddCardBean bean, boolean force) {
        showProcessNoCancel();
        presenter.topUpPay(bean, force, new TopUpPayCallback(this, bean));
    }

    final void queryPayResult(String orderStr, String verified) {
        QueryCardBean bean = new QueryCardBean(orderStr, verified);
        // The callback outcomes are: success or fail opens the results screen, processing retries
        // or shows pending, redirect opens the 3-D page, and error shows a failed result with a
        // localized title.
        presenter.topUpPPuPayQuery(bean, new TopUpPayQueryPPuCallBack() {
            @Override
            public void topUpPayQuerySuccess(String amount, String cardIndex, String cardNumberInfo, String imgUrl,
                                             String issuingBank, boolean needFulfillPhoneNo,
                                             boolean needFulfillEmail, boolean tnCStatus, String price) {
                ReloadPPuResultsActivity.startReloadPPuResultsActivity(
                        AddBankPPuCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsSuccessful(
                                cardIndex, imgUrl, cardNumberInfo
                                , issuingBank, needFulfillPhoneNo
                                , needFulfillEmail, tnCStatus, price));
            }

            @Override
            public void topUpPayQueryFail(String amount, String cardIndex, boolean showMsgToUser, String errorMsg,
                                          String errorCode, boolean shouldRetry) {
                ReloadPPuResultsActivity.startReloadPPuResultsActivity(
                        AddBankPPuCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsFailed(
                                amount, cardIndex, showMsgToUser
                                , errorMsg, errorCode, shouldRetry));
            }

            @Override
            public void topUpPayQueryProcessing(boolean shouldRetry, int retryDelay) {
                // Posts the retry to the main-thread handler, delayed by retryDelay seconds.
                if (shouldRetry) {
                    Message msg = new Message();
                    // The same code that PayQueryHandler checks and onDestroy removes. The order
                    // id and verified flag travel in the message map, so the retry repeats this
                    // exact query.
                    msg.what = 8888;
                    Map map = new HashMap();
                    map.put("cashierOrderId", orderStr);
                    map.put("is3dVerified", verified);
                    msg.obj = map;
                    payHandler.sendMessageDelayed(msg, retryDelay * 1000L);
                } else {
                    ReloadPPuResultsActivity.startReloadPPuResultsActivity(
                            AddBankPPuCardActivity.this,
                            ReloadCimbResultsBean.reloadCimbResultsPending());
                }
            }

            @Override
            public void topUpPayQueryREDIRECT(String url, String param) {
                Intent intent = new Intent();
                intent.setClass(AddBankPPuCardActivity.this, ReloadCimbVerifyActivity.class);
                intent.putExtra("requestId", orderStr);
                intent.putExtra("title", "Reload");
                intent.putExtra("targetUrl", url);
                intent.putExtra("param", param);
                // Request code 10001 is matched in onActivityResult, which queries again after a
                // successful verification.
                startActivityForResult(intent, 10001);
            }

            @Override
            public void topUpPayQueryError(String errorCode) {
                String title = MultilingualHelper.Companion.getCopyWritingString("reload_result.label.fail_title" , getString(R.string.cimb_reload_failed_title));
                ReloadPPuResultsActivity.startReloadPPuResultsActivity(AddBankPPuCardActivity.this,
                        ReloadCimbResultsBean.reloadCimbResultsFailed("", "", false, title, errorCode));
            }

        });
    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        com.iap.ac.android.gradient.g3.a_2.a_3.pageMonitorDestroy(this);
        // Dropping pending retry messages stops a delayed query from firing after the screen is
        // destroyed.
        if (payHandler != null) {
            payHandler.removeMessages(8888);
        }
        analyticsTracker.reloadAddCardHomeDestroy();
        com.iap.ac.android.gradient.c1.e.spmMonitorOnDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.iap.ac.android.gradient.g3.a_2.a_3.pageMonitorEnd(this);
        com.iap.ac.android.gradient.c1.e.spmMonitoronPause(this, "a896.b8993", "pageEnd",
                com.iap.ac.android.gradient.c1.e.getNewReloadData(com.iap.ac.android.gradient.c1.e.q3));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsTracker.reloadAddCardHomeStart(amount);
        com.iap.ac.android.gradient.g3.a_2.a_3.pageMonitorStart(this);
        com.iap.ac.android.gradient.g3.a_2.a_3.b.exposure(this);
        com.iap.ac.android.gradient.c1.e.spmMonitorExpose(this, "a896.b8993.c21515", "exposure",
                com.iap.ac.android.gradient.c1.e.getNewReloadData(com.iap.ac.android.gradient.c1.e.q3));
        com.iap.ac.android.gradient.c1.e.spmMonitorOnStart(this, "a896.b8993");
        // Runs on every resume, including the return from the verification page, unless
        // skipNextLoad is set.
        loadTopUpMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }

    @Override
    protected void updateButtonState() {
        // formValid is not part of this check. The full validation happens only when Next is
        // tapped.
        if (isCardJudge && expiryValid && cvvValid) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    @Override
    protected void cardRecognize(String cardNumber) {
        // Bounds are inclusive on the space-free number. For example, 16 digits starts
        // recognition, while 20 digits shows the invalid-number error.
        if (cardNumber.length() <= maxCardLength && cardNumber.length() >= minCardLength) {
            startCardRecognize(cardNumber);
        } else {
            showCardError(MultilingualHelper.Companion.getCopyWritingString("reload_add.input.bottom.card_number_invalid"
                    , getString(R.string.invalidcardnumber)));
        }
        updateButtonState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the 3-D page continues. Its boolean is3dVerified extra is passed
        // to queryPayResult as "true" or "false".
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            String orderStr = data.getStringExtra("requestId");
            boolean is3dVerify = data.getBooleanExtra("is3dVerified", false);
            showProcessNoCancel();
            queryPayResult(orderStr, String.valueOf(is3dVerify));
        }
    }

    private void showCardError(String msg) {
        cardNumberField.setErrorMsg(msg);
        cardNumberField.setShowRightImage(true);
        cardNumberField.showError(true);
        // Clearing the judgement flag keeps Next disabled until a later recognition succeeds.
        isCardJudge = false;
    }

    private void showCardInfoError() {
        DialogHelper.show(AddBankPPuCardActivity.this
                , MultilingualHelper.Companion.getCopyWritingString("reload.dialog.card_info_incorrect", getString(R.string.reload_sr_err_dialog_title))
                , MultilingualHelper.Companion.getCopyWritingString("reload.dialog.check_card_info", getString(R.string.reload_sr_err_dialog_text))
                , MultilingualHelper.Companion.getCopyWritingString("reload_bind.alert.button.ok", getString(R.string.ok))
                , null
                , new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    /**
     * A single-button dialog shown when validateForm finds no channel matching the recognized
     * card. Close only dismisses it.
     */
    private void showCardUnavailable() {
        DialogHelper.show(AddBankPPuCardActivity.this
                , MultilingualHelper.Companion.getCopyWritingString("reload.bind.alert.title.unavailable_error",
                        getString(R.string.cimb_delete_invalid_Error_card_title))
                , MultilingualHelper.Companion.getCopyWritingString("reload.bind.alert.title.unavailable_msg",
                        getString(R.string.cimb_delete_invalid_Error_card_info))
                , MultilingualHelper.Companion.getCopyWritingString("reload.bind.alert.button.close", getString(R.string.cimb_reload_close))
                , null
                , new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }, null, true);
    }

    public static void startAddBankCardActivity(Context context, String amount, ArrayList<Channels> addCardList, String orderStr) {
        // A null context makes this a no-op. The extra keys must match the ones initData reads.
        if (context == null)
            return;
        Intent intent = new Intent(context, AddBankPPuCardActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_AMOUNT, amount);
        intent.putExtra("addcardlist", addCardList);
        intent.putExtra("cashierorderidstr", orderStr);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
