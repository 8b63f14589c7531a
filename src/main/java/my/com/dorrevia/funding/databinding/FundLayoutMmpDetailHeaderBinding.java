/*
 * Gives typed access to the seventeen child views of the fund_layout_mmp_detail_header layout,
 * plus its ConstraintLayout root. The inflate overloads build the tree from that layout and hand
 * it to bind, and bind can also take a tree inflated elsewhere. bind fetches every child by id in
 * a fixed order, stops at the first one that is absent and throws with that id's resource name.
 * Otherwise it passes all of them to the private constructor, so every field of a finished binding
 * is non-null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundLayoutMmpDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout linearLayoutClaimed;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final LinearLayout linearLayoutTotal;

  @NonNull
  public final Space spaceBg;

  /**
   * A nested ConstraintLayout found by the id status; it is a separate view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final FontTextView textStatus;

  @NonNull
  public final FontTextView textTips;

  @NonNull
  public final CommentBottomButton tipsView;

  @NonNull
  public final FontTextView tvClaimed;

  @NonNull
  public final FontTextView tvClaimedTips;

  @NonNull
  public final FontTextView tvListTitle;

  @NonNull
  public final FontTextView tvSeeAll;

  @NonNull
  public final FontTextView tvTotal;

  @NonNull
  public final FontTextView tvTotalTips;

  /**
   * Declared as plain View, so a view of any class carrying the id view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which has already checked each argument for null.
   */
  private FundLayoutMmpDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageShare, @NonNull ImageView ivBg,
      @NonNull LinearLayout linearLayoutClaimed, @NonNull LinearLayout linearLayoutMain,
      @NonNull LinearLayout linearLayoutTotal, @NonNull Space spaceBg,
      @NonNull ConstraintLayout status, @NonNull FontTextView textStatus,
      @NonNull FontTextView textTips, @NonNull CommentBottomButton tipsView,
      @NonNull FontTextView tvClaimed, @NonNull FontTextView tvClaimedTips,
      @NonNull FontTextView tvListTitle, @NonNull FontTextView tvSeeAll,
      @NonNull FontTextView tvTotal, @NonNull FontTextView tvTotalTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageShare = imageShare;
    this.ivBg = ivBg;
    this.linearLayoutClaimed = linearLayoutClaimed;
    this.linearLayoutMain = linearLayoutMain;
    this.linearLayoutTotal = linearLayoutTotal;
    this.spaceBg = spaceBg;
    this.status = status;
    this.textStatus = textStatus;
    this.textTips = textTips;
    this.tipsView = tipsView;
    this.tvClaimed = tvClaimed;
    this.tvClaimedTips = tvClaimedTips;
    this.tvListTitle = tvListTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvTotal = tvTotal;
    this.tvTotalTips = tvTotalTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutMmpDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMmpDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. parent still supplies layout params, and
    // addView below does the attaching, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fund_layout_mmp_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMmpDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.image_share;
      // The lookup's generic result is cast to the declared type on assignment, so a view that has
      // this id but a different class throws ClassCastException here rather than breaking out.
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.linear_layout_claimed;
      LinearLayout linearLayoutClaimed = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClaimed == null) {
        break missingId;
      }

      id = R.id.linear_layout_main;
      LinearLayout linearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.linear_layout_total;
      LinearLayout linearLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTotal == null) {
        break missingId;
      }

      id = R.id.space_bg;
      Space spaceBg = ViewBindings.findChildViewById(rootView, id);
      if (spaceBg == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_status;
      FontTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_tips;
      FontTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tips_view;
      // CommentBottomButton comes from my.com.dorrevia.ewallet.commonui.button; a view with this
      // id of any other class fails the same cast.
      CommentBottomButton tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tv_claimed;
      FontTextView tvClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimed == null) {
        break missingId;
      }

      id = R.id.tv_claimed_tips;
      FontTextView tvClaimedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimedTips == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      FontTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      FontTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_total;
      FontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_tips;
      FontTextView tvTotalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; casting rootView to
      // ConstraintLayout throws ClassCastException if the bound tree has another root type.
      return new FundLayoutMmpDetailHeaderBinding((ConstraintLayout) rootView, imageShare, ivBg,
          linearLayoutClaimed, linearLayoutMain, linearLayoutTotal, spaceBg, status, textStatus,
          textTips, tipsView, tvClaimed, tvClaimedTips, tvListTitle, tvSeeAll, tvTotal, tvTotalTips,
          viewLine);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_claimed is
    // absent, getResourceName yields a name of the form package:id/tv_claimed, and the message is
    // Missing required view with ID: followed by that name. Checks after the failed one never run,
    // so only one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
