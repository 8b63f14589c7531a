/*
 * Gives typed access to the twenty-two child views of the fund_activity_mmp_hunt_detail layout,
 * among them an MmpCircularProgressView and a ConstraintLayout found under the root. The inflate
 * overloads load the layout and pass its root to bind, which looks up each child by ID in the
 * order of its field list, then casts the root to ConstraintLayout and calls the private
 * constructor. The first lookup that returns null ends bind with a NullPointerException naming
 * that ID, so a binding is never built with a missing view, and its fields never change
 * afterwards.
 */
package my.com.dorrevia.funding.databinding;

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

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.MmpCircularProgressView;

public final class FundActivityMmpHuntDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it, typed as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child separate from rootView, looked up by ID like any other view.
   */
  @NonNull
  public final ConstraintLayout clBizDesc;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  /**
   * Typed as MmpCircularProgressView, so the view under R.id.detail_mmp_progress_view must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MmpCircularProgressView detailMmpProgressView;

  /**
   * The four divider fields are plain Views, yet bind still requires each one to exist, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerCategory;

  @NonNull
  public final View dividerDesc;

  @NonNull
  public final FontTextView ftvAddressBody;

  @NonNull
  public final FontTextView ftvAddressTitle;

  @NonNull
  public final FontTextView ftvBizDesc;

  @NonNull
  public final FontTextView ftvBizDescTitle;

  @NonNull
  public final FontTextView ftvCategory;

  @NonNull
  public final FontTextView ftvDetailMerchantName;

  @NonNull
  public final FontTextView ftvGuideStep1;

  @NonNull
  public final FontTextView ftvGuideStep2;

  @NonNull
  public final FontTextView ftvGuideStep3;

  @NonNull
  public final FontTextView ftvGuideTitle;

  @NonNull
  public final FontTextView ftvMmpDetailDuration;

  @NonNull
  public final FontTextView ftvMmpDetailRange;

  @NonNull
  public final FontTextView ftvMmpHuntDetailTitle;

  @NonNull
  public final ImageView ivFundCopy;

  @NonNull
  public final ImageView ivMmpHuntDetail;

  /**
   * Private, so the twenty-two non-null arguments always come from bind, which passes them in the
   * same order as the fields are declared.
   */
  private FundActivityMmpHuntDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBizDesc, @NonNull CommonTitleView ctvTitleLayout,
      @NonNull MmpCircularProgressView detailMmpProgressView, @NonNull View divider,
      @NonNull View divider2, @NonNull View dividerCategory, @NonNull View dividerDesc,
      @NonNull FontTextView ftvAddressBody, @NonNull FontTextView ftvAddressTitle,
      @NonNull FontTextView ftvBizDesc, @NonNull FontTextView ftvBizDescTitle,
      @NonNull FontTextView ftvCategory, @NonNull FontTextView ftvDetailMerchantName,
      @NonNull FontTextView ftvGuideStep1, @NonNull FontTextView ftvGuideStep2,
      @NonNull FontTextView ftvGuideStep3, @NonNull FontTextView ftvGuideTitle,
      @NonNull FontTextView ftvMmpDetailDuration, @NonNull FontTextView ftvMmpDetailRange,
      @NonNull FontTextView ftvMmpHuntDetailTitle, @NonNull ImageView ivFundCopy,
      @NonNull ImageView ivMmpHuntDetail) {
    this.rootView = rootView;
    this.clBizDesc = clBizDesc;
    this.ctvTitleLayout = ctvTitleLayout;
    this.detailMmpProgressView = detailMmpProgressView;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerCategory = dividerCategory;
    this.dividerDesc = dividerDesc;
    this.ftvAddressBody = ftvAddressBody;
    this.ftvAddressTitle = ftvAddressTitle;
    this.ftvBizDesc = ftvBizDesc;
    this.ftvBizDescTitle = ftvBizDescTitle;
    this.ftvCategory = ftvCategory;
    this.ftvDetailMerchantName = ftvDetailMerchantName;
    this.ftvGuideStep1 = ftvGuideStep1;
    this.ftvGuideStep2 = ftvGuideStep2;
    this.ftvGuideStep3 = ftvGuideStep3;
    this.ftvGuideTitle = ftvGuideTitle;
    this.ftvMmpDetailDuration = ftvMmpDetailDuration;
    this.ftvMmpDetailRange = ftvMmpDetailRange;
    this.ftvMmpHuntDetailTitle = ftvMmpHuntDetailTitle;
    this.ivFundCopy = ivFundCopy;
    this.ivMmpHuntDetail = ivMmpHuntDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityMmpHuntDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMmpHuntDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fund_activity_mmp_hunt_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMmpHuntDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // All twenty-two lookups sit inside this labeled block; any null result breaks out to the
    // throw, and the return at its end is reached only when none did.
    missingId: {
      id = R.id.cl_biz_desc;
      ConstraintLayout clBizDesc = ViewBindings.findChildViewById(rootView, id);
      if (clBizDesc == null) {
        break missingId;
      }

      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.detail_mmp_progress_view;
      // If the view with this ID exists but is not an MmpCircularProgressView, the generic result
      // is cast at this assignment and bind throws ClassCastException instead of the missing-view
      // error.
      MmpCircularProgressView detailMmpProgressView = ViewBindings.findChildViewById(rootView, id);
      if (detailMmpProgressView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_category;
      View dividerCategory = ViewBindings.findChildViewById(rootView, id);
      if (dividerCategory == null) {
        break missingId;
      }

      id = R.id.divider_desc;
      View dividerDesc = ViewBindings.findChildViewById(rootView, id);
      if (dividerDesc == null) {
        break missingId;
      }

      id = R.id.ftv_address_body;
      FontTextView ftvAddressBody = ViewBindings.findChildViewById(rootView, id);
      if (ftvAddressBody == null) {
        break missingId;
      }

      id = R.id.ftv_address_title;
      FontTextView ftvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvAddressTitle == null) {
        break missingId;
      }

      id = R.id.ftv_biz_desc;
      FontTextView ftvBizDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvBizDesc == null) {
        break missingId;
      }

      id = R.id.ftv_biz_desc_title;
      FontTextView ftvBizDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvBizDescTitle == null) {
        break missingId;
      }

      id = R.id.ftv_category;
      FontTextView ftvCategory = ViewBindings.findChildViewById(rootView, id);
      if (ftvCategory == null) {
        break missingId;
      }

      id = R.id.ftv_detail_merchant_name;
      FontTextView ftvDetailMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (ftvDetailMerchantName == null) {
        break missingId;
      }

      // The three guide step views are checked one after another, so if only ftv_guide_step2 is
      // absent the message names it and step3 is never looked up.
      id = R.id.ftv_guide_step1;
      FontTextView ftvGuideStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideStep1 == null) {
        break missingId;
      }

      id = R.id.ftv_guide_step2;
      FontTextView ftvGuideStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideStep2 == null) {
        break missingId;
      }

      id = R.id.ftv_guide_step3;
      FontTextView ftvGuideStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideStep3 == null) {
        break missingId;
      }

      id = R.id.ftv_guide_title;
      FontTextView ftvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideTitle == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_detail_duration;
      FontTextView ftvMmpDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDetailDuration == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_detail_range;
      FontTextView ftvMmpDetailRange = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDetailRange == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_detail_title;
      FontTextView ftvMmpHuntDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntDetailTitle == null) {
        break missingId;
      }

      id = R.id.iv_fund_copy;
      ImageView ivFundCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivFundCopy == null) {
        break missingId;
      }

      id = R.id.iv_mmp_hunt_detail;
      ImageView ivMmpHuntDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMmpHuntDetail == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      return new FundActivityMmpHuntDetailBinding((ConstraintLayout) rootView, clBizDesc,
          ctvTitleLayout, detailMmpProgressView, divider, divider2, dividerCategory, dividerDesc,
          ftvAddressBody, ftvAddressTitle, ftvBizDesc, ftvBizDescTitle, ftvCategory,
          ftvDetailMerchantName, ftvGuideStep1, ftvGuideStep2, ftvGuideStep3, ftvGuideTitle,
          ftvMmpDetailDuration, ftvMmpDetailRange, ftvMmpHuntDetailTitle, ivFundCopy,
          ivMmpHuntDetail);
    }
    // If every lookup through ftv_category succeeds but ftv_detail_merchant_name returns null, id
    // still holds R.id.ftv_detail_merchant_name and the message ends with its
    // package:id/ftv_detail_merchant_name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null returned, so callers of inflate or bind never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
