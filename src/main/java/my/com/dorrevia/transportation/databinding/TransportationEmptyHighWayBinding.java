/*
 * Binds the views of layout transportation_empty_high_way, a RecyclerView and a FontTextView under
 * a ConstraintLayout root. Both inflate overloads build the tree and pass it to bind. bind looks
 * up each child by id and either returns an instance holding them or throws, naming the first id
 * it could not find. bind can also be called alone on a tree inflated elsewhere, and the held
 * references stay tied to that one tree.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationEmptyHighWayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rcHighWay;

    @NonNull
    public final FontTextView txtEnableHighWay;

    private TransportationEmptyHighWayBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rcHighWay, @NonNull FontTextView txtEnableHighWay) {
        this.rootView = rootView;
        this.rcHighWay = rcHighWay;
        this.txtEnableHighWay = txtEnableHighWay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationEmptyHighWayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationEmptyHighWayBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the tree comes back detached. When attachToParent
        // is true, parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.transportation_empty_high_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationEmptyHighWayBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so the exception after the block names the missing view. For
        // example, if rc_high_way is found but txt_enable_high_way is absent, the message reports
        // the resource name of txt_enable_high_way.
        int id;
        missingId: {
            id = R.id.rc_high_way;
            RecyclerView rcHighWay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcHighWay == null) {
                break missingId;
            }

            id = R.id.txt_enable_high_way;
            FontTextView txtEnableHighWay = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEnableHighWay == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; a root of another type fails here with
            // ClassCastException, after both lookups have passed.
            return new TransportationEmptyHighWayBinding((ConstraintLayout) rootView, rcHighWay,
                    txtEnableHighWay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
