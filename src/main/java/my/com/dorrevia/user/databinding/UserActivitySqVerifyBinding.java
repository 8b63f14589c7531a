/*
 * Wraps the user_activity_sq_verify layout in a holder. Its LinearLayout root holds a nested
 * LinearLayout, two FontTextViews, a CustomEditText, a CustomTextSelectLayout, a TButton and a
 * view typed only as View. The inflate overloads create the tree and pass its root to bind. bind
 * checks seven ids in a fixed order; the first missing one ends the search with a
 * NullPointerException naming it. Otherwise the holder stores every view in a final public field
 * for callers to use.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.user.R;

public final class UserActivitySqVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Declared as a FontTextView, not a TButton, so without a cast only text-view methods are
   * available on it.
   */
  @NonNull
  public final FontTextView pinVerificationForgotSqBtn;

  @NonNull
  public final CustomEditText pinVerificationSqIl;

  @NonNull
  public final CustomTextSelectLayout pinVerificationSqSl;

  @NonNull
  public final TButton pinVerificationSubmitBtn;

  /**
   * Declared only as View; callers must cast it to reach methods of its actual class.
   */
  @NonNull
  public final View pinVerificationTl;

  @NonNull
  public final FontTextView sqTitle;

  /**
   * Private, so holders come only from bind, after every lookup has returned a non-null view.
   */
  private UserActivitySqVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull FontTextView pinVerificationForgotSqBtn,
      @NonNull CustomEditText pinVerificationSqIl,
      @NonNull CustomTextSelectLayout pinVerificationSqSl,
      @NonNull TButton pinVerificationSubmitBtn, @NonNull View pinVerificationTl,
      @NonNull FontTextView sqTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pinVerificationForgotSqBtn = pinVerificationForgotSqBtn;
    this.pinVerificationSqIl = pinVerificationSqIl;
    this.pinVerificationSqSl = pinVerificationSqSl;
    this.pinVerificationSubmitBtn = pinVerificationSubmitBtn;
    this.pinVerificationTl = pinVerificationTl;
    this.sqTitle = sqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySqVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySqVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the LinearLayout root is returned here and passed to bind,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.user_activity_sq_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySqVerifyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a lookup returns null, id still holds that
      // view's id for the message built after the block.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pin_verification_forgot_sq_btn;
      FontTextView pinVerificationForgotSqBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinVerificationForgotSqBtn == null) {
        break missingId;
      }

      id = R.id.pin_verification_sq_il;
      CustomEditText pinVerificationSqIl = ViewBindings.findChildViewById(rootView, id);
      if (pinVerificationSqIl == null) {
        break missingId;
      }

      id = R.id.pin_verification_sq_sl;
      CustomTextSelectLayout pinVerificationSqSl = ViewBindings.findChildViewById(rootView, id);
      if (pinVerificationSqSl == null) {
        break missingId;
      }

      id = R.id.pin_verification_submit_btn;
      TButton pinVerificationSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinVerificationSubmitBtn == null) {
        break missingId;
      }

      id = R.id.pin_verification_tl;
      // The generic lookup is inferred as View here, so a view of any class with this id is
      // accepted.
      View pinVerificationTl = ViewBindings.findChildViewById(rootView, id);
      if (pinVerificationTl == null) {
        break missingId;
      }

      id = R.id.sq_title;
      FontTextView sqTitle = ViewBindings.findChildViewById(rootView, id);
      if (sqTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new UserActivitySqVerifyBinding((LinearLayout) rootView, mainLayout,
          pinVerificationForgotSqBtn, pinVerificationSqIl, pinVerificationSqSl,
          pinVerificationSubmitBtn, pinVerificationTl, sqTitle);
    }
    // The message gives the full resource name, for example one ending in ":id/sq_title" if the
    // last lookup is the only one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
