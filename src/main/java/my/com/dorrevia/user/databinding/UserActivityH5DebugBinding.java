package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

/**
 * A view binding class for the {@code user_activity_h5_debug.xml} layout file.
 **/
public final class UserActivityH5DebugBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code commonTitleView} view.
     * @type {@link CommonTitleView}
     **/
    @NonNull
    public final CommonTitleView commonTitleView;

    /**
     * The {@code recycler} view.
     * @type {@link RecyclerView}
     **/
    @NonNull
    public final RecyclerView recycler;

    /**
     * Only bind() calls this, and only after both children have been found.
     */
    private UserActivityH5DebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleView commonTitleView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.commonTitleView = commonTitleView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityH5DebugBinding} for the provided {@link LayoutInflater}. Equivalent
     * to calling {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityH5DebugBinding} for the given
     *     {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityH5DebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityH5DebugBinding} for the provided {@link LayoutInflater} as a child
     * of the given parent {@link ViewGroup}.
     *
     * <p>If {@code attachToParent} is {@code true}, the inflated layout is added as a child of
     * {@code parent}. Otherwise, only the layout parameters set in the root node of the inflated
     * layout are applied.
     *
     * <p>Equivalent to calling {@code inflater.inflate(R.layout.user_activity_h5_debug, parent,
     * attachToParent)} and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of
     * {@code parent}, {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityH5DebugBinding} for the given
     *     {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityH5DebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches manually; the parent's layout parameters still
        // apply to the root.
        View root = inflater.inflate(R.layout.user_activity_h5_debug, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityH5DebugBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityH5DebugBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityH5DebugBinding bind(@NonNull View rootView) {
        int id;
        // The first child that is not found breaks out of this block and is reported by ID below.
        missing: {
            id = R.id.commonTitleView;
            CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missing;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missing;
            }

            // The cast assumes the root of the layout is a ConstraintLayout.
            return new UserActivityH5DebugBinding((ConstraintLayout) rootView, commonTitleView,
                recycler);
        }
        // Resolves the missing ID to its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
