/*
 * Binds the fund_item_p2p_favourite layout. inflate loads the layout and hands its root to bind,
 * which finds five required children by id, two FontTextViews followed by three ImageViews, and
 * keeps them with the ConstraintLayout root in final fields. Callers reach the text and image
 * views through those fields and place getRoot in a list or container. A missing child ends
 * binding with a NullPointerException that names its id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundItemP2pFavouriteBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout, the class bind casts the inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView itemName;

  @NonNull
  public final FontTextView itemNumber;

  @NonNull
  public final ImageView ivItemDuitnow;

  @NonNull
  public final ImageView ivItemPencil;

  @NonNull
  public final ImageView ivItemRemove;

  private FundItemP2pFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView itemName, @NonNull FontTextView itemNumber,
      @NonNull ImageView ivItemDuitnow, @NonNull ImageView ivItemPencil,
      @NonNull ImageView ivItemRemove) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemNumber = itemNumber;
    this.ivItemDuitnow = ivItemDuitnow;
    this.ivItemPencil = ivItemPencil;
    this.ivItemRemove = ivItemRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemP2pFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attach false, so the returned root has no
    // container layout params and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemP2pFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by the explicit
    // addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_p2p_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemP2pFavouriteBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.item_name;
      FontTextView itemName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_number;
      FontTextView itemNumber = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_duitnow;
      ImageView ivItemDuitnow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemDuitnow == null) {
        break missingId;
      }

      id = R.id.iv_item_pencil;
      ImageView ivItemPencil = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemPencil == null) {
        break missingId;
      }

      id = R.id.iv_item_remove;
      ImageView ivItemRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemRemove == null) {
        break missingId;
      }

      return new FundItemP2pFavouriteBinding((ConstraintLayout) rootView, itemName, itemNumber,
          ivItemDuitnow, ivItemPencil, ivItemRemove);
    }
    // For example, with item_name and iv_item_remove both missing, the first check breaks, id
    // holds R.id.item_name, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
