/*
 * Binds the item_cbh_tips_item layout, rooted in a FrameLayout, to an image and its shimmer
 * placeholder. inflate creates the tree and passes it to bind. bind looks up both children by id
 * and returns a binding only when both exist. Otherwise it throws with the first missing id's
 * resource name.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.home.R;

public final class ItemCbhTipsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final ShimmerFrameLayout tipsPh;

  private ItemCbhTipsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView tipsImage,
      @NonNull ShimmerFrameLayout tipsPh) {
    this.rootView = rootView;
    this.tipsImage = tipsImage;
    this.tipsPh = tipsPh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. addView runs solely when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_cbh_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhTipsItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Two lookups in order. If tips_image is missing, tips_ph is never checked and tips_image is
    // the id reported.
    missingId: {
      id = R.id.tips_image;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tips_ph;
      ShimmerFrameLayout tipsPh = ViewBindings.findChildViewById(rootView, id);
      if (tipsPh == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check and throws ClassCastException for any other root
      // class.
      return new ItemCbhTipsItemBinding((FrameLayout) rootView, tipsImage, tipsPh);
    }
    // Reached only by a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
