/*
 * View binding for user_activity_common_issue, holding the ConstraintLayout root, a RecyclerView
 * and a CommonTitleView. Both inflate overloads end in bind, which resolves each required child in
 * turn. It returns a binding only when every child is found and otherwise reports the first one
 * missing.
 */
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

public final class UserActivityCommonIssueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CommonTitleView titleView;

    private UserActivityCommonIssueBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityCommonIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityCommonIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the inflated root rather than the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.user_activity_common_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityCommonIssueBinding bind(@NonNull View view) {
        // Holds the ID being looked up, so after a break it still names the missing child.
        int id;
        // The labelled block lets each failed lookup jump to the one shared error path after it.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            // Example: if recycler_view is absent, id still holds recycler_view and title_view is
            // never searched.
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_view;
            CommonTitleView titleView = (CommonTitleView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when both children exist; the root is cast to ConstraintLayout here and
            // the cast throws for any other root type.
            return new UserActivityCommonIssueBinding((ConstraintLayout) view, recyclerView, titleView);
        }
        // Turns the failed numeric ID into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
