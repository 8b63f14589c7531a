/*
 * Shows a bottom-sheet drawer where the user picks the wallet balance, the GoPlus balance or the
 * GoCredit balance, with a DuitNow account panel below, and reports taps to a
 * SelectBalanceListener. A SelectBalanceAccountBean arrives through the fragment arguments or
 * saved state. setBalanceBean fills in its missing fields, and refreshUiData renders it.
 * refreshUiData shows a shimmer skeleton instead while HideBalanceViewModel reports a balance
 * query for the bean's source. When opened from Source.HOME, the fragment observes that view
 * model, rebuilds the bean from KeyValueStore in reloadBalance and renders again; onViewCreated
 * must run initBalance before initView, because the first render reads the view model.
 */
package my.com.dorrevia.funding.balances;

import my.com.dorrevia.common.aliservice.storage.KeyValueStore;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.util.Optional;

import javax.inject.Inject;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.Source;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.common.util.ClipboardUtilKt;
import my.com.dorrevia.common.util.TypeConversionUtils;
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.balance.HideBalanceViewModelKt;
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer;
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean;
import my.com.dorrevia.funding.reload.SelectBalanceListener;

public class SelectBalanceAccountPopupFragment extends BaseMvpBottomSheetDialogFragment implements IReloadBalanceDrawer {

    /**
     * Supplies the localized titles, labels and notes; created once together with the fragment.
     */
    private final SelectBalanceAccountPopupI18n i18n = new SelectBalanceAccountPopupI18n();
    /**
     * Current data for every section; replaced only through setBalanceBean, which fills null
     * fields first, and saved under the "data" key when state is saved.
     */
    private SelectBalanceAccountBean balanceBean;
    /**
     * Receives selection and dismiss callbacks; every use checks it for null, so without a
     * listener taps only run tracking.
     */
    private SelectBalanceListener listener;
    /**
     * Scoped to the activity, so screens in the same activity share it; assigned in initBalance
     * and read by refreshUiData on every render.
     */
    private HideBalanceViewModel balanceViewModel;

    private FontTextView titleText;
    private FontTextView walletBalanceValueText;
    private FontTextView walletBalanceLabel;
    private FontTextView goPlusBalanceValueText;
    private FontTextView goPlusBalanceLabel;
    private FontTextView goPlusUpgradeText;
    private FontTextView goPlusNote1Text;
    private FontTextView goPlusNote2Text;
    private View goCreditBalanceLayout;
    private FontTextView goPlusNewTag;

    private Flow goPlusContentFlow;
    private ImageView goPlusNextIcon;

    private FontTextView goCreditBalanceLabel;
    private FontTextView goCreditBalanceValue;
    private TButton goCreditUpgradeButton;

    private ImageView goCreditLockIcon;
    private View goCreditNoteLayout;
    private ImageView goCreditNoteIcon;
    private FontTextView goCreditNoteText;
    private FontTextView goCreditNewTag;
    private ImageView goCreditNextIcon;

    private FontTextView duitNowText;
    private CommentBottomButton learnMoreButton;
    private FontTextView duitNowIdText;

    private View duitNowDrawerLayout;
    private ImageView duitNowAccountNumberIcon;
    /**
     * Last DuitNow id delivered by the view model; while it is null or empty the learn-more and
     * copy handlers do nothing.
     */
    private String duitNowId;
    private ImageView copyIcon;
    private CommentBottomButton goPlusShortReturnsText;
    private CommentBottomButton walletReturnsText;


    private ShimmerFrameLayout shimmerLayout;
    private View contentContainer;

    private View placeholderGoCreditContainer;
    private View placeholderGoPlusContainer;
    private View placeholderGoPlusNoContainer;



    @Inject
    public SelectBalanceAccountPopupFragment() {
        super();
    }

    /**
     * Runs as the dialog's show listener and forces the material bottom sheet container into the
     * expanded state, so the full content opens at once rather than at the collapsed peek height;
     * returns early when there is no dialog.
     */
    private void expandBottomSheet(DialogInterface di) {
        if (getDialog() == null)
            return;

        FrameLayout bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Swaps the GoPlus upgrade prompt for the limit text; callers run it after the upgrade prompt
     * has been written, so the limit text is what stays visible.
     */
    private void showGoPlusUpgradeLimit() {
        if (goPlusBalanceValueText != null) {
            goPlusUpgradeText.setText(i18n.getGoPlusUpgradeLimitText());
        }
    }

    /**
     * Factory that stores the bean in the arguments under "data", where onCreate looks for it when
     * there is no saved state.
     */
    public static SelectBalanceAccountPopupFragment newInstance(SelectBalanceAccountBean balanceBean) {
        Bundle arguments = createArguments(balanceBean);
        SelectBalanceAccountPopupFragment fragment = new SelectBalanceAccountPopupFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Balance observer callback; it returns Unit so it fits the Kotlin function type the view
     * model expects. It reads the latest stored values, builds a new bean and passes it to
     * setBalanceBean, which fills empty fields and re-renders. The current bean must already be
     * set, because source and region are copied from it.
     */
    private Unit reloadBalance() {
        String walletBalance = KeyValueStore.getString("balance");
        String goplusBalance = KeyValueStore.getString("goplus_balance");
        String goplusYield = KeyValueStore.getString("goplus_yield");
        String currentCampaignInterestRate = KeyValueStore.getString("currentCampaignInterestRate");
        String goCreditBalance = KeyValueStore.getString("go_kredit_balance");
        String goplusActivated = KeyValueStore.getString("goplus_activated");
        // The stored activation value is parsed with 0 as the fallback, so a missing or
        // non-numeric entry becomes 0; this int fills the activation slot of the new bean.
        int goplusYieldInt = TypeConversionUtils.INSTANCE.stringToInt(goplusActivated, 0);
        // A missing GoCredit status becomes "UNKNOWN", which updateGoCreditUi and
        // onGoCreditBalanceClick handle the same way as "CLOSED".
        String goKreditStatus = KeyValueStore.getStringOrDefault("goKreditStatus", "UNKNOWN");

        setBalanceBean(new SelectBalanceAccountBean(
                walletBalance,
                goplusYieldInt,
                goplusBalance,
                goplusYield,
                HideBalanceViewModelKt.isLimitMMF(),
                currentCampaignInterestRate,
                goCreditBalance,
                goKreditStatus,
                true,
                balanceBean.source,
                balanceBean.region  // Preserve region from existing balanceBean
        ));
        return Unit.INSTANCE;
    }

    /**
     * Gives the first GoPlus note a green tick and the daily earning copy, with the copy taken
     * from the language store and the string resource as fallback. The yield plus a percent sign
     * goes into the placeholder when goplusActivated is 7, and "0.0%" for any other value; for
     * example, a yield of "3.50" yields "3.50%".
     */
    private void setGoPlusDailyEarningText() {
        goPlusNote1Text.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(getContext(), my.com.dorrevia.common.R.drawable.common_ic_tick_green_small), null, null, null);
        String text = TNGLanguageStoreManager.Companion.getCopyWritingString(
                "homepage.sheet.label.daily_earning",
                getString(R.string.home_pa_daily_return));
        text = new TNGLangPlaceHolderBuilder(balanceBean.goplusActivated == 7 ? balanceBean.goplusYield + "%" : "0.0%").build(text);
        goPlusNote1Text.setText(text);
    }

    /**
     * Turns the first note into a padded prompt with a thumb icon and the get-daily-earnings copy;
     * applyGoPlusNoteColors picks this for goplusActivated 6.
     */
    private void setGetDailyEarningText() {
        goPlusNote1Text.setPadding(
                TngDensityUtil.dp2px(8),
                TngDensityUtil.dp2px(2),
                TngDensityUtil.dp2px(8),
                TngDensityUtil.dp2px(2)
        );
        goPlusNote1Text.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_thumb), null, null, null);
        goPlusNote1Text.setText(TNGLanguageStoreManager.Companion.getCopyWritingString(
                "homepage.sheet.label.get_daily_earning",
                getString(R.string.home_get_daily_earnings)));
    }

    /**
     * Renders the GoCredit row only when both the remote config flag and the bean's showGoCredit
     * are true. Each status sets its own mix of note, lock icon, upgrade button, arrow and colors.
     * A status matching none of the branches leaves those views as they were.
     */
    private void updateGoCreditUi() {
        if (AMCSConfigCenterUtilsKt.isGoCreditEnable()) {
            if (balanceBean.showGoCredit) {
                // For any known status, an empty balance is shown as "----" instead of a blank
                // amount, and is written back into the bean; in the ACTIVE branch this placeholder
                // also selects the standard note.
                if (!"UNKNOWN".equals(balanceBean.goCreditStatus) && TextUtils.isEmpty(balanceBean.goCreditBalance)) {
                    balanceBean.goCreditBalance = "----";
                }
                goCreditBalanceValue.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(balanceBean.goCreditBalance));
                // Amount in cents, used only by the threshold check in the ACTIVE branch.
                int goCreditBalance = Integer.parseInt(TngMoneyUtils.INSTANCE.convertDollarToCent(balanceBean.goCreditBalance));
                // Blocked, written-off and suspended lines share greyed label and value text, a
                // grey note with the blocked message, and the arrow in place of the upgrade
                // button.
                if ("BLOCKED".equals(balanceBean.goCreditStatus) || "WRITTEN_OFF".equalsIgnoreCase(balanceBean.goCreditStatus) || "SUSPENDED".equalsIgnoreCase(balanceBean.goCreditStatus)) {
                    goCreditNoteLayout.setVisibility(View.VISIBLE);
                    goCreditUpgradeButton.setVisibility(View.GONE);
                    goCreditNextIcon.setVisibility(View.VISIBLE);
                    goCreditBalanceLabel.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_787878));
                    goCreditBalanceValue.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.uikit_v2.R.color.tngd_default_text_disabled));
                    goCreditNoteLayout.setBackgroundResource(my.com.dorrevia.common.R.drawable.common_shape_e9e9e9_r8);
                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(my.com.dorrevia.common.R.color.tngd_282828));
                    ImageViewCompat.setImageTintList(goCreditNoteIcon, colorStateList);
                    goCreditNoteText.setText(i18n.getGoCreditNoteBlock());
                    goCreditNoteText.setTextColor(colorStateList);
                } else if ("LINE_CLOSE_IN_PROGRESS".equalsIgnoreCase(balanceBean.goCreditStatus)) {
                    goCreditNoteLayout.setVisibility(View.VISIBLE);
                    goCreditUpgradeButton.setVisibility(View.GONE);
                    goCreditNextIcon.setVisibility(View.VISIBLE);
                    goCreditBalanceLabel.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_787878));
                    goCreditBalanceValue.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.uikit_v2.R.color.tngd_default_text_disabled));
                    goCreditNoteLayout.setBackgroundResource(my.com.dorrevia.common.R.drawable.common_shape_e9e9e9_r8);
                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(my.com.dorrevia.common.R.color.tngd_282828));
                    ImageViewCompat.setImageTintList(goCreditNoteIcon, colorStateList);
                    goCreditNoteText.setText(i18n.getGoCreditNoteClosing());
                    goCreditNoteText.setTextColor(colorStateList);
                } else if ("ACTIVE".equalsIgnoreCase(balanceBean.goCreditStatus)) {
                    goCreditLockIcon.setVisibility(View.GONE);
                    goCreditUpgradeButton.setVisibility(View.GONE);
                    goCreditNextIcon.setVisibility(View.VISIBLE);
                    goCreditBalanceLabel.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_787878));
                    goCreditBalanceValue.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_282828));

                    // Above 20000 cents, or when the amount is the "----" placeholder, the
                    // standard active note appears; for example, 25000 gets the active note while
                    // 15000 gets the low-balance warning style.
                    if (goCreditBalance > 20000 || "----".equals(balanceBean.goCreditBalance)) {
                        goCreditNoteLayout.setVisibility(View.VISIBLE);
                        goCreditNoteLayout.setBackgroundResource(my.com.dorrevia.common.R.drawable.common_shape_ecf3ff_r8);
                        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), my.com.dorrevia.uikit_v2.R.color.tngd_default_text_active));
                        ImageViewCompat.setImageTintList(goCreditNoteIcon, colorStateList);
                        goCreditNoteText.setText(i18n.getGoCreditNoteActive());
                        goCreditNoteText.setTextColor(colorStateList);
                    } else {
                        goCreditNoteLayout.setVisibility(View.VISIBLE);
                        goCreditNoteLayout.setBackgroundResource(my.com.dorrevia.common.R.drawable.common_shape_fff8e5_r8);
                        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), my.com.dorrevia.uikit_v2.R.color.tngd_default_pending_strong));
                        ImageViewCompat.setImageTintList(goCreditNoteIcon, colorStateList);
                        goCreditNoteText.setText(i18n.getGoCreditNoteLowBalance());
                        goCreditNoteText.setTextColor(colorStateList);
                    }
                } else if ("CLOSED".equalsIgnoreCase(balanceBean.goCreditStatus) || "UNKNOWN".equalsIgnoreCase(balanceBean.goCreditStatus)) {
                    goCreditNoteLayout.setVisibility(View.GONE);
                    goCreditLockIcon.setVisibility(View.VISIBLE);
                    goCreditUpgradeButton.setVisibility(View.VISIBLE);
                    goCreditNextIcon.setVisibility(View.GONE);
                    goCreditBalanceValue.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.uikit_v2.R.color.tngd_default_text_disabled));
                    goCreditBalanceValue.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(i18n.getGoCreditDefaultValue()));
                }
            }
        }
    }

    /**
     * Sets the first note's copy and colors. With goplusActivated 6 the given colors are replaced
     * by the fixed orange pair and the earning prompt is used. With any other value, the daily
     * earning text is shown in the given colors.
     */
    private void applyGoPlusNoteColors(int textColor, int backgroundColor) {
        if (goPlusNote1Text != null) {
            if (balanceBean.goplusActivated == 6) {
                textColor = Color.parseColor("#F1770F");
                backgroundColor = Color.parseColor("#FFF4E7");
                setGetDailyEarningText();
            } else {
                setGoPlusDailyEarningText();
            }
            goPlusNote1Text.setTextColor(textColor);
            goPlusNote1Text.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Fills the second note with the payment-transactions message, or hides it for goplusActivated
     * 6, then refreshes the new tag and the limit text.
     */
    private void updateGoPlusNotes(int textColor, int backgroundColor) {
        if (goPlusNote2Text != null) {
            if (balanceBean.goplusActivated == 6) {
                goPlusNote2Text.setVisibility(View.GONE);
            } else {
                goPlusNote2Text.setVisibility(View.VISIBLE);
                goPlusNote2Text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), my.com.dorrevia.common.R.drawable.common_ic_tick_green_small), null, null, null);
                goPlusNote2Text.setText(TNGLanguageStoreManager.Companion
                        .getCopyWritingString("homepage.mmf.label.used_all_payment_transactions",
                                getString(R.string.home_used_all_payment_transactions)));
            }
            goPlusNote2Text.setTextColor(textColor);
            goPlusNote2Text.setBackgroundColor(backgroundColor);
        }

        if (goPlusNewTag != null) {
            // The new tag shows only while the first-visit flag is still true (true when absent)
            // and the stored activation value is not 6. onGoPlusBalanceClick clears the flag. The
            // activation here comes from KeyValueStore, not from the bean.
            boolean isFirstTime = KeyValueStore.getBoolean("is_goplus_dashboard_first_time", true);
            String goplusActivated = KeyValueStore.getStringOrDefault("goplus_activated", String.valueOf(0));
            int yield = TypeConversionUtils.INSTANCE.stringToInt(goplusActivated, 0);
            boolean isActivated = yield == 6;
            if (isFirstTime && !isActivated) {
                goPlusNewTag.setVisibility(View.VISIBLE);
                goPlusNewTag.setText(TNGLanguageStoreManager.Companion
                        .getCopyWritingString("homepage.mmf.label.goplus_new_tag",
                        getString(R.string.home_select_balance_goplus_new_tag)));
            } else {
                goPlusNewTag.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after refreshUiData has written the upgrade prompt, so the limit text replaces it.
        if (balanceBean.isLimitGoplus) {
            showGoPlusUpgradeLimit();
        }
    }

    /**
     * For activated GoPlus, shows the short returns label with the yield in its placeholder, plus
     * the wallet returns label.
     */
    private void updateGoPlusReturns() {
        goPlusShortReturnsText.setVisibility(View.VISIBLE);
        goPlusShortReturnsText.setText(new TNGLangPlaceHolderBuilder(balanceBean.goplusYield).build(TNGLanguageStoreManager.Companion
                .getCopyWritingString("homepage.reload.mmf.label.goPlus.returns", getString(R.string.home_label_go_plus_returns))));
        walletReturnsText.setVisibility(View.VISIBLE);
        walletReturnsText.setText(TNGLanguageStoreManager.Companion
                .getCopyWritingString("homepage.reload.mmf.label.eWallet.returns", getString(R.string.home_label_eWallet_returns)));
    }

    /**
     * Picks the returns labels for goplusActivated 6 and hides both notes; any other value hides
     * the returns labels and styles both notes with the computed colors.
     */
    private void updateGoPlusSection() {
        if (balanceBean.goplusActivated == 6) {
            goPlusNote1Text.setVisibility(View.GONE);
            goPlusNote2Text.setVisibility(View.GONE);
            updateGoPlusReturns();
        } else {
            goPlusNote1Text.setVisibility(View.VISIBLE);
            goPlusShortReturnsText.setVisibility(View.GONE);
            walletReturnsText.setVisibility(View.GONE);
            int textColor = getNoteTextColor();
            int backgroundColor = getNoteBackgroundColor();
            applyGoPlusNoteColors(textColor, backgroundColor);
            updateGoPlusNotes(textColor, backgroundColor);
        }
    }

    /**
     * Gets the shared view model; this must happen before initView, since its first refreshUiData
     * calls isQueryBalance on it.
     */
    private void initBalance(){
        balanceViewModel = new ViewModelProvider(requireActivity()).get(HideBalanceViewModel.class);
        // 只有从 Source.HOME 进入才需要查询余额
        if (balanceBean.source == Source.HOME) {
            // Observing with the view lifecycle stops callbacks once the view is destroyed; each
            // update goes through reloadBalance and re-renders the sheet.
            balanceViewModel.observeBalance(getViewLifecycleOwner(), this::reloadBalance);
            balanceViewModel.queryAllBalanceByReloadDrawer();
        }
    }

    /**
     * Sets the fixed labels once; amounts, notes and tags come from refreshUiData.
     */
    private void initLanguage(){
        titleText.setText(i18n.getTitleText());
        walletBalanceLabel.setText(i18n.getWalletBalance());
        goPlusBalanceLabel.setText(i18n.getGoPlusBalance());
        goCreditBalanceLabel.setText(i18n.getGoCreditBalance());
        goCreditUpgradeButton.setText(i18n.getGoCreditUpgradeText());
        goCreditNewTag.setText(i18n.getNewText());
        duitNowText.setText(TNGLanguageStoreManager.Companion
                .getCopyWritingString("homepage.reload.duitnow.transfer", getString(R.string.homepage_reload_duitnow_transfer)));
        learnMoreButton.setText(TNGLanguageStoreManager.Companion
                .getCopyWritingString("homepage.reload.duitnow.learn.more", getString(R.string.homepage_reload_duitnow_learn_more)));

    }

    /**
     * Binds every view, sets labels, renders the data, logs exposure and wires throttled click
     * handlers. The GoCredit row and its divider follow the same flag and showGoCredit check used
     * by updateGoCreditUi and showShimmer.
     */
    private void initView(View view){
        titleText = view.findViewById(R.id.txt_title);
        // for balance
        View walletBalance = view.findViewById(R.id.cl_wallet_balance);
        View goPlusBalance = view.findViewById(R.id.cl_goplus_balance);
        goCreditBalanceLayout = view.findViewById(R.id.cl_gocredit_balance);
        // Wallet Balance UI
        walletBalanceValueText = view.findViewById(R.id.txt_wallet_balance_value);
        walletBalanceLabel = view.findViewById(R.id.txt_wallet_balance);
        // GoPlus Balance UI
        goPlusBalanceLabel = view.findViewById(R.id.txt_goplus_balance);
        goPlusBalanceValueText = view.findViewById(R.id.txt_goplus_balance_value);

        goPlusNote1Text = view.findViewById(R.id.txt_goplus_note1);
        goPlusNote2Text = view.findViewById(R.id.txt_goplus_note2);
        goPlusUpgradeText = view.findViewById(R.id.txt_goplus_upgrade);
        goPlusNewTag = view.findViewById(R.id.tv_goplus_new);
        goPlusContentFlow = view.findViewById(R.id.flow_goplus_content);
        goPlusNextIcon = view.findViewById(R.id.iv_goplus_next);

        // GoCredit UI
        goCreditBalanceLabel = view.findViewById(R.id.txt_gocredit_balance);
        goCreditBalanceValue = view.findViewById(R.id.txt_gocredit_balance_value);
        goCreditUpgradeButton = view.findViewById(R.id.txt_gocredit_upgrade);

        goCreditLockIcon = view.findViewById(R.id.iv_gocredit_lock);
        goCreditNoteLayout = view.findViewById(R.id.cl_gocredit_note);
        goCreditNoteIcon = view.findViewById(R.id.iv_gocredit_note);
        goCreditNoteText = view.findViewById(R.id.txt_gocredit_note);
        goCreditNewTag = view.findViewById(R.id.tv_gocredit_new);
        goCreditNextIcon = view.findViewById(R.id.iv_gocredit_next);

        // DuitNow Drawer
        duitNowText = view.findViewById(R.id.tv_duit_text);
        learnMoreButton = view.findViewById(R.id.bt_learn_more);
        duitNowIdText= view.findViewById(R.id.tv_duitnow_id);
        duitNowDrawerLayout = view.findViewById(R.id.cl_duitnow_drawer);
        duitNowAccountNumberIcon = view.findViewById(R.id.img_duitnow_account_number);
        copyIcon = view.findViewById(R.id.img_copy);
        goPlusShortReturnsText=view.findViewById(R.id.tv_goplus_short_returns);
        walletReturnsText=view.findViewById(R.id.tv_wallet_returns);

        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        contentContainer = view.findViewById(R.id.view_container);

        placeholderGoCreditContainer = view.findViewById(R.id.ph_gok_container);
        placeholderGoPlusContainer = view.findViewById(R.id.ph_goplus_container);
        placeholderGoPlusNoContainer = view.findViewById(R.id.ph_goplus_no_container);


        // Labels come before data, and both after all lookups, so the first render finds every
        // view bound.
        initLanguage();
        refreshUiData();

        SheetTracker.trackReloadPopupExposure();
        HomePageCTTracker.INSTANCE.reloadPopupExposure();

        ViewUtils.onThrottleClick(walletBalance, this::onWalletBalanceClick);
        ViewUtils.onThrottleClick(goPlusBalance, this::onGoPlusBalanceClick);
        ViewUtils.onThrottleClick(goCreditBalanceLayout, this::onGoCreditBalanceClick);
        ViewUtils.onThrottleClick(goCreditUpgradeButton, this::onGoCreditUpgradeClick);

        if (AMCSConfigCenterUtilsKt.isGoCreditEnable() && balanceBean.showGoCredit) {
            goCreditBalanceLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_horizontal_divider1).setVisibility(View.VISIBLE);
        } else {
            goCreditBalanceLayout.setVisibility(View.GONE);
            view.findViewById(R.id.view_horizontal_divider1).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the DuitNow panel and asks a view model scoped to the activity to load the account id.
     * The id arrives later in onDuitNowIdChanged, which enables learn-more and copy.
     */
    private void setupDuitNowDrawer() {
        duitNowDrawerLayout.setVisibility(View.VISIBLE);
        SelectViewModel selectViewModel= new ViewModelProvider(requireActivity()).get(SelectViewModel.class);
        selectViewModel.loadAccountIdPullUp();
        selectViewModel.getDuitnowAccountId().observe(getViewLifecycleOwner(), this::onDuitNowIdChanged);
        ViewUtils.onThrottleClick(learnMoreButton, this::onLearnMoreClick);
        // Looks the copy icon up again from the root view, using the same id that was bound to
        // copyIcon.
        ViewUtils.onThrottleClick(requireView().findViewById(R.id.img_copy), this::onCopyClick);
    }

    /**
     * Note background for the current activation value: the fixed tint for 6, otherwise
     * "#00000000", whose alpha of zero makes it fully transparent.
     */
    private int getNoteBackgroundColor() {
        int backgroundColor;
        if (balanceBean.goplusActivated == 6) {
            backgroundColor = Color.parseColor("#FFF4E7");
        } else {
            backgroundColor = Color.parseColor("#00000000");
        }
        return backgroundColor;
    }

    /**
     * Text color counterpart: the same orange used by the override in applyGoPlusNoteColors for 6,
     * and the default dark text for other values.
     */
    private int getNoteTextColor() {
        int textColor;
        if (balanceBean.goplusActivated == 6) {
            textColor = Color.parseColor("#F1770F");
        } else {
            textColor = Color.parseColor("#282828");
        }
        return textColor;
    }

    /**
     * Hides the skeleton, stops its animation only if it is still running, then reveals the real
     * content.
     */
    private void hideShimmer() {
        // 停止 shimmer 并隐藏 shimmer 布局
        shimmerLayout.setVisibility(View.GONE);
        if (shimmerLayout.isShimmerVisible()) {
            shimmerLayout.stopShimmer();
        }
        //显示内容
        contentContainer.setVisibility(View.VISIBLE);
    }

    @NonNull
    private static Bundle createArguments(SelectBalanceAccountBean balanceBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", balanceBean);
        return arguments;
    }

    /**
     * Central render step, called from initView and from setBalanceBean. While the view model
     * reports a balance query for the bean's source, only the shimmer shows. Otherwise every
     * section is filled from the bean.
     */
    private void refreshUiData(){
        if(balanceViewModel.isQueryBalance(balanceBean.source)){
            showShimmer();
        }else{
            hideShimmer();
            if (walletBalanceValueText != null) {
                walletBalanceValueText.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(balanceBean.walletBalance));
            }
            if (goPlusBalanceValueText != null && goPlusUpgradeText != null) {
                if (balanceBean.goplusActivated == 6) {
                    goPlusUpgradeText.setVisibility(View.GONE);
                    goPlusBalanceValueText.setVisibility(View.VISIBLE);
                    // As in the GoCredit row, an empty balance becomes "----" and is written back
                    // into the bean before formatting.
                    if (TextUtils.isEmpty(balanceBean.goplusBalance)) {
                        balanceBean.goplusBalance = "----";
                    }
                    goPlusBalanceValueText.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(balanceBean.goplusBalance));
                    goPlusNextIcon.setVisibility(View.VISIBLE);
                } else {
                    goPlusBalanceValueText.setVisibility(View.GONE);
                    goPlusUpgradeText.setVisibility(View.VISIBLE);
                    goPlusUpgradeText.setText(i18n.getGoPlusUpgradeText());
                    goPlusNextIcon.setVisibility(View.INVISIBLE);
                }
            }
            // For non-activated GoPlus, the flow's end is constrained to the next icon and both
            // notes get width 0, so the flow sizes them within that space.
            if (goPlusContentFlow != null && balanceBean.goplusActivated != 6) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) goPlusContentFlow.getLayoutParams();
                params.endToStart = R.id.iv_goplus_next;
                goPlusContentFlow.setLayoutParams(params);

                ViewGroup.LayoutParams layoutParams1 = goPlusNote1Text.getLayoutParams();
                // equals Constraint Helper constraint_referenced_ids, width = 0
                layoutParams1.width = 0;
                goPlusNote1Text.setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = goPlusNote2Text.getLayoutParams();
                layoutParams2.width = 0;
                goPlusNote2Text.setLayoutParams(layoutParams2);
            }
            updateGoPlusSection();


            // Same new-tag rule as in updateGoPlusNotes, run again after updateGoPlusSection; for
            // goplusActivated 6 this is the only place the tag is updated.
            if (goPlusNewTag != null) {
                boolean isFirstTime = KeyValueStore.getBoolean("is_goplus_dashboard_first_time", true);
                String goplusActivated = KeyValueStore.getStringOrDefault("goplus_activated", String.valueOf(0));
                int yield = TypeConversionUtils.INSTANCE.stringToInt(goplusActivated, 0);
                boolean isActivated = yield == 6;
                if (isFirstTime && !isActivated) {
                    goPlusNewTag.setVisibility(View.VISIBLE);
                    goPlusNewTag.setText(TNGLanguageStoreManager.Companion
                            .getCopyWritingString("homepage.mmf.label.goplus_new_tag",
                                    getString(R.string.home_select_balance_goplus_new_tag)));
                } else {
                    goPlusNewTag.setVisibility(View.INVISIBLE);
                }
            }

            if (balanceBean.isLimitGoplus) {
                showGoPlusUpgradeLimit();
            }
            updateGoCreditUi();
        }
    }

    /**
     * Starts the skeleton and hides the content. The placeholder rows follow the same GoCredit and
     * GoPlus conditions as the real layout, so the skeleton matches what appears afterwards.
     */
    private void showShimmer() {
        //显示 Shimmer 效果
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        //隐藏内容
        contentContainer.setVisibility(View.GONE);


        // GoK ShimmerView
        if (AMCSConfigCenterUtilsKt.isGoCreditEnable() && balanceBean.showGoCredit) {
            placeholderGoCreditContainer.setVisibility(View.VISIBLE);
        } else {
            placeholderGoCreditContainer.setVisibility(View.GONE);
        }

        // GO+ ShimmerView
        if (balanceBean.goplusActivated == 6) {
            placeholderGoPlusContainer.setVisibility(View.VISIBLE);
            placeholderGoPlusNoContainer.setVisibility(View.GONE);
        } else {
            placeholderGoPlusContainer.setVisibility(View.GONE);
            placeholderGoPlusNoContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the id for the click handlers, shows it with the copy icon instead of the account
     * icon, and makes learn-more bordered and clickable; nothing happens if the id text view is
     * not bound.
     */
    private void onDuitNowIdChanged(String idNumber){
        if(duitNowIdText!=null){
            duitNowId = idNumber;
            duitNowIdText.setText(idNumber);
            copyIcon.setVisibility(View.VISIBLE);
            duitNowAccountNumberIcon.setVisibility(View.GONE);
            learnMoreButton.setBorderWidth(1);
            learnMoreButton.setCanClick(true);
        }
    }

    /**
     * Handle learn more click
     */
    private void onLearnMoreClick(View view) {
        // Nothing is tracked or opened until an id has arrived.
        if (!TextUtils.isEmpty(duitNowId)) {
            HomePageCTTracker.duitNowLearnMoreClick();
            URIDispatcherImp.INSTANCE.dispatchURI("tngdwallet://client/dl/duitnow/ptaSteps");
        }
    }

    private void onCopyClick(View view) {
        // Tracking runs before the id check, so taps are logged even when nothing is copied; the
        // toast appears only when the clipboard call reports success.
        HomePageCTTracker.duitNowHomeCopyOneClick();
        if (!TextUtils.isEmpty(duitNowId)) {
            boolean copyToClipboard = ClipboardUtilKt.copyToClipboard(getActivity(), "Copy Duitnow Account",duitNowId);
            if (copyToClipboard) {
                Toast.makeText(getActivity(),
                        TNGLanguageStoreManager.Companion.getCopyWritingString("duitnow_account.pop_up.toast.copied",
                                getString(my.com.dorrevia.common.R.string.fund_duitnow_account_copied)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Notifies the listener, if any, then logs the tap to both trackers.
     */
    private void onWalletBalanceClick(View view) {
        if (this.listener != null) {
            this.listener.onSelectBalanceWalletBalanceClick(this);
        }
        SheetTracker.trackReloadPopupClick("TNGAPP.HOME.Reload_Easel_View.eWallet Balance");
        HomePageCTTracker.INSTANCE.reloadPopupClick("ReloadEaselReload+");

    }

    private void onGoPlusBalanceClick(View view) {
        // Clearing this flag hides the GoPlus new tag on later renders.
        KeyValueStore.putBoolean("is_goplus_dashboard_first_time", false);
        if (this.listener != null) {
            this.listener.onSelectBalanceGoplusBalanceClick(this);
        }
        SheetTracker.trackReloadPopupClick("TNGAPP.HOME.Reload_Easel_View.GO+ Balance");
        HomePageCTTracker.INSTANCE.reloadPopupClick("ReloadEaselGO+");
    }

    /**
     * Closed or unknown lines show the upgrade button instead, so the row tap is ignored; the
     * upgrade button calls the same listener method.
     */
    private void onGoCreditBalanceClick(View view) {
        if ("CLOSED".equalsIgnoreCase(balanceBean.goCreditStatus)
                || "UNKNOWN".equalsIgnoreCase(balanceBean.goCreditStatus)){
            return;
        }
        if (this.listener != null) {
            this.listener.onSelectBalanceGoCreditBalanceClick(this);
        }
    }

    private void onGoCreditUpgradeClick(View view) {
        if (this.listener != null) {
            this.listener.onSelectBalanceGoCreditBalanceClick(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog);
        SelectBalanceAccountBean data;
        if (savedInstanceState != null) {
            data = (SelectBalanceAccountBean) savedInstanceState.getSerializable("data");
        } else {
            data = (SelectBalanceAccountBean) getArguments().getSerializable("data");
        }
        if (data != null) {
            setBalanceBean(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_home_select_balance_account, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SheetTracker.trackExposure("TNGAPP.RELOAD.RELOAD_POPUP");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", balanceBean);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnShowListener(this::expandBottomSheet);
        //UI初始化
        initBalance();
        initView(view);
        setupDuitNowDrawer();
    }

    /**
     * Changes the given bean in place: null wallet, GoPlus balance and campaign rate strings
     * become "", and a null or empty yield becomes "0.00", so later formatting and placeholder
     * filling never see null. Rendering happens only once the lifecycle has reached CREATED.
     */
    public void setBalanceBean(SelectBalanceAccountBean balanceBean) {
        balanceBean.walletBalance = Optional.ofNullable(balanceBean.walletBalance).orElse("");
        balanceBean.goplusBalance = Optional.ofNullable(balanceBean.goplusBalance).orElse("");
        balanceBean.goplusYield = TextUtils.isEmpty(balanceBean.goplusYield)?"0.00":balanceBean.goplusYield;
        balanceBean.currentCampaignInterestRate = Optional.ofNullable(balanceBean.currentCampaignInterestRate).orElse("");
        this.balanceBean = balanceBean;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            refreshUiData();
        }
    }


    @Override
    public void setListener(@NonNull SelectBalanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismissDrawer() {
        dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull SelectBalanceAccountBean balanceBean, @NonNull FragmentManager fragmentManager) {
        Bundle arguments = createArguments(balanceBean);
        this.setArguments(arguments);
        show(fragmentManager, (String) null, true);
    }

    @Override
    public void update(@NonNull SelectBalanceAccountBean balanceBean) {
        setBalanceBean(balanceBean);
    }
}
