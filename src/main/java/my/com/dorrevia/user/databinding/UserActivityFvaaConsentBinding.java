package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

/**
 * A view binding class for the {@code user_activity_fvaa_consent.xml} layout file.
 **/
public final class UserActivityFvaaConsentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * it to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The {@code btnCancel} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView btnCancel;

    /**
     * The {@code btnConfirm} view.
     * @type {@link CommentBottomButton}
     **/
    @NonNull
    public final CommentBottomButton btnConfirm;

    /**
     * The {@code imageTipsView} view.
     * @type {@link ImageTipsView}
     **/
    @NonNull
    public final ImageTipsView imageTipsView;

    /**
     * The {@code tvBrightlyTips} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView tvBrightlyTips;

    /**
     * The {@code tvTerms} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView tvTerms;

    /**
     * Reachable only from bind(), which checks that every argument is non-null before calling.
     */
    private UserActivityFvaaConsentBinding(@NonNull NestedScrollView rootView,
            @NonNull FontTextView btnCancel, @NonNull CommentBottomButton btnConfirm,
            @NonNull ImageTipsView imageTipsView, @NonNull FontTextView tvBrightlyTips,
            @NonNull FontTextView tvTerms) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.imageTipsView = imageTipsView;
        this.tvBrightlyTips = tvBrightlyTips;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityFvaaConsentBinding} for the provided {@link LayoutInflater}.
     * Equivalent to calling {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityFvaaConsentBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityFvaaConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityFvaaConsentBinding} for the provided {@link LayoutInflater}
     * as a child of the given parent {@link ViewGroup}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout is added as a child of {@code parent}.
     * Otherwise, only the layout parameters set in the root node of the inflated layout are applied.
     * <p>
     * Equivalent to calling {@code inflater.inflate(R.layout.user_activity_fvaa_consent, parent, attachToParent)}
     * and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of {@code parent},
     *                                   {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityFvaaConsentBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityFvaaConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout parameters still apply, then attaches
        // by hand; the result is the layout root either way.
        View root = inflater.inflate(R.layout.user_activity_fvaa_consent, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityFvaaConsentBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityFvaaConsentBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityFvaaConsentBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up so the thrown message names the first missing
        // child.
        int id;
        // Checks run in field order and stop at the first miss, so only one missing view is ever
        // reported even if several are absent.
        missing: {
            id = R.id.btn_cancel;
            FontTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missing;
            }

            id = R.id.btn_confirm;
            CommentBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missing;
            }

            id = R.id.image_tips_view;
            ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
            if (imageTipsView == null) {
                break missing;
            }

            id = R.id.tv_brightly_tips;
            FontTextView tvBrightlyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBrightlyTips == null) {
                break missing;
            }

            id = R.id.tv_terms;
            FontTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missing;
            }

            // The cast assumes the root of the layout is a NestedScrollView; binding any other
            // view type throws a ClassCastException.
            return new UserActivityFvaaConsentBinding((NestedScrollView) rootView, btnCancel,
                    btnConfirm, imageTipsView, tvBrightlyTips, tvTerms);
        }
        // Resolves the resource name for the message; an ID that cannot be resolved makes this
        // call throw instead.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
