/*
 * Holds typed references to the children of the transportation_item_rfid_list_empty_revamp layout,
 * so callers do not repeat id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id in alphabetical order of the id names and
 * wraps each included section in that section's own binding class. If any child is missing, bind
 * throws a NullPointerException that names the id. A built instance therefore has every field set,
 * and its root must be a FrameLayout for the final cast to pass.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;

/**
 * 空列表
 */
public final class TransportationItemRfidListEmptyRevampBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This field and howInstall, mgm, received, title and whyUseTng hold binding objects, not
     * Views. Reach the section's view through its getRoot and its children through its fields.
     */
    @NonNull
    public final TransportationEmptyHighWayBinding highway;

    @NonNull
    public final TransportationRevampEmptyHowInstallTagBinding howInstall;

    @NonNull
    public final TransportationItemRfidMgmBinding mgm;

    /**
     * This is the only child held as a plain view, because no nested binding wraps it.
     */
    @NonNull
    public final NestedScrollView nestScroll;

    @NonNull
    public final TransportationEmptyReceivedYourTagBinding received;

    @NonNull
    public final TransportationRevampEmptyTitleBinding title;

    @NonNull
    public final TransportationRevampEmptyOrderRfidTagBinding whyUseTng;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private TransportationItemRfidListEmptyRevampBinding(@NonNull FrameLayout rootView,
            @NonNull TransportationEmptyHighWayBinding highway,
            @NonNull TransportationRevampEmptyHowInstallTagBinding howInstall,
            @NonNull TransportationItemRfidMgmBinding mgm, @NonNull NestedScrollView nestScroll,
            @NonNull TransportationEmptyReceivedYourTagBinding received,
            @NonNull TransportationRevampEmptyTitleBinding title,
            @NonNull TransportationRevampEmptyOrderRfidTagBinding whyUseTng) {
        this.rootView = rootView;
        this.highway = highway;
        this.howInstall = howInstall;
        this.mgm = mgm;
        this.nestScroll = nestScroll;
        this.received = received;
        this.title = title;
        this.whyUseTng = whyUseTng;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemRfidListEmptyRevampBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemRfidListEmptyRevampBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater uses parent only to build layout params and returns
        // the new root. Passing true would make it return the parent instead. The parent is
        // attached by hand below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.transportation_item_rfid_list_empty_revamp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemRfidListEmptyRevampBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.highway;
            View highway = ViewBindings.findChildViewById(rootView, id);
            if (highway == null) {
                break missingId;
            }
            // Each section is bound right after its view is found, so that section's own bind can
            // throw for one of its ids before the later ids here are checked.
            TransportationEmptyHighWayBinding binding_highway = TransportationEmptyHighWayBinding.bind(highway);

            id = R.id.how_install;
            View howInstall = ViewBindings.findChildViewById(rootView, id);
            if (howInstall == null) {
                break missingId;
            }
            TransportationRevampEmptyHowInstallTagBinding binding_howInstall = TransportationRevampEmptyHowInstallTagBinding.bind(howInstall);

            id = R.id.mgm;
            View mgm = ViewBindings.findChildViewById(rootView, id);
            if (mgm == null) {
                break missingId;
            }
            // Delegates to TransportationItemRfidMgmBinding.bind, which needs this view to be a
            // ConstraintLayout holding btn_mgm_entry, iv_mgm_visual, ll_content, tv_mgm_subtitle
            // and tv_mgm_title.
            TransportationItemRfidMgmBinding binding_mgm = TransportationItemRfidMgmBinding.bind(mgm);

            id = R.id.nest_scroll;
            NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestScroll == null) {
                break missingId;
            }

            id = R.id.received;
            View received = ViewBindings.findChildViewById(rootView, id);
            if (received == null) {
                break missingId;
            }
            TransportationEmptyReceivedYourTagBinding binding_received = TransportationEmptyReceivedYourTagBinding.bind(received);

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            TransportationRevampEmptyTitleBinding binding_title = TransportationRevampEmptyTitleBinding.bind(title);

            id = R.id.why_use_tng;
            View whyUseTng = ViewBindings.findChildViewById(rootView, id);
            if (whyUseTng == null) {
                break missingId;
            }
            TransportationRevampEmptyOrderRfidTagBinding binding_whyUseTng = TransportationRevampEmptyOrderRfidTagBinding.bind(whyUseTng);

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new TransportationItemRfidListEmptyRevampBinding((FrameLayout) rootView, binding_highway,
                    binding_howInstall, binding_mgm, nestScroll, binding_received, binding_title,
                    binding_whyUseTng);
        }
        // id still holds the lookup that failed. For example, if received is absent, highway,
        // how_install, mgm and nest_scroll pass, and the message gives the received id in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
