/*
 * Binds the view_smart_reminder layout, whose only required child is the ComposeView
 * cvSmartReminder, a view that hosts Jetpack Compose content. inflate inflates the layout into a
 * required parent and then binds that parent, so getRoot returns the parent. bind throws, naming
 * the id, if the ComposeView is absent.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.home.R;

public final class ViewSmartReminderBinding implements ViewBinding {
    /**
     * Set to the parent given to inflate, or to whatever view bind received; no cast is applied,
     * so any View type is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ComposeView cvSmartReminder;

    private ViewSmartReminderBinding(@NonNull View rootView,
            @NonNull ComposeView cvSmartReminder) {
        this.rootView = rootView;
        this.cvSmartReminder = cvSmartReminder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSmartReminderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time, so this check fails early with the
        // parameter name instead of failing inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This form of inflate attaches the layout to parent, so its return value is ignored and
        // parent is bound instead.
        inflater.inflate(R.layout.view_smart_reminder, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSmartReminderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cv_smart_reminder;
            ComposeView cvSmartReminder = ViewBindings.findChildViewById(rootView, id);
            if (cvSmartReminder == null) {
                break missingId;
            }

            return new ViewSmartReminderBinding(rootView, cvSmartReminder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
