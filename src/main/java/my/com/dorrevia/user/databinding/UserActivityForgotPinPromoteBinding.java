package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

/**
 * A view binding class for the {@code user_activity_forgot_pin_promote.xml} layout file.
 **/
public final class UserActivityForgotPinPromoteBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * the given view to ConstraintLayout, so a root of any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code userForgotPinContent} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView userForgotPinContent;

    /**
     * The {@code userForgotPinImg} view.
     * @type {@link ImageView}
     **/
    @NonNull
    public final ImageView userForgotPinImg;

    /**
     * The {@code userForgotPinRestPin} view.
     * @type {@link CommentBottomButton}
     **/
    @NonNull
    public final CommentBottomButton userForgotPinRestPin;

    /**
     * The {@code userForgotPinTitle} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView userForgotPinTitle;

    /**
     * The {@code userForgotPinTryAgain} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView userForgotPinTryAgain;

    /**
     * Private so that instances come only from bind() or inflate(), which guarantee every field is
     * non-null.
     */
    private UserActivityForgotPinPromoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView userForgotPinContent, @NonNull ImageView userForgotPinImg,
            @NonNull CommentBottomButton userForgotPinRestPin,
            @NonNull FontTextView userForgotPinTitle, @NonNull FontTextView userForgotPinTryAgain) {
        this.rootView = rootView;
        this.userForgotPinContent = userForgotPinContent;
        this.userForgotPinImg = userForgotPinImg;
        this.userForgotPinRestPin = userForgotPinRestPin;
        this.userForgotPinTitle = userForgotPinTitle;
        this.userForgotPinTryAgain = userForgotPinTryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityForgotPinPromoteBinding} for the provided {@link LayoutInflater}.
     * Equivalent to calling {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityForgotPinPromoteBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityForgotPinPromoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityForgotPinPromoteBinding} for the provided {@link LayoutInflater}
     * as a child of the given parent {@link ViewGroup}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout is added as a child of {@code parent}.
     * Otherwise, only the layout parameters set in the root node of the inflated layout are applied.
     * <p>
     * Equivalent to calling {@code inflater.inflate(R.layout.user_activity_forgot_pin_promote, parent, attachToParent)}
     * and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of {@code parent},
     *                                   {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityForgotPinPromoteBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityForgotPinPromoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the layout parameters of the root still
        // come from parent, then attaches by hand below; this keeps bind() working on the layout
        // root rather than on parent.
        View root = inflater.inflate(R.layout.user_activity_forgot_pin_promote, parent, false);
        if (attachToParent) {
            // parent is @Nullable, but passing null together with attachToParent true throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityForgotPinPromoteBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityForgotPinPromoteBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityForgotPinPromoteBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so that after a break the error can name the
        // first child that was missing.
        int id;
        // Any missing child breaks out of this block to the throw below; the constructor runs only
        // when all five children are found.
        missing: {
            id = R.id.userForgotPinContent;
            // Looks up the child by ID and returns it as the declared type; a view of another type
            // under that ID fails with a ClassCastException rather than returning null.
            FontTextView userForgotPinContent = ViewBindings.findChildViewById(rootView, id);
            if (userForgotPinContent == null) {
                break missing;
            }

            id = R.id.userForgotPinImg;
            ImageView userForgotPinImg = ViewBindings.findChildViewById(rootView, id);
            if (userForgotPinImg == null) {
                break missing;
            }

            id = R.id.userForgotPinRestPin;
            CommentBottomButton userForgotPinRestPin = ViewBindings.findChildViewById(rootView, id);
            if (userForgotPinRestPin == null) {
                break missing;
            }

            id = R.id.userForgotPinTitle;
            FontTextView userForgotPinTitle = ViewBindings.findChildViewById(rootView, id);
            if (userForgotPinTitle == null) {
                break missing;
            }

            id = R.id.userForgotPinTryAgain;
            FontTextView userForgotPinTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (userForgotPinTryAgain == null) {
                break missing;
            }

            // The cast assumes the root of the layout is a ConstraintLayout; binding any other
            // view type throws a ClassCastException.
            return new UserActivityForgotPinPromoteBinding((ConstraintLayout) rootView,
                    userForgotPinContent, userForgotPinImg, userForgotPinRestPin,
                    userForgotPinTitle, userForgotPinTryAgain);
        }
        // Turns the numeric ID into its resource name so the message points at the missing view;
        // an ID that cannot be resolved makes this call throw instead.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
