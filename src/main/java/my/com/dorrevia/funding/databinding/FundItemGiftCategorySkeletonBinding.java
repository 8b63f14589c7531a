/*
 * Binds the skeleton form of the gift category row, the fund_item_gift_category_skeleton layout.
 * inflate loads it and passes the root to bind, which finds three required children by id and
 * keeps them with the root. Unlike the full row, every child is held as a plain View, so bind
 * makes no casts on them and only the root must be a ConstraintLayout. A missing child makes bind
 * throw a NullPointerException naming the id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.funding.R;

public final class FundItemGiftCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, not FontTextView, so only methods of View can be called on it without a cast.
   */
  @NonNull
  public final View tvBrandName;

  @NonNull
  public final View tvGiftType;

  @NonNull
  public final View viewTop;

  private FundItemGiftCategorySkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tvBrandName, @NonNull View tvGiftType, @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvBrandName = tvBrandName;
    this.tvGiftType = tvGiftType;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemGiftCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemGiftCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // container. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fund_item_gift_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemGiftCategorySkeletonBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_brand_name;
      View tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      View tvGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new FundItemGiftCategorySkeletonBinding((ConstraintLayout) rootView, tvBrandName,
          tvGiftType, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
