/*
 * Binds the group header row layout: a ConstraintLayout root holding two guidelines, a left and a
 * right icon, a frame around the right icon, a description icon, and title and description text.
 * inflate builds the tree and passes it to bind, which looks up the eight children in declaration
 * order. bind either returns a binding holding all of them or throws for the first one missing.
 * Callers then set text and images through the public final fields, and getRoot gives the view to
 * add to a list or parent.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemRowGroupHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView ivDescription;

    @NonNull
    public final ImageView ivLeftIcon;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final FrameLayout lytRightIcon;

    @NonNull
    public final FontTextView tvDescription;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Private, so instances come only from bind, which ensures all nine references are non-null.
     */
    private ItemRowGroupHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView ivDescription, @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon, @NonNull FrameLayout lytRightIcon, @NonNull FontTextView tvDescription, @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivDescription = ivDescription;
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.lytRightIcon = lytRightIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it only uses parent for layout params;
        // attaching happens below through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_row_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowGroupHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The lookups run in a fixed order, and id is reassigned before each one, so when a break
        // leaves the block id names exactly the view that was not found, even if later views are
        // absent too.
        missingId: {
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.iv_description;
            ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
            if (ivDescription == null) {
                break missingId;
            }

            id = R.id.iv_left_icon;
            ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIcon == null) {
                break missingId;
            }

            id = R.id.iv_right_icon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.lyt_right_icon;
            FrameLayout lytRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (lytRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_description;
            FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed; a root that is not a
            // ConstraintLayout gets through all eight lookups and then throws ClassCastException.
            return new ItemRowGroupHeaderBinding((ConstraintLayout) rootView, guidelineEnd,
                    guidelineStart, ivDescription, ivLeftIcon, ivRightIcon, lytRightIcon,
                    tvDescription, tvTitle);
        }
        // getResourceName turns the numeric id into package:type/entry text, so a layout lacking
        // tv_title yields a message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
