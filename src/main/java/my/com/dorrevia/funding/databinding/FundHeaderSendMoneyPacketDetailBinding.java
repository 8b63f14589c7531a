/*
 * Collects the views of the fund_header_send_money_packet_detail layout under a ConstraintLayout
 * root. They include share, QR and link images, a background image and spacer, claimed and total
 * rows, a status block, a tips button and several labels. inflate builds the tree, and bind fills
 * nineteen public final fields by ID, so once an instance exists every field refers to a view in
 * that tree. status is itself a ConstraintLayout nested inside the root, and viewLine is kept as a
 * plain View, so callers get only View methods on it.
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

public final class FundHeaderSendMoneyPacketDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Unlike the public fields, it is not looked up; it is the view
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView imageQr;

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
   * A nested ConstraintLayout, distinct from rootView, found by the ID status like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final FontTextView textStatus;

  @NonNull
  public final FontTextView textTips;

  /**
   * Typed as CommentBottomButton, so the view with ID tips_view in the layout must be that class
   * or a subclass for bind to succeed.
   */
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
   * Declared as View, so its lookup accepts a view of any class with that ID.
   */
  @NonNull
  public final View viewLine;

  /**
   * Twenty parameters, many of them FontTextView or ImageView. The call in bind passes them by
   * position, so reordering here without updating that call would compile yet swap views.
   */
  private FundHeaderSendMoneyPacketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLink, @NonNull ImageView imageQr, @NonNull ImageView imageShare,
      @NonNull ImageView ivBg, @NonNull LinearLayout linearLayoutClaimed,
      @NonNull LinearLayout linearLayoutMain, @NonNull LinearLayout linearLayoutTotal,
      @NonNull Space spaceBg, @NonNull ConstraintLayout status, @NonNull FontTextView textStatus,
      @NonNull FontTextView textTips, @NonNull CommentBottomButton tipsView,
      @NonNull FontTextView tvClaimed, @NonNull FontTextView tvClaimedTips,
      @NonNull FontTextView tvListTitle, @NonNull FontTextView tvSeeAll,
      @NonNull FontTextView tvTotal, @NonNull FontTextView tvTotalTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageLink = imageLink;
    this.imageQr = imageQr;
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
  public static FundHeaderSendMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHeaderSendMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.fund_header_send_money_packet_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHeaderSendMoneyPacketDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.image_link;
      ImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_qr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.image_share;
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
      // Even a Space, which draws nothing, is required: if it is absent, the whole bind fails.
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
      // The typed local inserts a cast, so a tips_view of another class throws ClassCastException
      // rather than breaking to the missing-ID path.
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
      // This is the last check; reaching the return means all nineteen lookups succeeded.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new FundHeaderSendMoneyPacketDetailBinding((ConstraintLayout) rootView, imageLink,
          imageQr, imageShare, ivBg, linearLayoutClaimed, linearLayoutMain, linearLayoutTotal,
          spaceBg, status, textStatus, textTips, tipsView, tvClaimed, tvClaimedTips, tvListTitle,
          tvSeeAll, tvTotal, tvTotalTips, viewLine);
    }
    // Reached only via break. For example, if everything through tips_view is found but tv_claimed
    // is absent, id equals R.id.tv_claimed and the message carries its resource name. The views
    // from tv_claimed_tips onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
