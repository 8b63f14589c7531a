/*
 * Binds the dialog_tpa_payment_swipe_up_coach_mark layout, rooted in a PunchHoleLayout, to typed
 * final fields: two text buttons, a content container, two images, and the title and message
 * texts. The inflate overloads produce the view tree and delegate to bind. bind checks all seven
 * required children in a fixed order before calling the private constructor. No field holds the
 * root besides rootView, so the PunchHoleLayout is reachable only through getRoot.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.coachmark.PunchHoleLayout;
import my.com.dorrevia.payment.R;

public final class DialogTpaPaymentSwipeUpCoachMarkBinding implements ViewBinding {
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final FontTextView btnGotIt;

  @NonNull
  public final FontTextView btnLearnMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final FontTextView txtGuideMessage;

  @NonNull
  public final FontTextView txtGuideTitle;

  /**
   * Receives only views that bind has already found non-null. rootView is stored as the
   * PunchHoleLayout that getRoot returns.
   */
  private DialogTpaPaymentSwipeUpCoachMarkBinding(@NonNull PunchHoleLayout rootView,
                                                  @NonNull FontTextView btnGotIt,
                                                  @NonNull FontTextView btnLearnMore,
                                                  @NonNull ConstraintLayout clContent,
                                                  @NonNull ImageView ivArrow,
                                                  @NonNull ImageView ivLeft,
                                                  @NonNull FontTextView txtGuideMessage,
                                                  @NonNull FontTextView txtGuideTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnLearnMore = btnLearnMore;
    this.clContent = clContent;
    this.ivArrow = ivArrow;
    this.ivLeft = ivLeft;
    this.txtGuideMessage = txtGuideMessage;
    this.txtGuideTitle = txtGuideTitle;
  }

  @Override
  @NonNull
  public PunchHoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTpaPaymentSwipeUpCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout attributes get no params, and the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTpaPaymentSwipeUpCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent, which is
    // what bind needs. Attaching happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_tpa_payment_swipe_up_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTpaPaymentSwipeUpCoachMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // The labeled block lets every null check share one error path. id is overwritten before each
    // lookup, so at a break it names the missing view.
    missingId: {
      id = R.id.btn_got_it;
      FontTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      FontTextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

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

      // The cast requires the root to be a PunchHoleLayout; all seven children have already been
      // confirmed by the lookups above.
      return new DialogTpaPaymentSwipeUpCoachMarkBinding((PunchHoleLayout) rootView, btnGotIt,
          btnLearnMore, clContent, ivArrow, ivLeft, txtGuideMessage, txtGuideTitle);
    }
    // For example, if btn_learn_more is absent, btn_got_it has already passed, id equals
    // R.id.btn_learn_more, and that resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
