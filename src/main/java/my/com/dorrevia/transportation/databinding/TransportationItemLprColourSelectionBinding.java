/*
 * Holds typed references to a row with a colour image, a selection indicator image and a title
 * text. inflate builds R.layout.transportation_item_lpr_colour_selection and forwards it to bind,
 * which requires all three children and a ConstraintLayout root before calling the private
 * constructor. The object keeps no state beyond these final references, so any change to the row
 * is made by the caller directly on these views.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemLprColourSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivColour;

    /**
     * Required like the others: bind fails if the layout has no iv_selected_indicator, even if the
     * caller never shows it.
     */
    @NonNull
    public final ImageView ivSelectedIndicator;

    @NonNull
    public final FontTextView tvTitle;

    private TransportationItemLprColourSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivColour, @NonNull ImageView ivSelectedIndicator,
            @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.ivColour = ivColour;
        this.ivSelectedIndicator = ivSelectedIndicator;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemLprColourSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemLprColourSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachRoot true, inflate would return the parent instead of the row, so false plus
        // a separate addView keeps bind receiving the row's own root.
        View root = inflater.inflate(R.layout.transportation_item_lpr_colour_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemLprColourSelectionBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Lookups run iv_colour, then iv_selected_indicator, then tv_title, and the message names
        // the first of these that is absent.
        missingId: {
            id = R.id.iv_colour;
            ImageView ivColour = ViewBindings.findChildViewById(rootView, id);
            if (ivColour == null) {
                break missingId;
            }

            id = R.id.iv_selected_indicator;
            ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectedIndicator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new TransportationItemLprColourSelectionBinding((ConstraintLayout) rootView, ivColour, ivSelectedIndicator, tvTitle);
        }
        // Only reached on a break, so a complete layout never consults resources here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
