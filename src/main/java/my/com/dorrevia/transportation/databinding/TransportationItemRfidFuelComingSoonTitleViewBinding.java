/*
 * View binding for a layout whose root is a ConstraintLayout with no child views held, so it
 * exposes only that root, created by inflate or bind.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout: {@code transportation_item_rfid_fuel_coming_soon_title_view}
 */
public final class TransportationItemRfidFuelComingSoonTitleViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private TransportationItemRfidFuelComingSoonTitleViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidFuelComingSoonTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidFuelComingSoonTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets the parent's layout params.
    // It is added to the parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_coming_soon_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidFuelComingSoonTitleViewBinding bind(@NonNull View rootView) {
    // A null view throws an exception naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the given view to be a ConstraintLayout.
    return new TransportationItemRfidFuelComingSoonTitleViewBinding((ConstraintLayout) rootView);
  }
}
