/*
 * Binds layout transportation_empty_received_your_tag, exposing two FontTextView children and one
 * ImageView under a ConstraintLayout root. inflate builds the tree, optionally adds it to a
 * parent, then defers to bind. bind checks the three children in a fixed order and fails on the
 * first one absent, so a returned instance always has every field set.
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

public final class TransportationEmptyReceivedYourTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView btnActivateNow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FontTextView txtReceivedRfidTag;

    private TransportationEmptyReceivedYourTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView btnActivateNow, @NonNull ImageView icon,
            @NonNull FontTextView txtReceivedRfidTag) {
        this.rootView = rootView;
        this.btnActivateNow = btnActivateNow;
        this.icon = icon;
        this.txtReceivedRfidTag = txtReceivedRfidTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationEmptyReceivedYourTagBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationEmptyReceivedYourTagBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree itself; the parent only supplies layout params, and
        // the explicit addView does the attaching. This means attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.transportation_empty_received_your_tag, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationEmptyReceivedYourTagBinding bind(@NonNull View rootView) {
        // Lookups run btn_activate_now, then icon, then txt_received_rfid_tag. If two are missing,
        // only the earlier one is reported, because the block is left at the first null.
        int id;
        missingId: {
            id = R.id.btn_activate_now;
            FontTextView btnActivateNow = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnActivateNow == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.txt_received_rfid_tag;
            FontTextView txtReceivedRfidTag = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtReceivedRfidTag == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only now, so a root of another type surfaces as
            // ClassCastException only after all three children were found.
            return new TransportationEmptyReceivedYourTagBinding((ConstraintLayout) rootView,
                    btnActivateNow, icon, txtReceivedRfidTag);
        }
        // getResourceName turns the int id into the package:type/entry form, so the message names
        // the view readably rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
