/*
 * Holds typed references to an order row: an order id text, a date/time text and a status element
 * that is itself a separately bound included layout. bind finds each child under the row root. For
 * the status element it finds the included view by btn_order_status and then delegates to
 * TransportationItemRfidRedDotBinding.bind, storing that nested binding instead of the raw view.
 * Fields are final and set once, so the instance is valid only for the view tree it was bound to.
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

public final class TransportationItemOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a View: the children of the included layout are reached through
     * this object's own fields.
     */
    @NonNull
    public final TransportationItemRfidRedDotBinding btnOrderStatus;

    @NonNull
    public final FontTextView tvOrderDateTime;

    @NonNull
    public final FontTextView tvOrderId;

    private TransportationItemOrderListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TransportationItemRfidRedDotBinding btnOrderStatus,
            @NonNull FontTextView tvOrderDateTime, @NonNull FontTextView tvOrderId) {
        this.rootView = rootView;
        this.btnOrderStatus = btnOrderStatus;
        this.tvOrderDateTime = tvOrderDateTime;
        this.tvOrderId = tvOrderId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true it must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.transportation_item_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemOrderListBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_order_status;
            // Typed as plain View because only its presence is checked here; the nested bind takes
            // it as its root.
            View btnOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderStatus == null) {
                break missingId;
            }
            // Runs before tv_order_date_time is looked up, so any exception raised by the nested
            // bind propagates first and this class's missing-id message is never built.
            TransportationItemRfidRedDotBinding binding_btnOrderStatus = TransportationItemRfidRedDotBinding.bind(btnOrderStatus);

            id = R.id.tv_order_date_time;
            FontTextView tvOrderDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDateTime == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            FontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, and passes the nested binding in place of the
            // btn_order_status view.
            return new TransportationItemOrderListBinding((ConstraintLayout) rootView, binding_btnOrderStatus, tvOrderDateTime, tvOrderId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
