/*
 * Wraps a bottom sheet layout whose only required child is a ComposeView. inflate builds the
 * layout, adds it to the parent only on request, and calls bind. bind checks for that child and
 * returns the binding, or throws an exception naming the id if the child is absent.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.payment.R;

public final class PaymentDialogBottomSheetSubmitReviewSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvSubmitReviewSuccess;

  private PaymentDialogBottomSheetSubmitReviewSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvSubmitReviewSuccess) {
    this.rootView = rootView;
    this.cvSubmitReviewSuccess = cvSubmitReviewSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogBottomSheetSubmitReviewSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogBottomSheetSubmitReviewSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_dialog_bottom_sheet_submit_review_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogBottomSheetSubmitReviewSuccessBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing-view error is raised inline instead of through a labeled
    // block.
    int id = R.id.cv_submit_review_success;
    ComposeView cvSubmitReviewSuccess = ViewBindings.findChildViewById(rootView, id);
    if (cvSubmitReviewSuccess == null) {
      // Converts the numeric id to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException, after the child
    // lookup has already succeeded.
    return new PaymentDialogBottomSheetSubmitReviewSuccessBinding((ConstraintLayout) rootView,
        cvSubmitReviewSuccess);
  }
}
