/*
 * Binds the user_item_payment_approval_detail layout. inflate builds the tree and bind finds three
 * FontTextViews (content, sub-content, title) under a ConstraintLayout root, keeping them in final
 * fields that callers use instead of searching by id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemPaymentApprovalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvSubContent;

  @NonNull
  public final FontTextView ftvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private UserItemPaymentApprovalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvSubContent,
      @NonNull FontTextView ftvTitle) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvSubContent = ftvSubContent;
    this.ftvTitle = ftvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemPaymentApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemPaymentApprovalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. attachToRoot stays false so the returned view is
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.user_item_payment_approval_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemPaymentApprovalDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run content, sub-content, title. When several views are absent the earliest in this
    // order is named; for example, a layout missing both sub-content and title reports
    // ftv_sub_content.
    missingId: {
      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_sub_content;
      FontTextView ftvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvSubContent == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only for a layout whose children are all present.
      return new UserItemPaymentApprovalDetailBinding((ConstraintLayout) rootView, ftvContent,
          ftvSubContent, ftvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
