/*
 * Keeps typed references to the views of the payment item thumbnail layout: an image to delete,
 * the item image, and a retry container that holds a retry text. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and builds the
 * instance only when all four are present, and otherwise throws with the name of the first missing
 * id.
 */
package my.com.dorrevia.payment.databinding;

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

import my.com.dorrevia.payment.R;

public final class PaymentItemThumbnailBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, once every view has been found non-null.
   */
  private PaymentItemThumbnailBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemDelete,
      @NonNull ImageView itemImage, @NonNull LinearLayout itemRetryContainer,
      @NonNull FontTextView itemTvRetry) {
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
  public static PaymentItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes declared on the root in XML have nothing to resolve
    // against, so the caller supplies layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching. addView then does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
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

      // The cast runs only after all four lookups succeed. A root that is not a FrameLayout fails
      // here with ClassCastException instead of the missing-view exception.
      return new PaymentItemThumbnailBinding((FrameLayout) rootView, itemDelete, itemImage,
          itemRetryContainer, itemTvRetry);
    }
    // For example, if item_delete was found but item_image was not, id still holds item_image, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
