/*
 * Holds typed references to the views of the fund_activity_confirm_gift layout and builds them
 * from an inflated hierarchy. inflate produces the View tree, optionally attaches it to a parent
 * and passes the root to bind, which finds the twelve required children by ID and hands them to
 * the private constructor. Unlike a binding with nested rows, every child here is stored directly
 * as its own view type. All fields are final and set once.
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
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.gifting.GiftCardView;

public final class FundActivityConfirmGiftBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout before storing it here, so the layout's outermost
   * element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnConfirm;

  /**
   * clAmount and clReceiverInfo are inner containers found by ID like any other child; only the
   * outer root is obtained by casting.
   */
  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final ConstraintLayout clReceiverInfo;

  @NonNull
  public final GiftCardView giftCardView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvBalance;

  @NonNull
  public final FontTextView tvReceiverMobile;

  @NonNull
  public final FontTextView tvReceiverName;

  @NonNull
  public final FontTextView tvTo;

  @NonNull
  public final FontTextView tvTotal;

  /**
   * Private so that instances come only from bind, after each view has passed its null check.
   */
  private FundActivityConfirmGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnConfirm, @NonNull ConstraintLayout clAmount,
      @NonNull ConstraintLayout clReceiverInfo, @NonNull GiftCardView giftCardView,
      @NonNull ImageView ivBg, @NonNull CommonTitleView titleView, @NonNull FontTextView tvAmount,
      @NonNull FontTextView tvBalance, @NonNull FontTextView tvReceiverMobile,
      @NonNull FontTextView tvReceiverName, @NonNull FontTextView tvTo,
      @NonNull FontTextView tvTotal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clAmount = clAmount;
    this.clReceiverInfo = clReceiverInfo;
    this.giftCardView = giftCardView;
    this.ivBg = ivBg;
    this.titleView = titleView;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvReceiverMobile = tvReceiverMobile;
    this.tvReceiverName = tvReceiverName;
    this.tvTo = tvTo;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityConfirmGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FundActivityConfirmGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned View as the layout
    // root, which bind requires, while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.fund_activity_confirm_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing ID aborts the rest; id is updated before
   * each lookup so it identifies the failing view.
   */
  @NonNull
  public static FundActivityConfirmGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the exception below; construction happens
    // only once all twelve views are found.
    missingId: {
      id = R.id.btn_confirm;
      CommentBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_amount;
      ConstraintLayout clAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAmount == null) {
        break missingId;
      }

      id = R.id.cl_receiver_info;
      ConstraintLayout clReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (clReceiverInfo == null) {
        break missingId;
      }

      id = R.id.gift_card_view;
      GiftCardView giftCardView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      FontTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_receiver_mobile;
      FontTextView tvReceiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverMobile == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      FontTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_to;
      FontTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_total;
      FontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FundActivityConfirmGiftBinding((ConstraintLayout) rootView, btnConfirm, clAmount,
          clReceiverInfo, giftCardView, ivBg, titleView, tvAmount, tvBalance, tvReceiverMobile,
          tvReceiverName, tvTo, tvTotal);
    }
    // Example: if btn_confirm and cl_amount are found but cl_receiver_info is not, id equals
    // R.id.cl_receiver_info and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
