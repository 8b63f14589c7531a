/*
 * Binds the item_cbh_padding_service_view layout, rooted in a ConstraintLayout, to typed fields
 * for a shimmer placeholder, a text view and a divider. inflate creates the view tree and hands it
 * to bind. bind finds each child by id beneath the root and either returns a binding holding all
 * three or throws naming the first id it could not find.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ItemCbhPaddingServiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout cbhPlanTripPh;

  @NonNull
  public final FontTextView cbhPlanTripTv;

  @NonNull
  public final View divider;

  private ItemCbhPaddingServiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout cbhPlanTripPh, @NonNull FontTextView cbhPlanTripTv,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cbhPlanTripPh = cbhPlanTripPh;
    this.cbhPlanTripTv = cbhPlanTripTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhPaddingServiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhPaddingServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with parent's layout params, then added by hand only when
    // asked. attachToParent=true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_cbh_padding_service_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhPaddingServiceViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Lookup order decides the error message. If both cbh_plan_trip_tv and divider are missing,
    // the block exits at the first miss, so only cbh_plan_trip_tv is named.
    missingId: {
      id = R.id.cbh_plan_trip_ph;
      ShimmerFrameLayout cbhPlanTripPh = ViewBindings.findChildViewById(rootView, id);
      if (cbhPlanTripPh == null) {
        break missingId;
      }

      id = R.id.cbh_plan_trip_tv;
      FontTextView cbhPlanTripTv = ViewBindings.findChildViewById(rootView, id);
      if (cbhPlanTripTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // Each binding class searches only beneath its own root, so it matches only the view within
      // this root that has this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemCbhPaddingServiceViewBinding((ConstraintLayout) rootView, cbhPlanTripPh,
          cbhPlanTripTv, divider);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
