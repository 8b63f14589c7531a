/*
 * Binds the coach-mark guide layout, whose root is a PunchHoleLayout, to its popup view and arrow
 * image. bind builds the binding only when both children are found; otherwise it throws naming the
 * first one missing.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.coachmark.CoachMarkPopupView;
import my.com.dorrevia.common.coachmark.PunchHoleLayout;
import my.com.dorrevia.home.R;

public final class CbhLayoutGuideCoachMarkBinding implements ViewBinding {
    @NonNull
    private final PunchHoleLayout rootView;

    @NonNull
    public final CoachMarkPopupView coachMarkPopup;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Every argument comes from bind, so none is null once an instance exists.
     */
    private CbhLayoutGuideCoachMarkBinding(@NonNull PunchHoleLayout rootView,
                                           @NonNull CoachMarkPopupView coachMarkPopup, @NonNull ImageView ivArrow) {
        this.rootView = rootView;
        this.coachMarkPopup = coachMarkPopup;
        this.ivArrow = ivArrow;
    }

    @NonNull
    @Override
    public PunchHoleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CbhLayoutGuideCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CbhLayoutGuideCoachMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root itself when asked; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.cbh_layout_guide_coach_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CbhLayoutGuideCoachMarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.coach_mark_popup;
            // The popup is looked up first, so if both views are missing the exception names
            // coach_mark_popup.
            CoachMarkPopupView coachMarkPopup = (CoachMarkPopupView) ViewBindings.findChildViewById(rootView, id);
            if (coachMarkPopup == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            // Casting the root to PunchHoleLayout throws ClassCastException if the layout's root
            // is another view type.
            return new CbhLayoutGuideCoachMarkBinding((PunchHoleLayout) rootView, coachMarkPopup, ivArrow);
        }
        // Reached only by a break, with id holding the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
