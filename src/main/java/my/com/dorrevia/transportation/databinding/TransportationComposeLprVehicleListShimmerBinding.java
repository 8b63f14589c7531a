/*
 * Binds the shimmer placeholder layout for the LPR vehicle list, whose only required child is a
 * ShimmerFrameLayout inside a LinearLayout root. Inflate builds the tree and attaches it only on
 * request. Bind then checks the single id and either creates the instance or throws with that id's
 * name.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.transportation.R;

public final class TransportationComposeLprVehicleListShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerStatsLoading;

  private TransportationComposeLprVehicleListShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerStatsLoading) {
    this.rootView = rootView;
    this.shimmerStatsLoading = shimmerStatsLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationComposeLprVehicleListShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's XML layout parameters are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationComposeLprVehicleListShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root itself; the addView call below is
    // the only way it gets attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_compose_lpr_vehicle_list_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationComposeLprVehicleListShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, the only id the exception can ever name is shimmer_stats_loading.
      id = R.id.shimmer_stats_loading;
      ShimmerFrameLayout shimmerStatsLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatsLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; this happens only
      // after the child check has passed.
      return new TransportationComposeLprVehicleListShimmerBinding((LinearLayout) rootView,
          shimmerStatsLoading);
    }
    // Reached only when the shimmer view was not found; getResourceName turns its id into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
