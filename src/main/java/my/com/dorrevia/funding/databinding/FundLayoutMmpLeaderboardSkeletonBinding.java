/*
 * Wraps the fund_layout_mmp_leaderboard_skeleton layout, whose ConstraintLayout root holds one
 * required ShimmerFrameLayout from the Facebook Shimmer library. inflate builds the tree and hands
 * it to bind, which finds the shimmer view by id and builds the binding, or throws naming the id
 * when it is absent.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.funding.R;

public final class FundLayoutMmpLeaderboardSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMmpLeaderboard;

  private FundLayoutMmpLeaderboardSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMmpLeaderboard) {
    this.rootView = rootView;
    this.shimmerMmpLeaderboard = shimmerMmpLeaderboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutMmpLeaderboardSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMmpLeaderboardSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and parent, if non-null, only lends layout params. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_layout_mmp_leaderboard_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMmpLeaderboardSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.shimmer_mmp_leaderboard;
      // The search covers rootView's descendants, so the root itself is never matched even if it
      // carried this id.
      ShimmerFrameLayout shimmerMmpLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMmpLeaderboard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FundLayoutMmpLeaderboardSkeletonBinding((ConstraintLayout) rootView,
          shimmerMmpLeaderboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
