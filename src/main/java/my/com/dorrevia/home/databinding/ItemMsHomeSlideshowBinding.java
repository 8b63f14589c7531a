/*
 * Holds direct references to a slideshow item's views: a ShimmerFrameLayout placeholder, a
 * CardView and a banner ImageView under a LinearLayout root. Both inflate overloads create the
 * hierarchy and pass it to bind, which finds each child by id, casts the root and builds the
 * instance. bind can also wrap a view inflated elsewhere, and the first child not found ends
 * binding with a NullPointerException naming its id.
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

public final class ItemMsHomeSlideshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout cbhCardPlaceHolder;

  @NonNull
  public final CardView cbhCardView;

  @NonNull
  public final ImageView ivSlideshowBanner;

  private ItemMsHomeSlideshowBinding(@NonNull LinearLayout rootView,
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
  public static ItemMsHomeSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached, so the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsHomeSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done separately below; a true
    // flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_ms_home_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsHomeSlideshowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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
      ImageView ivSlideshowBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideshowBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, so any other root throws
      // ClassCastException here, after all three children were already found.
      return new ItemMsHomeSlideshowBinding((LinearLayout) rootView, cbhCardPlaceHolder, cbhCardView,
          ivSlideshowBanner);
    }
    // id still holds the failed lookup, e.g. with the card absent it is R.id.cbh_card_view, so the
    // message ends with a resource name of the form package:id/cbh_card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
