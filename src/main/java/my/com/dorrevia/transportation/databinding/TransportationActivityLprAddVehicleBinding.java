/*
 * Binds the add vehicle screen layout to typed references: an add button, a terms check, two text
 * inputs for brand and number, a colour drop-down, title, icon, info texts and containers. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves thirteen child ids
 * in a fixed order, stops at the first one missing and throws with that view's resource name.
 * Callers read and fill the form fields through the public final references, which are set once in
 * the private constructor.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityLprAddVehicleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a root of
   * another type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnAdd;

  @NonNull
  public final Check checkTnc;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final TNGDInput inputVehicleBrand;

  /**
   * A DropDown, unlike the two TNGDInput fields beside it, so the colour is read through a
   * different view type than brand and number.
   */
  @NonNull
  public final DropDown inputVehicleColour;

  @NonNull
  public final TNGDInput inputVehicleNumber;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ConstraintLayout lytBottom;

  @NonNull
  public final NestedScrollView lytCenter;

  @NonNull
  public final CommonTitleView title;

  /**
   * Found by id among the root's children, unlike the root itself, so the layout must hold a
   * separate view with this id.
   */
  @NonNull
  public final ConstraintLayout transportationConstraintlayout2;

  @NonNull
  public final FontTextView txtInfoDesc;

  @NonNull
  public final FontTextView txtSubtitle;

  /**
   * Private, so bind is the only caller, and every argument has been null-checked before it is
   * stored.
   */
  private TransportationActivityLprAddVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnAdd, @NonNull Check checkTnc, @NonNull LinearLayout infoLinearLayout,
      @NonNull TNGDInput inputVehicleBrand, @NonNull DropDown inputVehicleColour,
      @NonNull TNGDInput inputVehicleNumber, @NonNull ImageView ivTitleIcon,
      @NonNull ConstraintLayout lytBottom, @NonNull NestedScrollView lytCenter,
      @NonNull CommonTitleView title, @NonNull ConstraintLayout transportationConstraintlayout2,
      @NonNull FontTextView txtInfoDesc, @NonNull FontTextView txtSubtitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.checkTnc = checkTnc;
    this.infoLinearLayout = infoLinearLayout;
    this.inputVehicleBrand = inputVehicleBrand;
    this.inputVehicleColour = inputVehicleColour;
    this.inputVehicleNumber = inputVehicleNumber;
    this.ivTitleIcon = ivTitleIcon;
    this.lytBottom = lytBottom;
    this.lytCenter = lytCenter;
    this.title = title;
    this.transportationConstraintlayout2 = transportationConstraintlayout2;
    this.txtInfoDesc = txtInfoDesc;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityLprAddVehicleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so no layout parameters are built
    // for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityLprAddVehicleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Passing false keeps the returned view as the
    // layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.transportation_activity_lpr_add_vehicle, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children hold the required ids, so a view inflated elsewhere can be
   * bound too.
   */
  @NonNull
  public static TransportationActivityLprAddVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this labeled block past the return, and id still holds the
    // lookup that failed. If btn_add is found but check_tnc is not, id is R.id.check_tnc, the
    // lookups after it never run, and the thrown message names check_tnc.
    missingId: {
      id = R.id.btn_add;
      TButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = ViewBindings.findChildViewById(rootView, id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.info_linear_layout;
      LinearLayout infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.input_vehicle_brand;
      TNGDInput inputVehicleBrand = ViewBindings.findChildViewById(rootView, id);
      if (inputVehicleBrand == null) {
        break missingId;
      }

      id = R.id.input_vehicle_colour;
      DropDown inputVehicleColour = ViewBindings.findChildViewById(rootView, id);
      if (inputVehicleColour == null) {
        break missingId;
      }

      id = R.id.input_vehicle_number;
      TNGDInput inputVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputVehicleNumber == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      ConstraintLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lyt_center;
      NestedScrollView lytCenter = ViewBindings.findChildViewById(rootView, id);
      if (lytCenter == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transportation_constraintlayout2;
      ConstraintLayout transportationConstraintlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (transportationConstraintlayout2 == null) {
        break missingId;
      }

      id = R.id.txt_info_desc;
      FontTextView txtInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoDesc == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      FontTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. Their order fixes which missing id
      // is reported first, not the order of the constructor arguments.
      return new TransportationActivityLprAddVehicleBinding((ConstraintLayout) rootView, btnAdd,
          checkTnc, infoLinearLayout, inputVehicleBrand, inputVehicleColour, inputVehicleNumber,
          ivTitleIcon, lytBottom, lytCenter, title, transportationConstraintlayout2, txtInfoDesc,
          txtSubtitle);
    }
    // Turns the failed lookup's id into its package:type/name form, so the NullPointerException
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
