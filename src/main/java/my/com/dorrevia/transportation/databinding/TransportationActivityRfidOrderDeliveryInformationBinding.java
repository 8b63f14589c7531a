/*
 * Holds typed references to the views of the delivery information layout, so callers can reach
 * them without repeated ID lookups. The static inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind resolves twenty-two child views by ID and only then
 * calls the private constructor, so any instance it returns has every field set to a non-null
 * view. If a lookup fails, bind throws a NullPointerException naming the first missing ID. getRoot
 * hands back the root ConstraintLayout for the caller to display.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.selection.ItemSelection;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidOrderDeliveryInformationBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot. bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing, yet bind still requires it like every other view, so
   * removing it from the layout makes bind throw.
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

  /**
   * DropDown, TNGDInput and ItemSelection come from the UI kit library; this class only stores
   * references to them and configures none of them.
   */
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

  /**
   * The two ItemSelection views are independent fields, and this class keeps no state linking one
   * to the other.
   */
  @NonNull
  public final ItemSelection selectionHome;

  @NonNull
  public final ItemSelection selectionOffice;

  @NonNull
  public final TextView tvSelectAddressType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * body just stores each reference once in a final field.
   */
  private TransportationActivityRfidOrderDeliveryInformationBinding(
      @NonNull ConstraintLayout rootView, @NonNull Barrier barrierStatePostcode,
      @NonNull TButton btnReviewOrder, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerAddressType,
      @NonNull ConstraintLayout containerContent,
      @NonNull ConstraintLayout containerDeliveryInformation,
      @NonNull NestedScrollView content, @NonNull View divider1, @NonNull View divider2,
      @NonNull DropDown dropdownCountry, @NonNull DropDown dropdownState,
      @NonNull ConstraintLayout footer, @NonNull TNGDInput inputAddressLine1,
      @NonNull TNGDInput inputAddressLine2, @NonNull TNGDInput inputCity,
      @NonNull TNGDInput inputEmailAddress, @NonNull TNGDInput inputMobileNumber,
      @NonNull TNGDInput inputPostcode, @NonNull TNGDInput inputReceiverName,
      @NonNull ItemSelection selectionHome, @NonNull ItemSelection selectionOffice,
      @NonNull TextView tvSelectAddressType) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; nothing is re-inflated.
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root therefore gets no LayoutParams from a
    // container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidOrderDeliveryInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's LayoutParams from
    // parent while leaving attachment to the explicit addView below. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_order_delivery_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidOrderDeliveryInformationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the ID that failed, which
    // the error code below reads.
    int id;
    // A labeled block: any null lookup breaks out to the throw after it, and a full pass returns
    // from inside, so the code after the block runs only on failure. Lookups run in field order
    // and stop at the first miss. For example, with both dropdown_country and footer absent, only
    // dropdown_country is reported.
    missingId: {
      id = R.id.barrier_state_postcode;
      Barrier barrierStatePostcode = rootView.findViewById(id);
      if (barrierStatePostcode == null) {
        break missingId;
      }

      id = R.id.btn_review_order;
      TButton btnReviewOrder = rootView.findViewById(id);
      if (btnReviewOrder == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = rootView.findViewById(id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address_type;
      ConstraintLayout containerAddressType = rootView.findViewById(id);
      if (containerAddressType == null) {
        break missingId;
      }

      id = R.id.container_content;
      ConstraintLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_delivery_information;
      ConstraintLayout containerDeliveryInformation = rootView.findViewById(id);
      if (containerDeliveryInformation == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dropdown_country;
      DropDown dropdownCountry = rootView.findViewById(id);
      if (dropdownCountry == null) {
        break missingId;
      }

      id = R.id.dropdown_state;
      DropDown dropdownState = rootView.findViewById(id);
      if (dropdownState == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input_address_line_1;
      TNGDInput inputAddressLine1 = rootView.findViewById(id);
      if (inputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.input_address_line_2;
      TNGDInput inputAddressLine2 = rootView.findViewById(id);
      if (inputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      TNGDInput inputCity = rootView.findViewById(id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_email_address;
      TNGDInput inputEmailAddress = rootView.findViewById(id);
      if (inputEmailAddress == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      TNGDInput inputMobileNumber = rootView.findViewById(id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      TNGDInput inputPostcode = rootView.findViewById(id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_receiver_name;
      TNGDInput inputReceiverName = rootView.findViewById(id);
      if (inputReceiverName == null) {
        break missingId;
      }

      id = R.id.selection_home;
      ItemSelection selectionHome = rootView.findViewById(id);
      if (selectionHome == null) {
        break missingId;
      }

      id = R.id.selection_office;
      ItemSelection selectionOffice = rootView.findViewById(id);
      if (selectionOffice == null) {
        break missingId;
      }

      id = R.id.tv_select_address_type;
      TextView tvSelectAddressType = rootView.findViewById(id);
      if (tvSelectAddressType == null) {
        break missingId;
      }

      // The root cast is checked only here, after all twenty-two lookups have succeeded.
      return new TransportationActivityRfidOrderDeliveryInformationBinding((ConstraintLayout) rootView,
          barrierStatePostcode, btnReviewOrder, commonTitleView, containerAddressType,
          containerContent, containerDeliveryInformation, content, divider1, divider2,
          dropdownCountry, dropdownState, footer, inputAddressLine1, inputAddressLine2, inputCity,
          inputEmailAddress, inputMobileNumber, inputPostcode, inputReceiverName, selectionHome,
          selectionOffice, tvSelectAddressType);
    }
    // getResourceName gives the qualified name, in the form package:id/entry, for example ending
    // in id/dropdown_state. This String reuses the label's spelling, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
