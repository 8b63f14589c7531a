/*
 * Binds the text row layout, a ConstraintLayout root whose eight named children match those of the
 * header bindings. The single flow is inflate, then bind: inflation builds the tree from the
 * layout resource, and bind locates each child below the root. bind either packs all the children
 * into a new instance or stops at the first absent one and throws with its resource name. The
 * fields are public and final, so callers can change the views' contents but not which views are
 * bound.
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

public final class ItemRowText1Binding implements ViewBinding {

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
     * Stores the references as given; bind checks them first, so the constructor itself does no
     * validation.
     */
    private ItemRowText1Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView ivDescription, @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon, @NonNull FrameLayout lytRightIcon, @NonNull FontTextView tvDescription, @NonNull FontTextView tvTitle) {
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
    public static ItemRowText1Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowText1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attach to false keeps the returned view as the row's own root rather than the
        // parent, which bind needs; the manual addView then attaches it when asked.
        View root = inflater.inflate(R.layout.item_row_text1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowText1Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The guidelines come first, so a layout missing a guideline is reported before any
            // missing icon or text view.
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

            // The title is the last lookup, so reaching the return below means all eight children
            // were found.
            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemRowText1Binding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
                    ivDescription, ivLeftIcon, ivRightIcon, lytRightIcon, tvDescription, tvTitle);
        }
        // id here is always one of the R.id constants assigned above, so its name resolves; for
        // example, a missing tv_description gives a message ending in id/tv_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
