/*
 * Holds typed references to the views of the user_activity_totp_payment_approval layout, so
 * callers can reach them without doing their own id lookups. Both inflate overloads end in bind,
 * and a caller can also pass an existing view tree to bind directly. bind looks up the twenty-two
 * required child views by id in a fixed order and throws on the first one that is absent, so a
 * returned object always has every field set. The root must be a ConstraintLayout. An instance
 * keeps no state beyond its final view fields.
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

public final class UserActivityTotpPaymentApprovalBinding implements ViewBinding {
  /**
   * This is the same object as the view handed to bind, cast to ConstraintLayout there. Outside
   * code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor. bind throws before
   * construction if any lookup fails, so none of these fields is null on a built instance.
   */
  @NonNull
  public final ConstraintLayout clFtvTotalView;

  @NonNull
  public final ConstraintLayout clPromot;

  @NonNull
  public final ConstraintLayout clTapSecure;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ctaInfoTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView ftvDiscousMore;

  @NonNull
  public final FontTextView ftvForigenAmount;

  @NonNull
  public final FontTextView ftvPromot;

  @NonNull
  public final FontTextView ftvTotalAmount;

  @NonNull
  public final FontTextView ftvTotalTitle;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final ImageView ivPromotIcon;

  @NonNull
  public final TButton negativeButton;

  @NonNull
  public final ImageView pendingImageView;

  @NonNull
  public final TButton positiveButton;

  @NonNull
  public final RecyclerView rvPayDetail;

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
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all lookups succeed. The arguments are positional: adding or reordering a view means
   * changing this signature, the assignments and the call in bind together, or two views of the
   * same type could be silently swapped.
   */
  private UserActivityTotpPaymentApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFtvTotalView, @NonNull ConstraintLayout clPromot,
      @NonNull ConstraintLayout clTapSecure, @NonNull CommonTitleView commonTitleView,
      @NonNull FontTextView ctaInfoTextView, @NonNull View divider,
      @NonNull FontTextView ftvDiscousMore, @NonNull FontTextView ftvForigenAmount,
      @NonNull FontTextView ftvPromot, @NonNull FontTextView ftvTotalAmount,
      @NonNull FontTextView ftvTotalTitle, @NonNull ImageView ivAlertIcon,
      @NonNull ImageView ivPromotIcon, @NonNull TButton negativeButton,
      @NonNull ImageView pendingImageView, @NonNull TButton positiveButton,
      @NonNull RecyclerView rvPayDetail, @NonNull View shadowView, @NonNull FontTextView titleTextView,
      @NonNull FontTextView tvAlertContent, @NonNull FontTextView tvAlertTitle,
      @NonNull ConstraintLayout viewBottom) {
    this.rootView = rootView;
    this.clFtvTotalView = clFtvTotalView;
    this.clPromot = clPromot;
    this.clTapSecure = clTapSecure;
    this.commonTitleView = commonTitleView;
    this.ctaInfoTextView = ctaInfoTextView;
    this.divider = divider;
    this.ftvDiscousMore = ftvDiscousMore;
    this.ftvForigenAmount = ftvForigenAmount;
    this.ftvPromot = ftvPromot;
    this.ftvTotalAmount = ftvTotalAmount;
    this.ftvTotalTitle = ftvTotalTitle;
    this.ivAlertIcon = ivAlertIcon;
    this.ivPromotIcon = ivPromotIcon;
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

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, which holds because bind cast
   * the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout root's own layout_ attributes are not
   * turned into LayoutParams and the caller gets a detached tree.
   */
  @NonNull
  public static UserActivityTotpPaymentApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTotpPaymentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // LayoutParams for the root, and attaching happens separately below, so the returned root is
    // the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_totp_payment_approval, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated and does not inflate or attach anything itself.
   * rootView must be a ConstraintLayout, or the cast at the return throws ClassCastException, but
   * only after every child lookup has passed.
   */
  @NonNull
  public static UserActivityTotpPaymentApprovalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, with id still
    // holding the id that failed. Reaching the end of the block means all twenty-two views were
    // found.
    missingId: {
      id = R.id.cl_ftv_total_view;
      // A missing id yields null here. A view of a different class under this id would instead
      // throw ClassCastException on this assignment, not take the break.
      ConstraintLayout clFtvTotalView = ViewBindings.findChildViewById(rootView, id);
      if (clFtvTotalView == null) {
        break missingId;
      }

      id = R.id.cl_promot;
      ConstraintLayout clPromot = ViewBindings.findChildViewById(rootView, id);
      if (clPromot == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ftv_discous_more;
      FontTextView ftvDiscousMore = ViewBindings.findChildViewById(rootView, id);
      if (ftvDiscousMore == null) {
        break missingId;
      }

      id = R.id.ftv_forigen_amount;
      FontTextView ftvForigenAmount = ViewBindings.findChildViewById(rootView, id);
      if (ftvForigenAmount == null) {
        break missingId;
      }

      id = R.id.ftv_promot;
      FontTextView ftvPromot = ViewBindings.findChildViewById(rootView, id);
      if (ftvPromot == null) {
        break missingId;
      }

      id = R.id.ftv_total_amount;
      FontTextView ftvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (ftvTotalAmount == null) {
        break missingId;
      }

      id = R.id.ftv_total_title;
      FontTextView ftvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTotalTitle == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_promot_icon;
      ImageView ivPromotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotIcon == null) {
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

      // The root is cast here rather than looked up, because it is the top of the tree and not one
      // of its children.
      return new UserActivityTotpPaymentApprovalBinding((ConstraintLayout) rootView, clFtvTotalView,
          clPromot, clTapSecure, commonTitleView, ctaInfoTextView, divider, ftvDiscousMore,
          ftvForigenAmount, ftvPromot, ftvTotalAmount, ftvTotalTitle, ivAlertIcon, ivPromotIcon,
          negativeButton, pendingImageView, positiveButton, rvPayDetail, shadowView, titleTextView,
          tvAlertContent, tvAlertTitle, viewBottom);
    }
    // Example: if cl_ftv_total_view through shadow_view are all present but title_text_view is
    // absent, id is R.id.title_text_view at the break. getResourceName turns it into a full name
    // of the form package:id/title_text_view, and the message ends with that name. Later views are
    // not checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
