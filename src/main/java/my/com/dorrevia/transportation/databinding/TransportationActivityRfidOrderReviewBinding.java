/*
 * Holds typed references to the thirty-six views of the order review layout: address details,
 * order cost rows, product details, a terms checkbox and a pay button. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each view by ID in
 * field order and calls the private constructor only once all are found, so every public field of
 * a returned instance is non-null. The first missing ID stops the lookups and raises a
 * NullPointerException carrying that ID's resource name. getRoot returns the same root
 * ConstraintLayout every time.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidOrderReviewBinding implements ViewBinding {
  /**
   * The view passed to bind, reachable only through getRoot. It is cast to ConstraintLayout after
   * all lookups succeed, so a layout with a different root type raises ClassCastException at that
   * point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TButton and Check are UI kit library types. The binding only stores them; any click or
   * checked-state handling must be attached by whoever uses the binding.
   */
  @NonNull
  public final TButton btnPay;

  @NonNull
  public final Check checkTnc;

  /**
   * The same CommonTitleView type and common_title_view ID appear in the delivery information
   * binding. Each binding resolves its own instance from its own inflated tree.
   */
  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * Four ConstraintLayout groups for address, order, order info and product. bind requires each
   * one, so a layout change that drops a group breaks bind even if its children remain.
   */
  @NonNull
  public final ConstraintLayout containerAddress;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerOrderInfo;

  @NonNull
  public final ConstraintLayout containerProduct;

  /**
   * A NestedScrollView resolved like any other child. The footer below is a separate field, and
   * its place relative to the scroll area is set by the layout, not by this class.
   */
  @NonNull
  public final NestedScrollView content;

  /**
   * A plain View with no subtype, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Two Space views are bound even though they render nothing. Removing either from the layout
   * makes bind fail with its ID.
   */
  @NonNull
  public final Space spaceProduct;

  @NonNull
  public final Space spaceProductPrice;

  /**
   * A TextView, not a button type. Any tap behaviour on it has to be set up by the caller.
   */
  @NonNull
  public final TextView tvAddressEdit;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvAddressMobile;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressWarning;

  /**
   * Cost rows are pairs of Label and Value TextViews. bind checks each half separately, so a row
   * missing only its value still fails with that value's ID.
   */
  @NonNull
  public final TextView tvOrderAmountPayableLabel;

  @NonNull
  public final TextView tvOrderAmountPayableValue;

  @NonNull
  public final TextView tvOrderCancelInfo;

  @NonNull
  public final TextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final TextView tvOrderConvenienceCostValueValue;

  @NonNull
  public final TextView tvOrderQuantityLabel;

  @NonNull
  public final TextView tvOrderQuantityValue;

  @NonNull
  public final TextView tvOrderSellingPriceLabel;

  @NonNull
  public final TextView tvOrderSellingPriceValue;

  @NonNull
  public final TextView tvOrderShippingFeesLabel;

  @NonNull
  public final TextView tvOrderShippingFeesValue;

  @NonNull
  public final TextView tvOrderSstLabel;

  @NonNull
  public final TextView tvOrderSstValue;

  /**
   * The four product TextViews, including original price and discount, are all required. A layout
   * variant that omits any one of them cannot be bound by this class.
   */
  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPriceAmount;

  @NonNull
  public final TextView tvProductPriceDiscount;

  @NonNull
  public final TextView tvProductPriceOriginal;

  /**
   * Private, so only bind creates instances. Argument order must match the call at the end of bind
   * exactly, because many arguments share the TextView type and a swap would compile without
   * error.
   */
  private TransportationActivityRfidOrderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnPay, @NonNull Check checkTnc, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerAddress, @NonNull ConstraintLayout containerOrder,
      @NonNull ConstraintLayout containerOrderInfo, @NonNull ConstraintLayout containerProduct,
      @NonNull NestedScrollView content, @NonNull View divider, @NonNull ConstraintLayout footer,
      @NonNull ImageView ivProduct, @NonNull Space spaceProduct,
      @NonNull Space spaceProductPrice, @NonNull TextView tvAddressEdit,
      @NonNull TextView tvAddressInfo, @NonNull TextView tvAddressMobile,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvAddressWarning, @NonNull TextView tvOrderAmountPayableLabel,
      @NonNull TextView tvOrderAmountPayableValue, @NonNull TextView tvOrderCancelInfo,
      @NonNull TextView tvOrderConvenienceCostValueLabel,
      @NonNull TextView tvOrderConvenienceCostValueValue,
      @NonNull TextView tvOrderQuantityLabel, @NonNull TextView tvOrderQuantityValue,
      @NonNull TextView tvOrderSellingPriceLabel, @NonNull TextView tvOrderSellingPriceValue,
      @NonNull TextView tvOrderShippingFeesLabel, @NonNull TextView tvOrderShippingFeesValue,
      @NonNull TextView tvOrderSstLabel, @NonNull TextView tvOrderSstValue,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPriceAmount,
      @NonNull TextView tvProductPriceDiscount, @NonNull TextView tvProductPriceOriginal) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.checkTnc = checkTnc;
    this.commonTitleView = commonTitleView;
    this.containerAddress = containerAddress;
    this.containerOrder = containerOrder;
    this.containerOrderInfo = containerOrderInfo;
    this.containerProduct = containerProduct;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the instance captured at bind time.
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no LayoutParams from a
    // container, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach false lets the inflater build LayoutParams from parent while
    // attachment happens through the explicit addView below. attachToParent true with a null
    // parent throws at that addView.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidOrderReviewBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that, after a break, it names the lookup that returned null.
    int id;
    // The labeled block runs the lookups in declaration order, breaks to the throw on the first
    // null, and returns from inside when every lookup succeeds. For example, if both
    // tv_address_warning and tv_order_sst_value are absent, the exception names only
    // tv_address_warning, since the later lookup never runs. findViewById also searches rootView
    // itself, so an ID placed on the root would match it.
    missingId: {
      id = R.id.btn_pay;
      TButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = rootView.findViewById(id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = rootView.findViewById(id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address;
      ConstraintLayout containerAddress = rootView.findViewById(id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = rootView.findViewById(id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_order_info;
      ConstraintLayout containerOrderInfo = rootView.findViewById(id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = rootView.findViewById(id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = rootView.findViewById(id);
      if (spaceProduct == null) {
        break missingId;
      }

      id = R.id.space_product_price;
      Space spaceProductPrice = rootView.findViewById(id);
      if (spaceProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_address_edit;
      TextView tvAddressEdit = rootView.findViewById(id);
      if (tvAddressEdit == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = rootView.findViewById(id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_mobile;
      TextView tvAddressMobile = rootView.findViewById(id);
      if (tvAddressMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_warning;
      TextView tvAddressWarning = rootView.findViewById(id);
      if (tvAddressWarning == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_label;
      TextView tvOrderAmountPayableLabel = rootView.findViewById(id);
      if (tvOrderAmountPayableLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_value;
      TextView tvOrderAmountPayableValue = rootView.findViewById(id);
      if (tvOrderAmountPayableValue == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel_info;
      TextView tvOrderCancelInfo = rootView.findViewById(id);
      if (tvOrderCancelInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_label;
      TextView tvOrderConvenienceCostValueLabel = rootView.findViewById(id);
      if (tvOrderConvenienceCostValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_value;
      TextView tvOrderConvenienceCostValueValue = rootView.findViewById(id);
      if (tvOrderConvenienceCostValueValue == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_label;
      TextView tvOrderQuantityLabel = rootView.findViewById(id);
      if (tvOrderQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_value;
      TextView tvOrderQuantityValue = rootView.findViewById(id);
      if (tvOrderQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_label;
      TextView tvOrderSellingPriceLabel = rootView.findViewById(id);
      if (tvOrderSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_value;
      TextView tvOrderSellingPriceValue = rootView.findViewById(id);
      if (tvOrderSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_label;
      TextView tvOrderShippingFeesLabel = rootView.findViewById(id);
      if (tvOrderShippingFeesLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_value;
      TextView tvOrderShippingFeesValue = rootView.findViewById(id);
      if (tvOrderShippingFeesValue == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_label;
      TextView tvOrderSstLabel = rootView.findViewById(id);
      if (tvOrderSstLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_value;
      TextView tvOrderSstValue = rootView.findViewById(id);
      if (tvOrderSstValue == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price_amount;
      TextView tvProductPriceAmount = rootView.findViewById(id);
      if (tvProductPriceAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_discount;
      TextView tvProductPriceDiscount = rootView.findViewById(id);
      if (tvProductPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_original;
      TextView tvProductPriceOriginal = rootView.findViewById(id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      // Success path: all thirty-six locals are non-null here, and only now is rootView cast.
      return new TransportationActivityRfidOrderReviewBinding((ConstraintLayout) rootView, btnPay,
          checkTnc, commonTitleView, containerAddress, containerOrder, containerOrderInfo,
          containerProduct, content, divider, footer, ivProduct, spaceProduct, spaceProductPrice,
          tvAddressEdit, tvAddressInfo, tvAddressMobile, tvAddressName, tvAddressTitle,
          tvAddressWarning, tvOrderAmountPayableLabel, tvOrderAmountPayableValue, tvOrderCancelInfo,
          tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue, tvOrderQuantityLabel,
          tvOrderQuantityValue, tvOrderSellingPriceLabel, tvOrderSellingPriceValue,
          tvOrderShippingFeesLabel, tvOrderShippingFeesValue, tvOrderSstLabel, tvOrderSstValue,
          tvProductName, tvProductPriceAmount, tvProductPriceDiscount, tvProductPriceOriginal);
    }
    // Turns the failing int ID into its qualified resource name, in the form package:id/entry, for
    // the message. The local name matches the block label without conflict, because Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, so no partly filled binding ever
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
