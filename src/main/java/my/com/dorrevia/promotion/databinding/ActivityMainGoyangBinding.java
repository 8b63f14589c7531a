/*
 * Holds typed references into the activity_main_goyang layout, whose root is a FrameLayout that
 * also serves as amg_root_container. Both inflate overloads end in bind, which casts the root and
 * stores that one object in both fields, so getRoot and amgRootContainer return the same view.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.promotion.R;

public final class ActivityMainGoyangBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout amgRootContainer;

    private ActivityMainGoyangBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout amgRootContainer) {
        this.rootView = rootView;
        this.amgRootContainer = amgRootContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainGoyangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainGoyangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // params while still returning the layout root, which bind must cast; addView then does
        // the attaching.
        View root = inflater.inflate(R.layout.activity_main_goyang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainGoyangBinding bind(@NonNull View rootView) {
        // An explicit null check is needed because the root is never searched for children, so
        // nothing else here would fail early.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        FrameLayout amgRootContainer = (FrameLayout) rootView;

        return new ActivityMainGoyangBinding((FrameLayout) rootView, amgRootContainer);
    }
}
