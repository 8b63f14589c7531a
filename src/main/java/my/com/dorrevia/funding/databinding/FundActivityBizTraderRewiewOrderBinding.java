/*
 * Gives typed, final references to the twelve required views of the
 * fund_activity_biz_trader_rewiew_order layout, including two ReviewOrderItem rows, a
 * CommonTitleView and a plain View. The inflate overloads create the tree from that layout and
 * pass its root to bind, which looks up each view by id in a fixed order. bind builds the holder
 * only when none is missing; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.ReviewOrderItem;

public final class FundActivityBizTraderRewiewOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fundBizTraderIvItem;

  @NonNull
  public final ReviewOrderItem fundBizTraderTxtDelivery;

  @NonNull
  public final FontTextView fundBizTraderTxtItemName;

  @NonNull
  public final FontTextView fundBizTraderTxtItemPrice;

  @NonNull
  public final FontTextView fundBizTraderTxtReviewBanner;

  @NonNull
  public final FontTextView fundBizTraderTxtTitle;

  @NonNull
  public final ReviewOrderItem fundBizTraderTxtTotal;

  @NonNull
  public final TButton fundBtnPay;

  /**
   * Typed as plain View, so a view of any class under fund_divider satisfies the lookup.
   */
  @NonNull
  public final View fundDivider;

  @NonNull
  public final FrameLayout fundLytBottom;

  @NonNull
  public final ScrollView fundScrollview;

  /**
   * Found under the camel-case id titleView, unlike the snake-case ids of the other views.
   */
  @NonNull
  public final CommonTitleView titleView;

  private FundActivityBizTraderRewiewOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fundBizTraderIvItem,
      @NonNull ReviewOrderItem fundBizTraderTxtDelivery,
      @NonNull FontTextView fundBizTraderTxtItemName,
      @NonNull FontTextView fundBizTraderTxtItemPrice,
      @NonNull FontTextView fundBizTraderTxtReviewBanner,
      @NonNull FontTextView fundBizTraderTxtTitle,
      @NonNull ReviewOrderItem fundBizTraderTxtTotal, @NonNull TButton fundBtnPay,
      @NonNull View fundDivider, @NonNull FrameLayout fundLytBottom,
      @NonNull ScrollView fundScrollview, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.fundBizTraderIvItem = fundBizTraderIvItem;
    this.fundBizTraderTxtDelivery = fundBizTraderTxtDelivery;
    this.fundBizTraderTxtItemName = fundBizTraderTxtItemName;
    this.fundBizTraderTxtItemPrice = fundBizTraderTxtItemPrice;
    this.fundBizTraderTxtReviewBanner = fundBizTraderTxtReviewBanner;
    this.fundBizTraderTxtTitle = fundBizTraderTxtTitle;
    this.fundBizTraderTxtTotal = fundBizTraderTxtTotal;
    this.fundBtnPay = fundBtnPay;
    this.fundDivider = fundDivider;
    this.fundLytBottom = fundLytBottom;
    this.fundScrollview = fundScrollview;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderRewiewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderRewiewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView below does it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_rewiew_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderRewiewOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of twelve lookups; id is overwritten before each one so that, on a break, it names
      // exactly the view that was absent.
      id = R.id.fund_biz_trader_iv_item;
      ImageView fundBizTraderIvItem = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderIvItem == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_delivery;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // ReviewOrderItem raises ClassCastException rather than the missing-view exception.
      ReviewOrderItem fundBizTraderTxtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtDelivery == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_item_name;
      FontTextView fundBizTraderTxtItemName = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtItemName == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_item_price;
      FontTextView fundBizTraderTxtItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtItemPrice == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_review_banner;
      FontTextView fundBizTraderTxtReviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtReviewBanner == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_title;
      FontTextView fundBizTraderTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtTitle == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_total;
      ReviewOrderItem fundBizTraderTxtTotal = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtTotal == null) {
        break missingId;
      }

      id = R.id.fund_btn_pay;
      TButton fundBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (fundBtnPay == null) {
        break missingId;
      }

      id = R.id.fund_divider;
      View fundDivider = ViewBindings.findChildViewById(rootView, id);
      if (fundDivider == null) {
        break missingId;
      }

      id = R.id.fund_lyt_bottom;
      FrameLayout fundLytBottom = ViewBindings.findChildViewById(rootView, id);
      if (fundLytBottom == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      // Last lookup: a layout lacking only titleView still passes the eleven checks above and
      // fails here, with titleView in the message.
      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All twelve views were found; the ConstraintLayout cast applies to the root itself, which
      // none of the lookups checked.
      return new FundActivityBizTraderRewiewOrderBinding((ConstraintLayout) rootView,
          fundBizTraderIvItem, fundBizTraderTxtDelivery, fundBizTraderTxtItemName,
          fundBizTraderTxtItemPrice, fundBizTraderTxtReviewBanner, fundBizTraderTxtTitle,
          fundBizTraderTxtTotal, fundBtnPay, fundDivider, fundLytBottom, fundScrollview, titleView);
    }
    // getResourceName gives the package:type/entry form of the id left by the break, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
