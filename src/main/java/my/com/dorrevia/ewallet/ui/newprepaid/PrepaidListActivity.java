/*
 * Runs the prepaid mobile top-up screen: the user enters or picks a phone number, chooses an
 * operator on the first pager page and an amount on the second, then confirms with a PIN to send a
 * one-off payment request. Phone input accepts digits only, is cut to 11 characters, and is
 * flagged invalid below 8 digits when the keyboard closes or on submit. Operator and amount
 * choices arrive through FragmentCallBack methods, which animate the header labels, move the pager
 * and set whether the top-up button can be pressed. Going back to the operator page clears the
 * amount. The payment result returns through the DisposablePayMvp callbacks; on success the number
 * is saved as a recent contact, a success screen opens with the payment details, and an inbox
 * message is written. The amount, operatorCode and merchantName fields are the state shared by
 * these steps, and submit reads merchantName, which only operator selection sets.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.dbhelper.DbUtility;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.DisposablePayMvp;
import my.com.dorrevia.ewallet.presenter.DisposablePayPersenter;
import my.com.dorrevia.ewallet.table.PrepaidRecentContact;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.OperatorBean;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.RecentNumberBean;
import my.com.dorrevia.ewallet.ui.newprepaid.fragment.AmountFragment;
import my.com.dorrevia.ewallet.ui.newprepaid.fragment.MerchantFragment;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.IOUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.utils.keyboardutils.SoftKeyBoardListener;
import my.com.dorrevia.ewallet.view.CdpWrapView;
import my.com.dorrevia.ewallet.view.viewpager.NoScrollViewPager;
import my.com.dorrevia.ewallet.view.viewpager.ViewPagerScroller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the payment presenter, as the callback target for both pager fragments, and
 * as the receiver of the recent-numbers lookup, so all three flows report back into the same
 * fields.
 */
public class PrepaidListActivity extends BaseActivity implements DisposablePayMvp, FragmentCallBack, PrepaidDataManager.RecentNumbersCallback {
    private EditText phoneEditText;
    private TextView errorTextView;
    private ImageView contactButton;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private CommentBottomButten topupButton;
    private LinearLayout recentNumbersLayout;
    private FontTextView selectOperatorText;
    private FontTextView operatorNameText;
    private FontTextView selectAmountText;
    private FontTextView amountText;
    private LinearLayout operatorLayout;
    private LinearLayout amountLayout;
    private MerchantFragment merchantFragment;
    private AmountFragment amountFragment;
    private CommonTitleView titleView;
    private CustomEditText phoneInput;

    /**
     * Session values read from secure storage in setupViews; loginId, sessionId and currency are
     * later passed into the payment request, and mobileNumber prefills the phone field.
     */
    private String mobileNumber;
    private String loginId;
    private String sessionId;
    /**
     * operatorCode is empty until the first operator is chosen, and onOperatorSelected uses that
     * emptiness to decide whether to play the label animation.
     */
    private String operatorId;
    private String operatorCode;
    private String phoneNumber;
    private CdpWrapView cdpWrapView;
    private String currency;
    /**
     * Request code that lets onActivityResult tell a contact-picker result apart from the
     * recent-number result, which uses 1000.
     */
    private static final int pickContactRequestCode = 8000;
    /**
     * Holds the chosen amount as text, for example "10"; null or empty means no amount is
     * selected, which changes the back button and operator-tab behaviour.
     */
    private String amount;
    private String merchantName;
    private DisposablePayPersenter paymentPresenter;
    /**
     * Generated fresh for each PIN confirmation and kept in fields so the success callback can
     * pass the same merchantNumber to the success screen and the tracking call.
     */
    private String merchantNumber;
    private String transactionId;
    /**
     * Fixed page list for the pager: index 0 is the operator page and index 1 is the amount page,
     * and the pager is moved to those indexes directly.
     */
    ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepaid_service;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initViews() {
        // The fragments are created and listed before setupViews builds the pager adapter, because
        // the adapter reads this list for its count and pages.
        fragments = new ArrayList<>();
        merchantFragment = new MerchantFragment();
        amountFragment = new AmountFragment();
        fragments.add(merchantFragment);
        fragments.add(amountFragment);

        titleView = (CommonTitleView) findViewById(R.id.prepaid_commontitle_view);
        phoneInput = (CustomEditText) findViewById(R.id.prepaid_input_number);
        contactButton = findViewById(R.id.prepaid_btn_contact);
        recentNumbersLayout = findViewById(R.id.prepaid_ll_recent_numbers);
        tabLayout = findViewById(R.id.prepaid_tabelayout);
        viewPager  = findViewById(R.id.prepaid_viewpager);
        topupButton = findViewById(R.id.btn_prepaid_topup);
        operatorLayout = findViewById(R.id.ll_select_operator);
        amountLayout = findViewById(R.id.ll_select_amount);
        selectOperatorText = findViewById(R.id.tv_select_operator_text);
        operatorNameText = findViewById(R.id.tv_operator_name);
        selectAmountText = findViewById(R.id.tv_select_amount_text);
        amountText = findViewById(R.id.tv_amount_text);
        cdpWrapView = findViewById(R.id.cdpwrap_prepaid);
        // Binds the announcement and banner slots to their content keys and asks for the home-page
        // popup before the rest of the screen is wired.
        cdpWrapView.initCdpViews("PREPAID_PAGE_STRIPE_ANNOUNCEMENT", "PREPAID_PAGE_BANNER_VIEW");
        CdpModule.showPopup(this, "PREPAID_HOME_PAGE_POPUP");
        setupViews();
        AppsFlyerTrackEventUtlis.Transaction.prepaidReloadStart();
    }

    private void setupViews() {
        // Reads the session values each time the screen is built; later methods use these fields
        // as they are, without reading storage again.
        this.mobileNumber = TngSecurityStorage.getString(PrepaidListActivity.this, "mobileNumber");
        this.loginId = TngSecurityStorage.getString(PrepaidListActivity.this, "loginId");
        this.sessionId = TngSecurityStorage.getString(PrepaidListActivity.this, "sessionId");
        this.currency = TngSecurityStorage.getString(PrepaidListActivity.this, "ccy");
        paymentPresenter = new DisposablePayPersenter<>(this);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Prepaid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View mView) {
                PrepaidEventTracker.PrepaidHome.trackBackClick(PrepaidListActivity.this);
                if (TextUtils.isEmpty(amount)) {
                    finish();
                } else {
                    showQuitDialog();
                }
            }
        });
        // The custom scroller is attached and swiping is turned off, so the pager changes page
        // only through the setCurrentItem calls in the selection callbacks.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.attachTo(viewPager);
        viewPager.setScroll(false);
        // The result arrives in onRecentNumbersLoaded, which shows the recent-numbers row only
        // when at least one number exists.
        PrepaidDataManager.getInstance().loadRecentNumbers(this);
        PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setupPhoneInput();
        contactButton.setOnClickListener(this);
        tabLayout.setupWithViewPager(viewPager);
        recentNumbersLayout.setOnClickListener(this);
        operatorLayout.setClickable(false);
        operatorLayout.setOnClickListener(this);
        amountLayout.setClickable(false);
        amountLayout.setOnClickListener(this);
        // The top-up button starts disabled and the amount label starts dimmed at half alpha;
        // operator selection restores the label and amount selection enables the button.
        topupButton.setCanClick(false);
        topupButton.setOnClickListener(this);
        selectAmountText.setAlpha(0.5f);
    }

    private void showQuitDialog() {
        PrepaidEventTracker.PrePaidHomePopup.trackLeavePopupExpose(this);
        // The first callback only dismisses the dialog and keeps the user on the page; the second
        // records the leave choice and finishes the activity.
        DialogHelper.createDialogWithCallbacks(this,
                getResources().getString(R.string.QuitNow),
                getResources().getString(R.string.QuitNowStr),
                getResources().getString(R.string.CANCEL),
                getResources().getString(R.string.yes),
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction action) {
                        PrepaidEventTracker.PrePaidHomePopup.trackContinueClick(PrepaidListActivity.this);
                        dialog.dismiss();
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction action) {
                        PrepaidEventTracker.PrePaidHomePopup.trackLeaveNowClick(PrepaidListActivity.this);
                        finish();
                    }
                }, false);
    }

    private void setupPhoneInput() {
        // The "+60 " prefix is only drawn by the input view; the field text holds the local
        // digits, and submit later adds a leading "0" to them.
        phoneInput.setPrefix("+60 ");
        phoneInput.setPrefixColor(ContextCompat.getColor(this, R.color.color_787878));
        phoneInput.setHintText(getResources().getString(R.string.PrepaidNumber));
        String sentence = getResources().getString(R.string.PrepaidNumber);
        String errorSentence = getResources().getString(R.string.number_is_invalid);
        phoneInput.setTexts(sentence, sentence, errorSentence, null).setLabelEnabled(true);
        phoneInput.setFocusLineColor(R.color.color_FF0064FF);
        phoneInput.setErrorLineColor(R.color.color_FFFF3B30);
        phoneInput.setLabelFocusColor(R.color.color_FF0064FF);
        phoneInput.setInputMode(1);
        phoneInput.setShowRightImage(true);
        phoneInput.setErrorTextAllVisible(true);
        phoneInput.setErrorTextColor(R.color.color_DE787878);
        phoneInput.setLineColor(R.color.color_DE787878);
        phoneEditText = phoneInput.getEditText();
        errorTextView = phoneInput.getErrorTextView();
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The input type and the key listener together limit typing to the ten digits, so the
        // length checks below count digits only.
        phoneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        phoneEditText.requestFocus();
        // The user's own number is normalised and prefilled, with the cursor placed at the end, so
        // a self top-up needs no typing.
        mobileNumber = TngStringUtils.normalizePhone(mobileNumber);
        phoneEditText.setText(mobileNumber);
        phoneEditText.setSelection(mobileNumber.length());
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field again instead of the changed slice, so pasted text is
                // measured the same way as typed text.
                String number = phoneEditText.getText().toString();
                // Numbers are limited to 11 digits
                if (number.length() > 11) {
                    // Cutting the text calls setText, which fires this listener again; on that
                    // second pass the length is 11, so the else branch clears the error. For
                    // example, typing a 12th digit into "01234567890" leaves it unchanged.
                    String validNumber = number.substring(0, 11);
                    phoneEditText.setText(validNumber);
                    phoneEditText.setSelection(validNumber.length());
                } else {
                    phoneInput.showError(false);
                }
                // Any edit hides the error line and brings the contact button back, undoing what
                // an earlier failed length check hid.
                errorTextView.setVisibility(View.INVISIBLE);
                contactButton.setVisibility(View.VISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // On the Done key the text is normalised in place, so the field shows the same
                    // form that submit will read.
                    String validNumber = TngStringUtils.normalizePhone(phoneEditText.getText().toString());
                    phoneEditText.setText(validNumber);
                    phoneEditText.setSelection(validNumber.length());
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                phoneEditText.requestFocus();
                phoneEditText.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                // The length test below uses the normalised text before it is cut, so a normalised
                // value over 11 characters is trimmed to 11 and is never flagged as too short.
                String number = TngStringUtils.normalizePhone(phoneEditText.getText().toString());
                if (number.length() <= 11) {
                    phoneEditText.setText(number);
                    phoneEditText.setSelection(number.length());
                } else {
                    String validNumber = number.substring(0, 11);
                    phoneEditText.setText(validNumber);
                    phoneEditText.setSelection(11);
                }
                // Fewer than 8 digits marks the field as invalid and hides the contact button; for
                // example "1234567" (7 digits) triggers this while "12345678" does not.
                if (number.length() < 8) {
                    phoneInput.showError(true);
                    contactButton.setVisibility(View.GONE);
                }
                // The cursor is hidden while the keyboard is closed, and keyBoardShow turns it
                // back on, so the caret shows only while typing.
                phoneEditText.setCursorVisible(false);
                phoneEditText.setFocusable(true);
                phoneEditText.setFocusableInTouchMode(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first; the switch below then acts only on this
        // screen's own view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.prepaid_ll_recent_numbers:
                PrepaidEventTracker.PrepaidHome.trackRecentNumbersClick(this);
                PrepaidRecentNumberActivity.launch(this);
                break;
            case R.id.prepaid_btn_contact:
                PrepaidEventTracker.PrepaidHome.trackContactClick(this);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // The picker is started only when some app can handle the pick intent; otherwise a
                // monitor event is logged and nothing opens.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, pickContactRequestCode);
                } else {
                    MonitorWrapper.behaviour("cannot_resolve_pick_contacts_intent", null, null);
                }
                break;
            case R.id.btn_prepaid_topup:
                PrepaidEventTracker.PrepaidHome.trackSubmitClick(this);
                // The number is taken from the field as it is at submit time, and this field value
                // is what the success handler saves and shows.
                phoneNumber = phoneEditText.getText().toString();
                if (phoneNumber.length() < 8) {
                    phoneInput.showError(true);
                    contactButton.setVisibility(View.GONE);
                    return;
                }
                String balance = TngSecurityStorage.getString(PrepaidListActivity.this, Constantsutils.balanceKey);
                // Both values are compared as doubles; for example an amount of "10" against a
                // stored balance of "5.50" shows the low-balance dialog and stops before the PIN
                // prompt.
                if (TngMoneyUtils.toDouble(amount) > TngMoneyUtils.toDouble(balance)) {
                    showLowBalanceDialog();
                    return;
                }
                PinCodeInputDialogUtil.show(this, new PinCodeInputDialogUtil.Callback<String>() {
                    @Override
                    public void onResult(String password) {
                        PrepaidEventTracker.PrepaidHome.trackPinEntered();
                        EventTracking.trackTransaction(PrepaidListActivity.this, amount, merchantName.toLowerCase(), "Prepaid_Enter_Pin");
                        String  environmentInfo= ApiService.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                            // A new merchantNumber and a transactionId made of loginId plus the
                            // current time in milliseconds are created for each PIN entry, so each
                            // confirmed attempt sends new ids.
                            merchantNumber = TngStringUtils.generateUniqueId();
                        transactionId = loginId + System.currentTimeMillis();
                        // The amount is sent in cents, and the number is sent with a leading "0"
                        // added to the field digits, for example "123456789" becomes "0123456789".
                        String request = ApiService.buildPayRequest(environmentInfo, sessionId,
                                    loginId,
                                password,
                                    TngMoneyUtils.toCents(amount), currency,
                                    ApiUrl.merchantId, ApiUrl.prepaidProductCode, merchantNumber, transactionId, merchantName,
                                    "0" + phoneNumber, operatorCode,
                                    "",
                                    "MobileTopupPrepaid");

                        // The result comes back through onDisposablePaySuccess or
                        // onDisposablePayFailure.
                        paymentPresenter.disposablePay(PrepaidListActivity.this, ApiUrl.disposablePay, request);
                    }
                });
                break;
            case R.id.ll_select_operator:
                PrepaidEventTracker.PrepaidHome.trackOperatorTabClick(this);
                backToOperatorSelection();
                break;
            case R.id.ll_select_amount:
                PrepaidEventTracker.PrepaidHome.trackAmountTabClick(this);
                break;
            default:
                break;
        }
    }

    private void backToOperatorSelection() {
        // Already on the operator page: only the amount is cleared, with no animation or page
        // change.
        if (viewPager.getCurrentItem() == 0) {
            amount = null;
            return;
        }
        // With no amount chosen, the amount label is dimmed again and the pager goes back to page
        // 0 at once.
        if (TextUtils.isEmpty(amount)) {
            AnimationHelper.fadeToHalf(selectAmountText, null);
            viewPager.setCurrentItem(0);
        } else {
            // With an amount chosen, it is cleared and the amount text animates out; the page
            // switch happens when the animation starts, and the top-up button is disabled when it
            // ends.
            amount = null;
            AnimationHelper.fadeToHalf(selectAmountText, null);
            AnimationHelper.fadeOut(amountText, null);
            AnimationHelper.scaleUp(selectAmountText, null);
            AnimationHelper.scaleOut(amountText, new AnimationHelper.AnimationCallback() {
                @Override
                public void onStart() {
                    viewPager.setCurrentItem(0);
                    amountLayout.setClickable(true);
                }

                @Override
                public void onEnd() {
                    amountText.setVisibility(View.GONE);
                    operatorLayout.setClickable(true);
                    topupButton.setCanClick(false);
                }
            });
        }

    }

    @Override
    public void onOperatorSelected(OperatorBean operator) {
        if (operator != null) {
            // merchantName is taken from the operator's name and is later used for the payment
            // request and the tracking calls.
            merchantName = operator.name;
            LogUtils.debug("tqx-->prepaidName-->" + merchantName);
            if (amountFragment != null) {
                // The amount page gets the amounts for this operator before the pager moves to it.
                ArrayList<PrepaidAmountBean> amounts = PrepaidDataManager.getInstance().getAmounts(operator);
                amountFragment.setAmounts(amounts);
            }
            AnimationHelper.restoreAlpha(selectAmountText, null);
            // An empty operatorCode means this is the first selection, which gets the label
            // animation. On later selections the operator name, operatorCode and operatorId are
            // updated without it.
            if (TextUtils.isEmpty(operatorCode)) {
                // operatorCode comes from operator.hint and operatorId from operator.logoUrl;
                // operatorCode is the value sent in the payment request.
                operatorNameText.setText(operator.name);
                operatorCode = operator.hint;
                operatorId = operator.logoUrl;
                AnimationHelper.fadeToHalf(selectOperatorText, null);
                AnimationHelper.fadeIn(operatorNameText, null);
                AnimationHelper.shrink(selectOperatorText, null);
                AnimationHelper.scaleIn(operatorNameText, new AnimationHelper.AnimationCallback() {
                    @Override
                    public void onStart() {
                        operatorNameText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        topupButton.setCanClick(false);
                        // The move to the amount page waits for the label animation to end, and
                        // the top-up button stays disabled until an amount is picked.
                        viewPager.setCurrentItem(1);
                    }
                });
            } else {
                // Later selections update the same fields and switch page straight away without
                // animating.
                operatorNameText.setText(operator.name);
                operatorCode = operator.hint;
                operatorId = operator.logoUrl;
                topupButton.setCanClick(false);
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onAmountSelected(PrepaidAmountBean amountBean) {
        if (amountBean == null) {
            return;
        }
        // An empty amount means this is the first pick, so the amount label animates in; later
        // picks only replace the text.
        if (TextUtils.isEmpty(amount)) {
            amount = amountBean.amountsize;
            // The amount is shown with a fixed ".00" added, for example amountsize "10" is shown
            // as "RM10.00".
            amountText.setText("RM" + amount + ".00");
            AnimationHelper.fadeToHalf(selectAmountText, null);
            AnimationHelper.fadeIn(amountText, null);
            AnimationHelper.shrink(selectAmountText, null);
            AnimationHelper.scaleIn(amountText, new AnimationHelper.AnimationCallback() {
                @Override
                public void onStart() {
                    amountText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {
                    String number = phoneEditText.getText().toString();
                    // The button is enabled if at least one of operatorCode, amount or the typed
                    // number is non-empty.
                    if (!TextUtils.isEmpty(operatorCode) || !TextUtils.isEmpty(amount) || number .length() > 0) {
                        topupButton.setCanClick(true);
                    } else {
                        topupButton.setCanClick(false);
                    }
                }
            });
        } else {
            amount = amountBean.amountsize;
            amountText.setText("RM" + amount + ".00");
            String number = phoneEditText.getText().toString();
            if (!TextUtils.isEmpty(operatorCode) || !TextUtils.isEmpty(amount) || number .length() > 0) {
                topupButton.setCanClick(true);
            } else {
                topupButton.setCanClick(false);
            }

        }
    }

    @Override
    public void onDisposablePaySuccess(String data, String tag) throws JSONException {
        PrepaidEventTracker.PrepaidHome.trackPaySuccess();
        // Empty response data stops here after the success tracking call, so no recent contact is
        // saved and the screen stays open.
        if(TextUtils.isEmpty(data)) {
            return;
        }
        LogUtils.info("data " + data);
        JSONObject object = new JSONObject(data);
        String paidtime = object.optString("transactionDate");
        // The transaction date is reformatted for display, and the formatted string is converted
        // back to epoch millis for the recent-contact time, which falls back to the current time
        // when it cannot be parsed.
        paidtime = TngTimeUtils.toDayMonthYearSeconds(paidtime);
        EventTracking.trackTransaction(this, amount, merchantName.toLowerCase(), "Prepaid_Success");
        PrepaidRecentContact prepaidRecentContact = new PrepaidRecentContact();
        prepaidRecentContact.setNumber(phoneNumber);
        prepaidRecentContact.setTime(TngTimeUtils.toEpochMillisOrNow(paidtime));
        prepaidRecentContact.setAmount(amount);
        // The submitted number and amount are stored as a recent contact, so later visits can show
        // the recent-numbers row.
        PrepaidDataManager.getInstance().saveRecentContact(prepaidRecentContact);
        // The bundle keys must match what the success screen reads; it carries the amount,
        // operator name, merchantNumber, formatted date and number.
        Bundle bundle = new Bundle();
        bundle.putString("SuccessMoney",amount);
        bundle.putString("successmerchantname",merchantName);
        bundle.putString("MerchantNumber",merchantNumber);
        bundle.putString("TransactionDate",paidtime);
        bundle.putString("SUCCESS_PREPAID_NUMBER",phoneNumber);
        AppsFlyerTrackEventUtlis.Transaction.prepaidReloadSuccess(merchantNumber);
        PrepaidSuccessActivity.launch(this, bundle);
        showSuccessNotification();
        // The inbox message is written before this screen finishes, because it reads the amount
        // field.
        finish();
    }

    private void showSuccessNotification() {
        // The amount is turned into cents and formatted back so the message uses the standard
        // money format and not the raw selection text.
        String content = "RM" + TngMoneyUtils.formatCents(TngMoneyUtils.toCents(amount)) + " Deducted. If you do " +
                "not receive your top-up on your mobile account within 30 minutes , please give us a call at " + getString(R.string.new_service_dialog_phone);
        DbUtility.insertInboxMessage(this, "Prepaid Top Up", content);

    }

    @Override
    public void onDisposablePayFailure(String errorCode, String errorMessage) throws JSONException {
        PrepaidEventTracker.PrepaidHome.trackPayFailure(errorMessage);
        // Failure records the amount and operator name, then shows a toast chosen by the error
        // code; the fields stay set so the user can retry.
        EventTracking.trackTransaction(this, amount, merchantName.toLowerCase(), "Prepaid_Failed");
        showErrorToast(errorCode);
    }

    @Override
    public void onRecentNumbersLoaded(ArrayList<RecentNumberBean> recentNumbers) {
        if (recentNumbers != null && recentNumbers.size() > 0) {
            recentNumbersLayout.setVisibility(View.VISIBLE);
        } else {
            recentNumbersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrepaidEventTracker.PrepaidHome.trackPageResume(this);
    }

    @Override
    protected void onPause() {
        PrepaidEventTracker.PrepaidHome.trackPagePause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PrepaidEventTracker.PrepaidHome.trackPageDestroy(this);
        super.onDestroy();
    }

    class PrepaidPagerAdapter extends FragmentStatePagerAdapter {

        public PrepaidPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns pages from the shared fragments list; with a null list the count is 0 and no
            // page is requested.
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or screen returns no data, so nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            String number = data.getStringExtra("recent_number");
            // A number picked from the recent list is normalised the same way as typed input
            // before it is placed in the field.
            number = TngStringUtils.normalizePhone(number);
            phoneEditText.setText(number);
            phoneEditText.setSelection(number.length());
        } else if (requestCode == pickContactRequestCode) {
            Cursor cursor = null;
            try {
                Uri result = data.getData();
                String[] columns = new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER};
                // Only the phone number column of the picked contact row is queried, and only the
                // first row is used.
                cursor = getContentResolver().query(result, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(nameIndex);
                    number = TngStringUtils.normalizePhone(number);
                    phoneEditText.setText(number);
                    phoneEditText.setSelection(number.length());
                }
            } catch (Exception e) {
                // Any failure while reading the contact logs the same monitor event used when no
                // picker exists, and the field is left unchanged.
                MonitorWrapper.behaviour("cannot_resolve_pick_contacts_intent", null, null);
            } finally {
                // The cursor is closed in finally, so it is released whether the read worked,
                // failed or returned no rows.
                IOUtils.closeQuietly(cursor);
            }
        }
    }

    private void showLowBalanceDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        // The dialog is built from an inflated custom layout, and the reload and cancel views are
        // looked up in that layout, not in the activity.
        final TNGDialog lowBalanceDialog = DialogHelper.createCustomViewDialog(this, customView, R.drawable.toast_bg, false, null, 0);
        FontTextView btnReload = customView.findViewById(R.id.tv_low_wallet_reload);
        FontTextView tvCancel = (FontTextView) customView.findViewById(R.id.tv_low_wallet_cancel);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.startTracking("RELOAD_PAYBILLS_INSUFFICIENTBALANCE");
                // Reload opens the wallet reload screen with the scroll-target extra, then
                // dismisses the dialog and ends its tracked page.
                Intent intent = new Intent(PrepaidListActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", Constantsutils.reloadScrollTarget);
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        // Page start and exposure events are sent once the dialog is built, pairing with the
        // pageEnd sent by either button.
        EventTracking.startPage(lowBalanceDialog, "a896.b7986");
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrepaidListActivity.class);
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK to launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
