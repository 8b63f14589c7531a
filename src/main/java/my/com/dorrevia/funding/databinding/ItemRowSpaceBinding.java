/*
 * Binds the spacer row layout, which has no child views to resolve, so bind just wraps whatever
 * root it is given and getRoot returns it unchanged.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.funding.R;

public final class ItemRowSpaceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemRowSpaceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_row_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowSpaceBinding bind(@NonNull View rootView) {
        // A null root fails at once with the message "rootView"; any non-null view is accepted,
        // whatever its type, because no cast or child lookup follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemRowSpaceBinding(rootView);
    }
}
