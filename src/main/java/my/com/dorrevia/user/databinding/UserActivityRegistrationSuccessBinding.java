/*
 * Binds the registration-success layout. The inflate overloads inflate the layout resource and
 * pass the root to bind. bind looks up seven required children by id and stores them in final
 * fields through the private constructor. Lookup stops at the first missing id, and bind then
 * throws a NullPointerException carrying that id's resource name instead of returning a partly
 * filled binding.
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

public final class UserActivityRegistrationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView deviceDescription;

  /**
   * Guidelines are ConstraintLayout positioning helpers, yet bind still requires both of them, so
   * removing either from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TButton userBtnOk;

  @NonNull
  public final FontTextView userDescription;

  @NonNull
  public final ImageView userImageview;

  @NonNull
  public final FontTextView userTitle;

  private UserActivityRegistrationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView deviceDescription, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TButton userBtnOk,
      @NonNull FontTextView userDescription, @NonNull ImageView userImageview,
      @NonNull FontTextView userTitle) {
    this.rootView = rootView;
    this.deviceDescription = deviceDescription;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.userBtnOk = userBtnOk;
    this.userDescription = userDescription;
    this.userImageview = userImageview;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds it or
    // sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attachToRoot stays false so the inflater
    // returns the new root rather than parent.
    View root = inflater.inflate(R.layout.user_activity_registration_success, parent, false);
    // parent is dereferenced here without a check, so it must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order, and id always holds the one just tried, so the reported name is
      // the first missing view in this sequence.
      id = R.id.device_description;
      FontTextView deviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceDescription == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // A view of a different class under this id fails with ClassCastException at the assignment,
      // not through the break.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.user_btn_ok;
      TButton userBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (userBtnOk == null) {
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

      id = R.id.user_title;
      FontTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UserActivityRegistrationSuccessBinding((ConstraintLayout) rootView,
          deviceDescription, guidelineEnd, guidelineStart, userBtnOk, userDescription, userImageview,
          userTitle);
    }
    // Resolves the failing id to its resource name so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
