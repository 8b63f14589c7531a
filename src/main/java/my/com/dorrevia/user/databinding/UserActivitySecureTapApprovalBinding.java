/*
 * Maps the user_activity_secure_tap_approval layout onto thirteen typed view fields plus its
 * ConstraintLayout root. inflate builds the tree from the layout resource and always finishes in
 * bind. bind searches for each view by id in the order of the fields and builds the object only
 * when every search succeeds. A missing id stops the search at that point and throws
 * NullPointerException with the resource name, so code holding an instance can use every field
 * without null checks.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySecureTapApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTapSecure;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ctaInfoTextView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TButton negativeButton;

  @NonNull
  public final ImageView pendingImageView;

  @NonNull
  public final TButton positiveButton;

  @NonNull
  public final RecyclerView rvPayDetail;

  /**
   * Typed as plain View, so whatever view class the layout uses under shadow_view is accepted
   * without a cast failure.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final FontTextView titleTextView;

  @NonNull
  public final FontTextView tvAlertContent;

  @NonNull
  public final FontTextView tvAlertTitle;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * Private: instances come only from bind, with all thirteen arguments already checked non-null.
   */
  private UserActivitySecureTapApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTapSecure, @NonNull CommonTitleView commonTitleView,
      @NonNull FontTextView ctaInfoTextView, @NonNull ImageView ivAlertIcon,
      @NonNull TButton negativeButton, @NonNull ImageView pendingImageView,
      @NonNull TButton positiveButton, @NonNull RecyclerView rvPayDetail,
      @NonNull View shadowView, @NonNull FontTextView titleTextView,
      @NonNull FontTextView tvAlertContent, @NonNull FontTextView tvAlertTitle,
      @NonNull ConstraintLayout viewBottom) {
    this.rootView = rootView;
    this.clTapSecure = clTapSecure;
    this.commonTitleView = commonTitleView;
    this.ctaInfoTextView = ctaInfoTextView;
    this.ivAlertIcon = ivAlertIcon;
    this.negativeButton = negativeButton;
    this.pendingImageView = pendingImageView;
    this.positiveButton = positiveButton;
    this.rvPayDetail = rvPayDetail;
    this.shadowView = shadowView;
    this.titleTextView = titleTextView;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecureTapApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecureTapApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching;
    // the optional addView below attaches once and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_secure_tap_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecureTapApprovalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Checks follow a fixed order, so with two views missing the message names the earlier one: if
    // both negative_button and rv_pay_detail are absent, id holds R.id.negative_button at the
    // break and rv_pay_detail is never searched.
    missingId: {
      id = R.id.cl_tap_secure;
      ConstraintLayout clTapSecure = ViewBindings.findChildViewById(rootView, id);
      if (clTapSecure == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.cta_info_text_view;
      FontTextView ctaInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaInfoTextView == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      // Each assignment from the generic lookup casts to the field's type, so a view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.pending_image_view;
      ImageView pendingImageView = ViewBindings.findChildViewById(rootView, id);
      if (pendingImageView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FontTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      FontTextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      FontTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root cast to ConstraintLayout
      // happens here.
      return new UserActivitySecureTapApprovalBinding((ConstraintLayout) rootView, clTapSecure,
          commonTitleView, ctaInfoTextView, ivAlertIcon, negativeButton, pendingImageView,
          positiveButton, rvPayDetail, shadowView, titleTextView, tvAlertContent, tvAlertTitle,
          viewBottom);
    }
    // Only the break path gets here; id still holds the first missing view's id, and
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
