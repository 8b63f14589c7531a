/*
 * Binds the views of the card PIN screen to typed fields: a button, error, tips and title texts,
 * three images, a PinCodeView and two nested bindings for included sub-layouts. inflate builds the
 * tree from the fund_activity_card_pin layout and passes the root to bind. bind finds each
 * required child by id in a fixed order and throws with the resource name of the first child it
 * cannot find. For the two included sub-layouts, bind finds the child as a plain View and hands it
 * to that sub-layout's own bind method. The resulting nested binding, not the view, is stored in
 * the field.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.databinding.CommonViewStrongPinHintBinding;
import my.com.dorrevia.funding.R;

/**
 * Holds eight direct view references and two nested bindings, all final and non-null once
 * constructed.
 */
public final class FundActivityCardPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnVisaCardPin;

  @NonNull
  public final FontTextView ftvErrorMsg;

  @NonNull
  public final FontTextView ftvVisaCardPinTips;

  @NonNull
  public final FontTextView ftvVisaCardPinTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPinEducationUpdate;

  @NonNull
  public final ImageView ivVisaCardPinBg;

  @NonNull
  public final PinCodeView pcvVisaCardPin;

  /**
   * Holds the binding built from the child with id pin_education_activate. Its own views are
   * reached through this object.
   */
  @NonNull
  public final FundLayoutVisaPinEducationActivateBinding pinEducationActivate;

  /**
   * Holds the binding built from the child with id view_weak_pin_tips by
   * CommonViewStrongPinHintBinding.bind.
   */
  @NonNull
  public final CommonViewStrongPinHintBinding viewWeakPinTips;

  private FundActivityCardPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnVisaCardPin, @NonNull FontTextView ftvErrorMsg,
      @NonNull FontTextView ftvVisaCardPinTips, @NonNull FontTextView ftvVisaCardPinTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivPinEducationUpdate,
      @NonNull ImageView ivVisaCardPinBg, @NonNull PinCodeView pcvVisaCardPin,
      @NonNull FundLayoutVisaPinEducationActivateBinding pinEducationActivate,
      @NonNull CommonViewStrongPinHintBinding viewWeakPinTips) {
    this.rootView = rootView;
    this.btnVisaCardPin = btnVisaCardPin;
    this.ftvErrorMsg = ftvErrorMsg;
    this.ftvVisaCardPinTips = ftvVisaCardPinTips;
    this.ftvVisaCardPinTitle = ftvVisaCardPinTitle;
    this.ivBack = ivBack;
    this.ivPinEducationUpdate = ivPinEducationUpdate;
    this.ivVisaCardPinBg = ivVisaCardPinBg;
    this.pcvVisaCardPin = pcvVisaCardPin;
    this.pinEducationActivate = pinEducationActivate;
    this.viewWeakPinTips = viewWeakPinTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added afterwards, because attaching inside inflate
    // would make it return the parent instead of the inflated root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fund_activity_card_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order sets which missing id is reported. For example, if iv_back and
    // pcv_visa_card_pin are both absent, the first four lookups succeed and the break at iv_back
    // leaves id as R.id.iv_back, so only that one is named.
    missingId: {
      id = R.id.btn_visa_card_pin;
      TButton btnVisaCardPin = ViewBindings.findChildViewById(rootView, id);
      if (btnVisaCardPin == null) {
        break missingId;
      }

      id = R.id.ftv_error_msg;
      FontTextView ftvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (ftvErrorMsg == null) {
        break missingId;
      }

      id = R.id.ftv_visa_card_pin_tips;
      FontTextView ftvVisaCardPinTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvVisaCardPinTips == null) {
        break missingId;
      }

      id = R.id.ftv_visa_card_pin_title;
      FontTextView ftvVisaCardPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvVisaCardPinTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pin_education_update;
      ImageView ivPinEducationUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivPinEducationUpdate == null) {
        break missingId;
      }

      id = R.id.iv_visa_card_pin_bg;
      ImageView ivVisaCardPinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVisaCardPinBg == null) {
        break missingId;
      }

      id = R.id.pcv_visa_card_pin;
      PinCodeView pcvVisaCardPin = ViewBindings.findChildViewById(rootView, id);
      if (pcvVisaCardPin == null) {
        break missingId;
      }

      id = R.id.pin_education_activate;
      // Only a null check happens here. Any exception thrown by the nested bind call that follows
      // propagates straight out of this method and bypasses the missing-id message below.
      View pinEducationActivate = ViewBindings.findChildViewById(rootView, id);
      if (pinEducationActivate == null) {
        break missingId;
      }
      // Runs before view_weak_pin_tips is looked up, so a failure inside this nested bind stops
      // the method before that later lookup.
      FundLayoutVisaPinEducationActivateBinding binding_pinEducationActivate = FundLayoutVisaPinEducationActivateBinding.bind(pinEducationActivate);

      id = R.id.view_weak_pin_tips;
      View viewWeakPinTips = ViewBindings.findChildViewById(rootView, id);
      if (viewWeakPinTips == null) {
        break missingId;
      }
      CommonViewStrongPinHintBinding binding_viewWeakPinTips = CommonViewStrongPinHintBinding.bind(viewWeakPinTips);

      // The root passed in must itself be a ConstraintLayout, or this cast throws
      // ClassCastException after all lookups have succeeded.
      return new FundActivityCardPinBinding((ConstraintLayout) rootView, btnVisaCardPin, ftvErrorMsg,
          ftvVisaCardPinTips, ftvVisaCardPinTitle, ivBack, ivPinEducationUpdate, ivVisaCardPinBg,
          pcvVisaCardPin, binding_pinEducationActivate, binding_viewWeakPinTips);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
