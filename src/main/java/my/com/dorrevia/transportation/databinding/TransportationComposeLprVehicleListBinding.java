/*
 * Binds the LPR vehicle list layout, which holds a ComposeView, a SmartRefreshLayout and a
 * load-more loading row. Inflate creates the view tree, and bind looks up the three required
 * children by id. Bind then returns a binding that holds them, or throws with the name of the
 * first one missing. The LinearLayout root has no field of its own and is reachable only through
 * getRoot.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.transportation.R;

public final class TransportationComposeLprVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout llLoadMoreLoading;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private TransportationComposeLprVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout llLoadMoreLoading,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.llLoadMoreLoading = llLoadMoreLoading;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationComposeLprVehicleListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationComposeLprVehicleListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout root. Attaching, if asked, is
    // done separately by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_compose_lpr_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationComposeLprVehicleListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is not cast until the constructor call, so a missing id is reported before a
      // wrong root type would be.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.ll_load_more_loading;
      LinearLayout llLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMoreLoading == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout, the type that getRoot declares.
      return new TransportationComposeLprVehicleListBinding((LinearLayout) rootView, composeView,
          llLoadMoreLoading, smartRefreshLayout);
    }
    // id still holds the last id tried, which is the one that came back null; for example,
    // smart_refresh_layout if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
