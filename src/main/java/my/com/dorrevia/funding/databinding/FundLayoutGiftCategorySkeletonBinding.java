/*
 * Binds the fund_layout_gift_category_skeleton layout to a FrameLayout root that holds a
 * RecyclerView and a ShimmerFrameLayout. Both inflate overloads inflate the layout and then call
 * bind, and bind can also be used on a view inflated elsewhere. bind finds the two children in
 * order and stores them in final public fields. If a child is missing, it throws a
 * NullPointerException naming the first id it could not find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.funding.R;

public final class FundLayoutGiftCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FundLayoutGiftCategorySkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutGiftCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutGiftCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout parameters, and the
    // addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_layout_gift_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutGiftCategorySkeletonBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // The recycler view is looked up first, so if both children are missing, the error names
      // recycler_view and shimmer_layout is never searched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // The generic lookup is assigned straight to ShimmerFrameLayout, so a view with this id but
      // a different class throws ClassCastException here.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, and a root that is not a
      // FrameLayout throws ClassCastException.
      return new FundLayoutGiftCategorySkeletonBinding((FrameLayout) rootView, recyclerView,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
