/*
 * Wraps the delivery information layout in a typed object. It looks up the same 22 required child
 * views by id as the edit binding does and exposes them as public final fields alongside the
 * ConstraintLayout root. Both inflate overloads inflate the layout and then pass the root to bind,
 * which validates every view before the private constructor runs. The first missing id, in lookup
 * order, aborts binding with an exception that names it. Nothing is mutable after construction.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.dropdown.DropDownRound;
import com.torlador.uikitsdk.view.input.TngInputRound;
import com.torlador.uikitsdk.view.selection.ItemSelection;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Only stores view references. All event handling and data filling belong to whoever holds the
 * binding.
 */
public final class TransportationActivityCardOrderDeliveryInformationBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts to ConstraintLayout, so the layout must use that as its
   * outermost element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: bind breaks out before the constructor if any lookup returns null.
   */
  @NonNull
  public final TButton btnReviewOrder;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final LinearLayout containerAddressType;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerDeliveryInformation;

  @NonNull
  public final NestedScrollView content;

  /**
   * A generic View type, so the lookup accepts whatever widget carries this id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Both dropdowns share the DropDownRound type and differ only by id.
   */
  @NonNull
  public final DropDownRound dropdownMobileCountryCode;

  @NonNull
  public final DropDownRound dropdownState;

  @NonNull
  public final LinearLayout footer;

  /**
   * The eight TngInputRound fields are distinguished only by their ids, so renaming or swapping
   * ids in the layout changes which field each one fills, with no error.
   */
  @NonNull
  public final TngInputRound inputAddressLine1;

  @NonNull
  public final TngInputRound inputAddressLine2;

  @NonNull
  public final TngInputRound inputCity;

  @NonNull
  public final TngInputRound inputCountry;

  @NonNull
  public final TngInputRound inputEmailAddress;

  @NonNull
  public final TngInputRound inputMobileNumber;

  @NonNull
  public final TngInputRound inputPostcode;

  @NonNull
  public final TngInputRound inputReceiverName;

  /**
   * Home and office choices are two independent fields, with no grouping logic in this class.
   */
  @NonNull
  public final ItemSelection selectionHome;

  @NonNull
  public final ItemSelection selectionOffice;

  @NonNull
  public final FontTextView tvSelectAddressType;

  /**
   * Private, so only bind can build an instance, and only after all lookups have passed.
   */
  private TransportationActivityCardOrderDeliveryInformationBinding(
      @NonNull ConstraintLayout rootView, @NonNull TButton btnReviewOrder,
      @NonNull CommonTitleView commonTitleView, @NonNull LinearLayout containerAddressType,
      @NonNull LinearLayout containerContent, @NonNull LinearLayout containerDeliveryInformation,
      @NonNull NestedScrollView content, @NonNull View divider1, @NonNull View divider2,
      @NonNull DropDownRound dropdownMobileCountryCode, @NonNull DropDownRound dropdownState,
      @NonNull LinearLayout footer, @NonNull TngInputRound inputAddressLine1,
      @NonNull TngInputRound inputAddressLine2, @NonNull TngInputRound inputCity,
      @NonNull TngInputRound inputCountry, @NonNull TngInputRound inputEmailAddress,
      @NonNull TngInputRound inputMobileNumber, @NonNull TngInputRound inputPostcode,
      @NonNull TngInputRound inputReceiverName, @NonNull ItemSelection selectionHome,
      @NonNull ItemSelection selectionOffice, @NonNull FontTextView tvSelectAddressType) {
    // Plain assignments with no validation here, since every argument has already been
    // null-checked in bind.
    this.rootView = rootView;
    this.btnReviewOrder = btnReviewOrder;
    this.commonTitleView = commonTitleView;
    this.containerAddressType = containerAddressType;
    this.containerContent = containerContent;
    this.containerDeliveryInformation = containerDeliveryInformation;
    this.content = content;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dropdownMobileCountryCode = dropdownMobileCountryCode;
    this.dropdownState = dropdownState;
    this.footer = footer;
    this.inputAddressLine1 = inputAddressLine1;
    this.inputAddressLine2 = inputAddressLine2;
    this.inputCity = inputCity;
    this.inputCountry = inputCountry;
    this.inputEmailAddress = inputEmailAddress;
    this.inputMobileNumber = inputMobileNumber;
    this.inputPostcode = inputPostcode;
    this.inputReceiverName = inputReceiverName;
    this.selectionHome = selectionHome;
    this.selectionOffice = selectionOffice;
    this.tvSelectAddressType = tvSelectAddressType;
  }

  /**
   * Gives back the exact root view passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No container is given, so the root is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static TransportationActivityCardOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Funnels into the three-argument form so there is one inflation path.
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails inside addView, so a non-null
   * parent is required in that case.
   */
  @NonNull
  public static TransportationActivityCardOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false yields layout params fitted to parent while
    // returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.transportation_activity_card_order_delivery_information, parent, false);
    // Adding the view afterwards gives the same returned object whether or not attaching was
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree holding the 22 ids. A root that is not a ConstraintLayout throws
   * ClassCastException at the cast before construction.
   */
  @NonNull
  public static TransportationActivityCardOrderDeliveryInformationBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the id whose lookup
    // just failed.
    missingId: {
      // Each step records the id before searching, so the error path always knows which id to
      // report.
      id = R.id.btn_review_order;
      // A null result means no descendant has this id. A descendant with this id but another type
      // throws ClassCastException on assignment rather than breaking.
      TButton btnReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewOrder == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address_type;
      LinearLayout containerAddressType = ViewBindings.findChildViewById(rootView, id);
      if (containerAddressType == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_delivery_information;
      LinearLayout containerDeliveryInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryInformation == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dropdown_mobile_country_code;
      DropDownRound dropdownMobileCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMobileCountryCode == null) {
        break missingId;
      }

      id = R.id.dropdown_state;
      DropDownRound dropdownState = ViewBindings.findChildViewById(rootView, id);
      if (dropdownState == null) {
        break missingId;
      }

      // Only the first absent id is reported: with both footer and input_city missing, footer is
      // checked earlier and is the one named.
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input_address_line_1;
      TngInputRound inputAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.input_address_line_2;
      TngInputRound inputAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      TngInputRound inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_country;
      TngInputRound inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_email_address;
      TngInputRound inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailAddress == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      TngInputRound inputMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      TngInputRound inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_receiver_name;
      TngInputRound inputReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (inputReceiverName == null) {
        break missingId;
      }

      id = R.id.selection_home;
      ItemSelection selectionHome = ViewBindings.findChildViewById(rootView, id);
      if (selectionHome == null) {
        break missingId;
      }

      id = R.id.selection_office;
      ItemSelection selectionOffice = ViewBindings.findChildViewById(rootView, id);
      if (selectionOffice == null) {
        break missingId;
      }

      // Final lookup. Passing it means every required view was found.
      id = R.id.tv_select_address_type;
      FontTextView tvSelectAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddressType == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Views of the same type
      // placed in swapped slots compile but bind to the wrong fields.
      return new TransportationActivityCardOrderDeliveryInformationBinding((ConstraintLayout) rootView,
          btnReviewOrder, commonTitleView, containerAddressType, containerContent,
          containerDeliveryInformation, content, divider1, divider2, dropdownMobileCountryCode,
          dropdownState, footer, inputAddressLine1, inputAddressLine2, inputCity, inputCountry,
          inputEmailAddress, inputMobileNumber, inputPostcode, inputReceiverName, selectionHome,
          selectionOffice, tvSelectAddressType);
    }
    // Converts the numeric id into a readable name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. With input_postcode missing, the message ends in
    // id/input_postcode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
