/*
 * Wraps the transportation_item_rfid_fuel_status layout, a RelativeLayout holding an icon and a
 * status text, in a binding with typed fields for both. It can be created on its own through
 * inflate, or through bind on an existing view, as the list-tag binding does for its included
 * view. Both paths end in bind, which throws when either child is missing.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout transportation_item_rfid_fuel_status.xml
 */
public final class TransportationItemRfidFuelStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFuelStatusIcon;

  @NonNull
  public final FontTextView tvFuelStatusValue;

  private TransportationItemRfidFuelStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFuelStatusIcon, @NonNull FontTextView tvFuelStatusValue) {
    this.rootView = rootView;
    this.ivFuelStatusIcon = ivFuelStatusIcon;
    this.tvFuelStatusValue = tvFuelStatusValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidFuelStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidFuelStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // attaching is then done by addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidFuelStatusBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, so if both are absent the exception names
    // iv_fuel_status_icon.
    missingId: {
      id = R.id.iv_fuel_status_icon;
      ImageView ivFuelStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_fuel_status_value;
      FontTextView tvFuelStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelStatusValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type fails here
      // with a ClassCastException.
      return new TransportationItemRfidFuelStatusBinding((RelativeLayout) rootView, ivFuelStatusIcon, tvFuelStatusValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
