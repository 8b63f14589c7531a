/*
 * Binds the dialog_tpa_payment_auto_apply_voucher layout, whose root is a PunchHoleLayout, to
 * typed final fields for a guide with a title, a message, an arrow and a button. inflate builds
 * the view tree and passes its root to bind. bind checks the required children in order and either
 * builds the binding or throws an exception naming the first absent id.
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

public final class DialogTpaPaymentAutoApplyVoucherBinding implements ViewBinding {
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final FontTextView btnGotIt;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final PunchHoleLayout punchHoleLayout;

  @NonNull
  public final FontTextView txtGuideMessage;

  @NonNull
  public final FontTextView txtGuideTitle;

  private DialogTpaPaymentAutoApplyVoucherBinding(@NonNull PunchHoleLayout rootView,
                                                  @NonNull FontTextView btnGotIt,
                                                  @NonNull ConstraintLayout clContent,
                                                  @NonNull ImageView ivArrow,
                                                  @NonNull PunchHoleLayout punchHoleLayout,
                                                  @NonNull FontTextView txtGuideMessage,
                                                  @NonNull FontTextView txtGuideTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.clContent = clContent;
    this.ivArrow = ivArrow;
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
  public static DialogTpaPaymentAutoApplyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTpaPaymentAutoApplyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root bind expects.
    // The parent, if given, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.dialog_tpa_payment_auto_apply_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTpaPaymentAutoApplyVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Lookups run in field order. The first null leaves id at the failing value and jumps past the
    // return to the error path.
    missingId: {
      id = R.id.btn_got_it;
      FontTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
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

      // No id is assigned or checked for this entry, so the root's own id never stops binding. A
      // root that is not a PunchHoleLayout throws ClassCastException here.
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

      return new DialogTpaPaymentAutoApplyVoucherBinding((PunchHoleLayout) rootView, btnGotIt,
          clContent, ivArrow, punchHoleLayout, txtGuideMessage, txtGuideTitle);
    }
    // If id is still R.id.iv_arrow, for example, this yields that resource's full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
