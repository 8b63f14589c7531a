/*
 * Holds typed references to a LinearLayout root, a TransportationDenomView and a FontTextView from
 * transportation_layout_rfid_fuel_denom_with_input. Both inflate overloads load the layout and
 * pass its root to bind. bind finds the two children in turn and builds the binding only if both
 * exist.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomView;

public final class TransportationLayoutRfidFuelDenomWithInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransportationDenomView tdvDenomInput;

  @NonNull
  public final FontTextView tvDenominationNote;

  private TransportationLayoutRfidFuelDenomWithInputBinding(@NonNull LinearLayout rootView,
      @NonNull TransportationDenomView tdvDenomInput, @NonNull FontTextView tvDenominationNote) {
    this.rootView = rootView;
    this.tdvDenomInput = tdvDenomInput;
    this.tvDenominationNote = tvDenominationNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomWithInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout parameters are not
    // built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomWithInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is still passed so the inflater can build layout parameters for the root, but
    // attaching waits for addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_layout_rfid_fuel_denom_with_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutRfidFuelDenomWithInputBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tdv_denom_input;
      // The custom view is checked before the note, so if both are missing the message names
      // tdv_denom_input.
      TransportationDenomView tdvDenomInput = (TransportationDenomView) ViewBindings.findChildViewById(rootView, id);
      if (tdvDenomInput == null) {
        break missingId;
      }

      id = R.id.tv_denomination_note;
      FontTextView tvDenominationNote = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDenominationNote == null) {
        break missingId;
      }

      return new TransportationLayoutRfidFuelDenomWithInputBinding((LinearLayout) rootView,
          tdvDenomInput, tvDenominationNote);
    }
    // Runs only after a break, with id still naming the lookup that failed; getResourceName
    // expands that id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
