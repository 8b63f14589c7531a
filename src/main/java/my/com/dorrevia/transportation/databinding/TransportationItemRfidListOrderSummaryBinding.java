/*
 * Binds the transportation_item_rfid_list_order_summary layout to typed fields: two container
 * layouts and six text views. inflate creates the view tree and hands its root to bind. bind finds
 * all eight children by id in alphabetical order of their names and constructs the binding only
 * when each one is present. None of the children is a nested binding, so a failure can only come
 * from these lookups, a child of the wrong type, or the final cast of the root to
 * ConstraintLayout. The first missing id ends binding with a NullPointerException that names it.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemRfidListOrderSummaryBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each container and each text view is looked up on its own from the root. Whether or not a
     * text view sits inside a container, it is a separate required field.
     */
    @NonNull
    public final ConstraintLayout containerConsignment;

    @NonNull
    public final ConstraintLayout containerListTag;

    @NonNull
    public final FontTextView tvConsignmentId;

    @NonNull
    public final FontTextView tvConsignmentStatus;

    @NonNull
    public final FontTextView tvConsignmentTitle;

    /**
     * tvListTagItemEmpty and tvListTagItems are distinct views, and both must exist. This class
     * sets the visibility of neither.
     */
    @NonNull
    public final FontTextView tvListTagItemEmpty;

    @NonNull
    public final FontTextView tvListTagItems;

    @NonNull
    public final FontTextView tvListTagTitle;

    /**
     * Private, so the only way in is bind, after all eight lookups have succeeded.
     */
    private TransportationItemRfidListOrderSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerConsignment,
            @NonNull ConstraintLayout containerListTag, @NonNull FontTextView tvConsignmentId,
            @NonNull FontTextView tvConsignmentStatus, @NonNull FontTextView tvConsignmentTitle,
            @NonNull FontTextView tvListTagItemEmpty, @NonNull FontTextView tvListTagItems,
            @NonNull FontTextView tvListTagTitle) {
        this.rootView = rootView;
        this.containerConsignment = containerConsignment;
        this.containerListTag = containerListTag;
        this.tvConsignmentId = tvConsignmentId;
        this.tvConsignmentStatus = tvConsignmentStatus;
        this.tvConsignmentTitle = tvConsignmentTitle;
        this.tvListTagItemEmpty = tvListTagItemEmpty;
        this.tvListTagItems = tvListTagItems;
        this.tvListTagTitle = tvListTagTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemRfidListOrderSummaryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemRfidListOrderSummaryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the new root rather than the parent.
        // parent is used only for layout params, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.transportation_item_rfid_list_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemRfidListOrderSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_consignment;
            // findChildViewById is generic, so it returns straight into the declared type. A view
            // with this id of another type fails with ClassCastException here, not with the
            // missing-view exception.
            ConstraintLayout containerConsignment = ViewBindings.findChildViewById(rootView, id);
            if (containerConsignment == null) {
                break missingId;
            }

            id = R.id.container_list_tag;
            ConstraintLayout containerListTag = ViewBindings.findChildViewById(rootView, id);
            if (containerListTag == null) {
                break missingId;
            }

            id = R.id.tv_consignment_id;
            FontTextView tvConsignmentId = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignmentId == null) {
                break missingId;
            }

            id = R.id.tv_consignment_status;
            FontTextView tvConsignmentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignmentStatus == null) {
                break missingId;
            }

            id = R.id.tv_consignment_title;
            FontTextView tvConsignmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignmentTitle == null) {
                break missingId;
            }

            id = R.id.tv_list_tag_item_empty;
            FontTextView tvListTagItemEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvListTagItemEmpty == null) {
                break missingId;
            }

            id = R.id.tv_list_tag_items;
            FontTextView tvListTagItems = ViewBindings.findChildViewById(rootView, id);
            if (tvListTagItems == null) {
                break missingId;
            }

            id = R.id.tv_list_tag_title;
            FontTextView tvListTagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvListTagTitle == null) {
                break missingId;
            }

            // The constructor arguments are in the same order as the fields. Six of them are
            // FontTextView, so swapping two still compiles and silently binds the wrong view.
            return new TransportationItemRfidListOrderSummaryBinding((ConstraintLayout) rootView,
                    containerConsignment, containerListTag, tvConsignmentId, tvConsignmentStatus,
                    tvConsignmentTitle, tvListTagItemEmpty, tvListTagItems, tvListTagTitle);
        }
        // Reports only the first missing id. If tv_list_tag_items is absent, the six lookups
        // before it pass, tv_list_tag_title is never checked, and the message names
        // tv_list_tag_items.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
