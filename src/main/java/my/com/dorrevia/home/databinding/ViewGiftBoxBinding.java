/*
 * Binds the gift box views, an ImageView and a LottieAnimationView, that the view_gift_box layout
 * inflates straight into a parent the caller supplies. inflate attaches the layout to that parent
 * and then binds the parent, so getRoot returns the caller's own container.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.com.dorrevia.home.R;

public final class ViewGiftBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageCloseGift;

  @NonNull
  public final LottieAnimationView lottieGiftBox;

  private ViewGiftBoxBinding(@NonNull View rootView, @NonNull ImageView imageCloseGift,
      @NonNull LottieAnimationView lottieGiftBox) {
    this.rootView = rootView;
    this.imageCloseGift = imageCloseGift;
    this.lottieGiftBox = lottieGiftBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, because the annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gift_box, parent);
    // Binding the parent, not the inflater's return value, makes the parent the root that both
    // children are searched under.
    return bind(parent);
  }

  @NonNull
  public static ViewGiftBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If image_close_gift is missing, lottie_gift_box is never checked, so the exception names
      // only the first absent id.
      id = R.id.image_close_gift;
      ImageView imageCloseGift = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseGift == null) {
        break missingId;
      }

      id = R.id.lottie_gift_box;
      LottieAnimationView lottieGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (lottieGiftBox == null) {
        break missingId;
      }

      return new ViewGiftBoxBinding(rootView, imageCloseGift, lottieGiftBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
