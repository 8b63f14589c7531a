/*
 * Gives typed access to the views of the common_activity_weak_pin_warning layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * ID, stops at the first one that is absent and throws, and otherwise hands every view to the
 * private constructor. bind can also be called on a tree inflated elsewhere, as long as its root
 * is a ConstraintLayout.
 */
package my.com.dorrevia.common.databinding;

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

import my.com.dorrevia.common.R;

public final class CommonActivityWeakPinWarningBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot, which returns it as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TButton userBtnTryAgain;

  @NonNull
  public final FontTextView userDescription;

  @NonNull
  public final ImageView userImageview;

  /**
   * A nested ConstraintLayout found by ID below the root; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout userSecurePinLyt;

  @NonNull
  public final FontTextView userSubtitle;

  @NonNull
  public final FontTextView userTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private CommonActivityWeakPinWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView ivBack,
      @NonNull TButton userBtnTryAgain, @NonNull FontTextView userDescription,
      @NonNull ImageView userImageview, @NonNull ConstraintLayout userSecurePinLyt,
      @NonNull FontTextView userSubtitle, @NonNull FontTextView userTitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivBack = ivBack;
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
  public static CommonActivityWeakPinWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is attached nowhere and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWeakPinWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // stays off here because inflating with attach on would return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.common_activity_weak_pin_warning, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWeakPinWarningBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Lookups run in the order written and stop at the first miss.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.user_btn_try_again;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException rather than taking the missing-ID path.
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CommonActivityWeakPinWarningBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, ivBack, userBtnTryAgain, userDescription, userImageview,
          userSecurePinLyt, userSubtitle, userTitle);
    }
    // If user_description is absent, for example, both guidelines, iv_back and the try-again
    // button are found first, id is left at R.id.user_description, and the message ends with a
    // resource name of the form package:id/user_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
