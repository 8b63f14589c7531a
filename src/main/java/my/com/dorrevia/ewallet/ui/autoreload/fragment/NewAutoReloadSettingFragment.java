/*
 * Runs the auto reload setup screen, where the user enters a trigger amount, picks a reload amount
 * from a collapsible grid of preset amounts, and chooses the card to charge. initView builds the
 * views, and initData reads the fragment arguments and stored session values and then asks
 * AutoReloadPresenter2 for the config. Each onResume also requests the payment tokens, unless a
 * card was just picked from the list. The presenter's callbacks fill in the thresholds, the amount
 * options and the card. updateSaveButton enables saving once all three inputs are present, and
 * submitAutoReload posts to the normal or the alternate endpoint depending on isAlternateFlow.
 */
package my.com.dorrevia.ewallet.ui.autoreload.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.contract.AutoReloadView;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadBankCardListActivity;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.AmountAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AutoReloadConfigBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SelectAmountBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.ConfigCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.PersonalInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.FavoriteCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.presenter.AutoReloadPresenter2;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.util.ReloadUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.utils.TrackingIds;
import my.com.dorrevia.ewallet.view.AmountInputFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto reload card selection and amount setting page
 */

public class NewAutoReloadSettingFragment extends BaseFragment implements View.OnClickListener, AutoReloadView, AddCardCallback, AutoReloadInfoCallback, ConfigCallback, PersonalInfoCallback, FavoriteCardCallback {
    /**
     * Shown as the card image background whenever the current card is not eligible for auto
     * reload.
     */
    private Drawable errorDrawable;//Error indicator
    private Drawable arrowDrawable;//Arrow
    /**
     * Custom field wrapper; its inner EditText is kept separately in triggerInput once
     * setupTriggerEditor runs.
     */
    private CustomEditText triggerEditText;//Trigger amount frame
    private CustomEditText amountEditText;//Auto reload amount selection box
    private RelativeLayout rootLayout;
    /**
     * Its top margin is animated between collapsedMargin and expandedMargin to show or hide the
     * options.
     */
    private RecyclerView amountRecycler;//Preset amount value list
    private EditText triggerInput; //Trigger amount input
    private EditText amountInput;   //Auto reload amount input
    private int hintColor;//Prompt text color
    private FontTextView triggerHintView;
    private ImageView arrowImage;//Arrow View
    /**
     * Created lazily by whichever response handler runs first, then reused for every later parse.
     */
    private Gson gson;
    private RelativeLayout addBankLayout;//Add bank card layout
    private CommentBottomButten saveButton;//Save button
    //Bank card logo, background picture
    private int visaResId, mastercardResId, addBankResId, cardBackgroundResId;//Bank card resource ID
    private ImageView cardImage;//Credit card Image
    private RelativeLayout cardImageLayout;
    private FontTextView cardText;//Credit card number
    /**
     * Both hold the text as it appears in the fields and are changed to raw form only in
     * submitAutoReload; text watchers keep them in sync with the inputs.
     */
    private String triggerAmount, selectedAmount;//Trigger amount, auto reload amount
    //Default preset amount options
    private int[] presetAmounts = {2000, 5000, 10000, 15000, 20000, 25000};
    /**
     * The same list instance is handed to AmountAdapter, so handlers must change its contents in
     * place and then notify the adapter rather than assign a new list.
     */
    private List<SelectAmountBean> amountOptions = new ArrayList<>();
    private AmountAdapter amountAdapter;
    /**
     * Must match what is on screen: toggleAmountPanel reads it to choose the direction of both
     * animations, so a stale value would animate the wrong way.
     */
    private boolean isCollapsed = true; // The list is collapsed by default
    /**
     * Set either from the first returned payment token or from the card list result; its token ID
     * goes into the open request.
     */
    private BankCardListBean.PaymentTokensBean selectedCard;//Selected bank card
    private boolean cardAvailableForAr;//Whether the credit card can be auto loaded:true:Available for Auto reload,false: not available
    private int cardState = 0;//No card
    /**
     * Only cardStateNone is tested, in onClick, to choose between adding a card and opening the
     * card list; the other two values are recorded when a card is shown as eligible or not.
     */
    private int cardStateNone = 0, cardStateEligible = 1, cardStateIneligible = 2;//No card[0], card[1], this card is not available for auto reload[2]
    /**
     * Set when the add-card row is tapped and cleared when the no-card dialog is dismissed;
     * handleBankCardsResponse reads it before showing that dialog.
     */
    private boolean waitingForCard;//Whether to wait for the user to add/select a card
    private AutoReloadActivity activity;
    private String sessionId;
    private TNGTipsView tipsView;//Security application tips
    private String accountId;//accountId
    private String programCode;//programCode
    private String mobileNumber;//Mobile number
    private String kycStatus;//kyc status
    /**
     * Set by a successful activity result so that the following onResume skips the token fetch;
     * otherwise the first token in the response would replace the card the user just picked.
     */
    private boolean needsReload;
    // Alternate flow indicator, default to false.
    private boolean isAlternateFlow;
    //Preset amount drop-down animation related variables
    // animation Duration
    private int animationDuration = 300;
    // expanded Rotation, vertical flip
    private float expandedRotation = 180, collapsedRotation = 0;
    // collapsed margin
    private int collapsedMargin = 0,
    // expanded margin
    expandedMargin = 125,
    // margin
    marginDp = 16;
    private String environmentInfo;
    private AutoReloadPresenter2 presenter;
    /**
     * Defaults stay in use until the config response overwrites them; validateTriggerAmount parses
     * them with Integer.parseInt, so they must hold plain digits.
     */
    private String minThreshold = "2000", maxThreshold = "10000";
    /**
     * maxAmountLength caps how many characters the trigger text may hold; the two heights are
     * applied to both custom fields.
     */
    private int maxAmountLength = 3, triggerHeight = 28, editHeight = 72;  //Trigger value limit, edit box height

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast means the fragment can only be hosted by AutoReloadActivity; any other host
        // throws ClassCastException here.
        activity = (AutoReloadActivity) getActivity();
        View view = inflater.inflate(R.layout.autoreloadsettingactivity, null);
        hintColor = ContextCompat.getColor(getContext(), R.color.profile_editinfo_addinfo_coloce);
        errorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mistake_indicator);
        arrowDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.pull_02, null);
        visaResId = R.drawable.visa;
        mastercardResId = R.drawable.mastercard;
        addBankResId = R.drawable.add_bank;
        cardBackgroundResId = R.drawable.autoreloadimagebg;
        triggerEditText = (CustomEditText) view.findViewById(R.id.triggeredittext);
        amountEditText = (CustomEditText) view.findViewById(R.id.autoreloadedittext);
        amountRecycler = (RecyclerView) view.findViewById(R.id.settingamountrecycler);
        cardImage = (ImageView) view.findViewById(R.id.iv_bankcard);
        cardText = (FontTextView) view.findViewById(R.id.tv_bankcard);
        addBankLayout = (RelativeLayout) view.findViewById(R.id.rlay_addbankcard);
        saveButton = (CommentBottomButten) view.findViewById(R.id.btn_save);
        rootLayout = (RelativeLayout) view.findViewById(R.id.ray_root);
        cardImageLayout = (RelativeLayout) view.findViewById(R.id.ray_image);
        tipsView = (TNGTipsView) view.findViewById(R.id.ttv_security);
        // Saving stays disabled until updateSaveButton sees a trigger amount, a reload amount and
        // an eligible card.
        saveButton.setCanClick(false);
        // Must come before the field setup calls, which prefill from triggerAmount and
        // selectedAmount and bind amountOptions. The config request it sends is answered later by
        // a handler that uses triggerHintView and amountAdapter, both created by the calls below.
        initData();
        setupTriggerField();
        setupAmountField();
        setupAmountList();
        setupRootTouch();
        updateTipsView();
        addBankLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        return view;
    }

    private void updateTipsView() { //Update KYC prompt bar
        // The KYC themed tip appears only when the stored KYC status is incomplete and the
        // grayscale flag is on for this mobile number; every other user gets the plain auto reload
        // tip.
        if (StringUtils.isKycIncomplete(kycStatus) && FeatureFlags.isGrayscaleEnabled(mobileNumber, "user_tips_view_grayscale")) {
            // Logs an exposure event each time the KYC tip is set up.
            Analytics.logExposure(this, TrackingIds.KYC_TIPS_EXPOSURE, "exposure", null);
            tipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Click event on the KYC tips
                    Analytics.logClick(NewAutoReloadSettingFragment.this, TrackingIds.KYC_TIPS_CLICK, "clicked", null);
                    showSecurityDialog();
                }
            });
            // The config value is a JSON string; the tips view gets it whole, and loadTipsImage
            // reads only its imageUrl.
            String tipsData = ConfigStrings.getConfig("completeKyc");
            if (!TextUtils.isEmpty(tipsData)) {
                tipsView.setKycTipsData(tipsData);
                loadTipsImage(tipsData);
            }
        } else {
            tipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String tipsData = ConfigStrings.getConfig("autoReloadSettings");
            if (!TextUtils.isEmpty(tipsData)) {
                tipsView.setTipsData(tipsData);
                loadTipsImage(tipsData);
            }
        }
    }

    private void showSecurityDialog() {
        // Builds a dialog whose confirm button opens the zero-liability web page and whose close
        // icon only dismisses it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_security_hint, null);
        final CommonDialog securityDialog = DialogFactory.createCustomDialog(activity, view, R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);
        final CommentBottomButten button = (CommentBottomButten) view.findViewById(R.id.btn_dialog_security);
        ImageView closeIcon = (ImageView) view.findViewById(R.id.iv_dialog_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL carries two query parameters: the auto reload origin tag and a
                // fixed status of COMPLETED.
                WebViewMicroApp.splicingContainerParameters(activity, AppConstants.ZERO_LIABILITY_URL + "?from=" + TrackingIds.KYC_FROM_AUTO_RELOAD + "&status=COMPLETED", "Zero Liability");
                Analytics.logClick(securityDialog, TrackingIds.SECURITY_DIALOG_CONFIRM, "pageEnd", null);
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }
        });
        //Exposure event, dialog
        Analytics.logPageStart(securityDialog, TrackingIds.SECURITY_DIALOG_PAGE);
        Analytics.logExposure(securityDialog, TrackingIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);
        securityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Analytics.logPageEvent(securityDialog, TrackingIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
        securityDialog.show();
    }

    private void loadTipsImage(String tipsData) {
        try {
            // If the JSON is malformed or has no imageUrl, nothing is loaded and the tips view
            // keeps its current image; the shield drawable is used as both the loading placeholder
            // and the error image.
            JSONObject object = new JSONObject(tipsData);
            String url = object.optString("imageUrl");
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.load(activity, url, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Initialize some data
     */
    private void initData() {
        // Without arguments, the flow flag stays false, both amounts stay null, and the option
        // list stays empty until the config arrives.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAlternateFlow = bundle.getBoolean(AutoReloadConstants.IS_ALTERNATE_FLOW);
            String triggerValue = bundle.getString(AutoReloadConstants.TRIGGER_AMOUNT);
            String favoriteValue = bundle.getString(AutoReloadConstants.RELOAD_AMOUNT);
            if (!TextUtils.isEmpty(triggerValue)) {
                // Stored already formatted, so setupTriggerEditor and setupAmountEditor can put
                // the values straight into the fields.
                triggerAmount = AmountFormatter.toDisplayAmount(triggerValue);
            }
            if (!TextUtils.isEmpty(favoriteValue)) {
                selectedAmount = AmountFormatter.toDisplayAmount(favoriteValue);
            }
            //Initialize the presets option list.
            for (int t = 0; t < presetAmounts.length; t++) {
                SelectAmountBean b = new SelectAmountBean();
                b.setAmount(presetAmounts[t]);
                // Compares the raw argument string with each preset, so a reload amount of "5000"
                // marks only the second option as selected.
                if (TextUtils.equals(favoriteValue, String.valueOf(presetAmounts[t]))) {
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
                amountOptions.add(b);
            }
        }
        // These session values are read once here and reused in the parameters of every request
        // this fragment sends.
        sessionId = TngSecurityStorage.getString(activity, "sessionId");
        accountId = TngSecurityStorage.getString(activity, "accountId");
        programCode = TngSecurityStorage.getString(activity, "programCode");
        mobileNumber = TngSecurityStorage.getString(activity, "mobileNumber");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");
        environmentInfo = ApiParams.formatEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(
                App.getInstance().getApplicationContext()));
        showLoading();
        // The fragment serves as every callback and view argument the presenter takes, so all
        // responses come back to the methods at the end of this class.
        presenter = new AutoReloadPresenter2(this, this, this, this, this, this);
        //config
        String param = ApiParams.configParams(accountId, sessionId, programCode);
        // Asynchronous; handleConfigResponse later updates the thresholds and the amount options.
        presenter.getConfig(activity, ApiEndpoints.AUTO_RELOAD_CONFIG, param);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Once a card has been chosen from the list, the card list is not refreshed on the next resume.
        boolean skipReload = needsReload;
        needsReload = false;
        if (!skipReload) {
            showLoading();
            String cardType = "";
            // An empty card type string is sent when debit cards are not supported; otherwise both
            // credit and debit tokens are requested.
            if (ReloadUtils.isDebitCardSupported(activity)) {
                cardType = "CREDIT,DEBIT";
            }
            String params = ApiParams.paymentTokensParams(accountId, sessionId, programCode, AutoReloadConstants.RELOAD_TYPE, cardType);
            presenter.getPaymentTokens(activity, ApiEndpoints.PAYMENT_TOKENS, params);
            needsReload = false;
        }
        //Exposure event, new auto reload setting
        Analytics.logExposure(this, "a896.b8892.c21369", "exposure", Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
        //Exposure event, alternative flow
        if (isAlternateFlow) {
            // Each flow logs page start here and page end in onPause under the same ID, so the two
            // must change together.
            Analytics.logPageStart(this, "a896.b8899");
        } else {//Normal flow
            Analytics.logPageStart(this, "a896.b8892");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isAlternateFlow) {
            //Exposure event, alternative flow continue
            Analytics.logPageEvent(this, "a896.b8899", "pageEnd", Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
        } else {
            //Exposure event, new auto reload setting
            Analytics.logPageEvent(this, "a896.b8892", "pageEnd", Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Dereferencing analytics event
        Analytics.release(this);
    }

    private void setupRootTouch() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping anywhere on the background moves focus away from the trigger field,
                // which also validates it; returning false lets the touch continue to child views.
                clearFocus();
                return false;
            }
        });
    }

    /*****************************************Trigger amount**************************************************/
    private void setupTriggerField() {
        triggerEditText.setHintHeight(triggerHeight);
        triggerEditText.setEditHeight(editHeight);
        triggerEditText.setHints("", getResources().getString(R.string.enteranamount), "", "").setHintEnabled(true);
        triggerEditText.showClearIcon(false);
        triggerEditText.setHintColor(R.color.color_FF787878);
        triggerEditText.setLeftHintColor(R.color.color_FF787878);
        triggerEditText.setEditLines(1);
        triggerEditText.getTvLeftHint().setTextColor(hintColor);
        triggerHintView = triggerEditText.getTvMoneyHint();
        // Shows the allowed range from the default thresholds; handleConfigResponse rewrites it
        // once the server's limits arrive.
        triggerHintView.setText(AmountFormatter.toDisplayAmount(minThreshold) + " - " + AmountFormatter.toDisplayAmount(maxThreshold));
        triggerEditText.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // The range hint is visible only while the field is focused and empty.
                if (hasFocus) {//Has focus
                    if (TextUtils.isEmpty(triggerInput.getText().toString())) {
                        triggerHintView.setVisibility(View.VISIBLE);
                    } else {
                        triggerHintView.setVisibility(View.GONE);
                    }
                    // Any error frame is cleared when the field gains focus; the range is checked
                    // again only when clearFocus runs.
                    triggerEditText.showErrorFrame(false);
                    triggerEditText.setErrorImg(false);
                } else {//No focus
                    triggerHintView.setVisibility(View.GONE);
                }
                triggerEditText.showClearIcon(false);
            }
        });
        setupTriggerEditor();
    }

    /**
     * Trigger amount input operation
     */
    private void setupTriggerEditor() {
        triggerInput = triggerEditText.getEditText();
        // A number input type, a digits-only key listener and AmountInputFilter together limit the
        // text to digits.
        triggerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        DigitsKeyListener listener = DigitsKeyListener.getInstance("0123456789");
        triggerInput.setKeyListener(listener);
        InputFilter[] filters = {new AmountInputFilter()};
        triggerInput.setFilters(filters);
        triggerInput.setTextColor(hintColor);
        // A value of "0" counts as not set, so the field stays empty and shows its hint instead.
        if (!TextUtils.isEmpty(triggerAmount) && !TextUtils.equals(triggerAmount, "0")) {
            triggerInput.setText(triggerAmount);
            triggerEditText.getTvLeftHint().setVisibility(View.VISIBLE);
            triggerEditText.showClearIcon(false);
        }
        triggerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field in raw digit form; a non-empty value also hides the range hint.
                triggerAmount = s.toString();
                if (TextUtils.isEmpty(triggerAmount)) {
                    triggerHintView.setVisibility(View.VISIBLE);
                } else {
                    triggerHintView.setVisibility(View.GONE);
                }
                try {
                    // Text longer than maxAmountLength is cut to that length: with 3, typing
                    // "1234" leaves "123". The setText call runs this watcher again, but the
                    // shorter text skips the branch, so there is no loop.
                    if (triggerAmount.length() > maxAmountLength) {
                        triggerAmount = triggerAmount.substring(0, maxAmountLength);
                        triggerInput.setText(triggerAmount);
                        triggerInput.setSelection(triggerAmount.length());
                    }
                } catch (Exception e) {

                }
                // Runs on every edit, so the save button follows the trigger text as it is typed.
                updateSaveButton(triggerAmount, selectedAmount, cardAvailableForAr);
            }
        });
        triggerInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Focus is requested explicitly because touches otherwise go to the root layout
                // handler; returning false lets the EditText still place the cursor.
                triggerInput.requestFocus();
                return false;
            }
        });
        triggerInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done takes the same path as tapping outside: focus moves away, the
                // keyboard hides and the amount is validated.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Return to edit box
     */
    private void clearFocus() {
        // The root layout must be made focusable before it can take focus away from the EditText;
        // without that, requestFocus has no effect and the trigger field keeps the cursor.
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        hideKeyboard();
        // Validation runs on every clearFocus call, including the ones from the amount field and
        // the option list.
        validateTriggerAmount();
    }

    /**
     * Verify Trigger amount
     */
    private void validateTriggerAmount() {
        try {
            // An empty amount never shows an error; it only keeps the save button disabled through
            // updateSaveButton.
            if (TextUtils.isEmpty(triggerAmount)) {   //Input amount is empty
                triggerEditText.showErrorFrame(false);//Edit box does not show an error box
                triggerEditText.setErrorImg(false);
            } else { //Input amount is not empty
                // With the default thresholds 2000 and 10000, a raw value of 15000 is outside the
                // range and shows the error, while 5000 clears it; if a threshold string is empty,
                // that bound stays 0.
                String text = AmountFormatter.toRawAmount(triggerAmount);//Take out the value of the input amount
                int inputValue = Integer.parseInt(text); //Convert the input amount to an integer
                int minAmount = 0, maxAmount = 0;
                if (!TextUtils.isEmpty(minThreshold)) {
                    minAmount = Integer.parseInt(minThreshold);
                }
                if (!TextUtils.isEmpty(maxThreshold)) {
                    maxAmount = Integer.parseInt(maxThreshold);
                }
                if (inputValue >= minAmount && inputValue <= maxAmount) {
                    // Meet the limit value, no error box, no error image
                    triggerEditText.showErrorFrame(false);
                    triggerEditText.setErrorImg(false);
                } else {  // does not meet the limit value, error box, error picture
                    // The error message joins two string resources with the formatted minimum and
                    // maximum.
                    triggerEditText.showError(true, getResources().getString(R.string.enteranamount),
                                      getResources().getString(R.string.enteranamount),
                                      getResources().getString(R.string.autoreloaderrone) + AmountFormatter.toDisplayAmount(minThreshold)
                                      + getResources().getString(R.string.autoreloaderrtwo) + AmountFormatter.toDisplayAmount(maxThreshold), "");
                    triggerEditText.setErrorImg(true);
                }
            }
        } catch (Exception e) {
            // A non-numeric value or a parse failure is only logged, and the error frame is left
            // as it was.
            LogUtils.log(e.getMessage());
        }
    }

    /****************************************Auto Reload Amount*********************************/
    private void setupAmountField() {
        amountEditText.setHintHeight(triggerHeight);
        amountEditText.setEditHeight(editHeight);
        amountEditText.setHints("", getResources().getString(R.string.enteranamount), "", "").setHintEnabled(true);
        amountEditText.setHintColor(R.color.color_FF787878);
        amountEditText.setLeftHintColor(R.color.color_FF787878);
        amountEditText.setEditLines(1);
        amountEditText.getTvLeftHint().setTextColor(hintColor);
        // The arrow drawable is placed at the right of the amount field, and its view is kept so
        // animateArrow can rotate it.
        amountEditText.setRightImg(arrowDrawable);
        amountEditText.showClearIcon(false);
        arrowImage = amountEditText.getRightImage();
        setupAmountEditor();
        // Tapping the field container toggles the preset panel and also runs clearFocus, which
        // validates the trigger amount.
        amountEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.getTvLeftHint().setVisibility(View.VISIBLE);
                amountInput.setHint("");
                toggleAmountPanel();
                clearFocus();
            }
        });
    }

    private void setupAmountEditor() {
        amountInput = amountEditText.getEditText();
        amountInput.setTextColor(hintColor);
        // The reload amount cannot be typed: with no focus and no cursor, its text changes only
        // when a preset option is clicked.
        amountInput.setFocusable(false);
        amountInput.setCursorVisible(false);
        if (!TextUtils.isEmpty(selectedAmount) && !TextUtils.equals(selectedAmount, "0")) {
            amountInput.setText(selectedAmount);
            amountEditText.showClearIcon(false);
            amountEditText.getTvLeftHint().setVisibility(View.VISIBLE);
        }
        amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.getTvLeftHint().setVisibility(View.VISIBLE);
                toggleAmountPanel();
                clearFocus();
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Holds the formatted text; submitAutoReload converts it to raw form before
                // sending.
                selectedAmount = s.toString();
                updateSaveButton(triggerAmount, selectedAmount, cardAvailableForAr);
            }
        });
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clears the placeholder as soon as the field is touched.
                amountInput.setHint("");
                amountInput.requestFocus();
                return false;
            }
        });
    }
    //Auto reload amount option list
    private void setupAmountList() {
        // Three columns, so the six default presets fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        amountRecycler.setLayoutManager(gridLayoutManager);
        amountAdapter = new AmountAdapter(getContext(), amountOptions);
        amountRecycler.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener(new AmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing an option writes it to the amount field, whose watcher updates
                // selectedAmount and the save button, then marks the option and collapses the
                // panel.
                if (amountOptions != null && amountOptions.size() > 0) {
                    SelectAmountBean selectAmountBean = amountOptions.get(position);
                    if (selectAmountBean != null) {
                        String setAmount = String.valueOf(selectAmountBean.getAmount());
                        amountInput.setText(AmountFormatter.toDisplayAmount(setAmount));
                        updateAmountSelection(position);
                        clearFocus(); //Clear focus
                        animateArrow(expandedRotation, collapsedRotation);//Arrow pattern needs to be changed
                        animateAmountPanelMargin(expandedMargin, collapsedMargin);//Need to hide the list
                        // Set directly rather than through toggleAmountPanel, because the collapse
                        // animations have already been started on the lines above.
                        isCollapsed = true;//State needs to be modified
                    }
                }
            }
        });
    }

    // Update the selection status of preset amount.
    private void updateAmountSelection(int selectedIndex) {
        // Exactly one option stays selected: the clicked index becomes true and every other
        // non-null entry becomes false.
        for (int i = 0; i < amountOptions.size(); i++) {
            SelectAmountBean bean = amountOptions.get(i);
            if (bean != null) {
                if (selectedIndex == i) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        // A full refresh redraws every cell, since both the old and the new selection change.
        amountAdapter.notifyDataSetChanged();
    }
    //Preset amount dropdown, hidden
    private void toggleAmountPanel() {
        // Each call flips both the arrow rotation and the panel margin, and then records the new
        // state.
        if (isCollapsed) {
            // Expand the panel
            animateArrow(collapsedRotation, expandedRotation);
            animateAmountPanelMargin(collapsedMargin, expandedMargin);
            isCollapsed = false;
        } else {
            // Collapse the panel
            animateArrow(expandedRotation, collapsedRotation);
            animateAmountPanelMargin(expandedMargin, collapsedMargin);
            isCollapsed = true;
        }
    }
    //Arrow Animation
    private void animateArrow(float start, float end) {
        // Rotates from start to end degrees over animationDuration milliseconds; going from 0 to
        // 180 turns the arrow upside down while the panel opens.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImage, "rotation", start, end);
        animator.setDuration(animationDuration);
        animator.start();
    }

    // Amount panel margin animation
    private void animateAmountPanelMargin(int start, int end) {
        // Both values are converted from dp to pixels, for example 125 dp for
        // expandedMargin.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(TngDenstityUtils.dp2px(getContext(), start), TngDenstityUtils.dp2px(getContext(), end));
        // Each frame sets only the recycler's top margin to the animated pixel value and keeps the
        // sides at marginDp; the cast requires the recycler's parent to be a LinearLayout.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) amountRecycler.getLayoutParams();
                params.setMargins(TngDenstityUtils.dp2px(getContext(), marginDp), value, TngDenstityUtils.dp2px(getContext(), marginDp), 0);
                amountRecycler.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(animationDuration);
        valueAnimator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlay_addbankcard:  // Add/select bank card
                // With no card on file, either the add-card screen opens (when the grayscale flag
                // is on) or a favorite card request goes out and its response opens a web page.
                if (cardState == cardStateNone) {   //Add bank card
                    if (ReloadUtils.isGrayscaleEnabled(mobileNumber, ReloadConstants.ADD_CARD_GRAYSCALE_KEY)) {
                        NewAutoReloadAddBankCardActivity.start(getContext());
                    } else {
                        //Analytics Add bank card (option), click event
                        Analytics.logClick(this, "a896.b8892.c21365.d39080", "clicked",
                                    Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
                        //Add favorite card
                        showLoading();
                        String recurringCardParams = ApiParams.favoriteCardParams(sessionId);
                        presenter.addFavoriteCard(activity, ApiEndpoints.ADD_FAVORITE_CARD, recurringCardParams);
                    }
                    // Set in both branches, so the next token response knows the user was adding a
                    // card.
                    waitingForCard = true;
                } else {//Select bank card
                    try {
                        if (getActivity() != null) {
                            // The current card is passed so the list can show it; the choice comes
                            // back through onActivityResult with REQUEST_CODE_SELECT_CARD.
                            Intent intent = new Intent(getActivity(), NewAutoReloadBankCardListActivity.class);
                            if (selectedCard != null) {
                                intent.putExtra(AutoReloadConstants.PAYMENT_TOKEN, selectedCard);
                            }
                            startActivityForResult(intent, AutoReloadConstants.REQUEST_CODE_SELECT_CARD);
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.btn_save: // Save button
                if (isAlternateFlow) {
                    //Click save button, Alternative Flow click event
                    Analytics.logClick(this, "a896.b8899.c21374.d39087", "clicked",
                                Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
                } else {
                    //Click on the Save button, new auto reload setting click event
                    Analytics.logClick(this, "a896.b8892.c21369.d39083", "clicked", Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
                }
                // A save tap sends empty strings for the two extra fields; onTacVerified and
                // onAlternateTacVerified fill them when submitting again.
                submitAutoReload("", "");
                break;
            default:
                break;
        }
    }

    @Override//Choose to return to the auto reload settings interface
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any successful result sets the flag, whatever its request code, so the next onResume
            // skips the token refresh.
            needsReload = true;
            if (requestCode == AutoReloadConstants.REQUEST_CODE_SELECT_CARD) {
                if (data == null) {
                    return;
                }
                // If the result has no card, the method returns after setting the flag, and the
                // previous card stays on screen.
                selectedCard = (BankCardListBean.PaymentTokensBean) data.getSerializableExtra(AutoReloadConstants.PAYMENT_TOKEN);
                if (selectedCard == null) {
                    return;
                }
                cardAvailableForAr = selectedCard.isAvailableForAr();
                if (cardAvailableForAr) {   //Card is available
                    // Any card type other than the Mastercard constant gets the Visa logo.
                    if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTERCARD, selectedCard.getCardType())) {
                        cardImage.setBackgroundResource(mastercardResId);
                    } else {
                        cardImage.setBackgroundResource(visaResId);
                    }
                    cardText.setText(selectedCard.getCcNo());
                    cardState = cardStateEligible;
                    cardImageLayout.setBackgroundResource(cardBackgroundResId);
                } else {
                    //Card is not available
                    cardImage.setBackground(errorDrawable);
                    cardText.setText(getResources().getString(my.com.dorrevia.ewallet.R.string.noteligible));
                    cardState = cardStateIneligible;
                    cardImageLayout.setBackgroundResource(0);
                }
                updateSaveButton(triggerAmount, selectedAmount, cardAvailableForAr);
            }
        }
    }

    /**
     * open auto reload
     */
    private void submitAutoReload(String p8, String cvvC) {
        // Without a selected card the token ID is sent as an empty string.
        String tokenId = "";  //Card token ID
        if (selectedCard != null) {
            tokenId = selectedCard.getTokenId();
        }
        // Both amounts are converted from display form to raw form before they are put into the
        // request.
        String triggerValue = AmountFormatter.toRawAmount(triggerAmount); //Trigger value
        String amountValue = AmountFormatter.toRawAmount(selectedAmount); //Reload value
        String openParams = ApiParams.openAutoReloadParams(accountId, sessionId, programCode, triggerValue, amountValue, tokenId, p8, environmentInfo, cvvC);
        showLoading();
        // The flow flag from the arguments picks the endpoint, and the matching success or failure
        // callback follows.
        if (isAlternateFlow) {
            presenter.openAlternateAutoReload(activity, ApiEndpoints.OPEN_ALTERNATE_AUTO_RELOAD, openParams);
        } else {
            presenter.openAutoReload(activity, ApiEndpoints.OPEN_AUTO_RELOAD, openParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hides the keyboard when the host hides this fragment, so it is not left open over
            // the next screen.
            hideKeyboard();
        }
    }

    /**
     * Update [save] button status
     */
    private void updateSaveButton(String triggerAmount, String selectedAmount, boolean cardAvailable) {
        // Checks presence only: a trigger outside the configured range still enables the button,
        // because validateTriggerAmount only changes the field frame. For example, trigger "2500",
        // any amount and an ineligible card leave the button disabled.
        if (!TextUtils.isEmpty(triggerAmount) && !TextUtils.isEmpty(selectedAmount) && cardAvailable) {
            saveButton.setCanClick(true);
        } else {
            saveButton.setCanClick(false);
        }
    }

    /*******************************Callback processing**************************************************/
    // Handle the response of bank card request.
    private void handleBankCardsResponse(String s) {
        // An empty body or a failed parse returns without changing the card row or the save
        // button.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        BankCardListBean bankCardListBean = gson.fromJson(s, BankCardListBean.class);
        if (bankCardListBean == null) {
            return;
        }
        List<BankCardListBean.PaymentTokensBean> list = bankCardListBean.getPaymentTokens();
        // No tokens: the row turns into an add-card prompt whose text depends on debit support,
        // and cardState is left as it was.
        if (list == null || list.size() == 0) {
            //Exposure Add bank card exposure event
            Analytics.logExposure(this, "a896.b8892.c21365", "exposure",
                        Analytics.buildExtParams(Analytics.AUTO_RELOAD_EXT));
            cardImage.setBackgroundResource(addBankResId);
            if (ReloadUtils.isDebitCardSupported(activity)) {
                cardText.setText(getResources().getString(R.string.newAutoreloadCreditDebitCard));
            } else {
                cardText.setText(getResources().getString(my.com.dorrevia.ewallet.R.string.autoreload_NewCredit));
            }
            cardImageLayout.setBackgroundResource(0);
        } else {
            // The first token is taken as the card to use; the remaining tokens are reachable only
            // through the card list screen.
            BankCardListBean.PaymentTokensBean bean = list.get(0);
            if (bean == null) {
                return;
            }
            selectedCard = bean;
            cardAvailableForAr = bean.isAvailableForAr();
            if (cardAvailableForAr) {
                //Card is available
                if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTERCARD, bean.getCardType())) {
                    cardImage.setBackgroundResource(mastercardResId);
                } else {
                    cardImage.setBackgroundResource(visaResId);
                }
                cardText.setText(bean.getCcNo());
                cardState = cardStateEligible;
                cardImageLayout.setBackgroundResource(cardBackgroundResId);
            } else {//Card is not available: error indicator and message
                cardImage.setBackground(errorDrawable);
                cardText.setText(getResources().getString(my.com.dorrevia.ewallet.R.string.noteligible));
                cardState = cardStateIneligible;
                cardImageLayout.setBackgroundResource(0);
                // The no-card dialog appears only for an ineligible card, when debit cards are not
                // supported and the user came here by tapping add card.
                if (!ReloadUtils.isDebitCardSupported(activity) && waitingForCard) {
                    showNoCardDialog(getResources().getString(my.com.dorrevia.ewallet.R.string.nocardcontext));
                }
            }
            // Runs only on the branch where a card was found; the empty branch leaves the button
            // state unchanged.
            updateSaveButton(triggerAmount, selectedAmount, cardAvailableForAr);
        }
    }

    private void handleConfigResponse(String configResponse) {
        if (TextUtils.isEmpty(configResponse)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        AutoReloadConfigBean bean = gson.fromJson(configResponse, AutoReloadConfigBean.class);
        if (bean == null) {
            return;
        }
        // Thresholds come back as ints and are stored as strings, both for the hint and for
        // validateTriggerAmount.
        int min = bean.getMinThreshold();
        int max = bean.getMaxThreshold();
        minThreshold = String.valueOf(min);
        maxThreshold = String.valueOf(max);
        triggerHintView.setText(AmountFormatter.toDisplayAmount(minThreshold) + " - " + AmountFormatter.toDisplayAmount(maxThreshold));
        List<Integer> reloadDenoms = bean.getReloadDenoms();
        // The shared list is cleared in place; if reloadDenoms is null, the grid is left empty.
        amountOptions.clear();//Need to empty the list first
        // The current selection is turned back into raw form so it can be compared with the
        // server's integer denominations; a match stays selected in the new grid.
        String options = AmountFormatter.toRawAmount(selectedAmount);
        if (reloadDenoms != null) {
            for (int t = 0; t < reloadDenoms.size(); t++) {
                SelectAmountBean b = new SelectAmountBean();
                int itemValue = reloadDenoms.get(t);
                b.setAmount(itemValue);
                if (TextUtils.equals(options, String.valueOf(itemValue))) {
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
                amountOptions.add(b);
            }
        }
        amountAdapter.notifyDataSetChanged();
    }

    // Handle personal info response.
    private void handlePersonalInfoResponse(String response) throws JSONException {
        // An empty response opens the personal info screen with nothing to prefill.
        if (TextUtils.isEmpty(response)) {
            AutoReloadPersonalInfoActivity.start(activity, "");
            return;
        }

        JSONObject  json = new JSONObject(response);
        String dateOfBirth = json.optString("dateOfBirth");
        String address1 = json.optString("address1");
        String postcode = json.optString("postcode");
        String city = json.optString("city");
        String state = json.optString("state");
        String country = json.optString("country");

        // If any of the six fields is blank, the personal info screen opens with the full response
        // so the user can complete it.
        if (TextUtils.isEmpty(dateOfBirth)
            || TextUtils.isEmpty(address1)
            || TextUtils.isEmpty(postcode)
            || TextUtils.isEmpty(city)
            || TextUtils.isEmpty(state)
            || TextUtils.isEmpty(country)) {
            AutoReloadPersonalInfoActivity.start(activity, response);
        } else {

            // With all fields present, the flow moves straight to the prepare request, with the
            // currency fixed to MYR.
            String temParams = ApiParams.prepareParams(accountId, sessionId, 
                    "MYR", programCode,
                    environmentInfo);
            showLoading();
            presenter.prepareAutoReload(activity, ApiEndpoints.PREPARE_AUTO_RELOAD, temParams);
        }
    }

    private void showNoCardDialog(String msg) {
        // A new dialog is created only when none exists or the existing one is not showing, so
        // repeated token responses do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogFactory.createMessageDialog(activity, null, msg,
                                      activity.getString(R.string.auto_card_dialog_ssl_ok), null,
            new CommonDialog.DialogButtonListener() {
                @Override
                public void onClick(CommonDialog dialog, DialogAction dialogAction) {
                    dialog.dismiss();
                }
            }, null, false);
        }
        // Dismissing the dialog clears waitingForCard, so later token responses no longer show it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                waitingForCard = false;
            }
        });
    }

    /**
     * Holds the no-card dialog between calls so showNoCardDialog can check whether it is still
     * showing.
     */
    private CommonDialog dialog;

    @Override
    public void onPaymentTokensSuccess(String companyInfo) throws JSONException {
        // Any exception from parsing or updating the views is swallowed, and the card row keeps
        // its previous state.
        try {
            handleBankCardsResponse(companyInfo);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPaymentTokensFailed(String companyInfo) throws JSONException {
        // Failures from every request are passed to the same showErrorMessage path.
        showErrorMessage(companyInfo);
    }

    @Override
    public void onConfigSuccess(String configResponse) throws JSONException {
        // A config that fails to parse leaves the default thresholds and the preset options in
        // place.
        try {
            handleConfigResponse(configResponse);
        } catch (Exception e) {

        }
    }

    @Override
    public void onConfigFailed(String companyInfo) {
        showErrorMessage(companyInfo);
    }

    @Override
    public void onPersonalInfoSuccess(String response) throws JSONException {
        // Unlike the other handlers, this one has no catch, so a JSONException from a malformed
        // response goes back to the presenter.
        handlePersonalInfoResponse(response);
    }

    @Override
    public void onPersonalInfoFailed(String companyInfo) {
        showErrorMessage(companyInfo);
    }

    @Override
    public void onAddFavoriteCardSuccess(String addFavoriteResponse) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // The parsed bean is passed to the web activity; a parse failure shows a generic error
            // toast instead.
            AddFavoriteCardBean bean = gson.fromJson(addFavoriteResponse, AddFavoriteCardBean.class);
            if (bean == null) {
                return;
            }
            AutoReloadWebActivity.start(activity, bean);
        } catch (Exception e) {
            showToast(R.string.mpaas_error);
        }
    }

    @Override
    public void onAddFavoriteCardFailed(String companyInfo) {
        showErrorMessage(companyInfo);
    }

    @Override
    public void onOpenAutoReloadSuccess(String setupResponse) {
        // On success the result screen opens with the trigger amount, and the host activity
        // finishes so back does not return to this form.
        AutoReloadCimbResultActivity.startSuccess(getContext(), triggerAmount);
        activity.finish();
    }

    @Override
    public void onOpenAutoReloadFailed(String errorstate) {
        // On failure only the result screen opens; the host stays so the user can come back and
        // try again.
        AutoReloadCimbResultActivity.startFailure(getContext(), errorstate);
    }

    // Submit auto reload open request
    @Override
    public void onTacVerified(String tac, String pin) {
        // Sends the open request again with the TAC and PIN in the two slots that a save tap
        // leaves empty.
        submitAutoReload(tac, pin);
    }

    @Override
    public void onOpenAlternateAutoReloadSuccess(String setupResponse) {
        // The success handling is the same as for the normal flow.
        AutoReloadCimbResultActivity.startSuccess(getContext(), triggerAmount);
        activity.finish();
    }

    @Override
    public void onOpenAlternateAutoReloadFailed(String errorstate) {
        AutoReloadCimbResultActivity.startFailure(getContext(), errorstate);
    }

    @Override
    public void onAlternateTacVerified(String tac, String pin) {
        // Passes the TAC and PIN to the same submit path; isAlternateFlow picks the endpoint
        // inside it.
        submitAutoReload(tac, pin);
    }

    /**
     * Left empty because loading happens in initData and onResume.
     */
    @Override
    protected void loadData() {

    }
}
