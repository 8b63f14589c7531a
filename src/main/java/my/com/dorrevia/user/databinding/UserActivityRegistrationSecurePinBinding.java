/*
 * Gives typed access to the views of the user_activity_registration_secure_pin layout. Both
 * inflate overloads build the view tree and pass its root to bind, and bind can also be called on
 * a tree that already exists. bind looks up all nine child views by id, in alphabetical order of
 * the ids, and calls the private constructor only if every lookup succeeds. All references are
 * final, so the binding shows the tree as it was when bind ran.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

public final class UserActivityRegistrationSecurePinBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline views
  */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This field is typed only as View, so a caller must cast it before using any subclass method.
   */
  @NonNull
  public final View titleViewReload;

  @NonNull
  public final TButton userBtnTryAgain;

  /**
   * Text labels
  */
  @NonNull
  public final FontTextView userDescription;

  /**
   * Icon view
  */
  @NonNull
  public final ImageView userImageview;

  @NonNull
  public final ConstraintLayout userSecurePinLyt;

  @NonNull
  public final FontTextView userSubtitle;

  @NonNull
  public final FontTextView userTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind has
   * already checked each argument for null.
   */
  private UserActivityRegistrationSecurePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull View titleViewReload, @NonNull TButton userBtnTryAgain,
      @NonNull FontTextView userDescription, @NonNull ImageView userImageview,
      @NonNull ConstraintLayout userSecurePinLyt, @NonNull FontTextView userSubtitle,
      @NonNull FontTextView userTitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.titleViewReload = titleViewReload;
    this.userBtnTryAgain = userBtnTryAgain;
    this.userDescription = userDescription;
    this.userImageview = userImageview;
    this.userSecurePinLyt = userSecurePinLyt;
    this.userSubtitle = userSubtitle;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationSecurePinBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must add the returned root to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationSecurePinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here is fixed, whatever attachToParent says. Passing parent still lets the
    // inflater give the root layout params from it, and attaching, when asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.user_activity_registration_secure_pin, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationSecurePinBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // If every check passes, control reaches the return. A null lookup breaks out with id still
    // holding that view's id. For example, if user_btn_try_again is absent, the first three
    // lookups succeed and the exception names user_btn_try_again. Only the first missing view is
    // reported.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.title_view_reload;
      View titleViewReload = ViewBindings.findChildViewById(rootView, id);
      if (titleViewReload == null) {
        break missingId;
      }

      id = R.id.user_btn_try_again;
      TButton userBtnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (userBtnTryAgain == null) {
        break missingId;
      }

      id = R.id.user_description;
      FontTextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.user_imageview;
      ImageView userImageview = ViewBindings.findChildViewById(rootView, id);
      if (userImageview == null) {
        break missingId;
      }

      id = R.id.user_secure_pin_lyt;
      ConstraintLayout userSecurePinLyt = ViewBindings.findChildViewById(rootView, id);
      if (userSecurePinLyt == null) {
        break missingId;
      }

      id = R.id.user_subtitle;
      FontTextView userSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (userSubtitle == null) {
        break missingId;
      }

      id = R.id.user_title;
      FontTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new UserActivityRegistrationSecurePinBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, titleViewReload, userBtnTryAgain, userDescription, userImageview,
          userSecurePinLyt, userSubtitle, userTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
