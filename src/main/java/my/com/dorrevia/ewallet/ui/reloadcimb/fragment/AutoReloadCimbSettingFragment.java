/*
 * Drives the screen where a user sets an auto reload: a trigger amount they type, a reload amount
 * picked from an expandable grid, and a funding card chosen from channels loaded on each resume.
 * Creating the view reads the fragment arguments and session values, builds the presenters and
 * requests the limits config. The callbacks then replace the range and the grid options and pick a
 * default card. The save button is enabled only once both amounts are present and the chosen card
 * is eligible. A save submits to the normal or the alternate endpoint, resubmits with the values
 * the presenter hands back, and opens a result screen.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.fragment;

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
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.UrlConstants;
import my.com.dorrevia.ewallet.contract.AutoReloadView;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.navigation.PageNavigator;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.AmountAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AutoReloadConfigBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SelectAmountBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.ConfigCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.PersonalInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.FavoriteCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.presenter.AutoReloadPresenter2;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.ReloadUtils;
import my.com.dorrevia.ewallet.ui.ppu.utils.PpuUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadAddBankCimbCardActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbBankCardListActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbConstants;
import my.com.dorrevia.ewallet.ui.reloadcimb.utils.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelsCallback;
import my.com.dorrevia.ewallet.utils.TrackingIds;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.view.AmountInputFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the card row and the save button, and as the view and callback
 * target for every AutoReloadPresenter2 response: config, personal info, favourite cards and
 * submit.
 */
public class AutoReloadCimbSettingFragment extends BaseFragment implements View.OnClickListener, AutoReloadView,
        AddCardCallback, ConfigCallback, PersonalInfoCallback, FavoriteCardCallback {

    private RelativeLayout rootLayout, imageLayout, addBankCardLayout;
    private CustomEditText triggerEdit, amountEdit;
    private EditText amountEditText, triggerEditText;
    private ImageView bankCardImage, arrowImage;
    private FontTextView bankCardText, triggerHint;
    private RecyclerView amountRecycler;
    private CommentBottomButten saveButton;

    /**
     * True while the amount grid is closed; the arrow and margin animations read it to pick their
     * direction.
     */
    private boolean isCollapsed = true;
    /**
     * isEligible gates the save button; pendingAddCard records a trip to an add-card page so a
     * still-empty list can warn once on return; skipRefresh makes the next onResume skip the
     * channel reload.
     */
    private boolean isAlternateFlow, isEligible, pendingAddCard, skipRefresh;

    private ChannelPresenter channelPresenter;
    /**
     * Holds one of the three STATE_ values and decides whether a tap on the card row opens an
     * add-card page (empty) or the card list (selected or ineligible).
     */
    private int cardState;
    private int STATE_EMPTY = 0;
    private int STATE_SELECTED = 1;
    private int STATE_INELIGIBLE = 2;

    /**
     * Milliseconds shared by the arrow rotation and the margin animation, so both finish together.
     */
    private int ANIM_DURATION = 300;
    private float rotationExpanded = 180;
    private float rotationCollapsed = 0;
    private int collapsedMargin = 0;
    /**
     * The margins are in dp and are converted by TngDenstityUtils.dp2px before they are applied:
     * the grid's top margin runs from 0 when closed to 125 when open, with 16 on each side.
     */
    private int expandedMargin = 125;
    private int sideMargin = 16;

    // bank card
    private int visaCardIcon, masterCardIcon, addBankIcon, cardBackground;
    /**
     * Defaults for the trigger range, overwritten by parseConfig with the server thresholds;
     * validateAmount and the range hint read these strings.
     */
    private String minAmount = "2000";
    private String maxAmount = "10000";
    private Drawable errorIcon, arrowIcon;
    private String triggerAmount, autoAmount, kycStatus, mobileNumber;
    /**
     * Default reload options used to fill the grid from the arguments; a successful config
     * replaces them with the server denominations.
     */
    private int[] amountOptions = {2000, 5000, 10000, 15000, 20000, 25000};
    private List<SelectAmountBean> amountList = new ArrayList<>();
    private AutoReloadActivity activity;
    private AutoReloadPresenter2 presenter;
    private String sessionId, accountId, programCode, environmentParam;

    private Gson gson;
    /**
     * Starts as an empty Channels and is then replaced by the default pick in applyChannels or by
     * the card returned from the card list.
     */
    private Channels selectedChannel = new Channels();
    /**
     * Filled from the ABL callback and passed to the add-card page when a new card can be added.
     */
    private ArrayList<Channels> channelList = new ArrayList<>();
    private int cornerRadius, labelColor;

    /**
     * Most characters the trigger field keeps; the text watcher cuts longer input back to this
     * length.
     */
    private int maxAmountLength = 3;
    /**
     * A passed-in amount equal to this string is treated as unset, so the field shows its hint
     * instead of a zero.
     */
    private String ZERO_AMOUNT = "0";
    private AmountAdapter amountAdapter;
    private TNGTipsView tipsView;

    /**
     * Kept as a field so showErrorDialog can tell whether its dialog is still showing and not
     * stack a second one.
     */
    private CommonDialog dialog;

    private int textSize = 28;
    private int editHeight = 72;

    @Override
    protected void initData() {

    }

    /**
     * Wiring runs in a fixed order: readArguments fills triggerAmount, autoAmount and amountList
     * before the field setups and the adapter read them.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The cast means this fragment only works when hosted by AutoReloadActivity.
        activity = (AutoReloadActivity) getActivity();
        View view = inflater.inflate(R.layout.autoreloadcimbsettingactivity, null);

        labelColor = ContextCompat.getColor(getContext(), R.color.profile_editinfo_addinfo_coloce);
        errorIcon = ContextCompat.getDrawable(getContext(), R.drawable.mistake_indicator);
        arrowIcon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.pull_02, null);

        // PPU mode swaps in its own brand icons, and a card background of 0 clears the image
        // background instead of setting one.
        visaCardIcon = PpuUtils.isPpu() ? R.drawable.ppu_visa_card : R.drawable.visa;
        masterCardIcon = PpuUtils.isPpu() ? R.drawable.ppu_master_card : R.drawable.mastercard;
        addBankIcon = R.drawable.add_bank;
        cardBackground = PpuUtils.isPpu() ? 0 : R.drawable.autoreloadimagebg;

        triggerEdit = (CustomEditText) view.findViewById(R.id.triggeredittext);
        amountEdit = (CustomEditText) view.findViewById(R.id.autoreloadedittext);
        amountRecycler = (RecyclerView) view.findViewById(R.id.settingamountrecycler);
        bankCardImage = (ImageView) view.findViewById(R.id.iv_bankcard);
        bankCardText = (FontTextView) view.findViewById(R.id.tv_bankcard);
        addBankCardLayout = (RelativeLayout) view.findViewById(R.id.rlay_addbankcard);
        saveButton = (CommentBottomButten) view.findViewById(R.id.btn_save);
        rootLayout = (RelativeLayout) view.findViewById(R.id.ray_root);
        imageLayout = (RelativeLayout) view.findViewById(R.id.ray_image);
        tipsView = (TNGTipsView) view.findViewById(R.id.ttv_security);

        cornerRadius = TngDenstityUtils.dp2px(activity, 8f);
        // Disabled at first; updateSaveButton is the only place that turns it on.
        saveButton.setCanClick(false);

        readArguments();
        initTipsView();
        setupTriggerField();
        setupAmountField();
        setupAmountList();
        setupTouchListener();

        saveButton.setText(PpuUtils.isPpu() ? getActivity().getResources().getString(R.string.Save) : getActivity().getResources().getString(R.string.save));

        addBankCardLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        return view;
    }

    /**
     * Picks one of two tip layouts. A pending KYC user in the grayscale group gets the KYC theme,
     * a click that opens the security dialog and the "completeKyc" config text. Everyone else gets
     * the plain theme with the "autoReloadSettings" text. In both cases an empty config leaves the
     * tip content and image unset.
     */
    private void initTipsView() {
        if (StringUtils.isKycPending(kycStatus) && FeatureFlags.isGrayscaleEnabled(mobileNumber, "user_tips_view_grayscale")) {
            Analytics.trackExposure(this, TrackingIds.SECURITY_TIPS_EXPOSURE, "exposure", null);

            tipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick(AutoReloadCimbSettingFragment.this, TrackingIds.SECURITY_TIPS_CLICK, "clicked", null);
                    showSecurityHintDialog();
                }
            });
            // The same config string is both the tip content and the JSON that loadTipsImage reads
            // the image URL from.
            String config = ConfigStrings.get("completeKyc");
            if (!TextUtils.isEmpty(config)) {
                tipsView.setKycTipsContent(config);
                loadTipsImage(config);
            }

        } else {
            tipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String config = ConfigStrings.get("autoReloadSettings");
            if (!TextUtils.isEmpty(config)) {
                tipsView.setTipsContent(config);
                loadTipsImage(config);
            }
        }
    }

    /**
     * Shows the security hint dialog with a button that opens the zero liability page and a close
     * icon; both dismiss the dialog only when it is showing.
     */
    private void showSecurityHintDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_security_hint, null);

        // Declared final so the click and dismiss listeners below can capture it.
        final CommonDialog dialog = DialogFactory.createCustomViewDialog(activity, view,
                R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);
        CommentBottomButten btnSecurity = (CommentBottomButten) view.findViewById(R.id.btn_dialog_security);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_dialog_close);

        btnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL carries this screen as the source and a completed status as query
                // parameters.
                WebViewMicroApp.splicingContainerParameters(activity,
                        UrlConstants.ZERO_LIABILITY_URL + "?from=" + TrackingIds.AUTO_RELOAD_SOURCE + "&status=COMPLETED",
                        "Zero Liability");
                Analytics.trackClick(dialog, TrackingIds.SECURITY_DIALOG_BUTTON_CLICK, "pageEnd", null);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Page start is recorded before show, and page end is recorded in the dismiss listener, so
        // every way of closing the dialog ends the page exactly once.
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
     * Reads "imageUrl" from the config JSON and loads it into the tip's image with the shield
     * drawable as placeholder and error image. Config text that is not JSON is ignored, and so is
     * an empty URL.
     */
    private void loadTipsImage(String config) {
        try {
            JSONObject jsonObject = new JSONObject(config);
            String imageUlr = jsonObject.optString("imageUrl");
            if (!TextUtils.isEmpty(imageUlr)) {
                ImageLoader.load(activity, imageUlr, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Reads the launch arguments, builds the default grid, loads the session values and starts the
     * config request; the config answer arrives later through onConfigSuccess or onConfigFailed.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAlternateFlow = bundle.getBoolean(AutoReloadConstants.KEY_ALTERNATE_FLOW);
            String trigger = bundle.getString(AutoReloadConstants.KEY_TRIGGER_AMOUNT);
            String auto = bundle.getString(AutoReloadConstants.KEY_RELOAD_AMOUNT);
            if (!TextUtils.isEmpty(trigger)) {
                // The raw argument is kept for matching the grid below, while the fields store the
                // AmountFormatter form.
                triggerAmount = AmountFormatter.format(trigger);
            }
            if (!TextUtils.isEmpty(auto)) {
                autoAmount = AmountFormatter.format(auto);
            }

            // The grid is built only when arguments exist; without them amountList stays empty
            // until the config returns denominations.
            for (int i = 0; i < amountOptions.length; i++) {
                SelectAmountBean bean = new SelectAmountBean();
                bean.setAmount(amountOptions[i]);
                // Matching uses the raw argument string, so an option is selected only when it
                // equals auto exactly, e.g. "5000" selects the 5000 tile.
                if (TextUtils.equals(auto, String.valueOf(amountOptions[i]))) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                amountList.add(bean);
            }
        }

        sessionId = TngSecurityStorage.getString(activity, "sessionId");
        accountId = TngSecurityStorage.getString(activity, "accountId");
        programCode = TngSecurityStorage.getString(activity, "programCode");
        mobileNumber = TngSecurityStorage.getString(activity, "mobileNumber");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");

        // The environment string is built once here and reused by the submit and favourite-card
        // requests.
        environmentParam = ApiParams.buildEnvironment(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        channelPresenter = new ChannelPresenter(activity);

        // The loading indicator shown here is cleared by the channel callbacks in loadChannels,
        // not by the config callbacks.
        showLoading();
        presenter = new AutoReloadPresenter2(null, this, this, this, this, this);
        String reqParams = ApiParams.buildConfigParams(accountId, sessionId, programCode);
        presenter.loadConfig(activity, ApiEndpoints.AUTO_RELOAD_CONFIG, reqParams);
    }

    /**
     * Reloads the channels on every resume except the one that follows a successful
     * onActivityResult, then records exposure and the start of whichever page this flow is tracked
     * as.
     */
    @Override
    public void onResume() {
        super.onResume();

        // reload cards unless a card was just picked from the bank card list
        if (!skipRefresh) {
            showLoading();
            loadChannels();
        }
        // Reset after the check, so only one resume is skipped and later ones reload again.
        skipRefresh = false;

        Analytics.trackExposure(this, "a896.b8892.c21369",
                "exposure", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));

        if (isAlternateFlow) {
            Analytics.trackPageStart(this, "a896.b8899");
        } else {
            Analytics.trackPageStart(this, "a896.b8892");
        }
    }

    /**
     * Asks ChannelPresenter for the user's cards and turns whichever callback arrives into a card
     * row state; every branch dismisses the loading indicator first.
     */
    private void loadChannels() {
        channelPresenter.queryChannels(new ChannelsCallback() {
            @Override
            public void onChannelsLoaded(int pageNum, ArrayList<Channels> channelsList) {
                dismissLoading();
                // The answer is asynchronous, so views are touched only while the host activity is
                // still alive.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                applyChannels(channelsList);
            }

            // ABL channels always leave the row in the empty add-card state, and the list is kept
            // so the add page can be opened with it.
            @Override
            public void onAblChannels(ArrayList<Channels> ablList, ArrayList<Channels> aplusList) {
                dismissLoading();
                if (getActivity() == null) {
                    return;
                } else if (getActivity().isFinishing()) {
                    return;
                } else {
                    cardState = STATE_EMPTY;
                    channelList = ablList;
                    bankCardImage.setImageResource(addBankIcon);
                    bankCardText.setText(getResources().getString(R.string.newAutoreloadCreditDebitCard));
                    imageLayout.setBackgroundResource(0);
                }
            }

            @Override
            public void onAplusChannels(ArrayList<Channels> ablList, ArrayList<Channels> aplusList) {
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Empty state only when no ABL channels were stored, the CIMB path is off and
                // there is exactly one A+ entry; any other mix goes through the default card pick.
                if (channelList.size() == 0 && !CimbChecker.isCimbEnabled() && aplusList.size() == 1) {
                    // 空状态
                    cardState = STATE_EMPTY;
                    bankCardImage.setImageResource(addBankIcon);
                    bankCardText.setText(getResources().getString(R.string.newAutoreloadCreditDebitCard));
                    imageLayout.setBackgroundResource(0);

                } else {
                    applyChannels(aplusList);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }
        });
    }

    /**
     * Ends the page that onResume started, under the same flow-specific page id.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (isAlternateFlow) {
            Analytics.trackPageEnd(this, "a896.b8899",
                    "pageEnd", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
        } else {
            Analytics.trackPageEnd(this, "a896.b8892",
                    "pageEnd", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.onPageDestroy(this);
    }

    /**
     * A touch anywhere on the root hides the keyboard and validates the trigger amount.
     */
    private void setupTouchListener() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so child views still get their own
                // events.
                return false;
            }
        });
    }

    // --------- trigger amount

    private void setupTriggerField() {
        // Sets up the trigger field as a single-line money input showing the min-max range hint.
        triggerEdit.setEditTextSize(textSize);
        triggerEdit.setEditHeight(editHeight);
        triggerEdit.setContent("", getResources().getString(R.string.enteranamount), "", "").setMoneyInput(true);
        triggerEdit.setClearVisible(false);
        triggerEdit.setHintColorRes(R.color.color_FF787878);
        triggerEdit.setMoneyHintColorRes(R.color.color_FF787878);
        triggerEdit.setMaxLine(1);
        triggerEdit.getTvLeftHint().setTextColor(labelColor);

        triggerHint = triggerEdit.getTvMoneyHint();
        triggerHint.setText(AmountFormatter.format(minAmount) + " - " + AmountFormatter.format(maxAmount));

        // The range hint shows only while the field has focus and is empty; gaining focus also
        // clears any error left by the last validation.
        triggerEdit.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(triggerEditText.getText().toString())) {
                        triggerHint.setVisibility(View.VISIBLE);
                    } else {
                        triggerHint.setVisibility(View.GONE);
                    }
                    triggerEdit.setErrorVisible(false);
                    triggerEdit.setErrorImg(false);
                } else {
                    triggerHint.setVisibility(View.GONE);
                }
                triggerEdit.setClearVisible(false);
            }
        });

        setupTriggerEditText();
    }

    private void setupTriggerEditText() {
        triggerEditText = triggerEdit.getEditText();
        // Accepts digits only; AmountInputFilter then filters what the user types.
        triggerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        triggerEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        InputFilter smartFilter = new AmountInputFilter();
        InputFilter[] filters = new InputFilter[]{smartFilter};
        triggerEditText.setFilters(filters);
        triggerEditText.setTextColor(labelColor);

        // A preset trigger is shown only when it is non-empty and not the zero string.
        if (!TextUtils.isEmpty(triggerAmount) && !TextUtils.equals(triggerAmount, ZERO_AMOUNT)) {
            triggerEditText.setText(triggerAmount);

            triggerEdit.getTvLeftHint().setVisibility(View.VISIBLE);
            triggerEdit.setClearVisible(false);
        }
        triggerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Stores the text as triggerAmount, switches the range hint, caps the length and
            // refreshes the save button on every edit.
            @Override
            public void afterTextChanged(Editable s) {
                triggerAmount = s.toString();
                if (TextUtils.isEmpty(triggerAmount)) {
                    triggerHint.setVisibility(View.VISIBLE);
                } else {
                    triggerHint.setVisibility(View.GONE);
                }
                try {
                    // Example: typing a fourth digit into "123" gives "1234", which is cut back to
                    // "123".
                    if (triggerAmount.length() > maxAmountLength) {
                        triggerAmount = triggerAmount.substring(0, maxAmountLength);
                        // setText fires this watcher again, but the second pass is within the
                        // limit and does not cut again.
                        triggerEditText.setText(triggerAmount);

                        // Without this the caret would jump to the start after setText.
                        triggerEditText.setSelection(triggerAmount.length());
                    }
                } catch (Exception e) {
                }
                // Eligibility comes from the current card, so a trigger edit alone can never
                // enable save on an ineligible card.
                updateSaveButton(triggerAmount, autoAmount, isEligible);
            }
        });

        triggerEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                triggerEditText.requestFocus();
                return false;
            }
        });
        // Done on the keyboard closes it and validates the trigger, the same as tapping outside.
        triggerEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Focus moves to the root so the trigger field loses it, which hides its range hint through
     * the focus listener. Then the soft keyboard is hidden and the trigger amount is checked.
     */
    private void hideKeyboard() {
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        hideSoftInput();
        validateAmount();
    }

    /**
     * Shows the range error when the trigger is outside [minAmount, maxAmount] and clears it
     * otherwise; an empty trigger just clears the error.
     */
    private void validateAmount() {
        try {
            if (TextUtils.isEmpty(triggerAmount)) {
                triggerEdit.setErrorVisible(false);
                triggerEdit.setErrorImg(false);
                return;
            }

            // Example: with min "2000" and max "10000", an unformatted "1500" fails the check
            // while "5000" passes.
            String amountStr = AmountFormatter.unformat(triggerAmount);
            int currentAmount = Integer.parseInt(amountStr);
            int min = 0, max = 0;
            // An empty bound stays 0, so an empty max makes any positive trigger fail.
            if (!TextUtils.isEmpty(minAmount)) {
                min = Integer.parseInt(minAmount);
            }
            if (!TextUtils.isEmpty(maxAmount)) {
                max = Integer.parseInt(maxAmount);
            }

            // Both bounds are inclusive: values equal to min or max pass.
            if (currentAmount < min || currentAmount > max) {
                triggerEdit.showError(true,
                        getResources().getString(R.string.enteranamount),
                        getResources().getString(R.string.enteranamount),
                        getResources().getString(R.string.autoreloaderrone) + AmountFormatter.format(minAmount) +
                                getResources().getString(R.string.autoreloaderrtwo) + AmountFormatter.format(maxAmount),
                        "");

                triggerEdit.setErrorImg(true);

            } else {
                triggerEdit.setErrorVisible(false);
                triggerEdit.setErrorImg(false);
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
    }


    // --------- auto amount

    private void setupAmountField() {
        // Sets up the reload amount field as a money display with a drop-down arrow, which toggles
        // the grid instead of taking typed input.
        amountEdit.setEditTextSize(textSize);
        amountEdit.setEditHeight(editHeight);
        amountEdit.setContent("", getResources().getString(R.string.enteranamount), "", "").setMoneyInput(true);
        amountEdit.setHintColorRes(R.color.color_FF787878);
        amountEdit.setMoneyHintColorRes(R.color.color_FF787878);
        amountEdit.setMaxLine(1);
        amountEdit.getTvLeftHint().setTextColor(labelColor);
        amountEdit.setRightImg(arrowIcon);
        amountEdit.setClearVisible(false);
        // This image is what animateArrow rotates.
        arrowImage = amountEdit.getRightImage();

        setupAmountEditText();

        // A tap on the field or its inner text toggles the grid and closes the keyboard.
        amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.getTvLeftHint().setVisibility(View.VISIBLE);
                amountEditText.setHint("");
                toggleAmountList();
                hideKeyboard();
            }
        });
    }

    /**
     * The inner text cannot take focus and shows no cursor, so it changes only when a grid tile is
     * chosen.
     */
    private void setupAmountEditText() {
        amountEditText = amountEdit.getEditText();
        amountEditText.setTextColor(labelColor);
        amountEditText.setFocusable(false);
        amountEditText.setCursorVisible(false);

        // A preset reload amount is shown only when it is non-empty and not the zero string.
        if (!TextUtils.isEmpty(autoAmount) && !TextUtils.equals(autoAmount, ZERO_AMOUNT)) {
            amountEditText.setText(autoAmount);

            amountEdit.setClearVisible(false);
            amountEdit.getTvLeftHint().setVisibility(View.VISIBLE);
        }
        amountEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.getTvLeftHint().setVisibility(View.VISIBLE);
                toggleAmountList();
                hideKeyboard();
            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change, including one set from a grid tap, is stored as autoAmount and
            // rechecked for the save button.
            @Override
            public void afterTextChanged(Editable s) {
                autoAmount = s.toString();
                updateSaveButton(triggerAmount, autoAmount, isEligible);
            }
        });

        amountEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                amountEditText.setHint("");
                amountEditText.requestFocus();
                return false;
            }
        });
    }

    /**
     * Lays the options out three per row; with six default options that makes two rows.
     */
    private void setupAmountList() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        amountRecycler.setLayoutManager(manager);

        amountAdapter = new AmountAdapter(getContext(), amountList);
        amountRecycler.setAdapter(amountAdapter);

        amountAdapter.setOnItemClickListener(new AmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap writes the formatted amount into the field, marks that tile alone as
                // selected and closes the grid.
                if (amountList != null && amountList.size() > 0) {
                    SelectAmountBean bean = amountList.get(position);
                    if (bean != null) {
                        String amount = String.valueOf(bean.getAmount());
                        amountEditText.setText(AmountFormatter.format(amount));

                        updateAmountSelection(position);

                        hideKeyboard();
                        // Closes the grid directly and sets isCollapsed instead of calling
                        // toggleAmountList, so a tap always ends with the grid closed.
                        animateArrow(rotationExpanded, rotationCollapsed);
                        animateAmountList(expandedMargin, collapsedMargin);
                        isCollapsed = true;
                    }
                }
            }
        });
    }

    /**
     * Marks only the tapped position as selected, then redraws the whole grid.
     */
    private void updateAmountSelection(int position) {
        for (int i = 0; i < amountList.size(); i++) {
            SelectAmountBean bean = amountList.get(i);
            if (bean != null) {
                if (position == i) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        amountAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the grid open or closed based on isCollapsed, rotating the arrow from 0 to 180 degrees
     * when opening and back when closing.
     */
    private void toggleAmountList() {
        if (isCollapsed) {
            animateArrow(rotationCollapsed, rotationExpanded);
            animateAmountList(collapsedMargin, expandedMargin);
            isCollapsed = false;
        } else {
            animateArrow(rotationExpanded, rotationCollapsed);
            animateAmountList(expandedMargin, collapsedMargin);
            isCollapsed = true;
        }
    }

    /**
     * Rotates the arrow image between the two angles over ANIM_DURATION.
     */
    private void animateArrow(float oldAngle, float newAngle) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImage, "rotation", oldAngle, newAngle);
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

    /**
     * Animates the list's top margin between closed and open. Both values are converted from dp,
     * so 0 to 125dp opens the list and 125dp to 0 closes it.
     */
    private void animateAmountList(int oldMargin, int newMargin) {
        // On each frame the animated top margin is applied while the side margins stay at
        // sideMargin and the bottom at 0.
        ValueAnimator animator = ValueAnimator.ofInt(TngDenstityUtils.dp2px(getContext(), oldMargin), TngDenstityUtils.dp2px(getContext(), newMargin));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                // The cast means the grid must sit inside a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) amountRecycler.getLayoutParams();
                params.setMargins(TngDenstityUtils.dp2px(getContext(), sideMargin),
                        height, TngDenstityUtils.dp2px(getContext(), sideMargin), 0);
                amountRecycler.setLayoutParams(params);
            }
        });
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

    // --------- card
    @Override
    public void onClick(View view) {
        // Handles the card row and the save button.
        switch (view.getId()) {
            case R.id.rlay_addbankcard:
                // With no card the row leads to an add-card page: the PPU page, the CIMB page with
                // the stored ABL list, or the generic one.
                if (cardState == STATE_EMPTY) {
                    // jump to add page
                    if (PpuUtils.isPpu()) {
                        PageNavigator.open(activity, "add-card", "AutoReload");
                    } else {
                        if (CimbChecker.isCimbEnabled()) {
                            AutoReloadAddBankCimbCardActivity.start(activity, channelList);
                        } else {
                            NewAutoReloadAddBankCardActivity.start(activity);
                        }
                    }
                    // Lets applyChannels warn once if the list still has no usable card after the
                    // user comes back.
                    pendingAddCard = true;
                } else {
                    // jump to bank card list
                    try {
                        if (getActivity() != null) {
                            // A selected or ineligible card opens the card list, passing the
                            // current card so the list knows it; the pick comes back in
                            // onActivityResult.
                            Intent intent = new Intent(getActivity(), AutoReloadCimbBankCardListActivity.class);
                            if (selectedChannel != null) {
                                intent.putExtra(AutoReloadConstants.KEY_CHANNEL, selectedChannel);
                            }
                            startActivityForResult(intent, AutoReloadConstants.REQUEST_CARD_LIST);
                        }
                    } catch (Exception e) {

                    }
                }
                break;

            // Records the click for the current flow, then submits with no CVV and no configure
            // key; those are filled only when the presenter asks to resubmit.
            case R.id.btn_save:
                if (isAlternateFlow) {
                    Analytics.trackClick(this, "a896.b8899.c21374.d39087", "clicked",
                            Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
                } else {
                    Analytics.trackClick(this, "a896.b8892.c21369.d39083", "clicked",
                            Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
                }
                submitAutoReload("", "");
                break;
        }
    }

    /**
     * Applies the card picked in the card list and updates the row and the save button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Set for any successful result, so the following onResume keeps this selection
            // instead of reloading channels over it.
            skipRefresh = true;

            if (requestCode == AutoReloadConstants.REQUEST_CARD_LIST) {
                if (data == null) return;
                selectedChannel = (Channels) data.getSerializableExtra(AutoReloadConstants.KEY_CHANNEL);
                if (selectedChannel == null) return;

                ExtendInfo extendInfo = selectedChannel.getExtendInfo();
                // Boolean.parseBoolean is true only for "true" ignoring case; null or any other
                // text makes the card ineligible.
                isEligible = Boolean.parseBoolean(extendInfo.getAvailableForAr());

                if (isEligible) {
                    if (TextUtils.equals(AutoReloadConstants.MASTERCARD_BRAND, selectedChannel.getPayBrand())) {
                        bankCardImage.setImageResource(masterCardIcon);
                    } else {
                        bankCardImage.setImageResource(visaCardIcon);
                    }
                    bankCardText.setText(ReloadCimbConstants.CARD_NUMBER_PREFIX + selectedChannel.getDescription());

                    cardState = STATE_SELECTED;
                    imageLayout.setBackgroundResource(cardBackground);

                } else {
                    // Ineligible cards show the error drawable as the image, so later brand icons
                    // replace it.
                    bankCardImage.setImageDrawable(errorIcon);
                    bankCardText.setText(getResources().getString(R.string.noteligible));

                    cardState = STATE_INELIGIBLE;
                    imageLayout.setBackgroundResource(0);
                }
                // Eligibility changes here, so the save button must be rechecked even though the
                // amounts did not change.
                updateSaveButton(triggerAmount, autoAmount, isEligible);
            }
        }
    }

    /**
     * Sends the unformatted trigger and reload amounts with the selected card's index, the CVV and
     * configure key, the environment string and the channel source. isAlternateFlow picks the
     * endpoint and presenter method; the answer returns through the submit callbacks.
     */
    private void submitAutoReload(String cvv, String configureKey) {
        String trigger = AmountFormatter.unformat(triggerAmount);
        String denom = AmountFormatter.unformat(autoAmount);

        String reqParams = ApiParams.buildAutoReloadParams(accountId, sessionId, programCode, trigger, denom,
                selectedChannel.getChannelIndex(),
                cvv, environmentParam, configureKey,
                resolveChannelSource()
        );
        showLoading();

        if (isAlternateFlow) {
            presenter.submitAlternateAutoReload(activity, ApiEndpoints.AUTO_RELOAD_SETTING_ALTERNATE, reqParams);
        } else {
            presenter.submitAutoReload(activity, ApiEndpoints.AUTO_RELOAD_SETTING, reqParams);
        }
    }

    /**
     * Maps the card's "from" value to the source string for the request: "A+" gives "APLUS". Every
     * other case, including "ABL", any unknown value, an empty value or no extend info, gives the
     * default source string.
     */
    private String resolveChannelSource() {
        ExtendInfo extendInfo = selectedChannel.getExtendInfo();
        if (extendInfo == null) {
            return "IPAY88";
        }

        String channelSource = extendInfo.getFrom();
        if (TextUtils.isEmpty(channelSource)) {
            return "IPAY88";
        }

        String tmpSource = "IPAY88";
        if (TextUtils.equals(channelSource, "A+")) {
            tmpSource = "APLUS";
        }
        if (TextUtils.equals(channelSource, "ABL")) {
            tmpSource = "IPAY88";
        }
        return tmpSource;
    }

    /**
     * Hiding this fragment also closes the soft keyboard so it does not stay over the next screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            hideSoftInput();
        }
    }

    /**
     * Enables save only when the trigger and reload strings are both non-empty and the card is
     * eligible; the range check in validateAmount does not affect it.
     */
    private void updateSaveButton(String trigger, String auto, boolean isEligible) {
        if (!TextUtils.isEmpty(trigger) && !TextUtils.isEmpty(auto) && isEligible) {
            saveButton.setCanClick(true);
        } else {
            saveButton.setCanClick(false);
        }
    }

    // default selection logic
    private void applyChannels(ArrayList<Channels> aplusList) {
        // The first available card decides eligibility, while the card shown may be a different,
        // active one.
        Channels availableChannel = findAvailableChannel(aplusList);

        // No available card, or a first available card that is disabled, puts the row in the
        // ineligible state.
        if (availableChannel == null || availableChannel.getDisable()) {
            isEligible = false;
            bankCardImage.setImageDrawable(errorIcon);
            bankCardText.setText(getResources().getString(R.string.noteligible));

            cardState = STATE_INELIGIBLE;
            imageLayout.setBackgroundResource(0);

            // tips
            if (pendingAddCard && !ReloadUtils.isActivityFinished(activity)) {
                // Shown only after a trip to an add-card page, and only while the host activity is
                // alive; its dismiss clears pendingAddCard so it shows once per trip.
                showErrorDialog(getResources().getString(R.string.nocardcontext));
            }
        } else {
            isEligible = true;
            // Prefers the card that is both available and in use. Example: [A unavailable, B
            // available, C available and in use] selects C, or B when C is disabled.
            selectedChannel = findActiveChannel(aplusList);
            if (selectedChannel == null || selectedChannel.getDisable()) {
                selectedChannel = availableChannel;
            }

            if (TextUtils.equals(AutoReloadConstants.MASTERCARD_BRAND, selectedChannel.getPayBrand())) {
                bankCardImage.setImageResource(masterCardIcon);
            } else {
                bankCardImage.setImageResource(visaCardIcon);
            }
            bankCardText.setText(ReloadCimbConstants.CARD_NUMBER_PREFIX + selectedChannel.getDescription());

            cardState = STATE_SELECTED;
            imageLayout.setBackgroundResource(cardBackground);
        }
        updateSaveButton(triggerAmount, autoAmount, isEligible);
    }

    /**
     * Returns the first card whose extend info marks it as available, skipping cards without
     * extend info; returns null for an empty list or when none qualify.
     */
    private Channels findAvailableChannel(ArrayList<Channels> aplusList) {
        Channels availableChannel = null;
        for (int i = 0; i < aplusList.size(); i++) {
            Channels channel = aplusList.get(i);
            ExtendInfo extendInfo = channel.getExtendInfo();
            if (extendInfo == null) {
                continue;
            }
            boolean isAvailable = Boolean.parseBoolean(extendInfo.getAvailableForAr());
            if (isAvailable) {
                availableChannel = aplusList.get(i);
                break;
            }
        }
        return availableChannel;
    }

    /**
     * Returns the first card marked both in use and available, skipping cards without extend info,
     * or null when none is.
     */
    private Channels findActiveChannel(ArrayList<Channels> aplusList) {
        Channels activeChannel = null;
        for (int i = 0; i < aplusList.size(); i++) {
            Channels card = aplusList.get(i);
            ExtendInfo extendInfo = card.getExtendInfo();
            if (extendInfo == null) {
                continue;
            }
            boolean isUsed = Boolean.parseBoolean(extendInfo.getInUsedForAr());
            boolean isAvailable = Boolean.parseBoolean(extendInfo.getAvailableForAr());
            if (isAvailable && isUsed) {
                activeChannel = aplusList.get(i);
                break;
            }
        }
        return activeChannel;
    }

    // --------- callback
    @Override
    public void onConfigSuccess(String data) throws JSONException {
        // Any parse failure is dropped, leaving the default range and grid as they were.
        try {
            parseConfig(data);
        } catch (Exception e) {
        }
    }

    /**
     * Failure callbacks show the server text as a toast and leave the screen unchanged.
     */
    @Override
    public void onConfigFailed(String data) throws JSONException {
        showToast(data);
    }

    /**
     * Checks the personal info returned by the presenter; JSONException from malformed data
     * reaches the caller.
     */
    @Override
    public void onPersonalInfoSuccess(String data) throws JSONException {
        handlePersonalInfo(data);
    }

    @Override
    public void onPersonalInfoFailed(String data) throws JSONException {
        showToast(data);
    }

    /**
     * Parses the favourite card answer and opens the web page with it; a null bean does nothing.
     */
    @Override
    public void onFavoriteCardSuccess(String data) throws JSONException {
        try {
            // Created only on first use and shared with parseConfig.
            if (gson == null) {
                gson = new Gson();
            }
            AddFavoriteCardBean cardBean = gson.fromJson(data, AddFavoriteCardBean.class);
            if (cardBean == null) return;

            AutoReloadWebActivity.start(activity, cardBean);
        } catch (Exception e) {
            // A parse or start failure shows a generic error toast, not the server text.
            showToast(R.string.mpaas_error);
        }
    }

    @Override
    public void onFavoriteCardFailed(String data) throws JSONException {
        showToast(data);
    }

    /**
     * The result page gets the trigger string as stored in the field, and the host activity
     * finishes so the user cannot return to this form.
     */
    @Override
    public void onSubmitSuccess(String data) throws JSONException {
        AutoReloadCimbResultActivity.startSuccess(getContext(), triggerAmount);
        activity.finish();
    }

    /**
     * Failure opens the result page with the server text but keeps this screen, so the user can
     * come back and retry.
     */
    @Override
    public void onSubmitFailed(String data) throws JSONException {
        AutoReloadCimbResultActivity.startFailure(getContext(), data);
    }

    @Override
    public void onAlternateSubmitFailed(String data) throws JSONException {
        AutoReloadCimbResultActivity.startFailure(getContext(), data);
    }

    /**
     * The presenter's values become the CVV and configure key of a second submit with the same
     * amounts and card.
     */
    @Override
    public void onResubmit(String result, String threeDSecureId) {
        submitAutoReload(result, threeDSecureId);
    }

    @Override
    public void onAlternateResubmit(String result, String threeDSecureId) {
        submitAutoReload(result, threeDSecureId);
    }

    @Override
    public void onAlternateSubmitSuccess(String data) throws JSONException {
        AutoReloadCimbResultActivity.startSuccess(getContext(), triggerAmount);
        activity.finish();
    }

    /**
     * Applies the config: the min and max thresholds become the range, and the denominations
     * replace the grid.
     */
    private void parseConfig(String data) {
        // Empty data returns before Gson runs, so the defaults stay.
        if (TextUtils.isEmpty(data)) return;
        if (gson == null) {
            gson = new Gson();
        }
        AutoReloadConfigBean configBean = gson.fromJson(data, AutoReloadConfigBean.class);
        if (configBean == null) return;

        // Thresholds are read as ints and stored as strings, which validateAmount parses back.
        int min = configBean.getMinThreshold();
        int max = configBean.getMaxThreshold();
        minAmount = String.valueOf(min);
        maxAmount = String.valueOf(max);

        triggerHint.setText(AmountFormatter.format(minAmount) + " - " + AmountFormatter.format(maxAmount));

        // The list is cleared even when there are no denominations, so a config without them
        // leaves an empty grid.
        List<Integer> denoms = configBean.getReloadDenoms();
        amountList.clear();

        // The field holds the formatted text, so it is unformatted before matching; example: a
        // field value that unformats to "5000" selects the 5000 tile.
        String autoAmount = AmountFormatter.unformat(this.autoAmount);
        if (denoms != null) {
            for (int i = 0; i < denoms.size(); i++) {
                SelectAmountBean bean = new SelectAmountBean();
                int amount = denoms.get(i);
                bean.setAmount(amount);
                if (TextUtils.equals(autoAmount, String.valueOf(amount))) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                amountList.add(bean);
            }
        }
        // The adapter was created on this list in setupAmountList, so clearing and refilling the
        // same instance is enough to redraw.
        amountAdapter.notifyDataSetChanged();
    }

    /**
     * Routes the user by completeness of their personal info: empty data, or any of the six fields
     * missing, opens the personal info form; otherwise the favourite cards are requested.
     */
    private void handlePersonalInfo(String data) throws JSONException {
        // With no data the form opens blank; with partial data it gets the raw JSON so it can
        // prefill what exists.
        if (TextUtils.isEmpty(data)) {
            AutoReloadPersonalInfoActivity.start(activity, "");
            return;
        }

        JSONObject obj = new JSONObject(data);
        String birthday = obj.optString("dateOfBirth");
        String address1 = obj.optString("address1");
        String postCode = obj.optString("postcode");
        String city = obj.optString("city");
        String state = obj.optString("state");
        String country = obj.optString("country");

        // optString returns an empty string for an absent key, so a missing field and an empty one
        // both count as incomplete.
        if (TextUtils.isEmpty(birthday) || TextUtils.isEmpty(address1) || TextUtils.isEmpty(postCode)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
            AutoReloadPersonalInfoActivity.start(activity, data);
        } else {
            // get favorite cards
            String reqParams = ApiParams.buildFavoriteCardParams(accountId, sessionId, "MYR", programCode, environmentParam);
            // The favourite cards are requested in MYR, and the answer comes back through
            // onFavoriteCardSuccess or onFavoriteCardFailed.
            showLoading();
            presenter.loadFavoriteCards(activity, ApiEndpoints.FAVORITE_CARD_LIST, reqParams);
        }
    }

    /**
     * Shows a one-button message dialog unless one is already showing, and ties its dismissal to
     * clearing pendingAddCard.
     */
    private void showErrorDialog(String message) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogFactory.showMessageDialog(activity, null, message,
                    activity.getString(R.string.auto_card_dialog_ssl_ok), null, new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onClick(CommonDialog dia, DialogAction which) {
                            dia.dismiss();
                        }
                    }, null, false);
        }

        // The listener is set even when the existing dialog is reused, so any dismissal resets
        // pendingAddCard.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                pendingAddCard = false;
            }
        });
    }
}
