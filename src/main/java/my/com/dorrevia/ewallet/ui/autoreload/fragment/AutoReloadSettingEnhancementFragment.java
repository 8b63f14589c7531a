/*
 * Drives the screen where a user creates or edits an auto reload rule from a typed threshold
 * amount, a reload amount picked in a dialog, and a funding card. getLayout reads the arguments,
 * starts the config request and wires the inputs. onResume asks the presenter for the card list,
 * and its callbacks set isEligible, cardState and the card row. Threshold, reload amount,
 * isEligible and walletLimit are shared fields that each path feeds into updateSaveButton, the
 * only place that enables saving. Saving sends yuanToFen amounts to the create or edit endpoint,
 * and the result callbacks open the result screen.
 */
package my.com.dorrevia.ewallet.ui.autoreload.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.bankcard.BankCardListRequest;
import com.iap.ac.android.gradient.autoreloadtext.BankCardTextUtils;
import com.iap.ac.android.gradient.autoreloadpresenter.AutoReloadConfigPresenter;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.iap.ac.android.gradient.tracking.ViewTracker;
import com.iap.ac.android.gradient.weburl.WebUrls;
import com.iap.ac.android.gradient.grayscale.GrayscaleHelper;
import com.iap.ac.android.gradient.imageloader.ImageLoader;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import com.iap.ac.android.gradient.autoreloadtracker.AutoReloadTracker;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TipsStringUtils;
import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadEditAmountDialog;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AutoReloadConfigBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SelectAmountBean;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AddFavoriteCardMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AutoReloadBankCardListEnhancementMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.CreateAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.EditAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.GetAutoReloadConfigMvpView;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.ReloadUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbBankCardListActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.KycUtils;
import my.com.dorrevia.ewallet.utils.SpmPageIds;
import my.com.dorrevia.ewallet.view.AmountInputFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the view for every presenter callback interface it implements, so one
 * AutoReloadConfigPresenter can report config, card list, favorite card and create or edit results
 * back here.
 */
public class AutoReloadSettingEnhancementFragment extends BaseFragment implements View.OnClickListener, GetAutoReloadConfigMvpView,
        AddFavoriteCardMvpView, CreateAutoReloadMvpView, EditAutoReloadMvpView, AutoReloadBankCardListEnhancementMvpView {
    /**
     * Background drawable set on cardContainer only while an eligible card is shown; the
     * ineligible and no-card states clear the background with 0.
     */
    private int selectedBackgroundRes;
    private LinearLayout rootLayout;
    private CustomEditText thresholdEditText;
    private EditText thresholdInput;
    private CustomEditText reloadEditText;
    private EditText reloadInput;
    private CommentBottomButton saveButton;
    private RelativeLayout addCardLayout;//add card layout
    private RelativeLayout cardContainer;
    private ImageView cardImage;
    private FontTextView cardText;
    /**
     * Read from the arguments. It picks the edit endpoint over the create endpoint in
     * submitAutoReloadSave and switches the tracking page ids in onResume, onPause and the save
     * click.
     */
    private boolean isEditMode;
    /**
     * Holds the threshold in the form the user types, as plain digits. afterTextChanged rewrites
     * it on every edit, and it stays null until an argument or input sets it.
     */
    private String thresholdAmount;
    /**
     * Holds the chosen reload amount in its shown form. It is set from the arguments or by
     * amountSelectListener, never by typing, since the reload input cannot take focus.
     */
    private String reloadAmount;
    private AutoReloadConfigPresenter autoReloadConfigPresenter;
    private AutoReloadActivity activity2;
    private String sessionId;
    private String accountId;
    private String programCode;
    private String mobileNumber;
    private String envInfoJson;
    private BankCardListRequest bankCardListRequest;
    /**
     * Set in onActivityResult when the card picker returns RESULT_OK, so the onResume that follows
     * skips reloading the card list and keeps the card just picked.
     */
    private boolean returnedFromCardList;
    /**
     * Upper bound used by updateSaveButton and passed to the amount dialog; it holds this value
     * until applyAutoReloadConfig replaces it with the converted config limit.
     */
    private int walletLimit = 20000;
    private ArrayList<Channels> channelList = new ArrayList<>();
    /**
     * Whether the shown card can be used for auto reload. The card list handlers and
     * onActivityResult write it, and each updateSaveButton call uses it as the first gate.
     */
    private boolean isEligible;
    private BankCardListBean.PaymentTokensBean selectedToken;
    private AutoReloadTracker autoReloadPresenter;
    private TNGDialog statusDialog;
    /**
     * Set when the user leaves to add a card. If the reloaded list then shows an ineligible card,
     * the credit-only dialog appears, and dismissing that dialog clears the flag, so the hint
     * shows once per add-card trip.
     */
    private boolean needCreditHint;
    private String kycStatus;
    private TNGTipsView tipsView;
    private CdpWrapView cdpWrapView;
    private int textColor;

    private int ineligibleIconRes;
    private int visaIconRes;
    private int mastercardIconRes;
    private int addBankIconRes;
    /**
     * Default choices for the amount dialog, used only when arguments are present;
     * applyAutoReloadConfig replaces the list with the config denominations.
     */
    private int[] amountOptions = {2000, 5000, 10000, 15000, 20000, 25000};
    /**
     * Entries handed to AutoReloadEditAmountDialog; an entry is marked selected when it matches
     * the current reload amount.
     */
    private List<SelectAmountBean> selectAmounts = new ArrayList<>();
    private int walletLimitDefault = 20000;

    /**
     * Starts as an empty Channels rather than null. handleChannelList or onActivityResult replace
     * it, and submitAutoReloadSave and getBrandCode read its index and extend info.
     */
    private Channels selectedChannel = new Channels();
    /**
     * onClick only tells STATE_NO_CARD apart from the other two states: no card opens the bind
     * page, and either card state opens the card list.
     */
    private int STATE_NO_CARD = 0;//no card, Add a card
    private int STATE_ELIGIBLE = 1;//A card, eligible
    private int STATE_INELIGIBLE = 2;//A card, not eligible
    private int cardState;
    /**
     * Kept as raw config strings and parsed where compared. validateThreshold and updateSaveButton
     * compare them with the yuanToFen form of the threshold, while the hint text shows them after
     * exceptOneHundred.
     */
    private String minThreshold = "2000"; // min Threshold
    private String maxThreshold = "10000"; // max Threshold
    /**
     * afterTextChanged cuts the threshold to this many digits, e.g. typing "1234" leaves "123".
     */
    private int maxInputLength = 3;
    /**
     * Treated like an empty amount, so a zero argument leaves a field on its hint instead of
     * showing 0.
     */
    private String zeroValue = "0";
    private int editTextSize = 21;
    private int editHeight = 72;

    //选择金额回调
    private AutoReloadEditAmountDialog.EnterAmountSuccess amountSelectListener = new AutoReloadEditAmountDialog.EnterAmountSuccess() {
        // Receives the amount picked in the dialog; 0 is ignored and leaves the current amount as
        // it was. Otherwise the field and reloadAmount are updated first, so the error text and
        // the save check below both see the new value.
        @Override
        public void enterAmountSuccess(int amount) {
            if (amount == 0) {
                return;
            }
            reloadInput.setText(String.valueOf(amount));
            reloadAmount = String.valueOf(amount);
            // Refreshes the reload field's error line against the current threshold and
            // walletLimit before the save check runs.
            BankCardTextUtils.setEditAmountErrorFragment(activity2, reloadEditText, reloadAmount, getThresholdAmountInt(), walletLimit);
            updateSaveButton(thresholdAmount, String.valueOf(amount), isEligible);
        }
    };

    @Override
    protected void initData() {
    }

    /**
     * Builds the view and fixes the call order the screen depends on. loadArgumentsAndConfig runs
     * before the two setup methods because they prefill from thresholdAmount and reloadAmount, and
     * it creates autoReloadConfigPresenter, which onResume needs. The host must be an
     * AutoReloadActivity, or the cast fails.
     */
    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity2 = (AutoReloadActivity) getActivity();

        View root = inflater.inflate(R.layout.auto_reload_setting_fragment, null);
        textColor = ContextCompat.getColor(activity2, R.color.profile_editinfo_addinfo_coloce);
        ineligibleIconRes = R.drawable.mistake_indicator;
        visaIconRes = R.drawable.visa;
        mastercardIconRes = R.drawable.mastercard;
        addBankIconRes = R.drawable.add_bank;
        selectedBackgroundRes = R.drawable.autoreloadimagebg;
        thresholdEditText = root.findViewById(R.id.triggeredittext);
        reloadEditText = root.findViewById(R.id.autoreloadedittext);
        cardImage = root.findViewById(R.id.iv_bankcard);
        cardText = root.findViewById(R.id.tv_bankcard);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.new_card", getString(R.string.newAutoreloadCreditDebitCard), cardText);
        addCardLayout = root.findViewById(R.id.rlay_addbankcard);
        saveButton = root.findViewById(R.id.btn_save);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.button.save", getString(R.string.save), saveButton);
        rootLayout = root.findViewById(R.id.ray_root);
        cardContainer = root.findViewById(R.id.ray_image);
        tipsView = root.findViewById(R.id.ttv_security);
        cdpWrapView = root.findViewById(R.id.cdpwrap_reload_seting);
        cdpWrapView.initWithAnnouncementAndBannerView("AUTORELOADSET_PAGE_STRIPE_ANNOUNCEMENT", "AUTORELOADSET_PAGE_BANNER_VIEW");
        String tips_title = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.label.keep_safe", getString(R.string.set_auto_reload_no_ekyc));
        tipsView.setDefaultContentText(tips_title);

        FontTextView balanceBelowText = root.findViewById(R.id.autoreload_balancebelow_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.label.guide_auto_reload_amount", getString(R.string.autoreload_balancebelow), balanceBelowText);
        FontTextView amount_two = root.findViewById(R.id.auto_reload_amounttwo_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.label.auto-reload_amount", getString(R.string.AutoReloadAmounttwo), amount_two);
        FontTextView autoReloadUsingText = root.findViewById(R.id.auto_reload_using_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.label.guide_card", getString(R.string.AutoReloadUsing), autoReloadUsingText);

        // Save starts disabled; only updateSaveButton turns it on, once every check passes.
        saveButton.setCanClick(false);

        loadArgumentsAndConfig();
        setupThresholdInput();
        setupReloadInput();
        setupRootTouch();
        setupKycTips();

        addCardLayout.setOnClickListener(AutoReloadSettingEnhancementFragment.this);
        saveButton.setOnClickListener(AutoReloadSettingEnhancementFragment.this);

        ViewTracker.INSTANCE.autoReloadSettingsView(getContext().getApplicationContext());

        // Created here so it already exists for autoReloadStart in onResume and autoReloadDestroy
        // in onDestroy.
        autoReloadPresenter = new AutoReloadTracker(this);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!returnedFromCardList) {
            showLoading();
            // The presenter answers through one of the card list callbacks or
            // onGetBankCardListSuccess, which refresh the card row and the save button.
            autoReloadConfigPresenter.getBankListInfoAutoReload(bankCardListRequest);
        }
        // The flag is cleared so later resumes reload the card list again.
        returnedFromCardList = false;
        autoReloadPresenter.autoReloadStart();
        RegistrationTracker.spmMonitorExpose(this, "a896.b8892.c21369", "exposure", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
        if (isEditMode) {
            RegistrationTracker.spmMonitorOnStart(this, "a896.b8899");
        } else {
            RegistrationTracker.spmMonitorOnStart(this, "a896.b8892");
        }
    }

    /**
     * Hides the soft keyboard when the fragment is hidden, so it does not stay up over the next
     * screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideIputKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page ids here mirror the ones started in onResume, so each tracked page start gets a
        // matching end.
        if (isEditMode) {
            RegistrationTracker.spmMonitoronPause(this, "a896.b8899", "pageEnd", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
        } else {
            RegistrationTracker.spmMonitoronPause(this, "a896.b8892", "pageEnd", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
        }
    }

    @Override
    public void onDestroy() {
        // Tracking is ended before super.onDestroy while the fragment is still intact.
        autoReloadPresenter.autoReloadDestroy();
        RegistrationTracker.spmMonitorOnDestroy(this);
        super.onDestroy();
    }

    /**
     * Reads the mode and prefilled amounts from the arguments, converts them with exceptOneHundred
     * for display, and builds the default dialog choices. It then loads the stored session values
     * and starts the config request; loading stays shown until a callback hides it.
     */
    private void loadArgumentsAndConfig() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEditMode = bundle.getBoolean(AutoReloadConstants.KEY_IS_EDIT); // whether in edit mode
            String threshold = bundle.getString(AutoReloadConstants.KEY_THRESHOLD_AMOUNT); // threshold amount
            String reload = bundle.getString(AutoReloadConstants.KEY_RELOAD_AMOUNT); // reload amount
            if (!TextUtils.isEmpty(threshold)) {
                thresholdAmount = TngMoneyUtils.INSTANCE.exceptOneHundred(threshold);
            }

            if (!TextUtils.isEmpty(reload)) {
                reloadAmount = TngMoneyUtils.INSTANCE.exceptOneHundred(reload);
            }


            // Each default option is compared with the raw reload argument, not with the converted
            // reloadAmount.
            for (int i = 0; i < amountOptions.length; i++) {
                SelectAmountBean SelectAmountBean = new SelectAmountBean();
                SelectAmountBean.setAmount(amountOptions[i]);
                if (TextUtils.equals(reload, String.valueOf(amountOptions[i]))) {
                    SelectAmountBean.setSelect(true);
                } else {
                    SelectAmountBean.setSelect(false);
                }
                selectAmounts.add(SelectAmountBean);
            }
        }

        // Session values are read from storage each time the view is built and go into every
        // request body this fragment sends.
        sessionId = StorageHelper.getString(activity2, "sessionId");
        accountId = StorageHelper.getString(activity2, "accountId");
        programCode = StorageHelper.getString(activity2, "programCode");
        mobileNumber = StorageHelper.getString(activity2, "mobileNumber");
        kycStatus = StorageHelper.getString(App.getInstance(), "kyc");
        // Environment info is built once here and reused in every save request, including resends.
        envInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());

        bankCardListRequest = new BankCardListRequest(activity2);
        showLoading();
        // The fragment is passed once for each callback interface the presenter reports to.
        autoReloadConfigPresenter = new AutoReloadConfigPresenter(this, this, AutoReloadSettingEnhancementFragment.this
                , AutoReloadSettingEnhancementFragment.this, AutoReloadSettingEnhancementFragment.this);
        // Get the auto reload config
        String getConfigJson = ApiJsonBuilder.getAutoReloadConfigJson(accountId, sessionId, programCode);
        // The config request starts before the inputs are wired; its success path writes to
        // thresholdEditText, which findViewById has already bound earlier in getLayout.
        autoReloadConfigPresenter.getAutoReloadConfig(activity2, ApiUrls.GET_AUTO_RELOAD_CONFIG, getConfigJson);
    }

    /**
     * Any touch on the root clears focus, hides the keyboard and revalidates the threshold;
     * returning false lets the touch carry on to the views below.
     */
    private void setupRootTouch() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearFocusAndValidate();
                return false;
            }
        });
    }

    /**
     * setup the reload amount editor
     */
    private void setupReloadInput() {
        String reloadTitle = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.textfield.title.enter_amount", getString(R.string.enteranamount));
        reloadEditText.setEditTextSize(editTextSize);
        reloadEditText.setEditHeight(editHeight);
        reloadEditText.initData("", reloadTitle, "", "").showLeftHint(true);
        reloadEditText.setTheColorInTheInput(R.color.color_FF787878);
        reloadEditText.setDefaultTextColor(R.color.color_FF787878);
        reloadEditText.setClickedLineHeight(1);
        reloadEditText.getTvLeftHint().setTextColor(textColor);
        reloadEditText.showHint(false);
        setupReloadEditText();
        // Taps on the wrapper and on the inner input both open the amount dialog, because the
        // input itself never takes focus.
        reloadEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadEditText.getTvLeftHint().setVisibility(View.VISIBLE);
                reloadInput.setHint("");
                showEditAmountDialog();
            }
        });
    }

    /**
     * Makes the reload field display-only: it gets no focus or cursor, and amounts arrive only
     * through the dialog. A saved non-zero amount is shown together with its label.
     */
    private void setupReloadEditText() {

        reloadInput = reloadEditText.getEditText();
        reloadInput.setTextColor(textColor);

        reloadInput.setFocusable(false);
        reloadInput.setCursorVisible(false);
        if (!TextUtils.isEmpty(reloadAmount) && !TextUtils.equals(reloadAmount, zeroValue)) {
            reloadInput.setText(reloadAmount);
            reloadEditText.showHint(true);
            reloadEditText.getTvLeftHint().setVisibility(View.VISIBLE);
        }
        reloadEditText.getErrorTextView().setVisibility(View.VISIBLE);
        // The error line under the reload field starts with the rule text and stays visible;
        // BankCardTextUtils rewrites it as the amounts change.
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.input.bottom.higher_threshold_amount", getString(R.string.amount_shall_equal), reloadEditText.getErrorTextView());
        reloadInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadEditText.getTvLeftHint().setVisibility(View.VISIBLE);
                showEditAmountDialog();
            }
        });
    }

    /**
     * Chooses the tips theme: the KYC theme with a tappable security dialog only when KYC is
     * complete and the grayscale switch is on, otherwise the no-KYC theme. In each branch the tips
     * text is applied only when non-empty, and its image is loaded from the same JSON.
     */
    private void setupKycTips() {
        if (KycUtils.isCompletedKyc(kycStatus)) {
            if (GrayscaleHelper.getUserTipsViewGrayscale()) {
                RegistrationTracker.spmMonitorExpose(this, SpmPageIds.TIPS_VIEW_EXPOSURE, "exposure", null);
                tipsView.setTheme(TNGTipsView.KycTheme.KYC_THEME);
                tipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegistrationTracker.spmMonitorOnClick(AutoReloadSettingEnhancementFragment.this, SpmPageIds.TIPS_VIEW_CLICK, "clicked", null);
                        showSecurityHintDialog();
                    }
                });
                // The tips strings are JSON objects; loadTipsImage reads the image URL from the
                // same string that sets the style.
                String complete_tips = TipsStringUtils.getTipsString("completeKyc");
                if (!TextUtils.isEmpty(complete_tips)) {
                    tipsView.setCompleteKycStyle(complete_tips);
                    loadTipsImage(complete_tips);
                }
            } else {
                tipsView.setTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                String incomplete_tips = TipsStringUtils.getTipsString("autoReloadSettings");
                if (!TextUtils.isEmpty(incomplete_tips)) {
                    tipsView.setUndoneKycStyle(incomplete_tips);
                    loadTipsImage(incomplete_tips);
                }
            }
        } else {
            tipsView.setTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String incomplete_tips = TipsStringUtils.getTipsString("autoReloadSettings");
            if (!TextUtils.isEmpty(incomplete_tips)) {
                tipsView.setUndoneKycStyle(incomplete_tips);
                loadTipsImage(incomplete_tips);
            }
        }
    }

    /**
     * Styles the threshold wrapper, then bindThresholdEditText attaches the input rules and
     * listeners.
     */
    private void setupThresholdInput() {
        thresholdEditText.setEditTextSize(editTextSize);
        thresholdEditText.setEditHeight(editHeight);
        String thresholdTitle = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.textfield.title.threshold_amount", getString(R.string.enter_threshold_amount));
        thresholdEditText.initData("", thresholdTitle, "", "").showLeftHint(true);
        thresholdEditText.showHint(false);
        thresholdEditText.setTheColorInTheInput(R.color.color_FF787878);
        thresholdEditText.setDefaultTextColor(R.color.color_FF787878);
        thresholdEditText.setClickedLineHeight(1);
        thresholdEditText.getTvLeftHint().setTextColor(textColor);
        bindThresholdEditText();
    }

    private void bindThresholdEditText() {
        thresholdInput = thresholdEditText.getEditText();
        // The number input type, the digit key listener and AmountInputFilter together restrict
        // what can be typed into the threshold.
        thresholdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        thresholdInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        InputFilter[] filters = {new AmountInputFilter()};
        thresholdInput.setFilters(filters);
        thresholdInput.setTextColor(textColor);
        if (!TextUtils.isEmpty(thresholdAmount) && !TextUtils.equals(thresholdAmount, zeroValue)) {
            thresholdInput.setText(thresholdAmount);
            thresholdEditText.getTvLeftHint().setVisibility(View.VISIBLE);
            thresholdEditText.setLineColor(R.color.color_FF0064FF);
            thresholdEditText.getTvHint().setVisibility(View.VISIBLE);
        }
        // Until the config arrives, the range hint is built from the default min and max;
        // applyAutoReloadConfig rebuilds it with the config values.
        String errorText = MultilingualHelper.multilingualText.getCopyWritingString("ar.setting.input.placeholder.amount_range", getString(R.string.autoreloaderrone));
        String text = new MultilingualTextBuilder(TngMoneyUtils.INSTANCE.exceptOneHundred(minThreshold)).addPlaceHolderText(TngMoneyUtils.INSTANCE.exceptOneHundred(maxThreshold)).build(errorText);
        thresholdEditText.getErrorTextView().setVisibility(View.VISIBLE);
        thresholdEditText.getErrorTextView().setText(text);
        thresholdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                thresholdAmount = s.toString();
                try {
                    // Setting the text inside afterTextChanged calls this watcher again; that
                    // second pass finds at most maxInputLength characters and does not cut again.
                    // The cursor is moved to the end after the cut.
                    if (thresholdAmount.length() > maxInputLength) {
                        thresholdAmount = thresholdAmount.substring(0, maxInputLength);
                        thresholdInput.setText(thresholdAmount);
                        thresholdInput.setSelection(thresholdAmount.length());
                    }
                } catch (Exception mE) {
                }
                // Every edit re-runs the save checks, including the configured threshold range rule.
                updateSaveButton(thresholdAmount, reloadAmount, isEligible);
            }
        });

        // Gaining focus shows the label and the blue line; losing focus is handled by
        // clearFocusAndValidate rather than here.
        thresholdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    thresholdEditText.getTvLeftHint().setVisibility(View.VISIBLE);
                    thresholdEditText.setLineColor(R.color.color_FF0064FF);
                }
            }
        });

        thresholdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done validates the same way as touching the background; returning false keeps
                // the default Done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocusAndValidate();
                }
                return false;
            }
        });
    }

    /**
     * Rechecks every rule each time an input, the card or the config changes. Save is disabled
     * first, so each early return leaves it off. Example with walletLimit 200 and a threshold
     * inside the config range: threshold 20 with reload 50 passes 50 ≥ 20, 50 ≤ 200 and 50 ≤ 180,
     * and save is enabled; reload 190 fails the last check, since 190 > 200 − 20.
     */
    private void updateSaveButton(String threshold, String reload, boolean isEligible) {
        if (saveButton.clickAble()) {
            saveButton.setCanClick(false);
        }
        if (!isEligible) return; // ineligible card
        if (TextUtils.isEmpty(reload)) return; // null reload amount 
        if (TextUtils.isEmpty(threshold)) return; // null threshold 
        int thValue = Integer.valueOf(threshold); // get threshold
        // The threshold must lie within the config range. minThreshold and maxThreshold hold raw
        // config values, so the threshold is compared in fen as in validateThreshold.
        int thValueFen = Integer.parseInt(TngMoneyUtils.INSTANCE.yuanToFen(threshold));
        if (thValueFen < Integer.parseInt(minThreshold) || thValueFen > Integer.parseInt(maxThreshold)) return; // validate threshold range
        int relValue = Integer.valueOf(reload); // get reload
        // The reload error text is refreshed only after the card, both amounts and the threshold
        // range pass, so an out-of-range threshold leaves the previous reload message in place.
        BankCardTextUtils.setEditAmountErrorFragment(activity2, reloadEditText, reload, getThresholdAmountInt(), walletLimit);

        if (relValue < thValue) return; // reload less than threshold
        if (relValue > walletLimit) return; // reload more than wallet limit
        // Together with the checks above, this keeps threshold plus reload at or below
        // walletLimit.
        if (relValue > (walletLimit - thValue)) return; // reload more than (limit - threshold)
        saveButton.setCanClick(true); // enable submit
    }

    /**
     * Handles taps on the card row and on the save button, the two views this fragment registers
     * itself on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add a card or browse a card
            case R.id.rlay_addbankcard:
                autoReloadPresenter.autoReloadCardBtn();
                // Without a card, this opens the bind page and raises needCreditHint, and the list
                // reloads in onResume on return. With a card, eligible or not, it opens the card
                // picker and passes the current channel to it.
                if (cardState == STATE_NO_CARD) {
                    PPUEnterHelper.openBindCardPage(activity2, "add-card", "AutoReload");
                    needCreditHint = true; // make Add card hint  visible flag
                } else {
                    try {
                        //go to  choose card list
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), AutoReloadCimbBankCardListActivity.class);
                            if (selectedChannel != null) {
                                intent.putExtra(AutoReloadConstants.KEY_SELECTED_CHANNEL, selectedChannel);
                            }
                            startActivityForResult(intent, AutoReloadConstants.REQUEST_CODE_SELECT_CARD);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            // save
            case R.id.btn_save:
                autoReloadPresenter.autoReloadSubmitBtn();
                if (isEditMode) {
                    RegistrationTracker.spmMonitorOnClick(this, "a896.b8899.c21374.d39087", "clicked", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
                } else {
                    RegistrationTracker.spmMonitorOnClick(this, "a896.b8892.c21369.d39083", "clicked", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
                }
                // A first save sends an empty card prefix and suffix; againCreateAutoReload and
                // againEditAutoReload resend with values supplied through the presenter callbacks.
                submitAutoReloadSave("", "");
                break;
        }
    }

    /**
     * result of choosing a card from the card list
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result sets returnedFromCardList, so a cancelled picker lets onResume reload
        // the list. Missing data, channel or extend info stops before the card row changes, with
        // the flag already set.
        if (resultCode == Activity.RESULT_OK) {
            returnedFromCardList = true;
            if (requestCode == AutoReloadConstants.REQUEST_CODE_SELECT_CARD) {
                if (data == null) return;
                selectedChannel = (Channels) data.getSerializableExtra(AutoReloadConstants.KEY_SELECTED_CHANNEL);
                if (selectedChannel == null) return;
                if (selectedChannel.getExtendInfo() == null) return;
                // reset card state according to availableForAr
                try {
                    // Boolean.parseBoolean gives false for null or for any text other than "true"
                    // in any case, so a missing flag marks the picked card ineligible.
                    isEligible = Boolean.parseBoolean(selectedChannel.getExtendInfo().getAvailableForAr());
                } catch (Exception e) {
                }

                String payBrand = selectedChannel.getPayBrand();
                // The card is shown as three groups of four bullet characters followed by the
                // channel description.
                String descript = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + selectedChannel.getDescription();
                if (isEligible) {
                    if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTERCARD, payBrand)) {
                        cardImage.setImageResource(mastercardIconRes);
                    } else {
                        cardImage.setImageResource(visaIconRes);
                    }
                    cardText.setText(descript);
                    cardState = STATE_ELIGIBLE;
                    cardContainer.setBackgroundResource(selectedBackgroundRes);
                } else {
                    cardImage.setImageResource(ineligibleIconRes);
                    MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.bank_card.not_eligible", getString(R.string.noteligible), cardText);
                    cardState = STATE_INELIGIBLE;
                    cardContainer.setBackgroundResource(0);
                }
                // The picked card's eligibility goes straight into the save check along with the
                // current amounts.
                updateSaveButton(thresholdAmount, reloadAmount, isEligible);
            }

        }
    }

    // get card list no bindcard

    @Override
    public void onGetCardListNoCard(ArrayList<Channels> Channels) {
        LogUtil.logger.i("AutoReloadSettingEnhancementFragment---onGetCardListNoCard===");
        // Callbacks can arrive after the host is gone, so each card list callback stops when the
        // activity is null or finishing, before it touches any view.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // cardState becomes STATE_NO_CARD so the next tap opens the bind page; isEligible and the
        // save button are left as they were.
        cardState = STATE_NO_CARD;
        channelList = Channels;
        cardImage.setImageResource(addBankIconRes);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.new_card", getString(R.string.newAutoreloadCreditDebitCard), cardText);
        cardContainer.setBackgroundResource(0);
    }

    // get card list not add card
    @Override
    public void onGetCardListNotAddCard(ArrayList<Channels> Channels) {
        LogUtil.logger.i("AutoReloadSettingEnhancementFragment---onGetCardListNotAddCard===");
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // Both callbacks that carry a card list share handleChannelList and differ only in their
        // log line.
        handleChannelList(Channels);
    }

    // get card list with add card
    @Override
    public void onGetCardListAddCard(ArrayList<Channels> Channels) {
        LogUtil.logger.i("AutoReloadSettingEnhancementFragment---onGetCardListAddCard===");
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        handleChannelList(Channels);
    }

    /**
     * find the first card available for auto reload
     *
     * @param channels
     * @return
     */
    private Channels findAvailableChannel(ArrayList<Channels> channels) {
        // Returns the first non-null entry whose extend info marks it available for auto reload,
        // skipping entries without extend info, or null when none qualifies. It ignores the
        // disable flag, which handleChannelList checks afterwards.
        Channels eligibleChannels = null;
        boolean isRecommend = false;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i) == null) continue;
            ExtendInfo extendInfo = channels.get(i).getExtendInfo();
            if (extendInfo == null) {
                continue;
            }
            isRecommend = Boolean.parseBoolean(extendInfo.getAvailableForAr());
            if (isRecommend) {
                eligibleChannels = channels.get(i);
                return eligibleChannels;
            }
        }

        return null;
    }

    /**
     * find card in use
     *
     * @param channels
     * @return
     */
    private Channels findInUsedChannel(ArrayList<Channels> channels) {
        // Returns the first entry marked both in use and available; a null list or no match gives
        // null, and handleChannelList then falls back to the first available entry.
        if (channels == null) return null;
        Channels defaultChannels = null;
        boolean isInUse = false;
        boolean isAvailable = false;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i) == null) continue;
            ExtendInfo extendInfo = channels.get(i).getExtendInfo();
            if (extendInfo == null) {
                continue;
            }
            isInUse = Boolean.parseBoolean(extendInfo.getInUsedForAr());
            isAvailable = Boolean.parseBoolean(extendInfo.getAvailableForAr());
            if (isAvailable && isInUse) {
                defaultChannels = channels.get(i);
                return defaultChannels;
            }
        }
        return null;
    }

    @Override
    public void onGetAutoReloadConfigError(String msg) {
        // A config failure only shows a toast; walletLimit, the threshold range and the amount
        // choices keep their earlier values.
        showToast(msg);
    }

    /**
     * 获取配置成功,设置默认值和金额区间
     *
     * @param configInfo
     * @throws JSONException
     */
    @Override
    public void onGetAutoReloadConfigSuccess(String configInfo) throws JSONException {
        // Any exception while applying the config is swallowed, so fields set before the failure
        // keep their new values and the rest keep their old ones.
        try {
            applyAutoReloadConfig(configInfo);
        } catch (Exception mE) {
        }
    }

    @Override
    public void onCreateAutoReloadError(String msg) {
        // The failure screen gets the server message, and the host activity is not finished,
        // unlike on success.
        AutoReloadCimbResultActivity.startAutoReloadFailActivity(getContext(), msg);
    }

    @Override
    public void onCreateAutoReloadSuccess(String from) {
        // Passes the threshold in its displayed form and finishes the host activity, so back does
        // not return to the form.
        AutoReloadCimbResultActivity.startAutoReloadSuccessActivity(getContext(), thresholdAmount);
        activity2.finish();
    }

    @Override
    public void onEditAutoReloadError(String msg) {
        AutoReloadCimbResultActivity.startAutoReloadFailActivity(getContext(), msg);
    }

    @Override
    public void onEditAutoReloadSuccess(String from) {
        AutoReloadCimbResultActivity.startAutoReloadSuccessActivity(getContext(), thresholdAmount);
        activity2.finish();
    }

    @Override
    public void onAddFavoriteCardError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAddFavoriteCardSuccess(String from) {
        try {
            // The payload is parsed into AddFavoriteCardBean and handed to the web activity; a
            // null bean does nothing, and an exception shows a generic error toast.
            AddFavoriteCardBean bean = JsonUtils.fromJson(from, AddFavoriteCardBean.class);
            if (bean == null) return;
            AutoReloadWebActivity.startAutoReloadWebActivity(activity2, bean);
        } catch (Exception mE) {
            showToast(R.string.mpaas_error);
        }
    }

    @Override
    public void onGetBankCardListSuccess(BankCardListBean mBankCardListBean) {
        LogUtil.logger.i("AutoReloadSettingEnhancementFragment---onGetBankCardListSuccess===");
        if (mBankCardListBean == null) {
            return;
        }
        // A null bean returns early above, so handleBankCardList can read the token list without a
        // null check on the bean.
        handleBankCardList(mBankCardListBean);
    }

    @Override
    public void onGetBankCardListError(String msg) {
        LogUtil.logger.i("AutoReloadSettingEnhancementFragment---onGetBankCardListError===");
        showToast(msg);
    }

    /**
     * apply auto reload bank card list
     */

    private void handleBankCardList(BankCardListBean mBankCardListBean) {

        // Only the first payment token is shown. With no tokens the row offers adding a card, with
        // wording chosen by the grayscale switch, and this branch does not call updateSaveButton.
        List<BankCardListBean.PaymentTokensBean> mPaymentTokensList = mBankCardListBean.getPaymentTokens();
        if (mPaymentTokensList == null || mPaymentTokensList.size() == 0) {/*add credit card*/
            RegistrationTracker.spmMonitorExpose(this, "a896.b8892.c21365", "exposure", RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.AUTO_RELOAD_ENTRY));
            cardImage.setImageResource(addBankIconRes);
            if (ReloadUtils.isAutoReloadSrUiGray(activity2)) {
                MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.new_card", getString(R.string.newAutoreloadCreditDebitCard), cardText);
            } else {
                MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.bank_card.credit_card", getString(R.string.autoreload_NewCredit), cardText);
            }
            cardContainer.setBackgroundResource(0);
        } else { /*eligible or inelgible*/
            BankCardListBean.PaymentTokensBean paymentTokensBean = mPaymentTokensList.get(0);
            if (paymentTokensBean == null) {
                return;
            }
            selectedToken = paymentTokensBean;
            // Eligibility comes from the first token alone, and the token is kept in
            // selectedToken.
            isEligible = paymentTokensBean.isAvailableForAr();

            if (isEligible) { //Eligible
                if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTERCARD, paymentTokensBean.getCardType())) {
                    cardImage.setImageResource(mastercardIconRes);
                } else {
                    cardImage.setImageResource(visaIconRes);
                }
                cardText.setText(paymentTokensBean.getCcNo());
                cardState = STATE_ELIGIBLE;
                cardContainer.setBackgroundResource(selectedBackgroundRes);
            } else { // Ineligible
                cardImage.setImageResource(ineligibleIconRes);
                MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.bank_card.not_eligible", getString(R.string.noteligible), cardText);
                cardState = STATE_INELIGIBLE;
                cardContainer.setBackgroundResource(0);
                // The credit-only dialog appears only after an add-card trip, and only when the
                // grayscale UI is off.
                if (!ReloadUtils.isAutoReloadSrUiGray(activity2) && needCreditHint) { // flag
                    showErrorDialog(MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.bank_card.only_supprot_credit", getString(R.string.nocardcontext)));
                }
            }
            updateSaveButton(thresholdAmount, reloadAmount, isEligible);
        }


    }


    /**
     * apply auto reload channel list
     */

    private void handleChannelList(ArrayList<Channels> Channels) {
        // Example: for [Y available and not in use, Z available and in use], Y is the first
        // available entry and Z is shown because it is in use and enabled. If Y were disabled, the
        // row would show ineligible even though Z qualifies.
        Channels eligibleChannels = findAvailableChannel(Channels);

        // Only the first available channel decides eligibility. An in-use card chosen below is
        // skipped when it is disabled.
        if (eligibleChannels == null || eligibleChannels.getDisable()) {
            isEligible = false;
            cardImage.setImageResource(ineligibleIconRes);
            MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.bank_card.not_eligible", getString(R.string.noteligible), cardText);
            cardState = STATE_INELIGIBLE;
            cardContainer.setBackgroundResource(0);

            if (needCreditHint && !ReloadUtils.isAutoReloadSrUiGray(activity2)) { // flag
                showErrorDialog(MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.bank_card.only_supprot_credit", getString(R.string.nocardcontext)));
            }
        } else {
            isEligible = true;
            // The in-use card is shown when it is enabled; otherwise it falls back to the first
            // available entry, already known here to be enabled.
            selectedChannel = findInUsedChannel(Channels);
            if (selectedChannel == null || selectedChannel.getDisable()) {
                selectedChannel = eligibleChannels;
            }
            if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTERCARD, selectedChannel.getPayBrand())) {
                cardImage.setImageResource(mastercardIconRes);
            } else {
                cardImage.setImageResource(visaIconRes);
            }
            String cardText_s = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + selectedChannel.getDescription();
            cardText.setText(cardText_s);
            cardState = STATE_ELIGIBLE;
            cardContainer.setBackgroundResource(selectedBackgroundRes);
        }
        // Runs for both outcomes, so an ineligible result turns save off.
        updateSaveButton(thresholdAmount, reloadAmount, isEligible);
    }

    @Override
    public void showLoadingAutoReloadBankCardList() {
        showLoading();
    }

    @Override
    public void hideLoadingAutoReloadBankCardList() {
        hideLoading();
    }

    /**
     * Submit auto reload
     *
     * @param cardPrefix 卡头
     * @param cardSuffix 卡尾
     */
    private void submitAutoReloadSave(String cardPrefix, String cardSuffix) {
        // Amounts are converted with yuanToFen only when sending; the fields keep their shown form
        // for the result screen.
        String thresholdFen = TngMoneyUtils.INSTANCE.yuanToFen(thresholdAmount);
        String reloadFen = TngMoneyUtils.INSTANCE.yuanToFen(reloadAmount);
        String jsonStr = ApiJsonBuilder.atoReloadSaveCimbJson(accountId, sessionId, programCode
                , thresholdFen, reloadFen, selectedChannel.getChannelIndex(), cardPrefix, envInfoJson, cardSuffix, getBrandCode());
        showLoading();
        // isEditMode picks the edit endpoint and the onEditAutoReload callbacks; otherwise the
        // create endpoint and the onCreateAutoReload callbacks answer.
        if (isEditMode) {
            autoReloadConfigPresenter.editAutoReloadSave(activity2, ApiUrls.EDIT_AUTO_RELOAD, jsonStr);
        } else {
            autoReloadConfigPresenter.createAutoReloadSave(activity2, ApiUrls.CREATE_AUTO_RELOAD, jsonStr);
        }
    }

    /**
     * 配置接口返回的数据处理（walletLimit, 阈值区间, 推荐金额）
     *
     * @param autoReloadConfig
     * @throws Exception
     */
    private void applyAutoReloadConfig(String autoReloadConfig) throws Exception {
        // Empty text or a null parse result leaves walletLimit, the range and the amount choices
        // as they were.
        if (TextUtils.isEmpty(autoReloadConfig)) {
            return;
        }
        AutoReloadConfigBean mAutoReloadConfigBean = JsonUtils
                .fromJson(autoReloadConfig, AutoReloadConfigBean.class);
        if (mAutoReloadConfigBean == null) {
            return;
        }

        int minThresholdTmp = mAutoReloadConfigBean.getMinThreshold();
        int maxThresholdTmp = mAutoReloadConfigBean.getMaxThreshold();
        try {
            walletLimit = mAutoReloadConfigBean.getWalletLimit();
            // A zero or failing limit falls back to walletLimitDefault before conversion.
            if (walletLimit == 0) {
                walletLimit = walletLimitDefault;
            }
        } catch (Exception mE) {
            walletLimit = walletLimitDefault;
        }

        // The limit goes through exceptOneHundred, the same call that converts the argument
        // amounts for display, so it is compared with amounts in the form the user sees.
        walletLimit = Integer.valueOf(
                TngMoneyUtils.INSTANCE.exceptOneHundred(String.valueOf(walletLimit)));
        // The range stays in its raw config form; only the hint text converts it with
        // exceptOneHundred.
        minThreshold = String.valueOf(minThresholdTmp);
        maxThreshold = String.valueOf(maxThresholdTmp);
        String copyWriting = MultilingualHelper.multilingualText.getCopyWritingString("ar.setting.input.placeholder.amount_range", getString(R.string.autoreloaderrone));
        String text = new MultilingualTextBuilder(TngMoneyUtils.INSTANCE.exceptOneHundred(minThreshold)).addPlaceHolderText(TngMoneyUtils.INSTANCE.exceptOneHundred(maxThreshold)).build(copyWriting);
        thresholdEditText.getErrorTextView().setText(text);
        // selected recommended denoms
        List<Integer> reloadDenoms = mAutoReloadConfigBean.getReloadDenoms();
        // The list is cleared even when the config has no denominations, which leaves the dialog
        // with no preset choices.
        selectAmounts.clear();
        // The current reload amount is converted with yuanToFen before it is matched against the
        // raw denominations.
        String reloadAmountFen = TngMoneyUtils.INSTANCE.yuanToFen(reloadAmount);
        if (reloadDenoms != null) {
            for (int i = 0; i < reloadDenoms.size(); i++) {
                SelectAmountBean selectAmountBean = new SelectAmountBean();
                int reloadDenomsTmp = reloadDenoms.get(i);
                selectAmountBean.setAmount(reloadDenoms.get(i));
                if (TextUtils.equals(reloadAmountFen, String.valueOf(reloadDenomsTmp))) {
                    selectAmountBean.setSelect(true);
                } else {
                    selectAmountBean.setSelect(false);
                }
                selectAmounts.add(selectAmountBean);
            }
        }

    }

    /**
     * get threshold amount
     *
     * @return
     */
    private int getThresholdAmountInt() {
        // Returns the typed threshold as an int, or 0 when it is empty or not a valid integer; the
        // amount dialog and the reload error helper receive this value.
        if (!TextUtils.isEmpty(thresholdAmount)) {
            try {
                return Integer.valueOf(thresholdAmount);
            } catch (Exception mE) {

            }
        }
        return 0;
    }

    /**
     * validate threshold amount data
     */
    private void validateThreshold() {
        // Shows one of three states under the threshold: below minimum, above maximum, or the
        // neutral range hint. Example with the default range 2000 to 10000: a threshold whose
        // yuanToFen value is 1500 shows the minimum error, 12000 shows the maximum error, and 5000
        // shows the range hint.
        try {
            String enterAnAmountText = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.textfield.title.enter_amount", getString(R.string.enteranamount));
            String thresholdtext = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.textfield.title.threshold_amount", getString(R.string.enter_threshold_amount));
            int thresholdAmountFin = 0;
            // An empty threshold counts as 0, which skips the minimum check below and, with a
            // positive maximum, lands in the neutral state.
            if (TextUtils.isEmpty(thresholdAmount)) {

            } else {
                thresholdAmountFin = Integer.parseInt(TngMoneyUtils.INSTANCE.yuanToFen(thresholdAmount));
            }
            int minThresholdFin = 0;
            if (!TextUtils.isEmpty(minThreshold)) {
                minThresholdFin = Integer.parseInt(minThreshold);
            }
            int maxThresholdFin = 0;
            if (!TextUtils.isEmpty(maxThreshold)) {
                maxThresholdFin = Integer.parseInt(maxThreshold);
            }
            // The != 0 test keeps an empty field from showing the minimum error.
            if (thresholdAmountFin < minThresholdFin && thresholdAmountFin != 0) {
                String errorString = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.input.bottom.min_threshold_amount", getString(R.string.auto_reload_error_mini));
                String thresholdError = new MultilingualTextBuilder(TngMoneyUtils.INSTANCE.exceptOneHundred(minThreshold)).build(errorString);
                thresholdEditText.showError(true, thresholdtext, enterAnAmountText, thresholdError, "");
                thresholdEditText.setErrorImg(true);
                thresholdEditText.setErrorTextColor(R.color.color_FFFF3B30);
                thresholdEditText.setHintColor(R.color.color_FFFF3B30);
                thresholdEditText.setLineColor(R.color.color_FFFF3B30);
                thresholdEditText.setErrorImg(true);
            } else if (thresholdAmountFin > maxThresholdFin) {
                String errorString = MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.input.bottom.max_threshold_amount", getString(R.string.auto_reload_error_max));
                String thresholdError = new MultilingualTextBuilder(TngMoneyUtils.INSTANCE.exceptOneHundred(maxThreshold)).build(errorString);
                thresholdEditText.showError(true, thresholdtext, enterAnAmountText, thresholdError, "");
                thresholdEditText.setErrorImg(true);
                thresholdEditText.setErrorTextColor(R.color.color_FFFF3B30);
                thresholdEditText.setHintColor(R.color.color_FFFF3B30);
                thresholdEditText.setLineColor(R.color.color_FFFF3B30);
                thresholdEditText.setErrorImg(true);
            } else {
                String copyWriting = MultilingualHelper.multilingualText.getCopyWritingString("ar.setting.input.placeholder.amount_range", getString(R.string.autoreloaderrone));
                String text = new MultilingualTextBuilder(TngMoneyUtils.INSTANCE.exceptOneHundred(minThreshold)).addPlaceHolderText(TngMoneyUtils.INSTANCE.exceptOneHundred(maxThreshold)).build(copyWriting);
                thresholdEditText.showError(true, thresholdtext, enterAnAmountText, text, "");
                thresholdEditText.setErrorImg(false);
                thresholdEditText.setErrorTextColor(R.color.color_FF787878);
                thresholdEditText.setHintColor(R.color.color_FF787878);
                // In the neutral state the line is grey when the field is empty and blue when it
                // holds a value.
                if (TextUtils.isEmpty(thresholdAmount)) {
                    thresholdEditText.setLineColor(R.color.color_FF787878);
                } else {
                    thresholdEditText.setLineColor(R.color.color_FF0064FF);
                }
            }
        } catch (Exception mE) {
            // Exceptions, for instance from parsing, are only logged, and the save check below
            // still runs.
            LogUtil.logger.i(mE.getMessage());
        }
        // Save state is recomputed after every validation, whatever its outcome.
        updateSaveButton(thresholdAmount, reloadAmount, isEligible);
    }

    private void showErrorDialog(String error) {
        // A new dialog is created only when none is showing, so repeated calls while it is open
        // reuse the same one. The dismiss listener is set on each call and clears needCreditHint.
        if (statusDialog == null || !statusDialog.isShowing()) {
            String txt_ok = MultilingualHelper.multilingualText.getCopyWritingString("reload_bind.alert.button.ok", getString(R.string.ok));
            statusDialog = DialogHelper.show(activity2, null, error, txt_ok, null, new TNGDialog.SingleButtonCallback() {
                @Override
                public void onClick(TNGDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }, null, false);
        }
        statusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                needCreditHint = false;
            }
        });
    }

    /**
     * clear input focus, hide keyboard and validate threshold
     */
    private void clearFocusAndValidate() {
        // The root layout must be focusable in touch mode for requestFocus to pull focus off the
        // threshold input before the keyboard is hidden.
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        hideIputKeyboard();
        validateThreshold();
    }

    /**
     * security hint
     */
    private void showSecurityHintDialog() {
        // Builds the security hint sheet with a title, content and a learn more button; closing it
        // or following the link dismisses it, and the dismiss listener ends the tracking page
        // started when it opened.
        LayoutInflater layoutInflater = LayoutInflater.from(activity2);
        View bottomSheetView = layoutInflater.inflate(R.layout.dialog_security_hint, null);
        TNGDialog dialog = DialogHelper.show(activity2, bottomSheetView,
                R.drawable.bg_transparent, true, null,
                R.dimen.dialog_margin);

        CommentBottomButton btnSecurity = bottomSheetView.findViewById(R.id.btn_dialog_security);

        FontTextView tvTitle = bottomSheetView.findViewById(R.id.tv_dialog_security_title);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.zlability.title", getString(R.string.profile_money_back_title), tvTitle);
        FontTextView tvContent = bottomSheetView.findViewById(R.id.tv_dialog_security_content);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.zlability.money-back", getString(R.string.security_hint_content), tvContent);

        // btnSecurity and learnMoreBtn look up the same view id, so the text set here and the
        // click listener set below belong to one button.
        CommentBottomButton learnMoreBtn = bottomSheetView.findViewById(R.id.btn_dialog_security);
        MultilingualHelper.multilingualText.setStrInMultilingual("ar_setting.zlability.learn_more", getString(R.string.Learn_More), learnMoreBtn);
        ImageView close = bottomSheetView.findViewById(R.id.iv_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        btnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zero liability page with a source and a COMPLETED status in the query;
                // this dialog is reachable only from the KYC-complete branch of setupKycTips.
                WebViewMicroApp.Companion.splicingContainerParameters(activity2, WebUrls.ZERO_LIABILITY + "?from=" + SpmPageIds.SECURITY_DIALOG_SOURCE + "&status=" + "COMPLETED", "Zero Liability");
                RegistrationTracker.spmMonitorOnClick(dialog, SpmPageIds.SECURITY_LEARN_MORE_CLICK, "pageEnd", null);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        RegistrationTracker.spmMonitorOnStart(dialog, SpmPageIds.SECURITY_DIALOG_PAGE);
        RegistrationTracker.spmMonitorExpose(dialog, SpmPageIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                RegistrationTracker.spmMonitoronPause(dialog, SpmPageIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
    }

    /**
     * Loads the tips icon from the imageUrl key of the tips JSON, with the shield drawable as
     * placeholder and error image; bad JSON or a missing URL leaves the view unchanged.
     */
    private void loadTipsImage(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String tipsUrl = jsonObject.optString("imageUrl");
            if (!TextUtils.isEmpty(tipsUrl)) {
                ImageLoader.load(activity2, tipsUrl, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Validates the threshold first, then opens the dialog with the current choices, the threshold
     * from getThresholdAmountInt, walletLimit and the listener that receives the pick.
     */
    private void showEditAmountDialog() {
        autoReloadPresenter.autoReloadAmountBtn();
        clearFocusAndValidate();
        AutoReloadEditAmountDialog.showAutoReloadEditAmountDialog(activity2, selectAmounts, getThresholdAmountInt()
                , walletLimit, amountSelectListener);
    }

    /**
     * Presenter callbacks that ask to resend the save with a card prefix and suffix; both route to
     * submitAutoReloadSave, which still picks create or edit from isEditMode.
     */
    @Override
    public void againCreateAutoReload(String cardPrefix, String cardSuffix) {
        submitAutoReloadSave(cardPrefix, cardSuffix);
    }

    @Override
    public void againEditAutoReload(String cardPrefix, String cardSuffix) {
        submitAutoReloadSave(cardPrefix, cardSuffix);
    }

    /**
     * according to the card's source, return brand
     *
     * @return
     */
    private String getBrandCode() {
        // Starts from the default code and changes it only when the channel's extend info reports
        // "A+"; "ABL", any other value, an empty value or missing extend info keep the default.
        String brandCode = "IPAY88";
        ExtendInfo extendInfo = selectedChannel.getExtendInfo();
        if (extendInfo == null) return brandCode;
        String from = extendInfo.getFrom();
        if (TextUtils.isEmpty(from)) return brandCode;
        if (TextUtils.equals(from, "A+")) {
            brandCode = "APLUS";
        }
        if (TextUtils.equals(from, "ABL")) {
            brandCode = "IPAY88";
        }
        return brandCode;
    }
}
