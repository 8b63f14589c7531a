/*
 * Binds the fund_activity_auto_reload layout, whose LinearLayout root holds a FrameLayout and a
 * page title. bind requires both children and throws naming the first one that is absent. inflate
 * is a thin wrapper that builds the layout and calls bind.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityAutoReloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CommonTitleView pageTitle;

    private FundActivityAutoReloadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull CommonTitleView pageTitle) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.pageTitle = pageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundActivityAutoReloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundActivityAutoReloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than by the inflater, so a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fund_activity_auto_reload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundActivityAutoReloadBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a null lookup breaks out with id still holding that view's id,
        // which the code after the block turns into the error message.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.page_title;
            CommonTitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FundActivityAutoReloadBinding((LinearLayout) rootView, frameLayout,
                    pageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
