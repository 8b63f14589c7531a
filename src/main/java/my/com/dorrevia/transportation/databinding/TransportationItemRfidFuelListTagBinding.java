/*
 * Wraps the transportation_item_rfid_fuel_list_tag layout so callers get typed, non-null handles
 * to its child views instead of looking each one up. Either inflate overload creates the view tree
 * and passes its root to bind. bind finds every required child by ID, wraps the nested status view
 * in its own binding, and builds the instance through the private constructor. Any absent child
 * stops bind with an exception, so an instance exists only when every field resolved. All fields
 * are final and set once, and the binding holds no other state.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout transportation_item_rfid_fuel_list_tag.xml
 */
public final class TransportationItemRfidFuelListTagBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout; bind
   * casts the view it was given, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TButton btnManageEnableFuelling;

  /**
   * Holds a child binding rather than a view: reach the included view itself through
   * itemFuelStatusValue.getRoot(), and its icon and text through that binding's own fields.
   */
  @NonNull
  public final TransportationItemRfidFuelStatusBinding itemFuelStatusValue;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llStatusMessage;

  @NonNull
  public final LinearLayout llTagId;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llVehicleInfo;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final FontTextView tvFuelMake;

  @NonNull
  public final FontTextView tvFuelModel;

  @NonNull
  public final FontTextView tvFuelModelValue;

  @NonNull
  public final FontTextView tvFuelRegNumber;

  @NonNull
  public final FontTextView tvFuelStatus;

  @NonNull
  public final FontTextView tvFuelTagId;

  @NonNull
  public final FontTextView tvFuelTagIdValue;

  @NonNull
  public final FontTextView tvFuelType;

  @NonNull
  public final FontTextView tvFuelTypeValue;

  @NonNull
  public final FontTextView tvFuelYear;

  @NonNull
  public final FontTextView tvFuelYearValue;

  @NonNull
  public final FontTextView tvPendingTransactionAlert;

  @NonNull
  public final FontTextView tvSuspendedStatus;

  @NonNull
  public final View vDivider;

  /**
   * Private so that every instance passes through bind, which has already checked that none of the
   * arguments is null.
   */
  private TransportationItemRfidFuelListTagBinding(@NonNull RelativeLayout rootView,
      @NonNull TButton btnManageEnableFuelling,
      @NonNull TransportationItemRfidFuelStatusBinding itemFuelStatusValue,
      @NonNull LinearLayout llModel, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llStatusMessage, @NonNull LinearLayout llTagId,
      @NonNull LinearLayout llType, @NonNull LinearLayout llVehicleInfo,
      @NonNull LinearLayout llYear, @NonNull RelativeLayout rlHead, @NonNull FontTextView tvFuelMake,
      @NonNull FontTextView tvFuelModel, @NonNull FontTextView tvFuelModelValue,
      @NonNull FontTextView tvFuelRegNumber, @NonNull FontTextView tvFuelStatus,
      @NonNull FontTextView tvFuelTagId, @NonNull FontTextView tvFuelTagIdValue,
      @NonNull FontTextView tvFuelType, @NonNull FontTextView tvFuelTypeValue,
      @NonNull FontTextView tvFuelYear, @NonNull FontTextView tvFuelYearValue,
      @NonNull FontTextView tvPendingTransactionAlert, @NonNull FontTextView tvSuspendedStatus,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnManageEnableFuelling = btnManageEnableFuelling;
    this.itemFuelStatusValue = itemFuelStatusValue;
    this.llModel = llModel;
    this.llStatus = llStatus;
    this.llStatusMessage = llStatusMessage;
    this.llTagId = llTagId;
    this.llType = llType;
    this.llVehicleInfo = llVehicleInfo;
    this.llYear = llYear;
    this.rlHead = rlHead;
    this.tvFuelMake = tvFuelMake;
    this.tvFuelModel = tvFuelModel;
    this.tvFuelModelValue = tvFuelModelValue;
    this.tvFuelRegNumber = tvFuelRegNumber;
    this.tvFuelStatus = tvFuelStatus;
    this.tvFuelTagId = tvFuelTagId;
    this.tvFuelTagIdValue = tvFuelTagIdValue;
    this.tvFuelType = tvFuelType;
    this.tvFuelTypeValue = tvFuelTypeValue;
    this.tvFuelYear = tvFuelYear;
    this.tvFuelYearValue = tvFuelYearValue;
    this.tvPendingTransactionAlert = tvPendingTransactionAlert;
    this.tvSuspendedStatus = tvSuspendedStatus;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not resolved against any
   * container; use the three-argument overload when the view will go into one.
   */
  @NonNull
  public static TransportationItemRfidFuelListTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidFuelListTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater then returns the new layout root; with true
    // it would return the parent, and bind would search the wrong view. Passing parent still lets
    // the root's XML layout parameters be built for that container type.
    View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_list_tag, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidFuelListTagBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, when a lookup returns null and the block is left, id
    // still names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; reaching the return means every lookup succeeded. Only the first missing ID is
    // reported, because the block stops there.
    missingId: {
      id = R.id.btn_manage_enable_fuelling;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none carries the ID.
      TButton btnManageEnableFuelling = ViewBindings.findChildViewById(rootView, id);
      if (btnManageEnableFuelling == null) {
        break missingId;
      }

      id = R.id.item_fuel_status_value;
      View itemFuelStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (itemFuelStatusValue == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, and its own bind throws
      // straight out of this method. If that layout lacks one of its children, the message names
      // the nested ID and the remaining outer views are never checked. For example, with both
      // tv_fuel_status_value and ll_model absent, the message names tv_fuel_status_value.
      TransportationItemRfidFuelStatusBinding binditemFuelStatusValue = TransportationItemRfidFuelStatusBinding.bind(itemFuelStatusValue);

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_status_message;
      LinearLayout llStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (llStatusMessage == null) {
        break missingId;
      }

      id = R.id.ll_tag_id;
      LinearLayout llTagId = ViewBindings.findChildViewById(rootView, id);
      if (llTagId == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_info;
      LinearLayout llVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleInfo == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_fuel_make;
      FontTextView tvFuelMake = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelMake == null) {
        break missingId;
      }

      id = R.id.tv_fuel_model;
      FontTextView tvFuelModel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelModel == null) {
        break missingId;
      }

      id = R.id.tv_fuel_model_value;
      FontTextView tvFuelModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelModelValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_reg_number;
      FontTextView tvFuelRegNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelRegNumber == null) {
        break missingId;
      }

      id = R.id.tv_fuel_status;
      FontTextView tvFuelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelStatus == null) {
        break missingId;
      }

      id = R.id.tv_fuel_tag_id;
      FontTextView tvFuelTagId = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTagId == null) {
        break missingId;
      }

      id = R.id.tv_fuel_tag_id_value;
      FontTextView tvFuelTagIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTagIdValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_type;
      FontTextView tvFuelType = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelType == null) {
        break missingId;
      }

      id = R.id.tv_fuel_type_value;
      FontTextView tvFuelTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_year;
      FontTextView tvFuelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelYear == null) {
        break missingId;
      }

      id = R.id.tv_fuel_year_value;
      FontTextView tvFuelYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelYearValue == null) {
        break missingId;
      }

      id = R.id.tv_pending_transaction_alert;
      FontTextView tvPendingTransactionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTransactionAlert == null) {
        break missingId;
      }

      id = R.id.tv_suspended_status;
      FontTextView tvSuspendedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspendedStatus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each argument meets the constructor's
      // non-null annotations.
      return new TransportationItemRfidFuelListTagBinding((RelativeLayout) rootView,
          btnManageEnableFuelling, binditemFuelStatusValue, llModel, llStatus, llStatusMessage,
          llTagId, llType, llVehicleInfo, llYear, rlHead, tvFuelMake, tvFuelModel,
          tvFuelModelValue, tvFuelRegNumber, tvFuelStatus, tvFuelTagId, tvFuelTagIdValue,
          tvFuelType, tvFuelTypeValue, tvFuelYear, tvFuelYearValue, tvPendingTransactionAlert,
          tvSuspendedStatus, vDivider);
    }
    // getResourceName turns the numeric ID into its full resource name in the form
    // package:id/entry; for example, a missing tv_fuel_year_value produces a message ending in
    // :id/tv_fuel_year_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result true, and a layout without a
    // required view fails at binding time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
