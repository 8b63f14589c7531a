/*
 * Runs the reload screen, where the user picks a fixed denomination or types a whole amount, which
 * is checked against a minimum of 10 and a ceiling, then passed on to ReloadPPuListActivity.
 * initViews sets things up in a fixed order: the denomination grid and colours come first, cached
 * storage values give a first ceiling, the views and listeners are bound, and then a balance
 * request is sent whose onWalletBalanceSuccess recomputes the ceiling and may lock the input. The
 * amount watcher keeps the text grouped, the Next button enabled and the grid selection in step.
 * On Next, the amount is stored in reloadAmount and either reported first, with the list opened
 * from onReloadBuryingPointSuccess, or reported without waiting, with the list opened at once.
 * onResume, onPause and onDestroy drive page tracking, and onResume may also load the banner.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iap.ac.android.gradient.a3.a_2;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.k1;
import com.iap.ac.android.gradient.z2.c;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.PPUFacade;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.request.PPUStatusRequest;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.result.PPUStatusResult;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.TextWatcherHelper;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.WalletBalanceMvp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.adapter.ReloadHomeDenominationAdapter;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.DenominationItem;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadBuryingPointMvpView;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.ReloadAbTestUtils;
import my.com.dorrevia.ewallet.ui.ppu.ReloadPPuListActivity;
import my.com.dorrevia.ewallet.utils.SoftPinRouter;
import my.com.dorrevia.ewallet.utils.keyboardutils.KeyboardUtils;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * New reload wallet activity
 */
public class NewReloadWalletActivity extends BaseActivity implements WalletBalanceMvp, ReloadBuryingPointMvpView {
    public static final String MONEY_DIVIDER = ",";
    public CustomEditText customTextInputLayout;
    String errorHintMsg;
    /**
     * Upper bound for a valid amount in whole units; the 120 default applies only until
     * loadWalletInfo and then onWalletBalanceSuccess replace it with the floored room left under
     * the wallet limit.
     */
    private double maxReloadAmount = 120.00;
    /**
     * Read from the "toNewReload" extra; value 1 makes back navigation open the home screen before
     * finishing, and any other value, including the 0 default, just finishes.
     */
    private int entryType;
    /**
     * Lower bound for both a typed amount and the available room; room below this in
     * onWalletBalanceSuccess locks the whole input.
     */
    private int minReloadAmount = 10;
    /**
     * Set only when Next passes validation, then read by both report calls and by
     * openReloadPpuList, so those must not run before a valid click.
     */
    private String reloadAmount;
    /**
     * Wallet limit in whole units with decimals dropped; used only as the number placed into the
     * over-maximum error text.
     */
    private long walletLimit = 0;
    private String mobileNumber;
    private k1 balanceQuery;
    private double balance = 0.00;
    private ReloadHomeDenominationAdapter denominationAdapter;
    private TextWatcher amountTextWatcher;

    private EditText amountEditText;
    private TButton nextButton;
    private TextView autoReloadView, reloadPinView;
    private View ppuBannerView;
    private CdpWrapView cdpReloadView;
    private Typeface robotoTypeface;
    private String sessionId;
    private String loginId;
    private String accountId;
    private a_2 reloadBuryingPointHelper;
    private View newReloadLayout;
    /**
     * Kept so showBalanceLimitDialog can skip opening a second dialog while one is still showing.
     */
    private TNGDialog limitDialog;
    private c reloadTracker;
    private int enabledTextColor;
    private int disabledTextColor;

    /**
     * Sends the same RELOAD_START event to Facebook app events, Firebase Analytics and AppsFlyer,
     * with an empty parameter bundle for Firebase.
     */
    private static void logReloadStart() {
        AppEventsLogger.activateApp(App.getInstance());
        AppEventsLogger.newLogger(App.getInstance()).logEvent("RELOAD_START");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("RELOAD_START", bundle);
        AnalyticsUtil.addAppsFlyerTrackEvent(App.getInstance(), AnalyticsUtil.AppsFlyerEvents.RELOAD_START);
    }

    /**
     * Applies a grid tap: the chip is highlighted, and the field is either cleared with the
     * keyboard opened for the "other" chip or filled with the chip's value with the keyboard
     * closed. Filling the field fires the amount watcher, which enables Next and groups large
     * values such as 1000. The cursor is shown only for "other", and the tracker gets an empty
     * string for "other" instead of a value.
     */
    private void onDenominationSelected(int position) {
        denominationAdapter.setSelect(position);
        DenominationItem denominationItem = denominationAdapter.getItem(position);
        String denomination = String.valueOf(denominationItem.getDenomination());
        boolean isOther = denominationItem.isOther();


        if (isOther) {
            amountEditText.setText("");
            KeyboardUtils.showSoftInput(this, amountEditText);
        } else {
            amountEditText.setText(denomination);
            closeKeyboard();
        }
        // Shows the field's hint and line in the active blue whether or not text was written, so
        // the field looks selected after any chip tap.
        customTextInputLayout.getTvLeftHint().setVisibility(View.VISIBLE);
        customTextInputLayout.showHint(true);
        customTextInputLayout.setHintColor(R.color.color_0064FF);
        customTextInputLayout.setLineColor(R.color.color_0064FF);

        amountEditText.setCursorVisible(isOther);
        amountEditText.setFocusable(true);
        amountEditText.setFocusableInTouchMode(true);
        if (robotoTypeface != null) {
            amountEditText.setTypeface(robotoTypeface);
        }
        reloadTracker.reloadHomeClickAmount(isOther ? "" : denomination);
    }

    /**
     * Asks the server in the background whether the quick-reload payment option is already set and
     * shows the guide banner only when it is not. A null result leaves the banner's visibility
     * unchanged, and an RPC failure is ignored, so the banner keeps its layout default.
     */
    private void loadPpuBanner() {

        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<PPUStatusResult>() {
            @Override
            public PPUStatusResult execute() throws Exception {
                return RPCProxyHost.getInterfaceProxy(PPUFacade.class).checkPPUStatus(new PPUStatusRequest());
            }

            @Override
            public void onRPCSuccess(PPUStatusResult result) {
                if (result == null) {
                    return;
                }
                String nat = StorageHelper.getString(App.getInstance(), "nationality");
                // When all three conditions hold (the user-status check, a stored nationality of
                // "SGP" and the gray-scale switch), the banner is hidden regardless of the result
                // and no exposure is reported.
                if (com.iap.ac.android.gradient.b1.c.closeSGUserStatus()
                        && "SGP".equals(nat)
                        && com.iap.ac.android.gradient.b1.c.getSgGrayscaleSwitch()) {
                    ppuBannerView.setVisibility(View.GONE);
                } else {
                    ppuBannerView.setVisibility(result.isSet() ? View.GONE : View.VISIBLE);
                    // Reports exposure only if the line above made the banner visible, because
                    // ppuBannerExprosure checks visibility first.
                    ppuBannerExprosure(ppuBannerView);
                }
            }

            @Override
            public void onRPCFailure(IAPError iapError) {
                //ignore
            }
        });
    }

    /**
     * Blocking report used when the sync switch is on; the activity is passed as the view, and on
     * this path the list is opened from onReloadBuryingPointSuccess rather than by onClick.
     */
    private void reportReloadBuryingPoint() {
        reloadBuryingPointHelper.reloadBuryingPoint(this, ApiUrls.RELOAD_BURYING_POINT, accountId, reloadAmount);
    }

    /**
     * Non-blocking variant; onClick opens the list straight after calling it without waiting for
     * any result.
     */
    private void reportReloadBuryingPointNoBlock() {
        reloadBuryingPointHelper.reloadBuryingPointNoBlock(this, ApiUrls.RELOAD_BURYING_POINT, accountId, reloadAmount);
    }

    /**
     * Detaches the watcher while writing, because setText would otherwise call the watcher again
     * and it would reformat its own output in a loop.
     */
    private void setAmountTextSilently(String text) {
        amountEditText.removeTextChangedListener(amountTextWatcher);
        amountEditText.setText(text);
        amountEditText.addTextChangedListener(amountTextWatcher);
    }

    /**
     * Gray-scale switch keyed by the user's mobile number that decides whether Next waits for the
     * report before opening the list.
     */
    private boolean isReloadReportSyncEnabled() {
        return com.iap.ac.android.gradient.b1.c.getContainsGrayScaleStatus(mobileNumber, "reload_sr_server_report_sync_switch");
    }

    /**
     * String.format uses the default locale, so the two-decimal balance may carry that locale's
     * decimal separator; the lint warning is suppressed for this.
     */
    @SuppressLint("DefaultLocale")
    private void showBalanceLimitDialog(long limit, double balance) {
        String matchValue = "reload.recharge.limit_balance_tips";
        String defValue = getString(R.string.reload_dialog_limit_tips);
        String tips = MultilingualHelper.text.getCopyWritingString(matchValue, defValue);
        String limitValue = String.valueOf(limit);
        String balanceValue = String.format("%.2f", balance);
        // Fills the translated tip with the whole-unit limit as the first placeholder and the
        // balance as the second, for example a limit of 1500 and a balance of 1495.5 become "1500"
        // and "1495.50".
        String finalTips = new MultilingualTextBuilder(limitValue).addPlaceHolderText(balanceValue).build(tips);
        String cancelValue = "reload.recharge.limit_balance_tips.button.ok";
        String cancelDefault = getString(R.string.auto_card_dialog_ssl_ok);
        String cancel = MultilingualHelper.text.getCopyWritingString(cancelValue, cancelDefault);

        // Opens a new dialog only when none exists or the previous one was dismissed, so repeated
        // balance responses cannot stack dialogs.
        if (limitDialog == null || !limitDialog.isShowing()) {
            limitDialog = DialogHelper.show(this, null, finalTips, cancel, null, new TNGDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }, null, false);
        }
    }

    /**
     * Returns true only for min <= amount <= max and otherwise shows the matching error under the
     * field. With the defaults of 10 and 120.0: 5 fails as too small, 150 fails as too large, and
     * 100 passes. The reportBuryingPoint flag is true only from the Next click, so re-checks
     * triggered by tapping the field do not log maximum errors.
     */
    private boolean validateAmount(int amount, boolean reportBuryingPoint) {
        if (amount < minReloadAmount) {
            String minReloadAmount = "reload.input.bottom.min_amount_10";
            String minReloadAmountValue = getString(R.string.reload_amount_too_small);
            String errorMsg = MultilingualHelper.text.getCopyWritingString(minReloadAmount, minReloadAmountValue);
            customTextInputLayout.showError(true, errorHintMsg, "", errorMsg, "");
            return false;
        } else if (amount > maxReloadAmount) {

            // The stored "kyc" value chooses the wording: exactly "EKYC" gets the standard maximum
            // message, and anything else, including a missing value, gets the non-EKYC message.
            String kyc = StorageHelper.getString(App.getInstance(), "kyc");
            String limitMsgName;
            String limitMsg;
            if (TextUtils.equals(kyc, "EKYC")) {
                limitMsgName = "reload.input.bottom.max_amount";
                limitMsg = getString(R.string.max_amount_text);
            } else {
                limitMsgName = "reload.input.bottom.non_ekyc_max_amount";
                limitMsg = getString(R.string.non_ekyc_max_amount_text);

            }
            // Inside this branch this local String shadows the double field of the same name,
            // which is why the report below reads this.maxReloadAmount.
            String maxReloadAmount = MultilingualHelper.text.getCopyWritingString(limitMsgName, limitMsg);
            String currentBalance = String.valueOf(walletLimit);
            // The placeholder is filled with walletLimit, not with the computed ceiling the amount
            // was compared against.
            maxReloadAmount = new MultilingualTextBuilder(currentBalance).build(maxReloadAmount);
            customTextInputLayout.showError(true, errorHintMsg, "", maxReloadAmount, "");

            if (reportBuryingPoint) {
                com.iap.ac.android.gradient.g3.a_2.e.a_3.onMaximumAmountError(String.valueOf(this.maxReloadAmount));
            }
            return false;
        }
        return true;
    }

    /**
     * Locks the screen when the wallet has no room: Next, the amount field, every denomination
     * chip and the reload PIN link are disabled and greyed. Removing the touch listener stops
     * ACTION_DOWN from focusing the field again, while the auto reload link and the banner keep
     * working.
     */
    private void disableReloadInput() {
        nextButton.setEnabled(false);
        amountEditText.setTextColor(ContextCompat.getColor(this, R.color.color_FFB4B4B4));
        customTextInputLayout.setErrorTextColor(R.color.color_FFB4B4B4);
        customTextInputLayout.setLineColor(R.color.color_FFDCDCDC);
        customTextInputLayout.setClickable(false);
        customTextInputLayout.setFocusable(false);
        customTextInputLayout.setEnabled(false);
        amountEditText.setOnTouchListener(null);
        amountEditText.setFocusable(false);
        amountEditText.setClickable(false);
        amountEditText.setEnabled(false);
        disableDenominations();
        reloadPinView.setTextColor(disabledTextColor);
        reloadPinView.setEnabled(false);
    }

    private void disableDenominations() {
        denominationAdapter.disableAll();
    }

    /**
     * Strips the grouping commas the watcher inserts before parsing, so "1,000" is read as 1000.
     */
    private int getInputAmount() {
        String money = amountEditText.getText().toString();
        money = money.replace(",", "");
        return NumberUtils.instance.stringToInt(money);
    }

    /**
     * Seeds identity values and a first ceiling from local storage so validation works before the
     * balance response arrives. The stored limit goes through fenToYuan and has its decimals
     * dropped, and the stored balance is parsed only when present, otherwise staying 0.00. The
     * ceiling is floored because the field takes whole numbers only, so available room of 85.40
     * becomes 85.0.
     */
    private void loadWalletInfo() {
        String limit = StorageHelper.getString(this, "walletLimit");
        String balance = StorageHelper.getString(this, "balance");
        mobileNumber = StorageHelper.getString(this, "mobileNumber");
        sessionId = StorageHelper.getString(this, "sessionId");
        accountId = StorageHelper.getString(this, "accountId");
        loginId = StorageHelper.getString(this, "loginId");
        walletLimit = TngMoneyUtils.INSTANCE.getMoneyWithoutDecimals(TngMoneyUtils.INSTANCE.fenToYuan(limit));

        if (!TextUtils.isEmpty(balance)) {
            this.balance = NumberUtils.instance.stringToDouble(balance);
        }
        maxReloadAmount = Math.floor(TngMoneyUtils.INSTANCE.availableBalance(walletLimit, this.balance));
    }

    /**
     * Builds the watcher that runs on every edit. Empty text only disables Next and leaves any
     * error showing, while non-empty text enables Next, resets the error area to the normal hints
     * and restores colours. Text longer than three characters with no comma is regrouped for
     * display. Grouped text that shrinks to four characters or fewer has its commas removed, so
     * deleting a digit from "1,000" leaves "1,00", which is reset to "100". The cursor is then
     * moved to the end and the parsed amount is passed to the grid so its selection follows the
     * typed value.
     */
    private void createAmountTextWatcher(final String reloadinputtitleenteramount, final String minamount, final String maxamount) {
        amountTextWatcher = TextWatcherHelper.textWatcher(amountEditText, s -> {
            String value = s.toString();
            if (TextUtils.isEmpty(value)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
                customTextInputLayout.showError(false, errorHintMsg, reloadinputtitleenteramount, minamount, maxamount);
                amountEditText.setTextColor(enabledTextColor);
                customTextInputLayout.setErrorTextColor(R.color.color_DE787878);
                // Both rewrites go through setAmountTextSilently so this watcher is not called
                // again on its own output.
                if (value.length() > 3 && !value.contains(",")) {
                    value = TngMoneyUtils.INSTANCE.formatDisplayInteger(value);
                    setAmountTextSilently(value);
                } else if (value.length() <= 4 && value.contains(",")) {
                    setAmountTextSilently(value.replace(",", ""));
                }
                amountEditText.setSelection(amountEditText.getText().length());
                denominationAdapter.setSelectWithMatchedDenomination(getInputAmount());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The activity is the single click listener, and onClick tells the buttons apart by view id.
     * Next starts disabled until the watcher sees text.
     */
    private void setButtonListeners() {
        nextButton.setOnClickListener(this);
        autoReloadView.setOnClickListener(this);
        reloadPinView.setOnClickListener(this);
        nextButton.setEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAmountInput() {

        customTextInputLayout.setEditTextSize(22);
        customTextInputLayout.setEditHeight(72);

        amountEditText = customTextInputLayout.getEditText();

        // The number input type and the digits-only key listener keep letters, signs and decimal
        // points out, so amounts are always whole units.
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new com.iap.ac.android.gradient.u3.a_2();
        // LengthFilter also applies to text set in code and counts the comma the watcher inserts,
        // so a grouped value such as "1,000" already uses all five characters.
        filters[1] = new InputFilter.LengthFilter(5);
        amountEditText.setFilters(filters);


        //绑定国际化翻译
        String enteranamountreloadTitle = "reload.input.title.enter_amount";
        String enteranamountDefValue = getString(R.string.reloadsr_enteranamount);
        String enteranamount = MultilingualHelper.text.getCopyWritingString(enteranamountreloadTitle, enteranamountDefValue);
        // Reused as the first argument of every showError call in this activity, including
        // validateAmount and the watcher.
        errorHintMsg = enteranamount;
        String reloadinputtitleenteramount = "reload.input.title.enter_amount";
        String reloadinputtitleenteramountDefValue = getString(R.string.reloadsr_enteranamount);
        String reloadinputtitleenteramountTrans = MultilingualHelper.text.getCopyWritingString(reloadinputtitleenteramount, reloadinputtitleenteramountDefValue);

        String maxamount = "reload.input.bottom.min_amount";
        String maxamountDefValue = getString(R.string.reload_tips_text);
        String maxamountTrans = MultilingualHelper.text.getCopyWritingString(maxamount, maxamountDefValue);

        //init data

        customTextInputLayout.initData(reloadinputtitleenteramountTrans, reloadinputtitleenteramountTrans, maxamountTrans, maxamountTrans).showLeftHint(true);
        customTextInputLayout.setTheColorInTheInput(R.color.color_FF0064FF);
        customTextInputLayout.setDefaultErrorColor(R.color.color_FFFF3B30);
        customTextInputLayout.setDefaultTextColor(R.color.color_FF0064FF);
        customTextInputLayout.setClickedLineHeight(1);
        customTextInputLayout.setShowRightImage(true);
        customTextInputLayout.setErrorTextAllVisible(true); // 多行显示

        customTextInputLayout.setErrorTextColor(R.color.color_DE787878);
        customTextInputLayout.setLineColor(R.color.color_DE787878);

        amountEditText.setTextColor(enabledTextColor);
        customTextInputLayout.getTvLeftHint().setTextColor(enabledTextColor);

        // The same translated bottom tip is passed for both the min and max slots, so the watcher
        // restores one message in both places.
        createAmountTextWatcher(reloadinputtitleenteramountTrans, maxamountTrans, maxamountTrans);

        customTextInputLayout.setOnFocusListener((v, hasFocus) -> customTextInputLayout.setErrorTextColor(R.color.color_DE787878));

        // Re-checks the current text without reporting, so tapping back into a field that holds a
        // bad amount shows its error again; an empty field is skipped.
        amountEditText.setOnClickListener(v -> {
            customTextInputLayout.setErrorTextColor(R.color.color_DE787878);

            if (TextUtils.isEmpty(amountEditText.getText().toString())) {
                return;
            }

            int amount = getInputAmount();
            validateAmount(amount, false);

        });
        // Returns false so the event still goes to the field's normal handling, which lets the
        // click listener above and focus changes run after the cursor is moved to the end.
        amountEditText.setOnTouchListener((v, event) -> {

            int  action =  event.getAction();

            if(action  == MotionEvent.ACTION_DOWN){
                amountEditText.setCursorVisible(true);
                if (robotoTypeface != null) {
                    amountEditText.setTypeface(robotoTypeface);
                }
                amountEditText.setSelection(amountEditText.getText().length());
                amountEditText.requestFocus();
            }
            return false;
        });
    }

    /**
     * Leaves entryType at 0 when the activity has no intent or the extra is missing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            entryType = intent.getIntExtra("toNewReload", 0);
        }
    }

    public static void startNewReloadWalletActivity(Context context) {
        startNewReloadWalletActivity(context, 0);
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case. The entry value is always written, and the
     * one-argument overload passes 0.
     */
    public static void startNewReloadWalletActivity(Context context, int toNewReload) {

        Intent intent = new Intent(context, NewReloadWalletActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("toNewReload", toNewReload);
        context.startActivity(intent);
    }

    private void initTitleAndViews() {
        CommonTitleView titleReload = findViewById(R.id.ct_reload_home_title);
        //绑定国际化翻译
        String reloadLabelReload = "reload.label.reload";
        String reloadLabelReloadDefValue = getString(R.string.Reload);
        String reloadLabelReloadTrans = MultilingualHelper.text.getCopyWritingString(reloadLabelReload, reloadLabelReloadDefValue);
        titleReload.setTitleVisible(reloadLabelReloadTrans);
        // Matches onKeyDown, so the title back arrow and the system back key leave the screen the
        // same way; change both together.
        titleReload.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View v) {
                if (entryType == 1) {
                    HomeListActivity.startHomeActivity(NewReloadWalletActivity.this, "INTENT_RELOAD_AMOUNT");
                }
                finish();

                reloadTracker.reloadHomeBack();
            }
        });


        newReloadLayout = findViewById(R.id.new_reload_layout);
        newReloadLayout.setVisibility(View.VISIBLE);
        customTextInputLayout = findViewById(R.id.reload_amount_input_layout);

        nextButton = findViewById(R.id.next);
        String matchValue = "reload.button.reload";
        String defValue = getString(R.string.PPU_RELOADWALLET);
        MultilingualHelper.text.setStrInMultilingual(matchValue, defValue, nextButton);
        autoReloadView = findViewById(R.id.tv_auto_reload);
        String matchValuekey = "ar_info.label.page_title";
        String defValuedefValue = getString(R.string.ppu_reload_auto_reload);
        MultilingualHelper.text.setStrInMultilingual(matchValuekey, defValuedefValue, autoReloadView);

        reloadPinView = findViewById(R.id.tv_tng_reload_pin);
        String matchValuepin = "reload_pin.label.title";
        String defValuedefpin = getString(R.string.fund_reload_pin_label_title);
        MultilingualHelper.text.setStrInMultilingual(matchValuepin, defValuedefpin, reloadPinView);
        ppuBannerView = findViewById(R.id.iv_ppu_guide_banner);
        cdpReloadView = findViewById(R.id.cdpwrap_reload);
        //初始化 cdp view
        cdpReloadView.initWithAnnouncementAndBannerView("RELOAD_PAGE_STRIPE_ANNOUNCEMENT", "RELOAD_PAGE_BANNER_VIEW");
        ppuBannerView.setOnClickListener(this);

        //绑定国际化翻译
        FontTextView otherMethodsTitle = findViewById(R.id.other_methods_tv);
        String matchValueKey = "reload.label.other_methods";
        String defValueKey = getString(R.string.reload_ppu_other_method_lable);
        MultilingualHelper.text.setStrInMultilingual(matchValueKey, defValueKey, otherMethodsTitle);

        FontTextView ppuNewTv = findViewById(R.id.ppu_new_tv);
        String matchValueKeyNew = "reload.ppu.guide.new";
        String defValueKeyNew = getString(R.string.reload_bottom_ppu_new);
        MultilingualHelper.text.setStrInMultilingual(matchValueKeyNew, defValueKeyNew, ppuNewTv);

        FontTextView ppuTitleTv = findViewById(R.id.ppu_title_tv);
        String matchValueKeyTitle = "reload.ppu.guide.title";
        String defValueKeyTitle = getString(R.string.reload_bottom_ppu_title);
        MultilingualHelper.text.setStrInMultilingual(matchValueKeyTitle, defValueKeyTitle, ppuTitleTv);

        FontTextView ppuContentTv = findViewById(R.id.ppu_content_tv);
        String matchValueKeyContent = "reload.ppu.guide.content";
        String defValueKeyContent = getString(R.string.reload_bottom_ppu_content);
        MultilingualHelper.text.setStrInMultilingual(matchValueKeyContent, defValueKeyContent, ppuContentTv);

    }

    /**
     * Uses a three-column grid of six chips: five fixed amounts and a final "other" chip, which
     * fill two full rows. The chips' positions in this list are the positions
     * onDenominationSelected receives. With no item animator, selection changes redraw without
     * change animations.
     */
    private void initDenominationList() {
        RecyclerView reloadDenominationList = (RecyclerView) $(R.id.recycler_denomination);
        reloadDenominationList.setLayoutManager(new GridLayoutManager(this, 3));
        denominationAdapter = new ReloadHomeDenominationAdapter();
        reloadDenominationList.setAdapter(denominationAdapter);
        reloadDenominationList.setItemAnimator(null);
        denominationAdapter.setOnItemClickListener((adapter, view, position) -> onDenominationSelected(position));

        List<DenominationItem> denominationList = new ArrayList<>();
        denominationList.add(DenominationItem.newNormalInstance(100));
        denominationList.add(DenominationItem.newNormalInstance(200));
        denominationList.add(DenominationItem.newNormalInstance(300));
        denominationList.add(DenominationItem.newNormalInstance(500));
        denominationList.add(DenominationItem.newNormalInstance(1000));
        denominationList.add(DenominationItem.newOtherInstance());

        denominationAdapter.setList(denominationList);
    }

    /**
     * Creates the report helper that Next needs later, so this must run before any click can reach
     * reportReloadBuryingPoint. The balance reply comes back through onWalletBalanceSuccess or
     * onWalletBalanceError.
     */
    private void requestWalletBalance() {
        reloadBuryingPointHelper = new a_2(this);
        String balanceJson = ApiJsonBuilder.toBalancejson(sessionId, loginId);
        String walletBalanceRequestUrl = ApiUrls.WALLET_BALANCE;
        showLoading();
        balanceQuery = new k1(this);
        balanceQuery.walletbalancetwo(this, walletBalanceRequestUrl, balanceJson);
    }

    private void initColorsAndTypeface() {
        enabledTextColor = ContextCompat.getColor(this, R.color.profile_editinfo_addinfo_coloce);
        disabledTextColor = ContextCompat.getColor(this, R.color.color_FFB4B4B4);
        // If the font asset fails to load, robotoTypeface stays null and the null checks before
        // setTypeface keep the field's default font.
        try {
            robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        } catch (Exception ex) {
            // nothing to do
        }
    }

    @Override
    protected int getLayout() {
        ReloadTaskStackHelper.getInstance().addActivity(this);
        ReloadTaskStackHelper.getInstance().setReloadHomePage(NewReloadWalletActivity.class);
        return R.layout.slide_activity_new_reloadwallet;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initDenominationList();
        initColorsAndTypeface();
        loadWalletInfo();
        initTitleAndViews();
        setButtonListeners();
        requestWalletBalance();
        readIntentExtras();
        initAmountInput();
        reloadTracker = new c(this);
        com.iap.ac.android.gradient.c1.b.a.reloadMainView(getApplicationContext());
        CdpModule.setCdpPopupView(this, "TNG_RELOAD_HOME_PAGE_POPUP");

    }

    /**
     * Returns true only when the remote config JSON has a non-empty "reload_home" pattern that
     * matches the stored mobile number. An empty config returns false, and a missing key or
     * malformed JSON throws, which is caught and logged, so the result is also false.
     */
    private boolean isPpuHidden() {
        String config = com.iap.ac.android.gradient.b1.c.getStringConfig("app_ppu_hidden_config");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            String reloadHome = jsonObject.getString("reload_home");
            if (!TextUtils.isEmpty(reloadHome)) {
                return com.iap.ac.android.gradient.b1.c.patternMatching(reloadHome, StorageHelper.getString(this, "mobileNumber"));
            }
        } catch (Exception ex) {
            LogUtil.instance.e("isNotCallPPuStatus " + ex.getCause() + " " + ex.getMessage());
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The start event is logged before validation, so it is recorded even for amounts
                // that then fail.
                logReloadStart();
                reloadTracker.reloadNow();
                e.spmMonitorOnClick(this, "a896.b7976.c19161.d34754", "clicked", e.getTrackingByEntry(e.o3,null));
                int amount = getInputAmount();
                com.iap.ac.android.gradient.g3.a_2.e.c.clicked(this, String.valueOf(amount), ReloadAbTestUtils.abTestData);
                if (validateAmount(amount, true)) {
                    e.spmMonitorOnClick(this, "a896.b8991.c21510.d39343", "clicked", e.getNewReloadABData(e.q3, ReloadAbTestUtils.abTestData));
                    // Turns the validated whole amount into the decimal string that the reports
                    // and the list screen receive.
                    reloadAmount = amount == 0 ? "0" : String.valueOf(amount);
                    if (isReloadReportSyncEnabled()) {
                        // The loading indicator is shown only on the blocking path, where the list
                        // opens from onReloadBuryingPointSuccess.
                        showLoading();
                        reportReloadBuryingPoint();
                    } else {
                        reportReloadBuryingPointNoBlock();
                        openReloadPpuList();

                    }
                }
                break;
            case R.id.tv_auto_reload:
                e.spmMonitorOnClick(this, "a896.b7976.c19161.d39079", "clicked", e.getTrackingTheEntryName(e.p3));
                e.spmMonitorOnClick(this, "a896.b8991.c21510.d39345", "clicked",  e.getNewReloadABData(e.q3, ReloadAbTestUtils.abTestData));

                reloadTracker.reloadClickAutoReload();
                // Auto reload stays reachable even after disableReloadInput, because that method
                // never touches this view.
                AutoReloadActivity.startAutoReloadActivity(NewReloadWalletActivity.this);
                break;
            case R.id.tv_tng_reload_pin:
                e.behaviorEventTracking(this, "reloadMethodSelection", e.getSelectionCard(e.o3, null, null, "SOFT_PIN"));
                e.spmMonitorOnClick(this, "a896.b7976.c19161.d34755", "clicked", e.getTrackingByEntry(e.o3,null));
                e.spmMonitorOnClick(this, "a896.b8991.c21510.d39344", "clicked", e.getNewReloadABData(e.q3, ReloadAbTestUtils.abTestData));
                reloadTracker.reloadClickSoftPin();
                SoftPinRouter.enterSoftPin(this);
                break;
            case R.id.iv_ppu_guide_banner:
                my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(this, "set-ppu", "ReloadHome");
                com.iap.ac.android.gradient.d3.a_2.c.b.clickedPPUGuidence(this);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the tracking state and unregisters the screen from the reload task stack set up in
     * getLayout. reloadTracker is used before super.onDestroy, so it must already exist, which
     * initViews ensures.
     */
    @Override
    protected void onDestroy() {


        e.clearParams();

        com.iap.ac.android.gradient.g3.a_2.e.pageMonitorDestroy(this);

        e.spmMonitorOnDestroy(this);

        e.reloadclearEntrance();

        LogUtil.instance.i("NewReloadWalletActivity  isfinish ");

        ReloadTaskStackHelper.getInstance().removerActivity(this);

        reloadTracker.reloadPageDestroy();

        super.onDestroy();
    }

    /**
     * For the back key: with entryType 1 it first opens the home screen with the reload marker,
     * then finishes. It returns false after finishing instead of passing the event on, while other
     * keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (entryType == 1) {
                HomeListActivity.startHomeActivity(this, "INTENT_RELOAD_AMOUNT");
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // Ends the page monitors and the three page timers that onResume starts, so the two lists
        // must stay matched.
        super.onPause();

        com.iap.ac.android.gradient.g3.a_2.e.pageMonitorEnd(this);
        e.spmMonitoronPause(this, "a896.b7976", "pageEnd", e.getTrackingByEntry(e.o3,null));
        e.spmMonitoronPause(this, "a896.b7980", "pageEnd", e.getTrackingByEntry(e.o3,null));
        e.spmMonitoronPause(this, "a896.b8991", "pageEnd", e.getNewReloadABData(e.q3, ReloadAbTestUtils.abTestData));
    }

    /**
     * Failure of the blocking report only shows a toast, and the list screen is not opened.
     */
    @Override
    public void onReloadBuryingPointError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onReloadBuryingPointSuccess(String datas) {
        openReloadPpuList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.iap.ac.android.gradient.g3.a_2.startReload(e.o3);

        com.iap.ac.android.gradient.g3.a_2.e.pageMonitorStart(this);
        com.iap.ac.android.gradient.g3.a_2.e.b.exposure(this);
        e.p3 = "AUTORELOAD_RELOAD_HOME";
        e.q3 = "RELOAD_SR_HOME";
        e.s3 = UUID.randomUUID().toString();
        ReloadTraceHolder.traceId = UUID.randomUUID().toString();
        e.spmMonitorExpose(this, "a896.b7976.c19161.d34754", "exposure", e.getTrackingByEntry(e.o3,null));
        e.spmMonitorExpose(this, "a896.b7980.c19175", "exposure", e.getTrackingByEntry(e.o3,null));
        e.spmMonitorExpose(this, "a896.b7976.c19161.d34755", "exposure", e.getTrackingByEntry(e.o3,null));
        e.spmMonitorOnStart(this, "a896.b7976");
        e.spmMonitorOnStart(this, "a896.b7980");
        e.spmMonitorOnStart(this, "a896.b8991");
        e.spmMonitorExpose(this, "a896.b8991.c21510", "exposure", e.getNewReloadABData(e.q3, ReloadAbTestUtils.abTestData));

        reloadTracker.reloadPageStart();


        if (!isPpuHidden()) {
            loadPpuBanner();
        }

    }

    @Override
    public void onWalletBalanceError(String errorCode, String errorMessage) throws JSONException {
        if (ErrorCodeUtilsKt.isLimitError(errorMessage)) {
            String message = getResources().getString(R.string.limit_reload_and_wallet_balance);
            showLimitDialog(message);
        }
    }

    @Override
    public void onWalletBalanceSuccess(com.alibaba.fastjson.JSONObject responseBody) throws JSONException {
        String balance = String.valueOf(responseBody.getIntValue("balance"));
        String limit = String.valueOf(responseBody.getIntValue("walletLimit"));
        long limitInt = TngMoneyUtils.INSTANCE.getMoneyWithoutDecimals(TngMoneyUtils.INSTANCE.fenToYuan(limit));

        balance = TngMoneyUtils.INSTANCE.fenToYuan(balance);
        double balanceInt = NumberUtils.instance.stringToDouble(balance);
        double balanceAvailable = TngMoneyUtils.INSTANCE.availableBalance(limitInt, balanceInt);
        if (balanceAvailable < minReloadAmount) {
            showBalanceLimitDialog(limitInt, balanceInt);
            disableReloadInput();
        }
        maxReloadAmount = Math.floor(balanceAvailable);
    }

    /**
     * Reports banner exposure only when the view is visible, and does nothing for a null view.
     */
    public void ppuBannerExprosure(View view) {
        if (view == null) {
            return;
        }
        int status = view.getVisibility();
        if (status == View.VISIBLE) {
            com.iap.ac.android.gradient.d3.a_2.c.a_3.exposurePPUGuidence(this);
        }
    }

    /**
     * Opens the payment list with the amount stored by the last valid Next click.
     */
    private void openReloadPpuList() {
        ReloadPPuListActivity.startReloadListActivity(this, reloadAmount);
    }

}
