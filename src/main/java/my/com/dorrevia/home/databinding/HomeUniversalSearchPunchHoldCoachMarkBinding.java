/*
 * Binds the home_universal_search_punch_hold_coach_mark layout and exposes its root as a
 * PunchHoleLayout, together with an image popup and an arrow view. Inflation and binding follow
 * one path: inflate builds the tree and passes it to bind, which finds the popup, then the arrow,
 * and then casts the root. Any step that fails throws, so a returned binding never holds a null
 * view.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.coachmark.CoachMarkWithImagePopupView;
import my.com.dorrevia.common.coachmark.PunchHoleLayout;
import my.com.dorrevia.home.R;

public final class HomeUniversalSearchPunchHoldCoachMarkBinding implements ViewBinding {
  @NonNull
  private final PunchHoleLayout rootView;

  /**
   * Typed as CoachMarkWithImagePopupView, so a view of another class under coach_mark_popup fails
   * with ClassCastException at its lookup in bind.
   */
  @NonNull
  public final CoachMarkWithImagePopupView coachMarkPopup;

  @NonNull
  public final ImageView ivArrow;

  private HomeUniversalSearchPunchHoldCoachMarkBinding(@NonNull PunchHoleLayout rootView,
      @NonNull CoachMarkWithImagePopupView coachMarkPopup, @NonNull ImageView ivArrow) {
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
  public static HomeUniversalSearchPunchHoldCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUniversalSearchPunchHoldCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_universal_search_punch_hold_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUniversalSearchPunchHoldCoachMarkBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Only the first missing child is reported, since the block is left as soon as one lookup
    // returns null.
    missingId: {
      id = R.id.coach_mark_popup;
      CoachMarkWithImagePopupView coachMarkPopup = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkPopup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      return new HomeUniversalSearchPunchHoldCoachMarkBinding((PunchHoleLayout) rootView,
          coachMarkPopup, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
