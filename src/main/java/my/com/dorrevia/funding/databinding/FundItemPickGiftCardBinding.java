/*
 * Binds the fund_item_pick_gift_card layout, whose root is a CardView. inflate loads the layout
 * and passes the root to bind, which finds an ImageView and a plain View by id and keeps both with
 * the root. A missing child makes bind throw a NullPointerException naming that id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.funding.R;

public final class FundItemPickGiftCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Held as a plain View, so bind casts nothing for this id and any view class under view_selected
   * is accepted.
   */
  @NonNull
  public final View viewSelected;

  private FundItemPickGiftCardBinding(@NonNull CardView rootView, @NonNull ImageView ivImg,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemPickGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemPickGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_item_pick_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemPickGiftCardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a CardView. Another class fails here with
      // ClassCastException after both lookups succeed.
      return new FundItemPickGiftCardBinding((CardView) rootView, ivImg, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
