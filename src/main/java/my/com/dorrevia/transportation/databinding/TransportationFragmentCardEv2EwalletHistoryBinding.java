/*
 * Binds the transportation_fragment_card_ev2_ewallet_history layout under a ConstraintLayout root.
 * It holds a search area with two DropDown date fields and a TButton, a RecyclerView with expand
 * and close controls, and empty-state text. inflate produces the tree and hands it to bind, which
 * resolves sixteen children by id one at a time and builds the instance through a single
 * positional constructor. A returned binding has every field non-null; any missing id ends binding
 * with a NullPointerException naming it. The root itself is exposed twice, through getRoot and
 * fragmentEv2EwalletHistory.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationFragmentCardEv2EwalletHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TButton btnHistorySearchSubmit;

    @NonNull
    public final DropDown dropdownHistoryEndDate;

    @NonNull
    public final DropDown dropdownHistoryStartDate;

    /**
     * Holds the same object as rootView rather than a child found by id, so changes made through
     * either reference affect the one root.
     */
    @NonNull
    public final ConstraintLayout fragmentEv2EwalletHistory;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so showing or
     * hiding the filter through it moves those views together.
     */
    @NonNull
    public final Group groupCardFilter;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ImageView ivDownArrowExpand;

    @NonNull
    public final LinearLayout llCardDetailCard;

    @NonNull
    public final LinearLayout llCardDetailDateShow;

    @NonNull
    public final LinearLayout llCardDetailEmpty;

    @NonNull
    public final RelativeLayout rlExpandButton;

    @NonNull
    public final RecyclerView rvCardDetailEwallet;

    @NonNull
    public final FontTextView tvCardHistoryDate;

    @NonNull
    public final FontTextView tvNoRecentTransaction;

    @NonNull
    public final FontTextView tvTransactionHistoryDesc;

    /**
     * Typed as plain View, so bind stores the lookup result without a cast, and callers get only
     * View methods on it unless they cast.
     */
    @NonNull
    public final View viewCardDetailsDateLine;

    @NonNull
    public final LinearLayout viewCardHistorySearch;

    /**
     * Parameters are positional and several share a type, such as the two DropDowns and three
     * FontTextViews. The end-date dropdown comes before the start-date one, and swapping
     * same-typed arguments still compiles while wiring the wrong view to a field.
     */
    private TransportationFragmentCardEv2EwalletHistoryBinding(
            @NonNull ConstraintLayout rootView, @NonNull TButton btnHistorySearchSubmit,
            @NonNull DropDown dropdownHistoryEndDate, @NonNull DropDown dropdownHistoryStartDate,
            @NonNull ConstraintLayout fragmentEv2EwalletHistory, @NonNull Group groupCardFilter,
            @NonNull ImageView ivCloseButton, @NonNull ImageView ivDownArrowExpand,
            @NonNull LinearLayout llCardDetailCard, @NonNull LinearLayout llCardDetailDateShow,
            @NonNull LinearLayout llCardDetailEmpty, @NonNull RelativeLayout rlExpandButton,
            @NonNull RecyclerView rvCardDetailEwallet, @NonNull FontTextView tvCardHistoryDate,
            @NonNull FontTextView tvNoRecentTransaction,
            @NonNull FontTextView tvTransactionHistoryDesc, @NonNull View viewCardDetailsDateLine,
            @NonNull LinearLayout viewCardHistorySearch) {
        this.rootView = rootView;
        this.btnHistorySearchSubmit = btnHistorySearchSubmit;
        this.dropdownHistoryEndDate = dropdownHistoryEndDate;
        this.dropdownHistoryStartDate = dropdownHistoryStartDate;
        this.fragmentEv2EwalletHistory = fragmentEv2EwalletHistory;
        this.groupCardFilter = groupCardFilter;
        this.ivCloseButton = ivCloseButton;
        this.ivDownArrowExpand = ivDownArrowExpand;
        this.llCardDetailCard = llCardDetailCard;
        this.llCardDetailDateShow = llCardDetailDateShow;
        this.llCardDetailEmpty = llCardDetailEmpty;
        this.rlExpandButton = rlExpandButton;
        this.rvCardDetailEwallet = rvCardDetailEwallet;
        this.tvCardHistoryDate = tvCardHistoryDate;
        this.tvNoRecentTransaction = tvNoRecentTransaction;
        this.tvTransactionHistoryDesc = tvTransactionHistoryDesc;
        this.viewCardDetailsDateLine = viewCardDetailsDateLine;
        this.viewCardHistorySearch = viewCardHistorySearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationFragmentCardEv2EwalletHistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Use this when no container is known yet. No parent means no layout params are generated
        // for the root, and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationFragmentCardEv2EwalletHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the inflated root as the
        // value handed to bind. parent may be null only when attachToParent is false, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.transportation_fragment_card_ev2_ewallet_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationFragmentCardEv2EwalletHistoryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break, it still identifies the view
        // that failed; the exception after the block relies on this.
        int id;
        missingId: {
            id = R.id.btn_history_search_submit;
            TButton btnHistorySearchSubmit = (TButton) ViewBindings.findChildViewById(rootView, id);
            if (btnHistorySearchSubmit == null) {
                break missingId;
            }

            id = R.id.dropdown_history_end_date;
            DropDown dropdownHistoryEndDate = (DropDown) ViewBindings.findChildViewById(rootView, id);
            if (dropdownHistoryEndDate == null) {
                break missingId;
            }

            id = R.id.dropdown_history_start_date;
            DropDown dropdownHistoryStartDate = (DropDown) ViewBindings.findChildViewById(rootView, id);
            if (dropdownHistoryStartDate == null) {
                break missingId;
            }

            // The root is cast here, after the first three lookups. So with a root that is not a
            // ConstraintLayout, a missing btn_history_search_submit still yields the
            // NullPointerException rather than a ClassCastException.
            ConstraintLayout fragmentEv2EwalletHistory = (ConstraintLayout) rootView;

            id = R.id.group_card_filter;
            // The Group is found by id like any child, and the cast fails if the layout declares a
            // different type under group_card_filter.
            Group groupCardFilter = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCardFilter == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView ivCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.iv_down_arrow_expand;
            ImageView ivDownArrowExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrowExpand == null) {
                break missingId;
            }

            id = R.id.ll_card_detail_card;
            LinearLayout llCardDetailCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCardDetailCard == null) {
                break missingId;
            }

            id = R.id.ll_card_detail_date_show;
            LinearLayout llCardDetailDateShow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCardDetailDateShow == null) {
                break missingId;
            }

            id = R.id.ll_card_detail_empty;
            LinearLayout llCardDetailEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCardDetailEmpty == null) {
                break missingId;
            }

            id = R.id.rl_expand_button;
            RelativeLayout rlExpandButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlExpandButton == null) {
                break missingId;
            }

            id = R.id.rv_card_detail_ewallet;
            RecyclerView rvCardDetailEwallet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCardDetailEwallet == null) {
                break missingId;
            }

            id = R.id.tv_card_history_date;
            FontTextView tvCardHistoryDate = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardHistoryDate == null) {
                break missingId;
            }

            id = R.id.tv_no_recent_transaction;
            FontTextView tvNoRecentTransaction = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoRecentTransaction == null) {
                break missingId;
            }

            id = R.id.tv_transaction_history_desc;
            FontTextView tvTransactionHistoryDesc = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionHistoryDesc == null) {
                break missingId;
            }

            id = R.id.view_card_details_date_line;
            // No cast is needed because the field is declared as View; any view type with this id
            // passes.
            View viewCardDetailsDateLine = ViewBindings.findChildViewById(rootView, id);
            if (viewCardDetailsDateLine == null) {
                break missingId;
            }

            id = R.id.view_card_history_search;
            LinearLayout viewCardHistorySearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewCardHistorySearch == null) {
                break missingId;
            }

            return new TransportationFragmentCardEv2EwalletHistoryBinding((ConstraintLayout) rootView,
                    btnHistorySearchSubmit, dropdownHistoryEndDate, dropdownHistoryStartDate,
                    fragmentEv2EwalletHistory, groupCardFilter, ivCloseButton,
                    ivDownArrowExpand,  llCardDetailCard,llCardDetailDateShow,
                    llCardDetailEmpty, rlExpandButton, rvCardDetailEwallet,
                    tvCardHistoryDate, tvNoRecentTransaction, tvTransactionHistoryDesc,
                    viewCardDetailsDateLine, viewCardHistorySearch);
        }
        // Worked case: if everything through rl_expand_button is found but rv_card_detail_ewallet
        // is missing, id still holds R.id.rv_card_detail_ewallet and the message ends with its
        // full resource name. No later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
