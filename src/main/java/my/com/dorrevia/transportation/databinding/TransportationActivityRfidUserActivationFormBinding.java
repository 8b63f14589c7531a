/*
 * Holds typed references to the views of the RFID user activation form layout, so callers can
 * reach each field without repeated id lookups. Either inflate method builds the view tree and
 * hands its root to bind. Bind looks up each required child by id and stops at the first one it
 * cannot find, throwing with that id's name. Otherwise it passes every found view to the private
 * constructor. The instance keeps only these final references, and getRoot returns the same
 * RelativeLayout that is also exposed as activityRfidUserActivationForm.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Instances do not change: each field is final and set once in the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class TransportationActivityRfidUserActivationFormBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the same rootView into both this field and
   * activityRfidUserActivationForm.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityRfidUserActivationForm;

  @NonNull
  public final TNGDInput address1;

  @NonNull
  public final TNGDInput address2;

  @NonNull
  public final FontTextView addressTxt;

  @NonNull
  public final TNGDInput city;

  @NonNull
  public final DropDown country;

  @NonNull
  public final DropDown countryCode;

  @NonNull
  public final DropDown datePicker;

  @NonNull
  public final DropDown gender;

  @NonNull
  public final TNGDInput idNumber;

  @NonNull
  public final DropDown idType;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final DropDown nationality;

  /**
   * A LinearLayout, separate from the userPhoneNo input declared below.
   */
  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final TNGDInput postcode;

  @NonNull
  public final DropDown state;

  @NonNull
  public final ScrollView svActivate;

  @NonNull
  public final CommonTitleView titleview;

  @NonNull
  public final TNGDInput userEmail;

  @NonNull
  public final TNGDInput userName;

  @NonNull
  public final TNGDInput userPhoneNo;

  @NonNull
  public final TButton userinfoSubmit;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private TransportationActivityRfidUserActivationFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRfidUserActivationForm, @NonNull TNGDInput address1,
      @NonNull TNGDInput address2, @NonNull FontTextView addressTxt, @NonNull TNGDInput city,
      @NonNull DropDown country, @NonNull DropDown countryCode, @NonNull DropDown datePicker,
      @NonNull DropDown gender, @NonNull TNGDInput idNumber, @NonNull DropDown idType,
      @NonNull LinearLayout linearLayoutContent, @NonNull DropDown nationality,
      @NonNull LinearLayout phoneNumber, @NonNull TNGDInput postcode, @NonNull DropDown state,
      @NonNull ScrollView svActivate, @NonNull CommonTitleView titleview,
      @NonNull TNGDInput userEmail, @NonNull TNGDInput userName, @NonNull TNGDInput userPhoneNo,
      @NonNull TButton userinfoSubmit) {
    this.rootView = rootView;
    this.activityRfidUserActivationForm = activityRfidUserActivationForm;
    this.address1 = address1;
    this.address2 = address2;
    this.addressTxt = addressTxt;
    this.city = city;
    this.country = country;
    this.countryCode = countryCode;
    this.datePicker = datePicker;
    this.gender = gender;
    this.idNumber = idNumber;
    this.idType = idType;
    this.linearLayoutContent = linearLayoutContent;
    this.nationality = nationality;
    this.phoneNumber = phoneNumber;
    this.postcode = postcode;
    this.state = state;
    this.svActivate = svActivate;
    this.titleview = titleview;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhoneNo = userPhoneNo;
    this.userinfoSubmit = userinfoSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, the same object as activityRfidUserActivationForm.
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidUserActivationFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters from XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidUserActivationFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so its return value is the layout root rather than
    // the parent, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_user_activation_form, parent, false);
    // With attachToParent true, parent must be non-null. The one-argument overload passes false,
    // so it never enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidUserActivationFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Because
    // id is set before each lookup, after a break it still holds the id that was not found.
    missingId: {
      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here, before any child is looked up.
      RelativeLayout activityRfidUserActivationForm = (RelativeLayout) rootView;

      // Lookups run in this fixed order, starting with address_1, so when several ids are absent
      // only the first in the sequence is reported.
      id = R.id.address_1;
      // findChildViewById searches the root's children and their subtrees and returns null if the
      // id is absent. If a view with the id has another type, the assignment's implicit cast
      // throws ClassCastException.
      TNGDInput address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_2;
      TNGDInput address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.addressTxt;
      FontTextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.city;
      TNGDInput city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      DropDown country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_code;
      DropDown countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DropDown datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.gender;
      DropDown gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id_number;
      TNGDInput idNumber = ViewBindings.findChildViewById(rootView, id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.id_type;
      DropDown idType = ViewBindings.findChildViewById(rootView, id);
      if (idType == null) {
        break missingId;
      }

      id = R.id.linear_layout_content;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.nationality;
      DropDown nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.phone_number;
      LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.postcode;
      TNGDInput postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.state;
      DropDown state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sv_activate;
      ScrollView svActivate = ViewBindings.findChildViewById(rootView, id);
      if (svActivate == null) {
        break missingId;
      }

      id = R.id.titleview;
      CommonTitleView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      id = R.id.user_email;
      TNGDInput userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TNGDInput userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phoneNo;
      TNGDInput userPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNo == null) {
        break missingId;
      }

      id = R.id.userinfo_submit;
      TButton userinfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userinfoSubmit == null) {
        break missingId;
      }

      // Reached only when all twenty-one child lookups succeeded. rootView is cast again for the
      // private root field, so the root appears twice in the argument list.
      return new TransportationActivityRfidUserActivationFormBinding((RelativeLayout) rootView,
          activityRfidUserActivationForm, address1, address2, addressTxt, city, country,
          countryCode, datePicker, gender, idNumber, idType, linearLayoutContent, nationality,
          phoneNumber, postcode, state, svActivate, titleview, userEmail, userName, userPhoneNo,
          userinfoSubmit);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, if only
    // address_2 is missing, id still equals R.id.address_2 and the name ends in id/address_2.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. A layout without any one of the
    // required ids fails here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
