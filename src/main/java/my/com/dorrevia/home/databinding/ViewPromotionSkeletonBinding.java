/*
 * Binds the view_promotion_skeleton layout: a LinearLayout root holding twelve required plain
 * views, named in three groups numbered 1 to 4. inflate creates a detached root, adds it to parent
 * only on request, and hands it to bind. bind looks up all four descriptions, then all four
 * skeletonIm views, then all four titles. It throws on the first id it cannot find and otherwise
 * builds the binding. The fields are typed as plain View, so any view class used in the layout
 * satisfies them.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.home.R;

public final class ViewPromotionSkeletonBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the given root to it, and getRoot returns this
     * narrower type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The twelve fields form three name groups (skeletonDescription, skeletonIm, skeletonTitle),
     * each numbered 1 to 4. The constructor receives and stores them group by group in that order.
     */
    @NonNull
    public final View skeletonDescription1;

    @NonNull
    public final View skeletonDescription2;

    @NonNull
    public final View skeletonDescription3;

    @NonNull
    public final View skeletonDescription4;

    @NonNull
    public final View skeletonIm1;

    @NonNull
    public final View skeletonIm2;

    @NonNull
    public final View skeletonIm3;

    @NonNull
    public final View skeletonIm4;

    @NonNull
    public final View skeletonTitle1;

    @NonNull
    public final View skeletonTitle2;

    @NonNull
    public final View skeletonTitle3;

    @NonNull
    public final View skeletonTitle4;

    /**
     * Parameter order must match the argument order in bind's return statement. All twelve share
     * the type View, so a swapped pair would compile and silently bind the wrong views.
     */
    private ViewPromotionSkeletonBinding(@NonNull LinearLayout rootView,
            @NonNull View skeletonDescription1, @NonNull View skeletonDescription2,
            @NonNull View skeletonDescription3, @NonNull View skeletonDescription4,
            @NonNull View skeletonIm1, @NonNull View skeletonIm2, @NonNull View skeletonIm3,
            @NonNull View skeletonIm4, @NonNull View skeletonTitle1, @NonNull View skeletonTitle2,
            @NonNull View skeletonTitle3, @NonNull View skeletonTitle4) {
        this.rootView = rootView;
        this.skeletonDescription1 = skeletonDescription1;
        this.skeletonDescription2 = skeletonDescription2;
        this.skeletonDescription3 = skeletonDescription3;
        this.skeletonDescription4 = skeletonDescription4;
        this.skeletonIm1 = skeletonIm1;
        this.skeletonIm2 = skeletonIm2;
        this.skeletonIm3 = skeletonIm3;
        this.skeletonIm4 = skeletonIm4;
        this.skeletonTitle1 = skeletonTitle1;
        this.skeletonTitle2 = skeletonTitle2;
        this.skeletonTitle3 = skeletonTitle3;
        this.skeletonTitle4 = skeletonTitle4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPromotionSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPromotionSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for the root's layout params and leaves the root detached.
        // It is added by hand when attachToParent is true, which therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_promotion_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPromotionSkeletonBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookup order is descriptions 1 to 4, then skeletonIm 1 to 4, then titles 1 to 4, and
        // this order decides which id is reported when several are missing.
        missingId: {
            id = R.id.skeleton_description_1;
            View skeletonDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDescription1 == null) {
                break missingId;
            }

            id = R.id.skeleton_description_2;
            View skeletonDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDescription2 == null) {
                break missingId;
            }

            id = R.id.skeleton_description_3;
            View skeletonDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDescription3 == null) {
                break missingId;
            }

            id = R.id.skeleton_description_4;
            View skeletonDescription4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDescription4 == null) {
                break missingId;
            }

            id = R.id.skeleton_im_1;
            View skeletonIm1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIm1 == null) {
                break missingId;
            }

            id = R.id.skeleton_im_2;
            View skeletonIm2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIm2 == null) {
                break missingId;
            }

            id = R.id.skeleton_im_3;
            View skeletonIm3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIm3 == null) {
                break missingId;
            }

            id = R.id.skeleton_im_4;
            View skeletonIm4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIm4 == null) {
                break missingId;
            }

            id = R.id.skeleton_title_1;
            View skeletonTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle1 == null) {
                break missingId;
            }

            id = R.id.skeleton_title_2;
            View skeletonTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle2 == null) {
                break missingId;
            }

            id = R.id.skeleton_title_3;
            View skeletonTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle3 == null) {
                break missingId;
            }

            id = R.id.skeleton_title_4;
            View skeletonTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle4 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, so bind must
            // only be given this layout's root.
            return new ViewPromotionSkeletonBinding((LinearLayout) rootView, skeletonDescription1,
                    skeletonDescription2, skeletonDescription3, skeletonDescription4, skeletonIm1,
                    skeletonIm2, skeletonIm3, skeletonIm4, skeletonTitle1, skeletonTitle2,
                    skeletonTitle3, skeletonTitle4);
        }
        // Example: if both skeleton_im_3 and skeleton_title_1 are absent, the search stops at
        // skeleton_im_3 after seven successful lookups, and only that id's resource name appears
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
