/*
 * Binds the views of the transportation_activity_order_review layout to typed, non-null fields, so
 * callers can reach them without repeated lookups. Callers get an instance in one of two ways.
 * They can call one of the two inflate overloads, which inflate the layout and hand its root to
 * bind. Or they can call bind directly on a root view that already holds the layout. bind looks up
 * each required child id in a fixed order, stops at the first one it cannot find, and throws with
 * that id's resource name.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Holds one reference for each id that bind resolves, plus the root. Every field is final and
 * assigned exactly once in the private constructor, so the set of views cannot change after
 * construction.
 */
public final class TransportationActivityOrderReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child whose id matches its name in snake case; for example,
   * btnPay comes from R.id.btn_pay. The declared type is the type that bind assigns the lookup
   * result to.
   */
  @NonNull
  public final TButton btnPay;

  @NonNull
  public final Check checkTnc;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerAddress;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerOrderInfo;

  @NonNull
  public final ConstraintLayout containerProduct;

  @NonNull
  public final ConstraintLayout containerProductInfo;

  /**
   * Bound as a NestedScrollView, so the content id must sit on a view of that type in the layout,
   * or the assignment in bind fails.
   */
  @NonNull
  public final NestedScrollView content;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Bound like any other id, so this view must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Space spaceProduct;

  @NonNull
  public final Space spaceProductPrice;

  @NonNull
  public final FontTextView tvAddressEdit;

  @NonNull
  public final FontTextView tvAddressInfo;

  @NonNull
  public final FontTextView tvAddressMobile;

  @NonNull
  public final FontTextView tvAddressName;

  @NonNull
  public final FontTextView tvAddressTitle;

  @NonNull
  public final FontTextView tvAddressWarning;

  @NonNull
  public final FontTextView tvOrderAmountPayableLabel;

  @NonNull
  public final FontTextView tvOrderAmountPayableValue;

  @NonNull
  public final FontTextView tvOrderCancelInfo;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueValue;

  @NonNull
  public final FontTextView tvOrderQuantityLabel;

  @NonNull
  public final FontTextView tvOrderQuantityValue;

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
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView tvProductPriceAmount;

  @NonNull
  public final FontTextView tvProductPriceDiscount;

  @NonNull
  public final FontTextView tvProductPriceOriginal;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * parameter order must match the argument order in the call inside bind. Many parameters share
   * the FontTextView type, so a swap would still compile but would bind the wrong view to a field.
   */
  private TransportationActivityOrderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnPay, @NonNull Check checkTnc, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerAddress, @NonNull ConstraintLayout containerOrder,
      @NonNull ConstraintLayout containerOrderInfo, @NonNull ConstraintLayout containerProduct,
      @NonNull ConstraintLayout containerProductInfo, @NonNull NestedScrollView content,
      @NonNull View divider, @NonNull ConstraintLayout footer, @NonNull ImageView ivProduct,
      @NonNull Space spaceProduct, @NonNull Space spaceProductPrice,
      @NonNull FontTextView tvAddressEdit, @NonNull FontTextView tvAddressInfo,
      @NonNull FontTextView tvAddressMobile, @NonNull FontTextView tvAddressName,
      @NonNull FontTextView tvAddressTitle, @NonNull FontTextView tvAddressWarning,
      @NonNull FontTextView tvOrderAmountPayableLabel,
      @NonNull FontTextView tvOrderAmountPayableValue,
      @NonNull FontTextView tvOrderCancelInfo,
      @NonNull FontTextView tvOrderConvenienceCostValueLabel,
      @NonNull FontTextView tvOrderConvenienceCostValueValue,
      @NonNull FontTextView tvOrderQuantityLabel, @NonNull FontTextView tvOrderQuantityValue,
      @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue,
      @NonNull FontTextView tvOrderShippingFeesLabel,
      @NonNull FontTextView tvOrderShippingFeesValue, @NonNull FontTextView tvOrderSstLabel,
      @NonNull FontTextView tvOrderSstValue, @NonNull FontTextView tvProductName,
      @NonNull FontTextView tvProductPriceAmount, @NonNull FontTextView tvProductPriceDiscount,
      @NonNull FontTextView tvProductPriceOriginal) {
    // Plain assignments with no checks; the non-null guarantee comes from the lookups in bind, not
    // from this constructor.
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.checkTnc = checkTnc;
    this.commonTitleView = commonTitleView;
    this.containerAddress = containerAddress;
    this.containerOrder = containerOrder;
    this.containerOrderInfo = containerOrderInfo;
    this.containerProduct = containerProduct;
    this.containerProductInfo = containerProductInfo;
    this.content = content;
    this.divider = divider;
    this.footer = footer;
    this.ivProduct = ivProduct;
    this.spaceProduct = spaceProduct;
    this.spaceProductPrice = spaceProductPrice;
    this.tvAddressEdit = tvAddressEdit;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressMobile = tvAddressMobile;
    this.tvAddressName = tvAddressName;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressWarning = tvAddressWarning;
    this.tvOrderAmountPayableLabel = tvOrderAmountPayableLabel;
    this.tvOrderAmountPayableValue = tvOrderAmountPayableValue;
    this.tvOrderCancelInfo = tvOrderCancelInfo;
    this.tvOrderConvenienceCostValueLabel = tvOrderConvenienceCostValueLabel;
    this.tvOrderConvenienceCostValueValue = tvOrderConvenienceCostValueValue;
    this.tvOrderQuantityLabel = tvOrderQuantityLabel;
    this.tvOrderQuantityValue = tvOrderQuantityValue;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderShippingFeesLabel = tvOrderShippingFeesLabel;
    this.tvOrderShippingFeesValue = tvOrderShippingFeesValue;
    this.tvOrderSstLabel = tvOrderSstLabel;
    this.tvOrderSstValue = tvOrderSstValue;
    this.tvProductName = tvProductName;
    this.tvProductPriceAmount = tvProductPriceAmount;
    this.tvProductPriceDiscount = tvProductPriceDiscount;
    this.tvProductPriceOriginal = tvProductPriceOriginal;
  }

  /**
   * Satisfies ViewBinding by returning the layout's root, which is the view a screen would pass on
   * as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a caller that has no parent to attach to and will place the root
   * itself.
   */
  @NonNull
  public static TransportationActivityOrderReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from, so the root's
    // own layout attributes are not resolved during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly with no check.
   */
  @NonNull
  public static TransportationActivityOrderReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. That way the call
    // returns the layout's own root rather than the parent, and the parent is used only to
    // generate layout params. Attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.transportation_activity_order_review, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout, which is the view bind needs
    // to search.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id. When attachToParent is true, the
    // view has already been added to parent by the time that exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. When called with the inflated
   * layout's root, rootView becomes the value of getRoot. Lookups run in the order the fields are
   * declared and stop at the first miss.
   */
  @NonNull
  public static TransportationActivityOrderReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id that was
    // not found, which the error message below reports.
    int id;
    // A labelled block used as an early exit. Each failed lookup breaks out of it, skipping the
    // return and falling through to the throw.
    missingId: {
      // For example, if btn_pay is absent, the lookup returns null and the break runs with id
      // still equal to R.id.btn_pay. The exception then names that id, and no later ids are
      // checked.
      id = R.id.btn_pay;
      // The result is assigned to the declared type without any check of its own. If a view of
      // another type carries this id, the assignment fails with a ClassCastException rather than
      // the missing-id error.
      TButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = ViewBindings.findChildViewById(rootView, id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address;
      ConstraintLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_order_info;
      ConstraintLayout containerOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.container_product_info;
      ConstraintLayout containerProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerProductInfo == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = ViewBindings.findChildViewById(rootView, id);
      if (spaceProduct == null) {
        break missingId;
      }

      id = R.id.space_product_price;
      Space spaceProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (spaceProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_address_edit;
      FontTextView tvAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressEdit == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      FontTextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_mobile;
      FontTextView tvAddressMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      FontTextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      FontTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_warning;
      FontTextView tvAddressWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressWarning == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_label;
      FontTextView tvOrderAmountPayableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPayableLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_value;
      FontTextView tvOrderAmountPayableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPayableValue == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel_info;
      FontTextView tvOrderCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelInfo == null) {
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

      id = R.id.tv_order_quantity_label;
      FontTextView tvOrderQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_value;
      FontTextView tvOrderQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantityValue == null) {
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

      // The last lookup; reaching the return below means every listed id was found.
      id = R.id.tv_product_price_original;
      FontTextView tvProductPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type raises a
      // ClassCastException even though every child was found. The argument order must line up with
      // the constructor's parameters.
      return new TransportationActivityOrderReviewBinding((ConstraintLayout) rootView, btnPay,
          checkTnc, commonTitleView, containerAddress, containerOrder, containerOrderInfo,
          containerProduct, containerProductInfo, content, divider, footer, ivProduct, spaceProduct,
          spaceProductPrice, tvAddressEdit, tvAddressInfo, tvAddressMobile, tvAddressName,
          tvAddressTitle, tvAddressWarning, tvOrderAmountPayableLabel, tvOrderAmountPayableValue,
          tvOrderCancelInfo, tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue,
          tvOrderQuantityLabel, tvOrderQuantityValue, tvOrderSellingPriceLabel,
          tvOrderSellingPriceValue, tvOrderShippingFeesLabel, tvOrderShippingFeesValue,
          tvOrderSstLabel, tvOrderSstValue, tvProductName, tvProductPriceAmount,
          tvProductPriceDiscount, tvProductPriceOriginal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so any caller that catches that type will also catch the
    // case of a layout missing a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
