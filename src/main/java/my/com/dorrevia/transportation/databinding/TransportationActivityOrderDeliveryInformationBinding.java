/*
 * Wraps the layout transportation_activity_order_delivery_information in an object with one final,
 * typed field per child view, so callers reach its inputs, dropdowns, item selections and button
 * without repeated lookups. The three-argument inflate builds the view tree and hands its root to
 * bind, and the one-argument form delegates to it. bind looks up each child by id and either
 * constructs the holder or throws, so an instance exists only when all twenty-two children were
 * found. Once built, the fields never change, and getRoot returns the top-level layout for the
 * caller to show or attach.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.selection.ItemSelection;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is private
 * and takes views already found.
 */
public final class TransportationActivityOrderDeliveryInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a view inside rootView's tree, found under the same-named id; none
   * is null once the object exists.
   */
  @NonNull
  public final Barrier barrierStatePostcode;

  @NonNull
  public final TButton btnReviewOrder;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerAddressType;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout containerDeliveryInformation;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final DropDown dropdownCountry;

  @NonNull
  public final DropDown dropdownState;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TNGDInput inputAddressLine1;

  @NonNull
  public final TNGDInput inputAddressLine2;

  @NonNull
  public final TNGDInput inputCity;

  @NonNull
  public final TNGDInput inputEmailAddress;

  @NonNull
  public final TNGDInput inputMobileNumber;

  @NonNull
  public final TNGDInput inputPostcode;

  @NonNull
  public final TNGDInput inputReceiverName;

  @NonNull
  public final ItemSelection selectionHome;

  @NonNull
  public final ItemSelection selectionOffice;

  @NonNull
  public final FontTextView tvSelectAddressType;

  /**
   * Only stores the references; bind has already checked every argument for null and cast the
   * root, so this does no checking of its own.
   */
  private TransportationActivityOrderDeliveryInformationBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierStatePostcode,
      @NonNull TButton btnReviewOrder,
      @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerAddressType,
      @NonNull ConstraintLayout containerContent,
      @NonNull ConstraintLayout containerDeliveryInformation,
      @NonNull NestedScrollView content,
      @NonNull View divider1,
      @NonNull View divider2,
      @NonNull DropDown dropdownCountry,
      @NonNull DropDown dropdownState,
      @NonNull ConstraintLayout footer,
      @NonNull TNGDInput inputAddressLine1,
      @NonNull TNGDInput inputAddressLine2,
      @NonNull TNGDInput inputCity,
      @NonNull TNGDInput inputEmailAddress,
      @NonNull TNGDInput inputMobileNumber,
      @NonNull TNGDInput inputPostcode,
      @NonNull TNGDInput inputReceiverName,
      @NonNull ItemSelection selectionHome,
      @NonNull ItemSelection selectionOffice,
      @NonNull FontTextView tvSelectAddressType) {
    this.rootView = rootView;
    this.barrierStatePostcode = barrierStatePostcode;
    this.btnReviewOrder = btnReviewOrder;
    this.commonTitleView = commonTitleView;
    this.containerAddressType = containerAddressType;
    this.containerContent = containerContent;
    this.containerDeliveryInformation = containerDeliveryInformation;
    this.content = content;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dropdownCountry = dropdownCountry;
    this.dropdownState = dropdownState;
    this.footer = footer;
    this.inputAddressLine1 = inputAddressLine1;
    this.inputAddressLine2 = inputAddressLine2;
    this.inputCity = inputCity;
    this.inputEmailAddress = inputEmailAddress;
    this.inputMobileNumber = inputMobileNumber;
    this.inputPostcode = inputPostcode;
    this.inputReceiverName = inputReceiverName;
    this.selectionHome = selectionHome;
    this.selectionOffice = selectionOffice;
    this.tvSelectAddressType = tvSelectAddressType;
  }

  /**
   * Returns the same layout object passed to bind, not a copy, so it is the view to hand to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching is asked for; the parent, when given,
    // still supplies layout parameters for the root, and the attach happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.transportation_activity_order_delivery_information, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      // The root is added before bind runs, so it is already in the parent when the child lookups
      // happen.
      parent.addView(root);
    }
    // Any missing child view makes bind throw here, so inflate never returns a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided its root is a ConstraintLayout
   * containing every required id.
   */
  @NonNull
  public static TransportationActivityOrderDeliveryInformationBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id always holds the id currently being looked up. For
    // example, if the barrier is found but btn_review_order is not, the block is left with id set
    // to R.id.btn_review_order and every later lookup is skipped.
    missingId: {
      id = R.id.barrier_state_postcode;
      Barrier barrierStatePostcode = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatePostcode == null) {
        break missingId;
      }

      id = R.id.btn_review_order;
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
      ConstraintLayout containerAddressType = ViewBindings.findChildViewById(rootView, id);
      if (containerAddressType == null) {
        break missingId;
      }

      id = R.id.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_delivery_information;
      ConstraintLayout containerDeliveryInformation = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dropdown_country;
      DropDown dropdownCountry = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCountry == null) {
        break missingId;
      }

      id = R.id.dropdown_state;
      DropDown dropdownState = ViewBindings.findChildViewById(rootView, id);
      if (dropdownState == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input_address_line_1;
      TNGDInput inputAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.input_address_line_2;
      TNGDInput inputAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      TNGDInput inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_email_address;
      TNGDInput inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailAddress == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      TNGDInput inputMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      TNGDInput inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_receiver_name;
      TNGDInput inputReceiverName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_select_address_type;
      FontTextView tvSelectAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddressType == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout, even though every child was found.
      return new TransportationActivityOrderDeliveryInformationBinding((ConstraintLayout) rootView,
          barrierStatePostcode, btnReviewOrder, commonTitleView, containerAddressType,
          containerContent, containerDeliveryInformation, content, divider1, divider2,
          dropdownCountry, dropdownState, footer, inputAddressLine1, inputAddressLine2, inputCity,
          inputEmailAddress, inputMobileNumber, inputPostcode, inputReceiverName, selectionHome,
          selectionOffice, tvSelectAddressType);
    }
    // Runs only after a break. It turns the numeric id into its resource name, in the
    // package:type/entry form, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if several are absent, fixing this one can expose
    // the next on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
