/*
 * Gives typed access to the views of the PIN layout. The inflate overloads build the tree and hand
 * its root to bind. bind looks up ten required views in a fixed order and casts the root for
 * mainLayout, then the private constructor stores them together with the root. Any missing view
 * makes bind throw, naming the first one not found.
 */
package my.com.dorrevia.user.databinding;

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

import my.com.dorrevia.user.R;

public final class UserActivityPinBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored in mainLayout, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView biometricHintDesc;

  @NonNull
  public final ConstraintLayout biometricHintWrapper;

  @NonNull
  public final FontTextView btnForgotPin;

  @NonNull
  public final FontTextView ftvErrorText;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Filled from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PinCodeView pinPcv;

  @NonNull
  public final FontTextView resetPinBtn;

  @NonNull
  public final ImageView shieldIcon;

  @NonNull
  public final FontTextView userPinError;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private UserActivityPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView biometricHintDesc,
      @NonNull ConstraintLayout biometricHintWrapper, @NonNull FontTextView btnForgotPin,
      @NonNull FontTextView ftvErrorText, @NonNull FontTextView ftvTitle, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout mainLayout, @NonNull PinCodeView pinPcv,
      @NonNull FontTextView resetPinBtn, @NonNull ImageView shieldIcon,
      @NonNull FontTextView userPinError) {
    this.rootView = rootView;
    this.biometricHintDesc = biometricHintDesc;
    this.biometricHintWrapper = biometricHintWrapper;
    this.btnForgotPin = btnForgotPin;
    this.ftvErrorText = ftvErrorText;
    this.ftvTitle = ftvTitle;
    this.ivBack = ivBack;
    this.mainLayout = mainLayout;
    this.pinPcv = pinPcv;
    this.resetPinBtn = resetPinBtn;
    this.shieldIcon = shieldIcon;
    this.userPinError = userPinError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not built for any container at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.user_activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.biometric_hint_desc;
      FontTextView biometricHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (biometricHintDesc == null) {
        break missingId;
      }

      id = R.id.biometric_hint_wrapper;
      ConstraintLayout biometricHintWrapper = ViewBindings.findChildViewById(rootView, id);
      if (biometricHintWrapper == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pin;
      FontTextView btnForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPin == null) {
        break missingId;
      }

      id = R.id.ftv_error_text;
      FontTextView ftvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ftvErrorText == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup and no id update here, so a failure at this step never produces the missing-view
      // message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pin_pcv;
      PinCodeView pinPcv = ViewBindings.findChildViewById(rootView, id);
      if (pinPcv == null) {
        break missingId;
      }

      id = R.id.resetPinBtn;
      FontTextView resetPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPinBtn == null) {
        break missingId;
      }

      id = R.id.shield_icon;
      ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (shieldIcon == null) {
        break missingId;
      }

      id = R.id.userPinError;
      FontTextView userPinError = ViewBindings.findChildViewById(rootView, id);
      if (userPinError == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new UserActivityPinBinding((ConstraintLayout) rootView, biometricHintDesc,
          biometricHintWrapper, btnForgotPin, ftvErrorText, ftvTitle, ivBack, mainLayout, pinPcv,
          resetPinBtn, shieldIcon, userPinError);
    }
    // id holds the id whose lookup returned null, e.g. R.id.pin_pcv, so the message gives that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
