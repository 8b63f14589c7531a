/*
 * Binds the widget action layout, whose root is a RelativeLayout and which exposes no child views.
 * Both inflate methods go through bind, which wraps the given view. The one-argument form inflates
 * with no parent and does not attach.
 */
package my.com.dorrevia.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.widget.R;

public final class ActivityWidgetActionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityWidgetActionBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWidgetActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and adds the view afterwards, so a true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_widget_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetActionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        return new ActivityWidgetActionBinding((RelativeLayout) rootView);
    }
}
