/*
 * Binds the views of the user_dialog_profile_coach_mark layout, whose root is a PunchHoleLayout
 * holding a FontTextView, two ImageViews and two more FontTextViews. bind checks five children by
 * id in order and exposes the root both through getRoot and through the punchHoleLayout field.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.coachmark.PunchHoleLayout;
import my.com.dorrevia.user.R;

public final class UserDialogProfileCoachMarkBinding implements ViewBinding {
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPaymentorderTourArrow;

  /**
   * Same object as rootView: bind fills this field by casting the root, not by a lookup.
   */
  @NonNull
  public final PunchHoleLayout punchHoleLayout;

  @NonNull
  public final FontTextView txtGuideMessage;

  @NonNull
  public final FontTextView txtGuideTitle;

  private UserDialogProfileCoachMarkBinding(@NonNull PunchHoleLayout rootView,
      @NonNull FontTextView btnOk, @NonNull ImageView ivLeft,
      @NonNull ImageView ivPaymentorderTourArrow, @NonNull PunchHoleLayout punchHoleLayout,
      @NonNull FontTextView txtGuideMessage, @NonNull FontTextView txtGuideTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivLeft = ivLeft;
    this.ivPaymentorderTourArrow = ivPaymentorderTourArrow;
    this.punchHoleLayout = punchHoleLayout;
    this.txtGuideMessage = txtGuideMessage;
    this.txtGuideTitle = txtGuideTitle;
  }

  @Override
  @NonNull
  public PunchHoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogProfileCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogProfileCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_profile_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogProfileCoachMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      FontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_paymentorder_tour_arrow;
      ImageView ivPaymentorderTourArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentorderTourArrow == null) {
        break missingId;
      }

      // The root is cast without changing id, so a wrong root type throws ClassCastException here
      // instead of being reported as a missing view. The checks resume with the guide text views
      // afterwards.
      PunchHoleLayout punchHoleLayout = (PunchHoleLayout) rootView;

      id = R.id.txt_guide_message;
      FontTextView txtGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideMessage == null) {
        break missingId;
      }

      id = R.id.txt_guide_title;
      FontTextView txtGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as punchHoleLayout.
      return new UserDialogProfileCoachMarkBinding((PunchHoleLayout) rootView, btnOk, ivLeft,
          ivPaymentorderTourArrow, punchHoleLayout, txtGuideMessage, txtGuideTitle);
    }
    // Example: if the three views before the root cast exist and txt_guide_message is absent, id
    // still holds R.id.txt_guide_message, so the message names that view. txt_guide_title is then
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
