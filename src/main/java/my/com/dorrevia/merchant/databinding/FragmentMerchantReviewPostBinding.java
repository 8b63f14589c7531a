/*
 * Turns the fragment_merchant_review_post layout into views and exposes its root LinearLayout and
 * its compose_view child as final fields. inflate builds the view tree and hands it to bind, which
 * looks up the child and either builds the holder or throws, naming the missing id.
 */
package my.com.dorrevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.merchant.R;

public final class FragmentMerchantReviewPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private FragmentMerchantReviewPostBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMerchantReviewPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout params for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMerchantReviewPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added to
        // parent afterwards, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_merchant_review_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMerchantReviewPostBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            return new FragmentMerchantReviewPostBinding((LinearLayout) rootView, composeView);
        }
        // Reached only after a break; id still holds R.id.compose_view, the single lookup this
        // layout makes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
