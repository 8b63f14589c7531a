/*
 * Binds the views of the user_activity_registration_six_digit_pin layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the tree and delegates to bind, which can also
 * wrap a tree that already exists. bind looks up fifteen children in alphabetical id order, each
 * from the same root, and calls the private constructor only when none is null. The fields are
 * final, so each one keeps the view found at bind time for the life of the binding. The two
 * PinCodeView fields come from separate ids and are separate references.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

public final class UserActivityRegistrationSixDigitPinBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is distinct from mainLayout and
   * registrationPinHintLayout, which are found as children by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout views
  */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Text labels
  */
  @NonNull
  public final FontTextView pinTvConfirmPin;

  @NonNull
  public final FontTextView pinTvContent;

  @NonNull
  public final FontTextView pinTvSetPin;

  @NonNull
  public final FontTextView pinTvTitle;

  @NonNull
  public final PaginationDotsView registrationPdl;

  /**
   * Layout views
  */
  @NonNull
  public final ConstraintLayout registrationPinHintLayout;

  /**
   * This field comes from registration_six_digit_confirm_pcv, which bind looks up just before
   * registration_six_digit_pcv. If both ids are absent, the error names this one.
   */
  @NonNull
  public final PinCodeView registrationSixDigitConfirmPcv;

  @NonNull
  public final PinCodeView registrationSixDigitPcv;

  @NonNull
  public final FontTextView registrationSixDigitPinErrorTv;

  /**
   * Next button
  */
  @NonNull
  public final TButton registrationSixDigitPinNextBtn;

  @NonNull
  public final FontTextView registrationTvPinHintDescription;

  @NonNull
  public final FontTextView registrationTvPinHintTitle;

  /**
   * Typed as ScrollView, so the view found at scroll_layout must be a ScrollView or a subclass of
   * it for the assignment in bind to succeed.
   */
  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Kept as a plain View, so layout-specific calls need a cast by the caller.
   */
  @NonNull
  public final View titleViewReload;

  /**
   * Private, so bind is the single entry point, and every argument has passed a null check before
   * it arrives here.
   */
  private UserActivityRegistrationSixDigitPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull FontTextView pinTvConfirmPin,
      @NonNull FontTextView pinTvContent, @NonNull FontTextView pinTvSetPin,
      @NonNull FontTextView pinTvTitle, @NonNull PaginationDotsView registrationPdl,
      @NonNull ConstraintLayout registrationPinHintLayout,
      @NonNull PinCodeView registrationSixDigitConfirmPcv,
      @NonNull PinCodeView registrationSixDigitPcv,
      @NonNull FontTextView registrationSixDigitPinErrorTv,
      @NonNull TButton registrationSixDigitPinNextBtn,
      @NonNull FontTextView registrationTvPinHintDescription,
      @NonNull FontTextView registrationTvPinHintTitle, @NonNull ScrollView scrollLayout,
      @NonNull View titleViewReload) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pinTvConfirmPin = pinTvConfirmPin;
    this.pinTvContent = pinTvContent;
    this.pinTvSetPin = pinTvSetPin;
    this.pinTvTitle = pinTvTitle;
    this.registrationPdl = registrationPdl;
    this.registrationPinHintLayout = registrationPinHintLayout;
    this.registrationSixDigitConfirmPcv = registrationSixDigitConfirmPcv;
    this.registrationSixDigitPcv = registrationSixDigitPcv;
    this.registrationSixDigitPinErrorTv = registrationSixDigitPinErrorTv;
    this.registrationSixDigitPinNextBtn = registrationSixDigitPinNextBtn;
    this.registrationTvPinHintDescription = registrationTvPinHintDescription;
    this.registrationTvPinHintTitle = registrationTvPinHintTitle;
    this.scrollLayout = scrollLayout;
    this.titleViewReload = titleViewReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationSixDigitPinBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root comes back detached, and its layout
    // params are not set from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationSixDigitPinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent only sizes the root's layout
    // params from it, and attaching happens on the next lines when asked for.
    View root = inflater.inflate(R.layout.user_activity_registration_six_digit_pin, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationSixDigitPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the failed id, which the code after the block
    // reports. For example, if scroll_layout is missing, the thirteen earlier lookups succeed, id
    // is left at R.id.scroll_layout, and title_view_reload is never checked. Only the first
    // missing view, in this order, is named, so a second one shows up only after the first is
    // restored.
    missingId: {
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pin_tv_confirm_pin;
      FontTextView pinTvConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (pinTvConfirmPin == null) {
        break missingId;
      }

      id = R.id.pin_tv_content;
      FontTextView pinTvContent = ViewBindings.findChildViewById(rootView, id);
      if (pinTvContent == null) {
        break missingId;
      }

      id = R.id.pin_tv_set_pin;
      FontTextView pinTvSetPin = ViewBindings.findChildViewById(rootView, id);
      if (pinTvSetPin == null) {
        break missingId;
      }

      id = R.id.pin_tv_title;
      FontTextView pinTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTvTitle == null) {
        break missingId;
      }

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      id = R.id.registration_pin_hint_layout;
      ConstraintLayout registrationPinHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationPinHintLayout == null) {
        break missingId;
      }

      id = R.id.registration_six_digit_confirm_pcv;
      PinCodeView registrationSixDigitConfirmPcv = ViewBindings.findChildViewById(rootView, id);
      if (registrationSixDigitConfirmPcv == null) {
        break missingId;
      }

      id = R.id.registration_six_digit_pcv;
      PinCodeView registrationSixDigitPcv = ViewBindings.findChildViewById(rootView, id);
      if (registrationSixDigitPcv == null) {
        break missingId;
      }

      id = R.id.registration_six_digit_pin_error_tv;
      FontTextView registrationSixDigitPinErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationSixDigitPinErrorTv == null) {
        break missingId;
      }

      id = R.id.registration_six_digit_pin_next_btn;
      TButton registrationSixDigitPinNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationSixDigitPinNextBtn == null) {
        break missingId;
      }

      id = R.id.registration_tv_pin_hint_description;
      FontTextView registrationTvPinHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (registrationTvPinHintDescription == null) {
        break missingId;
      }

      id = R.id.registration_tv_pin_hint_title;
      FontTextView registrationTvPinHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationTvPinHintTitle == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title_view_reload;
      View titleViewReload = ViewBindings.findChildViewById(rootView, id);
      if (titleViewReload == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout,
      // even if all fifteen children were found.
      return new UserActivityRegistrationSixDigitPinBinding((ConstraintLayout) rootView, mainLayout,
          pinTvConfirmPin, pinTvContent, pinTvSetPin, pinTvTitle, registrationPdl,
          registrationPinHintLayout, registrationSixDigitConfirmPcv, registrationSixDigitPcv,
          registrationSixDigitPinErrorTv, registrationSixDigitPinNextBtn,
          registrationTvPinHintDescription, registrationTvPinHintTitle, scrollLayout,
          titleViewReload);
    }
    // Resolves the numeric id to its package:type/entry name, so the message names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
