/*
 * Binds the children of the user_activity_pin_verify layout to typed fields for the PIN-verify
 * screen. The inflate overloads inflate that layout and hand the root to bind; a caller that
 * already holds the root can call bind directly. bind checks each required child in a fixed order
 * and builds the binding only when all of them exist. Otherwise it throws with the resource name
 * of the first missing one. Unlike the PIN-reset binding, this one has no nested binding; every
 * child is held as its own view type.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDTextLinks;

import my.com.dorrevia.user.R;

public final class UserActivityPinVerifyBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; callers pass it to setContentView or add it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView changepinTvContent;

  @NonNull
  public final FontTextView changepinTvPlaceholder;

  @NonNull
  public final FontTextView changepinTvTitle;

  @NonNull
  public final FontTextView cpBiometricHintDesc;

  /**
   * Typed as ConstraintLayout, so bind's lookup for cp_biometric_hint_wrapper only fits a view of
   * that class.
   */
  @NonNull
  public final ConstraintLayout cpBiometricHintWrapper;

  @NonNull
  public final ImageView cpShieldIcon;

  /**
   * Held only as a plain View, so callers get no type-specific methods for the title-back area
   * through this field.
   */
  @NonNull
  public final View layoutTitleBack;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TNGDTextLinks pinChangeForgotPinBtn;

  @NonNull
  public final TButton pinChangeNextBtn;

  @NonNull
  public final PinCodeView pinChangePcv;

  private UserActivityPinVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView changepinTvContent, @NonNull FontTextView changepinTvPlaceholder,
      @NonNull FontTextView changepinTvTitle, @NonNull FontTextView cpBiometricHintDesc,
      @NonNull ConstraintLayout cpBiometricHintWrapper, @NonNull ImageView cpShieldIcon,
      @NonNull View layoutTitleBack, @NonNull LinearLayout mainLayout,
      @NonNull TNGDTextLinks pinChangeForgotPinBtn, @NonNull TButton pinChangeNextBtn,
      @NonNull PinCodeView pinChangePcv) {
    this.rootView = rootView;
    this.changepinTvContent = changepinTvContent;
    this.changepinTvPlaceholder = changepinTvPlaceholder;
    this.changepinTvTitle = changepinTvTitle;
    this.cpBiometricHintDesc = cpBiometricHintDesc;
    this.cpBiometricHintWrapper = cpBiometricHintWrapper;
    this.cpShieldIcon = cpShieldIcon;
    this.layoutTitleBack = layoutTitleBack;
    this.mainLayout = mainLayout;
    this.pinChangeForgotPinBtn = pinChangeForgotPinBtn;
    this.pinChangeNextBtn = pinChangeNextBtn;
    this.pinChangePcv = pinChangePcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPinVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPinVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root, not the parent, is returned
    // and bound. Attaching, when requested, happens separately through addView.
    View root = inflater.inflate(R.layout.user_activity_pin_verify, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPinVerifyBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still holds the ID that failed.
    int id;
    // Each step stores the ID before the lookup and breaks on null, so only a full run reaches the
    // return. Example: if only pin_change_next_btn is missing, nine lookups pass, id is
    // R.id.pin_change_next_btn, and the exception reports that name.
    missingId: {
      id = R.id.changepin_tv_content;
      FontTextView changepinTvContent = ViewBindings.findChildViewById(rootView, id);
      if (changepinTvContent == null) {
        break missingId;
      }

      id = R.id.changepin_tv_placeholder;
      FontTextView changepinTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (changepinTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.changepin_tv_title;
      FontTextView changepinTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (changepinTvTitle == null) {
        break missingId;
      }

      id = R.id.cp_biometric_hint_desc;
      FontTextView cpBiometricHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (cpBiometricHintDesc == null) {
        break missingId;
      }

      id = R.id.cp_biometric_hint_wrapper;
      ConstraintLayout cpBiometricHintWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cpBiometricHintWrapper == null) {
        break missingId;
      }

      id = R.id.cp_shield_icon;
      ImageView cpShieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpShieldIcon == null) {
        break missingId;
      }

      id = R.id.layout_title_back;
      View layoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBack == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pin_change_forgot_pin_btn;
      TNGDTextLinks pinChangeForgotPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinChangeForgotPinBtn == null) {
        break missingId;
      }

      id = R.id.pin_change_next_btn;
      TButton pinChangeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinChangeNextBtn == null) {
        break missingId;
      }

      id = R.id.pin_change_pcv;
      PinCodeView pinChangePcv = ViewBindings.findChildViewById(rootView, id);
      if (pinChangePcv == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new UserActivityPinVerifyBinding((ConstraintLayout) rootView, changepinTvContent,
          changepinTvPlaceholder, changepinTvTitle, cpBiometricHintDesc, cpBiometricHintWrapper,
          cpShieldIcon, layoutTitleBack, mainLayout, pinChangeForgotPinBtn, pinChangeNextBtn,
          pinChangePcv);
    }
    // Resource name rather than the raw integer, so the message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
