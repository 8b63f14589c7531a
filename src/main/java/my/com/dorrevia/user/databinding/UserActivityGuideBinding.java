package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

/**
 * A view binding class for the {@code user_activity_guide.xml} layout file.
 **/
public final class UserActivityGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code guidePdl} view.
     * @type {@link PaginationDotsView}
     **/
    @NonNull
    public final PaginationDotsView guidePdl;

    /**
     * The {@code guideViewPage} view.
     * @type {@link ViewPager2}
     **/
    @NonNull
    public final ViewPager2 guideViewPage;

    /**
     * The {@code layoutBottom} view.
     * @type {@link UserLayoutBottomTextButtonBinding}
     **/
    @NonNull
    public final UserLayoutBottomTextButtonBinding layoutBottom;

    /**
     * The {@code layoutMultiLangSelect} view.
     * @type {@link UserLayoutMultiLangSelectBinding}
     **/
    @NonNull
    public final UserLayoutMultiLangSelectBinding layoutMultiLangSelect;

    /**
     * Two of the fields are nested bindings for included layouts rather than views.
     */
    private UserActivityGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull PaginationDotsView guidePdl, @NonNull ViewPager2 guideViewPage,
            @NonNull UserLayoutBottomTextButtonBinding layoutBottom,
            @NonNull UserLayoutMultiLangSelectBinding layoutMultiLangSelect) {
        this.rootView = rootView;
        this.guidePdl = guidePdl;
        this.guideViewPage = guideViewPage;
        this.layoutBottom = layoutBottom;
        this.layoutMultiLangSelect = layoutMultiLangSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityGuideBinding} for the provided {@link LayoutInflater}. Equivalent to calling
     * {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityGuideBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityGuideBinding} for the provided {@link LayoutInflater} as a child
     * of the given parent {@link ViewGroup}.
     *
     * <p>If {@code attachToParent} is {@code true}, the inflated layout is added as a child of
     * {@code parent}. Otherwise, only the layout parameters set in the root node of the inflated
     * layout are applied.
     *
     * <p>Equivalent to calling {@code inflater.inflate(R.layout.user_activity_guide, parent,
     * attachToParent)} and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of
     * {@code parent}, {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityGuideBinding} for the given
     *     {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches manually, so bind() always receives the layout
        // root.
        View root = inflater.inflate(R.layout.user_activity_guide, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityGuideBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityGuideBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        // Any missing child, including an included layout, breaks out of this block to the throw
        // below.
        missing: {
            id = R.id.guide_pdl;
            PaginationDotsView guidePdl = ViewBindings.findChildViewById(rootView, id);
            if (guidePdl == null) {
                break missing;
            }

            id = R.id.guide_view_page;
            ViewPager2 guideViewPage = ViewBindings.findChildViewById(rootView, id);
            if (guideViewPage == null) {
                break missing;
            }

            id = R.id.layout_bottom;
            // Looked up as a plain View because the included layout is bound by its own binding
            // class on the next step.
            View layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missing;
            }
            // Binding the included layout can throw its own NullPointerException, naming a child
            // inside that layout rather than an ID in this one.
            UserLayoutBottomTextButtonBinding binding_layoutBottom = UserLayoutBottomTextButtonBinding.bind(layoutBottom);

            id = R.id.layout_multi_lang_select;
            View layoutMultiLangSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiLangSelect == null) {
                break missing;
            }
            // Same as above: a failure inside the included layout surfaces from its own bind()
            // call, not from the throw below.
            UserLayoutMultiLangSelectBinding binding_layoutMultiLangSelect = UserLayoutMultiLangSelectBinding.bind(layoutMultiLangSelect);

            // The cast assumes the root of the layout is a ConstraintLayout.
            return new UserActivityGuideBinding((ConstraintLayout) rootView, guidePdl, guideViewPage,
                binding_layoutBottom, binding_layoutMultiLangSelect);
        }
        // Only reached for IDs looked up directly in this layout; failures inside the included
        // layouts throw from their own bind().
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
