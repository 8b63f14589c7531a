/*
 * Shows a bottom sheet with a wallet balance row, a goplus balance row and a close icon. Taps are
 * forwarded to a SelectBalanceListener, and the sheet does not dismiss itself. setData may be
 * called before or after the view exists: it stores the values and calls updateBalanceViews, whose
 * null checks skip views that are not bound yet. bindViews calls the same method again once the
 * layout is inflated. The goplus row's text depends on balanceType and noAvailable. A "new" badge
 * is driven by two stored preferences, and the goplus tap clears one of them.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlador.uikitsdk.view.FontTextView;

import j$.util.Optional;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.tracker.HomeTracker;

public class SelectBalanceAccountPopupFragment extends BaseMvpBottomSheetDialogFragment implements View.OnClickListener {

    public interface SelectBalanceListener {
        void onSelectBalanceWalletBalanceClick(SelectBalanceAccountPopupFragment dialog);

        void onSelectBalanceGoplusBalanceClick(SelectBalanceAccountPopupFragment dialog);

        void onSelectBalanceCloseClick(SelectBalanceAccountPopupFragment dialog);
        
        void onDismiss();
    }

    private SelectBalanceListener listener;
    private FontTextView walletBalanceValueView;
    private FontTextView walletBalanceLabelView;
    private FontTextView goplusBalanceValueView;
    private FontTextView goplusBalanceLabelView;
    private FontTextView titleView;


    /**
     * These are the inputs for updateBalanceViews and are set only by setData. Before setData runs
     * they hold 0, null and false. Afterwards the strings are never null.
     */
    private int balanceType;
    private String walletBalance;
    private String goplusBalance;
    private boolean noAvailable;
    private String dailyEarningRate;

    private ImageView  goplusNoteIcon;
    private FontTextView goplusNote1View;
    private FontTextView goplusNote2View;
    private ImageView goplusNewBadge;

    private HomeTracker tracker;

    /**
     * Labels are set by initLanguage first. updateBalanceViews then fills the values from any data
     * stored earlier by setData.
     */
    private void bindViews(View view) {
        View walletBalanceLayout = view.findViewById(R.id.cl_wallet_balance);
        View goplusBalanceLayout = view.findViewById(R.id.cl_goplus_balance);
        ImageView closeButton = view.findViewById(R.id.iv_close);

        walletBalanceValueView = view.findViewById(R.id.txt_wallet_balance_value);
        walletBalanceLabelView = view.findViewById(R.id.txt_wallet_balance);
        goplusBalanceLabelView = view.findViewById(R.id.txt_goplus_balance);
        goplusBalanceValueView = view.findViewById(R.id.txt_goplus_balance_value);

        goplusNoteIcon = view.findViewById(R.id.img_goplus_note1);
        goplusNote1View = view.findViewById(R.id.txt_goplus_note1);
        goplusNote2View = view.findViewById(R.id.txt_goplus_note2);
        goplusNewBadge = view.findViewById(R.id.iv_goplus_new);
        titleView = view.findViewById(R.id.txt_title);

        initLanguage();
        updateBalanceViews();

        walletBalanceLayout.setOnClickListener(this);
        goplusBalanceLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Only the goplus value shows the "no available" text; the wallet value is still set by the
     * caller.
     */
    private void showNoAvailable() {
        if (goplusBalanceValueView != null) {
            goplusBalanceValueView.setText(MultilingualHelper.Companion.getCopyWritingString(
                    "homepage.sheet.label.no_available", App.getInstance().getResources().getString(R.string.limit_mmf_balance)));
        }
    }

    /**
     * For example, balanceType 6 shows the formatted goplus balance and the daily-earnings note
     * with its icon. Any other type shows the not-upgraded text and a rate note with the icon
     * hidden.
     */
    private void updateBalanceViews() {
        if (walletBalanceValueView != null) {
            // The wallet value is written whatever noAvailable says.
            walletBalanceValueView.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(walletBalance));
        }
        // When noAvailable is true, the notes and the badge are not touched, so they keep what
        // they showed before.
        if (noAvailable) {
            showNoAvailable();
        } else {
            if (goplusBalanceValueView != null) {
                if (balanceType == 6) {
                    goplusBalanceValueView.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(goplusBalance));
                } else if (balanceType == 7) {
                    goplusBalanceValueView.setText(MultilingualHelper.Companion.getCopyWritingString(
                            "homepage.sheet.label.no_upgrade",
                            getString(R.string.home_not_upgraded)));
                } else {
                    goplusBalanceValueView.setText(MultilingualHelper.Companion.getCopyWritingString(
                            "homepage.sheet.label.no_upgrade",
                            getString(R.string.home_not_upgraded)));
                }
            }

            // goplusNoteIcon is bound together with goplusNote1View in bindViews, so checking the
            // note view also covers the icon.
            if (goplusNote1View != null ) {
                if (balanceType == 6) {
                    goplusNoteIcon.setVisibility(View.VISIBLE);
                    goplusNote1View.setText(MultilingualHelper.Companion.getCopyWritingString(
                            "homepage.sheet.label.get_daily_earning",
                            getString(R.string.home_get_daily_earnings)));
                } else {
                    goplusNoteIcon.setVisibility(View.GONE);
                    // With balanceType 7 and a rate of "2.45", this gives "2.45%". An empty rate
                    // gives "%". Every other non-6 type shows "0.0%".
                    String dailyEarning = (balanceType == 7) ?
                            dailyEarningRate + "%" :
                            "0.0%";
                    String str = MultilingualHelper.Companion.getCopyWritingString(
                            "homepage.sheet.label.daily_earning",
                            getString(R.string.home_pa_daily_return));
                    // The final note is built from the copy-writing template str together with the
                    // dailyEarning text.
                    str = new MultilingualTextBuilder(dailyEarning).build(str);
                    goplusNote1View.setText(str);
                }
            }

            if (goplusNote2View != null) {
                goplusNote2View.setText(MultilingualHelper.Companion.getCopyWritingString(
                        "homepage.mmf.label.cash_out_anytime",
                        getString(R.string.home_cashout_available)));
            }

            if (goplusNewBadge != null) {
                // The first-time flag defaults to true, so the badge shows until a goplus tap
                // stores false. The activated flag is stored as a string and parsed to an int, and
                // a missing value reads as "0". For example, a stored "6" counts as upgraded and
                // hides the badge.
                boolean isGoplusDashboardFirstTime = StorageHelper.getBoolean(App.getInstance(), "is_goplus_dashboard_first_time", true);
                int goplusActivatedFlag = NumberUtil.toInt(StorageHelper.getString(App.getInstance(), "goplus_activated", String.valueOf(0)), 0);
                boolean hasAccountUpgraded = goplusActivatedFlag == 6;

                if (isGoplusDashboardFirstTime && !hasAccountUpgraded) {
                    goplusNewBadge.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the badge but keeps its space, so the row layout does not
                    // shift.
                    goplusNewBadge.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void initLanguage() {
        walletBalanceLabelView.setText(MultilingualHelper.Companion.getCopyWritingString("homepage.mmf.label.ewallet_balance", getString(R.string.ewallet_balance)));
        goplusBalanceLabelView.setText(MultilingualHelper.Companion.getCopyWritingString("homepage.mmf.label.GO_plus_balance", getString(R.string.goplus_balance)));
        titleView.setText(MultilingualHelper.Companion.getCopyWritingString("homepage.mmf.label.select_balance_account", getString(R.string.home_select_balance_of_account)));
    }

    public static SelectBalanceAccountPopupFragment newInstance() {
        Bundle args = new Bundle();
        SelectBalanceAccountPopupFragment fragment = new SelectBalanceAccountPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the Santa sheet, nothing here dismisses the sheet; closing, even from the close icon,
     * is left to the listener, which receives this fragment. With no listener set, taps do nothing
     * and the badge preference is not written.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.cl_wallet_balance:
                    listener.onSelectBalanceWalletBalanceClick(this);
                    break;
                case R.id.cl_goplus_balance:
                    // The preference is written before the callback, so the badge stays hidden the
                    // next time the sheet's views are built.
                    StorageHelper.putBoolean(App.getInstance(), "is_goplus_dashboard_first_time", false);
                    listener.onSelectBalanceGoplusBalanceClick(this);
                    break;
                case R.id.iv_close:
                    listener.onSelectBalanceCloseClick(this);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_home_select_balance_account, container, false);
    }

    /**
     * The listener hears about every dismissal, including swipes and outside taps, not only the
     * close icon.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Exposure is tracked on each resume, so it can be recorded again if the fragment resumes
     * while the sheet stays open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.trackExposure("RELOAD_POPUP");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same forced expansion as in the Santa sheet, so the sheet opens at full height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (getDialog() == null) return;
                FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        bindViews(view);
    }

    public void setData(int balanceType, String walletBalance, String goplusBalance, String dailyEarningRate, boolean noAvailable) {
        this.balanceType = balanceType;
        // Null inputs become empty strings. For example, a null dailyEarningRate with balanceType
        // 7 shows "%".
        this.walletBalance = Optional.ofNullable(walletBalance).orElse("");
        this.goplusBalance = Optional.ofNullable(goplusBalance).orElse("");
        this.dailyEarningRate = Optional.ofNullable(dailyEarningRate).orElse("");
        this.noAvailable = noAvailable;
        updateBalanceViews();
    }

    public void setListener(SelectBalanceListener listener) {
        this.listener = listener;
    }

    public void setTracker(HomeTracker tracker) {
        this.tracker = tracker;
    }
}
