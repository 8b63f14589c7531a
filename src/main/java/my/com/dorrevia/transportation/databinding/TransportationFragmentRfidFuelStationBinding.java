/*
 * Binds the fuel station fragment layout by resolving its two children, a RecyclerView and a
 * SwipeRefreshLayout, under a ConstraintLayout root. inflate builds the tree and passes the root
 * to bind. bind either returns an instance with both fields set or throws a NullPointerException
 * naming the first ID it could not find.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.transportation.R;

public final class TransportationFragmentRfidFuelStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStationContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private TransportationFragmentRfidFuelStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStationContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvStationContent = rvStationContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationFragmentRfidFuelStationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationFragmentRfidFuelStationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from parent. Attachment happens
    // only through the addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.transportation_fragment_rfid_fuel_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationFragmentRfidFuelStationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block breaks on the first null lookup; id then still holds that ID for the
    // message. If both views are missing, only rv_station_content is reported.
    missingId: {
      id = R.id.rv_station_content;
      RecyclerView rvStationContent = rootView.findViewById(id);
      if (rvStationContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new TransportationFragmentRfidFuelStationBinding((ConstraintLayout) rootView,
          rvStationContent, swipeRefreshLayout);
    }
    // Builds the message from the ID's qualified resource name rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
