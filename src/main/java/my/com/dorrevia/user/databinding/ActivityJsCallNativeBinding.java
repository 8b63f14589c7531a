/*
 * View binding for the activity_js_call_native layout, exposing its root RelativeLayout and the
 * child webViewContainer. Both inflate overloads build the view tree and then call bind. bind
 * looks up the single required child and throws straight away if it is absent.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.user.R;

public final class ActivityJsCallNativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because the layout's root view is itself the one bound as
     * activityMain.
     */
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final RelativeLayout webViewContainer;

    private ActivityJsCallNativeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull RelativeLayout webViewContainer) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJsCallNativeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJsCallNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the inflated root, not the parent, reaches bind; parent
        // must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_js_call_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJsCallNativeBinding bind(@NonNull View view) {
        // The root is cast directly; the cast throws if the layout root is not a RelativeLayout.
        RelativeLayout activityMain = (RelativeLayout) view;
        int id = R.id.webViewContainer;
        RelativeLayout webViewContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        // A missing child becomes an immediate NullPointerException naming its resource, rather
        // than a null field found later.
        if (webViewContainer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView and activityMain are given the same view.
        return new ActivityJsCallNativeBinding(activityMain, activityMain, webViewContainer);
    }
}
