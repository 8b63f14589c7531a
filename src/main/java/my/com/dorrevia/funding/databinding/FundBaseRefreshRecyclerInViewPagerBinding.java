/*
 * Binds the fund_base_refresh_recycler_in_view_pager layout, whose root is a RefreshSlideLayout,
 * to its RecyclerView and SmartRefreshLayout children. inflate creates the tree and hands it to
 * bind. bind looks up both children by ID and either returns the binding or throws naming the
 * missing one.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.RefreshSlideLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.funding.R;

public final class FundBaseRefreshRecyclerInViewPagerBinding implements ViewBinding {
  /**
   * The root type is RefreshSlideLayout, so the cast in bind fails for a layout with any other
   * root class.
   */
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FundBaseRefreshRecyclerInViewPagerBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundBaseRefreshRecyclerInViewPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundBaseRefreshRecyclerInViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_base_refresh_recycler_in_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundBaseRefreshRecyclerInViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before smart_refresh_layout. If both are missing, the error names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new FundBaseRefreshRecyclerInViewPagerBinding((RefreshSlideLayout) rootView,
          recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
