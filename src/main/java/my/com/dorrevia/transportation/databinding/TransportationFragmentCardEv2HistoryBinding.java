/*
 * Binds layout transportation_fragment_card_ev2_history: two LinearLayouts, a RecyclerView and
 * three FontTextViews under a ConstraintLayout root that is also exposed as
 * fragmentEv2CardHistory. inflate creates the tree and calls bind. bind casts the root first, then
 * looks up the six children in declaration order and either returns a fully populated instance or
 * throws for the first absent id.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationFragmentCardEv2HistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: it is the root itself, so this field and getRoot() return one object.
     */
    @NonNull
    public final ConstraintLayout fragmentEv2CardHistory;

    @NonNull
    public final LinearLayout llCardDetailCard;

    @NonNull
    public final LinearLayout llCardDetailEmpty;

    @NonNull
    public final RecyclerView rvCardDetailCard;

    @NonNull
    public final FontTextView tvCardDetailsUpTo;

    @NonNull
    public final FontTextView tvLatestTransactions;

    @NonNull
    public final FontTextView tvNoRecentTransaction;

    /**
     * The three FontTextView parameters come last and in the same order bind passes them; because
     * they share a type, a reordering would compile unnoticed.
     */
    private TransportationFragmentCardEv2HistoryBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fragmentEv2CardHistory,
            @NonNull LinearLayout llCardDetailCard, @NonNull LinearLayout llCardDetailEmpty,
            @NonNull RecyclerView rvCardDetailCard, @NonNull FontTextView tvCardDetailsUpTo,
            @NonNull FontTextView tvLatestTransactions,
            @NonNull FontTextView tvNoRecentTransaction) {
        this.rootView = rootView;
        this.fragmentEv2CardHistory = fragmentEv2CardHistory;
        this.llCardDetailCard = llCardDetailCard;
        this.llCardDetailEmpty = llCardDetailEmpty;
        this.rvCardDetailCard = rvCardDetailCard;
        this.tvCardDetailsUpTo = tvCardDetailsUpTo;
        this.tvLatestTransactions = tvLatestTransactions;
        this.tvNoRecentTransaction = tvNoRecentTransaction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationFragmentCardEv2HistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationFragmentCardEv2HistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The returned tree is detached until addView
        // runs, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.transportation_fragment_card_ev2_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationFragmentCardEv2HistoryBinding bind(@NonNull View rootView) {
        // Every break follows an assignment to id, which Java's definite-assignment rule needs for
        // the code after the block to read it. A break added before the first assignment would not
        // compile.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type throws
            // ClassCastException at once, and the cast at the return cannot fail.
            ConstraintLayout fragmentEv2CardHistory = (ConstraintLayout) rootView;

            id = R.id.ll_card_detail_card;
            LinearLayout llCardDetailCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCardDetailCard == null) {
                break missingId;
            }

            id = R.id.ll_card_detail_empty;
            LinearLayout llCardDetailEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCardDetailEmpty == null) {
                break missingId;
            }

            id = R.id.rv_card_detail_card;
            RecyclerView rvCardDetailCard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCardDetailCard == null) {
                break missingId;
            }

            id = R.id.tv_card_details_up_to;
            FontTextView tvCardDetailsUpTo = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardDetailsUpTo == null) {
                break missingId;
            }

            id = R.id.tv_latest_transactions;
            FontTextView tvLatestTransactions = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLatestTransactions == null) {
                break missingId;
            }

            id = R.id.tv_no_recent_transaction;
            FontTextView tvNoRecentTransaction = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoRecentTransaction == null) {
                break missingId;
            }

            return new TransportationFragmentCardEv2HistoryBinding((ConstraintLayout) rootView,
                    fragmentEv2CardHistory, llCardDetailCard, llCardDetailEmpty,
                    rvCardDetailCard, tvCardDetailsUpTo, tvLatestTransactions,
                    tvNoRecentTransaction);
        }
        // For example, if the two LinearLayouts are found but rv_card_detail_card is not, the
        // message ends with that id's full resource name and the three text views are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
