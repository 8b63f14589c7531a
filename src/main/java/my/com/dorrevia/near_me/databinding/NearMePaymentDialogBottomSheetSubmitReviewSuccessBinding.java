/*
 * Binds the bottom sheet layout for a successful review submission. Its ConstraintLayout root
 * carries a single ComposeView, which is exposed as cvSubmitReviewSuccess and is the only child
 * this binding resolves. Callers inflate the layout or bind an existing root, then work with that
 * ComposeView through the field.
 */
package my.com.dorrevia.near_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.near_me.R;

public final class NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvSubmitReviewSuccess;

  private NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding(
      @NonNull ConstraintLayout rootView, @NonNull ComposeView cvSubmitReviewSuccess) {
    this.rootView = rootView;
    this.cvSubmitReviewSuccess = cvSubmitReviewSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true. That case
    // requires parent to be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.near_me_payment_dialog_bottom_sheet_submit_review_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup, so a missing ComposeView leaves its ID in place for the error
    // message.
    missingId: {
      id = R.id.cv_submit_review_success;
      ComposeView cvSubmitReviewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmitReviewSuccess == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root; a different type throws
      // ClassCastException here.
      return new NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding((ConstraintLayout) rootView,
          cvSubmitReviewSuccess);
    }
    // Converts the ID into its resource name for a readable NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
