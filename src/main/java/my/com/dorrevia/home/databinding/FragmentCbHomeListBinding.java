/*
 * Binds the home list fragment layout. inflate builds the tree from R.layout.fragment_cb_home_list
 * and passes its root to bind, which finds each of ten required children by id and stores them in
 * final public fields. The root must be a FrameLayout and is kept privately for getRoot; unlike
 * the balances dialog binding, none of the fields is the root itself. A missing child stops bind
 * at the first failed id and raises a NullPointerException naming it, so an instance exists only
 * when every view was found.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlador.uikitsdk.view.RefreshLoading;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.home.R;
import my.com.dorrevia.home.view.CbhHeaderView;

/**
 * Instances come only from bind; each field refers to a view inside the tree that getRoot returns.
 */
public final class FragmentCbHomeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final CardView homeFloatCardview;

  @NonNull
  public final RecyclerView homeFloatRcview;

  @NonNull
  public final CbhHeaderView homeHeader;

  @NonNull
  public final RecyclerView homeRecyclerService;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final RefreshLoading newLoading;

  @NonNull
  public final LinearLayout refreshHeader;

  @NonNull
  public final ComposeView toastCompose;

  /**
   * Private constructor; bind is its only caller and passes the references in parameter order.
   */
  private FragmentCbHomeListBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout homeAppbarLayout,
      @NonNull CardView homeFloatCardview, @NonNull RecyclerView homeFloatRcview,
      @NonNull CbhHeaderView homeHeader, @NonNull RecyclerView homeRecyclerService,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull RefreshLoading newLoading,
      @NonNull LinearLayout refreshHeader, @NonNull ComposeView toastCompose) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeFloatCardview = homeFloatCardview;
    this.homeFloatRcview = homeFloatRcview;
    this.homeHeader = homeHeader;
    this.homeRecyclerService = homeRecyclerService;
    this.homeRefreshLayout = homeRefreshLayout;
    this.newLoading = newLoading;
    this.refreshHeader = refreshHeader;
    this.toastCompose = toastCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the balances binding, the root is inflated with attach set to false so that bind
   * receives the inflated root, and it is then added by hand; a null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static FragmentCbHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cb_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbHomeListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for reporting: with both new_loading and refresh_header absent, only
    // new_loading is named, because the search ends at the first failure.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.home_appbar_layout;
      AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_float_cardview;
      CardView homeFloatCardview = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatCardview == null) {
        break missingId;
      }

      id = R.id.home_float_rcview;
      RecyclerView homeFloatRcview = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatRcview == null) {
        break missingId;
      }

      id = R.id.home_header;
      CbhHeaderView homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_recycler_service;
      RecyclerView homeRecyclerService = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerService == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      // As with every typed lookup, a view of another class under this id throws
      // ClassCastException instead of the missing-id error.
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.new_loading;
      RefreshLoading newLoading = ViewBindings.findChildViewById(rootView, id);
      if (newLoading == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      LinearLayout refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.toast_compose;
      ComposeView toastCompose = ViewBindings.findChildViewById(rootView, id);
      if (toastCompose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all ten lookups, so a root of another
      // type passes every search and then throws ClassCastException.
      return new FragmentCbHomeListBinding((FrameLayout) rootView, coordinator, homeAppbarLayout,
          homeFloatCardview, homeFloatRcview, homeHeader, homeRecyclerService, homeRefreshLayout,
          newLoading, refreshHeader, toastCompose);
    }
    // Same failure path as the balances binding: the resource name, not the integer id, goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
