/*
 * Binds the home_scan_pay_punch_hole_coach_mark layout, whose root must be a
 * ScanPayPunchHoleLayout, and exposes its popup and arrow views. The inflate overloads create the
 * tree and hand it to bind, which checks both children and then casts the root. A returned binding
 * therefore holds all three views, and a missing child ends in a NullPointerException naming its
 * id.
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

import my.com.dorrevia.common.coachmark.CoachMarkPopupView;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.coachmark.ScanPayPunchHoleLayout;

public final class HomeScanPayPunchHoleCoachMarkBinding implements ViewBinding {
  @NonNull
  private final ScanPayPunchHoleLayout rootView;

  @NonNull
  public final CoachMarkPopupView coachMarkPopup;

  @NonNull
  public final ImageView ivArrow;

  private HomeScanPayPunchHoleCoachMarkBinding(@NonNull ScanPayPunchHoleLayout rootView,
      @NonNull CoachMarkPopupView coachMarkPopup, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.coachMarkPopup = coachMarkPopup;
    this.ivArrow = ivArrow;
  }

  /**
   * Returns the concrete ScanPayPunchHoleLayout, so callers can use its own methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScanPayPunchHoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScanPayPunchHoleCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScanPayPunchHoleCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.home_scan_pay_punch_hole_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScanPayPunchHoleCoachMarkBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // coach_mark_popup is checked before iv_arrow, so if both are absent the message names
    // coach_mark_popup.
    missingId: {
      id = R.id.coach_mark_popup;
      CoachMarkPopupView coachMarkPopup = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkPopup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new HomeScanPayPunchHoleCoachMarkBinding((ScanPayPunchHoleLayout) rootView,
          coachMarkPopup, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
