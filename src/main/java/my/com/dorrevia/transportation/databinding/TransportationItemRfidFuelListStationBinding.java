/*
 * View binding for a layout with a ConstraintLayout root and two text views, the site name and the
 * station address. bind looks up both by id, and inflate builds the layout and then calls bind. If
 * either view is missing, bind throws rather than returning a partial binding.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout: {@code transportation_item_rfid_fuel_list_station}
 */
public final class TransportationItemRfidFuelListStationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The site-name text view, looked up in bind by R.id.tv_site_name.
   */
  @NonNull
  public final FontTextView tvSiteName;

  @NonNull
  public final FontTextView tvStationAddress;

  /**
   * Only bind calls this, once both child views are found.
   */
  private TransportationItemRfidFuelListStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvSiteName, @NonNull FontTextView tvStationAddress) {
    this.rootView = rootView;
    this.tvSiteName = tvSiteName;
    this.tvStationAddress = tvStationAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidFuelListStationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidFuelListStationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets the parent's layout params;
    // it is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_list_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidFuelListStationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failure can report which view was missing.
    int id;
    // A break from this labelled block skips the return and falls through to the exception.
    missingId: {
      id = R.id.tv_site_name;
      FontTextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      // Reached only when the site name was found, so a failure here names the station address.
      id = R.id.tv_station_address;
      FontTextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      return new TransportationItemRfidFuelListStationBinding((ConstraintLayout) rootView,
          tvSiteName, tvStationAddress);
    }
    // The resource name of the last id tried goes into the exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
