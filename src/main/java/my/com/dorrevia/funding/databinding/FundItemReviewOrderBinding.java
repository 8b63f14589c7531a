/*
 * Binds the fund_item_review_order layout to a ConstraintLayout root that holds two text views, a
 * detail line and a title. Each inflate overload inflates the layout and hands the result to bind,
 * and bind also works on a view inflated elsewhere. bind resolves the detail view and then the
 * title view. It stores them in final public fields or throws a NullPointerException naming the
 * first id that was not found.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundItemReviewOrderBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView fundReviewOrderDetail;

  @NonNull
  public final FontTextView fundReviewOrderTitle;

  private FundItemReviewOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView fundReviewOrderDetail, @NonNull FontTextView fundReviewOrderTitle) {
    this.rootView = rootView;
    this.fundReviewOrderDetail = fundReviewOrderDetail;
    this.fundReviewOrderTitle = fundReviewOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the parent supplies layout parameters, and the addView
    // below attaches the root only if attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_review_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemReviewOrderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // Detail is looked up before title, so when both are absent the error names
      // fund_review_order_detail.
      id = R.id.fund_review_order_detail;
      FontTextView fundReviewOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (fundReviewOrderDetail == null) {
        break missingId;
      }

      id = R.id.fund_review_order_title;
      FontTextView fundReviewOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundReviewOrderTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both children are found, and it throws
      // ClassCastException for any other root type.
      return new FundItemReviewOrderBinding((ConstraintLayout) rootView, fundReviewOrderDetail,
          fundReviewOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
