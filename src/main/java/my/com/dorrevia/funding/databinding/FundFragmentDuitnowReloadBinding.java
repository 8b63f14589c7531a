/*
 * Binds the views of the fund_fragment_duitnow_reload layout, a ConstraintLayout root with fifteen
 * required children, to typed public fields. Inflation through either inflate overload ends in
 * bind, which also accepts a root the caller inflated itself. bind walks the fifteen ids in a
 * fixed order, records each id before its lookup, and on the first miss throws a
 * NullPointerException naming that id; only a full set of found views reaches the private
 * constructor. The resulting object only exposes those views and getRoot.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

/**
 * Instances can be made only by bind, and every field is final, so the set of bound views cannot
 * change after construction.
 */
public final class FundFragmentDuitnowReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * btnCopy and tvDuitnowAccount share the CommentBottomButton type and differ only by the ids
   * they were found under.
   */
  @NonNull
  public final CommentBottomButton btnCopy;

  @NonNull
  public final TButton btnReloadNow;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGuideIcon;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final ConstraintLayout topBanner;

  @NonNull
  public final ImageView topBannerIcon;

  @NonNull
  public final CommentBottomButton tvDuitnowAccount;

  @NonNull
  public final ImageView tvGuideArrow;

  @NonNull
  public final FontTextView tvGuideTitle;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTopBannerDesc;

  /**
   * topBanner, viewDuitnowInfo and viewGuideHelp are ConstraintLayouts nested under the root,
   * which has the same type but is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout viewDuitnowInfo;

  @NonNull
  public final ConstraintLayout viewGuideHelp;

  /**
   * Plain assignment of the sixteen views, root included; non-null is guaranteed by bind's checks,
   * not here.
   */
  private FundFragmentDuitnowReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull CommentBottomButton btnCopy,
      @NonNull TButton btnReloadNow, @NonNull View divider, @NonNull ImageView ivGuideIcon,
      @NonNull RecyclerView rvInfo, @NonNull ConstraintLayout topBanner,
      @NonNull ImageView topBannerIcon, @NonNull CommentBottomButton tvDuitnowAccount,
      @NonNull ImageView tvGuideArrow, @NonNull FontTextView tvGuideTitle,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTopBannerDesc,
      @NonNull ConstraintLayout viewDuitnowInfo, @NonNull ConstraintLayout viewGuideHelp) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnCopy = btnCopy;
    this.btnReloadNow = btnReloadNow;
    this.divider = divider;
    this.ivGuideIcon = ivGuideIcon;
    this.rvInfo = rvInfo;
    this.topBanner = topBanner;
    this.topBannerIcon = topBannerIcon;
    this.tvDuitnowAccount = tvDuitnowAccount;
    this.tvGuideArrow = tvGuideArrow;
    this.tvGuideTitle = tvGuideTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTopBannerDesc = tvTopBannerDesc;
    this.viewDuitnowInfo = viewDuitnowInfo;
    this.viewGuideHelp = viewGuideHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentDuitnowReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentDuitnowReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fund_fragment_duitnow_reload, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; any other root type fails the cast
   * at construction even when every child is found.
   */
  @NonNull
  public static FundFragmentDuitnowReloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block exits on the first miss, so later ids are never looked up and only one
    // missing view is ever reported.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      CommentBottomButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_reload_now;
      TButton btnReloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadNow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_guide_icon;
      ImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideIcon == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ConstraintLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_banner_icon;
      ImageView topBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBannerIcon == null) {
        break missingId;
      }

      // For example, if every earlier view exists but tv_duitnow_account does not, id holds
      // R.id.tv_duitnow_account and the message names that entry.
      id = R.id.tv_duitnow_account;
      CommentBottomButton tvDuitnowAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowAccount == null) {
        break missingId;
      }

      id = R.id.tv_guide_arrow;
      ImageView tvGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideArrow == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      FontTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_top_banner_desc;
      FontTextView tvTopBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBannerDesc == null) {
        break missingId;
      }

      id = R.id.view_duitnow_info;
      ConstraintLayout viewDuitnowInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDuitnowInfo == null) {
        break missingId;
      }

      id = R.id.view_guide_help;
      ConstraintLayout viewGuideHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideHelp == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view.
      return new FundFragmentDuitnowReloadBinding((ConstraintLayout) rootView, bottomView, btnCopy,
          btnReloadNow, divider, ivGuideIcon, rvInfo, topBanner, topBannerIcon, tvDuitnowAccount,
          tvGuideArrow, tvGuideTitle, tvSubtitle, tvTopBannerDesc, viewDuitnowInfo, viewGuideHelp);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
