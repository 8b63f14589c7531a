/*
 * Inflates the fragment_reveiew_result_layout layout and binds five child views of its
 * ConstraintLayout root: a close button and a title of type FontTextView, an ImageTipsView, a
 * CommentBottomButton and a plain view named shadow. inflate builds the tree and passes it to
 * bind, which looks the children up one by one in a fixed order and stops at the first that is
 * absent. A holder is built only once all five are found, so every public field is non-null after
 * construction.
 */
package my.com.dorrevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.merchant.R;

public final class FragmentReveiewResultLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView reviewSuccessCloseBtn;

    @NonNull
    public final ImageTipsView reviewSuccessImage;

    @NonNull
    public final FontTextView reviewSuccessTitle;

    @NonNull
    public final CommentBottomButton reviewSuccessTryBtn;

    /**
     * Typed as plain View, so any view class with the shadow id satisfies the lookup.
     */
    @NonNull
    public final View shadow;

    private FragmentReveiewResultLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView reviewSuccessCloseBtn, @NonNull ImageTipsView reviewSuccessImage, @NonNull FontTextView reviewSuccessTitle, @NonNull CommentBottomButton reviewSuccessTryBtn, @NonNull View shadow) {
        this.rootView = rootView;
        this.reviewSuccessCloseBtn = reviewSuccessCloseBtn;
        this.reviewSuccessImage = reviewSuccessImage;
        this.reviewSuccessTitle = reviewSuccessTitle;
        this.reviewSuccessTryBtn = reviewSuccessTryBtn;
        this.shadow = shadow;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReveiewResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReveiewResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent used only as the source of layout params; the optional
        // addView below does the attaching, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_reveiew_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReveiewResultLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Lookups run in this order and each reassigns id before searching, so after a break
            // id names the child that failed. For example, if reviewSuccessTitle is absent, the
            // close button and image are found, the break fires at the third lookup, the try
            // button and shadow are never searched, and the exception names reviewSuccessTitle.
            id = R.id.reviewSuccessCloseBtn;
            FontTextView reviewSuccessCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (reviewSuccessCloseBtn == null) {
                break missingId;
            }

            id = R.id.reviewSuccessImage;
            ImageTipsView reviewSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (reviewSuccessImage == null) {
                break missingId;
            }

            id = R.id.reviewSuccessTitle;
            FontTextView reviewSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (reviewSuccessTitle == null) {
                break missingId;
            }

            id = R.id.reviewSuccessTryBtn;
            CommentBottomButton reviewSuccessTryBtn = ViewBindings.findChildViewById(rootView, id);
            if (reviewSuccessTryBtn == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            return new FragmentReveiewResultLayoutBinding((ConstraintLayout) rootView, reviewSuccessCloseBtn,
                    reviewSuccessImage, reviewSuccessTitle, reviewSuccessTryBtn, shadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
