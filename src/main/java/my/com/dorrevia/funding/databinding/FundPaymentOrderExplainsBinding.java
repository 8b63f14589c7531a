/*
 * Binds the payment order explanation layout under a ConstraintLayout root. It exposes a top
 * Guideline, description, note and title texts, and a plain View with the drag background id. The
 * inflate overloads build the view and pass it to bind, which resolves the five children in a
 * fixed order: guideline, description, note, title, drag background. The first missing one ends
 * the search and is named in a NullPointerException, so a returned binding has all five references
 * non-null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundPaymentOrderExplainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up by id like the other children, so removing it from the layout makes
   * bind fail.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FontTextView txtDescription;

  @NonNull
  public final FontTextView txtNote;

  @NonNull
  public final FontTextView txtTitle;

  @NonNull
  public final View viewDragBg;

  private FundPaymentOrderExplainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTop, @NonNull FontTextView txtDescription,
      @NonNull FontTextView txtNote, @NonNull FontTextView txtTitle, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.txtDescription = txtDescription;
    this.txtNote = txtNote;
    this.txtTitle = txtTitle;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundPaymentOrderExplainsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPaymentOrderExplainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_payment_order_explains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPaymentOrderExplainsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.txt_description;
      FontTextView txtDescription = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_note;
      FontTextView txtNote = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      // No cast is applied, so any View type carrying view_drag_bg is accepted and only absence
      // makes this lookup fail.
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      return new FundPaymentOrderExplainsBinding((ConstraintLayout) rootView, guidelineTop,
          txtDescription, txtNote, txtTitle, viewDragBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
