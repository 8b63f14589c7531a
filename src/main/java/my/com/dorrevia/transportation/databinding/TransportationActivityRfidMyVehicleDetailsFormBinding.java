/*
 * Gives typed access to the vehicle details form layout: a RelativeLayout root plus thirteen
 * required child views. Both inflate overloads end in bind, and bind can also be called on a view
 * that is already inflated. bind looks up every child by ID and passes them all to the private
 * constructor. Each reference is final, so views are found once and then reused from the fields.
 * If the layout lacks any listed child, bind throws instead of returning a partial binding.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Holds the root and the child views that bind found; every field is set once in the constructor
 * and never reassigned.
 */
public final class TransportationActivityRfidMyVehicleDetailsFormBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, so callers get the root typed as RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Check cb;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final FontTextView myVehichleNumber;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final TButton registerMyVehicleBtn;

  @NonNull
  public final TNGDInput registrationCountry;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final CardView userInfoSubmit;

  @NonNull
  public final DropDown vehicleMake;

  @NonNull
  public final DropDown vehicleManufacturingYear;

  @NonNull
  public final DropDown vehicleModel;

  @NonNull
  public final FontTextView vehicleRegNo;

  @NonNull
  public final DropDown vehicleType;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private TransportationActivityRfidMyVehicleDetailsFormBinding(@NonNull RelativeLayout rootView,
      @NonNull Check cb, @NonNull LinearLayout linearLayoutContent,
      @NonNull FontTextView myVehichleNumber, @NonNull FontTextView noteText,
      @NonNull TButton registerMyVehicleBtn, @NonNull TNGDInput registrationCountry,
      @NonNull CommonTitleView titleView, @NonNull CardView userInfoSubmit,
      @NonNull DropDown vehicleMake, @NonNull DropDown vehicleManufacturingYear,
      @NonNull DropDown vehicleModel, @NonNull FontTextView vehicleRegNo,
      @NonNull DropDown vehicleType) {
    this.rootView = rootView;
    this.cb = cb;
    this.linearLayoutContent = linearLayoutContent;
    this.myVehichleNumber = myVehichleNumber;
    this.noteText = noteText;
    this.registerMyVehicleBtn = registerMyVehicleBtn;
    this.registrationCountry = registrationCountry;
    this.titleView = titleView;
    this.userInfoSubmit = userInfoSubmit;
    this.vehicleMake = vehicleMake;
    this.vehicleManufacturingYear = vehicleManufacturingYear;
    this.vehicleModel = vehicleModel;
    this.vehicleRegNo = vehicleRegNo;
    this.vehicleType = vehicleType;
  }

  /**
   * Returns the view that was passed to bind, so every call gives the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached to
   * nothing.
   */
  @NonNull
  public static TransportationActivityRfidMyVehicleDetailsFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidMyVehicleDetailsFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this method decides that itself below; a
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_my_vehicle_details_form, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the root has already been added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidMyVehicleDetailsFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break out of the block leaves id holding the ID
      // that failed.
      id = R.id.cb;
      Check cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.linear_layout_content;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.my_vehichle_number;
      FontTextView myVehichleNumber = ViewBindings.findChildViewById(rootView, id);
      if (myVehichleNumber == null) {
        break missingId;
      }

      id = R.id.note_text;
      FontTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.register_my_vehicle_btn;
      TButton registerMyVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerMyVehicleBtn == null) {
        break missingId;
      }

      id = R.id.registration_country;
      TNGDInput registrationCountry = ViewBindings.findChildViewById(rootView, id);
      if (registrationCountry == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.user_info_submit;
      CardView userInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userInfoSubmit == null) {
        break missingId;
      }

      id = R.id.vehicle_make;
      DropDown vehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMake == null) {
        break missingId;
      }

      id = R.id.vehicle_manufacturing_year;
      DropDown vehicleManufacturingYear = ViewBindings.findChildViewById(rootView, id);
      if (vehicleManufacturingYear == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      DropDown vehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_reg_no;
      FontTextView vehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegNo == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      DropDown vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new TransportationActivityRfidMyVehicleDetailsFormBinding((RelativeLayout) rootView, cb,
          linearLayoutContent, myVehichleNumber, noteText, registerMyVehicleBtn,
          registrationCountry, titleView, userInfoSubmit, vehicleMake, vehicleManufacturingYear,
          vehicleModel, vehicleRegNo, vehicleType);
    }
    // getResourceName gives a name in the form package:id/entry, so a layout lacking note_text
    // fails with a message ending in id/note_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
