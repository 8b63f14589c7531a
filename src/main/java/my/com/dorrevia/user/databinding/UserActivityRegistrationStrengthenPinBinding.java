/*
 * Wraps the strengthen-PIN registration layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout resource and
 * hands the root to bind. bind finds each required child by id in a fixed order, binds the nested
 * strong-PIN hint view through that view's own binding class, and then builds the object through
 * the private constructor. If a required id is absent, bind throws a NullPointerException naming
 * that resource, so a returned binding holds no null field.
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

/**
 * Holds one final reference per required child; each is assigned once in the constructor, so
 * callers read the fields directly without null checks.
 */
public final class UserActivityRegistrationStrengthenPinBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PaginationDotsView registrationPdl;

  @NonNull
  public final PinCodeView registrationStrengthenPinConfirmPcv;

  @NonNull
  public final FontTextView registrationStrengthenPinErrorTv;

  @NonNull
  public final TButton registrationStrengthenPinNextBtn;

  @NonNull
  public final PinCodeView registrationStrengthenPinPcv;

  @NonNull
  public final FontTextView registrationStrengthenPinTvConfirmPin;

  @NonNull
  public final FontTextView registrationStrengthenPinTvContent;

  @NonNull
  public final FontTextView registrationStrengthenPinTvTitle;

  @NonNull
  public final FontTextView registrationStrengthenTvSetPin;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Typed as plain View, so a caller needing a more specific widget type must cast it itself.
   */
  @NonNull
  public final View titleViewReload;

  /**
   * A nested binding built by passing the view found under this id to
   * UserViewStrongPinHintBinding.bind, so the hint layout's children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final UserViewStrongPinHintBinding userViewStrongPinHint;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check there.
   */
  private UserActivityRegistrationStrengthenPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull PaginationDotsView registrationPdl,
      @NonNull PinCodeView registrationStrengthenPinConfirmPcv,
      @NonNull FontTextView registrationStrengthenPinErrorTv,
      @NonNull TButton registrationStrengthenPinNextBtn, @NonNull PinCodeView registrationStrengthenPinPcv,
      @NonNull FontTextView registrationStrengthenPinTvConfirmPin,
      @NonNull FontTextView registrationStrengthenPinTvContent,
      @NonNull FontTextView registrationStrengthenPinTvTitle,
      @NonNull FontTextView registrationStrengthenTvSetPin, @NonNull ScrollView scrollLayout,
      @NonNull View titleViewReload, @NonNull UserViewStrongPinHintBinding userViewStrongPinHint) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.registrationPdl = registrationPdl;
    this.registrationStrengthenPinConfirmPcv = registrationStrengthenPinConfirmPcv;
    this.registrationStrengthenPinErrorTv = registrationStrengthenPinErrorTv;
    this.registrationStrengthenPinNextBtn = registrationStrengthenPinNextBtn;
    this.registrationStrengthenPinPcv = registrationStrengthenPinPcv;
    this.registrationStrengthenPinTvConfirmPin = registrationStrengthenPinTvConfirmPin;
    this.registrationStrengthenPinTvContent = registrationStrengthenPinTvContent;
    this.registrationStrengthenPinTvTitle = registrationStrengthenPinTvTitle;
    this.registrationStrengthenTvSetPin = registrationStrengthenTvSetPin;
    this.scrollLayout = scrollLayout;
    this.titleViewReload = titleViewReload;
    this.userViewStrongPinHint = userViewStrongPinHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationStrengthenPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its own layout_ attributes from the XML are
    // not turned into layout params, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationStrengthenPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because attaching through the inflater would make it
    // return parent instead of the inflated root that bind needs; passing parent still lets the
    // inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.user_activity_registration_strengthen_pin, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root has already been added to parent in
    // the attach case.
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationStrengthenPinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit: every failed lookup breaks out of it, skipping the
    // constructor, and falls through to the error code after the block.
    missingId: {
      // id is updated before each lookup so that, on a break, it still holds the id that was not
      // found; if several views are missing, only the first in this order is reported.
      id = R.id.main_layout;
      // findChildViewById searches the descendants of rootView; its generic result is cast to the
      // declared type on assignment, so a view of another class under this id raises
      // ClassCastException rather than a break.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_confirm_pcv;
      PinCodeView registrationStrengthenPinConfirmPcv = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinConfirmPcv == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_error_tv;
      FontTextView registrationStrengthenPinErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinErrorTv == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_next_btn;
      TButton registrationStrengthenPinNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinNextBtn == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_pcv;
      PinCodeView registrationStrengthenPinPcv = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinPcv == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_tv_confirm_pin;
      FontTextView registrationStrengthenPinTvConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinTvConfirmPin == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_tv_content;
      FontTextView registrationStrengthenPinTvContent = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinTvContent == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_pin_tv_title;
      FontTextView registrationStrengthenPinTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenPinTvTitle == null) {
        break missingId;
      }

      id = R.id.registration_strengthen_tv_set_pin;
      FontTextView registrationStrengthenTvSetPin = ViewBindings.findChildViewById(rootView, id);
      if (registrationStrengthenTvSetPin == null) {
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

      id = R.id.user_view_strong_pin_hint;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View userViewStrongPinHint = ViewBindings.findChildViewById(rootView, id);
      if (userViewStrongPinHint == null) {
        break missingId;
      }
      // The nested bind does its own lookups, so it can fail for a child missing inside the
      // included layout even though this view was found, and that failure propagates without
      // passing through the break.
      UserViewStrongPinHintBinding binding_userViewStrongPinHint = UserViewStrongPinHintBinding.bind(userViewStrongPinHint);

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new UserActivityRegistrationStrengthenPinBinding((ConstraintLayout) rootView,
          mainLayout, registrationPdl, registrationStrengthenPinConfirmPcv,
          registrationStrengthenPinErrorTv, registrationStrengthenPinNextBtn,
          registrationStrengthenPinPcv, registrationStrengthenPinTvConfirmPin,
          registrationStrengthenPinTvContent, registrationStrengthenPinTvTitle,
          registrationStrengthenTvSetPin, scrollLayout, titleViewReload, binding_userViewStrongPinHint);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception propagates to whichever inflate or bind call
    // started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
