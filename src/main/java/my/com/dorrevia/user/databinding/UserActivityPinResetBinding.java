/*
 * Binds the children of the user_activity_pin_reset layout to typed fields, so callers reach them
 * without repeated lookups. Callers either go through an inflate overload, which ends in bind, or
 * pass an already inflated root straight to bind. bind looks up each required child by ID and
 * wraps the nested strong-PIN hint view in its own binding. If any child is absent, it fails with
 * that ID's resource name. Every field is final, so a binding keeps the view references it found
 * when bind ran.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

public final class UserActivityPinResetBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView enterNewpinPlaceholderConfirmpin;

  @NonNull
  public final FontTextView enterNewpinPlaceholderSetpin;

  @NonNull
  public final FontTextView enterNewpinTvTitle;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Second PinCodeView of the screen, separate from pinResetPinPcv; each holds its own entry.
   */
  @NonNull
  public final PinCodeView pinResetPinConfirmPcv;

  @NonNull
  public final FontTextView pinResetPinErrorTv;

  @NonNull
  public final PinCodeView pinResetPinPcv;

  @NonNull
  public final TButton pinResetSubmitBtn;

  @NonNull
  public final View titleArea;

  /**
   * Held as a nested binding rather than a raw View, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final UserViewStrongPinHintBinding userViewStrongPinHint;

  private UserActivityPinResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView enterNewpinPlaceholderConfirmpin,
      @NonNull FontTextView enterNewpinPlaceholderSetpin, @NonNull FontTextView enterNewpinTvTitle,
      @NonNull LinearLayout mainLayout, @NonNull PinCodeView pinResetPinConfirmPcv,
      @NonNull FontTextView pinResetPinErrorTv, @NonNull PinCodeView pinResetPinPcv,
      @NonNull TButton pinResetSubmitBtn, @NonNull View titleArea,
      @NonNull UserViewStrongPinHintBinding userViewStrongPinHint) {
    this.rootView = rootView;
    this.enterNewpinPlaceholderConfirmpin = enterNewpinPlaceholderConfirmpin;
    this.enterNewpinPlaceholderSetpin = enterNewpinPlaceholderSetpin;
    this.enterNewpinTvTitle = enterNewpinTvTitle;
    this.mainLayout = mainLayout;
    this.pinResetPinConfirmPcv = pinResetPinConfirmPcv;
    this.pinResetPinErrorTv = pinResetPinErrorTv;
    this.pinResetPinPcv = pinResetPinPcv;
    this.pinResetSubmitBtn = pinResetSubmitBtn;
    this.titleArea = titleArea;
    this.userViewStrongPinHint = userViewStrongPinHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPinResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPinResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is used only to build
    // layout params, and attaching is done by addView below. This way bind receives the layout's
    // own root; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.user_activity_pin_reset, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPinResetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // child that was not found.
    int id;
    // Each lookup sets id first, then breaks out on null, so leaving the block means a view is
    // missing, while success returns from inside it. Example: if main_layout is absent, the first
    // three lookups succeed, id becomes R.id.main_layout, and the exception names that ID.
    missingId: {
      id = R.id.enter_newpin_placeholder_confirmpin;
      FontTextView enterNewpinPlaceholderConfirmpin = ViewBindings.findChildViewById(rootView, id);
      if (enterNewpinPlaceholderConfirmpin == null) {
        break missingId;
      }

      id = R.id.enter_newpin_placeholder_setpin;
      FontTextView enterNewpinPlaceholderSetpin = ViewBindings.findChildViewById(rootView, id);
      if (enterNewpinPlaceholderSetpin == null) {
        break missingId;
      }

      id = R.id.enter_newpin_tv_title;
      FontTextView enterNewpinTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterNewpinTvTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pin_reset_pin_confirm_pcv;
      PinCodeView pinResetPinConfirmPcv = ViewBindings.findChildViewById(rootView, id);
      if (pinResetPinConfirmPcv == null) {
        break missingId;
      }

      id = R.id.pin_reset_pin_error_tv;
      FontTextView pinResetPinErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (pinResetPinErrorTv == null) {
        break missingId;
      }

      id = R.id.pin_reset_pin_pcv;
      PinCodeView pinResetPinPcv = ViewBindings.findChildViewById(rootView, id);
      if (pinResetPinPcv == null) {
        break missingId;
      }

      id = R.id.pin_reset_submit_btn;
      TButton pinResetSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinResetSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_area;
      View titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.user_view_strong_pin_hint;
      // Fetched as a plain View because it is the root of an included layout; it is wrapped in its
      // own binding just below.
      View userViewStrongPinHint = ViewBindings.findChildViewById(rootView, id);
      if (userViewStrongPinHint == null) {
        break missingId;
      }
      UserViewStrongPinHintBinding binding_userViewStrongPinHint = UserViewStrongPinHintBinding.bind(userViewStrongPinHint);

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UserActivityPinResetBinding((ConstraintLayout) rootView,
          enterNewpinPlaceholderConfirmpin, enterNewpinPlaceholderSetpin, enterNewpinTvTitle,
          mainLayout, pinResetPinConfirmPcv, pinResetPinErrorTv, pinResetPinPcv, pinResetSubmitBtn,
          titleArea, binding_userViewStrongPinHint);
    }
    // Converts the numeric ID into its resource name so the error message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
