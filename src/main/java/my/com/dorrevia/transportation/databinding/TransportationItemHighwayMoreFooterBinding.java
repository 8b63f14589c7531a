/*
 * Wraps a layout whose only required child is a text view, inflated from
 * R.layout.transportation_item_highway_more_footer and checked in bind before the object is built.
 * With a single lookup, the exception thrown for a missing view can only name txt_view_more.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemHighwayMoreFooterBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the passed view to that type; a different root
     * type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView txtViewMore;

    private TransportationItemHighwayMoreFooterBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView txtViewMore) {
        this.rootView = rootView;
        this.txtViewMore = txtViewMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemHighwayMoreFooterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemHighwayMoreFooterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means the inflated view itself is
        // returned and bound, not the parent. The parent only contributes layout params.
        View root = inflater.inflate(R.layout.transportation_item_highway_more_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemHighwayMoreFooterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.txt_view_more;
            FontTextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
            if (txtViewMore == null) {
                break missingId;
            }

            return new TransportationItemHighwayMoreFooterBinding((RelativeLayout) rootView, txtViewMore);
        }
        // Reached only on a break, that is, when txt_view_more was not found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
