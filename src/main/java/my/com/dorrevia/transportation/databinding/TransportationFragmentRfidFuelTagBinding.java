/*
 * Binds layout transportation_fragment_rfid_fuel_tag, exposing a TButton, a FrameLayout footer, a
 * RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. inflate creates the tree
 * and delegates to bind. bind finds the four children in a fixed order and fails fast on the first
 * absent one, so callers never receive a partly filled instance.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationFragmentRfidFuelTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TButton btnFuelListHowTo;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Found by id like the other children rather than taken as the root, so the root remains the
     * ConstraintLayout that contains the refresh container.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private TransportationFragmentRfidFuelTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull TButton btnFuelListHowTo, @NonNull FrameLayout footer,
            @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.btnFuelListHowTo = btnFuelListHowTo;
        this.footer = footer;
        this.rvContent = rvContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationFragmentRfidFuelTagBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationFragmentRfidFuelTagBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind always receives the inflated root, not the parent.
        // Attaching happens separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.transportation_fragment_rfid_fuel_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationFragmentRfidFuelTagBinding bind(@NonNull View rootView) {
        // Lookup order is btn_fuel_list_how_to, footer, rv_content, swipe_refresh_layout. id holds
        // whichever was tried last, so if footer is missing the message names footer and the last
        // two are skipped.
        int id;
        missingId: {
            id = R.id.btn_fuel_list_how_to;
            TButton btnFuelListHowTo = (TButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFuelListHowTo == null) {
                break missingId;
            }

            id = R.id.footer;
            FrameLayout footer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root cast happens only here, after all four children were found, so a root that
            // is not a ConstraintLayout yields ClassCastException rather than the missing-id
            // message.
            return new TransportationFragmentRfidFuelTagBinding((ConstraintLayout) rootView,
                    btnFuelListHowTo, footer, rvContent, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
