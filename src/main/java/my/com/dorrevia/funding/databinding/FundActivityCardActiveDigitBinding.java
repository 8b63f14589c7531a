/*
 * Gives typed, final references to the seven required views of the fund_activity_card_active_digit
 * layout, among them a PinCodeView, a TButton and three FontTextViews. The inflate overloads
 * create the tree from that layout and pass its root to bind. bind resolves each view by id and
 * constructs the holder only when all seven are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

import my.com.dorrevia.funding.R;

public final class FundActivityCardActiveDigitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnVisaCardPin;

  @NonNull
  public final FontTextView ftvVisaCardError;

  @NonNull
  public final FontTextView ftvVisaCardPinTips;

  @NonNull
  public final FontTextView ftvVisaCardPinTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVisaCardPinBg;

  @NonNull
  public final PinCodeView pcvVisaCardPin;

  private FundActivityCardActiveDigitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnVisaCardPin, @NonNull FontTextView ftvVisaCardError,
      @NonNull FontTextView ftvVisaCardPinTips, @NonNull FontTextView ftvVisaCardPinTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivVisaCardPinBg,
      @NonNull PinCodeView pcvVisaCardPin) {
    this.rootView = rootView;
    this.btnVisaCardPin = btnVisaCardPin;
    this.ftvVisaCardError = ftvVisaCardError;
    this.ftvVisaCardPinTips = ftvVisaCardPinTips;
    this.ftvVisaCardPinTitle = ftvVisaCardPinTitle;
    this.ivBack = ivBack;
    this.ivVisaCardPinBg = ivVisaCardPinBg;
    this.pcvVisaCardPin = pcvVisaCardPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardActiveDigitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardActiveDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root; parent,
    // when given, only contributes layout params.
    View root = inflater.inflate(R.layout.fund_activity_card_active_digit, parent, false);
    // Attachment is done by hand here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardActiveDigitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in the order the fields are declared: if btn_visa_card_pin and
      // pcv_visa_card_pin are both missing, the message names btn_visa_card_pin.
      id = R.id.btn_visa_card_pin;
      TButton btnVisaCardPin = ViewBindings.findChildViewById(rootView, id);
      if (btnVisaCardPin == null) {
        break missingId;
      }

      id = R.id.ftv_visa_card_error;
      FontTextView ftvVisaCardError = ViewBindings.findChildViewById(rootView, id);
      if (ftvVisaCardError == null) {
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

      // iv_back is looked up only under this root, so the same id in other layouts does not affect
      // the result.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Only reached when all seven lookups returned non-null; the root must also be a
      // ConstraintLayout for this cast to succeed.
      return new FundActivityCardActiveDigitBinding((ConstraintLayout) rootView, btnVisaCardPin,
          ftvVisaCardError, ftvVisaCardPinTips, ftvVisaCardPinTitle, ivBack, ivVisaCardPinBg,
          pcvVisaCardPin);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
