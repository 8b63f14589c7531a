/*
 * Wraps one merchant_geo_item_layout row, a LinearLayout with three text views and a navigate
 * button, in typed fields. The inflate overloads create the row and pass it to bind, which
 * resolves the four children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. A returned binding therefore never holds a null field.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.promotion.R;

public final class MerchantGeoItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView addressText;

    @NonNull
    public final CommentBottomButton btnNavigate;

    @NonNull
    public final FontTextView distanceText;

    @NonNull
    public final FontTextView titleText;

    private MerchantGeoItemLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull FontTextView addressText, @NonNull CommentBottomButton btnNavigate,
                                         @NonNull FontTextView distanceText, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.btnNavigate = btnNavigate;
        this.distanceText = distanceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantGeoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With this overload the parent is null, so the inflater has no container from which to
        // build the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantGeoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.merchant_geo_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantGeoItemLayoutBinding bind(@NonNull View rootView) {
        // Kept in scope past the labeled block so the throw below can report which lookup failed.
        int id;
        missingId: {
            // Lookup order is address_text, btn_navigate, distance_text, title_text; if the layout
            // lacked both btn_navigate and title_text, the message would name only btn_navigate.
            id = R.id.address_text;
            FontTextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.btn_navigate;
            CommentBottomButton btnNavigate = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigate == null) {
                break missingId;
            }

            id = R.id.distance_text;
            FontTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached when every lookup returned a view; the root must be a LinearLayout for
            // this cast to succeed.
            return new MerchantGeoItemLayoutBinding((LinearLayout) rootView, addressText, btnNavigate,
                    distanceText, titleText);
        }
        // Resolves the failed id to its resource name so the error identifies the view instead of
        // a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
