/*
 * Binds the item_cbh_slideshow layout, rooted in a LinearLayout, to a shimmer placeholder, a
 * CardView and a banner ImageView. Both inflate overloads create the views and delegate to bind.
 * bind looks the three children up by id beneath the root and returns a binding only if each is
 * found. Otherwise it throws with the resource name of the first missing id.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.home.R;

public final class ItemCbhSlideshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout cbhCardPlaceHolder;

  @NonNull
  public final CardView cbhCardView;

  @NonNull
  public final ImageView ivSlideshowBanner;

  private ItemCbhSlideshowBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout cbhCardPlaceHolder, @NonNull CardView cbhCardView,
      @NonNull ImageView ivSlideshowBanner) {
    this.rootView = rootView;
    this.cbhCardPlaceHolder = cbhCardPlaceHolder;
    this.cbhCardView = cbhCardView;
    this.ivSlideshowBanner = ivSlideshowBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no container layout params until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. A true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_cbh_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhSlideshowBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Lookups stop at the first miss. With cbh_card_view and iv_slideshow_banner both absent, only
    // cbh_card_view appears in the message.
    missingId: {
      id = R.id.cbh_card_place_holder;
      ShimmerFrameLayout cbhCardPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (cbhCardPlaceHolder == null) {
        break missingId;
      }

      id = R.id.cbh_card_view;
      CardView cbhCardView = ViewBindings.findChildViewById(rootView, id);
      if (cbhCardView == null) {
        break missingId;
      }

      id = R.id.iv_slideshow_banner;
      // Typed by assignment, so a view under this id that is not an ImageView throws
      // ClassCastException rather than being treated as missing.
      ImageView ivSlideshowBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideshowBanner == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups pass, and throws
      // ClassCastException for any other root class.
      return new ItemCbhSlideshowBinding((LinearLayout) rootView, cbhCardPlaceHolder, cbhCardView,
          ivSlideshowBanner);
    }
    // Only reached by a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
