/*
 * Shows a bottom sheet for claiming a reward. It has localized texts, a terms checkbox that
 * controls whether the claim button can be clicked, and a clickable terms link. newInstance stores
 * an eKYC status string in the arguments, and onCreate reads it back. The claim button hands that
 * status to the SantaListener. Each of the three buttons notifies the listener if one is set and
 * then dismisses the sheet. The listener is held only in a field, not in the arguments, so the
 * host must call setListener on every instance it shows.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iap.ac.android.gradient.g1.b;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public class SantaPopupFragment extends BaseMvpBottomSheetDialogFragment
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Arguments key for the status string. newInstance writes it and loadArguments reads it.
     */
    public static final String EKYC_STATUS_KEY="ekycStatus";

    /**
     * Callbacks for the sheet's actions. The status given to onClickSantaPositive is the string
     * passed to newInstance, unchanged.
     */
    public interface SantaListener {
        void onClickSantaPositive(String status);

        void onClickSantaNegative();

        void onClickSantaClose();

        void onClickSantaTnc();
    }

    private SantaListener listener;

    private CommentBottomButton claimButton;

    private String ekycStatus;

    /**
     * This assumes the arguments were set by newInstance. A fragment built with the plain
     * constructor has no arguments, so getArguments returns null and this call throws.
     */
    private void loadArguments() {
        ekycStatus = getArguments().getString(EKYC_STATUS_KEY);
    }

    private void bindViews(View view) {
        CheckBox tncCheckBox = view.findViewById(R.id.main_tnc_cb);
        TextView entries = view.findViewById(R.id.entries);
        TextView mainTitle2Label = view.findViewById(R.id.main_title_2_label);
        TextView mainTitle1Label = view.findViewById(R.id.main_title_1_label);
        FontTextView title = view.findViewById(R.id.main_title);
        // Each text is looked up by a copy-writing key, with the bundled string resource supplied
        // alongside as its default.
        title.setText(MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.subtitle",
                getString(R.string.santa_title_all_rewards) ));
        entries.setText(MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.voucher.lucky_draw.entries",
                getString(R.string.santa_lbl_entry)));
        mainTitle2Label.setText(MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.voucher.lucky_draw.title",
                getString(R.string.santa_desc_win_prizes_total_entries)));
        mainTitle1Label.setText(MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.voucher.etunai.title",
                getString(R.string.santa_desc_santa_credit)));
        // Ticking or unticking the box changes whether claimButton accepts clicks, as handled in
        // onCheckedChanged.
        tncCheckBox.setOnCheckedChangeListener(this);
        TextView mainTncDesc = view.findViewById(R.id.main_tnc_desc);
        String termStr = MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.terms_and_condition",
                getString(R.string.santa_desc_tnc));
        String clickStr = MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.terms_and_condition.highlighted",
                getString(R.string.santa_desc_tnc_terms));
        // LinkMovementMethod lets the clickable span built below receive touch events; without it
        // the highlighted terms text would not react to taps.
        mainTncDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // setClickable marks clickStr inside termStr as tappable. A tap opens the web container
        // with b.F and then reports onClickSantaTnc to the listener if one is set.
        mainTncDesc.setText(SpanStringUtils.Companion.
                setClickable(getContext(),
                        termStr,clickStr, t -> {
                            WebViewMicroApp.Companion.splicingContainerParameters(getActivity(),
                                    b.F);
                            if (listener != null) {
                                listener.onClickSantaTnc();
                            }
                        }) );
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_learn_more).setOnClickListener(this);
        claimButton = view.findViewById(R.id.btn_claim_now);
        claimButton.setText(MultilingualHelper.Companion.getCopyWritingString(
                "homepage.santa.popup.button.claim_now",
                getString(R.string.service_dialog_claim_now)));
        claimButton.setOnClickListener(this);
    }

    public static SantaPopupFragment newInstance( String ekycStatus) {
        Bundle args = new Bundle();
        args.putString(EKYC_STATUS_KEY,ekycStatus);
        SantaPopupFragment fragment = new SantaPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.main_tnc_cb:
                // The claim button is clickable only while the box is ticked. Ticking and then
                // unticking disables it again.
                claimButton.setCanClick(isChecked);
                break;
        }
    }

    /**
     * dismiss runs after every click routed here, even when no listener is set. So close, learn
     * more and claim always close the sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onClickSantaClose();
                }
                break;
            // The learn-more button is reported as the negative action.
            case R.id.btn_learn_more:
                if (listener != null) {
                    listener.onClickSantaNegative();
                }
                break;
            case R.id.btn_claim_now:
                if (listener != null) {
                    listener.onClickSantaPositive(ekycStatus);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        // Loading the arguments here also makes ekycStatus available before any click can happen.
        setStyle(STYLE_NORMAL, R.style.SantaDialogTheme);
        loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_santa_popup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the dialog is shown, this forces the Material bottom sheet container,
        // design_bottom_sheet, fully expanded so the content does not stop at the collapsed peek
        // height. The null check covers a dialog that is gone by the time the callback runs.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (getDialog() == null) return;

                FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Binding uses the view inflated in onCreateView, so it runs here rather than in onCreate.
        bindViews( view);
    }

    public void setListener(SantaListener listener) {
        this.listener = listener;
    }
}
