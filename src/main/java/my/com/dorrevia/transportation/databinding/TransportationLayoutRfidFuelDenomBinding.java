/*
 * Holds typed references to a ConstraintLayout root and three children of
 * transportation_layout_rfid_fuel_denom: a RecyclerView and two FontTextViews. Either inflate
 * overload loads the layout and passes its root to bind. bind looks up each child in a fixed order
 * and builds the binding only when all of them are found.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutRfidFuelDenomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDenomination;

  @NonNull
  public final FontTextView tvDenominationLabel;

  @NonNull
  public final FontTextView tvDenominationNote;

  private TransportationLayoutRfidFuelDenomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDenomination, @NonNull FontTextView tvDenominationLabel,
      @NonNull FontTextView tvDenominationNote) {
    this.rootView = rootView;
    this.rvDenomination = rvDenomination;
    this.tvDenominationLabel = tvDenominationLabel;
    this.tvDenominationNote = tvDenominationNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so that the layout's own root, not the parent,
    // reaches bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.transportation_layout_rfid_fuel_denom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, and success returns from inside the block, so the lines after the
    // block run only after a break. For example, a missing tv_denomination_label leaves id on that
    // view, and the message names it.
    missingId: {
      id = R.id.rv_denomination;
      RecyclerView rvDenomination = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDenomination == null) {
        break missingId;
      }

      id = R.id.tv_denomination_label;
      FontTextView tvDenominationLabel = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDenominationLabel == null) {
        break missingId;
      }

      id = R.id.tv_denomination_note;
      FontTextView tvDenominationNote = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDenominationNote == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view message.
      return new TransportationLayoutRfidFuelDenomBinding((ConstraintLayout) rootView, rvDenomination,
          tvDenominationLabel, tvDenominationNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
