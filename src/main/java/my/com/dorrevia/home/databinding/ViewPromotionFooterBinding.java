/*
 * Binds the view_promotion_footer layout, whose root must be a ConstraintLayout, together with its
 * single text view textFoot. Both inflate overloads create a fresh root, add it to a parent only
 * on request, and pass it to bind. bind looks up textFoot and throws, naming the id, if it is
 * absent.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ViewPromotionFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView textFoot;

    private ViewPromotionFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView textFoot) {
        this.rootView = rootView;
        this.textFoot = textFoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPromotionFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPromotionFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use it for the root's layout params
        // while leaving the root detached. addView then runs only when asked, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_promotion_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPromotionFooterBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.textFoot;
            FontTextView textFoot = ViewBindings.findChildViewById(rootView, id);
            if (textFoot == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind
            // must only be given this layout's root.
            return new ViewPromotionFooterBinding((ConstraintLayout) rootView, textFoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
