/*
 * Gives typed access to the views of the fund_activity_receive_gift_detail layout under a
 * ConstraintLayout root: a view-gift button, a gift card view, back and background images and a
 * share label. The inflate methods produce the root view and hand it to bind, which finds the five
 * children by ID in a fixed order. The binding is built only when all five are present. The first
 * absent one ends the search with an exception naming it.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.gifting.GiftCardView;

public final class FundActivityReceiveGiftDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnViewGift;

  @NonNull
  public final GiftCardView giftCardView;

  /**
   * ivBack and ivBg share the ImageView type, so only their IDs, iv_back and iv_bg, tell them
   * apart in bind.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FontTextView tvShare;

  private FundActivityReceiveGiftDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnViewGift, @NonNull GiftCardView giftCardView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull FontTextView tvShare) {
    this.rootView = rootView;
    this.btnViewGift = btnViewGift;
    this.giftCardView = giftCardView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReceiveGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReceiveGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching it here would make inflate return
    // the parent, not this layout's root.
    View root = inflater.inflate(R.layout.fund_activity_receive_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReceiveGiftDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The lookup runs btn_view_gift, gift_card_view, iv_back, iv_bg, then tv_share. With iv_back
      // and tv_share both absent, the error names iv_back.
      id = R.id.btn_view_gift;
      CommentBottomButton btnViewGift = ViewBindings.findChildViewById(rootView, id);
      if (btnViewGift == null) {
        break missingId;
      }

      id = R.id.gift_card_view;
      GiftCardView giftCardView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_share;
      FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FundActivityReceiveGiftDetailBinding((ConstraintLayout) rootView, btnViewGift,
          giftCardView, ivBack, ivBg, tvShare);
    }
    // id is left at the value that failed, which getResourceName expands into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
