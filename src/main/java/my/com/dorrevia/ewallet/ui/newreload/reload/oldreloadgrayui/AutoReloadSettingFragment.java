/*
 * Hosts the auto-reload settings form: a typed trigger amount, a reload amount picked from a grid
 * of denominations, and a payment card, with a save button enabled only when all three are
 * present. On view creation it reads the arguments and stored session values, builds the presenter
 * with itself as every callback, and requests the config; the config's min/max thresholds and
 * denominations then replace the defaults. Each resume requests the card list, except the first
 * resume after a successful activity result, which keeps the card just returned. Card taps start
 * either an add-card flow (gray list check, personal info, add favorite card, web page) or the
 * card list screen. Save sends both amounts and the card token to one of two endpoints chosen by
 * triggerMode, and a verify callback resubmits with the values it receives.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import my.com.dorrevia.ewallet.contract.AutoReloadView;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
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
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.AutoReloadCimbResultActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.AmountInputFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view and every presenter callback interface itself, which is why the presenter is
 * built with this passed in all six places.
 */
public class AutoReloadSettingFragment extends BaseFragment implements View.OnClickListener, AutoReloadView, AddCardCallback, AutoReloadInfoCallback, ConfigCallback, PersonalInfoCallback, FavoriteCardCallback {
    private RelativeLayout rootLayout;
    private CustomEditText triggerInput;
    private CustomEditText reloadInput;
    private RecyclerView amountRecycler;
    private RelativeLayout addCardLayout;
    private RelativeLayout imageLayout;
    private CommentBottomButten saveButton;
    private EditText triggerEditText;
    private EditText reloadEditText;
    private AutoReloadActivity activity;
    /**
     * Read from the arguments; chooses the analytics page code and whether save goes to the
     * trigger-setting or the plain setting endpoint, with the matching callbacks.
     */
    private boolean triggerMode;
    /**
     * Holds the trigger text as shown in the field; the watcher overwrites it on each edit, and it
     * goes through AmountFormatter.unformat before validation and saving.
     */
    private String triggerAmount;
    private String reloadAmount;
    private FontTextView triggerHint;
    /**
     * True while the denomination grid sits at the collapsed margin and the arrow at 0 degrees;
     * toggleArrow flips it, and a grid pick always sets it back to true.
     */
    private boolean expanded = true;
    /**
     * cardState takes one of these three values; 0 (none) is also the field's default, so until a
     * card list or picked card sets it, a card tap starts the add-card flow.
     */
    private int cardStateNone = 0;
    private int cardStateEligible = 1;
    private int cardStateIneligible = 2;
    /**
     * True only when the chosen card reports isAvailableForAr; it is one of the three conditions
     * updateSaveButton checks.
     */
    private boolean cardAvailable;
    private int visaRes;
    private int mastercardRes;
    private int addBankRes;
    private int reloadBgRes;
    private String programCode;
    private String sessionId;
    private String accountId;
    private String environment;
    private String mobileNumber;
    private Drawable errorIcon;
    private Drawable pullIcon;
    private int hintColor;
    /**
     * Card whose token id is sent on save; set from the first entry of the card list or from the
     * card picked on the card list screen, and handed back to that screen when it is opened again.
     */
    private BankCardListBean.PaymentTokensBean selectedCard;
    private int cardState;
    private AutoReloadPresenter2 presenter;
    private ImageView cardImage;
    private FontTextView cardText;
    private ImageView arrowView;
    private Gson gson;
    private AmountAdapter amountAdapter;
    private CommonDialog dialog;
    /**
     * Set by any RESULT_OK activity result, which arrives before onResume, so the next resume
     * skips reloading the card list and keeps the picked card; onResume clears it right after.
     */
    private boolean needsRefresh;
    /**
     * Set when the add-card entry is tapped; if the next card list shows an ineligible first card,
     * the no-card dialog is shown, and dismissing that dialog clears the flag.
     */
    private boolean pendingNoCardCheck;
    /**
     * Default denominations used to fill the grid from the arguments until the config response
     * replaces them with the server's list.
     */
    private int[] amountOptions = {2000, 5000, 10000, 15000, 20000, 25000};
    /**
     * Backing list shared with the grid adapter; it is cleared and refilled in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<SelectAmountBean> amounts = new ArrayList<>();
    private int animDuration = 300;
    private float expandedRotation = 180;
    private float collapsedRotation = 0;
    private int collapsedMargin = 0;
    /**
     * Grid top margin in dp at the other end of the toggle; animateMargin moves between 0 and this
     * value.
     */
    private int expandedMargin = 112;
    private int sideMargin = 16;
    /**
     * Bounds for the trigger amount, overwritten by the config thresholds; validateTriggerAmount
     * treats an empty bound as 0.
     */
    private String minAmount = "2000";
    private String maxAmount = "10000";
    /**
     * Longest trigger text kept; the trigger watcher cuts longer text to this many characters.
     */
    private int maxDigits = 3;
    /**
     * An argument amount equal to this string is treated as unset and is not put into its field.
     */
    private String defaultValue = "0";
    private int hintTextSize = 28;
    private int editHeight = 72;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast ties this fragment to AutoReloadActivity; it is stored first because the
        // storage reads and every presenter request below use it.
        activity = (AutoReloadActivity) getActivity();
        View view = inflater.inflate(R.layout.oldautoreloadsettingactivity, null);
        hintColor = ContextCompat.getColor(getContext(), R.color.profile_editinfo_addinfo_coloce);
        errorIcon = ContextCompat.getDrawable(getContext(), R.drawable.mistake_indicator);
        pullIcon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.pull_02, null);
        visaRes = R.drawable.visa;
        mastercardRes = R.drawable.mastercard;
        addBankRes = R.drawable.add_bank;
        reloadBgRes = R.drawable.autoreloadimagebg;
        triggerInput = (CustomEditText) view.findViewById(R.id.triggeredittext);
        reloadInput = (CustomEditText) view.findViewById(R.id.autoreloadedittext);
        amountRecycler = (RecyclerView) view.findViewById(R.id.settingamountrecycler);
        cardImage = (ImageView) view.findViewById(R.id.iv_bankcard);
        cardText = (FontTextView) view.findViewById(R.id.tv_bankcard);
        addCardLayout = (RelativeLayout) view.findViewById(R.id.rlay_addbankcard);
        saveButton = (CommentBottomButten) view.findViewById(R.id.btn_save);
        rootLayout = (RelativeLayout) view.findViewById(R.id.ray_root);
        imageLayout = (RelativeLayout) view.findViewById(R.id.ray_image);
        // Save starts disabled; only updateSaveButton enables it, once both amounts and an
        // available card exist.
        saveButton.setCanClick(false);
        // Runs before the field setup so that triggerAmount and reloadAmount from the arguments
        // are already set when the edit texts receive their initial text.
        initArguments();
        setupTriggerInput();
        setupReloadInput();
        setupAmountGrid();
        setupRootListener();
        addCardLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        return view;
    }

    /**
     * With no arguments, the grid list stays empty until the config reply fills it; the session
     * values and the config request are loaded in either case.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            triggerMode = arguments.getBoolean(AutoReloadConstants.KEY_TRIGGER_MODE);
            String amount = arguments.getString(AutoReloadConstants.KEY_TRIGGER_AMOUNT);
            String reload = arguments.getString(AutoReloadConstants.KEY_RELOAD_AMOUNT);
            if (!TextUtils.isEmpty(amount)) {
                // Argument amounts are stored formatted, the way the fields display them; later
                // code unformats them before parsing or sending.
                triggerAmount = AmountFormatter.format(amount);
            }
            if (!TextUtils.isEmpty(reload)) {
                reloadAmount = AmountFormatter.format(reload);
            }
            for (int i = 0; i < amountOptions.length; i++) {
                SelectAmountBean bean = new SelectAmountBean();
                bean.setAmount(amountOptions[i]);
                // Compares against the raw reload argument; with reload "5000", the second bean
                // (5000) is selected and all others are cleared.
                if (TextUtils.equals(reload, String.valueOf(amountOptions[i]))) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                amounts.add(bean);
            }
        }
        // These session values are reused in every request body this fragment builds; mobileNumber
        // is only used for the gray list check.
        sessionId = TngSecurityStorage.getString(activity, "sessionId");
        accountId = TngSecurityStorage.getString(activity, "accountId");
        programCode = TngSecurityStorage.getString(activity, "programCode");
        mobileNumber = TngSecurityStorage.getString(activity, "mobileNumber");
        environment = ApiParams.getEnvironment(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        showLoading();
        // Each of the six parameters is this fragment, acting as the view and as every callback
        // type.
        presenter = new AutoReloadPresenter2(this, this, this, this, this, this);
        String params = ApiParams.buildConfigParams(accountId,sessionId,programCode);
        presenter.requestConfig(activity, ApiEndpoints.AUTO_RELOAD_CONFIG, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skip the card list reload once after returning with a picked card
        if (!needsRefresh) {
            showLoading();
            String params = ApiParams.buildCardListParams(accountId,sessionId, programCode, AutoReloadConstants.CARD_LIST_TYPE);
            presenter.requestBankCardList(activity, ApiEndpoints.BANK_CARD_LIST, params);
        }
        // Cleared on every resume, so only the first resume after a RESULT_OK skips the request.
        needsRefresh = false;

        // Logged on every resume, including one that skips the card list request.
        Analytics.logExposure(this, "a896.b8892.c21369", "exposure", Analytics.buildParams(Analytics.ANALYTICS_VERSION));

        // triggerMode picks the page code; onPause makes the same choice, so each page start is
        // paired with its matching end.
        if (triggerMode) {
            Analytics.onPageStart(this, "a896.b8899");
        } else {
            Analytics.onPageStart(this, "a896.b8892");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (triggerMode) {
            Analytics.onPageEnd(this, "a896.b8899", "pageEnd", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
        } else {
            Analytics.onPageEnd(this, "a896.b8892", "pageEnd", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.onPageDestroy(this);
    }

    /**
     * Any touch on the root drops focus from the inputs and validates the trigger amount;
     * returning false lets the touch continue to other handlers.
     */
    private void setupRootListener() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearFocus();
                return false;
            }
        });
    }

    /**
     * Shows the min - max range as the trigger field's money hint and keeps that hint visible only
     * while the field has focus and is empty.
     */
    private void setupTriggerInput() {
        triggerInput.setHintTextSize(hintTextSize);
        triggerInput.setEditHeight(editHeight);
        triggerInput.setTexts("", getResources().getString(R.string.enteranamount), "", "").setLeftHintEnabled(true);
        triggerInput.showCenterHint(false);
        triggerInput.setHintColorRes(R.color.color_FF787878);
        triggerInput.setUnderlineColorRes(R.color.color_FF787878);
        triggerInput.setEditLines(1);
        triggerInput.getTvLeftHint().setTextColor(hintColor);
        triggerHint = triggerInput.getTvMoneyHint();
        triggerHint.setText(AmountFormatter.format(minAmount) + " - " + AmountFormatter.format(maxAmount));
        triggerInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(triggerEditText.getText().toString())) {
                        triggerHint.setVisibility(View.VISIBLE);
                    } else {
                        triggerHint.setVisibility(View.GONE);
                    }
                    // Gaining focus hides any range error left from the last validation until the
                    // next clearFocus checks again.
                    triggerInput.setErrorVisible(false);
                    triggerInput.setErrorImg(false);
                } else {
                    triggerHint.setVisibility(View.GONE);
                }
                triggerInput.showCenterHint(false);
            }
        });
        setupTriggerEditText();
    }

    /**
     * Limits input to digits through both the key listener and AmountInputFilter.
     */
    private void setupTriggerEditText() {
        triggerEditText = triggerInput.getEditText();
        triggerEditText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        triggerEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        InputFilter[] filters = {new AmountInputFilter()};
        triggerEditText.setFilters(filters);
        triggerEditText.setTextColor(hintColor);
        // The preset text is applied before the watcher is added, so it skips truncation and does
        // not call updateSaveButton.
        if (!TextUtils.isEmpty(triggerAmount) && !TextUtils.equals(triggerAmount, defaultValue)) {
            triggerEditText.setText(triggerAmount);
            triggerInput.getTvLeftHint().setVisibility(View.VISIBLE);
            triggerInput.showCenterHint(false);
        }
        triggerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                triggerAmount = s.toString();
                if (TextUtils.isEmpty(triggerAmount)) {
                    triggerHint.setVisibility(View.VISIBLE);
                } else {
                    triggerHint.setVisibility(View.GONE);
                }
                try {
                    // Cut the input down to the allowed number of digits
                    if (triggerAmount.length() > maxDigits) {
                        // Example: with maxDigits 3, typing a fourth digit into "123" gives
                        // "1234", which is cut to "123" with the cursor at its end; that setText
                        // re-enters this watcher with three digits, which pass through unchanged.
                        triggerAmount = triggerAmount.substring(0, maxDigits);
                        triggerEditText.setText(triggerAmount);
                        triggerEditText.setSelection(triggerAmount.length());
                    }
                } catch (Exception e) {
                }
                // Runs on every edit, including the re-entrant one after truncation.
                updateSaveButton(triggerAmount, reloadAmount, cardAvailable);
            }
        });
        triggerEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                triggerEditText.requestFocus();
                return false;
            }
        });
    }

    /**
     * Moving focus to the root takes it off both edit texts, which fires the trigger focus
     * listener that hides the range hint.
     */
    private void clearFocus() {
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        hideKeyboard();
        validateTriggerAmount();
    }

    /**
     * Shows the range error only for a non-empty amount outside [min, max], with both ends
     * inclusive; an empty amount clears the error.
     */
    private void validateTriggerAmount() {
        try {
            if (TextUtils.isEmpty(triggerAmount)) {
                triggerInput.setErrorVisible(false);
                triggerInput.setErrorImg(false);
            } else {
                // Parse failures, such as text that AmountFormatter.unformat cannot turn into an
                // int, land in the catch and leave the error state as it was.
                int input = Integer.parseInt(AmountFormatter.unformat(triggerAmount));
                int min = 0;
                if (!TextUtils.isEmpty(minAmount)) {
                    min = Integer.parseInt(minAmount);
                }
                int max = 0;
                if (!TextUtils.isEmpty(maxAmount)) {
                    max = Integer.parseInt(maxAmount);
                }
                // Example: with bounds 2000 and 10000, both 2000 and 10000 pass, while 1999 shows
                // the error text built from the two formatted bounds.
                if (input >= min && input <= max) {
                    triggerInput.setErrorVisible(false);
                    triggerInput.setErrorImg(false);
                } else {
                    triggerInput.showError(true, getResources().getString(R.string.enteranamount), getResources().getString(R.string.enteranamount), getResources().getString(R.string.autoreloaderrone) + AmountFormatter.format(minAmount) + getResources().getString(R.string.autoreloaderrtwo) + AmountFormatter.format(maxAmount), "");
                    triggerInput.setErrorImg(true);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * The reload field works as a picker: its edit text is not focusable, and clicks toggle the
     * denomination grid instead of opening a keyboard.
     */
    private void setupReloadInput() {
        reloadInput.setHintTextSize(hintTextSize);
        reloadInput.setEditHeight(editHeight);
        reloadInput.setTexts("", getResources().getString(R.string.enteranamount), "", "").setLeftHintEnabled(true);
        reloadInput.setHintColorRes(R.color.color_FF787878);
        reloadInput.setUnderlineColorRes(R.color.color_FF787878);
        reloadInput.setEditLines(1);
        reloadInput.getTvLeftHint().setTextColor(hintColor);
        reloadInput.setRightImg(pullIcon);
        reloadInput.showCenterHint(false);
        arrowView = reloadInput.getRightImage();
        setupReloadEditText();
        // The container and the inner edit text handle clicks the same way, so a tap anywhere on
        // the field toggles the grid.
        reloadInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadInput.getTvLeftHint().setVisibility(View.VISIBLE);
                reloadEditText.setHint("");
                toggleArrow();
                clearFocus();
            }
        });
    }

    /**
     * The text is filled only from argument values or grid picks; the watcher copies it into
     * reloadAmount and rechecks the save button.
     */
    private void setupReloadEditText() {
        reloadEditText = reloadInput.getEditText();
        reloadEditText.setTextColor(hintColor);
        reloadEditText.setFocusable(false);
        reloadEditText.setCursorVisible(false);
        // As with the trigger field, the preset text is set before the watcher exists.
        if (!TextUtils.isEmpty(reloadAmount) && !TextUtils.equals(reloadAmount, defaultValue)) {
            reloadEditText.setText(reloadAmount);
            reloadInput.showCenterHint(false);
            reloadInput.getTvLeftHint().setVisibility(View.VISIBLE);
        }
        reloadEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadInput.getTvLeftHint().setVisibility(View.VISIBLE);
                toggleArrow();
                clearFocus();
            }
        });
        reloadEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reloadAmount = s.toString();
                updateSaveButton(triggerAmount, reloadAmount, cardAvailable);
            }
        });
        reloadEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                reloadEditText.setHint("");
                reloadEditText.requestFocus();
                return false;
            }
        });
    }

    /**
     * Lays the denominations out three per row; a tap writes the formatted amount into the reload
     * field, whose watcher then updates reloadAmount and the save button.
     */
    private void setupAmountGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        amountRecycler.setLayoutManager(layoutManager);
        amountAdapter = new AmountAdapter(getContext(), amounts);
        amountRecycler.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener(new AmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes amounts directly, because the adapter shares this same
                // list.
                if (amounts != null && amounts.size() > 0) {
                    SelectAmountBean bean = amounts.get(position);
                    if (bean != null) {
                        String value = String.valueOf(bean.getAmount());
                        reloadEditText.setText(AmountFormatter.format(value));
                        selectAmount(position);
                        clearFocus();
                        // Always animates back to 0 degrees and margin 0 and sets expanded,
                        // whatever state the grid was in.
                        animateArrow(expandedRotation, collapsedRotation);
                        animateMargin(expandedMargin, collapsedMargin);
                        expanded = true;
                    }
                }
            }
        });
    }

    /**
     * Single selection: only the bean at position is marked, then the whole grid is redrawn.
     */
    private void selectAmount(int position) {
        for (int i = 0; i < amounts.size(); i++) {
            SelectAmountBean bean = amounts.get(i);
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
     * Example: from the initial state (expanded true), one toggle rotates the arrow from 0 to 180
     * and the grid margin from 0 to 112 dp; the next toggle reverses both.
     */
    private void toggleArrow() {
        if (expanded) {
            animateArrow(collapsedRotation, expandedRotation);
            animateMargin(collapsedMargin, expandedMargin);
            expanded = false;
        } else {
            animateArrow(expandedRotation, collapsedRotation);
            animateMargin(expandedMargin, collapsedMargin);
            expanded = true;
        }
    }

    /**
     * Each call starts a new animator at the given angle, so the arrow jumps to from before it
     * rotates instead of continuing from its current angle.
     */
    private void animateArrow(float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", from, to);
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * Both values are converted from dp to pixels. The left and right margins stay at sideMargin
     * dp, and the bottom margin stays at 0.
     */
    private void animateMargin(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(TngDenstityUtils.dpToPx(getContext(), from), TngDenstityUtils.dpToPx(getContext(), to));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast requires the grid's parent in the layout to be a LinearLayout.
                int value = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) amountRecycler.getLayoutParams();
                layoutParams.setMargins(TngDenstityUtils.dpToPx(getContext(), sideMargin), value,
                        TngDenstityUtils.dpToPx(getContext(), sideMargin), 0);
                amountRecycler.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlay_addbankcard:
                if (cardState == cardStateNone) {
                    // Numbers in the gray list go straight to the add-card screen; others first
                    // fetch personal info, and the reply decides between the personal info form
                    // and the add favorite card request.
                    if (ReloadUtils.isInList(mobileNumber, ReloadConstants.GRAY_LIST)) {
                        AutoReloadAddBankCardActivity.start(getContext());
                    } else {
                        Analytics.logClick(this, "a896.b8892.c21365.d39080", "clicked", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
                        showLoading();
                        String body = ApiParams.buildSessionParams(sessionId);
                        presenter.requestPersonalInfo(activity, ApiEndpoints.PERSONAL_INFO, body);
                    }
                    // Set on both paths, so the next card list load can show the no-card dialog.
                    pendingNoCardCheck = true;
                } else {
                    try {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), AutoReloadBankCardListActivity.class);
                            if (selectedCard != null) {
                                intent.putExtra(AutoReloadConstants.KEY_PAYMENT_TOKEN, selectedCard);
                            }
                            // The picked card comes back through onActivityResult with
                            // REQUEST_CODE_BANK_CARD.
                            startActivityForResult(intent, AutoReloadConstants.REQUEST_CODE_BANK_CARD);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.btn_save:
                if (triggerMode) {
                    Analytics.logClick(this, "a896.b8899.c21374.d39087", "clicked", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
                } else {
                    Analytics.logClick(this, "a896.b8892.c21369.d39083", "clicked", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
                }
                // The first attempt uses an empty code and key; if the presenter asks for
                // verification, onSaveVerify or onTriggerSaveVerify resubmits with its values.
                submitAutoReload("", "");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Set for every RESULT_OK, whatever the request code, so the following onResume does not
        // reload the card list and overwrite the card chosen here.
        needsRefresh = true;
        if (requestCode == AutoReloadConstants.REQUEST_CODE_BANK_CARD) {
            if (data == null) {
                return;
            }
            selectedCard = (BankCardListBean.PaymentTokensBean) data.getSerializableExtra(AutoReloadConstants.KEY_PAYMENT_TOKEN);
            if (selectedCard == null) {
                return;
            }
            cardAvailable = selectedCard.isAvailableForAr();
            // Updates the card row the same way handleBankCardList does for the first card of a
            // list.
            if (cardAvailable) {
                if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTER, selectedCard.getCardType())) {
                    cardImage.setBackgroundResource(mastercardRes);
                } else {
                    cardImage.setBackgroundResource(visaRes);
                }
                cardText.setText(selectedCard.getCcNo());
                cardState = cardStateEligible;
                imageLayout.setBackgroundResource(reloadBgRes);
            } else {
                cardImage.setBackground(errorIcon);
                cardText.setText(getResources().getString(R.string.noteligible));
                cardState = cardStateIneligible;
                // Resource 0 clears the background and removes the highlight used for an eligible
                // card.
                imageLayout.setBackgroundResource(0);
            }
            updateSaveButton(triggerAmount, reloadAmount, cardAvailable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideKeyboard();
        }
    }

    /**
     * Only presence is checked, not the range: any non-empty trigger text plus any non-empty
     * reload text with an available card enables save.
     */
    private void updateSaveButton(String triggerAmount, String reloadAmount, boolean card) {
        if (!TextUtils.isEmpty(triggerAmount) && !TextUtils.isEmpty(reloadAmount) && card) {
            saveButton.setCanClick(true);
        } else {
            saveButton.setCanClick(false);
        }
    }

    /**
     * Parses the card list and shows only its first card; an empty or missing list shows the
     * add-card entry and leaves cardState, cardAvailable and selectedCard unchanged.
     */
    private void handleBankCardList(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        BankCardListBean response = gson.fromJson(json, BankCardListBean.class);
        if (response == null) {
            return;
        }
        List<BankCardListBean.PaymentTokensBean> paymentCards = response.getPaymentTokens();
        if (paymentCards == null || paymentCards.size() == 0) {
            // No saved card: show the add-card entry
            Analytics.logExposure(this, "a896.b8892.c21365", "exposure", Analytics.buildParams(Analytics.ANALYTICS_VERSION));
            cardImage.setBackgroundResource(addBankRes);
            cardText.setText(getResources().getString(R.string.autoreload_NewCredit));
            imageLayout.setBackgroundResource(0);
            return;
        }

        // Only the first token is used; a null first entry stops processing and keeps the previous
        // card display.
        BankCardListBean.PaymentTokensBean firstBankCard = paymentCards.get(0);
        if (firstBankCard == null) {
            return;
        }
        selectedCard = firstBankCard;

        cardAvailable = firstBankCard.isAvailableForAr();
        if (cardAvailable) {
            if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTER, firstBankCard.getCardType())) {
                cardImage.setBackgroundResource(mastercardRes);
            } else {
                cardImage.setBackgroundResource(visaRes);
            }
            cardText.setText(firstBankCard.getCcNo());
            cardState = cardStateEligible;
            imageLayout.setBackgroundResource(reloadBgRes);
        } else {
            cardImage.setBackground(errorIcon);
            cardText.setText(getResources().getString(R.string.noteligible));
            cardState = cardStateIneligible;
            imageLayout.setBackgroundResource(0);
            // The dialog appears only when this load follows a tap on the add-card entry.
            if (pendingNoCardCheck) {
                showNoCardDialog(getResources().getString(R.string.nocardcontext));
            }

        }
        updateSaveButton(triggerAmount, reloadAmount, cardAvailable);
    }

    /**
     * Replaces the range bounds and the grid with the server config, refreshes the range hint, and
     * keeps the current reload amount selected if it is among the new denominations.
     */
    private void handleConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        AutoReloadConfigBean response = gson.fromJson(json, AutoReloadConfigBean.class);
        if (response == null) {
            return;
        }

        int min = response.getMinThreshold();
        int max = response.getMaxThreshold();
        minAmount = String.valueOf(min);
        maxAmount = String.valueOf(max);
        triggerHint.setText(AmountFormatter.format(minAmount) + " - "
                + AmountFormatter.format(maxAmount));

        List<Integer> reloadAmountData = response.getReloadDenoms();
        amounts.clear();
        // Compared in unformatted form, because the reload field holds formatted text.
        String unFormat = AmountFormatter.unformat(reloadAmount);
        // A missing denomination list leaves the grid empty, because the list was already cleared
        // above.
        if (reloadAmountData != null) {
            for (int i = 0; i < reloadAmountData.size(); i++) {
                SelectAmountBean bean = new SelectAmountBean();
                int newAmount = reloadAmountData.get(i);
                bean.setAmount(newAmount);
                if (TextUtils.equals(unFormat, String.valueOf(newAmount))) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                amounts.add(bean);
            }
        }
        amountAdapter.notifyDataSetChanged();
    }

    /**
     * An empty reply opens a blank personal info form; a reply with all six fields non-empty goes
     * on to the add favorite card request; otherwise the form opens prefilled with the reply.
     */
    private void handlePersonalInfo(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            AutoReloadPersonalInfoActivity.start(activity, "");
        } else {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives an empty string for a missing key, so an absent field counts as
            // empty in the check below.
            String birth = jsonObject.optString("dateOfBirth");
            String address = jsonObject.optString("address1");
            String post = jsonObject.optString("postcode");
            String city = jsonObject.optString("city");
            String state = jsonObject.optString("state");
            String country = jsonObject.optString("country");
            if (!TextUtils.isEmpty(birth) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(post) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(country)) {
                String currency = "MYR";
                String params = ApiParams.buildAddCardParams(accountId, sessionId, currency,programCode, environment);
                showLoading();
                presenter.requestAddFavoriteCard(activity, ApiEndpoints.ADD_FAVORITE_CARD, params);
            } else {
                AutoReloadPersonalInfoActivity.start(activity, json);
            }
        }
    }

    /**
     * The token id is empty when no card is selected, and both amounts are sent unformatted;
     * triggerMode picks the endpoint and with it which success, failure and verify callbacks
     * answer.
     */
    private void submitAutoReload(String verifyCode, String verifyKey) {
        String cardId = "";
        if (selectedCard != null) {
            cardId = selectedCard.getTokenId();
        }
        String amount1 = AmountFormatter.unformat(triggerAmount);
        String amount2 = AmountFormatter.unformat(reloadAmount);

        String params = ApiParams.buildSaveParams(accountId,sessionId, programCode, amount1, amount2, cardId, verifyCode, environment, verifyKey);

        showLoading();
        if (triggerMode) {
            presenter.saveTriggerSetting(activity, ApiEndpoints.SAVE_TRIGGER_SETTING, params);
        } else {
            presenter.saveSetting(activity, ApiEndpoints.SAVE_SETTING, params);
        }
    }

    /**
     * A dialog that is already showing is kept rather than opening a second one; the dismiss
     * listener goes on whichever dialog is current and clears pendingNoCardCheck.
     */
    private void showNoCardDialog(String content) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogFactory.show(activity,
                    null, content, activity.getString(
                            R.string.auto_card_dialog_ssl_ok), null,
                    new CommonDialog.DialogButtonListener() {

                        @Override
                        public void onClick(CommonDialog dialog, DialogAction action) {
                            // Dismissing here fires the listener attached below.
                            dialog.dismiss();
                        }
                    }, null, false);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pendingNoCardCheck = false;
            }
        });
    }

    @Override
    public void onBankCardListSuccess(String json) {
        try {
            handleBankCardList(json);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBankCardListFailed(String s) {
        // The failure callbacks pass the presenter's text straight to showErrorMessage.
        showErrorMessage(s);
    }

    @Override
    public void onConfigSuccess(String action) {
        try {
            handleConfig(action);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConfigFailed(String action) {
        showErrorMessage(action);
    }

    @Override
    public void onPersonalInfoSuccess(String json) throws JSONException {
        // A JSONException from handlePersonalInfo propagates to the presenter, while the other
        // success handlers catch their exceptions here.
        handlePersonalInfo(json);
    }

    @Override
    public void onPersonalInfoFailed(String action) {
        showErrorMessage(action);
    }

    /**
     * Only a parsed response opens the web page. A null result does nothing; a parse or launch
     * failure is reported as an error message.
     */
    @Override
    public void onAddCardSuccess(String json) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            AddFavoriteCardBean bean = gson.fromJson(json, AddFavoriteCardBean.class);
            if (bean == null) {
                return;
            }
            AutoReloadWebActivity.start(activity, bean);
        } catch (Exception e) {
            showErrorMessage(json);
        }
    }

    @Override
    public void onAddCardFailed(String action) {
        showErrorMessage(action);
    }

    @Override
    public void onSaveSuccess(String action) {
        // Reports triggerAmount as typed and closes the host activity; onTriggerSaveSuccess does
        // the same for the trigger endpoint.
        AutoReloadCimbResultActivity.startWithAmount(getContext(), triggerAmount);
        activity.finish();
    }

    @Override
    public void onSaveFailed(String action) {
        // Failure opens the result screen with the message and leaves the host activity running.
        AutoReloadCimbResultActivity.startWithMessage(getContext(), action);
    }

    @Override
    public void onSaveVerify(String s1, String s2) {
        // Resends the same amounts and card together with the verification values from the
        // presenter.
        submitAutoReload(s1, s2);
    }

    @Override
    public void onTriggerSaveSuccess(String action) {
        AutoReloadCimbResultActivity.startWithAmount(getContext(), triggerAmount);
        activity.finish();
    }

    @Override
    public void onTriggerSaveFailed(String action) {
        AutoReloadCimbResultActivity.startWithMessage(getContext(), action);
    }

    @Override
    public void onTriggerSaveVerify(String s1, String s2) {
        // Same resend as onSaveVerify; submitAutoReload picks the trigger endpoint again because
        // triggerMode has not changed.
        submitAutoReload(s1, s2);
    }
}
