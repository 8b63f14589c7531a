/*
 * Inflates the merchant_near_me_report_bottom_sheet layout and holds its ConstraintLayout root and
 * the ComposeView with id compose_view. The two inflate overloads and bind form one chain: the
 * layout is inflated without being attached, optionally added to the parent, and then bound. bind
 * throws if compose_view is absent.
 */
package my.com.dorrevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.merchant.R;

public final class MerchantNearMeReportBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private MerchantNearMeReportBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantNearMeReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the returned root is not part of any
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantNearMeReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.merchant_near_me_report_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantNearMeReportBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new MerchantNearMeReportBottomSheetBinding((ConstraintLayout) rootView, composeView);
        }
        // getResourceName turns the numeric id back into its resource name, so the message names
        // compose_view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
