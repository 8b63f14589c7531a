/*
 * Holds direct, typed references to the views of the layout transportation_activity_order_home, so
 * callers can reach each one without doing their own lookups. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. bind searches the inflated tree once for
 * each required id, in a fixed order, and fails on the first id it cannot find. Every reference is
 * final and set once, so a binding stays tied to the single tree it was built from. To show other
 * views, build a new binding.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.input.ReferralInput;

import my.com.dorrevia.common.aliservice.cdp.CdpAnnouncement;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityOrderHomeBinding implements ViewBinding {
  /**
   * The root of the bound tree. getRoot returns it, and it is the same object as
   * activityRfidOrder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view itself to fill this field, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout activityRfidOrder;

  /**
   * Each field below stores the descendant view whose id matches the field name in snake case, for
   * example btnBuyNow for R.id.btn_buy_now. Every one was checked as non-null by bind.
   */
  @NonNull
  public final TButton btnBuyNow;

  @NonNull
  public final ConstraintLayout btnQuantity;

  @NonNull
  public final CdpAnnouncement cdpBannerPurchase;

  @NonNull
  public final ConstraintLayout clCdp;

  @NonNull
  public final ConstraintLayout clInputCode;

  @NonNull
  public final ConstraintLayout clPurchaseMgm;

  @NonNull
  public final ConstraintLayout clReferralInput;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerProduct;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * A Guideline from the layout, looked up and required just like the visible views.
   */
  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ReferralInput inputReferral;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivQuantityDecrease;

  @NonNull
  public final ImageView ivQuantityIncrease;

  @NonNull
  public final LinearLayout llCashbackNote;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final Space spaceProduct;

  @NonNull
  public final Space spaceReferral;

  @NonNull
  public final FontTextView tvCashbackNote;

  @NonNull
  public final FontTextView tvMgmTip;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueValue;

  @NonNull
  public final FontTextView tvOrderSellingPriceLabel;

  @NonNull
  public final FontTextView tvOrderSellingPriceValue;

  @NonNull
  public final FontTextView tvOrderShippingFeesLabel;

  @NonNull
  public final FontTextView tvOrderShippingFeesValue;

  @NonNull
  public final FontTextView tvOrderSstLabel;

  @NonNull
  public final FontTextView tvOrderSstValue;

  @NonNull
  public final FontTextView tvOrderSubtotalLabel;

  @NonNull
  public final FontTextView tvOrderSubtotalValue;

  @NonNull
  public final FontTextView tvOrderSummary;

  @NonNull
  public final FontTextView tvProductDescription;

  @NonNull
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView tvProductPriceAmount;

  @NonNull
  public final FontTextView tvProductPriceDiscount;

  @NonNull
  public final FontTextView tvProductPriceOriginal;

  /**
   * Declared as a plain TextView, unlike the other text fields, which use FontTextView. Code that
   * casts it to FontTextView would fail.
   */
  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final FontTextView tvReferralTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The parameters
   * are positional and mostly share a type, so an argument in the wrong order in bind would still
   * compile but wire the wrong view to a field.
   */
  private TransportationActivityOrderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRfidOrder, @NonNull TButton btnBuyNow,
      @NonNull ConstraintLayout btnQuantity, @NonNull CdpAnnouncement cdpBannerPurchase,
      @NonNull ConstraintLayout clCdp, @NonNull ConstraintLayout clInputCode,
      @NonNull ConstraintLayout clPurchaseMgm, @NonNull ConstraintLayout clReferralInput,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerOrder,
      @NonNull ConstraintLayout containerProduct, @NonNull NestedScrollView content,
      @NonNull ConstraintLayout footer, @NonNull Guideline footerGuideline,
      @NonNull ReferralInput inputReferral, @NonNull ImageView ivProduct,
      @NonNull ImageView ivQuantityDecrease, @NonNull ImageView ivQuantityIncrease,
      @NonNull LinearLayout llCashbackNote, @NonNull LinearLayout llProduct,
      @NonNull Space spaceProduct, @NonNull Space spaceReferral,
      @NonNull FontTextView tvCashbackNote, @NonNull FontTextView tvMgmTip,
      @NonNull FontTextView tvOrderConvenienceCostValueLabel,
      @NonNull FontTextView tvOrderConvenienceCostValueValue,
      @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue,
      @NonNull FontTextView tvOrderShippingFeesLabel,
      @NonNull FontTextView tvOrderShippingFeesValue, @NonNull FontTextView tvOrderSstLabel,
      @NonNull FontTextView tvOrderSstValue, @NonNull FontTextView tvOrderSubtotalLabel,
      @NonNull FontTextView tvOrderSubtotalValue, @NonNull FontTextView tvOrderSummary,
      @NonNull FontTextView tvProductDescription, @NonNull FontTextView tvProductName,
      @NonNull FontTextView tvProductPriceAmount, @NonNull FontTextView tvProductPriceDiscount,
      @NonNull FontTextView tvProductPriceOriginal, @NonNull TextView tvQuantity,
      @NonNull FontTextView tvReferralTitle) {
    // Plain assignment with no checks. The non-null guarantee rests entirely on the null tests
    // done in bind before the call.
    this.rootView = rootView;
    this.activityRfidOrder = activityRfidOrder;
    this.btnBuyNow = btnBuyNow;
    this.btnQuantity = btnQuantity;
    this.cdpBannerPurchase = cdpBannerPurchase;
    this.clCdp = clCdp;
    this.clInputCode = clInputCode;
    this.clPurchaseMgm = clPurchaseMgm;
    this.clReferralInput = clReferralInput;
    this.commonTitleView = commonTitleView;
    this.containerOrder = containerOrder;
    this.containerProduct = containerProduct;
    this.content = content;
    this.footer = footer;
    this.footerGuideline = footerGuideline;
    this.inputReferral = inputReferral;
    this.ivProduct = ivProduct;
    this.ivQuantityDecrease = ivQuantityDecrease;
    this.ivQuantityIncrease = ivQuantityIncrease;
    this.llCashbackNote = llCashbackNote;
    this.llProduct = llProduct;
    this.spaceProduct = spaceProduct;
    this.spaceReferral = spaceReferral;
    this.tvCashbackNote = tvCashbackNote;
    this.tvMgmTip = tvMgmTip;
    this.tvOrderConvenienceCostValueLabel = tvOrderConvenienceCostValueLabel;
    this.tvOrderConvenienceCostValueValue = tvOrderConvenienceCostValueValue;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderShippingFeesLabel = tvOrderShippingFeesLabel;
    this.tvOrderShippingFeesValue = tvOrderShippingFeesValue;
    this.tvOrderSstLabel = tvOrderSstLabel;
    this.tvOrderSstValue = tvOrderSstValue;
    this.tvOrderSubtotalLabel = tvOrderSubtotalLabel;
    this.tvOrderSubtotalValue = tvOrderSubtotalValue;
    this.tvOrderSummary = tvOrderSummary;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPriceAmount = tvProductPriceAmount;
    this.tvProductPriceDiscount = tvProductPriceDiscount;
    this.tvProductPriceOriginal = tvProductPriceOriginal;
    this.tvQuantity = tvQuantity;
    this.tvReferralTitle = tvReferralTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root the binding was built from. The return type is
   * narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and must be added
   * to a window or container by the caller, for example with setContentView. With no parent, the
   * inflater has nothing to build the root's layout parameters from.
   */
  @NonNull
  public static TransportationActivityOrderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater can build the root's layout parameters from it even when
   * the root is not attached. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static TransportationActivityOrderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is handled separately below. That way root is
    // the inflated layout root and not the parent, which is what bind must receive for its lookups
    // and cast to work.
    View root = inflater.inflate(R.layout.transportation_activity_order_home, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the root is still left
      // inside parent when the exception is thrown.
      parent.addView(root);
    }
    // Binds against the new root, so the lookups are limited to this layout's tree.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView and returns a binding only when all of them exist;
   * otherwise it throws. rootView must be the layout's own root, a ConstraintLayout, or the casts
   * fail with ClassCastException.
   */
  @NonNull
  public static TransportationActivityOrderHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the block is left with id still
    // set to the failing one, which the error message after the block reports.
    int id;
    // A labeled block, so that a failed lookup can jump past the return straight to the error
    // path. Only the first missing view in this order is reported.
    missingId: {
      // A cast, not a lookup, because this view is the root itself; a search of rootView's
      // children would not find it.
      ConstraintLayout activityRfidOrder = (ConstraintLayout) rootView;

      id = R.id.btn_buy_now;
      // findChildViewById searches the views below rootView, with the result typed by the declared
      // variable. It returns null when no view carries the id; a view with the id but of another
      // class fails with ClassCastException instead.
      TButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        // Leaves the labeled block with id equal to R.id.btn_buy_now, so the message names that
        // view.
        break missingId;
      }

      id = R.id.btn_quantity;
      ConstraintLayout btnQuantity = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantity == null) {
        break missingId;
      }

      id = R.id.cdp_banner_purchase;
      CdpAnnouncement cdpBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cdpBannerPurchase == null) {
        break missingId;
      }

      id = R.id.cl_cdp;
      ConstraintLayout clCdp = ViewBindings.findChildViewById(rootView, id);
      if (clCdp == null) {
        break missingId;
      }

      id = R.id.cl_input_code;
      ConstraintLayout clInputCode = ViewBindings.findChildViewById(rootView, id);
      if (clInputCode == null) {
        break missingId;
      }

      id = R.id.cl_purchase_mgm;
      ConstraintLayout clPurchaseMgm = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseMgm == null) {
        break missingId;
      }

      id = R.id.cl_referral_input;
      ConstraintLayout clReferralInput = ViewBindings.findChildViewById(rootView, id);
      if (clReferralInput == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      // The NestedScrollView must exist. Only its reference is kept, and the views listed next are
      // searched from rootView, not from it.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_guideline;
      // A missing Guideline stops the binding just as a missing visible view does, so removing it
      // from the layout means removing it here too.
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.input_referral;
      ReferralInput inputReferral = ViewBindings.findChildViewById(rootView, id);
      if (inputReferral == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_quantity_decrease;
      ImageView ivQuantityDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivQuantityDecrease == null) {
        break missingId;
      }

      id = R.id.iv_quantity_increase;
      ImageView ivQuantityIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivQuantityIncrease == null) {
        break missingId;
      }

      id = R.id.ll_cashback_note;
      LinearLayout llCashbackNote = ViewBindings.findChildViewById(rootView, id);
      if (llCashbackNote == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = ViewBindings.findChildViewById(rootView, id);
      if (spaceProduct == null) {
        break missingId;
      }

      id = R.id.space_referral;
      Space spaceReferral = ViewBindings.findChildViewById(rootView, id);
      if (spaceReferral == null) {
        break missingId;
      }

      id = R.id.tv_cashback_note;
      FontTextView tvCashbackNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackNote == null) {
        break missingId;
      }

      id = R.id.tv_mgm_tip;
      FontTextView tvMgmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmTip == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_label;
      FontTextView tvOrderConvenienceCostValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConvenienceCostValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_value;
      FontTextView tvOrderConvenienceCostValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConvenienceCostValueValue == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_label;
      FontTextView tvOrderSellingPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_value;
      FontTextView tvOrderSellingPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_label;
      FontTextView tvOrderShippingFeesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShippingFeesLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_value;
      FontTextView tvOrderShippingFeesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShippingFeesValue == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_label;
      FontTextView tvOrderSstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSstLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_value;
      FontTextView tvOrderSstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSstValue == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_label;
      FontTextView tvOrderSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_value;
      FontTextView tvOrderSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotalValue == null) {
        break missingId;
      }

      id = R.id.tv_order_summary;
      FontTextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      FontTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      FontTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price_amount;
      FontTextView tvProductPriceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_discount;
      FontTextView tvProductPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_original;
      FontTextView tvProductPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      // The same lookup as the others, but the variable is typed TextView, so any TextView
      // subclass with this id is accepted.
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      FontTextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        // The last check. Reaching the return below means all 42 lookups found a view.
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and activityRfidOrder are one
      // object. The argument order must match the constructor parameter order.
      return new TransportationActivityOrderHomeBinding((ConstraintLayout) rootView,
          activityRfidOrder, btnBuyNow, btnQuantity, cdpBannerPurchase, clCdp, clInputCode,
          clPurchaseMgm, clReferralInput, commonTitleView, containerOrder, containerProduct,
          content, footer, footerGuideline, inputReferral, ivProduct, ivQuantityDecrease,
          ivQuantityIncrease, llCashbackNote, llProduct, spaceProduct, spaceReferral, tvCashbackNote,
          tvMgmTip, tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue,
          tvOrderSellingPriceLabel, tvOrderSellingPriceValue, tvOrderShippingFeesLabel,
          tvOrderShippingFeesValue, tvOrderSstLabel, tvOrderSstValue, tvOrderSubtotalLabel,
          tvOrderSubtotalValue, tvOrderSummary, tvProductDescription, tvProductName,
          tvProductPriceAmount, tvProductPriceDiscount, tvProductPriceOriginal, tvQuantity,
          tvReferralTitle);
    }
    // Reached only through a break. getResourceName turns the id into its full name, of the form
    // package:id/btn_buy_now. An id unknown to these resources would make it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException carrying the resource name, for example
    // "Missing required view with ID: package:id/tv_quantity" when only tv_quantity is absent.
    // Nothing is returned, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
