/*
 * Binds one thumbnail item. Its FrameLayout root holds the image, a delete icon, a retry container
 * and a retry text view. Each inflate or bind call produces a separate binding tied to one root,
 * so every displayed item needs its own instance.
 */
package my.com.dorrevia.near_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.near_me.R;

public final class NearMePaymentItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemRetryContainer;

  @NonNull
  public final FontTextView itemTvRetry;

  private NearMePaymentItemThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemDelete, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemRetryContainer, @NonNull FontTextView itemTvRetry) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemImage = itemImage;
    this.itemRetryContainer = itemRetryContainer;
    this.itemTvRetry = itemTvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearMePaymentItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only shapes the layout parameters. When attachToParent is
    // true, parent must be non-null before the manual addView.
    View root = inflater.inflate(R.layout.near_me_payment_item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentItemThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: delete, image, retry container, retry text. The first absent
    // view stops the search. For example, a missing item_image leaves id as R.id.item_image, and
    // neither retry view is searched.
    missingId: {
      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_retry_container;
      LinearLayout itemRetryContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRetryContainer == null) {
        break missingId;
      }

      id = R.id.item_tv_retry;
      FontTextView itemTvRetry = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRetry == null) {
        break missingId;
      }

      // rootView must be this layout's FrameLayout root, or the cast throws ClassCastException.
      return new NearMePaymentItemThumbnailBinding((FrameLayout) rootView, itemDelete, itemImage,
          itemRetryContainer, itemTvRetry);
    }
    // The thrown message names the resource of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
