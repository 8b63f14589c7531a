/*
 * Bottom-sheet dialog that shows the total, wallet and GO+ balances, plus optional daily-return
 * and bonus lines. A caller creates it with newInstance, passes amounts through setData, and may
 * set a listener and a tracker. setData works before or after the views exist: updateViews does
 * nothing until the views are bound, and bindViews applies whatever was stored. onViewCreated
 * binds the views and makes the sheet open fully expanded. Taps on close and on the GO+ row, and
 * any dismissal, are forwarded to the listener.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlador.uikitsdk.view.FontTextView;

import j$.util.Optional;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.NumberUtils;
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.tracker.HomeTracker;

public class DetailBalancePopupFragment extends BaseMvpBottomSheetDialogFragment implements View.OnClickListener {

    private FontTextView totalBalanceValue;

    private FontTextView walletBalanceValue;

    private FontTextView goplusBalanceValue;

    private FontTextView goplusReturnDaily;

    private FontTextView goplusReturnEmpty;

    private FontTextView goplusBonus;

    private RelativeLayout goplusBonusLayout;

    private FontTextView walletBalance;

    private FontTextView goplusBalance;

    private FontTextView totalBalance;

    private FontTextView titleText;

    /**
     * Amounts are kept as raw strings. setData turns null into an empty string, and formatting
     * happens only at display time through TngMoneyUtils.
     */
    private String totalBalanceAmount;

    private String walletBalanceAmount;

    private String goplusBalanceAmount;

    /**
     * These start out empty so that updateViews can trim and test them before setData runs. The
     * three amount fields stay null until setData is called.
     */
    private String dailyReturn = "";

    private String bonusReturn = "";

    private DetailBalanceListener listener;

    private HomeTracker tracker;

    /**
     * The close button and the GO+ row are local variables because only their clicks are needed.
     * All views must be found before initLanguage and updateViews run. Calling updateViews here
     * displays data that setData stored before the view existed.
     */
    private void bindViews(View view) {
        View goplusBalanceLayout = view.findViewById(R.id.ll_goplus_balance);
        ImageView closeButton = view.findViewById(R.id.iv_close);
        totalBalanceValue = view.findViewById(R.id.txt_total_balance_value);
        walletBalanceValue = view.findViewById(R.id.txt_wallet_balance_value);
        walletBalance = view.findViewById(R.id.txt_wallet_balance);
        goplusBalance = view.findViewById(R.id.txt_goplus_balance);
        totalBalance = view.findViewById(R.id.txt_total_balance);
        goplusBalanceValue = view.findViewById(R.id.txt_goplus_balance_value);
        goplusReturnDaily = view.findViewById(R.id.txt_goplus_returndaily);
        goplusReturnEmpty = view.findViewById(R.id.txt_goplus_return_empty);
        goplusBonus = view.findViewById(R.id.txt_goplus_bonus);
        goplusBonusLayout = view.findViewById(R.id.rl_goplus_bonus);
        titleText = view.findViewById(R.id.txt_title);
        initLanguage();

        updateViews();

        goplusBalanceLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void updateViews() {
        if (totalBalanceValue != null && totalBalanceValue != null && goplusBalanceValue != null && goplusReturnDaily != null) {
            totalBalanceValue.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(totalBalanceAmount));
            walletBalanceValue.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(walletBalanceAmount));
            goplusBalanceValue.setText(TngMoneyUtils.INSTANCE.getFormattedCurrencyText(goplusBalanceAmount));
            // The text is filled before the visibility check, so it is set even when the line ends
            // up hidden. The "+RM" prefix is fixed and not localized.
            goplusReturnDaily.setText("+" + "RM" + TngMoneyUtils.INSTANCE.formatDailyReturnDisplay(dailyReturn.trim()));
            // An empty value, or one parsed to 0 or less (0 is passed as the parse default), hides
            // the daily line and shows the no-return label. For example, "0.00" shows the label,
            // while "0.15" shows "+RM" with the formatted value.
            if (TextUtils.isEmpty(dailyReturn) || NumberUtils.numberHelper.stringToDouble(dailyReturn, 0) <= 0) {
                goplusReturnDaily.setVisibility(View.GONE);
                goplusReturnEmpty.setVisibility(View.VISIBLE);
            } else {
                goplusReturnDaily.setVisibility(View.VISIBLE);
                goplusReturnEmpty.setVisibility(View.GONE);
            }

            // The bonus row needs at least 0.01. For example, "0.004" hides the whole row and
            // "0.01" shows it. The bonus text is written only when the row is shown.
            if (TextUtils.isEmpty(bonusReturn) || NumberUtils.numberHelper.stringToDouble(bonusReturn, 0) < 0.01) {
                goplusBonusLayout.setVisibility(View.GONE);
            } else {
                goplusBonus.setText("+" + "RM" + TngMoneyUtils.INSTANCE.formatDailyReturnDisplay(bonusReturn.trim()));
                goplusBonusLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each label uses a copywriting key, with the bundled string resource as its fallback.
     */
    private void initLanguage(){
        walletBalance.setText(MultilingualHelper.multilingualText.getCopyWritingString("homepage.mmf.label.ewallet_balance", getString(R.string.ewallet_balance)));
        goplusBalance.setText(MultilingualHelper.multilingualText.getCopyWritingString("homepage.mmf.label.GO_plus_balance", getString(R.string.goplus_balance)));
        totalBalance.setText(MultilingualHelper.multilingualText.getCopyWritingString("homepage.mmf.label.total_balance", getString(R.string.home_total_balance)));
        titleText.setText(MultilingualHelper.multilingualText.getCopyWritingString("homepage.mmf.label.detail_balance", getString(R.string.home_details_of_balances)));
        goplusReturnEmpty.setText(MultilingualHelper.multilingualText.getCopyWritingString("homepage.sheet.label.no_return", getString(R.string.home_no_return_yet)));
    }

    /**
     * The argument bundle is empty. All data reaches the fragment through setData after it is
     * constructed.
     */
    public static DetailBalancePopupFragment newInstance() {

        Bundle args = new Bundle();

        DetailBalancePopupFragment fragment = new DetailBalancePopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clicks do nothing without a listener. This fragment does not dismiss itself on close; the
     * listener decides what happens.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case R.id.iv_close:
                    listener.onDetailBalanceCloseClick(this);
                    break;
                case R.id.ll_goplus_balance:
                    listener.onDetailBalanceGoplusBalanceClick(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-sheet theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_home_balances_details, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.trackExposure("BALANCEDETAIL_POPUP");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expanding on show displays the whole content without dragging. The null check covers a
        // dialog that is already gone when the callback runs.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (getDialog() == null) {
                    return;
                }
                FrameLayout bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        bindViews(view);
    }

    /**
     * Null inputs become empty strings so that updateViews can call trim on them. The views
     * refresh at once if they are already bound.
     */
    public void setData(String totalBalance, String walletBalance, String goplusBalance, String dailyReturn, String bonusReturn) {
        this.totalBalanceAmount = Optional.ofNullable(totalBalance).orElse("");
        this.walletBalanceAmount = Optional.ofNullable(walletBalance).orElse("");
        this.goplusBalanceAmount = Optional.ofNullable(goplusBalance).orElse("");
        this.dailyReturn = Optional.ofNullable(dailyReturn).orElse("");
        this.bonusReturn = Optional.ofNullable(bonusReturn).orElse("");
        updateViews();
    }

    public void setListener(DetailBalanceListener listener) {
        this.listener = listener;
    }

    public void setTracker(HomeTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The host implements this to handle close taps, GO+ row taps and dismissal. onDismiss fires
     * on any dismissal, whatever caused it.
     */
    public interface DetailBalanceListener {

        void onDetailBalanceCloseClick(DetailBalancePopupFragment fragment);

        void onDetailBalanceGoplusBalanceClick(DetailBalancePopupFragment fragment);

        void onDismiss();

    }

}
