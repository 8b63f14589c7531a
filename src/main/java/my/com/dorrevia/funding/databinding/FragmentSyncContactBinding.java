/*
 * Gives typed access to the fragment_sync_contact layout, which holds a title view and a
 * FrameLayout container. inflate builds the layout and hands its root to bind, which finds both
 * children and only then constructs the binding. As a result, both public fields are always set
 * and never null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FragmentSyncContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleView commonTitleView;

    /**
     * The container is found under R.id.fragment_container; the binding only holds the reference
     * and places nothing in it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private FragmentSyncContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleView commonTitleView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.commonTitleView = commonTitleView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSyncContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSyncContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it only derives layout params from parent; addView then
        // attaches the root when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_sync_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSyncContactBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the block leaves it on the missing
        // view. common_title_view is checked before fragment_container, so if both are absent the
        // title view is reported.
        missingId: {
            id = R.id.common_title_view;
            CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new FragmentSyncContactBinding((ConstraintLayout) rootView, commonTitleView,
                    fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
