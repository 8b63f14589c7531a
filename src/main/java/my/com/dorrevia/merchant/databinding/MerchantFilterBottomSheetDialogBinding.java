/*
 * Inflates the merchant_filter_bottom_sheet_dialog layout and binds its root LinearLayout together
 * with a compose_view child. bind makes a single lookup. The second public field,
 * parkingHomeBottomService, is not looked up at all but is the root itself, so it and getRoot
 * return the same view object.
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

public final class MerchantFilterBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    /**
     * Same instance as rootView, set in bind, so changes made through either reference affect one
     * view.
     */
    @NonNull
    public final LinearLayout parkingHomeBottomService;

    private MerchantFilterBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull LinearLayout parkingHomeBottomService) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.parkingHomeBottomService = parkingHomeBottomService;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; attaching happens next only when asked, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.merchant_filter_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantFilterBottomSheetDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // No lookup is made: the root view itself is used, and if it is not a LinearLayout the
            // cast throws ClassCastException before the holder is built.
            LinearLayout parkingHomeBottomService = (LinearLayout) rootView;

            return new MerchantFilterBottomSheetDialogBinding((LinearLayout) rootView, composeView,
                    parkingHomeBottomService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
