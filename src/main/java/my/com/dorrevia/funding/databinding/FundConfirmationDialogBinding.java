/*
 * Binds the fund_confirmation_dialog layout, rooted at a ConstraintLayout, to typed references for
 * a title text, a content text, two TButtons, a FrameLayout and a tips view. inflate builds the
 * view tree from the layout and calls bind. bind checks the six IDs in declaration order and
 * either returns a fully populated binding or throws naming the first missing view. No click
 * handling is attached here; the two buttons are only exposed as fields.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.funding.R;

public final class FundConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView confirmationContent;

  @NonNull
  public final FontTextView confirmationTitle;

  /**
   * Same type as keepItBtn. The two buttons are told apart only by their IDs, deactivate_btn and
   * keep_it_btn.
   */
  @NonNull
  public final TButton deactivateBtn;

  @NonNull
  public final TButton keepItBtn;

  /**
   * This view and tngSecurityTips are each found anywhere beneath the root. Moving the tips view
   * into or out of this FrameLayout therefore does not affect bind.
   */
  @NonNull
  public final FrameLayout tngSecurityLayout;

  @NonNull
  public final TNGTipsView tngSecurityTips;

  private FundConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView confirmationContent, @NonNull FontTextView confirmationTitle,
      @NonNull TButton deactivateBtn, @NonNull TButton keepItBtn,
      @NonNull FrameLayout tngSecurityLayout, @NonNull TNGTipsView tngSecurityTips) {
    this.rootView = rootView;
    this.confirmationContent = confirmationContent;
    this.confirmationTitle = confirmationTitle;
    this.deactivateBtn = deactivateBtn;
    this.keepItBtn = keepItBtn;
    this.tngSecurityLayout = tngSecurityLayout;
    this.tngSecurityTips = tngSecurityTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root. Attaching afterwards with
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.fund_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundConfirmationDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. Example: with keep_it_btn absent, the fourth check
    // breaks with id equal to R.id.keep_it_btn. The last two lookups are skipped and the message
    // names keep_it_btn.
    int id;
    missingId: {
      id = R.id.confirmation_content;
      FontTextView confirmationContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContent == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      FontTextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.deactivate_btn;
      TButton deactivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deactivateBtn == null) {
        break missingId;
      }

      id = R.id.keep_it_btn;
      TButton keepItBtn = ViewBindings.findChildViewById(rootView, id);
      if (keepItBtn == null) {
        break missingId;
      }

      id = R.id.tng_security_layout;
      FrameLayout tngSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tngSecurityLayout == null) {
        break missingId;
      }

      id = R.id.tng_security_tips;
      TNGTipsView tngSecurityTips = ViewBindings.findChildViewById(rootView, id);
      if (tngSecurityTips == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all six children were found.
      return new FundConfirmationDialogBinding((ConstraintLayout) rootView, confirmationContent,
          confirmationTitle, deactivateBtn, keepItBtn, tngSecurityLayout, tngSecurityTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
