/*
 * Gives typed access to the views of the fund_activity_mmp_detail_leaderboard layout. inflate
 * loads the layout and hands its root to bind, which resolves five children by ID in a fixed order
 * and only then builds the instance; the first child not found ends bind with a
 * NullPointerException naming its ID.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityMmpDetailLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  @NonNull
  public final ImageView ivScrollToTop;

  @NonNull
  public final LinearLayout llRefreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FundActivityMmpDetailLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull ImageView ivScrollToTop,
      @NonNull LinearLayout llRefreshHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ctvTitleLayout = ctvTitleLayout;
    this.ivScrollToTop = ivScrollToTop;
    this.llRefreshHeader = llRefreshHeader;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityMmpDetailLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMmpDetailLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fund_activity_mmp_detail_leaderboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMmpDetailLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below, skipping the constructor.
    missingId: {
      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_scroll_to_top;
      ImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.ll_refresh_header;
      LinearLayout llRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The generic lookup result is cast at this assignment, so a view with this ID that is not a
      // SmartRefreshLayout makes bind throw ClassCastException rather than the missing-view error.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, the type getRoot returns.
      return new FundActivityMmpDetailLeaderboardBinding((ConstraintLayout) rootView,
          ctvTitleLayout, ivScrollToTop, llRefreshHeader, recyclerView, smartRefreshLayout);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null; a missing
    // recycler_view, for example, yields a message ending in its id/recycler_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
