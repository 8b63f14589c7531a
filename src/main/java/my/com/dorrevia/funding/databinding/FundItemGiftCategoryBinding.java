/*
 * Binds the views of the fund_item_gift_category layout. inflate loads that layout and passes its
 * root to bind, which finds six required children by id and keeps them, with the root, in final
 * fields. Callers read those fields directly and use getRoot to add the row to a list or
 * container. Binding happens once per instance, so every field points at the same inflated tree
 * for the object's life. If any child is missing, bind throws a NullPointerException that names
 * its id, so the layout's ids and view classes must match this class.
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

public final class FundItemGiftCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FontTextView tvBrandName;

  @NonNull
  public final FontTextView tvGiftType;

  @NonNull
  public final FontTextView tvOutOfStock;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView viewTop;

  private FundItemGiftCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FontTextView tvBrandName, @NonNull FontTextView tvGiftType,
      @NonNull FontTextView tvOutOfStock, @NonNull View viewDivider, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvBrandName = tvBrandName;
    this.tvGiftType = tvGiftType;
    this.tvOutOfStock = tvOutOfStock;
    this.viewDivider = viewDivider;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attach is false
    // so that adding the root stays under the caller's flag below.
    View root = inflater.inflate(R.layout.fund_item_gift_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemGiftCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_logo;
      // Children are checked in field order, so if two are missing, only the first one checked is
      // reported.
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      FontTextView tvBrandName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      FontTextView tvGiftType = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.tv_out_of_stock;
      FontTextView tvOutOfStock = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStock == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_top;
      ImageView viewTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new FundItemGiftCategoryBinding((ConstraintLayout) rootView, ivLogo, tvBrandName,
          tvGiftType, tvOutOfStock, viewDivider, viewTop);
    }
    // getResourceName gives a name of the form package:id/iv_logo, so the message shows the id
    // rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
