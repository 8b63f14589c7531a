/*
 * Gives typed access to the vehicle registration form layout: a RelativeLayout root plus seven
 * required child views. The single-argument inflate delegates to the three-argument one, which
 * inflates the layout, attaches it to the parent when asked, and then calls bind. bind checks that
 * each child exists and passes them all to the private constructor. The result keeps final
 * references, so the views are not looked up again afterwards.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * All fields are final and set only by the private constructor, which only bind calls.
 */
public final class TransportationActivityRfidRegisterVehicleFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; its RelativeLayout type depends on the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final Check rfidCheckBox;

  @NonNull
  public final TButton rfidNextBtn;

  @NonNull
  public final TNGDInput rfidVehicleNumber;

  @NonNull
  public final CommonTitleView titleview;

  @NonNull
  public final LinearLayout vehicleFrame;

  /**
   * Takes arguments that bind has already null-checked, so each public field is non-null as its
   * annotation states.
   */
  private TransportationActivityRfidRegisterVehicleFormBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView content, @NonNull ConstraintLayout footer,
      @NonNull Check rfidCheckBox, @NonNull TButton rfidNextBtn,
      @NonNull TNGDInput rfidVehicleNumber, @NonNull CommonTitleView titleview,
      @NonNull LinearLayout vehicleFrame) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.rfidCheckBox = rfidCheckBox;
    this.rfidNextBtn = rfidNextBtn;
    this.rfidVehicleNumber = rfidVehicleNumber;
    this.titleview = titleview;
    this.vehicleFrame = vehicleFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent-supplied layout params.
   */
  @NonNull
  public static TransportationActivityRfidRegisterVehicleFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidRegisterVehicleFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done below only when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_register_vehicle_form, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidRegisterVehicleFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the child that was not found.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.rfid_checkBox;
      Check rfidCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rfidCheckBox == null) {
        break missingId;
      }

      id = R.id.rfid_next_btn;
      TButton rfidNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rfidNextBtn == null) {
        break missingId;
      }

      id = R.id.rfid_vehicle_number;
      TNGDInput rfidVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (rfidVehicleNumber == null) {
        break missingId;
      }

      // Resource IDs are case-sensitive, so R.id.titleview is a different ID from R.id.titleView
      // and must match the layout exactly.
      id = R.id.titleview;
      CommonTitleView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      id = R.id.vehicle_frame;
      LinearLayout vehicleFrame = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new TransportationActivityRfidRegisterVehicleFormBinding((RelativeLayout) rootView,
          content, footer, rfidCheckBox, rfidNextBtn, rfidVehicleNumber, titleview, vehicleFrame);
    }
    // For a layout lacking footer, the message ends with the full resource name of the form
    // package:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
