/*
 * Binds the common_layout_general_punch_hole_top_coach_mark layout into typed fields: a
 * PunchHoleLayout root with a CoachMarkPopupView and an ImageView beneath it. Both inflate
 * overloads produce a detached root, attach it to a parent only when the flag says so, and pass it
 * to bind. bind may also be applied to a root inflated elsewhere. It resolves both children before
 * constructing the object and throws when either child is missing or the root is not a
 * PunchHoleLayout.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.coachmark.CoachMarkPopupView;
import my.com.dorrevia.common.coachmark.PunchHoleLayout;

public final class CommonLayoutGeneralPunchHoleTopCoachMarkBinding implements ViewBinding {
  /**
   * Typed as PunchHoleLayout, the layout's root element, so getRoot needs no cast at the call
   * site.
   */
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final CoachMarkPopupView coachMarkPopup;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Private, so every instance comes from bind with both children already resolved.
   */
  private CommonLayoutGeneralPunchHoleTopCoachMarkBinding(@NonNull PunchHoleLayout rootView,
      @NonNull CoachMarkPopupView coachMarkPopup, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.coachMarkPopup = coachMarkPopup;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public PunchHoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutGeneralPunchHoleTopCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its layout parameters are not generated for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutGeneralPunchHoleTopCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.common_layout_general_punch_hole_top_coach_mark, parent, false);
    // addView on the parent means attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutGeneralPunchHoleTopCoachMarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.coach_mark_popup;
      CoachMarkPopupView coachMarkPopup = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkPopup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      // The generic lookup is cast to ImageView at this assignment, so an iv_arrow of another view
      // type throws ClassCastException.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      return new CommonLayoutGeneralPunchHoleTopCoachMarkBinding((PunchHoleLayout) rootView,
          coachMarkPopup, ivArrow);
    }
    // Reached only through a break. If coach_mark_popup is found but iv_arrow is not, id holds
    // iv_arrow and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
