/*
 * Runs the screen for sending money from the signed-in user to one contact. It reads the contact
 * from the launch intent and the user's stored ids, session, balance and transfer limit, then caps
 * the limit at the balance. Watchers on the amount and remark fields keep the confirm button, the
 * error text and the top-up button in step with that limit. On confirm it checks the minimum
 * amount and the balance, then asks for a PIN, builds the request and hands it to the transfer
 * presenter while a loading animation plays. The presenter callbacks open the success or failure
 * screen, or start the promotion flow, which ends in onGetIt. After a restart the balance is
 * queried again and the limit is recomputed.
 */
package my.com.dorrevia.ewallet.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.TNGActivityManager;
import my.com.dorrevia.ewallet.adapter.TransferGreetingsAdapter;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.model.TransferEnhancementPageBgBean;
import my.com.dorrevia.ewallet.mvp.TransferPersonalMvp;
import my.com.dorrevia.ewallet.mvp.WalletBalanceMvp;
import my.com.dorrevia.ewallet.presenter.TransferPersonalEnhancementPersenter;
import my.com.dorrevia.ewallet.presenter.WalletBalancePersenter;
import my.com.dorrevia.ewallet.ui.AngPowCashBackPromotion;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.TransferFailActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.TransferSuccessActivity;
import my.com.dorrevia.ewallet.ui.transfer.helper.TransferAnimationHelper;
import my.com.dorrevia.ewallet.ui.transfer.monitor.TransferMonitorTracker;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;
import my.com.dorrevia.ewallet.utils.ReloadTaskStackHelper;
import my.com.dorrevia.ewallet.view.AutoCompleteInputView;
import my.com.dorrevia.ewallet.view.CashierInputFilter;
import com.torlador.uikitsdk.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters and as the promotion's callback. The transfer presenter
 * reports through onTransferPersonalResult and onTransferPersonalChecked, the balance presenter
 * through onBalanceLoaded and onBalanceFailed, and the promotion calls onGetIt.
 */
public class TransferContactEnhancementActivity extends BaseActivity implements TransferPersonalMvp, WalletBalanceMvp, AngPowCashBackPromotion.GetItCallBack {

    private TransferPersonalEnhancementPersenter transferPresenter;
    private WalletBalancePersenter walletBalancePresenter;
    private CommonTitleView titleView;
    private CircleImageView contactIcon;
    private FontTextView tngNameText;
    private FontTextView contactNameText;
    private FontTextView contactNumberText;
    private CommentBottomButten confirmButton;
    private ContactBean contact;
    private LottieAnimationView transferAnimation;
    private LinearLayout messageLayout;
    private ImageView messageBg;
    private ImageView bottomBg;
    private CustomEditText amountField;
    private CustomEditText remarkInput;
    private EditText amountEdit;
    private EditText remarkEdit;
    /**
     * The transfer limit as a cents string, already capped at the wallet balance. Both text
     * watchers compare against it, and only setRemainingAmount replaces it after the first load.
     */
    private String remainingAmount;
    private String loginId;
    private String recipientLoginId;
    private String userName;
    /**
     * Set in cents on each confirm click before the request is built. The result callbacks and
     * onGetIt pass this same value on to the result screens.
     */
    private String transferAmount;
    private ImageButton greetingsButton;
    private FontTextView charCountText;
    private String balance;
    private TransferAnimationHelper animationHelper;
    private String mobileNumber;
    private Button topUpButton;
    /**
     * Shared between the greetings list, which changes it on item clicks, and the dialog's OK
     * button, which copies it into the remark.
     */
    private String selectedGreeting = "";
    /**
     * Raised by onRestart and consumed once by the next refreshButtonState.
     */
    private boolean refresh = false;
    private TransferMonitorTracker monitorTracker;
    private String amountHint;
    private String maxAmountText;
    /**
     * Exists only when the promotion flag is on at start. onTransferPersonalResult touches it only
     * under that same flag.
     */
    private AngPowCashBackPromotion angPowPromotion;
    LottieAnimationView openAngpowAnimation;
    LottieAnimationView greetAngpowAnimation;
    private View interceptView;
    private View getView;
    /**
     * Read once in initViews and reused by both the transfer request and the balance request.
     */
    private String sessionId;
    /**
     * Wraps amountEdit. Its getInputText is the amount string that every check on this screen
     * reads.
     */
    private AutoCompleteInputView amountInput;


    /**
     * initViews reads the "contactbean" extra and uses its fields without a null check, so callers
     * must pass a non-null ContactBean.
     */
    public static void openContactTransfer(Context context, ContactBean contact) {
        Intent intent = new Intent(context, TransferContactEnhancementActivity.class);
        intent.putExtra("contactbean", contact);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_transfer_contact_enhancement;
    }

    @Override
    protected void initViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.Transfer_));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        contact = (ContactBean) getIntent().getSerializableExtra("contactbean");
        recipientLoginId = contact.tngloginId;
        loginId = TngSecurityStorage.getString(this, "loginId");
        userName = TngSecurityStorage.getString(this, "name");
        // These stored values are read only once, here. A missing balance falls back to "0", so
        // the cap below turns into zero cents.
        remainingAmount = TngSecurityStorage.getString(this, "remainingTransferAmount");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        mobileNumber = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        balance = TngSecurityStorage.getStringOrDefault(this, Constantsutils.balanceKey, "0");
        contactIcon = (CircleImageView) findView(R.id.transfer_contacticon);
        tngNameText = (FontTextView) findView(R.id.transfer_tngname);
        contactNameText = (FontTextView) findView(R.id.transfer_contactname);
        contactNumberText = (FontTextView) findView(R.id.transfer_contactnumber);
        confirmButton = (CommentBottomButten) findView(R.id.transfer_contactconfirm);
        bottomBg = (ImageView) findView(R.id.transfer_person_bg_bottom);
        messageBg = (ImageView) findView(R.id.transfer_person_message_iv_bg);
        greetingsButton = (ImageButton) findView(R.id.transfer_person_greetings);
        transferAnimation = (LottieAnimationView) findView(R.id.lav_transfer_animation);
        messageLayout = (LinearLayout) findView(R.id.transfer_page_message_layout);
        topUpButton = (Button) findView(R.id.transfer_top_up_bt);
        charCountText = (FontTextView) findView(R.id.transfer_texttotal);
        amountField = (CustomEditText) findViewById(R.id.transfer_input_amount);
        remarkInput = (CustomEditText) findViewById(R.id.transfer_input_remark);
        interceptView = findViewById(R.id.interceptView);
        getView = findViewById(R.id.getView);
        openAngpowAnimation = (LottieAnimationView) findViewById(R.id.lav_openAngpow);
        greetAngpowAnimation = (LottieAnimationView) findViewById(R.id.lav_greetAngpow);
        amountField.getTvLeftHint().setTextColor(ContextCompat.getColor(this,R.color.profile_editinfo_addinfo_coloce));
        remarkEdit = remarkInput.initLayout("What is it for?", "What is it for?", "", "").getEditText();
        // The transfer limit is capped by the wallet balance
        if (TextUtils.isEmpty(remainingAmount) || TextUtils.equals(remainingAmount, "-1")) {
            remainingAmount = TngMoneyUtils.toCents(balance);
        } else if (Double.parseDouble(TngMoneyUtils.toCents(balance)) < Double.parseDouble(remainingAmount)) {
            remainingAmount = TngMoneyUtils.toCents(balance);
        }
        // The promotion object is built and prepared before the animation helper exists. It takes
        // over the shared transfer animation view and the intercept and get views.
        if (ConfigCenterUtils.isAngPowPromotionEnabled()) {
            angPowPromotion = new AngPowCashBackPromotion(this, transferAnimation, openAngpowAnimation, greetAngpowAnimation, interceptView, getView);
            angPowPromotion.setCallBack(this);
            angPowPromotion.prepare();
        }
        // maxAmountText is the capped limit converted from cents for display. Hint and error text
        // start with the same wording, which setRemainingAmount later rewrites.
        maxAmountText = TngMoneyUtils.centsToYuan(remainingAmount);
        amountHint = "You can transfer up to RM " + maxAmountText;
        // initLayout returns the custom field, and getEditText gives the inner EditText. The
        // filters, key listener and watcher below are attached to that inner view.
        amountEdit = amountField.initLayout(
                "Amount", "Amount",
                "You can transfer up to RM " + TngMoneyUtils.centsToYuan(remainingAmount), amountHint)
                .setInputTextColor(R.color.color_FF0064FF).setInputBold(true).setInputTextSize(22)
                .getEditText();
        amountField.getEditText().setTextColor(getResources().getColor(my.com.dorrevia.ewallet.R.color.color_FF0064FF));
        if (ConfigCenterUtils.isAngPowPromotionEnabled()) {
            amountField.setErrorTextAllVisible(true);
            amountField.setDefaultHintTextColor(R.color.color_FF787878);
        }
        amountInput = new AutoCompleteInputView(amountEdit);
        addClickListener(confirmButton);
        transferPresenter = new TransferPersonalEnhancementPersenter<>(this);
        walletBalancePresenter = new WalletBalancePersenter<>(this);

        monitorTracker = new TransferMonitorTracker(this);
        ImageLoadFactory.load(this, contact.tngavatar, false, null, R.drawable.icon_medium_contact, R.drawable.icon_medium_contact, contactIcon);
        // A location name, when present, becomes the heading and the full name moves to the second
        // line. Without one, the full name is the heading and the second line is hidden.
        if (!TextUtils.isEmpty(contact.locationname)) {
            tngNameText.setText(contact.locationname);
            contactNameText.setText(contact.tngfullname);
        } else {
            tngNameText.setText(contact.tngfullname);
            contactNameText.setVisibility(View.GONE);
        }
        contactNumberText.setText(TngStringUtils.formatMalaysianPhone(contact.tngphone));
        // CashierInputFilter shapes the amount text, and the digits key listener accepts only
        // digits and a dot.
        InputFilter[] filters = {new CashierInputFilter()};
        amountEdit.setFilters(filters);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        topUpButton.setOnClickListener(this);
        greetingsButton.setOnClickListener(this);
        amountEdit.setTextColor(getResources().getColor(R.color.profile_logout_color));
        // Every edit to the amount reruns refreshButtonState, so the error, the top-up button and
        // the confirm state follow the typed value.
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // The remark is capped at 50 characters. The counter below shows that cap as n/50.
        InputFilter[] textfilters = {new InputFilter.LengthFilter(50)};
        remarkEdit.setFilters(textfilters);
        remarkEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remark watcher repeats the emptiness checks and the over-limit check from
                // refreshButtonState, so confirm stays disabled while the amount is over the
                // limit.
                String money = amountInput.getInputText();
                String remark = remarkEdit.getText().toString();
                if (money.length() > 0 && remark.length() > 0
                        && TngMoneyUtils.toDoubleValue(TngMoneyUtils.toCents(money)) <= TngMoneyUtils.toDoubleValue(remainingAmount)) {
                    confirmButton.setCanClick(true);
                } else {
                    confirmButton.setCanClick(false);

                }
                // When the text reaches the cap, the counter turns red and bold and reads 50/50,
                // and the caret is moved to the end.
                if (remark.length() > 49) {
                    charCountText.setTextColor(Color.parseColor("#ff0000"));
                    remarkEdit.setSelection(remark.length());
                    charCountText.setText("50/50");
                    charCountText.getPaint().setFakeBoldText(true);
                } else {
                    charCountText.setText(remark.length() + "/50");
                    charCountText.setTextColor(Color.parseColor("#333333"));
                    charCountText.getPaint().setFakeBoldText(false);
                }
                if (remark.length() > 50) {
                    confirmButton.setCanClick(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Must run before any submit. startLoadingAnimation quietly does nothing while
        // animationHelper is null.
        initAnimation();
        // Called after the watchers are attached, so any text the wrapper sets already reaches
        // refreshButtonState.
        amountInput.init();
        // Paired with the endPage call in onPause.
        EventTracking.startPage((Object) this, "TNGAPP.TRANSFER.DETAILS");
    }

    /**
     * The over-limit case wins over everything else: it shows the error and the top-up button and
     * disables confirm whatever the remark holds. With a limit of 3000, "30.01" gives 3001 and
     * shows the error, while "30.00" is equal and allowed. Otherwise confirm needs a non-empty
     * amount and a non-empty remark.
     */
    private void refreshButtonState() {
        String amountStr = amountInput.getInputText();
        String remarkStr = remarkEdit.getText().toString();
        if (TngMoneyUtils.toDoubleValue(TngMoneyUtils.toCents(amountStr)) > TngMoneyUtils.toDoubleValue(remainingAmount)) {
            amountField.showError(true);
            confirmButton.setCanClick(false);
            topUpButton.setVisibility(View.VISIBLE);
        } else {
            if (amountStr.length() > 0 && remarkStr.length() > 0) {
                confirmButton.setCanClick(true);
            } else {
                confirmButton.setCanClick(false);
            }
            if (remarkStr.length() > 50) {
                confirmButton.setCanClick(false);
            }
            amountField.showError(false);
            topUpButton.setVisibility(View.GONE);
        }
        // After a restart, the remark field briefly takes focus and then gives it up. The flag is
        // cleared so this happens once.
        if (refresh) {
            remarkInput.getEditText().requestFocus();
            remarkInput.getEditText().clearFocus();
            refresh = false;
        }

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.transfer_contactconfirm:
                monitorTracker.trackConfirmClick();
                String money = amountInput.getInputText();
                String remark = remarkEdit.getText().toString();
                transferAmount = TngMoneyUtils.toCents(money);
                // Amounts are compared in cents. "0.04" gives 4 and shows the toast, while "0.05"
                // gives 5 and goes on.
                if (Double.parseDouble(transferAmount) < 5) {
                    showToast("Minimum amount required is RM 0.05.");
                    return;
                }
                String balance = TngSecurityStorage.getString(this, Constantsutils.balanceKey);
                if (TngMoneyUtils.toDouble(money) > TngMoneyUtils.toDouble(balance)) {
                    // The PIN dialog is not shown when the amount is more than the balance.
                    showLowBalanceDialog();
                    return;
                }
                // The callback receives the entered PIN as data. It builds the request from the
                // stored session and login ids, the cents amount, the recipient id, the remark
                // captured at click time and the type "P2P", then submits it.
                PinCodeInputDialogUtil.getInstance().setOnInputCallback(new PinCodeInputDialogUtil.Callback<String>() {
                    @Override
                    public void onCallback(String data) {
                        String json = ApiService.buildTransferRequest(
                                ApiService.buildEnvironmentParams(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext())),
                                sessionId, loginId, transferAmount, data, recipientLoginId, remark + "", "", "P2P");
                        submitTransfer(json);
                    }
                }).setOnDismissCallback(new PinCodeInputDialogUtil.Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean data) {
                        monitorTracker.trackPinDialogDismiss();
                    }
                }).setCancelable(true).show();
                // Logged after the PIN dialog is shown. Its dismissal is logged by the dismiss
                // callback above.
                monitorTracker.trackPinDialogShow();
                break;
            case R.id.transfer_top_up_bt:
                //充值页面
                if (TngDeviceUtils.isClickAllowed()) {
                    monitorTracker.trackTopUpClick();
                    ReloadTaskStackHelper.getInstance().reset();
                    Intent intent = new Intent();
                    intent.setClass(this, NewReloadWalletActivity.class);
                    intent.putExtra("SCROLLHOME", Constantsutils.RELOAD_SCROLL_HOME);
                    startActivity(intent);
                }
                break;
            case R.id.transfer_person_greetings:
                if (TngDeviceUtils.isClickAllowed()) {
                    // Also guarded against repeated taps, so two greetings dialogs cannot open at
                    // once.
                    showGreetingsDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the list on each opening and preselects its first entry. The OK button copies the
     * current choice into the remark, and cancel discards it.
     */
    private void showGreetingsDialog() {
        final List<String> quotes = new ArrayList<>();
        loadGreetings(quotes);
        // The first greeting is preselected whenever there is at least one. With none,
        // selectedGreeting keeps its previous value, which may be empty.
        if (quotes.size() > 0) {
            selectedGreeting = quotes.get(0);
        }
        View greetingsView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_greetings, null);
        final TNGDialog wishDialog = DialogHelper.createCustomViewDialog(this, greetingsView, my.com.dorrevia.ewallet.R.drawable.bg_transparent, false, null, my.com.dorrevia.ewallet.R.dimen.picker_toolbar_height);
        RecyclerView greetingsQuoteList = (RecyclerView) greetingsView.findViewById(R.id.transfer_wishing_quote_list);
        FontTextView confirmButton = (FontTextView) greetingsView.findViewById(R.id.transfer_wishing_quote_ok);
        FontTextView cancelButton = (FontTextView) greetingsView.findViewById(R.id.transfer_wishing_quote_cancel);

        TransferGreetingsAdapter greetingsAdapter = new TransferGreetingsAdapter(quotes, new TransferGreetingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position outside the list before the choice is changed.
                if (quotes.size() > position) {
                    selectedGreeting = quotes.get(position);
                }
            }
        }, this);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.transfer_wishing_quote_cancel:
                        wishDialog.dismiss();
                        break;
                    case R.id.transfer_wishing_quote_ok:
                        // setText fires the remark watcher, which updates the counter and the
                        // confirm state. The 50-character length filter also applies to the
                        // inserted text.
                        remarkEdit.setText(selectedGreeting);
                        wishDialog.dismiss();
                        break;
                }
            }
        };
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        greetingsQuoteList.setLayoutManager(new LinearLayoutManager(this));
        greetingsQuoteList.setAdapter(greetingsAdapter);
    }


    /**
     * Fills the list only when the promotion flag is on. With the flag off, the dialog shows no
     * entries. A non-empty JSON list from the config is preferred, and the resource array is used
     * when the config is empty or yields null or an empty list.
     */
    private void loadGreetings(List<String> quotes) {
        if (ConfigCenterUtils.isAngPowPromotionEnabled()) {
            if (!TextUtils.isEmpty(ConfigCenterUtils.getTransferGreetings())) {
                List<String> arrays = (List) JsonUtils.fromJsonType(ConfigCenterUtils.getTransferGreetings(), new TypeToken<List<String>>() {
                }.getType());
                if (arrays != null && arrays.size() > 0) {
                    quotes.addAll(arrays);
                } else {
                    quotes.addAll(ReadResourceStringUtil.getStringList(R.array.TRANSFER_GREETING));
                }
            } else {
                quotes.addAll(ReadResourceStringUtil.getStringList(R.array.TRANSFER_GREETING));
            }
        }
    }

    /**
     * Starts the animation before the request, so it plays while the presenter works. It is
     * stopped by the result callbacks, or by onStop on the risk screen.
     */
    private void submitTransfer(String json) {
        startLoadingAnimation();
        transferPresenter.transfer(this, ApiUrl.TRANSFER_PERSONAL, json);
    }

    /**
     * Picks the animation folder and JSON: the promotion assets when the flag is on, which also
     * loads the page backgrounds, and the plain transfer assets otherwise.
     */
    private void initAnimation() {
        String imageFolder;
        String jsonName;
        if (ConfigCenterUtils.isAngPowPromotionEnabled()) {
            loadPageBackground();
            imageFolder = "cny_animation/CNYPt1/images";
            jsonName = "cny_animation/CNYPt1/CNY-Pt1.json";
        } else {
            imageFolder = "transfer_animation_images";
            jsonName = "animationTransfer.json";
        }
        animationHelper = new TransferAnimationHelper(transferAnimation, imageFolder, jsonName);
    }

    /**
     * The message area falls back to a plain white image when the config is empty, when parsing
     * throws (the error is logged and bean stays null), or when the info URL is empty. The
     * greetings button and bottom image are shown only when their URLs are set. Images load with
     * disk caching turned off.
     */
    private void loadPageBackground() {
        String animationJson = ConfigCenterUtils.getTransferPageBg();
        if (TextUtils.isEmpty(animationJson)) {
            messageBg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_white));
        } else {
            TransferEnhancementPageBgBean bean = null;
            try {
                bean = JsonUtils.fromJson(animationJson, TransferEnhancementPageBgBean.class);
            } catch (Exception e) {
                LogUtils.debug(e.getMessage());
            }

            if (null != bean) {
                String messageBgUrl = bean.getInfoBg();
                String greetingsBgUrl = bean.getWishBg();
                String bottomBgUrl = bean.getPageBottomBg();
                if (!TextUtils.isEmpty(messageBgUrl)) {
                    ImageLoadFactory.loadWithCache(this, messageBgUrl, false, DiskCacheStrategy.NONE, null, null, R.drawable.ic_banner, R.drawable.ic_banner, messageBg);
                } else {
                    messageBg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_white));
                }
                if (!TextUtils.isEmpty(greetingsBgUrl)) {
                    greetingsButton.setVisibility(View.VISIBLE);
                    ImageLoadFactory.loadWithCache(this, greetingsBgUrl, false, DiskCacheStrategy.NONE, null, null, R.drawable.ic_banner, R.drawable.ic_banner, greetingsButton);
                } else {
                    greetingsButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bottomBgUrl)) {
                    bottomBg.setVisibility(View.VISIBLE);
                    ImageLoadFactory.loadWithCache(this, bottomBgUrl, false, DiskCacheStrategy.NONE, null, null, R.drawable.ic_banner, R.drawable.ic_banner, bottomBg);
                } else {
                    bottomBg.setVisibility(View.GONE);
                }
            } else {
                messageBg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_white));
            }
        }
    }

    /**
     * Hides the message layout while the animation plays. stopLoadingAnimation brings it back.
     */
    private void startLoadingAnimation() {
        if (animationHelper == null) {
            return;
        }
        EventTracking.startPage(transferAnimation, "TNGAPP.TRANSFER.LOADING");
        messageLayout.setVisibility(View.GONE);
        animationHelper.start();
    }

    private void stopLoadingAnimation() {
        if (animationHelper == null) {
            return;
        }
        // Also hides interceptView, which the promotion flow may have shown.
        interceptView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        animationHelper.stop();
        EventTracking.destroyPage(transferAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("dbg onPause");
        EventTracking.endPage((Object) this, "TNGAPP.TRANSFER.DETAILS", (String) null, (Map) null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.debug("dbg onStop");
        // Stops the animation only when the screen in front is the risk refusal screen. In any
        // other case the animation is left as it is.
        if (TNGActivityManager.getInstance().getCurrentActivity() instanceof RiskRefuseActivity) {
            stopLoadingAnimation();
        }
    }

    /**
     * Tracks the dialog page and the exposure of its two buttons. Reload opens the reload screen
     * and then dismisses the dialog. Both buttons end the tracked page when they dismiss it.
     */
    private void showLowBalanceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        final TNGDialog lowBalanceDialog = DialogHelper.createCustomViewDialog(this, view, R.drawable.toast_bg, false, null, 0);
        FontTextView reloadBtn = (FontTextView) view.findViewById(R.id.tv_low_wallet_reload);
        FontTextView cancelBtn = (FontTextView) view.findViewById(R.id.tv_low_wallet_cancel);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.startTracking("RELOAD_TRANSFER_");
                Intent intent = new Intent(TransferContactEnhancementActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", Constantsutils.RELOAD_SCROLL_HOME);
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (lowBalanceDialog != null) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        EventTracking.startPage(lowBalanceDialog, "a896.b7986");
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }


    /**
     * With the promotion flag off, the app goes straight to the success screen. With it on, a
     * response carrying promotionTransactionId opens the promotion instead, and any greeting
     * message is set first. The success screen then waits for onGetIt, and this path does not stop
     * the animation. The remark sent on is read again from the field at this point.
     */
    @Override
    public void onTransferPersonalResult(String json) throws JSONException {
        if (!ConfigCenterUtils.isAngPowPromotionEnabled()) {
            TransferSuccessActivity.launch(this, contact, transferAmount, remarkEdit.getText().toString());
            stopLoadingAnimation();
        } else {
            // A malformed response throws a JSONException out of this method, which it declares.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("promotionTransactionId")) {
                String transactionId = jsonObject.getString("promotionTransactionId");
                if (jsonObject.has("greetingMessage")) {
                    String greetingMessage = jsonObject.getString("greetingMessage");
                    angPowPromotion.setGreetingMessage(greetingMessage);
                }
                angPowPromotion.open(transactionId);
            } else {
                TransferSuccessActivity.launch(this, contact, transferAmount, remarkEdit.getText().toString());
                stopLoadingAnimation();
            }
        }
        LogUtils.debug("dbg onTransferPersonalSuccess " + json);
    }

    @Override
    protected void onResume() {
        super.onResume();
        monitorTracker.onResume();
    }

    @Override
    protected void onDestroy() {
        // The tracker is torn down before the base class's onDestroy runs. The page tracking is
        // removed after it.
        monitorTracker.onDestroy();
        super.onDestroy();
        EventTracking.destroyPage(this);
    }

    /**
     * A true risk result opens the failure screen with the server message. In every case the
     * animation stops and the form is shown again.
     */
    @Override
    public void onTransferPersonalChecked(String message, boolean riskResult) throws JSONException {
        if (riskResult) {
            TransferFailActivity.launch(this, contact, transferAmount, message);
        }
        stopLoadingAnimation();
    }

    @Override
    public void onGetIt() {
        // The promotion path ends here, with the same contact, cents amount and remark as the
        // direct success path.
        TransferSuccessActivity.launch(this, contact, transferAmount, remarkEdit.getText().toString());
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Coming back to the screen, for example after a top-up, sets the refresh flag and queries the
     * balance again. The loading indicator stays until onBalanceLoaded or onBalanceFailed hides
     * it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.debug("dbg onRestart");
        refresh = true;
        String json = ApiService.buildBalanceRequest(sessionId, loginId);
        walletBalancePresenter.queryBalance(this, ApiUrl.WALLET_BALANCE, json);
        showLoading();
    }

    @Override
    public void onBalanceLoaded(com.alibaba.fastjson.JSONObject jsonObject) throws JSONException {
        hideLoading();
        // remainingTransferAmount is read in cents. getString gives null when the key is missing,
        // which is treated like the "-1" no-cap value.
        String newRemaining = jsonObject.getString("remainingTransferAmount");
        // The cap uses the balance held in storage, not a value taken from this response.
        String currentBalance = TngSecurityStorage.getStringOrDefault(this, Constantsutils.balanceKey, "0");
        // The transfer limit is capped by the wallet balance, as on the first load.
        if (TextUtils.isEmpty(newRemaining) || TextUtils.equals(newRemaining, "-1") || Double.parseDouble(TngMoneyUtils.toCents(currentBalance)) < Double.parseDouble(newRemaining)) {
            newRemaining = TngMoneyUtils.toCents(currentBalance);
        }
        setRemainingAmount(newRemaining);
    }

    @Override
    public void onBalanceFailed(String error) throws JSONException {
        hideLoading();
    }

    /**
     * Replaces the limit and rewrites the hint and error texts, then reruns refreshButtonState.
     * The error, the top-up button and the confirm state then reflect the new limit without
     * further typing.
     */
    private void setRemainingAmount(String newRemainingAmount) {
        this.remainingAmount = newRemainingAmount;
        amountField.setHintText("You can transfer up to RM " + TngMoneyUtils.centsToYuan(newRemainingAmount));
        amountField.setErrorText("You can transfer up to RM " + TngMoneyUtils.centsToYuan(newRemainingAmount));
        refreshButtonState();
    }


}
