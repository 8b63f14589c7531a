/*
 * Binds the common_layout_general_punch_hole_coach_mark layout into typed fields: a
 * PunchHoleLayout root holding a CoachMarkPopupView and an ImageView. The inflate overloads create
 * the root unattached, add it to a parent when asked, and pass it to bind. bind can also be called
 * on an already inflated root. It returns an instance only when both children are found and the
 * root really is a PunchHoleLayout; otherwise it throws.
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

public final class CommonLayoutGeneralPunchHoleCoachMarkBinding implements ViewBinding {
  /**
   * Kept as PunchHoleLayout so that getRoot exposes the layout's own root type to callers.
   */
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final CoachMarkPopupView coachMarkPopup;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Private, so bind is the only route to an instance, and both child views are non-null by then.
   */
  private CommonLayoutGeneralPunchHoleCoachMarkBinding(@NonNull PunchHoleLayout rootView,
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
  public static CommonLayoutGeneralPunchHoleCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutGeneralPunchHoleCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The parent, if any, only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.common_layout_general_punch_hole_coach_mark, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutGeneralPunchHoleCoachMarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.coach_mark_popup;
      // coach_mark_popup is looked up first, so when both children are missing the exception names
      // coach_mark_popup and not iv_arrow.
      CoachMarkPopupView coachMarkPopup = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkPopup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast is reached only after both lookups succeed. A root of another type then fails
      // with ClassCastException rather than the missing-view message.
      return new CommonLayoutGeneralPunchHoleCoachMarkBinding((PunchHoleLayout) rootView,
          coachMarkPopup, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
